/*
 * Drives drag, pinch-zoom and rotation of the image in one collage cell through a Matrix, starting
 * from whatever transform the view showed before its first touch. Touches go first to a
 * ScaleGesture helper and, if it accepts them, to a GestureDetector whose double-tap hook notifies
 * a LayoutListener. One finger (mode 1) translates from the matrix saved at touch-down. Two
 * fingers (mode 2) rebuild scale and rotation from the matrix saved when the second finger landed.
 * The two constructors differ only in the double-tap report: one sends the frame count, the other
 * the collage type.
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

public class MatrixTouchListener implements View.OnTouchListener {

    private final ScaleGesture zoomHelper;
    private final CollageFragment callback;
    private final GestureDetector gestureDetector;
    /**
     * This cell's index, passed to the fragment for selection, cross-frame updates and double-tap
     * reports.
     */
    private final int index;
    /**
     * False until the first ACTION_DOWN. At that point the view's own image matrix is adopted and
     * its scale type is switched to MATRIX.
     */
    private boolean scaleTypeSet = false;

    private final Matrix currentMatrix;
    /**
     * Snapshot taken at each gesture start; moves are applied to it rather than added up event by
     * event.
     */
    private final Matrix savedMatrix;

    private float startAngle = 0;

    private PointF startPoint = new PointF();
    private PointF midPoint = new PointF();
    private float startDistance = 1.0f;
    /**
     * Start coordinates of both pointers; only its null check is read, and that check enables
     * rotation.
     */
    private float[] pointerCoords = null;

    /**
     * 0 is idle, 1 is a one-finger drag, 2 is a two-finger scale and rotate.
     */
    private int mode = 0;

    /**
     * The double tap reports the frame count and index through onFrameCountChanged.
     */
    public MatrixTouchListener(AppHelper.FrameCount imageViewCount, int i, final CollageFragment callback, CollageFragment.GestureHandler gestureHandler, final LayoutListener doubleTapListener) {
        zoomHelper = new ScaleGesture(gestureHandler);  //set gesturalhandler
        currentMatrix = new Matrix();
        index = i;
        savedMatrix = new Matrix();
        this.callback = callback;
        // The fragment serves as the detector's OnGestureListener.
        gestureDetector = new GestureDetector(callback);
        gestureDetector.setOnDoubleTapListener( new GestureDetector.OnDoubleTapListener() {
            public boolean onDoubleTapEvent(MotionEvent motionEvent) { return false; }
            public boolean onSingleTapConfirmed(MotionEvent motionEvent) { return true; }
            public boolean onDoubleTap(MotionEvent MotionEvent) {
                doubleTapListener.onFrameCountChanged(imageViewCount, index);

                return false;
            }
        });
    }



    /**
     * Midpoint of pointers 0 and 1, so (0,0) and (200,100) give (100,50).
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Angle of the line from pointer 1 to pointer 0 in degrees, from -180 to 180; (0,10) relative
     * to (0,0) gives 90.
     */
    private float angle(MotionEvent event) {
        return  (float)Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }



    /**
     * Distance between the first two pointers; (0,0) and (6,8) give 10.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }



    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ImageView imageView = (ImageView) view;  //transfer the view to imageview


        boolean retVal = zoomHelper.handleTouch(imageView, event);

        if (retVal) {
            retVal =  gestureDetector.onTouchEvent(event);  //let the detector look for a double tap

        }

        switch (event.getAction() & MotionEvent.ACTION_MASK) {  //check what kind of action the user did
            case MotionEvent.ACTION_DOWN:   //first tap the screen

                // The matrix must be copied before switching to MATRIX. This keeps the transform
                // the previous scale type produced, so the picture does not jump on first touch.
                if (!scaleTypeSet) {
                    Matrix matrix = imageView.getImageMatrix();
                    currentMatrix.set(matrix);
                    imageView.setScaleType(ImageView.ScaleType.MATRIX);
                    scaleTypeSet = true;
                }
                // Selects the cell and snapshots the matrix; the drag offset below is measured
                // from startPoint.
                callback.notifyFrameSelected(index);
                savedMatrix.set(currentMatrix);
                startPoint.set(event.getX(), event.getY());
                mode = 1;
                pointerCoords = null;
                break;

            case MotionEvent.ACTION_POINTER_UP: //second touch then release the screen

                // Any lifted pointer ends the gesture; the remaining finger does not drag until a
                // new ACTION_DOWN.
                mode = 0;
                pointerCoords = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN: //second touch the screen

                startDistance = spacing(event);
                // The snapshot is taken again so the pinch builds on the current drag result.
                savedMatrix.set(currentMatrix);
                midPoint(midPoint, event);
                mode = 2;
                pointerCoords = new float[4];
                pointerCoords[0] = event.getX(0);
                pointerCoords[1] = event.getX(1);
                pointerCoords[2] = event.getY(0);
                pointerCoords[3] = event.getY(1);
                startAngle = angle(event);

                break;
            case MotionEvent.ACTION_MOVE:   //move after
                if(mode == 1) {
                    currentMatrix.set(savedMatrix);
                    currentMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                }
                else if(mode == 2) {
                    // Only an exact two-pointer move is handled; three or more fingers leave the
                    // matrix unchanged.
                    if (event.getPointerCount() == 2) {
                        float newDistance = spacing(event);
                        currentMatrix.set(savedMatrix);


                        // Spans of 10 px or less skip scaling. For example, a start span of 200
                        // and a current span of 100 give a 0.5× scale around the initial midpoint.
                        if(newDistance > 10f) {
                            float scale = newDistance / startDistance;
                            currentMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                        }
                        if (pointerCoords != null) {
                            // Turn since the second finger landed, for example 10° to -20° gives
                            // -30°, pivoting on the view centre.
                            float newAngle = angle(event) - startAngle;
                            currentMatrix.postRotate(newAngle, imageView.getMeasuredWidth()/2, imageView.getMeasuredHeight()/2);
                        }
                    }
                }


                break;
        }

        // Applied after every action, so other frames and the screen follow currentMatrix even on
        // pointer-up.
        imageView.setImageMatrix(currentMatrix);
        this.callback.applyCrossFrame(index,currentMatrix);
        imageView.invalidate();
        // When retVal is false, the event is handed to the zoom helper a second time and its
        // result returned.
        return retVal || zoomHelper.handleTouch(imageView, event);
    }

    /**
     * Same setup as the frame-count constructor, but a double tap reports the collage type through
     * onLayoutModeChanged.
     */
    public MatrixTouchListener(AppHelper.CollageType collageType, int i, final CollageFragment callback, CollageFragment.GestureHandler gestureHandler, final LayoutListener doubleTapListener) {
        zoomHelper = new ScaleGesture(gestureHandler);  //set gesturalhandler
        currentMatrix = new Matrix();
        index = i;
        savedMatrix = new Matrix();
        this.callback = callback;
        gestureDetector = new GestureDetector(callback);
        gestureDetector.setOnDoubleTapListener( new GestureDetector.OnDoubleTapListener() {
            public boolean onDoubleTapEvent(MotionEvent motionEvent) { return false; }
            public boolean onSingleTapConfirmed(MotionEvent motionEvent) { return true; }
            public boolean onDoubleTap(MotionEvent MotionEvent) {
                doubleTapListener.onLayoutModeChanged(collageType, index);

                return false;
            }
        });
    }


}
