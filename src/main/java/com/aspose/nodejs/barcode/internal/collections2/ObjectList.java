/*
 * Implements a growable array-backed list that serves both the IList<T> and java.util.List<T>
 * contracts, adding predicate search, conversion, range and binary-search operations over the live
 * prefix items[0, size). Most mutators bump a version counter, and the cursor and enumerator
 * classes snapshot that counter at creation and throw InvalidOperationException once it differs.
 * ObjectListAdapter reroutes nearly every operation to a wrapped java.util.List and keeps its own
 * counter, which getVersion exposes so the same cursors work over it. The private iterator classes
 * read the backing array directly for java.util.ListIterator support, and wrap, asList and the
 * enumerator getters connect the two APIs.
 */
package com.aspose.nodejs.barcode.internal.collections2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.collections.ObjectEnumerator;
import com.aspose.nodejs.barcode.internal.math.AbstractPredicate;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.ArrayUtils;
import com.aspose.nodejs.barcode.internal.math.AsyncFunction;
import com.aspose.nodejs.barcode.internal.math.ComparerBase;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.SyncRootMarker;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.math.TaskAction;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.objectmodel.ReadOnlyList;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

@ApiAnnotation
public class ObjectList<T> implements IList<T>, List<T> {
    /**
     * Backing storage whose length is the capacity; only the first size slots hold elements, and
     * removal paths null out vacated slots so dropped references are not retained.
     */
    private Object[] items;
    /**
     * Count of live elements, always at most items.length.
     */
    private int size;
    /**
     * Modification counter read by cursors through getVersion; a cursor created before a change
     * sees a different value and refuses to continue.
     */
    private int version;
    /**
     * Private monitor object handed out by getSyncRoot; nothing in this class synchronizes on it.
     */
    @SyncRootMarker
    private final Object syncRoot = new Object();

    /**
     * Shared zero-length array for empty lists; the first add3 finds size == items.length == 0 and
     * reallocates, so this shared instance is never written into.
     */
    static Object[] EMPTY_ARRAY = new Object[]{};

    /**
     * Smallest capacity chosen on growth, e.g. the first add to an empty list gives max(max(0 * 2,
     * 4), 1) = 4.
     */
    private static final int DEFAULT_CAPACITY = 4;


    /**
     * Allocates nothing until the first element arrives.
     */
    public ObjectList() {
        items = EMPTY_ARRAY;
    }

    public ObjectList(IEnumerable<T> enumerable) {
        this((Iterable<T>) enumerable);
    }

    /**
     * Copies elements one at a time through add3, so capacity grows 4, 8, 16 and so on, and
     * version ends equal to the number of elements read.
     */
    public ObjectList(Iterable<T> iterable) {
        if (iterable == null) {
            throw new ArgumentNullException("collection");
        }
        items = EMPTY_ARRAY;
        addEach(iterable);
    }

    /**
     * Preallocates the backing array while size stays 0; zero is allowed and behaves like the
     * default constructor on first growth.
     */
    public ObjectList(int capacity) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException("Parameter name: capacity");
        }
        items = new Object[capacity];
    }

    /**
     * Adopts the caller's array as storage without copying, so the array length becomes both size
     * and capacity and later set2 calls write into that same array until growth reallocates it.
     */
    public ObjectList(T[] array) {
        items = array;
        size = array.length;
    }

    /**
     * Used by getRange to adopt a freshly copied array whose live length is count.
     */
    private ObjectList(T[] array, int count) {
        items = array;
        size = count;
    }

    /**
     * Overridden by ObjectListAdapter to return its own counter, which is what lets cursors detect
     * changes made through the delegate.
     */
    protected int getVersion() {
        return version;
    }

    /**
     * Grows only when the array is full, e.g. size 4 in capacity 4 calls ensureCapacity(1), giving
     * max(max(8, 4), 5) = 8 slots.
     */
    public void add3(T value) {
        if (size == items.length) {
            ensureCapacity(1);
        }
        items[size++] = value;
        version++;
    }

    /**
     * New capacity is the largest of double the current capacity, DEFAULT_CAPACITY and the exact
     * requirement, e.g. size 10, capacity 10, additional 10 gives max(max(20, 4), 20) = 20.
     */
    private void ensureCapacity(int additional) {
        int required = size + additional;
        if (required > items.length) {
            setCapacity(Math.max(Math.max(getCapacity() * 2, DEFAULT_CAPACITY), required));
        }

    }

    /**
     * Validates the half-open range [index, index + count) against the live size; negatives are
     * rejected first, then the sum is formed in 64-bit unsigned form so it cannot wrap, e.g. index
     * Integer.MAX_VALUE with count 1 gives 2147483648, which exceeds any size and throws instead
     * of going negative.
     */
    private void checkRange(int index, int count) {
        if (index < 0) {
            throw new ArgumentOutOfRangeException("Parameter name: index");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException("Parameter name: count");
        }
        if (((long) index & 0xffffffffL) + ((long) count & 0xffffffffL) > ((long) size & 0xffffffffL)) {
            throw new ArgumentException("index and count exceed length of list");
        }
    }

    /**
     * Each element goes through add3, so version rises once per element.
     */
    private void addEach(Iterable<T> iterable) {
        for (Object item : iterable) {
            add3((T) item);
        }
    }

    /**
     * The iterable is first copied into a temporary ObjectList, so adding a list to itself reads a
     * finished snapshot and doubles the contents instead of iterating a list that is growing;
     * version gets one extra bump after the per-element ones.
     */
    public void addRange(Iterable<T> iterable) {
        if (iterable == null) {
            throw new ArgumentNullException("collection");
        }
        addEach(new ObjectList<T>(iterable));
        version++;
    }

    /**
     * Null elements are appended like any other value; version rises per element plus once at the
     * end.
     */
    public void addRange(T[] array) {
        if (array == null) {
            throw new ArgumentNullException("collection");
        }
        for (Object element : array) {
            add3((T) element);
        }
        version++;
    }

    /**
     * The cast is unchecked, so element types are not verified when added, only when later read as
     * T.
     */
    @SuppressWarnings("unchecked")
    public void addEnumerable(Iterable<?> iterable) {
        addRange((Iterable<T>) iterable);
    }

    public void addArray(T[] array) {
        addRange(array);
    }

    /**
     * Returns the same kind of version-checked cursor as getIterator.
     */
    public ObjectListCursor<T> getGenericEnumerator() {
        return getIterator();
    }

    public ReadOnlyList<T> asReadOnly() {
        return new ReadOnlyList<T>(this);
    }

    /**
     * Searches only the live prefix [0, size); the elements must already be sorted in the order
     * the search compares by, and the return value is whatever ArrayUtils.binarySearch reports for
     * that range.
     */
    public int binarySearch(T value) {
        return ArrayUtils.binarySearch(items, 0, size, value);
    }

    public int binarySearch(T value, Comparator<T> comparator) {
        return ArrayUtils.binarySearch(items, 0, size, value, comparator);
    }

    /**
     * Here count is a length, not an end index, and the range is checked before the search.
     */
    public int binarySearch(int index, int count, T value, Comparator<T> comparator) {
        checkRange(index, count);
        return ArrayUtils.binarySearch(items, index, count, value, comparator);
    }


    /**
     * Clears every slot of the backing array, not just the live prefix, then resets size; capacity
     * is unchanged.
     */
    public void clear() {
        SystemArray.clear(items, 0, items.length);
        size = 0;
        version++;
    }

    /**
     * Pre-sizes the result with capacity size and writes straight into result.items before setting
     * result.size, avoiding per-element add3 growth; the converter runs in index order and the
     * result's version stays 0.
     */
    public <TOutput> ObjectList<TOutput> convertAll(AsyncFunction<T, TOutput> converter) {
        if (converter == null) {
            throw new ArgumentNullException("converter");
        }

        ObjectList<TOutput> result = new ObjectList<TOutput>(size);
        for (int i = 0; i < size; i++) {
            result.items[i] = converter.invoke((T) items[i]);
        }
        result.size = size;
        return result;
    }

    /**
     * Copies the live elements to the start of the destination, which needs room for size
     * elements.
     */
    public void copyTo(T[] array) {
        SystemArray.copy(items, 0, array, 0, size);
    }

    public void copyTo(T[] array, int arrayIndex) {
        SystemArray.copy(items, 0, array, arrayIndex, size);
    }

    /**
     * checkRange validates only the source range; destination bounds are left to SystemArray.copy.
     */
    public void copyTo(int index, T[] array, int arrayIndex, int count) {
        checkRange(index, count);
        SystemArray.copy(items, index, array, arrayIndex, count);
    }

    /**
     * Linear scan that stops at the first match.
     */
    public boolean exists(AbstractPredicate<T> predicate) {
        checkPredicate(predicate);

        return findIndexInRange(0, size, predicate) != -1;
    }


    /**
     * Returns null when nothing matches, which cannot be told apart from a matching null element;
     * findIndex gives an unambiguous -1.
     */
    public T find(AbstractPredicate<T> predicate) {
        checkPredicate(predicate);

        int index = findIndexInRange(0, size, predicate);
        return index != -1 ? (T) items[index] : null;
    }

    /**
     * Shared null check for every predicate-taking method; the exception names the parameter
     * "match".
     */
    static <T> void checkPredicate(AbstractPredicate<T> predicate) {
        if (predicate == null) {
            throw new ArgumentNullException("match");
        }
    }

    /**
     * Returns a new list of references to the matching elements in their original order; this list
     * is not modified.
     */
    public ObjectList<T> findAll(AbstractPredicate<T> predicate) {
        checkPredicate(predicate);
        return collectMatches(predicate);
    }

    private ObjectList<T> collectMatches(AbstractPredicate<T> predicate) {
        ObjectList<T> result = new ObjectList<T>();
        for (int i = 0; i < size; i++) {
            if (predicate.test((T) items[i])) {
                result.add3((T) items[i]);
            }
        }
        return result;
    }

    /**
     * Searches the whole live prefix and returns -1 on no match.
     */
    public int findIndex(AbstractPredicate<T> predicate) {
        checkPredicate(predicate);

        return findIndexInRange(0, size, predicate);
    }

    /**
     * startIndex may equal size, which yields an empty search, e.g. size 5 and startIndex 5 give
     * count 0 and return -1.
     */
    public int findIndex(int startIndex, AbstractPredicate<T> predicate) {
        checkPredicate(predicate);
        checkIndex(startIndex);

        return findIndexInRange(startIndex, size - startIndex, predicate);
    }

    /**
     * Searches the half-open range [startIndex, startIndex + count) after checkRange confirms it
     * lies inside the list.
     */
    public int findIndex(int startIndex, int count, AbstractPredicate<T> predicate) {
        checkPredicate(predicate);
        checkRange(startIndex, count);

        return findIndexInRange(startIndex, count, predicate);
    }

    /**
     * Performs no bounds checks of its own; every caller validates the range first.
     */
    private int findIndexInRange(int startIndex, int count, AbstractPredicate<T> predicate) {
        int endIndex = startIndex + count;
        for (int i = startIndex; i < endIndex; i++) {
            if (predicate.test((T) items[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Scans backwards so the highest matching index wins.
     */
    public T findLast(AbstractPredicate<T> predicate) {
        checkPredicate(predicate);

        int index = findLastIndexInRange(0, size, predicate);
        if (index == -1) {
            return null;
        }
        return get2(index);
    }

    public int findLastIndex(AbstractPredicate<T> predicate) {
        checkPredicate(predicate);

        return findLastIndexInRange(0, size, predicate);
    }

    /**
     * Searches from startIndex down to 0, capped at the last element, e.g. size 5 and startIndex 2
     * test indices 2, 1, 0, while startIndex 5 (allowed by checkIndex) gives min(6, 5) = 5 and
     * tests 4 down to 0.
     */
    public int findLastIndex(int startIndex, AbstractPredicate<T> predicate) {
        checkPredicate(predicate);
        checkIndex(startIndex);
        return findLastIndexInRange(0, Math.min(startIndex + 1, size), predicate);
    }

    /**
     * Turns the last index and count into a first index, e.g. startIndex 7 with count 3 becomes 5,
     * so checkRange validates [5, 8) and the search tests 7, 6, 5.
     */
    public int findLastIndex(int startIndex, int count, AbstractPredicate<T> predicate) {
        checkPredicate(predicate);
        startIndex = startIndex - count + 1;
        checkRange(startIndex, count);
        return findLastIndexInRange(startIndex, count, predicate);
    }

    /**
     * Pre-decrement walks from the exclusive end down to startIndex inclusive; a count of 0
     * returns -1 without testing anything.
     */
    private int findLastIndexInRange(int startIndex, int count, AbstractPredicate<T> predicate) {
        for (int endIndex = startIndex + count; endIndex != startIndex; ) {
            if (predicate.test((T) items[--endIndex])) {
                return endIndex;
            }
        }
        return -1;
    }


    /**
     * Invokes the action on each element in index order; no version check is made while it runs.
     */
    public void applyToEach(TaskAction<T> action) {
        if (action == null) {
            throw new ArgumentNullException("action");
        }
        for (int i = 0; i < size; i++) {
            action.invoke((T) items[i]);
        }
    }

    /**
     * The cursor captures the current version, so any later mutation makes its next hasNext throw.
     */
    public ObjectListCursor<T> getIterator() {
        return new ObjectListCursor<T>(this);
    }

    /**
     * Returns the Java-style enumerator, whose hasNext only peeks and whose next advances.
     */
    @Deprecated
    public ObjectListEnumerator<T> getLegacyEnumerator() {
        return new ObjectListEnumerator<T>(this);
    }

    /**
     * Copies the range into a new array of exactly count slots, so the returned list is
     * independent of this one; subList relies on this and therefore returns a copy, not a view.
     */
    public ObjectList<T> getRange(int index, int count) {
        checkRange(index, count);
        Object[] array = new Object[count];
        SystemArray.copy(items, index, array, 0, count);
        return new ObjectList<T>((T[]) array, count);
    }

    /**
     * Searches only the live prefix, so stale slots beyond size are never matched.
     */
    public int indexOf2(T value) {
        return SystemArray.indexOfValue(items, value, 0, size);
    }

    /**
     * startIndex may equal size, giving an empty search over [startIndex, size).
     */
    public int indexOfValue(T value, int startIndex) {
        checkIndex(startIndex);
        return SystemArray.indexOfValue(items, value, startIndex, size - startIndex);
    }

    /**
     * Same checks as checkRange, except an overlong range throws ArgumentOutOfRangeException
     * rather than ArgumentException.
     */
    public int indexOfValue(T value, int startIndex, int count) {
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("Parameter name: index");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException("Parameter name: count");
        }
        if (((long) startIndex & 0xffffffffL) + ((long) count & 0xffffffffL) > ((long) size & 0xffffffffL)) {
            throw new ArgumentOutOfRangeException("Parameter name: index and count exceed length of list");
        }
        return SystemArray.indexOfValue(items, value, startIndex, count);
    }

    // Opens (count > 0) or closes (count < 0) a gap at index by moving the tail of the list.
    private void shiftElements(int index, int count) {
        // For a removal the start moves past the removed block, e.g. size 6 with shiftElements(2,
        // -3) sets index 5, copies items[5] down to items[2], sets size 3 and clears items[3..6);
        // for an insertion the caller must already have made room, and index == size skips the
        // copy entirely.
        if (count < 0) {
            index -= count;
        }
        if (index < size) {
            SystemArray.copy(items, index, items, index + count, size - index);
        }
        size += count;
        if (count < 0) {
            SystemArray.clear(items, size, -count);
        }
    }

    /**
     * Accepts index == size as an insertion point; callers that need an existing element must
     * reject that case themselves.
     */
    private void checkIndex(int index) {

        if (index < 0 || ((long) index & 0xffffffffL) > ((long) size & 0xffffffffL)) {
            throw new ArgumentOutOfRangeException("Parameter name: index");
        }
    }

    /**
     * Makes room for one then opens a gap, e.g. inserting x at 1 in [a, b, c] shifts to [a, _, b,
     * c] and yields [a, x, b, c].
     */
    public void insert(int index, T value) {
        checkIndex(index);

        if (size == items.length) {
            ensureCapacity(1);
        }
        shiftElements(index, 1);
        items[index] = value;
        version++;
    }

    // Inserts a copy of this list's own elements at index.
    void insertOwnElements(int index) {
        // The snapshot is taken first because shiftElements moves the very elements being copied;
        // ensureCapacity(size) makes room for doubling, and version is bumped by the caller, not
        // here.
        Object[] array = new Object[size];
        copyTo((T[]) array, 0);
        ensureCapacity(size);
        shiftElements(index, array.length);
        SystemArray.copy(array, 0, items, index, array.length);

    }

    /**
     * Self-insertion is special-cased because iterating this list through its own cursor while
     * insert bumps version would make that cursor throw InvalidOperationException; version gets
     * one final bump either way.
     */
    public void insertRange(int index, Iterable<T> iterable) {
        if (iterable == null) {
            throw new ArgumentNullException("collection");
        }
        checkIndex(index);
        if (iterable == this) {
            insertOwnElements(index);
        } else {
            insertEach(index, iterable);
        }
        version++;
    }

    /**
     * The index advances with each element so they keep their order, e.g. inserting [x, y] at 1 in
     * [a, b] gives [a, x, y, b].
     */
    private void insertEach(int index, Iterable<T> iterable) {
        for (Object item : iterable) {
            insert(index++, (T) item);
        }
    }

    /**
     * Searches backwards from the last element across all size elements; the empty case returns
     * early so no start index of -1 reaches ArrayUtils.
     */
    public int lastIndexOf(Object item) {
        if (size == 0) {  // Special case for 0 length List
            return -1;
        }
        return ArrayUtils.lastIndexOf(items, item, size - 1, size);
    }


    /**
     * startIndex == size is redirected to the whole-list search; otherwise the search covers
     * startIndex down to 0, i.e. startIndex + 1 elements.
     */
    public int lastIndexOfValue(T value, int startIndex) {
        checkIndex(startIndex);
        if (startIndex == size) {
            return lastIndexOf(value);
        }
        return ArrayUtils.lastIndexOf(items, value, startIndex, startIndex + 1);
    }

    /**
     * The lower end startIndex - count + 1 must not fall below 0, e.g. startIndex 4 with count 3
     * covers 4, 3, 2, while count 6 gives -1 and is rejected.
     */
    public int lastIndexOfValue(T value, int startIndex, int count) {

        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("index", startIndex, "index is negative");
        }

        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", count, "count is negative");
        }

        if (startIndex - count + 1 < 0) {
            throw new ArgumentOutOfRangeException("cound", count, "count is too large");
        }

        return ArrayUtils.lastIndexOf(items, value, startIndex, count);
    }

    /**
     * These item methods forward to the numbered implementations, so ObjectListAdapter overrides
     * of those take effect here too.
     */
    public void addItem(T value) {
        add3(value);
    }

    public T getItem(int index) {
        return get2(index);
    }

    public void setItem(int index, T value) {
        set2(index, value);
    }

    public boolean removeItem(T value) {
        return remove2(value);
    }

    public boolean containsItem(T value) {
        return contains2(value);
    }

    /**
     * Removes only the first occurrence found by indexOf2 and reports whether one existed.
     */
    public boolean remove2(T value) {
        int index = indexOf2(value);
        if (index != -1) {
            removeAt(index);
        }
        return index != -1;
    }

    /**
     * The first loop finds the first match; when there is none it returns 0 without touching
     * version, so active cursors stay valid.
     */
    public int removeMatching(AbstractPredicate<T> predicate) {
        checkPredicate(predicate);

        int index = 0;
        int count = 0;

        for (index = 0; index < size; index++) {
            if (predicate.test((T) items[index])) {
                break;
            }
        }

        if (index == size) {
            return 0;
        }

        // Bumped once for the whole operation, however many elements end up removed.
        version++;

        // Compact the non-matching elements towards the front.
        int current = index + 1;
        // index is the write position and current the read position: each pass skips a run of
        // matches, then copies one survivor down, e.g. [a, X, b, X, X, c] with X matching becomes
        // [a, b, c] with current ending at 6 and index at 3.
        while (current < size) {
            for (; current < size; current++) {
                if (!predicate.test((T) items[current])) {
                    break;
                }
            }

            if (current < size) {
                items[index++] = items[current++];
            }
        }

        // Clears the abandoned tail so removed elements are no longer referenced from the array.
        if (current - index > 0) {
            SystemArray.clear(items, index, current - index);
        }

        size = index;
        // current always ends at the old size, so current - index is the number removed, 3 in the
        // example above.
        return current - index;
    }

    /**
     * The unsigned comparison also rejects negative indices; shiftElements then closes the gap and
     * clears the vacated last slot.
     */
    public void removeAt(int index) {
        if (index < 0 || ((long) index & 0xffffffffL) >= ((long) size & 0xffffffffL)) {
            throw new ArgumentOutOfRangeException("Parameter name: index");
        }
        shiftElements(index, -1);
        SystemArray.clear(items, size, 1);
        version++;
    }

    /**
     * A zero count is valid and leaves both contents and version unchanged.
     */
    public void removeRange(int index, int count) {
        checkRange(index, count);
        if (count > 0) {
            shiftElements(index, -count);
            SystemArray.clear(items, size, count);
            version++;
        }
    }

    /**
     * Reverses only the live prefix; slots beyond size are untouched.
     */
    public void reverse() {
        ArrayUtils.reverse(items, 0, size);
        version++;
    }

    public void reverseRange(int index, int count) {
        checkRange(index, count);
        ArrayUtils.reverse(items, index, count);
        version++;
    }

    /**
     * Natural ordering requires mutually Comparable, non-null elements; Arrays.sort on object
     * ranges is stable, so equal elements keep their relative order.
     */
    public void sortNatural() {
        Arrays.sort(items, 0, size);
        version++;
    }

    /**
     * A null comparer makes Arrays.sort fall back to natural ordering.
     */
    public void sort(Comparator<? super T> comparer) {
        Arrays.sort((T[]) items, 0, size, comparer);
        version++;
    }

    /**
     * Wraps the ComparerBase in ArrayUtils.ComparatorAdapter so Arrays.sort can use it.
     */
    public void sortWithComparison(ComparerBase<T> comparison) {
        if (comparison == null) {
            throw new ArgumentNullException("comparison");
        }
        Arrays.sort((T[]) items, 0, size, new ArrayUtils.ComparatorAdapter(comparison));
        version++;
    }

    /**
     * Arrays.sort takes an exclusive end index, so count is converted to index + count.
     */
    public void sortRange(int index, int count, Comparator<T> comparator) {
        checkRange(index, count);
        Arrays.sort((T[]) items, index, index + count, comparator);
        version++;
    }

    /**
     * Follows the java.util.Collection contract: a too-small array yields a new one of the same
     * runtime type, otherwise elements are copied in and the slot right after the last one is
     * nulled, e.g. size 3 in a length-5 array sets array[3] to null and leaves array[4].
     */
    public <T> T[] toArray(T[] array) {
        if (array.length < size) {
            return (T[]) Arrays.copyOf(items, size, array.getClass());
        }
        System.arraycopy(items, 0, array, 0, size);
        if (array.length > size)
            array[size] = null;
        return array;
    }

    /**
     * Shrinks capacity to size, so the next add3 grows again, e.g. size 3 trims to 3 slots and the
     * next add reallocates to max(max(6, 4), 4) = 6.
     */
    public void trimToSize() {
        setCapacity(size);
    }

    public boolean trueForAll(AbstractPredicate<T> predicate) {
        checkPredicate(predicate);

        for (int i = 0; i < size; i++) {
            if (!predicate.test((T) items[i])) {
                return false;
            }
        }
        return true;
    }


    public int getCapacity() {
        return items.length;
    }

    /**
     * Reallocates to exactly capacity with Arrays.copyOf, keeping the live elements; a value equal
     * to size is accepted.
     */
    public void setCapacity(int capacity) {
        if (((long) capacity & 0xffffffffL) < ((long) size & 0xffffffffL)) {
            throw new ArgumentOutOfRangeException();
        } else {
            items = Arrays.copyOf(items, capacity);
        }

    }

    public int size() {
        return size;
    }


    /**
     * The single unsigned comparison also rejects negatives, e.g. -1 reads as 4294967295, which is
     * at least size.
     */
    public T get2(int index) {
        if (((long) index & 0xffffffffL) >= ((long) size & 0xffffffffL)) {
            throw new ArgumentOutOfRangeException("Parameter name: index");
        }
        return (T) items[index];
    }

    /**
     * checkIndex admits index == size, so the second check is what rejects it; replacing an
     * element bumps version, so open cursors fail afterwards.
     */
    public void set2(int index, T value) {
        checkIndex(index);
        if (index == size) {
            throw new ArgumentOutOfRangeException("Parameter name: index");
        }
        items[index] = value;
        version++;
    }

    /**
     * The target must be one-dimensional and zero-based; the backing array is wrapped and only the
     * first size elements are copied starting at index.
     */
    public void copyTo(SystemArray array, int index) {
        if (array == null)
            throw new ArgumentNullException("array");

        if (array.getRank() > 1 || (array.getLowerBound(0) != 0))
            throw new ArgumentException("Array must be zero based and single dimentional\r\nParameter name: array");

        SystemArray.copy(SystemArray.wrap((Object) items), 0, array, index, size);

    }

    /**
     * Both read-only queries report false because every mutator is supported.
     */
    @Override
    public boolean isReadOnly() {
        return false;
    }

    public boolean isReadOnly2() {
        return false;
    }

    /**
     * Returns the private lock object, never this list itself.
     */
    public Object getSyncRoot() {
        return syncRoot;
    }

    public boolean isSynchronized() {
        return false;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    /**
     * A null argument matches null slots by identity; otherwise the argument's equals is called
     * against each live element.
     */
    public boolean contains(Object item) {
        if (item == null) {
            for (int i = 0; i < size; i++)
                if (items[i] == null)
                    return true;
            return false;
        } else {
            for (int i = 0; i < size; i++)
                if (item.equals(items[i]))
                    return true;
            return false;
        }

    }

    public boolean contains2(T value) {
        if (value == null) {
            for (int i = 0; i < size; i++)
                if (items[i] == null)
                    return true;
            return false;
        } else {
            for (int i = 0; i < size; i++)
                if (value.equals(items[i]))
                    return true;
            return false;
        }
    }

    /**
     * Returns a new array sized to the live elements, so changes to it do not affect the list.
     */
    public Object[] toArray() {
        Object[] array = new Object[size];
        System.arraycopy(items, 0, array, 0, size);
        return array;
    }

    /**
     * add3 always grows size by one, so the before-and-after comparison returns true whenever no
     * exception is thrown.
     */
    public boolean add(T t) {
        int size = this.size;
        add3(t);
        return size != this.size;
    }

    /**
     * The unchecked cast lets any object be passed; only the first equal element is removed, and
     * the size comparison reports whether one was.
     */
    public boolean remove(Object item) {
        int size = this.size;
        remove2((T) item);
        return size != this.size;
    }

    /**
     * Checks each element with contains, so an empty collection returns true.
     */
    public boolean containsAll(Collection<?> collection) {
        for (Object item : collection)
            if (!contains(item))
                return false;
        return true;
    }

    /**
     * Appends one element at a time through insert at the current end, so version rises once per
     * element.
     */
    public boolean addAll(Collection<? extends T> collection) {

        int index = size();
        int size = size();
        for (Object item : collection)
            insert(index++, (T) item);
        return size != size();
    }

    /**
     * Each insert validates its own index, so an index beyond size throws on the first element;
     * consecutive positions keep the collection's order.
     */
    public boolean addAll(int index, Collection<? extends T> collection) {
        int inset = index;
        int size = size();
        for (Object item : collection)
            insert(inset++, (T) item);
        return size != size();
    }

    /**
     * For each element of the argument, removes the first equal element of this list and reports
     * whether the size changed.
     */
    public boolean removeAll(Collection<?> collection) {
        int size = size();
        for (Object item : collection)
            remove(item);
        return size != size();
    }

    /**
     * Iterates a toArray snapshot so removals do not disturb the loop.
     */
    public boolean retainAll(Collection<?> collection) {
        int size = size();
        for (Object item : toArray()) {
            if (!collection.contains(item)) {
                remove(item);
            }
        }
        return size != size();
    }

    public T get(int index) {
        return get2(index);
    }

    /**
     * Reads the old value before replacing it so it can be returned.
     */
    public T set(int index, T element) {
        T result = get2(index);
        set2(index, element);
        return result;
    }

    public void add(int index, T element) {
        insert(index, element);
    }

    /**
     * Reads the element before removing it so it can be returned.
     */
    public T remove(int index) {
        T result = get2(index);
        removeAt(index);
        return result;
    }

    /**
     * Same equality rules as contains, but returns the first matching index or -1.
     */
    public int indexOf(Object item) {
        if (item == null) {
            for (int i = 0; i < size; i++)
                if (items[i] == null)
                    return i;
            return -1;
        } else {
            for (int i = 0; i < size; i++)
                if (item.equals(items[i]))
                    return i;
            return -1;
        }
    }

    public ListIterator listIterator() {
        return new ObjectListIterator(0);
    }

    /**
     * The start index is not validated here; next throws NoSuchElementException if it lies at or
     * beyond size.
     */
    public ListIterator listIterator(int index) {
        return new ObjectListIterator(index);
    }

    /**
     * toIndex is exclusive, e.g. (1, 4) copies the three elements at 1, 2 and 3.
     */
    public List<T> subList(int fromIndex, int toIndex) {
        return getRange(fromIndex, toIndex - fromIndex);
    }

    /**
     * Adapter that reroutes operations to a wrapped java.util.List and counts its own changes in
     * version2, which getVersion exposes to cursors.
     */
    static class ObjectListAdapter<T> extends ObjectList<T> {
        /**
         * The delegate that overridden operations read and write.
         */
        private final List<T> list;
        /**
         * Change counter for operations done through the delegate; the inherited version field is
         * not used by its cursors.
         */
        private int version2;

        public ObjectListAdapter() {
            list = new ArrayList<T>();
        }

        /**
         * super(source.size()) sizes the inherited array, the explicit super.add3 calls fill it
         * with the base implementation rather than the override, and the source list itself
         * becomes the delegate, so later writes go to the caller's list.
         */
        public ObjectListAdapter(List<T> source) {
            super(source.size());
            for (T item : source)
                super.add3(item);
            list = source;
        }

        /**
         * list is assigned before addEach because the overridden add3 writes into it.
         */
        public ObjectListAdapter(Iterable<T> iterable) {
            if (iterable == null) {
                throw new ArgumentNullException("collection");
            }
            list = new ArrayList<T>();
            addEach(iterable);
        }

        /**
         * The capacity hint goes to the new ArrayList; the inherited array stays empty.
         */
        public ObjectListAdapter(int capacity) {
            if (capacity < 0) {
                throw new ArgumentOutOfRangeException("Parameter name: capacity");
            }
            list = new ArrayList<T>(capacity);
        }


        /**
         * Makes cursors created over this adapter compare against version2.
         */
        @Override
        protected int getVersion() {
            return version2;
        }

        /**
         * Snapshots the iterable into a plain ObjectList first, then appends through the
         * overridden add3, bumping version2 per element plus once.
         */
        @Override
        public void addRange(Iterable<T> iterable) {
            if (iterable == null) {
                throw new ArgumentNullException("collection");
            }
            addEach(new ObjectList<T>(iterable));
            version2++;
        }

        @Override
        public void addRange(T[] array) {
            if (array == null) {
                throw new ArgumentNullException("collection");
            }
            for (Object element : array) {
                add3((T) element);
            }
            version2++;
        }

        @Override
        public ReadOnlyList<T> asReadOnly() {
            return new ReadOnlyList<>(this);
        }

        /**
         * Each search copies the delegate with toArray, so it costs O(n) before the binary search
         * begins.
         */
        @Override
        public int binarySearch(T value) {
            return ArrayUtils.binarySearch(list.toArray(), 0, list.size(), value);
        }

        @Override
        public int binarySearch(T value, Comparator<T> comparator) {
            return ArrayUtils.binarySearch(list.toArray(), 0, list.size(), value, comparator);
        }

        @Override
        public int binarySearch(int index, int count, T value, Comparator<T> comparator) {
            checkRange(index, count);
            return ArrayUtils.binarySearch(list.toArray(), index, count, value, comparator);
        }

        /**
         * Same unsigned range check as the outer class, measured against the delegate's size.
         */
        private void checkRange(int index, int count) {
            if (index < 0) {
                throw new ArgumentOutOfRangeException("Parameter name: index");
            }
            if (count < 0) {
                throw new ArgumentOutOfRangeException("Parameter name: count");
            }
            if (((long) index & 0xffffffffL) + ((long) count & 0xffffffffL) > ((long) list.size() & 0xffffffffL)) {
                throw new ArgumentException("index and count exceed length of list");
            }
        }

        /**
         * Reads through get2, which here is list.get, and writes directly into the pre-sized
         * result.
         */
        @Override
        public <TOutput> ObjectList<TOutput> convertAll(AsyncFunction<T, TOutput> converter) {
            if (converter == null) {
                throw new ArgumentNullException("converter");
            }
            int size = list.size();
            ObjectList<TOutput> result = new ObjectList<TOutput>(size);
            for (int i = 0; i < size; i++)
                result.items[i] = converter.invoke(get2(i));

            result.size = size;
            return result;
        }

        /**
         * Copies from a toArray snapshot of the delegate.
         */
        @Override
        public void copyTo(T[] array) {
            SystemArray.copy(list.toArray(), 0, array, 0, list.size());
        }

        @Override
        public void copyTo(T[] array, int arrayIndex) {
            SystemArray.copy(list.toArray(), 0, array, arrayIndex, list.size());
        }

        @Override
        public void copyTo(int index, T[] array, int arrayIndex, int count) {
            checkRange(index, count);
            SystemArray.copy(list.toArray(), index, array, arrayIndex, count);
        }

        @Override
        public boolean exists(AbstractPredicate<T> predicate) {
            checkPredicate(predicate);
            return findIndexInRange(0, list.size(), predicate) != -1;
        }

        /**
         * Uses list.get(i), so each step costs whatever indexed access costs on the delegate type.
         */
        private int findIndexInRange(int startIndex, int count, AbstractPredicate<T> predicate) {
            int endIndex = startIndex + count;
            for (int i = startIndex; i < endIndex; i++) {
                if (predicate.test(list.get(i))) {
                    return i;
                }
            }
            return -1;
        }

        static <T> void checkPredicate(AbstractPredicate<T> predicate) {
            if (predicate == null) {
                throw new ArgumentNullException("match");
            }
        }

        @Override
        public T find(AbstractPredicate<T> predicate) {
            checkPredicate(predicate);
            int index = findIndexInRange(0, list.size(), predicate);
            return index != -1 ? list.get(index) : null;
        }

        @Override
        public ObjectList<T> findAll(AbstractPredicate<T> predicate) {
            checkPredicate(predicate);
            return findAllInto(predicate);
        }

        /**
         * size() is overridden, so the loop bound is the delegate's size.
         */
        private ObjectList<T> findAllInto(AbstractPredicate<T> predicate) {
            ObjectList<T> result = new ObjectList<T>();
            int size = size();
            for (int i = 0; i < size; i++) {
                if (predicate.test(list.get(i))) {
                    result.add3(list.get(i));
                }
            }
            return result;
        }

        @Override
        public int findIndex(AbstractPredicate<T> predicate) {
            checkPredicate(predicate);
            return findIndexInRange(0, list.size(), predicate);
        }

        @Override
        public int findIndex(int startIndex, AbstractPredicate<T> predicate) {
            checkPredicate(predicate);
            checkIndex(startIndex);
            return findIndexInRange(startIndex, list.size() - startIndex, predicate);
        }

        /**
         * Like the outer check, index == size is accepted as a position.
         */
        private void checkIndex(int index) {
            if (index < 0 || ((long) index & 0xffffffffL) > ((long) list.size() & 0xffffffffL)) {
                throw new ArgumentOutOfRangeException("Parameter name: index");
            }
        }

        @Override
        public int findIndex(int startIndex, int count, AbstractPredicate<T> predicate) {
            checkPredicate(predicate);
            checkRange(startIndex, count);
            return findIndexInRange(startIndex, count, predicate);
        }

        @Override
        public T findLast(AbstractPredicate<T> predicate) {
            checkPredicate(predicate);
            int index = findLastIndexInRange(0, list.size(), predicate);
            if (index == -1) {
                return null;
            }
            return get2(index);
        }

        @Override
        public int findLastIndex(AbstractPredicate<T> predicate) {
            checkPredicate(predicate);
            return findLastIndexInRange(0, list.size(), predicate);
        }

        @Override
        public int findLastIndex(int startIndex, AbstractPredicate<T> predicate) {
            checkPredicate(predicate);
            checkIndex(startIndex);
            // Searches from startIndex down to 0, e.g. startIndex 2 tests 2, 1, 0.
            return findLastIndexInRange(0, startIndex + 1, predicate);
        }

        @Override
        public int findLastIndex(int startIndex, int count, AbstractPredicate<T> predicate) {
            checkPredicate(predicate);
            // Converts the last index and count into a first index, as in the outer class.
            startIndex = startIndex - count + 1;
            checkRange(startIndex, count);
            return findLastIndexInRange(startIndex, count, predicate);
        }

        /**
         * Walks from the exclusive end downwards, returning the highest matching index.
         */
        private int findLastIndexInRange(int startIndex, int count, AbstractPredicate<T> predicate) {
            int endIndex = startIndex + count;
            while (endIndex != startIndex) {
                if (predicate.test(list.get(--endIndex))) {
                    return endIndex;
                }
            }
            return -1;
        }


        @Override
        public void applyToEach(TaskAction<T> action) {
            if (action == null) {
                throw new ArgumentNullException("action");
            }
            // The size is captured once before the loop.
            int size = list.size();
            for (int i = 0; i < size; i++)
                action.invoke(list.get(i));

        }

        @Override
        public ObjectListCursor<T> getIterator() {
            // The cursor's list is this adapter, so its size() and get2 calls reach the delegate.
            return new ObjectListCursor<T>(this);
        }

        /**
         * Returns a plain ObjectList holding a copy, not a view of the delegate.
         */
        @Override
        public ObjectList<T> getRange(int index, int count) {
            checkRange(index, count);
            Object[] array = new Object[count];
            SystemArray.copy(list.toArray(), index, array, 0, count);
            return new ObjectList<T>((T[]) array, count);
        }

        /**
         * Uses the delegate's indexOf, with its equals semantics.
         */
        @Override
        public int indexOf2(T value) {
            return list.indexOf(value);
        }

        @Override
        public int indexOfValue(T value, int startIndex) {
            checkIndex(startIndex);
            return SystemArray.indexOfValue(list.toArray(), value, startIndex, list.size() - startIndex);
        }

        @Override
        public int indexOfValue(T value, int startIndex, int count) {
            if (startIndex < 0) {
                throw new ArgumentOutOfRangeException("Parameter name: index");
            }
            if (count < 0) {
                throw new ArgumentOutOfRangeException("Parameter name: count");
            }
            if (((long) startIndex & 0xffffffffL) + ((long) count & 0xffffffffL) > ((long) list.size() & 0xffffffffL)) {
                throw new ArgumentOutOfRangeException("Parameter name: index and count exceed length of list");
            }
            return SystemArray.indexOfValue(list.toArray(), value, startIndex, count);
        }


        @Override
        public int lastIndexOf(Object item) {
            if (list.size() == 0) {  // Special case for 0 length List
                return -1;
            }
            // Searches a toArray snapshot backwards from the last element.
            return ArrayUtils.lastIndexOf(list.toArray(), item, list.size() - 1, list.size());
        }

        @Override
        public int lastIndexOfValue(T value, int startIndex) {
            checkIndex(startIndex);
            // Searches from startIndex down to 0 over a toArray snapshot.
            return ArrayUtils.lastIndexOf(list.toArray(), value, startIndex, startIndex + 1);
        }

        @Override
        public int lastIndexOfValue(T value, int startIndex, int count) {
            if (startIndex < 0) {
                throw new ArgumentOutOfRangeException("index", startIndex, "index is negative");
            }

            if (count < 0) {
                throw new ArgumentOutOfRangeException("count", count, "count is negative");
            }

            if (startIndex - count + 1 < 0) {
                throw new ArgumentOutOfRangeException("cound", count, "count is too large");
            }
            return ArrayUtils.lastIndexOf(list.toArray(), value, startIndex, count);
        }

        @Override
        public boolean remove2(T value) {
            // removeAt is the adapter override, so the delegate is modified and version2 bumped.
            int index = indexOf2(value);
            if (index != -1) {
                removeAt(index);
            }
            return index != -1;
        }

        @Override
        public <T1> T1[] toArray(T1[] array) {
            // Defers to the delegate's toArray contract for sizing and the null terminator.
            return list.toArray(array);
        }

        @Override
        public void trimToSize() {
            setCapacity(list.size());
        }

        @Override
        public boolean trueForAll(AbstractPredicate<T> predicate) {
            checkPredicate(predicate);
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (!predicate.test(list.get(i))) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int getCapacity() {
            // java.util.List exposes no capacity, so the element count is reported instead.
            return list.size();
        }

        @Override
        public void setCapacity(int capacity) {
            // Requests below the current size are rejected; only an ArrayList delegate receives
            // the capacity hint, other list types are left as they are.
            if (((long) capacity & 0xffffffffL) < ((long) list.size() & 0xffffffffL)) {
                throw new ArgumentOutOfRangeException();
            }

            if (list instanceof ArrayList) {
                ((ArrayList<?>) list).ensureCapacity(capacity);
            }

        }

        @Override
        public int size() {
            return list.size();
        }


        @Override
        public T get2(int index) {
            // Index errors come from the delegate rather than from an ArgumentOutOfRangeException
            // check here.
            return list.get(index);
        }


        @Override
        public void copyTo(SystemArray array, int index) {
            if (array == null) {
                throw new ArgumentNullException("array");
            }
            if (array.getRank() > 1 || (array.getLowerBound(0) != 0)) {
                throw new ArgumentException("Array must be zero based and single dimentional\r\nParameter name: array");
            }
            SystemArray.copy(SystemArray.wrap((Object) list.toArray()), 0, array, index, list.size());
        }

        @Override
        public boolean isReadOnly() {
            return false;
        }

        @Override
        public boolean isReadOnly2() {
            return false;
        }

        @Override
        public Object getSyncRoot() {
            // Returns the adapter itself, unlike the outer class's private lock object.
            return this;
        }

        @Override
        public boolean isSynchronized() {
            return false;
        }

        @Override
        public boolean isEmpty() {
            return this.size() == 0;
        }

        @Override
        public boolean contains(Object item) {
            // Reads through get(i), which here is list.get.
            int size = list.size();
            if (item == null) {
                for (int i = 0; i < size; i++)
                    if (get(i) == null)
                        return true;
                return false;
            } else {
                for (int i = 0; i < size; i++)
                    if (item.equals(get(i)))
                        return true;
                return false;
            }

        }

        @Override
        public boolean contains2(T value) {
            // Non-null values are compared with the element's own equals.
            int size = list.size();
            if (value == null) {
                for (int i = 0; i < size; i++)
                    if (list.get(i) == null)
                        return true;
                return false;
            } else {
                for (int i = 0; i < size; i++)
                    if (list.get(i).equals(value))
                        return true;
                return false;
            }
        }

        @Override
        public Object[] toArray() {
            return list.toArray();
        }

        @Override
        public boolean add(T t) {
            // The Java List methods below delegate directly and bump version2 so adapter cursors
            // detect the change.
            version2++;
            return list.add(t);
        }

        @Override
        public boolean remove(Object item) {
            version2++;
            return list.remove(item);
        }

        @Override
        public boolean containsAll(Collection<?> collection) {
            return list.containsAll(collection);
        }

        @Override
        public boolean addAll(Collection<? extends T> collection) {
            version2++;
            return list.addAll(collection);
        }

        @Override
        public boolean addAll(int index, Collection<? extends T> collection) {
            version2++;
            return list.addAll(index, collection);
        }

        @Override
        public boolean removeAll(Collection<?> collection) {
            version2++;
            return list.removeAll(collection);
        }

        @Override
        public boolean retainAll(Collection<?> collection) {
            version2++;
            return list.retainAll(collection);
        }

        @Override
        public T get(int index) {
            return list.get(index);
        }

        @Override
        public T set(int index, T element) {
            version2++;
            return list.set(index, element);
        }

        @Override
        public void add(int index, T element) {
            version2++;
            list.add(index, element);
        }

        @Override
        public T remove(int index) {
            version2++;
            return list.remove(index);
        }

        @Override
        public int indexOf(Object item) {
            return list.indexOf(item);
        }

        @Override
        public ListIterator listIterator() {
            // Returns the delegate's own iterator, so modification checks are the delegate's and
            // not version2.
            return list.listIterator();
        }

        @Override
        public ListIterator listIterator(int index) {
            return list.listIterator(index);
        }

        @Override
        public List<T> subList(int fromIndex, int toIndex) {
            // Returns the delegate's subList view, so writes through it reach the delegate.
            return list.subList(fromIndex, toIndex);
        }

        @Override
        public void add3(T value) {
            list.add(value);
            version2++;
        }

        @Override
        public void clear() {
            list.clear();
            version2++;
        }

        @Override
        public void insert(int index, T value) {
            list.add(index, value);
            version2++;
        }

        @Override
        public void insertRange(int index, Iterable<T> iterable) {
            if (iterable == null) {
                throw new ArgumentNullException("collection");
            }
            if (index < 0 || ((long) index & 0xffffffffL) > ((long) list.size() & 0xffffffffL)) {
                throw new ArgumentOutOfRangeException("Parameter name: index");
            }
            int inset = index;
            // Self-insertion snapshots the contents first so the loop does not read elements it is
            // inserting, e.g. [a, b] with insertRange(1, this) becomes [a, a, b, b].
            if (iterable == this) {
                Object[] array = new Object[size()];
                copyTo((T[]) array);
                for (Object element : array) {
                    list.add(inset++, (T) element);
                }
            } else {
                for (Object element : iterable) {
                    list.add(inset++, (T) element);
                }
            }

            version2++;
        }

        /**
         * Same two-phase compaction as the outer class, but through list.get and list.set.
         */
        @Override
        public int removeMatching(AbstractPredicate<T> predicate) {
            checkPredicate(predicate);
            int index = 0;
            int count = 0;
            int size = list.size();
            for (index = 0; index < size; index++) {
                if (predicate.test(list.get(index))) {
                    break;
                }
            }
            if (index == size) {
                return 0;
            }
            version2++;
            int current = index + 1;
            while (current < size) {
                for (; current < size; current++) {
                    if (!predicate.test(list.get(current))) {
                        break;
                    }
                }

                if (current < size) {
                    list.set(index++, list.get(current++));
                }
            }

            // Trims the abandoned tail by removing the last element repeatedly, which avoids
            // shifting on an ArrayList.
            if (current - index > 0) {
                for (int i = 0; i < current - index; i++)
                    list.remove(list.size() - 1);
            }
            return current - index;
        }

        @Override
        public void removeAt(int index) {
            if (index < 0 || ((long) index & 0xffffffffL) >= ((long) list.size() & 0xffffffffL)) {
                throw new ArgumentOutOfRangeException("Parameter name: index");
            }
            list.remove(index);
            version2++;
        }

        @Override
        public void removeRange(int index, int count) {
            checkRange(index, count);
            if (count > 0) {
                // Removes at the same index count times because each removal shifts later elements
                // down into it.
                for (int i = 0; i < count; i++)
                    list.remove(index);
                version2++;
            }
        }

        @Override
        public void reverse() {
            reverseRange(0, size());
        }

        @Override
        public void reverseRange(int index, int count) {
            checkRange(index, count);
            // Swaps pairs from both ends inwards, e.g. index 1 with count 4 swaps (1, 4) and then
            // (2, 3).
            int end = index + count - 1;
            for (int i = index; i < end; i++, end--) {
                T tmp = list.get(i);
                list.set(i, list.get(end));
                list.set(end, tmp);
            }
            version2++;
        }

        @Override
        public void sortNatural() {
            // A null comparator makes Collections.sort use natural ordering.
            Collections.sort(list, null);
            version2++;
        }

        @Override
        public void sort(Comparator<? super T> comparer) {
            Collections.sort(list, comparer);
            version2++;
        }

        @Override
        public void sortWithComparison(ComparerBase<T> comparison) {
            if (comparison == null)
                throw new ArgumentNullException("comparison");

            // Adapts the ComparerBase to a Comparator for Collections.sort.
            Collections.sort(list, new Comparator<T>() {
                public int compare(T o1, T o2) {
                    return comparison.compare(o1, o2);
                }
            });

            version2++;
        }

        @Override
        public void sortRange(int index, int count, Comparator<T> comparator) {
            checkRange(index, count);
            // Sorting the subList view writes through to the delegate; the loop then stores each
            // sorted element back at index + i.
            List<T> range = list.subList(index, index + count);
            Collections.sort(range, comparator);
            for (int i = 0; i < count; i++)
                list.set(index + i, range.get(i));
            version2++;
        }

        @Override
        public void set2(int index, T value) {
            // As in the outer class, index == size passes checkIndex and is rejected separately.
            checkIndex(index);
            if (index == list.size()) {
                throw new ArgumentOutOfRangeException("Parameter name: index");
            }
            list.set(index, value);
            version2++;
        }

        /**
         * Calls the overridden add3, so elements go to the delegate.
         */
        private void addEach(Iterable<T> iterable) {
            for (Object item : iterable)
                add3((T) item);
        }

        /**
         * Each enumerator accessor returns a fresh version-checked cursor over this adapter.
         */
        @Override
        public IEnumerator<T> getTypedEnumerator() {
                return getIterator();
        }

        @Override
        public ObjectEnumerator getEnumerator() {
            return getIterator();
        }

        @Override
        public Iterator iterator() {
            return getIterator();
        }
    }

    /**
     * Java iterator that reads the backing array directly and checks no version; the only
     * modification it detects is a cursor beyond the array's length.
     */
    private class ObjectListBaseIterator<T> implements java.util.Iterator<T> {
        /**
         * Index of the element the next call to next returns.
         */
        int cursor;
        /**
         * Index of the element last returned, or -1 when set and remove are not allowed.
         */
        int lastReturned = -1;


        public boolean hasNext() {
            // Uses != so a cursor that ends up past size keeps reporting more elements.
            return cursor != ObjectList.this.size;
        }

        /**
         * Records the returned index so remove and set can target it.
         */
        public T next() {
            int i = cursor;
            if (i >= ObjectList.this.size)
                throw new NoSuchElementException();
            Object[] elementData = ObjectList.this.items;
            if (i >= elementData.length)
                throw new ConcurrentModificationException();
            cursor = i + 1;
            return (T) elementData[lastReturned = i];
        }

        /**
         * lastReturned is an int, so the remove(int) overload is chosen; the cursor steps back
         * onto the removed slot so the element shifted into it is not skipped.
         */
        public void remove() {
            if (lastReturned < 0)
                throw new IllegalStateException();
            try {
                ObjectList.this.remove(lastReturned);
                cursor = lastReturned;
                lastReturned = -1;
            } catch (IndexOutOfBoundsException ex) {
                throw new ConcurrentModificationException();
            }
        }

    }


    /**
     * Bidirectional list iterator over the backing array, started at an arbitrary cursor position.
     */
    private class ObjectListIterator extends ObjectListBaseIterator<T> implements ListIterator<T> {

        ObjectListIterator(int index) {
            super();
            cursor = index;
        }

        public boolean hasPrevious() {
            return cursor != 0;
        }

        public int nextIndex() {
            return cursor;
        }

        public int previousIndex() {
            return cursor - 1;
        }

        /**
         * Moves the cursor back one and records that index so set and remove act on the element
         * just returned.
         */
        public T previous() {
            int i = cursor - 1;
            if (i < 0)
                throw new NoSuchElementException();
            Object[] elementData = ObjectList.this.items;
            if (i >= elementData.length)
                throw new ConcurrentModificationException();
            cursor = i;
            return (T) elementData[lastReturned = i];
        }


        /**
         * Replaces the element last returned by next or previous.
         */
        public void set(T e) {
            if (lastReturned < 0)
                throw new IllegalStateException();
            try {
                ObjectList.this.set(lastReturned, e);
            } catch (IndexOutOfBoundsException ex) {
                throw new ConcurrentModificationException();
            }
        }

        /**
         * Inserts at the cursor, then moves past it so next returns the element that followed, and
         * clears lastReturned so set and remove cannot target a shifted slot.
         */
        public void add(T e) {

            try {
                int i = cursor;
                ObjectList.this.add(i, e);
                cursor = i + 1;
                lastReturned = -1;
            } catch (IndexOutOfBoundsException ex) {
                throw new ConcurrentModificationException();
            }
        }
    }

    /**
     * Cursor whose hasNext performs the advance and caches the element, while next only returns
     * the cached element, e.g. over [a, b]: hasNext caches a, next returns a, hasNext caches b,
     * then hasNext returns false and marks the end.
     */
    @ApiAnnotation
    public static class ObjectListCursor<T> extends AnnotatedBase implements Disposable2, IEnumerator<T> {
        /**
         * Starts as an empty list for the no-arg constructor; the package constructor replaces it
         * with the source.
         */
        private ObjectList<T> list = new ObjectList<T>();
        /**
         * Position of the next element to read; size + 1 marks a finished enumeration.
         */
        private int index;
        /**
         * Version of the list captured when the cursor was created.
         */
        private int version;
        /**
         * Element cached by the last successful hasNext.
         */
        private T current;

        public ObjectListCursor() {
        }

        ObjectListCursor(ObjectList<T> source) {
            this();
            list = source;
            // Uses getVersion, so an adapter source provides version2.
            version = source.getVersion();
        }

        public void dispose() {
        }

        private void checkVersion() {
            if (version != list.getVersion())
                throw new InvalidOperationException("Collection was modified; enumeration operation may not execute.");
        }

        // Advances to the next element; next() then returns it.
        public boolean hasNext() {
            // The version check comes first, so any change to the list throws even at the end.
            if (version == list.getVersion()) {
                if (index < 0)
                    return false;
                else if (index < list.size()) {
                    current = list.get2(index++);
                    return true;
                } else {
                    // Moves the index past the end so next reports the enumeration as finished.
                    index = list.size() + 1;
                    return false;
                }
            }

            throw new InvalidOperationException("Collection was modified; enumeration operation may not execute.");
        }

        public void reset() {
            checkVersion();
            // Rewinds to the start but leaves the cached current element in place.
            index = 0;
        }

        public T next() {
            // Only the finished state is rejected; before any hasNext call, current is still null
            // and is returned as such.
            if (index < 0 || index >= list.size() + 1)
                throw new InvalidOperationException("Enumeration has either not started or has already finished.");
            return current;

        }

        public void remove() {
            throw new NotImplementedException();
        }

        /**
         * Copies all state, so both cursors share the same list but advance independently.
         */
        public void copyTo(ObjectListCursor<T> other) {
            other.list = list;
            other.index = index;
            other.version = version;
            other.current = current;
        }

        public ObjectListCursor<T> copy() {
            ObjectListCursor<T> other = new ObjectListCursor<T>();
            copyTo(other);
            return other;
        }

        public Object clone() {
            return copy();
        }


        /**
         * Equal only when list, position, captured version and cached element all match.
         */
        private boolean equalsState(ObjectListCursor<T> other) {
            return TypeUtils.areEqual(other.list, list)
                    && other.index == index
                    && other.version == version
                    && TypeUtils.areEqual(other.current, current);
        }

        public boolean equals(Object obj) {

            if (TypeUtils.areSame(null, obj))
                return false;
            if (TypeUtils.areSame(this, obj))
                return true;
            if (!(obj instanceof ObjectListCursor))
                return false;
            return equalsState((ObjectListCursor<T>) obj);
        }

        public static boolean equal(ObjectListCursor<?> first, ObjectListCursor<?> second) {
            // Calls first.equals, so first must not be null.
            return first.equals(second);
        }


        /**
         * Combines the same four fields that equalsState compares, using the usual multiplier of
         * 31.
         */
        @Override
        public int hashCode() {
            int result = list != null ? list.hashCode() : 0;
            result = 31 * result + index;
            result = 31 * result + version;
            result = 31 * result + (current != null ? current.hashCode() : 0);
            return result;
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object o) {
            // The cast throws ClassCastException for anything that is not an ObjectListCursor.
            copyTo((ObjectListCursor<T>) o);
        }

    }


    /**
     * Java-style enumerator where hasNext only peeks and next advances, e.g. over [a]: hasNext is
     * true, next returns a and moves to 1, then hasNext is false.
     */
    @Deprecated
    @ApiAnnotation
    public static class ObjectListEnumerator<T> extends AnnotatedBase implements Disposable2, IEnumerator<T> {
        private ObjectList<T> list = new ObjectList<T>();
        private int index;
        private int version;
        private T current;

        public ObjectListEnumerator() {
        }

        ObjectListEnumerator(ObjectList<T> source) {
            this();
            list = source;
            version = source.getVersion();
        }

        public void dispose() {
        }

        private void checkVersion() {
            if (version != list.getVersion())
                throw new InvalidOperationException("Collection was modified; enumeration operation may not execute.");
        }

        public T next() {
            // index == size passes this check, so calling next at the end reaches get2, which
            // throws ArgumentOutOfRangeException.
            if (index < 0 || index >= list.size() + 1)
                throw new InvalidOperationException("Enumeration has either not started or has already finished.");
            if (version == list.getVersion()) {
                current = list.get2(index++);
            } else {
                throw new InvalidOperationException("Collection was modified; enumeration operation may not execute.");
            }
            return current;
        }

        public boolean hasNext() {
            // Reads state without changing it, but still throws once the list's version differs.
            if (version == list.getVersion()) {
                if (index < 0)
                    return false;

                if (index < list.size())
                    return true;

                return false;
            }

            throw new InvalidOperationException("Collection was modified; enumeration operation may not execute.");
        }

        public void reset() {
            // Requires an unchanged list, then rewinds to the start.
            checkVersion();
            index = 0;
        }

        public void remove() {
            throw new NotImplementedException();
        }

        /**
         * Copies all state so the copy advances independently over the same list.
         */
        public void copyTo(ObjectListEnumerator<T> other) {
            other.list = list;
            other.index = index;
            other.version = version;
            other.current = current;
        }

        public ObjectListEnumerator<T> copy() {

            ObjectListEnumerator<T> other = new ObjectListEnumerator<T>();
            copyTo(other);
            return other;
        }

        public Object clone() {
            return copy();
        }


        /**
         * Equal only when list, position, captured version and cached element all match.
         */
        private boolean equalsState(ObjectListEnumerator<T> other) {
            return TypeUtils.areEqual(other.list, list)
                    && other.index == index
                    && other.version == version
                    && TypeUtils.areEqual(other.current, current);
        }

        public boolean equals(Object obj) {

            if (TypeUtils.areSame(null, obj))
                return false;
            if (TypeUtils.areSame(this, obj))
                return true;
            if (!(obj instanceof ObjectListEnumerator))
                return false;
            return equalsState((ObjectListEnumerator<T>) obj);
        }

        public static boolean equal(ObjectListEnumerator<?> first, ObjectListEnumerator<?> second) {
            return first.equals(second);
        }

        @Override
        public int hashCode() {
            // Combines the same four fields that equalsState compares.
            int result = list != null ? list.hashCode() : 0;
            result = 31 * result + index;
            result = 31 * result + version;
            result = 31 * result + (current != null ? current.hashCode() : 0);
            return result;
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object o) {
            copyTo((ObjectListEnumerator<T>) o);
        }

    }


    /**
     * A null argument gives null; otherwise the adapter writes through to the given list.
     */
    public static <T> ObjectList<T> wrap(List<T> list) {
        if (list == null) {
            return null;
        }
        return new ObjectListAdapter<T>(list);
    }

    public static <T> List<T> asList(ObjectList<T> list) {
        // ObjectList already implements List, so this returns the same instance.
        return (List<T>) list;
    }

    /**
     * Every enumerator accessor, including iterator used by for-each loops, returns a fresh
     * version-checked cursor, so modifying the list inside such a loop throws
     * InvalidOperationException on the next step.
     */
    public  IEnumerator<T> getTypedEnumerator() {
        return getIterator();
    }

    @Override
    public ObjectEnumerator getEnumerator() {
        return getIterator();
    }

    @Override
    public java.util.Iterator iterator() {
        return getIterator();
    }
}
