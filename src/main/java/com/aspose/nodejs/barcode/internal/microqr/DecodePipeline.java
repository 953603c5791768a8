/*
 * Decodes QR, Micro QR and rectangular Micro QR symbols from a byte bitmap. decodeImage finds
 * candidate states with BarcodeLocator, then decodeCandidates runs up to three parallel scanners
 * in a fixed order: QR triples, then Micro QR states, then rectangular Micro QR states. Each
 * scanner calls a per-candidate chain that tries several decoders in turn and keeps the first
 * non-null result. The per-type candidate lists are shared between scanners: a success in an
 * earlier scan removes nearby states from the later lists under a lock, so the later scans skip
 * them. The StopCheck is polled between steps throughout.
 */
package com.aspose.nodejs.barcode.internal.microqr;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.detector2.BarcodeLocator;
import com.aspose.nodejs.barcode.internal.detector2.DetectionState;
import com.aspose.nodejs.barcode.internal.detector2.PatternLocator;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.imaging.BoundingBox;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.ImageScaler;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.parallel.ItemTask;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;
import com.aspose.nodejs.barcode.internal.results.GeometryUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds only static members and the nested scanner tasks, so it has no instance state. All shared
 * data is passed in through arguments or held by the scanners.
 */
class DecodePipeline {
    /**
     * Refines the anchors on the copy dp and derives a layout, returning null if no layout is
     * found. It then builds one SymbolLayer and tries decodeWithFallback(2), decode and
     * decodeRetry(2) on it in that order, returning the first non-null result or null.
     */
    protected static DecodeResult decodeStandard(DetectionPoints points, ByteBitmap image, StopCheck cb) {
        // Refinement and detection below act on dp, so refineAll is never handed the caller's
        // points object.
        DetectionPoints dp = new DetectionPoints(points);
        cb.check(true);
        PatternLocator.refineAll(dp, image);
        cb.check(true);
        DetectionPoints.Layout layout = AztecDetector.decode(dp, image);
        if (null == layout) {
            return null;
        }

        SymbolLayer proxy = SymbolLayer.create(dp, layout, image);
        cb.check(true);
        DecodeResult result = QRDecoder.decodeWithFallback(proxy, 2);
        if (result != null) {
            return result;
        }

        cb.check(true);
        result = QRDecoder.decode(proxy);
        if (result != null) {
            return result;
        }

        cb.check(true);
        return QRDecoder.decodeRetry(proxy, 2);
    }

    /**
     * Runs the same refinement and layout step as decodeStandard, but tries a longer chain:
     * decodeAtOffsets on the raw dp and layout before any SymbolLayer exists, then retry, fallback
     * and plain decode on the layer, and finally decodeAlternate. It returns null when every
     * attempt fails.
     */
    protected static DecodeResult decodeAlternate(DetectionPoints points, ByteBitmap image, StopCheck cb) {
        DetectionPoints dp = new DetectionPoints(points);
        cb.check(true);
        PatternLocator.refineAll(dp, image);
        cb.check(true);
        DetectionPoints.Layout layout = AztecDetector.decode(dp, image);
        if (null == layout) {
            return null;
        }

        cb.check(true);
        DecodeResult result = QRDecoder.decodeAtOffsets(dp, layout, image);
        if (result != null) {
            return result;
        }

        SymbolLayer proxy = SymbolLayer.create(dp, layout, image);
        cb.check(true);
        result = QRDecoder.decodeRetry(proxy, 2);
        if (result != null) {
            return result;
        }

        cb.check(true);
        result = QRDecoder.decodeWithFallback(proxy, 2);
        if (result != null) {
            return result;
        }

        cb.check(true);
        result = QRDecoder.decode(proxy);
        if (result != null) {
            return result;
        }

        cb.check(true);
        result = QRDecoder.decodeAlternate(dp, layout, image);
        if (result != null) {
            return result;
        }

        return result;
    }

    /**
     * The cheapest chain, and the first one decodeWithFallbacks tries. It skips refineAll, so the
     * layout comes from the unrefined anchors. It makes only two attempts: offset sampling, then
     * the layer fallback.
     */
    protected static DecodeResult decodeQuick(DetectionPoints points, ByteBitmap image, StopCheck cb) {
        DetectionPoints dp = new DetectionPoints(points);
        DetectionPoints.Layout layout = AztecDetector.decode(dp, image);
        if (null == layout) {
            return null;
        }

        cb.check(true);
        DecodeResult result = QRDecoder.decodeAtOffsets(dp, layout, image);
        if (result != null) {
            return result;
        }

        SymbolLayer proxy = SymbolLayer.create(dp, layout, image);
        cb.check(true);
        return QRDecoder.decodeWithFallback(proxy, 2);
    }

    /**
     * Refines, lays out and tries a single fallback decode. A success gets mirrored set to true,
     * and removeDuplicates later drops such a result when its box overlaps an earlier result.
     */
    protected static DecodeResult decodeInverted(DetectionPoints points, ByteBitmap image, StopCheck cb) {
        DetectionPoints dp = new DetectionPoints(points);
        PatternLocator.refineAll(dp, image);
        cb.check(true);
        DetectionPoints.Layout layout = AztecDetector.decode(dp, image);
        if (null == layout) {
            return null;
        }

        cb.check(true);
        SymbolLayer proxy = SymbolLayer.create(points, layout, image);
        cb.check(true);
        DecodeResult result = QRDecoder.decodeWithFallback(proxy, 0);
        if (null != result) {
            result.mirrored = true;
        }

        return result;
    }

    /**
     * Retries detection on an enlarged crop when the modules are small. The module size is the
     * smaller of the A-B and A-C estimates. Any value above 3 returns null at once. For example,
     * estimates of 2.5 and 4 give 2.5, so localOpt.moduleSize becomes 5 and largeModules is true.
     * A value of 2 gives 4, and largeModules is false.
     */
    protected static DecodeResult decodeWithGeometry(DetectionPoints points, ByteBitmap image, DecodeHints opt) {
        Geometry.Module segAB = Geometry.estimateModule(points.anchorA, points.anchorB);
        Geometry.Module segAC = Geometry.estimateModule(points.anchorA, points.anchorC);
        float moduleSize = MathHelper.min(segAB.moduleSize, segAC.moduleSize);
        if (3 < moduleSize) {
            return null;
        }

        // These field changes go to the copy localOpt, so the quality mode, module size and
        // largeModules set here never reach opt, which later candidates also use.
        DecodeHints localOpt = new DecodeHints(opt);
        localOpt.qualityMode = BarcodeQualityMode.NORMAL;
        localOpt.moduleSize = moduleSize * 2;
        localOpt.largeModules = localOpt.moduleSize >= 5;
        // crop the symbol area with a margin and retry detection on a three times enlarged copy
        Rect aabb = new BoundingBox(Arrays.asList(GeometryUtils.toPoint2(points.topLeft), GeometryUtils.toPoint2(points.bottomRight), GeometryUtils.toPoint2(points.topRight), GeometryUtils.toPoint2(points.bottomLeft))).toRect();
        // The box is padded by 10 pixels on each side before cropping. clip is kept because
        // findClosestCandidate uses its origin to map the original anchors into crop coordinates.
        int pad = 10;
        Rect clip = BitmapOps.clipBytesToRect(image, new Rect(aabb.getLeft() - pad, aabb.getTop() - pad, aabb.getWidth() + (2 * pad), aabb.getHeight() + (2 * pad)));
        opt.stopCheck.check(true);
        ByteBitmap cropped = BitmapOps.cropBytes(image, clip);
        opt.stopCheck.check(true);
        // The factor 3 here must match the scale argument passed to findClosestCandidate.
        // Otherwise the mapped anchors would not line up with the anchors found in the enlarged
        // crop.
        ByteBitmap scaledNN = ImageScaler.scaleNearest(cropped, new Size(cropped.width * 3, cropped.height * 3));
        opt.stopCheck.check(true);
        List<DetectionState> rects = new BarcodeLocator(scaledNN, localOpt).detect();
        opt.stopCheck.check(true);
        int trashMaxScore = 0;
        // detectTriples reads and updates this one-element array in place, and its value
        // afterwards is copied out as the nearest-neighbour score.
        int[] maxScore = new int[]{0};
        ObjectList<DetectionPoints> triples = PatternTripleFinder.detectTriples(rects, scaledNN, opt, maxScore);
        int maxScore_NearestNeighbour = maxScore[0];
        opt.stopCheck.check(true);
        DecodeResult result = null;
        opt.stopCheck.check(true);
        // A triple is decoded only if its anchors lie close enough to the original ones. This
        // keeps the search from decoding some other symbol that happens to be inside the padded
        // crop.
        DetectionPoints best = findClosestCandidate(triples, points, clip, 3, false);
        if (best != null) {
            result = decodeStandard(best, scaledNN, opt.stopCheck);
        }

        if (result != null) {
            return result;
        }

        // second attempt on a bilinear enlargement
        opt.stopCheck.check(true);
        // This bilinear attempt is reached only when the nearest-neighbour pass produced no
        // result. It repeats detection, triple search and matching on the same cropped area.
        ByteBitmap scaled = ImageScaler.scaleBilinear(cropped, new Size(cropped.width * 3, cropped.height * 3));
        opt.stopCheck.check(true);
        rects = new BarcodeLocator(scaled, localOpt).detect();
        opt.stopCheck.check(true);
        opt.stopCheck.check(true);
        maxScore[0] = maxScore_NearestNeighbour;
        triples = PatternTripleFinder.detectTriples(rects, scaled, opt, maxScore);
        int maxScore_Bilinear = maxScore[0];
        // With no triples on the bilinear image there is nothing to match, so the method returns
        // null before calling findClosestCandidate.
        if (triples.size() <= 0) {
            return null;
        }

        opt.stopCheck.check(true);
        best = findClosestCandidate(triples, points, clip, 3, false);
        if (best != null) {
            result = decodeStandard(best, scaled, opt.stopCheck);
        }

        return result;
    }

    // picks the candidate whose anchors lie nearest to the original anchors mapped into the scaled crop
    private static DetectionPoints findClosestCandidate(List<DetectionPoints> candidates, DetectionPoints extent, Rect clip, int scale, boolean mirror) {
        DetectionPoints best = null;
        // Starts at the int maximum so that the first finite sum replaces it. If candidates is
        // empty, best stays null and the threshold check below returns null.
        double minError = 0x7fffffff;
        PointF a = new PointF((extent.anchorA.history.center.getX() - clip.getX()) * scale, (extent.anchorA.history.center.getY() - clip.getY()) * scale);
        PointF c = new PointF((extent.anchorC.history.center.getX() - clip.getX()) * scale, (extent.anchorC.history.center.getY() - clip.getY()) * scale);
        PointF b = new PointF((extent.anchorB.history.center.getX() - clip.getX()) * scale, (extent.anchorB.history.center.getY() - clip.getY()) * scale);
        if (mirror) {
            a.setX(clip.getWidth() - a.getX());
            PointF t = c;
            c = b;
            c.setX(clip.getWidth() - c.getX());
            b = t;
            b.setX(clip.getWidth() - c.getX());
        }

        for (int i = 0; i < candidates.size(); i++) {
            double delta = GeometryUtils.distance(candidates.get(i).anchorA.history.center, a) + GeometryUtils.distance(candidates.get(i).anchorC.history.center, c) + GeometryUtils.distance(candidates.get(i).anchorB.history.center, b);
            if (delta < minError) {
                minError = delta;
                best = candidates.get(i);
            }
        }

        // The limit applies to the summed distance in scaled pixels. For example, errors of 20, 20
        // and 15 total 55 and reject the best match.
        if (minError > 50) {
            return null;
        }

        return best;
    }

    /**
     * Tries the triple again with anchorB and anchorC exchanged on a copy. The copy is wrapped in
     * a one-element list because refineCorners takes a list, and it is then decoded through
     * decodeStandard.
     */
    protected static DecodeResult decodeSwapped(DetectionPoints points, ByteBitmap image, DecodeHints opt) {
        DetectionPoints swapped = new DetectionPoints(points);
        DetectionState temp = swapped.anchorB;
        swapped.anchorB = swapped.anchorC;
        swapped.anchorC = temp;
        ObjectList<DetectionPoints> tiples = new ObjectList<DetectionPoints>();
        tiples.addItem(swapped);
        PatternTripleFinder.refineCorners(tiples, image, opt.stopCheck);
        return decodeStandard(swapped, image, opt.stopCheck);
    }

    /**
     * Tries quick, alternate, geometry (only with smallModules), swapped and inverted decoding in
     * that order. Each later step runs only while result is still null. The reported corners are
     * always the input points' corners, not those of any refined copy. Any RuntimeException makes
     * this candidate yield null, and MatchScanner then moves on to its next candidate.
     */
    protected static DecodeResult decodeWithFallbacks(DetectionPoints points, ByteBitmap image, DecodeHints opt) {
        try {
            DecodeResult result = null;
            opt.stopCheck.check(true);
            if (null == result) {
                result = decodeQuick(points, image, opt.stopCheck);
            }

            opt.stopCheck.check(true);
            if (null == result) {
                result = decodeAlternate(points, image, opt.stopCheck);
            }

            opt.stopCheck.check(true);
            if (null == result && opt.smallModules) {
                result = decodeWithGeometry(points, image, opt);
            }

            opt.stopCheck.check(true);
            if (null == result) {
                result = decodeSwapped(points, image, opt);
            }

            opt.stopCheck.check(true);
            if (null == result && opt.inverted) {
                result = decodeInverted(points, image, opt.stopCheck);
            }

            if (null == result) {
                return null;
            }

            result.topLeft = GeometryUtils.toPoint2(points.topLeft);
            result.topRight = GeometryUtils.toPoint2(points.topRight);
            result.bottomLeft = GeometryUtils.toPoint2(points.bottomLeft);
            result.bottomRight = GeometryUtils.toPoint2(points.bottomRight);
            return result;
        } catch (RuntimeException ex) {
            return null;
        }

    }

    /**
     * Tries sampled decoding, then format-based decoding, on the layout as detected. Only if both
     * fail does it refine ui in place with refineRect and repeat both attempts. The cheaper
     * unrefined tries therefore always come first.
     */
    protected static MicroQrVersionInfo decodeDetected(DetectionResult2 ui, ByteBitmap image, StopCheck cb) {
        cb.check(true);
        MicroQrVersionInfo res = MicroQRDecoder.decodeSampled(ui, ui.layout, image);
        if (res != null) {
            return res;
        }

        cb.check(true);
        res = MicroQRDecoder.decodeWithFormat(ui, ui.layout, image);
        if (res != null) {
            return res;
        }

        cb.check(true);
        PatternLocator.refineRect(ui, image);
        cb.check(true);
        res = MicroQRDecoder.decodeSampled(ui, ui.layout, image);
        if (res != null) {
            return res;
        }

        cb.check(true);
        return MicroQRDecoder.decodeWithFormat(ui, ui.layout, image);
    }

    /**
     * Makes three attempts in order, all using ui.format: standard, fallback and sharpened. It
     * returns the first non-null result, or whatever the sharpened attempt yields.
     */
    protected static VersionedDetectionResult decodeSecondary(DetectionResult3 ui, ByteBitmap image, StopCheck cb) {
        cb.check(true);
        VersionedDetectionResult res = MicroQrDecoder.decodeStandard(ui, ui.format, image);
        if (res != null) {
            return res;
        }

        cb.check(true);
        res = MicroQrDecoder.decodeWithFallback(ui, ui.format, image);
        if (res != null) {
            return res;
        }

        cb.check(true);
        return MicroQrDecoder.decodeSharpened(ui, ui.format, image);
    }

    /**
     * Detects a full symbol from a single state, decodes it through decodeDetected and copies ui's
     * corners into the result. A failed detection, a failed decode or a RuntimeException all give
     * null.
     */
    protected static MicroQrVersionInfo decodeState(DetectionState candidate, ByteBitmap image, StopCheck cb) {
        try {
            cb.check(true);
            DetectionResult2 ui = Detector.detect(candidate, image, cb);
            if (null == ui) {
                return null;
            }

            cb.check(true);
            MicroQrVersionInfo res = decodeDetected(ui, image, cb);
            if (null == res) {
                return null;
            }

            res.topLeft = GeometryUtils.toPoint2(ui.topLeft);
            res.topRight = GeometryUtils.toPoint2(ui.topRight);
            res.bottomLeft = GeometryUtils.toPoint2(ui.bottomLeft);
            res.bottomRight = GeometryUtils.toPoint2(ui.bottomRight);
            return res;
        } catch (RuntimeException ex) {
            return null;
        }

    }

    /**
     * Works like decodeState, except that refineCorners runs on ui before decoding. The corners
     * copied into the result are therefore read from ui after that refinement.
     */
    protected static VersionedDetectionResult decodeStateSecondary(DetectionState candidate, ByteBitmap image, StopCheck cb) {
        try {
            cb.check(true);
            DetectionResult3 ui = MicroQrDetector.detect2(candidate, image, cb);
            if (null == ui) {
                return null;
            }

            PatternLocator.refineCorners(ui, image);
            cb.check(true);
            VersionedDetectionResult res = decodeSecondary(ui, image, cb);
            if (null == res) {
                return null;
            }

            res.topLeft = GeometryUtils.toPoint2(ui.topLeft);
            res.topRight = GeometryUtils.toPoint2(ui.topRight);
            res.bottomLeft = GeometryUtils.toPoint2(ui.bottomLeft);
            res.bottomRight = GeometryUtils.toPoint2(ui.bottomRight);
            return res;
        } catch (RuntimeException ex) {
            return null;
        }

    }

    /**
     * Builds a new list holding a new DetectionState per kept item, so later removals leave the
     * caller's list untouched. With the flag set, only states whose history.axisA is non-null are
     * kept.
     */
    protected static List<DetectionState> filterCandidates(List<DetectionState> candidates, boolean extententionAnchorOnly) {
        List<DetectionState> clonedCandidates = new ArrayList<DetectionState>();
        for (int i = 0; i < candidates.size(); i++) {
            if (!extententionAnchorOnly || candidates.get(i).history.axisA != null) {
                clonedCandidates.add(new DetectionState(candidates.get(i)));
            }
        }

        return clonedCandidates;
    }

    /**
     * Removes in place every state whose centre is at most distanceThreshold from extent's centre;
     * the bound is inclusive. The index advances only when nothing was removed, because a removal
     * shifts the next element into slot i. For example, with threshold 3, centres at distances 3,
     * 3.1 and 0 give removals of the first and last.
     */
    protected static void removeNear(List<DetectionState> candidates, DetectionState extent, double distanceThreshold) {
        int i = 0;
        while (i < candidates.size()) {
            if (GeometryUtils.distance(candidates.get(i).history.center, extent.history.center) <= distanceThreshold) {
                candidates.remove(i);
            } else {
                i++;
            }

        }

    }

    /**
     * Clears the states lying within 3 pixels of any of the triple's three anchors, so the anchors
     * of a decoded QR symbol are not reused by the later scans.
     */
    protected static void removeOverlapping(List<DetectionState> candidates, DetectionPoints points) {
        double overlapThreshold = 3;
        removeNear(candidates, points.anchorA, overlapThreshold);
        removeNear(candidates, points.anchorB, overlapThreshold);
        removeNear(candidates, points.anchorC, overlapThreshold);
    }

    // drops mirrored results whose bounding box overlaps one of an earlier result
    public static List<DetectionResult> removeDuplicates(List<DetectionResult> resultList, StopCheck callback) {
        // Results keep their input order. Non-mirrored results are always kept.
        List<DetectionResult> filterResult = new ArrayList<DetectionResult>();
        // All boxes are built once up front. Each mirrored item is then compared against the boxes
        // of every earlier item, including earlier mirrored items that were themselves dropped.
        List<Rect> boxes = new ArrayList<Rect>(resultList.size());
        for (int i = 0; i < resultList.size(); i++) {
            DetectionResult item = resultList.get(i);
            boxes.add(new BoundingBox(Arrays.asList(item.topLeft, item.bottomRight, item.topRight, item.bottomLeft)).toRect());
        }

        for (int currentItemIndex = 0; currentItemIndex < resultList.size(); currentItemIndex++) {
            callback.check(true);
            DetectionResult currentItem = resultList.get(currentItemIndex);
            if (currentItem.mirrored) {
                Rect currentItemBox = boxes.get(currentItemIndex);
                boolean hasDuplicate = false;
                for (int previousItemIndex = 0; previousItemIndex < currentItemIndex; previousItemIndex++) {
                    Rect previousItemBox = boxes.get(previousItemIndex);
                    if (currentItemBox.overlaps(previousItemBox)) {
                        hasDuplicate = true;
                        break;
                    }

                }

                if (!hasDuplicate) {
                    filterResult.add(currentItem);
                }

            } else {
                filterResult.add(currentItem);
            }

        }

        return filterResult;
    }

    /**
     * The two filtered lists are cloned only for the requested types and otherwise stay null; each
     * keeps only states with a non-null axisA. The scans run in a fixed order. The QR scan prunes
     * both lists. The Micro QR scan prunes the rectangular list. The rectangular scan comes last,
     * so it sees only what survives.
     */
    protected static List<DetectionResult> decodeCandidates(ByteBitmap image, List<DetectionState> candidates, DecodeHints opt, int[] maxScoreInOut) {
        opt.stopCheck.check(true);
        List<DetectionResult> result = new ArrayList<DetectionResult>();
        List<DetectionState> filteredMicro = null;
        List<DetectionState> filteredRMQR = null;
        if (opt.recognitionSettings.matches(new DecodeHint[]{BarcodeTypes.MICRO_QR})) {
            filteredMicro = filterCandidates(candidates, true);
        }

        if (opt.recognitionSettings.matches(new DecodeHint[]{BarcodeTypes.RECT_MICRO_QR})) {
            filteredRMQR = filterCandidates(candidates, true);
        }

        // Triples are built from the full, unfiltered candidates list, and detectTriples updates
        // maxScoreInOut.
        if (opt.recognitionSettings.matches(BarcodeTypes.QR, BarcodeTypes.GS1_QR, BarcodeTypes.HIBC_QR_PAS, BarcodeTypes.HIBC_QR_LIC)) {
            opt.stopCheck.check(true);
            ObjectList<DetectionPoints> distilledCandidates = PatternTripleFinder.detectTriples(candidates, image, opt, maxScoreInOut);
            opt.stopCheck.check(true);
            List<DecodeResult> decodeResults = new MatchScanner(filteredMicro, filteredRMQR, image, distilledCandidates, opt).run();
            for (int i = 0; i < decodeResults.size(); i++) {
                result.add(decodeResults.get(i));
            }

        }

        if (opt.recognitionSettings.matches(new DecodeHint[]{BarcodeTypes.MICRO_QR})) {
            opt.stopCheck.check(true);
            // filteredRMQR is passed as the list to prune, so a rectangular candidate near a
            // decoded Micro QR state is skipped by the final scan. When rectangular decoding is
            // not requested it is null, and EntryScanner checks for that.
            List<MicroQrVersionInfo> decodeResults = new EntryScanner(filteredMicro, filteredRMQR, image, opt.stopCheck).run();
            for (int i = 0; i < decodeResults.size(); i++) {
                result.add(decodeResults.get(i));
            }

        }

        if (opt.recognitionSettings.matches(new DecodeHint[]{BarcodeTypes.RECT_MICRO_QR})) {
            opt.stopCheck.check(true);
            List<VersionedDetectionResult> decodeResults = new CandidateScanner(filteredRMQR, image, opt.stopCheck).run();
            for (int i = 0; i < decodeResults.size(); i++) {
                result.add(decodeResults.get(i));
            }

        }

        return result;
    }

    /**
     * Locates candidate states once, then decodes every requested type from them. maxScoreInOut[0]
     * is reset to 0 here before detectTriples updates it, so the value left afterwards comes from
     * this image's search.
     */
    public static List<DetectionResult> decodeImage(ByteBitmap image, DecodeHints opt, int[] maxScoreInOut) {
        opt.stopCheck.check(true);
        List<DetectionResult> result = new ArrayList<DetectionResult>();
        List<DetectionState> candidates = new BarcodeLocator(image, opt).detect();
        opt.stopCheck.check(true);
        maxScoreInOut[0] = 0;
        result.addAll(decodeCandidates(image, candidates, opt, maxScoreInOut));
        opt.stopCheck.check(true);
        // Only when autoRotate is set is each result's content replaced by the output of
        // decodeWithBom.
        if (opt.autoRotate) {
            for (int i = 0; i < result.size(); i++) {
                DetectionResult res = result.get(i);
                res.content = BomStringDecoder.decodeWithBom(res.content);
            }

        }

        return result;
    }

    /**
     * Rewrites the four corners of each result in place through offsetPoint, using the given
     * width, height and rotation. An empty list is left unchanged.
     */
    public static void transformResults(List<DetectionResult> list, int width, int height, int rotation) {
        for (int i = 0; i < list.size(); i++) {
            DetectionResult res = list.get(i);
            res.topLeft = GeometryUtil.offsetPoint(res.topLeft, width, height, rotation);
            res.topRight = GeometryUtil.offsetPoint(res.topRight, width, height, rotation);
            res.bottomLeft = GeometryUtil.offsetPoint(res.bottomLeft, width, height, rotation);
            res.bottomRight = GeometryUtil.offsetPoint(res.bottomRight, width, height, rotation);
        }

    }

	/**
	 * Decodes rectangular Micro QR states in parallel. A worker with index k out of count n
	 * handles candidates k, k+n, k+2n and so on; for example, count 4 and index 1 handle 1, 5, 9.
	 * Each worker collects its hits locally and merges them under the lock on item.state, so the
	 * shared list is touched once per worker. The order of results depends on when workers finish.
	 */
	private static class CandidateScanner implements ItemTask {
        private final List<DetectionState> candidates;

        private final ByteBitmap image;

        private final StopCheck progress;

        /**
         * Created by run(), so run(WorkItem) may only be invoked through run(). Otherwise results
         * is still null when the merge happens.
         */
        private List<VersionedDetectionResult> results;

        public CandidateScanner(List<DetectionState> candidates, ByteBitmap image, StopCheck progress) {
            this.candidates = candidates;
            this.image = image;
            this.progress = progress;
        }

        @Override
        public void run(WorkItem item) {
            List<VersionedDetectionResult> localStore = new ArrayList<VersionedDetectionResult>();
            for (int i = item.index; i < this.candidates.size(); i += item.count) {
                VersionedDetectionResult decodeResult = decodeStateSecondary(this.candidates.get(i), image, progress);
                if (decodeResult != null) {
                    localStore.add(decodeResult);
                }

            }

            synchronized (item.state) {
                this.results.addAll(localStore);
            }

        }

        public List<VersionedDetectionResult> run() {
            this.results = new ArrayList<VersionedDetectionResult>();
            // An empty candidate list returns an empty result without scheduling any work.
            if (this.candidates.size() <= 0) {
                return this.results;
            }

            this.progress.check(true);
            // The results list is returned right after this call, so the code treats it as
            // complete once runLimited returns.
            TaskScheduler.instance.runLimited(this.candidates.size(), this);
            this.progress.check(true);
            return this.results;
        }
    }

	/**
	 * Decodes Micro QR states in parallel using the same strided split and locked merge as
	 * CandidateScanner. Every successful decode also removes states within 3 pixels of it from
	 * matchedCandidates.
	 */
	private static class EntryScanner implements ItemTask {
        private final List<DetectionState> candidates;

        private final List<DetectionState> matchedCandidates;

        private final ByteBitmap image;

        private final StopCheck progress;

        private List<MicroQrVersionInfo> entries;

        public EntryScanner(List<DetectionState> candidates, List<DetectionState> matchedCandidates, ByteBitmap image, StopCheck progress) {
            this.candidates = candidates;
            this.matchedCandidates = matchedCandidates;
            this.image = image;
            this.progress = progress;
        }

        @Override
        public void run(WorkItem item) {
            List<MicroQrVersionInfo> localEntries = new ArrayList<MicroQrVersionInfo>();
            for (int i = item.index; i < this.candidates.size(); i += item.count) {
                MicroQrVersionInfo entry = decodeState(this.candidates.get(i), image, progress);
                if (entry != null) {
                    localEntries.add(entry);
                    if (this.matchedCandidates != null) {
                        // Several workers may remove from the same matchedCandidates list, so each
                        // removal is made under the shared item.state lock.
                        synchronized (item.state) {
                            removeNear(this.matchedCandidates, this.candidates.get(i), 3);
                        }

                    }

                }

            }

            synchronized (item.state) {
                this.entries.addAll(localEntries);
            }

        }

        public List<MicroQrVersionInfo> run() {
            this.entries = new ArrayList<MicroQrVersionInfo>();
            if (this.candidates.size() <= 0) {
                return this.entries;
            }

            this.progress.check(true);
            TaskScheduler.instance.runLimited(this.candidates.size(), this);
            this.progress.check(true);
            return this.entries;
        }
    }

	/**
	 * Decodes QR triples in parallel through decodeWithFallbacks. candidates and removedCandidates
	 * are the Micro QR and rectangular lists; this task only removes from them, never reads them
	 * to decode. After each success it removes the states near the triple's anchors from whichever
	 * lists are non-null.
	 */
	private static class MatchScanner implements ItemTask {
        private final List<DetectionState> candidates;

        private final List<DetectionState> removedCandidates;

        private final ByteBitmap image;

        private final List<DetectionPoints> candidateList;

        private final DecodeHints options;

        private List<DecodeResult> matches;

        public MatchScanner(List<DetectionState> candidates, List<DetectionState> removedCandidates, ByteBitmap image, List<DetectionPoints> candidateList, DecodeHints options) {
            this.candidates = candidates;
            this.removedCandidates = removedCandidates;
            this.image = image;
            this.candidateList = candidateList;
            this.options = options;
        }

        @Override
        public void run(WorkItem item) {
            List<DecodeResult> localMatches = new ArrayList<DecodeResult>();
            for (int i = item.index; i < this.candidateList.size(); i += item.count) {
                DecodeResult matches = decodeWithFallbacks(this.candidateList.get(i), image, options);
                if (matches != null) {
                    localMatches.add(matches);
                    if (this.candidates != null) {
                        // Removals share the lock used for the final merge, so they cannot
                        // interleave with other workers' changes to the same lists.
                        synchronized (item.state) {
                            removeOverlapping(this.candidates, this.candidateList.get(i));
                        }

                    }

                    if (this.removedCandidates != null) {
                        synchronized (item.state) {
                            removeOverlapping(this.removedCandidates, this.candidateList.get(i));
                        }

                    }

                }

            }

            synchronized (item.state) {
                this.matches.addAll(localMatches);
            }

        }

        public List<DecodeResult> run() {
            this.matches = new ArrayList<DecodeResult>();
            // No triples means no work, and an empty list is returned without calling the
            // scheduler.
            if (this.candidateList.size() <= 0) {
                return this.matches;
            }

            this.options.stopCheck.check(true);
            TaskScheduler.instance.runLimited(this.candidateList.size(), this);
            this.options.stopCheck.check(true);
            return this.matches;
        }
    }
}
