/*
 * Computes a Code 39 modulo 43 check character for text that may contain lowercase letters. Each
 * lowercase letter is first rewritten as '+' followed by its uppercase form, then per-character
 * values are summed and the remainder is mapped back to a character.
 */
package com.aspose.nodejs.barcode.internal.checksum;

public class Code39FullChecksum implements Checksum {

    private final String text;

    public Code39FullChecksum(String text) {
        this.text = text;
    }

    @Override
    public String calculate() {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        return computeCode39FullChecksum(text);
    }

    private String computeCode39FullChecksum(String text) {
        String str = text;
        // Lowercase letters are encoded as '+' followed by the uppercase letter.
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            if (Character.isLowerCase(ch)) {
                // replace rewrites every occurrence of that letter at once. The loop then
                // continues over the lengthened string, and since the inserted '+' and uppercase
                // letter are not lowercase, no letter is rewritten twice.
                str = str.replace(new String(new char[]{ch}), "+" + new String(new char[]{ch}).toUpperCase());
            }
        }
        String codesNums = "0123456789";
        String codesABC = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        String codesFive = "abcdefghijklmnopqrstuvwxyz";
        String codesLast = "-. $/+%";

        int summary = 0;
        for (int i = 0; i < str.length(); i++) {
            char character = str.charAt(i);

            // Digits add 0 to 9, uppercase letters add 10 to 35 (65 is the code of 'A'), and the
            // seven symbols add 36 to 42. A character in none of the sets adds nothing.
            if (codesNums.indexOf(character) > -1) {
                summary += codesNums.indexOf(character);
            } else if (codesABC.indexOf(character) > -1) {
                summary += character - 65 + codesNums.length();
            } else if (codesFive.indexOf(character) > -1) {
                summary += character - 32 - 65 + codesNums.length();
            } else if (codesLast.indexOf(character) > -1) {
                summary += codesLast.indexOf(character) + 36;
            }
        }
        summary %= 43;

        String checkSum;
        // Maps the remainder back through the same three ranges. Example: "A+" adds 10 for 'A' and
        // 36 + 5 = 41 for '+', a total of 51, and 51 % 43 = 8 is returned as '8'.
        if (summary < 10) {
            checkSum = String.valueOf((char) (48 + summary));
        } else if (summary < 36) {
            checkSum = String.valueOf((char) (65 + summary - 10));
        } else {
            checkSum = String.valueOf(codesLast.charAt(summary - 36));
        }
        return checkSum;
    }
}
