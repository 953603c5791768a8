/*
 * Compresses pixel rows into one deflate stream and writes it out as image data chunks. Each
 * process call appends the row bytes to a DeflaterOutputStream that fills an in-memory buffer, and
 * nothing reaches the sink until finish runs. finish closes the stream, cuts the compressed bytes
 * into pieces of at most CHUNK_SIZE, and writes each piece as an ImageDataChunk. Calls must
 * therefore go process repeatedly, then finish once; after that the stream and its deflater are
 * closed, so the writer cannot be reused.
 */
package com.aspose.nodejs.barcode.internal.deflate2;

import com.aspose.nodejs.barcode.internal.bitmap3.BigEndianStream;
import com.aspose.nodejs.barcode.internal.png3.ImageDataChunk;
import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.scanning3.UnsupportedException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.MemoryUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

public class DeflateStreamWriter implements PixelRowProcessor {
    private ByteArrayOutputStream buffer;
    private DeflaterOutputStream deflaterStream;
    private Deflater deflater;
    private final BigEndianStream sink;

    private int compressionLevel;
    /**
     * This is 32767 bytes, the largest payload put in one chunk; for example, 70000 compressed
     * bytes become chunks of 32767, 32767 and 4466 bytes.
     */
    private static final int CHUNK_SIZE = Short.MAX_VALUE;

    public DeflateStreamWriter(BigEndianStream sink, int compressionLevel) {
        this.sink = sink;
        this.compressionLevel  = compressionLevel;
        this.buffer = new ByteArrayOutputStream();
        this.deflater = new Deflater(compressionLevel);
        this.deflaterStream = new DeflaterOutputStream(buffer, deflater);
    }
    
    public void finish() {
        try {
            deflaterStream.finish();
            deflaterStream.close();
        } catch (IOException ex) {
            throw new UnsupportedException("Could not close DeflaterOutputStream");
        } finally {
            // Ends the deflater in finally so its native memory is released even when closing the
            // stream fails.
            deflater.end();
        }
        ByteStream tempStream = new ByteStream(buffer.toByteArray());
        tempStream.seek(0, 0);
        byte[] chunkBuffer = MemoryUtils.allocateBytes(CHUNK_SIZE);
        int bytesRead;
        // read returns the number of bytes it actually copied, so the loop stops once all the
        // compressed data has been written out.
        while ((bytesRead = tempStream.read(chunkBuffer, 0, chunkBuffer.length)) > 0) {
            // Each chunk gets an array holding exactly the bytes read
            byte[] exactBuffer = new byte[bytesRead];
            System.arraycopy(chunkBuffer, 0, exactBuffer, 0, bytesRead);
            ImageDataChunk chunk = new ImageDataChunk();
            chunk.setData(exactBuffer);
            chunk.writeChunk(sink);
        }
        tempStream.close();
    }
    
    /**
     * Only the row bytes are used here: reader, from and to are ignored, and an IOException from
     * the compressor becomes an UnsupportedException.
     */
    @Override
    public void process(ImageCodec reader, byte[] data, IntPoint from, IntPoint to) {
        try {
            this.deflaterStream.write(data, 0, data.length);
        } catch (IOException ex) {
            throw new UnsupportedException("Could not write data");
        }
    }
    
    @Override
    public void processWithContext(ImageCodec reader, byte[] data, IntPoint from, IntPoint to, ColorOptions options) {
        throw new NotImplementedException();
    }
}
