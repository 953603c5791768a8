/*
 * Sets up a two-sided search over candidates. A StrategyStage re-runs the scan strategy on
 * segments with variant 1. Two ScanStages group candidates into samples, one with a dense profile
 * and one with a sparse one. ZebraSearch.searchBothSides gets the dense stage, the strategy stage,
 * the sparse stage and the image, in that order. A ScanStage keeps a group only when it has enough
 * candidates for its average length per stage, and then merges and refines it. Each stage can hand
 * out a fresh copy of itself.
 */
package com.aspose.nodejs.barcode.internal.linescan;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.scan3.AbstractLocalizer;
import com.aspose.nodejs.barcode.internal.scan3.Candidate;
import com.aspose.nodejs.barcode.internal.scan3.Clusterer;
import com.aspose.nodejs.barcode.internal.scan3.ElementClusterer;
import com.aspose.nodejs.barcode.internal.scan3.Localizer;
import com.aspose.nodejs.barcode.internal.scan3.ScanGroup;
import com.aspose.nodejs.barcode.internal.scan3.SampleAggregator;
import com.aspose.nodejs.barcode.internal.scan3.SegmentPlanner;
import com.aspose.nodejs.barcode.internal.scan3.ZebraSearch;

import java.util.List;

public class ScanPipeline 
{ 
	public static List<ScanGroup> scan(ByteBitmap image, List<Candidate> candidates, ScanStrategy strategy, StopCheck stopCheck) {
		StrategyStage stage1 = new StrategyStage(strategy, stopCheck);
		ScanStage stage2 = new ScanStage(stopCheck, new DenseProfile());
		ScanStage stage3 = new ScanStage(stopCheck, new SparseProfile());
		// The argument order is dense stage, strategy stage, then sparse stage.
		return ZebraSearch.searchBothSides(candidates, stage2, stage1, stage3, image);
	}

	static class ScanStage extends SegmentPlanner
	{

		public ScanStage(StopCheck stopCheck, ProfileBase profile)
		{
			super(stopCheck, profile);
		}

		public ScanStage(ScanStage other)
		{
			super(other);
		}

		@Override
		public ScanGroup buildSample(List<Candidate> candidates, ByteBitmap image)
		{
			ProfileBase profile = TypeUtil.castTo(this.options, ProfileBase.class);
			double ratio = this.averageRatio(candidates, 1.0D);
			// Required count = max(min(ceil(ratio*scale2), maxRun), minRun), so it stays between 2
			// and 8. Example: ratio 10 with dense 0.6 gives 6. Ratio 20 with sparse 0.8 gives 16,
			// capped to 8. Ratio 1 with dense gives 1, raised to 2.
			double minCount = MathHelper.max(MathHelper.min((double)((int)MathHelper.ceiling(ratio * profile.scale2)), (double)profile.maxRun), profile.minRun);
			// With fewer candidates than required, no group is built and null is returned.
			if((double)candidates.size() < minCount)
			{
				return null;
			}
			else
			{
				ScanGroup group = SampleAggregator.merge(candidates);
				// The refine scale is twice the ratio clamped to 5..12: ratio 1 gives 5, ratio 4
				// gives 8, and ratio 10 gives 12.
				SampleAggregator.refineWithScale(group, MathHelper.min(MathHelper.max(ratio * 2.0D, 5.0D), 12.0D), 0, 3);
				return group;
			}
		}

		protected double averageRatio(List<Candidate> candidates, double fallback)
		{
			// An empty list returns the fallback, which is 1.0 from buildSample; buildSample then
			// returns null anyway, since 0 is below the minimum of 2.
			if(candidates.size() <= 0)
			{
				return fallback;
			}
			else
			{
				double sum = 0.0D;
				for(int index = 0; index < candidates.size(); ++index)
				{
					// Each candidate adds its line length divided by its stage: a length of 30 at
					// stage 3 adds 10.
					sum += (double)LineRasterizer.lineLength(candidates.get(index).startPoint, candidates.get(index).endPoint) / (double)candidates.get(index).stage;
				}

				return sum / (double)candidates.size();
			}
		}

		@Override
		public Clusterer fallback()
		{
			// Returns a copy built by the copy constructor.
			return new ScanStage(this);
		}
	}

	static class StrategyStage extends AbstractLocalizer
	{

		/**
		 * Copies made by nextStage share this reference, but detect scans with a copyStrategy
		 * instance each time.
		 */
		protected ScanStrategy strategy;

		public StrategyStage(ScanStrategy strategy, StopCheck stopCheck)
		{
			super(stopCheck);
			this.strategy = strategy;
		}

		public StrategyStage(StrategyStage other)
		{
			super(other);
			this.strategy = other.strategy;
		}

		@Override
		public List<Candidate> detect(ByteBitmap map, List<Segment> segments)
		{
			// Uses variant 1, where scanAll uses 3, and passes this stage's stop check.
			return this.strategy.copyStrategy().scan(map, segments, 1, this.stopCheck);
		}

		@Override
		public Localizer nextStage()
		{
			return new StrategyStage(this);
		}
	}

	static class SparseProfile extends ProfileBase
	{
		public SparseProfile()
		{
			// For the same ratio, the higher factor makes the sparse stage require more candidates
			// than the dense one.
			this.scale2 = 0.8D;
		}
	}

	static class DenseProfile extends ProfileBase
	{
		public DenseProfile()
		{
			this.scale2 = 0.6D;
		}
	}

	static class ProfileBase extends ElementClusterer.ClusterParams
	{
		/**
		 * minRun and maxRun are the lower and upper bounds on the required candidate count in
		 * buildSample.
		 */
		public int minRun = 2;
		public int maxRun = 8;
		/**
		 * Multiplied by the average ratio to get the unclamped required count; each subclass
		 * overrides it.
		 */
		public double scale2 = 1.0D;

		public ProfileBase()
		{
			// Cluster parameters shared by both profiles; only scale2 differs between them.
			this.scale = 3.0f;
			this.minLength = 3.0f;
			this.maxLength = 6.0f;
			this.maxDelta = 0.1f;
			this.maxDeltaOther = 3.0f;
			this.angleLimit = 3.0f;
		}

		public ProfileBase(ProfileBase other)
		{
			super(other);
			this.minRun = other.minRun;
			this.maxRun = other.maxRun;
			this.scale2 = other.scale2;
		}

		@Override
		public ElementClusterer.ClusterParams copy()
		{
			// The result is a ProfileBase holding the same values, including scale2, even when
			// copied from a subclass.
			return new ProfileBase(this);
		}

	}

}
