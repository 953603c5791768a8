/*
 * Builds the codeword list for a Macro PDF417 control block. It writes 928, then the segment index
 * padded to five digits, then the file ID in base 900. Each optional field that is present follows
 * as marker 923, a field designator and the encoded value, and a 922 terminator may close the
 * block. Numeric fields go through encodeNumericSegment, which strips the numeric latch. Text
 * fields use an AUTO-mode Pdf417Encoder, and its output is appended exactly as returned.
 */
package com.aspose.nodejs.barcode.internal.pdf4172;

import com.aspose.barcode.generation.Pdf417CompactionMode;
import com.aspose.barcode.generation.Pdf417MacroTerminator;
import com.aspose.nodejs.barcode.internal.fonts4.IntList;
import com.aspose.nodejs.barcode.internal.macro.Pdf417MacroData;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.Int64Utils;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;

public class Pdf417MacroEncoder
{

    private static final int NUMERIC_LATCH = 902;
    /**
     * Every optional field is emitted as this marker, then one of the field designators below (0
     * to 6), then the field's codewords.
     */
    private static final int MACRO_FIELD_MARKER = 923;
    private static final int SEGMENT_COUNT_FIELD = 1;
    private static final int SENDER_FIELD = 3;
    private static final int TIMESTAMP_FIELD = 2;
    private static final int ADDRESSEE_FIELD = 4;
    private static final int FILE_NAME_FIELD = 0;
    private static final int FILE_SIZE_FIELD = 5;
    private static final int CHECKSUM_FIELD = 6;
    private static final int MACRO_START = 928;
    private static final int MACRO_END = 922;

    /**
     * Builds codewords for a Macro PDF417 barcode.
     *
     * @param macro The Macro data object
     * @param hasMoreSegments Flag passed on to the text and numeric encoders
     * @return The Macro codewords
     */
    public static IntList buildMacroCodewords(Pdf417MacroData macro, boolean hasMoreSegments)
    {
        IntList codewords = new IntList();

        // Macro start.
        codewords.add3(MACRO_START);

        // Segment index of this object, padded to 5 digits.
        codewords.addRange(encodeNumericSegment(StringUtil.padLeft(IntFormatter.toText(macro.getSegmentIndex()), 5, '0'), hasMoreSegments));

        // File ID Base 900 number
        codewords.addRange(encodeBase900(macro.getFileId()));

        // Segment count of the complete object
        if (macro.getSegmentCount() > 0)
        {
            // This branch runs only for a positive count. Unlike the segment index, the count is
            // not padded, so a count of 12 is encoded from the text "12".
            IntList segmentCodewords = encodeNumericSegment(IntFormatter.toText(macro.getSegmentCount()), hasMoreSegments);
            codewords.add3(MACRO_FIELD_MARKER);
            codewords.add3(SEGMENT_COUNT_FIELD);
            codewords.addRange(segmentCodewords);
        }

        // Sender name
        if (!StringUtil.isNullOrEmpty(macro.getSender()))
        {
            // The sender, addressee and file name are appended unchanged. No leading latch is
            // removed, unlike the numeric fields.
            IntList text = new Pdf417Encoder(macro.getSender(), Pdf417CompactionMode.AUTO, hasMoreSegments).encode();
            codewords.add(MACRO_FIELD_MARKER);
            codewords.add(SENDER_FIELD);
            codewords.addRange(text);
        }

        // Receiver name
        if (!StringUtil.isNullOrEmpty(macro.getAddressee()))
        {
            IntList text = new Pdf417Encoder(macro.getAddressee(), Pdf417CompactionMode.AUTO, hasMoreSegments).encode();
            codewords.add(MACRO_FIELD_MARKER);
            codewords.add(ADDRESSEE_FIELD);
            codewords.addRange(text);
        }

        // File name
        if (!StringUtil.isNullOrEmpty(macro.getFileName()))
        {
            IntList text = new Pdf417Encoder(macro.getFileName(), Pdf417CompactionMode.AUTO, hasMoreSegments).encode();
            codewords.add(MACRO_FIELD_MARKER);
            codewords.add(FILE_NAME_FIELD);
            codewords.addRange(text);
        }

        // File timestamp, as seconds since the Unix epoch
        if (macro.getTimestamp() != null && !macro.getTimestamp().equals(Instant.EPOCH.atZone(ZoneId.of("UTC")).toLocalDateTime()))
        {
            // The timestamp is treated as a UTC local time and converted to whole seconds since
            // the Unix epoch. For example, one day after the epoch gives 86400, which is encoded
            // from the text "86400". A timestamp exactly at the epoch is skipped by the check
            // above.
            IntList segmentCodewords = encodeNumericSegment(Int64Utils.format(Duration.between(Instant.EPOCH.atZone(ZoneId.of("UTC")).toLocalDateTime(), macro.getTimestamp()).getSeconds()), hasMoreSegments);
            codewords.add3(MACRO_FIELD_MARKER);
            codewords.add3(TIMESTAMP_FIELD);
            codewords.addRange(segmentCodewords);
        }

        // Uncompressed file size
        if (macro.getFileSize() > 0)
        {
            // The file size and checksum follow the same rule as the count. They are written only
            // when positive and are encoded from their unpadded decimal text.
            IntList segmentCodewords = encodeNumericSegment(IntFormatter.toText(macro.getFileSize()), hasMoreSegments);
            codewords.add3(MACRO_FIELD_MARKER);
            codewords.add3(FILE_SIZE_FIELD);
            codewords.addRange(segmentCodewords);
        }

        // Checksum
        if (macro.getChecksum() > 0)
        {
            IntList segmentCodewords = encodeNumericSegment(IntFormatter.toText(macro.getChecksum()), hasMoreSegments);
            codewords.add3(MACRO_FIELD_MARKER);
            codewords.add3(CHECKSUM_FIELD);
            codewords.addRange(segmentCodewords);
        }

        // Terminator for last segment
        if (macro.getTerminator() == Pdf417MacroTerminator.AUTO && macro.getSegmentIndex() >= 0 && macro.getSegmentCount() >= 1 && macro.getSegmentIndex() == macro.getSegmentCount() - 1)
        {
            // With AUTO, the terminator goes only on the last segment. With three segments, index
            // 2 gets 922, but indices 0 and 1 do not.
            codewords.add3(MACRO_END);
        }

        // Terminator for every segment
        if (macro.getTerminator() == Pdf417MacroTerminator.SET)
        {
            // With SET, the terminator is written on every segment whatever its index. AUTO and
            // SET are different values, so at most one 922 is added.
            codewords.add3(MACRO_END);
        }

        return codewords;
    }

    private static IntList encodeNumericSegment(String text, boolean hasMoreSegments)
    {
        // Numeric compaction of the decimal text produces the field's codewords. Only the first
        // codeword is checked for the 902 latch below, so the caller gets the compacted digits
        // that follow the field designator.
        Pdf417Encoder enc = new Pdf417Encoder(text, Pdf417CompactionMode.NUMERIC, hasMoreSegments);
        IntList codewords = enc.encode();
        // Drop the leading numeric latch.
        if (codewords.size() > 0 && codewords.get(0) == NUMERIC_LATCH)
        {
            codewords.removeAt(0);
        }

        return codewords;
    }

    /**
     * Returns the base-900 digits of the number, most significant first. Each pass inserts n % 900
     * at the front, then divides n by 900. For example, 1801 gives 1801 % 900 = 1, then 2 % 900 =
     * 2, so the result is [2, 1].
     */
    private static IntList encodeBase900(int number)
    {
        // Zero needs its own case because the loop below would not run and would return an empty
        // list. Here zero yields [0].
        if (number == 0)
        {
            IntList zero = new IntList();
            zero.add(0);
            return zero;
        }

        IntList list = new IntList();
        for (int n = number; n != 0; n /= 900)
        {
            list.insert(0, n % 900);
        }
        return list;
    }
}
