/*
 * Reads the 18-bit format word of a small symbol and matches it against QRTables.formatInfoCodes
 * by counting differing bits. Up to three sampling strategies are tried, each taking a 12x7 corner
 * area, inverting it and reading the bits at formatCells. A later strategy runs only while the
 * best cost so far is above zero, and the lowest-cost candidate is kept. More than three differing
 * bits yields null; otherwise the match is unpacked into a FormatInfo.
 */
package com.aspose.nodejs.barcode.internal.microqr;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.detector2.DetectionState;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding2.BitUtils;
import com.aspose.nodejs.barcode.internal.filters.QRTables;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.imaging.FloatQuad;

class FormatInfoReader {

    // module positions that carry the format information bits
    protected static ObjectList<Point2> formatCells = new ObjectList();

    public static DetectionResult3.FormatInfo readFormatInfo(DetectionState detectionState, Geometry.Frame corners, ByteBitmap byteBitmap) {
        // The start cost is Integer.MAX_VALUE, so any real match scores lower. i stays 0 and is
        // the cost that counts as a perfect read, ending the search.
        AztecDetector.Candidate candidate = new AztecDetector.Candidate(0, Integer.MAX_VALUE);
        int i = 0;
        if (0 < candidate.cost) {
            byte[] bits = new byte[18];
            // The first try samples a 12x7 grid straight from three corners.
            AztecDetector.readBits(QRDecoder.invertMatrix(BitmapOps.prepareImage(Geometry.sampleGridQuad(byteBitmap, detectionState, corners.topLeft, corners.topRight, corners.bottomLeft, 12, 7), byteBitmap, 12, 7, 5, 1, 0, 0, false, true)), formatCells, 0, bits);
            candidate = AztecDetector.minCandidate(candidate, matchFormatCode(bits));
        }
        if (i < candidate.cost) {
            byte[] bits2 = new byte[18];
            // The second try builds a quad from all four corners with the 11.0f values, samples
            // 12x12, and crops the top 12x7 rows.
            AztecDetector.readBits(QRDecoder.invertMatrix(BitmapOps.cropBytes(BitmapOps.prepareImage(Geometry.quadFromDetection(detectionState, corners.topLeft, corners.topRight, corners.bottomLeft, corners.bottomRight, 11.0f, 11.0f), byteBitmap, 12, 12, 5, 1, 0, 0, false, true), Rect.create(0, 0, 12, 7))), formatCells, 0, bits2);
            candidate = AztecDetector.minCandidate(candidate, matchFormatCode(bits2));
        }
        if (i < candidate.cost) {
            FloatQuad quad = Geometry.quadFromDetection(detectionState, corners.topLeft, corners.topRight, corners.bottomLeft, corners.bottomRight, 11.0f, 11.0f);
            // retry with the sampling grid shifted by one module in each direction
            Point2[] offsets = {new Point2(0, 0), new Point2(-1, 0), new Point2(1, 0), new Point2(0, -1), new Point2(0, 1)};
            // Each shifted sample is matched, and the loop stops at the first perfect (zero-cost)
            // match.
            for (int i2 = 0; i2 < offsets.length; i2++) {
                Point2 offset = offsets[i2];
                byte[] bits3 = new byte[18];
                AztecDetector.readBits(QRDecoder.invertMatrix(BitmapOps.cropBytes(BitmapOps.prepareImage(quad, byteBitmap, 12, 12, 5, 1, offset.getX(), offset.getY(), true, true), Rect.create(0, 0, 12, 7))), formatCells, 0, bits3);
                candidate = AztecDetector.minCandidate(candidate, matchFormatCode(bits3));
                if (candidate.cost <= i) {
                    break;
                }
            }
        }
        // Candidates with more than 3 differing bits are rejected.
        if (3 < candidate.cost) {
            return null;
        }
        return toFormatInfo(candidate);
    }

    protected static AztecDetector.Candidate matchFormatCode(byte[] bits) {
        // The 18 sampled bits are collapsed into one int, with -1 as the fallback argument.
        // Distance is the popcount of the XOR, i.e. the number of differing bits. The strict <
        // keeps the earlier table entry on a tie.
        int firstValueOr = BitUtils.firstValueOr(bits, 18, -1);
        int bestDistance = Integer.bitCount(firstValueOr ^ QRTables.formatInfoCodes[0][0]);
        int bestValue = QRTables.formatInfoCodes[0][1];
        for (int i2 = 1; i2 < QRTables.formatInfoCodes.length; i2++) {
            int distance = Integer.bitCount(firstValueOr ^ QRTables.formatInfoCodes[i2][0]);
            if (distance < bestDistance) {
                bestDistance = distance;
                bestValue = QRTables.formatInfoCodes[i2][1];
            }
        }
        return new AztecDetector.Candidate(bestValue, bestDistance);
    }

    protected static DetectionResult3.FormatInfo toFormatInfo(AztecDetector.Candidate candidate) {
        int i = candidate.mode;
        // The low 5 bits and bit 5 of the matched value become the two fields, and the cost is
        // kept. For example, 37 (binary 100101) gives 5 and 1.
        return new DetectionResult3.FormatInfo(i & 31, ((i >> 5) & 1) != 0 ? 1 : 0, candidate.cost);
    }

    static {
        // Insertion order fixes the bit order read into the 18-byte arrays: column 11 rows 3 to 1,
        // then columns 10, 9 and 8 rows 5 to 1, which is 3 + 15 = 18 cells.
        formatCells.addItem(new Point2(11, 3));
        formatCells.addItem(new Point2(11, 2));
        formatCells.addItem(new Point2(11, 1));
        formatCells.addItem(new Point2(10, 5));
        formatCells.addItem(new Point2(10, 4));
        formatCells.addItem(new Point2(10, 3));
        formatCells.addItem(new Point2(10, 2));
        formatCells.addItem(new Point2(10, 1));
        formatCells.addItem(new Point2(9, 5));
        formatCells.addItem(new Point2(9, 4));
        formatCells.addItem(new Point2(9, 3));
        formatCells.addItem(new Point2(9, 2));
        formatCells.addItem(new Point2(9, 1));
        formatCells.addItem(new Point2(8, 5));
        formatCells.addItem(new Point2(8, 4));
        formatCells.addItem(new Point2(8, 3));
        formatCells.addItem(new Point2(8, 2));
        formatCells.addItem(new Point2(8, 1));
    }
}
