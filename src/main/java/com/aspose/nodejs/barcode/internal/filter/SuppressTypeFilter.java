package com.aspose.nodejs.barcode.internal.filter;

import com.aspose.barcode.barcoderecognition.p;
import com.aspose.barcode.barcoderecognition.x;
import com.aspose.nodejs.barcode.internal.filters.ChainedReader;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;

import java.util.ArrayList;
import java.util.List;

public class SuppressTypeFilter extends ChainedReader
{
	/**
	 * The array is static. It is filled by the first constructor call and shared by all instances.
	 */
	private static p[] blockingTypes = null;
    public SuppressTypeFilter()
    {
        if (blockingTypes == null)
        {
            blockingTypes = new p[]
                                  {
                                          x.n, x.o, x.j, x.i, 
                                          x.r_2, x.q,
                                          x.p, x.ad, x.ac 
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
            if (results.get(n).type == x.ae)
            {
                hasSupplement = true;
                break;
            }

        if (!hasSupplement)
            // nothing to suppress
            return temp;
        // This is an identity comparison, so only a decodeType that is exactly x.ae returns the
        // supplements as they are.
        if (getSettings().decodeType == x.ae)
            // reading only supplements!
            return temp;
        boolean anyBlocking = false;
        for (int n = 0; n < results.size(); n++)
            if (results.get(n).type.a(blockingTypes))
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
            if (results.get(n).type != x.ae)
                filtered.add(results.get(n));

        return filtered;
    }
}
