/*
 * Turns a 65-bar four-state string of A, D, F and T into a digit string. The static block fills
 * two tables of 13-bit values; decodeString normalizes bar direction and calls decodeCodewords,
 * which regroups bars into ten 13-bit characters through the shortCodewords layout, maps each to a
 * table index, rebuilds one large integer, optionally checks a frame value and splits the integer
 * into digit groups. Failure gives null, except that a runtime exception inside decodeCodewords
 * makes decodeString return the bar string itself.
 */
package com.aspose.nodejs.barcode.internal.filters;

import java.math.BigInteger;

class LongCodeDecoder {

    /**
     * Holds the 78 (13 choose 2) 13-bit values with exactly two set bits; findTableIndex maps a
     * match here to 1287 plus its position.
     */
    private final static int[] codewordTable = new int[78];
    /**
     * Holds the 1287 (13 choose 5) 13-bit values with exactly five set bits; a match maps to its
     * own position.
     */
    private final static int[] longCodewords = new int[1287];
    private final static BigInteger LIMIT_HIGH = BigInteger.valueOf(101000100000L);
    private final static BigInteger LIMIT_MID = BigInteger.valueOf(1000100000L);
    private final static BigInteger LIMIT_LOW = BigInteger.valueOf(100000L);

    /**
     * Read by decodeCodewords in groups of five: for bar i, entries 5i+1 and 5i+2 give a letter,
     * whose offset from 'A' picks one of ten characters, and a bit number for the descender bit;
     * entries 5i+3 and 5i+4 do the same for the ascender bit.
     */
    private final static String[] shortCodewords = {
            "1", "H", "2", "E", "3", "2", "B", "10", "A", "0",
            "3", "J", "12", "C", "8", "4", "F", "5", "G", "11",
            "5", "I", "9", "D", "1", "6", "A", "1", "F", "12",
            "7", "C", "5", "B", "8", "8", "E", "4", "J", "11",
            "9", "G", "3", "I", "10", "10", "D", "9", "H", "6",
            "11", "F", "11", "B", "4", "12", "I", "5", "C", "12",
            "13", "J", "10", "A", "2", "14", "H", "1", "G", "7",
            "15", "D", "6", "E", "9", "16", "A", "3", "I", "6",
            "17", "G", "4", "C", "7", "18", "B", "1", "J", "9",
            "19", "H", "10", "F", "2", "20", "E", "0", "D", "8",
            "21", "G", "2", "A", "4", "22", "I", "11", "B", "0",
            "23", "J", "8", "D", "12", "24", "C", "6", "H", "7",
            "25", "F", "1", "E", "10", "26", "B", "12", "G", "9",
            "27", "H", "3", "I", "0", "28", "F", "8", "J", "7",
            "29", "E", "6", "C", "10", "30", "D", "4", "A", "5",
            "31", "I", "4", "F", "7", "32", "H", "11", "B", "9",
            "33", "G", "0", "J", "6", "34", "A", "6", "E", "8",
            "35", "C", "1", "D", "2", "36", "F", "9", "I", "12",
            "37", "E", "11", "G", "1", "38", "J", "5", "H", "4",
            "39", "D", "3", "B", "2", "40", "A", "7", "C", "0",
            "41", "B", "3", "E", "1", "42", "G", "10", "D", "5",
            "43", "I", "7", "J", "4", "44", "C", "11", "F", "6",
            "45", "A", "8", "H", "12", "46", "E", "2", "I", "1",
            "47", "F", "10", "D", "0", "48", "J", "3", "A", "9",
            "49", "G", "5", "C", "4", "50", "H", "8", "B", "7",
            "51", "F", "0", "E", "5", "52", "C", "3", "A", "10",
            "53", "G", "12", "J", "2", "54", "D", "11", "B", "6",
            "55", "I", "8", "H", "9", "56", "F", "4", "A", "11",
            "57", "B", "5", "C", "2", "58", "J", "1", "E", "12",
            "59", "I", "3", "G", "6", "60", "H", "0", "D", "7",
            "61", "E", "7", "H", "5", "62", "A", "12", "B", "11",
            "63", "C", "9", "J", "0", "64", "G", "8", "F", "3",
            "65", "D", "10", "I", "2"
    };

    static {
        // The JVM runs this initializer before any static method of the class, so both tables are
        // full before decodeCodewords reads them; the boolean result of fillCodewords is ignored.
        fillCodewords(longCodewords, 5, longCodewords.length);
        fillCodewords(codewordTable, 2, codewordTable.length);
    }

    /**
     * Walks every 13-bit value in ascending order and keeps those with exactly bits set bits; a
     * value and its reversal are stored as a pair from the front, a value equal to its reversal
     * from the back. For bits = 2, i = 3 reverses to 6144, so 3 and 6144 sit side by side; true
     * means front and back met exactly.
     */
    private static boolean fillCodewords(int[] codewords, int bits, int size) {
        int a = 0;
        int b = size - 1;

        int i = 0;
        while (i < 0x2000) {
            int bcount = 0;
            for (int j = 0; j < 13; ++j) {
                if ((i & (1 << j)) != 0) {
                    ++bcount;
                }
            }

            if (bcount == bits) {
                // reverse16 reverses 16 bits, so shifting right by 3 leaves the reversal of the
                // low 13 bits; skipping rev below i keeps each pair from being stored twice.
                int rev = reverse16(i) >> 3;
                boolean mirror = (i == rev) ? true : false;
                if (rev >= i) {
                    if (mirror) {
                        codewords[b--] = i;
                    } else {
                        codewords[a++] = i;
                        codewords[a++] = rev;
                    }
                }
            }
            ++i;
        }

        return a == b + 1;
    }

    private static int reverse16(int v) {
        int r = 0;
        int i = 0;
        while (i < 16) {
            r = (r << 1) | (v & 1);
            v >>= 1;
            ++i;
        }
        return r;
    }


    public static String decodeString(String barcodeValue, boolean isReversed, com.aspose.barcode.barcoderecognition.ChecksumValidation checksumValidation, String[] extraInfo) {
        extraInfo[0] = "";
        String barcodeStr;

        if (barcodeValue.length() != 65)
            return null;

        barcodeStr = barcodeValue;
        // Bars are put in reverse order with A and D exchanged and F and T kept, so a string read
        // from the other end reaches decodeCodewords in the order its tables assume.
        if (isReversed) {
            com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder tmp = new com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder(barcodeStr.length());

            for (int p = barcodeStr.length() - 1; p >= 0; p--) {
                if (barcodeStr.charAt(p) == 'D') {
                    tmp.append('A');
                } else if (barcodeStr.charAt(p) == 'A') {
                    tmp.append('D');
                } else {
                    tmp.append(barcodeStr.charAt(p));
                }
            }

            barcodeStr = tmp.toString();
        }

        // codeword starts as the bar string, so a runtime exception from decodeCodewords still
        // yields that string; a null from decodeCodewords is returned as is.
        String codeword = barcodeStr;
        try {
            codeword = decodeCodewords(barcodeStr, checksumValidation, extraInfo);
        } catch (RuntimeException e) {
            // on failure the bar string is returned unchanged
        }

        return codeword;
    }

    public static boolean isValidLength(String value) {
        if (value == null || (value.length() != 20 && value.length() != 25 && value.length() != 29 && value.length() != 31))
            return false;
        return true;
    }


    /**
     * Prepends c until length is reached, e.g. padLeft("42", '0', 5) gives "00042"; a string
     * already that long or longer comes back unchanged.
     */
    public static String padLeft(String s, char c, int length) {
        if (length <= s.length())
            return s;

        StringBuilder builder = new StringBuilder();
        int count = length - s.length();
        for (int i = 0; i < count; i++) {
            builder.append(c);
        }
        builder.append(s);
        return builder.toString();
    }

    private static String decodeCodewords(String barcodeStr, com.aspose.barcode.barcoderecognition.ChecksumValidation checksumValidation, String[] extraInfo) {
        extraInfo[0] = "";
        int[] isAscender = new int[65];
        int[] isDescender = new int[65];

        // A sets only the ascender bit, D only the descender bit, F both and T neither; any other
        // character ends decoding with null.
        for (int i = 0; i < 65; ++i) {
            switch (barcodeStr.charAt(i)) {
                case 'A':
                    isAscender[i] = 1;
                    isDescender[i] = 0;
                    break;
                case 'D':
                    isAscender[i] = 0;
                    isDescender[i] = 1;
                    break;
                case 'F':
                    isAscender[i] = 1;
                    isDescender[i] = 1;
                    break;
                case 'T':
                    isAscender[i] = 0;
                    isDescender[i] = 0;
                    break;
                default:
                    return null;
            }
        }

        String[][] codewordList = new String[65][];
        for (int i = 0; i < codewordList.length; i++) {
            String[] temp = new String[4];
            temp[0] = shortCodewords[5 * i + 1];
            temp[1] = shortCodewords[5 * i + 2];
            temp[2] = shortCodewords[5 * i + 3];
            temp[3] = shortCodewords[5 * i + 4];
            codewordList[i] = temp;
        }

        int[][] idx = new int[10][];
        for (int i = 0; i < 10; i++) {
            idx[i] = new int[13];
        }

        // Fill index table
        for (int i = 0; i < codewordList.length; i++) {
            // idx[c][b] records which bar supplies bit b of character c: -(i+1) for bar i's
            // descender, i+1 for its ascender, so the sign picks the bit array and zero never
            // names a bar.
            String[] tmp = codewordList[i];
            int p1 = tmp[0].charAt(0) - 65;
            int p2 = com.aspose.nodejs.barcode.internal.math.IntFormatter.parse(tmp[1]);
            idx[p1][p2] = -(i + 1);

            p1 = tmp[2].charAt(0) - 65;
            p2 = com.aspose.nodejs.barcode.internal.math.IntFormatter.parse(tmp[3]);
            idx[p1][p2] = (i + 1);
        }

        String[] t1 = new String[10];
        String[] t2 = new String[10];
        int[] firstStrInt = new int[10];
        int[] secondStrInt = new int[10];
        int[] firstStrIdx = new int[10];
        int[] secondStrIdx = new int[10];

        // Each character's bits are prepended in j order, so the bit for j = 12 ends up leftmost;
        // t2 holds the complement of every bit, and both strings are parsed base 2 and looked up.
        for (int s = 0; s < 10; ++s) {
            int[] source = idx[s];

            for (int j = 0; j < source.length; ++j) {
                if (source[j] > 0) {
                    t1[s] = com.aspose.nodejs.barcode.internal.math.StringUtil.concatAll(new String[]{com.aspose.nodejs.barcode.internal.math.IntFormatter.format(isAscender[source[j] - 1]), t1[s]});
                    t2[s] = com.aspose.nodejs.barcode.internal.math.StringUtil.concatAll(new String[]{com.aspose.nodejs.barcode.internal.math.IntFormatter.format((~isAscender[source[j] - 1] & 1)), t2[s]});
                } else {
                    t1[s] = com.aspose.nodejs.barcode.internal.math.StringUtil.concatAll(new String[]{com.aspose.nodejs.barcode.internal.math.IntFormatter.format(isDescender[-source[j] - 1]), t1[s]});
                    t2[s] = com.aspose.nodejs.barcode.internal.math.StringUtil.concatAll(new String[]{com.aspose.nodejs.barcode.internal.math.IntFormatter.format((~isDescender[-source[j] - 1] & 1)), t2[s]});
                }
            }

            firstStrInt[s] = com.aspose.nodejs.barcode.internal.math.ObjectConverter.toInt32(t1[s], 2);
            secondStrInt[s] = com.aspose.nodejs.barcode.internal.math.ObjectConverter.toInt32(t2[s], 2);

            firstStrIdx[s] = findTableIndex(firstStrInt[s]);
            secondStrIdx[s] = findTableIndex(secondStrInt[s]);
        }

        int d = 0;
        int[] r = new int[10];
        for (int i = 0; i < firstStrIdx.length; ++i) {
            int idx1 = firstStrIdx[i];
            int idx2 = secondStrIdx[i];

            // Exactly one of the value and its complement must be in a table; if neither or both
            // are, decoding fails. d gets bit i set when character i matched only in complemented
            // form.
            if (idx1 == -1 && idx2 == -1) return null;
            if (idx1 > -1 && idx2 > -1) return null;

            if (idx1 > -1) {
                r[i] = idx1;
                d += 0 << i;
            } else {
                r[i] = idx2;
                d += 1 << i;
            }
        }

        // A first index of 659 or more is reduced by 659 and flagged in bit 10 of d; e.g. 700
        // becomes 41 and adds 1024.
        if (r[0] >= 659) {
            d += 1024;
            r[0] -= 659;
        }

        extraInfo[0] = com.aspose.nodejs.barcode.internal.math.IntFormatter.format(d);

        if (r[9] % 2 == 0) {
            r[9] = r[9] / 2;
        }

        // Builds value = ((r0*1365 + r1)*1365 + ... + r7)*1365 + r8, then value*636 + r9, in
        // BigInteger so no intermediate product overflows.
        BigInteger value = BigInteger.ZERO;
        for (int i = 0; i < 8; ++i) {
            value = value.add(BigInteger.valueOf(r[i]));
            value = value.multiply(BigInteger.valueOf(1365));
        }

        value = value.add(BigInteger.valueOf(r[8]));
        value = value.multiply(BigInteger.valueOf(636)).add(BigInteger.valueOf(r[9]));

        if (checksumValidation != com.aspose.barcode.barcoderecognition.ChecksumValidation.OFF) {

            // toByteArray is big-endian; reversing, copying into a zeroed 13-slot array and
            // reversing again right-aligns the bytes, so an 11-byte value fills slots 2 to 12 and
            // leaves slots 0 and 1 zero.
            byte[] ar = value.toByteArray();
            com.aspose.nodejs.barcode.internal.math.SystemArray.reverse(com.aspose.nodejs.barcode.internal.math.SystemArray.wrap(ar));
            int[] intArray = new int[13];
            for (int i = 0; i < ar.length; i++) {
                intArray[i] = (ar[i] & 0xFF);
            }
            com.aspose.nodejs.barcode.internal.math.SystemArray.reverse(com.aspose.nodejs.barcode.internal.math.SystemArray.wrap(intArray));
            int decodedFrame = com.aspose.nodejs.barcode.internal.symbology.IntelligentMailEncoder.computeFrameChecksum(intArray);

            // The frame value computed from the rebuilt integer must equal the d gathered from the
            // characters, otherwise null.
            if (decodedFrame != d)
                return null;
        }

        String valueStr = value.toString(10);

        // Left-padding to 18 digits keeps the last-18 split valid for small values, leaving
        // geoCode empty and read as zero.
        if (valueStr.length() < 18) {
            valueStr = padLeft(valueStr, '0', 18);
        }

        String postalCode = com.aspose.nodejs.barcode.internal.math.StringUtil.substring(valueStr, valueStr.length() - 18, 18);

        String geoCode = com.aspose.nodejs.barcode.internal.math.StringUtil.substring(valueStr, 0, valueStr.length() - 18);
        BigInteger geoCodeValue = geoCode.isEmpty() ? BigInteger.ZERO : new BigInteger(geoCode);

        // The leading part is peeled into one base-5 digit, then one base-10 digit, each
        // prepended; e.g. 123 gives 3, then 24 gives 4, leaving 2 and putting "43" before the 18
        // digits.
        geoCode = geoCodeValue.mod(new BigInteger(Integer.valueOf(5).toString())) + postalCode;
        geoCodeValue = geoCodeValue.divide(new BigInteger(Integer.valueOf(5).toString()));

        geoCode = geoCodeValue.mod(new BigInteger(Integer.valueOf(10).toString())) + geoCode;
        geoCodeValue = geoCodeValue.divide(new BigInteger(Integer.valueOf(10).toString()));
        String routingCode = "";
        // The remainder picks the routing length: above LIMIT_HIGH is rejected, above LIMIT_MID
        // gives 11 digits after subtracting 1000100001, above LIMIT_LOW 9 digits after subtracting
        // 100001, above zero 5 digits after subtracting 1, and zero leaves it empty; e.g. 2 gives
        // "00001", 100123 gives "000000122".
        if (geoCodeValue.compareTo(LIMIT_HIGH) > 0) {
            return null;
        } else if (geoCodeValue.compareTo(LIMIT_MID) > 0) {
            routingCode = geoCodeValue.subtract(new BigInteger(Integer.valueOf(1000100001).toString())).toString();
            while (routingCode.length() < 11)
                routingCode = com.aspose.nodejs.barcode.internal.math.StringUtil.concatAll(new String[]{"0", routingCode});
        } else if (geoCodeValue.compareTo(LIMIT_LOW) > 0) {
            routingCode = geoCodeValue.subtract(new BigInteger(Integer.valueOf(100001).toString())).toString();
            while (routingCode.length() < 9)
                routingCode = com.aspose.nodejs.barcode.internal.math.StringUtil.concatAll(new String[]{"0", routingCode});
        } else if (geoCodeValue.compareTo(BigInteger.ZERO) > 0) {
            routingCode = geoCodeValue.subtract(new BigInteger(Integer.valueOf(1).toString())).toString();
            while (routingCode.length() < 5)
                routingCode = com.aspose.nodejs.barcode.internal.math.StringUtil.concatAll(new String[]{"0", routingCode});
        }

        return com.aspose.nodejs.barcode.internal.math.StringUtil.concatAll(new String[]{geoCode, routingCode});
    }

    /**
     * The two-bit table is searched first; no value can be in both tables since their bit counts
     * differ, and -1 means no match.
     */
    private static int findTableIndex(int value) {
        int index = -1;

        for (int i = 0; i < codewordTable.length; ++i)
            if (value == codewordTable[i])
                return 1287 + i;

        for (int i = 0; i < longCodewords.length; ++i)
            if (value == longCodewords[i])
                return i;

        return index;
    }
}
