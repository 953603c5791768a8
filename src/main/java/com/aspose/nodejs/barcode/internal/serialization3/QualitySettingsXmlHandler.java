/*
 * Maps a DecodeSettings object to and from an XML element with seven children: the
 * skip-verification flag, the quality, complex background, deconvolution and inverse image modes,
 * the scale factor and the X dimension mode. readFrom sets each known child's value on the given
 * object in place until it reaches the matching end tag. writeTo emits all seven children, each
 * under a name whose lowercase form is in KNOWN_ELEMENTS, so written output reads back.
 * RecognitionRules consults these same fields to choose the scan level and the recognition modes.
 */
package com.aspose.nodejs.barcode.internal.serialization3;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.ComplexBackgroundMode;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.InverseImageMode;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.barcode.barcoderecognition.DecodeSettings;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.parameters.BarcodeParametersSerializer;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;

class QualitySettingsXmlHandler extends BarcodeParametersSerializer {

    private final DecodeSettings settings;

    public QualitySettingsXmlHandler(final DecodeSettings settings) {
        this.settings = settings;
    }

    /**
     * The index order here fixes the case numbers in readFrom, running from 0 for
     * AllowIncorrectBarcodes to 6 for XDimension. It matches the element order in writeTo.
     */
    private static final StringIndex KNOWN_ELEMENTS = new StringIndex(
        "allowincorrectbarcodes",
        "barcodequality",
        "complexbackground",
        "deconvolution",
        "inverseimage",
        "minimalxdimension",
        "xdimension"
    );

    @Override
    public void readFrom(final XmlReader reader) {
        final String outerName;
        final DecodeSettings settings = this.settings;
        outerName = reader.getName();
        readAttributes(reader, settings);
        // An empty element has no children and no end tag, so returning here keeps the loop from
        // running into the parent's nodes.
        if (reader.isEmptyElement())
        {
            return;
        }
        // Node type 15 closes an element, node type 1 opens one.
        boolean positioned = false;
        // The loop ends at end of input or at the end tag whose name equals outerName ordinally.
        while ((positioned || reader.read()) && !reader.isEof() && (reader.getNodeType()
            != 15 || !StringUtil.equalsOrdinal(reader.getName(), outerName)))
        {
            positioned = false;
            if (reader.getNodeType() != 1)
            {
                continue;
            }
            // Every branch reads or skips the whole element and leaves the reader on the next
            // node, so the next pass must not call read() again. No branch here resets the flag.
            positioned = true;
            try
            {
                switch (KNOWN_ELEMENTS.indexOf(StringUtil.toLowerInvariant(reader.getName())))
                {
                    case 0:
                        settings.setSkipVerification(parseBoolean(reader.readElementContentAsString()));
                        break;
                    case 1:
                        settings.setQuality(BarcodeQualityMode.valueOf(reader.readElementContentAsString()));
                        break;
                    case 2:
                        settings.setComplexBackgroundMode(ComplexBackgroundMode.valueOf(reader.readElementContentAsString()));
                        break;
                    case 3:
                        settings.setDeconvolutionMode(DeconvolutionMode.valueOf(reader.readElementContentAsString()));
                        break;
                    case 4:
                        settings.setInverseImageMode(InverseImageMode.valueOf(reader.readElementContentAsString()));
                        break;
                    // MinimalXDimension feeds the scale factor. With XDimension set to
                    // USE_MINIMAL_X_DIMENSION, a value of 8 gives a RecognitionRules.getScanLevel
                    // of 6 and counts as large, while 1.2 counts as small.
                    case 5:
                        settings.setScaleFactor(parseFloat(reader.readElementContentAsString()));
                        break;
                    case 6:
                        settings.setXDimensionMode(XDimensionMode.valueOf(reader.readElementContentAsString()));
                        break;
                    default:
                        reader.skip();
                }
            }
            catch (XmlException e)
            {
                // A child that fails to parse is skipped whole, and the values read before it stay
                // set.
                reader.skip();
            }
        }
    }

    @Override
    public void writeTo(final XmlWriter writer) {
        writeTo(writer, "Aspose.BarCode.Reader.Properties.QualitySettings");
    }

    @Override
    public void writeTo(final XmlWriter writer, final String outerName) {
        final DecodeSettings settings = this.settings;
        writer.writeStartElement(outerName);

        writer.writeElementString("AllowIncorrectBarcodes", booleanToString(settings.isSkipVerification()));
        writer.writeElementString("BarcodeQuality", enumToString(settings.getQuality()));
        writer.writeElementString("ComplexBackground", enumToString(settings.getComplexBackgroundMode()));
        writer.writeElementString("Deconvolution", enumToString(settings.getDeconvolutionMode()));
        writer.writeElementString("InverseImage", enumToString(settings.getInverseImageMode()));
        writer.writeElementString("MinimalXDimension", floatToString(settings.getScaleFactor()));
        writer.writeElementString("XDimension", enumToString(settings.getXDimensionMode()));

        writer.writeEndElement();
    }

    private void readAttributes(final XmlReader reader, final DecodeSettings settings) {
        while (reader.moveToNextAttribute())
        {
            String name = reader.getPrefix();
            if ("xmlns".equals(name))
            {
                continue;
            }
            // No cases are listed, so the attributes are read past without effect.
            switch (KNOWN_ELEMENTS.indexOf(StringUtil.toLowerInvariant(reader.getLocalName())))
            {
            }
        }
        reader.moveToElement();
    }
}
