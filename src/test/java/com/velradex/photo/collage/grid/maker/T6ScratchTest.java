package com.velradex.photo.collage.grid.maker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import com.velradex.photo.collage.grid.maker.activity.PhotoCollageEditActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class T6ScratchTest {
    static void idle() {
        for (int i = 0; i < 12; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); try { Thread.sleep(30); } catch (InterruptedException e) { } }
    }
    static Bitmap photo(int c) throws Exception {
        Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        new Canvas(b).drawColor(c);
        return b;
    }
    void run(AppHelper.CollageType type, AppHelper.FrameCount count, int style, String name) throws Exception {
        int[] cs = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.GRAY, Color.DKGRAY};
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        for (int i = 0; i < 8; i++) {
            Bitmap b = photo(cs[i]);
            File f = new File(dir, "p" + i + ".png");
            try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
            AppHelper.class.getField("bitmap" + (i + 1)).set(null, b);
            AppHelper.class.getField("path" + (i + 1)).set(null, f.getAbsolutePath());
        }
        Intent it = new Intent(RuntimeEnvironment.getApplication(), PhotoCollageEditActivity.class);
        it.putExtra("key_frame_type", type);
        it.putExtra("no_of_frames", count);
        it.putExtra("key_image_pos", style);
        PhotoCollageEditActivity a = Robolectric.buildActivity(PhotoCollageEditActivity.class, it).setup().get();
        last = a;
        idle();
        View decor = a.getWindow().getDecorView();
        Bitmap pic = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(pic));
        try (FileOutputStream out = new FileOutputStream(new File("/tmp/t6/shots", name + ".png"))) {
            pic.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
    static void shot(Activity a, String name) throws Exception {
        idle();
        View decor = a.getWindow().getDecorView();
        Bitmap pic = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(pic));
        try (FileOutputStream out = new FileOutputStream(new File("/tmp/t6/shots", name + ".png"))) {
            pic.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
    static void click(Activity a, String id) throws Exception {
        int v = app.res.ViewIds.class.getField(id).getInt(null);
        View view = a.findViewById(v);
        System.out.println("CLICK " + id + " -> " + view + " ok=" + (view != null && view.performClick()));
        idle();
    }
    static void clickItem(Activity a, String id, int pos) throws Exception {
        int v = app.res.ViewIds.class.getField(id).getInt(null);
        androidx.recyclerview.widget.RecyclerView rv = a.findViewById(v);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 200);
        androidx.recyclerview.widget.RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        System.out.println("ITEM " + id + "[" + pos + "] adapter=" + rv.getAdapter() + " count=" + (rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()) + " holder=" + h);
        if (h != null) {
            View target = h.itemView;
            if (target.findViewById(app.res.ViewIds.itemFrame) != null) target = target.findViewById(app.res.ViewIds.itemFrame);
            System.out.println("  click=" + target.performClick());
        }
        idle();
    }
    @Test public void flow() throws Exception {
        run(AppHelper.CollageType.CLASSIC, AppHelper.FrameCount.TWO_FRAMES, 0, "flow0");
        PhotoCollageEditActivity a = last;
        a.onFrameTouched(1);
        click(a, "viewt0");
        clickItem(a, "viewi1", 3);
        shot(a, "flow1_filter");
        click(a, "viewF3");
        a.onFrameTouched(2);
        click(a, "vieww0");
        clickItem(a, "viewN2", 4);
        shot(a, "flow2_color");
        click(a, "viewr0");
        clickItem(a, "viewz1", 5);
        shot(a, "flow3_style");
        click(a, "viewJ3");
        ((com.velradex.photo.collage.grid.maker.seekBar.DiscreteSeekBar) a.findViewById(app.res.ViewIds.viewv3)).setProgress(60);
        shot(a, "flow4_spacing");
        click(a, "viewR");
        shot(a, "flow5_blur");
        click(a, "viewB");
        clickItem(a, "viewE", 2);
        shot(a, "flow6_bg");
        click(a, "viewe4");
        click(a, "viewj");
        clickItem(a, "viewk", 1);
        shot(a, "flow7_sticker");
        click(a, "viewv4");
        android.widget.EditText in = (android.widget.EditText) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(app.res.ViewIds.viewb1);
        in.setText("Hello");
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(app.res.ViewIds.viewX0).performClick();
        idle();
        shot(a, "flow8_text");
        java.lang.reflect.Field f = PhotoCollageEditActivity.class.getDeclaredField("adHelper"); f.setAccessible(true);
        Object sv = f.get(a);
        java.lang.reflect.Field st = sv.getClass().getDeclaredField("stickers"); st.setAccessible(true);
        System.out.println("STICKERS " + st.get(sv) + " size=" + ((View) sv).getWidth() + "x" + ((View) sv).getHeight());
        java.lang.reflect.Field tp = PhotoCollageEditActivity.class.getDeclaredField("textPreview"); tp.setAccessible(true);
        android.widget.TextView t = (android.widget.TextView) tp.get(a);
        System.out.println("PREVIEW " + t.getText() + " " + t.getMeasuredWidth() + "x" + t.getMeasuredHeight());
        click(a, "viewV0");
        Intent next = shadowOf(a).getNextStartedActivity();
        System.out.println("NEXT " + next + " " + (next == null ? "" : next.getExtras()));
    }
    @Test public void text() throws Exception {
        run(AppHelper.CollageType.CLASSIC, AppHelper.FrameCount.FOUR_FRAMES, 3, "text0");
        PhotoCollageEditActivity a = last;
        click(a, "viewv4");
        android.widget.EditText in = (android.widget.EditText) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(app.res.ViewIds.viewb1);
        in.setText("Hello");
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(app.res.ViewIds.viewX0).performClick();
        idle();
        click(a, "viewu0");
        ((android.widget.SeekBar) a.findViewById(app.res.ViewIds.viewq4)).setProgress(300);
        shot(a, "text1");
        click(a, "viewf2");
        android.widget.EditText in2 = (android.widget.EditText) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(app.res.ViewIds.viewb1);
        System.out.println("EDIT shows " + in2.getText());
        in2.setText("Hi there");
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(app.res.ViewIds.viewX0).performClick();
        idle();
        shot(a, "text2");
    }
    @Test public void crossFlow() throws Exception {
        run(AppHelper.CollageType.CROSS, AppHelper.FrameCount.TWO_FRAMES, 0, "cf0");
        PhotoCollageEditActivity a = last;
        a.onFrameTouched(2);
        click(a, "viewt0");
        clickItem(a, "viewi1", 1);
        shot(a, "cf1_filter");
        click(a, "viewr0");
        clickItem(a, "viewz1", 3);
        shot(a, "cf2_style");
        java.lang.reflect.Field f = PhotoCollageEditActivity.class.getDeclaredField("collageView"); f.setAccessible(true);
        collage.fragment.CollageFragment cf = (collage.fragment.CollageFragment) f.get(a);
        System.out.println("FRAGMENT " + cf.getClass().getName() + " tag=" + cf.getTag());
        AppHelper.frame0Bitmap = photo(Color.MAGENTA);
        cf.onActivityResult(1, Activity.RESULT_OK, null);
        shot(a, "cf3_replace");
    }
    @Test public void shapeFlow() throws Exception {
        run(AppHelper.CollageType.SHAPE, AppHelper.FrameCount.SINGLE_FRAMES, 1, "sf0");
        PhotoCollageEditActivity a = last;
        click(a, "viewr0");
        clickItem(a, "viewz1", 2);
        shot(a, "sf1_style");
        click(a, "viewR");
        shot(a, "sf2_blur");
    }
    static PhotoCollageEditActivity last;
    @Test public void classic() throws Exception { run(AppHelper.CollageType.CLASSIC, AppHelper.FrameCount.THREE_FRAMES, 2, "classic3"); }
    @Test public void cross() throws Exception { run(AppHelper.CollageType.CROSS, AppHelper.FrameCount.THREE_FRAMES, 0, "cross3"); }
    @Test public void shape() throws Exception { run(AppHelper.CollageType.SHAPE, AppHelper.FrameCount.SINGLE_FRAMES, 3, "shape"); }
}
