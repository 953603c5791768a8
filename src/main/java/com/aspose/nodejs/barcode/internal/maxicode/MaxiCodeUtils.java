/*
 * Turns a MaxiCode image into decoded results. decodeMatrix runs detection and passes the found
 * points to MaxiCodeDecoder, and readCodewords packs the module grid into 144 six-bit codewords.
 * decodeCodewords error-corrects those codewords with rsCorrect and passes the data codewords to
 * CodewordDecoder. rsCorrect writes corrections back into the caller's array, so the primary block
 * must be corrected before the mode is read.
 */
package com.aspose.nodejs.barcode.internal.maxicode;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.matrices.PostalMatrix;
import com.aspose.nodejs.barcode.internal.filters.BitMatrix;
import com.aspose.nodejs.barcode.internal.reedsolomon.GaloisField;
import com.aspose.nodejs.barcode.internal.reedsolomon.ReedSolomonDecoder;
import com.aspose.nodejs.barcode.internal.scan.ScanDetector;

import java.util.List;

class MaxiCodeUtils
{
    private static final int MODE_NONE = 0;
    private static final int MODE_PRIMARY = 1;
    private static final int MODE_SECONDARY = 2;

    public static List<BarcodeResult> decodeMatrix(ByteBitmap bitmap, DecodeOptions options)
    {
        List resultPoints = ScanDetector.detectCodes(bitmap, options.tryHarder, options.hints);
        MaxiCodeDecoder decoder = new MaxiCodeDecoder(bitmap, resultPoints, options.hints);

        return decoder.decode();
    }

    public static byte[] readCodewords(BitMatrix bitMatrix)
    {
        byte[] codewords = new byte[144];
        int height = bitMatrix.getHeight();
        int width = bitMatrix.getWidth();
        for (int y = 0; y < height; y++)
        {
            int[] row = PostalMatrix.positions[y];
            for (int x = 0; x < width; x++)
            {
                // positions holds 1-based bit numbers, with 0 meaning no bit. Bits fill codewords
                // six at a time, most significant first, so bit 0 sets 32 in codeword 0 and bit 7
                // sets 16 in codeword 1.
                int bit = row[x] - 1;
                if (bit >= 0 && bitMatrix.get(y, x))
                {
                    codewords[bit / 6] |= 1 << (5 - (bit % 6));
                }
            }
        }

        return codewords;
    }

    public static MaxiCodeResult decodeCodewords(byte[] codewords)
    {
        if (!rsCorrect(codewords, 0, 10, 10, 0))
        {
            return null;
        }

        // The mode is the low four bits of the corrected first codeword. Modes 2, 3, 4 and 6 use
        // 84 data and 40 check codewords from position 20, and mode 5 uses 68 and 56; both fill
        // the 124 codewords up to 144.
        int mode = codewords[0] & 0xf;
        byte[] resultBytes;
        switch (mode)
        {
            case 2:
            case 3:
            case 4:
            case 6:
            {
                if (!rsCorrect(codewords, 20, 84, 40, 1) || !rsCorrect(codewords, 20, 84, 40, 2))
                {
                    return null;
                }

                resultBytes = new byte[94];
                break;
            }
            case 5:
            {
                if (!rsCorrect(codewords, 20, 68, 56, 1) || !rsCorrect(codewords, 20, 68, 56, 2))
                {
                    return null;
                }

                resultBytes = new byte[78];
                break;
            }
            default:
            {
                return null;
            }
        }
        // Joins the 10 primary data codewords with the secondary data codewords, skipping the
        // primary check codewords at positions 10 to 19.
        System.arraycopy(codewords, 0, resultBytes, 0, 10);
        System.arraycopy(codewords, 20, resultBytes, 10, resultBytes.length - 10);

        MaxiCodeResult result = CodewordDecoder.decode(resultBytes, mode);
        result.mode = mode;

        return result;
    }

    private static boolean rsCorrect(byte[] codewords, int offset, int dataCodewords, int ecCodewords, int mode)
    {
        int codewordsCount = dataCodewords + ecCodewords;
        // Mode 0 corrects one block. Modes 1 and 2 take the even or odd positions as separate
        // blocks, each with half the codewords and half the check codewords, so 124 codewords
        // become two blocks of 62 with 20 check codewords each.
        int divisor = mode == 0 ? 1 : 2;
        int[] received = new int[codewordsCount / divisor];
        for (int i = 0; i < codewordsCount; i++)
        {
            if (mode == 0 || i % 2 == mode - 1)
            {
                received[i / divisor] = codewords[i + offset] & 0xff;
            }
        }
        ReedSolomonDecoder rsDecoder = new ReedSolomonDecoder(GaloisField.gf64());
        int[] result = rsDecoder.decode(received, ecCodewords / divisor, ecCodewords / divisor);
        if (result == null)
        {
            return false;
        }

        // Only data positions are written back, and check codewords keep the values read from the
        // image.
        for (int i = 0; i < dataCodewords; i++)
        {
            if (mode == 0 || i % 2 == mode - 1)
            {
                codewords[i + offset] = (byte)result[i / divisor];
            }
        }

        return true;
    }
}
