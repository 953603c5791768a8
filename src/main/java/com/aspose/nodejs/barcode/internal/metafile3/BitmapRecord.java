/*
 * Reads, writes and replays a raster-operation record made of a 4-byte code and a rectangle. play
 * hands both to the context's drawBitmap without any image data, passing the same rectangle twice.
 */
package com.aspose.nodejs.barcode.internal.metafile3;

import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.records3.Record;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import java.awt.Rectangle;
import java.io.IOException;

public final class BitmapRecord extends Record
{
    /**
     * Raster operation code, read as a full int and passed unchanged to drawBitmap.
     */
    int rasterOp;
    Rectangle bounds;
    
    @Override
    public void readData(final byte[] data, final int startIndex, final int size) throws RenderException, IOException {
        int position = startIndex;
        this.rasterOp = BinaryIO.readInt(data, position);
        position += 4;
        // The four shorts are stored in reverse: height at offset 0, width at 2, y at 4 and x at
        // 6. Bytes beyond these 12 are not read, whatever size says.
        this.bounds = new Rectangle(BinaryIO.readShort(data, position + 6), BinaryIO.readShort(data, position + 4), BinaryIO.readShort(data, position + 2), BinaryIO.readShort(data, position));
    }
    
    @Override
    public int getType() {
        return 1565;
    }
    
    @Override
    public int getDataLength() {
        // 4 bytes of code plus four 2-byte shorts.
        return 12;
    }
    
    @Override
    public int writeData(final byte[] data, int position) {
        BinaryIO.writeInt(data, position, this.rasterOp);
        position += 4;
        // Fields are written in the reversed order that readData reads. Values outside the short
        // range are truncated.
        BinaryIO.writeShort(data, position, (short)this.bounds.height);
        position += 2;
        BinaryIO.writeShort(data, position, (short)this.bounds.width);
        position += 2;
        BinaryIO.writeShort(data, position, (short)this.bounds.y);
        position += 2;
        BinaryIO.writeShort(data, position, (short)this.bounds.x);
        position += 2;
        return position;
    }
    
    @Override
    public void play(final RenderContext2 context, final Metafile file, final int index) throws RenderException {
        // null is passed where an image would go.
        context.drawBitmap(this.rasterOp, null, this.bounds, this.bounds);
        super.play(context, file, index);
    }
}
