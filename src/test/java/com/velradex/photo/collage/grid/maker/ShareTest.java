/*
 * Drives ShareActivity under Robolectric with native graphics, starting it as the editors do: the
 * extra "media_object" holds a Media whose path is the Uri of a freshly saved magenta bitmap.
 * setUp saves that image before every test, so each outgoing EXTRA_STREAM is compared against the
 * same Uri. press clicks a button and, after Device.idle(), takes the next intent the activity
 * started, checking that it is a send either directly or wrapped in a chooser. The tests cover
 * installed targets with the close button, targets that are not installed (a toast and no intent),
 * and a start without the media extra.
 */
package com.velradex.photo.collage.grid.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.velradex.photo.collage.grid.maker.activity.MainActivity;
import com.velradex.photo.collage.grid.maker.activity.ShareActivity;
import com.velradex.photo.collage.grid.maker.media.Media;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.res.MediaUtils;
import app.res.StringIds;
import app.res.ViewIds;

/** The share screen, opened as the editors open it after a save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {
    /**
     * APPS and BUTTONS are parallel: BUTTONS[i] must send to package APPS[i], and index 0 is the
     * one whose send arrives inside a chooser.
     */
    private static final String[] APPS = {"com.facebook.katana", "com.whatsapp", "com.twitter.android", "com.instagram.android"};
    private static final int[] BUTTONS = {ViewIds.facebookButton, ViewIds.whatsappButton, ViewIds.twitterButton, ViewIds.instagramButton};

    /**
     * The Uri from MediaUtils.saveBitmap in setUp; open passes its string form as the Media path,
     * and the send tests expect it back as EXTRA_STREAM.
     */
    private Uri saved;

    @Before
    public void setUp() {
        Device.setUp();
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        saved = MediaUtils.saveBitmap(Device.app(), bitmap, System.currentTimeMillis());
    }

    @Test
    public void eachTargetIsSentTheImageAndHomeReturns() throws Exception {
        // appsNotInstalledAreToldAndGetNothing leaves out this registration with the shadow
        // PackageManager, and there every button must start nothing.
        for (String app : APPS) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(Device.app().getPackageManager()).installPackage(info);
        }
        ShareActivity share = open();
        assertNotNull(((ImageView) share.findViewById(ViewIds.previewImage)).getDrawable());
        for (int i = 0; i < APPS.length; i++) {
            Intent started = press(share, BUTTONS[i]);
            // Facebook's goes through a chooser, though its package is set.
            Intent send = i == 0 ? chosen(started) : started;
            assertEquals(APPS[i], send.getPackage());
            assertEquals(saved, send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        // The more button must also go through a chooser, but with no package set, so the user
        // picks the app.
        Intent send = chosen(press(share, ViewIds.moreButton));
        assertNull(send.getPackage());
        assertEquals(saved, send.getParcelableExtra(Intent.EXTRA_STREAM));

        // getFlags is compared by equality, so CLEAR_TOP and SINGLE_TOP must be the only flags on
        // the intent back to MainActivity, and the share screen must be finishing.
        share.findViewById(ViewIds.closeButton).performClick();
        Device.idle();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
        assertTrue(share.isFinishing());
    }

    @Test
    public void appsNotInstalledAreToldAndGetNothing() throws Exception {
        ShareActivity share = open();
        // messages follows the order of BUTTONS, so messages[i] is the toast expected for
        // BUTTONS[i].
        int[] messages = {StringIds.facebookNotInstalled, StringIds.whatsappNotInstalled, StringIds.twitterNotInstalled,
                StringIds.instagramNotInstalled};
        for (int i = 0; i < BUTTONS.length; i++) {
            // press returns null when no activity was started, which is the expected outcome for
            // every button here.
            assertNull(press(share, BUTTONS[i]));
            assertEquals(share.getString(messages[i]), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void withoutTheSavedImageTheScreenCloses() {
        // Started without the media_object extra, the screen must toast imageLoadError and finish.
        ShareActivity share = Device.start(ShareActivity.class, new Intent(Device.app(), ShareActivity.class));
        assertEquals(share.getString(StringIds.imageLoadError), ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
    }

    private ShareActivity open() {
        Media media = new Media();
        media.setPath(saved.toString());
        media.setTitle("saved.jpg");
        Bundle bundle = new Bundle();
        bundle.putParcelable("media_object", media);
        return Device.start(ShareActivity.class, new Intent(Device.app(), ShareActivity.class).putExtras(bundle));
    }

    /** Presses a share button: the intent it starts once its animation ends, if any. */
    private static Intent press(ShareActivity share, int button) {
        share.findViewById(button).performClick();
        Device.idle();
        Intent started = shadowOf(share).getNextStartedActivity();
        if (started != null) {
            // A chooser is unwrapped first, so the ACTION_SEND check applies to the real send
            // intent, not to the chooser around it.
            assertEquals(Intent.ACTION_SEND, (started.getAction().equals(Intent.ACTION_CHOOSER) ? chosen(started) : started).getAction());
        }
        return started;
    }

    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real intent as EXTRA_INTENT; anything that is not a chooser
        // fails the assertion above.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
