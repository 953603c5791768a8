/*
 * Encodes text as a QR or Micro QR matrix and returns it as lines of '0' and '1', one line per
 * module row. The constructor copies error level, encode mode, encode type, ECI encoding, version
 * and structured append settings from QrSettings. encode picks the encoder from version and type.
 * With both version and type AUTO, Micro QR is tried first and regular QR is used when it fails. A
 * Micro QR version or FORCE_MICRO_QR goes to the Micro QR encoder only.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.ECIEncodings;
import com.aspose.barcode.generation.MicroQRVersion;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QREncodeType;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.microqr2.MicroQrEncoder;
import com.aspose.nodejs.barcode.internal.settings.QrSettings;

public class QrEncoder extends BaseSymbology
{
    /**
     * These defaults are replaced by the constructor with the values from QrSettings.
     */
    protected QREncodeMode encodeMode = QREncodeMode.AUTO;
    private QRErrorLevel errorLevel = QRErrorLevel.LEVEL_L;
    private QREncodeType encodeType = QREncodeType.FORCE_QR;
    private int eciEncoding = ECIEncodings.UTF8;
    private QRVersion qrVersion = QRVersion.AUTO;
    private com.aspose.barcode.generation.StructuredAppendInfo structuredAppend;

    public QrEncoder(QrSettings options)
    {
        super(options);

        errorLevel = options.getErrorLevel();
        encodeMode = options.getEncodeMode();
        encodeType = options.getEncodeType();
        eciEncoding = options.getEciEncoding();
        qrVersion = options.getVersion();
        structuredAppend = options.getStructuredAppend();
    }

    @Override
    public String encode(String codeText)
    {
        setCodeText(codeText);
        MutableStringBuilder outputString = new MutableStringBuilder();

        // With automatic version and type, MicroQR is tried first and regular QR is the fallback
        ByteBitmap encoding = null;
        // Regular QR path, taken unless a Micro QR version is requested or the type forces Micro
        // QR.
        if ((qrVersion != QRVersion.VERSION_M1
                && qrVersion != QRVersion.VERSION_M2
                && qrVersion != QRVersion.VERSION_M3
                && qrVersion != QRVersion.VERSION_M4)
                && encodeType != QREncodeType.FORCE_MICRO_QR)
        {
            if (qrVersion == QRVersion.AUTO && encodeType == QREncodeType.AUTO)
            {
                // Any RuntimeException from the Micro QR attempt leaves encoding null, so the
                // regular encoder runs instead.
                try
                {
                    encoding = MicroQrEncoder.encode(encodeMode, MicroQRVersion.AUTO, errorLevel, codeText);
                }
                catch (RuntimeException ex)
                {
                }
            }
            // Only the regular encoder receives eciEncoding and structuredAppend; the Micro QR
            // calls do not take them.
            if (encoding == null)
                encoding = com.aspose.nodejs.barcode.internal.microqr2.QrEncoder.encode(encodeMode, eciEncoding, qrVersion, errorLevel, structuredAppend, codeText);
        }
        else
        {
            MicroQRVersion version;
            // Maps AUTO and M1..M4 to MicroQRVersion. A regular QR version combined with
            // FORCE_MICRO_QR reaches the default and throws.
            switch (qrVersion)
            {
                case AUTO:
                    version = MicroQRVersion.AUTO;
                    break;
                case VERSION_M1:
                    version = MicroQRVersion.M1;
                    break;
                case VERSION_M2:
                    version = MicroQRVersion.M2;
                    break;
                case VERSION_M3:
                    version = MicroQRVersion.M3;
                    break;
                case VERSION_M4:
                    version = MicroQRVersion.M4;
                    break;
                default:
                    throw new BarCodeException("Unsupported version for MicroQR barcode");
            }
            encoding = MicroQrEncoder.encode(encodeMode, version, errorLevel, codeText);
        }

        // A module whose low byte is zero becomes '0', any other value becomes '1', and every row
        // ends with '\n'. Both rows and columns are bounded by encoding.height.
        for (int y = 0; y < encoding.height; y++)
        {
            for (int x = 0; x < encoding.height; x++)
            {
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
