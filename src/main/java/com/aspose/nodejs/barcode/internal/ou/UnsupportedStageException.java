package com.aspose.nodejs.barcode.internal.ou;

import com.aspose.nodejs.barcode.internal.exception.ApplicationException2;

/**
 * The profile asks for a pipeline stage that cannot be built, such as a matrix that cannot be inverted.
 */
@SuppressWarnings("serial")
public class UnsupportedStageException extends ApplicationException2 {
}
