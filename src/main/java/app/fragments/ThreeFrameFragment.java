/*
 * Builds the view for a three-cell collage: onCreateView reads the layout id, three frame resource
 * ids, flip flags and per-cell filter types from the fragment arguments, decodes the frames into
 * inherited bitmap fields and attaches one ImageViewTouchListener to each cell. decodeSampled
 * lowers the resolution step by step when decoding runs out of memory, and createFallbackBitmap
 * retries the canvas in 2-byte pixel formats. The canvas bitmap takes its size from the first
 * frame and is shown by all three touch views. Exceptions are printed and the view built so far is
 * returned.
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

public class ThreeFrameFragment extends CollageFragment
{
  /**
   * Shared blank image for the three touch views, sized like bitmapOne; null when bitmapOne is
   * null or no allocation succeeds.
   */
  private Bitmap canvasBitmap;
  
  /**
   * Second and third attempts at the canvas: RGB_565 and then ARGB_4444, each half the memory of
   * ARGB_8888.
   */
  private void createFallbackBitmap()
  {
    try
    {
      this.canvasBitmap = Bitmap.createBitmap(this.bitmapOne.getWidth(), this.bitmapOne.getHeight(), Bitmap.Config.RGB_565);
    }
    catch (OutOfMemoryError e)
    {
      // Only reached when RGB_565 also failed; an OutOfMemoryError here leaves this method
      // uncaught.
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
    // With callers starting at 1, the sample sizes tried are 2, 4 and 8 before this returns null.
    if (level > 3) {
      return null;
    }
    try
    {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // inSampleSize 2^level shrinks each side by that factor; level 3 turns 1600x1200 into
      // 200x150.
      options.inSampleSize = ((int)Math.pow(2.0D, level));
      return BitmapFactory.decodeResource(getResources(), resId, options);
    }
    catch (OutOfMemoryError e)
    {
      // Each retry goes one level coarser, and its result, null included, is passed back
      // unchanged.
      Bitmap retried = decodeSampled(level + 1, resId);
      e.printStackTrace();
      return retried;
    }
    catch (Exception e)
    {
      // Exceptions other than running out of memory end the attempt with null.
      e.printStackTrace();
      return null;
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle)
  {
    View view = null;
    try
    {
      // A null arguments bundle throws here and is caught at the end; absent keys take the
      // three-frame defaults.
      Bundle arguments = getArguments();
      int layoutId = arguments.getInt("layout", LayoutIds2.threeFramesLayout);
      int frameOneId = arguments.getInt("frame1", ResourceIds.threeFrameOne);
      int frameTwoId = arguments.getInt("frame2", ResourceIds.threeFrameTwo);
      int frameThreeId = arguments.getInt("frame3", ResourceIds.threeFrameThree);
      boolean flip = arguments.getBoolean("flip", false);
      // Used only inside the flip branch, to mirror vertically instead of horizontally.
      boolean flipVertical = arguments.getBoolean("flip_vertical", false);
      view = inflater.inflate(layoutId, group, false);
      this.curvedViewOne = ((CurvedImageView)view.findViewById(ViewIds.curvedImageOne));
      this.curvedViewTwo = ((CurvedImageView)view.findViewById(ViewIds.curvedImageTwo));
      this.curvedViewThree = ((CurvedImageView)view.findViewById(ViewIds.curvedImageThree));
      this.spinner1 = ((SpinView)view.findViewById(ViewIds.spinOne));
      this.spinner2 = ((SpinView)view.findViewById(ViewIds.spinTwo));
      this.spinner3 = ((SpinView)view.findViewById(ViewIds.spinThree));
      RelativeLayout scaleContainer = (RelativeLayout)view.findViewById(ViewIds.scaleContainer);
      // Full-size decode first; decodeSampled starts at half size only after an OutOfMemoryError,
      // and the field may be left null.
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
        // Needs a non-null bitmapOne; otherwise the Exception branch catches the
        // NullPointerException and canvasBitmap stays null.
        this.canvasBitmap = Bitmap.createBitmap(this.bitmapOne.getWidth(), this.bitmapOne.getHeight(), Bitmap.Config.ARGB_8888);
      }
      catch (OutOfMemoryError e)
      {
        // Requests a collection before retrying with the smaller pixel formats.
        System.gc();
        createFallbackBitmap();
        e.printStackTrace();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      // Applies one mirror matrix to all three frames; dimensions are kept and only one axis is
      // reversed.
      if (flip)
      {
        Matrix matrix = new Matrix();
        if (!flipVertical) {
          matrix.setScale(-1.0F, 1.0F);
        } else {
          matrix.setScale(1.0F, -1.0F);
        }
        // Replacement is sequential, so an error after the first frame leaves a mix of mirrored
        // and unmirrored frames.
        try
        {
          Bitmap sourceOne = this.bitmapOne;
          int widthOne = this.bitmapOne.getWidth();
          int heightOne = this.bitmapOne.getHeight();
          this.bitmapOne = Bitmap.createBitmap(sourceOne, 0, 0, widthOne, heightOne, matrix, true);
          Bitmap sourceTwo = this.bitmapTwo;
          int widthTwo = this.bitmapTwo.getWidth();
          int heightTwo = this.bitmapTwo.getHeight();
          this.bitmapTwo = Bitmap.createBitmap(sourceTwo, 0, 0, widthTwo, heightTwo, matrix, true);
          Bitmap sourceThree = this.bitmapThree;
          int widthThree = this.bitmapThree.getWidth();
          int heightThree = this.bitmapThree.getHeight();
          this.bitmapThree = Bitmap.createBitmap(sourceThree, 0, 0, widthThree, heightThree, matrix, true);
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
      this.photoContainer = ((RelativeLayout)view.findViewById(ViewIds.photoContainer));
      this.previewImage = ((ImageView)view.findViewById(ViewIds.previewImage));
      // squareBlur goes through notifyRefresh; a backgroundValue of -1 means a plain colorValue;
      // anything else is treated as a drawable resource.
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
          // Falls back to a half-size or smaller decode; when nothing can be decoded, the previous
          // background stays.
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
      // sharedScale 50 gives 1 - 50/200 = 0.75 on both axes; the float divisor avoids integer
      // truncation.
      float scale = 1.0F - CurvedImageView.sharedScale / 200.0F;
      scaleContainer.setScaleX(scale);
      scaleContainer.setScaleY(scale);
      // Cell indices 1 to 3 pair each listener with its curved view under the three-frame count.
      this.frameLoaderOne = new ImageViewTouchListener(AppHelper.FrameCount.THREE_FRAMES, 1, this, new CollageFragment.GestureHandler(), this.curvedViewOne, this);
      this.frameLoaderTwo = new ImageViewTouchListener(AppHelper.FrameCount.THREE_FRAMES, 2, this, new CollageFragment.GestureHandler(), this.curvedViewTwo, this);
      this.frameLoaderThree = new ImageViewTouchListener(AppHelper.FrameCount.THREE_FRAMES, 3, this, new CollageFragment.GestureHandler(), this.curvedViewThree, this);
      touchImageOne.setOnTouchListener(this.frameLoaderOne);
      touchImageTwo.setOnTouchListener(this.frameLoaderTwo);
      touchImageThree.setOnTouchListener(this.frameLoaderThree);
      // The single canvas bitmap is shared by reference across the touch views; skipped when null.
      if (this.canvasBitmap != null)
      {
        touchImageOne.setImageBitmap(this.canvasBitmap);
        touchImageTwo.setImageBitmap(this.canvasBitmap);
        touchImageThree.setImageBitmap(this.canvasBitmap);
      }
      this.curvedViewOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
      this.curvedViewTwo.setScaleType(ImageView.ScaleType.CENTER_CROP);
      this.curvedViewThree.setScaleType(ImageView.ScaleType.CENTER_CROP);
      this.curvedViewOne.invalidate();
      this.curvedViewTwo.invalidate();
      this.curvedViewThree.invalidate();
      // A missing filter type defaults to Normal; a wrong type throws ClassCastException, caught
      // below.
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
    }
    catch (Exception e)
    {
      // Only printed; the returned view may be partly set up, or null if inflation failed.
      e.printStackTrace();
    }
    return view;
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // Only a request for collection, made after the superclass teardown.
    System.gc();
  }
  
  /**
   * Nothing is saved, and the superclass method is not invoked.
   */
  @Override
  public void onSaveInstanceState(Bundle bundle) {}
}
