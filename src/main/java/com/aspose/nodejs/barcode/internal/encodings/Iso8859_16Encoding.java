package com.aspose.nodejs.barcode.internal.encodings;

import java.nio.charset.Charset;

import com.aspose.nodejs.barcode.internal.ms.System.Text.DecoderFallback;
import com.aspose.nodejs.barcode.internal.ms.System.Text.EncoderFallback;
import com.aspose.nodejs.barcode.internal.ms.System.Text.EncodingBase;

/**
 * The ISO 8859-16 encoding (code page 28606, South-Eastern European, Latin-10), one byte a
 * character, done by the Java runtime's charset.
 */
public class Iso8859_16Encoding extends EncodingBase {
    private static final Charset CHARSET = Charset.forName("ISO-8859-16");

    public Iso8859_16Encoding(EncoderFallback encoderFallback, DecoderFallback decoderFallback) {
        super(28606, encoderFallback, decoderFallback);
    }

    @Override
    protected Charset getCharset() {
        return CHARSET;
    }
}
