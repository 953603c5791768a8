/*
 * Prunes candidate pattern regions by comparing each one's strength per point with the largest
 * such value in the list. filterRegions first computes that maximum, then keepRegion accepts or
 * rejects each region and marks some as edged. A second pass drops edged regions whose bounding
 * box is small next to the largest edged box. Input order is preserved.
 */
package com.aspose.nodejs.barcode.internal.binarization;

import com.aspose.nodejs.barcode.internal.math.MathHelper;

import java.util.ArrayList;
import java.util.List;

class RegionFilter {
	
    /// <summary>
    /// Decides whether a region is kept; regions accepted as edged get hasEdges set.
    /// </summary>
    protected static boolean keepRegion(PatternCandidate region, float meanArea, float maxArea)
    {
        // Example with maxArea 100: an edged-shape region with area 20 is kept and marked (60 <
        // 100, but 160 is not), while one with area 10 is rejected (80 < 100).
        float area = region.state.strength / region.points.size();
        if(region.horizontalSum < region.diagonalSum / 12f && region.state.region.getWidth() < region.state.region.getHeight() / 2.0 &&
            0.4f <= region.state.density && 3 * area < maxArea)
        {
            if(8 * area < maxArea)
                return false;

            region.hasEdges = true;
            return true;
        }
        else if(region.diagonalSum / 8.0f < region.horizontalSum && 3 * area < maxArea)
            return false;
        
        if(4 * area < maxArea)
            return false;

        return true;
    }

    /// <summary>
    /// Removes likely noise from detected regions.
    /// </summary>
    public static List<PatternCandidate> filterRegions(List<PatternCandidate> regions)
    {
        ArrayList<PatternCandidate> list = new ArrayList<PatternCandidate>();
        float meanArea = 0;
        float maxArea = 0;
        for(PatternCandidate r : regions)
        {
            float perimeter = r.state.strength / r.points.size();
            meanArea += perimeter;
            if (maxArea < perimeter)
                maxArea = perimeter;
        }
        // An empty list leaves nothing to filter, and an empty result is returned.
        meanArea /= regions.size();
        for (PatternCandidate r : regions)
            if (keepRegion(r, meanArea, maxArea))
                list.add(r);
        int maxRegionArea = 0;
        for(PatternCandidate r : list)
            if (r.hasEdges)
                maxRegionArea = MathHelper.max(maxRegionArea, r.state.region.width() * r.state.region.height());
        // Edged regions more than 4 times smaller than the largest edged region are treated as noise.
        List<PatternCandidate> result = new ArrayList<PatternCandidate>();
        for (PatternCandidate r : list)
        {
            if (r.hasEdges)
            {
                // Example: a largest edged area of 400 drops a region of 100 (ratio exactly 4) but
                // keeps one of 120 (ratio 3.33).
                if ((float) maxRegionArea / (r.state.region.width() * r.state.region.height()) < 4)
                    result.add(r);
                continue;
            }
            result.add(r);
        }
        return result;
    }
	
}
