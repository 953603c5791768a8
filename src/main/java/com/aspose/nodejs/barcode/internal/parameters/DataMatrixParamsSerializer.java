/*
 * Reads and writes twelve DataMatrixSettings values as child elements of one section: aspect
 * ratio, columns and rows, ECC type, encode mode, macro characters, version, three
 * structured-append numbers, the reader-programming flag and the ECI encoding. readFrom must be
 * called with the reader on the section's start element. It ignores attributes, then visits each
 * child element, finds the index of its lowercased name in propertyNames and converts the text
 * with the matching parser before calling the setter. writeTo writes the same twelve values in
 * table order, each name lowercasing to its table entry, so a written section reads back into the
 * same fields.
 */
package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.barcode.generation.DataMatrixEccType;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.DataMatrixVersion;
import com.aspose.barcode.generation.ECIEncodings;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;

/**
 * DataMatrix barcode parameters serializer.
 */
class DataMatrixParamsSerializer extends BarcodeParametersSerializer
{
    /**
     * Settings object that readFrom fills in place and writeTo reads; the constructor keeps the
     * given reference, so changes appear in the caller's object.
     */
    private final com.aspose.barcode.generation.DataMatrixSettings params;

    /**
     * Indices 0 to 11 are the cases of readFrom's switch. For example, <StructuredAppendFileId>
     * lowercases to structuredappendfileid, index 9, and goes to setFileId.
     */
    private static final StringIndex propertyNames = new StringIndex(
        "aspectratio",//AspectRatioProperty,
        "columns",//ColumnProperty,
        "datamatrixecc",//EccProperty,
        "datamatrixencodemode",//EncodeModeProperty,
        "macrocharacters",//MacroCharactersProperty,
        "rows",//RowProperty,
        "datamatrixversion", //VersionProperty,
        "structuredappendbarcodeid",//BarcodeIdProperty,
        "structuredappendbarcodescount",//BarcodeCountProperty,
        "structuredappendfileid",//FileIdProperty,
        "isreaderprogramming",//ReaderProgrammingProperty,
        "eciencoding"//EciEncodingProperty
    );

    public DataMatrixParamsSerializer(final com.aspose.barcode.generation.DataMatrixSettings params)
    {
        super();
        this.params = params;
    }

    @Override
    public void readFrom(final XmlReader reader) {
        com.aspose.barcode.generation.DataMatrixSettings params = this.params;
        // The section name is taken from the current element, so the reader must be on the
        // section's start element when readFrom is called.
        final String sectionName = reader.getName();
        skipAttributes(reader, params);
        if (reader.isEmptyElement())
            return;

        boolean positioned = false;
        // The loop ends at the end of input or at an end element whose name equals sectionName
        // ordinally. While positioned is true, read() is not called and the current node is tested
        // as it stands.
        while ((positioned || reader.read()) && !reader.isEof() &&
            !((reader.getNodeType() == 15) // end element
                && StringUtil.equalsOrdinal(reader.getName(), sectionName)))
        {
            positioned = false;
            int nodeType = reader.getNodeType();
            // Text, whitespace and other non-element nodes between the children are passed over by
            // reading on.
            if (nodeType != 1) // element
            {
                continue;
            }
            // readElementString and skip both finish on the node after the element, so the next
            // pass must test that node rather than read past it.
            positioned = true;
            // If a parser or readElementString throws XmlException, the field keeps its previous
            // value and the reader skips from its current node; the other fields are still read.
            try
            {
                switch (propertyNames.indexOf(StringUtil.toLowerInvariant(reader.getName())))
                {
                    case 0://AspectRatioProperty:
                        // Example: <AspectRatio>0.5</AspectRatio> lowercases to aspectratio, index
                        // 0, and its text is parsed as a float and passed to setAspectRatio.
                        params.setAspectRatio(parseFloat(reader
                            .readElementString()));
                        continue;
                    case 1://ColumnProperty:
                        // The element is named Columns but the setter is setColumn; Rows at index
                        // 5 likewise goes to setRow.
                        params.setColumn(parseInt(reader
                            .readElementString()));
                        continue;
                    case 2://EccProperty:
                        params.setEccType(
                            DataMatrixEccType.valueOf(reader
                                .readElementString()));
                        continue;
                    case 3://EncodeModeProperty:
                        params.setEncodeMode(
                            DataMatrixEncodeMode.valueOf(reader
                                .readElementString()));
                        continue;
                    case 4://MacroCharactersProperty:
                        params.setMacroCharacters(
                            MacroCharacter.valueOf(reader
                                .readElementString()));
                        continue;
                    case 5://RowProperty:
                        params.setRow(parseInt(reader
                            .readElementString()));
                        continue;
                    case 6://VersionProperty:
                        params.setVersion(
                            DataMatrixVersion.valueOf(reader
                                .readElementString()));
                        continue;
                    case 7://BarcodeIdProperty:
                        params.setBarcodeId(parseInt(reader
                            .readElementString()));
                        continue;
                    case 8://BarcodeCountProperty:
                        params.setBarcodesCount(parseInt(reader
                            .readElementString()));
                        continue;
                    case 9://FileIdProperty:
                        params.setFileId(parseInt(reader
                            .readElementString()));
                        continue;
                    case 10://ReaderProgrammingProperty:
                        params.setReaderProgramming(parseBoolean(reader
                            .readElementString()));
                        continue;
                    case 11://EciEncoding:
                        // ECI encoding goes through the generic parseEnumValue with a type looked
                        // up by class name; writeTo uses formatEnumValue with the same type, so
                        // both directions share one conversion.
                        params.setEciEncoding(parseEnumValue(TypeBase.getType(ECIEncodings.class.getName()), reader
                            .readElementString()));
                        continue;
                    default:
                        // Unlisted child elements are skipped; positioned stays true for the node
                        // that skip leaves current.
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
        // Section name used when the caller supplies none; readFrom accepts a section of any name.
        writeTo(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.DataMatrixParameters");
    }

    @Override
    public void writeTo(final XmlWriter writer, final String sectionName)
    {
        com.aspose.barcode.generation.DataMatrixSettings params = this.params;
        writer.writeStartElement(sectionName);
        // Order does not matter to readFrom, which matches by name, but each written name must
        // lowercase to its propertyNames entry.
        writer.writeElementString("AspectRatio", floatToString(params.getAspectRatio()));
        writer.writeElementString("Columns", intToString(params.getColumn()));
        writer.writeElementString("DataMatrixEcc", enumToString(params.getEccType()));
        writer.writeElementString("DataMatrixEncodeMode", enumToString(params.getEncodeMode()));
        writer.writeElementString("MacroCharacters", enumToString(params.getMacroCharacters()));
        writer.writeElementString("Rows", intToString(params.getRow()));
        writer.writeElementString("DataMatrixVersion", enumToString(params.getVersion()));
        writer.writeElementString("StructuredAppendBarcodeId", intToString(params.getBarcodeId()));
        writer.writeElementString("StructuredAppendBarcodesCount", intToString(params.getBarcodesCount()));
        writer.writeElementString("StructuredAppendFileId", intToString(params.getFileId()));
        writer.writeElementString("IsReaderProgramming", booleanToString(params.isReaderProgramming()));
        // ECIEncoding lowercases to eciencoding, index 11, which feeds parseEnumValue with the
        // same type used here.
        writer.writeElementString("ECIEncoding", formatEnumValue(TypeBase.getType(ECIEncodings.class.getName()), params.getEciEncoding()));
        writer.writeEndElement();
    }

    private void skipAttributes(final XmlReader reader, final com.aspose.barcode.generation.DataMatrixSettings params)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }

            // The lookup result is never acted on, so every non-namespace attribute is ignored.
            switch (propertyNames.indexOf(StringUtil.toLowerInvariant(reader.getLocalName())))
            {
                default:
                    break;
            }
        }
        // Returns the reader to the element so readFrom's isEmptyElement check sees the section
        // itself.
        reader.moveToElement(); // move to element
    }
}
