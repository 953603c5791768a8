/*
 * Encodes a GTIN into a string of '0' and '1' modules for the DataBar Limited symbology. encode
 * cleans the input, may compute and store a check digit, rebuilds the code text and, when
 * validation is on, rejects input that differs from it. The numeric value is split by 2013571 into
 * a left and a right half. Each half is located in RangeTable, turned into seven odd and seven
 * even element widths by generateWidths, and interleaved. ChecksumTable weighs both halves to pick
 * a 14-width check character placed between them, and buildPattern writes the three width lists as
 * modules between fixed start and end strings; both tables are lazily built singletons shared by
 * all instances.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.nodejs.barcode.internal.checksum.Checksum;
import com.aspose.nodejs.barcode.internal.checksum.ChecksumFactory;
import com.aspose.nodejs.barcode.internal.collections2.IEnumerable;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.fonts4.IntList;
import com.aspose.nodejs.barcode.internal.lists.SegmentList;
import com.aspose.nodejs.barcode.internal.encoding.CodeTables;
import com.aspose.nodejs.barcode.internal.settings.CodablockSettings;
import com.aspose.nodejs.barcode.internal.math.Int64Utils;
import com.aspose.nodejs.barcode.internal.math.ObjectConverter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

import java.util.Iterator;

/**
 * Apart from the two flags read from the settings, everything encode needs is static or held in
 * the shared tables.
 */
public class DatabarLimited extends BaseSymbology {
    private static final String GTIN_PREFIX = "01";
    private static final String END_PATTERN = "0100000";
    /**
     * When true, encode adds a fixed offset to the value before splitting it into halves.
     */
    protected boolean linked = false;
    /**
     * When true, encode throws if the rebuilt code text differs from the input, even if the
     * options have validation turned off.
     */
    protected boolean strictCheck = false;

    /**
     * The base receives the settings first; the two flags are then copied once here and are not
     * read from the settings again.
     */
    public DatabarLimited(CodablockSettings sett) {
        super(sett);
        this.linked = sett.isLinked();
        this.strictCheck = sett.isStrictValidation();
    }

    /**
     * Returns the module string, or throws BarCodeException when the GTIN starts with a digit
     * other than 0 or 1, when validation rejects the text, or when a half has no encoding. The
     * code text is set before the validation check, so a call that fails there still leaves the
     * new text in place.
     */
    @Override
    public String encode(String vector) {
        // Filters the raw input against the digit table with a limit of 15 before any prefix
        // handling.
        String padded = CodeTables.filter(vector, CodeTables.DIGITS, 15);
        // A leading "01" is removed so that the second filter works only on the digits after it;
        // for example "0108888888888888" loses its first two characters.
        if (StringUtil.startsWith(padded, "01")) {
            padded = StringUtil.removeRange(padded, 0, 2);
        }

        String GTIN = CodeTables.filter(padded, CodeTables.DIGITS, 13);
        // A checksum is computed only in DEFAULT or YES mode, and it is stored only when the
        // factory returns a calculator and that calculator returns non-null; otherwise the
        // checksum the base already holds is the one appended to the code text.
        if (getChecksumMode() == EnableChecksum.DEFAULT || getChecksumMode() == EnableChecksum.YES) {
            Checksum calculator = (new ChecksumFactory()).createGenerationCalculator(this.getOptions().getSymbology(), GTIN);
            if (calculator != null) {
                String checksum = calculator.calculate();
                if (checksum != null) {
                    this.setChecksum(checksum);
                }
            }
        }

        // The numeric value loses leading zeros, so "0888888888888" becomes 888888888888; this is
        // why the code text below pads it back to 13 digits.
        long value = ObjectConverter.toInt64(GTIN);
        // The first-digit rule is tested on the string, because a leading 0 is no longer visible
        // in value.
        if (!(GTIN.charAt(0)==('0')) && !(GTIN.charAt(0)==('1'))) {
            throw new BarCodeException("GTIN must start with 0 or 1 in DatabarLimited. For example (01)08888888888888 or (01)17777777777779.");
        } else {
            // Example: GTIN "0888888888888" formats as "888888888888", is padded to
            // "0888888888888", and becomes "(01)0888888888888" followed by the checksum string.
            setCodeText("(01)" + StringUtil.padLeft(Int64Utils.format(value), 13, '0') + this.getChecksum());
            // When validation or strict checking is on, the rebuilt text must equal the raw input
            // exactly, brackets included. Input without "(01)", or with a check digit that differs
            // from the computed one, is therefore rejected.
            if (!this.getCodeText().equals(vector) && (this.getOptions().isValidationEnabled() || this.strictCheck)) {
                throw new BarCodeException(this.getInvalidMessage());
            } else {
                // offset applied to the value when the symbol is linked to a composite component
                long ksum = 2015133531096L;
                if (this.linked) {
                    value += ksum;
                }

                // The divisor is one past the last rangeEnd in RangeTable (2013570 + 1), so for a
                // non-negative value the right half always falls inside some range. For example,
                // value 10067862 splits into left 5 and right 7.
                int divisor = 2013571;
                int leftValue = (int) (value / (long) divisor);
                int rightValue = (int) (value % (long) divisor);
                IntList leftPattern = DatabarLimited.encodeGroup(leftValue);
                IntList rightPattern = DatabarLimited.encodeGroup(rightValue);
                // encodeGroup returns null when its value matches no range.
                if (leftPattern != null && rightPattern != null) {
                    IntList checkPattern = DatabarLimited.calculateCheckPattern(leftPattern, rightPattern);
                    // The segments are added in the order left, check, right, which is the order
                    // buildPattern flattens them in: 14 widths from each.
                    SegmentList segments = new SegmentList();
                    segments.addItem(leftPattern);
                    segments.addItem(checkPattern);
                    segments.addItem(rightPattern);
                    return DatabarLimited.buildPattern(segments);
                } else {
                    throw new BarCodeException("Databar Limited - unable to encode symbol.");
                }
            }
        }
    }

    /**
     * Flattens the segments in order into one width list, then writes each width as that many
     * copies of the current module character, alternating from '0'. The result sits between the
     * fixed prefix "01" and the suffix "0100000". Example: widths 1, 2, 3 give "01" + "0" + "11" +
     * "000" + "0100000".
     */
    private static String buildPattern(IEnumerable<IntList> segments) {
        IntList symbolPattern = new IntList();
        Iterator iter = segments.getTypedEnumerator();

        while (iter.hasNext()) {
            IntList segment = (IntList) iter.next();
            Iterator segIter = segment.getIterator();

            while (segIter.hasNext()) {
                int value = (Integer) segIter.next();
                symbolPattern.add(Integer.valueOf(value));
            }
        }

        // widths alternate between '0' and '1' modules
        String result = "01";
        // 48 and 49 are the character codes of '0' and '1', so the first width after the prefix is
        // written with '0'.
        char bar = 48;
        Iterator symIter = symbolPattern.getIterator();

        while (symIter.hasNext()) {
            int order = (Integer) symIter.next();
            // The target length is the current length plus order, so each width adds order copies
            // of bar.
            result = StringUtil.padRight(result, result.length() + order, bar);
            bar = (char) (bar == 48 ? 49 : 48);
        }

        return StringUtil.concatAll(new String[]{result, "0100000"});
    }

    /**
     * Finds the range that holds value and splits value's offset from rangeBase into a quotient,
     * which drives the odd widths, and a remainder, which drives the even widths. Example: 183070
     * lies in the second range; its offset 6 over divisor 728 gives quotient 0 and remainder 6,
     * spread over 13 odd and 13 even modules.
     */
    private static IntList encodeGroup(int value) {
        RangeEntry range = RangeTable.getInstance().findRange(value);
        if (range == null) {
            return null;
        } else {
            int quotient = range.getQuotient(value);
            int remainder = range.getRemainder(value);
            // Passing 1 for the odd set and 0 for the even set means only the even widths exclude
            // sets that contain no element of width 1.
            IntList oddWidths = DatabarLimited.generateWidths(quotient, range.oddModules, 7, range.oddLimit, 1);
            IntList evenWidths = DatabarLimited.generateWidths(remainder, range.evenModules, 7, range.evenLimit, 0);
            IntList result = new IntList();

            // Relies on both lists having the same size; with seven elements each, the result
            // holds 14 widths that alternate odd, even, starting with odd.
            for (int i = 0; i < oddWidths.size(); ++i) {
                result.addItem(oddWidths.getItem(i));
                result.addItem(evenWidths.getItem(i));
            }

            return result;
        }
    }

    /**
     * Weighs the left half with row 1 and the right half with row 2, then reduces the sum mod 89.
     * The pattern table is keyed 0 to 88, so every remainder of a non-negative sum has a pattern.
     * Example: fourteen widths of 1 in row 1 alone would weigh 499, which is 54 mod 89.
     */
    private static IntList calculateCheckPattern(IntList left, IntList right) {
        int checksum = ((ChecksumTable.calculateChecksum(left, 1) + ChecksumTable.calculateChecksum(right, 2)) % 89);
        return ChecksumTable.getInstance().getPattern(checksum);
    }

    // Converts a value into the element widths of a character with the given module count
    public static IntList generateWidths(int value, int modulesNumber, int widthsCount, int maxWidth, int oddSymbol) {
        // There is room for 100 entries, but only the first widthsCount are written; the trailing
        // zeros are stripped at the end.
        int[] widths = new int[100];
        // Bit mask: the bit for bar is set while the current element is tried at width 1 and is
        // cleared once it is widened. A zero mask therefore means no element so far, including the
        // current one, has width 1.
        int furniture = 0;

        int bar;
        int iK;
        // Each element except the last is chosen in turn; the last one takes whatever modules
        // remain.
        for (bar = 0; bar < widthsCount - 1; ++bar) {
            int width = 1;

            furniture |= 1 << bar;

            while (true) {
                // Counts the ways to split the modules left after this width into the remaining
                // widthsCount - bar - 1 positive widths, as C(rest - 1, remaining - 1).
                iK = DatabarLimited.binomial(modulesNumber - width - 1, widthsCount - bar - 2);
                // For the even set (oddSymbol 0) with no width-1 element so far, the combinations
                // in which every remaining element is also at least 2 are removed, since those
                // would leave the set with no width-1 element.
                if (oddSymbol == 0 && furniture == 0 && modulesNumber - width - (widthsCount - bar - 1) >= widthsCount - bar - 1) {
                    iK -= DatabarLimited.binomial(modulesNumber - width - (widthsCount - bar), widthsCount - bar - 2);
                }

                // When more than one element remains, the combinations in which one remaining
                // element exceeds maxWidth are removed. sv sums them for each too-wide width
                // mxwElement, and the total is multiplied by the number of positions that element
                // could occupy.
                if (widthsCount - bar - 1 > 1) {
                    int mxwElement = modulesNumber - width - (widthsCount - bar - 2);

                    int sv;
                    for (sv = 0; mxwElement > maxWidth; --mxwElement) {
                        sv += DatabarLimited.binomial(modulesNumber - width - mxwElement - 1, widthsCount - bar - 3);
                    }

                    iK -= sv * (widthsCount - 1 - bar);
                } else if (modulesNumber - width > maxWidth) {
                    --iK;
                }

                // value is consumed one block of combinations per width. When it goes negative,
                // the current width's block contains value, so the block is restored, its modules
                // are reserved and the width is fixed; otherwise the next width is tried.
                value -= iK;
                if (value < 0) {
                    value += iK;
                    modulesNumber -= width;
                    widths[bar] = width;
                    break;
                }

                ++width;
                furniture &= ~(1 << bar);
            }
        }

        // After the loop, bar equals widthsCount - 1, so this writes the last element with all
        // modules still unassigned.
        widths[bar] = modulesNumber;
        IntList symbol = new IntList();

        // Walking backwards skips zeros until the first non-zero entry and keeps everything before
        // it; reversing then restores the order. For positive widths this gives exactly
        // widthsCount entries.
        for (int i = widths.length - 1; i >= 0; --i) {
            if (widths[i] != 0 || symbol.size() != 0) {
                symbol.addItem(Integer.valueOf(widths[i]));
            }
        }

        symbol.reverse();
        return symbol;
    }

    /**
     * Computes C(n, i) by multiplying n down to maxDen + 1 while dividing by 1, 2, ... along the
     * way, which keeps intermediate values small. Each division is exact because a product of j
     * consecutive integers is divisible by j!. Example C(5, 2): 5 / 1 = 5, then 5 * 4 = 20 and 20
     * / 2 = 10.
     */
    private static int binomial(int n, int i) {
        int minDen;
        int maxDen;
        if (n - i > i) {
            minDen = i;
            maxDen = n - i;
        } else {
            maxDen = i;
            minDen = n - i;
        }

        int result = 1;
        int den = 1;

        for (int num = n; num > maxDen; --num) {
            result *= num;
            if (den <= minDen) {
                result /= den;
                ++den;
            }
        }

        for (; den <= minDen; ++den) {
            result /= den;
        }

        return result;
    }

    /**
     * Holds the weights for the two halves and the check patterns for indices 0 to 88.
     */
    private static class ChecksumTable {
        private final ObjectList<WeightEntry> weights;
        private final ObjectList<WidthPattern> patterns;
        private static ChecksumTable instance = null;

        private ChecksumTable() {
            this.weights = new ObjectList<>();
            // Row 1 weighs positions 1 to 14 of the left half and row 2 those of the right half.
            // Read in order across both rows, each weight is three times the previous one mod 89:
            // for example 81 * 3 = 243 = 2 * 89 + 65, and row 1's last weight 66 gives 198 mod 89
            // = 20, row 2's first weight.
            this.weights.addItem(new WeightEntry(1, 1, 1));
            this.weights.addItem(new WeightEntry(1, 2, 3));
            this.weights.addItem(new WeightEntry(1, 3, 9));
            this.weights.addItem(new WeightEntry(1, 4, 27));
            this.weights.addItem(new WeightEntry(1, 5, 81));
            this.weights.addItem(new WeightEntry(1, 6, 65));
            this.weights.addItem(new WeightEntry(1, 7, 17));
            this.weights.addItem(new WeightEntry(1, 8, 51));
            this.weights.addItem(new WeightEntry(1, 9, 64));
            this.weights.addItem(new WeightEntry(1, 10, 14));
            this.weights.addItem(new WeightEntry(1, 11, 42));
            this.weights.addItem(new WeightEntry(1, 12, 37));
            this.weights.addItem(new WeightEntry(1, 13, 22));
            this.weights.addItem(new WeightEntry(1, 14, 66));
            this.weights.addItem(new WeightEntry(2, 1, 20));
            this.weights.addItem(new WeightEntry(2, 2, 60));
            this.weights.addItem(new WeightEntry(2, 3, 2));
            this.weights.addItem(new WeightEntry(2, 4, 6));
            this.weights.addItem(new WeightEntry(2, 5, 18));
            this.weights.addItem(new WeightEntry(2, 6, 54));
            this.weights.addItem(new WeightEntry(2, 7, 73));
            this.weights.addItem(new WeightEntry(2, 8, 41));
            this.weights.addItem(new WeightEntry(2, 9, 34));
            this.weights.addItem(new WeightEntry(2, 10, 13));
            this.weights.addItem(new WeightEntry(2, 11, 39));
            this.weights.addItem(new WeightEntry(2, 12, 28));
            this.weights.addItem(new WeightEntry(2, 13, 84));
            this.weights.addItem(new WeightEntry(2, 14, 74));
            this.patterns = new ObjectList<>();
            // Each entry holds 14 widths keyed by an index from 0 to 88; index 0, for example,
            // spans 18 modules.
            this.patterns.addItem(new WidthPattern(0, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 3, 3, 1, 1}));
            this.patterns.addItem(new WidthPattern(1, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 3, 2, 1, 1}));
            this.patterns.addItem(new WidthPattern(2, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 3, 3, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(3, new int[]{1, 1, 1, 1, 1, 1, 1, 2, 1, 1, 3, 2, 1, 1}));
            this.patterns.addItem(new WidthPattern(4, new int[]{1, 1, 1, 1, 1, 1, 1, 2, 1, 2, 3, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(5, new int[]{1, 1, 1, 1, 1, 1, 1, 3, 1, 1, 3, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(6, new int[]{1, 1, 1, 1, 1, 2, 1, 1, 1, 1, 3, 2, 1, 1}));
            this.patterns.addItem(new WidthPattern(7, new int[]{1, 1, 1, 1, 1, 2, 1, 1, 1, 2, 3, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(8, new int[]{1, 1, 1, 1, 1, 2, 1, 2, 1, 1, 3, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(9, new int[]{1, 1, 1, 1, 1, 3, 1, 1, 1, 1, 3, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(10, new int[]{1, 1, 1, 2, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1}));
            this.patterns.addItem(new WidthPattern(11, new int[]{1, 1, 1, 2, 1, 1, 1, 1, 1, 2, 3, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(12, new int[]{1, 1, 1, 2, 1, 1, 1, 2, 1, 1, 3, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(13, new int[]{1, 1, 1, 2, 1, 2, 1, 1, 1, 1, 3, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(14, new int[]{1, 1, 1, 3, 1, 1, 1, 1, 1, 1, 3, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(15, new int[]{1, 2, 1, 1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1}));
            this.patterns.addItem(new WidthPattern(16, new int[]{1, 2, 1, 1, 1, 1, 1, 1, 1, 2, 3, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(17, new int[]{1, 2, 1, 1, 1, 1, 1, 2, 1, 1, 3, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(18, new int[]{1, 2, 1, 1, 1, 2, 1, 1, 1, 1, 3, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(19, new int[]{1, 2, 1, 2, 1, 1, 1, 1, 1, 1, 3, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(20, new int[]{1, 3, 1, 1, 1, 1, 1, 1, 1, 1, 3, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(21, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 2, 1, 2, 3, 1, 1}));
            this.patterns.addItem(new WidthPattern(22, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 1, 1}));
            this.patterns.addItem(new WidthPattern(23, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 2, 3, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(24, new int[]{1, 1, 1, 1, 1, 1, 1, 2, 2, 1, 2, 2, 1, 1}));
            this.patterns.addItem(new WidthPattern(25, new int[]{1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(26, new int[]{1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(27, new int[]{1, 1, 1, 1, 1, 2, 1, 1, 2, 1, 2, 2, 1, 1}));
            this.patterns.addItem(new WidthPattern(28, new int[]{1, 1, 1, 1, 1, 2, 1, 1, 2, 2, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(29, new int[]{1, 1, 1, 1, 1, 2, 1, 2, 2, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(30, new int[]{1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(31, new int[]{1, 1, 1, 2, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1}));
            this.patterns.addItem(new WidthPattern(32, new int[]{1, 1, 1, 2, 1, 1, 1, 1, 2, 2, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(33, new int[]{1, 1, 1, 2, 1, 1, 1, 2, 2, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(34, new int[]{1, 1, 1, 2, 1, 2, 1, 1, 2, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(35, new int[]{1, 1, 1, 3, 1, 1, 1, 1, 2, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(36, new int[]{1, 2, 1, 1, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1}));
            this.patterns.addItem(new WidthPattern(37, new int[]{1, 2, 1, 1, 1, 1, 1, 1, 2, 2, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(38, new int[]{1, 2, 1, 1, 1, 1, 1, 2, 2, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(39, new int[]{1, 2, 1, 1, 1, 2, 1, 1, 2, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(40, new int[]{1, 2, 1, 2, 1, 1, 1, 1, 2, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(41, new int[]{1, 3, 1, 1, 1, 1, 1, 1, 2, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(42, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 3, 1, 1, 3, 1, 1}));
            this.patterns.addItem(new WidthPattern(43, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 2, 1, 1}));
            this.patterns.addItem(new WidthPattern(44, new int[]{1, 1, 1, 1, 1, 1, 1, 2, 3, 1, 1, 2, 1, 1}));
            this.patterns.addItem(new WidthPattern(45, new int[]{1, 1, 1, 2, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1}));
            this.patterns.addItem(new WidthPattern(46, new int[]{1, 2, 1, 1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1}));
            this.patterns.addItem(new WidthPattern(47, new int[]{1, 1, 1, 1, 1, 1, 2, 1, 1, 1, 2, 3, 1, 1}));
            this.patterns.addItem(new WidthPattern(48, new int[]{1, 1, 1, 1, 1, 1, 2, 1, 1, 2, 2, 2, 1, 1}));
            this.patterns.addItem(new WidthPattern(49, new int[]{1, 1, 1, 1, 1, 1, 2, 1, 1, 3, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(50, new int[]{1, 1, 1, 1, 1, 1, 2, 2, 1, 1, 2, 2, 1, 1}));
            this.patterns.addItem(new WidthPattern(51, new int[]{1, 1, 1, 2, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1}));
            this.patterns.addItem(new WidthPattern(52, new int[]{1, 1, 1, 2, 1, 1, 2, 1, 1, 2, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(53, new int[]{1, 1, 1, 2, 1, 1, 2, 2, 1, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(54, new int[]{1, 1, 1, 2, 1, 2, 2, 1, 1, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(55, new int[]{1, 1, 1, 3, 1, 1, 2, 1, 1, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(56, new int[]{1, 2, 1, 1, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1}));
            this.patterns.addItem(new WidthPattern(57, new int[]{1, 2, 1, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(58, new int[]{1, 2, 1, 2, 1, 1, 2, 1, 1, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(59, new int[]{1, 1, 1, 1, 2, 1, 1, 1, 1, 1, 2, 3, 1, 1}));
            this.patterns.addItem(new WidthPattern(60, new int[]{1, 1, 1, 1, 2, 1, 1, 1, 1, 2, 2, 2, 1, 1}));
            this.patterns.addItem(new WidthPattern(61, new int[]{1, 1, 1, 1, 2, 1, 1, 1, 1, 3, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(62, new int[]{1, 1, 1, 1, 2, 1, 1, 2, 1, 1, 2, 2, 1, 1}));
            this.patterns.addItem(new WidthPattern(63, new int[]{1, 1, 1, 1, 2, 1, 1, 2, 1, 2, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(64, new int[]{1, 1, 1, 1, 2, 2, 1, 1, 1, 1, 2, 2, 1, 1}));
            this.patterns.addItem(new WidthPattern(65, new int[]{1, 2, 1, 1, 2, 1, 1, 1, 1, 1, 2, 2, 1, 1}));
            this.patterns.addItem(new WidthPattern(66, new int[]{1, 2, 1, 1, 2, 1, 1, 1, 1, 2, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(67, new int[]{1, 2, 1, 1, 2, 1, 1, 2, 1, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(68, new int[]{1, 2, 1, 1, 2, 2, 1, 1, 1, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(69, new int[]{1, 2, 1, 2, 2, 1, 1, 1, 1, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(70, new int[]{1, 3, 1, 1, 2, 1, 1, 1, 1, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(71, new int[]{1, 1, 2, 1, 1, 1, 1, 1, 1, 1, 2, 3, 1, 1}));
            this.patterns.addItem(new WidthPattern(72, new int[]{1, 1, 2, 1, 1, 1, 1, 1, 1, 2, 2, 2, 1, 1}));
            this.patterns.addItem(new WidthPattern(73, new int[]{1, 1, 2, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(74, new int[]{1, 1, 2, 1, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1}));
            this.patterns.addItem(new WidthPattern(75, new int[]{1, 1, 2, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(76, new int[]{1, 1, 2, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(77, new int[]{1, 1, 2, 1, 1, 2, 1, 1, 1, 1, 2, 2, 1, 1}));
            this.patterns.addItem(new WidthPattern(78, new int[]{1, 1, 2, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(79, new int[]{1, 1, 2, 2, 1, 1, 1, 1, 1, 1, 2, 2, 1, 1}));
            this.patterns.addItem(new WidthPattern(80, new int[]{2, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 1, 1}));
            this.patterns.addItem(new WidthPattern(81, new int[]{2, 1, 1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(82, new int[]{2, 1, 1, 1, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1}));
            this.patterns.addItem(new WidthPattern(83, new int[]{2, 1, 1, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(84, new int[]{2, 1, 1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(85, new int[]{2, 1, 1, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(86, new int[]{2, 1, 1, 1, 1, 2, 1, 2, 1, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(87, new int[]{2, 1, 1, 2, 1, 1, 1, 1, 1, 2, 2, 1, 1, 1}));
            this.patterns.addItem(new WidthPattern(88, new int[]{2, 1, 1, 1, 1, 1, 1, 1, 2, 2, 1, 2, 1, 1}));
        }

        /**
         * The table is built on the first call and then returned to every later caller.
         */
        public static ChecksumTable getInstance() {
            if (instance == null) {
                instance = new ChecksumTable();
            }

            return instance;
        }

        /**
         * Linear scan for a matching row and position; it returns -1 when none matches, which
         * calculateChecksum turns into an exception.
         */
        public int getWeight(int row, int position) {
            Iterator iter = this.weights.getIterator();

            WeightEntry entry;
            do {
                if (!iter.hasNext()) {
                    return -1;
                }

                entry = (WeightEntry) iter.next();
            } while (entry.row != row || entry.position != position);

            return entry.weight;
        }

        /**
         * Linear scan by index. It returns a new list from toList, so callers can change the
         * result without touching the table, or null for an index that is not present.
         */
        public IntList getPattern(int checksum) {
            Iterator iter = this.patterns.getIterator();

            WidthPattern pat;
            do {
                if (!iter.hasNext()) {
                    return null;
                }

                pat = (WidthPattern) iter.next();
            } while (pat.index != checksum);

            return pat.toList();
        }

        /**
         * Sums width times weight, using 1-based positions. A list longer than 14 reaches a
         * position with no weight and throws.
         */
        public static int calculateChecksum(IntList widths, int row) {
            ChecksumTable table = getInstance();
            int result = 0;

            for (int i = 0; i < widths.size(); ++i) {
                int weight = table.getWeight(row, i + 1);
                if (weight == -1) {
                    throw new BarCodeException(StringUtil.format("Unable to calculate checksum for {0} symbology.", new Object[]{BarcodeType.DATABAR_LIMITED}));
                }

                result += (Integer) widths.getItem(i) * weight;
            }

            return result;
        }

        /**
         * Pairs a check index with its widths; toList builds a fresh IntList from them on each
         * call.
         */
        private static class WidthPattern {
            public int index;
            public int[] widths;

            public WidthPattern(int id, int[] widths) {
                this.index = id;
                this.widths = widths;
            }

            public IntList toList() {
                IntList list = new IntList();
                int[] values = this.widths;

                for (int val : values) {
                    list.addItem(Integer.valueOf(val));
                }

                return list;
            }
        }

        /**
         * One weight for a given row and 1-based position.
         */
        private static class WeightEntry {
            public int row;
            public int position;
            public int weight;

            public WeightEntry(int row, int position, int weight) {
                this.row = row;
                this.position = position;
                this.weight = weight;
            }
        }
    }

    /**
     * Seven ranges, contiguous from 0 to 2013570. findRange returns the first range whose start
     * and end enclose value, or null.
     */
    private static class RangeTable {
        private final ObjectList<RangeEntry> ranges = new ObjectList<>();
        private static RangeTable instance = null;

        /**
         * The table is built on the first call and then shared by every caller.
         */
        public static RangeTable getInstance() {
            if (instance == null) {
                instance = new RangeTable();
            }

            return instance;
        }

        public RangeEntry findRange(int value) {
            Iterator iter = this.ranges.getIterator();

            RangeEntry range;
            do {
                if (!iter.hasNext()) {
                    return null;
                }

                range = (RangeEntry) iter.next();
            } while (range.rangeStart > value || range.rangeEnd < value);

            return range;
        }

        /**
         * In every row, oddModules + evenModules is 26, rangeBase equals rangeStart, and sumLimit
         * * divisor equals the size of the range. For example, 6538 * 28 = 183064 for 0 to 183063,
         * and 875 * 728 = 637000 for the second row.
         */
        private RangeTable() {
            this.ranges.addItem(new RangeEntry(1, 0, 183063, 0, 17, 9, 6, 3, 6538, 28));
            this.ranges.addItem(new RangeEntry(2, 183064, 820063, 183064, 13, 13, 5, 4, 875, 728));
            this.ranges.addItem(new RangeEntry(3, 820064, 1000775, 820064, 9, 17, 3, 6, 28, 6454));
            this.ranges.addItem(new RangeEntry(4, 1000776, 1491020, 1000776, 15, 11, 5, 4, 2415, 203));
            this.ranges.addItem(new RangeEntry(5, 1491021, 1979844, 1491021, 11, 15, 4, 5, 203, 2408));
            this.ranges.addItem(new RangeEntry(6, 1979845, 1996938, 1979845, 19, 7, 8, 1, 17094, 1));
            this.ranges.addItem(new RangeEntry(7, 1996939, 2013570, 1996939, 7, 19, 1, 8, 1, 16632));
        }
    }

    /**
     * Describes one range: its bounds, the base subtracted before splitting, the module totals and
     * maximum widths for the odd and even sets, and the divisor that separates the two values.
     */
    private static class RangeEntry {
        private int groupId;
        public int rangeStart;
        public int rangeEnd;
        private int rangeBase;
        public int oddModules;
        public int evenModules;
        public int oddLimit;
        public int evenLimit;
        private int sumLimit;
        private int divisor;

        public RangeEntry(int groupId, int rangeStart, int rangeEnd, int rangeBase, int oddModules, int evenModules, int oddLimit, int evenLimit, int sumLimit, int divisor) {
            this.groupId = groupId;
            this.rangeStart = rangeStart;
            this.rangeEnd = rangeEnd;
            this.rangeBase = rangeBase;
            this.oddModules = oddModules;
            this.evenModules = evenModules;
            this.oddLimit = oddLimit;
            this.evenLimit = evenLimit;
            this.sumLimit = sumLimit;
            this.divisor = divisor;
        }

        /**
         * Example: 1000780 lies in the fourth row; its offset of 4 over divisor 203 gives quotient
         * 0 and remainder 4.
         */
        public int getQuotient(int value) {
            return (value - this.rangeBase) / this.divisor;
        }

        /**
         * For a value inside the range this is below divisor, and it selects the even widths.
         */
        public int getRemainder(int value) {
            return (value - this.rangeBase) % this.divisor;
        }
    }
}
