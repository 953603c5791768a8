package com.aspose.nodejs.barcode.internal.collections;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.Disposable;
import com.aspose.nodejs.barcode.internal.math.SystemArray;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Represents a first in, first out collection of objects
 *
 */
@ApiAnnotation
public class ObjectQueue implements Disposable, ObjectCollection, ObjectEnumerable {
    private Object[] items;
        /**
         * Circular buffer: live elements fill slots head .. head+count-1 modulo items.length, and
         * tail == (head + count) % items.length.
         */
        private int head = 0;       // First valid element in the queue
    private int count = 0;        // Number of elements.
    private int tail = 0;       // Next free slot in the queue
    /**
     * Stored as a percentage, so factor 2.0 becomes 200.
     */
    private int growFactor;
    /**
     * Bumped by every mutation so that open enumerators can detect changes.
     */
    private int version = 0;
    ///
    /// Creates a queue with room for capacity object. The default initial
    /// capacity and grow factor are used.
    ///
    public ObjectQueue() {
        this(32, 2.0f);
    }

    ///
    /// Creates a queue with room for capacity object. The default grow factor
    /// is used.
    ///
    public ObjectQueue(int capacity) {
        this(capacity, 2.0f);
    }

    ///
    /// Fills a Queue with the elements of an ICollection.  Uses the enumerator
    /// to get each of the elements.
    ///
    public ObjectQueue(ObjectCollection col) {
        // this(...) must be the first statement, so size() is read before the null check. A null
        // col picks 32 and then throws.
        this((col == null ? 32 : col.size()));
        if (col == null)
            throw new ArgumentNullException("col");

        ObjectEnumerator en = col.getEnumerator();
        while (en.hasNext()) {
            enqueue(en.next());
        }
    }

    ///
    /// Creates a queue with room for capacity object. The specified grow factor
    /// is used.
    ///
    public ObjectQueue(int capacity, float factor) {
        if (capacity < 0)
            throw new ArgumentOutOfRangeException("capacity", "Needs a non-negative number");
        // The negated form also rejects NaN, which fails both comparisons.
        if (!(factor >= (float) 1.0 && factor <= (float) 10.0))
            throw new ArgumentOutOfRangeException("growFactor",
                    "Queue growth factor must be between 1.0 and 10.0, inclusive");
        items = new Object[capacity];
        growFactor = (int) (factor * (float) 100.0);
    }

    ///
    /// Returns the number of elements in the Queue.
    ///
    public int size() {
        return count;
    }

    ///
    /// Is this Queue synchronized (i.e., thread-safe)?  If you want a synchronized
    /// collection, you can use ObjectQueue s = ObjectQueue.createSynchronized(new ObjectQueue());  This property is not
    /// enough alone, but required for thread safety.
    ///
    public boolean isSynchronized() {
        return false;
    }

    ///
    /// Return an object to synchronize access to the Queue.  Using this
    /// object to lock the Queue guarantees thread safety.
    ///
    public Object syncRoot() {
        return this;
    }

    ///
    /// CopyTo copies a collection into an Array, starting at a particular
    /// index into the array.
    ///
    public void copyTo(SystemArray array, int index) {
        if (array == null)
            throw new ArgumentNullException("array");
        if (index < 0)
            throw new ArgumentOutOfRangeException("index");
        // Rejects multi-dimensional targets, a start index past the end (index 0 into an empty
        // array is allowed), and too little room after index.
        if (array.getRank() > 1
                || index != 0 && index >= array.getLength()
                || count > array.getLength() - index)
            throw new ArgumentException();

        // Copies in two segments when the data wraps. Example: length 8, head 6, count 4 copies
        // items[6..7], then items[0..1] to index + 2.
        int sourceLength = items.length - head;
        SystemArray.copy(SystemArray.wrap((Object) items), head, array, index, Math.min(count, sourceLength));
        if (count > sourceLength) {
            SystemArray.copy(SystemArray.wrap((Object) items), 0, array, index + sourceLength,
                    count - sourceLength);
        }
    }

    ///
    /// Returns an IEnumerator for this Queue.
    ///
    public ObjectEnumerator getEnumerator() {
        return new QueueEnumerator(this);
    }

    ///
    /// Creates a copy of this queue.
    ///
    public Object deepClone() {
        // Uses the same length so head and tail stay valid in the copy. The copy's version starts
        // at 0.
        ObjectQueue q = new ObjectQueue(items.length);
        q.growFactor = this.growFactor;
        SystemArray.copy(this.items, 0, q.items, 0, this.items.length);
        q.head = this.head;
        q.count = this.count;
        q.tail = this.tail;
        return q;
    }

    ///
    /// Removes all Objects from the Queue.
    ///
    public void clear() {
        version++;
        head = 0;
        count = 0;
        tail = 0;

        // Nulls every slot so the queue holds no references after clearing.
        for (int i = items.length - 1; i >= 0; i--)
            items[i] = null;
    }

    ///
    /// Contains returns true if the specified element is in the Queue.
    /// It does a linear, O(n) search.  Equality is determined by calling
/// value.equals().
    ///
    public boolean contains(Object value) {
        if (value == null) {
            // i can run past items.length, so each index is reduced modulo the length.
            for (int i = head, end = head + count; i < end; i++)
                if (items[(i % items.length)] == null)
                    return true;
        } else {
            for (int i = head, end = head + count; i < end; i++)
                if (value.equals(items[(i % items.length)]))
                    return true;
        }
        return false;
    }

    ///
    /// Dequeue removes the oldest element from the queue and returns it.
    ///
    public Object dequeue() {
        // Incremented before the empty check, so even a failing dequeue invalidates open
        // enumerators.
        version++;
        if (count < 1)
            throw new InvalidOperationException();
        Object removed = (items[head]);
        // Releases the slot's reference to the removed object.
        items[head] = null;
        head = (head + 1) % items.length;
        count--;
        return removed;
    }

    ///
    /// Enqueue adds an element to the back of the queue.
    ///
    public void enqueue(Object value) {
        version++;
        // Grows only when full. grow() always adds at least one slot, so tail is free afterwards,
        // even with capacity 0.
        if (count == items.length)
            grow();
        items[tail] = (value);
        tail = (tail + 1) % items.length;
        count++;
    }

    /// <summary>
    /// Peek returns the element at the head of the queue.  It does not remove
    /// the element from the queue.
    /// </summary>
    ///
    public Object peek() {
        if (count < 1)
            throw new InvalidOperationException();
        return items[head];
    }

    /// <summary>
    /// Returns a ObjectQueue that wraps ObjectQueue for thread safety.
    /// To guarantee thread safety, all operations must be done through
/// this wrapper.
    /// </summary>
    ///
    public static ObjectQueue createSynchronized(ObjectQueue queue) {
        if (queue == null)
            throw new ArgumentNullException("queue");
        return new SynchronizedQueue(queue);
    }

    /**
     * A too-small x is replaced by a copy of the same array type with length count. Spare room
     * gets a null just past the last element.
     */
    public <T> T[] toArray(T[] x) {
        T[] arr;
        if (x.length < this.count) {
            arr = Arrays.copyOf(x, this.count);
        } else {
            arr = x;
        }
        // Copy in queue order, starting at head
        for (int i = 0; i < this.count; i++) {
            arr[i] = (T) this.items[(this.head + i) % this.items.length];
        }
        if (arr.length > this.count) {
            arr[this.count] = null;
        }
        return arr;
    }

    ///
    /// Shrinks the buffer to hold exactly the current elements.
    ///
    public void trimToSize() {
        // Leaves the buffer exactly full, so tail 0 equals (head + count) % length, and the next
        // enqueue grows.
        version++;
        Object[] newItems = new Object[count];
        copyTo(SystemArray.wrap((Object) newItems), 0);
        items = newItems;
        head = 0;
        tail = 0;
    }

    /// <summary>
    /// Increases the size of the queue (with room for 1 more Object)
    /// </summary>
    ///
    private void grow() {
        // Example: length 32 at 200 gives 64. At 100 it gives 32, which is raised to 33.
        int newsize = (items.length * growFactor) / 100;
        if (newsize < items.length + 1)
            newsize = items.length + 1;
        Object[] newItems = new Object[newsize];
        copyTo(SystemArray.wrap((Object) newItems), 0);
        items = newItems;
        head = 0;
        // newsize exceeds count, so tail needs no modulo here.
        tail = head + count;
    }

    /// <summary>
    /// Enumerator over the elements of an ObjectQueue.
    /// </summary>
    ///
    @ApiAnnotation
    private static class QueueEnumerator implements Disposable, ObjectEnumerator
    {
        private final ObjectQueue queue;
        private int version;
        /**
         * next() reads at index and never moves it. Only hasNext() advances.
         */
        private int index;   // -1 = not started, Integer.MAX_VALUE = ended

        QueueEnumerator(ObjectQueue q) {
            queue = q;
            version = q.version;
            index = -1;
        }

        public Object deepClone() {
            QueueEnumerator qe = new QueueEnumerator(queue);
            qe.version = version;
            qe.index = index;
            return qe;
        }

        /**
         * Call hasNext() before each next(). Two next() calls in a row return the same element.
         */
        public Object next() {
            if (version != queue.version || (index < 0) || (index >= queue.count))
                throw new InvalidOperationException();
            return queue.items[(queue.head + index) % queue.items.length];
        }

        public boolean hasNext() {
            if (version != queue.version)
                throw new InvalidOperationException();

            if (index >= queue.count - 1) {
                // Once set, index stays past count - 1, so later hasNext() calls keep returning
                // false.
                index = Integer.MAX_VALUE;
                return false;
            }
            index++;
            return true;
        }

        @Override
        public void remove() {
            throw new NotImplementedException();
        }

        /**
         * Allowed only while the queue is unchanged since the enumerator was created.
         */
        public void reset() {
            if (version != queue.version)
                throw new InvalidOperationException();
            index = -1;
        }
    }

    /**
     * Every call delegates to the wrapped queue while holding its monitor. The array allocated by
     * super() is never used.
     */
    private static class SynchronizedQueue extends ObjectQueue {
        private final ObjectQueue queue;

        SynchronizedQueue(ObjectQueue q) {
            queue = q;
        }

        public int size() {
            synchronized (queue) {
                return queue.size();
            }
        }

        public boolean isSynchronized() {
            return true;
        }

        public Object syncRoot() {
            // The wrapped queue returns itself, so external locking on syncRoot() uses the same
            // monitor as these methods.
            return queue.syncRoot();
        }

        public void copyTo(SystemArray array, int index) {
            synchronized (queue) {
                queue.copyTo(array, index);
            }
        }

        public ObjectEnumerator getEnumerator() {
            // Only creation is locked. Iterating still requires the caller to hold syncRoot().
            synchronized (queue) {
                return queue.getEnumerator();
            }
        }

        public Object deepClone() {
            synchronized (queue) {
                // The clone is wrapped again, so the copy is synchronized too.
                return new SynchronizedQueue((ObjectQueue)queue.deepClone());
            }
        }

        public void clear() {
            synchronized (queue) {
                queue.clear();
            }
        }

        public void trimToSize() {
            synchronized (queue) {
                queue.trimToSize();
            }
        }

        public boolean contains(Object x) {
            synchronized (queue) {
                return queue.contains(x);
            }
        }

        public Object dequeue() {
            synchronized (queue) {
                return queue.dequeue();
            }
        }

        public void enqueue(Object x) {
            synchronized (queue) {
                queue.enqueue(x);
            }
        }

        public Object peek() {
            synchronized (queue) {
                return queue.peek();
            }
        }

        public <T> T[] toArray(T[] x) {
            synchronized (queue) {
                return queue.toArray(x);
            }
        }

        @Override
        public Iterator iterator() {
            return getEnumerator();
        }
    }

    @Override
    public Iterator iterator() {
        return getEnumerator();
    }
}
