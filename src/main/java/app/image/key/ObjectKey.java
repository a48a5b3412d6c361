/*
 * A Glide cache key that wraps any non-null object. Equality and hashing delegate to that object,
 * while the disk cache digest receives the bytes of its toString in Key.CHARSET.
 */
package app.image.key;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Key;

public final class ObjectKey implements Key {
    private final Object object;

    /**
     * Constructor for an object key. Object cannot be {@code null}.
     */
    public ObjectKey(Object object) {
        this.object = Preconditions.checkNotNull(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Two unequal objects with the same toString produce the same disk cache bytes.
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    @Override
    public String toString() {
        return "ObjectKey{" +
                "object=" + object +
                '}';
    }
}
