package com.velradex.photo.collage.grid.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.res.ResourceIds;

/** The app's resources load under the ids that the app/res tables give them. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void tableIdsNameTheirResources() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("ad_background", context.getResources().getResourceEntryName(ResourceIds.adBackground));
        assertNotNull(BitmapFactory.decodeResource(context.getResources(), ResourceIds.adBackground));
    }
}
