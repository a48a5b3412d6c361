/*
 * Dialog that shows a zoomable image from a URI and has a back button that closes it. The activity
 * captured in onAttach is used for the back action and for a toast when no URI was set.
 */
package collage.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class ImagePreviewDialog extends DialogFragment {

    private Uri imageUri;
    private Activity hostActivity;

    /**
     * Any error from the back action is caught and only logged.
     */
    private void onBackClicked(View view) {
        try {
            // hostActivity stays null unless onAttach received an Activity; in that case dismiss() is
            // called instead.
            if (hostActivity != null) {
                hostActivity.onBackPressed();
            } else {
                this.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Dialog without a title.
        dialog.requestWindowFeature(1);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept. With any other context, hostActivity stays null, so
        // the back button calls dismiss() and no toast is shown for a missing image.
        if (context instanceof Activity) {
            this.hostActivity = (Activity) context;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.imagePreviewDialog, container, false);

        try {
            SubsamplingScaleImageView imageView = view.findViewById(ViewIds.previewImage);
            // setImageUri must be called before the view is created; a later call does not change
            // the image shown.
            if (imageUri != null) {
                imageView.setImage(ImageSource.uri(this.imageUri));
            } else if (hostActivity != null) {
                Toast.makeText(this.hostActivity, this.hostActivity.getString(StringIds.imageUnavailable), Toast.LENGTH_SHORT).show();
            }

            // The listener is attached even when no image was loaded, so the dialog can still be
            // closed.
            view.findViewById(ViewIds.backButton).setOnClickListener(clicked -> {
                this.onBackClicked(clicked);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    public void setImageUri(Uri uri) {
        this.imageUri = uri;
    }
}
