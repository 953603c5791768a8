/*
 * Copies a PatchSettings object to and from an XML element with two children: ExtraBarcodeText
 * holds the patch code and PatchFormat holds the format name. readFrom must start on that
 * element's start tag. It walks the children, stores the values it recognises in the held
 * settings, skips the rest and stops at the matching end tag. writeTo emits both children in a
 * fixed order.
 */
package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.barcode.generation.PatchFormat;
import com.aspose.barcode.generation.PatchSettings;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;

class PatchCodeSerializer extends BarcodeParametersSerializer {
    private final PatchSettings patchParameters;

    public PatchCodeSerializer(PatchSettings patchParameters) {
        this.patchParameters = patchParameters;
    }

    @Override
    public void readFrom(XmlReader reader) {
        PatchSettings p = patchParameters;
        // Saved before the attributes are visited, so the loop stops at this element's own end tag
        // and not at a child's.
        String name = reader.getName();
        skipAttributes(reader, p);
        if (reader.isEmptyElement()) {
            return;
        }
        boolean positioned = false;
        // positioned is true when readElementString or skip has already left the reader on the
        // next unread node. In that case read() is not called, so that node is not passed over.
        while (positioned || reader.read()) {
            positioned = false;
            if (reader.isEof()) {
                break;
            }
            // node type 15 is an end element
            if (reader.getNodeType() == 15) {
                String eName = reader.getName();
                if (eName.equals(name)) {
                    break;
                }
            }

            // node type 1 is a start element
            if (reader.getNodeType() == 1) {
                positioned = true;
                try {

                    switch (StringUtil.toLowerInvariant(reader.getName())) {
                        case "extrabarcodetext":
                            p.setPatchCode(reader.readElementString());
                            continue;
                        case "patchformat":
                            // valueOf takes only an exact constant name. Any other text throws
                            // IllegalArgumentException, which is not an XmlException, so the
                            // handler below does not catch it.
                            p.setFormat(PatchFormat.valueOf(reader.readElementString()));
                            continue;
                    }
                    reader.skip();
                } catch (XmlException ex) {
                    reader.skip();
                }
            }
        }
    }

    @Override
    public void writeTo(XmlWriter writer) {
        writeTo(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.PatchCodeParameters");
    }

    @Override
    public void writeTo(XmlWriter writer, String name) {
        PatchSettings p = patchParameters;
        writer.writeStartElement(name);
        writer.writeElementString("ExtraBarcodeText", p.getPatchCode());
        writer.writeElementString("PatchFormat", p.getFormat().toString());
        writer.writeEndElement();
    }

    private void skipAttributes(XmlReader reader, PatchSettings p) {
        while (reader.moveToNextAttribute()) {
            if (reader.getPrefix().equals("xmlns")) {
                continue;
            }

            switch (reader.getLocalName().toLowerCase()) {
            }
        }
        // Brings the reader back from the attributes to the element, so the isEmptyElement check
        // in readFrom tests the element itself.
        reader.moveToElement();
    }
}
