/*
 * Stores items in a growable Object array in the order they are added, but every way of reading
 * them back (the enumerator, both copyTo overloads and toArray) yields them last-added first, so
 * the list acts as a stack that also offers contains, last and removeLast. The backing array is
 * created on the first add unless a constructor sized it. Each mutation bumps version.
 * ArrayListIterator captures that number, so its hasNext and reset throw once the list has changed
 * under it.
 */
package com.aspose.nodejs.barcode.internal.collections2;

import com.aspose.nodejs.barcode.internal.collections.ObjectCollection;
import com.aspose.nodejs.barcode.internal.collections.ObjectEnumerator;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.ArrayTypeMismatchException;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.ArrayUtils;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Arrays;
import java.util.Iterator;

@ApiAnnotation
public class ArrayList2<T> implements ObjectCollection<T>, IEnumerable<T>
{
    /**
     * Backing store. It stays null after the no-argument or IEnumerable constructor until the
     * first add, and slots at or beyond count hold null.
     */
    private Object[] items;
    private int count;
    /**
     * Incremented by add, removeLast, clear and trimToSize; iterators compare it with their
     * captured copy to detect changes.
     */
    private int version;


    private static final int DEFAULT_CAPACITY = 16;


    public ArrayList2()
    {

    }


    @SuppressWarnings("unchecked")
    public ArrayList2(int capacity)
    {
        if (capacity < 0)
            throw new ArgumentOutOfRangeException("capacity");
        // A capacity of 0 is allowed: the first add sees count equal to length 0 and grows the
        // array to DEFAULT_CAPACITY.
        this.items = new Object[capacity];
    }


    public ArrayList2(IEnumerable<T> collection)
    {
        if (collection == null)
            throw new ArgumentNullException("collection");


        // Each element goes through add, so the array starts at 16 slots and doubles as it fills.
        for (T item : collection) add(item);
    }

    @SuppressWarnings("unchecked")
    public ArrayList2(ICollection<T> collection){
        if (collection == null)
            throw new ArgumentNullException("collection");

        if (collection != null) {
            // The array is sized exactly to the collection, so the next add doubles capacity from
            // this count.
            this.count = collection.size();
            this.items = new Object[count];
            // The unchecked cast passes at runtime because T erases to Object; the source
            // collection fills slots from index 0.
            collection.copyTo((T[]) this.items, 0);
        }
    }
    /// <summary> Removes all elements from the ArrayList . </summary>
    public void clear() {
        if (items != null) {
            // Clears the whole array, not only the first count slots; capacity is kept.
            SystemArray.clear(items, 0, items.length);
        }
        count = 0;
        version++;
    }


    /** <summary> Determines whether an element is in the ArrayList . </summary> */
    @SuppressWarnings("unchecked")
    public boolean contains(T item) {
        // Searches only the live range [0, count), so cleared capacity slots beyond count never
        // match.
        return (items != null) && (SystemArray.indexOfValue(items, item, 0, count) != -1);
    }


    /** <summary> Copies the elements of the ArrayList into the given array, starting at arrayIndex. </summary> */
    public void copyTo(T[] array, int arrayIndex) {
        if (array == null)
            throw new ArgumentNullException("array");

        if (arrayIndex < 0)
            throw new ArgumentOutOfRangeException("idx");

        // Rejects arrayIndex equal to the array length even when the list is empty.
        if (arrayIndex >= array.length)
            throw new ArgumentOutOfRangeException("idx");

        // For example, with array length 5 and arrayIndex 3 only 2 elements fit, so a list of 3 is
        // rejected.
        if (count > array.length - arrayIndex)
            throw new ArgumentException("idx");

        if (items != null) {
            SystemArray.copy(items, 0, array, arrayIndex, count);
            // The reversal puts the copy in last-added-first order: items a, b, c copied at index
            // 1 into a length-4 array give [_, c, b, a].
            ArrayUtils.reverse(array, arrayIndex, count);
        }
    }


    /// <summary> Gets the last Item in the ArrayList . </summary>
    @SuppressWarnings("unchecked")
    public T last() {
        int index = count;
        if (count == 0)
            throw new InvalidOperationException();
        // count is at least 1 here, so index - 1 is the most recently added slot.
        return (T) items[index - 1];
    }


    /// <summary> Removes and returns the last Item in the ArrayList . </summary>
    @SuppressWarnings("unchecked")
    public T removeLast() {
        int index = count;
        if (index == 0)
            throw new InvalidOperationException();

        version++;
        Object obj = items[--index];
        // Nulling the vacated slot drops the list's reference to the removed item; capacity is not
        // reduced.
        items[index] = null;
        count = index;
        return (T) obj;
    }


    /** <summary> Adds an Item to the ArrayList . </summary> */
    public void add(T item) {
        if (items == null || count == items.length) {
            if (items == null)
                items = new Object[DEFAULT_CAPACITY];
            // A null or zero-length array grows to 16; otherwise a full array doubles, e.g. count
            // 16 becomes capacity 32. The allocation just above only gives copyOf a non-null
            // source.
            items = Arrays.copyOf(items, count == 0 ? DEFAULT_CAPACITY : 2 * count);
        }
        version++;
        items[count++] = item;

    }


    /** <summary> Modifies the capacity of an ArrayList to the actual number of elements it contains. </summary> */
    public void trimToSize() {
        // Shrinks only when more than 10% is unused: with length 16, count 14 (below 14.4) trims
        // to 14, while count 15 leaves it. version is bumped either way, which invalidates open
        // iterators.
        if ((items != null) && (count < items.length * 0.9))
            items = Arrays.copyOf(items, count);
        version++;
    }

    public <T> T[] toArray(T[] arr) {
        // A large enough array is filled in place through the SystemArray overload, in reversed
        // order, and slots past count are left as they were.
        if (arr.length >= count) {
            copyTo(SystemArray.wrap((Object) arr), 0);
            return arr;
        }
        Class<?> c = arr.getClass().getComponentType();
        // Otherwise a new array with the argument's component type and length exactly count is
        // built.
        SystemArray newArray = SystemArray.createInstance(TypeUtil.getType(c), count);
        copyTo(newArray, 0);
        return (T[]) SystemArray.unwrap(newArray);
    }


    /// <summary> Gets an enumerator for this list. </summary>
    public ArrayListIterator<T> getEnumeratorTyped()
    {
        return new ArrayListIterator<T>(this);
    }

    public IEnumerator<T> getTypedEnumerator() {
        return getEnumeratorTyped();
    }

    @SuppressWarnings({"unchecked"})
    @ApiAnnotation
    public static class ArrayListIterator<T> extends AnnotatedBase implements Disposable2, IEnumerator<T> {
        // Both sentinels are negative, so they never collide with a valid slot index.
        private static final int NOT_STARTED = -2;
        private static final int FINISHED = -1;

        private ArrayList2<T> list;
        private int index;
        private int version;

        // Leaves list null; cloneIterator uses it only as a target for copyTo to fill.
        public ArrayListIterator() {
        }

        ArrayListIterator(ArrayList2<T> list) {
            this.list = list;
            this.index = NOT_STARTED;
            this.version = list.version;
        }

        public void dispose() {
            // Marks the iterator finished, so later hasNext calls return false.
            index = FINISHED;
        }

        public boolean hasNext() {
            if (version != list.version)
                throw new IllegalStateException();
            if (index == NOT_STARTED)
                index = list.count;
            // The first call starts at count and pre-decrements, walking from count - 1 down to 0:
            // for count 3, calls yield indices 2, 1, 0 and then false. At FINISHED the
            // short-circuit stops further decrements, and an empty list returns false at once.
            return index != FINISHED && --index != FINISHED;
        }

        public T next() {
            // Throws before the first hasNext or after the end; unlike hasNext, it does not check
            // the version.
            if (index < 0)
                throw new InvalidOperationException();
            return (T) list.items[index];
        }

        public void reset() {
            if (version != list.version)
                throw new IllegalStateException();
            // Allowed only while the list is unchanged since this iterator was created.
            index = NOT_STARTED;
        }

        public void remove() {
            throw new NotImplementedException();
        }

        public void copyTo(ArrayListIterator target) {
            // Copies the position, not the list: both iterators then read the same live list.
            target.list = list;
            target.index = index;
            target.version = version;
        }

        public ArrayListIterator cloneIterator() {
            ArrayListIterator copy = new ArrayListIterator<>();
            copyTo(copy);
            return copy;
        }


        @Override
        public Object clone() {
            return cloneIterator();
        }

        private boolean isEqualTo(ArrayListIterator obj) {

            // Two iterators are equal when they share the list and sit at the same index with the
            // same captured version.
            return TypeUtils.areEqual(obj.list, list) &&
                    obj.index == index &&
                    obj.version == version;
        }
        @Override
        public boolean equals(Object obj) {
            if (TypeUtils.referenceEquals(null, obj)) {
                return false;
            }
            if (TypeUtils.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof ArrayListIterator)) {
                return false;
            }
            return isEqualTo((ArrayListIterator) obj);
        }

        public static boolean areEqual(ArrayListIterator obj, ArrayListIterator obj2) {
            return obj.equals(obj2);
        }
        @Override
        public int hashCode() {
            int res = list != null ? list.hashCode() : 0;
            // Combines the same three fields that equals compares, using the multiplier 31, so
            // equal iterators hash alike.
            res = 31 * res + index;
            res = 31 * res + version;
            return res;
        }
        @Override
        public Object Clone() {
            return cloneIterator();
        }
        @Override
        public void CloneTo(Object obj) {
            copyTo((ArrayListIterator) obj);
        }
    }


    /// <summary> Gets the number of elements contained in the ArrayList . </summary>
    public int size(){
        return this.count;
    }

    /// <summary> Gets a value indicating whether access to the ArrayList is synchronized (thread-safe). </summary>
    public boolean isSynchronized(){
        return false;
    }

    /// <summary> Gets an object that can be used to synchronize access to the ArrayList . </summary>
    public Object syncRoot()
    {
        return this;
    }

    /** <summary> Copies the elements of the ArrayList to an existing one-dimensional System.Array , starting at the specified array index. </summary> */
    public void copyTo(SystemArray array, int index)
    {

        try {
            if (array == null)
                throw new ArgumentNullException();
            if (items != null) {
                // The index checks run only when the backing array exists, so a list that never
                // allocated one accepts any index.
                if (index < 0)
                    throw new ArgumentOutOfRangeException("idx");
                // Unlike the typed overload, an index equal to the array length passes, which fits
                // only when count is 0.
                if (index > array.getLength())
                    throw new ArgumentOutOfRangeException("idx");
                if (count > array.getLength() - index)
                    throw new ArgumentException("idx");
                SystemArray.copy(SystemArray.wrap((Object) items), 0, array, index, count);
                // Reverses the copied range in place, giving last-added-first order like the typed
                // overload.
                ArrayUtils.reverse((Object[]) SystemArray.unwrap(array), index, count);
            }
        }
        catch (ArrayTypeMismatchException ex) {
            // An element the target array cannot hold surfaces as ArgumentException.
            throw new ArgumentException();
        }
    }


    /// <summary> Gets an enumerator for this list. </summary>
    public ObjectEnumerator getEnumerator()
    {
        return getEnumeratorTyped();
    }

    @Override
    public Iterator iterator() {
        // Iteration runs from the last added element to the first.
        return getEnumeratorTyped();
    }

}
