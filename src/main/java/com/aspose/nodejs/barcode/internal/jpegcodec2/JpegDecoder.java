/*
 * Parses a JFIF-style application segment from a MarkerReader positioned at its two-byte length
 * field. It reads the length and a five-byte identifier. For JFIF it reads the version, density
 * units, X/Y density and thumbnail size, and decodes an RGB thumbnail into a JpegImage when the
 * segment holds enough bytes. For any other identifier it skips the segment by its length.
 */
package com.aspose.nodejs.barcode.internal.jpegcodec2;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.jpeg4.JfifHeader;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegImage;
import com.aspose.nodejs.barcode.internal.jpeg4.MarkerReader;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;

public class JpegDecoder {
    /**
     * Reads a JFIF segment. A JFXX segment is skipped and yields null, as does any other identifier.
     */
    public static JfifHeader read(MarkerReader reader) {
        JfifHeader header = null;
        int dataLen = 0;
        // One-element out-parameter that every reader call fills. It is reset to 0 before each
        // read so a stale value never carries over.
        int[] tmpInt = new int[]{0};
        reader.readUnsignedShort(tmpInt);
        int markerLen = tmpInt[0];
        byte[] identifierBytes = new byte[5];
        reader.readBytes(identifierBytes, 0, 5);
        // The five bytes are decoded as UTF-8 and matched by prefix, so "JFIF" followed by any
        // fifth byte still counts as JFIF.
        String identifier = TextEncoding.getUTF8().getString(identifierBytes, 0, identifierBytes.length);
        if (StringUtil.startsWith(identifier, "JFIF")) {
            int thWidth;
            header = new JfifHeader();
            int tmpShort = 0;
            int versionMajor = 0;
            int versionMinor = 0;
            int density_units = 0;
            int xDensity = 0;
            int yDensity = 0;
            int thHeight = 0;
            tmpInt[0] = 0;
            // The two bytes after the identifier are the version. They are held in tmpShort and
            // only stored on the header at the end.
            reader.readUnsignedShort(tmpInt);
            tmpShort = tmpInt[0];
            tmpInt[0] = 0;
            reader.readUnsignedByte(tmpInt);
            density_units = tmpInt[0];
            header.setDensityUnits((byte) density_units);
            tmpInt[0] = 0;
            reader.readUnsignedShort(tmpInt);
            xDensity = tmpInt[0];
            tmpInt[0] = 0;
            reader.readUnsignedShort(tmpInt);
            yDensity = tmpInt[0];
            header.setXDensity((short) xDensity);
            header.setYDensity((short) yDensity);
            tmpInt[0] = 0;
            reader.readUnsignedByte(tmpInt);
            thWidth = tmpInt[0];
            tmpInt[0] = 0;
            reader.readUnsignedByte(tmpInt);
            thHeight = tmpInt[0];
            // 16 is the fixed part: 2 length bytes, 5 identifier, 2 version, 1 units, 4 densities
            // and 2 thumbnail dimensions. So markerLen 16 leaves 0 bytes of thumbnail data.
            int thDataLen = markerLen - 16;
            // A thumbnail needs width*height*3 bytes. For example, a 2x2 thumbnail needs 12, so
            // with only 10 remaining the bytes are skipped and no thumbnail is set.
            if (thHeight != 0 && thWidth != 0 && thHeight * thWidth * 3 > thDataLen) {
                // Only a positive count is skipped. A markerLen below 16 skips nothing.
                if (thDataLen > 0) {
                    reader.skip(thDataLen);
                }
            } else if (thHeight != 0 && thWidth != 0) {
                int thByteNum = thHeight * thWidth;
                int[] thBuffer = new int[thByteNum];
                int thBufferPos = 0;
                int th_r = 0;
                int th_g = 0;
                int th_b = 0;
                while (thBufferPos < thByteNum) {
                    tmpInt[0] = 0;
                    reader.readUnsignedByte(tmpInt);
                    th_r = tmpInt[0];
                    tmpInt[0] = 0;
                    reader.readUnsignedByte(tmpInt);
                    th_g = tmpInt[0];
                    tmpInt[0] = 0;
                    reader.readUnsignedByte(tmpInt);
                    th_b = tmpInt[0];
                    // Each pixel packs its three bytes as 0xRRGGBB; for example r=1, g=2, b=3
                    // gives 0x010203.
                    thBuffer[thBufferPos] = (th_r << 16) + (th_g << 8) + th_b;
                    thBufferPos += 1;
                }
                header.setThumbnail(new JpegImage(thWidth, thHeight));
                header.getThumbnail().fill(new Rect(0, 0, thWidth, thHeight), thBuffer);
            }
            header.setVersion((short) tmpShort);
        } else if (StringUtil.startsWith(identifier, "JFXX")) {
            // 7 is the two length bytes plus the five identifier bytes already consumed, so
            // markerLen-7 is what remains of the segment.
            reader.skip(markerLen - 7);
        } else {
            // Any other identifier is skipped the same way after its seven consumed bytes.
            reader.skip(markerLen - 7);
        }
        return header;
    }
}
