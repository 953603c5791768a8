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
 * One step of the recognizers' scan cascade. Decodes the raw samples of each line, with no thresholding.
 */
public class DirectScanTask extends BarcodeScanTask {

  public DirectScanTask() {

  }

  private DirectScanTask(ByteBitmap bitmap, List<Segment> candidates,
    List<BarcodeDecoder> symbologies, boolean horizontal, boolean vertical, boolean strict, StopCheck cancellation) {
    super(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
  }

  @Override
  protected BarcodeScanTask createTask(
    ByteBitmap bitmap, final List<Segment> candidates, final List<BarcodeDecoder> symbologies, boolean horizontal,
    boolean vertical, boolean strict,
    StopCheck cancellation) {
    return new DirectScanTask(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
  }

  @Override
  protected List<Symbol> matchBarcodes(List<BarcodeDecoder> symbologies, Segment line) {
    final ByteBitmap sampled = LineRasterizer.sampleLine(settings, line.start.toPoint(), line.end.toPoint(), (byte) -1);
    List<Symbol> results = new ArrayList<>();
    results.addAll(mergeResultsFromBytes(line, getRawBytes(sampled), symbologies, results, 1, horizontal, vertical, strict));
    return results;
  }
}
