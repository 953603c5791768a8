/*
 * Collects bitmap bytes that can arrive across several records. Once the buffer reports it is
 * complete, it parses them into a Chunk holding an optional palette and the pixel rows with their
 * padding removed. To keep the same FixedBuffer growing, the caller passes the Chunk from an
 * earlier incomplete call back in as brush. The header Bounds gives the pixel format (top), pixel
 * width (inset), row count (left) and row stride (right).
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.exif.PixelFormat;
import com.aspose.nodejs.barcode.internal.errors.BarcodeException;
import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.model.Bounds;
import com.aspose.nodejs.barcode.internal.model.Chunk;
import com.aspose.nodejs.barcode.internal.model.FixedBuffer;

class BitmapDataReader2
{
    private final Bounds header;

    private final Chunk brush;

    private final int width;

    private final int height;

    public BitmapDataReader2(Bounds header, Chunk brush, int width, int height)
    {
        this.header = header;
        this.brush = brush;
        this.width = width;
        this.height = height;
    }
    
    /**
     * With no earlier chunk, it starts a buffer sized by height, then appends width bytes from the
     * stream. If append reports completion, the whole buffer is checked and parsed from memory.
     * Otherwise the partial chunk is returned for the next call.
     */
    public final Chunk readBitmap(BinaryReader reader)
    {
        Chunk br2;
        if (this.brush == null)
        {
            br2 = new Chunk();
            br2.setBuffer(new FixedBuffer(this.height));
        }
        else
        {
            br2 = this.brush;
        }
        
        // once the buffer holds the whole bitmap, parse it from memory
        if (br2.getBuffer().append(reader.readBytes(this.width)))
        {
            checkBitmapSize(br2.getBuffer().getData().length);
            ByteStream ms = new ByteStream(br2.getBuffer().getData());
            try
            {
                return readBitmapBits(new BinaryReader(ms));
            }
            finally
            {
                if (ms != null)
                {
                    // The in-memory stream is disposed whether parsing returns or throws.
                    ms.dispose();
                }
            }
        }
        else
        {
            return br2;
        }
    }
    
    /**
     * Rejects headers whose rows would reach past the buffered bytes; the last row needs only w
     * bytes, not a full stride. Example: 32 bits per pixel, inset 10, left 3 and right 40 give w =
     * 40 and need 2*40+40 = 120 bytes, so 119 available bytes throws.
     */
    private void checkBitmapSize(int available)
    {
        // The product is computed in long so that bits per pixel times a large inset cannot
        // overflow before the division by 8.
        long w = ((long) PixelFormat.getBitsPerPixel(this.header.getTop()) * this.header.getInset()) / 8;
        int rows = this.header.getLeft();
        int stride = this.header.getRight();
        if (this.header.getInset() < 0 || rows < 0 || w < 0 || w > stride
                || (rows > 0 && (long) (rows - 1) * stride + w > available))
        {
            throw new BarcodeException("Bitmap size is out of object bounds.");
        }
    }

    private Chunk readBitmapBits(BinaryReader reader)
    {
        Chunk br2 = new Chunk();
        if (PixelFormat.hasFlag(this.header.getTop(), PixelFormat.Indexed))
        {
            br2.setHeader(PaletteReader.read(reader));
        }
        
        // Uses the same row byte count as the size check; padding is the rest of the stride past
        // those bytes.
        int w = (PixelFormat.getBitsPerPixel(this.header.getTop()) * this.header.getInset()) / 8;
        int padding = this.header.getRight() - w;
        byte[] data = new byte[this.header.getLeft() * w];
        int x = 0;
        
        for (int i = 0; i < this.header.getLeft(); i++)
        {
            reader.read(data, x, w);
            x += w;
            // After each row is read, the stream skips the padding bytes, so data holds only w
            // bytes per row.
            reader.getStream().seek(padding, 1);
        }
        br2.setPayload(data);
        return br2;
    }
}
