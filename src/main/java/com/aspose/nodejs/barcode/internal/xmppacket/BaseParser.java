package com.aspose.nodejs.barcode.internal.xmppacket;

/**
 * Base of the parsers that read the parts of an XMP packet document.
 */
abstract class BaseParser {
}
