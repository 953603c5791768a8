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
 * One step of the recognizers' scan cascade. Decodes the processed and the encoded renderings of each line.
 */
public class FallbackScanTask extends BarcodeScanTask {

  public FallbackScanTask() {

  }

  private FallbackScanTask(ByteBitmap bitmap, List<Segment> candidates,
    List<BarcodeDecoder> symbologies, boolean horizontal, boolean vertical, boolean strict, StopCheck cancellation) {
    super(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
  }

  @Override
  protected BarcodeScanTask createTask(
    ByteBitmap bitmap, final List<Segment> candidates, final List<BarcodeDecoder> symbologies, boolean horizontal,
    boolean vertical, boolean strict,
    StopCheck cancellation) {
    return new FallbackScanTask(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
  }

  @Override
  protected List<Symbol> matchBarcodes(List<BarcodeDecoder> symbologies, Segment line) {
    final ByteBitmap sampled = LineRasterizer.sampleLine(settings, line.start.toPoint(), line.end.toPoint(), (byte) -1);
    List<Symbol> results = new ArrayList<>();
    results.addAll(mergeResultsFromBytes(line, getProcessedBytes(sampled), symbologies, results, 0, horizontal, vertical, strict));
    results.addAll(mergeResultsFromBytes(line, getEncodedBytes(sampled), symbologies, results, 0, horizontal, vertical, strict));
    return results;
  }
}
