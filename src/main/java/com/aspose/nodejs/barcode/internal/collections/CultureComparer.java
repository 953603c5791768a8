/*
 * Orders two strings with a culture's CompareInfo and hands every other pair, including nulls and
 * mixed types, to DefaultComparer.currentInstance.
 */
package com.aspose.nodejs.barcode.internal.collections;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.calendar.CompareInfo;
import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;

import java.util.Comparator;

/**
 * Culture aware string comparer.
 */
@ApiAnnotation
public class CultureComparer implements Comparator {
    /**
     * Fixed when the instance is created; the no-argument constructor takes it from the culture
     * current at that moment.
     */
    private final CompareInfo collator;

    public CultureComparer() {
        this.collator = CultureInfo.getCurrent().getCompareInfo();
    }

    public CultureComparer(CultureInfo ci) {
        if (ci == null) {
            throw new ArgumentNullException("culture");
        }
        this.collator = ci.getCompareInfo();
    }

    public static CultureComparer forCurrentCulture() {
        return new CultureComparer(CultureInfo.getCurrent());
    }

    public static CultureComparer forInvariantCulture() {
        return new CultureComparer(CultureInfo.getInvariant());
    }

    public int compare(Object x, Object y)
    {

        // 1L selects the collator's comparison options
        if (x instanceof String && y instanceof String)
            return collator.compare((String) x, (String) y, 1L);

        // Non-string pairs use the shared current-culture comparer, whose culture was captured
        // when DefaultComparer was initialized, not this instance's culture.
        return DefaultComparer.currentInstance.compare(x, y);
    }
}
