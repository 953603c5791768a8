package com.aspose.nodejs.barcode.internal.xmppacket;

/**
 * Base of the readers of the packet's xpacket processing instructions, whose data holds
 * attribute-like pairs such as begin="..." id="..." or end="w".
 */
abstract class PacketReaderBase extends BaseParser {
    protected final PiMatcher piMatcher = new PiMatcherImpl();
}
