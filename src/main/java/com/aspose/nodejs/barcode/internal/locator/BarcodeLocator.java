/*
 * Locates places where two groups of bar-like runs, found along perpendicular scan lines, share a
 * centre and a similar width, and returns them as PatternPair results. locate picks downsampling
 * scales, can narrow the search to a viewport found by a coarse eight-direction pass, sweeps pairs
 * of perpendicular scan lines with LineScanner tasks, assembles the hits into ScanGroups and
 * passes each white/black combination to pairCandidates. pairCandidates confirms each pair by
 * flood-filling a binarized crop through traceRegion and comparing centroid results. Results are
 * scaled back to source coordinates, ordered by compareResults and thinned of adjacent
 * near-duplicates, while one StopCheck is shared by every task and polled between pairings.
 */
package com.aspose.nodejs.barcode.internal.locator;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap2;
import com.aspose.nodejs.barcode.internal.math.AbstractPredicate;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.ObjectConverter;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.imaging.BoundingBox;
import com.aspose.nodejs.barcode.internal.imaging.FloodFill;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.imaging.Projector;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.scan3.Candidate;
import com.aspose.nodejs.barcode.internal.scan3.CandidateAssembler;
import com.aspose.nodejs.barcode.internal.scan3.Estimator;
import com.aspose.nodejs.barcode.internal.scan3.PatternUtils;
import com.aspose.nodejs.barcode.internal.scan3.ScanGroup;
import com.aspose.nodejs.barcode.internal.scan3.ScanHelpers;
import com.aspose.nodejs.barcode.internal.scan3.ScanLines;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;

/**
 * Runs the whole locate pipeline on one bitmap; the only per-instance state is the stop check
 * handed to every scan task and candidate filter it creates.
 */
public class BarcodeLocator extends ScanHelpers {
	/**
	 * Passed unchanged to every LineScanner and BarcodeCandidateFilter, and polled with
	 * check(true) after each pairCandidates call, so one cancellation source governs the whole
	 * search.
	 */
	protected StopCheck stopCheck;

	public BarcodeLocator(StopCheck stopCheck) {
		super();
		this.stopCheck = stopCheck;
	}

	/**
	 * Returns pairs in source-bitmap coordinates, ordered by compareResults with adjacent
	 * near-duplicates removed. Each chosen scale is processed independently on a nearest-neighbour
	 * downsampled copy, and its results are multiplied back by that scale before being merged.
	 */
	public java.util.List<PatternPair> locate(
			com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap srcBmp, XDimensionMode xDimensionMode,
			float xDimension, BarcodeQualityMode barcodeQualityMode) {
		java.util.List<PatternPair> results =
				new java.util.ArrayList<PatternPair>();

		// Scales are downsampling factors. The default {1, 2} is replaced by {2, 3} for LARGE, or
		// for NORMAL-or-better quality when both sides exceed 1000 pixels. USE_MINIMAL_X_DIMENSION
		// overrides both rules: xDimension 2.0 or less gives {1, 2}, anything larger gives {2, 3}.
		int[] scales = new int[] { 1, 2 };
		if (xDimensionMode == XDimensionMode.LARGE
				|| (barcodeQualityMode.getValue() >= BarcodeQualityMode.NORMAL.getValue()
				&& srcBmp.width > 1000 && srcBmp.height > 1000)) {
			scales = new int[] { 2, 3 };
		}
		if (xDimensionMode == XDimensionMode.USE_MINIMAL_X_DIMENSION) {
			if (xDimension <= 2.0f) {
				scales = new int[] { 1, 2 };
			} else {
				scales = new int[] { 2, 3 };
			}
		}

		for (int i = 0; i < scales.length; i++) {
			int scale = scales[i];

			// The body runs at most once. Each break either skips this scale with nothing added,
			// when the coarse pass finds no points, or leaves after appending the scale's results.
			for (;;) {
				int actualScale = scale;
				com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap bmp;
				// Scale 1 reuses the source bitmap itself; other scales work on a downsampled
				// copy.
				if (actualScale != 1) {
					bmp = com.aspose.nodejs.barcode.internal.imaging.BitmapOps.downsampleNearest(srcBmp, actualScale);
				} else {
					bmp = srcBmp;
				}
				java.util.List<PatternPair> currentResult =
						new java.util.ArrayList<PatternPair>();
				// Both estimators are shared by every scan task at this scale. The false/true flag
				// selects the white-first or black-first variant, and the coarse pass and the
				// sweep both rely on that split.
				com.aspose.nodejs.barcode.internal.locator.LinearScanner lineEstWhite =
						new com.aspose.nodejs.barcode.internal.locator.LinearScanner(false);
				com.aspose.nodejs.barcode.internal.locator.LinearScanner lineEstBlack =
						new com.aspose.nodejs.barcode.internal.locator.LinearScanner(true);
				final int[] defaultOffsets = new int[] { 1, 2, 3 };
				// The viewport starts as the whole bitmap. It is narrowed only by the coarse pass,
				// so HIGH quality always sweeps the full image.
				int leftx = 0;
				int rightx = bmp.width - 1;
				int upy = 0;
				int downy = bmp.height - 1;
				// Coarse pass, used for every mode except HIGH. It scans horizontal, vertical and
				// both diagonal line sets with both estimators, then keeps only the region around
				// whatever candidate groups it finds.
				if (barcodeQualityMode != BarcodeQualityMode.HIGH) {
					// get horizontal scanlines
					java.util.List<com.aspose.nodejs.barcode.internal.imaging.Segment> horiScans = ScanLines.horizontalScanLines(bmp, new Rect(0, 0, bmp.width, bmp.height), 1);
					// get vertical scanlines
					java.util.List<com.aspose.nodejs.barcode.internal.imaging.Segment> vertScans = ScanLines.verticalScanLines(bmp, new Rect(0, 0, bmp.width, bmp.height), 1);
					// get reverse diagonal scanlines
					java.util.List<com.aspose.nodejs.barcode.internal.imaging.Segment> reverseDiaScans = ScanLines.reverseDiagonalScanLines(bmp, new Rect(0, 0, bmp.width, bmp.height), 1);
					// get diagonal scanlines
					java.util.List<com.aspose.nodejs.barcode.internal.imaging.Segment> diaScans = ScanLines.diagonalScanLines(bmp, new Rect(0, 0, bmp.width, bmp.height), 1);

					ScanTask hstask1 = new LineScanner(bmp, horiScans, lineEstWhite, 1, defaultOffsets, false, stopCheck);
					ScanTask hstask2 = new LineScanner(bmp, horiScans, lineEstBlack, 1, defaultOffsets, false, stopCheck);
					ScanTask hstask3 = new LineScanner(bmp, vertScans, lineEstWhite, 1, defaultOffsets, false, stopCheck);
					ScanTask hstask4 = new LineScanner(bmp, vertScans, lineEstBlack, 1, defaultOffsets, false, stopCheck);
					ScanTask hstask5 = new LineScanner(bmp, reverseDiaScans, lineEstWhite, 1, defaultOffsets, false, stopCheck);
					ScanTask hstask6 = new LineScanner(bmp, reverseDiaScans, lineEstBlack, 1, defaultOffsets, false, stopCheck);
					ScanTask hstask7 = new LineScanner(bmp, diaScans, lineEstWhite, 1, defaultOffsets, false, stopCheck);
					ScanTask hstask8 = new LineScanner(bmp, diaScans, lineEstBlack, 1, defaultOffsets, false, stopCheck);

					java.util.List<Candidate> horiResults1 = hstask1.scanAll();
					java.util.List<Candidate> horiResults2 = hstask2.scanAll();
					java.util.List<Candidate> horiResults3 = hstask3.scanAll();
					java.util.List<Candidate> horiResults4 = hstask4.scanAll();
					java.util.List<Candidate> horiResults5 = hstask5.scanAll();
					java.util.List<Candidate> horiResults6 = hstask6.scanAll();
					java.util.List<Candidate> horiResults7 = hstask7.scanAll();
					java.util.List<Candidate> horiResults8 = hstask8.scanAll();

					// These parameters, with a full-turn maxAngle and allowReversed off, apply
					// only to the coarse assembly. The sweep below uses a default DetectionParams.
					DetectionParams parameters = new DetectionParams();
					parameters.maxAngle = (float) (Math.PI * 2.0f);
					parameters.allowReversed = false;

					java.util.List<Candidate> allHoriResult = new java.util.ArrayList<Candidate>();
					allHoriResult.addAll(horiResults1);
					allHoriResult.addAll(horiResults2);
					allHoriResult.addAll(horiResults3);
					allHoriResult.addAll(horiResults4);
					allHoriResult.addAll(horiResults5);
					allHoriResult.addAll(horiResults6);
					allHoriResult.addAll(horiResults7);
					allHoriResult.addAll(horiResults8);

					// All eight direction/colour result lists are merged before assembly, so
					// groups may combine candidates from different directions.
					final java.util.List<com.aspose.nodejs.barcode.internal.scan3.ScanGroup> clusteredGroups = CandidateAssembler.assemble(allHoriResult, new BarcodeCandidateFilter(stopCheck, parameters), bmp, true, true);

					// Both endpoints of every grouped candidate feed the bounding box, so the
					// viewport covers whole bars, not just their centres.
					java.util.List<Point2> allpoints = new java.util.ArrayList<Point2>();
					for (int n = 0; n < clusteredGroups.size(); n++) {
						for (int m = 0; m < clusteredGroups.get(n).candidates.size(); m++) {
							allpoints.add(clusteredGroups.get(n).candidates.get(m).startPoint.copy());
							allpoints.add(clusteredGroups.get(n).candidates.get(m).endPoint.copy());
						}
					}

					if (allpoints.size() == 0) {
						break;
					}

					// The margin grows with image size. For example, an 800x600 bitmap gives (600
					// + 800) / 20 + 10 = 80 pixels added on every side of the box before clamping
					// to the bitmap edges.
					int margin = (bmp.height + bmp.width) / 20 + 10;
					BoundingBox frame = new BoundingBox(allpoints);
					leftx = frame.left.getX() - margin;
					rightx = frame.right.getX() + margin;
					upy = frame.top.getY() - margin;
					downy = frame.bottom.getY() + margin;
					if (leftx < 0) {
						leftx = 0;
					}
					if (upy < 0) {
						upy = 0;
					}
					if (rightx > (bmp.width - 1)) {
						rightx = bmp.width - 1;
					}
					if (downy > (bmp.height - 1)) {
						downy = bmp.height - 1;
					}
				}

				// Rect.of receives the two corner coordinates here, and normalize puts them into a
				// well-formed rectangle.
				com.aspose.nodejs.barcode.internal.drawing2.Rect viewport = com.aspose.nodejs.barcode.internal.drawing2.Rect.of(leftx, upy, rightx, downy).normalize();
				// One filter with default DetectionParams is shared by all four assemble calls at
				// each angle.
				BarcodeCandidateFilter barcodeFilter = new BarcodeCandidateFilter(stopCheck, new DetectionParams());

				// run scan lines
				if (barcodeQualityMode == BarcodeQualityMode.HIGH) {
					int centres = 3;
				}
				// LOW quality samples 6 angle steps and every other mode samples 4; more steps add
				// more scan orientations.
				int centres;
				if (barcodeQualityMode == BarcodeQualityMode.LOW) {
					centres = 6;
				} else {
					centres = 4;
				}

				// Each step covers 90 / centres degrees. With 4 steps the angles are 0, 22.5, 45
				// and 67.5 degrees, and each one is paired with its perpendicular, so the sweep
				// spans half a turn in 22.5-degree increments.
				double sampleAngle = 90.0 / (double) centres;
				for (int a = 0; a < centres; a++) {

					// horizon/vertical sweep
					double aradian = (Math.PI
							* (a * sampleAngle) / 180.0);
					// scanLine2 runs at a right angle to scanLine1, inside the same viewport, so
					// each horizontal-side group can be matched against a perpendicular group.
					java.util.List<com.aspose.nodejs.barcode.internal.imaging.Segment> scanLine1 = com.aspose.nodejs.barcode.internal.scan3.ScanLines.scanAtAngle(bmp, viewport, aradian, 1);
					java.util.List<com.aspose.nodejs.barcode.internal.imaging.Segment> scanLine2 = com.aspose.nodejs.barcode.internal.scan3.ScanLines.scanAtAngle(bmp, viewport, aradian + Math.PI / 2.0f, 1);

					ScanTask hstask9 = new LineScanner(bmp, scanLine1, lineEstWhite, 1, defaultOffsets, false, stopCheck);
					ScanTask hstask10 = new LineScanner(bmp, scanLine1, lineEstBlack, 1, defaultOffsets, false, stopCheck);
					ScanTask hstask11 = new LineScanner(bmp, scanLine2, lineEstWhite, 1, defaultOffsets, false, stopCheck);
					ScanTask hstask12 = new LineScanner(bmp, scanLine2, lineEstBlack, 1, defaultOffsets, false, stopCheck);

					java.util.List<Candidate> horiResults9 = hstask9.scanAll();
					java.util.List<Candidate> horiResults10 = hstask10.scanAll();
					java.util.List<Candidate> horiResults11 = hstask11.scanAll();
					java.util.List<Candidate> horiResults12 = hstask12.scanAll();

					// Each direction/colour combination is assembled separately, so groups never
					// mix white-first and black-first runs or the two orientations.
					ObjectList<ScanGroup> whiteList1 = new ObjectList<ScanGroup>(CandidateAssembler.assemble(horiResults9, barcodeFilter, bmp, true, true));
					ObjectList<ScanGroup> blackList1 = new ObjectList<ScanGroup>(CandidateAssembler.assemble(horiResults10, barcodeFilter, bmp, true, true));
					ObjectList<ScanGroup> whiteList2 = new ObjectList<ScanGroup>(CandidateAssembler.assemble(horiResults11, barcodeFilter, bmp, true, true));
					ObjectList<ScanGroup> blackList2 = new ObjectList<ScanGroup>(CandidateAssembler.assemble(horiResults12, barcodeFilter, bmp, true, true));

					// Index 0 holds the white-estimator groups and index 1 the black ones. The
					// indices become flags below: j != 0 sets blackFirst and k != 0 sets
					// reverseDirection, giving four combinations per angle.
					ObjectList<ScanGroup>[] horiGroups = new ObjectList[] { whiteList1, blackList1 };
					ObjectList<ScanGroup>[] vertGroups = new ObjectList[] { whiteList2, blackList2 };

					for (int j = 0; j < horiGroups.length; j++) {
						for (int k = 0; k < vertGroups.length; k++) {
							java.util.List<PatternPair> resultTmp = pairCandidates(bmp, (j != 0), (k != 0), horiGroups[j], vertGroups[k]);
							// Polled after every pairing, so a stop request is noticed between the
							// four combinations at each angle.
							stopCheck.check(true);

							currentResult.addAll(resultTmp);
						}
					}

				}

				// Converts pair coordinates from the downsampled bitmap back to source pixels. It
				// must run before merging, because deduplication compares positions across scales.
				for (int k = 0; k < currentResult.size(); k++) {
					currentResult.get(k).scale(scale);
				}
				results.addAll(currentResult);
				break;
			}

		}

		// sort results
		results.sort(this::compareResults);
		// remove duplicates
		float errortolerant = 0.03F;

		// The duplicate radius is 3% of the mean side length, with a floor of 10. For example,
		// 800x600 gives (int)(0.03 * 1400 / 2) = 21, while 200x200 gives 6, which is raised to 10.
		int errorRange = MathHelper.max((int) (errortolerant * (srcBmp.width + srcBmp.height) / 2.0F), 10);
		// Only neighbours in the sorted order are compared. A match needs both centre axes within
		// errorRange and equal blackFirst and reverseDirection; the later entry is removed and k
		// is stepped back so the survivor is compared with the next entry.
		for (int k = 0; k < results.size() - 1; k++) {
			if (MathHelper.abs(results.get(k).center.getX() - results.get(k + 1).center.getX()) <= errorRange
					&& MathHelper.abs(
					results.get(k).center.getY() - results.get(k + 1).center.getY()) <= errorRange
					&& results.get(k).blackFirst == results.get(k + 1).blackFirst
					&& results.get(k).reverseDirection == results.get(k + 1).reverseDirection) {
				results.remove(k + 1);
				k--;
			}
		}

		return results;
	}

	/**
	 * Orders by centre X, then centre Y, then blackFirst, then reverseDirection, with both flags
	 * compared through ObjectConverter.toInt32. Returns 0 only when all four are equal.
	 */
	private int compareResults(PatternPair k1, PatternPair k2) {
		if (k1.center.getX() > k2.center.getX()) {
			return 1;
		}
		if (k1.center.getX() < k2.center.getX()) {
			return -1;
		}
		if (k1.center.getY() > k2.center.getY()) {
			return 1;
		}
		if (k1.center.getY() < k2.center.getY()) {
			return -1;
		}
		if (ObjectConverter.toInt32(k1.blackFirst) > ObjectConverter.toInt32(k2.blackFirst)) {
			return 1;
		}
		if (ObjectConverter.toInt32(k1.blackFirst) < ObjectConverter.toInt32(k2.blackFirst)) {
			return -1;
		}
		if (ObjectConverter.toInt32(k1.reverseDirection) > ObjectConverter.toInt32(k2.reverseDirection)) {
			return 1;
		}
		if (ObjectConverter.toInt32(k1.reverseDirection) < ObjectConverter.toInt32(k2.reverseDirection)) {
			return -1;
		}
		return 0;
	}

	/**
	 * Drops groups whose candidate centres barely spread, pairs the remaining groups from both
	 * lists by centre distance and width ratio, then keeps a pair only if flood-filled regions
	 * around the middles of both groups have nearly the same centroid. Both lists are modified in
	 * place: groups get a new centre, and filtered groups are removed.
	 */
	private java.util.List<PatternPair> pairCandidates(com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap srcBmp,
			boolean blackFirst, boolean reverseD, ObjectList<ScanGroup> horiSeq, ObjectList<ScanGroup> vertSeq) {

		java.util.List<PatternPair> blackMatch = new java.util.ArrayList<PatternPair>();
		double lengthThresold = 0.2;

		// Filter scan groups that has no linear patterns: bar1, bar2...
		// such groups might be areas, or curves.
		for (int k = 0; k < horiSeq.size(); k++) {
			ScanGroup group = horiSeq.get(k);
			int sumX = 0;
			int sumY = 0;
			int upY = Integer.MAX_VALUE;
			int downY = 0;
			int leftX = Integer.MAX_VALUE;
			int rightX = 0;
			for (int h = 0; h < group.candidates.size(); h++) {
				sumX += group.candidates.get(h).center.getX();
				sumY += group.candidates.get(h).center.getY();
				upY = MathHelper.min(group.candidates.get(h).center.getY(), upY);
				downY = MathHelper.max(group.candidates.get(h).center.getY(), downY);
				leftX = MathHelper.min(group.candidates.get(h).center.getX(), leftX);
				rightX = MathHelper.max(group.candidates.get(h).center.getX(), rightX);
			}
			// A group is discarded when the diagonal of its candidate-centre box is under 20% of
			// its width. For example, with width 100, a spread of 12x15 gives a diagonal of about
			// 19.2, which is under 20, so the group is rejected.
			if (MathHelper.sqrt((downY - upY) * (downY - upY) + (rightX - leftX) * (rightX - leftX)) < (double)
					group.width *
					lengthThresold) {
				horiSeq.set(k, null);
				continue;
			}

			// The integer mean of the candidate centres becomes the group centre, and the pair
			// matching below uses it.
			group.center = new Point2(sumX / group.candidates.size(), sumY / group.candidates.size());
		}
		// Applies the same spread filter and centre averaging to the perpendicular groups.
		for (int k = 0; k < vertSeq.size(); k++) {
			ScanGroup group = vertSeq.get(k);
			int sumX = 0;
			int sumY = 0;
			int upY = Integer.MAX_VALUE;
			int downY = 0;
			int leftX = Integer.MAX_VALUE;
			int rightX = 0;
			for (int h = 0; h < group.candidates.size(); h++) {
				sumX += group.candidates.get(h).center.getX();
				sumY += group.candidates.get(h).center.getY();
				upY = MathHelper.min(group.candidates.get(h).center.getY(), upY);
				downY = MathHelper.max(group.candidates.get(h).center.getY(), downY);
				leftX = MathHelper.min(group.candidates.get(h).center.getX(), leftX);
				rightX = MathHelper.max(group.candidates.get(h).center.getX(), rightX);
			}
			if (MathHelper.sqrt((downY - upY) * (downY - upY) + (rightX - leftX) * (rightX - leftX))
					< (double) group.width * lengthThresold) {
				vertSeq.set(k, null);
				continue;
			}
			group.center = new Point2(sumX / group.candidates.size(), sumY / group.candidates.size());
		}

		java.util.List<PatternPair> pairs = new java.util.ArrayList<PatternPair>();

		// Rejected groups were first set to null so the index loops above stayed stable; they are
		// removed only now.
		horiSeq.removeMatching(new AbstractPredicate<ScanGroup>() {
			@Override
			public boolean test(ScanGroup gp) {
				return gp == null;
			}
		});
		vertSeq.removeMatching(new AbstractPredicate<ScanGroup>() {
			@Override
			public boolean test(ScanGroup gp) {
				return gp == null;
			}
		});

		// The box starts inverted, far corner as minimum and origin as maximum, so the first
		// accepted pair's points replace all four bounds.
		int leftX2 = srcBmp.width - 1;
		int upY2 = srcBmp.height - 1;
		int rightX2 = 0;
		int downY2 = 0;

		for (int k = 0; k < horiSeq.size(); k++) {
			for (int l = 0; l < vertSeq.size(); l++) {
				// A pair needs centres within 0.35 of the mean width and a width ratio between
				// 0.65 and 1/0.65, about 1.54. For example, widths 40 and 50 allow a distance up
				// to 15.75, and their ratio of 0.8 passes.
				double distance0 = 0.35;
				double distance1 = 0.65;
				double distance2 = 1.0 / distance1;
				if (GeometryUtils.distance(horiSeq.get(k).center, vertSeq.get(l).center) > (horiSeq
						.get(k).width + vertSeq.get(l).width)
						/ 2.0F * distance0) {
					continue;
				}
				if (horiSeq.get(k).width / vertSeq.get(l).width < distance1) {
					continue;
				}
				if (horiSeq.get(k).width / vertSeq.get(l).width > distance2) {
					continue;
				}

				// The bounds grow over the candidates of every accepted pair, so one crop covers
				// all pairs found in this call.
				PatternPair pair = new PatternPair(horiSeq.get(k), vertSeq.get(l), blackFirst, reverseD);
				for (int h = 0; h < horiSeq.get(k).candidates.size(); h++) {
					leftX2 = MathHelper.min(leftX2,
							horiSeq.get(k).candidates.get(h).startPoint.getX());
					leftX2 = MathHelper.min(leftX2, horiSeq.get(k).candidates.get(h).endPoint.getX());
					upY2 = MathHelper.min(upY2, horiSeq.get(k).candidates.get(h).startPoint.getY());
					upY2 = MathHelper.min(upY2, horiSeq.get(k).candidates.get(h).endPoint.getY());
					rightX2 = MathHelper.max(rightX2,
							horiSeq.get(k).candidates.get(h).startPoint.getX());
					rightX2 = MathHelper.max(rightX2,
							horiSeq.get(k).candidates.get(h).endPoint.getX());
					downY2 = MathHelper.max(downY2,
							horiSeq.get(k).candidates.get(h).startPoint.getY());
					downY2 = MathHelper.max(downY2, horiSeq.get(k).candidates.get(h).endPoint.getY());
				}
				for (int h = 0; h < vertSeq.get(l).candidates.size(); h++) {
					leftX2 = MathHelper.min(leftX2,
							vertSeq.get(l).candidates.get(h).startPoint.getX());
					leftX2 = MathHelper.min(leftX2, vertSeq.get(l).candidates.get(h).endPoint.getX());
					upY2 = MathHelper.min(upY2, vertSeq.get(l).candidates.get(h).startPoint.getY());
					upY2 = MathHelper.min(upY2, vertSeq.get(l).candidates.get(h).endPoint.getY());
					rightX2 = MathHelper.max(rightX2,
							vertSeq.get(l).candidates.get(h).startPoint.getX());
					rightX2 = MathHelper.max(rightX2,
							vertSeq.get(l).candidates.get(h).endPoint.getX());
					downY2 = MathHelper.max(downY2,
							vertSeq.get(l).candidates.get(h).startPoint.getY());
					downY2 = MathHelper.max(downY2, vertSeq.get(l).candidates.get(h).endPoint.getY());
				}
				pairs.add(pair);
			}
		}

		// With no pairs the crop and binarization are skipped and an empty list is returned.
		if (pairs.size() > 0) {
			// Each side grows by 10% of the box size before clamping. For example, a box 200 wide
			// spreads 20 pixels left and right.
			double expand = 0.1;
			int width = rightX2 - leftX2;
			int height = downY2 - upY2;
			rightX2 += (int) ((width) * expand);
			leftX2 -= (int) ((width) * expand);
			downY2 += (int) ((height) * expand);
			upY2 -= (int) ((height) * expand);

			if (leftX2 < 0) {
				leftX2 = 0;
			}
			if (upY2 < 0) {
				upY2 = 0;
			}
			if (rightX2 > (srcBmp.width - 1)) {
				rightX2 = srcBmp.width - 1;
			}
			if (downY2 > (srcBmp.height - 1)) {
				downY2 = srcBmp.height - 1;
			}

			com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap subImg =
					BitmapOps.cropBytes(srcBmp, new Rect(leftX2, upY2, rightX2 - leftX2,
							downY2 - upY2));
			// Region tracing treats only zero bytes as barrier pixels, so the crop is binarized
			// with Otsu thresholding first.
			subImg = Binarizer2.otsuBinarize(subImg);

			for (int p = 0; p < pairs.size(); p++) {
				PatternPair pair = pairs.get(p);
				try {
					// The middle candidate of each group is used as the flood-fill seed. Seeds are
					// moved into crop coordinates before tracing.
					Point2 s = pair.start.candidates.get(pair.start.candidates.size() / 2).center
							.copy();
					Point2 e = pair.end.candidates.get(pair.end.candidates.size() / 2).center.copy();
					s.translate(-leftX2, -upY2);
					e.translate(-leftX2, -upY2);
					java.util.List<Point2> region1 = traceRegion(s, subImg);
					java.util.List<Point2> region2 = traceRegion(e, subImg);

					Point2 center1 = centroid(region1);
					Point2 center2 = centroid(region2);

					// The two traced regions must have centroids within 5% of the mean group
					// width. For example, a mean width of 60 allows up to 3 pixels; otherwise the
					// pair is dropped.
					double distance = GeometryUtils.distance(center1, center2);
					double thresold = 0.05;
					float avg = (pair.start.width + pair.end.width) / 2.0f;

					if (distance > thresold * (double) avg) {
						pair = null;
					} else {
						int regionSize = region1.size();
						// radius is 3/7 of the mean width, and area is its square. For example, a
						// mean width of 70 gives radius 30 and area 900, so region1 must hold
						// between 270 and 1350 points.
						double radius = (double) avg * 3.0 / 7.0;
						double area = radius * radius;
						int minX = Integer.MAX_VALUE;
						int maxX = 0;
						int minY = Integer.MAX_VALUE;
						int maxY = 0;

						for (int i = 0; i < region1.size(); i++) {
							minX = MathHelper.min(region1.get(i).getX(), minX);
							maxX = MathHelper.max(region1.get(i).getX(), maxX);
							minY = MathHelper.min(region1.get(i).getY(), minY);
							maxY = MathHelper.max(region1.get(i).getY(), maxY);
						}
						double diffX = maxX - minX;
						double diffY = maxY - minY;
						double lowerLimit = 0.3;
						double resolution = 1.5;
						double drop = 0.65;

						// the centre is only refined when the region has the expected size and a roughly square shape
						if (!(regionSize > resolution * area) && !(regionSize < lowerLimit * area) && diffX != 0
								&& diffY != 0 && !(diffX / diffY < drop) && !(diffY / diffX < drop)) {
							// The refined centre is the midpoint of both centroids, shifted back
							// from crop to image coordinates. If the size or shape test fails, or
							// a RuntimeException is caught, the pair is still kept with the centre
							// it already had.
							Point2 centerOfMass = GeometryUtils.toPoint2(GeometryUtils.midpointOfPoints(center1, center2));
							pair.center = centerOfMass;
							pair.center.translate(leftX2, upY2);
						}
					}
				} catch (RuntimeException ex) {
				}

				if (pair != null) {
					blackMatch.add(pair);
				}
			}

		}
		return blackMatch;
	}

	/**
	 * Returns the distinct points reached by flood-filling srcBmp from source, sorted by X then Y.
	 * Zero bytes in srcBmp act as barriers, and every other pixel starts at 0xFF in a fresh
	 * bitmap.
	 */
	public static java.util.List<Point2> traceRegion(Point2 source, ByteBitmap srcBmp) {
		// A private copy is built so the fill's marking with value 1 never touches the caller's
		// bitmap.
		ByteBitmap2 bitm = new ByteBitmap2(srcBmp.width, srcBmp.height, (byte) ((-1) & 0xFF));
		byte[] data = srcBmp.data;
		byte[] d = bitm.getPixels();
		for (int i = 0; i < d.length; i++) {
			if ((data[i] & 0xFF) == 0) {
				d[i] = (byte) 0;
			}
		}

		java.util.List<Point2> foreground = new java.util.ArrayList<Point2>();

		java.util.List<Point2> founts = new java.util.ArrayList<Point2>();
		founts.add(source.copy());

		// Only the single source point seeds the fill. The reached points are collected into
		// foreground, with 1000000 passed as the last argument.
		FloodFill.spreadBytes(bitm, founts, (byte) 1, true, foreground, 1000000);

		// Sorting by X, then Y, brings identical points next to each other, so the pass below
		// removes duplicates by checking neighbours only.
		foreground.sort(new java.util.Comparator() {
			public int comparePoints(Point2 p1, Point2 p2) {
				if (p1.getX() > p2.getX()) {
					return 1;
				}
				if (p1.getX() < p2.getX()) {
					return -1;
				}

				if (p1.getX() == p2.getX()) {
					if (p1.getY() > p2.getY()) {
						return 1;
					}
					if (p1.getY() < p2.getY()) {
						return -1;
					}
				}
				return 0;
			}

			@Override
			public int compare(Object o1, Object o2) {
				return comparePoints((Point2) o1, (Point2) o2);
			}
		});

		for (int i = 0; i < foreground.size() - 1; i++) {
			if (Point2.isSame(foreground.get(i), foreground.get(i + 1))) {
				foreground.remove(i + 1);
				i--;
			}
		}

		return foreground;
	}

	/**
	 * Averages the points in doubles and rounds half up. For example, X values 1, 2 and 4 give
	 * 2.33, which becomes 2. An empty list divides 0.0 by 0 into NaN, which Java casts to 0,
	 * giving (0, 0).
	 */
	public static Point2 centroid(java.util.List<Point2> region) {
		double sumX = 0;
		double sumY = 0;

		for (int i = 0; i < region.size(); i++) {
			Point2 p = region.get(i).copy();
			sumX += (double) p.getX();
			sumY += (double) p.getY();
		}
		double centerX = sumX / region.size();
		double centerY = sumY / region.size();
		return new Point2((int) (0.5 + centerX), (int) (0.5 + centerY));
	}

	/**
	 * Scans each segment by sampling its pixels into one row. Bars are found on that raw row and
	 * again on a binarized copy, then mapped back to image coordinates.
	 */
	static class LineScanner extends ScanTask {
		/**
		 * Passed to collectBars as the redundancy flag: when true, unsmoothed runs are also
		 * converted into candidates.
		 */
		private boolean coarseScan = true;
		public LineScanner(ByteBitmap srcBmp, java.util.List<Segment> scanLines, Estimator estimator, int maxReadingLimit, int[] _offsets, boolean redendantScan, StopCheck stopCheck) {
			super(srcBmp, scanLines, estimator, maxReadingLimit, _offsets, stopCheck);
			// For non-redundant scans of images over 1000 pixels on both sides, the offsets become
			// {2, 3} and raw-run conversion is turned off, so each line is read with less detail.
			if (!redendantScan && srcBmp.height > 1000 && srcBmp.width > 1000) {
				offsets = new int[] { 2, 3 };
				coarseScan = false;
			}
		}

		/**
		 * Row bars must be found first, because results is passed to scanColumns as the existing
		 * list and column bars overlapping a row bar are filtered out.
		 */
		@Override
		protected java.util.List<Candidate> scanSegment(Estimator estimator, Segment scanLine) {
			// Samples the pixels along the segment into a one-row bitmap; the 0xFF argument is
			// given as the fill byte.
			ByteBitmap bmp = LineRasterizer.sampleLine(source, scanLine.start, scanLine.end,
					(byte) ((-1) & 0xFF));
			java.util.List<Candidate> results = new java.util.ArrayList<Candidate>();
			results.addAll(scanRows(results, scanLine, ScanHelpers.toBytes(bmp), estimator, offsets, coarseScan));
			results.addAll(scanColumns(results, scanLine, ScanHelpers.toDefaultBinaryBytes(bmp), estimator,
					offsets, coarseScan));
			return results;
		}

		/**
		 * Works on the default-binarized row and maps positions back through the grid projector,
		 * which also needs the sample count.
		 */
		private static java.util.List<Candidate> scanColumns(java.util.List<Candidate> existing,
				Segment candidate, byte[] data, Estimator estimator, int[] offset,
				boolean redendantScan) {
			java.util.List<MatrixUtil.Run> runLengths = MatrixUtil.runLengthEncode(data);
			java.util.List<Candidate> bars = collectBars(runLengths, estimator, 2.1f, offset, redendantScan);
			remapPointsByGrid(bars, candidate.start, candidate.end, data.length);
			if (null != existing) {
				bars = PatternUtils.filterOverlapping(existing, bars, 2.1f);
			}
			return bars;
		}

		/**
		 * Maps 1-D run positions on the sampled row to image points. The outer start and end go to
		 * the projected points, and any inner start/end points keep the same fractional position
		 * between them.
		 */
		private static void remapPointsByGrid(java.util.List<Candidate> candidates,
				Point2 lineStartPtnScannedByGrid, Point2 lineEndPtnScannedByGrid,
				int dataLengthScannedByGrid) {
			for (int c = 0; c < candidates.size(); c++) {
				Candidate candidate = candidates.get(c);
				Point2[] remappedStartEndPoints = Projector.pointsAt(
						lineStartPtnScannedByGrid, lineEndPtnScannedByGrid,
						dataLengthScannedByGrid, new int[] {
								candidate.startPoint.getX(), candidate.endPoint.getX() });

				PointedCandidate originalC = TypeUtil.castTo(candidate, PointedCandidate.class);
				if (originalC != null) {
					// Each inner point is stored as a fraction of the outer span. For example,
					// outer 10..30 with inner start 15 gives 0.25; with projected ends (100,50)
					// and (140,70), the inner start becomes (110,55).
					double ratiox1 = (double) (originalC.startPoint2.getX() - originalC.startPoint.getX()) /
							(double) (originalC.endPoint.getX() - originalC.startPoint.getX());
					double ratiox2 = (double) (originalC.endPoint2.getX() - originalC.startPoint.getX()) /
							(double) (originalC.endPoint.getX() - originalC.startPoint.getX());
					originalC.startPoint2.setX((int) (remappedStartEndPoints[0].getX()
							+ (remappedStartEndPoints[1].getX() - remappedStartEndPoints[0].getX()) * ratiox1));
					originalC.startPoint2.setY((int) (remappedStartEndPoints[0].getY()
							+ (remappedStartEndPoints[1].getY() - remappedStartEndPoints[0].getY()) * ratiox1));
					originalC.endPoint2.setX((int) (remappedStartEndPoints[0].getX()
							+ (remappedStartEndPoints[1].getX() - remappedStartEndPoints[0].getX()) * ratiox2));
					originalC.endPoint2.setY((int) (remappedStartEndPoints[0].getY()
							+ (remappedStartEndPoints[1].getY() - remappedStartEndPoints[0].getY()) * ratiox2));

					originalC.startPoint = remappedStartEndPoints[0];
					originalC.endPoint = remappedStartEndPoints[1];
					// The centre comes from the inner points, not the outer ones. Length is the
					// Euclidean span plus one so that it counts pixels inclusively.
					originalC.center = new Point2((originalC.startPoint2.getX() + originalC.endPoint2.getX()) / 2,
							(originalC.startPoint2.getY() + originalC.endPoint2.getY()) / 2);
					originalC.length = (float) GeometryUtils.distance(originalC.startPoint, originalC.endPoint) + 1;
				} else {
					// Candidates without inner points take the projected ends, and updateGeometry
					// recomputes their derived fields.
					candidate.startPoint = remappedStartEndPoints[0];
					candidate.endPoint = remappedStartEndPoints[1];
					BarcodeLocator.updateGeometry(candidate);
				}
			}
		}

		/**
		 * Does the same remapping as remapPointsByGrid but places points with
		 * LineRasterizer.pointsAlongLine, which needs no sample count; scanRows uses it for the
		 * raw row.
		 */
		private static void remapPoints(java.util.List<Candidate> candidates,
				Point2 lineStartPt, Point2 lineEndPt) {
			for (int c = 0; c < candidates.size(); c++) {
				Candidate candidate = candidates.get(c);
				Point2[] remappedStartEndPoints = LineRasterizer.pointsAlongLine(lineStartPt,
						lineEndPt, new int[] {
								candidate.startPoint.getX(), candidate.endPoint.getX() });

				PointedCandidate originalC = TypeUtil.castTo(candidate, PointedCandidate.class);
				if (originalC != null) {
					double ratiox1 = (double) (originalC.startPoint2.getX() - originalC.startPoint.getX()) /
							(double) (originalC.endPoint.getX() - originalC.startPoint.getX());
					double ratiox2 = (double) (originalC.endPoint2.getX() - originalC.startPoint.getX()) /
							(double) (originalC.endPoint.getX() - originalC.startPoint.getX());
					originalC.startPoint2.setX((int) (remappedStartEndPoints[0].getX()
							+ (remappedStartEndPoints[1].getX() - remappedStartEndPoints[0].getX()) * ratiox1));
					originalC.startPoint2.setY((int) (remappedStartEndPoints[0].getY()
							+ (remappedStartEndPoints[1].getY() - remappedStartEndPoints[0].getY()) * ratiox1));
					originalC.endPoint2.setX((int) (remappedStartEndPoints[0].getX()
							+ (remappedStartEndPoints[1].getX() - remappedStartEndPoints[0].getX()) * ratiox2));
					originalC.endPoint2.setY((int) (remappedStartEndPoints[0].getY()
							+ (remappedStartEndPoints[1].getY() - remappedStartEndPoints[0].getY()) * ratiox2));

					originalC.startPoint = remappedStartEndPoints[0];
					originalC.endPoint = remappedStartEndPoints[1];
					originalC.center = new Point2((originalC.startPoint2.getX() + originalC.endPoint2.getX()) / 2,
							(originalC.startPoint2.getY() + originalC.endPoint2.getY()) / 2);
					originalC.length = (float) GeometryUtils.distance(originalC.startPoint, originalC.endPoint) + 1;
				} else {
					candidate.startPoint = remappedStartEndPoints[0];
					candidate.endPoint = remappedStartEndPoints[1];
					BarcodeLocator.updateGeometry(candidate);
				}
			}
		}

		/**
		 * Finds bars on the raw sampled row. The 2.1 divisor is shared by bar collection and the
		 * overlap filter against existing.
		 */
		private static java.util.List<Candidate> scanRows(java.util.List<Candidate> existing,
				Segment candidate, byte[] data, Estimator estimator, int[] offsets,
				boolean redendantScan) {
			java.util.List<MatrixUtil.Run> runLengths = MatrixUtil.runLengthEncode(data);
			float divisor = 2.1f;
			java.util.List<Candidate> bars = collectBars(runLengths, estimator, divisor, offsets, redendantScan);
			remapPoints(bars, candidate.start, candidate.end);
			if (null != existing) {
				bars = PatternUtils.filterOverlapping(existing, bars, divisor);
			}
			return bars;
		}

		/**
		 * Builds candidates from optionally the raw runs, then from runs smoothed by each offset
		 * in order. Each offset's bars are filtered against everything collected so far, so
		 * earlier sources win where bars overlap.
		 */
		private static java.util.List<Candidate> collectBars(java.util.List<MatrixUtil.Run> runLengths, Estimator estimator,
				float divisor, int[] offset, boolean redendantScan) {
			java.util.List<Candidate> bars = new java.util.ArrayList<Candidate>();
			if (redendantScan) {
				bars.addAll(estimator.convertEntries(runLengths));
			}
			if (null != offset) {
				for (int o = 0; o < offset.length; o++) {
					// The true flag and the offset are passed to smoothRuns, and the original run
					// list is reused for every offset rather than the previous smoothing result.
					java.util.List<MatrixUtil.Run> runLengthsOffset = MatrixUtil.smoothRuns(runLengths, offset[o], true);
					java.util.List<Candidate> offsetBars = estimator.convertEntries(runLengthsOffset);
					offsetBars = PatternUtils.filterOverlapping(bars, offsetBars, divisor);
					bars.addAll(offsetBars);
				}
			}
			return bars;
		}

	}
}
