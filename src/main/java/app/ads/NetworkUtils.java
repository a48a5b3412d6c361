/*
 * Reports whether the device has an active network, using the connectivity API that matches the
 * platform level. On API 23 and up it reads the transports of the active network. On older devices
 * it falls back to the connected flag of NetworkInfo. The result is a boxed Boolean built from a
 * primitive, so it is never null.
 */
package app.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

//Helper class to check if the device is connected to the internet
public abstract class NetworkUtils {
    public static Boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final int i = Build.VERSION.SDK_INT;
        boolean isConnected = false;
        // getActiveNetwork and NetworkCapabilities exist from API 23, so older devices must take
        // the else branch.
        if (i >= 23) {
            Network network = manager.getActiveNetwork();
            if (network == null) {
                return false;
            }

            NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
            // Only Wi-Fi, cellular or Ethernet transports count; an active network carrying none
            // of these reports false.
            if (capabilities != null
                    && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                isConnected = true;
            }
        } else {
            // Legacy path, where a null NetworkInfo means there is no active network at all.
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                isConnected = true;
            }
        }
        return isConnected;
    }
}
