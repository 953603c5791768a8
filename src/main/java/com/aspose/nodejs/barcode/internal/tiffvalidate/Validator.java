package com.aspose.nodejs.barcode.internal.tiffvalidate;

/**
 * Provides a TIFF file parameters validation with specified standard.
 */
public interface Validator {

	/**
	 * Validates the TIFF options.
	 * 
	 * @param performValidation If true, invalid options make the method return
	 *                          false; otherwise an exception with an informative
	 *                          error message is thrown.
	 * @return True if TIFF options are valid.
	 */
	boolean validate(boolean performValidation);
}
