package com.velradex.photo.collage.grid.maker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velradex.photo.collage.grid.maker.activity.ClassicCrossShapesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.res.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    @Before
    public void setUp() throws Exception {
        Device.setUp();
        Device.addPhotos();
    }

    @Test
    public void explore() throws Exception {
        ClassicCrossShapesActivity chooser = Device.start(ClassicCrossShapesActivity.class, new Intent());
        ViewGroup grid = chooser.findViewById(ViewIds.classicGrid);
        System.out.println("grid children " + grid.getChildCount());
        View cell = grid.getChildAt(0);
        click(cell);
        Activity picker = Device.next(chooser);
        System.out.println("picker " + picker);
        ListView folders = picker.findViewById(ViewIds.folderList);
        System.out.println("folders " + folders.getAdapter().getCount() + " children " + folders.getChildCount());
        for (int i = 0; i < folders.getAdapter().getCount(); i++) {
            System.out.println(" folder " + folders.getAdapter().getItem(i));
        }
        for (int i = 0; i < folders.getChildCount(); i++) {
            System.out.println(" row " + ((TextView) folders.getChildAt(i).findViewById(ViewIds.titleText)).getText());
        }
        RecyclerView photos = picker.findViewById(ViewIds.recyclerView);
        System.out.println("photos " + photos.getAdapter().getItemCount() + " children " + photos.getChildCount());
        RecyclerView strip = picker.findViewById(ViewIds.selectedList);
        for (int i = 0; i < 3; i++) {
            click(photos.getChildAt(i).findViewById(ViewIds.thumbnail));
            System.out.println("strip " + strip.getAdapter().getItemCount() + " toast " + ShadowToast.getTextOfLatestToast());
        }
        click(picker.findViewById(ViewIds.pickButton));
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(picker).peekNextStartedActivity();
        System.out.println("next " + next + " " + (next == null ? "" : next.getExtras()));
        System.out.println("slots " + AppHelper.path1 + " " + AppHelper.bitmap1 + " " + AppHelper.path2 + " " + AppHelper.bitmap2);
        Activity editor = Device.next(picker);
        System.out.println("editor " + editor + " " + editor.isFinishing());
        
        System.out.println("editor " + editor);
    }

    static void click(View v) {
        v.performClick();
        Device.idle();
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("dialog " + d + (d != null ? d.isShowing() : ""));
        if (d != null && d.isShowing()) {
            d.dismiss();
            Device.idle();
        }
    }
}
