package consent;

/**
 * What went wrong while gathering consent.
 */
public class ConsentInfo {
    private final String message;

    public ConsentInfo(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
