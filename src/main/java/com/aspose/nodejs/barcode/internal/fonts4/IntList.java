/*
 * Stores a growable sequence of primitive ints in an array whose first count slots hold the
 * elements, so storage needs no boxing. Appends and inserts grow the array through ensureCapacity,
 * which doubles it or starts it at 16 slots. Removals shift later elements left and zero the freed
 * slots. Linear searches share the unchecked find helper after each public method validates its
 * range. The iterator reads count and items live, so it sees later changes and has no
 * concurrent-modification check.
 */
package com.aspose.nodejs.barcode.internal.fonts4;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

public class IntList implements Iterable<Integer> {
    /**
     * Backing storage: slots from count onward are spare capacity, and slots freed by clear and
     * the remove methods are reset to 0.
     */
    private int[] items;
    private int count;
    /**
     * Handed out by getSyncRoot; no method in this class locks on it.
     */
    private final Object syncRoot = new Object();
    private static final int defaultCapacity = 16;
    
    public IntList() {
        this.items = new int[16];
    }
    
    public IntList(final int capacity) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException("capacity");
        }
        this.items = new int[capacity];
    }

    public IntList(final int[] values) {
        // Sizing the array to values.length means copying the values never triggers growth.
        this(values.length);
        for (int value : values) {
            add(value);
        }
    }

    public IntList(final Iterable<Integer> values) {
        this();
        for (Integer value : values) {
            // Starts at 16 slots because the number of values is unknown; a null element fails
            // when it is unboxed for add.
            add(value);
        }
    }

    public int getCapacity() {
        return this.items.length;
    }
    
    /**
     * A value below count throws, so any negative value throws too. value == 0 on an empty list
     * reallocates 16 slots instead of 0.
     */
    public void setCapacity(final int value) {
        if (value != this.items.length) {
            if (value < this.count) {
                throw new ArgumentOutOfRangeException("value");
            }
            if (value > 0) {
                final int[] items = new int[value];
                // Only the used prefix is copied, and the rest of the new array starts as zeros.
                if (this.count > 0) {
                    SystemArray.copy(this.items, 0, items, 0, this.count);
                }
                this.items = items;
            }
            else {
                this.items = new int[16];
            }
        }
    }
    
    public int getCount() {
        return this.count;
    }

    public boolean isFixedSize() {
        return false;
    }

    public boolean isReadOnly() {
        return false;
    }
    
    public boolean isSynchronized() {
        return false;
    }

    public Object getSyncRoot() {
        return this.syncRoot;
    }

    public int get(final int index) {
        // Bounds are checked against count, not capacity, so spare slots cannot be read.
        if (index < 0 || index >= this.count) {
            throw new ArgumentOutOfRangeException("index");
        }
        return this.items[index];
    }

    public void set(final int index, final int value) {
        if (index < 0 || index >= this.count) {
            throw new ArgumentOutOfRangeException("index");
        }
        this.items[index] = value;
    }
    
    public int add(final int value) {
        // Growth happens only when the array is full: with 16 slots and count 16,
        // ensureCapacity(17) doubles the array to 32.
        if (this.count == this.items.length) {
            this.ensureCapacity(this.count + 1);
        }
        this.items[this.count] = value;
        // Returns the index the value was stored at, then advances count.
        return this.count++;
    }
    
    public int getMin() {
        // Seeds the result with the first slot and compares the rest of the used prefix linearly.
        int min = items[0];
        for (int i = 1; i < count; i++)
            min = Math.min(min, items[i]);
        return min;
    }

    public int getMax() {
        int max = items[0];
        for (int i = 1; i < count; i++)
            max = Math.max(max, items[i]);
        return max;
    }

    public int size() {
        return count;
    }

    /** The sum of all values. */
    public Integer sum() {
        int total = 0;
        // Accumulates in an int, so totals past Integer.MAX_VALUE wrap around before boxing.
        for (int i = 0; i < count; i++)
            total += items[i];
        return total;
    }

    public int getItem(final int index) {
        return get(index);
    }

    public void add3(final int value) {
        add(value);
    }

    public void addItem(final int value) {
        add(value);
    }

    public void addRange(final IntList other) {
        // Appends the other list's used elements in order, growing this list as needed.
        for (int i = 0; i < other.count; i++) {
            add(other.items[i]);
        }
    }

    @Override
    public java.util.Iterator<Integer> iterator() {
        return new java.util.Iterator<Integer>() {
            private int index;

            @Override
            public boolean hasNext() {
                // Checks the live count, so elements appended during iteration are visited.
                return index < count;
            }

            @Override
            public Integer next() {
                if (index >= count) {
                    throw new java.util.NoSuchElementException();
                }
                return items[index++];
            }
        };
    }

    public java.util.Iterator<Integer> getIterator() {
        return iterator();
    }

    public Integer[] toArray(Integer[] target) {
        // Reuses target when it is big enough and leaves its slots from count onward as they were;
        // otherwise it returns a new array of exactly count elements.
        Integer[] result = target.length >= count ? target : new Integer[count];
        for (int i = 0; i < count; i++) {
            result[i] = items[i];
        }
        return result;
    }

    public int indexOfRange(final int index, final int count, final int value) {
        if (index < 0 || count < 0) {
            throw new ArgumentOutOfRangeException((index < 0) ? "index" : "count");
        }
        // With 6 elements, index 2 and count 5 fail because only 4 elements remain from index 2.
        if (this.count - index < count) {
            throw new ArgumentException("index and count");
        }
        // Unlike indexOf, this hands the validated slice to ArrayHelper.binarySearch instead of
        // scanning it.
        return ArrayHelper.binarySearch(this.items, index, count, value);
    }
    
    public int indexOfValue(final int value) {
        return this.indexOfRange(0, this.getCount(), value);
    }
    
    public void clear() {
        // Zeroes only the used slots and keeps the current capacity.
        SystemArray.clear(this.items, 0, this.count);
        this.count = 0;
    }
    
    public IntList duplicate() {
        // Capacity equals count, so duplicating an empty list gives a zero-length array that the
        // next add grows to 16.
        final IntList list = new IntList(this.count);
        list.count = this.count;
        SystemArray.copy(this.items, 0, list.items, 0, this.count);
        return list;
    }
    
    public boolean contains(final int value) {
        for (int i = 0; i < this.count; ++i) {
            if (value == this.items[i]) {
                return true;
            }
        }
        return false;
    }
    
    private void ensureCapacity(final int minimum) {
        if (this.items.length < minimum) {
            // A zero-length array jumps to 16 slots and any other array doubles, so 10 slots
            // become 20; the result is raised to minimum if it is still short.
            int capacity = (this.items.length == 0) ? 16 : (this.items.length * 2);
            if (capacity < minimum) {
                capacity = minimum;
            }
            this.setCapacity(capacity);
        }
    }
    
    /**
     * Unchecked linear scan over [start, start + count); the public callers do the bounds
     * validation.
     */
    private static int find(int[] items, int value, int start, int count) {
        for (int i = start; i < start + count; i++) {
            if (items[i] == value) {
                return i;
            }
        }
        return -1;
    }

    public int indexOf(final int value) {
        return find(this.items, value, 0, this.count);
    }
    
    public int indexOfFrom(final int value, final int startIndex) {
        // A startIndex equal to count is allowed and searches an empty range, which returns -1.
        if (startIndex > this.count) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        return find(this.items, value, startIndex, this.count - startIndex);
    }
    
    public int indexOfWithin(final int value, final int startIndex, final int count) {
        // Only the end of the range is checked against count.
        if (startIndex + count > this.count) {
            throw new ArgumentOutOfRangeException("count");
        }
        return find(this.items, value, startIndex, count);
    }
    
    public void insert(final int index, final int value) {
        if (index < 0 || index > this.count) {
            throw new ArgumentOutOfRangeException("index");
        }
        if (this.count == this.items.length) {
            this.ensureCapacity(this.count + 1);
        }
        // Shifts the tail right by one: inserting 9 at index 1 into [1, 2, 3] moves 2 and 3 along
        // to give [1, 9, 2, 3].
        if (index < this.count) {
            SystemArray.copy(this.items, index, this.items, index + 1, this.count - index);
        }
        this.items[index] = value;
        ++this.count;
    }
    
    public int lastIndexOf(final int value) {
        // On an empty list startIndex is -1, which lastIndexOfWithin accepts because its count ==
        // 0 check returns -1 before any argument check.
        return this.lastIndexOfWithin(value, this.count - 1, this.count);
    }
    
    public int lastIndexOfFrom(final int value, final int startIndex) {
        if (startIndex >= this.count) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        // Searches backwards over positions startIndex down to 0, which is startIndex + 1 slots.
        return this.lastIndexOfWithin(value, startIndex, startIndex + 1);
    }
    
    public int lastIndexOfWithin(final int value, final int startIndex, final int count) {
        if (this.count == 0) {
            return -1;
        }
        if (startIndex < 0 || count < 0) {
            throw new ArgumentOutOfRangeException((startIndex < 0) ? "startIndex" : "count");
        }
        // count may not exceed startIndex + 1, or the backward search would run past index 0.
        if (startIndex >= this.count || count > startIndex + 1) {
            throw new ArgumentOutOfRangeException((startIndex >= this.count) ? "startIndex" : "count");
        }
        // Walks down from startIndex for count slots: startIndex 4 and count 3 check positions 4,
        // 3 and 2.
        for (int i = startIndex; i > startIndex - count; i--) {
            if (this.items[i] == value) {
                return i;
            }
        }
        return -1;
    }
    
    public void remove(final int value) {
        // Removes only the first occurrence; a missing value leaves the list unchanged.
        final int index = this.indexOf(value);
        if (index >= 0) {
            this.removeAt(index);
        }
    }
    
    public void removeAt(final int index) {
        if (index < 0 || index >= this.count) {
            throw new ArgumentOutOfRangeException("index");
        }
        // Decrementing first makes this.count the index of the last old element, so a copy length
        // of count - index covers exactly the tail after index.
        --this.count;
        if (index < this.count) {
            SystemArray.copy(this.items, index + 1, this.items, index, this.count - index);
        }
        // Clears the slot that the shift left behind.
        this.items[this.count] = 0;
    }
    
    public void removeRange(final int index, final int count) {
        if (index < 0 || count < 0) {
            throw new ArgumentOutOfRangeException((index < 0) ? "index" : "count");
        }
        if (this.count - index < count) {
            throw new ArgumentException("index and count");
        }
        if (count > 0) {
            int oldCount = this.count;
            // With 10 elements, removing 3 at index 2 copies items[5..9] to items[2..6] and then
            // zeroes slots 7 to 9.
            this.count -= count;
            if (index < this.count) {
                SystemArray.copy(this.items, index + count, this.items, index, this.count - index);
            }
            while (oldCount > this.count) {
                oldCount--;
                this.items[oldCount] = 0;
            }
        }
    }

    public void sort() {
        this.sortRange(0, this.getCount());
    }
    
    public void sortRange(final int index, final int count) {
        if (index < 0 || count < 0) {
            throw new ArgumentOutOfRangeException((index < 0) ? "index" : "count");
        }
        if (this.count - index < count) {
            throw new ArgumentException("index and count");
        }
        // Sorts ascending over the half-open range [index, index + count).
        java.util.Arrays.sort(this.items, index, index + count);
    }
    
    public void reverse() {
        this.reverseRange(0, this.getCount());
    }
    
    public void reverseRange(final int index, final int count) {
        if (index < 0 || count < 0) {
            throw new ArgumentOutOfRangeException((index < 0) ? "index" : "count");
        }
        if (this.count - index < count) {
            throw new ArgumentException("index and count");
        }
        // Hands the validated range to SystemArray.reverse through SystemArray.wrap.
        SystemArray.reverse(SystemArray.wrap(this.items), index, count);
    }
    
    public int[] toArray() {
        // The result length is exactly count, whatever the capacity.
        final int[] array = new int[this.count];
        SystemArray.copy(this.items, 0, array, 0, this.count);
        return array;
    }

    public void trimToSize() {
        // Leaves capacity equal to count, except that an empty list follows setCapacity's zero
        // rule.
        this.setCapacity(this.count);
    }

    @Override
    public String toString() {
        final MutableStringBuilder sb = new MutableStringBuilder();
        // Joins elements with single spaces and no brackets: [1, 2, 3] prints as 1 2 3, and an
        // empty list prints as an empty string.
        for (int i = 0; i < this.getCount(); ++i) {
            sb.append(this.get(i));
            if (i < this.getCount() - 1) {
                sb.append(" ");
            }
        }
        return sb.toString();
    }
}
