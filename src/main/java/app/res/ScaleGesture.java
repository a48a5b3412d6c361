package app.res;

import android.view.MotionEvent;
import android.view.View;

import com.velradex.photo.collage.grid.maker.Vector2D;

/**
 * Follows a two-finger gesture on a view: the focus between the fingers, the vector from the
 * first finger to the second, and the scale since the gesture began, reported to a ScaleListener.
 */
public class ScaleGesture {

    public static class ScaleListener {
        public boolean onScaleBegin(View view, ScaleGesture detector) {
            return true;
        }

        public boolean onScale(View view, ScaleGesture detector) {
            return false;
        }
    }

    private final ScaleListener listener;
    private final Vector2D vector = new Vector2D();
    private float focusX;
    private float focusY;
    private float startSpacing;
    private boolean inProgress;

    public ScaleGesture(ScaleListener listener) {
        this.listener = listener;
    }

    /**
     * Takes every touch event of the view; always accepts it.
     */
    public boolean handleTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (event.getPointerCount() >= 2) {
            focusX = (event.getX(0) + event.getX(1)) / 2;
            focusY = (event.getY(0) + event.getY(1)) / 2;
            vector.set(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
            if (action == MotionEvent.ACTION_POINTER_DOWN) {
                startSpacing = vector.length();
                inProgress = listener.onScaleBegin(view, this);
            } else if (action == MotionEvent.ACTION_MOVE && inProgress) {
                listener.onScale(view, this);
            }
        }
        if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            inProgress = false;
        }
        return true;
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    public Vector2D getVector() {
        return vector;
    }

    public float getScale() {
        return startSpacing > 0 ? vector.length() / startSpacing : 1.0f;
    }
}
