/*
 * Wraps another ObjectDictionary and forwards each operation to it, so size, contents and
 * read-only or fixed-size behaviour all come from the wrapped dictionary. Every forwarding method
 * is final. Only getEnumerator and iterator can be overridden, and both go through the final
 * getEntryEnumerator. Subclasses reach the wrapped dictionary through the protected field.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.collections.ObjectCollection;
import com.aspose.nodejs.barcode.internal.collections.ObjectDictionary;
import com.aspose.nodejs.barcode.internal.collections.ObjectDictionaryEnumerator;
import com.aspose.nodejs.barcode.internal.collections.ObjectEnumerator;
import com.aspose.nodejs.barcode.internal.reflection.FlagAnnotation;
import com.aspose.nodejs.barcode.internal.math.SystemArray;

import java.util.Iterator;

public class DelegatingDictionary implements ObjectDictionary {
    /**
     * Stored without a null check, so with null every forwarded call fails with
     * NullPointerException. The wrapper keeps no state of its own.
     */
    protected final ObjectDictionary delegate;

    public DelegatingDictionary(ObjectDictionary delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean isReadOnly() {
        return delegate.isReadOnly();
    }

    @Override
    public final boolean isFixedSize() {
        return delegate.isFixedSize();
    }

    @Override
    public final ObjectCollection keys() {
        return delegate.keys();
    }

    @Override
    public final Object syncRoot() {
        return delegate.syncRoot();
    }

    @Override
    public final ObjectCollection values() {
        return delegate.values();
    }

    @Override
    public final Object get(Object key) {
        return delegate.get(key);
    }

    @Override
    public final void put(Object key, Object value) {
        // put and add are forwarded separately. Any difference between them, such as on a
        // duplicate key, is decided by the wrapped dictionary.
        delegate.put(key, value);
    }

    @Override
    public final void removeKey(Object key) {
        delegate.removeKey(key);
    }

    @Override
    public final void copyTo(SystemArray array, int index) {
        delegate.copyTo(array, index);
    }

    /**
     * This returns the same enumerator as getEntryEnumerator, typed as ObjectEnumerator.
     */
    @FlagAnnotation
    public final ObjectEnumerator getDelegateEnumerator() {
        return delegate.getEntryEnumerator();
    }

    @Override
    public final void add(Object key, Object value) {
        delegate.add(key, value);
    }

    @Override
    public final void clear() {
        delegate.clear();
    }

    @Override
    public final boolean contains(Object key) {
        return delegate.contains(key);
    }

    @Override
    public final ObjectDictionaryEnumerator getEntryEnumerator() {
        return delegate.getEntryEnumerator();
    }

    @Override
    public final int size() {
        return delegate.size();
    }

    @Override
    public final boolean isSynchronized() {
        return delegate.isSynchronized();
    }

    /**
     * This routes through the final getEntryEnumerator, so overriding it here is the only way
     * to change enumeration.
     */
    @Override
    public ObjectEnumerator getEnumerator() {
        return getEntryEnumerator();
    }

    @Override
    public Iterator iterator() {
        // Calls getEntryEnumerator directly rather than getEnumerator. A for-each loop therefore
        // walks the wrapped dictionary's entry enumerator even when a subclass overrides
        // getEnumerator.
        return getEntryEnumerator();
    }
}
