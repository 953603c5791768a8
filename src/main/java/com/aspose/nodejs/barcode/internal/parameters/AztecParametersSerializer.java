/*
 * Loads and stores the settings of an AztecOptions object as XML child elements. readFrom starts
 * on the container element, walks its children and sends each recognised name, matched
 * case-insensitively through PROPERTY_NAMES, to one setter. writeTo emits one element per getter
 * inside a named container. The position of each name in PROPERTY_NAMES is the case number in
 * readFrom's switch, so the list and the switch must change together; the order of elements in the
 * input does not matter.
 */
package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.barcode.generation.AztecEncodeMode;
import com.aspose.barcode.generation.AztecSymbolMode;
import com.aspose.barcode.generation.ECIEncodings;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;

class AztecParametersSerializer extends BarcodeParametersSerializer {
    private final com.aspose.barcode.generation.AztecOptions aztec;

    public AztecParametersSerializer( com.aspose.barcode.generation.AztecOptions options) {
        aztec = options;
    }

    @Override
    public void readFrom( XmlReader r) {
        com.aspose.barcode.generation.AztecOptions target = aztec;

        // The name is captured while the reader is still on the start element, before
        // skipAttributes moves among its attributes. The loop below stops at the end element
        // carrying this name.
        String endName = r.getLocalName();
        skipAttributes(r, target);
        // An empty container such as <Aztec/> has no children, so every option keeps its current
        // value.
        if (r.isEmptyElement()) {
            return;
        }

        // node type 15 is an end element, 1 is an element
        boolean positioned = false;
        // A new node is read only when positioned is false. readElementString and skip leave the
        // reader on the following node, so reading again would pass over a sibling. The loop ends
        // at end of input or at the container's end tag.
        while ((positioned || r.read()) && !r.isEof() && !(r.getNodeType() == 15 && StringUtil.equalsOrdinal(r.getLocalName(), endName))) {
            positioned = false;
            if (r.getNodeType() != 1) {
                continue;
            }
            positioned = true;
            try {
                // Names are lowercased before lookup. For example, "AztecErrorLevel" becomes
                // "aztecerrorlevel", index 8, and goes to setErrorCorrection; a name with no index
                // lands in default and its whole subtree is skipped.
                switch (PROPERTY_NAMES.indexOf(StringUtil.toLowerInvariant(r.getLocalName()))) {
                    case 0: // AspectRatio
                        target.setAspectRatio(parseFloat(r.readElementString()));
                        break;
                    case 1: // AztecEncodeMode
                        target.setEncodeMode(AztecEncodeMode.valueOf(r.readElementString()));
                        break;
                    case 2: // ECIEncoding
                        // The text is parsed as a name of the ECIEncodings enum, resolved through
                        // TypeBase, and the resulting integer is stored with setLayers.
                        target.setLayers(parseEnumValue(TypeBase.getType(ECIEncodings.class.getName()), r.readElementString()));
                        break;
                    case 3: // StructuredAppendBarcodeId
                        target.setDataCodewords(parseInt(r.readElementString()));
                        break;
                    case 4: // StructuredAppendBarcodesCount
                        target.setDataBits(parseInt(r.readElementString()));
                        break;
                    case 5: // StructuredAppendFileId
                        target.setText(r.readElementString());
                        break;
                    case 6: // IsReaderInitialization
                        target.setReaderInit(parseBoolean(r.readElementString()));
                        break;
                    case 7: // LayersCount
                        target.setMargin(parseInt(r.readElementString()));
                        break;
                    case 8: // AztecErrorLevel
                        target.setErrorCorrection(parseInt(r.readElementString()));
                        break;
                    case 9: // AztecSymbolMode
                        target.setSymbolMode(AztecSymbolMode.valueOf(r.readElementString()));
                        break;
                    default:
                        r.skip();
                        break;
                }
            } catch (XmlException e) {
                // A child that fails as XML is skipped and loading goes on. positioned stays true
                // because skip leaves the reader on the next node.
                r.skip();
            }
        }
    }

    @Override
    public void writeTo( XmlWriter w) {
        writeTo(w, "Aspose.BarCode.Reader.Properties.BarcodeParameters.AztecParameters");
    }

    @Override
    public void writeTo( XmlWriter w,  String name) {
        com.aspose.barcode.generation.AztecOptions source = aztec;
        w.writeStartElement(name);
        // Elements are written in a different order from PROPERTY_NAMES, which readFrom tolerates
        // because it matches by name.
        w.writeElementString("AspectRatio", floatToString(source.getAspectRatio()));
        w.writeElementString("AztecErrorLevel", intToString(source.getErrorCorrection()));
        w.writeElementString("AztecSymbolMode", enumToString(source.getSymbolMode()));
        w.writeElementString("AztecEncodeMode", enumToString(source.getEncodeMode()));
        // Writes the ECIEncodings name for the getLayers value, or the plain number when that
        // value has no name.
        w.writeElementString("ECIEncoding", formatEnumValue(TypeBase.getType(ECIEncodings.class.getName()),source.getLayers()));
        w.writeElementString("StructuredAppendBarcodeId", intToString(source.getDataCodewords()));
        w.writeElementString("StructuredAppendBarcodesCount", intToString(source.getDataBits()));
        w.writeElementString("StructuredAppendFileId", source.getText());
        w.writeElementString("LayersCount", intToString(source.getMargin()));
        w.writeElementString("IsReaderInitialization", booleanToString(source.isReaderInit()));
        w.writeEndElement();
    }

    /**
     * Every attribute is visited but none is applied, since the switch holds only a default.
     * moveToElement puts the reader back on the start element so isEmptyElement and the loop see
     * the element, not its last attribute.
     */
    private void skipAttributes( XmlReader r,  com.aspose.barcode.generation.AztecOptions target) {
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
     * Lowercase entries in case-number order; each entry's position is the case label that handles
     * it.
     */
    private static final StringIndex PROPERTY_NAMES = new StringIndex(
    "aspectratio",
    "aztecencodemode",
    "eciencoding",
    "structuredappendbarcodeid",
    "structuredappendbarcodescount",
    "structuredappendfileid",
    "isreaderinitialization",
    "layerscount",
    "aztecerrorlevel",
    "aztecsymbolmode");
}
