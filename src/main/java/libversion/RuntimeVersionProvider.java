package libversion;

import runtime.RuntimeVersion;

public abstract class RuntimeVersionProvider {
    /** Returns null when the runtime version class is not on the classpath. */
    public static String getRuntimeVersion() {
        try {
            return RuntimeVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
