/*
 * Maps five-symbol H/L patterns to digits and computes mod-10 check digits. Two static tables are
 * filled once; decodeDigits reads digits only through rightCodes, while checksumDigit and
 * isValidChecksum work on digit strings.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;

public class UpcEanDecoder {

    public static ActiveSet<String, Character> leftCodes;
    public static ActiveSet<String, Character> rightCodes;

    static {
        leftCodes = new ActiveSet<String, Character>();
        rightCodes = new ActiveSet<String, Character>();

        leftCodes.put("LLHHH", '0');
        leftCodes.put("HHHLL", '1');
        leftCodes.put("HHLHL", '2');
        leftCodes.put("HHLLH", '3');
        leftCodes.put("HLHHL", '4');
        leftCodes.put("HLHLH", '5');
        leftCodes.put("HLLHH", '6');
        leftCodes.put("LHHHL", '7');
        leftCodes.put("LHHLH", '8');
        leftCodes.put("LHLHH", '9');

        rightCodes.put("HHLLL", '0');
        rightCodes.put("LLLHH", '1');
        rightCodes.put("LLHLH", '2');
        rightCodes.put("LLHHL", '3');
        rightCodes.put("LHLLH", '4');
        rightCodes.put("LHLHL", '5');
        rightCodes.put("LHHLL", '6');
        rightCodes.put("HLLLH", '7');
        rightCodes.put("HLLHL", '8');
        rightCodes.put("HLHLL", '9');
    }

    public static String decodeDigits(String input, boolean isReversed) {
        String barcodeValue = input;
        // Reversing only flips symbol order; H and L are not exchanged.
        if (isReversed) {
            com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder reverseCode = new com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder();
            for (int p = barcodeValue.length() - 1; p >= 0; p--) {
                reverseCode.append(barcodeValue.charAt(p));
            }
            barcodeValue = reverseCode.toString();
        }
        // A string not starting with H is rejected; each pass of the while loop treats one more
        // leading H as a start marker and retries from the next position.
        if (barcodeValue.charAt(0) != 'H') return null;
        com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder extractedCode;
        String subCode;
        int offset = 0;
        while (barcodeValue.charAt(offset) == 'H') {
            offset++;
            extractedCode = new com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder();
            int i;
            int pos = 0;
            // Reads whole five-symbol groups through rightCodes and stops at the first unknown
            // group or when fewer than five symbols remain.
            for (i = offset; i <= barcodeValue.length() - 5; i += 5) {
                subCode = com.aspose.nodejs.barcode.internal.math.StringUtil.substring(barcodeValue.toString(), i, 5);
                if (rightCodes.containsKey(subCode)) {
                    extractedCode.append(rightCodes.get(subCode));
                } else break;
            }
            // Succeeds only when reading stopped within the last five symbols on an H. E.g. "H" +
            // "HHLLL" + "LLLHH" + "H": groups at 1 and 6 give "01", i reaches 11, which holds the
            // final H, so "01" is returned.
            if (i >= barcodeValue.length() - 5 && i < barcodeValue.length() && barcodeValue.charAt(i) == 'H') {
                return extractedCode.toString();
            }
        }
        return null;
    }

    public static int checksumDigit(String input) {
        int s = 0;
        for (int i = 0; i < input.length(); ++i) {
            s += input.charAt(i) - '0';
        }
        // Returns what brings the digit sum to a multiple of 10: "123" sums to 6 and gives 4; a
        // sum of 10 gives 0 rather than 10.
        return (10 - s % 10) % 10;
    }


    public static boolean isValidChecksum(String input) {
        if (input == null || "".equals(com.aspose.nodejs.barcode.internal.math.StringUtil.trim(input))) return false;
        if (input.length() < 5) return false;
        String barcodeValue = input;
        String checkDigit = null;
        if (barcodeValue.length() > 1)
            barcodeValue = com.aspose.nodejs.barcode.internal.math.StringUtil.substring(barcodeValue, 0, input.length() - 1);
        if (input.length() > 1)
            checkDigit = com.aspose.nodejs.barcode.internal.math.CharUtils.charToString(input.charAt(input.length() - 1));
        // The last character is the check digit and the rest feed checksumDigit; "12340" passes
        // since 1+2+3+4 = 10 needs 0.
        int expectedDigit = checksumDigit(barcodeValue);
        return checkDigit != null && checkDigit.length() == 1 && (checkDigit.charAt(0) - '0' == expectedDigit);
    }
}
