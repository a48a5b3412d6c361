/*
 * Draws a page indicator whose whole state lives in a StickerEditor. setCount and setSelection
 * write into the editor's model. Every scroll update is handed to the editor as a new Sticker
 * holding the position and offset. Measuring and drawing are both delegated to the editor. Only
 * the selected index is saved across recreation.
 */
package com.velradex.photo.collage.grid.maker;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import com.velradex.photo.collage.grid.maker.draw.data.PositionSavedState;

import veldeno.StickerEditor;
import stickermodel.Sticker;

/**
 * One dot per page with the selected dot marked; StickerEditor holds the model, measures and
 * draws. The selection is kept in a PositionSavedState.
 */
public class PageIndicatorView extends View {
    private final StickerEditor editor = new StickerEditor();

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The editor receives the context and XML attributes before any count or selection reaches
        // it.
        editor.init(context, attrs);
    }

    public void setCount(int count) {
        editor.getModel().setPageCount(count);
        // requestLayout makes onMeasure ask the editor for a size again after the count changes,
        // and invalidate redraws.
        requestLayout();
        invalidate();
    }

    public void setSelection(int position) {
        editor.getModel().setSelectedIndex(position);
        // An offset of 0 places the mark fully on the selected page.
        setScrollPosition(position, 0f);
    }

    public void setScrollPosition(int position, float offset) {
        // A new Sticker is built and passed on every scroll call.
        editor.addSticker(new Sticker(position, offset));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The editor returns width as first and height as second, both boxed Integers.
        Pair size = editor.locateHandle(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension((Integer) size.first, (Integer) size.second);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        editor.draw(canvas);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        PositionSavedState state = new PositionSavedState(super.onSaveInstanceState());
        state.setIndex(editor.getModel().getSelectedIndex());
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast is unchecked, so the state must be the PositionSavedState built in
        // onSaveInstanceState.
        PositionSavedState saved = (PositionSavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // Going through setSelection restores both the model index and the drawn position.
        setSelection(saved.getIndex());
    }
}
