/*
 * Adds big-endian 16-bit writes to the OffsetStream used as the JPEG output target.
 */
package com.aspose.nodejs.barcode.internal.jpeg;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;

public class JpegOutputStream extends OffsetStream {
    public JpegOutputStream(ColorProfile baseStream) {
        super(baseStream);
    }

    JpegOutputStream(ColorProfile baseStream, boolean leaveOpen) {
        super(baseStream, leaveOpen);
    }

    public void writeShort(int value) {
        this.checkDisposed();
        // Masking to 16 bits first means 0x1234 writes 0x12 then 0x34, and -1 writes 255 twice.
        int unsigned16 = value & '\uffff';
        int msb = unsigned16 >> 8;
        int lsb = unsigned16 & 255;
        this.writeByte((byte) msb);
        this.writeByte((byte) lsb);
    }
}
