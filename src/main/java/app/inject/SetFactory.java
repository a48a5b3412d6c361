/*
 * Builds a set of values from a set of providers, lazily: before the first get(), addProvider only
 * collects providers; the first get() creates the value set and calls every collected provider,
 * and afterwards addProvider calls each new provider at once. Equal values collapse into one
 * entry.
 */
package app.inject;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.firebase.inject.Provider;

class SetFactory implements Provider {
    private volatile Set values = null;
    private volatile Set providers = Collections.newSetFromMap(new ConcurrentHashMap());

    SetFactory(Collection collection) {
        this.providers.addAll(collection);
    }

    /**
     * Casts the collection to Set, so any other collection type fails with ClassCastException.
     */
    static SetFactory fromCollection(Collection collection) {
        Set set = (Set) collection;
        return new SetFactory(set);
    }

    private synchronized void drainPending() {
        Iterator it = this.providers.iterator();
        while (it.hasNext()) {
            this.values.add(((Provider) it.next()).get());
        }
        this.providers = null;
    }

    synchronized void addProvider(Provider provider) {
        Set set = this.values;
        if (set == null) {
            this.providers.add(provider);
        } else {
            set.add(provider.get());
        }
    }

    @Override
    public Set get() {
        if (this.values == null) {
            synchronized (this) {
                if (this.values == null) {
                    this.values = Collections.newSetFromMap(new ConcurrentHashMap());
                    drainPending();
                }
            }
        }
        // The view is over the live set, so values added later through addProvider show up in
        // results already returned.
        return Collections.unmodifiableSet(this.values);
    }
}
