/*
 * Collects a confirm dialog's title, message, button labels and button actions through setters
 * that each return this so calls can be chained, then builds and shows a platform AlertDialog from
 * them in show(). The values stay after a show, so one instance can open the same dialog again.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The confirm dialog: a title, a message and two buttons; a button runs its listener and closes
 * the dialog. Each show() opens it again with the values set so far.
 */
public class FrameLayoutData {
    private final Context context;
    private String title;
    private String message;
    private String positiveButtonText;
    private String negativeButtonText;
    private Runnable positiveListener;
    private Runnable negativeListener;

    public FrameLayoutData(Context context) {
        this.context = context;
    }

    public FrameLayoutData setTitle(String title) {
        this.title = title;
        return this;
    }

    public FrameLayoutData setMessage(String message) {
        this.message = message;
        return this;
    }

    public FrameLayoutData setPositiveButtonText(String text) {
        this.positiveButtonText = text;
        return this;
    }

    public FrameLayoutData setNegativeButtonText(String text) {
        this.negativeButtonText = text;
        return this;
    }

    public FrameLayoutData setPositiveListener(Runnable listener) {
        this.positiveListener = listener;
        return this;
    }

    public FrameLayoutData setNegativeListener(Runnable listener) {
        this.negativeListener = listener;
        return this;
    }

    public void show() {
        // A new AlertDialog is built on every call, and each button's click handler runs its
        // Runnable; the AlertDialog closes itself after either button is tapped.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonText, (d, which) -> positiveListener.run())
                .setNegativeButton(negativeButtonText, (d, which) -> negativeListener.run())
                .show();
    }
}
