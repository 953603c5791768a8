/*
 * Estimates the angles at which a reference bit pattern appears around a scan group's centre, and
 * returns a rotated frame for each. scan thresholds a box around the centre and builds an
 * axis-aligned frame sized from group.width. sweepSamples turns that frame through 60 degrees in
 * small steps and maps eleven interpolated rings of PatternTables points into the image. It
 * binarises those points and tests them against six rotations of PatternTables.flags. groupSamples
 * clusters and averages the matching angles, and scan rotates the frame by each averaged angle,
 * pairing it with the centre point.
 */
package com.aspose.nodejs.barcode.internal.radial;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.collections.ObjectQueue;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.imaging.FloatQuad;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.ImageWarp;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.Thresholder2;
import com.aspose.nodejs.barcode.internal.sampling2.SampleUtils;
import com.aspose.nodejs.barcode.internal.scan3.ScanGroup;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

public class RadialScanner {
    public static List<Pair<FloatQuad, Point2>> scan(ByteBitmap image, ScanGroup group, StopCheck stopCheck) {
        stopCheck.check(true);
        List<Pair<FloatQuad, Point2>> results = new ArrayList<>();
        byte threshold = computeThreshold(image, group);
        // Frame size scales with group.width: width 64 gives scale 10, half-height 121.8,
        // half-width 127.5 and offset 8.8.
        float scale = group.width / 6.4f;
        float halfHeight = scale * 24.36f / 2.0f;
        float halfWidth = scale * 25.5f / 2.0f;
        float offset = scale * 0.88f;
        // Corners run top-left, top-right, bottom-right, bottom-left, all shifted right by half
        // the offset.
        FloatQuad floatQuad = new FloatQuad(
            new PointF(((group.center.getX() - halfWidth) + (offset / 2.0f)), group.center.getY() - halfHeight),
            new PointF(((group.center.getX() + halfWidth) + (offset / 2.0f)), group.center.getY() - halfHeight),
            new PointF(((group.center.getX() + halfWidth) + (offset / 2.0f)), group.center.getY() + halfHeight),
            new PointF(((group.center.getX() - halfWidth) + (offset / 2.0f)), group.center.getY() + halfHeight));
        stopCheck.check(true);
        List<RadialSample> sweepSamples = sweepSamples(image, group, floatQuad, threshold, stopCheck);
        stopCheck.check(true);
        for (int i = 0; i < sweepSamples.size(); i++) {
            // Angles are in degrees and are converted to radians here; every result rotates the
            // same starting frame about the centre.
            results.add(new Pair<>(GeometryUtils.rotate(PointF.fromPoint(group.center), floatQuad, (sweepSamples.get(i).angle * 3.141592653589793d) / 180.0d, true), GeometryUtils.toPoint2(PointF.fromPoint(group.center))));
        }
        return results;
    }

    private static List<PointF> buildSweep(int step) {
        List<PointF> points = new ArrayList<>(PatternTables.innerRing.size());
        for (int i = 0; i < PatternTables.innerRing.size(); i++) {
            // Interpolates linearly in tenths from each inner-ring point toward its outer-ring
            // point: step 0 is the inner ring, 5 the midpoint and 10 the outer ring.
            points.add(new PointF(PatternTables.innerRing.get(i).getX() + (((PatternTables.outerRing.get(i).getX() - PatternTables.innerRing.get(i).getX()) / 10.0f) * step), PatternTables.innerRing.get(i).getY() + (((PatternTables.outerRing.get(i).getY() - PatternTables.innerRing.get(i).getY()) / 10.0f) * step)));
        }
        return points;
    }

    private static List<RadialSample> sweepSamples(ByteBitmap image, ScanGroup group, FloatQuad floatQuad, byte threshold, StopCheck stopCheck) {
        FloatQuad frame = new FloatQuad(floatQuad);
        List<RadialSample> samples = new ArrayList<>();
        // Example: width 50 gives a 1 degree step and 60 frames, and width 100 gives a 0.5 degree
        // step and 120 frames.
        double angleStep = 50.0f / group.width;
        double angle = 0.0d;
        // Rotate the sampling frame through a 60 degree sector; the step shrinks as the symbol grows.
        while (angle < 60.0d) {
            stopCheck.check(true);
            // Maps the reference frame onto the current rotated frame, so the ring points follow
            // the rotation.
            ImageWarp.PerspectiveTransform transform = new ImageWarp.PerspectiveTransform(PatternTables.frame, frame);
            for (int step = 0; step <= 10; step++) {
                // Masking with 255 turns the signed threshold byte into a value from 0 to 255; for
                // example, byte -56 becomes 200.
                byte[] sampleBits = sampleBits(image, transform.transformPoints(buildSweep(step)), threshold & 255);
                // A ring with any point outside the image is skipped for this angle.
                if (sampleBits != null) {
                    samples.addAll(matchSamples(sampleBits, angle, step));
                }
            }
            angle += angleStep;
            // The frame is rotated by one step on each pass, so it carries the total angle reached
            // so far.
            frame = GeometryUtils.rotate(PointF.fromPoint(group.center), frame, (angleStep * 3.141592653589793d) / 180.0d, true);
        }
        stopCheck.check(true);
        return groupSamples(samples, stopCheck);
    }

    // Tries the six 60 degree rotations of the reference pattern against the sampled bits.
    private static List<RadialSample> matchSamples(byte[] bits, double angle, int step) {
        List<RadialSample> matches = new ArrayList<>();
        for (int rotation = 0; rotation < 6; rotation++) {
            boolean matched = true;
            for (int j = 0; j < bits.length; j++) {
                // Each rotation shifts the start by three flag entries modulo 18, so rotation 2
                // with j 15 reads entry 3; every bit must equal its entry.
                if (bits[j] != PatternTables.flags[((rotation * 3) + j) % 18]) {
                    matched = false;
                }
            }
            if (matched) {
                // Subtracting the rotation's multiple of 60 degrees can go negative, and the
                // constructor wraps it: angle 10 with rotation 1 gives 310. The ring step is kept
                // as the index.
                matches.add(new RadialSample(angle - (rotation * 60), step));
            }
        }
        return matches;
    }

    private static byte[] sampleBits(ByteBitmap image, List<PointF> points, int threshold) {
        boolean outside = false;
        byte[] bits = new byte[points.size()];
        for (int i = 0; i < points.size(); i++) {
            Point2 point = new Point2(Math.round(points.get(i).getX()), Math.round(points.get(i).getY()));
            if (!SampleUtils.isInside(image, point)) {
                outside = true;
                break;
            }
            // Pixels above the threshold become -1 and others 0, the same byte values that are
            // compared with PatternTables.flags.
            bits[i] = (image.getValue(point) & 255) > threshold ? (byte) -1 : (byte) 0;
        }
        if (outside) {
            // Null means at least one point fell outside, which lets the caller drop the whole
            // ring.
            return null;
        }
        return bits;
    }

    private static byte computeThreshold(ByteBitmap image, ScanGroup group) {
        // The box is half the frame's size: width 64 gives height 122 and width 128, and integer
        // halving gives offsets of 61 and 64 from the centre.
        int height = Math.round(group.width / 2.0f / 3.2f * 12.18f);
        int width = Math.round(group.width / 2.0f / 3.2f * 12.75f);
        return Thresholder2.computeThreshold(image, new IntQuad(new Point2(group.center.getX() - (width / 2), group.center.getY() - (height / 2)), new Point2(group.center.getX() + (width / 2), group.center.getY() - (height / 2)), new Point2(group.center.getX() + (width / 2), group.center.getY() + (height / 2)), new Point2(group.center.getX() - (width / 2), group.center.getY() + (height / 2))), 30);
    }

    // Clusters angles closer than 4 degrees, treating values near 0 and near 360 as neighbours.
    private static List<RadialSample> groupSamples(List<RadialSample> list, StopCheck stopCheck) {
        List<RadialSample> groups = new ArrayList<>();
        List<RadialNode> nodes = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            nodes.add(new RadialNode(list.get(i)));
        }
        for (int i = 0; i < nodes.size(); i++) {
            stopCheck.check(true);
            // Each unvisited node seeds a new cluster that a breadth-first queue grows
            // transitively, so 1, 4.5 and 8 degrees form one cluster even though 1 and 8 are 7
            // apart.
            if (!nodes.get(i).visited) {
                nodes.get(i).visited = true;
                List<RadialSample> cluster = new ArrayList<>();
                cluster.add(nodes.get(i).sample);
                ObjectQueue objectQueue = new ObjectQueue();
                objectQueue.enqueue(nodes.get(i));
                while (objectQueue.size() != 0) {
                    RadialNode node = (RadialNode) objectQueue.dequeue();
                    for (int j = 0; j < nodes.size(); j++) {
                        // The wrap test joins only angles above 358 with angles below 2, so 357
                        // and 1 join only through intermediate samples.
                        if (!nodes.get(j).visited && ((Math.abs(node.sample.angle - nodes.get(j).sample.angle) < 4.0d || (node.sample.angle > 358.0d && nodes.get(j).sample.angle < 2.0d)) || (node.sample.angle < 2.0d && nodes.get(j).sample.angle > 358.0d))) {
                            nodes.get(j).visited = true;
                            cluster.add(nodes.get(j).sample);
                            objectQueue.enqueue(nodes.get(j));
                        }
                    }
                }
                // A cluster always holds its seed, so merge never receives an empty list.
                groups.add(RadialSample.merge(cluster));
            }
        }
        // Groups appear in the order in which their seeds occur in the input.
        return groups;
    }
}
