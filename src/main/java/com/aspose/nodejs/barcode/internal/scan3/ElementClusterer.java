package com.aspose.nodejs.barcode.internal.scan3;

import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits pattern hits into groups that may belong to one symbol. The first stage separates hits by
 * symbology and pattern index; the second chains hits of similar length and direction that lie
 * side by side, as the hits of parallel scan lines across one symbol do.
 */
public class ElementClusterer {
    /**
     * Limits for chaining two hits. Lengths are relative to the hit length and the distance along
     * a hit to its mean run (length / stage): the hits of parallel scan lines across one symbol
     * centre on the same run, while a match shifted by whole runs is another reading of the same
     * lines. The distance across is in pixels, since the hits of neighbouring scan lines lie one
     * or two pixels apart whatever their length.
     */
    public static class ClusterParams {
        public float scale = 1.0f;
        public float minLength;
        public float maxLength;
        public float maxRatioError;
        public float maxAreaError;
        public float maxDelta;
        public float maxDeltaOther;
        public float maxAngle;
        public float angleLimit = -1.0f;
        public float maxDistance;
        public double distanceFactor;
        /** Whether a hit running the opposite way counts as aligned. */
        public boolean allowReversed = true;

        public ClusterParams() {
        }

        public ClusterParams(ClusterParams other) {
            scale = other.scale;
            minLength = other.minLength;
            maxLength = other.maxLength;
            maxRatioError = other.maxRatioError;
            maxAreaError = other.maxAreaError;
            maxDelta = other.maxDelta;
            maxDeltaOther = other.maxDeltaOther;
            maxAngle = other.maxAngle;
            angleLimit = other.angleLimit;
            maxDistance = other.maxDistance;
            distanceFactor = other.distanceFactor;
            allowReversed = other.allowReversed;
        }

        public ClusterParams copy() {
            return new ClusterParams(this);
        }
    }

    /**
     * Groups the hits by symbology and pattern index, joining hits that run the same way and whose
     * centres lie within a quarter of the longer hit plus 2 px, directly or through other hits;
     * groups come in order of their first hit.
     */
    public static List<List<Candidate>> clusterGroups(List<Candidate> candidates) {
        int count = candidates.size();
        int[] parent = new int[count];
        for (int i = 0; i < count; i++) {
            parent[i] = i;
        }
        for (int i = 0; i < count; i++) {
            Candidate a = candidates.get(i);
            for (int j = i + 1; j < count; j++) {
                Candidate b = candidates.get(j);
                double limit = 0.25 * Math.max(a.length, b.length) + 2;
                double dx = a.center.getX() - b.center.getX();
                double dy = a.center.getY() - b.center.getY();
                if (a.index == b.index && a.symbology.equals(b.symbology) && runSameWay(a, b) && dx * dx + dy * dy <= limit * limit) {
                    parent[root(parent, j)] = root(parent, i);
                }
            }
        }
        return collect(candidates, parent);
    }

    /**
     * Whether two hits were read in the same direction: a sample's quad takes its one side from
     * the start points and its other side from the end points.
     */
    private static boolean runSameWay(Candidate a, Candidate b) {
        return 0 < (a.endPoint.getX() - a.startPoint.getX()) * (b.endPoint.getX() - b.startPoint.getX())
                + (a.endPoint.getY() - a.startPoint.getY()) * (b.endPoint.getY() - b.startPoint.getY());
    }

    /**
     * Joins hits that chain to each other, directly or through other hits, and returns each chain
     * as one group, in order of its first hit.
     */
    public static List<List<Candidate>> chainElements(List<Candidate> candidates, ClusterParams params, StopCheck stopCheck) {
        int count = candidates.size();
        int[] parent = new int[count];
        for (int i = 0; i < count; i++) {
            parent[i] = i;
        }
        for (int i = 0; i < count; i++) {
            stopCheck.check(true);
            for (int j = i + 1; j < count; j++) {
                if (areChained(candidates.get(i), candidates.get(j), params)) {
                    parent[root(parent, j)] = root(parent, i);
                }
            }
        }
        return collect(candidates, parent);
    }

    private static List<List<Candidate>> collect(List<Candidate> candidates, int[] parent) {
        int count = candidates.size();
        List<List<Candidate>> groups = new ArrayList<List<Candidate>>();
        int[] groupOf = new int[count];
        java.util.Arrays.fill(groupOf, -1);
        for (int i = 0; i < count; i++) {
            int r = root(parent, i);
            if (groupOf[r] < 0) {
                groupOf[r] = groups.size();
                groups.add(new ArrayList<Candidate>());
            }
            groups.get(groupOf[r]).add(candidates.get(i));
        }
        return groups;
    }

    private static int root(int[] parent, int i) {
        while (parent[i] != i) {
            parent[i] = parent[parent[i]];
            i = parent[i];
        }
        return i;
    }

    private static boolean areChained(Candidate a, Candidate b, ClusterParams params) {
        double length = Math.max(a.length, b.length);
        if (length <= 0) {
            return false;
        }
        if (params.maxRatioError > 0 && Math.abs(a.length - b.length) > params.maxRatioError * length) {
            return false;
        }
        double ax = a.endPoint.getX() - a.startPoint.getX();
        double ay = a.endPoint.getY() - a.startPoint.getY();
        double norm = Math.sqrt(ax * ax + ay * ay);
        if (norm == 0) {
            return false;
        }
        ax /= norm;
        ay /= norm;
        if (params.maxAngle > 0) {
            double angle = Math.abs(Math.atan2(b.endPoint.getY() - b.startPoint.getY(), b.endPoint.getX() - b.startPoint.getX())
                    - Math.atan2(ay, ax));
            angle = Math.min(angle, 2 * Math.PI - angle);
            if (params.allowReversed) {
                angle = Math.min(angle, Math.PI - angle);
            }
            if (angle > params.maxAngle) {
                return false;
            }
        }
        double dx = b.center.getX() - a.center.getX();
        double dy = b.center.getY() - a.center.getY();
        double along = Math.abs(dx * ax + dy * ay);
        double across = Math.abs(dy * ax - dx * ay);
        double run = a.stage > 0 ? length / a.stage : length;
        return along <= params.maxDelta * run
                && across <= params.maxDistance * params.distanceFactor;
    }
}
