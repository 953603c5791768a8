/*
 * Transfers eight DotCodeSettings values between the settings object and the XML child elements of
 * one section: aspect ratio, structured-append barcode id and count, encode mode, ECI encoding,
 * rows, columns and the reader-initialization flag. readFrom begins on the section's start element
 * and passes over its attributes. It then reads children until the section's end element or the
 * end of input, dispatching on the position of the lowercased name in propertyNames. writeTo
 * writes the eight values under one section element, with names that lowercase to those table
 * entries, so its output reads back into the same setters.
 */
package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.barcode.generation.DotCodeEncodeMode;
import com.aspose.barcode.generation.ECIEncodings;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;

/**
 * DotCode barcode parameters serializer.
 */
class DotCodeParamsSerializer extends BarcodeParametersSerializer
{
    /**
     * Settings object filled in place by readFrom and read by writeTo; the constructor stores the
     * caller's reference.
     */
    private final com.aspose.barcode.generation.DotCodeSettings params;

    /**
     * Index order is the case numbering in readFrom: structured-append id is 1, count 2, encode
     * mode 3, ECI 4, rows 5, columns 6. Changing this list means renumbering the switch.
     */
    private static final StringIndex propertyNames = new StringIndex(
        "aspectratio",//AspectRatioProperty,
        "dotcodestructuredappendmodebarcodeid",
        "dotcodestructuredappendmodebarcodescount",
        "dotcodeencodemode",
        "eciencoding",
        "rows",
        "columns",
        "isreaderinitialization"
    );

    public DotCodeParamsSerializer(final com.aspose.barcode.generation.DotCodeSettings params)
    {
        super();
        this.params = params;
    }

    @Override
    public void readFrom(final XmlReader reader) {
        com.aspose.barcode.generation.DotCodeSettings params = this.params;
        // Taken from the current node, so readFrom must be entered on the section's start element.
        final String sectionName = reader.getName();
        skipAttributes(reader, params);
        if (reader.isEmptyElement())
            return;

        boolean positioned = false;
        // Stops at the end of input or at an end element whose name is ordinally equal to the
        // section name; positioned true suppresses the read so the current node is tested.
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
            // Both readElementString and skip leave the reader on the next node, so the loop must
            // not read again before testing it.
            positioned = true;
            // An XmlException leaves the current field unchanged; the reader skips from its
            // current node, and reading continues with positioned still true.
            try
            {
                switch (propertyNames.indexOf(StringUtil.toLowerInvariant(reader.getName())))
                {
                    case 0://AspectRatioProperty:
                        params.setAspectRatio(parseFloat(reader
                            .readElementString()));
                        continue;
                    case 1:
                        // Example:
                        // <DotCodeStructuredAppendModeBarcodeId>2</DotCodeStructuredAppendModeBarcodeId>
                        // lowercases to index 1 and sets the barcode id to the parsed value.
                        params.setBarcodeId(parseInt(reader
                            .readElementString()));
                        continue;
                    case 2:
                        params.setBarcodesCount(parseInt(reader
                            .readElementString()));
                        continue;
                    case 3://EncodeMode:
                        params.setEncodeMode(
                            DotCodeEncodeMode.valueOf(reader
                                .readElementString()));
                        continue;
                    case 4://EciEncoding:
                        // The type is looked up by its full class name string, the same name that
                        // ECIEncodings.class.getName() gives in writeTo, so reading and writing
                        // use one enum type.
                        params.setEciEncoding(parseEnumValue(TypeBase.getType("com.aspose.barcode.generation.ECIEncodings"), reader
                            .readElementString()));
                        continue;
                    case 5:
                        // Rows and columns are parsed as integers and passed on as they are; this
                        // method checks no range.
                        params.setRows(parseInt(reader
                            .readElementString()));
                        continue;
                    case 6:
                        params.setColumns(parseInt(reader
                            .readElementString()));
                        continue;
                    case 7://IsReaderInitialization:
                        params.setReaderInitialization(parseBoolean(reader
                            .readElementString()));
                        continue;
                    default:
                        // Unlisted child elements are skipped, and the loop tests the node that
                        // skip lands on.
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
        // Default section name used when none is given; readFrom accepts any section name.
        writeTo(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.DotCodeParameters");
    }

    @Override
    public void writeTo(final XmlWriter writer, final String sectionName)
    {
        com.aspose.barcode.generation.DotCodeSettings params = this.params;
        writer.writeStartElement(sectionName);
        // Each name below lowercases to its propertyNames entry; the write order need not match
        // the table, because readFrom matches by name.
        writer.writeElementString("AspectRatio", floatToString(params.getAspectRatio()));
        writer.writeElementString("DotCodeStructuredAppendModeBarcodeId", intToString(params.getBarcodeId()));
        writer.writeElementString("DotCodeStructuredAppendModeBarcodesCount", intToString(params.getBarcodesCount()));
        writer.writeElementString("DotCodeEncodeMode", enumToString(params.getEncodeMode()));
        // Formatted with the ECIEncodings type, matching the parseEnumValue call for index 4 in
        // readFrom.
        writer.writeElementString("ECIEncoding", formatEnumValue(TypeBase.getType(ECIEncodings.class.getName()), params.getEciEncoding()));
        writer.writeElementString("Rows", intToString(params.getRows()));
        writer.writeElementString("Columns", intToString(params.getColumns()));
        writer.writeElementString("IsReaderInitialization", booleanToString(params.isReaderInitialization()));
        writer.writeEndElement();
    }

    private void skipAttributes(final XmlReader reader, final com.aspose.barcode.generation.DotCodeSettings params)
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
        // Returns the reader to the element before readFrom calls isEmptyElement.
        reader.moveToElement(); // move to element
    }
}
