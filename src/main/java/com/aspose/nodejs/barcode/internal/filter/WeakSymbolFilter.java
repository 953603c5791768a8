package com.aspose.nodejs.barcode.internal.filter;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.filters.ChainedReader;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

import java.util.ArrayList;
import java.util.List;

/**
 Some symbologies are prone to produce false positives. In order to lower probability of wrong results in case of
 unintended detection of some weak symbologies, this filter refilters results from weak symbologies by additional
 criteria of validity.
 
 */
public class WeakSymbolFilter extends ChainedReader
{
    /**
     The weak symbologies. Their results are kept only if they have at least 2 characters or a quality of
     at least 0.9, and at least 3 characters or a side length of at least 15 pixels and an area of at least 500.

     */
	protected DecodeHint[] excludedTypes = 
    {
		BarcodeTypes.STANDARD_2_OF_5, 
		BarcodeTypes.MATRIX_2_OF_5, 
		BarcodeTypes.MSI, 
		BarcodeTypes.RM4SCC,
		BarcodeTypes.IATA_2_OF_5, 
		BarcodeTypes.CODE11 };
    /**
     Filters weak.

     @param results the results.
     @return List(Result)
     */
    protected List<BarcodeResult> filterWeak(List<BarcodeResult> results)
    {
        List<BarcodeResult> allowed = new ArrayList<BarcodeResult>();
        for (int i = 0; i < results.size(); i++)
        {
            // The hints are checked once per result, before any work on it.
            this.getStopCheck().check(true);
            BarcodeResult result = results.get(i);
            // Results of types outside the weak list pass through unchanged. Only the weak types
            // are measured below.
            if (!result.type.matches(this.excludedTypes))
            {
                allowed.add(result);
                continue;
            }

            // here handle the weak codes.

            double area = GeometryUtils.quadArea(result.points);
            // The shorter of the left and right edges is used, so one short side is enough to mark
            // the code as small.
            double dim = MathHelper.min(GeometryUtils.distance(result.points.topLeft, result.points.bottomLeft),
                                            GeometryUtils.distance(result.points.topRight, result.points.bottomRight));

            // A one-character result needs a quality of at least 0.9. Passing this still leaves
            // the size checks below.
            if (result.text.length() < 2 && result.quality < 0.9)
                continue;

            // Texts under three characters need both side edges of at least 15 and a quad area of
            // at least 500. For example, a 20 by 20 quad has area 400 and is dropped.
            if (result.text.length() < 3 && dim < 15)
                continue;

            if (result.text.length() < 3 && area < 500)
            {
                continue;
            }

            allowed.add(result);
        }

        return allowed;
    }

    /**
     Decodes the specified results.

     @param results the results.
     @return List(Result)
     */
    @Override
    public List<BarcodeResult> decode(List<BarcodeResult> results)
    {
        return this.filterWeak(results);
    }
}
