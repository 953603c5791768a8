/*
 * Static geometry steps that turn a rough two-sided corner candidate into a located four-corner
 * symbol on a binarized image. A Detection carries two side paths, the corner where they meet, the
 * far end of each side, the opposite corner and module sizes per axis. Each step reads and
 * rewrites those fields, and many return null for a null Detection so that callers can chain them.
 * Side paths are re-chosen from chord candidates, and updateBounds then recomputes the corner and
 * the ends from the chosen segments. Module sizes are measured by scanning across the symbol, and
 * the sides are extended or snapped to scanned segments. The opposite corner is then completed as
 * a parallelogram, and edge searches near the far sides refine it.
 */
package com.aspose.nodejs.barcode.internal.detection3;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.decode.ScanSettings;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.imaging.FloatQuad;
import com.aspose.nodejs.barcode.internal.imaging.FloatSegment;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.PointPair;
import com.aspose.nodejs.barcode.internal.imaging.ScoredPath;
import com.aspose.nodejs.barcode.internal.imaging.SegmentPath;
import com.aspose.nodejs.barcode.internal.grid2.SampleRegion;
import com.aspose.nodejs.barcode.internal.tuples.Pair;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.spatial.SpatialIndex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class LocatorHelper {
    /**
     * Null-tolerant wrapper, so computeOrigin can sit in a chain of steps that may already have
     * failed.
     */
    public static Detection computeOriginIfPresent(Detection candidate) {
        if (candidate == null) {
            return null;
        }
        candidate = computeOrigin(candidate);
        return candidate;
    }

    /**
     * Replaces each side path by its best-fitting chord (see pickClosest), then recomputes the
     * corner and the ends from the new segments; the input must not be null and is changed in
     * place.
     */
    public static Detection straightenSides(Detection detection) {
        detection.firstSide = pickClosest(detection.firstSide);
        detection.secondSide = pickClosest(detection.secondSide);
        updateBounds(detection);
        return detection;
    }

    public static void refineSides(Detection candidate, ByteBitmap image) {
        refineSidesWith(candidate, image, 0.65D, 0.95D, 1.8D);
    }

    /**
     * For each side, the reference point is the midpoint of the parallel far side, so it lies
     * inside the symbol and tells scoreSegment where to place its probe line. The refineSides
     * defaults need both sample fractions to be at least 0.65, cap each fraction at 0.95 and place
     * the probe 1.8 pixels off the segment.
     */
    public static void refineSidesWith(Detection candidate, ByteBitmap image, double scoreThresh, double resultFactor1, double resultFactor2) {
        PointF reference = GeometryUtils.midpoint(candidate.oppositeCorner, candidate.secondEnd);
        candidate.firstSide = chooseSegment(candidate.firstSide, reference, image, scoreThresh, resultFactor1, resultFactor2);
        reference = GeometryUtils.midpoint(candidate.firstEnd, candidate.oppositeCorner);
        candidate.secondSide = chooseSegment(candidate.secondSide, reference, image, scoreThresh, resultFactor1, resultFactor2);
        updateBounds(candidate);
    }

    public static Detection measureModules(Detection detection, ByteBitmap image) {
        // Defaults: a module ends when 0.14 of a cut is in the second sample class, the scan start
        // may move inward, and at most 20 raster points are scanned.
        return detection == null ? null : measureModulesWith(detection, image, 0.14D, true, 20);
    }

    public static Detection measureModulesWith(Detection detection, ByteBitmap image, double brightTrim, boolean extend, int maxCells) {
        // The two quads list the same four corners rotated by one position, so measureModule scans
        // along a different side for each axis; -1 means the scan found no closing transition.
        double sizeX = measureModule(image, new FloatQuad(detection.firstEnd, detection.oppositeCorner, detection.secondEnd, detection.corner), brightTrim, extend, maxCells);
        double sizeY = measureModule(image, new FloatQuad(detection.corner, detection.firstEnd, detection.oppositeCorner, detection.secondEnd), brightTrim, extend, maxCells);
        detection.moduleSizeX = sizeX;
        detection.moduleSizeY = sizeY;
        return detection;
    }

    public static Detection extendSides(Detection detection, ByteBitmap image, ScanSettings settings) {
        return detection == null ? null : extendSidesWith(detection, image, settings, 4.0D, 10.0D, 0.5D, 3);
    }

    /**
     * Rejects the candidate when either module size exceeds settings.sharpness, or when one size
     * is more than settings.deconvolutionFactor times the other. Otherwise it stretches each side
     * outward for as long as the strip beside it passes extendEdge's test.
     */
    public static Detection extendSidesWith(Detection candidate, ByteBitmap image, ScanSettings settings, double search, double buck, double wind, int fudge) {
        if (candidate == null) {
            return null;
        } else if (!(candidate.moduleSizeY > settings.sharpness) && !(candidate.moduleSizeX > settings.sharpness)) {
            if (!(candidate.moduleSizeY / candidate.moduleSizeX > settings.deconvolutionFactor) && !(candidate.moduleSizeX / candidate.moduleSizeY > settings.deconvolutionFactor)) {
                // -1 marks an unmeasured size and becomes 3; measured sizes are floored at 1.
                double x = candidate.moduleSizeX == -1.0D ? 3.0D : MathHelper.max(1.0D, candidate.moduleSizeX);
                double y = candidate.moduleSizeY == -1.0D ? 3.0D : MathHelper.max(1.0D, candidate.moduleSizeY);
                // The walk length is clamped to [2, buck] and the allowed run of failing points to
                // [1, fudge]. For example, y = 2 with the defaults 4, 10, 0.5 and 3 gives floor(8)
                // = 8 steps and floor(1) = 1 allowed miss.
                double minSamples = MathHelper.min(MathHelper.maxInt(2, TypeUtil.castToInt32(MathHelper.floor(y * search), 14)), buck);
                int maxGap = MathHelper.min(MathHelper.maxInt(1, TypeUtil.castToInt32(MathHelper.floor(y * wind), 14)), fudge);
                // The first side takes its walk limits from the second axis size and its probe
                // width from the first; the second side below swaps them.
                PointPair corner = extendEdge(new FloatSegment(candidate.corner, candidate.firstEnd), image, candidate.oppositeCorner, x, minSamples, maxGap);
                if (null != corner) {
                    corner.getFloatPoint().copyTo(candidate.firstEnd);
                }

                minSamples = MathHelper.min(MathHelper.maxInt(2, TypeUtil.castToInt32(MathHelper.floor(x * search), 14)), buck);
                maxGap = MathHelper.min(MathHelper.maxInt(1, TypeUtil.castToInt32(MathHelper.floor(x * wind), 14)), fudge);
                corner = extendEdge(new FloatSegment(candidate.corner, candidate.secondEnd), image, candidate.oppositeCorner, y, minSamples, maxGap);
                if (null != corner) {
                    corner.getFloatPoint().copyTo(candidate.secondEnd);
                }

                return candidate;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public static Detection snapToSegments(Detection candidate, SpatialIndex<Scanner> image, boolean kFac6) {
        if (candidate == null) {
            return null;
        } else {
            // The strict variant searches further (3.5 instead of 3.0 times the module size) and
            // tolerates more offset from the side line (0.8 instead of 0.4). Both variants share
            // the same angle limit, a minimum segment length of 3 and a minimum reach gain of 2.
            return kFac6 ? snapToSegmentsWith(candidate, image, 3.5D, 0.8D, 0.39269908169872414D, 3.0D, 2.0D) : snapToSegmentsWith(candidate, image, 3.0D, 0.4D, 0.39269908169872414D, 3.0D, 2.0D);
        }
    }

    public static Detection snapToSegmentsWith(Detection candidate, SpatialIndex<Scanner> image, double search, double wind, double angle, double min, double max) {
        // Works on a copy, so that the untouched candidate can be compared at the end.
        Detection result = new Detection(candidate);
        double maxSamples = 20.0D;
        double maxGap = 15.0D;
        // The maximum is -1 only when both sizes are unmeasured, in which case the defaults of 20
        // and 15 stay.
        double moduleSize = MathHelper.max(result.moduleSizeX, result.moduleSizeY);
        if (moduleSize != -1.0D) {
            // The search radius is kept in [15, 20] and the line offset in [1, 15]. For example,
            // module size 5 with search 3 and wind 0.4 gives floor(15) = 15 and floor(2) = 2.
            maxSamples = MathHelper.min(MathHelper.maxInt(15, TypeUtil.castToInt32(MathHelper.floor(moduleSize * search), 14)), maxSamples);
            maxGap = MathHelper.min(MathHelper.maxInt(1, TypeUtil.castToInt32(MathHelper.floor(moduleSize * wind), 14)), maxGap);
        }

        // Both sides use the same limits; the side's end point is only used when growPath rebuilds
        // a path.
        result.firstSide = growPath(result.firstSide, result.firstEnd, result.corner, image, maxSamples, maxGap, angle, min, max);
        result.secondSide = growPath(result.secondSide, result.secondEnd, result.corner, image, maxSamples, maxGap, angle, min, max);
        updateBounds(result);
        // Nothing moved: no new detection
        return PointF.areEqual(result.firstEnd, candidate.firstEnd) && PointF.areEqual(result.corner, candidate.corner) && PointF.areEqual(result.secondEnd, candidate.secondEnd) ? null : result;
    }

    public static Detection refineCorners(ByteBitmap image, Detection candidate, ScanSettings settings) {
        if (candidate == null) {
            return null;
        } else {
            // Both module sizes become the larger of the two before the edge searches.
            candidate.moduleSizeY = MathHelper.max(candidate.moduleSizeY, candidate.moduleSizeX);
            candidate.moduleSizeX = MathHelper.max(candidate.moduleSizeY, candidate.moduleSizeX);
            if (settings.notHighQuality) {
                // aperture is the longer of the two distances from a side end to the opposite
                // corner.
                double aperture = MathHelper.max(GeometryUtils.distance(candidate.firstEnd, candidate.oppositeCorner), GeometryUtils.distance(candidate.secondEnd, candidate.oppositeCorner));
                double cell = 100.0D;

                // Coarse-to-fine passes: the search reach grows as 100, 250, 625 and so on while
                // it stays below half the aperture, so an aperture of 600 runs passes at 100 and
                // 250. Any failed pass drops the candidate.
                while(cell < aperture / 2.0D) {
                    candidate = refineCornersStep(candidate, image, cell);
                    if (candidate == null) {
                        return null;
                    }

                    cell *= 2.5D;
                }
            }

            // The final pass uses -1, which lets findEdgeLine shift across the whole
            // side-to-corner distance and return the second line of its best pair.
            Detection result = refineCornersStep(candidate, image, -1.0D);
            if (result == null) {
                return null;
            } else {
                return result;
            }
        }
    }

    public static Detection matchPattern(ByteBitmap image, Detection candidate, ScanSettings settings, int minHeight) {
        if (candidate == null) {
            return null;
        } else {
            // On success the matched region replaces the candidate's region and supplies both
            // module sizes.
            SampleRegion tup = PatternMatcher.matchLinePair(image, candidate.getArea(), candidate.moduleSizeY, candidate.moduleSizeY, settings, minHeight);
            if (tup == null) {
                return null;
            } else {
                candidate.region = tup;
                candidate.moduleSizeY = tup.y;
                candidate.moduleSizeX = tup.x;
                return candidate;
            }
        }
    }

    /**
     * Finds one edge line near each far side, takes their crossing as the new opposite corner, and
     * moves each side end to where its side line meets the matching edge. The result is a copy
     * marked refined; null is returned if either edge or their crossing is missing.
     */
    private static Detection refineCornersStep(Detection candidate, ByteBitmap image, double px) {
        Detection result = new Detection(candidate);
        // hefty is searched beside the second side's far end, with moduleSizeY as its gap base;
        // wispy below is the mirror case for the first side.
        Line hefty = findEdgeLine(image, candidate.corner, candidate.secondEnd, candidate.oppositeCorner, result.refined, candidate.moduleSizeY, candidate.moduleSizeX, px);
        if (hefty == null) {
            return null;
        } else {
            Line wispy = findEdgeLine(image, candidate.corner, candidate.firstEnd, candidate.oppositeCorner, result.refined, candidate.moduleSizeX, candidate.moduleSizeY, px);
            if (wispy == null) {
                return null;
            } else {
                PointPair pair = GeometryUtils.intersectLines(hefty, wispy);
                if (pair == null) {
                    return null;
                } else {
                    Line elongated = new Line(candidate.corner, candidate.secondEnd);
                    PointPair buffPair = GeometryUtils.intersectLines(elongated, hefty);
                    // The new ends stay on the original side lines, so only the position of each
                    // found edge moves them.
                    result.secondEnd = buffPair.getFloatPoint();
                    buffPair = GeometryUtils.intersectLines(new Line(candidate.corner, candidate.firstEnd), wispy);
                    result.firstEnd = buffPair.getFloatPoint();
                    pair.getFloatPoint().copyTo(result.oppositeCorner);
                    result.refined = true;
                    return result;
                }
            }
        }
    }

    /**
     * Looks for the symbol edge that faces a side. It pairs points sampled around the side end
     * finExt with points sampled in a run shifted toward startPt, then scores neighbouring pairs
     * of connecting lines. buff is the side's corner, and the line from buff to finExt lays out
     * both sample runs.
     */
    private static Line findEdgeLine(ByteBitmap image, PointF buff, PointF finExt, PointF startPt, boolean adjust, double minGap, double chord, double maxGap) {
        Line finSeg = new Line(finExt, startPt);
        double yDist = GeometryUtils.distance(startPt, finExt);
        // Example: minGap 4 and a distance of 300 give ofs = max(32, 150) = 150. With maxGap 100
        // the second run shifts 100 pixels, and with a maxGap of -1 it shifts the full 300.
        double ofs = MathHelper.max(minGap * 8.0D, yDist / 2.0D);
        double renderOfs = maxGap > (double)0.0F ? MathHelper.min(ofs, maxGap) : yDist;
        Line baseline = new Line(buff, finExt);
        List stPoints = sampleAcross(buff, finExt, chord, baseline, 0.2F, 0.3F, 10);
        PointF finPos = GeometryUtils.nearestOffsetPoint(finSeg, renderOfs, finExt, startPt, true);
        // A refined candidate is already close to the edge, so the second run narrows from 3.2 to
        // 0.8 times chord on each side.
        float endTrim = adjust ? 0.8F : 3.2F;
        List finList = sampleAcross(buff, finPos, chord, baseline, endTrim, endTrim, 21);
        int x = -1;
        int y = -1;
        double bestMatch = (double)0.0F;

        // Best pair: a light line followed by a dark line one step further
        for(int i = 0; i < stPoints.size() - 1; ++i) {
            for(int j = 0; j < finList.size() - 1; ++j) {
                double lhs = (double)1.0F - darkRatio(image, (Point2)stPoints.get(i), (Point2)finList.get(j));
                // lhs is the fraction of non-zero pixels on line i-j. A pair qualifies only when
                // lhs is at least 0.8 and line i+1 to j+1 has at least 0.2 zero pixels; the light
                // line is weighted 1.5 times.
                if (!(lhs < 0.8)) {
                    double rhs = darkRatio(image, (Point2)stPoints.get(i + 1), (Point2)finList.get(j + 1));
                    if (!(rhs < 0.2)) {
                        double mScore = lhs * 1.5F + rhs;
                        if (mScore > bestMatch) {
                            bestMatch = mScore;
                            x = i;
                            y = j;
                        }
                    }
                }
            }
        }

        if (x != -1 && y != -1) {
            // Only the final pass (negative maxGap) returns the second line of the pair; coarse
            // passes keep the first.
            if (maxGap < (double)0.0F) {
                ++x;
                ++y;
            }

            return new Line((Point2)stPoints.get(x), (Point2)finList.get(y));
        } else {
            return null;
        }
    }

    /**
     * Fraction of pixels equal to zero along the Bresenham line from aPt to bPt; for example, 3
     * zero pixels out of 12 give 0.25.
     */
    private static double darkRatio(ByteBitmap image, Point2 aPt, Point2 bPt) {
        List<Point2> pointList = LineRasterizer.bresenhamLine(aPt, bPt);
        int total = 0;

        for(int i = 0; i < pointList.size(); ++i) {
            // The & 255 reads the byte as unsigned; only an exact 0 counts.
            int pixel = image.getSafe(pointList.get(i).getX(), pointList.get(i).getY()) & 255;
            if (pixel == 0) {
                ++total;
            }
        }

        return (double)total * (double)1.0F / (double)pointList.size();
    }

    /**
     * Rasterizes a run along baseline around renderOfs, reaching finExt times chord to one side
     * and finFact times chord to the other (at least 2 pixels each). It thins the run to about top
     * + 1 evenly spaced points and always keeps the final raster point.
     */
    private static List<Point2> sampleAcross(PointF bottom, PointF renderOfs, double chord, Line baseline, float finExt, float finFact, int top) {
        // A negative chord means an unmeasured module size and falls back to 5.
        if (chord < (double)0.0F) {
            chord = 5.0F;
        }

        PointF startPos = GeometryUtils.nearestOffsetPoint(baseline, MathHelper.max(finExt * chord, 2.0F), renderOfs, bottom, false);
        PointF finPos = GeometryUtils.nearestOffsetPoint(baseline, MathHelper.max(finFact * chord, 2.0F), renderOfs, bottom, true);
        List<Point2> allPoints = LineRasterizer.bresenhamLine(GeometryUtils.toPoint2(startPos), GeometryUtils.toPoint2(finPos));
        // Example: 42 raster points with top 21 give step 2 and indices 0 to 40, then index 41 is
        // appended, for 22 points. With fewer raster points than top, the step is 1 and every
        // point is kept.
        double iStep = (double)allPoints.size() / (double)top;
        if (iStep < (double)1.0F) {
            iStep = 1.0F;
        }

        List<Point2> stPoints = new ArrayList();

        for(int i = 0; i <= top; ++i) {
            int idx = TypeUtil.castToInt32(MathHelper.round(iStep * (double)i), 14);
            if (idx >= allPoints.size()) {
                break;
            }

            stPoints.add(allPoints.get(idx).copy());
        }

        if (0 < stPoints.size()) {
            stPoints.get(stPoints.size() - 1).copy();
            if (Point2.notEquals(stPoints.get(stPoints.size() - 1), allPoints.get(allPoints.size() - 1))) {
                stPoints.add(allPoints.get(allPoints.size() - 1).copy());
            }
        }

        return stPoints;
    }

    // Completes the parallelogram spanned by the two sides
    protected static Detection computeOrigin(Detection candidate) {
        PointF.EMPTY.copy();
        Line diag = new Line(candidate.corner, candidate.firstEnd);
        // Intersects the line through firstEnd parallel to corner-secondEnd with the line through
        // secondEnd parallel to corner-firstEnd; null means the two lines gave no crossing.
        PointPair pair = GeometryUtils.intersectLines(GeometryUtils.lineThroughPointSafe(new Line(candidate.corner, candidate.secondEnd).getAngle(), candidate.firstEnd), GeometryUtils.lineThroughPointSafe(diag.getAngle(), candidate.secondEnd));
        if (null == pair) {
            return null;
        } else {
            candidate.oppositeCorner = pair.getFloatPoint();
            return candidate;
        }
    }

    /**
     * Grows a side path outward from corner by merging, one per iteration, a nearby scanned
     * segment that continues it. As snapToSegmentsWith uses it, maxLength is the search radius,
     * wiggle the allowed offset from the current line, blobSize the angle limit, seedLength the
     * minimum segment length and rayGrowth the minimum gain in reach per step.
     */
    protected static ScoredPath growPath(ScoredPath initPath, PointF end, PointF corner, SpatialIndex<Scanner> originFinder, double maxLength, double wiggle, double blobSize, double seedLength, double rayGrowth) {
        ScoredPath path = initPath;
        // Holds the merged segments; choosing one of them again ends the loop, which keeps it from
        // cycling.
        ActiveSet activeSet = new ActiveSet<>();

        while(true) {
            // ofs is the current tip (the endpoint farthest from corner) and pos the near
            // endpoint, so baseline runs outward along the path.
            PointF ofs = PointOps.farthestEndpoint(corner, path.segment);
            PointF pos = PointOps.nearestEndpoint(corner, path.segment);
            Line baseline = new Line(pos, ofs);
            List<SegmentPath> nearby = Scanner.distinctPairs(originFinder.findWithin(GeometryUtils.toPoint2(ofs), maxLength + 1.0D));
            List<SegmentPath> candidates = new ArrayList();

            for(int i = 0; i < nearby.size(); ++i) {
                SegmentPath candidate = nearby.get(i);
                // Filters in order: the segment must be long enough, have its near end within
                // maxLength of the tip, have both ends within wiggle of baseline, and turn no more
                // than blobSize from the baseline direction. It must also lie no closer to corner
                // than the tip, and be within 0.1 of the tip direction as seen from pos.
                if (!(GeometryUtils.distance(candidate.segment.start, candidate.segment.end) + 1.0D < seedLength)) {
                    Point2 coBase = PointOps.nearestSegmentEnd(GeometryUtils.toPoint2(ofs), candidate.segment);
                    if (!(maxLength < GeometryUtils.distance(ofs, GeometryUtils.toPointF(coBase)))) {
                        List<Point2> sPoints = new ArrayList();
                        sPoints.add(candidate.segment.start);
                        sPoints.add(candidate.segment.end);
                        if (!(wiggle < GeometryUtils.maxDistanceToLine(sPoints, baseline))) {
                            Point2 coCO = PointOps.farthestSegmentEnd(GeometryUtils.toPoint2(ofs), candidate.segment);
                            double angle = GeometryUtils.unsignedAngleAtVertex(coBase, coCO, GeometryUtils.toPoint2(GeometryUtils.nearestOffsetPoint(baseline, 50.0D, GeometryUtils.toPointF(coBase), corner, false)));
                            if (!(blobSize < angle) && !(GeometryUtils.distance(corner, Point2.asPointF(PointOps.nearestSegmentEnd(GeometryUtils.toPoint2(corner), candidate.segment))) < GeometryUtils.distance(corner, ofs))) {
                                double angle0 = 0.1;
                                if (!(angle0 < GeometryUtils.unsignedAngleAtVertex(pos, ofs, Point2.asPointF(coCO)))) {
                                    candidates.add(candidate);
                                }
                            }
                        }
                    }
                }
            }

            if (candidates.size() <= 0) {
                break;
            }

            SegmentPath best = candidates.get(0);
            double bestScore = (double)0.0F;

            // Prefers long segments that reach far from corner: the score is the segment length
            // plus the corner's distance to its far end.
            for(int c = 0; c < candidates.size(); ++c) {
                SegmentPath candidate = candidates.get(c);
                Point2 coCO = PointOps.farthestSegmentEnd(GeometryUtils.toPoint2(corner), candidate.segment);
                double score = GeometryUtils.distance(candidate.segment.start, candidate.segment.end) + GeometryUtils.distance(corner, GeometryUtils.toPointF(coCO));
                if (bestScore < score) {
                    bestScore = score;
                    best = candidate;
                }
            }

            if (activeSet.contains(best)) {
                break;
            }

            Point2 coCO = PointOps.farthestSegmentEnd(GeometryUtils.toPoint2(corner), best.segment);
            // Stops when the best segment would extend the reach from corner by less than
            // rayGrowth.
            if (GeometryUtils.distance(GeometryUtils.toPoint2(corner), coCO) - GeometryUtils.distance(corner, ofs) < rayGrowth) {
                break;
            }

            activeSet.put(best, best);
            path = PointOps.mergePaths(path, new ScoredPath(best), true);
        }

        List<SegmentPath> scored = new ArrayList();
        Iterator iterator = activeSet.getKeys().iterator();

        while(iterator.hasNext()) {
            SegmentPath scr = (SegmentPath)iterator.next();
            scored.add(scr);
        }

        // If anything was merged, the path is rebuilt from the merged segments together with the
        // original path.
        if (scored.size() > 0) {
            path = PointOps.rebuildPath(scored, initPath, path, end, corner);
        }

        return path;
    }

    /**
     * Walks from seg.end along the side's line for about exp + 1 pixels, probing at each point a
     * cross-section of amp pixels toward renderPoint. A probe fails when under 30% of its samples
     * are in the first class, or when it has at most 3 samples of which 2 or more are in the
     * second class. consec failures in a row stop the walk, and the last passing point is
     * returned, or the first raster point if none passed.
     */
    protected static PointPair extendEdge(FloatSegment seg, ByteBitmap image, PointF renderPoint, double narrow, double exp, int consec) {
        Line line = new Line(seg.start, seg.end);
        PointF endirect = GeometryUtils.nearestOffsetPoint(line, exp + 1.0D, seg.end, seg.start, false);
        List<Point2> endLine = LineRasterizer.bresenhamLine(GeometryUtils.toPoint2(seg.end), GeometryUtils.toPoint2(endirect));
        // The probe length is narrow - 1 clamped to [1, 4]; narrow 3 gives 2.
        double amp = MathHelper.min((double)4.0F, narrow - (double)1.0F);
        amp = MathHelper.max((double)1.0F, amp);
        Point2 minPtM = endLine.get(0);
        Point2 rightPt = minPtM.copy();
        int whiteNear = 0;

        // Keeps the last point whose cross-section is still dark enough
        for(int i = 0; i < endLine.size(); ++i) {
            minPtM = endLine.get(i).copy();
            Point2 end = GeometryUtils.toPoint2(GeometryUtils.nearestOffsetPoint(GeometryUtils.lineThroughPoint(line.getAngle(), minPtM), amp, GeometryUtils.toPointF(minPtM), renderPoint, true));
            Pair samples = Sampler.sampleCounts(minPtM, end, image);
            int total = (Integer)samples.first + (Integer)samples.second;
            double blackPct = (double)(Integer)samples.first / (double)total;
            if (blackPct < 0.3 || total <= 3 && 2 <= (Integer)samples.second) {
                ++whiteNear;
                if (consec <= whiteNear) {
                    break;
                }
            } else {
                whiteNear = 0;
                minPtM.copyTo(rightPt);
            }
        }

        return new PointPair(rightPt);
    }

    /**
     * Scans up to scanLimit raster points from topLeft toward topRight. At each point it samples
     * the cut running parallel to topLeft-bottomLeft down to the bottomLeft-bottomRight line. With
     * searchIn, the start moves to the first cut that is at least 95% first class or has fewer
     * than 3 second-class samples. The end then advances while the second-class fraction of each
     * cut stays below wThr.
     */
    protected static double measureModule(ByteBitmap image, FloatQuad seg, double wThr, boolean searchIn, int scanLimit) {
        Line l1 = new Line(seg.topLeft, seg.bottomLeft);
        Line l2 = new Line(seg.bottomLeft, seg.bottomRight);
        List<Point2> allPt = LineRasterizer.bresenhamLine(GeometryUtils.toPoint2(seg.topLeft), GeometryUtils.toPoint2(seg.topRight));
        if (scanLimit < allPt.size()) {
            allPt = allPt.subList(0, scanLimit);
        }

        int inIdx = 0;
        if (searchIn) {
            for(int i = 0; i < allPt.size(); ++i) {
                Point2 minPtM = allPt.get(i).copy();
                PointPair inter = GeometryUtils.intersectLines(GeometryUtils.lineThroughPointSafe(l1.getAngle(), minPtM), l2);
                if (null != inter) {
                    Pair samples = Sampler.sampleCounts(minPtM, inter.getIntPoint(), image);
                    int total = (Integer)samples.first + (Integer)samples.second;
                    double whitePct = (double)(Integer)samples.first;
                    whitePct /= (double)total;
                    // If no cut meets the test, inIdx ends at the last cut that could be sampled.
                    inIdx = i;
                    if (0.95 <= whitePct || (Integer)samples.second < 3) {
                        break;
                    }
                }
            }
        }

        int outIdx = inIdx;

        for(int i = inIdx + 1; i < allPt.size(); ++i) {
            Point2 minPtM = allPt.get(i).copy();
            PointPair inter = GeometryUtils.intersectLines(GeometryUtils.lineThroughPointSafe(l1.getAngle(), minPtM), l2);
            if (null != inter) {
                Pair samples = Sampler.sampleCounts(minPtM, inter.getIntPoint(), image);
                int total = (Integer)samples.first + (Integer)samples.second;
                double whitePct = (double)(Integer)samples.second;
                whitePct /= (double)total;
                if (wThr <= whitePct) {
                    break;
                }

                outIdx = i;
            }
        }

        // The result is the distance from the start point to the point after the last passing one,
        // or -1 when the scan ran out first. For example, start 2 and last passing point 5 give
        // the distance from point 2 to point 6, about 4 pixels on a horizontal scan.
        return inIdx == allPt.size() - 1 && outIdx == allPt.size() - 1 ? -1.0F : (allPt.size() - 1 <= outIdx ? -1.0F : GeometryUtils.distance(allPt.get(inIdx), allPt.get(outIdx + 1)));
    }

    /**
     * The corner becomes the crossing of the two side segments' lines, and each end becomes that
     * segment's endpoint farthest from it; every step that changes a side calls this to keep the
     * points consistent.
     */
    protected static void updateBounds(Detection candidate) {
        candidate.corner = GeometryUtils.intersectSegmentLines(candidate.firstSide.segment.start, candidate.firstSide.segment.end, candidate.secondSide.segment.start, candidate.secondSide.segment.end, candidate.corner);
        candidate.firstEnd = PointOps.farthestEndpoint(candidate.corner, candidate.firstSide.segment);
        candidate.secondEnd = PointOps.farthestEndpoint(candidate.corner, candidate.secondSide.segment);
    }

    /**
     * Fits each chord candidate to the path's segments and keeps the one with the highest positive
     * score. If there are no candidates or none scores above 0, a copy of the path is returned; a
     * chosen result carries a copy of the original segment list.
     */
    protected static ScoredPath chooseSegment(ScoredPath startPath, PointF renderPoint, ByteBitmap image, double negGap, double posGapSize, double minInside) {
        List<FloatSegment> segments = buildSegments(startPath);
        if (segments.size() <= 0) {
            return new ScoredPath(startPath);
        } else {
            FloatSegment bestSeg = null;
            double bestQual = (double)0.0F;

            for(int i = 0; i < segments.size(); ++i) {
                FloatSegment seg = PointOps.fitToSegments(segments.get(i), startPath.segments);
                double score = scoreSegment(seg, renderPoint, image, negGap, posGapSize, minInside);
                if (bestQual < score) {
                    bestSeg = seg;
                    bestQual = score;
                }
            }

            if (null == bestSeg) {
                return new ScoredPath(startPath);
            } else {
                return new ScoredPath(bestSeg, new ArrayList(startPath.segments));
            }
        }
    }

    /**
     * Scores a side by two fractions: the first-class fraction along the segment, and the
     * second-class fraction along a parallel line minInside away, placed relative to renderPoint.
     * If either is below negGap the score is -1; otherwise each is capped at posGapSize and the
     * two are summed, so 0.9 and 1.0 with a cap of 0.95 give 1.85.
     */
    protected static double scoreSegment(FloatSegment seg, PointF renderPoint, ByteBitmap image, double negGap, double posGapSize, double minInside) {
        Line extender = new Line(seg.start, seg.end);
        PointF extMin = GeometryUtils.nearestOffsetPoint(GeometryUtils.lineThroughPoint(GeometryUtils.perpendicular(extender.getAngle()), seg.start), minInside, seg.start, renderPoint, false);
        PointF extMax = GeometryUtils.nearestOffsetPoint(GeometryUtils.lineThroughPoint(GeometryUtils.perpendicular(extender.getAngle()), seg.end), minInside, seg.end, renderPoint, false);
        Pair nbrPix = Sampler.sampleCounts(GeometryUtils.toPoint2(seg.start), GeometryUtils.toPoint2(seg.end), image);
        int tot = (Integer)nbrPix.first + (Integer)nbrPix.second;
        double ratio = (double)(Integer)nbrPix.first / (double)tot;
        nbrPix = Sampler.sampleCounts(GeometryUtils.toPoint2(extMin), GeometryUtils.toPoint2(extMax), image);
        tot = (Integer)nbrPix.first + (Integer)nbrPix.second;
        double ratio2 = (double)(Integer)nbrPix.second / (double)tot;
        return !(ratio < negGap) && !(ratio2 < negGap) ? MathHelper.min(posGapSize, ratio) + MathHelper.min(posGapSize, ratio2) : (double)-1.0F;
    }

    /**
     * Picks the chord candidate whose line has the smallest total distance to the pixel centres of
     * the path's segments, fits it to those segments, and returns it with a copy of the segment
     * list.
     */
    protected static ScoredPath pickClosest(ScoredPath startPath) {
        List<FloatSegment> segments = buildSegments(startPath);
        if (segments.size() <= 0) {
            return new ScoredPath(startPath);
        } else {
            List<Point2> stPoints = new ArrayList(startPath.segments.size());

            for(int i = 0; i < startPath.segments.size(); ++i) {
                stPoints.add(startPath.segments.get(i).pixelCenter().copy());
            }

            double bestGap = Integer.MAX_VALUE;
            FloatSegment bestSeg = segments.get(0);

            for(int i = 0; i < segments.size(); ++i) {
                FloatSegment seg = segments.get(i);
                double dist = GeometryUtils.totalDistanceToLine(stPoints, new Line(seg.start, seg.end));
                if (dist < bestGap) {
                    bestGap = dist;
                    bestSeg = seg;
                }
            }

            bestSeg = PointOps.fitToSegments(bestSeg, startPath.segments);
            return new ScoredPath(bestSeg, new ArrayList(startPath.segments));
        }
    }

    /**
     * Builds candidate chords between segment centres, and the first-to-last chord always comes
     * first; the path needs at least one segment.
     */
    protected static List<FloatSegment> buildSegments(ScoredPath startPath) {
        List<FloatSegment> segments = new ArrayList();
        FloatSegment endline = new FloatSegment(startPath.segments.get(0).center(), startPath.segments.get(startPath.segments.size() - 1).center());
        segments.add(endline);
        Line baseline = new Line(endline.start, endline.end);
        List<PointF> allPoints = new ArrayList();

        for(int i = 0; i < startPath.segments.size(); ++i) {
            allPoints.add(startPath.segments.get(i).center().copy());
        }

        // highest is the largest projected value, starting from 0.
        List<Double> projected = GeometryUtils.projectOntoLineRounded2(allPoints, baseline);
        double highest = (double)0.0F;

        for(int i = 0; i < projected.size(); ++i) {
            if (highest < projected.get(i)) {
                highest = projected.get(i);
            }
        }

        // A nearly straight path needs no shorter alternatives
        if (highest < 0.5) {
            return segments;
        } else if (startPath.segments.size() >= 12) {
            segments.add(new FloatSegment(startPath.segments.get(2).center(), startPath.segments.get(startPath.segments.size() - 3).center()));
            segments.add(new FloatSegment(startPath.segments.get(4).center(), startPath.segments.get(startPath.segments.size() - 5).center()));
            int stride = (int)MathHelper.round((double)startPath.segments.size() / (double)10.0F);
            if (stride < 2) {
                stride = 2;
            }

            for(int i = 1; i < 5; ++i) {
                int from = stride * i;
                int to = startPath.segments.size() - stride * i - 1;
                if (to - from < 5) {
                    break;
                }

                segments.add(new FloatSegment(startPath.segments.get(from).center(), startPath.segments.get(to).center()));
            }

            return segments;
        } else if (startPath.segments.size() < 8) {
            return segments;
        } else {
            segments.add(new FloatSegment(startPath.segments.get(2).center(), startPath.segments.get(startPath.segments.size() - 3).center()));
            return segments;
        }
    }
}
