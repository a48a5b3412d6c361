/*
 * Base Observer that keeps its single upstream Disposable in an AtomicReference, so disposal can
 * race with subscription. onSubscribe accepts only the first Disposable, reporting duplicates
 * through EndConsumerHelper, and runs onStart only when that succeeds. dispose swaps in the
 * DISPOSED marker that isDisposed compares against.
 */
package rx.subscriber;

import io.reactivex.internal.util.EndConsumerHelper;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.disposables.Disposable;

public abstract class AtomicSubscriber<T> implements Observer<T>, Disposable {

    /** The active subscription. */
    final AtomicReference<Disposable> upstream = new AtomicReference<Disposable>();


    @Override
    public final void onSubscribe(Disposable s) {
        if (EndConsumerHelper.setOnce(upstream, s, getClass())) {
            onStart();
        }
    }



    /**
     * Called once the single upstream {@link Disposable} is set via {@link #onSubscribe(Disposable)}.
     */
    protected void onStart() {
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(upstream);
    }

    @Override
    public final boolean isDisposed() {
        return upstream.get() == DisposableHelper.DISPOSED;
    }
}
