/*
 * Loads and stores a BarcodeGenerator2 as XML. Colour, resolution, rotation, auto-size mode and
 * the anti-alias flag are plain elements; barcode, border, captions, image height and image width
 * are nested elements, each handed to its own serializer. readFrom walks the children of the start
 * element it is given, matching names case-insensitively through PROPERTY_NAMES, whose order fixes
 * the case numbers. writeTo writes the same eleven children in the same order under a container
 * name. BarcodeGeneratorSerializer uses this class for its Parameters element, and the Barcode
 * child goes down to BarcodeParametersGroupSerializer.
 */
package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;

class ImageParametersSerializer extends BarcodeParametersSerializer {
    private final com.aspose.barcode.generation.BarcodeGenerator2 generator;

    public ImageParametersSerializer( com.aspose.barcode.generation.BarcodeGenerator2 generator) {
        this.generator = generator;
    }

    @Override
    public void readFrom( XmlReader r) {
        com.aspose.barcode.generation.BarcodeGenerator2 target = generator;

        // Captured before skipAttributes moves the reader, so the loop can stop at the end tag
        // carrying this name.
        String endName = r.getLocalName();
        skipAttributes(r, target);
        // An empty container leaves every setting as it was.
        if (r.isEmptyElement()) {
            return;
        }

        // node type 15 is an end element, 1 is an element
        boolean positioned = false;
        // positioned is true after readElementString or skip, which leave the reader on the next
        // node. It is false after a nested readFrom, which stops on its own end tag.
        while ((positioned || r.read()) && !r.isEof() && !(r.getNodeType() == 15 && StringUtil.equalsOrdinal(r.getLocalName(), endName))) {
            positioned = false;
            if (r.getNodeType() != 1) {
                continue;
            }
            positioned = true;
            try {
                switch (PROPERTY_NAMES.indexOf(StringUtil.toLowerInvariant(r.getLocalName()))) {
                    case 0: // BackColor
                        // Blank text gives the empty colour, which is then converted to an AWT
                        // colour like any other.
                        target.setBackColor(stringToColor(r.readElementString()).toAwtColor());
                        break;
                    case 1: // Barcode
                        // The whole Barcode subtree, with its thirty children, is read into
                        // getBarcodeData() by BarcodeParametersGroupSerializer.
                        new BarcodeParametersGroupSerializer(target.getBarcodeData()).readFrom(r);
                        positioned = false;
                        break;
                    case 2: // Border
                        new BorderParametersHandler(target.getGraphicsSettings()).readFrom(r);
                        positioned = false;
                        break;
                    case 3: // CaptionAbove
                        // CaptionAbove and CaptionBelow share CaptionSerializer; the element name
                        // alone decides whether getPrimaryComponent() or getSecondaryComponent() is filled.
                        new CaptionParametersHandler(target.getPrimaryComponent()).readFrom(r);
                        positioned = false;
                        break;
                    case 4: // CaptionBelow
                        new CaptionParametersHandler(target.getSecondaryComponent()).readFrom(r);
                        positioned = false;
                        break;
                    case 5: // Resolution
                        // parseFloat takes "96" or "96,5", and sets 0 for text it cannot parse;
                        // RotationAngle below is read the same way.
                        target.setResolution(parseFloat(r.readElementString()));
                        break;
                    case 6: // RotationAngle
                        target.setRotation(parseFloat(r.readElementString()));
                        break;
                    case 7: // AutoSizeMode
                        // Read before valueOf so the element is consumed even when the name is
                        // rejected and positioned stays valid.
                        String mode = r.readElementString();
                        try {
                            target.setAutoSizeMode(AutoSizeMode.valueOf(mode));
                        } catch (IllegalArgumentException e) {
                            // An unknown name leaves the current mode, and the other settings still load.
                        }
                        break;
                    case 8: // ImageHeight
                        // ImageHeight and ImageWidth share PixelsResolutionHandler; only the
                        // element name decides whether getCaptionTop() or getCaptionBottom() is
                        // filled.
                        new PixelsResolutionHandler(target.getCaptionTop()).readFrom(r);
                        positioned = false;
                        break;
                    case 9: // ImageWidth
                        new PixelsResolutionHandler(target.getCaptionBottom()).readFrom(r);
                        positioned = false;
                        break;
                    case 10: // UseAntiAlias
                        target.setEnabled(parseBoolean(r.readElementString()));
                        break;
                    default:
                        r.skip();
                        break;
                }
            } catch (XmlException e) {
                // An XmlException skips the current node; settings applied before it remain.
                r.skip();
            }
        }
    }

    @Override
    public void writeTo( XmlWriter w) {
        // Default root name used by the one-argument writeTo.
        writeTo(w, "Aspose.BarCode.Generator.Properties");
    }

    @Override
    public void writeTo( XmlWriter w,  String name) {
        com.aspose.barcode.generation.BarcodeGenerator2 source = generator;
        w.writeStartElement(name);

        // Written from the RGB value of getBackColor(); readFrom restores it through stringToColor and
        // toAwtColor.
        w.writeElementString("BackColor", colorToString(Color2.from(source.getBackColor().getRGB())));
        new BarcodeParametersGroupSerializer(source.getBarcodeData()).writeTo(w, "Barcode");
        new BorderParametersHandler(source.getGraphicsSettings()).writeTo(w, "Border");
        new CaptionParametersHandler(source.getPrimaryComponent()).writeTo(w, "CaptionAbove");
        new CaptionParametersHandler(source.getSecondaryComponent()).writeTo(w, "CaptionBelow");
        w.writeElementString("Resolution", floatToString(source.getResolution()));
        w.writeElementString("RotationAngle", floatToString(source.getRotation()));
        // The constant name is written as is, matching the valueOf in readFrom's AutoSizeMode
        // case.
        w.writeElementString("AutoSizeMode", source.getAutoSizeMode().name());
        new PixelsResolutionHandler(source.getCaptionTop()).writeTo(w, "ImageHeight");
        new PixelsResolutionHandler(source.getCaptionBottom()).writeTo(w, "ImageWidth");
        w.writeElementString("UseAntiAlias", booleanToString(source.isEnabled()));

        w.writeEndElement();
    }

    /**
     * Applies no attribute, since the switch holds only a default. moveToElement returns the
     * reader to the element before the isEmptyElement check.
     */
    private void skipAttributes( XmlReader r,  com.aspose.barcode.generation.BarcodeGenerator2 target) {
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
     * Lowercase names whose positions are the case labels in readFrom and the order writeTo
     * follows.
     */
    private static final StringIndex PROPERTY_NAMES = new StringIndex(
    "backcolor",
    "barcode",
    "border",
    "captionabove",
    "captionbelow",
    "resolution",
    "rotationangle",
    "autosizemode",
    "imageheight",
    "imagewidth",
    "useantialias");
}
