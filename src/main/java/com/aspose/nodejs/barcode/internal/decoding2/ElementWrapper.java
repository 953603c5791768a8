package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.nodejs.barcode.internal.binarization.ScanParams;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.spatial.TypeProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Internal helper object
 */
class ElementWrapper implements TypeProvider {
        public ScanParams element;
        public boolean matched = false;

        @Override
        public Rect getType() { return element.bounds; }

        public ElementWrapper(ScanParams value) {
            element = value;
        }

        public static List<ElementWrapper> wrapAll(List<ScanParams> elements)
        {
            List<ElementWrapper> result = new ArrayList<ElementWrapper>();
            for (int i = 0; i < elements.size(); i++) {
                result.add(new ElementWrapper(elements.get(i)));
            }

            return result;
        }
    }
