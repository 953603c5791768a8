package com.aspose.nodejs.barcode.internal.xmpvalue;

/**
  Abstract class to be used as a base for all XMP value types.
*/
public abstract class XmpValueBase implements XmpValue {
    @Override
    public abstract String toXmpString();
}
