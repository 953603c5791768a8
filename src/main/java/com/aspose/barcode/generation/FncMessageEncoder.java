/*
 * Builds a message string from the ordered segment list inherited from SegmentBuilder, writing
 * function characters as the tokens <FNC1>, <FNC2> and <FNC3>. The add methods append marker
 * segments, and reader initialization is checked for placement when it is added. build walks the
 * list once, asks isAfterEci for each index, and dispatches on each segment's runtime type to an
 * encode method. Text and ECI data have their backslashes doubled so they cannot be confused with
 * the six-digit backslash escapes this class writes. Structured append placement is checked only
 * during build.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class FncMessageEncoder extends SegmentBuilder
{
    /**
     * Each token encoder that takes afterEci first writes the escape \000003 when isAfterEci
     * reported true for this index; the segment argument itself is not read.
     */
    String encodeFnc1(Segment segment, boolean afterEci)
    {
        String result = "";

        if (afterEci)
            result += "\\000003";
        result += "<FNC1>";
        return result;
    }

    /**
     * Used for ReaderInitItem, so reader initialization is written as <FNC3>, the same token that
     * the symbol separator produces.
     */
    String encodeFnc3(Segment segment, boolean afterEci)
    {
        String result = "";

        if (afterEci)
            result += "\\000003";
        result += "<FNC3>";
        return result;
    }

    String encodeSymbolSeparator(Segment segment, boolean afterEci)
    {
        String result = "";

        if (afterEci)
            result += "\\000003";
        result += "<FNC3>";
        return result;
    }

    /**
     * Expects a StructuredAppendItem, whose setters keep id and count in 1 to 35, so each maps to
     * exactly one character. For example, id 3 and count 12 give '3' and 12-10+'A' = 'C', which
     * produces "3C<FNC2>", preceded by the ECI escape when afterEci is true.
     */
    String encodeStructuredAppend(Segment segment, boolean afterEci)
    {
        StructuredAppendItem item = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.castAs(segment, StructuredAppendItem.class);
        String result = "";

        if (afterEci)
            result += "\\000003";
        // IDs and counts 1-9 become digits, 10-35 become letters A-Z
        char idChar = item.getId() < 10 ? (char)(item.getId() + '0') : (char)(item.getId() - 10 + 'A');
        char countChar = item.getCount() < 10 ? (char)(item.getCount() + '0') : (char)(item.getCount() - 10 + 'A');
        result += com.aspose.nodejs.barcode.internal.reflection.TypeUtil.boxChar(idChar);
        result += com.aspose.nodejs.barcode.internal.reflection.TypeUtil.boxChar(countChar);
        result += "<FNC2>";
        return result;
    }

    /**
     * Writes an EciSegment as a backslash plus its ECI number padded to six digits, then its data
     * with each backslash doubled; this encoder takes no afterEci flag.
     */
    String encodeMacro(Segment segment)
    {
        EciSegment eci = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.castAs(segment, EciSegment.class);
        return StringUtil.concatAll("\\", IntFormatter.format(eci.eciNumber, "D6"))
            + StringUtil.replaceText(eci.data, "\\", "\\\\");
    }

    /**
     * Encodes a TextSegment as its text with each backslash doubled, placed after the optional ECI
     * escape.
     */
    String encodeEci(Segment segment, boolean afterEci)
    {
        TextSegment textSegment = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.castAs(segment, TextSegment.class);
        String result = "";

        if (afterEci)
            result += "\\000003";
        result += StringUtil.replaceText(textSegment.text, "\\", "\\\\");
        return result;
    }

    /**
     * Add FNC 1.
     */
    public void addFnc1()
    {
        segments.addItem(new Fnc1Item());
    }

    /**
     * Add symbol separator (FNC 3).
     */
    public void addSymbolSeparator()
    {
        // At build time this becomes <FNC3>; it is also the only item that may directly precede a
        // reader initialization or follow a structured append.
        segments.addItem(new SymbolSeparatorItem());
    }

    /**
     * Add reader initialization character.
     */
    public void addReaderInitialization()
    {
        // Reader initialization is accepted only as the first segment or directly after a symbol
        // separator; any other position throws at once and nothing is added.
        if (segments.size() != 0 && !com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstance(
                segments.getItem(segments.size() - 1), SymbolSeparatorItem.class))
            throw new BarCodeException("Reader initialization item must be first item in the message"
                + " or must be after symbol separator item.");
        segments.addItem(new ReaderInitItem());
    }

    /**
     * FNC 2: Structured append.
     * @param id - the name is an alphanumeric identifier in the range 1–9, A–Z in upper case.
     * @param count - the number of symbols in the series, it can vary from 1–9, A-Z.
     */
    public void addStructuredAppend(int id, int count)
    {
        // The constructor validates id and count through the setters, so a value outside 1 to 35
        // throws here, before anything is added.
        segments.addItem(new StructuredAppendItem(id, count));
    }

    @Override
    public String build()
    {
        com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder builder = new com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder();

        // Segments are encoded strictly in list order, and a segment that matches none of the
        // checked types contributes nothing.
        for (int i = 0; i < segments.size(); i++)
        {
            boolean afterEci = isAfterEci(i);

            if (com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstance(segments.getItem(i), TextSegment.class))
                builder.append(encodeEci(segments.getItem(i), afterEci));
            if (com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstance(segments.getItem(i), EciSegment.class))
                builder.append(encodeMacro(segments.getItem(i)));
            if (com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstance(segments.getItem(i), Fnc1Item.class))
                builder.append(encodeFnc1(segments.getItem(i), afterEci));
            if (com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstance(segments.getItem(i), ReaderInitItem.class))
                builder.append(encodeFnc3(segments.getItem(i), afterEci));
            if (com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstance(segments.getItem(i), SymbolSeparatorItem.class))
                builder.append(encodeSymbolSeparator(segments.getItem(i), afterEci));
            if (com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstance(segments.getItem(i), StructuredAppendItem.class))
            {
                // A structured append must be the last segment or be followed by a symbol
                // separator. Because this runs during build, a misplaced item throws only after
                // the earlier segments have already been encoded into a builder that is then
                // discarded.
                if (i != segments.size() - 1 && !com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstance(
                        segments.getItem(i + 1), SymbolSeparatorItem.class))
                    throw new BarCodeException("Stuctured append mode item must be before FNC3 Symbol separator or in the end of message.");
                builder.append(encodeStructuredAppend(segments.getItem(i), afterEci));
            }
        }
        return builder.toString();
    }

    /**
     * Both fields start at 0, but the only constructor sets them through the validating setters,
     * so a constructed item always holds values from 1 to 35.
     */
    static class StructuredAppendItem extends Segment
    {
        private int id = 0;
        private int count = 0;

        public int getId()
        {
            return id;
        }

        public void setId(int id)
        {
            if (id < 1 || id > 35)
                throw new BarCodeException("ID must be value from 1 to 35.");
            this.id = id;
        }

        public int getCount()
        {
            return count;
        }

        public void setCount(int count)
        {
            if (count < 1 || count > 35)
                throw new BarCodeException("Count must be value from 1 to 35.");
            this.count = count;
        }

        public StructuredAppendItem(int id, int count)
        {
            setId(id);
            setCount(count);
        }
    }

    /**
     * These marker segments carry no data; build identifies them by their type alone.
     */
    static class SymbolSeparatorItem extends Segment {}
    
    static class ReaderInitItem extends Segment {}

    static class Fnc1Item extends Segment {}
}
