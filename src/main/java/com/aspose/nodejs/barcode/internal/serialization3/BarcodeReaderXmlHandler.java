/*
 * Maps a BarCodeReader's settings to and from an XML element. The read type travels as the
 * BarCodeReadType attribute, the quality and barcode settings as nested elements handled by
 * QualitySettingsXmlHandler and BarcodeSettingsXmlHandler, and the status value as a Timeout
 * child. readFrom fills the given reader object in place, first from the attributes and then from
 * the children up to the matching end tag. writeTo produces the same structure, so each can read
 * the other's output.
 */
package com.aspose.nodejs.barcode.internal.serialization3;

import com.aspose.barcode.barcoderecognition.BarCodeReader;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.parameters.BarcodeParametersSerializer;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;

public class BarcodeReaderXmlHandler extends BarcodeParametersSerializer {
    
    private final BarCodeReader settings;

    public BarcodeReaderXmlHandler(final BarCodeReader settings) {
        this.settings = settings;
    }

    /**
     * These are lowercase names whose positions drive both switch statements. Only positions 0, 4
     * and 6 are acted on as children, and 7 only as an attribute. Any other name goes to default
     * and is skipped.
     */
    private static final StringIndex KNOWN_ELEMENTS = new StringIndex(
        "barcodesettings",
        "checksumvalidation",
        "customerinformationinterpretingtype",
        "detectencoding",
        "qualitysettings",
        "stripfnc",
        "timeout",
        "barcodereadtype");

    @Override
    public void readFrom(final XmlReader reader) {
        final String outerName;
        BarCodeReader settings = this.settings;
        outerName = reader.getName();
        readAttributes(reader, settings);
        // An empty outer element has no end tag to stop the loop, so only its attributes are read.
        if (reader.isEmptyElement())
        {
            return;
        }
        // Node type 15 closes an element, node type 1 opens one.
        boolean positioned = false;
        // The loop ends at end of input or at the end tag named outerName, compared ordinally.
        // Nested handlers stop on their own end tags, so a child's end tag does not end this loop.
        while ((positioned || reader.read()) && !reader.isEof() && (reader.getNodeType()
            != 15 || !StringUtil.equalsOrdinal(reader.getName(), outerName)))
        {
            positioned = false;
            if (reader.getNodeType() != 1)
            {
                continue;
            }
            // This assumes the branch leaves the reader on the following node. The two
            // nested-handler branches reset the flag to false because those handlers stop on the
            // child's end tag, which read() must then step past.
            positioned = true;
            try
            {
                switch (KNOWN_ELEMENTS.indexOf(StringUtil.toLowerInvariant(reader.getName())))
                {
                    case 0:
                        // The nested handler fills the object from settings.getOptions() in place and
                        // consumes the child element up to its own end tag.
                        new BarcodeSettingsXmlHandler(settings.getOptions()).readFrom(reader);
                        positioned = false;
                        break;
                    case 4:
                        new QualitySettingsXmlHandler(settings.getConfig()).readFrom(reader);
                        positioned = false;
                        break;
                    case 6:
                        // Example: <Timeout>5000</Timeout> sets the status to 5000, the same value
                        // writeTo emits under that name.
                        settings.setStatus(parseInt(reader.readElementContentAsString()));
                        break;
                    default:
                        reader.skip();
                }
            }
            catch (XmlException e)
            {
                // A failing child is skipped whole, and reading goes on with its siblings.
                reader.skip();
            }
        }
    }

    @Override
    public void writeTo(final XmlWriter writer) {
        writeTo(writer, "Aspose.BarCode.Reader.Properties");
    }

    @Override
    public void writeTo(final XmlWriter writer, final String outerName) {
        final BarCodeReader settings = this.settings;
        writer.writeStartElement(outerName);
        // readAttributes takes the read types back from this attribute.
        writer.writeAttributeString("BarCodeReadType", toXmlString(settings.getHint()));

        // The children are written in the order QualitySettings, BarcodeSettings, Timeout.
        // readFrom dispatches by name, so their order does not matter when reading.
        new QualitySettingsXmlHandler(settings.getConfig()).writeTo(writer, "QualitySettings");
        new BarcodeSettingsXmlHandler(settings.getOptions()).writeTo(writer, "BarcodeSettings");
        writer.writeElementString("Timeout", intToString(settings.getStatus()));

        writer.writeEndElement();
    }

    private void readAttributes(final XmlReader reader, final BarCodeReader settings) {
        while (reader.moveToNextAttribute())
        {
            String name = reader.getPrefix();
            if ("xmlns".equals(name))
            {
                continue;
            }
            switch (KNOWN_ELEMENTS.indexOf(StringUtil.toLowerInvariant(reader.getLocalName())))
            {
                // The read type comes only from an attribute on the outer element. An unrecognised
                // value yields BarcodeTypes.NONE through parseReadType.
                case 7/*barcodereadtype*/:
                    settings.setHint(parseReadType(reader.getValue()));
                    break;
            }
        }
        // This returns the reader from the attributes to the element, so readFrom's isEmptyElement
        // check applies to the element itself.
        reader.moveToElement();
    }

    private static String toXmlString(final DecodeHint value) {
        return value.toString();
    }

    // Unknown read types fall back to the default value.
    private static DecodeHint parseReadType(final String value) {
        DecodeHint result = null;

        if ((result = DecodeHint.parseAnyHint(value)) != null)
        {
            return result;
        }
        return BarcodeTypes.NONE;
    }
}
