/*
 * Computes the reflected CRC-32 with a 256-entry table built once in the static initializer, and
 * keeps the register inverted. update folds bytes into the running register and adds them to
 * count, and computeCrc streams a whole input through update, optionally copying each chunk to an
 * output.
 */
package com.aspose.nodejs.barcode.internal.deflate;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;

class Crc32
{
    private static final int BUFFER_SIZE = 8192;
    private static final long[] TABLE;
    private long crc;
    private long count;

    public Crc32()
    {
        // The register starts all ones, and getValue returns its complement, so an unused instance
        // reports 0.
        this.crc = 4294967295L;
    }

    public int getValue() {
        return (int) ~this.crc;
    }

    public long getCount() {
        return this.count; }

    /**
     * Applies one table step to a caller-supplied register without touching this instance's state;
     * any pre- or post-inversion is up to the caller.
     */
    public int updateCrc(int crc, byte b) {
        long crc2 = crc & 0xFFFFFFFFL;
        return this.crcStep(crc2, b);
    }

    public int computeCrc(ColorProfile input) {
        return this.computeCrc(input, null);
    }

    /**
     * count is reset but crc is not, so a used instance continues from its current register. The
     * first chunk is copied to the output before the loop and each later one right after its read,
     * which keeps the output in input order.
     */
    public int computeCrc(ColorProfile input, ColorProfile output) {
        if (input == null) {
            throw new ArgumentException("CompressorException: The input stream must not be null.");
        }

        byte[] buffer = new byte[BUFFER_SIZE];
        int length = BUFFER_SIZE;
        int readSize = 0;
        this.count = 0L;

        readSize = input.read(buffer, 0, length);
        if (output != null) {
            output.write(buffer, 0, readSize);
        }

        while (readSize > 0) {
            this.update(buffer, 0, readSize);

            readSize = input.read(buffer, 0, length);

            if (output != null) {
                output.write(buffer, 0, readSize);
            }
        }
        return (int) ~this.crc;
    }

    public void update(byte[] buffer, int offset, int length) {
        if (buffer == null) {
            throw new ArgumentException("CompressorException: The data buffer must not be null.");
        }

        for (int i = 0; i < length; i++) {
            // Each byte is XORed into the register's low 8 bits to pick a table entry; the
            // register then shifts right by 8 and is XORed with that entry.
            this.crc = (this.crc >> 8 ^ TABLE[((int)(this.crc & 0xFF ^ 0xFF & buffer[(offset + i)]))]);
        }

        this.count += length;
    }

    int crcStep(long crc, byte b)
    {
        long extracted = 0xFF & b;
        long xored = extracted ^ crc;
        long index = xored & 0xFF;
        long shifted = crc >> 8;
        long product = TABLE[(int)index];
        long xoredWith = product ^ shifted;

        return (int)xoredWith;
    }

    // Lookup table for the reflected CRC-32 polynomial
    static
    {
    long polynomial = 3988292384L;
    TABLE = new long[256];

    // Each entry is byte i after eight shift steps, with the polynomial XORed in whenever the bit
    // shifted out is 1.
    for (long i = 0L; i < 256L; i += 1L)
    {
    long r = i;
    for (long j = 8L; j > 0L; j -= 1L) {
    if ((r & 0x1L) == 1L)
        r = r >> 1 ^ polynomial;
    else {
        r >>= 1;
    }
    }
    TABLE[(int)i] = r;
    }
    }

}
