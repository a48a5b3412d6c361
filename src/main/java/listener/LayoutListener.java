package listener;

import com.velradex.photo.collage.grid.maker.AppHelper;

/**
 * Told when a collage frame is double-tapped: by frame count for grid and cross frames, by
 * collage type for shaped ones, with the frame's one-based index.
 */
public interface LayoutListener {
    void onFrameCountChanged(AppHelper.FrameCount frameCount, int frameIndex);

    void onLayoutModeChanged(AppHelper.CollageType collageType, int frameIndex);
}
