/*
 * Adds Reed-Solomon check codewords to a codeword list in two ways. interleaveBlocks cuts the data
 * into blocks sized by VersionTable for the given version and level, encodes each one over the Han
 * Xin field, and appends every block's full encoded array in order. encodeNibbles encodes the
 * whole list over GF(16) with 4 check codewords and expands the result into 4 entries per
 * codeword.
 */
package com.aspose.nodejs.barcode.internal.ecc;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.encoding2.BitUtils;
import com.aspose.nodejs.barcode.internal.reedsolomon.GaloisField;
import com.aspose.nodejs.barcode.internal.reedsolomon.ReedSolomonEncoder;

class CodewordInterleaver {
    static ObjectList<Byte> interleaveBlocks(ObjectList<Byte> dataCodewords, int version, int eccLevel) {
        ObjectList<Byte> eccCodewords = new ObjectList<Byte>();
        ReedSolomonEncoder rs = new ReedSolomonEncoder(GaloisField.getHanXinField());
        ObjectList<Integer> blockDataSizes = new ObjectList<Integer>();
        ObjectList<Integer> blockEccSizes = new ObjectList<Integer>();
        // each version/level entry holds three groups of (block count, data size, ecc size)
        int base = 9 * (4 * (version - 1) + eccLevel);
        for (int groupIndex = 0; groupIndex < 3; groupIndex++) {
            for (int j = 0; j < VersionTable.blockTable[base + groupIndex * 3]; j++) {
                blockDataSizes.addItem(VersionTable.blockTable[base + groupIndex * 3 + 1]);
                blockEccSizes.addItem(VersionTable.blockTable[base + groupIndex * 3 + 2]);
            }
        }
        int dataOffset = 0;
        for (int i = 0; i < blockDataSizes.size(); i++) {
            int dataCount = blockDataSizes.getItem(i);
            int eccCount = blockEccSizes.getItem(i);
            int[] block = new int[dataCount + eccCount];
            for (int j = 0; j < dataCount; j++) {
                // & 0xFF turns the signed byte into 0..255; dataCodewords must hold at least the
                // sum of the table's data sizes, which are read in order through dataOffset.
                block[j] = (dataCodewords.getItem(dataOffset + j) & 0xFF);
            }
            // Only the first dataCount slots are filled, the trailing eccCount slots start at
            // zero, and the full array as left by encode is appended.
            rs.encode(block, eccCount);
            ObjectList<Byte> blockEcc = new ObjectList<Byte>(block.length);
            for (int j = 0; j < block.length; j++) {
                blockEcc.addItem((byte) block[j]);
            }
            dataOffset += dataCount;
            eccCodewords.addRange(blockEcc);
        }
        return eccCodewords;
    }

    static ObjectList<Byte> encodeNibbles(ObjectList<Byte> dataCodewords) {
        ReedSolomonEncoder rs = new ReedSolomonEncoder(GaloisField.getGf16());
        int eccCount = 4;
        int dataLen = dataCodewords.size();
        int[] data = new int[dataLen + eccCount];
        for (int i = 0; i < dataLen; i++) {
            data[i] = (dataCodewords.getItem(i) & 0xFF);
        }
        rs.encode(data, eccCount);
        ObjectList<Byte> withEcc = new ObjectList<Byte>(data.length);
        for (int i = 0; i < data.length; i++) {
            withEcc.addItem((byte) data[i]);
        }
        // split every codeword into 4 single-bit entries
        ObjectList<Byte> nibbleStream = new ObjectList<Byte>();
        // The result length is 4 times (dataLen + 4), so 3 input codewords give 7 after encoding
        // and 28 entries.
        for (int i = 0; i < withEcc.size(); i++) {
            byte[] nibbles = BitUtils.toBitArray((withEcc.getItem(i) & 0xFF), 4);
            for (byte nibble : nibbles) {
                nibbleStream.add(nibble);
            }
        }
        return nibbleStream;
    }
}
