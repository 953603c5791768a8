/*
 * Maps EMF+ record type codes to the objects that process them. A static map from Short code to
 * RecordHandler is filled once during class initialization, which completes before forRecordType
 * can run. forRecordType returns the mapped handler, or a shared NoOpRecordHandler whose execute
 * does nothing, so records with unknown codes are skipped instead of failing. One handler instance
 * per code is reused for every record with that code. Each handler exposes execute(record,
 * recorder, metafile).
 */
package com.aspose.nodejs.barcode.internal.emfplus.handlers;

import com.aspose.nodejs.barcode.internal.draw.ArrayTableCommandHandler;
import com.aspose.nodejs.barcode.internal.draw.ArrayTableFlagCommandHandler;
import com.aspose.nodejs.barcode.internal.draw.ArrayTableTripleCommandHandler;
import com.aspose.nodejs.barcode.internal.draw.BooleanFlagCommandHandler;
import com.aspose.nodejs.barcode.internal.draw.ByteCodeCommandHandler;
import com.aspose.nodejs.barcode.internal.draw.ByteIntCommandHandler;
import com.aspose.nodejs.barcode.internal.draw.ColorCommandHandler;
import com.aspose.nodejs.barcode.internal.draw.ColorMapCommandHandler;
import com.aspose.nodejs.barcode.internal.draw.DecrementCommandHandler;
import com.aspose.nodejs.barcode.internal.draw.DimensionCommandHandler;
import com.aspose.nodejs.barcode.internal.draw.DrawCornerOperation;
import com.aspose.nodejs.barcode.internal.draw.DrawImageOperation;
import com.aspose.nodejs.barcode.internal.draw.DrawLabelOperation;
import com.aspose.nodejs.barcode.internal.draw.DrawLinesOperation;
import com.aspose.nodejs.barcode.internal.draw.DrawPolyHandler;
import com.aspose.nodejs.barcode.internal.draw.DrawPolyOperation;
import com.aspose.nodejs.barcode.internal.draw.DrawRectHandler;
import com.aspose.nodejs.barcode.internal.draw.DrawShapeOperation;
import com.aspose.nodejs.barcode.internal.draw.FillPathOperation;
import com.aspose.nodejs.barcode.internal.draw.FlagPairCommandHandler;
import com.aspose.nodejs.barcode.internal.draw.FlushCommandHandler;
import com.aspose.nodejs.barcode.internal.draw.FloatPairCommandHandler;
import com.aspose.nodejs.barcode.internal.draw.FontCommandHandler;
import com.aspose.nodejs.barcode.internal.draw.FontStyleCommandHandler;
import com.aspose.nodejs.barcode.internal.draw.GradientCommandHandler;
import com.aspose.nodejs.barcode.internal.draw.HandleCommandHandler;
import com.aspose.nodejs.barcode.internal.draw.IndexCommandHandler;
import com.aspose.nodejs.barcode.internal.draw.IntValueCommandHandler;
import com.aspose.nodejs.barcode.internal.draw.LevelCommandHandler;
import com.aspose.nodejs.barcode.internal.draw.ModeCommandHandler;
import com.aspose.nodejs.barcode.internal.draw.PatternCommandHandler;
import com.aspose.nodejs.barcode.internal.draw.PointCommandHandler;
import com.aspose.nodejs.barcode.internal.draw.PositionedTextOperation;
import com.aspose.nodejs.barcode.internal.draw.RectFillCommandHandler;
import com.aspose.nodejs.barcode.internal.draw.ResetCommandHandler;
import com.aspose.nodejs.barcode.internal.draw.ResetStateHandler;
import com.aspose.nodejs.barcode.internal.draw.ScaleCommandHandler;
import com.aspose.nodejs.barcode.internal.draw.SetBrushHandler;
import com.aspose.nodejs.barcode.internal.draw.SetBrushOperation;
import com.aspose.nodejs.barcode.internal.draw.SetColorHandler;
import com.aspose.nodejs.barcode.internal.draw.SetFontHandler;
import com.aspose.nodejs.barcode.internal.draw.SetOverprintHandler;
import com.aspose.nodejs.barcode.internal.draw.SetStateOperation;
import com.aspose.nodejs.barcode.internal.draw.SetStyleHandler;
import com.aspose.nodejs.barcode.internal.draw.ShortCommandHandler;
import com.aspose.nodejs.barcode.internal.draw.TextLayoutOperation;
import com.aspose.nodejs.barcode.internal.draw.TripleFlagCommandHandler;
import com.aspose.nodejs.barcode.internal.draw.ValueCommandHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry for EMF+ record handlers using Strategy pattern
 * Maps EMF+ record types to their handler implementations
 */
public class HandlerRegistry {
  /**
   * Keys are boxed Short values, and the map changes only in the static block below. It registers
   * 48 distinct codes: 16385, plus every value from 16392 to 16438.
   */
  private static Map<Short, RecordHandler> handlers = new HashMap<Short, RecordHandler>();
  /**
   * The single fallback returned for every unregistered code, for example 16386 through 16391,
   * which lie in the gap between 16385 and 16392.
   */
  private static NoOpRecordHandler defaultHandler = new NoOpRecordHandler();
  static {
    // Register all handlers
    handlers.put((short) 16437, new RectFillCommandHandler());
    // Every code fits in a short, because the largest, 16438, is below 32767, so the casts keep
    // their values.
    handlers.put((short) 16433, new ResetCommandHandler());
    handlers.put((short) 16435, new FontCommandHandler());
    handlers.put((short) 16434, new ColorCommandHandler());
    handlers.put((short) 16436, new FontStyleCommandHandler());
    handlers.put((short) 16385, new ResetStateHandler());
    handlers.put((short) 16393, new ScaleCommandHandler());
    handlers.put((short) 16402, new PatternCommandHandler());
    handlers.put((short) 16409, new ArrayTableCommandHandler());
    handlers.put((short) 16407, new ArrayTableFlagCommandHandler());
    handlers.put((short) 16408, new ArrayTableTripleCommandHandler());
    handlers.put((short) 16438, new PositionedTextOperation());
    handlers.put((short) 16399, new SetBrushOperation());
    handlers.put((short) 16410, new DrawCornerOperation());
    handlers.put((short) 16411, new DrawLabelOperation());
    handlers.put((short) 16397, new FillPathOperation());
    handlers.put((short) 16405, new DrawImageOperation());
    handlers.put((short) 16401, new DrawShapeOperation());
    handlers.put((short) 16395, new DrawPolyOperation());
    handlers.put((short) 16412, new TextLayoutOperation());
    handlers.put((short) 16406, new DrawLinesOperation());
    handlers.put((short) 16398, new SetColorHandler());
    handlers.put((short) 16404, new SetStyleHandler());
    // The codes are listed in no numeric order. The order does not affect lookup, since a HashMap
    // finds keys by hash and equals and no code here repeats.
    handlers.put((short) 16400, new DrawRectHandler());
    handlers.put((short) 16396, new SetFontHandler());
    handlers.put((short) 16394, new DrawPolyHandler());
    handlers.put((short) 16403, new SetBrushHandler());
    handlers.put((short) 16392, new ByteIntCommandHandler());
    handlers.put((short) 16414, new LevelCommandHandler());
    handlers.put((short) 16419, new ByteCodeCommandHandler());
    handlers.put((short) 16420, new DecrementCommandHandler());
    handlers.put((short) 16417, new ShortCommandHandler());
    handlers.put((short) 16418, new ModeCommandHandler());
    handlers.put((short) 16413, new PointCommandHandler());
    handlers.put((short) 16416, new HandleCommandHandler());
    handlers.put((short) 16415, new IndexCommandHandler());
    handlers.put((short) 16423, new GradientCommandHandler());
    handlers.put((short) 16424, new ValueCommandHandler());
    handlers.put((short) 16425, new SetStateOperation());
    handlers.put((short) 16422, new IntValueCommandHandler());
    handlers.put((short) 16421, new DimensionCommandHandler());
    handlers.put((short) 16428, new SetOverprintHandler());
    handlers.put((short) 16427, new FlushCommandHandler());
    handlers.put((short) 16431, new BooleanFlagCommandHandler());
    handlers.put((short) 16430, new TripleFlagCommandHandler());
    handlers.put((short) 16432, new FloatPairCommandHandler());
    handlers.put((short) 16426, new ColorMapCommandHandler());
    // This is the last registration. Putting an existing code again would replace its earlier
    // handler, so each code must appear once.
    handlers.put((short) 16429, new FlagPairCommandHandler());
  }

  /**
   * Gets the handler for a specific EMF+ record type
   *
   * @param recordType The EMF+ record type
   * @return RecordHandler for the type, or NoOpRecordHandler if unknown
   */
  public static RecordHandler forRecordType(final short recordType) {
    // recordType is autoboxed to Short, which matches the keys. An Integer of the same value would
    // never match, because Short and Integer objects are never equal.
    final RecordHandler handler = handlers.get(recordType);
    // Never returns null, so callers can call execute without a check; a code with no registered
    // handler does nothing.
    return (handler != null) ? handler : defaultHandler;
  }
}
