package com.aspose.nodejs.barcode.internal.filter;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.filters.ChainedReader;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;

import java.util.ArrayList;
import java.util.List;

public class SuppressTypeFilter extends ChainedReader
{
	/**
	 * The array is static. It is filled by the first constructor call and shared by all instances.
	 */
	private static DecodeHint[] blockingTypes = null;
    public SuppressTypeFilter()
    {
        if (blockingTypes == null)
        {
            blockingTypes = new DecodeHint[]
                                  {
                                          BarcodeTypes.UPCA, BarcodeTypes.UPCE, BarcodeTypes.EAN13, BarcodeTypes.EAN8, 
                                          BarcodeTypes.INTERLEAVED_2_OF_5, BarcodeTypes.STANDARD_2_OF_5,
                                          BarcodeTypes.ISBN, BarcodeTypes.ISMN, BarcodeTypes.ISSN 
                                  };
        }
    }
    
    @Override
    public List<BarcodeResult> decode(List<BarcodeResult> results)
    {
        // supplements won't be returned if they exist without any of the blocking types
        List<BarcodeResult> temp = new ArrayList<BarcodeResult>();
        // unaltered
        temp.addAll(results);

        boolean hasSupplement = false;
        for (int n = 0; n < results.size(); n++)
            if (results.get(n).type == BarcodeTypes.SUPPLEMENT)
            {
                hasSupplement = true;
                break;
            }

        if (!hasSupplement)
            // nothing to suppress
            return temp;
        // This is an identity comparison, so only a decodeType that is exactly BarcodeTypes.SUPPLEMENT returns the
        // supplements as they are.
        if (getSettings().symbology == BarcodeTypes.SUPPLEMENT)
            // reading only supplements!
            return temp;
        boolean anyBlocking = false;
        for (int n = 0; n < results.size(); n++)
            if (results.get(n).type.matches(blockingTypes))
            {
                anyBlocking = true;
                break;
            }

        if (anyBlocking)
            // there is a code that blocks supplement detection
            return temp;
        // Supplements are dropped only when they are present, were not the sole requested type,
        // and no blocking type was found.
        List<BarcodeResult> filtered = new ArrayList<BarcodeResult>();
        for (int n = 0; n < results.size(); n++)
            if (results.get(n).type != BarcodeTypes.SUPPLEMENT)
                filtered.add(results.get(n));

        return filtered;
    }
}
