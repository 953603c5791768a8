package com.aspose.nodejs.barcode.internal.transform3.tasks;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.decoding2.BarcodeDecoder;
import com.aspose.nodejs.barcode.internal.decoding2.Symbol;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.transform3.BarcodeScanTask;

import java.util.ArrayList;
import java.util.List;

/**
 * One step of the recognizers' scan cascade. Decodes each line resampled at twice its length, then banded at size 20, for narrow modules.
 */
public class ExtendedScanTask extends BarcodeScanTask {

  public ExtendedScanTask() {

  }

  private ExtendedScanTask(ByteBitmap bitmap, List<Segment> candidates,
    List<BarcodeDecoder> symbologies, boolean horizontal, boolean vertical, boolean strict, StopCheck cancellation) {
    super(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
  }

  @Override
  protected BarcodeScanTask createTask(
    ByteBitmap bitmap, final List<Segment> candidates, final List<BarcodeDecoder> symbologies, boolean horizontal,
    boolean vertical, boolean strict,
    StopCheck cancellation) {
    return new ExtendedScanTask(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
  }

  @Override
  protected double getScale() {
    return 2;
  }

  @Override
  protected List<Symbol> matchBarcodes(List<BarcodeDecoder> symbologies, Segment line) {
    final ByteBitmap sampled = LineRasterizer.sampleLine(settings, line.start.toPoint(), line.end.toPoint(), (byte) -1);
    List<Symbol> results = new ArrayList<>();
    results.addAll(mergeResultsFromBytesWide(line, getSliceBytes(sampled, 2), symbologies, results, 0, horizontal, vertical, strict));
    results.addAll(mergeResultsFromBytesWide(line, getBytesWithSize(sampled, 20), symbologies, results, 0, horizontal, vertical, strict));
    return results;
  }
}
