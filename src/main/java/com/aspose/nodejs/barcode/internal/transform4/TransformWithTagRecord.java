/*
 * Record of type 36 that carries an AffineTransform followed by an int binding tag, 28 bytes in
 * all. readData and writeData use the same layout: the transform at offset and the tag 24 bytes
 * later, with writeData returning offset + 28. Unless the recorder reports transforms as disabled,
 * processing passes both values to modifyWorldTransform.
 */
package com.aspose.nodejs.barcode.internal.transform4;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

import java.awt.geom.AffineTransform;
import java.io.IOException;

/**
 * Аффинное преобразование с тегом (28 байт)
 */
public final class TransformWithTagRecord extends Block {
    // <summary>
    // Affine transformation
    // </summary>
    AffineTransform transform;
    // <summary>
    // tag
    // </summary>
    int bindingTag;

    @Override
    public void readData(byte[] metadata, int offset, int recordSize) throws RenderException, IOException {
        // Reads six 4-byte transform values and then a 4-byte tag, 28 bytes in all, which matches
        // getDataLength.
        transform = BinaryIO.readTransform(metadata, offset);
        offset += 6*4;
        bindingTag = BinaryIO.readInt(metadata, offset);
        offset += 4;
    }

    @Override
    public int getType() {
        return 36;
    }

    @Override
    public int getDataLength() {
        return (4 + 6*4);
    }

    @Override
    public int writeData(byte[] metadata, int offset) {
        // The write order must match readData, or a record written here would be read back with
        // the transform and tag misplaced.
        BinaryIO.writeTransform(metadata, offset, transform);
        offset += 6*4;
        BinaryIO.writeInt(metadata, offset, bindingTag);
        offset += 4;
        return offset;
    }

    @Override
    protected void processRecord(EmfRecorder recorder, Metafile metafile, int pageIndex) throws RenderException {
        if (!recorder.isTransformDisabled())
        {
            recorder.modifyWorldTransform(transform, bindingTag);
        }
    }
}
