/*
 * Loads and stores a BarcodeGenerator as XML: the symbology and code text as plain elements, and
 * the object from getSettings as a nested Parameters element handled by ImageParametersSerializer.
 * readFrom walks the children of the start element it is given and matches names
 * case-insensitively through PROPERTY_NAMES. writeTo writes the three children in that same order
 * under a container name.
 */
package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;

public class BarcodeGeneratorSerializer extends BarcodeParametersSerializer {
    private final com.aspose.barcode.generation.BarcodeGenerator generator;

    public BarcodeGeneratorSerializer( com.aspose.barcode.generation.BarcodeGenerator generator) {
        this.generator = generator;
    }

    @Override
    public void readFrom( XmlReader r) {
        com.aspose.barcode.generation.BarcodeGenerator target = generator;

        // Taken before skipAttributes moves the reader, so the loop can stop at the end tag with
        // this name.
        String endName = r.getLocalName();
        skipAttributes(r, target);
        if (r.isEmptyElement()) {
            return;
        }

        // node type 15 is an end element, 1 is an element
        boolean positioned = false;
        // positioned is true after readElementString or skip, which already leave the reader on
        // the next node. It is false after the nested Parameters read, which stops on its own end
        // tag.
        while ((positioned || r.read()) && !r.isEof() && !(r.getNodeType() == 15 && StringUtil.equalsOrdinal(r.getLocalName(), endName))) {
            positioned = false;
            if (r.getNodeType() != 1) {
                continue;
            }
            positioned = true;
            try {
                switch (PROPERTY_NAMES.indexOf(StringUtil.toLowerInvariant(r.getLocalName()))) {
                    case 0: // BarcodeType
                        target.setSymbology(parseBarcodeType(r.readElementString()));
                        break;
                    case 1: // CodeText
                        target.setCodeText(r.readElementString());
                        break;
                    case 2: // Parameters
                        // The nested serializer treats this Parameters element as its container
                        // and stops on its end tag, so positioned is cleared to make the outer
                        // loop read past that tag.
                        new ImageParametersSerializer(target.getSettings()).readFrom(r);
                        positioned = false;
                        break;
                    default:
                        r.skip();
                        break;
                }
            } catch (XmlException e) {
                r.skip();
            }
        }
    }

    @Override
    public void writeTo( XmlWriter w) {
        // Root name used when no name is given; readFrom never checks it, as it accepts whatever
        // element it starts on.
        writeTo(w, "Aspose.BarCode.Generator");
    }

    @Override
    public void writeTo( XmlWriter w,  String name) {
        com.aspose.barcode.generation.BarcodeGenerator source = generator;
        w.writeStartElement(name);

        w.writeElementString("BarcodeType", barcodeTypeToString(source.getSymbology()));
        w.writeElementString("CodeText", source.getCodeText());
        // Written under "Parameters" so it lowercases to the entry at index 2, which readFrom
        // hands back to ImageParametersSerializer.
        new ImageParametersSerializer(source.getSettings()).writeTo(w, "Parameters");

        w.writeEndElement();
    }

    private void skipAttributes( XmlReader r,  com.aspose.barcode.generation.BarcodeGenerator target) {
        while (r.moveToNextAttribute()) {
            // skip xmlns attributes
            if ("xmlns".equals(r.getPrefix())) {
                continue;
            }
            switch (PROPERTY_NAMES.indexOf(StringUtil.toLowerInvariant(r.getName()))) {
                default:
                    break;
            }
        }
        r.moveToElement();
    }

    /**
     * Stores the symbology by getName; parseBarcodeType turns that text back through
     * EncodeType.parse.
     */
    private static String barcodeTypeToString( com.aspose.barcode.generation.EncodeType value) {
        return value.getName();
    }

    private static com.aspose.barcode.generation.EncodeType parseBarcodeType( String value) {
        // Text that EncodeType.parse cannot resolve falls back to BarcodeType.CODE128 instead of failing the whole load.
        com.aspose.barcode.generation.EncodeType result = com.aspose.barcode.generation.EncodeType.parse(value);
        return result == null ? com.aspose.barcode.generation.BarcodeType.CODE128 : result;
    }

    /**
     * Lowercase names whose positions are the case labels in readFrom.
     */
    private static final StringIndex PROPERTY_NAMES = new StringIndex(
    "barcodetype",
    "codetext",
    "parameters");
}
