/*
 * Checks under Robolectric that ids from the app/res tables point at the resources they should. It
 * checks that entry names match, that the ad background decodes as a bitmap, and that an inflated
 * layout holds the expected view.
 */
package com.velradex.photo.collage.grid.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.res.LayoutIds2;
import app.res.ResourceIds;
import app.res.StringIds;
import app.res.ViewIds;

/** The app's resources load under the ids that the app/res tables give them. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void tableIdsNameTheirResources() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        assertEquals("ad_background", resources.getResourceEntryName(ResourceIds.adBackground));
        // decodeResource gives null for data it cannot decode, so a non-null result proves the id
        // names an image.
        assertNotNull(BitmapFactory.decodeResource(resources, ResourceIds.adBackground));
        assertEquals("stringV", resources.getResourceEntryName(StringIds.stringV));
        View layout = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(LayoutIds2.layoutg, null);
        assertNotNull(layout.findViewById(ViewIds.viewp0));
    }
}
