/*
 * Base for lists whose items each carry a key, obtained from the subclass through getKeyForItem;
 * null and duplicate keys are rejected on insertion. Items live in the list inherited from
 * ListWrapper, and once an ActiveSet from key to item exists, insert, removeAt, setItemAt and
 * clear update it alongside the list. With threshold 0 the dictionary exists from construction.
 * Otherwise key lookups scan the list until an insert pushes the count above the threshold, and
 * with -1 they scan forever.
 */
package com.aspose.nodejs.barcode.internal.objectmodel;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.EqualityComparer;
import com.aspose.nodejs.barcode.internal.collections2.IEnumerator;
import com.aspose.nodejs.barcode.internal.collections2.IEqualityComparer;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.KeyNotFoundException;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;

@ApiAnnotation
public abstract class KeyedList<TKey, TItem> extends ListWrapper<TItem>
{
    /**
     * Used for every key comparison, in the dictionary and in the linear scans; the default
     * equality comparer is used when none is given.
     */
    private IEqualityComparer<TKey> comparer;
    private ActiveSet<TKey, TItem> dictionary;
    /**
     * 0 builds the dictionary at once and -1 never builds it. Any other value builds it on the
     * insert that makes size() exceed it.
     */
    private int threshold;
    
    protected KeyedList() {
        this(null, 0);
    }
    
    protected KeyedList(final IEqualityComparer<TKey> comparer) {
        this(comparer, 0);
    }
    
    protected KeyedList(final IEqualityComparer<TKey> comparer, final int threshold) {
        if (comparer != null) {
            this.comparer = comparer;
        }
        else {
            this.comparer = new EqualityComparer.DefaultEqualityComparer<>();
        }
        this.threshold = threshold;
        if (threshold == 0) {
            this.dictionary = new ActiveSet<TKey, TItem>(this.comparer);
        }
    }
    
    public boolean containsKey(final TKey key) {
        if (this.dictionary != null) {
            return this.dictionary.containsKey(key);
        }
        return this.indexOfKey(key) >= 0;
    }
    
    private int indexOfKey(final TKey key) {
        // Scans from the last item to the first, so the highest matching index is returned, or -1
        // when no key matches.
        for (int index = this.size() - 1; index >= 0; --index) {
            final TKey currentKey = this.getKeyForItem(super.get2(index));
            if (this.comparer.equals2(key, currentKey)) {
                return index;
            }
        }
        return -1;
    }
    
    public boolean removeKey(final TKey key) {
        TItem item = null;
        if (this.dictionary != null) {
            // the found item comes back through a one-element array
            final Object[] itemRef = { item };
            final boolean result = this.dictionary.tryGetValue(key, itemRef);
            final TItem found = (TItem) itemRef[0];
            if (result) {
                // remove2 locates the item and calls the overridden removeAt, which also drops the
                // key from the dictionary.
                return super.remove2(found);
            }
            return false;
        }
        else {
            final int index = this.indexOfKey(key);
            if (index == -1) {
                return false;
            }
            // This is the overridden removeAt; with no dictionary it only removes the list item.
            this.removeAt(index);
            return true;
        }
    }
    
    public IEqualityComparer<TKey> getComparer() {
        return this.comparer;
    }
    
    @Override
    public TItem get2(final int index) {
        // Only the first key the dictionary enumerates decides the mode; with Integer keys,
        // get2(3) returns the item keyed 3, not the fourth item.
        if (this.dictionary != null && this.dictionary.getKeys().size() > 0) {
            final IEnumerator<TKey> k = this.dictionary.getKeys().enumerator();
            // with Integer keys the index is looked up as a key
            if (k.hasNext() && k.next() instanceof Integer) {
                final TKey val = (TKey) Integer.valueOf(index);
                return this.getByKey(val);
            }
            return super.get2(index);
        }
        else {
            return super.get2(index);
        }
    }
    
    public TItem getByKey(final TKey key) {
        if (this.dictionary != null) {
            final TItem item = this.dictionary.get(key);
            // A null result from the dictionary is reported as KeyNotFoundException.
            if (item == null) {
                throw new KeyNotFoundException();
            }
            return item;
        }
        else {
            final int index = this.indexOfKey(key);
            if (index >= 0) {
                return super.get2(index);
            }
            throw new KeyNotFoundException();
        }
    }
    
    /**
     * The item must already be in the list and the new key must be unused; an unchanged key
     * returns at once. Only the dictionary entry is moved and the item itself is not touched,
     * while later scans and removeAt take the item's key from getKeyForItem.
     */
    protected void changeKey(final TItem item, final TKey newKey) {
        if (!this.contains2(item)) {
            throw new ArgumentException();
        }
        final TKey oldKey = this.getKeyForItem(item);
        if (this.comparer.equals2(oldKey, newKey)) {
            return;
        }
        if (this.containsKey(newKey)) {
            throw new ArgumentException();
        }
        if (this.dictionary != null) {
            // An old key that the dictionary does not hold is reported as ArgumentException.
            if (!this.dictionary.remove(oldKey)) {
                throw new ArgumentException();
            }
            this.dictionary.add(newKey, item);
        }
    }
    
    @Override
    public void clear() {
        if (this.dictionary != null) {
            this.dictionary.clear();
        }
        super.clear();
    }
    
    protected abstract TKey getKeyForItem(final TItem item);
    
    @Override
    public void insert(final int index, final TItem item) {
        final TKey key = this.getKeyForItem(item);
        // The key is checked before anything changes, so a rejected item leaves both list and
        // dictionary as they were.
        if (key == null) {
            throw new ArgumentNullException("GetKeyForItem(item)");
        }
        if (this.dictionary != null && this.dictionary.containsKey(key)) {
            throw new ArgumentException("An element with the same key already exists in the dictionary.");
        }
        if (this.dictionary == null) {
            // Without a dictionary, duplicates are found by a full scan that compares each stored
            // item's key with the comparer.
            for (int i = 0; i < this.size(); ++i) {
                if (this.comparer.equals2(key, this.getKeyForItem(super.get2(i)))) {
                    throw new ArgumentException("An element with the same key already exists in the dictionary.");
                }
            }
        }
        // The list insert comes first, so the rebuild below includes the new item; with threshold
        // 2 the third insert builds a dictionary of all 3 items.
        super.insert(index, item);
        if (this.dictionary != null) {
            this.dictionary.add(key, item);
        }
        // once the threshold is passed, build the lookup dictionary from all items
        else if (this.threshold != -1 && this.size() > this.threshold) {
            this.dictionary = new ActiveSet<TKey, TItem>(this.comparer);
            for (int j = 0; j < this.size(); ++j) {
                final TItem otherItem = super.get2(j);
                this.dictionary.add(this.getKeyForItem(otherItem), otherItem);
            }
        }
    }
    
    @Override
    public void removeAt(final int index) {
        if (this.dictionary != null) {
            // The key is read from the item while it is still in the list, since it can't be
            // reached afterwards.
            final TKey key = this.getKeyForItem(super.get2(index));
            this.dictionary.remove(key);
        }
        super.removeAt(index);
    }
    
    @Override
    public void setItemAt(final int index, final TItem item) {
        if (this.dictionary != null) {
            // Swaps the old item's key for the new one before the list slot is replaced.
            this.dictionary.remove(this.getKeyForItem(super.get2(index)));
            this.dictionary.add(this.getKeyForItem(item), item);
        }
        super.setItemAt(index, item);
    }
    
    protected ActiveSet<TKey, TItem> getDictionary() {
        return this.dictionary;
    }
}
