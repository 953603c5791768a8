/*
 * Turns XMP text into an XmpMetadata object by loading it into a whitespace-preserving XML
 * document and running five parsers over it: header, trailer, meta wrapper, rdf:RDF root and
 * schema list. initParsers creates the parsers once per instance and gives the list parser the
 * same rdf parser. Header and trailer are optional, while a missing rdf:RDF root stops the build.
 * The base class's getMetadata then either rethrows that failure or returns null, depending on
 * throwOnError.
 */
package com.aspose.nodejs.barcode.internal.xmppacket;

import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.xml.Document;
import com.aspose.nodejs.barcode.internal.mx.InvalidXmpException;
import com.aspose.nodejs.barcode.internal.xmp.XmpHeader;
import com.aspose.nodejs.barcode.internal.xmp.XmpMeta;
import com.aspose.nodejs.barcode.internal.xmp.XmpMetadata;
import com.aspose.nodejs.barcode.internal.xmp.XmpPacketTrailer;
import com.aspose.nodejs.barcode.internal.xmp.XmpRdfHeader;
import com.aspose.nodejs.barcode.internal.xmp.XmpSchema;
import com.aspose.nodejs.barcode.internal.xmp.XmpSchemaCollection;

import java.util.Iterator;

/**
 * Default xmp meta parser.
 */
public final class XmpMetaParser extends XmpParserBase {
    /**
     * These fields have no initializers; every constructor calls initParsers, and buildMetadata
     * assumes all five are set.
     */
    private ConditionalParser conditionalParser;
    private SchemaParser schemaParser;
    private TextParser textParser;
    private RdfParser rdfParser;
    private ListParser listParser;

    /**
     * Initializes a new instance of the <see cref="XmpMetaParser" /> class.
     *
     * @param bytes Xmp byte data.
     */
    public XmpMetaParser(byte[] bytes) {
        super(bytes);
        // Runs after the base constructor has stored the content, which buildMetadata reads later.
        this.initParsers();
    }

    /**
     * Initializes a new instance of the <see cref="XmpMetaParser" /> class.
     *
     * @param xml Xmp content.
     */
    public XmpMetaParser(String xml) {
        // Defaults to throwing on errors.
        this(xml, true);
    }

    /**
     * Initializes a new instance of the <see cref="XmpMetaParser" /> class.
     *
     * @param xml            Xmp content.
     * @param throwOnError If exceptions must be thrown.
     */
    public XmpMetaParser(String xml, boolean throwOnError) {
        super(xml, throwOnError);
        this.initParsers();
    }

    /**
     * Creates the parsers.
     */
    private void initParsers() {
        conditionalParser = new ConditionalParserImpl();
        schemaParser = new SchemaParserImpl();
        textParser = new XmpTrailerReader();
        rdfParser = new RdfRootParser();
        // The list parser receives the same rdf parser instance that buildMetadata also calls
        // directly.
        listParser = new ListParserImpl(rdfParser);
    }

    /**
     * Build metadata.
     */
    @Override
    protected XmpMetadata buildMetadata() {
        Document xmlDocument = new Document();
        // Whitespace is preserved so whitespace-only text stays in the tree the parsers read.
        xmlDocument.setPreserveWhitespace(true);
        // The content is parsed again here. Malformed XML passed with throwOnError false, or bytes
        // that were never validated, fails at this point, and getMetadata then rethrows or returns
        // null.
        xmlDocument.loadXml(content);
        XmpHeader xmpHeader = null;
        try {
            // Any runtime failure while reading the header leaves it null instead of stopping the
            // build.
            xmpHeader = schemaParser.parseSchema(xmlDocument,enabled);
        } catch (RuntimeException ignored) {xmpHeader = null;}
        XmpPacketTrailer trailer = null;
        try {
            // Likewise, a failing trailer read leaves the trailer null.
            trailer = textParser.parseText(xmlDocument);
        } catch (RuntimeException ignored){trailer = null;}
        XmpMeta xmpMeta = null;
        // The wrapper is parsed only when canParse accepts the document; otherwise it stays null.
        if (conditionalParser.canParse(xmlDocument)) {
            xmpMeta = conditionalParser.parse(xmlDocument);
        }
        XmpRdfHeader xmpRdfHeader = rdfParser.parseRdf(xmlDocument);
        // Unlike the header and trailer, a missing or ambiguous rdf:RDF root is fatal, and the
        // message includes the full content.
        if (xmpRdfHeader == null) {
            throw new InvalidXmpException(StringUtil.format("Invalid XMP structure. Rdf root not found. XMP: {0}", new Object[]{content}));
        }
        XmpSchemaCollection xmpSchemas = listParser.parseList(xmlDocument);
        XmpMetadata ret = new XmpMetadata();
        ret.setHeader(xmpHeader);
        ret.setWrapper(xmpMeta);
        ret.setTrailer(trailer);
        ret.setRdfHeader(xmpRdfHeader);
        // Schemas are added in the order the list parser's collection iterates them.
        Iterator<?> it = xmpSchemas.iterator();
        try {
            while (it.hasNext()) {
                XmpSchema schema = (XmpSchema) it.next();
                ret.addPackage(schema);
            }
        } finally {
            if (TypeUtil.is(it, Disposable2.class)) {
                ((Disposable2) it).dispose();
            }
        }
        return ret;
    }
}
