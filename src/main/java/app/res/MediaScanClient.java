/*
 * Asks the system media scanner to scan one path. The constructor connects, the connected callback
 * starts the scan, and the completion callback disconnects, so each instance serves a single scan.
 */
package app.res;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    private MediaScannerConnection scanner;
    private String path;

    public MediaScanClient(Context context, String path) {
        this.path = path;
        scanner = new MediaScannerConnection(context, this);
        scanner.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // A null MIME type lets the scanner work out the type from the file extension.
        scanner.scanFile(path, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        scanner.disconnect();
    }
}
