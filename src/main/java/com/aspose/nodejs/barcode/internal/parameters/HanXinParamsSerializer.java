/*
 * Serializes four HanXinSettings values as child elements of one section: ECI encoding, encode
 * mode, error level and version. readFrom expects the reader on the section's start element and
 * skips its attributes. It then reads children until the section's end element or the end of
 * input, choosing a setter by the index of the lowercased element name in propertyNames. The ECI
 * encoding is held as an int and converted through EnumBase by name in both directions; the other
 * three values use their types' valueOf on read and enumToString on write.
 */
package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.barcode.generation.ECIEncodings;
import com.aspose.barcode.generation.HanXinEncodeMode;
import com.aspose.barcode.generation.HanXinErrorLevel;
import com.aspose.barcode.generation.HanXinVersion;
import com.aspose.barcode.generation.HanXinSettings;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;

/**
 * Han Xin barcode parameters serializer.
 */
class HanXinParamsSerializer extends BarcodeParametersSerializer
{
    /**
     * Settings object filled by readFrom and read by writeTo; the constructor stores the caller's
     * reference.
     */
    private final HanXinSettings params;

    /**
     * Indices 0 to 3 number the switch in readFrom; every entry carries the hanxin prefix that the
     * written element names also carry.
     */
    private static final StringIndex propertyNames = new StringIndex(
        "hanxineciencoding",//EciEncoding,
        "hanxinencodemode",//EncodeMode,
        "hanxinerrorlevel",//ErrorLevel,
        "hanxinversion"//VersionProperty,
    );

    public HanXinParamsSerializer(final HanXinSettings params)
    {
        super();
        this.params = params;
    }

    @Override
    public void readFrom(final XmlReader reader) {
        HanXinSettings params = this.params;
        // Taken from the current node, so the reader must be on the section's start element on
        // entry.
        final String sectionName = reader.getName();
        skipAttributes(reader, params);
        if (reader.isEmptyElement())
            return;

        boolean positioned = false;
        // The loop ends at the end of input or at the end element that ordinally matches
        // sectionName; positioned true means the current node is tested without a read.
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
            positioned = true;
            // An XmlException leaves the field as it was; the reader skips from its current node
            // and the loop goes on.
            try
            {
                switch (propertyNames.indexOf(StringUtil.toLowerInvariant(reader.getName())))
                {
                    case 0://EciEncoding:
                        // EnumBase.parse turns an ECIEncodings name into a value that is cast to
                        // int for the setter; writeTo reverses this with EnumBase.getName.
                        params.setEciEncoding((int) EnumBase.parse(ECIEncodings.class, reader.readElementString()));
                        continue;
                    case 1://EncodeMode:
                        params.setEncodeMode(
                            HanXinEncodeMode.valueOf(reader
                                .readElementString()));
                        continue;
                    case 2://ErrorLevel:
                        params.setErrorLevel(
                            HanXinErrorLevel.valueOf(reader
                                .readElementString()));
                        continue;
                    case 3://VersionProperty:
                        params.setVersion(
                            HanXinVersion.valueOf(reader
                                .readElementString()));
                        continue;
                    default:
                        // Unlisted children are skipped; positioned stays true for the node that
                        // skip leaves current.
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
        writeTo(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.HanXinParameters");
    }

    @Override
    public void writeTo(final XmlWriter writer, final String sectionName)
    {
        HanXinSettings params = this.params;
        writer.writeStartElement(sectionName);
        // HanXinECIEncoding lowercases to hanxineciencoding, index 0, so readFrom sends it back
        // through EnumBase.parse.
        writer.writeElementString("HanXinECIEncoding", EnumBase.getName(ECIEncodings.class, params.getEciEncoding()));
        writer.writeElementString("HanXinEncodeMode", enumToString(params.getEncodeMode()));
        writer.writeElementString("HanXinErrorLevel", enumToString(params.getErrorLevel()));
        writer.writeElementString("HanXinVersion", enumToString(params.getVersion()));
        writer.writeEndElement();
    }

    private void skipAttributes(final XmlReader reader, final HanXinSettings params)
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
        // Returns to the element so readFrom's isEmptyElement check sees the section itself.
        reader.moveToElement(); // move to element
    }
}
