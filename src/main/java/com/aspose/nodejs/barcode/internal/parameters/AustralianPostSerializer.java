/*
 * Copies the GS1-only flag, the linear component type and the 2D component type of a CompositeBar
 * to and from XML. readFrom must start with the reader on the section's start element. It passes
 * over the attributes, then walks the child nodes until the matching end element or the end of
 * input. Each child element is matched by its lowercased name against propertyNames, and the
 * converted text is written into the shared params object. writeTo emits the same three children
 * under one section element, using names that lowercase to the table entries, so written output
 * reads back into the same fields.
 */
package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.barcode.generation.TwoDComponentType;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.barcode.generation.CompositeBar;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;

/**
 * Australian Post settings serializer.
 */
class AustralianPostSerializer extends BarcodeParametersSerializer
{
    /**
     * The CompositeBar that readFrom fills and writeTo reads. The constructor keeps the reference
     * it is given, so readFrom changes the caller's own object.
     */
    private final CompositeBar params;

    /**
     * The position of each entry is its case number in readFrom's switch, so inserting or
     * reordering entries shifts every case after it. Entries are lowercase because names are
     * lowercased before the lookup.
     */
    private static final StringIndex propertyNames = new StringIndex(
        "isallowonlygs1encoding",//GS1EncodingProperty,
        "linearcomponenttype",//LinearComponentTypeProperty,
        "twodcomponenttype"//ComponentTypeProeprty
    );

    public AustralianPostSerializer(final CompositeBar params)
    {
        super();
        this.params = params;
    }

    @Override
    public void readFrom(final XmlReader reader) {
        CompositeBar params = this.params;
        // Captured before the reader moves, so the loop can recognise this section's own end
        // element; an end element with any other name does not stop the loop.
        final String sectionName = reader.getName();
        skipAttributes(reader, params);
        // A self-closing section has no children, so params keep their current values.
        if (reader.isEmptyElement())
            return;

        // Set when the reader already sits on the node after an element it has consumed.
        boolean positioned = false;
        // When positioned is true, the read() call is short-circuited, so a node already made
        // current by readElementString or skip is tested instead of being jumped over.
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
            // readElementString and skip both leave the reader on the following node.
            positioned = true;
            // If a conversion throws XmlException, the field keeps its old value and the reader
            // skips from where it stands. positioned stays true, so parsing resumes on whatever
            // node skip lands on.
            try
            {
                // Matching ignores case: an element named ISALLOWONLYGS1ENCODING reaches index 0
                // just as IsAllowOnlyGS1Encoding does. A name that no case handles falls to
                // default.
                switch (propertyNames.indexOf(StringUtil.toLowerInvariant(reader.getName())))
                {
                    case 0://GS1EncodingProperty:
                        params.setAllowOnlyGs1Encoding(parseBoolean(reader
                            .readElementString()));
                        // continue goes straight to the loop test with positioned still true, so
                        // the node after this element is tested without another read.
                        continue;
                    case 1://LinearComponentTypeProperty:
                        params.setLinearComponentType(toComponentType(
                            reader.readElementString()));
                        continue;
                    case 2://ComponentTypeProeprty:
                        params.setTwoDComponentType(
                            TwoDComponentType.valueOf(reader
                                .readElementString()));
                        continue;
                    default:
                        // Unrecognised child elements are passed over with skip(); positioned
                        // stays true, so the node that skip leaves current is examined next.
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
        // Default section name used when the caller gives none. readFrom does not check this name;
        // it takes whatever name the start element has.
        writeTo(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.AustralianPostParameters");
    }

    @Override
    public void writeTo(final XmlWriter writer, final String sectionName)
    {
        CompositeBar params = this.params;
        writer.writeStartElement(sectionName);
        // Each child name lowercases to a propertyNames entry (IsAllowOnlyGS1Encoding becomes
        // isallowonlygs1encoding, index 0), which keeps the output readable by readFrom.
        writer.writeElementString("IsAllowOnlyGS1Encoding", booleanToString(params.isAllowOnlyGs1Encoding()));
        writer.writeElementString("LinearComponentType", componentTypeName(params.getLinearComponentType()));
        writer.writeElementString("TwoDComponentType", enumToString(params.getTwoDComponentType()));
        writer.writeEndElement();
    }

    private void skipAttributes(final XmlReader reader, final CompositeBar params)
    {
        // Each non-namespace attribute is looked up, but no case acts on the result, so attributes
        // leave params unchanged.
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }

            switch (propertyNames.indexOf(StringUtil.toLowerInvariant(reader.getLocalName())))
            {
                default:
                    break;
            }
        }
        // Returns from the last attribute to the element node; isEmptyElement and the read loop in
        // readFrom rely on the reader sitting on the element again.
        reader.moveToElement(); // move to element
    }

    /**
     * When the lookup gives null for a name, BarcodeType.CODE128 is returned instead of null.
     */
    private static com.aspose.barcode.generation.EncodeType toComponentType(final String name)
    {
        // The element text goes straight to EncodeType.parse. The CODE128 fallback compiles
        // because BarcodeType.CODE128 is assignable to EncodeType.
        com.aspose.barcode.generation.EncodeType value = com.aspose.barcode.generation.EncodeType.parse(name);
        return value == null ? BarcodeType.CODE128 : value;
    }

    private static String componentTypeName(final com.aspose.barcode.generation.EncodeType type)
    {
        // type must be non-null, since getName is called on it directly.
        return type.getName();
    }
}
