package consent;

/**
 * Marks the DebugConsentSettings constructor as the builder's.
 */
public final class BuilderToken {
    private BuilderToken() {
    }
}
