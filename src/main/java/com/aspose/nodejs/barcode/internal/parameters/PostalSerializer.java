/*
 * Copies the postal short bar height held by a BarHolder to and from an XML element. The only
 * recognised child, PostalShortBarHeight, is handed in both directions to a
 * PixelsResolutionHandler that wraps p.getBar(). readFrom skips every other child and stops at the
 * element's matching end tag.
 */
package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.barcode.generation.BarHolder;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;

class PostalSerializer extends BarcodeParametersSerializer {
    private final BarHolder postalParameters;

    public PostalSerializer(BarHolder postalParameters) {
        this.postalParameters = postalParameters;
    }

    @Override
    public void readFrom(XmlReader reader) {
        BarHolder p = postalParameters;
        // Saved before the attributes are visited, so the loop stops only at this element's own
        // end tag.
        String name = reader.getName();
        skipAttributes(reader, p);
        if (reader.isEmptyElement()) {
            return;
        }
        boolean positioned = false;
        while (positioned || reader.read()) {
            positioned = false;
            if (reader.isEof()) {
                break;
            }
            // node type 15 is an end element
            if ((reader.getNodeType() == 15)
                    && StringUtil.equalsOrdinal(reader.getName(), name)) {
                break;
            }

            // node type 1 is a start element
            if (reader.getNodeType() == 1) {
                positioned = true;
                try {
                    // attributeIndex holds a single name, so only <PostalShortBarHeight>, in any
                    // letter case, reaches case 0.
                    switch (attributeIndex.indexOf(StringUtil.toLowerInvariant(reader.getName()))) {
                        case 0:  // PostalShortBarHeight
                            new PixelsResolutionHandler(p.getBar()).readFrom(reader);
                            // The nested handler reads its element itself, so positioned is
                            // cleared and the loop calls read() before looking at the next node.
                            // This differs from the readElementString path.
                            positioned = false;
                            continue;
                    }
                    // Any other child is skipped whole, leaving the reader on the next node
                    // without another read().
                    reader.skip();
                } catch (XmlException ex) {
                    reader.skip();
                }
            }
        }
    }

    @Override
    public void writeTo(XmlWriter writer) {
        writeTo(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.PostalParameters");
    }

    @Override
    public void writeTo(XmlWriter writer, String name) {
        BarHolder p = postalParameters;
        writer.writeStartElement(name);
        // Writes the bar value as a nested element named PostalShortBarHeight, the name that
        // readFrom looks for.
        new PixelsResolutionHandler(p.getBar())
                .writeTo(writer, "PostalShortBarHeight");
        writer.writeEndElement();
    }

    private void skipAttributes(XmlReader reader, BarHolder p) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            switch (attributeIndex.indexOf(StringUtil.toLowerInvariant(reader.getLocalName()))) {
            }
        }
        reader.moveToElement();
    }

    private static final StringIndex attributeIndex = new StringIndex(
            "postalshortbarheight"
    );
}
