/*
 * Wraps a Dialog that the user cannot cancel and that fills the window, anchored at the bottom
 * with a vertical offset of 160. show, dismiss and isShowing each check the dialog's current state
 * first, so a repeated show or dismiss does nothing.
 */
package app.res;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class LoadingDialog {
    private Dialog dialog;

    public LoadingDialog(Context context) {
        dialog = new Dialog(context, StyleIds.loadingDialogTheme);
        dialog.setContentView(LayoutIds2.loadingDialog);
        // Back presses and outside touches do not close it, so callers must call dismiss
        // themselves.
        dialog.setCancelable(false);

        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        final Window window = dialog.getWindow();

        // getWindow may return null, and the size and position changes are then skipped, so the
        // theme's window settings stay.
        if (window != null) {
            // Copying the current attributes first keeps every other window setting, and only
            // size, gravity and y are overridden.
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.y = 160;
            window.setAttributes(layoutParams);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Returns this, so a caller can write new LoadingDialog(context).show() and keep the
     * reference.
     */
    public LoadingDialog show() {
        if (!isShowing()) {
            dialog.show();
        }

        return this;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
