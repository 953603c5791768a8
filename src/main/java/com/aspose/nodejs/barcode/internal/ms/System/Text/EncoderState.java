package com.aspose.nodejs.barcode.internal.ms.System.Text;

/**
 * An encoder whose state an encoding reads while encoding: whether the call flushes and whether
 * an overflow throws. It encodes through its encoding, passing itself along.
 */
public class EncoderState extends Encoder {

    private final TextEncoding encoding;
    public boolean flush;
    public boolean throwOnOverflow = true;

    public EncoderState(TextEncoding encoding) {
        this.encoding = encoding;
        this.encoderFallback = encoding.getEncoderFallback();
    }

    public final TextEncoding getEncoding() {
        return encoding;
    }

    public final EncoderFallback getFallback() {
        return encoderFallback;
    }

    public final void clearMustFlush() {
        flush = false;
    }

    /**
     * Lets a call that ran out of output room stop with what it wrote.
     */
    public final void advance() {
        clearMustFlush();
    }

    @Override
    public int getByteCount2(char[] chars, int index, int count, boolean flush) {
        this.flush = flush;
        return encoding.getByteCount(chars, index, count, this);
    }

    @Override
    public int getBytes5(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
        this.flush = flush;
        return encoding.getBytes(chars, charIndex, charCount, bytes, byteIndex, bytes.length - byteIndex, this);
    }
}
