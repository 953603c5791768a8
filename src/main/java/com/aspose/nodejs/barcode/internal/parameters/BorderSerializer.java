/*
 * Serializes the four sides of a BarSet as nested child elements, each delegated to a
 * PixelsResolutionHandler built around the matching bar. readFrom starts on the section's start
 * element, passes over its attributes, then handles child elements until the section's end element
 * or the end of input. writeTo produces Bottom, Left, Right and Top under one section element.
 * Bottom pairs with getBar2, left with getBar4, right with getBar3 and top with getBar1, and both
 * directions use this same pairing, so values round-trip.
 */
package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.barcode.generation.BarSet;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;

/**
 * Borders serializer.
 */
class BorderSerializer extends BarcodeParametersSerializer
{
    /**
     * The BarSet whose bars are read and written in place; the constructor stores the caller's
     * reference.
     */
    private final BarSet borders;

    /**
     * Order gives the switch cases: bottom 0, left 1, right 2, top 3. Names are lowercase because
     * element names are lowercased before the lookup.
     */
    private static final StringIndex propertyNames = new StringIndex(
        "bottom",//BottomProperty,
        "left",//LeftProperty,
        "right",//RightProperty,
        "top"//TopProperty
    );

    public BorderSerializer(final BarSet borders)
    {
        super();
        this.borders = borders;
    }

    @Override
    public void readFrom(final XmlReader reader)
    {
        BarSet borders = this.borders;
        // Held so that only an end element named like the section ends the loop, and not the end
        // of a nested side element.
        final String sectionName = reader.getName();
        skipAttributes(reader, borders);
        if (reader.isEmptyElement())
            return;

        // True when handling the previous element already left the reader on the next node, which
        // must then be tested without calling read().
        boolean positioned = false;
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
            // An XmlException while reading a side leaves that bar as the handler left it; the
            // reader skips from its current node, and positioned keeps its value.
            try
            {
                switch (propertyNames.indexOf(StringUtil.toLowerInvariant(reader.getName())))
                {
                    case 0://BottomProperty:
                        // The handler fills the object returned by getBar2 in place. Nothing is
                        // assigned back, so the change lasts only because getBar2 hands out the
                        // bar the BarSet holds.
                        new PixelsResolutionHandler(borders.getBar2()).readFrom(reader);
                        // Cleared, unlike after readElementString, so the loop calls read() before
                        // its next test and moves past the node the handler ends on.
                        positioned = false;
                        continue;
                    case 1://LeftProperty:
                        new PixelsResolutionHandler(borders.getBar4()).readFrom(reader);
                        positioned = false;
                        continue;
                    case 2://RightProperty:
                        new PixelsResolutionHandler(borders.getBar3()).readFrom(reader);
                        positioned = false;
                        continue;
                    case 3://TopProperty:
                        new PixelsResolutionHandler(borders.getBar1()).readFrom(reader);
                        positioned = false;
                        continue;
                    default:
                        // Unrecognised children are skipped; positioned stays true, so the node
                        // that skip lands on is tested next.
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
        // Generic section name used when the caller gives none; the nested sides still get the
        // fixed names Bottom, Left, Right and Top.
        writeTo(writer, "Element");
    }

    @Override
    public void writeTo(final XmlWriter writer, final String sectionName)
    {
        BarSet borders = this.borders;
        writer.writeStartElement(sectionName);
        // Each side name lowercases to its propertyNames entry, so readFrom maps it back to the
        // same bar it came from.
        new PixelsResolutionHandler(borders.getBar2()).writeTo(writer, "Bottom");
        new PixelsResolutionHandler(borders.getBar4()).writeTo(writer, "Left");
        new PixelsResolutionHandler(borders.getBar3()).writeTo(writer, "Right");
        new PixelsResolutionHandler(borders.getBar1()).writeTo(writer, "Top");
        writer.writeEndElement();
    }

    private void skipAttributes(final XmlReader reader, final BarSet borders)
    {
        // No case is listed in the switch below, so every attribute is walked over without effect.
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
        // Puts the reader back on the element so isEmptyElement in readFrom checks the section
        // itself.
        reader.moveToElement(); // move to element
    }
}
