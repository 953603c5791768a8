package com.aspose.nodejs.barcode.internal.collections;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.SystemArray;

import java.util.Iterator;

/**
 * Abstract base class for a general-purpose collection of elements of type
 * Object, backed by a delegate storage; copying is done under the delegate's lock.
 */
@ApiAnnotation
public abstract class SynchronizedCollectionBase implements ObjectCollection, ObjectEnumerable {

    private ListStorage delegate = new ListStorage();

    @Override
    public int size() {
        return getDelegate().size();
    }

    @Override
    public ObjectEnumerator getEnumerator() {
        return getDelegate().getEnumerator();
    }

    protected SynchronizedCollectionBase() {
    }

    /**
     * Every member reads storage through this method, so a subclass that overrides it redirects
     * all of them.
     */
    protected ListStorage getDelegate() {
        return delegate;
    }

    public void copyTo(SystemArray array, int index) {
        // Only copyTo locks the delegate here. size() and getEnumerator() are called without a
        // lock.
        synchronized (getDelegate()) {
            getDelegate().copyTo(array, index);
        }
    }

    @Override
    public Object syncRoot() {
        return getDelegate().syncRoot();
    }

    @Override
    public boolean isSynchronized() {
        return getDelegate().isSynchronized();
    }

    @Override
    public Iterator iterator() {
        return getEnumerator();
    }
}
