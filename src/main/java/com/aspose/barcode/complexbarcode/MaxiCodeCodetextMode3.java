/*
 * Mode 3 postal MaxiCode codetext: reports mode 3, stores the postal code padded to exactly six
 * characters and starts with an empty standard second message.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class MaxiCodeCodetextMode3 extends PostalMaxiCode
{
    @Override
    public int getMode()
    {
        return 3;
    }

    @Override
    void storePostalCode(String postalCode)
    {
        if (postalCode.length() > 6)
        {
            throw new BarCodeException("Incorrect data for the primary message: postal code for mode 3 must be up to 6 symbols A..Z, 1..9 and punctuation (from codeset A).");
        }

        // Pads on the right with spaces, so "AB12" is stored as "AB12" plus two spaces; the
        // characters themselves are not checked here.
        if (postalCode.length() < 6)
        {
            postalCode += StringUtil.repeat(' ', 6 - postalCode.length());
        }

        this.postalCode = postalCode;
    }

    public MaxiCodeCodetextMode3()
    {
        StandardSecondMessage message = new StandardSecondMessage();
        message.setText("");
        setSecondMessage(message);
    }
}
