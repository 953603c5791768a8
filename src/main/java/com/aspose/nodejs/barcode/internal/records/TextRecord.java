/*
 * Builds a font description record from a Font2. The size and unit give a negated height in rows,
 * style bits set three flag bytes and dpi, the font's line style picks the encoding byte, and the
 * name is encoded into a fixed-size zero-padded buffer. Subclasses reuse encodeText and add their
 * own lengths to size.
 */
package com.aspose.nodejs.barcode.internal.records;

import com.aspose.nodejs.barcode.internal.attributes.Font2;
import com.aspose.nodejs.barcode.internal.attributes.UnitConverter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.render.LineStyle;

public class TextRecord extends BaseRecord {


    public int rows;

    public int columns;

    public int marginX;

    public int marginY;

    public int dpi;

    public byte hasBorder;

    public byte hasShadow;

    public byte hasFill;

    public byte mode;

    public byte alignment;

    public byte rotation;

    public byte encoding;

    public NibbleRecord ratio;

    public byte[] textBytes;

    private final static int baseSize = 28;

    public TextRecord () {
        rows = 0;
        columns = 0;
        marginX = 0;
        marginY = 0;
        dpi = 400;
        hasBorder = 0;
        hasShadow = 0;
        hasFill = 0;
        mode = 1;
        alignment = 0x7;
        rotation = 0;
        encoding = 0x4;
        ratio = new NibbleRecord((byte) 3, (byte) 2);
        textBytes = new byte[0];
    }

    public TextRecord (Font2 font) {
        rows = computeOffset(font.size, font.unit, font.resolution);
        columns = 0;
        marginX = 0;
        marginY = 0;

        // This is the only place dpi leaves its default of 400. It is chosen from bit 0x1 of
        // style.
        applyFlags(font.style);
        mode = 1;
        alignment = 0x7;
        rotation = 0;

        // encoding is 0x4 when the font's LineStyle is dashed and 0x3 otherwise; the no-argument
        // constructor always uses 0x4.
        encoding = selectEncoding(font.options);
        ratio = new NibbleRecord((byte) 3, (byte) 2);
        // 32 characters at Character.BYTES each give 64 bytes, so a font-built record has size 28
        // + 64 = 92.
        textBytes = encodeText(font.name, 32);
    }

    private byte selectEncoding(LineStyle style) {
        if (style.getDashed())
            return (byte) 0x4;
        else
            return (byte) 0x3;
    }

    /**
     * Bit 0x2 sets hasBorder, 0x4 hasShadow, 0x8 hasFill, and 0x1 picks dpi 700 over 400; style
     * 0x5 gives hasShadow 1 and dpi 700, with border and fill 0.
     */
    private void applyFlags(int metrics) {
        hasBorder = (0 != (metrics & 0x2)) ? (byte) 1 : (byte) 0;
        hasShadow = (0 != (metrics & 0x4)) ? (byte) 1 : (byte) 0;
        hasFill = (0 != (metrics & 0x8)) ? (byte) 1 : (byte) 0;
        dpi = (0 != (metrics & 0x1)) ? 700 : 400;
    }

    /**
     * Unit 2 uses size unchanged and negates it, so 12 gives -12; any other unit is converted to
     * unit 2 at the given resolution, rounded with MathHelper.roundToEven, then negated.
     */
    private int computeOffset(int size, int units, int resolution) {
        switch (units) {
            case 2:
                return -size;
            default:
                return -(int) MathHelper.roundToEven(UnitConverter.convertUnits(size, resolution, units, 2));
        }
    }

    @Override
    public int size() {
        return baseSize + textBytes.length;
    }

    /**
     * Allocates capacity times Character.BYTES zero bytes and copies as many encoded bytes as fit,
     * so a long title is cut off and a short one is zero-padded.
     */
    protected byte[] encodeText(String title, int capacity) {
        byte[] bytes  = new byte[capacity * Character.BYTES];
        byte[] source = TextEncoding.getUnicode().getBytes(title);

        System.arraycopy(source, 0, bytes, 0, MathHelper.min(bytes.length, source.length));
        return bytes;
    }
}
