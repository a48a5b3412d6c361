/*
 * Builds collage screens that fill up to eight numbered photo frames with pictures the user picks,
 * and draws them according to layoutMode. A LayoutListener notification stores the target frame in
 * photoIndex and shows a confirmation dialog. Its positive button starts the single-photo picker
 * with photoIndex as the request code, and onActivityResult reads the matching AppHelper static
 * bitmap back into that frame. In CROSS mode a picture is composited through the frame's mask
 * bitmap with DST_IN; in the other modes the picked bitmap is set on the view directly. The host
 * activity must implement FrameCallback, which is told the frame number and bitmap after each
 * pick, and onCreate expects fragment arguments to be present.
 */
package collage.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.res.ScaleGesture;
import app.res.StringIds;

import com.velradex.photo.collage.grid.maker.AppHelper;
import com.velradex.photo.collage.grid.maker.Vector2D;
import com.velradex.photo.collage.grid.maker.image_down_loading.SpinView;
import com.velradex.photo.collage.grid.maker.multi_imagepicker.PhotoSingleSelectionActivity;
import com.velradex.photo.collage.grid.maker.views.CurvedImageView;

import image.touch.ImageViewTouchListener;
import image.touch.MatrixTouchListener;

import listener.LayoutListener;

import dialog.FrameLayoutData;

public abstract class CollageFragment extends Fragment implements GestureDetector.OnGestureListener, LayoutListener {

	/**
	 * Built in onCreate and shown by both LayoutListener callbacks; its positive button is the
	 * only path shown here that launches the photo picker.
	 */
	public FrameLayoutData dialog;
	public ImageView previewImage;
	/**
	 * Read from the "isReplace" argument; when true, onActivityCreated reports each frame it
	 * refills through markFrameReplaced.
	 */
	protected boolean replaceMode;
	public RelativeLayout photoContainer;

	public SpinView spinner1, spinner2, spinner3, spinner4, spinner5, spinner6, spinner7, spinner8;

	public RelativeLayout.LayoutParams frameParams1, frameParams2, frameParams3, frameParams4, frameParams5, frameParams6, frameParams7, frameParams8;

	/**
	 * CROSS-mode code reads getMatrix() from these, so the loader for every frame drawn at that
	 * point must be non-null.
	 */
	public ImageViewTouchListener frameLoaderOne, frameLoaderTwo, frameLoaderThree, frameLoaderFour;
	/**
	 * CROSS-mode mask bitmaps: each one sets the size of its composited output, and its alpha
	 * decides which pixels of the picture survive.
	 */
	public Bitmap bitmapOne, bitmapTwo, bitmapThree, bitmapFour;
	/**
	 * Frame number starting at 1. It is used as the picker's request code, while the "from" extra
	 * gets photoIndex-1; for frame 3 the request code is 3 and "from" is 2.
	 */
	public int photoIndex = 1;
	/**
	 * Selects the branch in onActivityCreated and onActivityResult: CROSS composites through
	 * masks, while CLASSIC and SHAPE set bitmaps on the views directly.
	 */
	public AppHelper.CollageType layoutMode = AppHelper.CollageType.CLASSIC;
	public AppHelper.FrameCount frameCount = AppHelper.FrameCount.SINGLE_FRAMES;
	/**
	 * Holds the last count passed to onFrameCountChanged; onCreate hands its value at that moment
	 * to frameLoaderOne.
	 */
	private AppHelper.FrameCount pendingLayout;
	
	/**
	 * Filled from fragment arguments in onCreate; each is -1 when its key is absent.
	 */
	protected int colorValue, backgroundValue, backgroundValueTwo, backgroundValueThree;
	protected boolean squareBlur;

	/**
	 * Kept from onAttach so launchPhotoPicker can still build its intent when getActivity()
	 * returns null.
	 */
	protected Activity hostActivity;

	/**
	 * The attached activity cast to FrameCallback in onAttach; null until then, which the notify
	 * methods guard against.
	 */
	private FrameCallback callback;

	/**
	 * Positions are mixed as the calls here use them: setFrameBitmap takes a position starting at
	 * 0, while setFrameIndex and markFrameReplaced take frame numbers starting at 1. For frame 2
	 * this class calls setFrameIndex(2) and then setFrameBitmap(1, ...).
	 */
	public interface FrameCallback {
		public void setFrameBitmap(int position, Bitmap bmp);

		public void setFrameIndex(int index);

		public void refreshFrames();

		public void onFrameTouched(int frameId);

		public void markFrameReplaced(int position);
	}

	/**
	 * Fallback bitmap with a lighter pixel format, used when an ARGB_8888 copy runs out of memory.
	 */
	private Bitmap createCompatibleBitmap(Bitmap original) {
		Bitmap result = null;
		try {
			result = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.RGB_565);
		} catch (OutOfMemoryError ooe) {
			result = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_4444);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * Views One to Eight show frames 1 to 8, paired with AppHelper.bitmap1..bitmap8 on restore and
	 * with frame0Bitmap..frame7Bitmap after a pick. Only views One to Four take part in CROSS
	 * mode.
	 */
	public CurvedImageView curvedViewOne, curvedViewTwo, curvedViewThree, curvedViewFour, curvedViewFive, curvedViewSix, curvedViewSeven, curvedViewEight;

	/**
	 * Started from the fragment so the result returns to this fragment's onActivityResult, where
	 * the request code routes it to the frame. Both branches send the same extras and differ only
	 * in the Context used.
	 */
	private void launchPhotoPicker(){
		if (getActivity() != null) {
			Intent intent = new Intent(getActivity(),PhotoSingleSelectionActivity.class);
			intent.putExtra("from", photoIndex-1);
			intent.putExtra("FramesCount", frameCount);
			startActivityForResult(intent, photoIndex);
		} else {
			Intent intent = new Intent(hostActivity, PhotoSingleSelectionActivity.class);
			intent.putExtra("from", photoIndex-1);
			intent.putExtra("FramesCount", frameCount);
			startActivityForResult(intent, photoIndex);
		}
	}

	@Override
	public void onLayoutModeChanged(AppHelper.CollageType newMode, int targetFrameIndex) {
		photoIndex = targetFrameIndex;
		dialog.show();
	}

	@Override
	public void onFrameCountChanged(AppHelper.FrameCount newCount, int targetFrameIndex) {
		pendingLayout = newCount;
		frameCount = newCount;
		photoIndex = targetFrameIndex;
		dialog.show();
	}

	/**
	 * Output matches the overlay's size. Gray is painted first, then the source is drawn through
	 * the transform, then the overlay is drawn with DST_IN, which keeps what is already drawn
	 * scaled by the overlay's alpha. With a 400x400 overlay holding an opaque circle, the result
	 * is the transformed photo inside the circle, gray where the photo doesn't reach, and
	 * transparent outside.
	 */
	public void applyMaskToView(ImageView targetView, Bitmap overlay, Matrix transform, Bitmap sourceBitmap) {
	    int w = overlay.getWidth(), h = overlay.getHeight();
	    Bitmap output = null;
	    try {
	        output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
	    } catch (OutOfMemoryError oom) {
	        output = createCompatibleBitmap(overlay);
	        oom.printStackTrace();
	    }

	    try {
	    	
	        // The gray fill is why areas of the mask that the moved or shrunk source no longer
	        // covers show gray instead of turning transparent.
	        new Canvas(output).drawColor(Color.GRAY);
	        Canvas canvas = new Canvas(output);
	        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	        // DST_IN uses only the overlay's alpha; its colors never appear in the output.
	        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

	        // Draw source image if available
	        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
	            // Drawn with no Paint, so the source lands opaque over the gray before masking.
	            canvas.drawBitmap(sourceBitmap, transform, null);
	        }

	        if (overlay != null && !overlay.isRecycled()) {
	            canvas.drawBitmap(overlay, 0, 0, paint);
	        }

	        paint.setXfermode(null);
	        targetView.setImageBitmap(output);
	        targetView.invalidate();

	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}

	/**
	 * Same composition as applyMaskToView, but without the gray fill, and with an optional
	 * cover-fit scale. Areas the source doesn't reach end up transparent.
	 */
	public void applyCroppedBitmap(Bitmap cacheBitmap, ImageView targetView, Matrix transform, Bitmap sourceBitmap, boolean disablePostScale) {
	    try {
	    	 int w = cacheBitmap.getWidth(), h = cacheBitmap.getHeight();
	    	 Bitmap output = null;
		        try {
		            output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		        } catch (OutOfMemoryError oom) {
		            output = createCompatibleBitmap(cacheBitmap);
		            oom.printStackTrace();
		        }

	        // If both allocations fail, output and canvas stay null; drawing is skipped and the
	        // view is given a null bitmap.
	        Canvas canvas = (output != null) ? new Canvas(output) : null;
	        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

	        // Cover fit: for a 600x400 mask and a 300x400 source, scale = max(600/300, 400/400) =
	        // 2, so the source fills the mask both ways. postScale changes the passed Matrix
	        // object itself, so repeated calls with the same matrix compound the scale.
	        if (!disablePostScale && sourceBitmap != null) {
	            float scale = Math.max((float) w / sourceBitmap.getWidth(), (float) h / sourceBitmap.getHeight());
	            transform.postScale(scale, scale);
	        }

	        if (sourceBitmap != null && !sourceBitmap.isRecycled() && canvas!=null) {
	            canvas.drawBitmap(sourceBitmap, transform, null);
	        }

	        if (cacheBitmap != null && !cacheBitmap.isRecycled() && canvas!=null) {
	            canvas.drawBitmap(cacheBitmap, 0, 0, paint);
	        }
	        targetView.setImageBitmap(output);
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    // Kept outside the try so the view is redrawn even when composition throws.
	    targetView.invalidate();
	}

	/**
	 * Forwards a frame tap to the host; does nothing if onAttach has not set the callback.
	 */
	public void notifyFrameSelected(int frameIndex) {
		if(callback!=null){
			callback.onFrameTouched(frameIndex);
		}
	}

	/**
	 * Redraws one CROSS frame (1 to 4) with a new matrix, pairing each mask with AppHelper.bitmapN
	 * through applyMaskToView, which adds the gray fill. Other indices and other modes are
	 * ignored.
	 */
	public void applyCrossFrame(int fIndex, Matrix matrixTransform) {
		try {
			
			if (layoutMode == AppHelper.CollageType.CROSS) {
				
				if(fIndex == 1){
					applyMaskToView(curvedViewOne, bitmapOne, matrixTransform, AppHelper.bitmap1);
				}else if(fIndex == 2){
					applyMaskToView(curvedViewTwo, bitmapTwo, matrixTransform, AppHelper.bitmap2);
				}else if(fIndex == 3){
					applyMaskToView(curvedViewThree, bitmapThree, matrixTransform, AppHelper.bitmap3);
				}else if(fIndex == 4){
					applyMaskToView(curvedViewFour, bitmapFour, matrixTransform, AppHelper.bitmap4);
				}
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void notifyRefresh() {
		if(callback!=null){
			callback.refreshFrames();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A single try covers every frame, so an exception on one frame skips all frames after it.
		try {
		if (layoutMode == AppHelper.CollageType.CROSS) {

			// There is no default branch: SINGLE_FRAMES, the initial count, and any other count
			// draw nothing in CROSS mode.
			switch (frameCount) {

			case TWO_FRAMES:
				// Passing false lets applyCroppedBitmap scale each restored picture to cover its
				// mask.
				applyCroppedBitmap(bitmapOne, curvedViewOne, frameLoaderOne.getMatrix(), AppHelper.bitmap1, false);
				// Reports the frame whenever its view exists, even if no picture was drawn.
				// callback is used without a null check here, so this relies on onAttach having
				// set it.
				if (curvedViewOne != null && replaceMode) {
					callback.markFrameReplaced(1);
				}
				
				applyCroppedBitmap(bitmapTwo, curvedViewTwo, frameLoaderTwo.getMatrix(), AppHelper.bitmap2, false);
				if (curvedViewTwo != null && replaceMode) {
					callback.markFrameReplaced(2);
				}
				break;

			case THREE_FRAMES:

				applyCroppedBitmap(bitmapOne, curvedViewOne, frameLoaderOne.getMatrix(), AppHelper.bitmap1, false);
				if (curvedViewOne != null && replaceMode) {
					callback.markFrameReplaced(1);
				}
				applyCroppedBitmap(bitmapTwo, curvedViewTwo, frameLoaderTwo.getMatrix(), AppHelper.bitmap2, false);
				if (curvedViewTwo != null && replaceMode) {
					callback.markFrameReplaced(2);
				}
				applyCroppedBitmap(bitmapThree, curvedViewThree, frameLoaderThree.getMatrix(), AppHelper.bitmap3, false);
				if (curvedViewThree != null && replaceMode) {
					callback.markFrameReplaced(3);
				}
				break;

			case FOUR_FRAMES:

				applyCroppedBitmap(bitmapOne, curvedViewOne, frameLoaderOne.getMatrix(), AppHelper.bitmap1, false);
				if (curvedViewOne != null && replaceMode) {
					callback.markFrameReplaced(1);
				}
				applyCroppedBitmap(bitmapTwo, curvedViewTwo, frameLoaderTwo.getMatrix(), AppHelper.bitmap2, false);
				if (curvedViewTwo != null && replaceMode) {
					callback.markFrameReplaced(2);
				}
				applyCroppedBitmap(bitmapThree, curvedViewThree, frameLoaderThree.getMatrix(), AppHelper.bitmap3, false);
				if (curvedViewThree != null && replaceMode) {
					callback.markFrameReplaced(3);
				}
				applyCroppedBitmap(bitmapFour, curvedViewFour, frameLoaderFour.getMatrix(), AppHelper.bitmap4, false);
				if (curvedViewFour != null && replaceMode) {
					callback.markFrameReplaced(4);
				}
				break;
			}

		} else {
			// Unlike the CROSS branch, a frame is reported as replaced only when its bitmap is
			// present.
			if (curvedViewOne != null) {
				if (AppHelper.bitmap1 != null) {
					curvedViewOne.setImageBitmap(AppHelper.bitmap1);
				
					if (replaceMode) {
						callback.markFrameReplaced(1);
					}
				}
				// Set even when there is no bitmap, so a picture set later is also center-cropped.
				curvedViewOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
				curvedViewOne.invalidate();
			}

			if (curvedViewTwo != null) {
				if (AppHelper.bitmap2 != null) {
					curvedViewTwo.setImageBitmap(AppHelper.bitmap2);
					if (replaceMode) {
						callback.markFrameReplaced(2);
					}
				}
				curvedViewTwo.setScaleType(ImageView.ScaleType.CENTER_CROP);
				curvedViewTwo.invalidate();
			}

			if (curvedViewThree != null) {
				if (AppHelper.bitmap3 != null) {
					curvedViewThree.setImageBitmap(AppHelper.bitmap3);
					if (replaceMode) {
						callback.markFrameReplaced(3);
					}
				}
				curvedViewThree.setScaleType(ImageView.ScaleType.CENTER_CROP);
				curvedViewThree.invalidate();
			}

			if (curvedViewFour != null) {
				if (AppHelper.bitmap4 != null) {
					curvedViewFour.setImageBitmap(AppHelper.bitmap4);
					if (replaceMode) {
						callback.markFrameReplaced(4);
					}
				}
				curvedViewFour.setScaleType(ImageView.ScaleType.CENTER_CROP);
				curvedViewFour.invalidate();
			}

			if (curvedViewFive != null) {
				if (AppHelper.bitmap5 != null) {
					curvedViewFive.setImageBitmap(AppHelper.bitmap5);
					if (replaceMode) {
						callback.markFrameReplaced(5);
					}
				}
				curvedViewFive.setScaleType(ImageView.ScaleType.CENTER_CROP);
				curvedViewFive.invalidate();
			}

			if (curvedViewSix != null) {
				if (AppHelper.bitmap6 != null) {
					curvedViewSix.setImageBitmap(AppHelper.bitmap6);
					if (replaceMode) {
						callback.markFrameReplaced(6);
					}
				}
				curvedViewSix.setScaleType(ImageView.ScaleType.CENTER_CROP);
				curvedViewSix.invalidate();
			}

			if (curvedViewSeven != null) {
				if (AppHelper.bitmap7 != null) {
					curvedViewSeven.setImageBitmap(AppHelper.bitmap7);
					if (replaceMode) {
						callback.markFrameReplaced(7);
					}
				}
				curvedViewSeven.setScaleType(ImageView.ScaleType.CENTER_CROP);
				curvedViewSeven.invalidate();
			}

			if (curvedViewEight != null) {
				if (AppHelper.bitmap8 != null) {
					curvedViewEight.setImageBitmap(AppHelper.bitmap8);
					if (replaceMode) {
						callback.markFrameReplaced(8);
					}
				}
				curvedViewEight.setScaleType(ImageView.ScaleType.CENTER_CROP);
				curvedViewEight.invalidate();
			}
		}
		}  catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			
		// CROSS handles frames 1 to 4 only, compositing the picked image through that frame's mask
		// before reporting it.
		if (layoutMode == AppHelper.CollageType.CROSS) {
			if(requestCode == 1){	
				applyCroppedBitmap(bitmapOne, curvedViewOne, frameLoaderOne.getMatrix(), AppHelper.frame0Bitmap, false);
				if (callback != null) {
					callback.setFrameIndex((1));
					callback.setFrameBitmap(0, AppHelper.frame0Bitmap);
				}	
			}	
			else if(requestCode == 2){
				applyCroppedBitmap(bitmapTwo, curvedViewTwo, frameLoaderTwo.getMatrix(), AppHelper.frame1Bitmap, false);
				if (callback != null) {
					callback.setFrameIndex((2));
					callback.setFrameBitmap(1, AppHelper.frame1Bitmap);
				}
			}
			else if(requestCode == 3){
				applyCroppedBitmap(bitmapThree, curvedViewThree, frameLoaderThree.getMatrix(), AppHelper.frame2Bitmap, false);
				if (callback != null) {
					callback.setFrameIndex((3));
					callback.setFrameBitmap(2, AppHelper.frame2Bitmap);
				}
			}
			else if (requestCode == 4){
				applyCroppedBitmap(bitmapFour, curvedViewFour, frameLoaderFour.getMatrix(), AppHelper.frame3Bitmap, false);
				if (callback != null) {
					callback.setFrameIndex((4));
					callback.setFrameBitmap(3, AppHelper.frame3Bitmap);
				}
			}
			
		} else if (layoutMode == AppHelper.CollageType.CLASSIC) {
			// CLASSIC handles frames 1 to 8, and only when the picked bitmap is present; otherwise
			// the frame is left as it was.
			switch (requestCode) {
			case 1: 
				
				if (AppHelper.frame0Bitmap != null) {
					
					curvedViewOne.setImageBitmap(AppHelper.frame0Bitmap);										
					curvedViewOne.setScaleType(ImageView.ScaleType.CENTER_CROP);

					// Each pick installs a fresh MatrixTouchListener, with its own GestureHandler,
					// replacing the view's previous touch listener, so gesture state starts over
					// for the new picture.
					curvedViewOne.setOnTouchListener(new MatrixTouchListener(frameCount, 1, this, new GestureHandler(), this));
					
					if (callback != null) {
						callback.setFrameIndex((1));
						callback.setFrameBitmap(0, AppHelper.frame0Bitmap);
					}
					curvedViewOne.invalidate();
				}
				break;

			case 2:
				
				if (AppHelper.frame1Bitmap != null) {
					curvedViewTwo.setImageBitmap(AppHelper.frame1Bitmap);
					
					curvedViewTwo.setScaleType(ImageView.ScaleType.CENTER_CROP);
					curvedViewTwo.setOnTouchListener(new MatrixTouchListener(frameCount, 2, this, new GestureHandler(), this));
					
					if (callback != null) {
						callback.setFrameIndex((2));
						callback.setFrameBitmap(1, AppHelper.frame1Bitmap);
					}
					curvedViewTwo.invalidate();
				}
				break;

			case 3:
				
				if (AppHelper.frame2Bitmap != null) {
					curvedViewThree.setImageBitmap(AppHelper.frame2Bitmap);
					
					curvedViewThree.setScaleType(ImageView.ScaleType.CENTER_CROP);
					curvedViewThree.setOnTouchListener(new MatrixTouchListener(frameCount, 3, this, new GestureHandler(), this));
					
					if (callback != null) {
						callback.setFrameIndex((3));
						callback.setFrameBitmap(2, AppHelper.frame2Bitmap);
					}
					curvedViewThree.invalidate();
				}
				break;

			case 4:
				
				if (AppHelper.frame3Bitmap != null) {
					curvedViewFour.setImageBitmap(AppHelper.frame3Bitmap);
					
					curvedViewFour.setScaleType(ImageView.ScaleType.CENTER_CROP);
					curvedViewFour.setOnTouchListener(new MatrixTouchListener(frameCount, 4, this, new GestureHandler(), this));
					
					if (callback != null) {
						callback.setFrameIndex((4));
						callback.setFrameBitmap(3, AppHelper.frame3Bitmap);
					}
					curvedViewFour.invalidate();
				}
				break;

			case 5:
				
				if (AppHelper.frame4Bitmap != null) {
					curvedViewFive.setImageBitmap(AppHelper.frame4Bitmap);					
						
					curvedViewFive.setScaleType(ImageView.ScaleType.CENTER_CROP);
					curvedViewFive.setOnTouchListener(new MatrixTouchListener(frameCount, 5, this, new GestureHandler(), this));
					
					if (callback != null) {
						callback.setFrameIndex((5));
						callback.setFrameBitmap(4, AppHelper.frame4Bitmap);
					}
					curvedViewFive.invalidate();
				}
				break;

			case 6:
				
				if (AppHelper.frame5Bitmap != null) {
					curvedViewSix.setImageBitmap(AppHelper.frame5Bitmap);
					
					curvedViewSix.setScaleType(ImageView.ScaleType.CENTER_CROP);
					curvedViewSix.setOnTouchListener(new MatrixTouchListener(frameCount, 6, this, new GestureHandler(), this));
					
					if (callback != null) {
						callback.setFrameIndex((6));
						callback.setFrameBitmap(5, AppHelper.frame5Bitmap);
					}
					curvedViewSix.invalidate();
				}
				break;

			case 7:
				
				if (AppHelper.frame6Bitmap != null) {
					curvedViewSeven.setImageBitmap(AppHelper.frame6Bitmap);
					
					curvedViewSeven.setScaleType(ImageView.ScaleType.CENTER_CROP);
					curvedViewSeven.setOnTouchListener(new MatrixTouchListener(frameCount, 7, this, new GestureHandler(), this));

					if (callback != null) {
						callback.setFrameIndex((7));
						callback.setFrameBitmap(6, AppHelper.frame6Bitmap);
					}
					curvedViewSeven.invalidate();
				}
				break;

			case 8:

				if (AppHelper.frame7Bitmap != null) {
					curvedViewEight.setImageBitmap(AppHelper.frame7Bitmap);
					
					curvedViewEight.setScaleType(ImageView.ScaleType.CENTER_CROP);
					curvedViewEight.setOnTouchListener(new MatrixTouchListener(frameCount, 8, this, new GestureHandler(), this));
					
					if (callback != null) {
						callback.setFrameIndex((8));
						callback.setFrameBitmap(7, AppHelper.frame7Bitmap);
					}
					curvedViewEight.invalidate();
				}
				break;

			}
		} else if (layoutMode == AppHelper.CollageType.SHAPE) {
			switch (requestCode) {
			case 1:
				
				if (AppHelper.frame0Bitmap != null) {
					// The view shows the full picture center-cropped; only the callback receives
					// an explicit square crop.
					curvedViewOne.setImageBitmap(AppHelper.frame0Bitmap);
					
					curvedViewOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
					curvedViewOne.setOnTouchListener(new MatrixTouchListener(frameCount, 1, this, new GestureHandler(), this));
					
					if (callback != null) {
						callback.setFrameIndex((1));
						if (AppHelper.frame0Bitmap != null) {
							// Hand over a centered square crop of the picked image
							if (AppHelper.frame0Bitmap.getWidth() > AppHelper.frame0Bitmap.getHeight()) {
								// Landscape case: for 800x600, x = 400 - 300 = 100, giving the
								// 600x600 square from x 100 to 700.
								Bitmap cropImage = Bitmap.createBitmap(AppHelper.frame0Bitmap, (AppHelper.frame0Bitmap.getWidth() / 2) - (AppHelper.frame0Bitmap.getHeight() / 2), 0, AppHelper.frame0Bitmap.getHeight(), AppHelper.frame0Bitmap.getHeight());
								callback.setFrameBitmap(0, cropImage);
							} else if (AppHelper.frame0Bitmap.getWidth() < AppHelper.frame0Bitmap.getHeight()) {
								// Portrait case: for 600x900, y = 450 - 300 = 150, giving the
								// 600x600 square from y 150 to 750.
								Bitmap cropImage = Bitmap.createBitmap(AppHelper.frame0Bitmap, 0, (AppHelper.frame0Bitmap.getHeight() / 2) - (AppHelper.frame0Bitmap.getWidth() / 2), AppHelper.frame0Bitmap.getWidth(), AppHelper.frame0Bitmap.getWidth());
								callback.setFrameBitmap(0, cropImage);
							} else if (AppHelper.frame0Bitmap.getWidth() == AppHelper.frame0Bitmap.getHeight()) {
								// An already square picture is passed on without copying.
								callback.setFrameBitmap(0, AppHelper.frame0Bitmap);
							}
						}
					}
					curvedViewOne.invalidate();
				}
				break;
			}
		}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		hostActivity = activity;
		if (activity != null) {
			callback = (FrameCallback) activity;
		}
	}
	
	/**
	 * Measures a pinch relative to the values captured when it began. Scale is the detector's
	 * factor, and rotation is the angle from the starting vector to the current one. Translation
	 * is how far the focus point has moved. A disabled component falls back to 1 or 0. If the
	 * focus moves from (100,200) to (130,180), the offset is (30,-20), and the pivot stays at
	 * (100,200).
	 */
	public class GestureHandler extends ScaleGesture.ScaleListener {
		private float focusX;
		private float focusY;
		private Vector2D startVector = new Vector2D();
		boolean rotateEnabled = true;
		boolean translateEnabled = true;
		boolean scaleEnabled = true;
		float minScale = 0.1f;
		float maxScale = 10.0f;

		@Override
		public boolean onScaleBegin(View view, ScaleGesture detector) {
			// Captured once per gesture; onScale measures everything against these starting
			// values.
			focusX = detector.getFocusX();
			focusY = detector.getFocusY();
			startVector.set(detector.getVector());
			return true;
		}

		@Override
		public boolean onScale(View view, ScaleGesture detector) {
			Transform transform = new Transform();
			// Also records the clamp range 0.1 to 10 alongside the raw factor.
			transform.scale = scaleEnabled ? detector.getScale() : 1.0f;
			transform.rotation = rotateEnabled ? Vector2D.getAngle(startVector, detector.getVector()) : 0f;
			transform.offsetX = translateEnabled ? detector.getFocusX() - focusX : 0f;
			transform.offsetY = translateEnabled ? detector.getFocusY() - focusY : 0f;
			transform.pivotX = focusX;
			transform.pivotY = focusY;
			transform.minScale = minScale;
			transform.maxScale = maxScale;
			return false;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle b = getArguments();
		replaceMode = b.getBoolean("isReplace", false);
		colorValue = b.getInt("color", -1);
		backgroundValue = b.getInt("bg", -1);
		// All three background values come from the same "bg" key.
		backgroundValueTwo = b.getInt("bg", -1);
		backgroundValueThree = b.getInt("bg", -1);
		squareBlur = b.getBoolean("square_blur", false);
		
		// getActivity() is available during onCreate because onAttach has already run.
		dialog = new FrameLayoutData(getActivity());
		

		dialog.setTitle(getString(StringIds.changePhotoTitle));
		dialog.setMessage(getString(StringIds.changePhotoMessage));

		dialog.setPositiveButtonText("Change");
		dialog.setNegativeButtonText("Cancel");

		// Launches the picker for whichever frame photoIndex holds when the user presses the
		// button.
		dialog.setPositiveListener(()-> {
				launchPhotoPicker();
		}
		);

		// The negative listener takes no action, so cancelling leaves every frame unchanged.
		dialog.setNegativeListener(()->{
		}

		);

 	// Receives the values pendingLayout and curvedViewOne hold when onCreate runs; reassigning
 	// those fields later does not update this listener.
 	frameLoaderOne = new ImageViewTouchListener(pendingLayout, 1, this, new GestureHandler(), curvedViewOne, this);

	}
 	
 	/**
 	 * Plain holder for the values onScale gathers for one scale event.
 	 */
 	private class Transform {
		float offsetX;
		float offsetY;
		float scale;
		float rotation;
		float pivotX;
		float pivotY;
		float minScale;
		float maxScale;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
