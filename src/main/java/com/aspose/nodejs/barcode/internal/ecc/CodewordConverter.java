package com.aspose.nodejs.barcode.internal.ecc;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.encoding2.BitUtils;

/**
 * Turns the Han Xin bit stream into data codewords and the block codewords back into the bits
 * that are placed in the symbol.
 */
class CodewordConverter {
    // The codewords are spread over the symbol by taking every 13th one in turn.
    private static final int INTERLEAVE_STEP = 13;

    /**
     * Pads the bits with zeros to the data capacity of the version and level and packs them into
     * 8-bit codewords, first bit most significant.
     */
    static ObjectList<Byte> toCodewords(ObjectList<Byte> bits, int version, int eccLevel) {
        int count = VersionTable.getDataCodewords(version, eccLevel);
        byte[] padded = new byte[count * 8];
        for (int i = 0; i < bits.size(); i++) {
            padded[i] = bits.getItem(i).byteValue();
        }
        return BitUtils.toBytes(padded, 8);
    }

    /**
     * Reorders the codewords (0, 13, 26, ..., 1, 14, ...) and writes each as 8 bits, first bit
     * most significant.
     */
    static ObjectList<Byte> toBits(ObjectList<Byte> codewords) {
        ObjectList<Byte> bits = new ObjectList<Byte>();
        for (int start = 0; start < INTERLEAVE_STEP; start++) {
            for (int i = start; i < codewords.size(); i += INTERLEAVE_STEP) {
                for (byte bit : BitUtils.toBitArray(codewords.getItem(i) & 0xFF, 8)) {
                    bits.add(Byte.valueOf(bit));
                }
            }
        }
        return bits;
    }
}
