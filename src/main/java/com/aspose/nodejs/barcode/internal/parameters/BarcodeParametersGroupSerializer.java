/*
 * Loads and stores a BarcodeSettings object as one XML element whose children are either plain
 * values or nested groups. Plain values go straight to a setter after conversion by the base-class
 * helpers. Each nested group goes to its own serializer, built around one object from a getter,
 * which reads or writes that subtree and returns. Names are matched case-insensitively through
 * PROPERTY_NAMES, whose order fixes the case numbers, and writeTo emits all thirty children in
 * that same order, so a written document reads back through the same cases.
 */
package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;

class BarcodeParametersGroupSerializer extends BarcodeParametersSerializer {
    /**
     * readFrom writes to this object through its setters and through the objects its getters
     * return; writeTo only reads from it.
     */
    private final com.aspose.barcode.generation.BarcodeSettings parameters;

    public BarcodeParametersGroupSerializer( com.aspose.barcode.generation.BarcodeSettings parameters) {
        this.parameters = parameters;
    }

    @Override
    public void readFrom( XmlReader r) {
        com.aspose.barcode.generation.BarcodeSettings target = parameters;

        // Captured while the reader is still on the start element; the loop ends at the end tag
        // with this name.
        String endName = r.getLocalName();
        skipAttributes(r, target);
        if (r.isEmptyElement()) {
            return;
        }

        // node type 15 is an end element, 1 is an element
        boolean positioned = false;
        // positioned is true after a plain value, because readElementString leaves the reader on
        // the next node. It is false after a nested group, whose serializer returns on its own end
        // tag.
        while ((positioned || r.read()) && !r.isEof() && !(r.getNodeType() == 15 && StringUtil.equalsOrdinal(r.getLocalName(), endName))) {
            positioned = false;
            if (r.getNodeType() != 1) {
                continue;
            }
            positioned = true;
            try {
                // For example, "DataMatrix" lowercases to "datamatrix", index 12, and goes to
                // DataMatrixParamsSerializer over getSpacingSettings(); unmatched names are
                // skipped along with their subtrees.
                switch (PROPERTY_NAMES.indexOf( StringUtil.toLowerInvariant(r.getLocalName()))) {
                    case 0: // AustralianPost
                        // Each nested case builds a fresh serializer around one object and lets it
                        // consume the whole child element, empty or not. positioned is then
                        // cleared so the next pass reads past the child's end tag.
                        new AustralianPostXmlHandler(target.getFontSettings()).readFrom(r);
                        positioned = false;
                        break;
                    case 1: // Aztec
                        new AztecParametersSerializer(target.getShapeSettings()).readFrom(r);
                        positioned = false;
                        break;
                    case 2: // BarColor
                        // Blank text gives the empty Color2; any other text is parsed by colour
                        // name, then converted to an AWT colour for setBackColor.
                        target.setBackColor(stringToColor(r.readElementString()).toAwtColor());
                        break;
                    case 3: // BarHeight
                        // BarHeight and XDimension share PixelsResolutionHandler but target
                        // different objects, getCaptionBelow() and getCaptionAbove().
                        new PixelsResolutionHandler(target.getCaptionBelow()).readFrom(r);
                        positioned = false;
                        break;
                    case 4: // ChecksumAlwaysShow
                        target.setTextEnabled(parseBoolean(r.readElementString()));
                        break;
                    case 5: // Codabar
                        new CodabarParametersHandler(target.getTextOptions()).readFrom(r);
                        positioned = false;
                        break;
                    case 6: // Codablock
                        new CodablockParametersHandler(target.getRotationSettings()).readFrom(r);
                        positioned = false;
                        break;
                    case 7: // Code128
                        new Code128ParametersHandler(target.getResolutionInfo()).readFrom(r);
                        positioned = false;
                        break;
                    case 8: // Code16K
                        new Code16KParametersHandler(target.getAdditionalTextSettings()).readFrom(r);
                        positioned = false;
                        break;
                    case 9: // CodeTextParameters
                        new ElementParametersHandler(target.getTextStyle()).readFrom(r);
                        positioned = false;
                        break;
                    case 10: // Coupon
                        new CouponParametersHandler(target.getExtensionSettings()).readFrom(r);
                        positioned = false;
                        break;
                    case 11: // DataBar
                        new DataBarParametersHandler(target.getGraphicsStyle()).readFrom(r);
                        positioned = false;
                        break;
                    case 12: // DataMatrix
                        new DataMatrixParamsSerializer(target.getSpacingSettings()).readFrom(r);
                        positioned = false;
                        break;
                    case 13: // DotCode
                        new DotCodeParamsSerializer(target.getTextPadding()).readFrom(r);
                        positioned = false;
                        break;
                    case 14: // EnableEscape
                        target.setChecksumVisible(parseBoolean(r.readElementString()));
                        break;
                    case 15: // FilledBars
                        target.setDrawBorder(parseBoolean(r.readElementString()));
                        break;
                    case 16: // GS1CompositeBar
                        new AustralianPostSerializer(target.getExtraSettings()).readFrom(r);
                        positioned = false;
                        break;
                    case 17: // HanXin
                        new HanXinParamsSerializer(target.getGridSettings()).readFrom(r);
                        positioned = false;
                        break;
                    case 18: // IsChecksumEnabled
                        // Read before valueOf and outside the inner try, so the reader has moved
                        // past the element whatever the name lookup does, and positioned can stay
                        // true.
                        String checksumText = r.readElementString();
                        try {
                            // valueOf needs the exact constant name, which is what enumToString
                            // writes for this element.
                            target.setChecksumMode(EnableChecksum.valueOf(checksumText));
                        } catch (IllegalArgumentException e) {
                            // An unknown name keeps the current mode; the element is already read.
                        }
                        break;
                    case 19: // ITF
                        new ItfParamsSerializer(target.getLineSettings()).readFrom(r);
                        positioned = false;
                        break;
                    case 20: // MaxiCode
                        new MaxiCodeParamsSerializer(target.getCaptionSettings()).readFrom(r);
                        positioned = false;
                        break;
                    case 21: // Padding
                        new BorderSerializer(target.getBarDimensions()).readFrom(r);
                        positioned = false;
                        break;
                    case 22: // PatchCode
                        new PatchCodeSerializer(target.getSymbolStyle()).readFrom(r);
                        positioned = false;
                        break;
                    case 23: // Pdf417
                        new Pdf417Serializer(target.getMarkerSettings()).readFrom(r);
                        positioned = false;
                        break;
                    case 24: // Postal
                        new PostalSerializer(target.getBarStyle()).readFrom(r);
                        positioned = false;
                        break;
                    case 25: // QR
                        new QrSerializer(target.getMargins()).readFrom(r);
                        positioned = false;
                        break;
                    case 26: // Supplement
                        new SupplementXmlHandler(target.getBorderSettings()).readFrom(r);
                        positioned = false;
                        break;
                    case 27: // ThrowExceptionWhenCodeTextIncorrect
                        target.setWrapText(parseBoolean(r.readElementString()));
                        break;
                    case 28: // WideNarrowRatio
                        // parseFloat accepts a comma as the decimal mark, so "2,5" sets 2.5; text
                        // it cannot parse sets 0.
                        target.setWideNarrowRatio(parseFloat(r.readElementString()));
                        break;
                    case 29: // XDimension
                        new PixelsResolutionHandler(target.getCaptionAbove()).readFrom(r);
                        positioned = false;
                        break;
                    default:
                        r.skip();
                        break;
                }
            } catch (XmlException e) {
                // An XmlException from any case skips the current node and loading continues;
                // values set before the failure stay set.
                r.skip();
            }
        }
    }

    @Override
    public void writeTo( XmlWriter w) {
        // Root name used when writeTo gets no name.
        writeTo(w, "Aspose.BarCode.Reader.Properties.BarcodeParameters");
    }

    @Override
    public void writeTo( XmlWriter w,  String name) {
        com.aspose.barcode.generation.BarcodeSettings source = parameters;
        w.writeStartElement(name);

        // Each nested serializer writes its own start and end tags under the name given here. That
        // name must lowercase to the PROPERTY_NAMES entry whose case reads it back.
        new AustralianPostXmlHandler(source.getFontSettings()).writeTo(w, "AustralianPost");
        new AztecParametersSerializer(source.getShapeSettings()).writeTo(w, "Aztec");
        // Written from the bar colour through Color2.fromColor; the reader passes it through
        // stringToColor and toAwtColor.
        w.writeElementString("BarColor", colorToString(Color2.fromColor(source.getBackColor())));
        new PixelsResolutionHandler(source.getCaptionBelow()).writeTo(w, "BarHeight");
        w.writeElementString("ChecksumAlwaysShow", booleanToString(source.isTextEnabled()));
        new CodabarParametersHandler(source.getTextOptions()).writeTo(w, "Codabar");
        new CodablockParametersHandler(source.getRotationSettings()).writeTo(w, "Codablock");
        new Code128ParametersHandler(source.getResolutionInfo()).writeTo(w, "Code128");
        new Code16KParametersHandler(source.getAdditionalTextSettings()).writeTo(w, "Code16K");
        new ElementParametersHandler(source.getTextStyle()).writeTo(w, "CodeTextParameters");
        new CouponParametersHandler(source.getExtensionSettings()).writeTo(w, "Coupon");
        new DataBarParametersHandler(source.getGraphicsStyle()).writeTo(w, "DataBar");
        new DataMatrixParamsSerializer(source.getSpacingSettings()).writeTo(w, "DataMatrix");
        new DotCodeParamsSerializer(source.getTextPadding()).writeTo(w, "DotCode");
        w.writeElementString("EnableEscape", booleanToString(source.isChecksumVisible()));
        w.writeElementString("FilledBars", booleanToString(source.isDrawBorder()));
        new AustralianPostSerializer(source.getExtraSettings()).writeTo(w, "GS1CompositeBar");
        new HanXinParamsSerializer(source.getGridSettings()).writeTo(w, "HanXin");
        // Written by constant name so the valueOf in the IsChecksumEnabled case can restore it.
        w.writeElementString("IsChecksumEnabled", enumToString(source.getChecksumMode()));
        new ItfParamsSerializer(source.getLineSettings()).writeTo(w, "ITF");
        new MaxiCodeParamsSerializer(source.getCaptionSettings()).writeTo(w, "MaxiCode");
        new BorderSerializer(source.getBarDimensions()).writeTo(w, "Padding");
        new PatchCodeSerializer(source.getSymbolStyle()).writeTo(w, "PatchCode");
        new Pdf417Serializer(source.getMarkerSettings()).writeTo(w, "Pdf417");
        new PostalSerializer(source.getBarStyle()).writeTo(w, "Postal");
        new QrSerializer(source.getMargins()).writeTo(w, "QR");
        new SupplementXmlHandler(source.getBorderSettings()).writeTo(w, "Supplement");
        w.writeElementString("ThrowExceptionWhenCodeTextIncorrect", booleanToString(source.isWrapText()));
        // Formatted through FloatComparer; on reading, parseFloat also accepts a comma in place of
        // the dot.
        w.writeElementString("WideNarrowRatio", floatToString(source.getWideNarrowRatio()));
        new PixelsResolutionHandler(source.getCaptionAbove()).writeTo(w, "XDimension");

        w.writeEndElement();
    }

    /**
     * No attribute is applied, because the switch has only a default. xmlns-prefixed ones are
     * passed over first, and moveToElement returns the reader to the element before isEmptyElement
     * is checked.
     */
    private void skipAttributes( XmlReader r,  com.aspose.barcode.generation.BarcodeSettings target) {
        while (r.moveToNextAttribute()) {
            // skip xmlns attributes
            if ("xmlns".equals(r.getPrefix())) {
                continue;
            }
            switch (PROPERTY_NAMES.indexOf(StringUtil.toLowerInvariant(r.getName()))) {
                default:
                    break;
            }
        }
        r.moveToElement();
    }

    /**
     * Lowercase names; each position is both the case label in readFrom and the place writeTo
     * writes that child.
     */
    private static final StringIndex PROPERTY_NAMES = new StringIndex(
    "australianpost",
    "aztec",
    "barcolor",
    "barheight",
    "checksumalwaysshow",
    "codabar",
    "codablock",
    "code128",
    "code16k",
    "codetextparameters",
    "coupon",
    "databar",
    "datamatrix",
    "dotcode",
    "enableescape",
    "filledbars",
    "gs1compositebar",
    "hanxin",
    "ischecksumenabled",
    "itf",
    "maxicode",
    "padding",
    "patchcode",
    "pdf417",
    "postal",
    "qr",
    "supplement",
    "throwexceptionwhencodetextincorrect",
    "widenarrowratio",
    "xdimension");
}
