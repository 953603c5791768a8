/*
 * Groups the mutable containers used while rendering: an ordered list of layer records and two
 * ActiveSet maps keyed by integer, one for Block objects and one for ColorProfile buffers. The
 * getters hand out the live containers, so any change a caller makes is shared.
 */
package com.aspose.nodejs.barcode.internal.state;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.model.Block;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;
import com.aspose.nodejs.barcode.internal.registers.ShapeRecord;

public final class RenderState {
    private final ObjectList<RecordBase> layers = new ObjectList<RecordBase>();
    private final ActiveSet<Integer, Block> objects = new ActiveSet<Integer, Block>();
    private final ActiveSet<Integer, ColorProfile> objectBuffers = new ActiveSet<Integer, ColorProfile>();

    /**
     * Expects at least one layer, with a ShapeRecord first; any other type there fails the cast.
     */
    public final ShapeRecord getLayer() {
        return (ShapeRecord) this.layers.get2(0);
    }

    public final ObjectList<RecordBase> getLayers() {
        return this.layers;
    }

    public final ActiveSet<Integer, Block> getObjects() {
        return this.objects;
    }

    public final ActiveSet<Integer, ColorProfile> getObjectBuffers() {
        return this.objectBuffers;
    }
}
