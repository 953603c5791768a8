package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.SecondMessage;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * This class represents Second Message used in MaxiCode.
 */
public abstract class MwMaxiCodeSecondMessage<T extends SecondMessage> extends MwJavaWrapper<T> {

	/**
	 * Subclasses pass in the native message they wrap. A structured codetext can then hold either
	 * kind of second message behind this one type.
	 */
	public MwMaxiCodeSecondMessage(T message) throws MwBarcodeException {
		super(message);
	}

	/**
         * Gets secondary message
         */
	public abstract String getMessage();
	
}
