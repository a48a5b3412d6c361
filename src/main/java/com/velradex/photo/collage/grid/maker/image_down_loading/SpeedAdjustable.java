/*
 * Lets the loading dialog set a spinner's speed without knowing its concrete type.
 */
package com.velradex.photo.collage.grid.maker.image_down_loading;

interface SpeedAdjustable {
  void setAnimationSpeed(float paramFloat);
}
