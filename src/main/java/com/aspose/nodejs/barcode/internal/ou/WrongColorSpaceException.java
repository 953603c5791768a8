package com.aspose.nodejs.barcode.internal.ou;

import com.aspose.nodejs.barcode.internal.exception.ApplicationException2;

/**
 * The profile's colour space does not fit the pipeline stage.
 */
@SuppressWarnings("serial")
public class WrongColorSpaceException extends ApplicationException2 {
}
