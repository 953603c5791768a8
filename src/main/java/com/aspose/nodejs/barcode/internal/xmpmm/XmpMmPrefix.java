package com.aspose.nodejs.barcode.internal.xmpmm;

/**
  Holds the XMP Media Management namespace prefix.
*/
class XmpMmPrefix
{
    /**
      XMP namespace prefix.
    */
    public static final String empty = "";
}
