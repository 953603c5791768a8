package com.aspose.nodejs.barcode.internal.validation;

/**
 * An error found while validating a document against a schema, at the given position.
 */
public class ValidationException extends SchemaException {
    public ValidationException(String res, String arg, String sourceUri, int lineNumber, int linePosition) {
        super(res, arg, sourceUri, lineNumber, linePosition);
    }

    public ValidationException(String res, String[] args, String sourceUri, int lineNumber, int linePosition) {
        super(res, args, sourceUri, lineNumber, linePosition);
    }
}
