/*
 * Builds a drawing Pen from an EMF+ pen record. The fill is converted by BrushConverter, the width
 * is set, and then the optional properties are applied, each guarded by its own bit of the pen
 * flags. Custom caps are built by getRank either as outline caps from fill and stroke paths
 * through PathConverter, or as proportional arrow caps. Every call creates new objects and keeps
 * no state.
 */
package com.aspose.nodejs.barcode.internal.emfplus.convert;

import com.aspose.nodejs.barcode.internal.drawing2.Pen;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.drawing3.ProportionalCap;
import com.aspose.nodejs.barcode.internal.drawing3.ShapeOutline;
import com.aspose.nodejs.barcode.internal.graphics.GraphicsHelper;
import com.aspose.nodejs.barcode.internal.model.GraphicsState;
import com.aspose.nodejs.barcode.internal.model.Link2;
import com.aspose.nodejs.barcode.internal.model.Mapping;
import com.aspose.nodejs.barcode.internal.model.Properties2;
import com.aspose.nodejs.barcode.internal.model.RenderState;
import com.aspose.nodejs.barcode.internal.model.Style;

/**
 * Converts EMF+ pen object to GDI+ Pen.
 */
public class PenConverter
{
    /**
     * Converts EMF+ pen to GDI+ Pen.
     *
     * @param penData The EMF+ pen object.
     * @return Returns converted pen object of GDI+ type.
     */
    public static Pen convertPen(final Mapping penData) {
        // Brush conversion throws IllegalArgumentException for an unknown fill style, so an
        // unsupported pen fill fails here before any other field is read.
        final Pen pen = new Pen(BrushConverter.convertBrush(penData.getTarget()));
        final Style penDataBase = penData.getStyle();
        final float width = penDataBase.getWidth();
        // The raw width comes from getWidth and goes through
        // GraphicsHelper.convertValueDefault together with getUnit and the fixed 2.
        pen.setWidth((float)GraphicsHelper.convertValueDefault(penDataBase.getUnit(), 2, width));
        final Properties2 penDataEx = penDataBase.getProperties();
        // Optional fields apply only when properties are present and the matching bit of getFlags
        // is set. For example, flags 0x5 set only the color and the end cap.
        if (penDataEx != null) {
            final int flags = penDataBase.getFlags();
            if ((flags & 0x1) > 0) {
                // When a bit is set, the matching accessor must supply a value. The nested parts,
                // such as the dash pattern, compound array and custom cap wrappers, are
                // dereferenced without a null check.
                pen.setTransform(CommonConverter.convertMatrix(penDataEx.getTransform()));
            }
            if ((flags & 0x2) > 0) {
                pen.setStartCap(penDataEx.getStartCap());
            }
            if ((flags & 0x4) > 0) {
                pen.setEndCap(penDataEx.getEndCap());
            }
            if ((flags & 0x8) > 0) {
                pen.setLineJoin(penDataEx.getLineJoin());
            }
            if ((flags & 0x10) > 0) {
                pen.setMiterLimit(penDataEx.getMiterLimit());
            }
            if ((flags & 0x20) > 0) {
                pen.setDashStyle(penDataEx.getDashStyle());
            }
            if ((flags & 0x40) > 0) {
                pen.setDashCap(penDataEx.getDashCap());
            }
            if ((flags & 0x80) > 0) {
                pen.setDashOffset(penDataEx.getDashOffset());
            }
            if ((flags & 0x100) > 0) {
                // The dash pattern and compound array pass on the float values held by their
                // wrappers.
                pen.setDashPattern(penDataEx.getDashPattern().getValues());
            }
            if ((flags & 0x200) > 0) {
                pen.setAlignment(penDataEx.getAlignment());
            }
            if ((flags & 0x400) > 0) {
                pen.setCompoundArray(penDataEx.getCompoundArray().getValues());
            }
            if ((flags & 0x800) > 0) {
                // The start cap is read through getBounds and the end cap through getLink, and
                // both then go through convertLineCap.
                pen.setCustomStartCap(convertLineCap(penDataEx.getCustomStartCap().getBounds()));
            }
            if ((flags & 0x1000) > 0) {
                pen.setCustomEndCap(convertLineCap(penDataEx.getCustomEndCap().getLink()));
            }
        }
        return pen;
    }
    
    private static ShapeOutline convertLineCap(final Link2 lineCapData) {
        // Rank 0 builds an outline cap and rank 1 a proportional cap; any other rank throws, with
        // the rank in the message. The leaf is cast to the class its rank expects, so a mismatched
        // leaf throws ClassCastException.
        switch (lineCapData.getRank()) {
            case 0: {
                return convertCustomLineCap((RenderState)lineCapData.getLeaf());
            }
            case 1: {
                return convertAdjustableArrowCap((GraphicsState)lineCapData.getLeaf());
            }
        }
        throw new IllegalArgumentException("Unexpected type of CustomLineCap: " + lineCapData.getRank());
    }
    
    private static ShapeOutline convertCustomLineCap(final RenderState customLineCapData) {
        // The fill and stroke paths are each optional: each is converted only when the frame and
        // that part exist, and null is passed otherwise, so a cap can carry just one of them.
        final GraphicsPath fillPath = (customLineCapData.getFrame() != null && customLineCapData.getFrame().getDescriptor() != null) ? PathConverter.convertPath(customLineCapData.getFrame().getDescriptor().getTable()) : null;
        final GraphicsPath strokePath = (customLineCapData.getFrame() != null && customLineCapData.getFrame().getEntry() != null) ? PathConverter.convertPath(customLineCapData.getFrame().getEntry().getTable()) : null;
        final ShapeOutline customLineCap = new ShapeOutline(fillPath, strokePath);
        // The remaining fields are copied one to one: getTop as line mode, getAngle as base inset,
        // getRight and getBottom as origin, getGap as join type and getRatio as scale factor.
        customLineCap.setLineMode(customLineCapData.getTop());
        customLineCap.setBaseInset(customLineCapData.getAngle());
        customLineCap.setOrigin(customLineCapData.getRight(), customLineCapData.getBottom());
        customLineCap.setJoinType(customLineCapData.getGap());
        customLineCap.setScaleFactor(customLineCapData.getRatio());
        return customLineCap;
    }
    
    private static ProportionalCap convertAdjustableArrowCap(final GraphicsState adjustableArrowCapData) {
        // getScaleX, getScaleY and getFlipped go to the constructor. getLineJoin supplies both the
        // second origin value and the join type.
        final ProportionalCap cap = new ProportionalCap(adjustableArrowCapData.getScaleX(), adjustableArrowCapData.getScaleY(), adjustableArrowCapData.getFlipped());
        cap.setInsetWidth(adjustableArrowCapData.getRotation());
        cap.setOrigin(adjustableArrowCapData.getLineCap(), adjustableArrowCapData.getLineJoin());
        cap.setJoinType(adjustableArrowCapData.getLineJoin());
        cap.setScaleFactor(adjustableArrowCapData.getOpacity());
        cap.setScaleFactor(adjustableArrowCapData.getOpacity());
        return cap;
    }
}
