/*
 * Builds a text record of type 108. It stores the string as encoded bytes padded to a 4-byte
 * boundary, together with its character count, a measured width and height, layout flags and an
 * optional bounding rectangle. Each text constructor sets the flags, then the text, then measures
 * the string with the font. Last, it computes recordSize through recordLength, which depends on
 * the flags and bytes set before it.
 */
package com.aspose.nodejs.barcode.internal.records2;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.constants2.StyleFlags;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.records.RectRecord;
import com.aspose.nodejs.barcode.internal.attributes.Font2;
import com.aspose.nodejs.barcode.internal.attributes.LayoutHelper;

public class CodeRecord extends Record {
    public int codeWidth = 0;
    public int codeHeight = 0;
    public long codeOffset = 0;
    public long codeFlags = StyleFlags.RECT_OPTION;
    public long codeVersion = 2;
    public float codeScaleX = 1.0f;
    public float codeScaleY = 1.0f;
    public RectRecord codeStyle = new RectRecord();
    public byte[] codeBytes = new byte[0];
    public int codePadding = 0;

    public CodeRecord() {
        super(108L, 0);
    }

    public CodeRecord(String str, Font2 font2, PointF pointF) {
        this(str, font2, Point2.fromPointF(pointF.copy()).copy());
    }

    public CodeRecord(String str, Font2 font2, Point2 point2) {
        this();
        // buildFlags(false, true) yields 0, which replaces the RECT_OPTION default. This point
        // form also leaves codeStyle at its default.
        this.codeFlags = buildFlags(false, true);
        setText(str);
        long alignFlags = 0;
        // Measures from the point over an effectively unbounded area, Integer.MAX_VALUE wide and
        // high, with zero alignment flags. The result becomes an anchor point whose x and y give
        // the width and height.
        Point2 extent = LayoutHelper.computeAnchorPoint(font2.source.measureCharacters(str, font2.createFont(), RectangleF.fromRect(new Rect(point2.getX(), point2.getY(), Integer.MAX_VALUE, Integer.MAX_VALUE)).copy(), LayoutHelper.alignmentFromFlags(alignFlags)), alignFlags).copy();
        this.codeWidth = extent.getX();
        this.codeHeight = extent.getY();
        this.recordSize = recordLength();
    }

    public CodeRecord(String str, Font2 font2, RectangleF rectangleF, long j) {
        this(str, font2, rectangleF.copy(), j, true);
    }

    public CodeRecord(String str, Font2 font2, Rect rect, long j) {
        this(str, font2, rect.copy(), j, true);
    }

    public CodeRecord(String str, Font2 font2, RectangleF rectangleF, long j, boolean z) {
        this(str, font2, Rect.fromRectangleF(rectangleF.copy()).copy(), j, z);
    }

    public CodeRecord(String str, Font2 font2, Rect rect, long j, boolean z) {
        this();
        this.codeStyle = new RectRecord(rect.copy());
        // The flags become RECT_OPTION only when z is false. When z is true they are 0.
        long buildFlags = buildFlags(true, z);
        this.codeFlags = buildFlags;
        setText(str);
        Point2 extent = LayoutHelper.computeAnchorPoint(font2.source.measureCharacters(str, font2.createFont(), RectangleF.fromRect(new Rect(rect.getX(), rect.getY(), Integer.MAX_VALUE, Integer.MAX_VALUE)).copy(), LayoutHelper.alignmentFromFlags(j)), j).copy();
        this.codeWidth = extent.getX();
        this.codeHeight = extent.getY();
        this.recordSize = recordLength();
    }

    /**
     * The result is 52, or 36 when NO_BOUNDS is set, plus the text bytes and the padding. For
     * example, 6 text bytes without NO_BOUNDS give 52 + 6 + 2 = 60.
     */
    public int recordLength() {
        int i = 52;
        // the 16-byte bounds rectangle is left out when NO_BOUNDS is set
        if (0 != (this.codeFlags & StyleFlags.NO_BOUNDS)) {
            i = 52 - 16;
        }
        return i + this.codeBytes.length + this.codePadding;
    }

    private void setText(String str) {
        // codeOffset holds the character count, not the byte count.
        this.codeOffset = TypeUtil.convert(str.length(), 9);
        this.codeBytes = TextEncoding.getUnicode().getBytes(str);
        // pad the text bytes to a 4-byte boundary
        this.codePadding = 0 == this.codeBytes.length % 4 ? 0 : 4 - (this.codeBytes.length % 4);
    }

    private long buildFlags(boolean z, boolean z2) {
        long j = 0;
        if (!z2 && z) {
            j = 0 | StyleFlags.RECT_OPTION;
        }
        return j;
    }
}
