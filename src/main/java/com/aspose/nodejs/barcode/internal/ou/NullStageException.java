package com.aspose.nodejs.barcode.internal.ou;

import com.aspose.nodejs.barcode.internal.exception.ApplicationException2;

/**
 * A pipeline stage could not be created for the profile.
 */
@SuppressWarnings("serial")
public class NullStageException extends ApplicationException2 {
}
