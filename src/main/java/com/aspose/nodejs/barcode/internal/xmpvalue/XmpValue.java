package com.aspose.nodejs.barcode.internal.xmpvalue;

/**
  Interface to be implemented by all XMP value types
*/
public interface XmpValue {
    /**
        Converts to an XMP string representation.

        @return A string that represents this instance.
    */
    String toXmpString();
}
