/*
 * Renders a MicroQR symbol as text. The constructor copies the encode mode, error level and
 * version from the QR parameters. encode passes them with the code text to the microqr2 encoder,
 * then walks the returned bitmap row by row: it writes '0' for a zero module and '1' otherwise,
 * and ends every row with a newline.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.generation.MicroQRVersion;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.parameters.QrParams;

/**
 * MicroQR: the symbol from the MicroQR encoding, one line of '0'/'1' modules a row.
 */
public class MicroQrEncoder extends BaseSymbology
{
    private final QREncodeMode encodeMode;
    private final QRErrorLevel errorLevel;
    private final MicroQRVersion version;

    public MicroQrEncoder(QrParams options)
    {
        super(options);

        encodeMode = options.getEncodeMode();
        errorLevel = options.getErrorLevel();
        version = options.getMicroVersion();
    }

    @Override
    public String encode(String codeText)
    {
        setCodeText(codeText);
        MutableStringBuilder outputString = new MutableStringBuilder();

        // The fully qualified name is needed because the called encoder has the same simple name
        // as this class.
        ByteBitmap encoding = com.aspose.nodejs.barcode.internal.microqr2.MicroQrEncoder.encode(encodeMode, version, errorLevel, codeText);
        for (int y = 0; y < encoding.height; y++)
        {
            for (int x = 0; x < encoding.width; x++)
            {
                // Only the low byte is tested, so any nonzero byte value becomes '1'.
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
