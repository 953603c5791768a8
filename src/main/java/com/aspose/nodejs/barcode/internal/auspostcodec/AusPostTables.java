package com.aspose.nodejs.barcode.internal.auspostcodec;

import com.aspose.nodejs.barcode.internal.reedsolomon.GaloisField;
import com.aspose.nodejs.barcode.internal.reedsolomon.ReedSolomonEncoder;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables of the Royal Mail Mailmark 4-state barcode (22 and 26 characters): the postcode character
 * classes, the sizes of the postcode value blocks, the bar values of the data and check symbols
 * and the Reed-Solomon check numbers over GF(32).
 */
public final class AusPostTables {
    /**
     * The characters of each postcode class: F alphabetic, L limited alphabetic, N numeric, S
     * space.
     */
    public static final class BarPatternTable {
        private static final Map<Character, String> CHARS = new HashMap<Character, String>();

        static {
            CHARS.put(Character.valueOf('F'), "ABCDEFGHIJKLMNOPQRSTUVWXYZ");
            CHARS.put(Character.valueOf('L'), "ABDEFGHJLNPQRSTUWXYZ");
            CHARS.put(Character.valueOf('N'), "0123456789");
            CHARS.put(Character.valueOf('S'), " ");
        }

        private BarPatternTable() {
        }

        public static String charsOf(Character characterClass) {
            return CHARS.get(characterClass);
        }
    }

    /**
     * The class patterns of the 9-character destination postcode plus DPS.
     */
    public static final List<String> validClassPatterns = Collections.unmodifiableList(Arrays.asList(
            "FNFNLLNLS", "FFNNLLNLS", "FFNNNLLNL", "FFNFNLLNL", "FNNLLNLSS", "FNNNLLNLS"));

    // How many postcodes each class pattern holds, by its F, N and L counts.
    public static final BigInteger range1F3N3L = blockSize(1, 3, 3);
    public static final BigInteger range2F3N3L = blockSize(2, 3, 3);
    public static final BigInteger range2F4N3L = blockSize(2, 4, 3);
    public static final BigInteger range3F3N3L = blockSize(3, 3, 3);

    /**
     * The 6-bit bar values of the base-30 data symbols (even parity, neither all bits clear nor
     * all set) and of the base-32 data and check symbols (odd parity), in ascending order.
     */
    public static final List<Integer> barValues30 = barValues(0);
    public static final List<Integer> barValues32 = barValues(1);

    private static final GaloisField FIELD = new GaloisField(0x25, 32, 1);

    private AusPostTables() {
    }

    /** The 7 check numbers of the 19 data numbers of a 26-character barcode. */
    public static int[] computeWideCheck(int[] data) {
        return checkNumbers(data, 7);
    }

    /** The 6 check numbers of the 16 data numbers of a 22-character barcode. */
    public static int[] computeNarrowCheck(int[] data) {
        return checkNumbers(data, 6);
    }

    private static int[] checkNumbers(int[] data, int count) {
        int[] codewords = Arrays.copyOf(data, data.length + count);
        new ReedSolomonEncoder(FIELD).encode(codewords, count);
        return Arrays.copyOfRange(codewords, data.length, codewords.length);
    }

    private static BigInteger blockSize(int alphabetic, int numeric, int limited) {
        return BigInteger.valueOf(26).pow(alphabetic)
                .multiply(BigInteger.TEN.pow(numeric))
                .multiply(BigInteger.valueOf(20).pow(limited));
    }

    private static List<Integer> barValues(int parity) {
        List<Integer> values = new ArrayList<Integer>();
        for (int value = 1; value < 63; value++) {
            if (Integer.bitCount(value) % 2 == parity) {
                values.add(Integer.valueOf(value));
            }
        }
        return Collections.unmodifiableList(values);
    }

    /**
     * The fields of a Mailmark barcode.
     */
    public static class AusPostRecord {
        private int format;
        private int version;
        private int serviceClass;
        private int chainId;
        private int itemId;
        private BigInteger postcode = BigInteger.ZERO;

        public int getFormat() {
            return format;
        }

        public void setFormat(int value) {
            format = value;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int value) {
            version = value;
        }

        public int getServiceClass() {
            return serviceClass;
        }

        public void setServiceClass(int value) {
            serviceClass = value;
        }

        public int getChainId() {
            return chainId;
        }

        public void setChainId(int value) {
            chainId = value;
        }

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int value) {
            itemId = value;
        }

        public BigInteger getPostcode() {
            return postcode;
        }

        public void setPostcode(BigInteger value) {
            postcode = value;
        }
    }
}
