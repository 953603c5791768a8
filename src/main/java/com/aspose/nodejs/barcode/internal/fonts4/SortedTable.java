/*
 * Keeps int keys and their object values in two parallel arrays sorted by key, and looks keys up
 * by binary search over the first count slots. Inserting shifts later entries right and grows the
 * arrays by doubling, while removing shifts them left and clears the freed slot. Keys stay unique:
 * addSorted rejects a key that is already present, while put overwrites that key's value.
 */
package com.aspose.nodejs.barcode.internal.fonts4;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.SystemArray;

public class SortedTable implements Cloneable {
    private int[] keys;
    private Object[] values;
    /**
     * Number of live entries. Slots from count up to the array length are unused, and every search
     * is limited to indexes 0 to count.
     */
    private int count;
    private static final int DEFAULT_CAPACITY = 16;

    public SortedTable() {
        keys = new int[DEFAULT_CAPACITY];
        values = new Object[DEFAULT_CAPACITY];
    }

    /**
     * Zero is accepted and gives empty arrays, which the first insert grows to DEFAULT_CAPACITY.
     */
    public SortedTable(int initialCapacity) {
        if (initialCapacity < 0) {
            throw new ArgumentOutOfRangeException("initialCapacity");
        }
        keys = new int[initialCapacity];
        values = new Object[initialCapacity];
    }

    public final void addSorted(int key, Object value) {
        // A negative result is the complement of the insertion point. For example, searching for 5
        // in keys 2, 4, 7 gives ~2, so insertAt places 5 at index 2.
        int i = ArrayHelper.binarySearch(keys, 0, count, key);
        if (i >= 0) {
            throw new ArgumentException("duplicate");
        }
        insertAt(~i, key, value);
    }

    public final int getCapacity() {
        return keys.length;
    }

    public final void setCapacity(int value) {
        if (value != keys.length) {
            if (value < count) {
                throw new ArgumentOutOfRangeException("value");
            }
            // A capacity of 0, which is only allowed when the table is empty, resets both arrays
            // to DEFAULT_CAPACITY instead of leaving them zero-length.
            if (value > 0) {
                int[] newKeys = new int[value];
                Object[] newValues = new Object[value];
                if (count > 0) {
                    SystemArray.copy(keys, 0, newKeys, 0, count);
                    SystemArray.copy(values, 0, newValues, 0, count);
                }
                keys = newKeys;
                values = newValues;
            } else {
                keys = new int[DEFAULT_CAPACITY];
                values = new Object[DEFAULT_CAPACITY];
            }
        }
    }

    public final int size() {
        return count;
    }

    public final void clear() {
        count = 0;
        keys = new int[DEFAULT_CAPACITY];
        values = new Object[DEFAULT_CAPACITY];
    }

    /**
     * Returns a clone that keeps the current array lengths but holds no entries.
     */
    public final SortedTable copy() {
        SortedTable st = (SortedTable) this.cloneObject();
        st.count = 0;
        st.keys = new int[keys.length];
        st.values = new Object[values.length];
        return st;
    }

    public final boolean containsKey(int key) {
        return indexOfKey(key) >= 0;
    }

    public final boolean hasKey(int key) {
        return indexOfKey(key) >= 0;
    }

    public final boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    private void ensureCapacity(int min) {
        // Doubles the capacity, or starts at 16 when the arrays are empty, and uses min if
        // doubling falls short. For example, 16 slots holding 16 entries grow to 32.
        int newCapacity = keys.length == 0 ? DEFAULT_CAPACITY : keys.length * 2;
        if (newCapacity < min) {
            newCapacity = min;
        }
        setCapacity(newCapacity);
    }

    public final Object getValueAt(int index) {
        if (index < 0 || index >= count) {
            throw new ArgumentOutOfRangeException("index");
        }
        return values[index];
    }

    public final int getKeyAt(int index) {
        if (index < 0 || index >= count) {
            throw new ArgumentOutOfRangeException("index");
        }
        return keys[index];
    }

    public final Object get(int key) {
        int i = indexOfKey(key);
        return i >= 0 ? values[i] : null;
    }

    public final void put(int key, Object value) {
        int i = ArrayHelper.binarySearch(keys, 0, count, key);
        if (i >= 0) {
            values[i] = value;
        } else {
            insertAt(~i, key, value);
        }
    }

    public final int indexOfKey(int key) {
        int i = ArrayHelper.binarySearch(keys, 0, count, key);
        return (i >= 0) ? i : -1;
    }

    public final int indexOfValue(Object value) {
        // Scans only the live entries in order using equals, so a null value can also be found.
        // Returns -1 when the value is absent.
        return java.util.Arrays.asList(values).subList(0, count).indexOf(value);
    }

    private void insertAt(int index, int key, Object value) {
        // Growth happens only when every slot is full, before any shift, so the copy below always
        // has room for one more entry.
        if (count == keys.length) {
            ensureCapacity(count + 1);
        }
        if (index < count) {
            SystemArray.copy(keys, index, keys, index + 1, count - index);
            SystemArray.copy(values, index, values, index + 1, count - index);
        }
        keys[index] = key;
        values[index] = value;
        count++;
    }

    public final void removeAt(int index) {
        if (index < 0 || index >= count) {
            throw new ArgumentOutOfRangeException("index");
        }
        count--;
        if (index < count) {
            SystemArray.copy(keys, index + 1, keys, index, count - index);
            SystemArray.copy(values, index + 1, values, index, count - index);
        }
        // The vacated last slot is cleared so the table no longer references the removed value.
        keys[count] = 0;
        values[count] = null;
    }

    public final void remove(int key) {
        int index = indexOfKey(key);
        if (index >= 0) {
            removeAt(index);
        }
    }

    public final void setValueAt(int index, Object value) {
        if (index < 0 || index >= count) {
            throw new ArgumentOutOfRangeException("index");
        }
        values[index] = value;
    }

    /**
     * On an empty table this resets to DEFAULT_CAPACITY rather than shrinking to zero, through the
     * setCapacity rule for 0.
     */
    public final void trimToSize() {
        this.setCapacity(count);
    }

    protected Object cloneObject() {
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
