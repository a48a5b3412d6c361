package libversion;

import kotlin.KotlinVersion;

public abstract class RuntimeVersionProvider {
    /** Returns null when the runtime version class is not on the classpath. */
    public static String getRuntimeVersion() {
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
