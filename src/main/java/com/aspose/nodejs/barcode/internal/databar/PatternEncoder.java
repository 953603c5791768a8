/*
 * Builds a bar and space pattern from a binary string. encodeBinary cuts the string into 12-bit
 * values and turns each into interleaved odd and even widths through ClusterTable and
 * decodeCombination. It then computes a checksum segment, fetches finder patterns from
 * FinderPatternTable and orders everything as checksum, then each finder followed by up to two
 * data segments. expandRuns and encodeSequence turn width lists into a '0'/'1' module string,
 * which frameBits wraps in two-character guards, and binomial supplies the combination counts.
 */
package com.aspose.nodejs.barcode.internal.databar;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.fonts4.IntList;
import com.aspose.nodejs.barcode.internal.lists.SegmentList;
import com.aspose.nodejs.barcode.internal.math.ObjectConverter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PatternEncoder {
    public static final String PREFIX_ZERO = "01";
    public static final String PREFIX_ONE = "10";
    public static final String SUFFIX_ONE = "10";
    public static final String SUFFIX_ZERO = "01";

    /**
     * Picks each guard so that its inner character differs from the string's edge, so "0110"
     * becomes "01" + "0110" + "10" = "01011010". The string must not be empty, because charAt(0)
     * would throw.
     */
    public static String frameBits(String str) {
        String str2;
        String str3 = "";
        if ('0' == str.charAt(0)) {
            str3 += PREFIX_ZERO + str;
        } else {
            str3 += PREFIX_ONE + str;
        }
        if ('0' == str.charAt(str.length() - 1)) {
            str2 = str3 + "10";
        } else {
            str2 = str3 + SUFFIX_ZERO;
        }
        return str2;
    }

    /**
     * Expands the runs starting with '0' and frames them with the guards, as frameBits does. For
     * example, widths {1,1,1} give "010", then "0101010".
     */
    public static String encodeSequence(Iterable<IntList> objectEnumerable) {
        return frameBits(expandRuns(objectEnumerable, (char) 48));
    }

    /**
     * Flattens all segments into one width list, then writes each width as that many copies of the
     * current color and flips between '0' and '1' after each run. For example, widths {2,1,3} with
     * c = '0' give "001000", and an empty input gives "".
     */
    public static String expandRuns(Iterable<IntList> objectEnumerable, char c) {
        IntList intList = new IntList();
        Iterator segmentIterator = objectEnumerable.iterator();
        while (segmentIterator.hasNext()) {
            Iterator widthIterator = ((IntList) segmentIterator.next()).iterator();
            while (widthIterator.hasNext()) {
                intList.add(Integer.valueOf(((Integer) widthIterator.next()).intValue()));
            }
        }
        int total = 0;
        for (int k = 0; k < intList.size(); k++) {
            total += ((Integer) intList.get(k)).intValue();
        }
        String str = "";
        char color = c;
        Iterator runIterator = intList.iterator();
        while (runIterator.hasNext()) {
            int run = ((Integer) runIterator.next()).intValue();
            str = StringUtil.padRight(str, str.length() + run, color);
            color = color == '0' ? '1' : '0';
        }
        return str;
    }

    /**
     * Accepts only lengths from 36 to 252 that are multiples of 12, which is 3 to 21 values; any
     * other length throws BarCodeException.
     */
    public static SegmentList encodeBinary(String str) {
        if (str.length() < 36 || 252 < str.length() || 0 != str.length() % 12) {
            throw new BarCodeException("Error in binary data encoding. binary data length:" + str.length());
        }
        List arrayList = new ArrayList();
        while (str.length() > 0) {
            arrayList.add(str.substring(0, 12));
            str = StringUtil.removeRange(str, 0, 12);
        }
        IntList intList = new IntList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            // Each 12-character chunk is parsed in base 2, so a chunk yields a value from 0 to
            // 4095.
            intList.add(Integer.valueOf(ObjectConverter.toInt32((String) it.next(), 2)));
        }
        SegmentList segmentList = new SegmentList();
        Iterator valueIterator = intList.iterator();
        while (valueIterator.hasNext()) {
            segmentList.add(encodeCluster(((Integer) valueIterator.next()).intValue()));
        }
        // The checksum is taken before the in-place reversal below, so the weights see each
        // segment in its original order.
        IntList computeChecksum = computeChecksum(segmentList);
        SegmentList finderList = new SegmentList();
        // The finder sequence is selected by the data segment count plus one for the checksum, so
        // 5 values select sequence 6.
        for (int index : FinderPatternTable.getInstance().getSequence(segmentList.size() + 1).widths) {
            finderList.add(FinderPatternTable.getInstance().getPattern(index).getWidths());
        }
        // every other data segment is written right to left
        for (int i = 0; i < segmentList.size(); i += 2) {
            segmentList.get(i).reverse();
        }
        // If a sequence has three finders and there are five data segments, the result is C F1 D0
        // D1 F2 D2 D3 F3 D4.
        SegmentList result = new SegmentList();
        result.add(computeChecksum);
        int dataIndex = 0;
        for (int finderIndex = 0; finderIndex < finderList.size(); finderIndex++) {
            result.add(finderList.get(finderIndex));
            if (dataIndex < segmentList.size()) {
                result.add(segmentList.get(dataIndex));
                dataIndex++;
            }
            if (dataIndex < segmentList.size()) {
                result.add(segmentList.get(dataIndex));
                dataIndex++;
            }
        }
        return result;
    }

    /**
     * Sums the weights of the data segments, reduces the sum mod 211 and adds 211 × (segment count
     * + 1 − 4). With 3 segments the offset is 0, so a weight sum of 500 encodes 78; with 21
     * segments the largest value is 3798 + 210 = 4008.
     */
    protected static IntList computeChecksum(SegmentList segmentList) {
        IntList intList = new IntList();
        Iterator it = segmentList.iterator();
        while (it.hasNext()) {
            intList.add(Integer.valueOf(FinderPatternTable.computeWeight((IntList) it.next(), segmentList)));
        }
        return encodeCluster((211 * ((segmentList.size() + 1) - 4)) + (intList.sum().intValue() % 211));
    }

    /**
     * Returns null for a value that is outside every range. The range splits n into an odd and an
     * even sub-value, and each is decoded over four elements with its own module count and maximum
     * width.
     */
    protected static IntList encodeCluster(int n) {
        ClusterRange findRange = ClusterTable.getInstance().findRange(n);
        if (findRange == null) {
            return null;
        }
        int oddValue = findRange.oddValue(n);
        int evenValue = findRange.evenValue(n);
        int i = 4;
        IntList oddWidths = decodeCombination(oddValue, findRange.oddModules, 4, findRange.oddMaxWidth, 0);
        IntList evenWidths = decodeCombination(evenValue, findRange.evenModules, 4, findRange.evenMaxWidth, 1);
        // interleave odd and even element widths
        IntList widths = new IntList();
        for (int k = 0; k < oddWidths.size(); k++) {
            widths.add(oddWidths.get(k));
            widths.add(evenWidths.get(k));
        }
        return widths;
    }

    // Turns a value into element widths spread over the given number of modules.
    protected static IntList decodeCombination(int value, int modules, int elements, int maxWidth, int narrowFlag) {
        // Only the first elements slots are written; the trailing zeros are trimmed below.
        int[] widthArray = new int[100];
        // Bit k stays set while element k is still 1 wide.
        int narrowMask = 0;
        int element = 0;
        // Unranks value: for each element except the last, it tries widths 1, 2, and so on,
        // skipping every combination that starts with a smaller width. With modules 4, elements 2,
        // a large maxWidth and narrowFlag 1, value 0 gives {1,3} and value 1 gives {2,2}.
        while (element < elements - 1) {
            narrowMask |= 1 << element;
            int width = 1;
            while (true) {
                int count = binomial((modules - width) - 1, (elements - element) - 2);
                // When narrowFlag is 0 and no element so far is 1 wide, it removes the
                // combinations in which every remaining element is at least 2 wide, so those are
                // not counted.
                if (narrowFlag == 0 && narrowMask == 0 && (modules - width) - (elements - element - 1) >= elements - element - 1) {
                    count -= binomial((modules - width) - (elements - element), (elements - element) - 2);
                }
                // With two or more elements left after this one, it subtracts the combinations
                // where some remaining element would exceed maxWidth. With exactly one left, that
                // element takes all remaining modules, so only that single case is removed.
                if ((elements - element) - 1 > 1) {
                    int lessCount = 0;
                    for (int j = (modules - width) - ((elements - element) - 2); j > maxWidth; j--) {
                        lessCount += binomial(((modules - width) - j) - 1, (elements - element) - 3);
                    }
                    count -= lessCount * ((elements - 1) - element);
                } else if (modules - width > maxWidth) {
                    count--;
                }
                // If value goes negative, the wanted combination starts with this width, so value
                // is restored and the width is fixed.
                value -= count;
                if (value < 0) {
                    value += count;
                    modules -= width;
                    widthArray[element] = width;
                    element++;
                    break;
                } else {
                    width++;
                    narrowMask &= (1 << element) ^ (-1);
                }
            }
        }
        // The last element takes whatever modules remain.
        widthArray[element] = modules;
        IntList intList = new IntList();
        // Walks backwards and skips zeros only until the first nonzero slot, then reverses, which
        // drops the unused tail of the 100-slot array.
        for (int k = widthArray.length - 1; k >= 0; k--) {
            if (widthArray[k] != 0 || intList.size() != 0) {
                intList.add(Integer.valueOf(widthArray[k]));
            }
        }
        intList.reverse();
        return intList;
    }

    /**
     * Computes C(n, r) by multiplying from n down to max(r, n−r) + 1 and dividing by 1, 2, and so
     * on along the way. Each division is exact because after t factors the product equals C(n, t).
     * For C(5,2): 5/1 = 5, then 20/2 = 10.
     */
    protected static int binomial(int n, int r) {
        int smaller;
        int larger;
        if (n - r > r) {
            smaller = r;
            larger = n - r;
        } else {
            smaller = n - r;
            larger = r;
        }
        int result = 1;
        int divisor = 1;
        for (int i = n; i > larger; i--) {
            result *= i;
            if (divisor <= smaller) {
                result /= divisor;
                divisor++;
            }
        }
        for (int k = divisor; k <= smaller; k++) {
            result /= k;
        }
        return result;
    }
}
