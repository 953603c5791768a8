/*
 * Moves a FontUnit's family name, size and style between the object and XML. The family name is
 * plain element text, and the style goes through the generic enum parser and formatter with the
 * FontStyle type. The size is a nested element handed to a PixelsResolutionHandler that wraps the
 * unit's size object. readFrom starts on the section's start element, ignores attributes and
 * processes children until the matching end element or the end of input; writeTo emits FamilyName,
 * Size and Style in that order.
 */
package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.barcode.generation.FontUnit;
import com.aspose.nodejs.barcode.internal.drawing2.FontStyle;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;

/**
 * Font unit serializer.
 */
class FontUnitSerializer extends BarcodeParametersSerializer
{
    /**
     * FontUnit read and written in place; the constructor keeps the caller's reference.
     */
    private final FontUnit unit;

    /**
     * Indices 0 to 2 are readFrom's cases; entries are lowercase to match the lowercased element
     * names.
     */
    private static final StringIndex propertyNames = new StringIndex(
        "familyname",//FamilyNameProperty,
        "size",//SizeProperty,
        "style"//StyleProperty
    );

    public FontUnitSerializer(final FontUnit unit)
    {
        super();
        this.unit = unit;
    }

    @Override
    public void readFrom(final XmlReader reader) {
        FontUnit unit = this.unit;
        // Taken before the reader moves, so readFrom must be entered on the section's start
        // element.
        final String sectionName = reader.getName();
        skipAttributes(reader, unit);
        if (reader.isEmptyElement())
            return;

        boolean positioned = false;
        // The loop ends at the end of input or at the end element that ordinally matches
        // sectionName; positioned true skips the read.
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
            // An XmlException leaves the property as it was; the reader skips from its current
            // node, and positioned keeps its value.
            try
            {
                switch (propertyNames.indexOf(StringUtil.toLowerInvariant(reader.getName())))
                {
                    case 0://FamilyNameProperty
                        // The text is stored as read; this method does no conversion or trimming.
                        unit.setFamilyName(reader.readElementString());
                        continue;
                    case 1://SizeProperty
                        // Size is filled in place through the object that getSize returns; nothing
                        // is assigned back to the unit.
                        new PixelsResolutionHandler(unit.getSize()).readFrom(reader);
                        // Cleared so the loop reads before its next test, moving off the node
                        // where the nested handler stops.
                        positioned = false;
                        continue;
                    case 2://StyleProperty
                        // Style text goes through parseEnumValue with the FontStyle type, the same
                        // type writeTo formats with.
                        unit.setStyle(parseEnumValue(TypeBase.getType(FontStyle.class.getName()), reader
                            .readElementString()));
                        continue;
                    default:
                        // Unlisted children are skipped, and the node that skip leaves current is
                        // tested next.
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
        // Generic name used when the caller gives none; readFrom accepts any section name.
        writeTo(writer, "Element");
    }

    @Override
    public void writeTo(final XmlWriter writer, final String sectionName)
    {
        FontUnit unit = this.unit;
        writer.writeStartElement(sectionName);
        // The family name is written unchanged, while Size goes through the handler as a nested
        // element rather than as text.
        writer.writeElementString("FamilyName", unit.getFamilyName());
        new PixelsResolutionHandler(unit.getSize()).writeTo(writer, "Size");
        writer.writeElementString("Style", formatEnumValue(TypeBase.getType(FontStyle.class.getName()), unit.getStyle()));
        writer.writeEndElement();
    }

    private void skipAttributes(final XmlReader reader, final FontUnit unit)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }

            // No case acts on the lookup, so non-namespace attributes have no effect on the unit.
            switch (propertyNames.indexOf(StringUtil.toLowerInvariant(reader.getLocalName())))
            {
                default:
                    break;
            }
        }
        reader.moveToElement(); // move to element
    }
}
