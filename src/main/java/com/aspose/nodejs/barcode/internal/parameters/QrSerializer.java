package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.barcode.generation.ECIEncodings;
import com.aspose.barcode.generation.MicroQRVersion;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QREncodeType;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.barcode.generation.bh;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;

/**
 * Maps the QR settings to and from XML child elements. Names match case-insensitively, and
 * unhandled or failing children are skipped.
 */
class QrSerializer extends BarcodeParametersSerializer {
    private final bh qrParameters;

    public QrSerializer(bh qrParameters) {
        this.qrParameters = qrParameters;
    }
    @Override
    public void readFrom(XmlReader reader) {
        bh p = qrParameters;
        // Captured before the attribute walk so the loop stops at this element's own end tag.
        String name = reader.getName();
        skipAttributes(reader, p);
        // A self-closing element has no end tag, so reading on would consume following siblings.
        if (reader.isEmptyElement()) {
            return;
        }
        while (reader.read()) {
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
                try {
                    // Case numbers are positions in attributeIndex. The handler cases read their
                    // own child, and continue bypasses the skip, so the handler must leave the
                    // reader at that child's end.
                    switch (attributeIndex.indexOf(StringUtil.toLowerInvariant(reader.getName()))) {
                        case 0:  // AspectRatio
                            p.a(parseFloat(reader.readElementString()));
                            continue;
                        case 1:  // QrECIEncoding
                            // The ECIEncodings type is resolved by class name here and in writeTo,
                            // so both sides use the same type for parse and format.
                            p.a(parseEnumValue(
                                    TypeBase.getType(ECIEncodings.class.getName()),
                                    reader.readElementString()));
                            continue;
                        case 2:  // QrEncodeMode
                            // valueOf needs the exact constant name, which writeTo produces with
                            // name(), so written values read back unchanged.
                            p.a(QREncodeMode.valueOf(reader.readElementString()));
                            continue;
                        case 3:  // QrEncodeType
                            p.a(QREncodeType.valueOf(reader.readElementString()));
                            continue;
                        case 4:  // QrErrorLevel
                            p.a(QRErrorLevel.valueOf(reader.readElementString()));
                            continue;
                        case 5:  // QrVersion
                            p.a(QRVersion.valueOf(reader.readElementString()));
                            continue;
                        case 6:  // MicroQrVersion
                            p.a(MicroQRVersion.valueOf(reader.readElementString()));
                            continue;
                        case 7:  // RectMicroQrVersion
                            new QrStructuredAppendXmlHandler(p.i()).readFrom(reader);
                            continue;
                        case 8:  // StructuredAppend
                            new QrStructuredAppendXmlHandler(p.i()).readFrom(reader);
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
        writeTo(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.QrParameters");
    }

    /**
     * Writes every setting on each call; the element names lowercase to the entries in
     * attributeIndex.
     */
    @Override
    public void writeTo(XmlWriter writer, String name) {
        bh p = qrParameters;
        writer.writeStartElement(name);
        writer.writeElementString("AspectRatio", floatToString(p.h()));
        writer.writeElementString("QrECIEncoding", formatEnumValue(
                TypeBase.getType(ECIEncodings.class.getName()),
                p.a()));
        writer.writeElementString("QrEncodeMode", p.b().name());
        writer.writeElementString("QrEncodeType", p.c().name());
        writer.writeElementString("QrErrorLevel", p.d().name());
        writer.writeElementString("QrVersion", p.e().name());
        writer.writeElementString("MicroQrVersion", p.f().name());
        writer.writeElementString("RectMicroQrVersion", p.g().name());
        // Written under "StructuredAppend", which readFrom matches at position 8.
        new QrStructuredAppendXmlHandler(p.i())
                .writeTo(writer, "StructuredAppend");
        writer.writeEndElement();
    }

    /**
     * Attributes are stepped over without changing any setting; moveToElement restores the element
     * position.
     */
    private void skipAttributes(XmlReader reader, bh p) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            switch (attributeIndex.indexOf(StringUtil.toLowerInvariant(reader.getLocalName()))) {
            }
        }
        reader.moveToElement();
    }

    /**
     * Lowercased child names. An entry's position is its case number in readFrom, so reordering
     * needs matching case changes.
     */
    private static final StringIndex attributeIndex = new StringIndex(
            "aspectratio",
            "qreciencoding",
            "qrencodemode",
            "qrencodetype",
            "qrerrorlevel",
            "qrversion",
            "microqrversion",
            "rectmicroqrversion",
            "structuredappend"
    );
}
