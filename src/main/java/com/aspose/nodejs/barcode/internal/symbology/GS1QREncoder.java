/*
 * Encodes GS1 element strings as QR in extended mode. The parsed elements are rebuilt as "<FNC1>"
 * followed by each AI and its data, with group separators between them, and the caller's original
 * input is kept as the code text.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.gs1.Gs1Element;
import com.aspose.nodejs.barcode.internal.gs1.Gs1Parser;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.settings.QrSettings;

public class GS1QREncoder extends QrEncoder {
    public GS1QREncoder(QrSettings settings) {
    	super(settings);

    	encodeMode = QREncodeMode.EXTENDED;
    }

    @Override
	public String encode(String text) {
        ObjectList elements = Gs1Parser.parse(text, "Wrong format of GS1 QR input string");

        MutableStringBuilder data = new MutableStringBuilder();
        data.append("<FNC1>");

        for (int i = 0; i < elements.size(); i++) {
        	Gs1Element gs1Element = (Gs1Element) elements.get(i);
            data.append(StringUtil.concatAll(new String[] { gs1Element.getAi(), gs1Element.getData() }));
            // a group separator ends every variable-length element except the last one
            if ((!gs1Element.getSpec().isFixedLength() || !gs1Element.getSpec().optional) && i != elements.size() - 1)
                data.append('\u001d');
        }

        String encodedData = super.encode(data.toString());
        // This is set after super.encode, so the caller's text, not the built string, remains as
        // the code text.
        setCodeText(text);

        return encodedData;
    }

}
