package rx.subscriber;

import rx.util.AppendOnlyQueue;
import rx.util.Notifications;

import rx.callback.LoadCallback;
import rx.dispose.ResultHelper;
import rx.plugin.ErrorReporter;
import rx.result.ImageResult;

/**
 * Serializes calls into downstream: whoever holds emitting delivers, and calls arriving meanwhile
 * are queued for that caller to drain. done is read outside the lock as a fast path and checked
 * again inside it.
 */
public final class SerializedSubscriber implements LoadCallback, ImageResult  {
    final LoadCallback downstream;
    final boolean delayError;

    ImageResult upstream;

    boolean emitting;
    AppendOnlyQueue queue;

    volatile boolean done;

    public SerializedSubscriber(LoadCallback downstream) {
        this(downstream, false);
    }

    public SerializedSubscriber(LoadCallback downstream, boolean delayError) {
        this.downstream = downstream;
        this.delayError = delayError;
    }


    @Override
    public void onSubscribe(ImageResult s) {
        // Accepts only the first upstream, and announces this wrapper downstream in its place.
        if (ResultHelper.validate(this.upstream, s)) {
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
            // Another thread is delivering. The completion is queued behind pending items and done
            // stays false, so queued items still go out first.
            if (emitting) {
                AppendOnlyQueue localQueue = queue;
                if (queue == null) {
                    localQueue = new AppendOnlyQueue(4);
                    queue = localQueue;
                }
                localQueue.add(Notifications.complete());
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
        // A null item ends the stream: upstream is disposed and an error is sent.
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
                AppendOnlyQueue localQueue = queue;
                if (queue == null) {
                    localQueue = new AppendOnlyQueue(4);
                    queue = localQueue;
                }
                localQueue.add(Notifications.next(o));
                return;
            }
            emitting = true;
        }

        downstream.onNext(o);

        // Delivers anything queued by other threads while downstream.onNext ran.
        drainLoop();
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }


    void drainLoop() {
        for (;;) {
            AppendOnlyQueue localQueue;

            synchronized (this) {
                localQueue = queue;
                if (localQueue == null) {
                    emitting = false;
                    return;
                }
                // The queue is taken and cleared under the lock, then replayed outside it, so new
                // arrivals go into a fresh queue.
                queue = null;
            }

            // true means a terminal event was delivered, so emitting is left set and later events
            // are dropped.
            if (localQueue.accept(downstream)) {
                return;
            }
        }
    }
    @Override
    public void onError(Throwable t) {
        // Errors after termination cannot reach downstream, so they go to the global reporter.
        if (done) {
            ErrorReporter.report(t);
            return;
        }
        boolean reportError;
        synchronized (this) {
            if (done) {
                reportError = true;
            } else {
                done = true;
                if (emitting) {
                    AppendOnlyQueue list = queue;
                    if (queue == null) {
                        list = new AppendOnlyQueue(4);
                        queue = list;
                    }
                    Object err = Notifications.error(t);
                    if (delayError) {
                        list.add(err);
                    } else {
                        // Without delayError the error jumps ahead of items already queued, so
                        // downstream sees it first.
                        list.setFirst(err);
                    }
                    return;
                }
                emitting = true;
                reportError = false;
            }
        }
        if (reportError) {
            ErrorReporter.report(t);
            return;
        }
        downstream.onError(t);
    }
}
