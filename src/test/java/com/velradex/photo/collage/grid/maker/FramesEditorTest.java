package com.velradex.photo.collage.grid.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velradex.photo.collage.grid.maker.activity.CollageFramesEditActivity;
import com.velradex.photo.collage.grid.maker.multi_imagepicker.PhotoMultiSelectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import app.res.ViewIds;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class FramesEditorTest {
    @Before
    public void setUp() throws Exception {
        Device.setUp();
        Device.addPhotos();
    }

    /** The picker as CollageFramesActivity opens it, with the first photos picked and confirmed. */
    static CollageFramesEditActivity open(String type, int position, int photos) throws Exception {
        Intent intent = new Intent(Device.app(), PhotoMultiSelectionActivity.class).putExtra("check_from", "sin_dou_tri_fou")
                .putExtra("my_img_pos", position).putExtra("my_frame_type", type);
        PhotoMultiSelectionActivity picker = Device.start(PhotoMultiSelectionActivity.class, intent);
        RecyclerView grid = picker.findViewById(ViewIds.recyclerView);
        for (int i = 0; i < photos; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.findViewById(ViewIds.thumbnail).performClick();
            Device.idle();
        }
        picker.findViewById(ViewIds.pickButton).performClick();
        for (int i = 0; i < 100 && shadowOf(picker).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            Device.idle();
        }
        return (CollageFramesEditActivity) Device.next(picker);
    }

    static void shot(Activity a, String name) throws Exception {
        View decor = a.getWindow().getDecorView();
        Bitmap pic = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(pic));
        try (FileOutputStream out = new FileOutputStream("/tmp/t7/" + name + ".png")) {
            pic.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void opens() throws Exception {
        String[] types = {"my_single_frames", "my_double_frames", "my_triple_frames", "my_four_frames", "my_five_frames"};
        for (int n = 1; n <= 5; n++) {
            CollageFramesEditActivity editor = open(types[n - 1], 0, n);
            assertNotNull(editor);
            shot(editor, types[n - 1]);
        }
    }
}
