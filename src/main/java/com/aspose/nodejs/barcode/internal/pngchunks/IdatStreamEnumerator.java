/*
 * Exposes the payloads of consecutive PNG IDAT chunks as bounded input streams, starting from a
 * stream positioned at a chunk's length field. The constructor consumes the first header; each
 * later hasMoreElements call skips the previous chunk's CRC and reads the next header. So each
 * returned stream must be fully read, and hasMoreElements called exactly once, before the next
 * nextElement.
 */
package com.aspose.nodejs.barcode.internal.pngchunks;

import com.aspose.nodejs.barcode.internal.png3.PngChunkType;
import com.sun.imageio.plugins.common.InputStreamAdapter;
import com.sun.imageio.plugins.common.SubImageInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

import javax.imageio.stream.ImageInputStream;

// Enumerates the data of consecutive IDAT chunks as separate input streams
class IdatStreamEnumerator implements Enumeration {
    boolean first = true;
    ImageInputStream input;
    int chunkLength;

    public IdatStreamEnumerator(ImageInputStream input) throws IOException {
        this.input = input;
        chunkLength = input.readInt();
        input.readInt(); // skipping type
    }

    public InputStream openChunk(){
        try {
            first = false;
            SubImageInputStream sub = new SubImageInputStream(input, chunkLength);
            return new InputStreamAdapter(sub);
        } catch (IOException e) {
            // An IOException while opening yields a null element instead of an exception.
            return null;
        }
    }

    @Override
    public boolean hasMoreElements() {
        // The constructor already read the first header, so there is no preceding CRC to skip.
        if (first) return true;
        try {
            input.readInt(); // skipping crc
            chunkLength = input.readInt();
            // chunk type "IDAT"
            if(input.readInt() == PngChunkType.CHUNK_DATA){
                return true;
            }else{
                return false;
            }
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public Object nextElement() {
        return openChunk();
    }
}
