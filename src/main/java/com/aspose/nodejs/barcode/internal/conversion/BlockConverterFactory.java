package com.aspose.nodejs.barcode.internal.conversion;

import com.aspose.nodejs.barcode.internal.jpeg.FrameContext;
import com.aspose.nodejs.barcode.internal.jpeg.ScanComponent;

/**
 * Gives the block converter for the samples of a frame component. All components of a frame
 * share its quantization tables, chosen by id for each block, and its range-limit table.
 */
public final class BlockConverterFactory {
    private BlockConverterFactory() {
    }

    public static BlockConverter forComponent(FrameContext state, ScanComponent component) {
        return new BlockConverter(state.getQuantTables(), state.getRangeLimit());
    }
}
