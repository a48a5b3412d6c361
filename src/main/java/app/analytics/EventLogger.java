/*
 * Wraps one measurement object and forwards each call to one of its methods, passing the arguments
 * through and returning its results unchanged. An instance comes from the static factory or is
 * built around an existing measurement object. After that, every method reads the same final
 * field, so the wrapper holds no state of its own.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.s2_2;

import java.util.List;
import java.util.Map;

public class EventLogger {

    /**
     * Set once in the constructor and never replaced, so every forwarded call reaches the same
     * object.
     */
    private final s2_2 measurement;

    /**
     * Passes all five arguments to the static s method and returns whatever p produces from that
     * result, so no constructor call happens here.
     */
    public static EventLogger create(Context context, String appId, String apiKey, String firebaseToken,
                                     Bundle options) {
        return s2_2.s(context, appId, apiKey, firebaseToken, options).p();
    }

    public EventLogger(s2_2 measurement) {
        this.measurement = measurement;
    }

    public void beginAdUnitExposure(String adUnitId) {
        measurement.E(adUnitId);
    }

    public void logEventWithParams(String eventName, String bin, Bundle params) {
        measurement.F(eventName, bin, params);
    }

    public void endAdUnitExposure(String adUnitId) {
        measurement.G(adUnitId);
    }

    public long getSessionDuration() {
        return measurement.n();
    }

    public String getAppInstanceId() {
        return measurement.u();
    }

    public String getGmpAppId() {
        return measurement.v();
    }

    public List getConditionalUserProperties(String origin, String eventName) {
        return measurement.z(origin, eventName);
    }

    public String getCurrentScreenName() {
        return measurement.w();
    }

    public String getCurrentScreenClass() {
        return measurement.x();
    }

    public String getCurrentScreenId() {
        return measurement.y();
    }

    public int getMaxUserProperties(String url) {
        return measurement.m(url);
    }

    public Map getUserProperties(String email, String eventName, boolean back) {
        return measurement.A(email, eventName, back);
    }

    public void logEvent(String eventName, String orgin, Bundle bundle) {
        measurement.H(eventName, orgin, bundle);
    }

    /**
     * Forwards to the same o method as getEventParams but with false as the flag, and drops the
     * returned Bundle.
     */
    public void setConditionalUserProperty(Bundle bundle) {
      measurement.o(bundle, false);
    }

    public Bundle getEventParams(Bundle bundle) {
        return measurement.o(bundle, true);
    }

    public void setDefaultEventParameters(Bundle bundle) {
        measurement.b(bundle);
    }

    public void setConsent(Bundle bundle) {
        measurement.c(bundle);
    }

    public void setCurrentScreen(Activity activity, String screenClass, String screenName) {
        measurement.d(activity, screenClass, screenName);
    }

    /**
     * Always passes true as the final argument.
     */
    public void setUserProperty(String scheme, String property, Object value) {
        measurement.e(scheme, property, value, true);
    }
}
