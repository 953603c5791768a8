/*
 * Holds one shared parser instance for each known record type in a static map that is filled once
 * at class initialisation, and hands RecordReader the parser for a header's type. Lookups for any
 * type not in the map get the single default parser instead, so every record gets some handler.
 * The same instances serve every record of every read, so a parser must not keep per-record state
 * in fields.
 */
package com.aspose.nodejs.barcode.internal.emfplus2;

import com.aspose.nodejs.barcode.internal.blockhandlers.ClipRegionParser;
import com.aspose.nodejs.barcode.internal.blockhandlers.DrawRectParser;
import com.aspose.nodejs.barcode.internal.blockhandlers.TransformParser;
import com.aspose.nodejs.barcode.internal.blockhandlers.ObjectRecordParser;
import com.aspose.nodejs.barcode.internal.blockhandlers.PointParser;
import com.aspose.nodejs.barcode.internal.blockhandlers.StateSaveParser;
import com.aspose.nodejs.barcode.internal.blockhandlers.StateRestoreParser;
import com.aspose.nodejs.barcode.internal.blockhandlers.PixelOffsetParser;
import com.aspose.nodejs.barcode.internal.blockhandlers.TextRenderingParser;
import com.aspose.nodejs.barcode.internal.blockhandlers.FillRuleParser;
import com.aspose.nodejs.barcode.internal.blockhandlers.ColorMatrixRecordHandler;
import com.aspose.nodejs.barcode.internal.blockhandlers.LineRecordHandler;
import com.aspose.nodejs.barcode.internal.blockhandlers.SetColorRecordHandler;
import com.aspose.nodejs.barcode.internal.blockhandlers.SetRectRecordHandler;
import com.aspose.nodejs.barcode.internal.blockhandlers.ObjectGuidRecordHandler;
import com.aspose.nodejs.barcode.internal.blockhandlers.ShapeRecordHandler;
import com.aspose.nodejs.barcode.internal.blockhandlers.TextRecordHandler;
import com.aspose.nodejs.barcode.internal.blockhandlers.ImageBrushRecordHandler;
import com.aspose.nodejs.barcode.internal.blockhandlers.PenRecordHandler;
import com.aspose.nodejs.barcode.internal.blockhandlers.BrushRecordHandler;
import com.aspose.nodejs.barcode.internal.blockhandlers.FontRecordHandler;
import com.aspose.nodejs.barcode.internal.blockhandlers.PathRecordHandler;
import com.aspose.nodejs.barcode.internal.blockhandlers.ClipRecordHandler;
import com.aspose.nodejs.barcode.internal.blockhandlers.TransformRecordHandler;
import com.aspose.nodejs.barcode.internal.blockhandlers.PointRecordHandler;
import com.aspose.nodejs.barcode.internal.blockhandlers.EndRecordHandler;
import com.aspose.nodejs.barcode.internal.blockhandlers.BitmapRecordHandler;
import com.aspose.nodejs.barcode.internal.blockhandlers.PaletteRecordHandler;
import com.aspose.nodejs.barcode.internal.blockhandlers.PolygonRecordHandler;
import com.aspose.nodejs.barcode.internal.blockhandlers.RegionRecordHandler;
import com.aspose.nodejs.barcode.internal.blockhandlers.WindowRecordHandler;
import com.aspose.nodejs.barcode.internal.blockhandlers.SaveStateRecordHandler;
import com.aspose.nodejs.barcode.internal.blockhandlers.ViewportRecordHandler;
import com.aspose.nodejs.barcode.internal.blockhandlers.DrawStringRecordHandler;
import com.aspose.nodejs.barcode.internal.blockhandlers.DrawImageRecordHandler;
import com.aspose.nodejs.barcode.internal.blockhandlers.DrawPathRecordHandler;
import com.aspose.nodejs.barcode.internal.blockhandlers.ReadFlaggedBlock;
import com.aspose.nodejs.barcode.internal.blockhandlers.ReadTailBlock;
import com.aspose.nodejs.barcode.internal.blockhandlers.ReadPrefixedSegment;
import com.aspose.nodejs.barcode.internal.blockhandlers.ReadIndexedBlock;
import com.aspose.nodejs.barcode.internal.blockhandlers.ReadBranchedBlock;
import com.aspose.nodejs.barcode.internal.blockhandlers.ReadNestedBlock;
import com.aspose.nodejs.barcode.internal.blockhandlers.ReadShortBlock;
import com.aspose.nodejs.barcode.internal.blockhandlers.ReadDualFlagBlock;
import com.aspose.nodejs.barcode.internal.blockhandlers.ReadSimpleCount;
import com.aspose.nodejs.barcode.internal.blockhandlers.ReadTimedBlock;
import com.aspose.nodejs.barcode.internal.blockhandlers.ReadChoiceBlock;
import com.aspose.nodejs.barcode.internal.blockhandlers.ReadSingleFlagBlock;
import com.aspose.nodejs.barcode.internal.blockhandlers.WrapCountSegment;
import com.aspose.nodejs.barcode.internal.blockhandlers.ReadTripleFlagBlock;
import com.aspose.nodejs.barcode.internal.blockhandlers.ReadOptionalBlock;
import com.aspose.nodejs.barcode.internal.blockhandlers.ReadSelectSegment;
import com.aspose.nodejs.barcode.internal.blockhandlers.ReadCountSegment;
import com.aspose.nodejs.barcode.internal.blockhandlers.ReadCountOnly;
import com.aspose.nodejs.barcode.internal.blockhandlers.WrapDataSegment;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;

/**
 * Maps Emf+ record types to their parsers.
 */
class RecordParserRegistry {
    /**
     * Keys are the 16-bit record types, and each value is reused for every record of that type.
     */
    private static ActiveSet<Short, RecordParser> handlerMap = new ActiveSet<>();
    /**
     * Fallback for unregistered types; this is also one shared instance.
     */
    private static RecordParser defaultHandler = new SaveStateRecordHandler();

    static {
        // 0x4035 reads two floats into a PointRecord.
        handlerMap.put((short) 0x4035, new PointParser());
        // 0x4031 consumes no body bytes and yields an ImageRecord.
        handlerMap.put((short) 0x4031, new StateSaveParser());
        handlerMap.put((short) 0x4033, new TextRecordHandler());
        handlerMap.put((short) 0x4032, new ImageBrushRecordHandler());
        handlerMap.put((short) 0x4034, new PenRecordHandler());
        handlerMap.put((short) 0x4003, new ViewportRecordHandler());
        handlerMap.put((short) 0x4002, new WrapDataSegment());
        // 0x4004 reads nothing and yields a ShortFlagRecord.
        handlerMap.put((short) 0x4004, new ClipRegionParser());
        // 0x4001 reads four ints into a ShapeRecord.
        handlerMap.put((short) 0x4001, new DrawRectParser());
        handlerMap.put((short) 0x4009, new ColorMatrixRecordHandler());
        handlerMap.put((short) 0x4012, new DrawStringRecordHandler());
        handlerMap.put((short) 0x4019, new DrawImageRecordHandler());
        handlerMap.put((short) 0x4017, new DrawPathRecordHandler());
        handlerMap.put((short) 0x4018, new ReadFlaggedBlock());
        handlerMap.put((short) 0x4036, new ReadTailBlock());
        handlerMap.put((short) 0x400F, new ReadPrefixedSegment());
        handlerMap.put((short) 0x401A, new ReadIndexedBlock());
        handlerMap.put((short) 0x401B, new ReadBranchedBlock());
        handlerMap.put((short) 0x400D, new ReadNestedBlock());
        handlerMap.put((short) 0x4015, new ReadShortBlock());
        handlerMap.put((short) 0x4011, new ReadDualFlagBlock());
        handlerMap.put((short) 0x400B, new ReadSimpleCount());
        handlerMap.put((short) 0x401C, new ReadTimedBlock());
        handlerMap.put((short) 0x4016, new ReadChoiceBlock());
        handlerMap.put((short) 0x400E, new ReadSingleFlagBlock());
        handlerMap.put((short) 0x4014, new WrapCountSegment());
        handlerMap.put((short) 0x4010, new ReadTripleFlagBlock());
        handlerMap.put((short) 0x400C, new ReadOptionalBlock());
        handlerMap.put((short) 0x400A, new ReadSelectSegment());
        handlerMap.put((short) 0x4013, new ReadCountSegment());
        // 0x4008 is the object record. Its body may be split over several records marked by
        // isContinued, and it is reassembled in a per-object buffer before parsing.
        handlerMap.put((short) 0x4008, new ObjectRecordParser());
        handlerMap.put((short) 0x4038, new ObjectGuidRecordHandler());
        handlerMap.put((short) 0x401E, new ShapeRecordHandler());
        handlerMap.put((short) 0x4023, new BrushRecordHandler());
        handlerMap.put((short) 0x4024, new FontRecordHandler());
        handlerMap.put((short) 0x4021, new PathRecordHandler());
        handlerMap.put((short) 0x4022, new TransformRecordHandler());
        handlerMap.put((short) 0x401D, new PointRecordHandler());
        handlerMap.put((short) 0x4020, new EndRecordHandler());
        handlerMap.put((short) 0x401F, new BitmapRecordHandler());
        handlerMap.put((short) 0x4027, new LineRecordHandler());
        // 0x4028 reads one int count into a CountRecord2.
        handlerMap.put((short) 0x4028, new FillRuleParser());
        handlerMap.put((short) 0x4029, new ReadCountOnly());
        // 0x4026 reads one int count into a CountRecord.
        handlerMap.put((short) 0x4026, new PixelOffsetParser());
        handlerMap.put((short) 0x4025, new SetColorRecordHandler());
        handlerMap.put((short) 0x403A, new PaletteRecordHandler());
        handlerMap.put((short) 0x4039, new PolygonRecordHandler());
        // 0x402C reads a matrix through MatrixReader, and the next entry, 0x402B, reads nothing
        // and yields a BitRecord.
        handlerMap.put((short) 0x402C, new TransformParser());
        handlerMap.put((short) 0x402B, new StateRestoreParser());
        // 0x402F reads one float ratio into a RatioRecord.
        handlerMap.put((short) 0x402F, new TextRenderingParser());
        handlerMap.put((short) 0x402E, new SetRectRecordHandler());
        handlerMap.put((short) 0x4030, new ClipRecordHandler());
        handlerMap.put((short) 0x402A, new RegionRecordHandler());
        handlerMap.put((short) 0x402D, new WindowRecordHandler());
    }

    /**
     * Returns the registered parser for key, or defaultHandler when containsKey reports the key
     * absent, so callers need no separate branch for unregistered types.
     */
    public static RecordParser getHandler(short key) {
        RecordParser result;

        if (handlerMap.containsKey(key)) {
            result = handlerMap.get2(key);
        } else {
            result = defaultHandler;
        }

        return result;
    }
}
