package com.aspose.nodejs.barcode.internal.imaging;

import java.util.ArrayList;
import java.util.List;

/**
 * A side of a finder pattern: the straight chord that stands for it and the contour segments that
 * it was fitted to.
 */
public class ScoredPath {
	public FloatSegment segment;

	public List<SegmentPath> segments;

	public ScoredPath(FloatSegment segment, List<SegmentPath> segments) {
		this.segment = segment;
		this.segments = segments;
	}

	public ScoredPath(SegmentPath path) {
		this.segment = new FloatSegment(path.segment);
		this.segments = new ArrayList<SegmentPath>();
		this.segments.add(path);
	}

	public ScoredPath(ScoredPath other) {
		this.segment = new FloatSegment(other.segment);
		this.segments = new ArrayList<SegmentPath>(other.segments);
	}
}
