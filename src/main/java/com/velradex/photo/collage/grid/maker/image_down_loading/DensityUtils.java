/*
 * Converts dp to whole pixels, caching the screen density from the first Context it is given.
 */
package com.velradex.photo.collage.grid.maker.image_down_loading;

import android.content.Context;

abstract class DensityUtils {
  private static float density;

  static int dpToPx(float dp, Context context) {
    if (density == 0.0F)
      density = context.getResources().getDisplayMetrics().density;
    return (int)(dp * density);
  }
}
