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
 * An array of bits. Bits are stored in a backing array by packing up to 32 bits into integers.
 * This class implements the {@link ObjectCollection} interface, so you can enumerate bits, get the count, or copy
 * the bits into a byte array as long as you treat bytes as packed bits (the same way they are stored internally).
 */
@ApiAnnotation
public final class BitArray implements Disposable, ObjectCollection {
    /**
     * Bit i lives in word i >> 5 at position i & 31. The array can hold more words than the length
     * needs, for example after setLength shrinks it.
     */
    private int[] bits;
    private int length;
    /**
     * Every mutation bumps this counter so that an enumerator created earlier can detect the
     * change.
     */
    private int modCount = 0;

    /**
     * Creates an instance from another one.
     *
     * @param bits To copy
     */
    public BitArray(BitArray bits) {
        if (bits == null) {
            throw new ArgumentNullException("bits");
        }

        this.length = bits.length;
        // Word count rounds up: 33 bits need (33 + 31) / 32 = 2 words. Only the words covering the
        // source's length are copied.
        this.bits = new int[(this.length + 31) / 32];
        if (this.bits.length == 1) {
            this.bits[0] = bits.bits[0];
        } else {
            SystemArray.copy(bits.bits, 0, this.bits, 0, this.bits.length);
        }
    }

    /**
     * Creates an instance from the specified array of bits.
     *
     * @param values The array of bits to store in the backing array. values may not be null.
     */
    public BitArray(boolean[] values) {
        if (values == null) {
            throw new ArgumentNullException("values");
        }

        this.length = values.length;
        this.bits = new int[(this.length + 31) / 32];

        // Each set call bumps modCount, which is harmless here because no enumerator can exist
        // yet.
        for (int i = 0; i < values.length; i++) {
            this.set(i, values[i]);
        }
    }

    /**
     * Creates an instance from a byte array of packed bits (the same way the internal array is packed).
     *
     * @param bytes The packed bits as bytes. bytes may not be null.
     */
    public BitArray(byte[] bytes) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }

        // Each byte adds 8 bits. Byte i goes to word i / 4 at bit offset (i % 4) * 8, so byte 5
        // fills bits 8 to 15 of word 1.
        this.length = bytes.length * 8;
        this.bits = new int[(this.length + 31) / 32];

        for (int i = 0; i < bytes.length; i++) {
            this.writeByte(i, bytes[i]);
        }
    }

    /**
     * Creates an instance from a int32 array of packed bits (the same way the internal array is packed).
     *
     * @param values The packed bits as integers. values may not be null.
     */
    public BitArray(int[] values) {
        if (values == null) {
            throw new ArgumentNullException("values");
        }

        int count = values.length;

        // Length is always a multiple of 32 here, because every int is taken as 32 full bits.
        this.length = count * 32;
        this.bits = new int[count];
        SystemArray.copy(values, 0, this.bits, 0, count);
    }

    /**
     * Creates an instance with the given number of bits, all set to false.
     *
     * @param length The number of bits that should be in this BitArray.
     */
    public BitArray(int length) {
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length");
        }

        this.length = length;
        this.bits = new int[(this.length + 31) / 32];
    }

    /**
     * Creates an instance from a specified number of bits, with an optional default value.
     *
     * @param length       The number of bits that should be in this BitArray.
     * @param defaultValue If true then each bit in the BitArray will be set to true.
     *                     If false then each bit in the BitArray will be set to false.
     */
    public BitArray(int length, boolean defaultValue) {
        this(length);
        if (defaultValue) {
            // This also sets the unused upper bits of the last word. setLength clears them before
            // those bits become visible.
            Arrays.fill(this.bits, 0xFFFFFFFF);
        }
    }

    /**
     * Byte 6 comes from word 1, shift 16. The final cast keeps only the low 8 bits, whatever sign
     * extension the right shift produced.
     */
    private byte readByte(int index) {
        int wordIndex = index / 4;
        int shift = (index % 4) * 8;

        return (byte) (((this.bits[wordIndex] & (0xff << shift)) >> shift) & 0xFF);
    }

    /**
     * The 8-bit slot is cleared first and then ORed in. Masking the value with 0xff stops a
     * negative byte's sign bits from overwriting the higher bytes of the word.
     */
    private void writeByte(int index, byte value) {
        int wordIndex = index / 4;
        int shift = (index % 4) * 8;

        this.bits[wordIndex] = this.bits[wordIndex] & ~(0xff << shift);
        this.bits[wordIndex] = this.bits[wordIndex] | (((int) value & 0xff) << shift);

        this.modCount++;
    }

    /**
     * The bitwise operations walk both backing arrays by this array's word count, so the lengths
     * must match exactly. A null argument throws ArgumentNullException and a length mismatch
     * throws ArgumentException.
     */
    private void checkCompatible(BitArray otherBits) {
        if (otherBits == null) {
            throw new ArgumentNullException();
        }
        if (otherBits.length != this.length) {
            throw new ArgumentException();
        }
    }

    /**
     * Return the number of bits contained in this BitArray.
     */
    public int size() {
        return this.length;
    }

    public boolean isFixedSize() {
        return false;
    }

    public boolean isSynchronized() {
        return false;
    }

    /**
     * Return the value of the bit at the specified index.
     *
     * @param index The index of the bit. index must be non-negative and less than length.
     *
     * @return The value of the bit at the specified index.
     */
    public boolean get(int index) {
        return this.getBit(index);
    }

    /**
     * Sets the value of the bit at the specified index.
     *
     * @param index The index of the bit. index must be non-negative and less than length.
     * @param value The value to assign to the bit.
     */
    public void set(int index, boolean value) {
        this.setBit(index, value);
    }

    /**
     * Return the number of bits in this BitArray.
     */
    public int getLength()
    {
        return this.length;
    }

    /**
     * Sets the number of bits. If the new value is larger than the current length,
     * then the new bits will all be set to the default value of false.
     *
     * @param newLength The new length of the BitArray. newLength must not be negative.
     */
    public void setLength(int newLength) {
        // The equal-length check runs before the negative check and returns without bumping
        // modCount.
        if (this.length == newLength) {
            return;
        }
        if (newLength < 0) {
            throw new ArgumentOutOfRangeException();
        }

        // When growing, the newly exposed bits must read as false.
        if (newLength > this.length) {
            // For example, newLength 40 needs 2 words and an old length of 10 used 1. Shrinking
            // keeps the array and leaves the stale bits in place until a later grow clears them.
            int newWords = (newLength + 31) / 32;
            int oldWords = (this.length + 31) / 32;

            if (newWords > this.bits.length) {
                // Need to grow the array; only the words still in use are carried over
                int[] newBits = new int[newWords];
                SystemArray.copy(this.bits, 0, newBits, 0, oldWords);
                this.bits = newBits;
            } else {
                // Clear words left over from an earlier, longer length
                Arrays.fill(this.bits, oldWords, newWords, 0);
            }

            // Clear the unused upper bits of the last word of the old range
            int remainingBits = this.length % 32;
            if (remainingBits > 0) {
                // This keeps only the low remainingBits bits: an old length of 5 gives the mask
                // 0x1F.
                this.bits[oldWords - 1] = this.bits[oldWords - 1] & ((1 << remainingBits) - 1);
            }
        }

        this.length = newLength;
        this.modCount++;
    }

    public Object syncRoot() {
        return this;
    }

    public Object deepClone() {
        return new BitArray(this);
    }

    /**
     * Copies the entire BitArray into the given array. array must be large enough
     * to hold all of the bits of this BitArray. Any existing values in array will be
     * completely overwritten by this BitArray.
     *
     * @param array The array to copy the BitArray into.
     * @param index Starting index for fill.
     */
    public void copyTo(SystemArray array, int index) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (index < 0) {
            throw new ArgumentOutOfRangeException("index");
        }
        if (array.getRank() != 1) {
            throw new ArgumentException("array", "Array rank must be 1");
        }
        // index may equal the array length only when there are no bits to copy.
        if (index >= array.getLength() && this.length > 0) {
            throw new ArgumentException("index", "index is greater than array.Length");
        }

        Object wrapper = SystemArray.unwrap(array);
        if (wrapper instanceof Boolean[]) {
            // Boolean targets need one slot per bit. Byte targets need (length + 7) / 8 slots, so
            // 12 bits take 2 bytes.
            if (array.getLength() - index < this.length) {
                throw new ArgumentException();
            }
            Boolean[] src = (Boolean[]) wrapper;
            for(int i = 0; i < this.length; i++) {
                src[index+i] = this.get(i);
            }
        } else if (wrapper instanceof boolean[]) {
            if (array.getLength() - index < this.length) {
                throw new ArgumentException();
            }
            boolean[] dst = (boolean[]) wrapper;
            for(int i = 0; i < this.length; i++) {
                dst[index+i] = this.get(i);
            }
        } else if (wrapper instanceof Byte[]) {
            int byteCount = (this.length + 7) / 8;
            if (array.getLength() - index < byteCount) {
                throw new ArgumentException();
            }
            Byte[] src = (Byte[]) wrapper;
            for (int i = 0; i < byteCount; i++) {
                src[index+i] = this.readByte(i);
            }
        } else if (wrapper instanceof byte[]) {
            int byteCount = (this.length + 7) / 8;
            if (array.getLength() - index < byteCount) {
                throw new ArgumentException();
            }
            byte[] src = (byte[]) wrapper;
            for (int i = 0; i < byteCount; i++) {
                src[index+i] = this.readByte(i);
            }
        } else if (wrapper instanceof Integer[]) {
            // Whole words are copied, so the unused upper bits of the last word go along too.
            SystemArray.copyRange(SystemArray.wrap(this.bits), 0, array, index, (this.length + 31) / 32);
        } else if (wrapper instanceof int[]) {
            SystemArray.copyRange(SystemArray.wrap(this.bits), 0, array, index, (this.length + 31) / 32);
        } else {
            throw new ArgumentException("array", "Unsupported type");
        }
    }

    public void copyTo(byte[] array, int index) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (index < 0) {
            throw new ArgumentOutOfRangeException("index");
        }
        if (index >= array.length && this.length > 0) {
            throw new ArgumentException("index", "index is greater than array.length");
        }
        int byteCount = (this.length + 7) / 8;
        if (array.length - index < byteCount) {
            throw new ArgumentException();
        }
        for (int i = 0; i < byteCount; i++) {
            array[index + i] = this.readByte(i);
        }
    }

    public void copyTo(int[] array, int index) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (index < 0) {
            throw new ArgumentOutOfRangeException("index");
        }
        if (index >= array.length && this.length > 0) {
            throw new ArgumentException("index", "index is greater than array.length");
        }
        // System.arraycopy throws IndexOutOfBoundsException if the target is too short from index.
        System.arraycopy(this.bits, 0, array, index, (this.length + 31) / 32);
    }

    public void copyTo(boolean[] array, int index) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (index < 0) {
            throw new ArgumentOutOfRangeException("index");
        }
        if (index >= array.length && this.length > 0) {
            throw new ArgumentException("index", "index is greater than array.length");
        }
        if (array.length - index < this.length) {
            throw new ArgumentException();
        }

        for (int i = 0; i < this.length; i++) {
            array[index+i] = this.get(i);
        }
    }

    /**
     * Inverts in place and returns this for chaining. Unused upper bits of the last word flip as
     * well.
     */
    public BitArray not() {
        int words = (this.length + 31) / 32;
        for (int i = 0; i < words; i++) {
            this.bits[i] = ~this.bits[i];
        }
        this.modCount++;
        return this;
    }

    /**
     * Modifies this instance in place and returns it. The argument is left unchanged.
     */
    public BitArray and(BitArray otherBits) {
        this.checkCompatible(otherBits);
        int words = (this.length + 31) / 32;
        for (int i = 0; i < words; i++) {
            this.bits[i] = this.bits[i] & otherBits.bits[i];
        }
        this.modCount++;
        return this;
    }

    public BitArray or(BitArray otherBits) {
        this.checkCompatible(otherBits);
        int words = (this.length + 31) / 32;
        for (int i = 0; i < words; i++) {
            this.bits[i] = this.bits[i] | otherBits.bits[i];
        }
        this.modCount++;
        return this;
    }

    public BitArray xor(BitArray otherBits) {
        this.checkCompatible(otherBits);
        int words = (this.length + 31) / 32;
        for (int i = 0; i < words; i++) {
            this.bits[i] = this.bits[i] ^ otherBits.bits[i];
        }
        this.modCount++;
        return this;
    }

    /**
     * Return the value of the bit at the specified index.
     *
     * @param index The index of the bit. index must be non-negative and less than length.
     * @return The value of the bit at the specified index.
     */
    public boolean getBit(int index)
    {
        if (index < 0 || index >= this.length) {
            throw new ArgumentOutOfRangeException();
        }
        // Index 37 reads word 1, bit 5.
        return (this.bits[index >> 5] & (1 << (index & 31))) != 0;
    }

    /**
     * Sets the value of the bit at the specified index.
     *
     * @param index The index of the bit. index must be non-negative and less than length.
     * @param value The value to assign to the bit.
     */
    public void setBit(int index, boolean value) {
        if (index < 0 || index >= this.length) {
            throw new ArgumentOutOfRangeException();
        } else {
            if (value) {
                this.bits[index >> 5] = this.bits[index >> 5] | (1 << (index & 31));
            } else {
                this.bits[index >> 5] = this.bits[index >> 5] & ~(1 << (index & 31));
            }
        }
        this.modCount++;
    }

    /**
     * Set all bits in the BitArray to the specified value.
     *
     * @param value If true then each bit in the BitArray will be set to true.
     *              If false then each bit in the BitArray will be set to false.
     */
    public void setAll(boolean value) {
        // Fills every word of the backing array, including words beyond the current length.
        if (value) {
            Arrays.fill(this.bits, 0xFFFFFFFF);
        } else {
            Arrays.fill(this.bits, 0x00000000);
        }
        this.modCount++;
    }

    /**
     * Return an enumerator object for the BitArray.
     */
    public ObjectEnumerator getEnumerator() {
        return new BitArrayEnumerator(this);
    }

    @Override
    public Iterator iterator() {
        return getEnumerator();
    }

    @ApiAnnotation
    private static class BitArrayEnumerator implements Disposable, ObjectEnumerator {

        private BitArray owner;
        private boolean current;
        private int position = -1;
        private int version;


        public Object deepClone() {
            return copy();
        }

        private BitArrayEnumerator() {
        }

        public BitArrayEnumerator(BitArray owner) {
            this.owner = owner;
            // Snapshot of the owner's counter. Any later change to the owner makes hasNext and
            // reset throw.
            this.version = owner.modCount;
        }

        public Object next() {
            // next throws before the first hasNext and after the end has been reached.
            if (position == -1) {
                throw new InvalidOperationException("Enum not started");
            }
            if (position >= owner.size()) {
                throw new InvalidOperationException("Enum Ended");
            }
            return this.current;
        }

        public boolean hasNext() {
            checkVersion();
            if (position < owner.size() - 1) {
                this.current = owner.get(++position);
                return true;
            } else {
                // Pinning position at size makes any further next call throw "Enum Ended".
                position = owner.size();
                return false;
            }
        }

        public void reset() {
            checkVersion();
            position = -1;
        }

        public void remove() {
            throw new NotImplementedException();
        }

        private void checkVersion() {
            if (this.version != owner.modCount) {
                throw new InvalidOperationException();
            }
        }

        /**
         * The copy shares the owner and the version snapshot, so it is invalidated by the same
         * changes.
         */
        protected Object copy() {
            BitArrayEnumerator result = new BitArrayEnumerator();
            result.owner = this.owner;
            result.current = this.current;
            result.position = this.position;
            result.version = this.version;
            return result;
        }
    }
}
