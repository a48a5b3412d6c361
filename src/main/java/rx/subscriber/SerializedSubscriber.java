/*
 * Wraps an Observer so that signals from several threads reach it one at a time, and none arrives
 * after a terminal event. The first caller sets emitting and delivers directly. Concurrent callers
 * append NotificationLite records to a queue, which the emitter replays in drainLoop after its own
 * onNext. done is read once without the lock and again inside it, so only one terminal event is
 * accepted.
 */
package rx.subscriber;

import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.internal.util.NotificationLite;

import io.reactivex.Observer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.disposables.Disposable;

public final class SerializedSubscriber implements Observer, Disposable  {
    final Observer downstream;
    final boolean delayError;

    /**
     * Set once in onSubscribe; dispose and isDisposed delegate to it.
     */
    Disposable upstream;

    /**
     * Guarded by this; true while one thread owns delivery to downstream.
     */
    boolean emitting;
    /**
     * Created lazily with segments of 4 entries, and swapped out whole by drainLoop.
     */
    AppendOnlyLinkedArrayList queue;

    /**
     * Volatile so the early return outside the lock sees a terminal event from another thread.
     */
    volatile boolean done;

    public SerializedSubscriber(Observer downstream) {
        this(downstream, false);
    }

    public SerializedSubscriber(Observer downstream, boolean delayError) {
        this.downstream = downstream;
        this.delayError = delayError;
    }


    @Override
    public void onSubscribe(Disposable s) {
        // DisposableHelper.validate rejects a second subscription, so downstream receives this
        // wrapper once and disposes through it.
        if (DisposableHelper.validate(this.upstream, s)) {
            this.upstream = s;
            downstream.onSubscribe(this);
        }
    }



    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            // done is left false here. The completion waits in the queue, and the drain stops once
            // it reaches it.
            if (emitting) {
                AppendOnlyLinkedArrayList localQueue = queue;
                if (queue == null) {
                    localQueue = new AppendOnlyLinkedArrayList(4);
                    queue = localQueue;
                }
                localQueue.add(NotificationLite.complete());
                return;
            }
            done = true;
            emitting = true;
        }

        downstream.onComplete();
    }


    @Override
    public void onNext(Object o) {
        if (done) {
            return;
        }
        // A null item disposes upstream and turns into an error, in line with RxJava 2 forbidding
        // nulls.
        if (o == null) {
            Throwable ex = new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
            upstream.dispose();
            onError(ex);
            return;
        }

        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                AppendOnlyLinkedArrayList localQueue = queue;
                if (queue == null) {
                    localQueue = new AppendOnlyLinkedArrayList(4);
                    queue = localQueue;
                }
                localQueue.add(NotificationLite.next(o));
                return;
            }
            emitting = true;
        }

        downstream.onNext(o);

        // Delivers whatever other threads queued while this onNext was running.
        drainLoop();
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }


    /**
     * Under the lock it takes the whole queue and leaves null in its place, then replays it
     * outside the lock. An empty queue clears emitting and ends the loop.
     */
    void drainLoop() {
        for (;;) {
            AppendOnlyLinkedArrayList localQueue;

            synchronized (this) {
                localQueue = queue;
                if (localQueue == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            // accept returns true on a terminal record; emitting then stays true, so nothing
            // further is delivered.
            if (localQueue.accept(downstream)) {
                return;
            }
        }
    }
    @Override
    public void onError(Throwable t) {
        // A second terminal error cannot go downstream, so it is routed to the global
        // RxJavaPlugins handler.
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        boolean reportError;
        synchronized (this) {
            if (done) {
                reportError = true;
            } else {
                done = true;
                if (emitting) {
                    AppendOnlyLinkedArrayList list = queue;
                    if (queue == null) {
                        list = new AppendOnlyLinkedArrayList(4);
                        queue = list;
                    }
                    Object err = NotificationLite.error(t);
                    // With delayError the error queues after pending items. Otherwise it goes into
                    // the queue's first slot so the drain meets it first.
                    if (delayError) {
                        list.add(err);
                    } else {
                        list.setFirst(err);
                    }
                    return;
                }
                emitting = true;
                reportError = false;
            }
        }
        if (reportError) {
            RxJavaPlugins.onError(t);
            return;
        }
        downstream.onError(t);
    }
}
