/*
 * Runs a full scan of an image. It finds tiles with normal-quality settings and clusters them into
 * oriented regions. It can rank the regions by size, builds scan segments for every region, and
 * hands all segments to a fresh copy of the strategy with variant 3. The stop check is polled
 * between these stages.
 */
package com.aspose.nodejs.barcode.internal.linescan;

import com.aspose.barcode.barcoderecognition.ScanSettings;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cluster3.OrientedRegion;
import com.aspose.nodejs.barcode.internal.cluster3.RegionClusterer;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.regions.TileDetector;
import com.aspose.nodejs.barcode.internal.scan3.Candidate;
import com.aspose.nodejs.barcode.internal.scan3.ScanLines;

import java.util.ArrayList;
import java.util.List;

public class ScanHelper
{
    public static List<Candidate> scanAll(ByteBitmap image, ScanStrategy strategy, boolean classify, StopCheck stopCheck)
    {
        List<OrientedRegion> regions = RegionClusterer.regionsFromSegments(new TileDetector(image, ScanSettings.createNormalQuality(), stopCheck).getResults());
        if(classify)
        {
            // Ranks are written into the regions before their scan segments are built.
            classifySizes(regions);
        }
        // Gives a chance to stop after region detection and before segment building.
        stopCheck.check(true);
        List<Segment> segments = new ArrayList<Segment>();
        for(int index = 0; index < regions.size(); ++index)
        {
            segments.addAll(ScanLines.buildScanSegments(image, regions.get(index)));
        }
        stopCheck.check(true);
        // copyStrategy is called so that each scan runs on a new strategy instance.
        return strategy.copyStrategy().scan(image, segments, 3, stopCheck);
    }
    
    // Ranks each region as small (1) or large (2) by its extent, depending on its orientation.
    protected static void classifySizes(List<OrientedRegion> regions)
    {
        for(int index = 0; index < regions.size(); ++index)
        {
            OrientedRegion region = regions.get(index);
            int previousRank = 0;
            previousRank = region.rank;
            // The threshold is 300 and only exactly below it counts as small. Orientation 1 uses
            // the height, 2 and 3 use the smaller side, and any other value uses the width.
            // Example: orientation 2 with bounds 400 by 250 gives min 250, so rank 1.
            switch(region.orientation)
            {
                case 1:
                    region.rank = region.bounds.getHeight() < 300 ? 1 : 2;
                    break;
                case 2:
                case 3:
                    region.rank = MathHelper.min(region.bounds.getHeight(), region.bounds.getWidth()) < 300 ? 1 : 2;
                    break;
                default:
                    region.rank = region.bounds.getWidth() < 300 ? 1 : 2;
            }
        }
    }
}
