/*
 * Adds rounded corners to the rectangle record: two corner sizes sit ahead of the rectangle that
 * RectRecord reads and writes, and play builds a RoundRectangle2D from both.
 */
package com.aspose.nodejs.barcode.internal.metafile3;

import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.records3.RectRecord;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import java.awt.geom.RoundRectangle2D;
import java.io.IOException;

/**
 * The corner sizes stay 0 until readData runs, and zero corners draw as square corners.
 */
public final class RoundRectRecord extends RectRecord
{
    short cornerWidth;
    short cornerHeight;
    
    @Override
    public void readData(final byte[] data, final int startIndex, final int size) throws RenderException, IOException {
        int position = startIndex;
        // Height is stored before width, the reverse of the field order.
        this.cornerHeight = BinaryIO.readShort(data, position);
        position += 2;
        this.cornerWidth = BinaryIO.readShort(data, position);
        position += 2;
        super.readData(data, position, size);
    }
    
    @Override
    public int getType() {
        return 1564;
    }
    
    @Override
    public int getDataLength() {
        // Two 2-byte corner sizes on top of the rectangle's length.
        return super.getDataLength() + 4;
    }
    
    @Override
    public int writeData(final byte[] data, int position) {
        BinaryIO.writeShort(data, position, this.cornerHeight);
        position += 2;
        BinaryIO.writeShort(data, position, this.cornerWidth);
        position += 2;
        return super.writeData(data, position);
    }
    
    @Override
    public void play(final RenderContext2 context, final Metafile file, final int index) throws RenderException {
        // RoundRectangle2D takes these as the full width and height of the corner arcs, so a
        // corner width of 10 rounds 5 units into each side.
        final RoundRectangle2D.Float rr = new RoundRectangle2D.Float(this.rect.x, this.rect.y, this.rect.width, this.rect.height, this.cornerWidth, this.cornerHeight);
        // Filled always, outlined only under an overridden paint, as in the other shape records.
        context.fillShape(rr);
        if (context.isPaintOverridden()) {
            context.addShape(rr);
        }
        super.play(context, file, index);
    }
}
