/*
 * A list of UnicastAddress items backed by an ObjectList. It is exposed through typed methods and
 * through Object-taking ones that cast and forward to the typed versions. Every mutating method
 * checks isReadOnly first. Because isReadOnly returns true here, add3, clear and remove2 throw
 * NotSupportedException unless a subclass overrides it. Reads and enumeration go straight to the
 * list.
 */
package com.aspose.nodejs.barcode.internal.network;

import com.aspose.nodejs.barcode.internal.collections2.ICollection;
import com.aspose.nodejs.barcode.internal.collections2.IEnumerable;
import com.aspose.nodejs.barcode.internal.collections2.IEnumerator;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;

import java.util.Iterator;

public class UnicastAddressCollection implements ICollection, IEnumerable<UnicastAddress> {

    /**
     * Starts empty, and the only way in is add3, which the read-only check blocks.
     */
    private ObjectList<UnicastAddress> items = new ObjectList<UnicastAddress>();
    public void add3(UnicastAddress item) {
        if(this.isReadOnly())
            throw new NotSupportedException("The collection is read-only.");
        this.items.add3(item);
    }

    public void clear() {
        if(this.isReadOnly())
            throw new NotSupportedException("The collection is read-only.");
        this.items.clear();
    }
    public boolean contains2(UnicastAddress item) {
        return this.items.contains2(item);
    }

    public void copyTo(UnicastAddress [] array, int arrayIndex) {
        this.items.copyTo(array, arrayIndex);
    }

    public IEnumerator<UnicastAddress> getTypedEnumerator() {
        return this.items.getTypedEnumerator();
    }
    public boolean remove2(UnicastAddress item) {
        if(this.isReadOnly())
            throw new NotSupportedException("The collection is read-only.");
        return this.items.remove2(item);
    }

    public int size() {
        return this.items.size();
    }
    public boolean isReadOnly() {
        return Boolean.TRUE.booleanValue();
    }

    public UnicastAddress get(int index) {
        return this.items.get2(index);
    }

    /**
     * A non-UnicastAddress argument fails at the cast with ClassCastException before the read-only
     * check in remove2 runs.
     */
    public boolean removeObject(Object item) {
        return this.remove2((UnicastAddress) item);
    }

    /**
     * The array is cast to UnicastAddress[] as a whole, so an array created as Object[] fails with
     * ClassCastException even if its elements fit.
     */
    public void copyToObjects(Object[] array, int arrayIndex) {
        this.copyTo((UnicastAddress[]) array, arrayIndex);
    }

    public boolean containsObject(Object item) {
        return this.contains2((UnicastAddress) item);
    }

    public void addObject(Object item) {
        this.add3((UnicastAddress) item);
    }

    public com.aspose.nodejs.barcode.internal.collections2.IEnumerator getObjectEnumerator() {
        return this.getTypedEnumerator();
    }

    public Iterator iterator() {
        return this.getTypedEnumerator();
    }
}
