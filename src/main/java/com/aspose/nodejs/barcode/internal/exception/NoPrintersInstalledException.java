/*
 * SystemException subclass whose message depends on the printer settings given. A named printer
 * yields an invalid-settings message; otherwise it uses a generic no-printers text.
 */
package com.aspose.nodejs.barcode.internal.exception;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

@ApiAnnotation
public class NoPrintersInstalledException extends SystemException
{
	/**
	 * Initializes a new instance of the NoPrintersInstalledException class.
	 */
	public NoPrintersInstalledException(
		com.aspose.nodejs.barcode.internal.printing.PrinterSettings printerSettings)
	{
		super(buildMessage(printerSettings));
	}

	/**
	 * Initializes a new instance of the NoPrintersInstalledException class.
     */
    public NoPrintersInstalledException(String message)
    {
		// Passes the text through StringUtil.format with no arguments before storing it.
		super(StringUtil.format(message));
	}

	private static String buildMessage(com.aspose.nodejs.barcode.internal.printing.PrinterSettings printerSettings)
	{
		// A non-null, non-empty printer name is quoted into the message, while a null or empty
		// name falls through to the generic text. printerSettings itself must not be null.
		if (printerSettings.getPrinterName() != null && !StringUtil.equalsOrdinal(printerSettings.getPrinterName(),
			StringUtil.EMPTY))
			return StringUtil.format(
				"Tried to access printer '{0}' with invalid settings.", printerSettings.getPrinterName());
		return "No Printers Installed";
	}
}
