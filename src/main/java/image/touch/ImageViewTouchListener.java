/*
 * Lets a user drag, pinch-zoom and twist-rotate the image inside one collage frame through a
 * per-frame Matrix, and reports frame selection and double taps to the collage. Each event goes
 * first to a ScaleGesture helper and, if that accepts it, to a GestureDetector whose double-tap
 * hook reports this frame's count and index. One finger sets mode 1 and translates from the matrix
 * saved at touch-down. A second finger sets mode 2, and scale and rotation are then rebuilt from
 * the matrix saved at that moment. After every event the matrix is applied to the view and shared
 * with the fragment through applyCrossFrame.
 */
package image.touch;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import collage.fragment.CollageFragment;
import listener.LayoutListener;

import com.velradex.photo.collage.grid.maker.AppHelper;

import app.res.ScaleGesture;

public class ImageViewTouchListener implements  View.OnTouchListener {

    private final ScaleGesture zoomHelper;
    private final CollageFragment callback;

    private final GestureDetector gestureDetector;
    private final ImageView imageView;

    /**
     * Position of this frame in the collage; any value above 1 turns on the transparent-pixel hit
     * test at touch-down.
     */
    private final int index;

    /**
     * The live transform. savedMatrix is a snapshot taken when a gesture starts, so each move is
     * applied to that base instead of adding up across events.
     */
    private final Matrix currentMatrix;
    private final Matrix savedMatrix;

    private float startAngle = 0;

    private PointF startPoint = new PointF();
    private PointF midPoint = new PointF();
    private float startDistance = 1.0f;
    /**
     * Holds the start coordinates of both pointers; only its null check is read, and that check
     * gates rotation.
     */
    private float[] pointerCoords = null;

    /**
     * 0 is idle, 1 is a one-finger drag, 2 is a two-finger scale and rotate.
     */
    private int mode = 0;



    public ImageViewTouchListener(final AppHelper.FrameCount imageViewCount, int i, final CollageFragment callback , CollageFragment.GestureHandler gestureHandler, ImageView imageView, final LayoutListener doubleTapListener) {
        zoomHelper = new ScaleGesture(gestureHandler);  //set gesturalhandler
        this.imageView = imageView;
        currentMatrix = new Matrix();
        index = i;
        savedMatrix = new Matrix();
        this.callback = callback;
        // Passing the fragment to GestureDetector requires it to act as the OnGestureListener for
        // taps and flings.
        gestureDetector = new GestureDetector(callback);
        gestureDetector.setOnDoubleTapListener( new GestureDetector.OnDoubleTapListener() {
            public boolean onDoubleTapEvent(MotionEvent motionEvent) { return false; }
            // A confirmed single tap is consumed, but a double tap returns false after notifying
            // the layout listener.
            public boolean onSingleTapConfirmed(MotionEvent motionEvent) { return true; }
            public boolean onDoubleTap(MotionEvent MotionEvent) {
                doubleTapListener.onFrameCountChanged(imageViewCount, index);

                return false;
            }
        });
    }




    /**
     * Averages pointers 0 and 1, so (100,200) and (300,400) give (200,300); the event must hold at
     * least two pointers.
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * atan2 of pointer 0 minus pointer 1, in degrees from -180 to 180; pointer 0 at (10,10) and
     * pointer 1 at (0,0) give 45.
     */
    private float angle(MotionEvent event) {
        return  (float)Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }



    /**
     * Straight-line distance between the first two pointers; (0,0) and (30,40) give 50.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // This local view shadows the imageView field. The field is the one sampled by the pixel
        // test below.
        ImageView imageView = (ImageView) view;
        boolean retVal = zoomHelper.handleTouch(imageView, event);

        // The detector sees the event only when the zoom helper accepts it.
        if(retVal) {
            retVal = gestureDetector.onTouchEvent(event);

        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {  //check what kind of action the user did
            case MotionEvent.ACTION_DOWN:
                // For frames past index 1, a touch on a transparent pixel returns false before any
                // selection, matrix update or applyCrossFrame. A touch outside the bitmap makes
                // getPixel throw, which is caught, and the touch then proceeds.
                if(index > 1) {
                    //ignore touches that land on an empty pixel of the frame view
                    try{
                        this.imageView.buildDrawingCache();
                        int pixel = this.imageView.getDrawingCache().getPixel((int) event.getX(), (int) event.getY());

                        if (pixel == 0) {
                            return false;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
                // Selects the frame and snapshots the matrix, so the drag offset is measured from
                // this point.
                callback.notifyFrameSelected(index);
                savedMatrix.set(currentMatrix);
                startPoint.set(event.getX(), event.getY());
                mode = 1;
                pointerCoords = null;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one finger stops all movement until a fresh ACTION_DOWN. The remaining
                // finger does not resume dragging.
                mode = 0;
                pointerCoords = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:

                // The snapshot is taken again here, so a pinch builds on any drag already made.
                savedMatrix.set(currentMatrix);
                startDistance = spacing(event);
                midPoint(midPoint, event);
                mode = 2;
                pointerCoords = new float[4];
                pointerCoords[0] = event.getX(0);
                pointerCoords[1] = event.getX(1);
                pointerCoords[2] = event.getY(0);
                pointerCoords[3] = event.getY(1);
                startAngle = angle(event);

                break;
            case MotionEvent.ACTION_MOVE:
                if(mode == 1) {
                    currentMatrix.set(savedMatrix);
                    currentMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                }
                else if(mode == 2) {
                    // Exactly two pointers are required; with a third finger down, move events
                    // change nothing.
                    if (event.getPointerCount() == 2) {
                        float newDistance = spacing(event);
                        // Rebuilds from savedMatrix so scale and rotation are taken against the
                        // state saved when the second finger went down.
                        currentMatrix.set(savedMatrix);


                        // At spans of 10 px or less the saved scale is kept. Otherwise, for
                        // example, a start span of 100 and a current span of 150 give a 1.5× scale
                        // around the initial midpoint.
                        if(newDistance > 10f) {
                            float scale = newDistance / startDistance;
                            currentMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                        }
                        if (pointerCoords != null) {
                            // Rotation is relative to the start angle and pivots on the view
                            // centre, not the finger midpoint. For example, a start angle of 30°
                            // and a current angle of 75° rotate by 45°.
                            float newAngle = angle(event) - startAngle;
                            currentMatrix.postRotate(newAngle, imageView.getMeasuredWidth()/2, imageView.getMeasuredHeight()/2);
                        }
                    }
                }


                break;
        }


        // Runs for every action, including pointer-up and rejected paths, so the view and other
        // frames always match currentMatrix.
        imageView.setImageMatrix(currentMatrix);
        this.callback.applyCrossFrame(index, currentMatrix);

        // When retVal is false, the event goes to the zoom helper a second time and that answer is
        // returned.
        return retVal || zoomHelper.handleTouch(imageView, event);
    }

    /**
     * Returns the live matrix, so any change a caller makes carries into the next touch.
     */
    public Matrix getMatrix() {
        return currentMatrix;
    }

}
