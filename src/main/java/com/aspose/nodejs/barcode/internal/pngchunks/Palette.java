/*
 * Wraps a parsed PNG header chunk as read-only image I/O metadata that offers only the standard
 * format tree; every attempt to change it throws.
 */
package com.aspose.nodejs.barcode.internal.pngchunks;

import com.aspose.nodejs.barcode.internal.png3.HeaderChunk;

import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataFormatImpl;
import org.w3c.dom.Node;

/**
 * The metadata of a read PNG image: its IHDR header. Read-only; the tree it gives is the standard
 * one.
 */
public class Palette extends IIOMetadata {
    private final HeaderChunk header;

    public Palette(HeaderChunk header) {
        // Supports the standard format and declares no native or extra format names.
        super(true, null, null, null, null);
        this.header = header;
    }

    public HeaderChunk getHeader() {
        return header;
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    @Override
    public Node getAsTree(String formatName) {
        // Any other name, null included, is rejected.
        if (!IIOMetadataFormatImpl.standardMetadataFormatName.equals(formatName)) {
            throw new IllegalArgumentException("Unsupported metadata format: " + formatName);
        }
        // IIOMetadata assembles this tree from its getStandard node methods.
        return getStandardTree();
    }

    @Override
    public void mergeTree(String formatName, Node root) throws IIOInvalidTreeException {
        throw new IllegalStateException("The PNG metadata is read-only.");
    }

    @Override
    public void reset() {
        throw new IllegalStateException("The PNG metadata is read-only.");
    }
}
