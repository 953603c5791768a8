/*
 * Static helpers for the merging filters: they split a list by the reversed flag, compact lists
 * whose merged entries were set to null, and pick the highest-scoring result. The list helpers
 * build a new list and leave their input unchanged.
 */
package com.aspose.nodejs.barcode.internal.filter;

import com.aspose.nodejs.barcode.internal.filters.ChainedReader;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

import java.util.ArrayList;
import java.util.List;

abstract class ResultListUtils extends ChainedReader
{
	/**
	 * Keeps results whose reversed flag is false; selectFlagged keeps the rest, so together they
	 * split a list in two with the order kept.
	 */
	protected static List<BarcodeResult> excludeFlagged(List<BarcodeResult> results)
    {
        List<BarcodeResult> temp = new ArrayList<BarcodeResult>();
        for (int n = 0; n < results.size(); n++)
            if (false == results.get(n).reversed)
                temp.add(results.get(n));
        return temp;
    }

    protected static List<BarcodeResult> selectFlagged(List<BarcodeResult> results)
    {
        List<BarcodeResult> temp = new ArrayList<BarcodeResult>();
        for (int n = 0; n < results.size(); n++)
            if (results.get(n).reversed)
                temp.add(results.get(n));
        return temp;
    }

	protected static List<BarcodeResult> removeNulls(List<BarcodeResult> results)
    {
        List<BarcodeResult> temp = new ArrayList<BarcodeResult>();
        for (int n = 0; n < results.size(); n++)
            if (null != results.get(n))
                temp.add(results.get(n));
        return temp;
    }

	protected static BarcodeResult pickBetter(BarcodeResult result0, BarcodeResult result1)
    {
        List<BarcodeResult> temp = new ArrayList<BarcodeResult>();
        temp.add(result0);
        temp.add(result1);
        return pickBest(temp);
    }

	protected static BarcodeResult pickBest(List<BarcodeResult> results)
    {
        BarcodeResult best = null;
        if (results.size() <= 0)
            return null;
        best = results.get(0);
        // Starting at zero with a strict comparison means only a positive, larger score replaces
        // the first result; ties keep the earlier one.
        double bestScore = 0.0;
        for (int i = 0; i < results.size(); i++)
        {
            BarcodeResult result = results.get(i);
            // Quality times quad area times the log of the text length floored at 1, so a
            // one-character text scores 0 whatever its quality; the text must be non-null.
            double score = result.quality * GeometryUtils.quadArea(result.points) *
                            MathHelper.log(MathHelper.max(result.text.length(), 1));
            if (bestScore < score)
            {
                best = result;
                bestScore = score;
            }
        }

        return best;
    }
}
