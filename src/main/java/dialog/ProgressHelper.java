package dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The "deleting" progress dialog: a spinner with a title and a message.
 */
public class ProgressHelper extends ProgressDialog {

    public ProgressHelper(Context context) {
        super(context);
    }
}
