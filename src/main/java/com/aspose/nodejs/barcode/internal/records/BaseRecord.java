package com.aspose.nodejs.barcode.internal.records;

/**
 * Base class for all EMF records; size() gives the record size in bytes.
 */
abstract class BaseRecord {

    /**
     * Number of bytes this record takes when written. Composite records add up the sizes of their
     * parts.
     */
    public abstract int size ();

}
