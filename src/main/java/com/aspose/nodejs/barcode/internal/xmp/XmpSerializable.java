/*
 * Implemented by XMP parts that write themselves out as XML text.
 */
package com.aspose.nodejs.barcode.internal.xmp;

public interface XmpSerializable
{
	String serialize();
}
