package com.velradex.photo.collage.grid.maker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import frameserver.FrameServer;
import prefs.PreferenceHelper;

/**
 * Starts the app as Android does: the manifest's launcher activity, through the app's Application, and
 * follows the screens it opens by itself. Writes a picture of the screen it ends on to target/start.png.
 * Run it with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        Device.setUp();
        Device.addPhotos();
        PreferenceHelper.getPreferences(Device.app()).edit().putString("frame_server", FrameServer.start().getUrl()).apply();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Activity screen = follow(Device.start(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch));
        System.out.println("The app shows " + screen.getClass().getName());
        View decor = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("start.picture", "target/start.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Goes on to each activity that the one given starts by itself, as Android would. */
    static Activity follow(Activity activity) throws ClassNotFoundException {
        Activity next = Device.next(activity);
        return next == null ? activity : follow(next);
    }
}
