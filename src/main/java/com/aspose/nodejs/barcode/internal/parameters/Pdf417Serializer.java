/*
 * Copies a Pdf417Settings object to and from an XML element with one child per setting, covering
 * layout, error level, encoding and the macro file fields. readFrom must start on the element's
 * start tag. It looks up each child's lowercased name in attributeIndex, converts the text with
 * the shared parse helpers and calls the matching setter, skipping unknown or unreadable children
 * until it reaches the element's end tag. writeTo emits all twenty-three children in
 * attributeIndex order, and it pairs element names with properties the same way readFrom does.
 */
package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.barcode.generation.ECIEncodings;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.generation.Pdf417CompactionMode;
import com.aspose.barcode.generation.Pdf417EncodeMode;
import com.aspose.barcode.generation.Pdf417ErrorLevel;
import com.aspose.barcode.generation.Pdf417MacroTerminator;
import com.aspose.barcode.generation.Pdf417Settings;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;

class Pdf417Serializer extends BarcodeParametersSerializer {
    /**
     * Held by reference: readFrom changes this object in place and writeTo reads its current
     * values.
     */
    private final Pdf417Settings pdf417Parameters;

    public Pdf417Serializer(Pdf417Settings pdf417Parameters) {
        this.pdf417Parameters = pdf417Parameters;
    }

    @Override
    public void readFrom(XmlReader reader) {
        Pdf417Settings p = pdf417Parameters;
        String name = reader.getName();
        skipAttributes(reader, p);
        // A self-closing element carries no children, so every setting keeps its current value.
        if (reader.isEmptyElement()) {
            return;
        }
        boolean positioned = false;
        // positioned is set once a start element is handled, because readElementString and skip
        // both leave the reader on the next unread node. Calling read() at that point would pass
        // over a sibling.
        while (positioned || reader.read()) {
            positioned = false;
            if (reader.isEof()) {
                break;
            }
            // node type 15 is an end element
            if ((reader.getNodeType() == 15)
                    && StringUtil.equalsOrdinal(reader.getName(), name)) {
                break;
            }

            // node type 1 is a start element
            if (reader.getNodeType() == 1) {
                positioned = true;
                try {
                    // Each case number is the position of the lowercased child name in
                    // attributeIndex. For example, <Pdf417ErrorLevel> lowercases to
                    // pdf417errorlevel, which is entry 4, so it reaches setErrorLevel. A lookup
                    // result with no matching case falls through to skip.
                    switch (attributeIndex.indexOf(StringUtil.toLowerInvariant(reader.getName()))) {
                        case 0:
                            p.setAspectRatio(parseFloat(reader.readElementString()));
                            continue;
                        case 1:
                            p.setColumns(parseInt(reader.readElementString()));
                            continue;
                        case 2:
                            // valueOf takes only an exact constant name. Other text throws
                            // IllegalArgumentException, which is not an XmlException, so it is not
                            // caught below and ends readFrom.
                            p.setEncodeMode(Pdf417EncodeMode.valueOf(reader.readElementString()));
                            continue;
                        case 3:
                            p.setCompactionMode(Pdf417CompactionMode.valueOf(reader.readElementString()));
                            continue;
                        case 4:
                            p.setErrorLevel(Pdf417ErrorLevel.valueOf(reader.readElementString()));
                            continue;
                        case 5:
                            // Cases 5 to 7 pair pdf417macrofileid with the macro segment index,
                            // pdf417macrosegmentid with the segment count and
                            // pdf417macrosegmentscount with the segment id. writeTo uses the same
                            // pairing.
                            p.setMacroSegmentIndex(parseInt(reader.readElementString()));
                            continue;
                        case 6:
                            p.setMacroSegmentCount(parseInt(reader.readElementString()));
                            continue;
                        case 7:
                            p.setMacroSegmentId(parseInt(reader.readElementString()));
                            continue;
                        case 8:
                            p.setTruncated(parseBoolean(reader.readElementString()));
                            continue;
                        case 9:
                            p.setRows(parseInt(reader.readElementString()));
                            continue;
                        case 10:
                            // The pdf417eciencoding element is parsed against ECIEncodings and
                            // stored through setFileIdNumber; writeTo formats getFileIdNumber
                            // against the same type.
                            p.setFileIdNumber(parseEnumValue(
                                    TypeUtil.typeOf(ECIEncodings.class),
                                    reader.readElementString()));
                            continue;
                        case 11:
                            // isreaderinitialization is stored as the file-name-included flag,
                            // which is the flag writeTo emits under that name.
                            p.setFileNameIncluded(parseBoolean(reader.readElementString()));
                            continue;
                        case 12:
                            p.setFileSegmentCount(parseEnumValue(
                                    TypeUtil.typeOf(ECIEncodings.class),
                                    reader.readElementString()));
                            continue;
                        case 13:
                            p.setFileName(reader.readElementString());
                            continue;
                        case 14:
                            p.setFileSize(parseInt(reader.readElementString()));
                            continue;
                        case 15:
                            p.setChecksum(parseInt(reader.readElementString()));
                            continue;
                        case 16:
                            // parseDateTime is the counterpart of the formatDateTime call that
                            // writeTo uses for Pdf417MacroTimeStamp.
                            p.setFileTimestamp(parseDateTime(reader.readElementString()));
                            continue;
                        case 17:
                            p.setSender(reader.readElementString());
                            continue;
                        case 18:
                            p.setAddressee(reader.readElementString());
                            continue;
                        case 19:
                            p.setMacroTerminator(Pdf417MacroTerminator.valueOf(reader.readElementString()));
                            continue;
                        case 20:
                            // iscode128emulation here and islinked in case 21 set the
                            // checksum-included and time-included flags, mirroring writeTo.
                            p.setChecksumIncluded(parseBoolean(reader.readElementString()));
                            continue;
                        case 21:
                            p.setTimeIncluded(parseBoolean(reader.readElementString()));
                            continue;
                        case 22:
                            p.setMacroCharacter(MacroCharacter.valueOf(reader.readElementString()));
                            continue;
                    }
                    // Reached only for names with no case; skip consumes the whole child,
                    // including any nested content.
                    reader.skip();
                } catch (XmlException ex) {
                    // An XmlException from reading a child is absorbed by skipping that child, so
                    // later siblings are still read. Exceptions of other types are not caught
                    // here.
                    reader.skip();
                }
            }
        }
    }

    @Override
    public void writeTo(XmlWriter writer) {
        // Uses a fixed root element name; the two-argument overload lets a caller write these
        // settings under another name.
        writeTo(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.Pdf417Parameters");
    }

    @Override
    public void writeTo(XmlWriter writer, String name) {
        Pdf417Settings p = pdf417Parameters;
        writer.writeStartElement(name);
        writer.writeElementString("AspectRatio", floatToString(p.getAspectRatio()));
        writer.writeElementString("Columns", intToString(p.getColumns()));
        writer.writeElementString("Pdf417EncodeMode", enumToString(p.getEncodeMode()));
        writer.writeElementString("Pdf417CompactionMode", enumToString(p.getCompactionMode()));
        writer.writeElementString("Pdf417ErrorLevel", enumToString(p.getErrorLevel()));
        writer.writeElementString("Pdf417MacroFileID", intToString(p.getMacroSegmentIndex()));
        writer.writeElementString("Pdf417MacroSegmentID", intToString(p.getMacroSegmentCount()));
        writer.writeElementString("Pdf417MacroSegmentsCount", intToString(p.getMacroSegmentId()));
        writer.writeElementString("Pdf417Truncate", booleanToString(p.isTruncated()));
        writer.writeElementString("Rows", intToString(p.getRows()));
        writer.writeElementString("Pdf417ECIEncoding", formatEnumValue(
                TypeUtil.typeOf(ECIEncodings.class),
                p.getFileIdNumber()));
        writer.writeElementString("IsReaderInitialization", booleanToString(p.isFileNameIncluded()));
        writer.writeElementString("Pdf417MacroECIEncoding", formatEnumValue(
                TypeUtil.typeOf(ECIEncodings.class),
                p.getFileSegmentCount()));
        writer.writeElementString("Pdf417MacroFileName", p.getFileName());
        writer.writeElementString("Pdf417MacroFileSize", intToString(p.getFileSize()));
        writer.writeElementString("Pdf417MacroChecksum", intToString(p.getChecksum()));
        writer.writeElementString("Pdf417MacroTimeStamp", formatDateTime(p.getFileTimestamp()));
        writer.writeElementString("Pdf417MacroSender", p.getSender());
        writer.writeElementString("Pdf417MacroAddressee", p.getAddressee());
        writer.writeElementString("Pdf417MacroTerminator", enumToString(p.getMacroTerminator()));
        writer.writeElementString("IsCode128Emulation", booleanToString(p.isChecksumIncluded()));
        writer.writeElementString("IsLinked", booleanToString(p.isTimeIncluded()));
        writer.writeElementString("MacroCharacters", enumToString(p.getMacroCharacter()));
        writer.writeEndElement();
    }

    /**
     * Attributes are visited only to be passed over. The switch has no cases, so no attribute
     * changes the settings, whether or not it is a namespace declaration.
     */
    private void skipAttributes(XmlReader reader, Pdf417Settings p) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            switch (attributeIndex.indexOf(StringUtil.toLowerInvariant(reader.getLocalName()))) {
            }
        }
        // Returns the reader from the last attribute to the element, so the isEmptyElement check
        // and the child loop in readFrom start from the element.
        reader.moveToElement();
    }

    /**
     * Lowercased child names. Their order fixes the literal case numbers in readFrom and matches
     * the order in which writeTo emits elements, so inserting or reordering an entry shifts every
     * later case number.
     */
    private static final StringIndex attributeIndex = new StringIndex(
            "aspectratio",
            "columns",
            "pdf417encodemode",
            "pdf417compactionmode",
            "pdf417errorlevel",
            "pdf417macrofileid",
            "pdf417macrosegmentid",
            "pdf417macrosegmentscount",
            "pdf417truncate",
            "rows",
            "pdf417eciencoding",
            "isreaderinitialization",
            "pdf417macroeciencoding",
            "pdf417macrofilename",
            "pdf417macrofilesize",
            "pdf417macrochecksum",
            "pdf417macrotimestamp",
            "pdf417macrosender",
            "pdf417macroaddressee",
            "pdf417macroterminator",
            "iscode128emulation",
            "islinked",
            "macrocharacters"
    );
}
