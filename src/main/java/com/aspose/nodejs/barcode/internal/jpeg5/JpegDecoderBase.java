/*
 * Holds the frame settings, decoder state and scan position that a concrete JPEG decoder shares,
 * through plain getters and setters that check nothing.
 */
package com.aspose.nodejs.barcode.internal.jpeg5;

import com.aspose.nodejs.barcode.internal.imaging2.RawDataSettings;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegDecoderState;

public abstract class JpegDecoderBase {
    protected RawDataSettings frame;
    /**
     * Subclasses read and write this field directly as well as through the accessors.
     */
    protected JpegDecoderState state;
    protected int scanPosition;

    public final RawDataSettings getFrame() {
        return frame;
    }

    public final void setFrame(RawDataSettings value) {
        frame = value;
    }

    public final JpegDecoderState getState() {
        return state;
    }

    public final void setState(JpegDecoderState value) {
        state = value;
    }

    public final int getScanPosition() {
        return scanPosition;
    }

    public final void setScanPosition(int value) {
        scanPosition = value;
    }
}
