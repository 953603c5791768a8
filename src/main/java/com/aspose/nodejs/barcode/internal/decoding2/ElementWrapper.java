/*
 * Wraps ScanParams elements so they can be handled as Bounded items. Each wrapper exposes its
 * element's bounds and carries a matched flag that starts false and is left for callers to set.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.nodejs.barcode.internal.binarization.ScanParams;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.spatial.Bounded;

import java.util.ArrayList;
import java.util.List;

/**
 * Internal helper object
 */
class ElementWrapper implements Bounded {
        public ScanParams element;
        public boolean matched = false;

        @Override
        public Rect getBounds() { return element.bounds; }

        public ElementWrapper(ScanParams value) {
            element = value;
        }

        /**
         * Builds one wrapper per element in list order; an empty list gives an empty result.
         */
        public static List<ElementWrapper> wrapAll(List<ScanParams> elements)
        {
            List<ElementWrapper> result = new ArrayList<ElementWrapper>();
            for (int i = 0; i < elements.size(); i++) {
                result.add(new ElementWrapper(elements.get(i)));
            }

            return result;
        }
    }
