/*
 * Turns a string into PDF417 data codewords using Text, Numeric or Byte compaction. The
 * constructor fixes the mode: all-digit input becomes Numeric, all-printable input becomes Text,
 * and anything else keeps the requested mode. encode then calls one of three nested static
 * helpers, or, in AUTO, splits the string into runs and joins their codewords. An escape char
 * followed by one value char marks an ECI sequence, and each path turns it into 927/926/925
 * codewords in place. Text compaction works on per-char sub-mode masks and pairs 0..29 values into
 * codewords, Byte packs six bytes into five base-900 codewords, and Numeric does base-900 long
 * division on chunks of up to 44 digits.
 */
package com.aspose.nodejs.barcode.internal.pdf4172;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.Pdf417CompactionMode;
import com.aspose.nodejs.barcode.internal.fonts4.IntList;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.db.DataTranscoder;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeAnnotation;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;

/**
 * Encodes text into PDF417 data codewords using text, numeric and byte compaction.
 */
public class Pdf417Encoder {

    /**
     * Never null: a null argument is stored as an empty string, so the later length and charAt
     * calls need no null checks.
     */
    private final String text;
    /**
     * Set only by selectMode, so it can differ from the mode the caller asked for.
     */
    protected Pdf417CompactionMode compactionMode;
    /**
     * Handed to the Numeric and Text helpers as their second argument; see the overloads for what
     * that position controls there.
     */
    protected boolean latchFirst;

    /** Escape character: U+0101 (0x0101) immediately followed by the ECI code value. */
    public static final char ESCAPE_CHAR = (char) 257;

    /**
     * Example: "12345" with a requested Byte mode ends up NUMERIC, and "AB c" ends up TEXT,
     * because selectMode checks the content before it looks at the request.
     */
    public Pdf417Encoder(String str, Pdf417CompactionMode mode, boolean latchFirst) {
        text = (str == null ? "" : str);
        // selectMode reads the text field, so it must run after text is assigned.
        selectMode(mode);
        this.latchFirst = latchFirst;
    }

    public Pdf417CompactionMode getCompactionMode() {
        return compactionMode;
    }

    /**
     * Empty or blank text keeps the requested mode; in AUTO that yields an empty list, because
     * encodeSegments finds no runs.
     */
    public IntList encode() {
        switch (compactionMode) {
            case AUTO:
                return encodeSegments(text);
            case NUMERIC:
                // The two-argument overload puts this flag in its transcode position and always
                // asks for a leading 902.
                return NumericCompaction.encodeNumeric(text, latchFirst);
            case TEXT:
                // Checked before any codewords are built, so an unsupported char fails with its
                // index instead of partway through encoding.
                validateTextChars(text);
                return TextCompaction.encode(text, latchFirst);
            default:
                // Covers BYTE and any other mode value not listed above.
                return ByteCompaction.encodeByteSegments(text);
        }
    }

    // ── escape/validation helpers ─────────────────────────────────────────────

    /** Returns true if str[idx] is the escape char and there is a following char. */
    private static boolean isEscapeAt(String str, int idx) {
        // The escape char is an escape only when another char follows it; as the last char of the
        // string it is read as an ordinary char.
        return idx >= 0 && idx < str.length() - 1 && str.charAt(idx) == ESCAPE_CHAR;
    }

    /** Throws if Text-mode sees a non-printable char outside an escape sequence. */
    private static void validateTextChars(String str) {
        // The index jumps over the value char after each escape, so an ECI value is never checked
        // as text.
        for (int idx = 0; idx < str.length(); idx++) {
            if (isEscapeAt(str, idx)) {
                // Skip the ECI value that follows the escape char.
                idx++;
            } else if (!SegmentParser.isPrintable(str.charAt(idx))) {
                // The message carries both the offending char and its position in the string.
                throw new BarCodeException(StringUtil.concatObjects(new Object[]{"Unsupported char in Text mode: ",
                        TypeUtil.boxChar(str.charAt(idx)), " at index ", IntFormatter.format(idx)}));
            }
        }
    }

    /** Emits 927 / 926 / 925 ECI latch codes for the char at escaped[1]. */
    private static IntList encodeEci(String escaped) {
        // Reads the ECI value from the second char, so escaped must hold at least two chars.
        // Example: value 26 gives [927, 26].
        IntList result = new IntList();
        if (escaped.charAt(1) < 900) {
            result.addItem(927);
            result.addItem((int) escaped.charAt(1));
        } else if (escaped.charAt(1) < 810900) {
            result.addItem(926);
            result.addItem(escaped.charAt(1) / 900 - 1);
            result.addItem(escaped.charAt(1) % 900);
        } else {
            result.addItem(925);
            result.addItem(escaped.charAt(1) - 810900);
        }
        return result;
    }

    // ── segment-based AUTO encoding ───────────────────────────────────────────

    /**
     * Splits the escaped text into Numeric / Text / Byte runs and concatenates
     * the codewords of each run.
     */
    protected IntList encodeSegments(String escaped) {
        // Greedy scan. At each position it tries a digit run of 13 or more, then a text run of 5
        // or more, then a byte run. Example "ABC1234567890123": the digit run at 0 is 0 long, the
        // text run stops at index 3 where 13 digits begin (length 3), so "ABC" becomes a byte run
        // of 3, and the 13 digits are then Numeric.
        IntList data = new IntList();

        // Any one-char string takes this path, because countByteRun returns 1 for a single char.
        // It yields the two-codeword byte shift [913, value] instead of a latched block.
        if (escaped.length() == 1 && countByteRun(escaped, 0) == 1) {
            // Single byte: use the shortest representation.
            IntList one = ByteCompaction.encodeSingleByte(escaped);
            // Null comes back only for input that is not exactly one char, which cannot happen
            // here.
            if (one != null) data.addRange(one);
            return data;
        }

        int index = 0;
        while (index < escaped.length()) {
            int numLen = countNumericRun(escaped, index);
            // Digit runs shorter than 13 are not given their own Numeric segment; they fall
            // through to the text or byte checks.
            if (numLen >= 13) {
                data.addRange(NumericCompaction.encodeNumeric(
                        StringUtil.substring(escaped, index, numLen), latchFirst));
                index += numLen;
                continue;
            }

            int textLen = countTextRun(escaped, index);
            if (textLen >= 5) {
                // The field latchFirst goes to the overload's second parameter, which selects
                // transcoding. The third argument puts a 900 latch in front of every text run
                // except one that starts at index 0.
                data.addRange(TextCompaction.encode(
                        StringUtil.substring(escaped, index, textLen), latchFirst, index != 0));
                index += textLen;
                continue;
            }

            int byteLen = countByteRun(escaped, index);
            // encodeByteSegments adds its own 901 or 924 latch and handles any escapes inside the
            // raw slice.
            if (0 < byteLen) {
                String raw = StringUtil.substring(escaped, index, byteLen);
                // The slice is taken before index moves, so the order of these two lines does not
                // change the result.
                index += byteLen;
                data.addRange(ByteCompaction.encodeByteSegments(raw));
            }
        }

        return data;
    }

    // Length of the digit run at start; escape pairs count as two chars.
    private int countNumericRun(String str, int start) {
        // total counts every char consumed, including both chars of an escape pair. run counts
        // digits since the last escape. Example: 13 digits, an escape pair, then "45" gives 13,
        // then 15, then 17.
        int total = 0;
        int run = 0;
        for (int pos = start; pos < str.length(); ++pos) {
            if (isEscapeAt(str, pos)) {
                // An escape ends the run unless at least 13 digits came right before it, so a
                // short digit group never reaches across an ECI.
                if (run < 13) return total;
                total += 2;
                run = 0;
                // Together with the loop's increment, this steps past both the escape and its
                // value char.
                pos = pos + 1; // skip ECI value char
                continue;
            }
            if (isDigit(str.charAt(pos))) {
                ++total;
                ++run;
            } else {
                return total;
            }
        }
        return total;
    }

    // Length of the text run at start, ending where a long digit run begins.
    private int countTextRun(String str, int start) {
        int total = 0;
        // countNumericRun is called at every position, so a text run stops just before any run of
        // 13 or more digits. Each call rescans ahead, which makes run counting quadratic in the
        // input length.
        for (int pos = start; pos < str.length() && countNumericRun(str, pos) < 13; ++pos) {
            if (isEscapeAt(str, pos)) {
                // The escape and its value count as two chars, and the value is skipped.
                total += 2;
                ++pos;
            } else if (isPrintable(str.charAt(pos))
                    || (total >= 5 && countByteRun(str, pos) == 1)) {
                ++total;
            } else {
                return total;
            }
        }
        return total;
    }

    // Length of the byte run at start, ending where a text or digit run begins.
    private int countByteRun(String str, int start) {
        // Mutual recursion with countTextRun ends: countTextRun calls back here only after it has
        // counted five chars, so each nested call starts at a later position.
        int total = 0;
        for (int pos = start; pos < str.length(); ++pos) {
            // An escape counts twice (here and at the shared increment below), and its value char
            // is skipped.
            if (isEscapeAt(str, pos)) {
                ++total;
                ++pos;
            } else if (countTextRun(str, pos) >= 5 || countNumericRun(str, pos) >= 13) {
                return total;
            }
            ++total;
        }
        return total;
    }

    // ── mode selection helpers ────────────────────────────────────────────────

    private void selectMode(Pdf417CompactionMode mode) {
        // Content wins over the request. Text containing an escape char or any other non-printable
        // char fails both checks, so only such text, and blank text, keeps the requested mode.
        if (isNumeric(text)) {
            compactionMode = Pdf417CompactionMode.NUMERIC;
        } else if (isText(text)) {
            compactionMode = Pdf417CompactionMode.TEXT;
        } else {
            compactionMode = mode;
        }
    }

    /**
     * Whole-string check; false for null or for text that is blank after trimming.
     */
    protected static boolean isNumeric(String str) {
        if (isEmpty(str)) {
            return false;
        }
        for (char ch : StringUtil.toCharArray(str)) {
            if (!isDigit(ch)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isDigit(char ch) {
        return ch >= '0' && ch <= '9';
    }

    /**
     * Whole-string check with isPrintable; false for null or blank text, as in isNumeric.
     */
    protected static boolean isText(String str) {
        if (isEmpty(str)) {
            return false;
        }
        for (char ch : StringUtil.toCharArray(str)) {
            if (!isPrintable(ch)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Accepts ASCII 32..126 plus tab, LF and CR. The escape char and every other char fail.
     */
    private static boolean isPrintable(char ch) {
        if (ch >= 32 && ch < 127) {
            return true; // ' ' .. '~'
        }
        if (ch == '\t' || ch == '\n' || ch == '\r') {
            return true;
        }
        return false;
    }

    public static boolean isEmpty(String str) {
        // Whitespace-only strings count as empty, so they never force Numeric or Text mode.
        return str == null || StringUtil.trim(str).length() == 0;
    }

    // ── TextCompaction ────────────────────────────────────────────────────────
    static class TextCompaction {

        /** Encodes without a leading text latch. */
        public static IntList encode(String text, boolean transcode) {
            // Does not insert a 900 latch; the second argument selects transcoding.
            return encode(text, transcode, false);
        }

        /** Starts in the Alpha sub-mode. */
        public static IntList encode(String text, boolean withShiftTable, boolean latchFirst) {
            // The second argument is passed on in the transcode position of the full overload.
            return encode(text, withShiftTable, latchFirst, TextLatch.ALPHA);
        }

        /** Full overload with explicit initial sub-mode. */
        public static IntList encode(String text, boolean transcode, boolean latchFirst, int initialMode) {
            // Transcoding runs before segmentation, so segments and table lookups see the
            // transcoded chars.
            String processed = transcode ? DataTranscoder.transcode(text) : text;
            ObjectList<TextSegment> segs = buildSegments(processed);
            IntList output = encodeSegments(segs, initialMode);
            if (latchFirst) {
                // Inserted after pairing, so the 900 codeword is never combined into a 30*high+low
                // pair.
                output.insert(0, 900);
            }
            return output;
        }

        /**
         * Groups characters into runs that share a sub-mode table, then splits
         * an Alpha run that follows a Lower run (or a Lower run and a
         * Punctuation run) into single-character segments.
         */
        private static ObjectList<TextSegment> buildSegments(String str) {
            // Greedy grouping. The run takes the mask of its first char and extends while the AND
            // with each next mask is nonzero, narrowing the mask as it goes. Example "ab1": 'a'
            // and 'b' share Lower (2) and '1' is Mixed (4), so the result is "ab" with mask 2,
            // then "1" with mask 4.
            ObjectList<TextSegment> segs = new ObjectList<TextSegment>();
            // str is consumed from the front until nothing is left.
            while (!"".equals(str)) {
                int tableMask = classifyChar(str.charAt(0));
                // An ECI segment holds the escape char and its value char together.
                if (tableMask == TextLatch.ECI) {
                    segs.addItem(new TextSegment(StringUtil.substring(str, 0, 2), TextLatch.ECI));
                    str = StringUtil.removeRange(str, 0, 2);
                    continue;
                }
                // Each non-printable char becomes its own one-char segment, later emitted as a 913
                // byte shift.
                if (tableMask == TextLatch.SHIFT_TO_BYTE) {
                    segs.addItem(new TextSegment(StringUtil.substring(str, 0, 1), TextLatch.SHIFT_TO_BYTE));
                    str = StringUtil.removeRange(str, 0, 1);
                    continue;
                }
                // A last lone char keeps its full mask, which may carry several flags.
                if (str.length() == 1) {
                    segs.addItem(new TextSegment(str, tableMask));
                    str = "";
                    continue;
                }
                int end = 0;
                while (end < str.length()) {
                    // At the last char a mergeable char is included; otherwise the cut falls
                    // before the char that did not merge.
                    boolean atEnd = end == str.length() - 1;
                    int nextMask = classifyChar(str.charAt(end));
                    // Escape and non-printable chars have masks that share no bit with text masks,
                    // so they always close the current run.
                    boolean mergeable = (nextMask & tableMask) != 0;
                    if (mergeable) tableMask &= nextMask;
                    if (mergeable && !atEnd) {
                        ++end;
                    } else {
                        if (mergeable && atEnd) ++end;
                        String sub = StringUtil.substring(str, 0, end);
                        str = StringUtil.removeRange(str, 0, end);
                        segs.addItem(new TextSegment(sub, tableMask));
                        break;
                    }
                }
            }

            // Splits a multi-char Alpha segment that follows a Lower segment, or a Lower then a
            // Punctuation segment, into one-char Alpha segments. Each upper-case char then uses
            // the one-char 27 shift and falls back to Lower, instead of latching through Mixed.
            // The last segment is skipped because it has no next segment.
            for (int i = 0; i < segs.size(); ++i) {
                if (i == segs.size() - 1) continue;
                TextSegment prev = (i > 0) ? segs.getItem(i - 1) : null;
                TextSegment curr = segs.getItem(i);
                TextSegment next = segs.getItem(i + 1);
                // Tests for an exact ALPHA mask, so a segment whose mask still holds extra flags
                // is not split.
                boolean demoteAlpha = curr.mode == TextLatch.LOWER
                        && next.mode == TextLatch.ALPHA && next.text.length() > 1;
                boolean demoteLower = prev != null && prev.mode == TextLatch.LOWER
                        && curr.mode == TextLatch.PUNCTUATION && (next.mode == TextLatch.ALPHA
                        && next.text.length() > 1);
                if (demoteAlpha || demoteLower) {
                    char[] chars = StringUtil.toCharArray(next.text);
                    segs.removeAt(i + 1);
                    // Inserting from the last char backwards at the same index keeps the chars in
                    // their original order.
                    for (int ci = chars.length - 1; ci >= 0; --ci) {
                        segs.insert(i + 1,
                                new TextSegment(CharUtils.charToString(chars[ci]), TextLatch.ALPHA));
                    }
                }
            }

            return segs;
        }

        /** Emits the Text compaction codeword stream from classified segments. */
        private static IntList encodeSegments(
                ObjectList<TextSegment> segments, int initialMode) {

            // Worked example "abCD" from Alpha: raw becomes [27,0,1,27,2,27,3], gets padding to
            // [..,29], and pairs into 810, 57, 87, 119.
            CharTables tables = CharTables.getInstance();
            IntList raw = new IntList();
            IntList paired = new IntList();

            // mode is the current sub-mode, savedMode is where a one-char shift returns, and
            // latchPending says such a shift is active.
            EncodingState state = new EncodingState();
            state.savedMode = TextLatch.NONE;
            state.mode = initialMode;
            state.latchPending = false;
            // Counts ECI sequences of odd length (the three-codeword 926 form). Subtracting it
            // from raw.size() gives the parity of the plain 0..29 values, which must be even
            // before any escape codeword.
            int oddEscapes = 0;

            for (int si = 0; si < segments.size(); ++si) {
                TextSegment seg = segments.getItem(si);

                // ── ECI escape: emit the 927/926/925 latch codes. ──
                if (seg.mode == TextLatch.ECI) {
                    // An odd count of plain values would leave half a pair, so a real latch value
                    // is added first. It must change state.mode to stay consistent.
                    if ((raw.size() - oddEscapes) % 2 != 0) {
                        // Need mode-resolution before emitting ECI.
                        int lookAhead = si + 1;
                        // Skips later byte-shift and ECI segments to find the next text segment.
                        // If there is none, the current mode and a length of 2 are used.
                        while (lookAhead < segments.size()
                                && (segments.getItem(lookAhead).mode == TextLatch.SHIFT_TO_BYTE
                                || segments.getItem(lookAhead).mode == TextLatch.ECI)) {
                            ++lookAhead;
                        }
                        int nextMode = state.mode;
                        int nextLen = 2;
                        if (lookAhead < segments.size()) {
                            nextMode = segments.getItem(lookAhead).mode;
                            nextLen = segments.getItem(lookAhead).text.length();
                        }
                        // If the next segment's mode is already reachable, the filler is a latch
                        // to Mixed from Alpha or Lower, or to Alpha from other modes.
                        if ((state.mode & nextMode) != 0) {
                            if (state.mode == TextLatch.ALPHA || state.mode == TextLatch.LOWER) {
                                raw.addItem(latch(state, TextLatch.MIXED, 2));
                            } else {
                                raw.addItem(latch(state, TextLatch.ALPHA, 2));
                            }
                        } else {
                            // Otherwise the filler is the first latch toward the next segment's
                            // mode. Its length is passed so the one-char shift rules apply.
                            raw.addItem(latch(state, nextMode, nextLen));
                        }
                    }
                    int eciStart = raw.size();
                    raw.addRange(Pdf417Encoder.encodeEci(seg.text));
                    // Only the 926 form adds an odd number of codewords (3); the 927 and 925 forms
                    // add 2.
                    oddEscapes += (raw.size() - eciStart) % 2;
                    continue;
                }

                // ── Shift-to-byte token inline. ──
                if (seg.mode == TextLatch.SHIFT_TO_BYTE) {
                    // The 913 shift must start on a pair boundary, so an odd plain value count
                    // gets a 29. Only from Punctuation does the code record that 29 as a return to
                    // Alpha.
                    if ((raw.size() - oddEscapes) % 2 != 0) {
                        raw.addItem(29);
                        if (state.mode == TextLatch.PUNCTUATION) state.mode = TextLatch.ALPHA;
                    }
                    // Always two codewords here, [913, byte value], since the segment holds
                    // exactly one char.
                    IntList shiftBytes = ByteCompaction.encodeSingleByte(seg.text);
                    if (shiftBytes != null) raw.addRange(shiftBytes);
                    continue;
                }

                // ── Emit latch code to reach the target mode. ──
                while ((state.mode & seg.mode) == 0) {
                    raw.add(selectLatch(state, seg));
                }

                for (char ch : StringUtil.toCharArray(seg.text)) {
                    // The table is picked from the segment's mask. A char missing from that table
                    // aborts Text compaction with InvalidCodeException.
                    int code = tables.findCode(seg.mode, ch);
                        if (code == -1) {
                            throw new InvalidCodeException("The CodeText is not valid for Text Compaction Mode. Try use the binary compaction mode instead.");
                        }
                    raw.add(code);
                }

                // Consume the latch-pending single-char shift.
                if (state.latchPending) {
                    state.mode = state.savedMode;
                    state.latchPending = false;
                }
            }

            // Pad with 29 if odd-length.
            if ((raw.size() - oddEscapes) % 2 != 0) {
                raw.add(29);
            }

            // Pair up: escape sequences stay as-is, normal chars use
            // 30*high+low formula.
            for (int i = 0; i < raw.size(); i += 2) {
                if (raw.get(i) == 913) {
                    paired.addItem(raw.get(i));
                    paired.addItem(raw.get(i + 1));
                } else if (raw.get(i) == 927 ||
                        raw.get(i) == 925) {
                    paired.addItem(raw.get(i));
                    paired.addItem(raw.get(i + 1));
                } else if (raw.get(i) == 926) {
                    paired.addItem(raw.get(i));
                    paired.addItem(raw.get(i + 1));
                    paired.addItem(raw.get(i + 2));
                    // The 926 form spans three codewords, so the extra increment plus the loop's
                    // step of 2 moves past all three.
                    i++;
                } else {
                    paired.addItem(raw.get(i) * 30 + raw.get(i + 1));
                }
            }

            return paired;
        }

        /** Maps a character to a compact "table flag" bitmask. */
        private static int classifyChar(char ch) {
            // Masks combine flags. ' ' gives 7 (Alpha, Lower, Mixed), 'a' gives 2, '1' gives 4,
            // ',' gives 12 (Mixed, Punctuation), 'A' gives 1.
            if (ch == ESCAPE_CHAR) {
                return TextLatch.ECI;
            }
            if (!Pdf417Encoder.isPrintable(ch)) {
                return TextLatch.SHIFT_TO_BYTE;
            }
            int flags = TextLatch.ALPHA;
            if (isLowerOrSpace(ch)) flags |= TextLatch.LOWER;
            if (isMixedChar(ch)) flags |= TextLatch.MIXED;
            if (isPunctChar(ch)) flags |= TextLatch.PUNCTUATION;
            // The Alpha bit starts set for every printable char and is cleared here unless the
            // char is upper-case or space.
            if (!isUpperOrSpace(ch)) flags ^= TextLatch.ALPHA;
            return flags;
        }

        private static boolean isUpperOrSpace(char ch) {
            return ch == ' ' || (ch >= 'A' && ch <= 'Z');
        }

        private static boolean isLowerOrSpace(char ch) {
            return ch == ' ' || (ch >= 'a' && ch <= 'z');
        }

        private static boolean isMixedChar(char ch) {
            return ch == ' ' || (ch >= '#' && ch <= '&') || (ch >= '*' && ch <= '9')
                    || ch == '\t' || ch == '\r' || ch == ':'
                    || ch == '=' || ch == '^';
        }

        private static boolean isPunctChar(char ch) {
            return ch == '\t' || ch == '\n' || ch == '\r'
                    || ch == '!' || ch == '"' || ch == '$'
                    || ch == '\''
                    || ch == '_' || ch == '`'
                    || (ch >= '(' && ch <= '*') || (ch >= ',' && ch <= '/') || (ch >= ':' && ch <= '<')
                    || (ch >= '>' && ch <= '@') || (ch >= '[' && ch <= ']') || (ch >= '{' && ch <= '~');
        }

        // ── Inner types / constants ───────────────────────────────────────────

        /** Single entry in one of the four sub-mode lookup tables. */
        private static class TableEntry {
            /**
             * Holds the sub-mode flag of the owning table; findCode selects tables itself and
             * compares only ch.
             */
            public int table;
            public final int value;
            public final char ch;

            public TableEntry(int table, int value, char ch) {
                this.table = table;
                this.value = value;
                this.ch = ch;
            }
        }

        /** Selects the next latch/shift token needed to emit {@code seg}. */
        private static int selectLatch(EncodingState state, TextSegment seg) {
            // Passes the segment length so latch can choose a one-char shift for a one-char
            // segment.
            return latch(state, seg.mode, seg.text.length());
        }

        /**
         * State machine: returns the token that transitions from
         * {@code state.mode} to {@code targetMode}, or {@code -1} if already
         * there or no transition applies.
         */
        private static int latch(EncodingState state, int targetMode, int segLen) {
            // Returns 27, 28, 25 or 29 and updates state, or -1 when the mode already shares a bit
            // with the target or no rule applies. Rules are tried top to bottom and the first
            // match wins. Only the one-char shifts set savedMode and latchPending.
            boolean singleChar = segLen == 1;
            // Any shared bit counts as already there, because segment masks can hold several
            // flags.
            if ((state.mode & targetMode) != 0) return -1;

            boolean curAlpha = (state.mode & TextLatch.ALPHA) == TextLatch.ALPHA;
            boolean curLower = (state.mode & TextLatch.LOWER) == TextLatch.LOWER;
            boolean curMixed = (state.mode & TextLatch.MIXED) == TextLatch.MIXED;
            boolean curPunct = (state.mode & TextLatch.PUNCTUATION) == TextLatch.PUNCTUATION;
            boolean tgtAlpha = (targetMode & TextLatch.ALPHA) == TextLatch.ALPHA;
            boolean tgtLower = (targetMode & TextLatch.LOWER) == TextLatch.LOWER;
            boolean tgtMixed = (targetMode & TextLatch.MIXED) == TextLatch.MIXED;
            boolean tgtPunct = (targetMode & TextLatch.PUNCTUATION) == TextLatch.PUNCTUATION;

            if (curMixed && tgtAlpha) {
                state.mode = TextLatch.ALPHA;
                state.latchPending = false;
                return 28;
            }
            if (curPunct && tgtAlpha) {
                state.mode = TextLatch.ALPHA;
                state.latchPending = false;
                return 29;
            }
            // Single-char shift from Lower to Alpha.
            if (curLower && tgtAlpha && singleChar) {
                state.savedMode = state.mode;
                state.mode = TextLatch.ALPHA;
                state.latchPending = true;
                return 27;
            }
            if (curAlpha && tgtLower) {
                state.mode = TextLatch.LOWER;
                state.latchPending = false;
                return 27;
            }
            if (curMixed && tgtLower) {
                state.mode = TextLatch.LOWER;
                state.latchPending = false;
                return 27;
            }
            if (curAlpha && tgtMixed) {
                state.mode = TextLatch.MIXED;
                state.latchPending = false;
                return 28;
            }
            if (curLower && tgtMixed) {
                state.mode = TextLatch.MIXED;
                state.latchPending = false;
                return 28;
            }
            // A multi-char Punctuation run from Mixed gets the lasting 25 latch; a single char
            // uses the 29 shift further down.
            if (curMixed && tgtPunct && !singleChar) {
                state.mode = TextLatch.PUNCTUATION;
                state.latchPending = false;
                return 25;
            }
            if (curAlpha && tgtPunct && singleChar) {
                state.savedMode = state.mode;
                state.mode = TextLatch.PUNCTUATION;
                state.latchPending = true;
                return 29;
            }
            if (curLower && tgtPunct && singleChar) {
                state.savedMode = state.mode;
                state.mode = TextLatch.PUNCTUATION;
                state.latchPending = true;
                return 29;
            }
            if (curMixed && tgtPunct && singleChar) {
                state.savedMode = state.mode;
                state.mode = TextLatch.PUNCTUATION;
                state.latchPending = true;
                return 29;
            }
            // Alpha to Punctuation goes through Mixed first.
            if (curAlpha && tgtPunct && !singleChar) {
                state.mode = TextLatch.MIXED;
                state.latchPending = false;
                return 28;
            }
            // Lower has no direct latch to Alpha or a lasting one to Punctuation for longer runs,
            // so it goes to Mixed (28). The caller's loop then adds 28 to Alpha or 25 to
            // Punctuation.
            if (curLower && (tgtPunct || tgtAlpha) && !singleChar) {
                state.mode = TextLatch.MIXED;
                state.latchPending = false;
                return 28;
            }
            // From Punctuation the only exit is 29 back to Alpha; the caller's loop then latches
            // on to Lower or Mixed.
            if (curPunct && (tgtLower || tgtMixed)) {
                state.mode = TextLatch.ALPHA;
                state.latchPending = false;
                return 29;
            }
            return -1;
        }

        // ── Inner types / constants ───────────────────────────────────────────

        /** Text sub-mode flags. */
        @TypeAnnotation
        static final class TextLatch extends EnumBase {
            /**
             * Bit flags, so one char's mask can name every table that holds it. SHIFT_TO_BYTE and
             * ECI mark non-table segments.
             */
            public static final int NONE = 0;
            public static final int ALPHA = 1;
            public static final int LOWER = 2;
            public static final int MIXED = 4;
            public static final int PUNCTUATION = 8;
            public static final int SHIFT_TO_BYTE = 16;
            public static final int ECI = 32;

            static {
                // Registers a display name for each flag value with EnumBase.
                EnumBase.register(new EnumBase.SimpleEnumInfo(TextLatch.class, Integer.class) {
                    {
                        addValue("None", 0L);
                        addValue("Alpha", 1L);
                        addValue("Lower", 2L);
                        addValue("Mixed", 4L);
                        addValue("Punctuation", 8L);
                        addValue("ShiftToByte", 16L);
                        addValue("ECI", 32L);
                    }
                });
            }

            private TextLatch() {
            }
        }

        /** Run of characters with its sub-mode mask. */
        private static class TextSegment {
            public final String text;
            /**
             * A bitmask of flags, not always a single one. A space-only run keeps 7, for example.
             */
            public int mode;
            public boolean shifted;

            public TextSegment(String text, int mode) {
                this.text = text;
                this.mode = mode;
            }

            @Override
            public String toString() {
                // Formats as "mode - text".
                return StringUtil.format("{0} - {1}",
                        new Object[]{TypeUtil.boxInt(mode), text});
            }
        }

        /** Mutable state holder passed through segment encoding. */
        static class EncodingState {
            /**
             * savedMode is read only while latchPending is true.
             */
            public int savedMode;
            public int mode;
            public boolean latchPending;
        }

        /** Character-to-value tables for each text sub-mode. */
        private static class CharTables {
            /**
             * Built on first use by getInstance and reused for every later call.
             */
            private static CharTables instance;
            private ObjectList<TableEntry> alphaTable;
            private ObjectList<TableEntry> lowerTable;
            private ObjectList<TableEntry> digitTable;
            private ObjectList<TableEntry> punctTable;

            private CharTables() {
                buildTables();
            }

            /**
             * Each entry's value is the char's code within its sub-mode; ' ' has code 26 in the
             * Alpha, Lower and Mixed tables.
             */
            private void buildTables() {
                alphaTable = new ObjectList<TableEntry>();
                alphaTable.addItem(new TableEntry(1, 0, 'A'));
                alphaTable.addItem(new TableEntry(1, 1, 'B'));
                alphaTable.addItem(new TableEntry(1, 2, 'C'));
                alphaTable.addItem(new TableEntry(1, 3, 'D'));
                alphaTable.addItem(new TableEntry(1, 4, 'E'));
                alphaTable.addItem(new TableEntry(1, 5, 'F'));
                alphaTable.addItem(new TableEntry(1, 6, 'G'));
                alphaTable.addItem(new TableEntry(1, 7, 'H'));
                alphaTable.addItem(new TableEntry(1, 8, 'I'));
                alphaTable.addItem(new TableEntry(1, 9, 'J'));
                alphaTable.addItem(new TableEntry(1, 10, 'K'));
                alphaTable.addItem(new TableEntry(1, 11, 'L'));
                alphaTable.addItem(new TableEntry(1, 12, 'M'));
                alphaTable.addItem(new TableEntry(1, 13, 'N'));
                alphaTable.addItem(new TableEntry(1, 14, 'O'));
                alphaTable.addItem(new TableEntry(1, 15, 'P'));
                alphaTable.addItem(new TableEntry(1, 16, 'Q'));
                alphaTable.addItem(new TableEntry(1, 17, 'R'));
                alphaTable.addItem(new TableEntry(1, 18, 'S'));
                alphaTable.addItem(new TableEntry(1, 19, 'T'));
                alphaTable.addItem(new TableEntry(1, 20, 'U'));
                alphaTable.addItem(new TableEntry(1, 21, 'V'));
                alphaTable.addItem(new TableEntry(1, 22, 'W'));
                alphaTable.addItem(new TableEntry(1, 23, 'X'));
                alphaTable.addItem(new TableEntry(1, 24, 'Y'));
                alphaTable.addItem(new TableEntry(1, 25, 'Z'));
                alphaTable.addItem(new TableEntry(1, 26, ' '));

                lowerTable = new ObjectList<TableEntry>();
                lowerTable.addItem(new TableEntry(2, 0, 'a'));
                lowerTable.addItem(new TableEntry(2, 1, 'b'));
                lowerTable.addItem(new TableEntry(2, 2, 'c'));
                lowerTable.addItem(new TableEntry(2, 3, 'd'));
                lowerTable.addItem(new TableEntry(2, 4, 'e'));
                lowerTable.addItem(new TableEntry(2, 5, 'f'));
                lowerTable.addItem(new TableEntry(2, 6, 'g'));
                lowerTable.addItem(new TableEntry(2, 7, 'h'));
                lowerTable.addItem(new TableEntry(2, 8, 'i'));
                lowerTable.addItem(new TableEntry(2, 9, 'j'));
                lowerTable.addItem(new TableEntry(2, 10, 'k'));
                lowerTable.addItem(new TableEntry(2, 11, 'l'));
                lowerTable.addItem(new TableEntry(2, 12, 'm'));
                lowerTable.addItem(new TableEntry(2, 13, 'n'));
                lowerTable.addItem(new TableEntry(2, 14, 'o'));
                lowerTable.addItem(new TableEntry(2, 15, 'p'));
                lowerTable.addItem(new TableEntry(2, 16, 'q'));
                lowerTable.addItem(new TableEntry(2, 17, 'r'));
                lowerTable.addItem(new TableEntry(2, 18, 's'));
                lowerTable.addItem(new TableEntry(2, 19, 't'));
                lowerTable.addItem(new TableEntry(2, 20, 'u'));
                lowerTable.addItem(new TableEntry(2, 21, 'v'));
                lowerTable.addItem(new TableEntry(2, 22, 'w'));
                lowerTable.addItem(new TableEntry(2, 23, 'x'));
                lowerTable.addItem(new TableEntry(2, 24, 'y'));
                lowerTable.addItem(new TableEntry(2, 25, 'z'));
                lowerTable.addItem(new TableEntry(2, 26, ' '));

                digitTable = new ObjectList<TableEntry>();
                digitTable.addItem(new TableEntry(4, 0, '0'));
                digitTable.addItem(new TableEntry(4, 1, '1'));
                digitTable.addItem(new TableEntry(4, 2, '2'));
                digitTable.addItem(new TableEntry(4, 3, '3'));
                digitTable.addItem(new TableEntry(4, 4, '4'));
                digitTable.addItem(new TableEntry(4, 5, '5'));
                digitTable.addItem(new TableEntry(4, 6, '6'));
                digitTable.addItem(new TableEntry(4, 7, '7'));
                digitTable.addItem(new TableEntry(4, 8, '8'));
                digitTable.addItem(new TableEntry(4, 9, '9'));
                digitTable.addItem(new TableEntry(4, 10, '&'));
                digitTable.addItem(new TableEntry(4, 11, '\r'));
                digitTable.addItem(new TableEntry(4, 12, '\t'));
                digitTable.addItem(new TableEntry(4, 13, ','));
                digitTable.addItem(new TableEntry(4, 14, ':'));
                digitTable.addItem(new TableEntry(4, 15, '#'));
                digitTable.addItem(new TableEntry(4, 16, '-'));
                digitTable.addItem(new TableEntry(4, 17, '.'));
                digitTable.addItem(new TableEntry(4, 18, '$'));
                digitTable.addItem(new TableEntry(4, 19, '/'));
                digitTable.addItem(new TableEntry(4, 20, '+'));
                digitTable.addItem(new TableEntry(4, 21, '%'));
                digitTable.addItem(new TableEntry(4, 22, '*'));
                digitTable.addItem(new TableEntry(4, 23, '='));
                digitTable.addItem(new TableEntry(4, 24, '^'));
                digitTable.addItem(new TableEntry(4, 26, ' '));

                punctTable = new ObjectList<TableEntry>();
                punctTable.addItem(new TableEntry(8, 0, ';'));
                punctTable.addItem(new TableEntry(8, 1, '<'));
                punctTable.addItem(new TableEntry(8, 2, '>'));
                punctTable.addItem(new TableEntry(8, 3, '@'));
                punctTable.addItem(new TableEntry(8, 4, '['));
                punctTable.addItem(new TableEntry(8, 5, '\\'));
                punctTable.addItem(new TableEntry(8, 6, ']'));
                punctTable.addItem(new TableEntry(8, 7, '_'));
                punctTable.addItem(new TableEntry(8, 8, '`'));
                punctTable.addItem(new TableEntry(8, 9, '~'));
                punctTable.addItem(new TableEntry(8, 10, '!'));
                punctTable.addItem(new TableEntry(8, 11, '\r'));
                punctTable.addItem(new TableEntry(8, 12, '\t'));
                punctTable.addItem(new TableEntry(8, 13, ','));
                punctTable.addItem(new TableEntry(8, 14, ':'));
                punctTable.addItem(new TableEntry(8, 15, '\n'));
                punctTable.addItem(new TableEntry(8, 16, '-'));
                punctTable.addItem(new TableEntry(8, 17, '.'));
                punctTable.addItem(new TableEntry(8, 18, '$'));
                punctTable.addItem(new TableEntry(8, 19, '/'));
                punctTable.addItem(new TableEntry(8, 20, '"'));
                punctTable.addItem(new TableEntry(8, 21, '|'));
                punctTable.addItem(new TableEntry(8, 22, '*'));
                punctTable.addItem(new TableEntry(8, 23, '('));
                punctTable.addItem(new TableEntry(8, 24, ')'));
                punctTable.addItem(new TableEntry(8, 25, '?'));
                punctTable.addItem(new TableEntry(8, 26, '{'));
                punctTable.addItem(new TableEntry(8, 27, '}'));
                punctTable.addItem(new TableEntry(8, 28, '\''));
            }

            /**
             * Uses the first flag found in the order Lower, Mixed, Punctuation, falling back to
             * Alpha. A mask of 7 therefore uses the Lower table, and 12 uses the Mixed table.
             * Linear scan, -1 if absent.
             */
            public int findCode(int table, char ch) {
                ObjectList<TableEntry> tbl = alphaTable;
                if ((table & TextLatch.LOWER) == TextLatch.LOWER) {
                    tbl = lowerTable;
                } else if ((table & TextLatch.MIXED) == TextLatch.MIXED) {
                    tbl = digitTable;
                } else if ((table & TextLatch.PUNCTUATION) == TextLatch.PUNCTUATION) {
                    tbl = punctTable;
                }
                Iterator iterator = tbl.getIterator();
                while (iterator.hasNext()) {
                    TableEntry entry = (TableEntry) iterator.next();
                    if (entry.ch == ch) {
                        return entry.value;
                    }
                }
                return -1;
            }

            /**
             * Creates the tables on the first call only; later calls return the stored instance.
             */
            public static CharTables getInstance() {
                CharTables temp = instance;
                if (temp == null) {
                    temp = new CharTables();
                    instance = temp;
                }
                return temp;
            }
        }
    }

    // ── ByteCompaction ──────────────────────────────────────────────────────
    public static class ByteCompaction {

        /** Returns {@code [913, v]} for a one-character string, otherwise null. */
        public static IntList encodeSingleByte(String escaped) {
            // The byte cast keeps the low 8 bits of each char, and & 0xFF turns that into 0..255.
            ObjectList<Byte> bytes = new ObjectList<Byte>();
            for (int i = 0; i < escaped.length(); ++i) {
                bytes.addItem((byte) escaped.charAt(i));
            }
            // Null unless the string is exactly one char.
            if (bytes.size() != 1) return null;

            IntList result = new IntList();
            result.addItem(913);
            result.addItem(bytes.getItem(0) & 0xFF);
            return result;
        }

        /**
         * Full byte-compaction entry point: emits ECI escape sequences and
         * prefixes each byte block with a 901 or 924 latch.
         */
        public static IntList encodeByteSegments(String escaped) {
            // Bytes between escapes form blocks. Example "ABCDEFG" (7 bytes): one six-byte group
            // gives 5 codewords, plus 71 for 'G'; since 7 % 6 != 0 the latch is 901, for 7
            // codewords in all. Exactly 6 bytes would give 924 and 5 codewords.
            IntList global = new IntList();
            IntList perBlock = new IntList();

            ObjectList<Byte> pending = new ObjectList<Byte>();
            boolean onSixBoundary = true;
            int i = 0;
            while (i < escaped.length()) {
                if (isEscapeAt(escaped, i)) {
                    perBlock.addRange(encodeByteBlock(pending.toArray(new Byte[0]),
                            false));
                    // Read before pending is replaced. An empty block counts as on a boundary,
                    // since 0 % 6 == 0.
                    onSixBoundary = (pending.size() % 6 == 0);
                    perBlock.addRange(Pdf417Encoder.encodeEci(StringUtil.substring(escaped, i, 2)));
                    pending = new ObjectList<Byte>();
                    // The two increments step past the escape char and its value char.
                    ++i;
                    ++i;
                    if (!onSixBoundary) {
                        // The 901 goes in front of all codewords gathered since the last flush,
                        // ECI codewords included.
                        perBlock.insert(0, 901);
                        global.addRange(perBlock);
                        perBlock = new IntList();
                    }
                } else {
                    pending.addItem((byte) escaped.charAt(i));
                    ++i;
                }
            }
            if (pending.size() != 0) {
                perBlock.addRange(encodeByteBlock(pending.toArray(new Byte[0]), false));
                // Whether the last block's length is a multiple of six decides the closing latch
                // below.
                onSixBoundary = (pending.size() % 6 == 0);
            }
            if (perBlock.size() != 0) {
                // Codewords that were not flushed after an escape share this one latch, chosen by
                // the last block's length.
                perBlock.insert(0, onSixBoundary ? 924 : 901);
                global.addRange(perBlock);
            }
            return global;
        }

        /**
         * The calls in encodeByteSegments pass false, so there the result is exactly encodeBytes.
         */
        private static IntList encodeByteBlock(Byte[] bytes, boolean latchFirst) {
            IntList tail = new IntList();
            if (latchFirst) {
                if (bytes.length % 6 == 0) {
                    tail.insert(0, 924);
                } else {
                    tail.insert(0, 901);
                }
            }
            tail.addRange(encodeBytes(bytes));
            return tail;
        }

        /**
         * Fewer than 6 bytes: one codeword per byte. Multiples of 6: packed groups only. Otherwise
         * the packed groups come first, then the leftover bytes as raw values. Example: 8 bytes
         * give 5 + 2 = 7 codewords.
         */
        private static IntList encodeBytes(Byte[] bytes) {
            IntList codewords = new IntList();
            if (bytes.length == 0) return codewords;

            if (bytes.length < 6) {
                for (Byte b : bytes) {
                    codewords.add(b & 0xFF);
                }
            } else if (bytes.length % 6 == 0) {
                codewords = encodeGroupsOfSix(bytes);
            } else {
                int fullGroups = bytes.length / 6;
                ObjectList<Byte> groupedPart = new ObjectList<Byte>();
                for (int i = 0; i < fullGroups * 6; ++i) {
                    groupedPart.addItem(bytes[i]);
                }
                codewords = encodeGroupsOfSix(groupedPart.toArray(new Byte[0]));
                for (int i = fullGroups * 6; i < bytes.length; ++i) {
                    codewords.addItem(bytes[i] & 0xFF);
                }
            }
            return codewords;
        }

        /** Packs each group of 6 bytes into 5 base-900 codewords. */
        private static IntList encodeGroupsOfSix(Byte[] bytes) {
            // Only whole groups of six may reach the packing loop.
            if (bytes == null || bytes.length % 6 != 0) {
                throw new BarCodeException("PDF417 Encoder - waiting for multiplyer 6.");
            }

            IntList codewords = new IntList();
            for (int offset = 0; offset < bytes.length; offset += 6) {
                // Builds the big-endian value of six bytes, below 2^48. That is under 2^53, so the
                // double sums are exact.
                long packed = TypeUtil.castToLong((bytes[offset] & 0xFF) * MathHelper.pow(256.0, 5.0)
                        + (bytes[offset + 1] & 0xFF) * MathHelper.pow(256.0, 4.0)
                        + (bytes[offset + 2] & 0xFF) * MathHelper.pow(256.0, 3.0)
                        + (bytes[offset + 3] & 0xFF) * MathHelper.pow(256.0, 2.0)
                        + (bytes[offset + 4] & 0xFF) * MathHelper.pow(256.0, 1.0)
                        + (bytes[offset + 5] & 0xFF) * MathHelper.pow(256.0, 0.0), 14);

                // Repeated divide-by-900 to extract the base-900 digits.
                IntList digits = new IntList();
                // 900^5 is above 2^48, so at most five base-900 digits come out. Example: bytes
                // 0,0,0,3,232 give 1000, so the digits are 100 then 1, reversed and padded to
                // [0,0,0,1,100].
                while (packed > 0) {
                    int remainder = (int) (packed % 900);
                    packed /= 900;
                    digits.add(remainder);
                }
                digits.reverse(); // most significant digit first
                // Left padding with zeros gives every group exactly five codewords, including an
                // all-zero group that produced none.
                while (digits.size() < 5) {
                    digits.insert(0, 0);
                }
                for (int i = 0; i < digits.size(); ++i) {
                    codewords.add(digits.get(i));
                }
            }
            return codewords;
        }
    }

    // ── NumericCompaction ───────────────────────────────────────────────────
    static class NumericCompaction {

        public static IntList encodeNumeric(String escaped, boolean transcode) {
            // The second argument goes to the transcode position, and a leading 902 is always
            // requested.
            return encodeNumeric(escaped, transcode, true);
        }

        public static IntList encodeNumeric(
                String escaped, boolean transcode, boolean latchFirst) {

            // Validation runs on the input before any transcoding.
            validateNumeric(escaped);
            String maybeTranscoded = transcode ? DataTranscoder.transcode(escaped) : escaped;
            IntList result = new IntList();
            MutableStringBuilder run = new MutableStringBuilder();
            // Escapes split the digits into runs; each run is encoded separately, with the ECI
            // codewords placed between runs.
            for (int i = 0; i < maybeTranscoded.length(); ++i) {
                if (isEscapeAt(maybeTranscoded, i)) {
                    if (run.getLength() > 0) {
                        result.addRange(encodeChunks(run.toString(), latchFirst));
                        // The run after an ECI gets a new 902 unless the run before it held an
                        // exact multiple of 44 digits.
                        latchFirst = run.getLength() % 44 != 0;
                    }
                    result.addRange(Pdf417Encoder.encodeEci(
                            StringUtil.substring(maybeTranscoded, i, 2)));
                    run = new MutableStringBuilder();
                    // With the loop's increment, this skips the escape char and its value char.
                    ++i;
                } else {
                    run.append(maybeTranscoded.charAt(i));
                }
            }
            if (run.getLength() != 0) {
                result.addRange(encodeChunks(run.toString(), latchFirst));
            }
            return result;
        }

        /**
         * Escape pairs are skipped, so an ECI value char is never treated as a digit.
         */
        private static void validateNumeric(String value) {
            for (int i = 0; i < value.length(); ++i) {
                if (isEscapeAt(value, i)) {
                    i++;
                } else if (!SegmentParser.isDigit(value.charAt(i))) {
                    throw new BarCodeException(StringUtil.concatObjects(new Object[]{"Unsupported char in Numeric mode: ",
                            TypeUtil.boxChar(value.charAt(i)), " at index ", IntFormatter.format(i)}));
                }
            }
        }

        /**
         * Each chunk gets a leading 1 and is converted to base 900 by repeated long division.
         * Example "000123" becomes 1000123, giving [1, 211, 223]. A full 44-digit chunk lies in
         * [1e44, 2e44) and gives 15 codewords.
         */
        private static IntList encodeDigitGroups(ObjectList<String> segments) {
            int groupValue = 900;

            IntList globalTokens = new IntList();
            for (int si = 0; si < segments.size(); ++si) {
                IntList segmentTokens = new IntList();
                String segment = segments.getItem(si);

                // Prepend sentinel "1" for correct leading-zero handling.
                IntList digits = new IntList();
                for (char ch : StringUtil.toCharArray(segment)) {
                    digits.add(ch - '0');
                }
                // The sentinel keeps leading zeros, so "007" becomes 1007 rather than 7. An empty
                // chunk stays empty and yields no tokens.
                if (digits.size() > 0) digits.insert(0, 1);

                // Convert to token sequence by repeatedly dividing by groupValue.
                digits.reverse();
                // Stops when every quotient digit is zero; each pass yields one base-900 digit,
                // least significant first.
                while (digits.getMax() > 0) {
                    int[] remainder = {0};
                    digits = divideBy(digits, groupValue, remainder);
                    segmentTokens.add(remainder[0]);
                }

                // Reversed so the most significant base-900 digit comes out first.
                segmentTokens.reverse();
                for (int i = 0; i < segmentTokens.size(); ++i) {
                    globalTokens.add(segmentTokens.get(i));
                }
            }
            return globalTokens;
        }

        private static IntList encodeChunks(String str, boolean latchFirst) {
            ObjectList<String> chunks = new ObjectList<String>();
            int numericRunLength = 44;
            // Cuts 44-digit chunks from the front; any shorter remainder becomes the last chunk.
            while (str.length() >= numericRunLength) {
                chunks.addItem(StringUtil.substring(str, 0, numericRunLength));
                str = StringUtil.removeRange(str, 0, numericRunLength);
            }
            if (!Pdf417Encoder.isEmpty(str)) {
                chunks.addItem(str);
            }
            IntList result = encodeDigitGroups(chunks);
            // A 902 latch is added only when some codeword was produced.
            if (result.size() > 0 && latchFirst) {
                result.insert(0, 902);
            }
            return result;
        }

        /**
         * Long division of a digit-vector by {@code divisor}, producing the
         * quotient digits with the remainder returned via
         * {@code remainder[0]}.
         */
        private static IntList divideBy(IntList digits, int divisor, int[] remainder) {
            // digits is least significant first, so the loop walks from the most significant end,
            // as in written long division. Example: 1000123 / 900 gives quotient 1111 and
            // remainder 223.
            IntList quotient = new IntList();
            remainder[0] = 0;
            for (int i = digits.size() - 1; i >= 0; --i) {
                remainder[0] *= 10;
                remainder[0] += digits.get(i);
                quotient.add(remainder[0] / divisor);
                remainder[0] %= divisor;
            }
            // Returns the quotient least significant first, the same order as the input, so calls
            // can be chained.
            quotient.reverse();
            return quotient;
        }
    }

}
