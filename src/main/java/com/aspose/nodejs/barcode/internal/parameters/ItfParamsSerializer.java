/*
 * Reads and writes three ITF14Settings values: border thickness, border type and quiet-zone
 * coefficient. The thickness is a nested element handled by a PixelsResolutionHandler around the
 * settings' bar object, the border type is a constant name, and the coefficient is an integer.
 * readFrom must start on the section's start element. It skips attributes and walks children until
 * the section's end element or the end of input, dispatching by the index of the lowercased name
 * in propertyNames. writeTo writes ItfBorderThickness, ItfBorderType and QuietZoneCoef under one
 * section element.
 */
package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.barcode.generation.ITF14BorderType;
import com.aspose.barcode.generation.ITF14Settings;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;

/**
 * Itf parameters parser.
 */
class ItfParamsSerializer extends BarcodeParametersSerializer
{
    /**
     * Settings object that readFrom fills and writeTo reads; the constructor keeps the caller's
     * reference.
     */
    private final ITF14Settings params;

    /**
     * Indices 0 to 2 are readFrom's cases, so ItfBorderThickness lowercases to index 0.
     */
    private static final StringIndex propertyNames = new StringIndex(
        "itfborderthickness",//ItfThicknessProperty,
        "itfbordertype",//ItfTypeProperty,
        "quietzonecoef"//QuietZoneCoefProperty
    );

    public ItfParamsSerializer(final ITF14Settings params)
    {
        super();
        this.params = params;
    }

    @Override
    public void readFrom(final XmlReader reader) {
        ITF14Settings params = this.params;
        // Taken before the reader moves, so readFrom must be entered on the section's start
        // element.
        final String sectionName = reader.getName();
        skipAttributes(reader, params);
        if (reader.isEmptyElement())
            return;

        boolean positioned = false;
        // The loop ends at the end of input or at an end element ordinally equal to sectionName;
        // positioned true suppresses the read.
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
            // An XmlException leaves the field unchanged; the reader skips from its current node,
            // and the loop continues with positioned as it was.
            try
            {
                switch (propertyNames.indexOf(StringUtil.toLowerInvariant(reader.getName())))
                {
                    case 0://ItfThickness:
                        // Thickness is a nested element. The handler reads it from the current
                        // position and fills params.getBar() in place.
                        new PixelsResolutionHandler(params.getBar()).readFrom(reader);
                        // Cleared, unlike the text cases, so the loop reads before its next test
                        // and moves off the node where the handler stops.
                        positioned = false;
                        continue;
                    case 1://ItfType:
                        params.setBorderType(
                            ITF14BorderType.valueOf(reader
                                .readElementString()));
                        continue;
                    case 2://QuietZoneCoef:
                        // Example: <QuietZoneCoef>10</QuietZoneCoef> lowercases to index 2 and
                        // sets the coefficient from the parsed integer.
                        params.setQuietZoneCoef(parseInt(reader
                            .readElementString()));
                        continue;
                    default:
                        // Unlisted children are skipped; the node that skip leaves current is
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
        // Default section name used when the caller gives none; readFrom accepts any name.
        writeTo(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.ITFParameters");
    }

    @Override
    public void writeTo(final XmlWriter writer, final String sectionName)
    {
        ITF14Settings params = this.params;
        writer.writeStartElement(sectionName);
        // Thickness is written as a nested element named ItfBorderThickness, which matches index 0
        // on read.
        new PixelsResolutionHandler(params.getBar()).writeTo(writer, "ItfBorderThickness");
        // getBorderType() must be non-null, since name() is called on it directly.
        writer.writeElementString("ItfBorderType", params.getBorderType().name());
        writer.writeElementString("QuietZoneCoef", intToString(params.getQuietZoneCoef()));
        writer.writeEndElement();
    }

    private void skipAttributes(final XmlReader reader, final ITF14Settings params)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }

            // No case acts on the lookup, so non-namespace attributes leave params unchanged.
            switch (propertyNames.indexOf(StringUtil.toLowerInvariant(reader.getLocalName())))
            {
                default:
                    break;
            }
        }
        reader.moveToElement(); // move to element
    }
}
