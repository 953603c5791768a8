/*
 * Holds a pen as a style word, a width and a color. These are filled from a PenState, a bare
 * Color, a Pen, or a 10-byte record body. For a Pen, the style word combines the dash style with
 * join and cap flag bits. On playback a stroke is built from style and width, and a StylePen with
 * that stroke and the color is registered as a new object slot.
 */
package com.aspose.nodejs.barcode.internal.objects2;

import com.aspose.nodejs.barcode.internal.bitmap2.StylePen;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.Pen;
import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.graphics2.PenState;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.records3.Record;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

import java.awt.Color;
import java.io.IOException;

public final class PenRecord extends Record
{
    short penStyle;
    short penWidth;
    Color color;
    
    public PenRecord() {
    }
    
    public PenRecord(final PenState penState) {
        this.color = penState.getPaint().getColor();
        this.penStyle = (short)penState.getLineStyle();
        this.penWidth = (short)penState.getLineWidth();
    }
    
    /**
     * Only the color is set, so style and width stay 0.
     */
    public PenRecord(final Color color) {
        this.color = color;
    }
    
    /**
     * Join 0 adds 8192 and join 1 adds 4096. Cap 0 adds 512 and cap 1 adds 256. Any other value
     * adds nothing. For example, dash 1, join 1 and cap 0 give 1 | 4096 | 512 = 4609.
     */
    public PenRecord(final Pen pen) {
        this.color = Color2.toAwtColor(pen.getColor());
        int joinFlags = 0;
        switch (pen.getLineJoin()) {
            case 0: {
                joinFlags = 8192;
                break;
            }
            case 1: {
                joinFlags = 4096;
                break;
            }
        }
        int capFlags = 0;
        switch (pen.getEndCap()) {
            case 0: {
                capFlags = 512;
                break;
            }
            case 1: {
                capFlags = 256;
                break;
            }
        }
        this.penStyle = (short)(pen.getDashStyle() | joinFlags | capFlags);
        this.penWidth = (short)pen.getWidth();
    }
    
    @Override
    public void readData(final byte[] array, int offset, final int length) throws RenderException, IOException {
        this.penStyle = BinaryIO.readShort(array, offset);
        offset += 2;
        this.penWidth = BinaryIO.readShort(array, offset);
        // the second width component is skipped
        offset += 4;
        // The color starts at byte 6, after the style at 0, the width at 2 and the skipped word at
        // 4.
        this.color = BinaryIO.readColor(array, offset);
    }
    
    @Override
    public int getType() {
        return 762;
    }
    
    @Override
    public int getDataLength() {
        return 10;
    }
    
    @Override
    public int writeData(final byte[] array, int offset) {
        BinaryIO.writeShort(array, offset, this.penStyle);
        offset += 2;
        BinaryIO.writeShort(array, offset, this.penWidth);
        offset += 2;
        // The width is written twice to fill both width words. With the style word and the 4-byte
        // color, this makes the 10 bytes that getDataLength reports.
        BinaryIO.writeShort(array, offset, this.penWidth);
        offset += 2;
        BinaryIO.writeColor(array, offset, this.color);
        offset += 4;
        return offset;
    }
    
    @Override
    public void play(final RenderContext2 renderContext2, final Metafile metafile, final int index) throws RenderException {
        renderContext2.addObjectSlot(new StylePen(StylePen.createStroke(this.penStyle, this.penWidth), this.color));
        super.play(renderContext2, metafile, index);
    }
}
