/*
 * A collage page with one photo view stacked over one background view. onCreateView builds both
 * views and picks the background. The shape from the "image_position" argument is cut out of
 * AppHelper.bitmap1 once the activity exists, and again whenever new arguments arrive while the
 * views are alive. The other methods let the host change the background's colour, drawable,
 * blurred bitmap or colour filter, and the photo's colour filter.
 */
package shape;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velradex.photo.collage.grid.maker.AppHelper;
import com.velradex.photo.collage.grid.maker.FrameIdTables;
import com.velradex.photo.collage.grid.maker.views.CurvedImageView;

import collage.fragment.CollageFragment;

import effects.FilterEffects;

import image.touch.MatrixTouchListener;

/**
 * The shape collage page: one photo cut to the shape chosen by "image_position" (a shape of
 * FrameIdTables.allFrameIds) over a background of a colour, a drawable or a blurred photo.
 */
public class ShapeCollageView extends CollageFragment {
    /**
     * Every shape drawable is scaled to this square mask, whatever its own size.
     */
    private static final int SHAPE_SIZE = 720;
    /**
     * Stays -1 until setBgColor runs. setBgResource does not change it.
     */
    private int bgColor = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The background view is added before the photo view, so the RelativeLayout draws it
        // underneath.
        photoContainer = new RelativeLayout(getActivity());
        previewImage = new ImageView(getActivity());
        previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        photoContainer.addView(previewImage, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        curvedViewOne = new CurvedImageView(getActivity(), null);
        curvedViewOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
        photoContainer.addView(curvedViewOne, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A missing filter argument falls back to Normal.
        FilterEffects.FilterType type = (FilterEffects.FilterType) getArguments().getSerializable("frame_1_filter_type");
        curvedViewOne.initialize(hostActivity, type == null ? FilterEffects.FilterType.Normal : type);
        // The SHAPE type and frame index 1 go to the touch listener with this page.
        curvedViewOne.setOnTouchListener(new MatrixTouchListener(AppHelper.CollageType.SHAPE, 1, this, new GestureHandler(), this));
        // A blurred background wins. Otherwise a backgroundValue of -1 means a plain colour and
        // any other value is a drawable.
        if (squareBlur) {
            notifyRefresh();
        } else if (backgroundValue == -1) {
            setBgColor(colorValue);
        } else {
            setBgResource(backgroundValue);
        }
        return photoContainer;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreateView because it needs the view built first.
        applyShape();
    }

    /**
     * New arguments while the page is shown (another shape picked) cut the photo to the new shape.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Before onCreateView there is no photo view yet; onActivityCreated applies the shape
        // then.
        if (curvedViewOne != null) {
            applyShape();
        }
    }

    private void applyShape() {
        // Defaults to shape 0. A position past the end of allFrameIds throws.
        int position = getArguments().getInt("image_position", 0);
        Bitmap shape = BitmapFactory.decodeResource(getResources(), FrameIdTables.allFrameIds[position]);
        // Without a decodable shape or without AppHelper.bitmap1, the photo view is left as it
        // was.
        if (shape != null && AppHelper.bitmap1 != null) {
            Bitmap mask = Bitmap.createScaledBitmap(shape, SHAPE_SIZE, SHAPE_SIZE, true);
            applyCroppedBitmap(mask, curvedViewOne, new Matrix(), AppHelper.bitmap1, false);
        }
    }

    public void setBlurredBackground(Bitmap bitmap, ColorMatrixColorFilter filter) {
        previewImage.setImageBitmap(bitmap);
        previewImage.setColorFilter(filter);
    }

    public void setBgColor(int color) {
        bgColor = color;
        // Clears any blurred bitmap, which would otherwise cover the background colour.
        previewImage.setImageBitmap(null);
        previewImage.setBackgroundColor(color);
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgResource(int resId) {
        // Clears any bitmap for the same reason as setBgColor.
        previewImage.setImageBitmap(null);
        previewImage.setBackgroundResource(resId);
    }

    /**
     * Index 0 is the background, any other the photo.
     */
    public void setFrameColorFilter(int index, ColorMatrixColorFilter filter) {
        if (index == 0) {
            previewImage.setColorFilter(filter);
        } else {
            curvedViewOne.setColorFilter(filter);
        }
    }
}
