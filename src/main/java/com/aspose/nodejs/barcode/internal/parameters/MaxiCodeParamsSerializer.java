/*
 * Moves five MaxiCodeSettings values between the settings object and XML child elements: aspect
 * ratio, mode, encode mode, and the structured-append barcode id and count. readFrom expects the
 * reader on the section's start element, skips its attributes, then reads children until the
 * section's end element or the end of input. Elements are dispatched by comparing the lowercased
 * name with string case labels, while the attribute pass uses the propertyNames table. writeTo
 * emits the five values under one section element, with names that lowercase to those case labels,
 * so its output reads back into the same fields.
 */
package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.barcode.generation.MaxiCodeEncodeMode;
import com.aspose.barcode.generation.MaxiCodeMode;
import com.aspose.barcode.generation.MaxiCodeSettings;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;

/**
 * MaxiCode barcode parameters serializer.
 */
class MaxiCodeParamsSerializer extends BarcodeParametersSerializer
{
    /**
     * Settings object filled in place by readFrom and read by writeTo; the constructor stores the
     * caller's reference.
     */
    private final MaxiCodeSettings params;

    /**
     * Only the attribute loop consults this table; readFrom's element switch compares against its
     * own string labels, so those labels decide which setter runs.
     */
    private static final StringIndex propertyNames = new StringIndex(
        "aspectratio",//AspectRatioProperty,
        "maxicodeencodemode"//EncodeModeProperty,
    );

    public MaxiCodeParamsSerializer(final MaxiCodeSettings params)
    {
        super();
        this.params = params;
    }

    @Override
    public void readFrom(final XmlReader reader) {
        MaxiCodeSettings params = this.params;
        // Taken from the current node, so the reader must sit on the section's start element when
        // readFrom is called.
        final String sectionName = reader.getName();
        skipAttributes(reader, params);
        if (reader.isEmptyElement())
            return;

        boolean positioned = false;
        // The loop ends at the end of input or at an end element ordinally equal to sectionName;
        // positioned true means the current node is tested without a read.
        while ((positioned || reader.read()) && !reader.isEof() &&
            !((reader.getNodeType() == 15) // end element
                && StringUtil.equalsOrdinal(reader.getName(), sectionName)))
        {
            positioned = false;
            int nodeType = reader.getNodeType();
            if (nodeType != 1) // element
            {
                continue;
            }

            // The reads below leave the reader on the node after the element, so the next pass
            // tests that node directly.
            positioned = true;
            // An XmlException leaves the field unchanged; the reader skips from its current node,
            // and reading goes on with positioned still true.
            try
            {
                // Switching on the lowercased string lets MaxiCodeMode and maxicodemode reach the
                // same case. break leaves the switch with positioned still true, which has the
                // same effect as continue in the index-based serializers.
                switch (StringUtil.toLowerInvariant(reader.getName()))
                {
                    case "aspectratio":
                        params.setAspectRatio(parseFloat(reader.readElementString()));
                        break;

                    // Example:
                    // <MaxiCodeStructuredAppendModeBarcodesCount>3</MaxiCodeStructuredAppendModeBarcodesCount>
                    // lowercases to this label and sets the count from the parsed integer.
                    case "maxicodestructuredappendmodebarcodescount":
                        params.setBarcodesCount(parseInt(reader.readElementString()));
                        break;

                    case "maxicodestructuredappendmodebarcodeid":
                        params.setBarcodeId(parseInt(reader.readElementString()));
                        break;

                    case "maxicodeencodemode":
                        params.setEncodeMode(MaxiCodeEncodeMode.valueOf(reader.readElementString()));
                        break;

                    case "maxicodemode":
                        // The mode type is looked up through getTypeName, and writeTo uses the
                        // same lookup with formatEnumValue, so both directions convert through one
                        // type.
                        params.setMode(parseEnumValue(TypeBase.getType(MaxiCodeMode.class.getTypeName()), reader.readElementString()));
                        break;

                    default:
                        // Unlisted children are skipped, and the node that skip lands on is tested
                        // next.
                        reader.skip();
                }
            }
            catch (final XmlException e)
            {
                // Skip if error
                reader.skip();
            }
        }
    }

    @Override
    public void writeTo(final XmlWriter writer)
    {
        // Default section name used when the caller gives none.
        writeTo(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.MaxiCodeParameters");
    }

    @Override
    public void writeTo(final XmlWriter writer, final String sectionName)
    {
        MaxiCodeSettings params = this.params;
        writer.writeStartElement(sectionName);
        // The write order differs from the case order in readFrom, which matches by name, so order
        // does not affect reading back.
        writer.writeElementString("AspectRatio", floatToString(params.getAspectRatio()));
        writer.writeElementString("MaxiCodeMode", formatEnumValue(TypeBase.getType(MaxiCodeMode.class.getTypeName()),  params.getMode()));
        writer.writeElementString("MaxiCodeEncodeMode", enumToString(params.getEncodeMode()));
        writer.writeElementString("MaxiCodeStructuredAppendModeBarcodeId", intToString(params.getBarcodeId()));
        writer.writeElementString("MaxiCodeStructuredAppendModeBarcodesCount", intToString(params.getBarcodesCount()));
        writer.writeEndElement();
    }

    private void skipAttributes(final XmlReader reader, final MaxiCodeSettings params)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }

            // No case acts on the lookup, so non-namespace attributes are ignored.
            switch (propertyNames.indexOf(StringUtil.toLowerInvariant(reader.getLocalName())))
            {
                default:
                    break;
            }
        }
        // Returns the reader to the element so readFrom's isEmptyElement check sees the section.
        reader.moveToElement(); // move to element
    }
}
