/*
 * Splits Han Xin input text on backslash separators and turns each piece into a Segment with a
 * mode and an ECI number. parseSegments does the split and skips empty pieces. It then hands each
 * piece to parseSegment, which reads an optional prefix before the first colon through parseMode.
 * An unrecognised prefix is not an error: it is put back into the text and the segment uses auto
 * mode.
 */
package com.aspose.nodejs.barcode.internal.ecc;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.HanXinModes;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

import java.util.Iterator;

class SegmentParser {
    /**
     * A name's position in this list is the case number parseMode switches on, so the order must
     * match that switch.
     */
    private final static StringIndex MODE_NAMES = new StringIndex(
            "auto", "uri", "binary", "unicode", "numeric", "text",
            "region1", "region2", "gb180302b", "gb180304b", "gs1");

    /**
     * With no colon, delim is -1, so the mode name is empty and the content is the whole text. A
     * segment without a numeric ECI prefix gets ECI 3. Binary mode is stored as auto, and an ECI
     * prefix sets eci and also leaves the mode auto. E.g. abc:def with an unknown name keeps the
     * text abc:def in auto mode.
     */
    private static Segment parseSegment(String segmentText) {
        Segment segment;

        int eci = 3;
        int delim = StringUtil.indexOfChar(segmentText, ':');
        String modeName = StringUtil.substring(segmentText, 0, MathHelper.max(0, delim));
        String content = StringUtil.substring(segmentText, delim + 1, segmentText.length() - (delim + 1));

        HanXinModes mode;
        if (!StringUtil.isNullOrEmpty(modeName)) {
            try {
                mode = parseMode(modeName);
                if (mode == HanXinModes.ECI) {
                    eci = IntFormatter.parse(modeName);
                    mode = HanXinModes.AUTO;
                } else if (mode == HanXinModes.BINARY) {
                    mode = HanXinModes.AUTO;
                }
            } catch (BarCodeException e) {
                mode = HanXinModes.AUTO;
                content = StringUtil.concatAll(new String[]{modeName, ":", content});
            }
        } else { // segment without mode is equivalent to auto mode
            mode = HanXinModes.AUTO;
        }

        // Backslash pairs kept by the splitter collapse to one here, after splitting, so an
        // escaped backslash survives as a single character.
        String text = StringUtil.replaceText(content, "\\\\", "\\");

        segment = new Segment();
        segment.text = text;
        segment.mode = mode;
        segment.eci = eci;

        return segment;
    }

    /**
     * A six-character name starting with a digit from 0 to 8 is read as an ECI number, and a parse
     * failure is rethrown as BarCodeException. Other names are matched case-insensitively against
     * MODE_NAMES, and no match throws.
     */
    private static HanXinModes parseMode(String mode) {
        if (mode.charAt(0) >= '0' && mode.charAt(0) < '9' && mode.length() == 6) {
            try {
                IntFormatter.parse(mode);
                return HanXinModes.ECI;
            } catch (RuntimeException e) {
                throw new BarCodeException("Can't parse ECI number in encodation mode.");
            }
        } else {
            int i = MODE_NAMES.indexOf(StringUtil.toLowerInvariant(mode));
            switch (i) {
                case 0:
                    return HanXinModes.AUTO;
                case 1:
                    return HanXinModes.URI;
                case 2:
                    return HanXinModes.BINARY;
                case 3:
                    return HanXinModes.UNICODE;
                case 4:
                    return HanXinModes.NUMERIC;
                case 5:
                    return HanXinModes.TEXT;
                case 6:
                    return HanXinModes.COMMON_CHINESE_REGION_ONE;
                case 7:
                    return HanXinModes.COMMON_CHINESE_REGION_TWO;
                case 8:
                    return HanXinModes.GB_18030_TWO_BYTE;
                case 9:
                    return HanXinModes.GB_18030_FOUR_BYTE;
                case 10:
                    return HanXinModes.GS_1;
            }
        }
        throw new BarCodeException("Can't parse encodation mode.");
    }

    /**
     * A backslash followed by a different character ends the segment, and is dropped, only when it
     * closes an odd-length run of backslashes; otherwise backslashes are copied. E.g. a,
     * backslash, b gives pieces a and b, while a, two backslashes, b stays one piece. A backslash
     * at the very end is copied. Empty pieces are skipped, so empty text gives an empty list.
     */
    public static ObjectList<Segment> parseSegments(String text) {
        ObjectList<String> segments = new ObjectList<>();
        MutableStringBuilder segment = new MutableStringBuilder();

        int escaping = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) != '\\') {
                escaping = 0;
                segment.append(text.charAt(i)); // copy char
            } else if (text.charAt(i) == '\\' && i < text.length() - 1 && text.charAt(i + 1) == '\\' || i == text.length() - 1) {
                escaping++;
                segment.append(text.charAt(i)); // copy char
            } else if (text.charAt(i) == '\\' && i < text.length() - 1 && text.charAt(i + 1) != '\\') {
                escaping++;
                if (escaping % 2 == 1) {
                    String tmp = segment.toString();
                    if (!StringUtil.isNullOrEmpty(tmp)) {
                        segments.addItem(tmp);
                    }
                    segment = new MutableStringBuilder();
                } else {
                    segment.append(text.charAt(i)); // copy char
                }
            }

            // The last character closes the final piece, since no separator follows it.
            if (i == text.length() - 1) { // last-segment
                String tmp = segment.toString();
                if (!StringUtil.isNullOrEmpty(tmp)) {
                    segments.addItem(tmp);
                }
            }
        }

        ObjectList<Segment> result = new ObjectList<>();
        Iterator iterator = segments.getIterator();
        while (iterator.hasNext()) {
            String str = (String) iterator.next();
            if (!StringUtil.isNullOrEmpty(str)) {
                result.addItem(parseSegment(str));
            }
        }

        return result;
    }
}
