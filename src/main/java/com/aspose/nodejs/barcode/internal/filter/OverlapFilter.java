package com.aspose.nodejs.barcode.internal.filter;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.barcode.barcoderecognition.DecodeHint;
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
 
 This filter merges overlapped results of diferrent symbologies, 
 and detects which codes are more probable to be primary.
 
 */
public class OverlapFilter extends ResultListUtils
{
    /**
     Symbology whose overlapping results are treated as the same code. */
    protected DecodeHint symbology;

    /**
     Initializes a new instance of the
     class.

     @param symbology the symbology.
     */
    public OverlapFilter(DecodeHint symbology)
    {
        this.symbology = symbology;
    }

	/**
     Decodes the specified results.

     @param results the results.
     @return List(Result)
     */
    @Override
    public List<BarcodeResult> decode(List<BarcodeResult> results)
    {
        return ResultFilter.filter(results, new MergeOverlapStep(this), getStopCheck());
    }
    
    protected static class MergeOverlapStep implements ResultMerger
	{
		protected OverlapFilter owner;
		
		public MergeOverlapStep(OverlapFilter owner)
		{
			this.owner = owner;
		}
		/**
         Merges the specified results.

         @param original The results.
         @return List(Result)
         */
        @Override
        public final List<BarcodeResult> merge(List<BarcodeResult> original)
        {
            // As in MergeFilter, flagged results are left out. Removed entries become null so the
            // indices stay valid, and the result objects are shared with the caller.
            List<BarcodeResult> results = ResultListUtils.excludeFlagged(original);
            for (int i = 0; i < results.size(); i++)
            {
                for (int j = 0; j < results.size(); j++)
                {
                    this.owner.getStopCheck().check(true);

                    if (i == j) // same result
                        continue;

                    if (null == results.get(i)) // was merged and removed
                        continue;

                    if (null == results.get(j)) // was merged and removed
                        continue;

                    BarcodeResult result0 = results.get(i);
                    BarcodeResult result1 = results.get(j);

                    if (!GeometryUtils.quadsIntersect(result0.points, result1.points, 1.5))
                        continue;

                    boolean sameText = StringUtil.equalsOrdinal(result0.text, result1.text);

                    // && binds tighter than ||. A pair is therefore resolved when the texts match,
                    // or when both types are accepted by the configured symbology even with
                    // different text.
                    if (sameText || this.owner.symbology.matches(new DecodeHint[]{result0.type}) && this.owner.symbology.matches(new DecodeHint[]{result1.type}))
                    {
                        boolean sametype = result0.type == result1.type;
                        // This holds only for different types where both qualities are positive
                        // and differ by more than 20. For example, qualities 80 and 50 differ by
                        // 30.
                        boolean differentq = result0.type != result1.type && result0.quality > 0 && result1.quality > 0 &&
                                             MathHelper.abs(result0.quality - result1.quality) > 20;
                        // For the same type or clearly different quality, the lower-quality entry
                        // is removed. On equal quality, result1 at j is removed.
                        if (!sametype && !differentq)
                        {
                            // different symbologies of similar quality: merge them into one result
                            boolean shouldchoose1 = shouldPreferSecond(result0, result1);
                            // This is one-sided: it is true whenever result1 has the higher
                            // quality. For example, 60 against 50 gives 10, which is true, while
                            // 70 against 50 gives 20, which is false.
                            boolean commonq = result0.quality - result1.quality < 15;
                            boolean shouldpick1 = shouldchoose1 && commonq;
                            // The merged quad is taken before the winner is chosen, so the winner
                            // always gets the smaller quad of the pair.
                            IntQuad merge = GeometryUtils.smallerQuad(result0.points, result1.points);
                            if (shouldpick1)
                                results.set(i, result1);
                            else
                                results.set(i, result0);
                            results.get(i).points = merge;
                            results.set(j, null);
                        }
                        else if (result0.quality >= result1.quality)
                            results.set(j, null);
                        else
                            results.set(i, null);
                    }
                }
            }

            List<BarcodeResult> temp = new ArrayList<BarcodeResult>();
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

    /**
     Determines whether [should prefer second] [the specified result0].

     @param result0 The result0.
     @param result1 The result1.
     @return boolean
     */
    protected static boolean shouldPreferSecond(BarcodeResult result0, BarcodeResult result1)
    {
        // The rules are checked in order, and the first match decides. With two postal types, the
        // longer text wins, and a tie keeps the first. A postal first result alone always yields
        // to the second. A postal second result wins over a linear first only above quality 99.
        // The pair com.aspose.barcode.barcoderecognition.BarcodeTypes.MICRO_PDF417 then com.aspose.barcode.barcoderecognition.BarcodeTypes.PDF417 prefers the second. A second result accepted by matchesAny wins
        // over a first that is not. Everything else keeps the first.
        SymbologyIdentifier symbol0 = result0.type;
        SymbologyIdentifier symbol1 = result1.type;
        boolean is0Line = BarcodeTypes.matchesLinear(symbol0);
        boolean is0Matrix = BarcodeTypes.matchesAny(symbol0);
        boolean is0Postal = BarcodeTypes.matchesPostal(symbol0);
        boolean is1Line = BarcodeTypes.matchesLinear(symbol1);
        boolean is1Matrix = BarcodeTypes.matchesAny(symbol1);
        boolean is1Postal = BarcodeTypes.matchesPostal(symbol1);

        if (is0Postal && is1Postal)
            return result1.text.length() > result0.text.length();
        if (is0Postal)
            return true;
        if (is1Postal && result1.quality > 99 && is0Line)
            return true;
        if (symbol0 == com.aspose.barcode.barcoderecognition.BarcodeTypes.MICRO_PDF417 && symbol1 == com.aspose.barcode.barcoderecognition.BarcodeTypes.PDF417)
            return true;
        if (is1Matrix && !is0Matrix)
            return true;

        return false;
    }
}
