/*
 * Copies QrEncodeOptions to and from an XML element with one child per option. readFrom must start
 * on the element's start tag. It maps each lowercased child name through attributeIndex to a
 * setter, hands the StructuredAppend child to a QrStructuredAppendXmlHandler, and skips anything
 * it does not recognise until it reaches the element's end tag. writeTo emits the nine children in
 * attributeIndex order and writes the QR enum options by constant name, which is the form
 * readFrom's valueOf calls accept.
 */
package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.barcode.generation.ECIEncodings;
import com.aspose.barcode.generation.MicroQRVersion;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QREncodeType;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.barcode.generation.QrEncodeOptions;
import com.aspose.barcode.generation.RectMicroQRVersion;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;

class QrSerializer extends BarcodeParametersSerializer {
    private final QrEncodeOptions qrParameters;

    public QrSerializer(QrEncodeOptions qrParameters) {
        this.qrParameters = qrParameters;
    }
    @Override
    public void readFrom(XmlReader reader) {
        QrEncodeOptions p = qrParameters;
        String name = reader.getName();
        skipAttributes(reader, p);
        // A self-closing element has no children, so all options keep their current values.
        if (reader.isEmptyElement()) {
            return;
        }
        boolean positioned = false;
        // positioned stays true after readElementString or skip, because both already leave the
        // reader on the next unread node. Without it, the following read() would pass over a
        // sibling element.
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
                    // The case number is the child's position in attributeIndex. For example,
                    // <QrVersion> lowercases to qrversion, which is entry 5, so it reaches
                    // setVersion.
                    switch (attributeIndex.indexOf(StringUtil.toLowerInvariant(reader.getName()))) {
                        case 0:  // AspectRatio
                            p.setAspectRatio(parseFloat(reader.readElementString()));
                            continue;
                        case 1:  // QrECIEncoding
                            // The QrECIEncoding text is parsed as an ECIEncodings value and stored
                            // with setQuietZone; writeTo formats getQuietZone against the same
                            // type.
                            p.setQuietZone(parseEnumValue(
                                    TypeBase.getType(ECIEncodings.class.getName()),
                                    reader.readElementString()));
                            continue;
                        case 2:  // QrEncodeMode
                            // These valueOf calls accept only exact constant names, which is what
                            // name() produces in writeTo. Other text throws
                            // IllegalArgumentException, which the XmlException handler does not
                            // catch.
                            p.setEncodeMode(QREncodeMode.valueOf(reader.readElementString()));
                            continue;
                        case 3:  // QrEncodeType
                            p.setEncodeType(QREncodeType.valueOf(reader.readElementString()));
                            continue;
                        case 4:  // QrErrorLevel
                            p.setErrorLevel(QRErrorLevel.valueOf(reader.readElementString()));
                            continue;
                        case 5:  // QrVersion
                            p.setVersion(QRVersion.valueOf(reader.readElementString()));
                            continue;
                        case 6:  // MicroQrVersion
                            p.setMicroVersion(MicroQRVersion.valueOf(reader.readElementString()));
                            continue;
                        case 7:  // RectMicroQrVersion
                            p.setRectMicroVersion(RectMicroQRVersion.valueOf(reader.readElementString()));
                            continue;
                        case 8:  // StructuredAppend
                            new QrStructuredAppendXmlHandler(p.getStructuredAppend()).readFrom(reader);
                            // The nested handler reads the StructuredAppend element itself, so
                            // positioned is cleared and the loop advances with read() before
                            // testing the next node.
                            positioned = false;
                            continue;
                    }
                    reader.skip();
                } catch (XmlException ex) {
                    // An XmlException from reading a child is absorbed by skipping that child, so
                    // later options are still read.
                    reader.skip();
                }
            }
        }
    }

    @Override
    public void writeTo(XmlWriter writer) {
        writeTo(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.QrParameters");
    }

    @Override
    public void writeTo(XmlWriter writer, String name) {
        QrEncodeOptions p = qrParameters;
        writer.writeStartElement(name);
        writer.writeElementString("AspectRatio", floatToString(p.getAspectRatio()));
        writer.writeElementString("QrECIEncoding", formatEnumValue(
                TypeBase.getType(ECIEncodings.class.getName()),
                p.getQuietZone()));
        writer.writeElementString("QrEncodeMode", p.getEncodeMode().name());
        writer.writeElementString("QrEncodeType", p.getEncodeType().name());
        writer.writeElementString("QrErrorLevel", p.getErrorLevel().name());
        writer.writeElementString("QrVersion", p.getVersion().name());
        writer.writeElementString("MicroQrVersion", p.getMicroVersion().name());
        writer.writeElementString("RectMicroQrVersion", p.getRectMicroVersion().name());
        // StructuredAppend is written by the same handler type that readFrom uses for case 8.
        new QrStructuredAppendXmlHandler(p.getStructuredAppend())
                .writeTo(writer, "StructuredAppend");
        writer.writeEndElement();
    }

    private void skipAttributes(XmlReader reader, QrEncodeOptions p) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            switch (attributeIndex.indexOf(StringUtil.toLowerInvariant(reader.getLocalName()))) {
            }
        }
        // Returns from the attributes to the element, because the isEmptyElement check in readFrom
        // must see the element. No attribute changes any option, since the switch above has no
        // cases.
        reader.moveToElement();
    }

    /**
     * Lowercased child names whose positions are the case numbers in readFrom. Reordering them
     * changes which setter each name reaches.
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
