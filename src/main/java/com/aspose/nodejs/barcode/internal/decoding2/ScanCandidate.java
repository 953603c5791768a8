/*
 * Records a cluster's channel, angle and point count in originX, originY and pointCount. The
 * values come from another candidate, a cluster summary or a full cluster, and fromPoints becomes
 * true only when built from the cluster's own member list.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

public class ScanCandidate {
    public int originX = 0;
    public float originY = 0.0F;
    public int pointCount = 0;
    public boolean fromPoints = false;

    public ScanCandidate(ScanCandidate other) {
        this.originX = other.originX;
        this.originY = other.originY;
        this.pointCount = other.pointCount;
    }

    public ScanCandidate(Cluster.Summary summary) {
        this.originX = summary.channel;
        this.originY = summary.angle;
        this.pointCount = summary.count;
    }

    public ScanCandidate(Cluster cluster) {
        this.originX = cluster.channel;
        this.originY = cluster.angle;
        this.pointCount = cluster.members.size();
        this.fromPoints = true;
    }
}
