/*
 * Recovers a symbol's layout from the cells around its three anchors. Each attempt turns anchors
 * and corners into three quads (a 9x9 grid at anchorA, 11x11 grids at anchorC and anchorB) and
 * samples them into bitmaps. It then reads fixed cell lists from the static tables into bit rows
 * and scores each row by Hamming distance against QRTables entries. decode runs the attempts in a
 * fixed order, keeps the lowest-cost candidate of each kind, and skips further sampling once both
 * costs are within the current limits. buildResult turns the two winners into a Layout; otherwise
 * decode returns null.
 */
package com.aspose.nodejs.barcode.internal.microqr;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.encoding2.BitUtils;
import com.aspose.nodejs.barcode.internal.filters.QRTables;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.imaging.FloatQuad;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.tuples.Triple;

class AztecDetector
{
    /**
     * Fifteen (x, y) cells of the 9x9 core grid along row 8 and column 8, skipping index 6 on
     * each; read in this order into the first primary row.
     */
    protected static ObjectList<Point2> primaryPositions = new ObjectList<Point2>();

    /**
     * Seven cells down column 8 of the second 11x11 grid (y from 10 to 4); they fill bits 0 to 6
     * of the second primary row.
     */
    protected static ObjectList<Point2> secondaryPositions;

    /**
     * Eight cells along row 8 of the third 11x11 grid (x from 3 to 10); they fill bits 7 to 14 of
     * the second primary row, right after secondaryPositions.
     */
    protected static ObjectList<Point2> tertiaryPositions;

    /**
     * Eighteen cells of the 3-wide, 6-tall block at the third grid's origin, read row by row from
     * y = 5 up to 0, each row from x = 2 down to 0; they form the second 18-bit layer row.
     */
    protected static ObjectList<Point2> primaryLayerPositions;

    /**
     * Eighteen cells of the 6-wide, 3-tall block at the second grid's origin, read column by
     * column from x = 5 down to 0, each column from y = 2 to 0; they form the first 18-bit layer
     * row.
     */
    protected static ObjectList<Point2> secondaryLayerPositions;
    /**
     * Insertion order fixes bit order: readBits copies cell i to output index offset + i, so
     * reordering entries changes every value scored against QRTables.
     */
    static
    {
        primaryPositions.addItem(new Point2(0, 8));
        primaryPositions.addItem(new Point2(1, 8));
        primaryPositions.addItem(new Point2(2, 8));
        primaryPositions.addItem(new Point2(3, 8));
        primaryPositions.addItem(new Point2(4, 8));
        primaryPositions.addItem(new Point2(5, 8));
        primaryPositions.addItem(new Point2(7, 8));
        primaryPositions.addItem(new Point2(8, 8));
        primaryPositions.addItem(new Point2(8, 7));
        primaryPositions.addItem(new Point2(8, 5));
        primaryPositions.addItem(new Point2(8, 4));
        primaryPositions.addItem(new Point2(8, 3));
        primaryPositions.addItem(new Point2(8, 2));
        primaryPositions.addItem(new Point2(8, 1));
        primaryPositions.addItem(new Point2(8, 0));
        secondaryPositions = new ObjectList<Point2>();
        secondaryPositions.addItem(new Point2(8, 10));
        secondaryPositions.addItem(new Point2(8, 9));
        secondaryPositions.addItem(new Point2(8, 8));
        secondaryPositions.addItem(new Point2(8, 7));
        secondaryPositions.addItem(new Point2(8, 6));
        secondaryPositions.addItem(new Point2(8, 5));
        secondaryPositions.addItem(new Point2(8, 4));
        tertiaryPositions = new ObjectList<Point2>();
        tertiaryPositions.addItem(new Point2(3, 8));
        tertiaryPositions.addItem(new Point2(4, 8));
        tertiaryPositions.addItem(new Point2(5, 8));
        tertiaryPositions.addItem(new Point2(6, 8));
        tertiaryPositions.addItem(new Point2(7, 8));
        tertiaryPositions.addItem(new Point2(8, 8));
        tertiaryPositions.addItem(new Point2(9, 8));
        tertiaryPositions.addItem(new Point2(10, 8));
        primaryLayerPositions = new ObjectList<Point2>();
        primaryLayerPositions.addItem(new Point2(2, 5));
        primaryLayerPositions.addItem(new Point2(1, 5));
        primaryLayerPositions.addItem(new Point2(0, 5));
        primaryLayerPositions.addItem(new Point2(2, 4));
        primaryLayerPositions.addItem(new Point2(1, 4));
        primaryLayerPositions.addItem(new Point2(0, 4));
        primaryLayerPositions.addItem(new Point2(2, 3));
        primaryLayerPositions.addItem(new Point2(1, 3));
        primaryLayerPositions.addItem(new Point2(0, 3));
        primaryLayerPositions.addItem(new Point2(2, 2));
        primaryLayerPositions.addItem(new Point2(1, 2));
        primaryLayerPositions.addItem(new Point2(0, 2));
        primaryLayerPositions.addItem(new Point2(2, 1));
        primaryLayerPositions.addItem(new Point2(1, 1));
        primaryLayerPositions.addItem(new Point2(0, 1));
        primaryLayerPositions.addItem(new Point2(2, 0));
        primaryLayerPositions.addItem(new Point2(1, 0));
        primaryLayerPositions.addItem(new Point2(0, 0));
        secondaryLayerPositions = new ObjectList<Point2>();
        secondaryLayerPositions.addItem(new Point2(5, 2));
        secondaryLayerPositions.addItem(new Point2(5, 1));
        secondaryLayerPositions.addItem(new Point2(5, 0));
        secondaryLayerPositions.addItem(new Point2(4, 2));
        secondaryLayerPositions.addItem(new Point2(4, 1));
        secondaryLayerPositions.addItem(new Point2(4, 0));
        secondaryLayerPositions.addItem(new Point2(3, 2));
        secondaryLayerPositions.addItem(new Point2(3, 1));
        secondaryLayerPositions.addItem(new Point2(3, 0));
        secondaryLayerPositions.addItem(new Point2(2, 2));
        secondaryLayerPositions.addItem(new Point2(2, 1));
        secondaryLayerPositions.addItem(new Point2(2, 0));
        secondaryLayerPositions.addItem(new Point2(1, 2));
        secondaryLayerPositions.addItem(new Point2(1, 1));
        secondaryLayerPositions.addItem(new Point2(1, 0));
        secondaryLayerPositions.addItem(new Point2(0, 2));
        secondaryLayerPositions.addItem(new Point2(0, 1));
        secondaryLayerPositions.addItem(new Point2(0, 0));
    }

    /**
     * Walks the size table while the distance keeps shrinking and returns the
     * 1-based index of the nearest entry found.
     */
    protected static int nearestIndex(float finderPatternSize)
    {
        int index;
        float nearestDistance = MathHelper.abs(finderPatternSize - QRTables.symbolSizes[0]);
        index = 1;
        // Stops at the first entry that is not strictly closer, so an equal distance keeps the
        // earlier entry. Example: if the table began 11, 13, 15 and the input were 13.4, entry 13
        // is closer (index becomes 2) and 15 is not, so 2 is returned. Running past the end
        // returns the table length.
        while (index < QRTables.symbolSizes.length)
        {
            float distance = MathHelper.abs(finderPatternSize - QRTables.symbolSizes[index]);
            if (distance < nearestDistance)
            {
                nearestDistance = distance;
                index = 1 + index;
            }
            else
            {
                break;
            }
        }
        return index;
    }

    /**
     * Returns null unless the best primary cost ends at most 3 and the best secondary cost at most
     * 4. best1 starts at Integer.MAX_VALUE, so any scored row replaces it.
     */
    public static DetectionPoints.Layout decode(DetectionPoints detectionState, ByteBitmap original)
    {
        Candidate best1 = new Candidate(0, Integer.MAX_VALUE);
        Candidate best2 = new Candidate(0, Integer.MAX_VALUE);

        {
            // An index of 5 or less fixes the secondary candidate at that index with cost 0, which
            // no pass can beat. Index 6 is preset with cost 1, so only an exact match (cost 0)
            // replaces it. Larger indices leave best2 at Integer.MAX_VALUE, to be found by
            // sampling.
            int initialIndex = nearestIndex(Geometry.estimateMetrics(detectionState.anchorA, detectionState.anchorB, detectionState.anchorC)
                .dimension);
            if (initialIndex <= 5)
            {
                best2 = new Candidate(initialIndex, 0);
            }
            if (initialIndex == 6)
            {
                best2 = new Candidate(initialIndex, 1);
            }
        }
        // With limits of 0, only an exact table match lets the first two passes be skipped.
        int maxCost1 = 0;
        int maxCost2 = 0;
        // Pass one: quads fitted by sampleGridQuad against the image, sampled raw, then each row
        // binarized and inverted by remapBitRows.
        if (maxCost1 < best1.cost || maxCost2 < best2.cost)
        {
            int skipFlips = 5;
            Triple<ByteBitmap, ByteBitmap, ByteBitmap> samples = sampleBitsRaw(buildSamplePointsFromMatrix(original, detectionState), original, skipFlips, 0, 0, false);
            best1 = minCandidate(best1, findBestCandidate(remapBitRows(extractPrimaryRows(samples))));
            // Secondary rows are read only while best2 is above its limit, which also skips them
            // when best2 was preset to cost 0.
            if (maxCost2 < best2.cost)
            {
                best2 = minCandidate(best2, findBestSecondaryCandidate(remapBitRows(extractSecondaryRows(samples))));
            }
        }
        // Pass two: quads from quadFromDetection, sampled with sampleBits.
        if (maxCost1 < best1.cost || maxCost2 < best2.cost)
        {
            int skipFlips = 5;
            Triple<ByteBitmap, ByteBitmap, ByteBitmap> samples = sampleBits(buildSamplePoints(detectionState), original, skipFlips, 0, 0, false);
            best1 = minCandidate(best1, findBestCandidate(extractPrimaryRows(samples)));
            if (maxCost2 < best2.cost)
            {
                best2 = minCandidate(best2, findBestSecondaryCandidate(extractSecondaryRows(samples)));
            }
        }

        // Limits rise to 1 for the rotated pass and the shifted retries, so a candidate with one
        // wrong bit no longer forces more sampling.
        maxCost1 = 1;
        maxCost2 = 1;
        if (maxCost1 < best1.cost || maxCost2 < best2.cost)
        {
            int skipFlips = 5;
            // Pass three: quads sized from the table symbol size nearest the anchor estimate.
            Triple<ByteBitmap, ByteBitmap, ByteBitmap> samples = sampleBits(buildRotatedPoints(detectionState), original, skipFlips, 0, 0, false);
            best1 = minCandidate(best1, findBestCandidate(extractPrimaryRows(samples)));
            if (maxCost2 < best2.cost)
            {
                best2 = minCandidate(best2, findBestSecondaryCandidate(extractSecondaryRows(samples)));
            }
        }

        if (maxCost1 < best1.cost || maxCost2 < best2.cost)
        {
            Triple<FloatQuad, FloatQuad, FloatQuad> samplePoints = buildSamplePoints(detectionState);
            // Retries the pass-two quads unshifted and moved one cell left, right, up and down,
            // with flipBits set; the loop ends early once both costs are within 1.
            Point2[] offsets = new Point2[] { new Point2(0, 0), new Point2(-1, 0), new Point2(1, 0), new Point2(0, -1),
                new Point2(0, 1) };
            for (int i = 0; i < offsets.length; i++)
            {
                Point2 offset = offsets[i];
                int skipFlips = 5;
                Triple<ByteBitmap, ByteBitmap, ByteBitmap> samples = sampleBits(samplePoints, original, skipFlips, offset.getX(), offset.getY(), true);
                best1 = minCandidate(best1, findBestCandidate(extractPrimaryRows(samples)));
                if (maxCost2 < best2.cost)
                {
                    best2 = minCandidate(best2, findBestSecondaryCandidate(extractSecondaryRows(samples)));
                }
                if (best1.cost <= maxCost1 && best2.cost <= maxCost2)
                {
                    break;
                }
            }
        }
        // Final acceptance allows up to 3 differing bits in a 15-bit primary row and 4 in an
        // 18-bit secondary row. Example: costs 2 and 4 give a Layout; 4 and 0 give null.
        maxCost1 = 3;
        maxCost2 = 4;
        if (maxCost1 >= best1.cost && maxCost2 >= best2.cost)
        {
            return buildResult(best1, best2);
        }
        return null;
    }

    /**
     * Wraps each row as a one-pixel-tall ByteBitmap whose data is the row array itself, binarizes
     * it on its own and inverts it. Rows from sampleBitsRaw thus get the same inversion that
     * sampleBits applies before scoring.
     */
    private static ObjectList<byte[]> remapBitRows(ObjectList<byte[]> rows)
    {
        ObjectList<byte[]> output = new ObjectList<byte[]>();
        for (int i = 0; i < rows.size(); i++)
        {
            ByteBitmap bitImage = new ByteBitmap(rows.get(i).length, 1);
            bitImage.data = rows.get(i);
            output.add(QRDecoder.invertMatrix(Binarizer2.otsuBinarize(bitImage)).data);
        }
        return output;
    }

    /**
     * Writes one byte per point, read at (x, y) of the bitmap, into output from offset on; output
     * must hold offset + points.size() bytes.
     */
    public static void readBits(ByteBitmap original, ObjectList<Point2> points, int offset, byte[] output)
    {
        for (int i = 0; i < points.size(); i++)
        {
            output[offset + i] = original.getValue(points.getItem(i).getX(), points.getItem(i).getY());
        }
    }

    /**
     * Builds a 9x9 grid at anchorA and 11x11 grids at anchorC and anchorB. The corner order passed
     * to quadFromDetection differs per anchor, and the position tables rely on it. The two outer
     * quads are shifted by one with opposite flags.
     */
    protected static Triple<FloatQuad, FloatQuad, FloatQuad> buildSamplePoints(DetectionPoints detectionState)
    {
        FloatQuad core = Geometry.quadFromDetection(detectionState.anchorA, detectionState.topLeft, detectionState.topRight,
            detectionState.bottomLeft, detectionState.bottomRight, 9.0f, 9.0f);
        FloatQuad secondary = Geometry.quadFromDetection(detectionState.anchorC, detectionState.bottomLeft, detectionState.topLeft,
            detectionState.bottomRight, detectionState.topRight, 11.0f, 11.0f);
        FloatQuad tertiary = Geometry.quadFromDetection(detectionState.anchorB, detectionState.topRight, detectionState.bottomRight,
            detectionState.topLeft, detectionState.bottomLeft, 11.0f, 11.0f);
        FloatQuad secondRotated = Geometry.rotateQuad(secondary, 1, true);
        FloatQuad thirdRotated = Geometry.rotateQuad(tertiary, 1, false);
        return new Triple<FloatQuad, FloatQuad, FloatQuad>(core, secondRotated, thirdRotated);
    }

    /**
     * Same grid sizes as buildSamplePoints, but sampleGridQuad also receives the image and one
     * corner fewer.
     */
    protected static Triple<FloatQuad, FloatQuad, FloatQuad> buildSamplePointsFromMatrix(ByteBitmap original, DetectionPoints detectionState)
    {
        FloatQuad core = Geometry.sampleGridQuad(original, detectionState.anchorA, detectionState.topLeft, detectionState.topRight,
            detectionState.bottomLeft, 9, 9);
        FloatQuad secondary = Geometry.sampleGridQuad(original, detectionState.anchorC, detectionState.bottomLeft, detectionState.topLeft,
            detectionState.bottomRight, 11, 11);
        FloatQuad tertiary = Geometry.sampleGridQuad(
            original,
            detectionState.anchorB,
            detectionState.topRight,
            detectionState.bottomRight,
            detectionState.topLeft,
            11,
            11);
        FloatQuad secondRotated = Geometry.rotateQuad(secondary, 1, true);
        FloatQuad thirdRotated = Geometry.rotateQuad(tertiary, 1, false);
        return new Triple<FloatQuad, FloatQuad, FloatQuad>(core, secondRotated, thirdRotated);
    }

    /**
     * Unlike the two builders above, the quads come only from the four corners, the table symbol
     * size chosen by nearestIndex, and a grid of 9 or 11.
     */
    protected static Triple<FloatQuad, FloatQuad, FloatQuad> buildRotatedPoints(DetectionPoints detectionState)
    {
        int qrSize = nearestIndex(Geometry.estimateMetrics(detectionState.anchorA, detectionState.anchorB, detectionState.anchorC)
            .dimension);
        // nearestIndex is 1-based, so one is subtracted: an index of 3 reads symbolSizes[2].
        float dimension = QRTables.symbolSizes[qrSize - 1];
        FloatQuad core = Geometry.quadFromPoints(detectionState.topLeft, detectionState.topRight, detectionState.bottomLeft,
            detectionState.bottomRight, dimension, 9.0f);
        FloatQuad secondary = Geometry.quadFromPoints(detectionState.bottomLeft, detectionState.topLeft, detectionState.bottomRight,
            detectionState.topRight, dimension, 11.0f);
        FloatQuad tertiary = Geometry.quadFromPoints(detectionState.topRight, detectionState.bottomRight, detectionState.topLeft,
            detectionState.bottomLeft, dimension, 11.0f);
        FloatQuad secondRotated = Geometry.rotateQuad(secondary, 1, true);
        FloatQuad thirdRotated = Geometry.rotateQuad(tertiary, 1, false);
        return new Triple<FloatQuad, FloatQuad, FloatQuad>(core, secondRotated, thirdRotated);
    }

    /**
     * Samples the three quads as 9x9, 11x11 and 11x11 bitmaps with the same shift and flip
     * settings, then inverts each. The sizes must match the position tables, whose largest
     * coordinates are 8 and 10.
     */
    protected static Triple<ByteBitmap, ByteBitmap, ByteBitmap> sampleBits(Triple<FloatQuad, FloatQuad, FloatQuad> detectionState,
        ByteBitmap target, int skipFlips, int shiftX, int shiftY, boolean flipBits)
    {
        ByteBitmap core = QRDecoder.invertMatrix(BitmapOps.prepareImage(detectionState.first, target, 9, 9, skipFlips, 1, shiftX, shiftY, flipBits, true));
        ByteBitmap secondary = QRDecoder.invertMatrix(BitmapOps.prepareImage(detectionState.second, target, 11, 11, skipFlips, 1, shiftX, shiftY, flipBits, true));
        ByteBitmap tertiary = QRDecoder.invertMatrix(BitmapOps.prepareImage(detectionState.third, target, 11, 11, skipFlips, 1, shiftX, shiftY, flipBits, true));
        return new Triple<ByteBitmap, ByteBitmap, ByteBitmap>(core, secondary, tertiary);
    }

    /**
     * Same as sampleBits but with the last prepareImage flag false and no inversion; decode passes
     * the results through remapBitRows.
     */
    protected static Triple<ByteBitmap, ByteBitmap, ByteBitmap> sampleBitsRaw(Triple<FloatQuad, FloatQuad, FloatQuad> detectionState,
        ByteBitmap target, int skipFlips, int shiftX, int shiftY, boolean flipBits)
    {
        ByteBitmap core = BitmapOps.prepareImage(detectionState.first, target, 9, 9, skipFlips, 1, shiftX, shiftY, flipBits, false);
        ByteBitmap secondary = BitmapOps.prepareImage(detectionState.second, target, 11, 11, skipFlips, 1, shiftX, shiftY, flipBits, false);
        ByteBitmap tertiary = BitmapOps.prepareImage(detectionState.third, target, 11, 11, skipFlips, 1, shiftX, shiftY, flipBits, false);

        return new Triple<ByteBitmap, ByteBitmap, ByteBitmap>(core, secondary, tertiary);
    }

    /**
     * Returns two 15-bit rows: the core grid's cells, then seven second-grid cells followed by
     * eight third-grid cells. The offset secondaryPositions.size() (7) keeps the two reads from
     * overlapping.
     */
    protected static ObjectList<byte[]> extractPrimaryRows(Triple<ByteBitmap, ByteBitmap, ByteBitmap> detectionState)
    {
        byte[] core = new byte[15];
        byte[] secondary = new byte[15];
        readBits(detectionState.first, primaryPositions, 0, core);
        readBits(detectionState.second, secondaryPositions, 0, secondary);
        readBits(detectionState.third, tertiaryPositions, secondaryPositions.size(), secondary);
        ObjectList<byte[]> output = new ObjectList<byte[]>();
        output.addItem(core);
        output.addItem(secondary);
        return output;
    }

    /**
     * Returns two 18-bit rows: secondaryLayerPositions from the second grid, then
     * primaryLayerPositions from the third grid.
     */
    protected static ObjectList<byte[]> extractSecondaryRows(Triple<ByteBitmap, ByteBitmap, ByteBitmap> detectionState)
    {
        byte[] core = new byte[18];
        byte[] secondary = new byte[18];
        readBits(detectionState.second, secondaryLayerPositions, 0, core);
        readBits(detectionState.third, primaryLayerPositions, 0, secondary);
        ObjectList<byte[]> output = new ObjectList<byte[]>();
        output.addItem(core);
        output.addItem(secondary);
        return output;
    }

    /**
     * Keeps the lowest cost, with ties going to the earlier row; rows must not be empty, since
     * item 0 is read first.
     */
    protected static Candidate findBestCandidate(ObjectList<byte[]> rows)
    {
        Candidate best = scorePrimaryRow(rows.getItem(0));
        for (int i = 1; i < rows.size(); i++)
        {
            Candidate current = scorePrimaryRow(rows.getItem(i));
            if (current.cost < best.cost)
            {
                best = current;
            }
        }
        return best;
    }

    /**
     * Same tie rule and non-empty requirement as findBestCandidate.
     */
    protected static Candidate findBestSecondaryCandidate(ObjectList<byte[]> rows)
    {
        Candidate best = scoreSecondaryRow(rows.getItem(0));
        for (int i = 1; i < rows.size(); i++)
        {
            Candidate current = scoreSecondaryRow(rows.getItem(i));
            if (current.cost < best.cost)
            {
                best = current;
            }
        }
        return best;
    }

    /**
     * Returns the lower-cost candidate, the first on ties; a null side is ignored, and null comes
     * back only when both are null.
     */
    public static Candidate minCandidate(Candidate firstCandidate, Candidate secondCandidate)
    {
        if (null != firstCandidate && null != secondCandidate)
        {
            Candidate best = firstCandidate;
            if (secondCandidate.cost < best.cost)
            {
                best = secondCandidate;
            }
            return best;
        }
        else if (null != firstCandidate)
        {
            return firstCandidate;
        }
        else if (null != secondCandidate)
        {
            return secondCandidate;
        }
        return null;
    }

    /**
     * Picks the table entry with the smallest Hamming distance to the read bits.
     */
    protected static Candidate scorePrimaryRow(byte[] row)
    {
        // Each table entry pairs a pattern [0] with its data [1]; cost is the number of differing
        // bits. Example: 0b1011 against 0b1001 gives bitCount(0b0010) = 1. Strict < keeps the
        // first of equally close entries.
        int rawValue = BitUtils.firstValueOr(row, 15, -1);
        int bestCost = Integer.bitCount(rawValue ^ QRTables.primaryScoreTable[0][0]);
        int bestData = QRTables.primaryScoreTable[0][1];
        for (int i = 1; i < QRTables.primaryScoreTable.length; i++)
        {
            int dist = Integer.bitCount(rawValue ^ QRTables.primaryScoreTable[i][0]);
            if (dist < bestCost)
            {
                bestCost = dist;
                bestData = QRTables.primaryScoreTable[i][1];
            }
        }
        return new Candidate(bestData, bestCost);
    }

    protected static Candidate scoreSecondaryRow(byte[] row)
    {
        int rawData = BitUtils.firstValueOr(row, 18, -1);
        int bestCost = Integer.bitCount(rawData ^ QRTables.secondaryScoreTable[0]);
        int bestData = QRTables.secondaryScoreTable[0];
        for (int i = 1; i < QRTables.secondaryScoreTable.length; i++)
        {
            int dist = Integer.bitCount(rawData ^ QRTables.secondaryScoreTable[i]);
            if (dist < bestCost)
            {
                bestCost = dist;
                bestData = QRTables.secondaryScoreTable[i];
            }
        }
        // The returned mode is bits 12 to 17 of the matched entry; an entry whose top six bits are
        // 000011 yields 3.
        return new Candidate(bestData >> 12 & 63, bestCost);
    }

    protected static DetectionPoints.Layout buildResult(Candidate primary, Candidate secondary)
    {
        // primary.mode holds a 2-bit mode in bits 3 to 4 and a rotation in bits 0 to 2. Example:
        // 21 (binary 10101) gives primaryMode 2, mapped to 3, and rotation 5.
        int mode = primary.mode;
        int primaryMode = mode >> 3 & 3;
        int secondaryMode = 0;
        int rotation = mode & 7;
        // The switch swaps 0 with 1 and 2 with 3, which flips the low bit.
        switch (primaryMode)
        {
            case 0:
                secondaryMode = 1;
                break;
            case 1:
                secondaryMode = 0;
                break;
            case 2:
                secondaryMode = 3;
                break;
            case 3:
                secondaryMode = 2;
                break;
        }
        // secondary.mode becomes the Layout's layer, which SymbolLayer.create reads as a 1-based
        // index into QRTables.symbolSizes.
        return new DetectionPoints.Layout(secondary.mode, secondaryMode, rotation);
    }

    /**
     * mode is the data of the best table entry and cost its Hamming distance; decode uses
     * Integer.MAX_VALUE to mean none found yet.
     */
    static class Candidate
    {
        public int mode;

        public int cost;

        public Candidate(int mode, int cost)
        {
            this.mode = mode;
            this.cost = cost;
        }
    }

}
