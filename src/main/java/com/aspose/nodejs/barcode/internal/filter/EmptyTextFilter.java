package com.aspose.nodejs.barcode.internal.filter;

import com.aspose.nodejs.barcode.internal.filters.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.filters.ChainedReader;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;

import java.util.ArrayList;
import java.util.List;

/**
 This filter removes all results that contain empty or zero length text, 
 except for those whose symbology is accepted by {@link BarcodeTypes#matchesAny}. 
 
 */
public class EmptyTextFilter extends ChainedReader
{
    /**
     Decodes the specified results.

     @param results the results.
     @return List(Result)
     */
    @Override
    public List<BarcodeResult> decode(List<BarcodeResult> results)
    {
        // A new list is built, and the input list is not modified.
        List<BarcodeResult> allowed = new ArrayList<BarcodeResult>();
        for (int i = 0; i < results.size(); i++)
        {
            this.getStopCheck().check(true);
            BarcodeResult result = results.get(i);
            // Types accepted by matchesAny are kept even with empty text. Every other type needs a
            // non-null text of at least one character.
            if (BarcodeTypes.matchesAny(result.type))
                allowed.add(result);
            else if (result.text != null && result.text.length() > 0)
                allowed.add(result);
        }

        return allowed;
    }
}
