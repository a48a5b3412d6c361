/*
 * Routes each event to the handlers subscribed to its exact type, each running on the executor it
 * subscribed with. Until drainPending() runs, publish() only queues events; drainPending() then
 * takes and nulls the queue under the lock and republishes the queued events in arrival order,
 * after which publish() dispatches at once. Subscriptions map each event class to a concurrent map
 * of handler to executor.
 */
package app.inject;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import com.google.firebase.components.Preconditions;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

class EventBus implements Subscriber, Publisher {


    /**
     * Subscribing the same handler to the same class again replaces its executor rather than
     * adding a second entry.
     */
    private final Map subscribers = new HashMap();
    private final Executor callbackExecutor;
    // Events published before drainPending() runs are held here; null afterwards.
    private Queue pendingEvents = new ArrayDeque();

    EventBus(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }

    private static void invokeListener(Map.Entry entry, Event event) {
        ((EventHandler) entry.getKey()).handle(event);
    }

    /**
     * Returns the inner map's live entry set; the lock covers only the lookup, and iterating a
     * ConcurrentHashMap while others subscribe or unsubscribe does not throw. An event type with
     * no subscribers gives an empty set.
     */
    private synchronized Set findSubscribers(Event event) {
        Map handlers = (Map) this.subscribers.get(event.getType());
        return handlers == null ? Collections.emptySet() : handlers.entrySet();
    }

    @Override
    public synchronized void subscribe(Class cls, Executor executor, EventHandler eventListener) {
        Preconditions.checkNotNull(cls);
        Preconditions.checkNotNull(eventListener);
        Preconditions.checkNotNull(executor);
        if (!this.subscribers.containsKey(cls)) {
            this.subscribers.put(cls, new ConcurrentHashMap());
        }
        ((ConcurrentHashMap) this.subscribers.get(cls)).put(eventListener, executor);
    }

    /**
     * Handlers subscribed through this overload run on the executor given to the constructor.
     */
    @Override
    public void subscribe(Class cls, EventHandler eventListener) {
        subscribe(cls, this.callbackExecutor, eventListener);
    }

    @Override
    public synchronized void unsubscribe(Class cls, EventHandler eventListener) {
        Preconditions.checkNotNull(cls);
        Preconditions.checkNotNull(eventListener);
        Map handlers = (Map) this.subscribers.get(cls);
        if (handlers != null) {
            handlers.remove(eventListener);
        }
    }

    void drainPending() {
        Collection pending;
        synchronized (this) {
            pending = this.pendingEvents;
            if (pending != null) {
                // Nulling the queue makes any later drainPending() call a no-op and switches
                // publish() to direct dispatch.
                this.pendingEvents = null;
            } else {
                pending = null;
            }
        }
        if (pending != null) {
            for (Object event : pending) {
                publish((Event) event);
            }
        }
    }

    public void publish(Event event) {
        Preconditions.checkNotNull(event);
        synchronized (this) {
            Queue<Event> queue = this.pendingEvents;
            if (queue != null) {
                queue.add(event);
                return;
            }
        }
        // Each matching entry is wrapped and handed to its own executor; the lock is not held
        // during dispatch.
        for (Map.Entry entry : (Set<Map.Entry>) findSubscribers(event)) {
            ((Executor) entry.getValue()).execute(new DispatchRunnable(entry, event));
        }
    }

    /**
     * Calls the entry's handler directly on the caller's thread, bypassing its executor.
     */
    public static void notifyEntry(Map.Entry entry, Event event) {
        invokeListener(entry, event);
    }
}
