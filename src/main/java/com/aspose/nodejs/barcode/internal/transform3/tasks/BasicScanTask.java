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
 * One step of the recognizers' scan cascade. Decodes each line thresholded at its mean level.
 */
public class BasicScanTask extends BarcodeScanTask {

  public BasicScanTask() {

  }

  private BasicScanTask(ByteBitmap bitmap, List<Segment> candidates,
    List<BarcodeDecoder> symbologies, boolean horizontal, boolean vertical, boolean strict, StopCheck cancellation) {
    super(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
  }

  @Override
  protected BarcodeScanTask createTask(
    ByteBitmap bitmap, final List<Segment> candidates, final List<BarcodeDecoder> symbologies, boolean horizontal,
    boolean vertical, boolean strict,
    StopCheck cancellation) {
    return new BasicScanTask(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
  }

  @Override
  protected List<Symbol> matchBarcodes(List<BarcodeDecoder> symbologies, Segment line) {
    final ByteBitmap sampled = LineRasterizer.sampleLine(settings, line.start.toPoint(), line.end.toPoint(), (byte) -1);
    List<Symbol> results = new ArrayList<>();
    results.addAll(mergeResultsFromBytes(line, Thresholder.globalMeanThreshold(sampled.data, 1), symbologies, results, 1, horizontal, vertical, strict));
    return results;
  }
}
