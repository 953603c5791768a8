/*
 * Mode 2 postal MaxiCode codetext: reports mode 2, accepts postal codes of at most nine numeric
 * characters and starts with an empty standard second message.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.db.DataTranscoder;

public class MaxiCodeCodetextMode2 extends PostalMaxiCode
{
    @Override
    public int getMode()
    {
        return 2;
    }

    @Override
    void storePostalCode(String postalCode)
    {
        // Codes that are too long or not numeric throw; shorter numeric codes are stored as given,
        // without padding.
        if (postalCode.length() > 9 || !DataTranscoder.isNumeric(postalCode))
        {
            throw new BarCodeException("Incorrect data for the primary message: postal code for mode 2 must be 9 digits.");
        }

        this.postalCode = postalCode;
    }

    public MaxiCodeCodetextMode2()
    {
        StandardSecondMessage message = new StandardSecondMessage();
        message.setText("");
        setSecondMessage(message);
    }
}
