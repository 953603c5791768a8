package com.aspose.nodejs.barcode.internal.filter3;

import com.aspose.nodejs.barcode.internal.collections2.IList;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffTags;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 Filter contains all tag ids contained in {@link com.aspose.nodejs.barcode.internal.tiffenums.TiffTags}.
 */
public class AllKeyFilter implements KeyFilter {
    @Override
    public final IList<Integer> getKeys() {
        // Lists every TiffTags value; OptionsApplier passes over any of them that has no switch
        // case.
        return new com.aspose.nodejs.barcode.internal.objectmodel.ReadOnlyList<Integer>(SystemArray.<Integer>asList(EnumBase.getValues(TypeUtil.asType(TiffTags.class))));
    }

    public AllKeyFilter() {
    }

}
