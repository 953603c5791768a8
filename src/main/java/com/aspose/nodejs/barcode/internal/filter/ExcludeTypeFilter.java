package com.aspose.nodejs.barcode.internal.filter;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.filters.ChainedReader;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;

import java.util.ArrayList;
import java.util.List;

public class ExcludeTypeFilter extends ChainedReader
{
	@Override
    public List<BarcodeResult> decode(List<BarcodeResult> results)
    {
        // results of one type are removed when they are accompanied by other codes,
        // or when they cover only a small part of the image

        List<BarcodeResult> temp = new ArrayList<BarcodeResult>();
        // unaltered
        temp.addAll(results);

        boolean excludeOne = false;
        boolean manyElse = false;
        
        // share of the image area above which the results are kept
        final double CRITIAL_COVERAGE = 0.20;
        // Both flags test decodeType with a(...), not by identity.
        boolean requested = getSettings().symbology.matches(BarcodeTypes.PHARMACODE);
        boolean withOthers = getSettings().symbology.matches(BarcodeTypes.ALL_SUPPORTED_TYPES);
        Size sz = getImageSource().getBitmapSize().copy();
        // With a zero-sized image, rel becomes infinite or NaN. A NaN fails every comparison
        // below.
        double are = sz.getWidth() * sz.getHeight();
        double nar = 0;
        for (int n = 0; n < results.size(); n++)
            if (results.get(n).type.matches(new DecodeHint[]{BarcodeTypes.PHARMACODE}))
                nar += GeometryUtils.quadArea(results.get(n).points);
        double rel = nar / are;

        // Everything is kept when BarcodeTypes.PHARMACODE results cover more than 20% of the image and either the type
        // was requested or there is at most one result. For example, 250000 pixels on a 1000 by
        // 1000 image gives 0.25.
        if ((requested || results.size() <= 1) && CRITIAL_COVERAGE < rel)
            return temp;

        for (int n = 0; n < results.size(); n++)
            if (results.get(n).type == BarcodeTypes.PHARMACODE)
                excludeOne = true;
            else
                manyElse = true;

        // BarcodeTypes.PHARMACODE is removed when other types are present, or when it is alone and withOthers is set,
        // or when it was not requested and covers under 1%.
        if (excludeOne && manyElse)
            excludeOne = true;
        else if (excludeOne && !manyElse && withOthers)
            excludeOne = true;
        else if (excludeOne && !requested && rel < 0.01)
        	excludeOne = true;
        else
        	excludeOne = false;

        if (excludeOne)
        {
            List<BarcodeResult> altered = new ArrayList<BarcodeResult>();
            for (int n = 0; n < results.size(); n++)
            {
                if (results.get(n).type == BarcodeTypes.PHARMACODE)
                    continue;
                altered.add(results.get(n));
            }

            // Every result whose type is BarcodeTypes.PHARMACODE is removed, and the others keep their order.
            return altered;
        }

        return temp;
    }
}
