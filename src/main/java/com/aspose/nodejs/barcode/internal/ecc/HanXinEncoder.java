/*
 * Encodes a message into a square Han Xin module bitmap. The text becomes a bit stream, either
 * through GS1 handling or through the chosen mode and region. The smallest version that holds the
 * stream at the error level is then looked up, and a fixed version is only checked against it. The
 * stream is turned into codewords, interleaved into blocks and flattened back to bits. It is
 * placed with the function patterns into the bitmap, and MaskPattern picks the mask and returns
 * the final matrix.
 */
package com.aspose.nodejs.barcode.internal.ecc;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.HanXinEncodeMode;
import com.aspose.barcode.generation.HanXinErrorLevel;
import com.aspose.barcode.generation.HanXinVersion;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

public class HanXinEncoder {
    /**
     * Same as the full overload with GS1 handling turned off.
     */
    static com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap encode(String s, HanXinEncodeMode ed, HanXinErrorLevel el, HanXinVersion hv, int region) {
        return encode(s, ed, el, hv, region, false);
    }

    public static com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap encode(String s, HanXinEncodeMode ed, HanXinErrorLevel el, HanXinVersion hv, int region, boolean gs1)
    {
        com.aspose.nodejs.barcode.internal.collections2.ObjectList bitStream;
        int data;
        int actualHanXinVersion;
        int hanRealSize;
        int ec_level = el.getValue();
        // Encode
        if (s == null || "".equals(s)) {
            throw new com.aspose.barcode.InvalidCodeException("Error: empty message");
        }
        if (gs1) {
            bitStream = HanXinEncoder2.encodeGs1(s);
        }
        else {
            bitStream = HanXinEncoder2.encode(s, ed, region);
        }
        // An encoder result with no bits is reported as a failure instead of producing an empty
        // symbol.
        if (bitStream == null || bitStream.size() == 0) {
            throw new com.aspose.barcode.InvalidCodeException("Error during encoding");
        }
        // find the smallest version that fits the stream
        data = VersionTable.findMinimumVersion(bitStream.size(), ec_level);
        if (data == -1) {
            throw new com.aspose.barcode.InvalidCodeException(StringUtil.concatAll(new String[]{"The codetext is too long. Stream length: ",
                    com.aspose.nodejs.barcode.internal.math.IntFormatter.format(bitStream.size()),
                    " bits, ecLevel (0-3): ", com.aspose.nodejs.barcode.internal.math.IntFormatter.format(ec_level)}));
        }
        if (hv == HanXinVersion.AUTO) {
            actualHanXinVersion = data;
        } else {
            actualHanXinVersion = hv.getValue();
            // A fixed version may be larger than the minimum, giving a bigger symbol, but never
            // smaller.
            if (actualHanXinVersion < data) {
                throw new com.aspose.barcode.InvalidCodeException(StringUtil.concatAll(new String[]{
                        "Chosen version is too small, minimum version for this error correction level is ",
                                IntFormatter.format(data)}));
            }
        }
        // Each version adds two modules per side, e.g. version 1 gives 21 + 2 = 23 and version 10
        // gives 41.
        hanRealSize = 21 + (actualHanXinVersion * 2); //Version to real size(not encoding region size)

        // These steps run in this order because block interleaving needs codewords and placement
        // needs bits again.
        bitStream = CodewordConverter.toCodewords(bitStream, actualHanXinVersion, ec_level);
        bitStream = CodewordInterleaver.interleaveBlocks(bitStream, actualHanXinVersion, ec_level);
        bitStream = CodewordConverter.toBits(bitStream);

        ByteBitmap matrix = new ByteBitmap(hanRealSize, hanRealSize);

        VersionInfoBuilder.placePatterns(matrix, actualHanXinVersion);
        VersionInfoBuilder.placeData(matrix, bitStream);

        matrix = MaskPattern.selectBestMask(matrix, actualHanXinVersion, ec_level);

        return matrix;
    }
}
