/*
 * Wraps a ColorProfile stream through StreamContainer and adds a big-endian 16-bit write, which
 * the marker code uses for segment lengths and 16-bit table values.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;

/**
 Provides writing operations for JPEG output streams.
*/
public class JpegWriter2 extends StreamContainer {
    public JpegWriter2(ColorProfile stream) {
        super(stream);
    }

    public JpegWriter2(ColorProfile stream, boolean takeOwnership) {
        super(stream, takeOwnership);
    }

    /**
     Writes a 16-bit big-endian value.
    */
    public final void writeShort(int value) {
        checkDisposed();
        // The value is masked to 16 bits and the high byte goes first, so 0x1234 writes 0x12 then
        // 0x34.
        getInnerStream().writeByte((byte)((value & 0xffff) >> 8));
        getInnerStream().writeByte((byte)(0xff & (value & 0xffff)));
    }

}
