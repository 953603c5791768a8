/*
 * Parses the OS/2 metrics table of a font from a BinaryReader, reading each field in turn into a
 * public field, and turns the selection flags into a compact style mask. The constructor consumes
 * the table strictly in field order, so the reader must be positioned at the table start, and
 * reordering or skipping a read would shift every later field. Fields added by later table
 * versions are read only when the version allows.
 */
package com.aspose.nodejs.barcode.internal.font2;

import com.aspose.nodejs.barcode.internal.fonts4.BinaryReader;

/**
 * OS/2 and Windows metrics table of a font file.
 */
public class Os2Table {
    public int version;
    public short xAvgCharWidth;
    public int usWeightClass;
    public int usWidthClass;
    public int fsType;
    public short ySubscriptXSize;
    public short ySubscriptYSize;
    public short ySubscriptXOffset;
    public short ySubscriptYOffset;
    public short ySuperscriptXSize;
    public short ySuperscriptYSize;
    public short ySuperscriptXOffset;
    public short ySuperscriptYOffset;
    public short yStrikeoutSize;
    public short yStrikeoutPosition;
    public short sFamilyClass;
    public byte[] panose;
    public long ulUnicodeRange1;
    public long ulUnicodeRange2;
    public long ulUnicodeRange3;
    public long ulUnicodeRange4;
    public byte[] achVendorId;
    public int fsSelection;
    public int usFirstCharIndex;
    public int usLastCharIndex;
    public short sTypoAscender;
    public short sTypoDescender;
    public short sTypoLineGap;
    public int usWinAscent;
    public int usWinDescent;
    public long ulCodePageRange1;
    public long ulCodePageRange2;
    public short sxHeight;
    public short sCapHeight;
    public int usDefaultChar;
    public int usBreakChar;
    public int usMaxContext;

    /**
     * Maps fsSelection bits to a style mask: 0x0001 (italic in OpenType) becomes 0x02, 0x0002
     * (underscore) becomes 0x04, 0x0010 (strikeout) becomes 0x08 and 0x0020 (bold) becomes 0x01;
     * for example fsSelection 0x0021 gives 0x01 | 0x02 = 0x03.
     */
    public final int getStyleFlags()
    {
        int flags = 0;
        flags |= ((fsSelection)&0xFFFF & 0x0001) != 0 ? 0x02 : 0x00;
        flags |= ((fsSelection)&0xFFFF & 0x0002) != 0 ? 0x04 : 0x00;
        flags |= ((fsSelection)&0xFFFF & 0x0010) != 0 ? 0x08 : 0x00;
        flags |= ((fsSelection)&0xFFFF & 0x0020) != 0 ? 0x01 : 0x00;
        return flags;
    }

    public Os2Table(BinaryReader reader) {
        version = reader.readBigEndianInt();
        xAvgCharWidth = reader.readShort();
        usWeightClass = reader.readBigEndianInt();
        usWidthClass = reader.readBigEndianInt();
        fsType = reader.readBigEndianInt();
        ySubscriptXSize = reader.readShort();
        ySubscriptYSize = reader.readShort();
        ySubscriptXOffset = reader.readShort();
        ySubscriptYOffset = reader.readShort();
        ySuperscriptXSize = reader.readShort();
        ySuperscriptYSize = reader.readShort();
        ySuperscriptXOffset = reader.readShort();
        ySuperscriptYOffset = reader.readShort();
        yStrikeoutSize = reader.readShort();
        yStrikeoutPosition = reader.readShort();
        sFamilyClass = reader.readShort();
        panose = reader.readBytes(10);
        ulUnicodeRange1 = reader.readLong();
        ulUnicodeRange2 = reader.readLong();
        ulUnicodeRange3 = reader.readLong();
        ulUnicodeRange4 = reader.readLong();
        achVendorId = reader.readBytes(4);
        fsSelection = reader.readBigEndianInt();
        usFirstCharIndex = reader.readBigEndianInt();
        usLastCharIndex = reader.readBigEndianInt();
        sTypoAscender = reader.readShort();
        sTypoDescender = reader.readShort();
        sTypoLineGap = reader.readShort();
        usWinAscent = reader.readBigEndianInt();
        usWinDescent = reader.readBigEndianInt();

        // Only the low 16 bits of version are compared; version 0 tables carry no code page
        // ranges, so both are set to 0 rather than read.
        if (((version)&0xFFFF) >= 1) {
            ulCodePageRange1 = reader.readLong();
            ulCodePageRange2 = reader.readLong();
        } else {
            ulCodePageRange1 = 0;
            ulCodePageRange2 = 0;
        }

        // For versions below 2 these five fields are not read and keep their default value of 0.
        if (((version)&0xFFFF) >= 2) {
            sxHeight = reader.readShort();
            sCapHeight = reader.readShort();
            usDefaultChar = reader.readBigEndianInt();
            usBreakChar = reader.readBigEndianInt();
            usMaxContext = reader.readBigEndianInt();
        }
    }
}
