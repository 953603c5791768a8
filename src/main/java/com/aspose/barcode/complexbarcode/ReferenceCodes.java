/*
 * Checks and formats payment references and cleans free text, all through static methods with no
 * shared state. IBAN and RF creditor checks strip whitespace with collapseWhitespace and test the
 * shape, then require a mod 97 remainder of 1 from computeMod97, which createCreditorReference
 * also uses to derive check digits. Numeric references must be 27 digits that pass a recursive
 * modulo 10 carry through DIGIT_TABLE. parse runs parseNormalized, which keeps characters accepted
 * by isAllowedChar, replaces or collapses the rest, retries once on the NFC form of input that is
 * not normalized, and leaves the result in a Segment.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.text.Normalizer;

/**
 * Validates and formats payment references (IBAN, creditor references and
 * numeric references) and sanitizes free text.
 */
class ReferenceCodes
{
    /** Lookup table for the recursive modulo 10 check digit. */
    private static final int[] DIGIT_TABLE = {0, 9, 4, 6, 8, 2, 7, 1, 3, 5};

    /**
     * Replaces characters that are not allowed with '.', collapses whitespace runs and
     * stores the trimmed result in segment[0]; an empty result becomes null.
     */
    public static void parse(String input, Segment[] segment)
    {
        parseNormalized(input, segment, false);

        // Turns an empty cleaned result into null, so callers see null both for null input and for
        // text that trims to nothing, such as a run of spaces.
        if (segment[0].getText() != null && segment[0].getText().length() == 0)
        {
            segment[0].setText(null);
        }
    }

    // Removes all whitespace and control characters.
    private static String collapseWhitespace(String input)
    {
        // The builder is created only once a kept run must be copied before a removed character;
        // until then the input can be returned or sliced without copying. A null input throws
        // NullPointerException at length().
        MutableStringBuilder sb = null;
        int ichLim = input.length();
        int ichStart = 0;
        int ich;

        for (ich = 0; ich < ichLim; ich++)
        {
            if (input.charAt(ich) <= ' ')
            {
                if (ich > ichStart)
                {
                    if (sb == null)
                    {
                        sb = new MutableStringBuilder();
                    }
                    sb.append(input, ichStart, ich - ichStart);
                }
                ichStart = ich + 1;
            }
        }

        // No builder means no kept run came before any removed character: either nothing was
        // removed and the input is returned as is, everything was removed, or only a leading block
        // was, e.g. "  AB" gives "AB".
        if (sb == null)
        {
            if (ichStart == 0)
            {
                return input;
            }
            if (ichStart == ichLim)
            {
                return "";
            }
            return StringUtil.substring(input, ichStart, ichLim - ichStart);
        }

        // Copies the run of kept characters that follows the last removed one.
        if (ichStart < ichLim)
        {
            sb.append(input, ichStart, ichLim - ichStart);
        }

        return sb.toString();
    }

    /**
     * Runs of allowed characters stay in place and are copied into the builder only when a
     * disallowed character forces a replacement. segment[0] is replaced first, so a null input
     * leaves a fresh Segment with null text and a false flag.
     */
    private static void parseNormalized(final String input, final Segment[] segment, boolean isNormalized)
    {
        segment[0] = new Segment();
        if (input == null) return;
        int ichLim = input.length();
        // Tracks whether the last character kept or written is a space, so a control character
        // right after a space adds nothing.
        boolean lastSpace = false;
        MutableStringBuilder sb = null;
        int ichStart = 0;
        int ich;

        for (ich = 0; ich < ichLim; ich++)
        {
            char ch = input.charAt(ich);

            if (isAllowedChar(ch))
            {
                lastSpace = ch == ' ';
                continue;
            }

            // The first disallowed character above 0xFF triggers a single NFC check. If the input
            // is not in NFC, the whole scan restarts on the NFC form with isNormalized true, so it
            // never normalizes twice. Composing can make text acceptable: 'e' followed by a
            // combining acute accent becomes 'é', which isAllowedChar accepts.
            if (ch > 0xFF && !isNormalized)
            {
                isNormalized = Normalizer.isNormalized(input, Normalizer.Form.NFC);
                if (!isNormalized)
                {
                    String nfcForm = Normalizer.normalize(input, Normalizer.Form.NFC);
                    parseNormalized(nfcForm, segment, true);
                    return;
                }
            }

            // Flushes the pending run of allowed characters before the replacement for this
            // character is written.
            if (sb == null)
            {
                sb = new MutableStringBuilder(input.length());
            }
            if (ich > ichStart)
            {
                sb.append(input, ichStart, ich - ichStart);
            }

            // A high surrogate starts a supplementary code point. It becomes one '.' unless the
            // code point is a combining spacing mark, in which case it is dropped, and both char
            // units of the pair are skipped.
            if (CharUtils.isHighSurrogate(ch))
            {
                if (Character.getType(input.codePointAt(ich)) != Character.COMBINING_SPACING_MARK)
                {
                    sb.append('.');
                }
                lastSpace = false;
                ichStart = ich + 2;
                ich++;
            }
            else if (ch <= ' ')
            {
                if (!lastSpace)
                {
                    sb.append(' ');
                }
                lastSpace = true;
                ichStart = ich + 1;
            }
            else
            {
                // Any other disallowed character, such as '^', DEL or a BMP character above 'ý',
                // becomes '.'.
                sb.append('.');
                lastSpace = false;
                ichStart = ich + 1;
            }
        }

        // Nothing was replaced, so the trimmed input is stored and the flag stays false.
        if (sb == null)
        {
            segment[0].setText(StringUtil.trim(input));
            return;
        }
        if (ichStart < ichLim)
        {
            sb.append(input, ichStart, ichLim - ichStart);
        }
        segment[0].setText(StringUtil.trim(sb.toString()));
        // Marks that at least one character was replaced or collapsed.
        segment[0].setFlag(true);
    }

    /**
     * Whitespace anywhere is ignored, so spaces between groups do not matter. isAlphanumeric
     * admits only ASCII letters and digits, lowercase included, and computeMod97 reads lowercase
     * letters the same as uppercase.
     */
    public static boolean isValidIban(String input)
    {
        String iban = collapseWhitespace(input);

        // Checking the length before reading charAt(0..3) keeps those indexes in range and meets
        // computeMod97's five-character minimum; with the alphanumeric check that follows, the
        // checksum call cannot throw.
        if (iban.length() < 5) return false;

        if (!isAlphanumeric(iban)) return false;

        if (!CharUtils.isLetter(iban.charAt(0)) || !CharUtils.isLetter(iban.charAt(1)))
        {
            return false;
        }

        if (!CharUtils.isDecimalDigit(iban.charAt(2)) || !CharUtils.isDecimalDigit(iban.charAt(3)))
        {
            return false;
        }

        // IBAN check digits must be between 02 and 98 inclusive.
        String digits = StringUtil.substring(iban, 2, 2);
        if ("00".equals(digits) || "01".equals(digits) || "99".equals(digits))
        {
            return false;
        }

        return hasValidChecksum(iban);
    }

    /**
     * Splits the string as given into four-character groups joined by single spaces, with the
     * remainder in the last group, so 22 characters give five groups of 4 and one of 2. Existing
     * spaces are copied like any other character, and 25 is only the builder's starting capacity.
     */
    public static String formatInGroupsOfFour(String input)
    {
        MutableStringBuilder tempString = new MutableStringBuilder(25);

        int ichLim = input.length();
        for (int ich = 0; ich < ichLim; ich += 4)
        {
            int ichEnd = ich + 4;
            if (ichEnd > ichLim)
            {
                ichEnd = ichLim;
            }

            tempString.append(input, ich, ichEnd - ich);
            // No space follows the final group, so a length that is a multiple of four has no
            // trailing space and empty input gives an empty string.
            if (ichEnd != ichLim)
            {
                tempString.append(' ');
            }
        }

        return tempString.toString();
    }

    /**
     * Accepts 5 to 25 characters after whitespace removal that start with uppercase "RF" and two
     * digits and leave a mod 97 remainder of 1; a lowercase "rf" prefix is rejected, but lowercase
     * letters later on are accepted.
     */
    public static boolean isValidCreditorReference(String input)
    {
        String rf = collapseWhitespace(input);

        if (rf.length() < 5) return false;
        if (rf.length() > 25) return false;

        if (!isAlphanumeric(rf)) return false;

        if (rf.charAt(0) != 'R' || rf.charAt(1) != 'F')
        {
            return false;
        }

        if (!CharUtils.isDecimalDigit(rf.charAt(2)) || !CharUtils.isDecimalDigit(rf.charAt(3)))
        {
            return false;
        }

        return hasValidChecksum(rf);
    }

    /**
     * Check digits are 98 minus the remainder of "RF00" plus the reference. For "1", "1RF00" reads
     * as 1271500, remainder 24, giving "RF741"; "1RF74" then leaves remainder 1. The remainder
     * lies in 0..96, so the D2 value is always two digits. Empty input leaves only four characters
     * and computeMod97 throws ArgumentException, as it does for any character that is not an ASCII
     * letter or digit.
     */
    public static String createCreditorReference(String input)
    {
        String rf = collapseWhitespace(input);

        int sum = computeMod97(StringUtil.concatAll(new String[]{"RF00", rf}));
        return StringUtil.format("RF{0:D2}{1}", new Object[]{TypeUtil.boxInt(98 - sum), rf});
    }


    private static boolean hasValidChecksum(String input)
    {
        int sum = computeMod97(input);
        return sum == 1;
    }

    /**
     * Returns the mod 97 remainder of the rearranged reference read as one decimal number. It
     * throws ArgumentException for fewer than five characters or for any character other than an
     * ASCII letter or digit.
     */
    private static int computeMod97(String str)
    {
        int len = str.length();
        if (len < 5)
        {
            throw new ArgumentException("Insufficient characters for checksum calculation");
        }

        // Move the first four characters to the end.
        int pivot = 4;
        String tempStr = StringUtil.concatAll(new String[]{StringUtil.substringFrom(str, pivot), StringUtil.substring(str, 0, pivot)});

        // Convert any letters in the String to a number, with 'A'-'Z' (and 'a'-'z') -> 10-35.
        int result = 0;
        for (int i = 0; i < len; ++i)
        {
            char ch = tempStr.charAt(i);
            if (ch >= '0' && ch <= '9')
            {
                result = result * 10 + ch - '0';
            }
            else if (ch >= 'A' && ch <= 'Z')
            {
                // A letter shifts the value two decimal places: 'R' is 27, so a running value of 1
                // becomes 127.
                result = result * 100 + ch + 10 - 'A';
            }
            else if (ch >= 'a' && ch <= 'z')
            {
                result = result * 100 + ch + 10 - 'a';
            }
            else
            {
                throw new ArgumentException(StringUtil.concatObjects(new Object[]{"Invalid character in reference: ", TypeUtil.boxChar(ch)}));
            }

            // Reduce modulo 97 once the value exceeds seven digits to prevent overflow.
            if (result > 9999999)
            {
                // Reducing early leaves the final remainder unchanged, because each step depends
                // only on the previous value mod 97. Without a reduction the value is at most
                // 9,999,999, so the next letter step reaches at most 999,999,935, below
                // Integer.MAX_VALUE.
                result = result % 97;
            }
        }
        return result % 97;
    }

    /**
     * Accepts exactly 27 ASCII digits, whitespace removed, whose recursive modulo 10 carry ends at
     * 0. Each step looks up DIGIT_TABLE[(carry + digit) % 10]; for the digits 1 then 1 the carry
     * goes table[1] = 9, then table[0] = 0. Empty input passes isAllDigits but fails the length
     * test.
     */
    public static boolean isValidNumericReference(String input)
    {
        String rf = collapseWhitespace(input);

        if (!isAllDigits(rf)) return false;

        int result = 0;

        final int numLen = rf.length();
        if (numLen != 27) return false;

        for (int i = 0; i < numLen; ++i)
        {
            int digit = rf.charAt(i) - '0';
            result = DIGIT_TABLE[(result + digit) % 10];
        }

        if (result != 0)
        {
            return false;
        }

        return true;
    }

    /**
     * Groups characters from the right in fives with any short group first. The first group takes
     * (length - 1) % 5 + 1 characters, so 27 characters split as 2, 5, 5, 5, 5, 5 and 10 as 5, 5.
     * Empty input returns an empty string.
     */
    public static String formatInGroupsOfFive(String input)
    {
        final int numLen = input.length();
        final MutableStringBuilder sb = new MutableStringBuilder();
        for (int ichMin, ichLim = 0; ichLim < numLen; ichLim = ichMin)
        {
            // After the first group, numLen - ichLim is a multiple of 5, so every later group is
            // exactly five characters.
            ichMin = ichLim + (numLen - ichLim - 1) % 5 + 1;
            if (ichLim != 0) sb.append(" ");
            sb.append(input, ichLim, ichMin - ichLim);
        }

        return sb.toString();
    }


    /**
     * An empty string returns true, and only ASCII '0' to '9' count as digits.
     */
    private static boolean isAllDigits(String input)
    {
        int ichLim = input.length();
        int ich;
        for (ich = 0; ich < ichLim; ich++)
        {
            char ch = input.charAt(ich);
            if (ch < '0' || ch > '9')
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Only ASCII letters and digits count, and an empty string returns true, so callers check the
     * length separately.
     */
    static boolean isAlphanumeric(String input)
    {
        int ichLim = input.length();
        int ich;

        for (ich = 0; ich < ichLim; ich++)
        {
            char ch = input.charAt(ich);
            if ((ch < '0' || ch > '9') &&
                    (ch < 'A' || ch > 'Z') &&
                    (ch < 'a' || ch > 'z'))
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Sets which characters parse keeps unchanged: printable ASCII from space to '~' except '^',
     * plus '£', '´' and the Latin-1 letters from 'À' to 'ý' apart from those excluded below.
     * Everything else, including DEL and every char above 'ý', is replaced.
     */
    private static boolean isAllowedChar(char ch)
    {
        if (ch < ' ') return false;

        // '^' is not allowed.
        if (ch == '^') return false;

        // Common character set.
        if (ch <= '~') return true;

        // A few Latin-1 characters are allowed.
        if (ch == '£' || ch == '´') return true;
        if (ch < 'À' || ch > 'ý') return false;
        if (ch == 'Ã' || ch == 'Å' || ch == 'Æ') return false;
        if (ch == 'Ð' || ch == 'Õ' || ch == '×' || ch == 'Ø') return false;
        if (ch == 'Ý' || ch == 'Þ') return false;
        if (ch == 'ã' || ch == 'å' || ch == 'æ') return false;
        if (ch == 'ð' || ch == 'õ' || ch == 'ø') return false;

        return true;
    }

    /**
     * Mutable result of parse, passed in a one-element array so parseNormalized can install a
     * fresh instance. text holds the cleaned string or null, and flag is true when a character had
     * to be replaced or collapsed.
     */
    public static class Segment extends AnnotatedBase {
        private String text;
        private boolean flag;

        public String getText() {
            return text;
        }

        public void setText(String value) {
            text = value;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean value) {
            flag = value;
        }

        public void copyTo(Segment lhs) {
        }

        public Segment copy() {
            Segment lhs = new Segment();
            copyTo(lhs);
            return lhs;
        }

        @Override public Object clone() {
            return copy();
        }

        private boolean isEqualTo(Segment other) {
            return true;
        }

        @Override public boolean equals(Object obj) {
            if (TypeUtils.areSame(null, obj))
                return false;
            if (TypeUtils.areSame(this, obj))
                return true;
            if (!(obj instanceof Segment))
                return false;
            return isEqualTo((Segment) obj);
        }

        public static boolean areEqual(Segment segment1, Segment segment2) {
            return segment1.equals(segment2);
        }

        @Override public Object Clone() {
            return copy();
        }

        @Override public void CloneTo(Object o) {
            copyTo((Segment) o);
        }
    }
}
