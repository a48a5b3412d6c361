package listeners;

/**
 * Hears what became of the exit ad that ExitAdLoader preloads.
 */
public interface ExitAdListener {
    void onAdClosed();

    void onAdFailed();
}
