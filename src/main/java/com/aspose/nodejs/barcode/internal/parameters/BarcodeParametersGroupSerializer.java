package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;

/**
 * Serializes the per-symbology settings group. Each nested block is handed to its own serializer
 * under the element name listed in PROPERTY_NAMES.
 */
class BarcodeParametersGroupSerializer extends BarcodeParametersSerializer {
    private final com.aspose.barcode.generation.e parameters;

    public BarcodeParametersGroupSerializer( com.aspose.barcode.generation.e parameters) {
        this.parameters = parameters;
    }

    @Override
    public void readFrom( XmlReader r) {
        com.aspose.barcode.generation.e target = parameters;

        String endName = r.getLocalName();
        skipAttributes(r, target);
        if (r.isEmptyElement()) {
            return;
        }

        // node type 15 is an end element, 1 is an element
        while (r.read() && !r.isEof() && !(r.getNodeType() == 15 && StringUtil.equalsOrdinal(r.getLocalName(), endName))) {
            if (r.getNodeType() != 1) {
                continue;
            }
            try {
                switch (PROPERTY_NAMES.indexOf( StringUtil.toLowerInvariant(r.getLocalName()))) {
                    case 0: // AustralianPost
                        new AustralianPostXmlHandler(target.r()).readFrom(r);
                        break;
                    case 1: // Aztec
                        new AztecParametersSerializer(target.D()).readFrom(r);
                        break;
                    case 2: // BarColor
                        // Empty text gives Color2.getEmpty() before the conversion to an AWT
                        // color.
                        target.a(stringToColor(r.readElementString()).toAwtColor());
                        break;
                    case 3: // BarHeight
                        // BarHeight and XDimension share PixelsResolutionHandler but target
                        // different objects, d() and c().
                        new PixelsResolutionHandler(target.d()).readFrom(r);
                        break;
                    case 4: // ChecksumAlwaysShow
                        target.a(parseBoolean(r.readElementString()));
                        break;
                    case 5: // Codabar
                        new CodabarSerializer(target.F()).readFrom(r);
                        break;
                    case 6: // Codablock
                        new CodablockSerializer(target.u()).readFrom(r);
                        break;
                    case 7: // Code128
                        new Code128Serializer(target.E()).readFrom(r);
                        break;
                    case 8: // Code16K
                        new Code16KSerializer(target.w()).readFrom(r);
                        break;
                    case 9: // CodeTextParameters
                        new CodeTextParametersSerializer(target.m()).readFrom(r);
                        break;
                    case 10: // Coupon
                        new CouponSerializer(target.G()).readFrom(r);
                        break;
                    case 11: // DataBar
                        new DataBarSerializer(target.s()).readFrom(r);
                        break;
                    case 12: // DataMatrix
                        new DataMatrixParamsSerializer(target.v()).readFrom(r);
                        break;
                    case 13: // DotCode
                        new DotCodeParamsSerializer(target.x()).readFrom(r);
                        break;
                    case 14: // EnableEscape
                        target.b(parseBoolean(r.readElementString()));
                        break;
                    case 15: // FilledBars
                        target.d(parseBoolean(r.readElementString()));
                        break;
                    case 16: // GS1CompositeBar
                        // The GS1CompositeBar element is handled by AustralianPostSerializer,
                        // while AustralianPost uses AustralianPostXmlHandler. writeTo uses the
                        // same pairing, so change both sides together.
                        new AustralianPostSerializer(target.t()).readFrom(r);
                        break;
                    case 17: // HanXin
                        new HanXinParamsSerializer(target.H()).readFrom(r);
                        break;
                    case 18: // IsChecksumEnabled
                        // Needs the exact constant name that enumToString writes in writeTo.
                        target.a(EnableChecksum.valueOf(r.readElementString()));
                        break;
                    case 19: // ITF
                        new ItfParamsSerializer(target.y()).readFrom(r);
                        break;
                    case 20: // MaxiCode
                        new MaxiCodeParamsSerializer(target.C()).readFrom(r);
                        break;
                    case 21: // Padding
                        new BorderSerializer(target.g()).readFrom(r);
                        break;
                    case 22: // PatchCode
                        new PatchCodeSerializer(target.q()).readFrom(r);
                        break;
                    case 23: // Pdf417
                        new Pdf417Serializer(target.z()).readFrom(r);
                        break;
                    case 24: // Postal
                        new PostalSerializer(target.p()).readFrom(r);
                        break;
                    case 25: // QR
                        new QrSerializer(target.A()).readFrom(r);
                        break;
                    case 26: // Supplement
                        new SupplementXmlHandler(target.B()).readFrom(r);
                        break;
                    case 27: // ThrowExceptionWhenCodeTextIncorrect
                        target.c(parseBoolean(r.readElementString()));
                        break;
                    case 28: // WideNarrowRatio
                        target.a(parseFloat(r.readElementString()));
                        break;
                    case 29: // XDimension
                        new PixelsResolutionHandler(target.c()).readFrom(r);
                        break;
                    default:
                        r.skip();
                        break;
                }
            } catch (XmlException e) {
                // A malformed value skips only this element, so the other settings still load.
                r.skip();
            }
        }
    }

    @Override
    public void writeTo( XmlWriter w) {
        writeTo(w, "Aspose.BarCode.Reader.Properties.BarcodeParameters");
    }

    @Override
    public void writeTo( XmlWriter w,  String name) {
        com.aspose.barcode.generation.e source = parameters;
        w.writeStartElement(name);

        // Every nested block is written, whether or not it was changed, so a saved file always
        // carries the full group.
        new AustralianPostXmlHandler(source.r()).writeTo(w, "AustralianPost");
        new AztecParametersSerializer(source.D()).writeTo(w, "Aztec");
        // Written from the integer color in e() through Color2.from; the reader passes it through
        // stringToColor and toAwtColor.
        w.writeElementString("BarColor", colorToString(Color2.from(source.e())));
        new PixelsResolutionHandler(source.d()).writeTo(w, "BarHeight");
        w.writeElementString("ChecksumAlwaysShow", booleanToString(source.h()));
        new CodabarSerializer(source.F()).writeTo(w, "Codabar");
        new CodablockSerializer(source.u()).writeTo(w, "Codablock");
        new Code128Serializer(source.E()).writeTo(w, "Code128");
        new Code16KSerializer(source.w()).writeTo(w, "Code16K");
        new CodeTextParametersSerializer(source.m()).writeTo(w, "CodeTextParameters");
        new CouponSerializer(source.G()).writeTo(w, "Coupon");
        new DataBarSerializer(source.s()).writeTo(w, "DataBar");
        new DataMatrixParamsSerializer(source.v()).writeTo(w, "DataMatrix");
        new DotCodeParamsSerializer(source.x()).writeTo(w, "DotCode");
        w.writeElementString("EnableEscape", booleanToString(source.j()));
        w.writeElementString("FilledBars", booleanToString(source.n()));
        new AustralianPostSerializer(source.t()).writeTo(w, "GS1CompositeBar");
        new HanXinParamsSerializer(source.H()).writeTo(w, "HanXin");
        w.writeElementString("IsChecksumEnabled", enumToString(source.i()));
        new ItfParamsSerializer(source.y()).writeTo(w, "ITF");
        new MaxiCodeParamsSerializer(source.C()).writeTo(w, "MaxiCode");
        new BorderSerializer(source.g()).writeTo(w, "Padding");
        new PatchCodeSerializer(source.q()).writeTo(w, "PatchCode");
        new Pdf417Serializer(source.z()).writeTo(w, "Pdf417");
        new PostalSerializer(source.p()).writeTo(w, "Postal");
        new QrSerializer(source.A()).writeTo(w, "QR");
        new SupplementXmlHandler(source.B()).writeTo(w, "Supplement");
        w.writeElementString("ThrowExceptionWhenCodeTextIncorrect", booleanToString(source.k()));
        w.writeElementString("WideNarrowRatio", floatToString(source.l()));
        new PixelsResolutionHandler(source.c()).writeTo(w, "XDimension");

        w.writeEndElement();
    }

    private void skipAttributes( XmlReader r,  com.aspose.barcode.generation.e target) {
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
     * Thirty names, indices 0 to 29. Each position must equal its case number in readFrom.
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
