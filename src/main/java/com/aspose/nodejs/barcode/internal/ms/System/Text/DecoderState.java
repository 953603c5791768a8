package com.aspose.nodejs.barcode.internal.ms.System.Text;

/**
 * A decoder whose state an encoding reads while decoding: whether a conversion is running,
 * whether an overflow throws, and whether the last call flushes.
 */
public abstract class DecoderState extends StatefulDecoder {

    public boolean converting;
    public boolean throwOnOverflow = true;
    protected boolean mustFlush;

    public boolean hasState() {
        return hasFallbackBuffer() && getFallbackBuffer().getRemaining() > 0;
    }

    public void resetFlush() {
        mustFlush = false;
    }

    public final void clearMustFlush() {
        mustFlush = false;
    }
}
