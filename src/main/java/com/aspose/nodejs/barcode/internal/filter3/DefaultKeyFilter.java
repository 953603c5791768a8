/*
 * Supplies a fixed list of 14 tag ids, which OptionsApplier walks in array order, so the builder
 * calls follow this order.
 */
package com.aspose.nodejs.barcode.internal.filter3;

import com.aspose.nodejs.barcode.internal.collections2.IList;
import com.aspose.nodejs.barcode.internal.math.SystemArray;

/**
 Default key filter with 14 tag ids.
 */
public class DefaultKeyFilter implements KeyFilter {
    /**
     * Every id here has a case in OptionsApplier's switch, so none of them is passed over.
     */
    private int[] keys = {256, 257, 259, 262, 258, 277, 338, 278, 320, 273, 279, 296, 282, 283};

    @Override
    public final IList<Integer> getKeys() {
        return new com.aspose.nodejs.barcode.internal.objectmodel.ReadOnlyList<Integer>(SystemArray.<Integer>asList(SystemArray.box(keys)));
    }

}
