/*
 * Maps a ReadingOptions object to and from an XML element whose children are an AustraliaPost
 * block and three values. readFrom updates the given object in place and hands the AustraliaPost
 * child to AustraliaPostXmlHandler over getExtendedOptions(). writeTo emits the same four
 * children. BarcodeReaderXmlHandler uses this class for its BarcodeSettings child.
 */
package com.aspose.nodejs.barcode.internal.serialization3;

import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.ReadingOptions;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.parameters.BarcodeParametersSerializer;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;

public class BarcodeSettingsXmlHandler extends BarcodeParametersSerializer {

    private final ReadingOptions settings;

    public BarcodeSettingsXmlHandler(final ReadingOptions settings) {
        this.settings = settings;
    }

    @Override
    public void readFrom(final XmlReader reader) {
        final String outerName;
        ReadingOptions settings = this.settings;
        outerName = reader.getName();
        readAttributes(reader, settings);
        // An empty element has nothing to read beyond its attributes, and the loop would otherwise
        // look for an end tag that is not there.
        if (reader.isEmptyElement())
        {
            return;
        }
        // Node type 15 closes an element, node type 1 opens one.
        boolean positioned = false;
        // The loop stops at end of input or at the end tag named outerName. While positioned is
        // true, read() is skipped because the reader already sits on the next node.
        while ((positioned || reader.read()) && !reader.isEof() && (reader.getNodeType()
            != 15 || !reader.getName().equals(outerName)))
        {
            positioned = false;
            if (reader.getNodeType() != 1)
            {
                continue;
            }
            // The value branches and skip leave the reader after the element. The AustraliaPost
            // branch resets this flag because the nested handler ends on the child's end tag.
            positioned = true;
            try
            {
                switch (StringUtil.toLowerInvariant(reader.getName()))
                {
                    case "australiapost":
                        // The nested handler writes into the object from settings.getExtendedOptions() and reads up
                        // to its own end tag.
                        new AustraliaPostXmlHandler(settings.getExtendedOptions()).readFrom(reader);
                        positioned = false;
                        break;
                    case "checksumvalidation":
                        settings.setChecksumValidation(ChecksumValidation.valueOf(reader.readElementContentAsString()));
                        break;
                    // DetectEncoding sets the try-rotations flag and StripFNC the fast-scan flag.
                    // writeTo reads the same two getters under those names, so both pairs
                    // round-trip.
                    case "detectencoding":
                        settings.setTryRotations(parseBoolean(reader.readElementContentAsString()));
                        break;
                    case "stripfnc":
                        settings.setFastScan(parseBoolean(reader.readElementContentAsString()));
                        break;
                    default:
                        reader.skip();
                }
            }
            catch (XmlException e)
            {
                // The faulty child is skipped, so later children are still read.
                reader.skip();
            }
        }
    }

    @Override
    public void writeTo(final XmlWriter writer) {
        writeTo(writer, "Aspose.BarCode.Reader.Properties.BarcodeSettings");
    }

    @Override
    public void writeTo(final XmlWriter writer, final String outerName) {
        final ReadingOptions settings = this.settings;
        writer.writeStartElement(outerName);
        
        // This block is written under the name AustraliaPost, whose lowercase form is the key
        // readFrom dispatches on.
        new AustraliaPostXmlHandler(settings.getExtendedOptions()).writeTo(writer, "AustraliaPost");
        writer.writeElementString("ChecksumValidation", enumToString(settings.getChecksumValidation()));
        writer.writeElementString("DetectEncoding", booleanToString(settings.isTryRotations()));
        writer.writeElementString("StripFNC", booleanToString(settings.isFastScan()));

        writer.writeEndElement();
    }

    private void readAttributes(final XmlReader reader, final ReadingOptions settings) {
        while (reader.moveToNextAttribute())
        {
            String name = reader.getPrefix();
            if (name.equals("xmlns"))
            {
                continue;
            }
            // The switch has no cases, so every attribute is ignored.
            switch (reader.getLocalName().toLowerCase())
            {
            }
        }
        reader.moveToElement();
    }
}
