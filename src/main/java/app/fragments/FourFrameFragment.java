/*
 * Builds the view for a four-cell collage: onCreateView reads the layout id, four frame resource
 * ids, flip flags and per-cell filter types from the fragment arguments, decodes the frame images
 * into the inherited bitmap fields and wires one ImageViewTouchListener to each cell. When memory
 * runs out, decodeSampled retries decoding at lower resolution and createFallbackBitmap builds a
 * cheaper canvas bitmap. The canvas bitmap is sized from the first frame image and shared as the
 * image of all four touch views. Any Exception inside onCreateView is printed, and the view built
 * so far, possibly null, is returned.
 */
package app.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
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

public class FourFrameFragment extends CollageFragment
{
  /**
   * Blank bitmap sized to bitmapOne and shown by every touch view; it stays null when bitmapOne is
   * null or every allocation fails, and then the touch views keep their layout images.
   */
  private Bitmap canvasBitmap;
  
  /**
   * Called after an ARGB_8888 allocation fails. RGB_565 and ARGB_4444 both take 2 bytes per pixel
   * instead of 4, so a 1000x1000 canvas drops from about 4 MB to about 2 MB.
   */
  private void createFallbackBitmap()
  {
    try
    {
      this.canvasBitmap = Bitmap.createBitmap(this.bitmapOne.getWidth(), this.bitmapOne.getHeight(), Bitmap.Config.RGB_565);
    }
    catch (OutOfMemoryError e)
    {
      // Reached only if RGB_565 also ran out of memory; an OutOfMemoryError thrown here is not
      // caught inside this method.
      this.canvasBitmap = Bitmap.createBitmap(this.bitmapOne.getWidth(), this.bitmapOne.getHeight(), Bitmap.Config.ARGB_4444);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  // Decodes the resource downsampled by 2^level, retrying coarser on OutOfMemoryError.
  public Bitmap decodeSampled(int level, int resId)
  {
    // Callers start at level 1, so the sample sizes tried are 2, 4 and 8; level 4 stops the chain
    // and returns null after at most three decodes.
    if (level > 3) {
      return null;
    }
    try
    {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // inSampleSize 2^level divides each dimension by that factor, so level 2 turns a 2000x1500
      // image into 500x375, one sixteenth of the pixels.
      options.inSampleSize = ((int)Math.pow(2.0D, level));
      return BitmapFactory.decodeResource(getResources(), resId, options);
    }
    catch (OutOfMemoryError e)
    {
      // The level > 3 check bounds this recursion; the coarser result, possibly null, is what the
      // caller receives.
      Bitmap retried = decodeSampled(level + 1, resId);
      e.printStackTrace();
      return retried;
    }
    catch (Exception e)
    {
      // Any other Exception yields null with no coarser retry.
      e.printStackTrace();
      return null;
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle)
  {
    // Stays null until inflation succeeds; if a later step throws, the outer catch still returns
    // the inflated view.
    View view = null;
    try
    {
      // If getArguments() returns null, the NullPointerException is caught at the end and null is
      // returned. Each absent key falls back to a four-frame default.
      Bundle arguments = getArguments();
      int layoutId = arguments.getInt("layout", LayoutIds2.fourFramesLayout);
      int frameOneId = arguments.getInt("frame1", ResourceIds.fourFrameOne);
      int frameTwoId = arguments.getInt("frame2", ResourceIds.fourFrameTwo);
      int frameThreeId = arguments.getInt("frame3", ResourceIds.fourFrameThree);
      int frameFourId = arguments.getInt("frame4", ResourceIds.fourFrameFour);
      // flip_vertical is read only inside the flip branch, where it picks a vertical mirror
      // instead of a horizontal one.
      boolean flip = arguments.getBoolean("flip", false);
      boolean flipVertical = arguments.getBoolean("flip_vertical", false);
      view = inflater.inflate(layoutId, group, false);
      // The curved views and spinners are inherited fields; these casts require the inflated
      // layout to hold views of these types under these ids.
      this.curvedViewOne = ((CurvedImageView)view.findViewById(ViewIds.curvedImageOne));
      this.curvedViewTwo = ((CurvedImageView)view.findViewById(ViewIds.curvedImageTwo));
      this.curvedViewThree = ((CurvedImageView)view.findViewById(ViewIds.curvedImageThree));
      this.curvedViewFour = ((CurvedImageView)view.findViewById(ViewIds.curvedImageFour));
      this.spinner1 = ((SpinView)view.findViewById(ViewIds.spinOne));
      this.spinner2 = ((SpinView)view.findViewById(ViewIds.spinTwo));
      this.spinner3 = ((SpinView)view.findViewById(ViewIds.spinThree));
      this.spinner4 = ((SpinView)view.findViewById(ViewIds.spinFour));
      RelativeLayout scaleContainer = (RelativeLayout)view.findViewById(ViewIds.scaleContainer);
      // Each frame is decoded at full size first, and only an OutOfMemoryError switches to
      // decodeSampled at half size, so a frame field can end up null if every level fails.
      try
      {
        this.bitmapOne = BitmapFactory.decodeResource(getActivity().getResources(), frameOneId);
      }
      catch (OutOfMemoryError e)
      {
        this.bitmapOne = decodeSampled(1, frameOneId);
        e.printStackTrace();
      }
      try
      {
        this.bitmapTwo = BitmapFactory.decodeResource(getActivity().getResources(), frameTwoId);
      }
      catch (OutOfMemoryError e)
      {
        this.bitmapTwo = decodeSampled(1, frameTwoId);
        e.printStackTrace();
      }
      try
      {
        this.bitmapThree = BitmapFactory.decodeResource(getActivity().getResources(), frameThreeId);
      }
      catch (OutOfMemoryError e)
      {
        this.bitmapThree = decodeSampled(1, frameThreeId);
        e.printStackTrace();
      }
      try
      {
        this.bitmapFour = BitmapFactory.decodeResource(getActivity().getResources(), frameFourId);
      }
      catch (OutOfMemoryError e)
      {
        this.bitmapFour = decodeSampled(1, frameFourId);
        e.printStackTrace();
      }
      try
      {
        // The canvas matches bitmapOne's dimensions at 4 bytes per pixel; a null bitmapOne throws
        // NullPointerException, which the Exception branch catches, leaving canvasBitmap null.
        this.canvasBitmap = Bitmap.createBitmap(this.bitmapOne.getWidth(), this.bitmapOne.getHeight(), Bitmap.Config.ARGB_8888);
      }
      catch (OutOfMemoryError e)
      {
        createFallbackBitmap();
        e.printStackTrace();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      // Mirrors all four frame images with one matrix; a scale of -1 on one axis reverses that
      // axis, and the width and height stay as they were.
      if (flip)
      {
        Matrix matrix = new Matrix();
        if (!flipVertical) {
          matrix.setScale(-1.0F, 1.0F);
        } else {
          matrix.setScale(1.0F, -1.0F);
        }
        // Bitmaps are replaced one after another, so an error partway through leaves the earlier
        // frames mirrored and the later ones as decoded.
        try
        {
          Bitmap sourceOne = this.bitmapOne;
          int widthOne = this.bitmapOne.getWidth();
          int heightOne = this.bitmapOne.getHeight();
          // The final true turns on filtering for the transform; the field then points at the
          // mirrored copy instead of the decoded source.
          this.bitmapOne = Bitmap.createBitmap(sourceOne, 0, 0, widthOne, heightOne, matrix, true);
          Bitmap sourceTwo = this.bitmapTwo;
          int widthTwo = this.bitmapTwo.getWidth();
          int heightTwo = this.bitmapTwo.getHeight();
          this.bitmapTwo = Bitmap.createBitmap(sourceTwo, 0, 0, widthTwo, heightTwo, matrix, true);
          Bitmap sourceThree = this.bitmapThree;
          int widthThree = this.bitmapThree.getWidth();
          int heightThree = this.bitmapThree.getHeight();
          this.bitmapThree = Bitmap.createBitmap(sourceThree, 0, 0, widthThree, heightThree, matrix, true);
          Bitmap sourceFour = this.bitmapFour;
          int widthFour = this.bitmapFour.getWidth();
          int heightFour = this.bitmapFour.getHeight();
          this.bitmapFour = Bitmap.createBitmap(sourceFour, 0, 0, widthFour, heightFour, matrix, true);
        }
        catch (OutOfMemoryError e)
        {
          e.printStackTrace();
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      ImageView touchImageOne = (ImageView)view.findViewById(ViewIds.touchImageOne);
      ImageView touchImageTwo = (ImageView)view.findViewById(ViewIds.touchImageTwo);
      ImageView touchImageThree = (ImageView)view.findViewById(ViewIds.touchImageThree);
      ImageView touchImageFour = (ImageView)view.findViewById(ViewIds.touchImageFour);
      this.photoContainer = ((RelativeLayout)view.findViewById(ViewIds.photoContainer));
      this.previewImage = ((ImageView)view.findViewById(ViewIds.previewImage));
      // squareBlur hands the background to notifyRefresh, a backgroundValue of -1 selects the
      // solid colour in colorValue, and any other value is used as a drawable resource id.
      if (squareBlur)
      {
        notifyRefresh();
      }
      else if (this.backgroundValue == -1)
      {
        this.previewImage.setBackgroundColor(colorValue);
      }
      else
      {
        try
        {
          this.previewImage.setBackgroundResource(this.backgroundValue);
        }
        catch (OutOfMemoryError e)
        {
          // After an OutOfMemoryError the background is decoded at half size or smaller and
          // wrapped in a BitmapDrawable; if decodeSampled returns null, the background is left
          // unchanged.
          Bitmap sampledBackground = decodeSampled(1, this.backgroundValue);
          if (sampledBackground != null)
          {
            BitmapDrawable backgroundDrawable = new BitmapDrawable(sampledBackground);
            this.previewImage.setBackgroundDrawable(backgroundDrawable);
          }
          e.printStackTrace();
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      this.previewImage.invalidate();
      // Shrinks the container uniformly as sharedScale grows: 20 gives 1 - 20/200 = 0.9, 0 gives
      // 1.0 and 200 gives 0. Dividing by 200.0F keeps the arithmetic in floating point.
      float scale = 1.0F - CurvedImageView.sharedScale / 200.0F;
      scaleContainer.setScaleX(scale);
      scaleContainer.setScaleY(scale);
      // One listener per cell, each given the four-frame count, its 1-based cell index, its own
      // GestureHandler and the curved view it drives; this fragment fills two argument positions.
      this.frameLoaderOne = new ImageViewTouchListener(AppHelper.FrameCount.FOUR_FRAMES, 1, this, new CollageFragment.GestureHandler(), this.curvedViewOne, this);
      this.frameLoaderTwo = new ImageViewTouchListener(AppHelper.FrameCount.FOUR_FRAMES, 2, this, new CollageFragment.GestureHandler(), this.curvedViewTwo, this);
      this.frameLoaderThree = new ImageViewTouchListener(AppHelper.FrameCount.FOUR_FRAMES, 3, this, new CollageFragment.GestureHandler(), this.curvedViewThree, this);
      this.frameLoaderFour = new ImageViewTouchListener(AppHelper.FrameCount.FOUR_FRAMES, 4, this, new CollageFragment.GestureHandler(), this.curvedViewFour, this);
      touchImageOne.setOnTouchListener(this.frameLoaderOne);
      touchImageTwo.setOnTouchListener(this.frameLoaderTwo);
      touchImageThree.setOnTouchListener(this.frameLoaderThree);
      touchImageFour.setOnTouchListener(this.frameLoaderFour);
      // All four touch views show the same bitmap object; this is skipped when allocation failed,
      // so the layout's own images remain.
      if (this.canvasBitmap != null)
      {
        touchImageOne.setImageBitmap(this.canvasBitmap);
        touchImageTwo.setImageBitmap(this.canvasBitmap);
        touchImageThree.setImageBitmap(this.canvasBitmap);
        touchImageFour.setImageBitmap(this.canvasBitmap);
      }
      // CENTER_CROP scales each photo to fill its cell at its own aspect ratio and crops what
      // overflows.
      this.curvedViewOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
      this.curvedViewTwo.setScaleType(ImageView.ScaleType.CENTER_CROP);
      this.curvedViewThree.setScaleType(ImageView.ScaleType.CENTER_CROP);
      this.curvedViewFour.setScaleType(ImageView.ScaleType.CENTER_CROP);
      this.curvedViewOne.invalidate();
      this.curvedViewTwo.invalidate();
      this.curvedViewThree.invalidate();
      this.curvedViewFour.invalidate();
      // A missing filter type falls back to Normal before the curved view is initialized; a stored
      // value of another type throws ClassCastException, which the outer catch absorbs.
      FilterEffects.FilterType filterOne = (FilterEffects.FilterType)arguments.getSerializable("frame_1_filter_type");
      if (filterOne == null) {
        filterOne = FilterEffects.FilterType.Normal;
      }
      this.curvedViewOne.initialize(this.hostActivity, filterOne);
      FilterEffects.FilterType filterTwo = (FilterEffects.FilterType)arguments.getSerializable("frame_2_filter_type");
      if (filterTwo == null) {
        filterTwo = FilterEffects.FilterType.Normal;
      }
      this.curvedViewTwo.initialize(this.hostActivity, filterTwo);
      FilterEffects.FilterType filterThree = (FilterEffects.FilterType)arguments.getSerializable("frame_3_filter_type");
      if (filterThree == null) {
        filterThree = FilterEffects.FilterType.Normal;
      }
      this.curvedViewThree.initialize(this.hostActivity, filterThree);
      FilterEffects.FilterType filterFour = (FilterEffects.FilterType)arguments.getSerializable("frame_4_filter_type");
      if (filterFour == null) {
        filterFour = FilterEffects.FilterType.Normal;
      }
      this.curvedViewFour.initialize(this.hostActivity, filterFour);
    }
    catch (Exception e)
    {
      // Errors are only printed, so the caller can receive a partly configured view.
      e.printStackTrace();
    }
    return view;
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // Runs after super.onDestroy(); System.gc() is only a request to the runtime.
    System.gc();
  }
  
  /**
   * The empty body writes nothing to the bundle and does not call the superclass method, so no
   * state is saved here.
   */
  @Override
  public void onSaveInstanceState(Bundle bundle) {}
}
