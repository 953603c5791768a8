package com.aspose.nodejs.barcode.internal.xml;

import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.DecimalValue;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Fixed-point decimal held as an unsigned magnitude of up to four 32-bit words (word0 lowest),
 * plus a sign byte, a precision and a scale. The printed value is magnitude / 10^scale, and the
 * methods here keep wordCount in 1..4.
 */
public class SqlDecimal extends AnnotatedBase {
    public SqlDecimal() {
        ;
    }

    public final boolean isPositive() {
        // signByte 0 means positive; any other value counts as negative.
        return (byte) (this.signByte & 0xff) == 0x00;
    }

    public SqlDecimal(byte[] b, int startByte, boolean fShouldNormalize) {
        // The first byte encodes the word count as wordCount * 4 + 3, the same value writeTo
        // emits: 0x07 is 1 word, 0x0b is 2, 0x0f is 3 and 0x13 is 4. Any other byte is rejected.
        switch (b[startByte]) {
            case 0x07:
                this.wordCount = 1;
                break;
            case 0x0b:
                this.wordCount = 2;
                break;
            case 0x0f:
                this.wordCount = 3;
                break;
            case 0x13:
                this.wordCount = 4;
                break;
            default:
                throw new XmlException("Unable to parse data as SQL_DECIMAL.", TypeUtil.cast(null, String[].class));
        }
        this.precision = b[startByte + 1];
        this.scale = b[startByte + 2];
        // The stored sign is inverted here: 0 in the data gives signByte 1 (negative), anything
        // else gives positive. writeTo inverts it back.
        this.signByte = (byte) (0 == b[startByte + 3] ? 1 : 0);
        // Words follow the 4-byte header at offsets 4, 8, 12 and 16; words beyond the declared
        // count stay 0.
        this.word0 = readWord(b, startByte + 4);
        this.word1 = ((wordCount & 0xff) > 1) ? readWord(b, startByte + 8) : 0;
        this.word2 = ((wordCount & 0xff) > 2) ? readWord(b, startByte + 12) : 0;
        this.word3 = ((wordCount & 0xff) > 3) ? readWord(b, startByte + 16) : 0;

        // If the word is all zero, adjust length
        if ((this.wordCount & 0xff) == 4 && (this.word3 & 0xFFFFFFFFL) == 0) {
            this.wordCount = (byte) 3;
        }

        // The checks run from the top word down, so a 4-word value whose words 3, 2 and 1 are all
        // zero ends with one word.
        if ((this.wordCount & 0xff) == 3 && (this.word2 & 0xFFFFFFFFL) == 0) {
            this.wordCount = (byte) 2;
        }

        if ((this.wordCount & 0xff) == 2 && (this.word1 & 0xFFFFFFFFL) == 0) {
            this.wordCount = (byte) 1;
        }

        this.validateWordCount();

        // Normalising strips trailing decimal zeros; for example, 1200 at scale 2 becomes 12 at
        // scale 0.
        if (fShouldNormalize) {
            this.normalizeScale();
            this.validateWordCount();
        }
    }

    public final void writeTo(ColorProfile writer) {
        // Header byte: 1 word gives 7 and 4 words give 19, matching the values the constructor
        // accepts.
        writer.writeByte((byte) ((wordCount & 0xff) * 4 + 3));
        writer.writeByte(this.precision);
        writer.writeByte(this.scale);
        // The sign is written inverted, as the constructor expects.
        writer.writeByte((byte) (0 == (this.signByte & 0xff) ? 1 : 0));
        writeWord(this.word0, writer);
        // Only the words in use are written, so the output is 4 + 4 * wordCount bytes long.
        if ((wordCount & 0xff) > 1) {
            writeWord(this.word1, writer);
            if ((wordCount & 0xff) > 2) {
                writeWord(this.word2, writer);
                if ((wordCount & 0xff) > 3) {
                    writeWord(this.word3, writer);
                }
            }
        }
    }

    /**
     * Least significant byte first, mirroring readWord.
     */
    private void writeWord(long word, ColorProfile writer) {
        writer.writeByte((byte) (word & 0xFFFFFFFFL & 0xFF & 0xFFFFFFFFL));
        writer.writeByte((byte) ((word & 0xFFFFFFFFL) >> 8 & 0xFFFFFFFFL & 0xFF & 0xFFFFFFFFL));
        writer.writeByte((byte) ((word & 0xFFFFFFFFL) >> 16 & 0xFFFFFFFFL & 0xFF & 0xFFFFFFFFL));
        writer.writeByte((byte) ((word & 0xFFFFFFFFL) >> 24 & 0xFFFFFFFFL & 0xFF & 0xFFFFFFFFL));
    }

    /**
     * The int built from the shifts goes negative when the top byte is 0x80 or more. The final
     * mask turns the sign-extended long back into an unsigned 32-bit value.
     */
    private static long readWord(byte[] b, int startByte) {

        // Little-endian
        return ((b[startByte] & 0xff) << (0 * 8) | (b[startByte + 1] & 0xff) << (1 * 8) | (b[startByte + 2] & 0xff) << (2 * 8) | (b[startByte + 3] & 0xff) << (3 * 8)) & 0xFFFFFFFFL;
    }

    private boolean isSmallZero() {
        // True only for a zero held in a single word.
        return (this.word0 & 0xFFFFFFFFL) == 0 && (this.wordCount & 0xff) <= 1;
    }

    private void setWords(long[] words) {
        this.word0 = words[0];
        this.word1 = words[1];
        this.word2 = words[2];
        this.word3 = words[3];
    }

    private boolean exceedsMaxValue(long[] words) {
        return (words[3] & 0xFFFFFFFFL) >= 1262177448 &&  // true once the value reaches 10^38
                ((words[3] & 0xFFFFFFFFL) > 1262177448 || (words[2] & 0xFFFFFFFFL) > 1518781562 || (words[
                2] & 0xFFFFFFFFL) == 1518781562 && (words[1] & 0xFFFFFFFFL) >= 160047680);
    }

    // / Divide the specified 4-word value by the divisor, and return the remainder.
    private static void divideWords(long[] words, int[] iCurLength,
                                    long ulDivisor, long[] remainderRef) {
        // Start with the most significant word, and work to least
        long remainder = 0;
        // iCurLength and remainderRef are one-element arrays, so the shortened length and the
        // remainder reach the caller. For example, 123 divided by 10 leaves 12 in the words and 3
        // as the remainder.
        int iCur = iCurLength[0];
        long ulWordDivisor = TypeUtil.convert(ulDivisor, 10);

        while (iCur > 0) {
            iCur--;
            long ulWordNumerator = (TypeUtil.convert(remainder, 10) << 32) +
                    TypeUtil.convert(words[iCur], 10);
            long ulWordQuotient = ulWordNumerator / ulWordDivisor & 0xFFFFFFFFL;
            remainder = (ulWordNumerator -
                    TypeUtil.convert(ulWordQuotient, 10) *
                            ulWordDivisor) & 0xFFFFFFFFL;
            words[iCur] = ulWordQuotient;
        }

        remainderRef[0] = remainder;
        // High-order words that became zero are dropped, so the callers' loops end once the value
        // reaches 0.
        trimWords(words, iCurLength);
    }

    // / Eliminate all high-order zero words in the specified input value.
    private static void trimWords(long[] words, int[] iCurLength) {
        // Never goes below one word, so zero is held as a single zero word.
        while (iCurLength[0] > 1 && (words[iCurLength[0] - 1] & 0xFFFFFFFFL) == 0)
            iCurLength[0]--;
    }

    // / Multiply or divide a value by a power of 10.
    public final void scaleBy(int digits, boolean fRound) {
        // Positive digits multiply by 10^digits and raise the scale; negative digits divide and
        // lower it. A resulting scale outside 0..38 throws before any field changes.
        boolean fCarry = false;

        // Overflow if we end up with too much scale
        int new_scale = digits;
        if (new_scale + (scale & 0xff) < 0) {
            throw new XmlException("Numeric arithmetic causes truncation.", (String) null);
        }
        if (new_scale + (scale & 0xff) > MAX_SCALE) {
            throw new XmlException("Arithmetic Overflow.", (String) null);
        }


        byte newScale = (byte) (new_scale + (scale & 0xff)); // 0..38

        // Precision moves by the same amount but is clamped to 1..38; for example, precision 5
        // scaled by -10 becomes 1.
        byte newPrecision = (byte) MathHelper.min(MAX_PRECISION,
                MathHelper.max(1, new_scale + (precision & 0xff)));
        if (new_scale > 0) {
            long ulL = 0;
            // Set to actual new scale to get proper overflow behavior
            this.scale = newScale;
            this.precision = newPrecision;
            // Scale up
            while (new_scale > 0) {
                // Steps are at most 10^9, the largest entry in POWERS_OF_TEN, which fits in one
                // 32-bit word. Scaling by 12 digits multiplies by 10^9, then by 10^3.
                if (new_scale >= 9) {
                    ulL = POWERS_OF_TEN[8];
                    new_scale -= 9;
                } else {
                    ulL = POWERS_OF_TEN[new_scale - 1];
                    new_scale = 0;
                }

                multiplyWords(ulL);
            }
        } else if (new_scale < 0) {
            long ulL = 0;
            long ulRemainder;

            // Scale down
            do {
                if (new_scale <= -9) {
                    ulL = POWERS_OF_TEN[8];
                    new_scale += 9;
                } else {
                    ulL = POWERS_OF_TEN[-new_scale - 1];
                    new_scale = 0;
                }

                // Only the last step's remainder drives rounding. For example, 125 scaled by -1
                // gives 12 with remainder 5, and 5 >= 10 / 2 sets the carry, so with fRound the
                // result is 13.
                ulRemainder = divideByLong(ulL);
            } while (new_scale < 0);
            // Round using the remainder of the last division step
            fCarry = (ulRemainder & 0xFFFFFFFFL) >= ((ulL & 0xFFFFFFFFL) / 2 & 0xFFFFFFFFL);
            this.scale = newScale;
            this.precision = newPrecision;
        }

        this.validateWordCount();
        // A rounded result is at least 1, so the sign reset applies only when no carry is added.
        // It keeps a zero from printing as -0.
        if (fCarry && fRound)
            this.addToWords(1);
        else if (isSmallZero())
            this.signByte = 0;
        return;
    }

    // /
    // / Add the input ulValue to this UInt128 value (in-place), throwing on overflow.
    // /

    private void addToWords(long value) {
        long n = value;
        // The carry ripples upward only through the words in use. A leftover carry goes into the
        // next word, and that fails once all four words are used.
        int cur_len = this.wordCount & 0xff;
        long[] wds = {word0, word1, word2, word3};

        // While we've got carry, add it in
        long carry = TypeUtil.convert(n, 10);
        int iCur = 0;
        do {
            // Add operation with carry handling
            carry += TypeUtil.convert(wds[iCur], 10);
            wds[iCur] = carry & 0xFFFFFFFFL;

            // If no more remainder, break out of loop & return success
            carry = carry >>> 32;
            if (0 == carry) {
                this.setWords(wds);
                return;
            }

            // If no more array, break out of loop.
            iCur++;
        }
        while (iCur < cur_len);

        // With carry still remaining, check for overflow.
        if (iCur == WORD_COUNT)
            throw new XmlException("Arithmetic Overflow.", (String) null);

        // Store the remaining carry in the next word
        wds[iCur] = carry & 0xFFFFFFFFL;

        this.wordCount++;

        // Check for true overflow
        if (this.exceedsMaxValue(wds))
            throw new XmlException("Arithmetic Overflow.", (String) null);

        this.setWords(wds);
        return;
    }

    // /
    // / Multiply this UInt128 value (in-place) by the input ulValue, throw exception on overflow.
    // /

    private void multiplyWords(long value) {
        long n = value;

        // The multiplier from scaleBy is at most 10^9, so each product fits in a long. The high 32
        // bits of carry plus product become the next carry, and the tmp < product test adds
        // CARRY_BASE when that sum wraps.
        int cur_len = this.wordCount & 0xff;
        long carry = 0;
        long tmp = 0;
        long[] wds = {word0, word1, word2, word3};

        // While we've got products, add them in
        for (int iCur = 0; iCur < cur_len; iCur++) {
            // Multiply operation with carry handling
            long product = TypeUtil.convert(wds[iCur], 10) * TypeUtil.convert(n, 10);
            tmp = carry + product;
            carry = (tmp >> 32) + (tmp < product ? (SqlDecimal.CARRY_BASE) : 0);

            wds[iCur] = tmp & 0xFFFFFFFFL;
        }

        // If carry is non-zero, check that next w is available & increase length
        if (carry != 0) {
            // A carry out of the fourth word cannot be stored, so it is an overflow.
            if (cur_len == WORD_COUNT)
                throw new XmlException("Arithmetic Overflow.", (String) null);
            wds[cur_len] = carry & 0xFFFFFFFFL;
            this.wordCount++;
        }

        // Check for overflow
        if (this.exceedsMaxValue(wds))
            throw new XmlException("Arithmetic Overflow.", (String) null);

        this.setWords(wds);
        return;
    }

    // /
    // / Divide this UInt128 value (in-place) by the input ulValue, return the remainder.
    // /
    public final long divideByLong(long value) {
        long dividend = 0;
        // The divisor is a single word. Each step's dividend is remainder * 2^32 plus the next
        // word, and the remainder stays below the divisor.
        long divisor = TypeUtil.convert(value, 10);
        long remainder = 0;
        int iCur;
        boolean fIsSmall = true;

        // Throw divide by zero exception
        if (divisor == 0)
            throw new XmlException("Divide by zero error encountered.", (String) null);

        // Start with the most significant digit, and work downwards
        long[] wds = {word0, word1, word2, word3};
        for (iCur = this.wordCount & 0xff; iCur > 0; iCur--) {
            // Set dividend to carry and next word digit
            dividend = (remainder << 32) + TypeUtil.convert(wds[iCur - 1], 10);

            // Divide by divisor, yielding new value of w
            wds[iCur - 1] = (dividend / (divisor)) & 0xFFFFFFFFL;

            // Get remainder of this division step using modulus operation
            remainder = dividend % (divisor);

            // While the leading quotient words are zero, wordCount shrinks. For example, 2^32 + 5
            // divided by 10 leaves 429496730 in word0, remainder 1 and wordCount 1.
            fIsSmall = fIsSmall && (wds[iCur - 1] & 0xFFFFFFFFL) == 0;
            if (fIsSmall)
                this.wordCount--;
        }
        this.setWords(wds);
        // If the value is now zero, keep a single word
        if (fIsSmall)
            this.wordCount = 1;

        this.validateWordCount();
        return remainder & 0xFFFFFFFFL;
    }

    private static final byte MAX_PRECISION = 38;
    private static final byte MAX_SCALE = 38;
    private static final byte DEFAULT_PRECISION = MAX_PRECISION;

    private static final int WORD_COUNT = 4;
    private static final long WORD_BASE = (1L << 32);
    private static final long CARRY_BASE = TypeUtil.convert(
            1, 9) << 32;
    private static final long WORD_MASK = (CARRY_BASE - 1);

    public static final long MAX_LONG_SCALED = TypeUtil.convert(
            Long.MAX_VALUE, 11);

    private static final double TWO_POW_32 = WORD_BASE;
    private static final double TWO_POW_64 = TWO_POW_32 * TWO_POW_32;
    private static final double TWO_POW_96 = TWO_POW_32 * TWO_POW_64;

    /**
     * Entry i is 10^(i+1); index 8 (10^9) is the largest power that fits in a 32-bit word.
     */
    private static final long[] POWERS_OF_TEN = {10, 100, 1000, 10000,
            100000, 1000000, 10000000,
            100000000, 1000000000};

    public byte wordCount; // number of 32-bit words in use
    public byte precision; // maximum number of decimal digits
    public byte scale; // scale factor for the tenth power
    public byte signByte; // 0 -> positive, else negative
    public long word0; // lsw
    public long word1;
    public long word2;
    public long word3; // msw

    // /
    // / Number of 32-bit words needed for each precision (1..38).
    // /
    private static final byte[] DIGIT_COUNTS = {1, 1, 1, 1, 1, 1, 1, 1, 1, 2,
            2, 2, 2, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3, 3, 3, 3, 4, 4, 4, 4, 4, 4, 4,
            4, 4, 4};

    /**
     * precision must be 1..38; a precision of 0 indexes -1 and throws.
     */
    private static byte digitCount(byte precision) {
        return DIGIT_COUNTS[(precision & 0xff) - 1];
    }

    // /
    // / Converts a digit value to its character.
    // /
    private static char digitChar(long n) {
        // n must be 0..9 to yield a digit character.
        return (char) ((n & 0xFFFFFFFFL) + '0');
    }

    public final DecimalValue toDecimalOrThrow() {
        if ((int) this.word3 == 0 && (this.scale & 0xff) <= 28) {
            throw new NotImplementedException("Decimal");
        }
        throw new XmlException("Arithmetic Overflow.", (String) null);
    }

    // / Removes trailing decimal zeros by lowering the scale.
    private void normalizeScale() {
        // Each pass divides a scratch copy by 10 and commits it only when the remainder is 0. The
        // first non-zero digit therefore stops the loop with the value intact; for example, 1250
        // at scale 3 becomes 125 at scale 2.
        long div_result;

        long[] wds = {this.word0, this.word1, this.word2, this.word3};
        int cur_len = this.wordCount & 0xff;
        long remainder = 0;

        // A zero value gets scale 0
        if (cur_len == 1 && (wds[0] & 0xFFFFFFFFL) == 0) {
            this.scale = 0;
        } else {
            while ((this.scale & 0xff) > 0 && ((cur_len > 1) || (wds[0] & 0xFFFFFFFFL) != 0)) {
                div_result = 10;
                int[] curLen = {cur_len};
                long[] rem = {remainder};
                SqlDecimal.divideWords(wds, curLen, div_result, rem);
                cur_len = curLen[0];
                remainder = rem[0];
                if ((remainder & 0xFFFFFFFFL) != 0)
                    break;
                this.word0 = wds[0];
                this.word1 = wds[1];
                this.word2 = wds[2];
                this.word3 = wds[3];
                this.scale--;
            }

        }

        // The loop shrinks only the local length, so the stored word count is trimmed here, from
        // the top down.
        if ((this.wordCount & 0xff) == 4 && (this.word3 & 0xFFFFFFFFL) == 0)
            this.wordCount = 3;

        if ((this.wordCount & 0xff) == 3 && (this.word2 & 0xFFFFFFFFL) == 0)
            this.wordCount = 2;

        if ((this.wordCount & 0xff) == 2 && (this.word1 & 0xFFFFFFFFL) == 0)
            this.wordCount = 1;
    }

    // /
    // / Convert the number to a string
    // /
    @Override
    public String toString() {
        int cur_len;
        int totalDigits = 0;
        long remainder;
        long div_result;
        // 39 slots: up to 38 digits, or scale + 1 padded digits with a scale of at most 38.
        char[] rgch = new char[MAX_PRECISION + 1];

        // Copy the words, since they get modified during the division below
        long[] wds = {this.word0, this.word1, this.word2, this.word3};
        cur_len = this.wordCount & 0xff;

        remainder = 0;

        this.validateWordCount();

        // Digits come out least significant first; for example, 12345 fills rgch with 5, 4, 3, 2,
        // 1.
        while (cur_len > 1 || (wds[0] & 0xFFFFFFFFL) != 0) {
            // Divide by 10; the remainder is the next digit, least significant first
            div_result = 10;
            int[] curLen = {cur_len};
            long[] rem = {remainder};
            SqlDecimal.divideWords(wds, curLen, div_result, rem);
            cur_len = curLen[0];
            remainder = rem[0];

            // Generate the decimal digits
            rgch[totalDigits++] = SqlDecimal.digitChar(remainder);
        }

        // If the value only contains fraction digits, pad with zeros.
        while (totalDigits <= (this.scale & 0xff)) {
            rgch[totalDigits++] = SqlDecimal.digitChar(0);

        }
        boolean isPositive = this.isPositive();
        int totalChars = isPositive ? totalDigits : totalDigits + 1;
        if ((this.scale & 0xff) > 0)
            totalChars++;
        char[] chResult = new char[totalChars];

        // Now, build the string starting from the most significant digit
        // (currently contained in rgch), but overwriting backward into
        // chResult.
        int ich = 0;
        if (!isPositive) {
            // Start with a minus sign
            chResult[ich++] = '-';
        }

        while (totalDigits > 0) {
            // The point is inserted when exactly scale digits remain; 12345 at scale 2 gives
            // 123.45.
            if (totalDigits-- == (this.scale & 0xff))
                chResult[ich++] = '.';
            chResult[ich++] = rgch[totalDigits];
        }

        // Return the string
        this.validateWordCount();
        return StringUtil.fromCharArray(chResult);
    }

    private void validateWordCount() {
        // checks whether the top word is 0; no action is taken
        long[] wds = {this.word0, this.word1, this.word2, this.word3};
        if ((wds[(wordCount & 0xff) - 1] & 0xFFFFFFFFL) == 0) {
            ;
        }
    }

    public void copyTo(SqlDecimal __dst) {
        SqlDecimal tmp = (__dst == null) ? new SqlDecimal() : __dst;
        tmp.wordCount = this.wordCount;
        tmp.precision = this.precision;
        tmp.scale = this.scale;
        tmp.signByte = this.signByte;
        tmp.word0 = this.word0;
        tmp.word1 = this.word1;
        tmp.word2 = this.word2;
        tmp.word3 = this.word3;
    }

    public SqlDecimal copy() {
        SqlDecimal res = new SqlDecimal();
        this.copyTo(res);
        return res;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean equalsValue(SqlDecimal second) {
        // Field-wise comparison, so 1.0 (10 at scale 1) and 1 (scale 0) differ, as do equal values
        // with different precision.
        return second.wordCount == this.wordCount && second.precision == this.precision && second.scale == this.scale && second.signByte == this.signByte && second.word0 == this.word0 && second.word1 == this.word1 && second.word2 == this.word2 && second.word3 == this.word3;
    }

    @Override
    public boolean equals(Object obj) {
        // null gives false and the same instance gives true.
        return TypeUtils.areSame(null, obj) ? false : TypeUtils.areSame(this, obj) ? true : (obj instanceof SqlDecimal) && this.equalsValue((SqlDecimal) obj);
    }

    public static boolean areEqual(SqlDecimal x, SqlDecimal y) {
        // x must not be null.
        return x.equals(y);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object __dst) {
        this.copyTo((SqlDecimal) __dst);
    }
}
