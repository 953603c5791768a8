package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.arrays.ArrayAccessor;
import com.aspose.nodejs.barcode.internal.collections.DefaultComparer;
import com.aspose.nodejs.barcode.internal.collections.ObjectCollection;
import com.aspose.nodejs.barcode.internal.collections.ObjectEnumerable;
import com.aspose.nodejs.barcode.internal.collections.ObjectEnumerator;
import com.aspose.nodejs.barcode.internal.collections.ObjectList;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.ArrayTypeMismatchException;
import com.aspose.nodejs.barcode.internal.exception.IndexOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.InvalidCastException;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.exception.RankException;
import com.aspose.nodejs.barcode.internal.exception.SystemException;
import com.aspose.nodejs.barcode.internal.exception.TypeLoadException;
import com.aspose.nodejs.barcode.internal.collections2.Comparer;
import com.aspose.nodejs.barcode.internal.collections2.EqualityComparer;
import com.aspose.nodejs.barcode.internal.collections2.IEnumerator;
import com.aspose.nodejs.barcode.internal.collections2.IList;
import com.aspose.nodejs.barcode.internal.objectmodel.ReadOnlyList;
import com.aspose.nodejs.barcode.internal.compat.TypeCompat;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.lang.reflect.Array;
import java.util.Comparator;
import java.util.Iterator;

/**
 * Abstract base of every wrapped array. Because the constructor is private, only the nested
 * storage classes can extend it, so each instance is a SingleDimArray or a MultiDimArray built by
 * create. Subclasses supply the raw array, the shape, the accessor and the enumerator. The base
 * setElement throws, so a subclass must override it before writes can work. Collection mutators
 * that would change the size throw NotSupportedException, because the wrapped Java array has a
 * fixed length.
 */
@ApiAnnotation
public abstract class SystemArray
        implements Disposable, ObjectCollection, ObjectEnumerable, ObjectList {

    private SystemArray() {
    }

    /**
     * Returns the wrapped Java array itself, not a copy. unwrap, syncRoot, hashCode and the raw
     * fast paths in copy, reverse and sort all work on this object, so their changes are seen
     * through every wrapper of the same array.
     */
    protected abstract Object getArray();

    /**
     * Shape computed once when the wrapper is built: rank, element type, the last index of each
     * dimension, and the total element count that getLength and getLongLength report.
     */
    protected abstract ArrayShape getShape();

    /**
     * Typed accessor for the innermost array level only. The outer levels of a multi-dimension
     * array are always read with ArrayAccessor.forObjects(), because those levels hold array
     * references.
     */
    protected abstract ArrayAccessor getAccessor();

    /**
     * Returns a cursor over length elements in flat row-major order, starting at flat index
     * lowerbound. The cursor starts before the first element, and hasNext is what moves it, so a
     * caller must call hasNext before each next or set.
     */
    protected abstract SettableEnumerator enumerate(int lowerbound, int length);

    /**
     * One-dimension, non-jagged wrap. A null array gives null instead of throwing, which is why
     * asList checks the result.
     */
    public static SystemArray wrap(Object array) {
        return create(array, 1, false);
    }

    /**
     * A rank above 1 selects the multi-dimension storage, which reads nested Java arrays one level
     * per subscript.
     */
    public static SystemArray wrap(Object array, int rank) {
        return create(array, rank, false);
    }

    /**
     * When jagged is set, the component-type walk in ArrayShape stops at depth rank, so deeper
     * arrays become the element type. For example, an int[][] wrapped with rank 1 and jagged has
     * int[] elements. A jagged wrap also tolerates null rows, where a non-jagged wrap fails with
     * "Jagged array not expected".
     */
    public static SystemArray wrap(Object array, int rank, boolean jagged) {
        return create(array, rank, jagged);
    }

    /**
     * Factory behind every wrap overload. A null array passes through as null, a rank below 1 is
     * rejected, and rank 1 versus a higher rank picks the storage class. ArrayShape then checks
     * that the array really nests at least rank levels deep.
     */
    private static ArrayStorage create(Object array, int rank, boolean jagged) {
        if (array == null) return null;
        if (rank < 1)
            throw new ArgumentException("Incorrect dimension of array", "rank");
        switch (rank) {
            case 1:
                return new SingleDimArray(array, jagged);
            default:
                return new MultiDimArray(array, rank, jagged);
        }
    }

    /**
     * A null wrapper throws here, although wrap(null) returns null, so unwrap(wrap(null)) fails
     * with ArgumentNullException.
     */
    public static Object unwrap(SystemArray array) {
        if (array == null) throw new ArgumentNullException("array is null");
        return array.getArray();
    }

    /**
     * Returns null for a null array. Otherwise it returns a fixed-size list view over the same
     * Java array, so writes through the view change the caller's array.
     */
    public static <T> IList<T> asList(T[] array) {
        SystemArray wrapped = wrap((Object) array);
        if (wrapped == null) return null;
        return asList(wrapped);
    }

    /**
     * The view keeps a reference to the wrapper and copies nothing. Reads and writes go through
     * getValue and set, which enforce rank 1 and zero-based indexes.
     */
    public static <T> IList<T> asList(SystemArray array) {
        return new ListWrapper<T>(array);
    }

    /**
     * Gives the same live view as asList; no elements are copied.
     */
    public static <T> IList<T> toEnumerable(SystemArray array) {
        return asList(array);
    }

    /**
     * Also returns the asList view rather than a new list, so writes through it land in the array.
     */
    public static <T> IList<T> toList(SystemArray array) {
        return asList(array);
    }

    /**
     * A null array is rejected here, because asList would otherwise return null and hand it to
     * ReadOnlyList.
     */
    public static <T> ReadOnlyList<T> asReadOnly(T[] array) {
        if (array == null) throw new ArgumentNullException("array");
        return new ReadOnlyList<T>(asList(array));
    }

    /**
     * The checks run in this order: a null array throws; a null value returns -1 without
     * searching; rank above 1 throws; an empty array returns -1; a value that is not Comparable
     * throws InvalidOperationException. The search then spans the whole array with the default
     * comparer, and the result follows binarySearchRange's rules.
     */
    public static int binarySearch(SystemArray array, Object value) {
        if (array == null) throw new ArgumentNullException("array");

        if (value == null) return -1;

        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        if (array.getLength() == 0)
            return -1;

        if (!(value instanceof Comparable)) {
            throw new InvalidOperationException("Failed to compare two elements in the array.");
        }

        // getEnd(0) is the element count, so with the lower bound fixed at 0 this searches the
        // flat range [0, length).
        return binarySearchRange(array, array.getLowerBound(0), array.getEnd(0), value, null);
    }

    /**
     * Unlike the two-argument form, a null value is searched for rather than answered with -1. A
     * value that is not Comparable is accepted as long as a comparator is supplied.
     */
    public static int binarySearch(SystemArray array, Object value, Comparator comparator) {
        if (array == null) throw new ArgumentNullException("array");

        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        if (array.getLength() == 0)
            return -1;

        if (comparator == null && value != null && !(value instanceof Comparable)) {
            throw new ArgumentException("comparer is null and value does not support IComparable.");
        }

        return binarySearchRange(array, array.getLowerBound(0), array.getEnd(0), value, comparator);
    }

    /**
     * Range form without a comparator. The index is checked against the lower bound and the count
     * must not be negative before the end check runs. A null value is allowed, but a non-null
     * value that is not Comparable is rejected with ArgumentException.
     */
    public static int binarySearch(SystemArray array, int index, int length, Object value) {
        if (array == null) throw new ArgumentNullException("array");

        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        if (index < array.getLowerBound(0))
            throw new ArgumentOutOfRangeException("index", "index is less than the lower bound of array.");
        if (length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        // This is index + length > lowerBound + count, rearranged so the sum cannot overflow int.
        // For a 10-element array, index 7 with length 4 gives 7 > 0 + 10 - 4 = 6, so it throws.
        if (index > array.getLowerBound(0) + array.getEnd(0) - length)
            throw new ArgumentException("index and length do not specify a valid range in array.");
        // An empty array answers -1 after the range checks, without consulting the comparer.
        if (array.getLength() == 0)
            return -1;

        if (value != null && !(value instanceof Comparable))
            throw new ArgumentException("value does not support IComparable");

        return binarySearchRange(array, index, length, value, null);
    }

    /**
     * Same checks as the four-argument range form, except that a value which is not Comparable is
     * allowed when a comparator is given, as the condition below tests.
     */
    public static int binarySearch(SystemArray array, int index, int length, Object value, Comparator comparator) {
        if (array == null) throw new ArgumentNullException("array");

        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        if (index < array.getLowerBound(0))
            throw new ArgumentOutOfRangeException("index", "index is less than the lower bound of array.");
        if (length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if (index > array.getLowerBound(0) + array.getEnd(0) - length)
            throw new ArgumentException("index and length do not specify a valid range in array.");
        if (array.getLength() == 0)
            return -1;

        if (comparator == null && value != null && !(value instanceof Comparable))
            throw new ArgumentException("comparer is null and value does not support IComparable.");

        return binarySearchRange(array, index, length, value, comparator);
    }

    /**
     * Binary search over the inclusive flat range [start, start + length - 1], which must already
     * be sorted ascending under the comparator. It compares the element against the value, so r >
     * 0 means the middle element is larger and the search moves left. On a miss it returns ~lo,
     * the bitwise complement of the insertion point. Example with [1,3,5] and 4: mid 1 gives 3 <
     * 4, so lo = 2; mid 2 gives 5 > 4, so hi = 1; the loop ends and the result is ~2 = -3, from
     * which callers recover 2 as ~result.
     */
    static int binarySearchRange(SystemArray array, int start, int length, Object value, Comparator comparator) {

        // A null comparator falls back to DefaultComparer.currentInstance. The public overloads
        // have already rejected values that this comparer cannot handle, where they check for
        // that.
        if (comparator == null)
            comparator = DefaultComparer.currentInstance;

        int lo = start;
        int hi = start + length - 1;
        while (lo <= hi) {
            // lo + (hi - lo) / 2 gives the same midpoint as (lo + hi) / 2 but cannot overflow when
            // both bounds are near Integer.MAX_VALUE.
            int mid = lo + (hi - lo) / 2;
            Object arrayval = array.getElement(mid);

            int r;
            // Any exception from the comparator, for example from comparing elements of unrelated
            // types, is rethrown as ArgumentException with the original as its cause.
            try {
                r = comparator.compare(arrayval, value);
            } catch (Exception ex) {
                throw new ArgumentException("value is not of the same type", ex);
            }

            if (r == 0)
                return mid;
            if (r > 0) {
                hi = mid - 1;
            } else {
                lo = mid + 1;
            }
        }

        // Every miss yields a negative number, because ~lo is -lo - 1 and lo is never negative
        // here, so a caller can tell a miss from a hit by the sign alone.
        return ~lo;
    }

    /**
     * Searches the whole raw array. Null checks happen here, and a null comparator becomes
     * Comparer.getDefault() in the five-argument form.
     */
    public static <T> int binarySearch(T[] array, T value) {
        if (array == null) throw new ArgumentNullException("array");
        return binarySearch(array, 0, array.length, value, null);
    }

    /**
     * Whole-array search with a caller's comparator. Passing null still ends up with the default
     * comparer.
     */
    public static <T> int binarySearch(T[] array, T value, Comparator<T> comparator) {
        if (array == null) throw new ArgumentNullException("array");
        return binarySearch(array, 0, array.length, value, comparator);
    }

    public static <T> int binarySearch(T[] array, int index, int length, T value) {
        return binarySearch(array, index, length, value, null);
    }

    /**
     * The raw-array search compares value against element, the reverse of binarySearchRange, so
     * here r < 0 sends the search left. The same ~insertion-point result is returned on a miss.
     * Only a SystemException from the comparator is wrapped, as InvalidOperationException; any
     * other exception propagates unchanged.
     */
    public static <T> int binarySearch(T[] array, int index, int length, T value, Comparator<T> comparator) {
        if (array == null) throw new ArgumentNullException("array");

        if (index < 0)
            throw new ArgumentOutOfRangeException("index", "Non-negative number required.");

        if (length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");

        // This is index + length > array.length, rewritten to avoid overflow. For a 10-element
        // array, index 8 with length 3 gives 8 > 7, so it throws.
        if (index > array.length - length)
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");

        if (comparator == null) {
            comparator = Comparer.getDefault();
        }

        int lo = index;
        int hi = index + length - 1;
        while (lo <= hi) {
            // This is the same overflow-free midpoint as in binarySearchRange.
            int mid = lo + (hi - lo) / 2;

            int r;
            try {
                r = comparator.compare(value, array[mid]);
            } catch (SystemException ex) {
                throw new InvalidOperationException("Comparer threw an exception.", ex);
            }

            if (r == 0)
                return mid;
            if (r < 0) {
                hi = mid - 1;
            } else {
                lo = mid + 1;
            }
        }

        return ~lo;
    }

    /**
     * Resets a flat range of a wrapped array of any rank to the element type's default value,
     * writing through a settable enumerator. A negative length, an index below the lower bound, or
     * a range running past the end all throw IndexOutOfRangeException, not the Argument*
     * exceptions used by most other methods.
     */
    public static void clear(SystemArray array, int index, int length) {
        if (array == null) throw new ArgumentNullException("array");
        if (length < 0)
            throw new IndexOutOfRangeException("Non-negative number required.");
        int lb = array.getLowerBound(0);
        if (index < lb)
            throw new IndexOutOfRangeException("index < lower bound");
        // Turns the index into a zero-based offset before the enumerator uses it. With the lower
        // bound fixed at 0 the value does not change.
        index -= lb;
        if (index > array.getLength() - length)
            throw new IndexOutOfRangeException("index + length > size");

        // Each hasNext call moves the cursor in row-major order and set writes at that position.
        // TypeUtil.defaultValue is called once per slot rather than once for the whole range.
        SettableEnumerator e = array.enumerate(index, length);
        Class et = array.getShape().elementType;
        while (e.hasNext()) {
            e.set(TypeUtil.defaultValue(et));
        }
    }

    /**
     * Zeroes length bytes starting at index. The end test index > array.length - length avoids
     * computing index + length: for a 6-element array, index 4 with length 3 gives 4 > 3, so it
     * throws before anything is written.
     */
    public static void clear(byte[] array, int index, int length) {
        if (array == null) throw new ArgumentNullException("array");
        if (length < 0)
            throw new IndexOutOfRangeException("Non-negative number required.");
        if (index > array.length - length)
            throw new IndexOutOfRangeException("index + length > size");
        for (int t1 = index; t1 < index + length; t1++) {
            array[t1] = 0;
        }
    }

    /**
     * This is the short counterpart of the byte clear, with the same length and end checks before
     * the loop.
     */
    public static void clear(short[] array, int index, int length) {
        if (array == null) throw new ArgumentNullException("array");
        if (length < 0)
            throw new IndexOutOfRangeException("Non-negative number required.");
        if (index > array.length - length)
            throw new IndexOutOfRangeException("index + length > size");
        for (int t1 = index; t1 < index + length; t1++) {
            array[t1] = 0;
        }
    }

    /**
     * This is the char counterpart. Each cleared slot gets the char with code 0.
     */
    public static void clear(char[] array, int index, int length) {
        if (array == null) throw new ArgumentNullException("array");
        if (length < 0)
            throw new IndexOutOfRangeException("Non-negative number required.");
        if (index > array.length - length)
            throw new IndexOutOfRangeException("index + length > size");
        for (int t1 = index; t1 < index + length; t1++) {
            array[t1] = 0;
        }
    }

    /**
     * This is the int counterpart, using the same overflow-free end test.
     */
    public static void clear(int[] array, int index, int length) {
        if (array == null) throw new ArgumentNullException("array");
        if (length < 0)
            throw new IndexOutOfRangeException("Non-negative number required.");
        if (index > array.length - length)
            throw new IndexOutOfRangeException("index + length > size");
        for (int t1 = index; t1 < index + length; t1++) {
            array[t1] = 0;
        }
    }

    /**
     * This is the float counterpart. Slots receive positive zero, 0f.
     */
    public static void clear(float[] array, int index, int length) {
        if (array == null) throw new ArgumentNullException("array");
        if (length < 0)
            throw new IndexOutOfRangeException("Non-negative number required.");
        if (index > array.length - length)
            throw new IndexOutOfRangeException("index + length > size");
        for (int t1 = index; t1 < index + length; t1++) {
            array[t1] = 0f;
        }
    }

    /**
     * This is the long counterpart, with identical range rules.
     */
    public static void clear(long[] array, int index, int length) {
        if (array == null) throw new ArgumentNullException("array");
        if (length < 0)
            throw new IndexOutOfRangeException("Non-negative number required.");
        if (index > array.length - length)
            throw new IndexOutOfRangeException("index + length > size");
        for (int t1 = index; t1 < index + length; t1++) {
            array[t1] = 0L;
        }
    }

    /**
     * This is the double counterpart. Slots receive positive zero, 0d.
     */
    public static void clear(double[] array, int index, int length) {
        if (array == null) throw new ArgumentNullException("array");
        if (length < 0)
            throw new IndexOutOfRangeException("Non-negative number required.");
        if (index > array.length - length)
            throw new IndexOutOfRangeException("index + length > size");
        for (int t1 = index; t1 < index + length; t1++) {
            array[t1] = 0d;
        }
    }

    /**
     * For reference arrays the default is null, whatever the element type, so no TypeUtil lookup
     * is needed here.
     */
    public static <T> void clear(T[] array, int index, int length) {
        if (array == null) throw new ArgumentNullException("array");
        if (length < 0)
            throw new IndexOutOfRangeException("Non-negative number required.");
        if (index > array.length - length)
            throw new IndexOutOfRangeException("index + length > size");
        for (int t1 = index; t1 < index + length; t1++) {
            array[t1] = null;
        }
    }

    /**
     * Builds a new one-dimension array with the same element type and length, then fills it with
     * copyTo. copyRange clones elements whose type derives from AnnotatedBase; all other elements
     * are shared by reference between the two arrays. Arrays of rank above 1 are not handled.
     */
    public Object deepClone() {
        if (getRank() > 1) {
            throw new NotImplementedException();
        }

        ArrayShape tempShape = this.getShape();
        // create(TypeBase, int) also runs initializeDefaults on the new array; copyTo then
        // overwrites every slot.
        SystemArray clone = SystemArray.create(TypeUtil.getType(tempShape.elementType), (int) tempShape.totalLength);
        copyTo(clone, 0);
        return clone;
    }

    /**
     * Forwards to copyRange; both indexes are flat, zero-based positions.
     */
    public static void copy(SystemArray sourceArray, int sourceIndex, SystemArray destinationArray, int destinationIndex,
                            int length) {
        copyRange(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
    }

    /**
     * The checks run in order: null arrays, negative length or indexes, then whether the source
     * range and the destination range each fit, each fit test written as a subtraction so it
     * cannot overflow. System.arraycopy then copies the whole block and handles overlapping ranges
     * inside one array correctly.
     */
    public static void copy(byte[] sourceArray, int sourceIndex, byte[] destinationArray, int destinationIndex,
                            int length) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");

        if (length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if (sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        if (destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");

        // Example: a 5-element source with sourceIndex 3 and length 3 gives 3 > 2, so it throws.
        if (sourceIndex > sourceArray.length - length)
            throw new ArgumentException("length");

        // The message is assembled from fragments, and the parameter name passed is
        // StringUtil.EMPTY.
        if (destinationIndex > destinationArray.length - length)
            throw new ArgumentException(StringUtil.concatAll(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"}), StringUtil.EMPTY);

        System.arraycopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
    }

    /**
     * This is the char version of the byte copy: the same validation, then a single
     * System.arraycopy.
     */
    public static void copy(char[] sourceArray, int sourceIndex, char[] destinationArray, int destinationIndex,
                            int length) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");

        if (length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if (sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        if (destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");

        if (sourceIndex > sourceArray.length - length)
            throw new ArgumentException("length");

        if (destinationIndex > destinationArray.length - length)
            throw new ArgumentException(StringUtil.concatAll(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"}), StringUtil.EMPTY);

        System.arraycopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
    }

    /**
     * This is the short version, with identical argument rules.
     */
    public static void copy(short[] sourceArray, int sourceIndex, short[] destinationArray, int destinationIndex,
                            int length) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");

        if (length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if (sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        if (destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");

        if (sourceIndex > sourceArray.length - length)
            throw new ArgumentException("length");

        if (destinationIndex > destinationArray.length - length)
            throw new ArgumentException(StringUtil.concatAll(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"}), StringUtil.EMPTY);

        System.arraycopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
    }

    /**
     * This is the int version, with identical argument rules.
     */
    public static void copy(int[] sourceArray, int sourceIndex, int[] destinationArray, int destinationIndex,
                            int length) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");

        if (length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if (sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        if (destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");

        if (sourceIndex > sourceArray.length - length)
            throw new ArgumentException("length");

        if (destinationIndex > destinationArray.length - length)
            throw new ArgumentException(StringUtil.concatAll(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"}), StringUtil.EMPTY);

        System.arraycopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
    }

    /**
     * This is the float version. arraycopy copies the stored values, so NaN payloads and signed
     * zeros are kept.
     */
    public static void copy(float[] sourceArray, int sourceIndex, float[] destinationArray, int destinationIndex,
                            int length) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");

        if (length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if (sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        if (destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");

        if (sourceIndex > sourceArray.length - length)
            throw new ArgumentException("length");

        if (destinationIndex > destinationArray.length - length)
            throw new ArgumentException(StringUtil.concatAll(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"}), StringUtil.EMPTY);

        System.arraycopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
    }

    /**
     * This is the long version, with identical argument rules.
     */
    public static void copy(long[] sourceArray, int sourceIndex, long[] destinationArray, int destinationIndex,
                            int length) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");

        if (length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if (sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        if (destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");

        if (sourceIndex > sourceArray.length - length)
            throw new ArgumentException("length");

        if (destinationIndex > destinationArray.length - length)
            throw new ArgumentException(StringUtil.concatAll(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"}), StringUtil.EMPTY);

        System.arraycopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
    }

    /**
     * This is the double version, with identical argument rules.
     */
    public static void copy(double[] sourceArray, int sourceIndex, double[] destinationArray, int destinationIndex,
                            int length) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");

        if (length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if (sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        if (destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");

        if (sourceIndex > sourceArray.length - length)
            throw new ArgumentException("length");

        if (destinationIndex > destinationArray.length - length)
            throw new ArgumentException(StringUtil.concatAll(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"}), StringUtil.EMPTY);

        System.arraycopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
    }

    /**
     * For reference arrays, System.arraycopy checks each element's runtime type against the
     * destination's component type. A mismatch raises ArrayStoreException, which is rethrown as
     * InvalidCastException. The elements before the failing one have already been copied by then.
     */
    public static <T> void copy(T[] sourceArray, int sourceIndex, T[] destinationArray, int destinationIndex,
                                int length) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");

        if (length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if (sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        if (destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");

        if (sourceIndex > sourceArray.length - length)
            throw new ArgumentException("length");

        if (destinationIndex > destinationArray.length - length)
            throw new ArgumentException(StringUtil.concatAll(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"}), StringUtil.EMPTY);

        // arraycopy is the only step that can fail here, after all argument checks have passed.
        try {
            System.arraycopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
        } catch (java.lang.ArrayStoreException ex) {
            throw new InvalidCastException(ex.getMessage());
        }
    }

    /**
     * Copies an array of arrays row by row. For each outer index, the source row is copied into
     * the destination row at the same outer index, starting at sourceIndex and destinationIndex
     * inside the rows, with the source row's own length as the count.
     */
    public static <T> void copy(T[][] sourceArray, int sourceIndex, T[][] destinationArray, int destinationIndex,
                                int length) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");

        if (length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if (sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        if (destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");

        if (sourceIndex > sourceArray.length * sourceArray.length - length)
            throw new ArgumentException("length");

        if (destinationIndex > destinationArray.length * destinationArray.length - length)
            throw new ArgumentException(StringUtil.concatAll(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"}), StringUtil.EMPTY);

        // The loop runs over the source's outer length and reads destinationArray[t1] at the same
        // outer positions.
        for (int t1 = 0; t1 < sourceArray.length; t1++) {
            System.arraycopy(sourceArray[t1], sourceIndex, destinationArray[t1], destinationIndex, sourceArray[t1].length);
        }
    }

    /**
     * This is the byte[][] version of the row-by-row copy, with the same checks and loop.
     */
    public static void copy(byte[][] sourceArray, int sourceIndex, byte[][] destinationArray, int destinationIndex,
                            int length) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");

        if (length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if (sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        if (destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");

        if (sourceIndex > sourceArray.length * sourceArray.length - length)
            throw new ArgumentException("length");

        if (destinationIndex > destinationArray.length * destinationArray.length - length)
            throw new ArgumentException(StringUtil.concatAll(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"}), StringUtil.EMPTY);

        for (int t1 = 0; t1 < sourceArray.length; t1++) {
            System.arraycopy(sourceArray[t1], sourceIndex, destinationArray[t1], destinationIndex, sourceArray[t1].length);
        }
    }

    /**
     * Copies the first length bytes, from index 0 to index 0. Null arrays are reported here before
     * the range checks of the five-argument form run.
     */
    public static void copy(byte[] sourceArray, byte[] destinationArray, int length) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");

        copy(sourceArray, 0, destinationArray, 0, length);
    }

    /**
     * This is the char[][] version of the row-by-row copy.
     */
    public static void copy(char[][] sourceArray, int sourceIndex, char[][] destinationArray, int destinationIndex,
                            int length) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");

        if (length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if (sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        if (destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");

        if (sourceIndex > sourceArray.length * sourceArray.length - length)
            throw new ArgumentException("length");

        if (destinationIndex > destinationArray.length * destinationArray.length - length)
            throw new ArgumentException(StringUtil.concatAll(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"}), StringUtil.EMPTY);

        for (int t1 = 0; t1 < sourceArray.length; t1++) {
            System.arraycopy(sourceArray[t1], sourceIndex, destinationArray[t1], destinationIndex, sourceArray[t1].length);
        }
    }

    /**
     * Copies the first length chars, starting both arrays at index 0.
     */
    public static void copy(char[] sourceArray, char[] destinationArray, int length) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");

        copy(sourceArray, 0, destinationArray, 0, length);
    }

    /**
     * This is the short[][] version of the row-by-row copy.
     */
    public static void copy(short[][] sourceArray, int sourceIndex, short[][] destinationArray, int destinationIndex,
                            int length) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");

        if (length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if (sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        if (destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");

        if (sourceIndex > sourceArray.length * sourceArray.length - length)
            throw new ArgumentException("length");

        if (destinationIndex > destinationArray.length * destinationArray.length - length)
            throw new ArgumentException(StringUtil.concatAll(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"}), StringUtil.EMPTY);

        for (int t1 = 0; t1 < sourceArray.length; t1++) {
            System.arraycopy(sourceArray[t1], sourceIndex, destinationArray[t1], destinationIndex, sourceArray[t1].length);
        }
    }

    /**
     * Copies the first length shorts, starting both arrays at index 0.
     */
    public static void copy(short[] sourceArray, short[] destinationArray, int length) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");

        copy(sourceArray, 0, destinationArray, 0, length);
    }

    /**
     * This is the int[][] version of the row-by-row copy.
     */
    public static void copy(int[][] sourceArray, int sourceIndex, int[][] destinationArray, int destinationIndex,
                            int length) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");

        if (length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if (sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        if (destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");

        if (sourceIndex > sourceArray.length * sourceArray.length - length)
            throw new ArgumentException("length");

        if (destinationIndex > destinationArray.length * destinationArray.length - length)
            throw new ArgumentException(StringUtil.concatAll(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"}), StringUtil.EMPTY);

        for (int t1 = 0; t1 < sourceArray.length; t1++) {
            System.arraycopy(sourceArray[t1], sourceIndex, destinationArray[t1], destinationIndex, sourceArray[t1].length);
        }
    }

    /**
     * Copies the first length ints, starting both arrays at index 0.
     */
    public static void copy(int[] sourceArray, int[] destinationArray, int length) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");

        copy(sourceArray, 0, destinationArray, 0, length);
    }

    /**
     * This is the float[][] version of the row-by-row copy.
     */
    public static void copy(float[][] sourceArray, int sourceIndex, float[][] destinationArray, int destinationIndex,
                            int length) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");

        if (length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if (sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        if (destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");

        if (sourceIndex > sourceArray.length * sourceArray.length - length)
            throw new ArgumentException("length");

        if (destinationIndex > destinationArray.length * destinationArray.length - length)
            throw new ArgumentException(StringUtil.concatAll(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"}), StringUtil.EMPTY);

        for (int t1 = 0; t1 < sourceArray.length; t1++) {
            System.arraycopy(sourceArray[t1], sourceIndex, destinationArray[t1], destinationIndex, sourceArray[t1].length);
        }
    }

    /**
     * Copies the first length floats, starting both arrays at index 0.
     */
    public static void copy(float[] sourceArray, float[] destinationArray, int length) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");

        copy(sourceArray, 0, destinationArray, 0, length);
    }

    /**
     * This is the double[][] version of the row-by-row copy.
     */
    public static void copy(double[][] sourceArray, int sourceIndex, double[][] destinationArray, int destinationIndex,
                            int length) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");

        if (length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if (sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        if (destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");

        if (sourceIndex > sourceArray.length * sourceArray.length - length)
            throw new ArgumentException("length");

        if (destinationIndex > destinationArray.length * destinationArray.length - length)
            throw new ArgumentException(StringUtil.concatAll(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"}), StringUtil.EMPTY);

        for (int t1 = 0; t1 < sourceArray.length; t1++) {
            System.arraycopy(sourceArray[t1], sourceIndex, destinationArray[t1], destinationIndex, sourceArray[t1].length);
        }
    }

    /**
     * Copies the first length doubles, starting both arrays at index 0.
     */
    public static void copy(double[] sourceArray, double[] destinationArray, int length) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");

        copy(sourceArray, 0, destinationArray, 0, length);
    }

    /**
     * This is the long[][] version of the row-by-row copy.
     */
    public static void copy(long[][] sourceArray, int sourceIndex, long[][] destinationArray, int destinationIndex,
                            int length) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");

        if (length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if (sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        if (destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");

        if (sourceIndex > sourceArray.length * sourceArray.length - length)
            throw new ArgumentException("length");

        if (destinationIndex > destinationArray.length * destinationArray.length - length)
            throw new ArgumentException(StringUtil.concatAll(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"}), StringUtil.EMPTY);

        for (int t1 = 0; t1 < sourceArray.length; t1++) {
            System.arraycopy(sourceArray[t1], sourceIndex, destinationArray[t1], destinationIndex, sourceArray[t1].length);
        }
    }

    /**
     * Copies the first length longs, starting both arrays at index 0.
     */
    public static void copy(long[] sourceArray, long[] destinationArray, int length) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");

        copy(sourceArray, 0, destinationArray, 0, length);
    }

    /**
     * Copies the first length references, starting at index 0; store-type mismatches surface as
     * InvalidCastException.
     */
    public static <T> void copy(T[] sourceArray, T[] destinationArray, int length) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");

        copy(sourceArray, 0, destinationArray, 0, length);
    }

    /**
     * Forwards to the row-by-row copy with both indexes at 0.
     */
    public static <T> void copy(T[][] sourceArray, T[][] destinationArray, int length) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");

        copy(sourceArray, 0, destinationArray, 0, length);
    }

    /**
     * Forwards to the byte[][] row copy with both indexes at 0.
     */
    public static void copy(byte[][] sourceArray, byte[][] destinationArray, int length) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");

        copy(sourceArray, 0, destinationArray, 0, length);
    }

    public static void copy(char[][] sourceArray, char[][] destinationArray, int length) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");

        copy(sourceArray, 0, destinationArray, 0, length);
    }

    public static void copy(short[][] sourceArray, short[][] destinationArray, int length) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");

        copy(sourceArray, 0, destinationArray, 0, length);
    }

    public static void copy(int[][] sourceArray, int[][] destinationArray, int length) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");

        copy(sourceArray, 0, destinationArray, 0, length);
    }

    public static void copy(float[][] sourceArray, float[][] destinationArray, int length) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");

        copy(sourceArray, 0, destinationArray, 0, length);
    }

    public static void copy(long[][] sourceArray, long[][] destinationArray, int length) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");

        copy(sourceArray, 0, destinationArray, 0, length);
    }

    /**
     * Copies from the start of each array; both lower bounds are 0, so this is copyRange with both
     * indexes at 0.
     */
    public static void copy(SystemArray sourceArray, SystemArray destinationArray, int length) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");
        copyRange(sourceArray, sourceArray.getLowerBound(0), destinationArray, destinationArray.getLowerBound(0), length);
    }

    /**
     * Main copy between wrapped arrays. After argument and rank checks it takes one of three
     * paths. A single System.arraycopy runs when the source has rank 1, no cloning is needed, and
     * TypeCompat accepts the element types. Otherwise elements are copied one at a time, cloning
     * AnnotatedBase elements. A temporary array is used when both wrappers hold the same Java
     * array and the ranges overlap.
     */
    public static void copyRange(SystemArray sourceArray, int sourceIndex, SystemArray destinationArray, int destinationIndex, int length) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");

        // Non-negativity is checked before the fit tests, so the subtractions below never see a
        // negative length.
        if (length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if (sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        if (destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");

        // Example: a source of length 10 with sourceIndex 6 and length 5 gives 6 > 5, so it
        // throws.
        if (sourceIndex > sourceArray.getLength() - length)
            throw new ArgumentException("length");

        // Lengths here are flat totals, so for multi-dimension arrays the range covers rows in
        // row-major order.
        if (destinationIndex > destinationArray.getLength() - length)
            throw new ArgumentException(StringUtil.concatAll(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"}), StringUtil.EMPTY);

        // Ranks are compared only after the length checks, so a range error is reported ahead of a
        // rank mismatch.
        if (sourceArray.getRank() != destinationArray.getRank())
            throw new RankException("Arrays must be of same size.");

        Class sourceElementType = sourceArray.getShape().elementType;
        Class destElementType = destinationArray.getShape().elementType;

        // Elements are cloned when the source element type is AnnotatedBase or a subtype. This
        // also rules out the arraycopy fast path, which can only copy references.
        boolean cloneElements = AnnotatedBase.class.isAssignableFrom(sourceElementType);

        // The fast path applies only to rank-1 sources. copyPrimitive returns false when
        // TypeCompat.canArrayCopy rejects the pair of element types, and the code then falls
        // through to per-element copying.
        if (!cloneElements
                && sourceArray.getRank() == 1
                && copyPrimitive(sourceArray, sourceIndex, destinationArray, destinationIndex, length))
            return;

        // areSame on the unwrapped arrays tests whether both wrappers hold the same Java array. A
        // forward copy within one array could read slots it has already overwritten. For example,
        // with source 0, destination 1 and length 3, slot 1 would be written before it is read as
        // the second source element, so the range first goes to a temporary array.
        if (TypeUtils.areSame(SystemArray.unwrap(sourceArray), SystemArray.unwrap(destinationArray)) && overlaps(sourceIndex, destinationIndex, length)) {
            SystemArray temp = SystemArray.create(TypeUtil.getType(sourceElementType), length);
            // Cloning happens only in the first pass. The second pass moves the clones already
            // made, so each element is cloned exactly once.
            copyElements(sourceArray, sourceIndex, temp, 0, length, cloneElements);
            copyElements(temp, 0, destinationArray, destinationIndex, length, false);
        } else {
            // When the arrays differ or the ranges do not overlap, a single forward pass is
            // enough.
            copyElements(sourceArray, sourceIndex, destinationArray, destinationIndex, length, cloneElements);
        }
    }

    /**
     * Same algorithm as copyRange. The only difference is that the temporary array for overlapping
     * copies is built by create(Class, int, factory), which fills each null slot with a
     * factory-made element before the copy overwrites it.
     */
    public static <T> void copy(SystemArray sourceArray,
                                int sourceIndex, SystemArray destinationArray, int destinationIndex, int length, ElementFactory<T> factory) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");

        if (length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if (sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        if (destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");

        if (sourceIndex > sourceArray.getLength() - length)
            throw new ArgumentException("length");

        if (destinationIndex > destinationArray.getLength() - length)
            throw new ArgumentException(StringUtil.concatAll(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"}), StringUtil.EMPTY);

        if (sourceArray.getRank() != destinationArray.getRank())
            throw new RankException("Arrays must be of same size.");

        Class sourceElementType = sourceArray.getShape().elementType;
        Class destElementType = destinationArray.getShape().elementType;

        boolean cloneElements = AnnotatedBase.class.isAssignableFrom(sourceElementType);

        if (!cloneElements
                && sourceArray.getRank() == 1
                && copyPrimitive(sourceArray, sourceIndex, destinationArray, destinationIndex, length))
            return;

        if (TypeUtils.areSame(SystemArray.unwrap(sourceArray), SystemArray.unwrap(destinationArray)) && overlaps(sourceIndex, destinationIndex, length)) {
            // getNativeType turns the TypeBase into the Java class that Array.newInstance needs.
            SystemArray temp = SystemArray.create(TypeUtil.getType(sourceElementType).getNativeType(), length, factory);
            copyElements(sourceArray, sourceIndex, temp, 0, length, cloneElements);
            copyElements(temp, 0, destinationArray, destinationIndex, length, false);
        } else {
            copyElements(sourceArray, sourceIndex, destinationArray, destinationIndex, length, cloneElements);
        }
    }

    /**
     * True when either range starts strictly inside the other. With source 2, destination 4 and
     * length 3: 2 < 4 and 5 > 4, so the ranges overlap. With source 2, destination 5 and length 3:
     * 5 > 5 is false, so they do not. Equal indexes count as no overlap.
     */
    private static boolean overlaps(int sourceIndex, int destinationIndex, int length) {
        return sourceIndex < destinationIndex && sourceIndex + length > destinationIndex ||
                destinationIndex < sourceIndex && destinationIndex + length > sourceIndex;
    }

    /**
     * Copies one element at a time through getElement and setElement, so it works for any rank and
     * applies setAt's type rules to each value. Any exception, including one thrown by Clone(),
     * stops the copy with earlier elements already written. The exception is replaced by
     * InvalidCastException when the source element type is exactly Object, and by
     * ArrayTypeMismatchException naming both element types otherwise.
     */
    private static void copyElements(SystemArray sourceArray, int sourceIndex, SystemArray destinationArray, int destinationIndex, int length, boolean cloneElements) {
        try {
            // Without cloning, references are copied as they are, and primitive values travel
            // boxed through getElement and setElement.
            if (!cloneElements) {
                for (int t1 = 0; t1 < length; t1++) {
                    destinationArray.setElement(sourceArray.getElement(sourceIndex + t1), destinationIndex + t1);
                }
            } else {
                // The cast assumes every source element is an AnnotatedBase, which copyRange
                // established from the element type. A null element would throw here and be
                // reported as a type mismatch.
                for (int t1 = 0; t1 < length; t1++) {
                    destinationArray.setElement(((AnnotatedBase) sourceArray.getElement(sourceIndex + t1)).Clone(), destinationIndex + t1);
                }
            }
        } catch (Exception ex) {
            Class sourceElementType = sourceArray.getShape().elementType;
            Class destElementType = destinationArray.getShape().elementType;

            // When the element type is exactly Object, the exception does not carry type names.
            if (sourceElementType.equals(Object.class))
                throw new InvalidCastException();

            // Both element types are resolved to TypeBase only so that their full names can go
            // into the message.
            TypeBase sourceType = TypeUtil.getType(sourceElementType);
            TypeBase destType = TypeUtil.getType(destElementType);
            throw new ArrayTypeMismatchException(StringUtil.format(
                    "sourceArray and destinationArray are of incompatible types (Types: source={0};  target={1})",
                    new Object[]{sourceType.getFullName(), destType.getFullName()}));
        }
    }

    /**
     * The long-index overloads first check that each value fits in an int, then narrow it.
     * Negative indexes pass this step and are rejected by the non-negative checks of the int
     * overload.
     */
    public static <T> void copy(T[] sourceArray, long sourceIndex, T[] destinationArray, long destinationIndex,
                                long length) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");

        // The check covers both sides of the int range; narrowing a long outside it would silently
        // wrap.
        if (sourceIndex < Integer.MIN_VALUE || sourceIndex > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Must be in the Int32 range.");
        }
        if (destinationIndex < Integer.MIN_VALUE || destinationIndex > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Must be in the Int32 range.");
        }
        if (length < 0 || length > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        // The narrowing casts cannot lose information, because all three values passed the range
        // checks above.
        copy(sourceArray, (int) sourceIndex, destinationArray, (int) destinationIndex, (int) length);
    }

    /**
     * A negative length or one above Integer.MAX_VALUE is rejected before narrowing.
     */
    public static <T> void copy(T[] sourceArray, T[] destinationArray, long length) {
        if (length < 0 || length > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        copy(sourceArray, destinationArray, (int) length);
    }

    /**
     * This is the long-length version for arrays of arrays; after narrowing it uses the row-by-row
     * copy from index 0.
     */
    public static <T> void copy(T[][] sourceArray, T[][] destinationArray, long length) {
        if (length < 0 || length > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        copy(sourceArray, destinationArray, (int) length);
    }

    /**
     * This is the long-index version for arrays of arrays, with the same range checks before
     * narrowing.
     */
    public static <T> void copy(T[][] sourceArray, long sourceIndex, T[][] destinationArray, long destinationIndex,
                                long length) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");

        if (sourceIndex < Integer.MIN_VALUE || sourceIndex > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Must be in the Int32 range.");
        }
        if (destinationIndex < Integer.MIN_VALUE || destinationIndex > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Must be in the Int32 range.");
        }
        if (length < 0 || length > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        copy(sourceArray, (int) sourceIndex, destinationArray, (int) destinationIndex, (int) length);
    }

    /**
     * This is the long-length version for byte[][], with the same range check before narrowing.
     */
    public static void copy(byte[][] sourceArray, byte[][] destinationArray, long length) {
        if (length < 0 || length > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        copy(sourceArray, destinationArray, (int) length);
    }

    /**
     * This is the long-index version for byte[][], with the same range checks before narrowing.
     */
    public static void copy(byte[][] sourceArray, long sourceIndex, byte[][] destinationArray, long destinationIndex,
                            long length) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");

        if (sourceIndex < Integer.MIN_VALUE || sourceIndex > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Must be in the Int32 range.");
        }
        if (destinationIndex < Integer.MIN_VALUE || destinationIndex > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Must be in the Int32 range.");
        }
        if (length < 0 || length > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        copy(sourceArray, (int) sourceIndex, destinationArray, (int) destinationIndex, (int) length);
    }

    /**
     * This is the long-index version for wrapped arrays; after narrowing it goes straight to
     * copyRange.
     */
    public static void copy(SystemArray sourceArray, long sourceIndex, SystemArray destinationArray, long destinationIndex,
                            long length) {
        if (sourceArray == null) throw new ArgumentNullException("sourceArray");
        if (destinationArray == null) throw new ArgumentNullException("destinationArray");

        if (sourceIndex < Integer.MIN_VALUE || sourceIndex > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Must be in the Int32 range.");
        }
        if (destinationIndex < Integer.MIN_VALUE || destinationIndex > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Must be in the Int32 range.");
        }
        if (length < 0 || length > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        copyRange(sourceArray, (int) sourceIndex, destinationArray, (int) destinationIndex, (int) length);
    }

    /**
     * This is the long-length version for wrapped arrays; after narrowing it starts both arrays at
     * their lower bound.
     */
    public static void copy(SystemArray sourceArray, SystemArray destinationArray, long length) {
        if (length < 0 || length > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        copy(sourceArray, destinationArray, (int) length);
    }

    /**
     * Fast path: a single System.arraycopy over the unwrapped arrays when TypeCompat.canArrayCopy
     * accepts the two element types. It returns whether it copied, so callers can fall back to
     * per-element copying. It checks no bounds itself; copyRange has already checked the range,
     * and resize limits the count to the shorter length.
     */
    private static boolean copyPrimitive(SystemArray sourceArray, int sourceIndex, SystemArray destinationArray, int destinationIndex, int length) {
        if (TypeCompat.canArrayCopy(sourceArray.getShape().elementType, destinationArray.getShape().elementType)) {
            System.arraycopy(SystemArray.unwrap(sourceArray), sourceIndex, SystemArray.unwrap(destinationArray), destinationIndex, length);
            return true;
        }
        return false;
    }

    /**
     * Copies every element of this array into destinationArray, starting at destinationIndex. The
     * fit check comes first: copying 4 elements into a 6-element destination at index 3 gives 7 >
     * 6, so it throws. The negative-index check runs after the fit check and the destination rank
     * check.
     */
    public void copyTo(SystemArray destinationArray, int destinationIndex) {
        if (destinationArray == null) throw new ArgumentNullException("array");

        if (getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        // getEnd(0) is the element count, so the left side is the last position written plus one.
        if (destinationIndex + getEnd(0) > destinationArray.getLowerBound(0)
                + destinationArray.getEnd(0)) {
            throw new ArgumentException(StringUtil.concatAll(new String[]{"Destination array was not long ",
                    "enough. Check destIndex and length, and the array's ", "lower bounds."}));
        }
        if (destinationArray.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException("index",
                    "Non-negative number required.");
        }

        // The copy goes through copyRange, so AnnotatedBase elements are cloned and copying into
        // the same array is handled.
        SystemArray.copyRange(this, getLowerBound(0), destinationArray, destinationIndex, getEnd(0));
    }

    /**
     * Accepts a long index only within 0 to Integer.MAX_VALUE, then narrows it.
     */
    public void copyTo(SystemArray array, long index) {
        if (index < 0 || index > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("index",
                    "Value must be >= 0 and <= Int32.MaxValue.");
        }
        this.copyTo(array, (int) index);
    }

    /**
     * Searches the whole array, starting at flat index 0.
     */
    public static int indexOfValue(SystemArray array, Object value) {
        if (array == null) throw new ArgumentNullException("array");
        return SystemArray.indexOfValue(array, value, 0, array.getLength());
    }

    /**
     * The count is everything from startIndex to the end, so a startIndex past the end makes the
     * count negative, and that is reported as a count error.
     */
    public static int indexOfValue(SystemArray array, Object value, int startIndex) {
        if (array == null) throw new ArgumentNullException("array");
        return SystemArray.indexOfValue(array, value, startIndex, array.getLength() - startIndex);
    }

    /**
     * Linear scan that compares with TypeUtils.areEqual. It returns the first matching index, or
     * lowerBound - 1 (that is, -1) on a miss.
     */
    public static int indexOfValue(SystemArray array, Object value, int startIndex, int count) {
        if (array == null) throw new ArgumentNullException("array");

        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        // startIndex - 1 > upperBound - count is startIndex + count > length, rearranged. For
        // length 5 (upper bound 4), startIndex 3 with count 3 gives 2 > 1, so it throws. The
        // exception names count when count is negative and startIndex otherwise.
        if (count < 0 || startIndex < array.getLowerBound(0)
                || startIndex - 1 > array.getUpperBound(0) - count) {
            throw new ArgumentOutOfRangeException(count < 0 ? "count" : "startIndex",
                    count < 0 ? "Count must be positive and count must refer to a location within the string/array/collection."
                            : "Index was out of range. Must be non-negative and less than the size of the collection.");
        }

        // endIndex is exclusive; count 0 leaves the loop empty and gives the miss result.
        int endIndex = startIndex + count;
        for (int t1 = startIndex; t1 < endIndex; t1++) {
            if (TypeUtils.areEqual(array.getElement(t1), value)) {
                return t1;
            }
        }
        // The miss value is tied to the lower bound, so it is -1 as long as lower bounds stay 0.
        return array.getLowerBound(0) - 1;
    }

    /**
     * Whole-array search; the primitive overloads all forward to their four-argument form with
     * startIndex 0.
     */
    public static int indexOfValue(byte[] array, byte value) {
        if (array == null) throw new ArgumentNullException("array");
        return SystemArray.indexOfValue(array, value, 0, array.length);
    }

    public static int indexOfValue(short[] array, short value) {
        if (array == null) throw new ArgumentNullException("array");
        return SystemArray.indexOfValue(array, value, 0, array.length);
    }

    public static int indexOfValue(char[] array, char value) {
        if (array == null) throw new ArgumentNullException("array");
        return SystemArray.indexOfValue(array, value, 0, array.length);
    }

    public static int indexOfValue(int[] array, int value) {
        if (array == null) throw new ArgumentNullException("array");
        return SystemArray.indexOfValue(array, value, 0, array.length);
    }

    public static int indexOfValue(float[] array, float value) {
        if (array == null) throw new ArgumentNullException("array");
        return SystemArray.indexOfValue(array, value, 0, array.length);
    }

    public static int indexOfValue(long[] array, long value) {
        if (array == null) throw new ArgumentNullException("array");
        return SystemArray.indexOfValue(array, value, 0, array.length);
    }

    public static int indexOfValue(double[] array, double value) {
        if (array == null) throw new ArgumentNullException("array");
        return SystemArray.indexOfValue(array, value, 0, array.length);
    }

    public static <T> int indexOfValue(T[] array, T value) {
        if (array == null) throw new ArgumentNullException("array");
        return SystemArray.indexOfValue(array, value, 0, array.length);
    }

    /**
     * Searches from startIndex to the end; the count is derived as length - startIndex.
     */
    public static int indexOfValue(byte[] array, byte value, int startIndex) {
        if (array == null) throw new ArgumentNullException("array");
        return SystemArray.indexOfValue(array, value, startIndex, array.length - startIndex);
    }

    public static int indexOfValue(short[] array, short value, int startIndex) {
        if (array == null) throw new ArgumentNullException("array");
        return SystemArray.indexOfValue(array, value, startIndex, array.length - startIndex);
    }

    public static int indexOfValue(char[] array, char value, int startIndex) {
        if (array == null) throw new ArgumentNullException("array");
        return SystemArray.indexOfValue(array, value, startIndex, array.length - startIndex);
    }

    public static int indexOfValue(int[] array, int value, int startIndex) {
        if (array == null) throw new ArgumentNullException("array");
        return SystemArray.indexOfValue(array, value, startIndex, array.length - startIndex);
    }

    public static int indexOfValue(float[] array, float value, int startIndex) {
        if (array == null) throw new ArgumentNullException("array");
        return SystemArray.indexOfValue(array, value, startIndex, array.length - startIndex);
    }

    public static int indexOfValue(long[] array, long value, int startIndex) {
        if (array == null) throw new ArgumentNullException("array");
        return SystemArray.indexOfValue(array, value, startIndex, array.length - startIndex);
    }

    public static int indexOfValue(double[] array, double value, int startIndex) {
        if (array == null) throw new ArgumentNullException("array");
        return SystemArray.indexOfValue(array, value, startIndex, array.length - startIndex);
    }

    public static <T> int indexOfValue(T[] array, T value, int startIndex) {
        if (array == null) throw new ArgumentNullException("array");
        return SystemArray.indexOfValue(array, value, startIndex, array.length - startIndex);
    }

    /**
     * The primitive forms check count < 0, startIndex < 0 and startIndex > length - count, then
     * compare with ==, returning -1 on a miss.
     */
    public static int indexOfValue(byte[] array, byte value, int startIndex, int count) {
        if (array == null) throw new ArgumentNullException("array");
        // Example: a 4-element array with startIndex 2 and count 3 gives 2 > 1, so it throws and
        // names startIndex.
        if (count < 0 || startIndex < 0 || startIndex > array.length - count) {
            throw new ArgumentOutOfRangeException(count < 0 ? "count" : "startIndex",
                    count < 0 ? "Count must be positive and count must refer to a location within the string/array/collection."
                            : "Index was out of range. Must be non-negative and less than the size of the collection.");
        }

        int endIndex = startIndex + count;
        for (int t1 = startIndex; t1 < endIndex; t1++) {
            if (array[t1] == value) {
                return t1;
            }
        }
        return -1;
    }

    public static int indexOfValue(short[] array, short value, int startIndex, int count) {
        if (array == null) throw new ArgumentNullException("array");
        if (count < 0 || startIndex < 0 || startIndex > array.length - count) {
            throw new ArgumentOutOfRangeException(count < 0 ? "count" : "startIndex",
                    count < 0 ? "Count must be positive and count must refer to a location within the string/array/collection."
                            : "Index was out of range. Must be non-negative and less than the size of the collection.");
        }

        int endIndex = startIndex + count;
        for (int t1 = startIndex; t1 < endIndex; t1++) {
            if (array[t1] == value) {
                return t1;
            }
        }
        return -1;
    }

    public static int indexOfValue(char[] array, char value, int startIndex, int count) {
        if (array == null) throw new ArgumentNullException("array");
        if (count < 0 || startIndex < 0 || startIndex > array.length - count) {
            throw new ArgumentOutOfRangeException(count < 0 ? "count" : "startIndex",
                    count < 0 ? "Count must be positive and count must refer to a location within the string/array/collection."
                            : "Index was out of range. Must be non-negative and less than the size of the collection.");
        }

        int endIndex = startIndex + count;
        for (int t1 = startIndex; t1 < endIndex; t1++) {
            if (array[t1] == value) {
                return t1;
            }
        }
        return -1;
    }

    public static int indexOfValue(int[] array, int value, int startIndex, int count) {
        if (array == null) throw new ArgumentNullException("array");
        if (count < 0 || startIndex < 0 || startIndex > array.length - count) {
            throw new ArgumentOutOfRangeException(count < 0 ? "count" : "startIndex",
                    count < 0 ? "Count must be positive and count must refer to a location within the string/array/collection."
                            : "Index was out of range. Must be non-negative and less than the size of the collection.");
        }

        int endIndex = startIndex + count;
        for (int t1 = startIndex; t1 < endIndex; t1++) {
            if (array[t1] == value) {
                return t1;
            }
        }
        return -1;
    }

    /**
     * Comparison with == means a NaN value is never found, while 0.0f and -0.0f match each other.
     */
    public static int indexOfValue(float[] array, float value, int startIndex, int count) {
        if (array == null) throw new ArgumentNullException("array");
        if (count < 0 || startIndex < 0 || startIndex > array.length - count) {
            throw new ArgumentOutOfRangeException(count < 0 ? "count" : "startIndex",
                    count < 0 ? "Count must be positive and count must refer to a location within the string/array/collection."
                            : "Index was out of range. Must be non-negative and less than the size of the collection.");
        }

        int endIndex = startIndex + count;
        for (int t1 = startIndex; t1 < endIndex; t1++) {
            if (array[t1] == value) {
                return t1;
            }
        }
        return -1;
    }

    public static int indexOfValue(long[] array, long value, int startIndex, int count) {
        if (array == null) throw new ArgumentNullException("array");
        if (count < 0 || startIndex < 0 || startIndex > array.length - count) {
            throw new ArgumentOutOfRangeException(count < 0 ? "count" : "startIndex",
                    count < 0 ? "Count must be positive and count must refer to a location within the string/array/collection."
                            : "Index was out of range. Must be non-negative and less than the size of the collection.");
        }

        int endIndex = startIndex + count;
        for (int t1 = startIndex; t1 < endIndex; t1++) {
            if (array[t1] == value) {
                return t1;
            }
        }
        return -1;
    }

    /**
     * As with float, == never matches NaN and treats positive and negative zero as equal.
     */
    public static int indexOfValue(double[] array, double value, int startIndex, int count) {
        if (array == null) throw new ArgumentNullException("array");
        if (count < 0 || startIndex < 0 || startIndex > array.length - count) {
            throw new ArgumentOutOfRangeException(count < 0 ? "count" : "startIndex",
                    count < 0 ? "Count must be positive and count must refer to a location within the string/array/collection."
                            : "Index was out of range. Must be non-negative and less than the size of the collection.");
        }

        int endIndex = startIndex + count;
        for (int t1 = startIndex; t1 < endIndex; t1++) {
            if (array[t1] == value) {
                return t1;
            }
        }
        return -1;
    }

    /**
     * The reference form uses the same range checks but tests equality with the default equality
     * comparer instead of ==.
     */
    public static <T> int indexOfValue(T[] array, T value, int startIndex, int count) {
        if (array == null) throw new ArgumentNullException("array");
        if (count < 0 || startIndex < 0 || startIndex > array.length - count) {
            throw new ArgumentOutOfRangeException(count < 0 ? "count" : "startIndex",
                    count < 0 ? "Count must be positive and count must refer to a location within the string/array/collection."
                            : "Index was out of range. Must be non-negative and less than the size of the collection.");
        }

        int endIndex = startIndex + count;
        // A new default comparer is created on every call, and equals2 decides equality for each
        // slot.
        EqualityComparer<T> comparer = new EqualityComparer.DefaultEqualityComparer<T>();
        for (int t1 = startIndex; t1 < endIndex; t1++) {
            if (comparer.equals2(array[t1], value)) {
                return t1;
            }
        }
        return -1;
    }

    /**
     * An empty array returns lowerBound - 1 at once; otherwise the next overload would be called
     * with startIndex -1.
     */
    public static int lastIndexOfValue(SystemArray array, Object value) {
        if (array == null) throw new ArgumentNullException("array");

        if (array.getLength() == 0) {
            return array.getLowerBound(0) - 1;
        }
        return SystemArray.lastIndexOfValue(array, value, array.getLength() - 1);
    }

    /**
     * count = startIndex - lowerBound + 1, so the search runs from startIndex back to the lower
     * bound. startIndex 3 gives count 4 and checks 3, 2, 1 and 0.
     */
    public static int lastIndexOfValue(SystemArray array, Object value, int startIndex) {
        if (array == null) throw new ArgumentNullException("array");
        return SystemArray.lastIndexOfValue(array, value, startIndex, startIndex
                - array.getLowerBound(0) + 1);
    }

    /**
     * Backward linear scan with TypeUtils.areEqual. Example: startIndex 4 with count 3 checks 4, 3
     * and 2. Count 6 would reach 4 - 6 + 1 = -1, below the lower bound, so it throws.
     */
    public static int lastIndexOfValue(SystemArray array, Object value, int startIndex, int count) {
        if (array == null) throw new ArgumentNullException("array");

        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        int lowerBound = array.getLowerBound(0);
        // An empty array answers before the range checks, so it accepts any startIndex and count.
        if (array.getLength() == 0) {
            return lowerBound - 1;
        }
        if (startIndex < lowerBound || startIndex > array.getUpperBound(0)) {
            throw new ArgumentOutOfRangeException("startIndex",
                    "Index was out of range. Must be non-negative and less than the size of the collection.");
        }
        // startIndex - count + 1 is the lowest index the scan would visit, and it must stay within
        // the array.
        if (count < 0 || startIndex - count + 1 < lowerBound) {
            throw new ArgumentOutOfRangeException("count",
                    "Count must be positive and count must refer to a location within the string/array/collection.");
        }

        // The loop bound is inclusive, so exactly count elements are checked.
        for (int t1 = startIndex; t1 >= startIndex - count + 1; --t1) {
            if (TypeUtils.areEqual(array.getElement(t1), value)) {
                return t1;
            }
        }
        return lowerBound - 1;
    }

    /**
     * An empty array returns -1 early, because startIndex length - 1 would fail the range checks.
     */
    public static <T> int lastIndexOfValue(T[] array, T value) {
        if (array == null) throw new ArgumentNullException("array");
        if (array.length == 0)
            return -1;
        return lastIndexOfValue(array, value, array.length - 1);
    }

    /**
     * count = startIndex + 1, so the scan covers startIndex back to 0.
     */
    public static <T> int lastIndexOfValue(T[] array, T value, int startIndex) {
        if (array == null) throw new ArgumentNullException("array");
        return lastIndexOfValue(array, value, startIndex, startIndex + 1);
    }

    /**
     * The lower bound comes from a temporary wrapper and is always 0, so a valid startIndex runs
     * from 0 to length - 1. An empty array always fails the startIndex test here; only the
     * two-argument form returns -1 for it.
     */
    public static <T> int lastIndexOfValue(T[] array, T value, int startIndex, int count) {
        if (array == null) throw new ArgumentNullException("array");
        if (startIndex < SystemArray.wrap((Object) array).getLowerBound(0)
                || startIndex > SystemArray.wrap((Object) array).getUpperBound(0))
            throw new ArgumentOutOfRangeException("startIndex",
                    "Index was out of range. Must be non-negative and less than the size of the collection.");
        if (count < 0 || startIndex - count + 1 < SystemArray.wrap((Object) array)
                .getLowerBound(0))
            throw new ArgumentOutOfRangeException("count",
                    "Count must be positive and count must refer to a location within the string/array/collection.");

        // The scan checks slots from startIndex down to startIndex - count + 1 with the default
        // equality comparer.
        EqualityComparer<T> comparer = new EqualityComparer.DefaultEqualityComparer<T>();
        for (int t1 = startIndex; t1 >= startIndex - count + 1; t1--)
            if (comparer.equals2(array[t1], value))
                return t1;

        return -1;
    }

    /**
     * Picks how two slots are swapped. Object[] arrays swap references directly; any other array,
     * such as a primitive one, goes through the element accessors, which box the values and check
     * types. reverse uses this path for arrays that are not Object[].
     */
    static KeyMover swapper(final SystemArray array) {
        if (SystemArray.unwrap(array) instanceof Object[]) {
            return new KeyMover() {
                public void swap(int index1, int index2) {
                    array.swapObjects(index1, index2);
                }
            };
        } else {
            return new KeyMover() {
                public void swap(int index1, int index2) {
                    array.swapValues(index1, index2);
                }
            };
        }
    }

    /**
     * Reached only through swapper's Object[] branch, so the cast to Object[] succeeds there.
     */
    private void swapObjects(int index1, int index2) {
        Object unwrapped = SystemArray.unwrap(this);
        Object[] objects = unwrapped instanceof Object[] ? (Object[]) unwrapped : null;
        Object tempObj = objects[index1];
        objects[index1] = objects[index2];
        objects[index2] = tempObj;
    }

    /**
     * getValueAt checks rank 1 and bounds for index2, while index1 is read through getElement.
     * setElement applies setAt's conversion rules to both writes.
     */
    private void swapValues(int index1, int index2) {
        Object temp = getElement(index1);
        setElement(getValueAt(index2), index1);
        setElement(temp, index2);
    }

    /**
     * Reverses the whole array: it starts at the lower bound and uses getEnd(0), the element
     * count, as the length.
     */
    public static void reverse(SystemArray array) {
        if (array == null) throw new ArgumentNullException("array");
        reverse(array, array.getLowerBound(0), array.getEnd(0));
    }

    /**
     * Reverses a flat range in place by swapping from both ends toward the middle. A range of 0 or
     * 1 elements leaves the array as it is. Example: reversing index 1, length 4 of [a,b,c,d,e]
     * swaps 1 with 4 and 2 with 3, giving [a,e,d,c,b].
     */
    public static void reverse(SystemArray array, int index, int length) {
        if (array == null) throw new ArgumentNullException("array");

        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        if (index < array.getLowerBound(0) || length < 0)
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "length",
                    "Non-negative number required.");
        // upperBound + 1 is the length, so this is index + length > length rearranged to avoid
        // overflow.
        if (index > array.getUpperBound(0) + 1 - length)
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");

        int startIndex = index;
        int endIndex = index + length - 1;

        // Object[] arrays, including any array of references, are reversed directly; the
        // per-element path below serves primitive arrays.
        Object unwrapped = SystemArray.unwrap(array);
        Object[] objects = unwrapped instanceof Object[] ? (Object[]) unwrapped : null;

        if (objects != null) {
            for (; startIndex < endIndex; startIndex++, endIndex--) {
                Object tempObj = objects[startIndex];
                objects[startIndex] = objects[endIndex];
                objects[endIndex] = tempObj;
            }
            return;
        }

        // Here swapper picks swapValues, because the array is not Object[].
        KeyMover keySwapper = swapper(array);
        for (; startIndex < endIndex; startIndex++, endIndex--) {
            keySwapper.swap(startIndex, endIndex);
        }
    }

    /**
     * Overwrites a freshly allocated array with TypeUtil's default values where those may differ
     * from Java's initial zero or null contents. Primitive element types return early because Java
     * already zeroes them, and a null default returns early because the slots already hold null.
     */
    private void initializeDefaults() {
        Class et = getShape().elementType;
        // For primitive element types no writes happen at all, so creating large primitive arrays
        // costs no extra pass.
        if (et.isPrimitive()) return;

        SettableEnumerator e = enumerate(0, getLength());
        Object v = TypeUtil.defaultValue(et);
        // A null default for a reference type matches the null that Java already stored in every
        // slot.
        if (v == null)
            return;

        // When TypeCompat maps the element type to a primitive type, the single default instance v
        // goes into every slot. Otherwise v goes only into the first slot, and each later slot
        // gets the result of its own defaultValue call instead of v.
        if (TypeCompat.getPrimitiveType(et) != null) {
            while (e.hasNext()) e.set(v);
        } else {
            // Each hasNext moves the cursor before set, so the first set writes flat index 0.
            if (e.hasNext()) e.set(v); // first

            while (e.hasNext()) e.set(TypeUtil.defaultValue(et));
        }
    }

    /**
     * Does nothing when called; it exists to meet the Disposable contract.
     */
    public void release() {
    }

    /**
     * Always fixed size, which matches the NotSupportedException thrown by add, insert,
     * removeValue and removeAt.
     */
    public boolean isFixedSize() {
        return true;
    }

    public boolean isReadOnly() {
        return false;
    }

    public Object get(int index) {
        return getValue(index);
    }

    /**
     * Zero-based read. The index is checked against the total length before the rank, and an index
     * out of range throws ArgumentOutOfRangeException, unlike getValueAt, which throws
     * IndexOutOfRangeException.
     */
    public Object getValue(int index) {
        if (index >= getLength() || index < 0) throw new ArgumentOutOfRangeException("index");
        if (getRank() > 1) throw new ArgumentException("Only single dimension arrays are supported.");

        return getElement(index);
    }

    /**
     * Zero-based write with the same checks as getValue. setElement then applies setAt's null and
     * type-conversion rules.
     */
    public void set(int index, Object value) {
        if (index >= getLength() || index < 0) throw new ArgumentOutOfRangeException("index");
        if (getRank() > 1) throw new ArgumentException("Only single dimension arrays are supported.");

        setElement(value, index);
    }

    /**
     * The size of a wrapped array is fixed by the Java array, so add, removeValue, insert and
     * removeAt all throw.
     */
    public int add(Object value) {
        throw new NotSupportedException("Collection was of a fixed size.");
    }

    public void removeValue(Object value) {
        throw new NotSupportedException("Collection was of a fixed size.");
    }

    public void insert(int index, Object value) {
        throw new NotSupportedException("Collection was of a fixed size.");
    }

    public void removeAt(int index) {
        throw new NotSupportedException("Collection was of a fixed size.");
    }

    /**
     * Resets every element to its default through the static clear, which works for any rank.
     */
    public void clear() {
        clear(this, getLowerBound(0), getLength());
    }

    /**
     * Linear scan over flat indexes with TypeUtils.areEqual; arrays of rank above 1 are rejected.
     */
    public boolean contains(Object value) {
        if (getRank() > 1) throw new RankException("Only single dimension arrays are supported.");
        int count = getLength();
        for (int i = 0; i < count; i++) {
            if (TypeUtils.areEqual(getElement(i), value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first match's flat index plus the lower bound, or lowerBound - 1 on a miss; with
     * bounds at 0 these are the plain index and -1.
     */
    public int indexOf(Object value) {
        if (getRank() > 1) throw new RankException("Only single dimension arrays are supported.");
        int count = getLength();
        for (int i = 0; i < count; i++) {
            if (TypeUtils.areEqual(getElement(i), value)) {
                return i + getLowerBound(0);
            }
        }
        return getLowerBound(0) - 1;
    }

    public int size() {
        return getLength();
    }

    public boolean isSynchronized() {
        return false;
    }

    /**
     * Returns the wrapped Java array, so locking on the sync root locks the same object that
     * unwrap returns.
     */
    public Object syncRoot() {
        return getArray();
    }

    /**
     * Returns a cursor over all elements that is positioned before the first; the first hasNext
     * moves it to flat index 0.
     */
    public ObjectEnumerator getEnumerator() {
        return enumerate(0, getLength());
    }

    /**
     * Maps each element through converter into a new array of clazz, keeping the order. A
     * converter result that cannot be stored in a clazz array fails the Java array store. The cast
     * to TOutput[] is unchecked but matches because TypeUtil.newArray builds a clazz array.
     */
    public static <TInput, TOutput> TOutput[] convertAll(Class<TOutput> clazz, TInput[] array, AsyncFunction<TInput, TOutput> converter) {
        if (array == null) throw new ArgumentNullException("array");
        if (converter == null) throw new ArgumentNullException("converter");

        Object[] arr = TypeUtil.newArray(clazz, array.length);
        for (int t1 = 0; t1 < array.length; t1++)
            arr[t1] = converter.invoke(array[t1]);
        return (TOutput[]) arr;
    }

    /**
     * Reads through getValue, so the wrapper must have rank 1. size() is evaluated again on every
     * loop pass.
     */
    public static <TInput, TOutput> TOutput[] convertAll(Class<TOutput> clazz, SystemArray array, AsyncFunction<TInput, TOutput> converter) {
        if (array == null) throw new ArgumentNullException("array");
        if (converter == null) throw new ArgumentNullException("converter");

        Object[] arr = TypeUtil.newArray(clazz, array.size());
        for (int t1 = 0; t1 < array.size(); t1++)
            arr[t1] = converter.invoke((TInput) array.getValue(t1));
        return (TOutput[]) arr;
    }

    /**
     * True when the predicate accepts any element. The work is done by the predicate indexOf,
     * which stops at the first match.
     */
    public static <T> boolean exists(T[] array, AbstractPredicate<T> match) {
        if (match == null)
            throw new ArgumentNullException("array");
        return SystemArray.indexOf(array, match) != -1;
    }

    public static <T> boolean exists(SystemArray list, AbstractPredicate<T> match) {
        if (match == null)
            throw new ArgumentNullException("array");
        return SystemArray.indexOf(list, match) != -1;
    }

    /**
     * Two passes: matches are collected in order into a growable list, then copied into a new
     * clazz array sized to the match count. When nothing matches, a zero-length array is returned.
     */
    public static <T> T[] findAll(Class<T> clazz, T[] array, AbstractPredicate<T> match) {
        if (array == null)
            throw new ArgumentNullException("array");
        if (match == null)
            throw new ArgumentNullException("match");
        com.aspose.nodejs.barcode.internal.collections2.ObjectList<Object> list = new com.aspose.nodejs.barcode.internal.collections2.ObjectList<>();
        for (int t1 = 0; t1 < array.length; t1++)
            if (match.test(array[t1]))
                list.add(array[t1]);
        // The result array is built with the exact match count, so it has no trailing empty slots.
        Object[] arr = TypeUtil.newArray(clazz, list.size());
        for (int t1 = 0; t1 < list.size(); t1++)
            arr[t1] = list.get(t1);
        return (T[]) arr;
    }

    /**
     * This is the wrapped-array version; each getValue call checks rank and bounds before the
     * predicate runs.
     */
    public static <T> T[] findAll(Class<T> clazz, SystemArray list, AbstractPredicate<T> match) {
        if (list == null)
            throw new ArgumentNullException("array");
        if (match == null)
            throw new ArgumentNullException("match");
        com.aspose.nodejs.barcode.internal.collections2.ObjectList<Object> record = new com.aspose.nodejs.barcode.internal.collections2.ObjectList<>();
        for (int t1 = 0; t1 < list.size(); t1++) {
            Object value = list.getValue(t1);
            if (match.test((T) value))
                record.add(value);
        }
        Object[] arr = TypeUtil.newArray(clazz, record.size());
        for (int t1 = 0; t1 < record.size(); t1++)
            arr[t1] = record.get(t1);
        return (T[]) arr;
    }

    /**
     * Returns the first accepted element, or TypeUtil.defaultValue(clazz) when none is accepted.
     * If that default is null, an accepted null element cannot be told apart from no match.
     */
    public static <T> T find(Class<T> clazz, T[] array, AbstractPredicate<T> match) {
        if (array == null)
            throw new ArgumentNullException("array");
        if (match == null)
            throw new ArgumentNullException("match");

        for (int t1 = 0; t1 < array.length; t1++)
            if (match.test(array[t1]))
                return array[t1];

        // The unchecked cast returns the default typed as T.
        return (T) TypeUtil.defaultValue(clazz);
    }

    /**
     * This is the wrapped-array version of find, scanning forward in flat index order.
     */
    public static <T> T find(Class<T> clazz, SystemArray list, AbstractPredicate<T> match) {
        if (list == null)
            throw new ArgumentNullException("array");
        if (match == null)
            throw new ArgumentNullException("match");

        for (int t1 = 0; t1 < list.size(); t1++) {
            Object value = list.getValue(t1);
            if (match.test((T) value))
                return (T) value;
        }

        return (T) TypeUtil.defaultValue(clazz);
    }

    /**
     * Searches the whole raw array with startIndex 0.
     */
    public static <T> int indexOf(T[] array, AbstractPredicate<T> match) {
        return indexOf(array, 0, array.length, match);
    }

    /**
     * The count runs from startIndex to the end, so startIndex equal to the length is allowed and
     * gives -1.
     */
    public static <T> int indexOf(T[] array, int startIndex, AbstractPredicate<T> match) {
        return indexOf(array, startIndex, array.length - startIndex, match);
    }

    /**
     * Forward predicate search over [startIndex, startIndex + count). startIndex may equal the
     * length only when count is 0, and that case returns -1. The range test startIndex > length -
     * count avoids overflow.
     */
    public static <T> int indexOf(T[] array, int startIndex, int count, AbstractPredicate<T> match) {
        if (array == null)
            throw new ArgumentNullException("array");
        // The arguments are checked in this order: array, startIndex, count, and match last.
        if (startIndex < 0 || startIndex > array.length)
            throw new ArgumentOutOfRangeException("startIndex");
        if (count < 0 || startIndex > array.length - count)
            throw new ArgumentOutOfRangeException("count", "index and count exceed length of list");
        if (match == null)
            throw new ArgumentNullException("match");

        // endIndex is exclusive, so count 0 gives no iterations.
        int endIndex = startIndex + count;
        for (int t1 = startIndex; t1 < endIndex; t1++) {
            if (match.test(array[t1]))
                return t1;
        }
        return -1;
    }

    public static <T> int indexOf(SystemArray list, AbstractPredicate<T> match) {
        return indexOf(list, 0, list.size(), match);
    }

    public static <T> int indexOf(SystemArray list, int startIndex, AbstractPredicate<T> match) {
        return indexOf(list, startIndex, list.size() - startIndex, match);
    }

    /**
     * This is the wrapped-array version with identical range rules. Elements are read through
     * getValue, which also rejects arrays of rank above 1.
     */
    public static <T> int indexOf(SystemArray list, int startIndex, int count, AbstractPredicate<T> match) {
        if (list == null)
            throw new ArgumentNullException("array");
        if (startIndex < 0 || startIndex > list.size())
            throw new ArgumentOutOfRangeException("startIndex");
        if (count < 0 || startIndex > list.size() - count)
            throw new ArgumentOutOfRangeException("count", "index and count exceed length of list");
        if (match == null)
            throw new ArgumentNullException("match");

        int endIndex = startIndex + count;
        for (int t1 = startIndex; t1 < endIndex; t1++) {
            if (match.test((T) list.getValue(t1)))
                return t1;
        }
        return -1;
    }

    /**
     * Backward scan that returns the last accepted element, or the type default for clazz when
     * none is accepted.
     */
    public static <T> T findLast(Class<T> clazz, T[] array, AbstractPredicate<T> match) {
        if (array == null)
            throw new ArgumentNullException("array");
        if (match == null)
            throw new ArgumentNullException("match");

        for (int t1 = array.length - 1; t1 >= 0; t1--)
            if (match.test(array[t1]))
                return array[t1];

        return (T) TypeUtil.defaultValue(clazz);
    }

    /**
     * This is the wrapped-array version of findLast, scanning from the last flat index down to 0.
     */
    public static <T> T findLast(Class<T> clazz, SystemArray list, AbstractPredicate<T> match) {
        if (list == null)
            throw new ArgumentNullException("array");
        if (match == null)
            throw new ArgumentNullException("match");

        for (int t1 = list.size() - 1; t1 >= 0; t1--) {
            Object value = list.getValue(t1);
            if (match.test((T) value))
                return (T) value;
        }

        return (T) TypeUtil.defaultValue(clazz);
    }

    /**
     * Passes startIndex length - 1, and count follows as length. For an empty array that is
     * startIndex -1 and count 0, which lastIndexOf accepts and answers with -1.
     */
    public static <T> int findLastIndex(T[] array, AbstractPredicate<T> match) {
        return lastIndexOf(array, array.length - 1, match);
    }

    /**
     * count = startIndex + 1, so the scan covers startIndex back to 0.
     */
    public static <T> int lastIndexOf(T[] array, int startIndex, AbstractPredicate<T> match) {
        return lastIndexOf(array, startIndex, startIndex + 1, match);
    }

    /**
     * Backward predicate search. For an empty array, only startIndex -1 is accepted; otherwise
     * startIndex must lie in [0, length), and count may not reach below index 0. Example: length
     * 5, startIndex 3, count 2 gives endIndex 1 and checks 3 then 2.
     */
    public static <T> int lastIndexOf(T[] array, int startIndex, int count, AbstractPredicate<T> match) {
        if (array == null)
            throw new ArgumentNullException("array");
        if (match == null)
            throw new ArgumentNullException("match");
        // The special case allows findLastIndex on an empty array, where length - 1 is -1.
        if (array.length == 0) {
            if (startIndex != -1)
                throw new ArgumentOutOfRangeException("startIndex");
        } else if (startIndex < 0 || startIndex >= array.length)
            throw new ArgumentOutOfRangeException("startIndex");
        if (count < 0 || startIndex - count + 1 < 0)
            throw new ArgumentOutOfRangeException("count", "index and count exceed length of list");

        // endIndex is the exclusive low end; with startIndex -1 and count 0 it equals startIndex,
        // so the loop never runs.
        int endIndex = startIndex - count;
        for (int t1 = startIndex; t1 > endIndex; t1--) {
            if (match.test(array[t1]))
                return t1;
        }
        return -1;
    }

    /**
     * This is the wrapped-array version; size() - 1 is -1 for an empty array, which the next
     * overload accepts.
     */
    public static <T> int findLastIndex(SystemArray list, AbstractPredicate<T> match) {
        return lastIndexOf(list, list.size() - 1, match);
    }

    public static <T> int lastIndexOf(SystemArray list, int startIndex, AbstractPredicate<T> match) {
        return lastIndexOf(list, startIndex, startIndex + 1, match);
    }

    /**
     * Same rules as the raw-array version, reading elements through getValue.
     */
    public static <T> int lastIndexOf(SystemArray list, int startIndex, int count, AbstractPredicate<T> match) {
        if (list == null)
            throw new ArgumentNullException("array");
        if (match == null)
            throw new ArgumentNullException("match");
        if (list.size() == 0) {
            if (startIndex != -1)
                throw new ArgumentOutOfRangeException("startIndex");
        } else if (startIndex < 0 || startIndex >= list.size())
            throw new ArgumentOutOfRangeException("startIndex");
        if (count < 0 || startIndex - count + 1 < 0)
            throw new ArgumentOutOfRangeException("count", "index and count exceed length of list");

        int endIndex = startIndex - count;
        for (int t1 = startIndex; t1 > endIndex; t1--) {
            if (match.test((T) list.getValue(t1)))
                return t1;
        }
        return -1;
    }

    /**
     * Calls action for each element in index order. An exception from action stops the loop with
     * earlier calls already made.
     */
    public static <T> void forEach(T[] array, TaskAction<T> action) {
        if (array == null)
            throw new ArgumentNullException("array");
        if (action == null)
            throw new ArgumentNullException("action");

        for (int t1 = 0; t1 < array.length; t1++)
            action.invoke(array[t1]);
    }

    /**
     * Each element is read through getValue, which checks rank and bounds on every step.
     */
    public static <T> void forEach(SystemArray list, TaskAction<T> action) {
        if (list == null)
            throw new ArgumentNullException("array");
        if (action == null)
            throw new ArgumentNullException("action");

        for (int t1 = 0; t1 < list.size(); t1++)
            action.invoke((T) list.getValue(t1));
    }

    /**
     * Stops at the first rejected element. An empty array returns true, because no element fails.
     */
    public static <T> boolean trueForAll(T[] array, AbstractPredicate<T> match) {
        if (array == null)
            throw new ArgumentNullException("array");
        if (match == null)
            throw new ArgumentNullException("match");

        for (int t1 = 0; t1 < array.length; t1++)
            if (!match.test(array[t1]))
                return false;

        return true;
    }

    /**
     * This is the wrapped-array version of trueForAll, with the same empty-array answer.
     */
    public static <T> boolean trueForAll(SystemArray list, AbstractPredicate<T> match) {
        if (list == null)
            throw new ArgumentNullException("array");
        if (match == null)
            throw new ArgumentNullException("match");

        for (int t1 = 0; t1 < list.size(); t1++)
            if (!match.test((T) list.getValue(t1)))
                return false;

        return true;
    }

    /**
     * A Java index error becomes ArgumentOutOfRangeException, and a store-type error becomes
     * InvalidCastException. setAt relies on the first mapping when it rethrows range errors
     * unchanged.
     */
    private static void invokeCopy(ArrayAccessor accessor, Object array, int index, Object value) {
        try {
            accessor.set(array, index, value);
        } catch (ArrayIndexOutOfBoundsException ex) {
            throw new ArgumentOutOfRangeException("index is outside the range of valid indexes for the current Array", ex);
        } catch (java.lang.ArrayStoreException ex) {
            throw new InvalidCastException(ex.getMessage());
        }
    }

    /**
     * A Java index error becomes IndexOutOfRangeException. Reads have no store-type check, so no
     * other exception is mapped here.
     */
    private static Object invokeGet(ArrayAccessor accessor, Object array, int index) {
        try {
            return accessor.get(array, index);
        } catch (ArrayIndexOutOfBoundsException ex) {
            throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current Array", ex);
        }
    }

    /**
     * Reads the top level with the typed accessor, which fits one-dimension storage. MultiDimArray
     * overrides this to split the flat index into subscripts first.
     */
    protected Object getElement(int index) {
        return invokeGet(getAccessor(), getArray(), index);
    }

    /**
     * All writes fail here unless a subclass overrides this method; both storage classes do.
     */
    protected void setElement(Object value, int index) {
        throw new InvalidOperationException("Array was not a one-dimensional array.");
    }

    /**
     * Follows the subscripts through nested arrays: every level but the last is read as an object
     * array, and the last with the typed accessor. Callers pass one index per dimension, so
     * indices is never empty here.
     */
    protected Object getAt(int... indices) {
        Object arr = getArray();
        int last = indices.length - 1;
        for (int t1 = 0; t1 < last; t1++) {
            arr = invokeGet(ArrayAccessor.forObjects(), arr, indices[t1]);
        }
        return invokeGet(getAccessor(), arr, indices[last]);
    }

    /**
     * Write rules: a null stored into a primitive array becomes the primitive default. The write
     * then goes ahead if the value is null, if TypeCompat.isCompatible accepts its class, or if
     * the element type is a reference type that TypeCompat does not map to a primitive. Any other
     * value is rejected with ArgumentException before anything is written.
     */
    protected void setAt(Object value, int... indices) {
        Class et = getShape().elementType;

        // Without this step a null would reach the typed accessor for a primitive array.
        if (value == null && et.isPrimitive())
            value = TypeUtil.defaultValue(et);

        // For a reference element type that TypeCompat does not map, the Java array store decides
        // whether the value fits.
        if (value == null || TypeCompat.isCompatible(value.getClass(), et)
                || !et.isPrimitive() && TypeCompat.getPrimitiveType(et) == null) {
            Object arr = getArray();
            int last = indices.length - 1;
            for (int t1 = 0; t1 < last; t1++) {
                arr = invokeGet(ArrayAccessor.forObjects(), arr, indices[t1]);
            }
            try {
                invokeCopy(getAccessor(), arr, indices[last], value);
            } catch (ArgumentOutOfRangeException ex) {
                throw ex;
            } catch (Exception ex) {
                throw new InvalidCastException("Cannot save value in this array");
            }
        } else
            throw new ArgumentException(
                    "Cannot widen from source type to target type either because the source type is a not a primitive type or the conversion cannot be accomplished");
    }

    /**
     * Requires exactly one index per dimension; each subscript's range is enforced by the
     * accessors in getAt.
     */
    public Object get(int... indices) {
        if (indices == null) throw new ArgumentNullException("indices");
        if (this.getRank() != indices.length)
            throw new ArgumentException("The number of dimensions in the current Array is not equal to the number of elements in indices");

        return getAt(indices);
    }

    /**
     * Requires exactly one index per dimension, then applies setAt's conversion rules.
     */
    public void set(Object value, int... indices) {
        if (indices == null) throw new ArgumentNullException("indices");
        if (this.getRank() != indices.length)
            throw new ArgumentException("The number of dimensions in the current Array is not equal to the number of elements in indices");

        setAt(value, indices);
    }

    public int getRank() {
        return getShape().rank;
    }

    /**
     * The lower bound is 0 for every valid dimension; an invalid dimension throws
     * IndexOutOfRangeException rather than an argument exception.
     */
    public int getLowerBound(int dimension) {
        if (dimension < 0)
            throw new IndexOutOfRangeException("dimension is less than zero");

        if (dimension >= getRank())
            throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");

        return 0;
    }

    /**
     * Allocates with Array.newInstance, so reference slots start out null, then walks the array
     * and replaces each null slot with factory.create(). For a primitive clazz, next never returns
     * null, so the factory is never called.
     */
    public static <T> SystemArray create(Class<T> clazz, int size, ElementFactory<T> factory) {
        SystemArray array = SystemArray.wrap(Array.newInstance(clazz, size));
        final SettableEnumerator settableEnumerator = array.enumerate(0, size);
        while (settableEnumerator.hasNext()) {
            // next is valid only because hasNext has just moved the cursor onto this slot.
            if (settableEnumerator.next() == null)
                settableEnumerator.set(factory.create());
        }
        return array;
    }

    /**
     * Same as create(TypeBase, int): the new array is allocated and run through
     * initializeDefaults.
     */
    public static SystemArray createInstance(TypeBase clazz, int size) {
        return create(clazz, size);
    }

    /**
     * Alias for wrap: a one-dimension view with no copying.
     */
    public static SystemArray box(Object array) {
        return wrap(array);
    }

    public static Object toJavaArray(SystemArray array) {
        return unwrap(array);
    }

    /**
     * Packs the single length into an array for the variadic create, whose lower bounds stay at 0.
     */
    public static SystemArray create(TypeBase clazz, int size) {
        return create(clazz, new int[]{size});
    }

    public static SystemArray create(TypeBase clazz, int size1, int size2) {
        return create(clazz, new int[]{size1, size2});
    }

    public static SystemArray create(TypeBase clazz, int size1, int size2, int size3) {
        return create(clazz, new int[]{size1, size2, size3});
    }

    /**
     * Validation order: element type, lengths, more than 32 dimensions (TypeLoadException), then a
     * void element type. lowerBounds stays null, so createStorage builds a zero-based array.
     */
    public static SystemArray create(TypeBase elementType, int... lengths) {
        if (elementType == null) throw new ArgumentNullException("elementType");
        if (lengths == null) throw new ArgumentNullException("lengths");
        // 32 is the dimension limit this method enforces before allocating.
        if (lengths.length > 32) {
            throw new TypeLoadException("Array has too many dimensions.");
        }

        int[] lowerBounds = null;

        // void has no values to store, so an array of it is refused with NotSupportedException.
        if (elementType.isSameType(TypeUtil.getType(void.class))) {
            throw new NotSupportedException("Array type can not be void");
        }

        return createStorage(elementType, lengths, lowerBounds);
    }

    /**
     * Checks that every length is non-negative and that lowerBound + length stays within the int
     * range, then delegates to createStorage.
     */
    public static SystemArray create(TypeBase elementType, int[] lengths, int[] lowerBounds) {
        if (elementType == null) throw new ArgumentNullException("elementType");
        if (lengths == null) throw new ArgumentNullException("lengths");
        if (lowerBounds == null) throw new ArgumentNullException("lowerBounds");

        if (elementType.isSameType(TypeUtil.getType(void.class))) {
            throw new NotSupportedException("Array type can not be void");
        }
        if (lengths.length < 1) {
            throw new ArgumentException("Must provide at least one rank.");
        }
        if (lengths.length != lowerBounds.length) {
            throw new ArgumentException("Number of lengths and lowerBounds must match.");
        }
        // lengths and lowerBounds have already been checked to be the same size, so one index
        // serves both.
        for (int i = 0; i < lowerBounds.length; i++) {
            if (lengths[i] < 0) {
                throw new ArgumentOutOfRangeException("lengths[" + i + "]",
                        "Non-negative number required.");
            }
            // The sum is computed in long so it cannot wrap. A lower bound of 2147483640 with
            // length 10 gives 2147483650, which exceeds Integer.MAX_VALUE and is rejected.
            if ((long) lowerBounds[i] + (long) lengths[i] > Integer.MAX_VALUE) {
                throw new ArgumentOutOfRangeException("lengths", "Length + bound must not exceed Int32.MaxValue.");
            }
        }

        if (lengths.length > 32) {
            throw new TypeLoadException("Array has too many dimensions.");
        }

        return createStorage(elementType, lengths, lowerBounds);
    }

    private static SystemArray createStorage(TypeBase elementType, int[] lengths, int[] lowerbounds) {
        if (lowerbounds != null) {
            throw new NotImplementedException("Not implemented yet");
        }
        if (lengths == null) throw new ArgumentNullException("lengths");
        if (lengths.length < 1)
            throw new ArgumentException("Arrays must contain >= 1 elements.");
        if (lengths.length > 32) {
            throw new TypeLoadException("Array has too many dimensions.");
        }

        // Negative lengths are rejected here with the offending position in the parameter name,
        // for example lengths[1].
        for (int t1 = 0; t1 < lengths.length; t1++) {
            if (lengths[t1] < 0)
                throw new ArgumentOutOfRangeException("lengths[" + t1 + ']',
                        "Non-negative number required.");
        }

        // dim counts how many array levels the element type itself has; an int[] element type
        // gives 1, and int gives 0.
        int dim = 0;

        Class base = elementType.getNativeType();
        Class type = base.getComponentType();
        while (type != null) {
            dim++;
            type = type.getComponentType();
        }

        Object array;

        // With several lengths, Array.newInstance(Class, int...) builds rectangular nested arrays
        // with every row allocated; a single length uses the plain form.
        if (lengths.length > 1) {
            array = Array.newInstance(base, lengths);
        } else {
            array = Array.newInstance(base, lengths[0]);
        }

        // A non-zero dim makes the wrap jagged, so ArrayShape stops at the requested rank and
        // keeps array-valued elements instead of looking inside them.
        SystemArray sarray = SystemArray.wrap(array, lengths.length, dim > 0);
        // Defaults are written after wrapping, because initializeDefaults needs the shape and the
        // enumerator.
        sarray.initializeDefaults();
        return sarray;
    }

    /**
     * Counts the leading '[' characters of a JVM class name as Class.getName returns it for
     * arrays. For example, "[[I" gives 2 and "java.lang.String" gives 0.
     */
    private static int countBrackets(String type) {
        if (type.charAt(0) == '[') {
            int count = 1;
            while (type.charAt(count) == '[') count++;
            return count;
        } else
            return 0;
    }

    /**
     * Only slot 0 of the outer array is read or written, so the caller passes a one-slot holder
     * and gets the resized array back through it. A null slot receives a new array of newLength;
     * an equal length leaves the slot as it is. Otherwise a new array is filled with the first
     * min(old, new) elements: 5 → 3 keeps three, and 3 → 5 keeps three and leaves two defaults.
     */
    public static <T> void resize(T[][] array, int newLength) {
        if (newLength < 0)
            throw new ArgumentOutOfRangeException("Non-negative number required.");
        // The element type of the new array is the component type of T[], found from the holder's
        // class.
        if (array[0] == null) {
            array[0] = (T[]) (Object[]) SystemArray.unwrap(SystemArray.create(TypeUtil.getType(array.getClass().getComponentType().getComponentType()), newLength));
            return;
        }
        // When the length is already right, the same array object stays in the holder and no
        // allocation happens.
        int len = array[0].length;
        if (len == newLength)
            return;

        // array[0] is itself an array, so dim is at least 1, and wrap below is always called with
        // jagged set. ArrayShape therefore stops after one level and treats nested arrays as
        // elements.
        int dim = 0;
        Class cls = array[0].getClass();
        Class type = cls.getComponentType();
        while (type != null) {
            dim++;
            type = type.getComponentType();
        }

        // The replacement is created through TypeUtil with the same component type, so
        // initializeDefaults has already run on it before the copy.
        SystemArray temp = SystemArray.create(TypeUtil.getType(cls.getComponentType()), newLength);
        // The copy count is the smaller of the two lengths, so copyPrimitive never reads or writes
        // past either array.
        if (len != 0)
            SystemArray.copyPrimitive(SystemArray.wrap((Object) array[0], 1, dim > 0), 0, temp, 0,
                    MathHelper.min(newLength, len));

        // The new array replaces the old one in the holder; the old array itself is left
        // unchanged.
        array[0] = (T[]) (Object[]) SystemArray.unwrap(temp);
    }

    /**
     * The total element count narrowed to int; getLongLength returns the same count without
     * narrowing.
     */
    public int getLength() {
        return (int) getShape().totalLength;
    }

    /**
     * This is the same total as getLength, kept as a long.
     */
    public long getLongLength() {
        return getShape().totalLength;
    }

    /**
     * Rank-1 read with bound checks; an index out of range throws IndexOutOfRangeException.
     */
    public Object getValueAt(int index) {
        if (getRank() != 1) throw new ArgumentException("Array was not a one-dimensional array.");
        if (index < getLowerBound(0) || index > getUpperBound(0))
            throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current Array");

        return getElement(index);
    }

    /**
     * Requires rank 2 and checks each subscript against its dimension before reading the nested
     * arrays.
     */
    public Object get2D(int index1, int index2) {
        if (getRank() != 2) throw new ArgumentException("The current Array does not have exactly two dimensions.");
        if (index1 < getLowerBound(0) || index1 > getUpperBound(0))
            throw new IndexOutOfRangeException("Index1 is outside the range of valid indexes for the corresponding dimension of the current Array");
        if (index2 < getLowerBound(1) || index2 > getUpperBound(1))
            throw new IndexOutOfRangeException("Index2 is outside the range of valid indexes for the corresponding dimension of the current Array");

        return getAt(index1, index2);
    }

    public Object get3D(int index1, int index2, int index3) {
        if (getRank() != 3) throw new ArgumentException("The current Array does not have exactly three dimensions.");
        if (index1 < getLowerBound(0) || index1 > getUpperBound(0))
            throw new IndexOutOfRangeException("Index1 is outside the range of valid indexes for the corresponding dimension of the current Array");
        if (index2 < getLowerBound(1) || index2 > getUpperBound(1))
            throw new IndexOutOfRangeException("Index2 is outside the range of valid indexes for the corresponding dimension of the current Array");
        if (index3 < getLowerBound(2) || index3 > getUpperBound(2))
            throw new IndexOutOfRangeException("Index3 is outside the range of valid indexes for the corresponding dimension of the current Array");

        return getAt(index1, index2, index3);
    }

    /**
     * Narrowing happens only after a range check, so the int overload never sees a wrapped value.
     */
    public Object getValueAt(long index) {
        if (index < 0 || index > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("index",
                    "Value must be >= 0 and <= Int32.MaxValue.");

        return this.getValueAt((int) index);
    }

    public Object get2D(long index1, long index2) {
        if (index1 < 0 || index1 > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("index1",
                    "Value must be >= 0 and <= Int32.MaxValue.");
        if (index2 < 0 || index2 > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("index2",
                    "Value must be >= 0 and <= Int32.MaxValue.");

        return this.get2D((int) index1, (int) index2);
    }

    public Object get3D(long index1, long index2, long index3) {
        if (index1 < 0 || index1 > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("index1",
                    "Value must be >= 0 and <= Int32.MaxValue.");
        if (index2 < 0 || index2 > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("index2",
                    "Value must be >= 0 and <= Int32.MaxValue.");
        if (index3 < 0 || index3 > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("index3",
                    "Value must be >= 0 and <= Int32.MaxValue.");

        return this.get3D((int) index1, (int) index2, (int) index3);
    }

    /**
     * Rank-1 write with bound checks. The lower bound is subtracted to get the storage index,
     * which with bound 0 is the index itself.
     */
    public void setValueAt(Object value, int index) {
        if (getRank() != 1) throw new ArgumentException("Array was not a one-dimensional array.");
        if (index < getLowerBound(0) || index > getUpperBound(0))
            throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current Array");

        // setElement applies setAt's null and conversion rules.
        setElement(value, index - getLowerBound(0));
    }

    /**
     * Requires rank 2; each subscript is checked against its own dimension before setAt walks the
     * nested arrays.
     */
    public void set2D(Object value, int index1, int index2) {
        if (getRank() != 2) throw new ArgumentException("The current Array does not have exactly two dimensions.");
        if (index1 < getLowerBound(0) || index1 > getUpperBound(0))
            throw new IndexOutOfRangeException("Index1 is outside the range of valid indexes for the corresponding dimension of the current Array");
        if (index2 < getLowerBound(1) || index2 > getUpperBound(1))
            throw new IndexOutOfRangeException("Index2 is outside the range of valid indexes for the corresponding dimension of the current Array");

        setAt(value, index1, index2);
    }

    public void set3D(Object value, int index1, int index2, int index3) {
        if (getRank() != 3) throw new ArgumentException("The current Array does not have exactly three dimensions.");
        if (index1 < getLowerBound(0) || index1 > getUpperBound(0))
            throw new IndexOutOfRangeException("Index1 is outside the range of valid indexes for the corresponding dimension of the current Array");
        if (index2 < getLowerBound(1) || index2 > getUpperBound(1))
            throw new IndexOutOfRangeException("Index2 is outside the range of valid indexes for the corresponding dimension of the current Array");
        if (index3 < getLowerBound(2) || index3 > getUpperBound(2))
            throw new IndexOutOfRangeException("Index3 is outside the range of valid indexes for the corresponding dimension of the current Array");

        setAt(value, index1, index2, index3);
    }

    public void setValueAt(Object value, long index) {
        if (index < 0 || index > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("index",
                    "Value must be >= 0 and <= Int32.MaxValue.");

        this.setValueAt(value, (int) index);
    }

    /**
     * After narrowing, this goes through set(Object, int...), which checks only that the rank
     * equals the number of indexes; each subscript's range is then enforced by the accessors.
     */
    public void set2D(Object value, long index1, long index2) {
        if (index1 < 0 || index1 > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("index1",
                    "Value must be >= 0 and <= Int32.MaxValue.");
        if (index2 < 0 || index2 > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("index2",
                    "Value must be >= 0 and <= Int32.MaxValue.");

        this.set(value, (int) index1, (int) index2);
    }

    public void set3D(Object value, long index1, long index2, long index3) {
        if (index1 < 0 || index1 > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("index1",
                    "Value must be >= 0 and <= Int32.MaxValue.");
        if (index2 < 0 || index2 > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("index2",
                    "Value must be >= 0 and <= Int32.MaxValue.");
        if (index3 < 0 || index3 > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("index3",
                    "Value must be >= 0 and <= Int32.MaxValue.");

        this.set(value, (int) index1, (int) index2, (int) index3);
    }

    /**
     * lengths stores the last index of each dimension (length - 1), so it is returned directly; an
     * empty dimension gives -1.
     */
    public int getUpperBound(int dimension) {
        if (dimension < 0)
            throw new IndexOutOfRangeException("dimension is less than zero");

        if (dimension >= getRank())
            throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");

        return getShape().lengths[dimension];
    }

    /**
     * Adds 1 to the stored last index to give the element count of a dimension; binarySearch,
     * reverse and copyTo pass it as a length.
     */
    public int getEnd(int dimension) {
        if (dimension < 0)
            throw new IndexOutOfRangeException("dimension is less than zero");

        if (dimension >= getRank())
            throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");

        return getShape().lengths[dimension] + 1;
    }

    /**
     * Sorts the whole wrapped array with no paired items and the default comparer.
     */
    public static void sort(SystemArray array) {
        if (array == null) throw new ArgumentNullException("array");
        SystemArray.sort(array, null, array.getLowerBound(0), array.getLength(), null);
    }

    /**
     * The temporary wrapper is built only to read the lower bound, which is 0. A null comparator
     * becomes Comparer.getDefault in the range form.
     */
    public static <T> void sort(T[] array) {
        if (array == null) throw new ArgumentNullException("array");
        SystemArray.sort(array, SystemArray.wrap((Object) array).getLowerBound(0), array.length, (Comparator) null);
    }

    public static <T> void sort(T[] array, Comparator<T> comparator) {
        if (array == null) throw new ArgumentNullException("array");
        SystemArray.sort(array, 0, array.length, comparator);
    }

    /**
     * The Comparison is adapted into a Comparator by ComparisonComparator, then sorted like any
     * comparator sort.
     */
    public static <T> void sort(T[] array, Comparison<T> comparison) {
        if (array == null) throw new ArgumentNullException("array");
        if (comparison == null) throw new ArgumentNullException("comparison");
        SystemArray.sort(array, new ComparisonComparator<T>(comparison));
    }

    /**
     * Sorts keys and moves items along with them: every exchange of two keys makes the same
     * exchange in items. items may be null.
     */
    public static void sort(SystemArray keys, SystemArray items) {
        if (keys == null) throw new ArgumentNullException("keys");
        SystemArray.sort(keys, items, keys.getLowerBound(0), keys.getLength(), null);
    }

    public static void sort(SystemArray array, Comparator comparator) {
        if (array == null) throw new ArgumentNullException("array");
        SystemArray.sort(array, null, array.getLowerBound(0), array.getLength(), comparator);
    }

    /**
     * items may be null; in that case only keys are rearranged.
     */
    public static <TKey, TValue> void sort(TKey[] keys, TValue[] items) {
        if (keys == null) throw new ArgumentNullException("keys");
        sort(keys, items, 0, keys.length, null);
    }

    public static <T> void sortRange(T[] array, int index, int length) {
        SystemArray.sort(array, index, length, (Comparator) null);
    }

    public static <TKey, TValue> void sort(TKey[] keys, TValue[] items, Comparator<TKey> comparator) {
        if (keys == null) throw new ArgumentNullException("keys");
        sort(keys, items, 0, keys.length, comparator);
    }

    public static void sort(SystemArray keys, SystemArray items, Comparator comparator) {
        if (keys == null) throw new ArgumentNullException("keys");
        SystemArray.sort(keys, items, keys.getLowerBound(0), keys.getLength(), comparator);
    }

    public static void sortRange(SystemArray array, int index, int length) {
        SystemArray.sort(array, null, index, length, null);
    }

    public static void sort(SystemArray array, int index, int length, Comparator comparator) {
        SystemArray.sort(array, null, index, length, comparator);
    }

    /**
     * Range sort for raw arrays. After the checks, a range of 0 or 1 elements is left alone.
     * Longer ranges go to the generic keys/items overload with null items, which checks again and
     * runs sortPairs.
     */
    public static <T> void sort(T[] array, int index, int length, Comparator<T> comparator) {
        if (array == null)
            throw new ArgumentNullException("array");

        // The exception names length when length is negative, and index otherwise.
        if (index < 0 || length < 0)
            throw new ArgumentOutOfRangeException(length < 0 ? "length" : "index",
                    "Non-negative number required");

        // This is index + length > array.length, written as a subtraction so it cannot overflow.
        if (array.length - index < length)
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");

        // Both branches below pass a non-null comparator, substituting the default where none was
        // given.
        if (length > 1) {
            if (comparator == null
                    || comparator == Comparer.getDefault()) {
                SystemArray.sort(array, null, index, length, Comparer.getDefault());
            } else {
                SystemArray.sort(array, null, index, length, comparator);
            }
        }
    }

    public static void sort(SystemArray keys, SystemArray items, int index, int length) {
        SystemArray.sort(keys, items, index, length, null);
    }

    public static <TKey, TValue> void sort(TKey[] keys, TValue[] items, int index, int length) {
        SystemArray.sort(keys, items, index, length, null);
    }

    /**
     * Paired raw-array sort. The checks cover keys and, when present, the same range of items; a
     * null comparator becomes the default. sortPairs then sorts the inclusive range [index, index
     * + length - 1].
     */
    public static <TKey, TValue> void sort(TKey[] keys, TValue[] items, int index, int length, Comparator<TKey> comparator) {
        if (keys == null)
            throw new ArgumentNullException("keys");

        if (index < 0 || length < 0)
            throw new ArgumentOutOfRangeException(length < 0 ? "length" : "index",
                    "Non-negative number required");

        // Example: 10 keys with 6 items, index 4 and length 4: the keys fit (6 ≥ 4), but 4 > 6 - 4
        // for the items, so it throws.
        if (keys.length - index < length
                || items != null && index > items.length - length)
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");

        // After this line the comparator is never null, so the first branch below runs only for
        // the default comparer.
        if (comparator == null) {
            comparator = (Comparator<TKey>) Comparer.getDefault();
        }

        if (length > 1) {
            if (comparator == null
                    || comparator == Comparer.getDefault()) {
                SystemArray.sortPairs(keys, items, index, index + length - 1, Comparer.getDefault());
            } else {
                SystemArray.sortPairs(keys, items, index, index + length - 1, comparator);
            }
        }
    }

    /**
     * Recursive Hoare-style quicksort whose pivot is the key value at the middle slot; items are
     * swapped in lockstep with keys. Example with keys [3,1,2] and items [a,b,c]: pivot 1; lo
     * stops at 0 and hi at 1, and the swap gives [1,3,2] with [b,a,c]. Sorting the right part
     * [3,2] with pivot 3 swaps it to [2,3], ending with [1,2,3] and [b,c,a].
     */
    private static <TKey, TValue> void sortPairs(TKey[] keys, TValue[] items, int left, int right, Comparator<TKey> comparator) {
        int lo = left, hi = right;
        Object mid;
        // The pivot is held as a value, so later swaps that move the middle slot do not change
        // what the scans compare against.
        mid = keys[(lo + hi) / 2];

        // Each pass moves lo past keys below the pivot and hi past keys above it, exchanges the
        // out-of-place pair, and steps both inward until they cross.
        do {
            while (comparator.compare(keys[lo], (TKey) mid) < 0)
                lo++;
            while (comparator.compare(keys[hi], (TKey) mid) > 0)
                hi--;
            if (lo <= hi) {
                TKey tempkey = keys[lo];
                keys[lo] = keys[hi];
                keys[hi] = tempkey;
                if (items != null) {
                    TValue tempitem = items[lo];
                    items[lo] = items[hi];
                    items[hi] = tempitem;
                }
                lo++;
                hi--;
            }
        } while (lo < hi);

        // The two partitions are [left, hi] and [lo, right], and each is sorted only if it holds
        // at least two elements.
        if (left < hi)
            sortPairs(keys, items, left, hi, comparator);
        if (lo < right)
            sortPairs(keys, items, lo, right, comparator);
    }

    /**
     * Sort for wrapped arrays, with optional paired items. Both arrays must have rank 1 and the
     * same lower bound, and the range must fit in each. When keys, and items if present, are
     * Object[], the raw-array quicksort runs. Otherwise, for example with int[] keys, it sorts
     * through getValueAt and setValueAt, boxing each value.
     */
    public static void sort(SystemArray keys, SystemArray items, int index, int length, Comparator comparator) {
        if (keys == null)
            throw new ArgumentNullException("keys");

        if (keys.getRank() != 1 || items != null && items.getRank() != 1)
            throw new RankException("Only single dimension arrays are supported");

        // Equal lower bounds let one index address the same position in keys and in items.
        if (items != null && keys.getLowerBound(0) != items.getLowerBound(0))
            throw new ArgumentException("Lower bounds must match");

        if (index < keys.getLowerBound(0) || length < 0)
            throw new ArgumentOutOfRangeException(length < 0 ? "length" : "index", "Non-negative number required");

        // Offsets are taken from the lower bound. Example: 10 keys, index 7, length 4 gives 10 - 7
        // = 3 < 4, so it throws.
        if (keys.getLength() - (index - keys.getLowerBound(0)) < length
                || items != null && index - items.getLowerBound(0) > items.getLength() - length)
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");

        if (length > 1) {
            Object keysArray = SystemArray.unwrap(keys);
            Object itemsArray = items != null ? SystemArray.unwrap(items) : null;

            // akeys is set only for reference arrays; aitems is looked at only when the keys
            // qualify.
            Object[] akeys = keysArray instanceof Object[] ? (Object[]) keysArray : null, aitems = null;
            if (akeys != null)
                aitems = itemsArray instanceof Object[] ? (Object[]) itemsArray : null;

            if (comparator == null)
                comparator = Comparer.getDefault();

            // A null items array, or one that is also Object[], allows the raw path; any other
            // items array forces the wrapper path for both arrays.
            if (akeys != null && (items == null || aitems != null))
                SystemArray.introSortPairs(akeys, aitems, comparator, index, index + length - 1);
            else
                SystemArray.introSortPairs(keys, items, comparator, index, index + length - 1);
        }
    }

    /**
     * Midpoint as i + (j - i) / 2 using a shift, which cannot overflow. For example, i = 4 and j =
     * 9 give 4 + 2 = 6.
     */
    private static int middle(int i, int j) {
        return i + ((j - i) >> 1);
    }

    /**
     * Compares the keys at the two indexes and exchanges them, with their items, only when the
     * first is greater, so equal keys keep their order here. The custom IndexOutOfRangeException
     * is rethrown as ArgumentOutOfRangeException, and any other SystemException as
     * InvalidOperationException.
     */
    private static void swap(Object[] keys, Object[] items, Comparator comparator, int index1, int index2) {
        try {
            if (index1 != index2)
                if (comparator.compare(keys[index1], keys[index2]) > 0) {
                    Object tempkey = keys[index1];
                    keys[index1] = keys[index2];
                    keys[index2] = tempkey;
                    if (items != null) {
                        Object tempitem = items[index1];
                        items[index1] = items[index2];
                        items[index2] = tempitem;
                    }
                }
        } catch (IndexOutOfRangeException ex) {
            throw new ArgumentOutOfRangeException("index is outside the range of valid indexes during the sorting operation", ex);
        } catch (SystemException ex) {
            throw new InvalidOperationException("Unexpected exception during the sorting operation", ex);
        }
    }

    /**
     * Same conditional exchange through getValueAt and setValueAt, which check rank and bounds and
     * apply setAt's conversion rules.
     */
    private static void swap(SystemArray keys, SystemArray items, Comparator comparator, int index1, int index2) {
        try {
            if (index1 != index2)
                if (comparator.compare(keys.getValueAt(index1), keys.getValueAt(index2)) > 0) {
                    Object tempkey = keys.getValueAt(index1);
                    keys.setValueAt(keys.getValueAt(index2), index1);
                    keys.setValueAt(tempkey, index2);
                    if (items != null) {
                        Object tempitem = items.getValueAt(index1);
                        items.setValueAt(items.getValueAt(index2), index1);
                        items.setValueAt(tempitem, index2);
                    }
                }
        } catch (IndexOutOfRangeException ex) {
            throw new ArgumentOutOfRangeException("index is outside the range of valid indexes during the sorting operation", ex);
        } catch (SystemException ex) {
            throw new InvalidOperationException("Unexpected exception during the sorting operation", ex);
        }
    }

    /**
     * Quicksort with a median-of-three pivot. It recurses into the smaller partition and loops on
     * the larger one, which keeps the recursion depth logarithmic in the range length. items, when
     * not null, is permuted exactly like keys.
     */
    private static void introSortPairs(Object[] keys, Object[] items, Comparator comparator, int left, int right) {
        while (left < right) {
            int lo = left, hi = right, mid = SystemArray.middle(lo, hi);
            // Three conditional swaps order the first, middle and last keys. For [5,1,3] they give
            // [1,5,3], then no change, then [1,3,5], so the pivot key is 3.
            SystemArray.swap(keys, items, comparator, lo, mid);
            SystemArray.swap(keys, items, comparator, lo, hi);
            SystemArray.swap(keys, items, comparator, mid, hi);
            // The pivot key is read after the median step, and at that point keys[left] ≤ pivot ≤
            // keys[right].
            Object tempkey, mid_key = keys[mid];
            do {
                try {
                    // Because of the median step, both scans stop inside the range on the first
                    // pass. Comparator failures are wrapped the same way as in swap.
                    while (comparator.compare(keys[lo], mid_key) < 0)
                        lo++;
                    while (comparator.compare(mid_key, keys[hi]) < 0)
                        hi--;
                } catch (IndexOutOfRangeException ex) {
                    throw new ArgumentOutOfRangeException("index is outside the range of valid indexes during the sorting operation", ex);
                } catch (SystemException ex) {
                    throw new InvalidOperationException("Unexpected exception during the sorting operation", ex);
                }
                // lo > hi means the scans crossed with no pair left to exchange.
                if (lo > hi)
                    break;
                // When lo == hi, both scans stopped on the same pivot-equal slot; no exchange is
                // needed, but both pointers still step past it.
                if (lo < hi) {
                    tempkey = keys[lo];
                    keys[lo] = keys[hi];
                    keys[hi] = tempkey;
                    if (items != null) {
                        Object tempitem = items[lo];
                        items[lo] = items[hi];
                        items[hi] = tempitem;
                    }
                }
                lo++;
                hi--;
            } while (lo <= hi);

            // Recursing into the smaller side and looping on the larger side is what bounds the
            // stack depth.
            if (hi - left <= right - lo) {
                if (left < hi)
                    SystemArray.introSortPairs(keys, items, comparator, left, hi);
                left = lo;
            } else {
                if (lo < right)
                    SystemArray.introSortPairs(keys, items, comparator, lo, right);
                right = hi;
            }
        }
    }

    /**
     * This is the same partitioning algorithm over wrappers; every access goes through getValueAt
     * and setValueAt with their checks.
     */
    private static <T> void introSortPairs(SystemArray keys, SystemArray items, Comparator comparator, int left, int right) {
        while (left < right) {
            int lo = left, hi = right, mid = SystemArray.middle(lo, hi);
            SystemArray.swap(keys, items, comparator, lo, mid);
            SystemArray.swap(keys, items, comparator, lo, hi);
            SystemArray.swap(keys, items, comparator, mid, hi);
            // The pivot value is copied out so that later exchanges cannot change it.
            Object tempkey, mid_key = keys.getValueAt(mid);
            do {
                try {
                    while (comparator.compare(keys.getValueAt(lo), mid_key) < 0)
                        lo++;
                    while (comparator.compare(mid_key, keys.getValueAt(hi)) < 0)
                        hi--;
                } catch (IndexOutOfRangeException ex) {
                    throw new ArgumentOutOfRangeException("index is outside the range of valid indexes during the sorting operation", ex);
                } catch (SystemException ex) {
                    throw new InvalidOperationException("Unexpected exception during the sorting operation", ex);
                }
                if (lo > hi)
                    break;
                if (lo < hi) {
                    tempkey = keys.getValueAt(lo);
                    keys.setValueAt(keys.getValueAt(hi), lo);
                    keys.setValueAt(tempkey, hi);
                    if (items != null) {
                        Object tempitem = items.getValueAt(lo);
                        items.setValueAt(items.getValueAt(hi), lo);
                        items.setValueAt(tempitem, hi);
                    }
                }
                // These guards stop lo and hi from wrapping past the int limits when the range
                // lies at the ends of the int range.
                if (lo != Integer.MAX_VALUE)
                    lo++;
                if (hi != Integer.MIN_VALUE)
                    hi--;
            } while (lo <= hi);

            // As in the raw version, the smaller side is recursed into and the larger side
            // continues the loop.
            if (hi - left <= right - lo) {
                if (left < hi)
                    SystemArray.introSortPairs(keys, items, comparator, left, hi);
                left = lo;
            } else {
                if (lo < right)
                    SystemArray.introSortPairs(keys, items, comparator, lo, right);
                right = hi;
            }
        }
    }

    /**
     * Uses the hash of the wrapped Java array. Arrays inherit identity hashing, so two wrappers of
     * the same array hash alike, while equal-content arrays usually do not.
     */
    @Override
    public int hashCode() {
        return this.getArray().hashCode();
    }

    /**
     * Delegates to TypeUtils.areEqual on the two raw arrays.
     */
    protected final boolean areArraysEqual(SystemArray other) {
        return TypeUtils.areEqual(this.getArray(), other.getArray());
    }

    /**
     * A null argument gives false and the same object gives true. The runtime types from
     * TypeUtils.getTypeOf must match, and then the two wrapped arrays are compared with
     * areArraysEqual.
     */
    @Override
    public boolean equals(Object obj) {
        if (TypeUtils.areSame(null, obj)) {
            return false;
        }
        if (TypeUtils.areSame(this, obj)) {
            return true;
        }
        // Types must match exactly, so wrappers of different storage classes, single versus
        // multi-dimension, are never equal.
        if (TypeUtils.getTypeOf(obj) != TypeUtils.getTypeOf(this)) {
            return false;
        }
        if (obj instanceof SystemArray) {
            return this.areArraysEqual((SystemArray) obj);
        } else {
            return this.areArraysEqual(wrap(obj));
        }
    }

    /**
     * Gives the same cursor as getEnumerator, which moves on hasNext.
     */
    public Iterator iterator() {
        return getEnumerator();
    }

    /**
     * Adapts a Comparison to java.util.Comparator for sort(T[], Comparison), forwarding every
     * compare call unchanged.
     */
    public static class ComparisonComparator<T> implements Comparator<T> {
        private final Comparison<T> comparison;

        public ComparisonComparator(Comparison<T> comparison) {
            this.comparison = comparison;
        }

        public int compare(T x, T y) {
            return comparison.compare(x, y);
        }
    }

    /**
     * Supplies a new element for each null slot in create(Class, int, factory) and in the factory
     * overload of copy.
     */
    public abstract static class ElementFactory<T> {
        public abstract T create();
    }

    /**
     * Row-major cursor over a flat range of a multi-dimension array. It keeps the flat position
     * and the per-dimension subscripts in step, so next and set can address the nested arrays
     * directly.
     */
    private static class MultiDimEnumerator
            implements Disposable, SettableEnumerator, ObjectEnumerator, Cloneable {
        private final SystemArray owner;
        private int end;
        /**
         * Flat position of the cursor; it is start - 1 before the first hasNext.
         */
        private int current;
        private int start;
        /**
         * Once set, this stays true until reset, so later hasNext calls return false without
         * advancing.
         */
        private boolean ended;
        /**
         * Subscripts of the current element, one per dimension.
         */
        private int[] indices;

        /**
         * Copies the state and clones indices, so the copy and the original advance independently.
         */
        private MultiDimEnumerator(MultiDimEnumerator prototype) {
            this.owner = prototype.owner;
            this.end = prototype.end;
            this.current = prototype.current;
            this.start = prototype.start;
            this.ended = prototype.ended;
            this.indices = prototype.indices.clone();
        }

        /**
         * end is inclusive: lowerbound + length - 1. A length of 0 gives end < start, which reset
         * marks as ended.
         */
        MultiDimEnumerator(SystemArray owner, int lowerbound, int length) {
            this.owner = owner;
            this.start = lowerbound;
            this.end = lowerbound + length - 1;
            this.indices = new int[owner.getRank()];
            this.reset();
        }

        /**
         * next and set are allowed only after a hasNext call that returned true.
         */
        private void validate() {
            if (current < start)
                throw new InvalidOperationException("Enumeration has not started");

            if (ended)
                throw new InvalidOperationException("Enumeration has already ended");
        }

        /**
         * Reads the element at the current subscripts through the owner's getAt.
         */
        public Object next() {
            validate();
            return owner.getAt(indices);
        }

        public void set(Object value) {
            validate();
            owner.setAt(value, indices);
        }

        /**
         * Moves the flat position forward and increments the last subscript, carrying into earlier
         * dimensions like an odometer. On a 2x3 array, (0,2) becomes (0,3), which passes the upper
         * bound 2, so the subscripts from dimension 1 reset to 0 and dimension 0 becomes 1, giving
         * (1,0). A carry out of dimension 0 ends the walk.
         */
        private void advance() {
            current++;
            if (current > end) {
                ended = true;
                return;
            }

            int rank = owner.getRank();
            // The last dimension changes fastest, which matches the flat-index order used by
            // indicesOf.
            indices[rank - 1]++;
            for (int t = rank - 1; t >= 0; t--) {
                // The loop runs from the last dimension to the first, so a carry made here is
                // checked on the next, earlier dimension.
                if (indices[t] > owner.getUpperBound(t)) {
                    if (t == 0) {
                        ended = true;
                        indices[0] = owner.getLowerBound(0);
                        return;
                    }

                    for (int j = t; j < rank; j++)
                        indices[j] = owner.getLowerBound(j);

                    indices[t - 1]++;
                }
            }
        }

        /**
         * Each call moves the cursor, so calling hasNext twice without next skips an element.
         */
        public boolean hasNext() {
            if (ended) return false;

            advance();
            return !ended;
        }

        /**
         * Splits start into subscripts by repeated division from the last dimension: the value
         * divRem returns is used as the quotient, and the remainder is read back from tmp[0]. The
         * last subscript then steps back by one, so the first advance lands on start. Example on
         * 3x4 with start 5: 5/4 gives remainder 1 and quotient 1, then 1/3 gives remainder 1, so
         * the subscripts are (1,1); stepping back gives (1,0), and advance returns to (1,1), flat
         * index 1*4+1 = 5.
         */
        public void reset() {
            current = this.start - 1;
            int[] tmp = new int[]{start};

            int mult = 1;
            int rank = owner.getRank();
            // mult collects the product of all dimension lengths, so it is 0 when any dimension is
            // empty.
            for (int t = rank - 1; t >= 0; t--) {
                int len = owner.getEnd(t);
                int q = MathHelper.divRem(tmp[0], len, tmp);
                indices[t] = tmp[0];
                tmp[0] = q;
                mult *= len;
            }

            // The walk counts as empty when any dimension has no elements or when the requested
            // range is empty.
            int len = owner.getEnd(indices.length - 1);
            indices[indices.length - 1] -= 1;
            ended = mult * len == 0 || start > end;
        }

        /**
         * Returns an independent copy at the same position.
         */
        public Object deepClone() {
            return cloneSelf();
        }

        protected Object cloneSelf() {
            try {
                return clone();
            } catch (CloneNotSupportedException ex) {
                throw new IllegalStateException(ex);
            }
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return new MultiDimEnumerator(this);
        }

        public void remove() {
            throw new NotSupportedException("Collection was of a fixed size.");
        }
    }

    /**
     * Cursor over a flat range of a one-dimension array; current is the index handed to getElement
     * and setElement.
     */
    private static class SingleDimEnumerator implements SettableEnumerator {
        private final SystemArray owner;
        private int start;
        private int current;
        private int end;
        private boolean ended;

        private SingleDimEnumerator(SingleDimEnumerator prototype) {
            this.owner = prototype.owner;
            this.start = prototype.start;
            this.current = prototype.current;
            this.end = prototype.end;
            this.ended = prototype.ended;
        }

        /**
         * end is inclusive; a length of 0 makes start > end, so reset marks the cursor ended
         * straight away.
         */
        public SingleDimEnumerator(SystemArray owner, int start, int length) {
            this.owner = owner;
            this.start = start;
            end = start + length - 1;
            this.reset();
        }

        private void validate() {
            if (current < start)
                throw new InvalidOperationException("Enumeration has not started.");

            if (ended)
                throw new InvalidOperationException("Enumeration has already ended");
        }

        /**
         * Only valid after a hasNext that returned true; reads at current.
         */
        public Object next() {
            validate();
            return owner.getElement(current);
        }

        public void set(Object value) {
            validate();
            owner.setElement(value, current);
        }

        private void advance() {
            current++;
            ended = current > end;
        }

        /**
         * Advances on each call, so each true result is meant to be followed by at most one next
         * or set for that position.
         */
        public boolean hasNext() {
            if (ended) return false;

            advance();
            return !ended;
        }

        /**
         * Moves back to before start, so the next hasNext lands on start again.
         */
        public void reset() {
            current = this.start - 1;
            ended = start > end;
        }

        public Object deepClone() {
            return cloneSelf();
        }

        protected Object cloneSelf() {
            try {
                return clone();
            } catch (CloneNotSupportedException ex) {
                throw new IllegalStateException(ex);
            }
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return new SingleDimEnumerator(this);
        }

        public void remove() {
            throw new NotSupportedException("Collection was of a fixed size.");
        }
    }

    /**
     * A cursor that can also write at its position; clear, initializeDefaults and create with a
     * factory fill arrays through it.
     */
    private interface SettableEnumerator
            extends Disposable, ObjectEnumerator, Cloneable {
        void set(Object value);
    }

    /**
     * Generic fixed-size IList view over a SystemArray. Reads and writes go through getValue and
     * set, with their zero-based index and rank checks; size-changing operations throw.
     */
    private static class ListWrapper<T> implements IList<T> {
        private SystemArray array;

        private ListWrapper(SystemArray array) {
            this.array = array;
        }

        /**
         * Returns the first matching flat index plus the lower bound, or -1.
         */
        public int indexOf2(T value) {
            return array.indexOf(value);
        }

        public void insert(int index, T value) {
            throw new NotSupportedException("Collection is of a fixed size");
        }

        public void removeAt(int index) {
            throw new NotSupportedException("Collection is of a fixed size");
        }

        /**
         * The cast to T is unchecked, so an element of the wrong type raises ClassCastException
         * only where the caller uses it as T.
         */
        public T get2(int index) {
            return (T) array.getValue(index);
        }

        /**
         * Writes through to the wrapped array, using setAt's conversion rules.
         */
        public void set2(int index, T value) {
            array.set(index, value);
        }

        public int size() {
            return array.getLength();
        }

        public boolean isReadOnly() {
            return true;
        }

        public void add3(T value) {
            throw new NotSupportedException("Collection is of a fixed size");
        }

        public void clear() {
            throw new NotSupportedException("Collection is read-only");
        }

        public boolean contains2(T value) {
            return array.contains(value);
        }

        /**
         * Wraps destination for this call only; the copy goes through copyTo and copyRange, so
         * AnnotatedBase elements are cloned.
         */
        public void copyTo(T[] destination, int index) {
            array.copyTo(SystemArray.wrap((Object) destination), index);
        }

        public boolean remove2(T value) {
            throw new NotSupportedException("Collection is of a fixed size");
        }

        /**
         * Each call returns a new enumerator with its own cursor, so separate iterations do not
         * affect each other.
         */
        public IEnumerator<T> getTypedEnumerator() {
            return new Enumerator<>();
        }

        public ObjectEnumerator getEnumerator() {
            return getTypedEnumerator();
        }

        public Iterator iterator() {
            return getTypedEnumerator();
        }

        /**
         * Thin typed adapter that forwards every call to the array's own settable enumerator.
         */
        private class Enumerator<T> implements IEnumerator<T> {
            /**
             * Initialised once per Enumerator instance, so the cursor is taken from the array when
             * the adapter is created.
             */
            ObjectEnumerator inner = ListWrapper.this.array.getEnumerator();

            public T next() {
                return (T) inner.next();
            }

            public void remove() {
                inner.remove();
            }

            public boolean hasNext() {
                return inner.hasNext();
            }

            public void reset() {
                inner.reset();
            }

            public void dispose() {
            }
        }
    }

    /**
     * Exchanges two slots of one array; swapper picks the implementation based on the array's
     * runtime type.
     */
    interface KeyMover {
        void swap(int index1, int index2);
    }

    /**
     * Storage for arrays of rank 2 or more. Flat indexes are turned into subscripts on each
     * access, and enumeration uses the odometer-style MultiDimEnumerator.
     */
    private static final class MultiDimArray extends ArrayStorage {
        private MultiDimArray(Object array, int rank, boolean jagged) {
            super(array, rank, jagged);
        }

        @Override
        protected SettableEnumerator enumerate(int lowerbound, int length) {
            return new MultiDimEnumerator(this, lowerbound, length);
        }

        @Override
        protected Object getElement(int index) {
            return getAt(indicesOf(index));
        }

        /**
         * Row-major decomposition with the last dimension fastest, using the dimension lengths
         * from getEnd. Example on 3x4 with index 7: 7 % 4 = 3 and 7 / 4 = 1, then 1 % 3 = 1,
         * giving (1,3).
         */
        private int[] indicesOf(int index) {
            ArrayShape shape = getShape();
            int[] indices = new int[shape.rank];
            for (int i = shape.rank - 1; i >= 0; i--) {
                int len = getEnd(i);
                indices[i] = index % len;
                index /= len;
            }
            return indices;
        }

        /**
         * Requires one subscript per dimension. It walks the outer levels as object arrays and
         * reads the last level with the typed accessor.
         */
        @Override
        protected Object getAt(int... indices) {
            if (getShape().rank != indices.length)
                throw new ArgumentException("Indices length does not match the array rank.");
            Object current = getArray();
            for (int it = 0; it < indices.length; it++) {
                current = SystemArray.invokeGet(it == indices.length - 1 ? getAccessor() : ArrayAccessor.forObjects(), current, indices[it]);
            }
            return current;
        }

        /**
         * Flat writes become subscripts and go through the base setAt, which walks the nested
         * arrays and applies the conversion rules.
         */
        @Override
        protected void setElement(Object value, int index) {
            setAt(value, indicesOf(index));
        }
    }

    /**
     * Storage for one-dimension arrays; flat index and subscript are the same value.
     */
    private static final class SingleDimArray extends ArrayStorage {
        private SingleDimArray(Object array, boolean jagged) {
            super(array, 1, jagged);
        }

        @Override
        protected SettableEnumerator enumerate(int lowerbound, int length) {
            return new SingleDimEnumerator(this, lowerbound, length);
        }

        @Override
        protected Object getElement(int index) {
            return getAt(index);
        }

        /**
         * Only the first subscript is used, because this storage has exactly one dimension.
         */
        @Override
        protected Object getAt(int... indices) {
            int index = indices[0];
            return SystemArray.invokeGet(this.getAccessor(), this.getArray(), index);
        }

        @Override
        protected void setElement(Object value, int index) {
            setAt(value, index);
        }

        /**
         * Single-level version of the base setAt with the same null, compatibility and exception
         * rules, minus the walk through outer levels.
         */
        @Override
        protected void setAt(Object value, int... indices) {
            int index = indices[0];
            Class et = getShape().elementType;

            if (value == null && et.isPrimitive())
                value = TypeUtil.defaultValue(et);

            if (value == null || TypeCompat.isCompatible(value.getClass(), et)
                    || !et.isPrimitive() && TypeCompat.getPrimitiveType(et) == null)
                try {
                    SystemArray.invokeCopy(this.getAccessor(), this.getArray(), index, value);
                } catch (ArgumentOutOfRangeException ex) {
                    throw ex;
                } catch (Exception ex) {
                    throw new InvalidCastException("Cannot save value in this array");
                }
            else
                throw new ArgumentException(
                        "Cannot widen from source type to target type either because the source type is a not a primitive type or the conversion cannot be accomplished");
        }
    }

    /**
     * Holds the raw array, its shape, and the accessor chosen from the element type; all three are
     * set once in the constructor.
     */
    private abstract static class ArrayStorage extends SystemArray {
        private final Object array;
        private final ArrayShape shape;
        private final ArrayAccessor accessor;

        /**
         * The accessor is picked from the shape's element type, which for jagged wraps may itself
         * be an array class.
         */
        ArrayStorage(Object array, ArrayShape shape) {
            super();
            this.array = array;
            this.shape = shape;
            this.accessor = ArrayAccessor.forType(shape.elementType);
        }

        ArrayStorage(Object array, int rank, boolean jagged) {
            this(array, new ArrayShape(array, rank, jagged));
        }

        @Override
        protected Object getArray() {
            return array;
        }

        @Override
        protected ArrayShape getShape() {
            return shape;
        }

        @Override
        protected ArrayAccessor getAccessor() {
            return accessor;
        }

        /**
         * Iteration uses the same settable cursor that getEnumerator returns.
         */
        @Override
        public Iterator iterator() {
            return super.getEnumerator();
        }
    }

    /**
     * Describes a wrapped array: its rank, element type, last index per dimension, whether it is
     * jagged, and its total element count.
     */
    private static final class ArrayShape {
        private final int rank;
        private final Class<?> elementType;
        /**
         * Holds each dimension's length minus one. A dimension that was not measured, because an
         * earlier dimension was empty, keeps -1.
         */
        private final int[] lengths;
        private final boolean jagged;
        /**
         * Product of the measured lengths of the first row at each level; it is 0 as soon as any
         * measured level is empty.
         */
        private final long totalLength;

        /**
         * Walks the component types to find the nesting depth and the element type, stopping early
         * at rank when jagged is set. It then measures the first row at each level to fill lengths
         * and totalLength, treating the array as rectangular.
         */
        private ArrayShape(Object array, int rank, boolean jagged) {
            int arrayRank = 0;
            Class et = null;
            Class ct = array.getClass().getComponentType();
            // When the walk is not cut short, it ends at a non-array class, so for a non-jagged
            // int[][] the element type is int and arrayRank is 2.
            while (ct != null) {
                et = ct;
                arrayRank++;
                ct = et.getComponentType();
                // When jagged, reaching rank stops the walk, so deeper arrays stay as the element
                // type.
                if (jagged && arrayRank == rank)
                    break;
            }

            // A non-array object has no component type, so arrayRank stays 0 and the wrap is
            // refused.
            if (arrayRank == 0)
                throw new ArgumentException("Array required");

            // The requested rank cannot exceed the nesting depth found by the walk.
            if (rank > arrayRank)
                throw new ArgumentException("Required arrays dimension doesn't match to actual", "rank");

            this.rank = rank;
            this.elementType = et;
            this.lengths = new int[this.rank];
            // -1 marks dimensions not yet measured, and it is also the right last index for an
            // empty dimension.
            for (int t = 0; t < rank; t++)
                lengths[t] = -1;

            this.jagged = jagged;

            Object row = array;
            int dim = 0;

            // Running product of dimension lengths, starting at 1.
            int len = 1;
            ArrayAccessor objectAccessor = ArrayAccessor.forObjects();
            ArrayAccessor typedAccessor = ArrayAccessor.forType(elementType);
            while (true) {
                // In a non-jagged wrap, a null row means the array cannot be measured as
                // rectangular, so it is rejected.
                if (row == null && !jagged)
                    throw new ArgumentException("Jagged array not expected", "array");

                // Outer levels hold array references and are measured with the object accessor;
                // the last level uses the typed accessor.
                boolean hasNext = dim < rank - 1;
                int currLen = hasNext ? objectAccessor.getLength(row) : typedAccessor.getLength(row);
                len *= currLen;
                // An empty level makes the total 0 and stops the walk, leaving deeper dimensions
                // at -1; getEnd then reports 0 for them.
                if (len == 0) break;

                lengths[dim] = currLen - 1;
                if (!hasNext) break;

                // Only row 0 is descended, so for int[2][3] the measurements are 2 and then 3,
                // giving lengths {1,2} and totalLength 6.
                row = SystemArray.invokeGet(objectAccessor, row, 0);
                dim++;
            }
            totalLength = len;
        }

        final boolean isAnyBounded() {
            return false;
        }

        final boolean hasBounds() {
            return false;
        }
    }
}
