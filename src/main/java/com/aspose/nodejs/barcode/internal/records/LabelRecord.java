/*
 * Builds a text-drawing record from a string, a font, and either an anchor point or a bounding
 * rectangle. Both constructors measure each character through the font, turn the boxes into an
 * anchor offset stored in dimensions, then call setText. setText stores the encoded text, padding
 * to a four-byte boundary, per-glyph spacings, and the offsets of the values and of the record
 * end. size() adds the 40-byte base, the text, the padding and four bytes per spacing.
 */
package com.aspose.nodejs.barcode.internal.records;

import com.aspose.nodejs.barcode.internal.attributes.Font2;
import com.aspose.nodejs.barcode.internal.attributes.LayoutHelper;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.constants2.StyleFlags;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class LabelRecord extends BaseRecord {

    public SizeRecord dimensions;

    public long textLength;

    public long valuesOffset;

    public long options;

    public RectRecord clipRect;

    public long endOffset;

    public byte[] textBytes;

    public int padding;

    public long[] glyphIndices;

    private final static int baseSize = 40;

    public LabelRecord () {
        dimensions = new SizeRecord();
        textLength = 0;
        valuesOffset = 0;
        options = StyleFlags.DEFAULT_TEXT_OPTIONS;

        clipRect = new RectRecord();
        endOffset = 0;

        textBytes = new byte[0];
        padding = 0;

        glyphIndices = new long[0];
    }

    /**
     * The clip rectangle is zero-sized at location, and measuring uses a box starting at location
     * with Integer.MAX_VALUE width and height and alignment flags 0.
     */
    public LabelRecord (String text, Font2 font, Point2 location, int positionSize) {

        Rect position = new Rect(location.getX(), location.getY(), 0, 0);
        clipRect = new RectRecord(position);
        // computeOptions(false, true) yields 0, so point-anchored labels carry no option bits.
        options = computeOptions(false, true);

        long alignFlags = 0;
        RectangleF bounds = RectangleF.fromRect(new Rect(location.getX(), location.getY(), Integer.MAX_VALUE, Integer.MAX_VALUE));
        RectangleF[] boxes = font.source.measureCharacters(text, font.createFont(), bounds.copy(), LayoutHelper.alignmentFromFlags(alignFlags));

        Point2 diff = LayoutHelper.computeAnchorPoint(boxes, alignFlags);
        dimensions = new SizeRecord(diff.copy());

        setText(text, boxes, positionSize);
    }

    /**
     * positionSize feeds valuesOffset in setText; options becomes DEFAULT_TEXT_OPTIONS when
     * clipToBounds is false and 0 when it is true, because computeOptions sets the flags only for
     * value true with heightOnly false.
     */
    public LabelRecord (String text, Font2 font, Rect bounds, long alignFlags,
                        int positionSize, boolean clipToBounds) {
        clipRect = new RectRecord(bounds.normalize());
        options = computeOptions(true, clipToBounds);

        RectangleF box = RectangleF.fromRect(new Rect(bounds.getX(), bounds.getY(), Integer.MAX_VALUE, Integer.MAX_VALUE));
        RectangleF[] boxes = font.source.measureCharacters(text, font.createFont(), box.copy(), LayoutHelper.alignmentFromFlags(alignFlags));

        Point2 diff = LayoutHelper.computeAnchorPoint(boxes, alignFlags);
        dimensions = new SizeRecord(diff.copy());

        setText(text, boxes, positionSize);
    }

    /**
     * Must run after dimensions and clipRect are set by the constructor; textLength and
     * valuesOffset are passed through TypeUtil.wrapToBits, valuesOffset being positionSize plus
     * the 40-byte base.
     */
    private void setText (String text, RectangleF bounds[], int positionSize) {
        textLength = TypeUtil.wrapToBits(text.length(), 9);
        valuesOffset = TypeUtil.wrapToBits(TypeUtil.wrapToBits(TypeUtil.wrapToBits(positionSize, 9), 10) + TypeUtil.wrapToBits(baseSize, 9), 10);

        textBytes = TextEncoding.getUnicode().getBytes(text);

        // Pads the text bytes to a multiple of four: 10 bytes get 2 padding bytes, 12 get 0, and
        // an empty text gets 0.
        padding = 0 == textBytes.length % Integer.BYTES ? 0  : Integer.BYTES - (textBytes.length % Integer.BYTES);

        // The number of spacings returned here sets the four bytes each that size() counts.
        glyphIndices = LayoutHelper.computeSpacings(bounds);

        // endOffset is valuesOffset plus the text byte count plus the padding, each passed through
        // wrapToBits, so it relies on textBytes and padding being assigned above.
        endOffset = TypeUtil.wrapToBits(
                TypeUtil.wrapToBits(
                        TypeUtil.wrapToBits(valuesOffset, 10) + TypeUtil.wrapToBits(TypeUtil.wrapToBits(textBytes.length, 9), 10),
                    10) + TypeUtil.wrapToBits(TypeUtil.wrapToBits(padding, 9), 10),
                10);
    }

    /**
     * Returns DEFAULT_TEXT_OPTIONS only for value true with heightOnly false; every other pair ORs
     * 0 with 0 and returns 0.
     */
    private long computeOptions(boolean value, boolean heightOnly) {
        long flags = 0;
        flags = flags | (!heightOnly && value ? StyleFlags.DEFAULT_TEXT_OPTIONS : flags);
        return flags;
    }

    /**
     * For 10 text bytes, 2 padding bytes and 5 spacings: 40 + 10 + 2 + 20 = 72.
     */
    @Override
    public int size () {
        return baseSize
                + textBytes.length
                + padding
                + Integer.BYTES * glyphIndices.length;
    }
}
