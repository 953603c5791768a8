package com.aspose.nodejs.barcode.internal.transform3.tasks;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.decoding2.BarcodeDecoder;
import com.aspose.nodejs.barcode.internal.decoding2.Symbol;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.imaging.Thresholder;
import com.aspose.nodejs.barcode.internal.transform3.BarcodeScanTask;

import java.util.ArrayList;
import java.util.List;

/**
 * One step of the recognizers' scan cascade. Decodes each line through the sharpened 2x slice and the thresholded 2x slice, before and after isolated-pixel removal.
 */
public class ExhaustiveScanTask extends BarcodeScanTask {

  public ExhaustiveScanTask() {

  }

  private ExhaustiveScanTask(ByteBitmap bitmap, List<Segment> candidates,
    List<BarcodeDecoder> symbologies, boolean horizontal, boolean vertical, boolean strict, StopCheck cancellation) {
    super(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
  }

  @Override
  protected BarcodeScanTask createTask(
    ByteBitmap bitmap, final List<Segment> candidates, final List<BarcodeDecoder> symbologies, boolean horizontal,
    boolean vertical, boolean strict,
    StopCheck cancellation) {
    return new ExhaustiveScanTask(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
  }

  @Override
  protected double getScale() {
    return 3;
  }

  @Override
  protected List<Symbol> matchBarcodes(List<BarcodeDecoder> symbologies, Segment line) {
    final ByteBitmap sampled = LineRasterizer.sampleLine(settings, line.start.toPoint(), line.end.toPoint(), (byte) -1);
    List<Symbol> results = new ArrayList<>();
    results.addAll(mergeResultsFromBytesWide(line, getAlignedBytes(sampled, 2), symbologies, results, 0, horizontal, vertical, strict));
    final byte[] equalized = getDoubleSliceBytes(sampled, 2);
    results.addAll(mergeResultsFromBytesWide(line, equalized, symbologies, results, 0, horizontal, vertical, strict));
    results.addAll(mergeResultsFromBytesWide(line, Thresholder.removeIsolatedPixels(equalized, false), symbologies, results, 0, horizontal, vertical, strict));
    results.addAll(mergeResultsFromBytesWide(line, Thresholder.removeIsolatedPixels(equalized, true), symbologies, results, 0, horizontal, vertical, strict));
    return results;
  }
}
