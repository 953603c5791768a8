/*
 * Turns a sampled Aztec module grid into its stream of data bits. decode walks the data layers
 * ring by ring around the center. It reads each side two modules wide into an outer and an inner
 * bit string, skipping the reference-grid rows and columns of format 1, then interleaves those
 * strings into codewords whose width depends on the layer count. Codewords that are all zeros or
 * all ones go to a Reed–Solomon decoder over the matching Galois field as erasures. After
 * correction, the check codewords are dropped, stuffed bits are removed and the remaining bits are
 * joined, while a failed correction makes decode return null.
 */
package com.aspose.nodejs.barcode.internal.aztec;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.fonts4.IntList;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.ObjectConverter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.matrix.BitGrid;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reedsolomon.GaloisField;
import com.aspose.nodejs.barcode.internal.reedsolomon.ReedSolomonDecoder;

import java.util.Iterator;

class DataDecoder {
    /**
     * Precondition: metadata.getLayers() must lie in 1..32, or codewordBits throws. The result is
     * a string of '0' and '1' characters, or null when error correction fails.
     */
    public static String decode(BitGrid data, DecodeResult metadata) {
        ObjectList<String> codewordsBitSet = new ObjectList<>();

        MutableStringBuilder codewordsStr1 = new MutableStringBuilder();
        MutableStringBuilder codewordsStr2 = new MutableStringBuilder();

        // codeSize is the number of bits per codeword. Each side contributes half of those bits
        // from the outer line and half from the inner one, so codewordSize is each string's share,
        // e.g. 8 bits for 3 layers gives 4.
        int codeSize = codewordBits(metadata.getLayers());
        int codewordSize = codeSize / 2;

        // Center module of the grid, e.g. (7, 7) for a grid 15 modules wide.
        Point2 center = new Point2((data.getWidth() - 1) / 2, (data.getHeight() - 1) / 2);

        // halfSize is the distance from the center to the corner of the central block that the
        // first layer wraps: 4 in format 0 and 6 in format 1.
        int halfSize = metadata.getFormat() == 0 ? 4 : 6;
        Point2 leftTop = new Point2(center.getX() - halfSize, center.getY() - halfSize);
        Point2 rightTop = new Point2(center.getX() + halfSize, center.getY() - halfSize);
        Point2 leftBottom = new Point2(center.getX() - halfSize, center.getY() + halfSize);
        Point2 rightBottom = new Point2(center.getX() + halfSize, center.getY() + halfSize);

        // Rows and columns of the reference grid, skipped while reading
        IntList xAlignment = new IntList();
        // Only format 1 fills this list. It holds every column index whose distance to the center
        // is a multiple of 16, the center included, and the same list is also used for row
        // indices.
        if (metadata.getFormat() == 1)
            for (int i = 0; i < data.getWidth(); i++) {
                if (MathHelper.abs(center.getX() - i) % 16 == 0) {
                    xAlignment.addItem(i);
                }
            }

        // Each layer is read side by side, two modules wide
        for (int layer = 1; layer <= metadata.getLayers(); layer++) {
            // Each side of layer n yields 13 + 4(n-1) module pairs in format 0 and 16 + 4(n-1) in
            // format 1, e.g. 17 pairs per side for layer 2 of format 0.
            int layerSize = ringSize(metadata.getFormat(), layer);

            // Left side: the outer column lies 2*layer modules left of the central block and is
            // pushed further out past any reference columns. stopX is the inner column beside it
            // and steps once more if it lands on a reference column.
            int startX = adjustIndex(xAlignment, leftTop.getX() - 1 - layer * 2, center.getX() - 1);
            int stopX = startX + 1;
            if (containsValue(xAlignment, stopX))
                stopX++;
            if (startX == stopX)
                startX--;

            // Reading starts (layer-1)*2 modules above the central block's top edge and runs
            // downward; a start on a reference row moves one further up.
            int startY = adjustIndex(xAlignment, leftTop.getY() - 1 - (layer - 1) * 2, center.getY() - 1);
            if (containsValue(xAlignment, startY))
                startY--;

            int count = 0;
            // Only data modules are counted: a reference row advances startY without incrementing
            // count, so a side can span more than layerSize rows.
            while (count < layerSize) {
                if (containsValue(xAlignment, startY)) {
                    startY++;
                    continue;
                }
                // The outer line feeds codewordsStr1 and the inner line feeds codewordsStr2; the
                // two are paired again when the strings are interleaved below.
                codewordsStr1.appendInt(data.get(startX, startY) ? 1 : 0);
                codewordsStr2.appendInt(data.get(stopX, startY) ? 1 : 0);

                startY++;
                count++;
            }



            // Bottom side, the same pattern turned: startY is the outer row, stopX holds the inner
            // row just above it, and reading runs left to right.
            startY = adjustIndex(xAlignment, leftBottom.getY() + 1 + layer * 2, center.getY() + 1);
            stopX = startY - 1;
            if (containsValue(xAlignment, stopX))
                stopX--;
            if (startY == stopX)
                startY++;

            startX = adjustIndex(xAlignment, leftBottom.getX() - 1 - (layer - 1) * 2, center.getX() - 1);
            if (containsValue(xAlignment, startX))
                startX--;

            count = 0;
            while (count < layerSize) {
                if (containsValue(xAlignment, startX)) {
                    startX++;
                    continue;
                }
                codewordsStr1.appendInt(data.get(startX, startY) ? 1 : 0);
                codewordsStr2.appendInt(data.get(startX, stopX) ? 1 : 0);

                startX++;
                count++;
            }



            // Right side: the outer column lies right of the block and reading runs upward, so
            // startY decreases and reference rows are skipped downward.
            startX = adjustIndex(xAlignment, rightBottom.getX() + 1 + layer * 2, center.getX() + 1);
            stopX = startX - 1;
            if (containsValue(xAlignment, stopX))
                stopX--;
            if (startX == stopX)
                startX++;

            startY = adjustIndex(xAlignment, rightBottom.getY() + 1 + (layer - 1) * 2, center.getY() + 1);
            if (containsValue(xAlignment, startY))
                startY++;

            count = 0;
            while (count < layerSize) {
                if (containsValue(xAlignment, startY)) {
                    startY--;
                    continue;
                }
                codewordsStr1.appendInt(data.get(startX, startY) ? 1 : 0);
                codewordsStr2.appendInt(data.get(stopX, startY) ? 1 : 0);

                startY--;
                count++;
            }



            // Top side: the outer row lies above and reading runs right to left, closing the ring.
            startY = adjustIndex(xAlignment, rightTop.getY() - 1 - layer * 2, center.getY() - 1);
            stopX = startY + 1;
            if (containsValue(xAlignment, stopX))
                stopX++;
            if (startY == stopX)
                startY--;

            startX = adjustIndex(xAlignment, rightTop.getX() + 1 + (layer - 1) * 2, center.getX() + 1);
            if (containsValue(xAlignment, startX))
                startX++;

            count = 0;
            while (count < layerSize) {
                if (containsValue(xAlignment, startX)) {
                    startX--;
                    continue;
                }
                codewordsStr1.appendInt(data.get(startX, startY) ? 1 : 0);
                codewordsStr2.appendInt(data.get(startX, stopX) ? 1 : 0);

                startX--;
                count++;
            }
        }

        if (codewordsStr1.getLength() != codewordsStr2.getLength())
            throw new BarCodeException("Unexpected code bits length.");

        String restCodewordsStr1 = codewordsStr1.toString();
        String restCodewordsStr2 = codewordsStr2.toString();

        MutableStringBuilder linearStringBits = new MutableStringBuilder();
        // Takes codewordSize bits from each string and interleaves them from last to first, outer
        // bit before inner, so each codeword gets codeSize bits. Trailing bits that do not fill a
        // whole codeword are dropped: format 0 with one layer reads 4*13 = 52 bits per string,
        // giving 17 six-bit codewords and one unused bit per string.
        for (int i = 0; i <= codewordsStr1.getLength() - codewordSize; i += codewordSize) {
            String leadingCodewordStr1 = StringUtil.substring(restCodewordsStr1, 0, codewordSize);
            String leadingCodewordStr2 = StringUtil.substring(restCodewordsStr2, 0, codewordSize);
            restCodewordsStr1 = StringUtil.remove(restCodewordsStr1, 0, codewordSize);
            restCodewordsStr2 = StringUtil.remove(restCodewordsStr2, 0, codewordSize);

            for (int j = leadingCodewordStr1.length() - 1; j >= 0; j--) {
                linearStringBits.append(leadingCodewordStr1.charAt(j));
                linearStringBits.append(leadingCodewordStr2.charAt(j));
            }
        }
        String linearStr = linearStringBits.toString();

        // Cuts the interleaved stream into codeSize-bit codewords; the reverse afterwards puts the
        // last codeword read first, which is the order passed to the decoder.
        for (int i = 0; i <= codewordsStr1.getLength() - codewordSize; i += codewordSize) {
            String codeword = StringUtil.substring(linearStr, 0, codewordSize * 2);
            linearStr = StringUtil.remove(linearStr, 0, codewordSize * 2);

            codewordsBitSet.add3(codeword);
        }
        codewordsBitSet.reverse();

        int[] rawCodewords = new int[codewordsBitSet.size()];
        ObjectList<Integer> erasedCodeWords = new ObjectList<>();

        // A codeword without both a 0 and a 1 is recorded as an erasure and stays 0 in
        // rawCodewords. Any other codeword is parsed as binary, most significant bit first, e.g.
        // 000101 becomes 5.
        for (int i = 0; i < codewordsBitSet.size(); i++) {
            if (!(StringUtil.contains(codewordsBitSet.get2(i), "1") && StringUtil.contains(codewordsBitSet.get2(i), "0"))) {
                erasedCodeWords.add3(i);
                continue;
            }

            int codeword = 0;
            for (int j = 0; j < codewordsBitSet.get2(i).length(); j++) {
                codeword <<= 1;
                if (codewordsBitSet.get2(i).charAt(j) == '1')
                    codeword++;
            }
            rawCodewords[i] = codeword;
        }

        int[] erasedCodeWordsArray = new int[erasedCodeWords.size()];
        for (int i = 0; i < erasedCodeWordsArray.length; i++)
            erasedCodeWordsArray[i] = erasedCodeWords.get(i);
        // Correction uses metadata.getEcCount() check codewords plus the erasure positions; a null
        // result ends decoding with null.
        int[] rawBytes = correctErrors(rawCodewords, metadata.getEcCount(), erasedCodeWordsArray, metadata.getLayers());
        if (rawBytes == null)
            return null;

        codewordsBitSet.clear();
        // Each corrected value is turned back into a codeSize-bit string by inserting its low bit
        // at the front on every round, e.g. 5 with codeSize 6 gives 000101.
        for (int i = 0; i < rawBytes.length; i++) {
            int codeword = rawBytes[i];
            MutableStringBuilder b = new MutableStringBuilder(codeSize);
            for (int j = 0; j < codeSize; j++) {
                b.insert(0, (codeword & 1) == 1 ? "1" : "0");
                codeword >>= 1;
            }
            codewordsBitSet.add3(b.toString());
        }

        String bits = "";
        // The check codewords sit at the end of the corrected list, so removing the last
        // getEcCount() entries leaves only data codewords.
        codewordsBitSet.removeRange(codewordsBitSet.size() - metadata.getEcCount(),
                metadata.getEcCount());
        // Drop the stuffed bit from codewords that carry one
        for (int wordIdx = 0; wordIdx < codewordsBitSet.size(); wordIdx++) {
            String codeword = codewordsBitSet.get2(wordIdx);

            // An all-ones codeword ending in 0, such as 111110, and an all-zeros codeword ending
            // in 1, such as 000001, each carry one stuffed bit. That bit is cut, leaving 11111 or
            // 00000; every other codeword is kept whole.
            if (codeword.charAt(codeword.length() - 1) == '0') {
                boolean allOnes = true;
                for (int i = 0; i < codeword.length() - 1; i++) {
                    if (codeword.charAt(i) != '1') {
                        allOnes = false;
                        break;
                    }
                }

                if (allOnes) {
                    codewordsBitSet.setItem(wordIdx, StringUtil.remove(codeword, codeword.length() - 1, 1));
                }
            } else {
                if (ObjectConverter.toInt32(codeword, 2) == 1) {
                    codewordsBitSet.setItem(wordIdx, StringUtil.remove(codeword, codeword.length() - 1, 1));
                }
            }
        }

        Iterator iterator = codewordsBitSet.iterator();
        while (iterator.hasNext())
            bits = StringUtil.concat(bits, (String) iterator.next());

        return bits;
    }

    /**
     * Bits per codeword by layer count: 6 for 1–2 layers, 8 for 3–8, 10 for 9–22 and 12 for 23–32.
     * Any other count throws.
     */
    private static int codewordBits(int layers) {
        if (layers == 1 || layers == 2)
            return 6;
        if (layers >= 3 && layers <= 8)
            return 8;
        if (layers >= 9 && layers <= 22)
            return 10;
        if (layers >= 23 && layers <= 32)
            return 12;
        throw new BarCodeException("Unexpected layer number");
    }

    /**
     * Module pairs read per side of one layer; the count grows by 4 with each layer.
     */
    private static int ringSize(int format, int layer) {
        int baseSize = format == 0 ? 13 : 16;
        return baseSize + (layer - 1) * 4;
    }

    /**
     * Moves original away from end by one step for every bad index crossed between them. The loop
     * bound is the moving value, so a bad index reached only after a shift is counted too.
     * Example: with bad indices {24, 8}, end 23 and original 5, the scan downward meets 8, giving
     * 4.
     */
    private static int adjustIndex(IntList badIndices, int original, int end) {
        int adjusted = original;

        if (original < end) {
            for (int i = end; i >= adjusted; i--) {

                for (int bad : badIndices) {
                    if (bad == i) {
                        adjusted--;
                    }
                }
            }
        } else {
            for (int i = end; i <= adjusted; i++) {

                for (int bad : badIndices) {
                    if (bad == i) {
                        adjusted++;
                    }
                }
            }
        }

        return adjusted;
    }

    /**
     * Linear search that compares each element's unboxed value with value.
     */
    private static boolean containsValue(Iterable<Integer> enumerable, int value) {
        Iterator iterator = enumerable.iterator();
        while (iterator.hasNext())
            if (value == (Integer) iterator.next())
                return true;

        return false;
    }

    /**
     * The field follows the same layer ranges as codewordBits: gf64 for 6-bit codewords (up to 2
     * layers), the field from getDataMatrixField for 3–8 layers, gf1024 for 9–22 layers and gf4096
     * beyond that.
     */
    private static int[] correctErrors(int[] bytes, int ecWords, int[] erasedWords, int layersCount) {
        GaloisField field = GaloisField.gf64();
        if (layersCount > 2) {
            if (layersCount <= 8)
                field = GaloisField.getDataMatrixField();
            else if (layersCount <= 22)
                field = GaloisField.gf1024();
            else
                field = GaloisField.gf4096();
        }

        ReedSolomonDecoder decoder = new ReedSolomonDecoder(field);
        return decoder.decode(bytes, ecWords, erasedWords);
    }

}
