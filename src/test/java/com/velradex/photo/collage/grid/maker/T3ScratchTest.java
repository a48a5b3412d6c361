package com.velradex.photo.collage.grid.maker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.velradex.photo.collage.grid.maker.activity.MainActivity;
import com.velradex.photo.collage.grid.maker.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import app.res.ViewIds;
import prefs.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class T3ScratchTest {
    @Test
    public void picture() throws Exception {
        Device.setUp();
        PreferenceHelper.getPreferences(Device.app()).edit().putBoolean("language_selection", true).apply();
        Activity splash = Device.start(SplashActivity.class, new Intent());
        Activity home = Device.next(splash);
        System.out.println("T3 next: " + home);
        Device.idle();
        dump(home.getWindow().getDecorView(), "");
        View decor = home.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("/tmp/t3/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void dump(View v, String indent) {
        System.out.println("T3 " + indent + v.getClass().getSimpleName() + " tag=" + v.getTag() + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + " @" + v.getLeft() + "," + v.getTop());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
