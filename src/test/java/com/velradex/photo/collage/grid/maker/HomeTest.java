/*
 * Robolectric tests that drive the app from its splash screen the way a user would. They cover the
 * first-run language choice, home's cards, pager and native ad, the consent overlay, the rate,
 * privacy and share links, the exit page and settings. Most tests reach home through home(), which
 * marks the language choice as made before the splash starts. Dialogs are answered with press(),
 * which uses find() to look for a button by its text anywhere in the latest dialog. Link tests
 * read each started intent in turn with assertView().
 */
package com.velradex.photo.collage.grid.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.velradex.photo.collage.grid.maker.activity.ClassicCrossShapesActivity;
import com.velradex.photo.collage.grid.maker.activity.CollageCreationsActivity;
import com.velradex.photo.collage.grid.maker.activity.CollageFramesActivity;
import com.velradex.photo.collage.grid.maker.activity.LanguageSelectionActivity;
import com.velradex.photo.collage.grid.maker.activity.MainActivity;
import com.velradex.photo.collage.grid.maker.activity.SettingsActivity;
import com.velradex.photo.collage.grid.maker.activity.SplashActivity;
import com.velradex.photo.collage.grid.maker.exitpage_new.ExitActivity;
import com.velradex.photo.collage.grid.maker.view_pager.ScaledViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.res.StringIds;
import app.res.ViewIds;
import consentimpl.ConsentLocator;
import prefs.PreferenceHelper;

/**
 * Home and its setup: the start, home's cards, pager and native ad, consent, links, the
 * exit page and settings, each from the launcher as a user goes.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Runs both before and after each test, so a test that sets consent as required leaves no true
     * value behind for the next test.
     */
    @Before
    @After
    public void consentNotRequired() {
        ConsentLocator.setConsentRequired(false);
    }

    /** The launcher on a later run: home. */
    static MainActivity home() throws Exception {
        // Marking language_selection as true before the splash starts is what lets the cast on the
        // next line expect MainActivity rather than the language screen.
        PreferenceHelper.getPreferences(Device.app()).edit().putBoolean("language_selection", true).apply();
        // Device.next is given the splash, and its result is cast; a ClassCastException here means
        // the splash led somewhere other than home.
        return (MainActivity) Device.next(Device.start(SplashActivity.class, new Intent()));
    }

    /** Presses the button with the text given on the dialog in front. */
    static void press(String text) {
        // Only the most recently created dialog is searched, so a test must press buttons in the
        // order the dialogs appear.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails with the button text in the message when there is no dialog or the latest one is
        // already dismissed.
        assertTrue(text + " is shown", dialog != null && dialog.isShowing());
        // The whole decor view is searched, so the button may sit at any depth of the dialog's
        // layout.
        Button button = find(dialog.getWindow().getDecorView(), Button.class, text);
        assertNotNull(text, button);
        button.performClick();
        // Lets posted work run, so the click's effects, such as a dismissed dialog or a started
        // activity, are visible to the next assertion.
        Device.idle();
    }

    /**
     * Depth-first search that checks the view itself before its children, in child order. It
     * returns the first view of the given type whose text equals text, or the first of that type
     * when text is null. It returns null when nothing in the subtree matches.
     */
    static <T extends View> T find(View view, Class<T> type, String text) {
        // The cast to TextView is only reached when text is non-null, so a text search needs a
        // TextView type such as Button or it throws.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        // A view that is not a ViewGroup ends the loop at once, because the instanceof test fails
        // before getChildCount is called.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        // Throws ClassCastException when the id names a view that is not a TextView, and
        // NullPointerException when the activity has no view with that id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void firstRunOpensLanguageChoiceAndDoneLeadsHome() throws Exception {
        // Nothing in this test sets language_selection, so the splash's next screen is expected to
        // be the language choice.
        Activity language = Device.next(Device.start(SplashActivity.class, new Intent()));
        assertTrue(language instanceof LanguageSelectionActivity);

        language.findViewById(ViewIds.doneButton).performClick();
        // Done finishes the language screen instead of leaving it on the stack below home.
        assertTrue(language.isFinishing());
        assertTrue(Device.next(language) instanceof MainActivity);
        // The choice is made once: the next start opens home.
        assertTrue(Device.next(Device.start(SplashActivity.class, new Intent())) instanceof MainActivity);
    }

    @Test
    public void laterRunOpensHomeWithCardsPagerAndTheNativeAdInSlotZero() throws Exception {
        MainActivity home = home();

        // All five home cards must be visible; settings_button is left out here and is covered by
        // the settings tests.
        for (int card : new int[]{ViewIds.cross_shapes_button, ViewIds.frames_button, ViewIds.creations_button,
                ViewIds.rate_button, ViewIds.link_button}) {
            assertEquals(View.VISIBLE, home.findViewById(card).getVisibility());
        }
        ScaledViewPager pager = home.findViewById(ViewIds.view_pager);
        // Pager pages are found by tag, the page index as a string: "0" is expected to hold the
        // ad, and "1" to "4" the promo pages.
        ViewGroup slot = pager.findViewWithTag("0");
        NativeAdView ad = find(slot, NativeAdView.class, null);
        assertNotNull("slot 0 holds the native ad", ad);
        // Reads the first TextView inside the ad view, so this checks that ad content was bound,
        // not only that the ad view exists.
        assertTrue(find(ad, TextView.class, null).getText().toString().startsWith("Ad: native"));
        for (int page = 1; page < 5; page++) {
            assertNotNull("promo page " + page, pager.findViewWithTag(String.valueOf(page)));
        }
    }

    @Test
    public void consentGatheredHidesTheOverlayAndShowsThePrivacyButtonWhereRequired() throws Exception {
        // Set before home(), so consent is already required when home first starts.
        ConsentLocator.setConsentRequired(true);
        MainActivity home = home();
        View overlay = home.findViewById(ViewIds.loading_overlay);
        View privacy = home.findViewById(ViewIds.consent_button);
        // While consent is pending, the loading overlay covers home.
        assertEquals(View.VISIBLE, overlay.getVisibility());

        // Agreeing in the consent form is what hides the overlay and brings up the privacy options
        // button.
        press("Consent");
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(View.VISIBLE, privacy.getVisibility());

        // The privacy options open the form again; ads stay allowed after it.
        privacy.performClick();
        Device.idle();
        press("Consent");
        // The can_request_ads preference must still be true after going through the form a second
        // time.
        assertTrue(PreferenceHelper.getPreferences(home).getBoolean("can_request_ads", false));
    }

    @Test
    public void withoutConsentRequiredTheOverlayGoesAndNoPrivacyButtonShows() throws Exception {
        MainActivity home = home();
        assertEquals(View.GONE, home.findViewById(ViewIds.loading_overlay).getVisibility());
        assertEquals(View.GONE, home.findViewById(ViewIds.consent_button).getVisibility());
    }

    @Test
    public void aCardOpensItsScreenAfterTheAd() throws Exception {
        // Device.setUp() runs before home(), and this test then relies on a dialog with a Close
        // button appearing after the card press.
        Device.setUp();
        MainActivity home = home();

        home.findViewById(ViewIds.cross_shapes_button).performClick();
        // The click itself starts nothing; the crosses screen waits until the dialog in front is
        // closed.
        assertNull(shadowOf(home).peekNextStartedActivity());
        press("Close");
        assertTrue(Device.next(home) instanceof ClassicCrossShapesActivity);
    }

    @Test
    public void withoutThePermissionACardAsksForItFirst() throws Exception {
        MainActivity home = home();

        home.findViewById(ViewIds.frames_button).performClick();
        // Without the image permission, the click starts the system permission request instead of
        // the frames screen.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        // The permission request is the only activity started; the frames screen has not been
        // queued yet.
        assertNull(shadowOf(home).peekNextStartedActivity());
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, asked[0]);

        Device.setUp();
        // The grant is delivered by calling the callback directly, with the request code
        // Robolectric recorded. The callback answers the permissions asked with two granted
        // results.
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        press("Close");
        assertTrue(Device.next(home) instanceof CollageFramesActivity);
    }

    @Test
    public void creationsOpenAtOnceWhenNoneAreSavedAndAfterTheAdWhenSomeAre() throws Exception {
        Device.setUp();
        MainActivity home = home();
        home.findViewById(ViewIds.creations_button).performClick();
        Intent opened = null;
        // Polls up to 50 times, 20 ms apart, about a second in all, because the start only shows
        // up after real time has passed. Each idle() lets posted results reach the main thread; if
        // nothing ever starts, opened stays null and the next line throws.
        for (int i = 0; i < 50 && opened == null; i++) {
            Thread.sleep(20);
            Device.idle();
            opened = shadowOf(home).getNextStartedActivity();
        }
        // With no saved photo, the creations screen starts directly, with no dialog in between.
        assertEquals(CollageCreationsActivity.class.getName(), opened.getComponent().getClassName());

        // One saved photo in that album makes the next press go through the dialog first.
        Device.addPhoto("Photo Collage Grid Maker", "saved.jpg", 0xFF00FF00);
        home.findViewById(ViewIds.creations_button).performClick();
        // Waits in the same way until a dialog is showing, since that dialog only appears after
        // the saved photo has been found.
        for (int i = 0; i < 50 && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()); i++) {
            Thread.sleep(20);
            Device.idle();
        }
        assertNull(shadowOf(home).peekNextStartedActivity());
        press("Close");
        assertTrue(Device.next(home) instanceof CollageCreationsActivity);
    }

    @Test
    public void promoPageRateAndPrivacySendTheirIntents() throws Exception {
        MainActivity home = home();

        ((ScaledViewPager) home.findViewById(ViewIds.view_pager)).findViewWithTag("1").performClick();
        // Promo page 1 opens a market: link to its own package.
        assertView(home, "market://details?id=com.example.promo.alpha");
        home.findViewById(ViewIds.rate_button).performClick();
        assertView(home, "market://details?id=com.velradex.photo.collage.grid.maker");
        home.findViewById(ViewIds.link_button).performClick();
        // The privacy URL is read from the app's string resources, so the test follows any change
        // to it.
        assertView(home, home.getString(StringIds.privacy_url));
    }

    @Test
    public void withoutAStoreAppRateOpensTheStoreWebPage() throws Exception {
        MainActivity home = home();
        // This browser intent is given an activity that resolves it. checkActivities(true) then
        // makes starting any intent without a resolving activity fail, so the market: intent
        // cannot open and rate must fall back to the web URL.
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(home.getString(StringIds.store_web_url)));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "browser";
        info.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(browser, info);
        shadowOf(Device.app()).checkActivities(true);

        home.findViewById(ViewIds.rate_button).performClick();
        assertView(home, home.getString(StringIds.store_web_url));
    }

    @Test
    public void settingsLinksSendTheirIntents() throws Exception {
        MainActivity home = home();
        home.findViewById(ViewIds.settings_button).performClick();
        Activity settings = Device.next(home);

        settings.findViewById(ViewIds.share_button).performClick();
        // The started intent carries the real send intent in EXTRA_INTENT, as a chooser intent
        // does, so the action and text are read from the inner intent.
        Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.velradex.photo.collage.grid.maker"));
        settings.findViewById(ViewIds.eraser_app_button).performClick();
        assertView(settings, "market://details?id=com.velradex.backgroundchanger.eraser");
        settings.findViewById(ViewIds.privacy_button).performClick();
        assertView(settings, home.getString(StringIds.privacy_url));
    }

    /**
     * getNextStartedActivity takes the intent off the queue, so successive calls check successive
     * starts in order. When nothing was started, the next line throws a NullPointerException.
     */
    static void assertView(Activity from, String uri) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Compares parsed Uri objects, so the expected string must match the sent data exactly.
        assertEquals(Uri.parse(uri), intent.getData());
    }

    @Test
    public void backOpensTheExitPageAndHomeFinishesAfterIt() throws Exception {
        Device.setUp();
        MainActivity home = home();

        // Back on home starts the exit page for a result instead of finishing home straight away.
        home.onBackPressed();
        // peek leaves the intent on the queue so Device.next can still open it; the request intent
        // is kept to send the exit page's result back to home.
        Intent exitIntent = shadowOf(home).peekNextStartedActivityForResult().intent;
        Activity exit = Device.next(home);
        assertTrue(exit instanceof ExitActivity);
        press("Close");
        assertTrue(exit.isFinishing());
        assertTrue(MainActivity.isExitAdShown());
        // The exit page's result is handed to home by hand with that page's own result code, and
        // home must finish on receiving it.
        shadowOf(home).receiveResult(exitIntent, shadowOf(exit).getResultCode(), null);
        assertTrue(home.isFinishing());
    }

    @Test
    public void settingsReturnsOkOnlyAfterALanguageChange() throws Exception {
        MainActivity home = home();
        home.findViewById(ViewIds.settings_button).performClick();
        SettingsActivity settings = (SettingsActivity) Device.next(home);
        settings.onBackPressed();
        // Leaving settings with no change reports RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(settings).getResultCode());

        home.findViewById(ViewIds.settings_button).performClick();
        Intent settingsIntent = shadowOf(home).peekNextStartedActivityForResult().intent;
        settings = (SettingsActivity) Device.next(home);
        settings.findViewById(ViewIds.language_button).performClick();
        // The request intent is kept so the language screen's result can be delivered to settings
        // below.
        Intent languageIntent = shadowOf(settings).peekNextStartedActivityForResult().intent;
        Activity language = Device.next(settings);
        language.findViewById(ViewIds.spanishRadioButton).performClick();
        language.findViewById(ViewIds.doneButton).performClick();
        // Delivering the language result is what makes settings relabel itself; the label check
        // follows it.
        shadowOf(settings).receiveResult(languageIntent, shadowOf(language).getResultCode(), null);
        assertEquals("Idioma", text(settings, ViewIds.language_label_text));

        settings.onBackPressed();
        // After a language change, leaving settings reports RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // Home relabels its cards on receiving OK from settings, which the Spanish creations label
        // confirms.
        shadowOf(home).receiveResult(settingsIntent, Activity.RESULT_OK, null);
        assertEquals("Mis Creaciones", text(home, ViewIds.creations_text));
    }
}
