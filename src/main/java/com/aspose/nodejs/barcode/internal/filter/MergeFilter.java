package com.aspose.nodejs.barcode.internal.filter;

import com.aspose.nodejs.barcode.internal.filters.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.results.ResultFilter;
import com.aspose.nodejs.barcode.internal.results.ResultMerger;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 
 This final filter merges overlapping results of the same symbology and the same text.
    
 */
public class MergeFilter extends ResultListUtils
{
    /**
     Strict mode flag. */
    protected boolean strict;

    /**
     Initializes a new instance of the
     class.

     @param strict if set to <c>true</c> [strict].
     */
    public MergeFilter(boolean strict)
    {
        this.strict = strict;
    }
    
    /**
     Decodes the specified results.

     @param results the results.
     @return List(Result)
     */
    @Override
    public List<BarcodeResult> decode(List<BarcodeResult> results)
    {
        return ResultFilter.filter(results, new MergeSimilarStep(this), this.getStopCheck());
    }
	
	protected static class MergeSimilarStep implements ResultMerger
	{
		protected MergeFilter owner;
		
		public MergeSimilarStep(MergeFilter owner)
		{
			this.owner = owner;
		}
        /**
         Merges the specified original.

         @param original The results.
         @return List(Result)
         */
        @Override
        public final List<BarcodeResult> merge(List<BarcodeResult> original)
        {
            // Flagged results are left out of merging. Setting entries to null changes only this
            // copy. Quality and points, however, are written into the shared result objects.
            List<BarcodeResult> results = ResultListUtils.excludeFlagged(original);
            for (int i = 0; i < results.size(); i++)
            {
                for (int j = 0; j < results.size(); j++)
                {
                    this.owner.getStopCheck().check(true);

                    // Removed entries become null instead of being deleted, so the list size and
                    // the indices i and j stay valid for the whole double loop.
                    if (i == j) // same result
                        continue;

                    if (null == results.get(i)) // was merged and removed
                        continue;

                    if (null == results.get(j)) // was merged and removed
                        continue;

                    BarcodeResult result0 = results.get(i);
                    BarcodeResult result1 = results.get(j);
                    // Only overlapping pairs of the same type are merged.
                    if (result0.type != result1.type)
                        continue;
                    if (!GeometryUtils.quadsIntersect(result0.points, result1.points, 1.5))
                        continue;

                    IntQuad merge = GeometryUtils.smallerQuad(result0.points, result1.points);

                    // With equal text, result0 absorbs result1. Because j runs over every index,
                    // one result can absorb several others in turn.
                    if (StringUtil.equalsOrdinal(result0.text, result1.text))
                    {
                        // same text: keep the first one with the better quality and the merged area
                        result0.quality = MathHelper.max(result0.quality, result1.quality);
                        result0.points = merge;
                        results.set(j, null);
                    }
                    else if (!this.owner.strict && !BarcodeTypes.matchesAny(result0.type) &&
                             !BarcodeTypes.matchesAny(result1.type))
                    {
                        MergeFilter.pickBetter(result0, result1);
                        Object ignored = null;
                    }
                }
            }

            List<BarcodeResult> temp = new ArrayList<BarcodeResult>();
            // Merged-away entries are dropped here, and the survivors keep their relative order.
            temp.addAll(ResultListUtils.removeNulls(results));

            // the flagged results are returned unchanged when the option is set
            if (this.owner.getSettings().settings.isSkipVerification())
            {
                List<BarcodeResult> quick = ResultListUtils.selectFlagged(original);
                temp.addAll(quick);
            }

            return temp;
        }
	}
}
