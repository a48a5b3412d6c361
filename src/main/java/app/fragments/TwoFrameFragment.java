/*
 * Builds the two-frame collage page from its fragment arguments. It inflates the chosen layout,
 * decodes the two mask bitmaps and, when asked, mirrors and turns both with one shared matrix. A
 * transparent touch bitmap is then sized from the first mask. Each touch image gets its own
 * ImageViewTouchListener, numbered 1 and 2, which drives the matching CurvedImageView. The views,
 * spinners, bitmaps and listeners are stored in inherited fields. Any exception is printed, and
 * the method returns whatever view had been inflated by then, possibly null.
 */
package app.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velradex.photo.collage.grid.maker.AppHelper;
import com.velradex.photo.collage.grid.maker.image_down_loading.SpinView;
import com.velradex.photo.collage.grid.maker.views.CurvedImageView;

import effects.FilterEffects;

import collage.fragment.CollageFragment;

import app.res.LayoutIds2;
import app.res.ResourceIds;
import app.res.ViewIds;

import image.touch.ImageViewTouchListener;

/**
 * Two-frame version of the cross collage page: two masks, mirrored on "flip" (vertically with
 * "flip_vertical") and turned a quarter on "rotate", with the same touch wiring as the three- and
 * four-frame pages.
 */
public class TwoFrameFragment extends CollageFragment
{
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle)
  {
    // Stays null if anything before inflation throws, so the fragment can return no view at all.
    View view = null;
    try
    {
      // Arguments must be set; without them the next line throws, and the catch returns null.
      Bundle arguments = getArguments();
      // The defaults give the first cross two-frame style when the caller passes no layout or
      // frame ids.
      int layoutId = arguments.getInt("layout", LayoutIds2.crossTwoFrameLayout);
      int frameOneId = arguments.getInt("frame1", ResourceIds.crossTwoStyle1Frame1);
      int frameTwoId = arguments.getInt("frame2", ResourceIds.crossTwoStyle1Frame2);
      view = inflater.inflate(layoutId, group, false);
      this.curvedViewOne = ((CurvedImageView)view.findViewById(ViewIds.curvedImageOne));
      this.curvedViewTwo = ((CurvedImageView)view.findViewById(ViewIds.curvedImageTwo));
      this.spinner1 = ((SpinView)view.findViewById(ViewIds.spinOne));
      this.spinner2 = ((SpinView)view.findViewById(ViewIds.spinTwo));
      RelativeLayout scaleContainer = (RelativeLayout)view.findViewById(ViewIds.scaleContainer);
      this.bitmapOne = BitmapFactory.decodeResource(getActivity().getResources(), frameOneId);
      this.bitmapTwo = BitmapFactory.decodeResource(getActivity().getResources(), frameTwoId);
      // One matrix serves both masks, so they are always mirrored and turned the same way.
      Matrix matrix = new Matrix();
      // "flip" alone mirrors left to right (x scale -1). With "flip_vertical" as well, it mirrors
      // top to bottom instead. "flip_vertical" without "flip" has no effect.
      if (arguments.getBoolean("flip", false))
      {
        if (!arguments.getBoolean("flip_vertical", false)) {
          matrix.setScale(-1.0F, 1.0F);
        } else {
          matrix.setScale(1.0F, -1.0F);
        }
      }
      // postRotate applies after the scale, so a mirrored mask is then turned 90 degrees; a
      // 400x300 mask becomes 300x400.
      if (arguments.getBoolean("rotate", false)) {
        matrix.postRotate(90.0F);
      }
      // Skips copying both bitmaps when no flip or rotation was requested.
      if (!matrix.isIdentity())
      {
        this.bitmapOne = Bitmap.createBitmap(this.bitmapOne, 0, 0, this.bitmapOne.getWidth(), this.bitmapOne.getHeight(), matrix, true);
        this.bitmapTwo = Bitmap.createBitmap(this.bitmapTwo, 0, 0, this.bitmapTwo.getWidth(), this.bitmapTwo.getHeight(), matrix, true);
      }
      // Takes the size of the first mask after any transform. Both touch images show this one
      // bitmap, so both touch areas get that size.
      Bitmap canvasBitmap = Bitmap.createBitmap(this.bitmapOne.getWidth(), this.bitmapOne.getHeight(), Bitmap.Config.ARGB_8888);
      ImageView touchImageOne = (ImageView)view.findViewById(ViewIds.touchImageOne);
      ImageView touchImageTwo = (ImageView)view.findViewById(ViewIds.touchImageTwo);
      this.photoContainer = ((RelativeLayout)view.findViewById(ViewIds.photoContainer));
      this.previewImage = ((ImageView)view.findViewById(ViewIds.previewImage));
      // A blurred background is redrawn through notifyRefresh. Otherwise a backgroundValue of -1
      // means a plain colour, and any other value is a drawable resource.
      if (squareBlur) {
        notifyRefresh();
      } else if (this.backgroundValue == -1) {
        this.previewImage.setBackgroundColor(colorValue);
      } else {
        this.previewImage.setBackgroundResource(this.backgroundValue);
      }
      // sharedScale shrinks the frame: 20 gives 1 - 20/200 = 0.9, or 90 percent, and 0 leaves it
      // at full size.
      float scale = 1.0F - CurvedImageView.sharedScale / 200.0F;
      scaleContainer.setScaleX(scale);
      scaleContainer.setScaleY(scale);
      // The 1 and 2 tell each listener which frame it serves. Each listener gets its own
      // GestureHandler, so the two frames share no gesture state.
      this.frameLoaderOne = new ImageViewTouchListener(AppHelper.FrameCount.TWO_FRAMES, 1, this, new CollageFragment.GestureHandler(), this.curvedViewOne, this);
      this.frameLoaderTwo = new ImageViewTouchListener(AppHelper.FrameCount.TWO_FRAMES, 2, this, new CollageFragment.GestureHandler(), this.curvedViewTwo, this);
      touchImageOne.setOnTouchListener(this.frameLoaderOne);
      touchImageTwo.setOnTouchListener(this.frameLoaderTwo);
      touchImageOne.setImageBitmap(canvasBitmap);
      touchImageTwo.setImageBitmap(canvasBitmap);
      // CENTER_CROP fills each frame with its photo and cuts off the overflow.
      this.curvedViewOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
      this.curvedViewTwo.setScaleType(ImageView.ScaleType.CENTER_CROP);
      // A missing filter extra reads as null and falls back to Normal.
      FilterEffects.FilterType filterOne = (FilterEffects.FilterType)arguments.getSerializable("frame_1_filter_type");
      this.curvedViewOne.initialize(this.hostActivity, filterOne == null ? FilterEffects.FilterType.Normal : filterOne);
      FilterEffects.FilterType filterTwo = (FilterEffects.FilterType)arguments.getSerializable("frame_2_filter_type");
      this.curvedViewTwo.initialize(this.hostActivity, filterTwo == null ? FilterEffects.FilterType.Normal : filterTwo);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return view;
  }

  /**
   * CollageFragment's onSaveInstanceState is not called, so nothing is added to the bundle. A
   * recreated page rebuilds from its arguments.
   */
  @Override
  public void onSaveInstanceState(Bundle bundle) {}
}
