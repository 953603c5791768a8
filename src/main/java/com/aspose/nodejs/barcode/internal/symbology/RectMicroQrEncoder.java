/*
 * Encodes text as a rectangular Micro QR matrix and returns it as lines of '0' and '1'. It uses
 * the error level, encode mode, ECI encoding and version copied from RectMicroQrSettings. encode
 * stores the text, calls RectMicroQrEncoding.encode once, and walks the bitmap row by row up to
 * its height and across its width, appending '\n' after each row.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.generation.ECIEncodings;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.RectMicroQRVersion;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.microqr2.RectMicroQrEncoding;
import com.aspose.nodejs.barcode.internal.settings.RectMicroQrSettings;

public class RectMicroQrEncoder extends BaseSymbology
{
    protected QREncodeMode encodeMode = QREncodeMode.AUTO;
    private QRErrorLevel errorLevel = QRErrorLevel.LEVEL_L;
    private int eciEncoding = ECIEncodings.UTF8;
    private RectMicroQRVersion rectVersion = RectMicroQRVersion.AUTO;

    public RectMicroQrEncoder(RectMicroQrSettings options)
    {
        super(options);

        errorLevel = options.getErrorLevel();
        encodeMode = options.getEncodeMode();
        eciEncoding = options.getEciEncoding();
        rectVersion = options.getRectVersion();
    }

    @Override
    public String encode(String codeText)
    {
        setCodeText(codeText);
        MutableStringBuilder outputString = new MutableStringBuilder();

        // There is no fallback: anything RectMicroQrEncoding.encode throws reaches the caller.
        ByteBitmap encoding = RectMicroQrEncoding.encode(encodeMode, eciEncoding, rectVersion, errorLevel, codeText);
        for (int y = 0; y < encoding.height; y++)
        {
            for (int x = 0; x < encoding.width; x++)
            {
                // Only the low byte of each value is tested: zero gives '0', anything else '1'.
                if (0 == (encoding.getValue(x, y) & 0xff))
                    outputString.append('0');
                else
                    outputString.append('1');
            }
            outputString.append('\n');
        }

        return outputString.toString();
    }
}
