/*
 * Holds the pieces of a parsed GIF (the image, its header, one frame, that frame's transparent
 * palette index, the full input bytes and a merge flag) as read-only ImageIO metadata.
 * BarcodeImageReader creates one per frame, and BarcodeImageWriter reads it back to choose between
 * copying the original bytes and re-encoding. It offers no DOM tree: getAsTree returns null, and
 * mergeTree and reset do nothing.
 */
package com.aspose.nodejs.barcode.internal.imageio;

import com.aspose.nodejs.barcode.internal.gif.GifHeader;
import com.aspose.nodejs.barcode.internal.gif.GifImage;
import com.aspose.nodejs.barcode.internal.gif2.GifFrame;

import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;

import org.w3c.dom.Node;

public class BarcodeImageMetadata extends IIOMetadata {
    private final GifImage barcode;
    private final GifHeader header;
    private final GifFrame frame;
    private final int transparentIndex;
    private final byte[] rawData;
    private final boolean multiFrame;

    /**
     * Metadata with every part null and zero-length raw data; the writer's getDefaultImageMetadata
     * returns it.
     */
    public BarcodeImageMetadata() {
        this(null, null, null, null, new byte[0], false);
    }

    public BarcodeImageMetadata(GifImage barcode, GifHeader header, GifFrame frame, Integer transparentIndex, byte[] rawData, boolean multiFrame) {
        this.barcode = barcode;
        this.header = header;
        this.frame = frame;
        // A missing index is stored as -1, which the rest of the code treats as no transparency.
        this.transparentIndex = transparentIndex != null ? transparentIndex : -1;
        // Stored as given, not copied; the reader passes its whole input byte array here.
        this.rawData = rawData;
        // The reader passes its assembled flag here, so this is true only when several bare frames
        // were merged into one.
        this.multiFrame = multiFrame;
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    @Override
    public Node getAsTree(final String formatName) {
        return null;
    }

    @Override
    public void mergeTree(final String formatName, final Node root) throws IIOInvalidTreeException {
    }

    @Override
    public void reset() {
    }

    public GifImage getBarcode() {
        return barcode;
    }

    public GifHeader getHeader() {
        return header;
    }

    public GifFrame getFrame() {
        return frame;
    }

    public int getTransparentIndex() {
        return transparentIndex;
    }

    public byte[] getRawData() {
        return rawData;
    }

    public boolean isMultiFrame() {
        return multiFrame;
    }
}
