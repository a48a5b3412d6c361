/*
 * Provider whose real target arrives later: create() starts it on a placeholder that yields null
 * and a handler that does nothing, and setDelegate installs the target once, then passes it to the
 * handler held until then. get() forwards to whatever delegate is current, so it returns null
 * before setDelegate.
 */
package app.inject;

import com.google.firebase.inject.Deferred.DeferredHandler;
import com.google.firebase.inject.Provider;

class DelegateFactory implements Provider {
    private static final Provider UNINITIALIZED_PROVIDER = () -> getNull();
    private static final DeferredHandler NO_OP_SETTER = provider -> accept(provider);
    private DeferredHandler setter;
    private volatile Provider delegate;

    private DelegateFactory(DeferredHandler setter, Provider delegate) {
        this.setter = setter;
        this.delegate = delegate;
    }

    void setDelegate(Provider newDelegate) {
        // A second call finds a non-placeholder delegate and throws.
        if (this.delegate != UNINITIALIZED_PROVIDER) {
            throw new IllegalStateException("provide() can be called only once.");
        }
        DeferredHandler handler;
        synchronized (this) {
            handler = this.setter;
            this.setter = null;
            this.delegate = newDelegate;
        }
        handler.handle(newDelegate);
    }

    static DelegateFactory create() {
        return new DelegateFactory(NO_OP_SETTER, UNINITIALIZED_PROVIDER);
    }

    private static void accept(Provider provider) {
    }

    private static Object getNull() {
        return null;
    }

    @Override
    public Object get() {
        return this.delegate.get();
    }
}
