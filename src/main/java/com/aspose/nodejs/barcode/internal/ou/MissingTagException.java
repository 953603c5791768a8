package com.aspose.nodejs.barcode.internal.ou;

import com.aspose.nodejs.barcode.internal.exception.ApplicationException2;

/**
 * A profile tag the colour pipeline needs is missing.
 */
@SuppressWarnings("serial")
public class MissingTagException extends ApplicationException2 {
}
