/*
 * Wraps a provider so its get() runs at most once, using double-checked locking on the volatile
 * instance with a private sentinel marking "not yet computed", so a null result is cached too.
 * After the first call the wrapped provider is dropped so it can be garbage collected.
 */
package app.inject;

import com.google.firebase.inject.Provider;

public class MemoizingProvider implements Provider {
    private static final Object UNINITIALIZED = new Object();
    private volatile Object instance = UNINITIALIZED;
    private volatile Provider provider;

    public MemoizingProvider(Provider provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        Object result = this.instance;
        Object uninitialized = UNINITIALIZED;
        if (result == uninitialized) {
            synchronized (this) {
                result = this.instance;
                if (result == uninitialized) {
                    result = this.provider.get();
                    this.instance = result;
                    this.provider = null;
                }
            }
        }
        return result;
    }
}
