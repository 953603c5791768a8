/*
 * Base class for dictionaries backed by a private Hashtable2, with protected hook methods that
 * subclasses override to check, observe or veto changes. put, add and removeKey call validate,
 * then a "before" hook, change the table, then an "after" hook; if the after hook throws a
 * RuntimeException the table change is undone and the exception rethrown. get passes each
 * looked-up value through onGet, so a subclass can replace what callers see. keys, values,
 * contains and enumeration go straight to the table without hooks.
 */
package com.aspose.nodejs.barcode.internal.collections;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.SystemArray;

import java.util.Iterator;

@ApiAnnotation
public abstract class DictionaryBase implements ObjectCollection, ObjectDictionary, ObjectEnumerable
{   
    /**
     * Created once in the constructor and never replaced; subclasses reach it through getTable,
     * and changes made that way run no hooks.
     */
    private final Hashtable2 table;
    
    protected DictionaryBase() {
        table = new Hashtable2();
    }
    
    public void clear() {
        onClearing();
        table.clear();
        onClear();
    }
    
    public int size() {
        return table.size();
    }
    
    protected ObjectDictionary asSelf() {
        return this;
    }
    
    protected Hashtable2 getTable() {
        return table;
    }
    
    /**
     * Checks run in this order: null array, negative index, multidimensional array, index past the
     * end, then room for every entry; with 3 entries and an array of length 5, index 2 fits since
     * 2 + 3 = 5, while index 3 is rejected.
     */
    public void copyTo(SystemArray array, int index) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (index < 0) {
            throw new ArgumentOutOfRangeException("index must be possitive");
        }
        if (array.getRank() > 1) {
            throw new ArgumentException("array is multidimensional");
        }
        
        int length = array.getLength();

        // An index equal to the length passes this check, so an empty dictionary can be copied to
        // the very end of an array.
        if (index > length) {
            throw new ArgumentException("index is larger than array size");
        }
        if (index + this.size() > length) {
            throw new ArgumentException("Copy will overlflow array");
        }
        copyValuesTo(array, index);
    }
    
    private void copyValuesTo(SystemArray array, int index) {
        for (Object item: this.table) {
            // Each item the table's iterator yields is cast to KeyValuePair, and the result of its
            // copy() is stored in consecutive slots starting at index.
            array.setValueAt(( ( KeyValuePair ) item).copy()  , index++);
        }
    }

    public ObjectDictionaryEnumerator getDictionaryEnumerator() {
        return table.getDictionaryEnumerator();
    }

    /**
     *  5 - process clear
     */
    protected void onClearing() {
    }

    protected void onClear() {
    }

    /**
     *  1 - process getting single element
     */
    protected Object onGet(Object key, Object value) {
        return value;
    }

    /**
     *  2 Adding
     */
    protected void onAdding(Object key, Object value) {
    }

    protected void onAdded(Object key, Object value) {
    }

    /**
     *  3 Set
     */
    protected void onSetting(Object key, Object oldValue, Object newValue) {
    }

    protected void onSet(Object key, Object oldValue, Object newValue) {
    }

    /**
     *  4 Remove
     */
    protected void onRemoving(Object key, Object value) {
    }

    protected void onRemoved(Object key, Object value) {
    }

    /**
     * 0 - Validate
     */
    protected void validate(Object key, Object value) {
    }

    public boolean isReadOnly() {
        return false;
    }

    public boolean isFixedSize() {
        return false;
    }

    public Object get(Object key) {
        Object value = table.get(key);
        // Every lookup, including one for a key that is absent, reaches onGet with whatever the
        // table returned.
        return onGet(key, value);
    }

    public void put(Object key, Object value) {
        validate(key, value);
        // The old value and whether the key was present are both recorded before writing, because
        // rollback needs them: an existing key gets its old value back, a new key is removed.
        Object old = table.get(key);
        boolean existed = table.contains(key);
        onSetting(key, old, value);
        table.put(key, value);
        try {
            onSet(key, old, value);
        } catch (RuntimeException ex) {
            if (existed) {
                table.put(key, old);
            } else {
                table.removeKey(key);
            }
            throw ex;
        }
    }

    public ObjectCollection keys() {
        return table.keys();
    }

    public ObjectCollection values() {
        return table.values(); 
    }
    
    public void add(Object key, Object value) {
        validate(key, value);
        onAdding(key, value);
        table.add(key, value);
        try {
            onAdded(key, value);
        } catch (RuntimeException ex) {
            // Rollback removes the key, leaving the table as it was before this key was added.
            table.removeKey(key);
            throw ex;
        }
    }

    public void removeKey(Object key) {
        // Removing a key that is not present does nothing: neither validate nor any hook runs.
        if (!table.contains(key)) {
            return;
        }
        Object value = table.get(key);
        validate(key, value);
        onRemoving(key, value);
        table.removeKey(key);
        try {
            // If onRemoved throws, the pair is put back under the same key.
            onRemoved(key, value);
        } catch (RuntimeException ex) {
            table.put(key, value);
            throw ex;
        }
    }

    public boolean contains(Object key) {
        return table.contains(key);
    }

    public boolean isSynchronized() {
        return table.isSynchronized();
    }

    public Object syncRoot() {
        return table.syncRoot();
    }

    @Override
    public ObjectEnumerator getEnumerator() {
        return getDictionaryEnumerator();
    }

    @Override
    public Iterator iterator() {
        return getDictionaryEnumerator();
    }
    
}
