package com.aspose.nodejs.barcode.internal.xmppacket;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.xml.Document;
import com.aspose.nodejs.barcode.internal.mx.InvalidXmpException;
import com.aspose.nodejs.barcode.internal.xmp.XmpMetadata;

/**
 * Base xmp parser.
 */
abstract class XmpParserBase extends BaseParser implements MetadataProvider {
    /**
     * Xmp content bytes.
     */
    protected byte[] bytes;
    /**
     * Xmp content string.
     */
    @lombok.Getter
    protected final String content;
    /**
     * Encoding of the xmp content.
     */
    protected final TextEncoding encoding = TextEncoding.getUTF8();
    /**
     * If xmp elements are enabled.
     */
    @lombok.Getter @lombok.Setter
    protected boolean enabled = true;
    /**
     * If exception must be thrown.
     */
    protected boolean throwOnError = true;


    /**
     * Creates an instance.
     *
     * @param bytes Xmp byte data.
     */
    protected XmpParserBase(byte[] bytes) {
        // Null or empty input is rejected. The bytes are decoded as UTF-8, and both the bytes and
        // the text are kept. throwOnError stays true on this path.
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        if (bytes.length == 0) {
            throw new ArgumentOutOfRangeException("bytes");
        }
        this.bytes = bytes;
        content = encoding.getString(bytes,0,bytes.length);
    }

    /**
     * Creates an instance.
     *
     * @param xml Xmp content.
     */
    protected XmpParserBase(String xml) {
        this(xml, true);
    }

    /**
     * Creates an instance.
     *
     * @param xml            Xmp content.
     * @param throwOnError If exceptions must be thrown.
     */
    protected XmpParserBase(String xml, boolean throwOnError) {
        // With throwOnError false, text that fails to load is still kept as content. The failure
        // then surfaces in getMetadata, which returns null.
        this.throwOnError = throwOnError;
        // Null or empty text throws even when throwOnError is false.
        if (StringUtil.isNullOrEmpty(xml)) {
            throw new ArgumentNullException("xml","Xml content not provided");
        }
        try {
            Document xmlTester = new Document();
            // Loaded only to check that it parses; the document is then dropped.
            xmlTester.loadXml(xml); //Test parsing XML
        }
        catch (XmlException ex) {
            if (throwOnError) {
                // The message includes the whole input text.
                String message = StringUtil.format("Invalid requested xml: {0}", new Object[]{xml});
                throw new InvalidXmpException(message);
            }
        }
        content = xml;
    }

    /**
     * Gets metadata.
     */
    @Override
    public final XmpMetadata getMetadata() {
        // With throwOnError false, any runtime failure while building becomes a null result
        // instead of an exception.
        try {
            return buildMetadata();
        }
        catch (RuntimeException ex) {
            if (throwOnError) {
                throw ex;
            }
            else {
                return null;
            }
        }
    }

    /**
     * Build metadata.
     */
    protected abstract XmpMetadata buildMetadata();
}
