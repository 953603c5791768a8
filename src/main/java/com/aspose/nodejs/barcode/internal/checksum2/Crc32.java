/*
 * Computes a table-driven 32-bit CRC over bytes fed in blocks, one at a time, repeated, or from a
 * whole stream, and can append a further block's checksum without that block's data. The
 * constructor builds a 256-entry table once. Every update then advances the shared register crc
 * with one lookup per byte, shifting right or, when reflected is set, left. The register starts at
 * the all-ones seed and is complemented when read out.
 */
package com.aspose.nodejs.barcode.internal.checksum2;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;

public class Crc32 {
    private static final int BUFFER_SIZE = 8192;
    private static final long SEED = 4294967295L;
    private long[] table;
    private long polynomial;
    /**
     * Kept uncomplemented; readers mask it to 32 bits because combine can leave the upper half
     * set.
     */
    private long crc;
    /**
     * Only update(byte[], int, int) adds to it, and after construction only computeChecksum clears
     * it.
     */
    private long count;
    private boolean reflected;

    public long getCount() {
        return this.count;
    }

    public int getValue() {
        // Complements the low 32 bits of the register; with no input the all-ones seed gives 0.
        return (int) ~(crc & 0xffffffffL);
    }

    public int computeChecksum(ColorProfile input) {
        return computeChecksum(input, null);
    }

    /**
     * Continues from the current register, not the seed, so call reset first for a fresh checksum;
     * only the count restarts at 0.
     */
    public int computeChecksum(ColorProfile input, ColorProfile output) {
        if (input == null) {
            throw new RuntimeException("The input stream must not be null.");
        }

        byte[] buffer = new byte[BUFFER_SIZE];
        int size = BUFFER_SIZE;
        count = 0;

        int read = input.read(buffer, 0, size);
        if (output != null) {
            output.write(buffer, 0, read);
        }

        while (read > 0) {
            update(buffer, 0, read);
            read = input.read(buffer, 0, size);

            if (output != null) {
                output.write(buffer, 0, read);
            }
        }

        return (int) ~(crc & 0xffffffffL);
    }

    public int computeStep(int crc32, byte buffer) {
        return computeStep((long) crc32, buffer);
    }

    /**
     * One right-shifting table step on a register value the caller supplies, ignoring both the crc
     * field and reflected: the low byte xor the input byte picks the entry, which is xored with
     * crc32 shifted right by 8.
     */
    int computeStep(long crc32, byte buffer) {
        return (int) ((table[(int) (((crc32 & 0xffffffffL) ^ (buffer & 0xff)) & 0xffL)] & 0xffffffffL) ^ ((crc32 & 0xffffffffL) >> 8));
    }

    public void update(byte[] buffer, int offset, int len) {
        if (buffer == null) {
            throw new RuntimeException("The data buffer must not be null.");
        }

        for (int k = 0; k < len; k++) {
            byte b = buffer[offset + k];

            // Left-shifting form: the register's top byte meets the input byte, and the shifted
            // register is masked back to 32 bits.
            if (reflected) {
                long val = ((crc & 0xffffffffL) >> 24) ^ (b & 0xff);
                crc = ((crc << 8) & 0xffffffffL) ^ (table[(int) val] & 0xffffffffL);
            } else {
                long val = (crc & 0xffffffffL & 0xffL) ^ (b & 0xff);
                crc = ((crc & 0xffffffffL) >> 8) ^ (table[(int) val] & 0xffffffffL);
            }
        }

        this.count += len;
    }

    /**
     * Same step as the block update, but count is not changed.
     */
    public void update(byte b) {
        if (reflected) {
            long val = ((crc & 0xffffffffL) >> 24) ^ (b & 0xff);
            crc = ((crc << 8) & 0xffffffffL) ^ (table[(int) val] & 0xffffffffL);
        } else {
            long val = (crc & 0xffffffffL & 0xffL) ^ (b & 0xff);
            crc = ((crc & 0xffffffffL) >> 8) ^ (table[(int) val] & 0xffffffffL);
        }
    }

    // feeds the same byte the given number of times
    public void updateRepeated(byte b, int size) {

        while (size-- > 0) {
            if (reflected) {
                long val = ((crc & 0xffffffffL) >> 24) ^ (b & 0xff);
                crc = ((crc << 8) & 0xffffffffL) ^ (table[(int) ((val & 0xffffffffL) >= 0L ? val & 0xffffffffL : (val & 0xffffffffL) + 256L)] & 0xffffffffL);
            } else {
                long val = (crc & 0xffffffffL & 0xffL) ^ (b & 0xff);
                crc = ((crc & 0xffffffffL) >> 8) ^ (table[(int) ((val & 0xffffffffL) >= 0L ? val & 0xffffffffL : (val & 0xffffffffL) + 256L)] & 0xffffffffL);
            }
        }
    }

    // reverses the bit order of a 32-bit value
    private static long reverseBits(long crc) {
        long crcReversed = crc;
        crcReversed = ((crcReversed & 0xffffffffL & 0x55555555L) << 1 & 0xffffffffL) | ((crcReversed & 0xffffffffL) >> 1 & 0x55555555L);
        crcReversed = ((crcReversed & 0xffffffffL & 0x33333333L) << 2 & 0xffffffffL) | ((crcReversed & 0xffffffffL) >> 2 & 0x33333333L);
        crcReversed = ((crcReversed & 0xffffffffL & 0x0f0f0f0fL) << 4 & 0xffffffffL) | ((crcReversed & 0xffffffffL) >> 4 & 0x0f0f0f0fL);
        crcReversed = (crcReversed << 24 & 0xffffffffL) | ((crcReversed & 0xffffffffL & 0xff00L) << 8 & 0xffffffffL) | ((crcReversed & 0xffffffffL) >> 8 & 0xff00L) | ((crcReversed & 0xffffffffL) >> 24);

        return crcReversed;
    }

    // reverses the bit order of a single byte
    private static byte reverseByte(byte b) {
        // The multiply makes spaced copies of the byte, the masks keep each bit from the copy that
        // puts it in mirrored position, and the second multiply gathers them into bits 24 to 31.
        // For b = 1 only bit 19 survives the masks, the multiply copies it to bits 31 and 43, and
        // the shift and cast leave 0x80.
        long spread = ((b & 0xff) & 0xffffffffL) * 131586L;
        long mask = 17055760L;
        byte result = (byte) (int) (16781313L * ((spread & 0xffffffffL & (mask & 0xffffffffL) & 0xffffffffL)
                + (spread << 2 & 0xffffffffL & (mask << 1 & 0xffffffffL) & 0xffffffffL)) >> 24);

        return result;
    }

    private void initTable() {
        table = new long[256];
        // b runs 0..127, wraps to -128..-1, and the loop ends when ++b returns to 0, so all 256
        // entries are filled.
        byte b = 0;

        do {
            long crc = b & 0xff;
            // For b = 0x80, seven plain shifts reach 1 and the eighth step yields the polynomial,
            // so with the default polynomial entry 128 is 0xEDB88320.
            for (byte i = 8; i > 0; i--) {
                if ((crc & 1) == 1) {
                    crc = ((crc & 0xffffffffL) >> 1) ^ (polynomial & 0xffffffffL);
                } else {
                    crc = (crc & 0xffffffffL) >> 1;
                }
            }
            // Left-shifting tables store the mirrored value at the mirrored index.
            if (reflected) {
                table[reverseByte(b) & 0xff] = reverseBits(crc);
            } else {
                table[b & 0xff] = crc;
            }
        } while (++b != 0);
    }

    private long gf2Multiply(long[] matrix, long vector) {

        long sum = 0;
        int index = 0;

        while ((vector & 0xffffffffL) != 0) {
            if ((vector & 1) == 1) {
                sum ^= (matrix[index]);
            }

            vector = ((vector & 0xffffffffL) >> 1);
            index++;
        }
        return sum;
    }

    private void gf2Square(long[] output, long[] input) {
        for (int i = 0; i < 32; i++) {
            output[i] = (gf2Multiply(input, input[i]));
        }
    }

    // appends a block with the given checksum and length to the current checksum
    public void combine(int crcA, int lengthB) {
        // Treats crcA as the finished checksum of a block of lengthB bytes. It sets the register
        // so that getValue returns the checksum of the data so far followed by that block; count
        // is unchanged.
        long[] oddCrc = new long[32];
        long[] evenCrc = new long[32];

        long eCrcA = crcA;
        long eLengthB = lengthB;

        if (lengthB == 0)
            return;

        long oneMask = 1;
        long crcMask = ~(this.crc & 0xffffffffL);
        long crcResult = crcMask;

        // Operator that advances the register by one zero bit: bit 0 maps to the polynomial and
        // each other bit i maps to bit i-1. The two squarings make it advance four bits.
        evenCrc[0] = (polynomial);
        long row = 1;

        for (int i = 1; i < 32; i++) {
            evenCrc[i] = row;
            row = row << 1;
        }

        gf2Square(oddCrc, evenCrc);
        gf2Square(evenCrc, oddCrc);

        // Each pass squares once more, so the operators cover 1, 2, 4 and more bytes, and one is
        // applied for each set bit of lengthB. For lengthB = 3 the 1-byte and 2-byte operators
        // apply, then the length becomes 0 and the loop stops.
        do {
            gf2Square(oddCrc, evenCrc);
            if ((eLengthB & 0xffffffffL & oneMask) == oneMask) {
                crcResult = (gf2Multiply(oddCrc, crcResult));
            }
            eLengthB = (eLengthB & 0xffffffffL) >> (1);

            if (((eLengthB & 0xffffffffL) == 0)) {
                break;
            }

            gf2Square(evenCrc, oddCrc);
            if (((eLengthB & 0xffffffffL) & oneMask) == oneMask) {
                crcResult = (gf2Multiply(evenCrc, crcResult));
            }
            eLengthB = (eLengthB & 0xffffffffL) >> (1);

        } while (((eLengthB & 0xffffffffL) != 0));

        // Xoring in crcA gives the combined finished checksum; the complement returns it to
        // register form, which getValue complements again.
        crcResult = ~((crcResult ^ eCrcA) & 0xffffffffL);

        this.crc = crcResult;
    }

    /**
     * count keeps its value.
     */
    public void reset() {
        this.crc = SEED;
    }

    public Crc32() {
        this(false);
    }

    public Crc32(boolean reflected) {
        this(0xEDB88320, reflected);
    }

    public Crc32(int polynomial, boolean reflected) {
        crc = SEED;
        this.count = 0;

        this.reflected = reflected;
        this.polynomial = polynomial;
        this.initTable();
    }
}
