/*
 * Wraps a FillSpec holding a fill style, color and hatch, and serialises it in the FillSpec's
 * compact form. On playback it registers the fill created from that FillSpec as a new object slot.
 * fromStyle converts a brush into this record and also keeps a symbol paint's background color.
 * toPen derives a PenRecord from the fill's color.
 */
package com.aspose.nodejs.barcode.internal.objects2;

import com.aspose.nodejs.barcode.internal.drawing2.Brush2;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.SolidBrush;
import com.aspose.nodejs.barcode.internal.drawing3.SymbolPaint;
import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.graphics2.FillSpec;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.records3.Record;

import java.awt.Color;
import java.io.IOException;

public final class ColorPaletteRecord extends Record
{
    /**
     * Must be set, by a constructor or by readData, before getDataLength, writeData or play are
     * called.
     */
    FillSpec palette;
    /**
     * Background color, set only by fromStyle for a SymbolPaint and null in every other case.
     */
    private Color color;
    
    public ColorPaletteRecord() {
        this.color = null;
    }
    
    public ColorPaletteRecord(final FillSpec palette) {
        this.color = null;
        this.palette = palette;
    }
    
    /**
     * FillSpec takes its arguments in the order hatch, color, style, which is the reverse of this
     * constructor's order.
     */
    public ColorPaletteRecord(final int style, final Color color, final int hatch) {
        this.color = null;
        this.palette = new FillSpec(hatch, color, style);
    }
    
    /**
     * SymbolPaint gives style 2, its code as hatch when the code is at most 6, and its foreground
     * as color. SolidBrush gives style 0 and its color. Any other brush gives style 0, black and
     * hatch 0. A symbol code of 9 leaves hatch at 0.
     */
    public static ColorPaletteRecord fromStyle(final Brush2 brush2) {
        int style = 0;
        Color black = java.awt.Color.BLACK;
        int hatch = 0;
        if (brush2 instanceof SymbolPaint) {
            style = 2;
            final SymbolPaint symbolPaint = (SymbolPaint)brush2;
            if (symbolPaint.getCode() <= 6) {
                hatch = symbolPaint.getCode();
            }
            black = Color2.toAwtColor(symbolPaint.getForeground());
        }
        else if (brush2 instanceof SolidBrush) {
            black = Color2.toAwtColor(((SolidBrush)brush2).getColor());
        }
        final ColorPaletteRecord colorPaletteRecord = new ColorPaletteRecord(style, black, hatch);
        // The background is assigned after construction because the constructors accept only one
        // color.
        if (brush2 instanceof SymbolPaint) {
            colorPaletteRecord.color = Color2.toAwtColor(((SymbolPaint)brush2).getBackground());
        }
        return colorPaletteRecord;
    }
    
    public PenRecord toPen() {
        // Only the fill's color carries over, so the pen's style and width stay 0.
        return new PenRecord(this.palette.getColor());
    }
    
    @Override
    public void readData(final byte[] array, final int offset, final int length) throws RenderException, IOException {
        (this.palette = new FillSpec()).readCompact(array, offset);
    }
    
    @Override
    public int getType() {
        return 764;
    }
    
    @Override
    public int getDataLength() {
        return this.palette.getCompactSize();
    }
    
    @Override
    public int writeData(final byte[] array, final int offset) {
        return this.palette.writeCompact(array, offset);
    }
    
    @Override
    public void play(final RenderContext2 renderContext2, final Metafile metafile, final int index) throws RenderException {
        renderContext2.addObjectSlot(this.palette.createFill());
        super.play(renderContext2, metafile, index);
    }
    
    public Color getColor() {
        return this.color;
    }
}
