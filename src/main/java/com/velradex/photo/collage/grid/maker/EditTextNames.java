package com.velradex.photo.collage.grid.maker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * The text input of the text dialogs. It tells its listener when the back key closes the
 * keyboard.
 */
public class EditTextNames extends EditText {

    public interface EditTextListener {
        void onKeyboardStateChanged(boolean keyboardOpen);
    }

    private EditTextListener listener;

    public EditTextNames(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyEvent(EditTextListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && listener != null) {
            listener.onKeyboardStateChanged(false);
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
