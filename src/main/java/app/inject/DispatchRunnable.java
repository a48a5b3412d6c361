package app.inject;

import java.util.Map;

import com.google.firebase.events.Event;

/**
 * Delivers one event to one handler; the entry holds the handler and its executor.
 */
class DispatchRunnable implements Runnable {
    private final Map.Entry entry;
    private final Event event;

    DispatchRunnable(Map.Entry entry, Event event) {
        this.entry = entry;
        this.event = event;
    }

    @Override
    public void run() {
        EventBus.notifyEntry(entry, event);
    }
}
