/*
 * Record of type 35 that carries one AffineTransform as a fixed 24-byte payload. readData fills
 * the transform from a byte array, writeData writes it back, and processRecord makes it the
 * recorder's world transform. The transform is applied only while the recorder reports transforms
 * as enabled; otherwise the recorder's current transform stays in place.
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
 * Аффинное преобразование (24 байта)
 */
public final class TransformRecord extends Block {
    // <summary>
    // Affine transformation
    // </summary>
    AffineTransform transform;

    public TransformRecord() {
    }

    // <summary>
    // Constructs an object instance
    // </summary>
    // <param name="transform">Affine transformation</param>

    public TransformRecord(AffineTransform transform) {
        this.transform = transform;
    }

    @Override
    public void readData(byte[] metadata, int offset, int recordSize) throws RenderException, IOException {
        // Reads six 4-byte values starting at offset, which is the 24 bytes reported by
        // getDataLength.
        transform = BinaryIO.readTransform(metadata, offset);
    }

    @Override
    public int getType() {
        return 35;
    }

    @Override
    public int getDataLength() {
        return (6*4);
    }

    @Override
    public int writeData(byte[] metadata, int offset) {
        BinaryIO.writeTransform(metadata, offset, transform);
        // Returns the next free offset, offset + 24, so the caller can write the following record
        // right after this one.
        return offset + 6*4;
    }

    @Override
    protected void processRecord(EmfRecorder recorder, Metafile metafile, int pageIndex) throws RenderException {
        if (!recorder.isTransformDisabled())
        {
            recorder.setWorldTransform(transform);
        }
    }
}
