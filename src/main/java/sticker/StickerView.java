/*
 * A View that keeps an ordered list of stickers and draws them in list order, so later stickers
 * sit on top. It frames the selected sticker and puts a round delete handle on its first corner.
 * onTouchEvent runs a small state machine (NONE, DRAG, ZOOM, DELETE) across the events of one
 * gesture. Each move or zoom restarts from a matrix saved at the start, so changes never pile up.
 * Tap timing and the last tapped sticker are shared between blank taps and sticker taps. That
 * shared state decides which double-tap callback fires, and the listener hears adds, taps, drags,
 * zooms and deletes.
 */
package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The layer that holds the text stickers over the collage. A touch on a sticker selects it; one
 * finger moves it, two fingers scale and turn it, and the round handle at its first corner
 * deletes it. Touches outside every sticker pass to the views below.
 */
public class StickerView extends View {
    /**
     * In milliseconds: the most time between two taps that still counts as a double tap.
     */
    private static final long DOUBLE_TAP_TIME = 300;
    /**
     * The gesture now under way; set on down and pointer-down, read on move and up.
     */
    private static final int NONE = 0, DRAG = 1, ZOOM = 2, DELETE = 3;

    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);

        void onBlankDoubleTapped();
    }

    private final ArrayList<Sticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 12 dp. At density 2 that is a 24 px circle radius, and onDeleteHandle accepts touches within
     * 36 px.
     */
    private final float handleRadius;
    /**
     * 6 dp. At density 2, a finger that moves 10 px is still a tap, but one that moves 13 px
     * starts a drag.
     */
    private final float touchSlop;
    private Sticker currentSticker;
    private OnStickerOperationListener listener;
    private boolean locked;
    private boolean constrained;
    private int mode = NONE;
    private boolean moved;
    private float downX, downY;
    /**
     * The finger spacing and angle when the second finger landed; a zoom compares against these.
     */
    private float startDistance, startAngle;
    private final PointF midPoint = new PointF();
    /**
     * The selected sticker's matrix when the drag or zoom began.
     */
    private final Matrix startMatrix = new Matrix();
    private long lastTapTime;
    /**
     * Null after a tap on blank space, so a blank double tap needs two blank taps in a row.
     */
    private Sticker lastTapSticker;

    public StickerView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        touchSlop = 6 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.WHITE);
        handlePaint.setColor(Color.RED);
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * When constrained, a moved sticker keeps its centre inside the view.
     */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    /**
     * Adds the sticker in the middle of the view and selects it.
     */
    public void addSticker(Sticker sticker) {
        // Replaces any earlier matrix. With a view 1080 wide and a sticker 400 wide, the sticker's
        // left edge lands at x 340.
        sticker.getMatrix().setTranslate((getWidth() - sticker.getWidth()) / 2.0f, (getHeight() - sticker.getHeight()) / 2.0f);
        stickers.add(sticker);
        currentSticker = sticker;
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
        invalidate();
    }

    public void selectSticker(Sticker sticker) {
        if (stickers.contains(sticker)) {
            currentSticker = sticker;
        }
        invalidate();
    }

    /**
     * Clears the selection, so no sticker shows its frame and handle, and redraws.
     */
    public void refresh() {
        currentSticker = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // List order is drawing order. findSticker walks the list backwards, so a touch hits the
        // sticker drawn on top.
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (currentSticker != null) {
            // The border runs left-top, right-top, right-bottom, left-bottom and back, following
            // the order of getCorners.
            float[] c = currentSticker.getCorners();
            canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
            canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
            canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
            canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
            canvas.drawCircle(c[0], c[1], handleRadius, handlePaint);
        }
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private boolean onDeleteHandle(float x, float y) {
        if (currentSticker == null) {
            return false;
        }
        float[] c = currentSticker.getCorners();
        // Half a radius of extra room makes the small handle easier to hit.
        return Math.hypot(x - c[0], y - c[1]) <= handleRadius * 1.5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false tells Android this view does not handle the gesture, so it goes to the
        // views below.
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                // The handle is checked before the sticker hit test, so it wins even where it
                // overlaps another sticker.
                if (onDeleteHandle(downX, downY)) {
                    mode = DELETE;
                    return true;
                }
                Sticker touched = findSticker(downX, downY);
                if (touched == null) {
                    mode = NONE;
                    long now = System.currentTimeMillis();
                    // Two downs on blank space within 300 ms make a double tap. A sticker tap in
                    // between sets lastTapSticker and breaks the pair.
                    boolean doubleTap = lastTapSticker == null && now - lastTapTime < DOUBLE_TAP_TIME;
                    lastTapTime = now;
                    lastTapSticker = null;
                    if (currentSticker != null) {
                        // A tap on blank space clears the selection.
                        refresh();
                    }
                    if (doubleTap && listener != null) {
                        listener.onBlankDoubleTapped();
                        return true;
                    }
                    // Not taking the down means the rest of this gesture also goes to the views
                    // below.
                    return false;
                }
                mode = DRAG;
                currentSticker = touched;
                // Saved so each move sets the matrix to this plus the total offset from the down
                // point.
                startMatrix.set(touched.getMatrix());
                if (listener != null) {
                    listener.onStickerTouchedDown(touched);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only a second finger starts a zoom; a third finger changes nothing.
                if (currentSticker != null && event.getPointerCount() == 2) {
                    mode = ZOOM;
                    startDistance = distance(event);
                    startAngle = angle(event);
                    midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    startMatrix.set(currentSticker.getMatrix());
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG && currentSticker != null) {
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    // Once past the slop, moved stays true, so small movements after that still
                    // follow the finger.
                    if (moved || Math.hypot(dx, dy) > touchSlop) {
                        moved = true;
                        currentSticker.getMatrix().set(startMatrix);
                        currentSticker.getMatrix().postTranslate(dx, dy);
                        keepInside(currentSticker);
                        invalidate();
                    }
                } else if (mode == ZOOM && currentSticker != null && event.getPointerCount() >= 2 && startDistance > 0) {
                    // If the fingers go from 200 px to 300 px apart, the scale is 1.5. The
                    // rotation is the change in angle of the line between them. Both use the
                    // midpoint taken when the second finger landed.
                    float scale = distance(event) / startDistance;
                    currentSticker.getMatrix().set(startMatrix);
                    currentSticker.getMatrix().postScale(scale, scale, midPoint.x, midPoint.y);
                    currentSticker.getMatrix().postRotate(angle(event) - startAngle, midPoint.x, midPoint.y);
                    moved = true;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                Sticker sticker = currentSticker;
                if (mode == DELETE) {
                    // The sticker is deleted only if the finger lifts while still on the handle;
                    // lifting elsewhere cancels.
                    if (sticker != null && onDeleteHandle(event.getX(), event.getY())) {
                        stickers.remove(sticker);
                        currentSticker = null;
                        invalidate();
                        if (listener != null) {
                            listener.onStickerDeleted(sticker);
                        }
                    }
                } else if (mode == DRAG && sticker != null && listener != null) {
                    // With no movement past the slop, the lift counts as a tap.
                    if (moved) {
                        listener.onStickerDragFinished(sticker);
                    } else {
                        long now = System.currentTimeMillis();
                        // Another tap on the same sticker within 300 ms is a double tap. The time
                        // is updated either way, so a third quick tap reports another double tap.
                        if (sticker == lastTapSticker && now - lastTapTime < DOUBLE_TAP_TIME) {
                            listener.onStickerDoubleTapped(sticker);
                        } else {
                            listener.onStickerClicked(sticker);
                        }
                        lastTapTime = now;
                        lastTapSticker = sticker;
                    }
                } else if (mode == ZOOM && sticker != null && listener != null) {
                    listener.onStickerZoomFinished(sticker);
                }
                // Every gesture ends back in NONE, whatever mode it reached.
                mode = NONE;
                return true;
            default:
                // Other actions, such as a finger lifting during a zoom, are taken without doing
                // anything.
                return true;
        }
    }

    private void keepInside(Sticker sticker) {
        if (!constrained) {
            return;
        }
        float[] centre = {sticker.getWidth() / 2.0f, sticker.getHeight() / 2.0f};
        sticker.getMatrix().mapPoints(centre);
        // Moves the centre back only as far as needed. A centre at x -30 gives dx 30; a centre 20
        // px past the right edge gives dx -20; a centre inside gives 0.
        float dx = Math.max(0, -centre[0]) - Math.max(0, centre[0] - getWidth());
        float dy = Math.max(0, -centre[1]) - Math.max(0, centre[1] - getHeight());
        sticker.getMatrix().postTranslate(dx, dy);
    }

    /**
     * Uses only the first two pointers.
     */
    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        // The direction in degrees from the first pointer to the second; its change between events
        // gives the turn applied in a zoom.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
