/*
 * Shows a bitmap that the user can edit by touch: a copy of the bitmap is drawn through a Matrix
 * that maps bitmap pixels to view coordinates. onDraw works out the four mapped corners each
 * frame. It centres a handle rect on each corner and, in edit mode, draws an outline and two
 * icons. onTouchEvent hit-tests those rects to choose tap, rotate, pinch-scale or drag, and
 * applies post-operations to the matrix around a shared pivot. setBitmap resets the matrix,
 * derives the scale limits and places the bitmap, and every later gesture builds on that
 * placement.
 */
package stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.MotionEventCompat;

import app.res.MenuIds;
import app.res.ResIds;

public class StickerImageView extends AppCompatImageView {
    /**
     * Every gesture is added with postScale, postRotate or postTranslate, so each change acts on
     * the image as it already appears on screen.
     */
    private Matrix matrix;
    private Bitmap bitmap, deleteBitmap, rotateBitmap;
    private Paint borderPaint;
    /**
     * Pivot for pinch scaling and rotate-handle changes; updateCenter sets it when one of those
     * gestures starts.
     */
    private PointF center = new PointF();
    /**
     * In ACTION_MOVE the checks run in the order scaling, then rotating, then dragging, so a pinch
     * takes priority; ACTION_POINTER_DOWN clears dragging and rotating, and ACTION_UP or
     * ACTION_CANCEL clears all three.
     */
    private boolean inEdit = true, rotating = false, scaling = false, dragging;
    /**
     * startAngle is the last touch angle measured from the matrix's translation point, and
     * startLength is the last touch distance from center, used as the divisor for rotate-handle
     * scaling.
     */
    private float startAngle, startLength;
    private float startSpan, lastX, lastY;
    /**
     * Default limits that stay in use only until computeScale replaces them from the bitmap's
     * size.
     */
    private float minScale = 0.5f;
    private float maxScale = 1.2f;
    private int deleteIconWidth, deleteIconHeight, rotateIconWidth, rotateIconHeight;
    private int scaleIconWidth, scaleIconHeight, flipIconWidth, flipIconHeight;
    /**
     * Read once in initPaint; setBitmap uses it as the reference for both the horizontal and the
     * vertical start position.
     */
    private int screenWidth;
    private StickerOperationListener listener;
    /**
     * Half the bitmap's diagonal in bitmap pixels; the rotate gesture divides touch distance by it
     * to test the scale limits.
     */
    private double diagonalLength;
    /**
     * onDraw fills these in place each frame: deleteRect sits on the top-left corner, flipRect on
     * the top-right, rotateRect on the bottom-right and scaleRect on the bottom-left.
     */
    private Rect deleteRect, rotateRect, scaleRect, flipRect;
    /**
     * Unscaled bitmap width captured in setBitmap, used in ACTION_MOVE to estimate the current
     * scale.
     */
    private float baseWidth = 0f;

    public interface StickerOperationListener {
        void onTapped();
        void onChanged(StickerImageView sticker);
    }

    public StickerImageView(Context context) {
        super(context);
        matrix = new Matrix();
        initPaint();
    }

    /**
     * Fallback used by setBitmap after the ARGB_8888 copy runs out of memory: RGB_565 is tried
     * first and ARGB_4444 only if that also fails; any other exception leaves the result null.
     */
    private Bitmap copyBitmap(Bitmap original) {
        Bitmap copy = null;
        try {
            copy = original.copy(Bitmap.Config.RGB_565, true);
        } catch (OutOfMemoryError e) {
            copy = original.copy(Bitmap.Config.ARGB_4444, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return copy;
    }

    /**
     * The handle rects are allocated once so onDraw can overwrite them without allocating, and the
     * border is a 5px anti-aliased stroke.
     */
    private void initPaint() {
        deleteRect = new Rect();
        rotateRect = new Rect();
        scaleRect = new Rect();
        flipRect = new Rect();

        borderPaint = new Paint();
        borderPaint.setColor(getResources().getColor(ResIds.borderColor));
        borderPaint.setAntiAlias(true);
        borderPaint.setDither(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(5);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
    }

    /**
     * Bases the limits on the bitmap's longer side, with a square bitmap taking the width branch:
     * minScale brings that side down to one eighth of the screen width, and maxScale brings it up
     * to the full width. It then decodes the handle icons and records their sizes.
     */
    private void computeScale() {
        try {
            if (bitmap == null) return;
            if (bitmap.getWidth() >= bitmap.getHeight()) {
                // screenWidth / 8 is integer division before the float store. Example with
                // screenWidth 1080: limit 135; a 540px-wide bitmap gives minScale 0.25 and
                // maxScale 2; a 100px one gives minScale 1 and maxScale 10.8; a 2000px one gives
                // minScale 0.0675 and maxScale 1.
                float limit = screenWidth / 8;
                if (bitmap.getWidth() < limit) {
                    minScale = 1f;
                } else {
                    minScale = (limit * 1f) / bitmap.getWidth();
                }

                int width = bitmap.getWidth();
                int screen = screenWidth;
                if (width > screen) {
                    maxScale = 1f;
                } else {
                    maxScale = (screen * 1f) / bitmap.getWidth();
                }
            } else {
                float limit = screenWidth / 8;
                if (bitmap.getHeight() < limit) {
                    minScale = 1;
                } else {
                    minScale = (limit * 1f) / bitmap.getHeight();
                }

                int height = bitmap.getHeight();
                int screen = screenWidth;
                if (height > screen) {
                    maxScale = 1f;
                } else {
                    maxScale = (screen * 1f) / bitmap.getHeight();
                }
            }

            // The icons are decoded again on each call, and each setBitmap calls this; if decoding
            // fails, a bitmap kept from an earlier call stays in use.
            try {
                deleteBitmap = BitmapFactory.decodeResource(getResources(), MenuIds.deleteIcon);
                rotateBitmap = BitmapFactory.decodeResource(getResources(), MenuIds.rotateIcon);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (deleteBitmap != null) {
                deleteIconWidth = (int) (deleteBitmap.getWidth() * 1F);
                deleteIconHeight = (int) (deleteBitmap.getHeight() * 1F);
            }
            if (rotateBitmap != null) {
                rotateIconWidth = (int) (rotateBitmap.getWidth() * 1F);
                rotateIconHeight = (int) (rotateBitmap.getHeight() * 1F);
            }
            // The scale and flip handle sizes are taken from the delete icon, so three of the four
            // handle rects share its size.
            if (deleteBitmap != null) {
                scaleIconWidth = (int) (deleteBitmap.getWidth() * 1F);
                scaleIconHeight = (int) (deleteBitmap.getHeight() * 1F);
            }
            if (deleteBitmap != null) {
                flipIconWidth = (int) (deleteBitmap.getWidth() * 1F);
                flipIconHeight = (int) (deleteBitmap.getHeight() * 1F);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            // Matrix values come in the order scaleX, skewX, transX, skewY, scaleY, transY, and
            // each corner is the affine image of (0,0), (w,0), (0,h) or (w,h), with the
            // perspective row ignored. Example: scale 0.5, translation (100,200) and a 400x300
            // bitmap give top-right (300,200) and bottom-right (300,350).
            float[] f = new float[9];
            matrix.getValues(f);

            float xTopLeft = f[0]*0 + f[1]*0 + f[2];
            float yTopLeft = f[3]*0 + f[4]*0 + f[5];

            float xTopRight = f[0]*bitmap.getWidth() + f[1]*0 + f[2];
            float yTopRight = f[3]*bitmap.getWidth() + f[4]*0 + f[5];

            float xBottomLeft = f[0]*0 + f[1]*bitmap.getHeight() + f[2];
            float yBottomLeft = f[3]*0 + f[4]*bitmap.getHeight() + f[5];

            float xBottomRight = f[0]*bitmap.getWidth() + f[1]*bitmap.getHeight() + f[2];
            float yBottomRight = f[3]*bitmap.getWidth() + f[4]*bitmap.getHeight() + f[5];

            canvas.save();
            if (bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, matrix, null);
            }

            // Each rect spans half an icon size either side of its corner, and the int icon sizes
            // are halved with integer division: a 45px icon gives ±22, so the rect is 44px wide.
            flipRect.left = (int) (xTopRight - deleteIconWidth / 2);
            flipRect.right = (int) (xTopRight + deleteIconWidth / 2);
            flipRect.top = (int) (yTopRight - deleteIconHeight / 2);
            flipRect.bottom = (int) (yTopRight + deleteIconHeight / 2);

            rotateRect.left = (int) (xBottomRight - rotateIconWidth / 2);
            rotateRect.right = (int) (xBottomRight + rotateIconWidth / 2);
            rotateRect.top = (int) (yBottomRight - rotateIconHeight / 2);
            rotateRect.bottom = (int) (yBottomRight + rotateIconHeight / 2);

            deleteRect.left = (int) (xTopLeft - scaleIconWidth / 2);
            deleteRect.right = (int) (xTopLeft + scaleIconWidth / 2);
            deleteRect.top = (int) (yTopLeft - scaleIconHeight / 2);
            deleteRect.bottom = (int) (yTopLeft + scaleIconHeight / 2);

            scaleRect.left = (int) (xBottomLeft - flipIconWidth / 2);
            scaleRect.right = (int) (xBottomLeft + flipIconWidth / 2);
            scaleRect.top = (int) (yBottomLeft - flipIconHeight / 2);
            scaleRect.bottom = (int) (yBottomLeft + flipIconHeight / 2);

            // The rects above are computed even when inEdit is false, so the handles stay live for
            // touch while hidden.
            if (inEdit) {
                canvas.drawLine(xTopLeft, yTopLeft, xTopRight, yTopRight, borderPaint);
                canvas.drawLine(xTopRight, yTopRight, xBottomRight, yBottomRight, borderPaint);
                canvas.drawLine(xBottomLeft, yBottomLeft, xBottomRight, yBottomRight, borderPaint);
                canvas.drawLine(xBottomLeft, yBottomLeft, xTopLeft, yTopLeft, borderPaint);
                // Only the delete and rotate icons are drawn, so scaleRect and flipRect work only
                // as invisible touch areas.
                if (deleteBitmap != null && !deleteBitmap.isRecycled()) {
                    canvas.drawBitmap(deleteBitmap, null, deleteRect, null);
                }
                if (rotateBitmap != null && !rotateBitmap.isRecycled()) {
                    canvas.drawBitmap(rotateBitmap, null, rotateRect, null);
                }
            }

            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stays true except when a first touch misses the image and every handle; returning false
        // there leaves the rest of that gesture to other views.
        boolean handled = true;
        int action = MotionEventCompat.getActionMasked(event);
        try {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // The order of these checks decides overlaps: the top-left area wins over the
                    // enlarged rotate zone, which wins over the bottom-left and top-right areas,
                    // which win over the image body.
                    if (isInRect(event, deleteRect)) {
                        if (listener != null) listener.onTapped();
                    } else if (isInRotateZone(event)) {
                        // The starting angle and distance are saved so that ACTION_MOVE can rotate
                        // and scale by the change since the previous event.
                        rotating = true;
                        startAngle = angleOf(event);
                        updateCenter(event);
                        startLength = distanceFromCenter(event);

                        if (listener != null) listener.onChanged(this);
                    } else if (isInRect(event, scaleRect)) {
                        if (listener != null) listener.onChanged(this);
                        invalidate();
                    } else if (isInRect(event, flipRect)) {
                        if (listener != null) listener.onChanged(this);
                        invalidate();
                    } else if (isInsideImage(event)) {
                        dragging = true;
                        lastX = event.getX(0);
                        lastY = event.getY(0);
                        // Removing the view and adding it again puts it last among the parent's
                        // children, so it draws above its siblings. If the parent is not a
                        // RelativeLayout, the ClassCastException goes to the outer catch after
                        // dragging is already set.
                        RelativeLayout parent = (RelativeLayout) getParent();
                        try {
                            parent.removeView(StickerImageView.this);
                            parent.addView(StickerImageView.this);
                            if (listener != null) listener.onChanged(this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        handled = false;
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A pinch starts only when the two pointers are more than 20px apart, and
                    // starting one ends any drag or rotate in progress.
                    if (spanOf(event) > 20f) {
                        startSpan = spanOf(event);
                        scaling = true;
                        updateCenter(event);
                    } else {
                        scaling = false;
                    }
                    dragging = false;
                    rotating = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    try {
                        if (scaling) {
                            float span = spanOf(event);
                            float factor = 1;
                            if (span != 0 && !(span < 20f)) {
                                // Damped factor: only 9% of the relative change in span applies.
                                // startSpan keeps its pinch-start value, so the same factor is
                                // applied again on every move while the fingers hold still.
                                // Example: startSpan 200 and span 300 give (1.5 - 1) * 0.09 + 1 =
                                // 1.045.
                                factor = (span / startSpan - 1) * 0.09f + 1;
                            }
                            // Estimates the current scale as the distance between the centres of
                            // the bottom handle rects divided by the unscaled width. Example: a
                            // 600px distance with baseWidth 400 and factor 1.045 gives 1.5675.
                            float scale = ((float) Math.hypot(scaleRect.centerX() - rotateRect.centerX(),
                                    scaleRect.centerY() - rotateRect.centerY()) * factor) / baseWidth;
                            // At a limit, the factor is forced to 1 only for the direction that
                            // would pass it, so scaling back the other way still works.
                            if ((scale <= minScale && factor < 1f) || (scale >= maxScale && factor > 1f)) {
                                factor = 1f;
                            } else {
                                startLength = distanceFromCenter(event);
                            }
                            matrix.postScale(factor, factor, center.x, center.y);
                            invalidate();
                        } else if (rotating) {
                            // The rotation is twice the change in the touch angle, measured from
                            // the mapped top-left corner and applied around center; a change from
                            // 30° to 35° rotates the image by 10°.
                            matrix.postRotate((angleOf(event) - startAngle) * 2F, center.x, center.y);
                            startAngle = angleOf(event);
                            // Moving the handle away from center grows the image by the ratio of
                            // distances. The limits compare distance / diagonalLength with the
                            // scale bounds: with diagonalLength 250 and distance 100, 0.4 is below
                            // a minScale of 0.5, so further shrinking is blocked, and the gesture
                            // ends if the finger is outside the rotate zone.
                            float factor = (distanceFromCenter(event) / startLength);
                            if (distanceFromCenter(event) / diagonalLength <= minScale && factor < 1f) {
                                factor = 1f;
                                if (!isInRotateZone(event)) rotating = false;
                            } else if (distanceFromCenter(event) / diagonalLength >= maxScale && factor > 1f) {
                                factor = 1f;
                                if (!isInRotateZone(event)) rotating = false;
                            } else {
                                startLength = distanceFromCenter(event);
                            }
                            matrix.postScale(factor, factor, center.x, center.y);
                            invalidate();
                        } else if (dragging) {
                            float x = event.getX(0);
                            float y = event.getY(0);
                            // A drag moves the image by the first pointer's change since the last
                            // event.
                            matrix.postTranslate(x - lastX, y - lastY);
                            lastX = x;
                            lastY = y;
                            invalidate();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    rotating = false;
                    dragging = false;
                    scaling = false;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return handled;
    }

    /**
     * A null bitmap is ignored. Otherwise the matrix is reset, the bitmap is copied as a mutable
     * ARGB_8888 bitmap (copyBitmap is the fallback on memory failure), the limits are derived, and
     * the initial scale and position are set.
     */
    public void setBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                matrix.reset();
                try {
                    this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                } catch (OutOfMemoryError e) {
                    System.gc();
                    this.bitmap = copyBitmap(bitmap);
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Both helpers read this.bitmap, so they must follow the copy above, and the
                // postScale below needs the minScale and maxScale values that computeScale
                // produces.
                computeDiagonal();
                computeScale();

                int initialDrawWidth = this.bitmap.getWidth();
                int initialDrawHeight = this.bitmap.getHeight();
                baseWidth = initialDrawWidth;

                // The start scale is the midpoint of the limits, pivoting on the bitmap centre:
                // limits 0.25 and 2 give 1.125.
                matrix.postScale((minScale + maxScale) / 2f, (minScale + maxScale) / 2f, initialDrawWidth / 2, initialDrawHeight / 2);

                // Both offsets are taken from screenWidth, and the scale pivot keeps the bitmap
                // centre fixed, so the centre ends at (screenWidth/2, screenWidth/2) whatever the
                // scale.
                int startPosX = screenWidth / 2 - initialDrawWidth / 2;
                int startPosY = screenWidth / 2 - initialDrawHeight / 2;

                matrix.postTranslate(startPosX, startPosY);
                invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The superclass is not called; the decoded bitmap goes through setBitmap. If the full-size
     * decode runs out of memory, decoding is retried from a sample size of 2.
     */
    @Override
    public void setImageResource(int resId) {
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
            setBitmap(bitmap);
        } catch (OutOfMemoryError e) {
            Bitmap bitmap = decodeSampled(1, resId);
            setBitmap(bitmap);
            e.printStackTrace();
        }
    }

    /**
     * Recursive retry: attempts 1, 2 and 3 use inSampleSize 2, 4 and 8, each step halving the size
     * again. After attempt 3 the result is null, which setBitmap ignores.
     */
    public Bitmap decodeSampled(int attempt, int resId) {
        if (attempt > 3) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            int scaleFactor = (int) Math.pow(2, attempt);
            options.inSampleSize = scaleFactor;
            bitmap = BitmapFactory.decodeResource(getResources(), resId, options);
        } catch (OutOfMemoryError e) {
            attempt++;
            bitmap = decodeSampled(attempt, resId);
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * The corners are mapped as in onDraw and listed in the order TL, TR, BR, BL, so consecutive
     * entries share an edge for isPointInQuad.
     */
    private boolean isInsideImage(MotionEvent event) {
        float[] f = new float[9];
        matrix.getValues(f);

        float xTopLeft = f[0]*0 + f[1]*0 + f[2];
        float yTopLeft = f[3]*0 + f[4]*0 + f[5];

        float xTopRight = f[0]*bitmap.getWidth() + f[1]*0 + f[2];
        float yTopRight = f[3]*bitmap.getWidth() + f[4]*0 + f[5];

        float xBottomLeft = f[0]*0 + f[1]*bitmap.getHeight() + f[2];
        float yBottomLeft = f[3]*0 + f[4]*bitmap.getHeight() + f[5];

        float xBottomRight = f[0]*bitmap.getWidth() + f[1]*bitmap.getHeight() + f[2];
        float yBottomRight = f[3]*bitmap.getWidth() + f[4]*bitmap.getHeight() + f[5];

        float[] xPos = {xTopLeft, xTopRight, xBottomRight, xBottomLeft};
        float[] yPos = {yTopLeft, yTopRight, yBottomRight, yBottomLeft};

        return isPointInQuad(xPos, yPos, event.getX(0), event.getY(0));
    }

    private boolean isInRect(MotionEvent event, Rect rect) {
        int left = rect.left, right = rect.right, top = rect.top, bottom = rect.bottom;
        return event.getX(0) >= left && event.getX(0) <= right && event.getY(0) >= top && event.getY(0) <= bottom;
    }

    /**
     * Same test as isInRect, but rotateRect is grown by 20px on each side, which makes the rotate
     * handle easier to hit than its icon.
     */
    private boolean isInRotateZone(MotionEvent event) {
        int left = rotateRect.left - 20, top = rotateRect.top - 20, right = rotateRect.right + 20, bottom = rotateRect.bottom + 20;
        return event.getX(0) >= left && event.getX(0) <= right && event.getY(0) >= top && event.getY(0) <= bottom;
    }

    /**
     * The pivot is the midpoint between the mapped top-left corner and the first pointer, not the
     * image centre: corner (100,200) and touch (500,600) give (300,400).
     */
    private void updateCenter(MotionEvent event) {
        float[] f = new float[9];
        matrix.getValues(f);

        float x1 = f[0]*0 + f[1]*0 + f[2];
        float y1 = f[3]*0 + f[4]*0 + f[5];

        float x2 = x1 + event.getX(0);
        float y2 = y1 + event.getY(0);

        center.set(x2 / 2, y2 / 2);
    }

    /**
     * Returns 0 unless exactly two pointers are down, so with three or more a pinch never starts
     * and ACTION_MOVE keeps the factor at 1.
     */
    private float spanOf(MotionEvent event) {
        if (event.getPointerCount() == 2) {
            float dx = event.getX(0) - event.getX(1);
            float dy = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(dx * dx + dy * dy);
        }
        return 0;
    }

    private float distanceFromCenter(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - center.x, event.getY(0) - center.y);
    }

    /**
     * Angle in degrees between -180 and 180, measured from the matrix translation point to the
     * first pointer.
     */
    private float angleOf(MotionEvent p) {
        float[] f = new float[9];
        matrix.getValues(f);
        float px = f[0]*0 + f[1]*0 + f[2];
        float py = f[3]*0 + f[4]*0 + f[5];

        return (float) Math.toDegrees(Math.atan2(p.getY(0) - py, p.getX(0) - px));
    }

    // The point lies inside when the four triangles it forms with the edges add up to the quad's area.
    private boolean isPointInQuad(float[] xPos, float[] yPos, float x, float y) {
        // The side lengths AB, BC, CD and DA, and the distances PA to PD from the point to each
        // corner, feed Heron's formula for the four triangles.
        double AB = Math.hypot(xPos[0] - xPos[1], yPos[0] - yPos[1]);
        double BC = Math.hypot(xPos[1] - xPos[2], yPos[1] - yPos[2]);
        double CD = Math.hypot(xPos[3] - xPos[2], yPos[3] - yPos[2]);
        double DA = Math.hypot(xPos[0] - xPos[3], yPos[0] - yPos[3]);

        double PA = Math.hypot(x - xPos[0], y - yPos[0]);
        double PB = Math.hypot(x - xPos[1], y - yPos[1]);
        double PC = Math.hypot(x - xPos[2], y - yPos[2]);
        double PD = Math.hypot(x - xPos[3], y - yPos[3]);

        // These are the semi-perimeters that Heron's formula needs. The sum is compared with
        // AB*BC, which equals the quad's area when the quad is a rectangle, as it is under scale,
        // rotate and translate alone; the tolerance is 0.5 square pixels.
        double P1 = (AB + PA + PB) / 2;
        double P2 = (BC + PB + PC) / 2;
        double P3 = (CD + PC + PD) / 2;
        double P4 = (DA + PD + PA) / 2;

        return Math.abs(AB * BC - (Math.sqrt(P1 * (P1 - AB) * (P1 - PA) * (P1 - PB)) +
                Math.sqrt(P2 * (P2 - BC) * (P2 - PB) * (P2 - PC)) +
                Math.sqrt(P3 * (P3 - CD) * (P3 - PC) * (P3 - PD)) +
                Math.sqrt(P4 * (P4 - DA) * (P4 - PD) * (P4 - PA)))) < 0.5;
    }

    /**
     * Half the diagonal in bitmap pixels: a 300x400 bitmap gives 250.
     */
    private void computeDiagonal() {
        try {
            diagonalLength = Math.hypot(bitmap.getWidth(), bitmap.getHeight()) / 2;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This changes only whether the outline and icons are drawn, and it redraws at once; the
     * handle touch areas stay active either way.
     */
    public void setInEdit(boolean edit) {
        this.inEdit = edit;
        invalidate();
    }


    /**
     * Holds a single listener that replaces any earlier one; null is accepted because every call
     * site checks for it.
     */
    public void setOperationListener(StickerOperationListener op) {
        this.listener = op;
    }
}
