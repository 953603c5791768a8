/*
 * Reads and writes a fixed 24-byte header made of twelve 16-bit fields, the first of which is the
 * header's stated length. read fills the fields and returns how many bytes the header claims to
 * occupy. write always advances 24 bytes and forces the length field to 24.
 */
package com.aspose.nodejs.barcode.internal.structs;

import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

public final class ImageHeader
{
    int majorVersion;
    int minorVersion;
    int reserved ;
    int unitsPerEm ;
    int minX;
    int minY;
    int maxX ;
    short maxY;
    short flagsWord;
    short lowerPpem;
    short indexFormat;


    //---------------------------------------------------------------------------
    // Reads the header; returns its size, at least 24
    //---------------------------------------------------------------------------

    public int read(byte[] bytes, int pos)
    {
        // The stated length is read first but only feeds the return value; the fields after it are
        // read at fixed offsets regardless of it.
        int length = BinaryIO.readUnsignedShort(bytes, pos); pos += 2;

        majorVersion = BinaryIO.readUnsignedShort(bytes, pos); pos += 2;
        minorVersion = BinaryIO.readUnsignedShort(bytes, pos); pos += 2;
        reserved = BinaryIO.readUnsignedShort(bytes, pos); pos += 2;
        unitsPerEm = BinaryIO.readUnsignedShort(bytes, pos); pos += 2;
        // These are read unsigned, so a stored 0xFFFF becomes 65535 here, while the last four
        // fields below are read signed into shorts.
        minX = BinaryIO.readUnsignedShort(bytes, pos); pos += 2;
        minY = BinaryIO.readUnsignedShort(bytes, pos); pos += 2;
        maxX = BinaryIO.readUnsignedShort(bytes, pos); pos += 2;
        maxY = BinaryIO.readShort(bytes, pos); pos += 2;
        flagsWord = BinaryIO.readShort(bytes, pos); pos += 2;
        lowerPpem = BinaryIO.readShort(bytes, pos); pos += 2;
        indexFormat = BinaryIO.readShort(bytes, pos); pos += 2;

        // A stated length below 24 is raised to 24, because 24 bytes were read regardless. A
        // length above 24 is returned as is, so a caller that advances by the result skips the
        // extra bytes. For example, 20 gives 24 and 40 gives 40.
        if(length < 24)
            length = 24;

        return length;
    }

    /**
     * Size of what write produces, not of what read consumed; the two differ when the stated
     * length was above 24.
     */
    public int getSize()
    {
        return 24;
    }

    //---------------------------------------------------------------------------
    // Writes the header; returns the position after it
    //---------------------------------------------------------------------------

    public int write(byte[] bytes, int pos)
    {
        BinaryIO.writeShort(bytes, pos, (short)24); pos += 2;
        // Narrowing back to short keeps the low 16 bits, so an unsigned value read as 40000 is
        // written as the same two bytes.
        BinaryIO.writeShort(bytes, pos, (short)majorVersion); pos += 2;
        BinaryIO.writeShort(bytes, pos, (short)minorVersion); pos += 2;
        BinaryIO.writeShort(bytes, pos, (short)reserved); pos += 2;
        BinaryIO.writeShort(bytes, pos, (short)unitsPerEm); pos += 2;
        BinaryIO.writeShort(bytes, pos, (short)minX); pos += 2;
        BinaryIO.writeShort(bytes, pos, (short)minY); pos += 2;
        BinaryIO.writeShort(bytes, pos, (short)maxX); pos += 2;
        BinaryIO.writeShort(bytes, pos, maxY); pos += 2;
        BinaryIO.writeShort(bytes, pos, flagsWord); pos += 2;
        BinaryIO.writeShort(bytes, pos, lowerPpem); pos += 2;
        BinaryIO.writeShort(bytes, pos, indexFormat); pos += 2;

        // Always pos + 24.
        return pos;
    }

}
