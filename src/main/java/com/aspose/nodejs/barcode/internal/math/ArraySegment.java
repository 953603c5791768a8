/*
 * Holds a window onto an array: the array reference, a start offset and an element count, with the
 * three-argument constructor checking that the window fits inside the array. The elements are
 * never copied; the segment only records where the window lies. Equality and sameRange compare the
 * array by reference, plus offset and count, so two segments over different arrays with the same
 * contents are not equal. copy, clone, Clone and CloneTo all go through copyTo, so every duplicate
 * shares the original array.
 */
package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public  class ArraySegment<T> extends AnnotatedBase {
    private T[] items;

    /**
     * Leaves items null and offset and count at zero; copy() relies on this and then fills all
     * three fields through copyTo.
     */
    public ArraySegment() {
    }

    public ArraySegment(T[] items) {
        if (items == null) {
            throw new ArgumentNullException("array");
        }
        this.items = items;
        this.offset = 0;
        this.count = items.length;
    }

    /**
     * Checks run in order: null array, negative offset, negative count, then the range check, so
     * the first bad argument decides which exception is thrown.
     */
    public ArraySegment(T[]items, int offset, int count) {
        if (items == null) {
            throw new ArgumentNullException("array");
        }
        if (offset < 0) {
            throw new ArgumentOutOfRangeException("offset", "Non-negative number required");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Non-negative number required");
        }
        // Subtracting instead of adding offset and count keeps this from overflowing int. Example:
        // length 10, offset 4, count 7 gives 6 < 7 and throws; an offset past the end makes the
        // left side negative, so any count throws.
        if (items.length - offset < count) {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection");
        }
        this.items = items;
        this.offset = offset;
        this.count = count;
    }

    public T[] getArray() {
        return this.items;
    }

    private int offset;

    public int getOffset() {
        return this.offset;
    }

    private int count;

    public int getCount() {
        return this.count;
    }


    @Override
    public int hashCode() {
        // XOR-ing offset and count into the array hash means segments with swapped offset and
        // count on one array collide, which equals still tells apart.
        return SystemArray.wrap((Object) this.items).hashCode() ^ this.offset ^ this.count;
    }

    @Override
    public boolean equals(Object obj) {
        return TypeUtil.isInstanceOf(obj, ArraySegment.class) && sameRange((ArraySegment)obj);
    }

    public boolean sameRange(ArraySegment<T> obj) {
        return (obj.items == this.items) && (obj.offset == this.offset) && (obj.count == this.count);
    }

    public static <T> boolean segmentsEqual(ArraySegment<T> a, ArraySegment<T> b) {
        // b.copy() shares b's array, offset and count, so this gives the same answer as
        // a.sameRange(b); a null b fails on that call.
        return a.sameRange(b.copy());
    }

    public static <T> boolean segmentsNotEqual(ArraySegment<T> a, ArraySegment<T> b) {
        return !segmentsEqual(a, b);
    }

    /**
     * Overwrites all three fields of the target; the target then refers to this segment's array,
     * not a copy of it.
     */
    public void copyTo(ArraySegment obj) {
        obj.items = this.items;
        obj.offset = this.offset;
        obj.count = this.count;
    }

    public ArraySegment copy() {
        ArraySegment obj = new ArraySegment();
        copyTo(obj);
        return obj;
    }

    @Override
    public Object clone() {
        return copy();
    }

    public static boolean sameRangeOf(ArraySegment a, ArraySegment b) {
        return a.sameRange(b);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object obj) {
        // Any argument that is not an ArraySegment fails the cast with ClassCastException.
        copyTo((ArraySegment)obj);
    }
}
