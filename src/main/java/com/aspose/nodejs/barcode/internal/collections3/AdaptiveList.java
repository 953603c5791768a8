/*
 * Keeps key/value pairs in a LinearDictionary while small and moves them into a Hashtable2 once
 * more than ten entries are present. Exactly one of the two stores is in use at any time, and
 * every dictionary operation is forwarded to it through getActive. Comparer and hash code provider
 * are chosen from the constructor flag both at construction and at the move, so key matching stays
 * the same. The move happens only after put or add and is never undone.
 */
package com.aspose.nodejs.barcode.internal.collections3;

import com.aspose.nodejs.barcode.internal.collections.CultureComparer;
import com.aspose.nodejs.barcode.internal.collections.CultureHashCodeProvider;
import com.aspose.nodejs.barcode.internal.collections.Hashtable2;
import com.aspose.nodejs.barcode.internal.collections.ObjectCollection;
import com.aspose.nodejs.barcode.internal.collections.ObjectDictionary;
import com.aspose.nodejs.barcode.internal.collections.ObjectDictionaryEnumerator;
import com.aspose.nodejs.barcode.internal.collections.ObjectEnumerable;
import com.aspose.nodejs.barcode.internal.collections.ObjectEnumerator;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.SystemArray;

import java.util.Iterator;

@ApiAnnotation
public class AdaptiveList implements ObjectCollection, ObjectDictionary
{
    private static final int SMALL_LIMIT = 10;
    /**
     * Set from the constructor flag. When true, both stores get the invariant-culture comparer and
     * the hash table also gets the invariant hash code provider; otherwise both are given null.
     */
    private boolean threadSafe;
    private Hashtable2 largeStore;
    private LinearDictionary smallStore;
    
    /**
     * Returns smallStore until upgradeToHash sets it to null, and largeStore after that.
     */
    private ObjectDictionary getActive() {
        return (this.smallStore == null) ? this.largeStore : this.smallStore;
    }
    
    public AdaptiveList() {
        this(0, false);
    }
    
    public AdaptiveList(final boolean concurrent) {
        this(0, concurrent);
    }
    
    public AdaptiveList(final int capacity) {
        this(capacity, false);
    }
    
    public AdaptiveList(final int capacity, final boolean concurrent) {
        this.threadSafe = concurrent;
        final CultureComparer cmp = concurrent ? CultureComparer.forInvariantCulture() : null;
        final CultureHashCodeProvider hcp = concurrent ? CultureHashCodeProvider.getInvariantInstance() : null;
        // A capacity of 10 or less starts with the linear store and ignores the number. A capacity
        // of 11 or more starts directly with a Hashtable2 of that capacity, so no move ever
        // happens.
        if (capacity <= 10) {
            this.smallStore = new LinearDictionary(cmp);
        }
        else {
            this.largeStore = new Hashtable2(capacity, hcp, cmp);
        }
    }
    
    @Override
    public int size() {
        return this.getActive().size();
    }
    
    @Override
    public boolean isReadOnly() {
        return false;
    }
    
    @Override
    public boolean isFixedSize() {
        return false;
    }
    
    @Override
    public boolean isSynchronized() {
        return false;
    }
    
    @Override
    public Object get(final Object key) {
        return this.getActive().get(key);
    }
    
    @Override
    public void put(final Object key, final Object value) {
        this.getActive().put(key, value);
        // Checked after the insertion, so the put that lifts the count from 10 to 11 triggers the
        // move. Once smallStore is null, this check is skipped for good.
        if (this.smallStore != null && this.size() > 10) {
            this.upgradeToHash();
        }
    }
    
    @Override
    public ObjectCollection keys() {
        return this.getActive().keys();
    }
    
    @Override
    public Object syncRoot() {
        return this;
    }
    
    @Override
    public ObjectCollection values() {
        return this.getActive().values();
    }
    
    public void add(final Object key, final Object value) {
        this.getActive().add(key, value);
        // Same size check as put, so add and put share one switch-over point.
        if (this.smallStore != null && this.size() > 10) {
            this.upgradeToHash();
        }
    }
    
    public void clear() {
        this.getActive().clear();
    }
    
    public boolean contains(final Object key) {
        return this.getActive().contains(key);
    }
    
    @Override
    public void copyTo(final SystemArray array, final int i) {
        this.getActive().copyTo(array, i);
    }
    
    @Override
    public ObjectDictionaryEnumerator getEntryEnumerator() {
        return this.getActive().getEntryEnumerator();
    }
    
    public ObjectEnumerable asEnumerable() {
        return new ObjectEnumerable() {
            @Override
            public ObjectEnumerator getEnumerator() {
                // Looks up the active store on each call, so an enumerable taken before the move
                // yields the hash table's entries afterwards.
                return AdaptiveList.this.getActive().getEntryEnumerator();
            }
            
            @Override
            public Iterator iterator() {
                return this.getEnumerator();
            }
        };
    }
    
    public void removeKey(final Object key) {
        this.getActive().removeKey(key);
    }
    
    // Moves the entries of the small store into a hash table.
    private void upgradeToHash() {
        // Same comparer and provider choice as the constructor, keeping key equality unchanged
        // after the move.
        final CultureComparer cmp = this.threadSafe ? CultureComparer.forInvariantCulture() : null;
        final CultureHashCodeProvider hcp = this.threadSafe ? CultureHashCodeProvider.getInvariantInstance() : null;
        this.largeStore = new Hashtable2(this.smallStore, hcp, cmp);
        // The small store is emptied and dropped, so from here getActive returns only largeStore.
        this.smallStore.clear();
        this.smallStore = null;
    }
    
    @Override
    public ObjectEnumerator getEnumerator() {
        return this.getEntryEnumerator();
    }
    
    @Override
    public Iterator iterator() {
        return this.getEntryEnumerator();
    }
}
