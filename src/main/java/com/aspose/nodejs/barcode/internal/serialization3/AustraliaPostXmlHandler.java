/*
 * Reads and writes two ExtendedOptions fields, the customer information interpreting type and the
 * C-table filling-pattern flag, as an XML element with one child per field. readFrom starts on the
 * outer element, walks its attributes, then consumes child elements up to the matching end tag and
 * sets each known field on the supplied object in place. writeTo emits the same two children, so
 * its output reads back through readFrom.
 */
package com.aspose.nodejs.barcode.internal.serialization3;

import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.barcoderecognition.ExtendedOptions;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.parameters.BarcodeParametersSerializer;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;

public class AustraliaPostXmlHandler extends BarcodeParametersSerializer {

    private final ExtendedOptions settings;

    public AustraliaPostXmlHandler(final ExtendedOptions settings) {
        this.settings = settings;
    }

    @Override
    public void readFrom(final XmlReader reader) {
        final String outerName;
        ExtendedOptions settings = this.settings;
        outerName = reader.getName();
        readAttributes(reader, settings);
        // An empty element has no children and no end tag, so entering the loop would keep reading
        // into the parent's nodes looking for an end tag named outerName.
        if (reader.isEmptyElement())
        {
            return;
        }
        // Node type 15 closes an element, node type 1 opens one.
        boolean positioned = false;
        // While positioned is true the reader already sits on the next node, so read() is not
        // called and that node is not jumped over. The loop stops at end of input or at the end
        // tag named outerName.
        while ((positioned || reader.read()) && !reader.isEof() && (reader.getNodeType()
            != 15 || !reader.getName().equals(outerName)))
        {
            positioned = false;
            if (reader.getNodeType() != 1)
            {
                continue;
            }
            try
            {
                // Names are lowercased before matching, so child names match in any letter case.
                switch (StringUtil.toLowerInvariant(reader.getName()))
                {
                    case "customerinformationinterpretingtype":
                        settings.setCustomerInformationInterpretingType(CustomerInformationInterpretingType.valueOf(reader.readElementContentAsString()));
                        break;
                    case "ignoreendingfillingpatternsforctable":
                        settings.setIgnoreEndingFillingPatternsForCTable(parseBoolean(reader.readElementContentAsString()));
                        break;
                    default:
                        reader.skip();
                }
            }
            catch (XmlException e)
            {
                reader.skip();
            }
            // Reading an element's content and skipping an element both leave the reader past that
            // element, so the next pass uses the current node as it is.
            positioned = true;
        }
    }

    @Override
    public void writeTo(final XmlWriter writer) {
        writeTo(writer, "Aspose.BarCode.Reader.Properties.BarcodeSettings.AustraliaPost");
    }

    @Override
    public void writeTo(final XmlWriter writer, final String outerName) {
        final ExtendedOptions settings = this.settings;
        writer.writeStartElement(outerName);

        writer.writeElementString("CustomerInformationInterpretingType", enumToString(settings.getCustomerInformationInterpretingType()));
        writer.writeElementString("IgnoreEndingFillingPatternsForCTable", booleanToString(settings.isIgnoreEndingFillingPatternsForCTable()));

        writer.writeEndElement();
    }

    private void readAttributes(final XmlReader reader, final ExtendedOptions settings) {
        while (reader.moveToNextAttribute())
        {
            String name = reader.getPrefix();
            if (name.equals("xmlns"))
            {
                continue;
            }
            // The switch has no cases, so attributes are walked and ignored. moveToElement puts
            // the reader back on the element for the isEmptyElement check.
            switch (reader.getLocalName().toLowerCase())
            {
            }
        }
        reader.moveToElement();
    }
}
