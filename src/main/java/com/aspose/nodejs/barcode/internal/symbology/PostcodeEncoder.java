/*
 * Turns a 22- or 26-character code text into a four-state bar string. The length picks the
 * variant, which is kept in a field that `parseFields` and `packFields` read, so `encode` must set
 * it first. Fields are parsed into a record and packed into one mixed-radix `BigInteger`, then
 * split into base-30 and base-32 symbols. Check symbols come from `AusPostTables`, and all symbols
 * are mapped to bar values and reordered. Each bar value finally becomes three states, and each
 * state is written as two characters.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.auspostcodec.AusPostTables;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;

import java.math.BigInteger;

public class PostcodeEncoder extends BaseSymbology {
    /**
     * 0 for the 22-character layout, 1 for the 26-character layout; it selects field widths, the
     * chain-id radix, the symbol count, the check routine and the interleave order.
     */
    private int variant;

    public PostcodeEncoder(BarcodeSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String src) {
        // Any other length throws before any parsing is done.
        if (src.length() == 22) {
            variant = 0;
        } else if (src.length() == 26) {
            variant = 1;
        } else {
            throw new BarCodeException("Incorrect codetext!");
        }
        BigInteger dataPacked = packFields(parseFields(src));
        int[] charsNum;
        if (variant == 1) {
            charsNum = toWideDigits(dataPacked);
        } else {
            charsNum = toNarrowDigits(dataPacked);
        }
        int[] charsCheck;
        if (variant == 1) {
            charsCheck = AusPostTables.computeWideCheck(charsNum);
        } else {
            charsCheck = AusPostTables.computeNarrowCheck(charsNum);
        }
        int[] barChars;
        if (variant == 1) {
            barChars = interleaveWide(charsNum, charsCheck);
        } else {
            barChars = interleaveNarrow(charsNum, charsCheck);
        }
        String code = toStateString(barChars);
        MutableStringBuilder sb = new MutableStringBuilder();
        // Each state becomes two characters: A, D and T are kept, F is written as '1', and every
        // state is followed by '0'; e.g. states "FA" give "10A0".
        for (int i = 0; i < code.length(); ++i) {
            char c = code.charAt(i);
            if (c == 'A') {
                sb.append('A');
            } else if (c == 'D') {
                sb.append('D');
            } else if (c == 'T') {
                sb.append('T');
            } else if (c == 'F') {
                sb.append('1');
            }
            sb.append('0');
        }
        // Set only after every step that can throw has passed.
        setCodeText(src);
        return sb.toString();
    }

    private AusPostTables.AusPostRecord parseFields(String src) {
        AusPostTables.AusPostRecord aprec = new AusPostTables.AusPostRecord();
        // Indexes 0, 1 and 2 hold format, version and service class, one character each; the
        // version is stored one lower, so '1' gives 0.
        aprec.setFormat(IntFormatter.parse(StringUtil.substring(src, 0, 1)));
        aprec.setVersion(IntFormatter.parse(StringUtil.substring(src, 1, 1)) - 1);
        aprec.setServiceClass(IntFormatter.parse(StringUtil.substring(src, 2, 1), 515));
        aprec.setChainId(0);
        aprec.setItemId(0);
        aprec.setPostcode(BigInteger.ZERO);
        // Narrow layout: 2-digit chain id at 3, 8-digit item id at 5, and a 9-character postcode
        // at 13, which ends exactly at 22.
        if (variant == 0) {
            aprec.setChainId(IntFormatter.parse(StringUtil.substring(src, 3, 2)));
            aprec.setItemId(IntFormatter.parse(StringUtil.substring(src, 5, 8)));
            aprec.setPostcode(encodePostcode(StringUtil.substring(src, 13, 9)));
        }
        // Wide layout: 6-digit chain id at 3, 8-digit item id at 9, and a 9-character postcode at
        // 17, which ends exactly at 26.
        if (variant == 1) {
            aprec.setChainId(IntFormatter.parse(StringUtil.substring(src, 3, 6)));
            aprec.setItemId(IntFormatter.parse(StringUtil.substring(src, 9, 8)));
            aprec.setPostcode(encodePostcode(StringUtil.substring(src, 17, 9)));
        }
        return aprec;
    }

    /**
     * Packs the fields as a mixed-radix number, most significant first: postcode, item id (radix
     * 10^8), chain id (radix 100 or 10^6), service class (15), format (5), version (4).
     */
    private BigInteger packFields(AusPostTables.AusPostRecord aprec) {
        BigInteger fndString = BigInteger.ZERO;
        fndString = fndString.add(aprec.getPostcode());
        fndString = fndString.multiply(BigInteger.valueOf(100000000));
        fndString = fndString.add(BigInteger.valueOf(aprec.getItemId()));
        // Example, narrow: postcode 0, item 1, chain 2, service class 3, format 1, version 0 give
        // ((((1*100+2)*15+3)*5+1)*4+0) = 30664.
        fndString = fndString.multiply(BigInteger.valueOf(variant == 0 ? 100 : 1000000));
        fndString = fndString.add(BigInteger.valueOf(aprec.getChainId()));
        fndString = fndString.multiply(BigInteger.valueOf(15));
        fndString = fndString.add(BigInteger.valueOf(aprec.getServiceClass()));
        fndString = fndString.multiply(BigInteger.valueOf(5));
        fndString = fndString.add(BigInteger.valueOf(aprec.getFormat()));
        fndString = fndString.multiply(BigInteger.valueOf(4));
        fndString = fndString.add(BigInteger.valueOf(aprec.getVersion()));
        // Rejects a negative result and anything above the fixed upper bound.
        if (fndString.compareTo(BigInteger.ZERO) < 0 || fndString.compareTo(new BigInteger("6233760000029999999999999999")) > 0) {
            throw new BarCodeException("Incorrect codetext!");
        }
        return fndString;
    }

    /**
     * Maps a 9-character postcode field to a number by classing each character and then locating
     * it inside the value range of its class pattern.
     */
    private BigInteger encodePostcode(String str) {
        BigInteger partPos = BigInteger.ZERO;
        // This exact text maps to 0, below every pattern range, since those start at 1.
        if ("XY11     ".equals(str)) {
            return BigInteger.ZERO;
        }
        String charsClass = "";
        for (int i = 0; i < str.length(); ++i) {
            char dt = str.charAt(i); // data
            String clm = "F"; // default char class name
            // The L set is only tried after index 3, and the N test comes after it, so a character
            // found in both sets is classed N.
            if (StringUtil.indexOfChar(AusPostTables.BarPatternTable.charsOf(Character.valueOf('L')), dt) != -1 && i > 3) {
                clm = "L"; // only after the first four characters; index 3 is handled below
            }
            if (StringUtil.indexOfChar(AusPostTables.BarPatternTable.charsOf(Character.valueOf('N')), dt) != -1) {
                clm = "N";
            }
            if (dt == ' ') {
                clm = "S"; // space
            }
            charsClass = StringUtil.concat(charsClass, clm);
        }
        // A letter at index 3 is classed L only when the F reading gives no accepted pattern.
        if (!AusPostTables.validClassPatterns.contains(charsClass) && charsClass.charAt(3) == 'F'
                && StringUtil.indexOfChar(AusPostTables.BarPatternTable.charsOf(Character.valueOf('L')), str.charAt(3)) != -1) {
            charsClass = charsClass.substring(0, 3) + "L" + charsClass.substring(4);
        }
        if (!AusPostTables.validClassPatterns.contains(charsClass)) {
            throw new BarCodeException("Wrong format of 'Destination Post Code plus DPS'.");
        }
        // each class pattern occupies its own range of values, laid out one after another
        partPos = partPos.add(BigInteger.ONE);
        if ("FNFNLLNLS".equals(charsClass)) {
            return partPos.add(sumPostcodeDigits(str, charsClass));
        }
        partPos = partPos.add(AusPostTables.range2F3N3L);
        if ("FFNNLLNLS".equals(charsClass)) {
            return partPos.add(sumPostcodeDigits(str, charsClass));
        }
        partPos = partPos.add(AusPostTables.range2F3N3L);
        if ("FFNNNLLNL".equals(charsClass)) {
            return partPos.add(sumPostcodeDigits(str, charsClass));
        }
        partPos = partPos.add(AusPostTables.range2F4N3L);
        if ("FFNFNLLNL".equals(charsClass)) {
            return partPos.add(sumPostcodeDigits(str, charsClass));
        }
        partPos = partPos.add(AusPostTables.range3F3N3L);
        if ("FNNLLNLSS".equals(charsClass)) {
            return partPos.add(sumPostcodeDigits(str, charsClass));
        }
        partPos = partPos.add(AusPostTables.range1F3N3L);
        if ("FNNNLLNLS".equals(charsClass)) {
            return partPos.add(sumPostcodeDigits(str, charsClass));
        }
        throw new BarCodeException("Wrong format of 'Destination Post Code plus DPS'.");
    }

    /**
     * Reads the characters as a mixed-radix number: each position's radix is the size of its
     * class's character set, and its digit is the character's index in that set. E.g. classes "NL"
     * with set sizes n and l give index0*l + index1.
     */
    private BigInteger sumPostcodeDigits(String s, String charsClass) {
        BigInteger sm = BigInteger.ZERO;
        for (int i = 0; i < s.length(); ++i) {
            // Stops at the first space, so trailing spaces add nothing.
            if (charsClass.charAt(i) == 'S') {
                break;
            }
            sm = sm.multiply(BigInteger.valueOf(AusPostTables.BarPatternTable.charsOf(Character.valueOf(charsClass.charAt(i))).length()));
            sm = sm.add(BigInteger.valueOf(StringUtil.indexOfChar(AusPostTables.BarPatternTable.charsOf(Character.valueOf(charsClass.charAt(i))), s.charAt(i))));
        }
        return sm;
    }

    /**
     * Splits the packed value from the low end into 19 symbols: r[18]..r[11] base 32, r[10]..r[1]
     * base 30, and r[0] the remaining quotient. `fnd` and `tfm` take turns holding the running
     * quotient.
     */
    private int[] toWideDigits(BigInteger data) {
        int[] r = new int[19];
        BigInteger fnd = data;
        BigInteger tfm;
        r[18] = fnd.mod(BigInteger.valueOf(32)).intValue();
        tfm = fnd.divide(BigInteger.valueOf(32));
        r[17] = tfm.mod(BigInteger.valueOf(32)).intValue();
        fnd = tfm.divide(BigInteger.valueOf(32));
        r[16] = fnd.mod(BigInteger.valueOf(32)).intValue();
        tfm = fnd.divide(BigInteger.valueOf(32));
        r[15] = tfm.mod(BigInteger.valueOf(32)).intValue();
        fnd = tfm.divide(BigInteger.valueOf(32));
        r[14] = fnd.mod(BigInteger.valueOf(32)).intValue();
        tfm = fnd.divide(BigInteger.valueOf(32));
        r[13] = tfm.mod(BigInteger.valueOf(32)).intValue();
        fnd = tfm.divide(BigInteger.valueOf(32));
        r[12] = fnd.mod(BigInteger.valueOf(32)).intValue();
        tfm = fnd.divide(BigInteger.valueOf(32));
        r[11] = tfm.mod(BigInteger.valueOf(32)).intValue();
        fnd = tfm.divide(BigInteger.valueOf(32));
        r[10] = fnd.mod(BigInteger.valueOf(30)).intValue();
        tfm = fnd.divide(BigInteger.valueOf(30));
        r[9] = tfm.mod(BigInteger.valueOf(30)).intValue();
        fnd = tfm.divide(BigInteger.valueOf(30));
        r[8] = fnd.mod(BigInteger.valueOf(30)).intValue();
        tfm = fnd.divide(BigInteger.valueOf(30));
        r[7] = tfm.mod(BigInteger.valueOf(30)).intValue();
        fnd = tfm.divide(BigInteger.valueOf(30));
        r[6] = fnd.mod(BigInteger.valueOf(30)).intValue();
        tfm = fnd.divide(BigInteger.valueOf(30));
        r[5] = tfm.mod(BigInteger.valueOf(30)).intValue();
        fnd = tfm.divide(BigInteger.valueOf(30));
        r[4] = fnd.mod(BigInteger.valueOf(30)).intValue();
        tfm = fnd.divide(BigInteger.valueOf(30));
        r[3] = tfm.mod(BigInteger.valueOf(30)).intValue();
        fnd = tfm.divide(BigInteger.valueOf(30));
        r[2] = fnd.mod(BigInteger.valueOf(30)).intValue();
        tfm = fnd.divide(BigInteger.valueOf(30));
        r[1] = tfm.mod(BigInteger.valueOf(30)).intValue();
        r[0] = TypeUtil.castTo(tfm.divide(BigInteger.valueOf(30)).longValue(), 10);
        return r;
    }

    /**
     * Same split for the narrow layout into 16 symbols: r[15]..r[9] base 32, r[8]..r[1] base 30,
     * and r[0] the remaining quotient.
     */
    private int[] toNarrowDigits(BigInteger data) {
        int[] r = new int[16];
        BigInteger fnd = data;
        BigInteger tfm;
        r[15] = fnd.mod(BigInteger.valueOf(32)).intValue();
        tfm = fnd.divide(BigInteger.valueOf(32));
        r[14] = tfm.mod(BigInteger.valueOf(32)).intValue();
        fnd = tfm.divide(BigInteger.valueOf(32));
        r[13] = fnd.mod(BigInteger.valueOf(32)).intValue();
        tfm = fnd.divide(BigInteger.valueOf(32));
        r[12] = tfm.mod(BigInteger.valueOf(32)).intValue();
        fnd = tfm.divide(BigInteger.valueOf(32));
        r[11] = fnd.mod(BigInteger.valueOf(32)).intValue();
        tfm = fnd.divide(BigInteger.valueOf(32));
        r[10] = tfm.mod(BigInteger.valueOf(32)).intValue();
        fnd = tfm.divide(BigInteger.valueOf(32));
        r[9] = fnd.mod(BigInteger.valueOf(32)).intValue();
        tfm = fnd.divide(BigInteger.valueOf(32));
        r[8] = tfm.mod(BigInteger.valueOf(30)).intValue();
        fnd = tfm.divide(BigInteger.valueOf(30));
        r[7] = fnd.mod(BigInteger.valueOf(30)).intValue();
        tfm = fnd.divide(BigInteger.valueOf(30));
        r[6] = tfm.mod(BigInteger.valueOf(30)).intValue();
        fnd = tfm.divide(BigInteger.valueOf(30));
        r[5] = fnd.mod(BigInteger.valueOf(30)).intValue();
        tfm = fnd.divide(BigInteger.valueOf(30));
        r[4] = tfm.mod(BigInteger.valueOf(30)).intValue();
        fnd = tfm.divide(BigInteger.valueOf(30));
        r[3] = fnd.mod(BigInteger.valueOf(30)).intValue();
        tfm = fnd.divide(BigInteger.valueOf(30));
        r[2] = tfm.mod(BigInteger.valueOf(30)).intValue();
        fnd = tfm.divide(BigInteger.valueOf(30));
        r[1] = fnd.mod(BigInteger.valueOf(30)).intValue();
        r[0] = TypeUtil.castTo(fnd.divide(BigInteger.valueOf(30)).longValue(), 10);
        return r;
    }

    /**
     * The first 11 symbols are the base-30 ones, mapped with `barValues30`; the data symbols after
     * them and all check symbols use `barValues32`. Slots 19 to 25 are read from the check values.
     */
    private int[] interleaveWide(int[] ldata, int[] rdata) {
        int[] r = new int[ldata.length + rdata.length];
        for (int i = 0; i < 11; ++i) {
            r[i] = AusPostTables.barValues30.get(ldata[i]).intValue();
        }
        for (int i = 11; i < ldata.length; ++i) {
            r[i] = AusPostTables.barValues32.get(ldata[i]).intValue();
        }
        for (int i = 0; i < rdata.length; ++i) {
            r[i + ldata.length] = AusPostTables.barValues32.get(rdata[i]).intValue();
        }
        // Fixed order for the 26 output values; each index 0 to 25 appears once.
        return new int[]{
                r[11], r[12], r[0], r[13], r[14], r[1], r[15], r[2], r[3], r[16], r[17], r[18], r[19],
                r[4], r[5], r[6], r[7], r[20], r[21], r[22], r[23], r[8], r[9], r[10], r[24], r[25]
        };
    }

    /**
     * Narrow counterpart: the 9 base-30 symbols use `barValues30`, and the check values fill slots
     * 16 to 21.
     */
    private int[] interleaveNarrow(int[] ldata, int[] rdata) {
        int[] r = new int[ldata.length + rdata.length];
        for (int i = 0; i < 9; ++i) {
            r[i] = AusPostTables.barValues30.get(ldata[i]).intValue();
        }
        for (int i = 9; i < ldata.length; ++i) {
            r[i] = AusPostTables.barValues32.get(ldata[i]).intValue();
        }
        for (int i = 0; i < rdata.length; ++i) {
            r[i + ldata.length] = AusPostTables.barValues32.get(rdata[i]).intValue();
        }
        // Fixed order for the 22 output values; each index 0 to 21 appears once.
        return new int[]{
                r[9], r[10], r[11], r[0], r[12], r[1], r[13], r[2], r[14], r[15], r[16], r[3], r[17],
                r[4], r[5], r[18], r[6], r[7], r[19], r[8], r[20], r[21]
        };
    }

    /**
     * Each value yields three states. For bit positions 2 down to 0 it pairs a bit of the high
     * part (value >> 3) with a bit of the low three bits. The pair gives F when both are set, D
     * when only the second is set, A when only the first is set, and T when neither is. On odd
     * indexes the two parts swap roles. Example: 43 (101 011) at an even index gives "ADF", and at
     * an odd index gives "DAF".
     */
    private String toStateString(int[] intData) {
        MutableStringBuilder outStr = new MutableStringBuilder(); // State string
        for (int i = 0; i < intData.length; ++i) {
            byte fpart = (byte) (intData[i] >> 3);
            byte spart = (byte) (intData[i] & 0x07);
            boolean bitf, bits;
            for (int pos = 2; pos >= 0; --pos) {
                if (i % 2 != 0) {
                    bitf = bitSet(spart, pos);
                    bits = bitSet(fpart, pos);
                } else {
                    bitf = bitSet(fpart, pos);
                    bits = bitSet(spart, pos);
                }
                if (bitf && bits) {
                    outStr.append("F");
                } else if (!bitf && bits) {
                    outStr.append("D");
                } else if (bitf && !bits) {
                    outStr.append("A");
                } else if (!bitf && !bits) {
                    outStr.append("T");
                }
            }
        }
        return outStr.toString();
    }

    private boolean bitSet(byte b, int pos) {
        // Tests bit `pos` of the byte. Callers only pass 0 to 2, so bits of the high part above
        // bit 2 are never read.
        return (b & 0xFF & (1 << pos)) != 0;
    }
}
