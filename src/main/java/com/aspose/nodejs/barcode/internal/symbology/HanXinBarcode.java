package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.ecc.HanXinEncoder;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.parameters.AuxSettings;

/**
 * Han Xin: the symbol from the Han Xin encoding with the settings' encode mode, error level,
 * version and ECI, one line of '0'/'1' modules a row.
 */
public class HanXinBarcode extends BaseSymbology
{
    private final AuxSettings settings;

    public HanXinBarcode(AuxSettings settings)
    {
        super(settings);
        this.settings = settings;
    }

    @Override
    public String encode(String codeText)
    {
        setCodeText(codeText);
        ByteBitmap encoding = HanXinEncoder.encode(codeText, settings.getEncodeMode(), settings.getErrorLevel(),
                settings.getVersion(), settings.getEciEncoding(), false);
        MutableStringBuilder outputString = new MutableStringBuilder();
        for (int y = 0; y < encoding.height; y++)
        {
            for (int x = 0; x < encoding.width; x++)
            {
                outputString.append(0 == (encoding.getValue(x, y) & 0xff) ? '0' : '1');
            }
            outputString.append('\n');
        }
        return outputString.toString();
    }
}
