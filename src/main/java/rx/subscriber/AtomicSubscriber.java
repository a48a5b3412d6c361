package rx.subscriber;

import rx.util.UpstreamHelper;

import java.util.concurrent.atomic.AtomicReference;

import rx.callback.LoadCallback;
import rx.dispose.ResultHelper;
import rx.result.ImageResult;

/**
 * Holds one upstream result and disposes it on demand.
 */
public abstract class AtomicSubscriber implements LoadCallback, ImageResult {

    /** The active subscription. */
    final AtomicReference<ImageResult> upstream = new AtomicReference<ImageResult>();


    @Override
    public final void onSubscribe(ImageResult s) {
        // Only the first upstream is kept, so onStart runs at most once.
        if (UpstreamHelper.setOnce(upstream, s, getClass())) {
            onStart();
        }
    }



    /**
     * Called once the single upstream {@link ImageResult} is set via {@link #onSubscribe(ImageResult)}.
     */
    protected void onStart() {
    }

    @Override
    public final void dispose() {
        ResultHelper.dispose(upstream);
    }
}
