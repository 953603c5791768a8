/*
 * Exposes the free-text second message of a structured MaxiCode codetext. The message text is read
 * from and written to the wrapped StandardSecondMessage.
 */
package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.StandardSecondMessage;
import com.aspose.mw.barcode.MwBarcodeException;

/**
 * Wraps the free-text second message of a structured MaxiCode codetext.
 */
public class MwMaxiCodeStandartSecondMessage extends MwMaxiCodeSecondMessage<StandardSecondMessage>
{
    /**
     * Starts from a new StandardSecondMessage.
     */
    public MwMaxiCodeStandartSecondMessage() throws MwBarcodeException
    {
        this(new StandardSecondMessage());
    }

    public MwMaxiCodeStandartSecondMessage(StandardSecondMessage message) throws MwBarcodeException
    {
        super(message);
    }

    @Override
    protected void init()
    {
    }

    /**
     * The message is stored as the native text, which getMessage reads back unchanged.
     */
    public void setMessage(String value)
    {
        getNativeObject().setText(value);
    }

    @Override
    public String getMessage()
    {
        return getNativeObject().getText();
    }
}
