package com.aspose.nodejs.barcode.internal.validation;

import com.aspose.nodejs.barcode.internal.exception.SystemException2;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * An error found in a schema or in a value checked against it. The message is the resource text
 * with its {0}, {1}, ... arguments filled in; the position, when known, is kept beside it.
 */
public class SchemaException extends SystemException2 {
    private String sourceUri;
    private int lineNumber;
    private int linePosition;
    private Object sourceObject;

    public SchemaException(String message) {
        super(message);
    }

    public SchemaException(String message, Throwable innerException) {
        super(message, innerException);
    }

    public SchemaException(String res, String arg) {
        this(res, new String[] { arg }, null, 0, 0);
    }

    public SchemaException(String res, String[] args) {
        this(res, args, null, 0, 0);
    }

    public SchemaException(String res, String arg, String sourceUri, int lineNumber, int linePosition) {
        this(res, new String[] { arg }, sourceUri, lineNumber, linePosition);
    }

    public SchemaException(String res, String[] args, String sourceUri, int lineNumber, int linePosition) {
        super(StringUtil.format(res, (Object[]) args));
        this.sourceUri = sourceUri;
        this.lineNumber = lineNumber;
        this.linePosition = linePosition;
    }

    public String getSourceUri() {
        return sourceUri;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public int getLinePosition() {
        return linePosition;
    }

    public Object getSourceObject() {
        return sourceObject;
    }

    /**
     * Records the schema item the error belongs to; the first item recorded is kept.
     */
    public void addLocation(Object source) {
        if (sourceObject == null) {
            sourceObject = source;
        }
    }
}
