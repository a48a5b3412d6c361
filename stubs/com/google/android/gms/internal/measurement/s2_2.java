// Stand-in for the analytics (measurement) SDK's client that app.analytics.EventLogger wraps.
// It sends nothing: events, user properties, screen, consent and ad exposure are kept in memory
// for this process.
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.analytics.EventLogger;

/**
 * Keeps a single client per process whose synchronized methods record events, user properties,
 * conditional properties, default parameters, consent and the current screen in plain collections.
 * p() hands out one EventLogger built over this client, H merges the default parameters into each
 * event, and the exposure time per ad unit adds up from each E call to the next G call.
 */
public class s2_2 {
    private static final int MAX_USER_PROPERTIES = 25;
    private static s2_2 instance;

    private final String appId;
    private final String appInstanceId = UUID.randomUUID().toString();
    private final long sessionStart = SystemClock.elapsedRealtime();
    private final List<Bundle> events = new ArrayList<>();
    private final List<Bundle> conditionalProperties = new ArrayList<>();
    private final Map<String, Object> userProperties = new HashMap<>();
    private final Map<String, Long> exposureStarts = new HashMap<>();
    private final Map<String, Long> exposureTimes = new HashMap<>();
    private final Bundle defaultParams = new Bundle();
    private final Bundle consent = new Bundle();
    private String screenName;
    private String screenClass;
    private String screenId;
    private EventLogger logger;

    private s2_2(String appId) {
        this.appId = appId;
    }

    /** One client per process; the first call's app id stays. */
    public static synchronized s2_2 s(Context context, String appId, String apiKey, String firebaseToken,
                                     Bundle options) {
        if (instance == null) {
            instance = new s2_2(appId);
        }
        return instance;
    }

    public synchronized EventLogger p() {
        if (logger == null) {
            logger = new EventLogger(this);
        }
        return logger;
    }

    public synchronized void E(String adUnitId) {
        exposureStarts.put(adUnitId, SystemClock.elapsedRealtime());
    }

    public synchronized void G(String adUnitId) {
        Long start = exposureStarts.remove(adUnitId);
        if (start != null) {
            Long total = exposureTimes.get(adUnitId);
            exposureTimes.put(adUnitId, (total == null ? 0 : total) + SystemClock.elapsedRealtime() - start);
        }
    }

    public void F(String eventName, String origin, Bundle params) {
        H(eventName, origin, params);
    }

    public synchronized void H(String eventName, String origin, Bundle params) {
        Bundle event = new Bundle(defaultParams);
        if (params != null) {
            event.putAll(params);
        }
        event.putString("name", eventName);
        event.putString("origin", origin);
        events.add(event);
    }

    public long n() {
        return SystemClock.elapsedRealtime() - sessionStart;
    }

    public String u() {
        return appInstanceId;
    }

    public String v() {
        return appId;
    }

    public synchronized String w() {
        return screenName;
    }

    public synchronized String x() {
        return screenClass;
    }

    public synchronized String y() {
        return screenId;
    }

    /** The conditional user properties kept by o(bundle, false); a null argument matches any. */
    public synchronized List z(String origin, String name) {
        List<Bundle> result = new ArrayList<>();
        for (Bundle property : conditionalProperties) {
            if ((origin == null || origin.equals(property.getString("origin")))
                    && (name == null || name.equals(property.getString("name")))) {
                result.add(new Bundle(property));
            }
        }
        return result;
    }

    public int m(String origin) {
        return MAX_USER_PROPERTIES;
    }

    /** The user properties whose name starts with prefix (all when null). */
    public synchronized Map A(String origin, String prefix, boolean includeInternal) {
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Object> property : userProperties.entrySet()) {
            if (prefix == null || property.getKey().startsWith(prefix)) {
                result.put(property.getKey(), property.getValue());
            }
        }
        return result;
    }

    /**
     * Merges the default event parameters into bundle. The merged bundle is returned when asked
     * for, else kept as a conditional user property.
     */
    public synchronized Bundle o(Bundle bundle, boolean returnParams) {
        Bundle params = new Bundle(defaultParams);
        params.putAll(bundle);
        if (returnParams) {
            return params;
        }
        conditionalProperties.add(params);
        return null;
    }

    public synchronized void b(Bundle params) {
        defaultParams.clear();
        if (params != null) {
            defaultParams.putAll(params);
        }
    }

    public synchronized void c(Bundle consentSettings) {
        consent.putAll(consentSettings);
    }

    public synchronized void d(Activity activity, String screenClass, String screenName) {
        this.screenClass = screenClass != null ? screenClass : activity.getClass().getSimpleName();
        this.screenName = screenName;
        this.screenId = String.valueOf(System.identityHashCode(activity));
    }

    public synchronized void e(String origin, String name, Object value, boolean setTimestamp) {
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }
}
