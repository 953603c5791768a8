/*
 * Builds margin data for a composite alignment: the bounds come from the whole alignment, and the
 * object also holds one plain MarginData per component, all built from the same position and
 * direction.
 */
package com.aspose.nodejs.barcode.internal.margin;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.mapping.Alignment;
import com.aspose.nodejs.barcode.internal.mapping.CompoundAlignment;

import java.util.ArrayList;
import java.util.List;

public class CompoundMarginData extends MarginData {
    public List<MarginData> margins;

    public CompoundMarginData(CompoundAlignment compoundAlignment, PointF pos, PointF tan) {
        super(compoundAlignment, pos, tan);
        List<Alignment> compoundAlignments = compoundAlignment.getComponents();
        this.margins = new ArrayList<>(compoundAlignments.size());
        for (Alignment alignment : compoundAlignments) {
            // Each child gets the same pos and tan objects as the parent, so a change to one of
            // these points shows up in every child.
            this.margins.add(new MarginData(alignment, pos, tan));
        }
    }

    @Override
    public boolean isCompound() {
        return true;
    }

    @Override
    public List<MarginData> getMargins() {
        return margins;
    }
}
