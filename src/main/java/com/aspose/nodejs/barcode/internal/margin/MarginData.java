package com.aspose.nodejs.barcode.internal.margin;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.mapping.Alignment;
import com.aspose.nodejs.barcode.internal.mapping.CompoundAlignment;

import java.util.List;

public class MarginData {
    //#region Public Fields
    public PointF origin;
    public MarginRect bounds;
    public PointF offset;
    //#endregion

    protected MarginData(Alignment alignment, float x1, float y1, float x2, float y2) {
        this(alignment, new PointF(x1, y1), new PointF(x2, y2));
    }

    protected MarginData(Alignment alignment, PointF position, PointF direction) {
        // Origin and offset keep the given instances rather than copies. Bounds come from the
        // alignment's normal at the direction.
        origin = position;
        bounds = alignment.normalAt(direction.getX(), direction.getY());
        offset = direction;
    }

    public boolean isCompound() {
        return false;
    }

    /**
     * Only compound data supports this, so check isCompound() first.
     */
    public List<MarginData> getMargins() {
        throw new UnsupportedOperationException("Not CompoundMarginData does not support CompoundMargins");
    }

    /**
     * Creates a suitable margin data container for the specified alignment.
     *
     * @param alignment The <see cref="Alignment"/> data.
     * @param p1x       The X coordinate of the point.
     * @param p1y       The Y coordinate of the point.
     * @param p2x       The X coordinate of the direction.
     * @param p2y       The Y coordinate of the direction.
     * @return The new instance of <see cref="MarginData"/>.
     */
    public static MarginData create(Alignment alignment, float p1x, float p1y, float p2x, float p2y) {
        return create(alignment, new PointF(p1x, p1y), new PointF(p2x, p2y));
    }

    /**
     * Creates a suitable margin data container for the specified alignment.
     *
     * @param alignment The <see cref="Alignment"/> data.
     * @param position    The position.
     * @param direction The direction.
     * @return The new instance of <see cref="MarginData"/>.
     */
    public static MarginData create(Alignment alignment, PointF position, PointF direction) {
        // Composite alignments are cast to CompoundAlignment, so every composite alignment must be
        // one.
        if (alignment.isComposite())
            return new CompoundMarginData((CompoundAlignment) alignment, position, direction);

        return new MarginData(alignment, position, direction);
    }
}
