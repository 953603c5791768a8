package com.aspose.nodejs.barcode.internal.collections;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.ArrayUtils;
import com.aspose.nodejs.barcode.internal.math.Disposable;
import com.aspose.nodejs.barcode.internal.math.SystemArray;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Array-backed LIFO stack. Slots 0..count-1 hold the items from bottom to top, and top is always
 * count - 1. Every push, pop and clear bumps version, so enumerators made earlier can detect the
 * change.
 */
@ApiAnnotation
public class Stack2 implements Disposable, ObjectCollection, ObjectEnumerable {
    private Object[] elements;
    private int top = -1;
    private int count;
    private int capacity;
    private int version;

    private static final int DEFAULT_CAPACITY = 16;

    /**
     * Reallocates to max(minimum, 16) and copies the count live slots, so callers must pass at
     * least count. It serves both growth and shrinking.
     */
    private void ensureCapacity(int minimum) {

        int newCap = Math.max(minimum, DEFAULT_CAPACITY);
        Object[] newArr = new Object[newCap];
        SystemArray.copy(elements, 0, newArr, 0, count);
        capacity = newCap;
        elements = newArr;
    }

    /// <summary>
    /// Initializes a new instance of the Stack class that is empty and has the default initial capacity.
    /// </summary>
    public Stack2() {
        elements = new Object[DEFAULT_CAPACITY];
        capacity = DEFAULT_CAPACITY;
    }


    /// <summary>
    /// Initializes a new instance of the Stack class that contains elements copied from the specified collection and has the same initial capacity as the number of elements copied.
    /// </summary>
    /// <param name="col">The collection to copy elements from.</param>
    public Stack2(ObjectCollection col) {
        // The this() call has to come first, so a null col is sized with the default and only then
        // rejected by the check below.
        this(col == null ? DEFAULT_CAPACITY : col.size());

        if (col == null)
            throw new ArgumentNullException("col");

        // Items are pushed in enumeration order, so the last enumerated item ends on top.
        ObjectEnumerator enumerator = col.getEnumerator();
        while (enumerator.hasNext())
            push(enumerator.next());
    }


    /// <summary>
    /// Initializes a new instance of the Stack class that is empty and has the specified initial capacity.
    /// </summary>
    /// <param name="initialCapacity">The initial number of elements that the Stack can contain.</param>
    public Stack2(int initialCapacity) {
        if (initialCapacity < 0)
            throw new ArgumentOutOfRangeException("initialCapacity");
        // Zero is allowed. The first push then grows to max(0, 16) = 16.
        this.capacity = initialCapacity;
        elements = new Object[capacity];
    }


    /// <summary>
    /// Creates a synchronized(thread-safe) wrapper for the Stack .
    /// </summary>
    /// <param name="stack">The Stack to synchronize.</param>
    /// <returns> A wrapper that is synchronized(thread-safe).</returns>
    public static Stack2 synchronize(Stack2 stack) {
        if (stack == null)
            throw new ArgumentNullException("stack");
        // The wrapper shares the given stack rather than copying it. Each override locks on that
        // stack.
        return new SynchronizedStack(stack);
    }


    /// <summary>
    /// Gets the number of elements contained in the Stack .
    /// </summary>
    public int size() {
        return count;
    }


    /// <summary> Gets a value indicating whether access to the Stack is synchronized (thread-safe). </summary>
    public boolean isSynchronized() {
        return false;
    }


    /// <summary> Gets an object that can be used to synchronize access to the Stack . </summary>
    public Object syncRoot() {
        return this;
    }


    /// <summary> Removes all objects from the Stack . </summary>
    public void clear() {
        // Bumping version makes open enumerators throw. Nulling the slots drops references to
        // removed items.
        version++;
        for (int i = 0; i < count; i++)
            elements[i] = null;
        count = 0;
        top = -1;
    }


    /// <summary> Creates a shallow copy of the Stack . </summary>
    public Object deepClone() {
        // Top and count are assigned after construction, so they override whatever state the
        // constructor's pushes left.
        Stack2 temp = new Stack2(SystemArray.wrap((Object) elements));
        temp.top = this.top;
        temp.count = this.count;
        return temp;
    }


    /// <summary> Determines whether an element is in the Stack . </summary>
    /// <param name="obj">The object to locate in the Stack .  The value can be null.</param>
    public boolean contains(Object obj) {
        int count = this.count;

        if (count == 0)
            return false;

        // A null is matched by identity, anything else by obj.equals. The scan runs over the count
        // live slots only.
        if (obj == null) {
            for (int i = 0; i < count; i++)
                if (elements[i] == null)
                    return true;
            return false;
        } else {
            for (int i = 0; i < count; i++)
                if (obj.equals(elements[i]))
                    return true;
            return false;
        }
    }


    /// <summary> Copies the Stack to an existing one-dimensional System.Array , starting at the specified array index. </summary>
    public void copyTo(SystemArray array, int index) {
        if (array == null)
            throw new ArgumentNullException("array");

        if (index < 0)
            throw new ArgumentOutOfRangeException("index");

        // The array must be one-dimensional, index must fall inside it unless it is 0, and count
        // slots must fit from index.
        if ((array.getRank() > 1) || (index > 0 && index >= array.getLength()) || (count > array.getLength() - index))
            throw new ArgumentException();


        // Items are written top first. With count 3 and index 2, the top item (i = 2) goes to
        // array[2] and the bottom item (i = 0) goes to array[4].
        for (int i = top; i != -1; --i)
            array.setValueAt(elements[i], count - (i + 1) + index);
    }


    /// <summary> Returns an enumerator for the Stack . </summary>
    /// <returns> An Enumerator for the Stack .</returns>
    public ObjectEnumerator getEnumerator() {
        return new StackIterator(this);
    }


    /**
     * Walks from top to bottom. index is NOT_STARTED before the first hasNext and FINISHED (-1)
     * once the bottom has been passed. The version is captured at creation.
     */
    private static class StackIterator implements Disposable, ObjectEnumerator, Cloneable {

        private static final int FINISHED = -1;
        private static final int NOT_STARTED = -2;

        private Stack2 stack;
        private int expectedVersion;
        private int index;

        StackIterator(Stack2 stack) {
            this.stack = stack;
            this.expectedVersion = stack.version;
            this.index = NOT_STARTED;
        }


        private StackIterator() {
        }


        public Object deepClone() {
            return cloneIterator();
        }


        public Object next() {
            // Only valid after a hasNext that returned true, and only while the stack is unchanged
            // since creation.
            if (expectedVersion != stack.version || index == NOT_STARTED || index == FINISHED || index > stack.count)
                throw new InvalidOperationException();
            return stack.elements[index];
        }


        public boolean hasNext() {
            if (expectedVersion != stack.version) {
                throw new InvalidOperationException();
            }
            switch (index) {
                case NOT_STARTED:
                    // On an empty stack top is -1, which equals FINISHED, so the first call
                    // returns false.
                    index = stack.top;
                    return index != FINISHED;
                case FINISHED:
                    return false;
                default: {
                    // Stepping down from slot 0 lands on -1, which is FINISHED.
                    index--;
                    return index != FINISHED;
                }
            }
        }


        public void remove() {
            throw new NotImplementedException();
        }


        public void reset() {
            if (expectedVersion != stack.version) {
                throw new InvalidOperationException();
            }
            index = NOT_STARTED;
        }


        protected Object cloneIterator() {
            try {
                return clone();
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            // The copy shares the same stack but keeps its own position and captured version.
            StackIterator cloned = new StackIterator();
            cloned.stack = stack;
            cloned.expectedVersion = expectedVersion;
            cloned.index = index;
            return cloned;
        }

    }


    /**
     * Every member locks on inner. For a plain Stack2 inner this is the same monitor that syncRoot
     * returns.
     */
    @ApiAnnotation
    private static class SynchronizedStack extends Stack2 {

        private final Stack2 inner;

        SynchronizedStack(Stack2 stack) {
            this.inner = stack;
        }


        @Override
        public int size() {
            synchronized (inner) {
                return inner.size();
            }
        }


        @Override
        public boolean isSynchronized() {
            return true;
        }


        @Override
        public Object syncRoot() {
            // External callers get inner's root, so their locks match the ones used here.
            return inner.syncRoot();
        }


        @Override
        public void clear() {
            synchronized (inner) {
                inner.clear();
            }
        }


        @Override
        public Object deepClone() {
            synchronized (inner) {
                // The clone is wrapped again, so it is synchronized too.
                return synchronize((Stack2) inner.deepClone());
            }
        }


        @Override
        public boolean contains(Object obj) {
            synchronized (inner) {
                return inner.contains(obj);
            }
        }


        @Override
        public void copyTo(SystemArray array, int index) {
            synchronized (inner) {
                inner.copyTo(array, index);
            }
        }


        @Override
        public ObjectEnumerator getEnumerator() {
            synchronized (inner) {
                // Only creating the iterator is locked. Iterating across threads requires callers
                // to lock syncRoot themselves.
                return new StackIterator(inner);
            }
        }


        @Override
        public Object peek() {
            synchronized (inner) {
                return inner.peek();
            }
        }


        @Override
        public Object pop() {
            synchronized (inner) {
                return inner.pop();
            }
        }


        @Override
        public void push(Object obj) {
            synchronized (inner) {
                inner.push(obj);
            }
        }


        @Override
        public <T> T[] toArray(T[] arr) {
            synchronized (inner) {
                return inner.toArray(arr);
            }
        }


        @Override
        public Iterator iterator() {
            return getEnumerator();
        }


    }


    /// <summary> Returns the next object in the Stack without removing it. </summary>
    public Object peek() {
        if (top == -1)
            throw new InvalidOperationException();
        return elements[top];
    }


    /// <summary> Removes and returns the next object in the Stack . </summary>
    public Object pop() {
        if (top == -1)
            throw new InvalidOperationException();

        version++;
        Object obj = elements[top];
        elements[top] = null;
        count--;
        top--;

        // Halves when at most a quarter is used but more than 16 remain. For example, capacity 128
        // with count 32 shrinks to 64. Capacity never drops below 16 here.
        if (count <= (capacity / 4) && count > DEFAULT_CAPACITY)
            ensureCapacity(capacity / 2);

        return obj;
    }


    /// <summary> Inserts an object at the top of the Stack . </summary>
    public void push(Object obj) {
        version++;

        // A full stack doubles, for example from 16 to 32. A zero capacity becomes 16.
        if (capacity == count)
            ensureCapacity(capacity * 2);

        count++;
        top++;
        elements[top] = obj;
    }


    /// <summary> Copies the Stack into the given array, or a new one if it is too small, top element first. </summary>
    public <T> T[] toArray(T[] arr) {

        // The new array has arr's runtime type and exactly count slots, and is reversed so the top
        // item comes first.
        if (arr.length < count) {
            Object[] newArray = Arrays.copyOf(elements, count, arr.getClass());
            ArrayUtils.reverse(newArray);
            return (T[]) (newArray);
        }
        System.arraycopy(elements, 0, arr, 0, count);

        // This matches java.util.Collection.toArray, which nulls the slot after the copied items.
        if (arr.length > count)
            arr[count] = null;
        for (int i = 0, j = count - 1; i < j; i++, j--) {
            T tmp = arr[i];
            arr[i] = arr[j];
            arr[j] = tmp;
        }
        return arr;
    }


    public Iterator iterator() {
        return getEnumerator();
    }

}
