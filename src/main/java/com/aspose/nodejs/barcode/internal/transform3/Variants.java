/*
 * Provides interchangeable line-scan strategies. Each nested class extends BarcodeScanTask and
 * overrides matchBarcodes: it samples the bitmap along one candidate Segment and turns those
 * samples into one or more byte sequences by different scaling, thresholding, filtering or
 * run-merging steps. Each sequence goes, with the decoder list, to a base-class merge method.
 * Symbols found so far sit in a local list that every later merge call receives, so the order of
 * passes decides what each call sees. Configured instances come from createTask, which calls the
 * private constructor, and several classes also override getScale.
 */
package com.aspose.nodejs.barcode.internal.transform3;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.decoding2.BarcodeDecoder;
import com.aspose.nodejs.barcode.internal.decoding2.Symbol;
import com.aspose.nodejs.barcode.internal.imaging.Convolution;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.imaging.Projector;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.imaging.Thresholder;

import java.util.ArrayList;
import java.util.List;

/**
 * Scan strategies that differ in how each sampled line is turned into bytes before decoding.
 */
public class Variants {

  /**
   * Runs seven passes over one sampled line: three from getScaledRawBytes at factors 0.95, 1.1 and
   * 1.25, one from getEncodedBytes, and three built from a thresholded slice of the line; getScale
   * is overridden to 2.
   */
  public static class ScaledTripleStrategy extends BarcodeScanTask {

    /**
     * Empty constructor that passes nothing to super; matchBarcodes reads bitmap, horizontal,
     * vertical and strict, which only the private constructor hands to the base class, so working
     * tasks are built through createTask.
     */
    public ScaledTripleStrategy() {

    }

    /**
     * In the shown code only createTask calls this constructor; it forwards every argument to the
     * base class, whose fields matchBarcodes later reads.
     */
    private ScaledTripleStrategy(ByteBitmap bitmap, List<Segment> candidates,
        List<BarcodeDecoder> symbologies, boolean horizontal, boolean vertical, boolean strict, StopCheck cancellation) {
      super(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    /**
     * Factory override returning a new task of this same class from the given arguments; every
     * class below repeats this pattern, so code holding a BarcodeScanTask can create a configured
     * task of the same concrete strategy.
     */
    @Override
    protected BarcodeScanTask createTask(
        ByteBitmap bitmap, final List<Segment> candidates, final List<BarcodeDecoder> symbologies, boolean horizontal,
        boolean vertical, boolean strict,
        StopCheck cancellation) {
      return new ScaledTripleStrategy(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    /**
     * Overrides the base scale with 2; classes here that omit this override keep the inherited
     * value.
     */
    @Override
    protected double getScale() {
      return 2;
    }

    @Override
    protected List<Symbol> matchBarcodes(List<BarcodeDecoder> symbologies, Segment line) {
      // Samples the bitmap along the segment from start to end; every pass below derives its bytes
      // from this one sampling.
      final ByteBitmap rawScanFile = LineRasterizer.sampleLine(bitmap, line.start.toPoint(), line.end.toPoint(), (byte) -1);
      // Takes the slice made with 2 and keeps only its data array, so the threshold on the next
      // line works on plain bytes.
      final byte[] scaledData = getSliceEncodable(rawScanFile, 2).data;
      // Computed once here and shared by the last three passes, two of which filter it further.
      final byte[] equalized = Thresholder.globalMeanThreshold(scaledData, 0.95f);
      // Accumulates symbols across passes; each merge call receives the list as it stands, so a
      // pass sees everything found by the passes above it.
      List<Symbol> results = new ArrayList<>();
      // The first three passes vary only the getScaledRawBytes factor (0.95, 1.1, 1.25); the first
      // goes through mergeResultsFromBytes and the other two through mergeResultsFromBytesWide,
      // all with 1 as the int argument.
      results.addAll(mergeResultsFromBytes(line, getScaledRawBytes(rawScanFile, 0.95f), symbologies, results, 1, horizontal, vertical, strict));
      results.addAll(mergeResultsFromBytesWide(line, getScaledRawBytes(rawScanFile, 1.1f), symbologies, results, 1, horizontal, vertical, strict));
      results.addAll(mergeResultsFromBytesWide(line, getScaledRawBytes(rawScanFile, 1.25f), symbologies, results, 1, horizontal, vertical, strict));
      // Passes from here on use 0 as the int argument instead of 1.
      final byte[] normalized = getEncodedBytes(rawScanFile);
      results.addAll(mergeResultsFromBytes(line, normalized, symbologies, results, 0, horizontal, vertical, strict));
      results.addAll(mergeResultsFromBytesWide(line, equalized, symbologies, results, 0, horizontal, vertical, strict));
      // The two removeIsolatedPixels passes differ only in the boolean flag, false here and true
      // on the next line; both are given equalized.
      results.addAll(mergeResultsFromBytesWide(line, Thresholder.removeIsolatedPixels(equalized, false), symbologies, results, 0, horizontal, vertical, strict));
      results.addAll(mergeResultsFromBytesWide(line, Thresholder.removeIsolatedPixels(equalized, true), symbologies, results, 0, horizontal, vertical, strict));
      // Symbols from different passes are appended one after another; no step here removes
      // duplicates.
      return results;
    }
  }

  /**
   * Samples the segment twice, once with LineRasterizer and once with Projector at factor 2, and
   * runs three passes: raw bytes of each sampling, then processed bytes of the first.
   */
  public static class InvertedPairStrategy extends BarcodeScanTask {

    public InvertedPairStrategy() {

    }

    private InvertedPairStrategy(ByteBitmap bitmap, List<Segment> candidates,
        List<BarcodeDecoder> symbologies, boolean horizontal, boolean vertical, boolean strict, StopCheck cancellation) {
      super(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected BarcodeScanTask createTask(
        ByteBitmap bitmap, final List<Segment> candidates, final List<BarcodeDecoder> symbologies, boolean horizontal,
        boolean vertical, boolean strict,
        StopCheck cancellation) {
      return new InvertedPairStrategy(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected double getScale() {
      return 2.0;
    }

    @Override
    protected List<Symbol> matchBarcodes(List<BarcodeDecoder> symbologies, Segment line) {
      // LineRasterizer sampling, used by the first and third passes.
      final ByteBitmap firstProcessedBitmap = LineRasterizer.sampleLine(bitmap, line.start.toPoint(), line.end.toPoint(), (byte) -1);
      // Second sampling of the same segment through Projector.sampleNearest with 2, used only by
      // the Wide pass.
      final ByteBitmap doubledBitmap = Projector.sampleNearest(bitmap, line.start.toPoint(), line.end.toPoint(), 2, (byte) -1);
      List<Symbol> results = new ArrayList<>();
      // Only this first pass uses 1 as the int argument; the other two pass 0.
      results.addAll(mergeResultsFromBytes(line, getRawBytes(firstProcessedBitmap), symbologies, results, 1, horizontal, vertical, strict));
      results.addAll(mergeResultsFromBytesWide(line, getRawBytes(doubledBitmap), symbologies, results, 0, horizontal, vertical, strict));
      // getProcessedBytes reuses the first sampling, so the third pass differs from the first only
      // in how its bytes are derived and in the int argument.
      results.addAll(mergeResultsFromBytes(line, getProcessedBytes(firstProcessedBitmap), symbologies, results, 0, horizontal, vertical, strict));
      return results;
    }
  }

  /**
   * Builds two resized-and-thresholded forms of the line, from the raw sampling and from its slice
   * made with 2, runs four passes plus two isolated-pixel variants, and lowers the margin of short
   * symbols found by those last two; getScale is 5.
   */
  public static class ContrastStrategy extends BarcodeScanTask {

    public ContrastStrategy() {

    }

    private ContrastStrategy(ByteBitmap bitmap, List<Segment> candidates,
        List<BarcodeDecoder> symbologies, boolean horizontal, boolean vertical, boolean strict, StopCheck cancellation) {
      super(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected BarcodeScanTask createTask(
        ByteBitmap bitmap, final List<Segment> candidates, final List<BarcodeDecoder> symbologies, boolean horizontal,
        boolean vertical, boolean strict,
        StopCheck cancellation) {
      return new ContrastStrategy(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected double getScale() {
      // 5 is the largest scale among the overrides here; the others return 2, 2.0 or 3.
      return 5;
    }

    @Override
    protected List<Symbol> matchBarcodes(List<BarcodeDecoder> symbologies, Segment line) {

      final ByteBitmap rawScanFile = LineRasterizer.sampleLine(bitmap, line.start.toPoint(), line.end.toPoint(), (byte) -1);
      // scaledData stays a ByteBitmap here, unlike in ScaledTripleStrategy where only its data
      // array is kept, because getBytesWithSizeScaled takes a bitmap.
      final ByteBitmap scaledData = getSliceEncodable(rawScanFile, 2);
      // Sized with 100 and factor 0.95; this array feeds the third pass and both isolated-pixel
      // passes.
      final byte[] scaledEqualized = getBytesWithSizeScaled(scaledData, 100, 0.95f);
      // getProcessedBytesScaled on the raw sampling with 100 and 0.9, used by the second pass
      // only.
      final byte[] equalized = getProcessedBytesScaled(rawScanFile, 100, 0.9f);

      List<Symbol> results = new ArrayList<>();
      // The raw sampling gets the same 100 and 0.95 settings as scaledEqualized, so the first and
      // third passes differ only in the slice step and the choice of merge method.
      results.addAll(mergeResultsFromBytes(line, getBytesWithSizeScaled(rawScanFile, 100, 0.95f), symbologies, results, 1, horizontal, vertical, strict));
      results.addAll(mergeResultsFromBytes(line, equalized, symbologies, results, 0, horizontal, vertical, strict));
      results.addAll(mergeResultsFromBytesWide(line, scaledEqualized, symbologies, results, 1, horizontal, vertical, strict));
      // Kept in its own list rather than added at once so its margins can be adjusted before the
      // symbols join results; the merge call itself receives results without them.
      final List<Symbol> newSymbols = mergeResultsFromBytesWide(line, Thresholder.removeIsolatedPixels(scaledEqualized, false), symbologies, results, 0, horizontal, vertical, strict);
      // lower the margin of symbols that are short relative to their section count
      for (int j = 0; j < newSymbols.size(); j++) {
        // For example, length 10 with 6 sections gives a quotient below 2 and a margin of 0.5
        // becomes 0.465, while length 12 with 6 sections gives exactly 2 and leaves the margin
        // unchanged.
        if (newSymbols.get(j).length / newSymbols.get(j).sections < 2) {
          newSymbols.get(j).margin = newSymbols.get(j).margin * 0.93f;
        }
      }
      results.addAll(newSymbols);
      // Same as the previous pass with the true flag of removeIsolatedPixels; its symbols get the
      // same 0.93 margin cut, and this merge call now receives the first filtered pass's symbols
      // in results.
      final List<Symbol> newSymbols2 = mergeResultsFromBytesWide(line, Thresholder.removeIsolatedPixels(scaledEqualized, true), symbologies, results, 0, horizontal, vertical, strict);
      for (int j = 0; j < newSymbols2.size(); j++) {
        if (newSymbols2.get(j).length / newSymbols2.get(j).sections < 2) {
          newSymbols2.get(j).margin = newSymbols2.get(j).margin * 0.93f;
        }
      }
      results.addAll(newSymbols2);
      return results;
    }
  }

  /**
   * Follows ContrastStrategy but replaces the getProcessedBytesScaled pass with a second raw pass
   * at factor 0.88, and returns 3 from getScale.
   */
  public static class DualContrastStrategy extends BarcodeScanTask {

    public DualContrastStrategy() {

    }

    private DualContrastStrategy(ByteBitmap bitmap, List<Segment> candidates,
        List<BarcodeDecoder> symbologies, boolean horizontal, boolean vertical, boolean strict, StopCheck cancellation) {
      super(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected BarcodeScanTask createTask(
        ByteBitmap bitmap, final List<Segment> candidates, final List<BarcodeDecoder> symbologies, boolean horizontal,
        boolean vertical, boolean strict,
        StopCheck cancellation) {
      return new DualContrastStrategy(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected double getScale() {
      return 3;
    }

    @Override
    protected List<Symbol> matchBarcodes(List<BarcodeDecoder> symbologies, Segment line) {
      final ByteBitmap rawScanFile = LineRasterizer.sampleLine(bitmap, line.start.toPoint(), line.end.toPoint(), (byte) -1);
      final ByteBitmap scaledData = getSliceEncodable(rawScanFile, 2);
      // Shared by the third pass and both isolated-pixel passes, as in ContrastStrategy.
      final byte[] scaledEqualized = getBytesWithSizeScaled(scaledData, 100, 0.95f);

      List<Symbol> results = new ArrayList<>();
      results.addAll(mergeResultsFromBytes(line, getBytesWithSizeScaled(rawScanFile, 100, 0.95f), symbologies, results, 1, horizontal, vertical, strict));
      // Second raw pass with the same size 100 but a lower factor, 0.88 instead of 0.95, still
      // with 1 as the int argument.
      results.addAll(mergeResultsFromBytes(line, getBytesWithSizeScaled(rawScanFile, 100, 0.88f), symbologies, results, 1, horizontal, vertical, strict));
      results.addAll(mergeResultsFromBytesWide(line, scaledEqualized, symbologies, results, 1, horizontal, vertical, strict));
      // Held back from results until short symbols have their margin multiplied by 0.93; for
      // example, a margin of 0.8 with length 5 and 3 sections becomes 0.744.
      final List<Symbol> newSymbols = mergeResultsFromBytesWide(line, Thresholder.removeIsolatedPixels(scaledEqualized, false), symbologies, results, 0, horizontal, vertical, strict);
      // lower the margin of symbols that are short relative to their section count
      for (int j = 0; j < newSymbols.size(); j++) {
        if (newSymbols.get(j).length / newSymbols.get(j).sections < 2) {
          newSymbols.get(j).margin = newSymbols.get(j).margin * 0.93f;
        }
      }
      results.addAll(newSymbols);
      // True-flag variant; its symbols are adjusted the same way before being appended.
      final List<Symbol> newSymbols2 = mergeResultsFromBytesWide(line, Thresholder.removeIsolatedPixels(scaledEqualized, true), symbologies, results, 0, horizontal, vertical, strict);
      for (int j = 0; j < newSymbols2.size(); j++) {
        if (newSymbols2.get(j).length / newSymbols2.get(j).sections < 2) {
          newSymbols2.get(j).margin = newSymbols2.get(j).margin * 0.93f;
        }
      }
      results.addAll(newSymbols2);
      return results;
    }
  }

  /**
   * Lightest member of the contrast group: one raw pass with size 100 and factor 0.95, then only
   * the two isolated-pixel passes over the slice, with no unfiltered slice pass; getScale is
   * inherited.
   */
  public static class SingleContrastStrategy extends BarcodeScanTask {

    public SingleContrastStrategy() {

    }

    private SingleContrastStrategy(ByteBitmap bitmap, List<Segment> candidates,
        List<BarcodeDecoder> symbologies, boolean horizontal, boolean vertical, boolean strict, StopCheck cancellation) {
      super(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected BarcodeScanTask createTask(
        ByteBitmap bitmap, final List<Segment> candidates, final List<BarcodeDecoder> symbologies, boolean horizontal,
        boolean vertical, boolean strict,
        StopCheck cancellation) {
      return new SingleContrastStrategy(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected List<Symbol> matchBarcodes(List<BarcodeDecoder> symbologies, Segment line) {
      final ByteBitmap rawScanFile = LineRasterizer.sampleLine(bitmap, line.start.toPoint(), line.end.toPoint(), (byte) -1);
      final ByteBitmap scaledData = getSliceEncodable(rawScanFile, 2);
      // Used only through removeIsolatedPixels below and never merged unfiltered.
      final byte[] scaledEqualized = getBytesWithSizeScaled(scaledData, 100, 0.95f);

      List<Symbol> results = new ArrayList<>();
      results.addAll(mergeResultsFromBytes(line, getBytesWithSizeScaled(rawScanFile, 100, 0.95f), symbologies, results, 1, horizontal, vertical, strict));
      // Because no unfiltered slice pass comes first, this call receives only the raw pass's
      // symbols in results.
      final List<Symbol> newSymbols = mergeResultsFromBytesWide(line, Thresholder.removeIsolatedPixels(scaledEqualized, false), symbologies, results, 0, horizontal, vertical, strict);
      // lower the margin of symbols that are short relative to their section count
      for (int j = 0; j < newSymbols.size(); j++) {
        if (newSymbols.get(j).length / newSymbols.get(j).sections < 2) {
          // A quotient below 2 triggers the 0.93 margin factor: length 9 with 5 sections
          // qualifies, length 10 with 5 sections does not.
          newSymbols.get(j).margin = newSymbols.get(j).margin * 0.93f;
        }
      }
      results.addAll(newSymbols);
      // True-flag variant, adjusted the same way before its symbols are appended.
      final List<Symbol> newSymbols2 = mergeResultsFromBytesWide(line, Thresholder.removeIsolatedPixels(scaledEqualized, true), symbologies, results, 0, horizontal, vertical, strict);
      for (int j = 0; j < newSymbols2.size(); j++) {
        if (newSymbols2.get(j).length / newSymbols2.get(j).sections < 2) {
          newSymbols2.get(j).margin = newSymbols2.get(j).margin * 0.93f;
        }
      }
      results.addAll(newSymbols2);
      return results;
    }
  }

  /**
   * Single pass: samples the segment with Projector at 2 and hands the bytes that prepareBytes
   * filters, doubles and auto-thresholds to the Wide merge.
   */
  public static class PackedBytesStrategy extends BarcodeScanTask {

    public PackedBytesStrategy() {

    }

    private PackedBytesStrategy(ByteBitmap bitmap, List<Segment> candidates,
        List<BarcodeDecoder> symbologies, boolean horizontal, boolean vertical, boolean strict, StopCheck cancellation) {
      super(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    /**
     * Runs convolve3 with LAPLACIAN3 over the sampled data, stretches the result to twice its
     * length by nearest resampling, applies autoThreshold and finally removeIsolatedPixels with
     * false; it is static, so it reads no task state.
     */
    protected static byte[] prepareBytes(ByteBitmap bitmap) {
      final byte[] packed = Convolution.convolve3(bitmap.data, Convolution.LAPLACIAN3);
      // red names the same array as packed, not a copy.
      final byte[] red = packed;
      // Doubles whatever length convolve3 returned; for example, 150 bytes become 300.
      final byte[] resampled = Thresholder.resampleNearest(red, red.length * 2);
      // autoThreshold takes no factor here, the one step where this method differs from
      // prepareScaledBytes.
      final byte[] equalized = Thresholder.autoThreshold(resampled);
      return Thresholder.removeIsolatedPixels(equalized, false);
    }

    @Override
    protected BarcodeScanTask createTask(
        ByteBitmap bitmap, final List<Segment> candidates, final List<BarcodeDecoder> symbologies, boolean horizontal,
        boolean vertical, boolean strict,
        StopCheck cancellation) {
      return new PackedBytesStrategy(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected double getScale() {
      return 2;
    }

    @Override
    protected List<Symbol> matchBarcodes(List<BarcodeDecoder> symbologies, Segment line) {
      // sampleNearest receives 2 here, and prepareBytes doubles the length again afterwards.
      final ByteBitmap doubledBitmap = Projector.sampleNearest(bitmap, line.start.toPoint(), line.end.toPoint(), 2, (byte) -1);
      List<Symbol> results = new ArrayList<>();
      // Passes 0 as the int argument; no other pass runs, so results is still empty when handed
      // in.
      results.addAll(mergeResultsFromBytesWide(line, prepareBytes(doubledBitmap), symbologies, results, 0, horizontal, vertical, strict));
      return results;
    }
  }

  /**
   * Same single-pass pipeline as PackedBytesStrategy, except that the threshold takes a
   * caller-given factor through prepareScaledBytes, which matchBarcodes sets to 0.90.
   */
  public static class ScaledBytesStrategy extends BarcodeScanTask {

    public ScaledBytesStrategy() {

    }

    private ScaledBytesStrategy(ByteBitmap bitmap, List<Segment> candidates,
        List<BarcodeDecoder> symbologies, boolean horizontal, boolean vertical, boolean strict, StopCheck cancellation) {
      super(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    /**
     * Static helper with the same steps as prepareBytes (Laplacian convolution, nearest resampling
     * to twice the length, threshold, isolated-pixel removal); scale is the factor handed to
     * globalMeanThreshold.
     */
    protected static byte[] prepareScaledBytes(ByteBitmap bitmap, float scale) {
      final byte[] packed = Convolution.convolve3(bitmap.data, Convolution.LAPLACIAN3);
      final byte[] red = packed;
      final byte[] resampled = Thresholder.resampleNearest(red, red.length * 2);
      // The threshold is applied to the resampled bytes with the caller's factor, and the returned bytes
      // are this result after isolated-pixel removal in false mode.
      final byte[] equalized = Thresholder.globalMeanThreshold(resampled, scale);
      return Thresholder.removeIsolatedPixels(equalized, false);
    }

    @Override
    protected BarcodeScanTask createTask(
        ByteBitmap bitmap, final List<Segment> candidates, final List<BarcodeDecoder> symbologies, boolean horizontal,
        boolean vertical, boolean strict,
        StopCheck cancellation) {
      return new ScaledBytesStrategy(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected double getScale() {
      return 2;
    }

    @Override
    protected List<Symbol> matchBarcodes(List<BarcodeDecoder> symbologies, Segment line) {
      final ByteBitmap doubledBitmap = Projector.sampleNearest(bitmap, line.start.toPoint(), line.end.toPoint(), 2, (byte) -1);
      List<Symbol> results = new ArrayList<>();
      // 0.90 is the only factor used, and results is empty when this sole merge call receives it.
      results.addAll(mergeResultsFromBytesWide(line, prepareScaledBytes(doubledBitmap, 0.90f), symbologies, results, 0, horizontal, vertical, strict));
      return results;
    }
  }

  /**
   * Three Wide passes over the raw sampling that differ only in the getScaledRawBytes factor
   * (0.95, 1 and 1.1), all with 1 as the int argument.
   */
  public static class FractionalScaleStrategy extends BarcodeScanTask {

    public FractionalScaleStrategy() {

    }

    private FractionalScaleStrategy(ByteBitmap bitmap, List<Segment> candidates,
        List<BarcodeDecoder> symbologies, boolean horizontal, boolean vertical, boolean strict, StopCheck cancellation) {
      super(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected BarcodeScanTask createTask(
        ByteBitmap bitmap, final List<Segment> candidates, final List<BarcodeDecoder> symbologies, boolean horizontal,
        boolean vertical, boolean strict,
        StopCheck cancellation) {
      return new FractionalScaleStrategy(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected double getScale() {
      return 2;
    }

    @Override
    protected List<Symbol> matchBarcodes(List<BarcodeDecoder> symbologies, Segment line) {
      final ByteBitmap rawScanFile = LineRasterizer.sampleLine(bitmap, line.start.toPoint(), line.end.toPoint(), (byte) -1);
      List<Symbol> results = new ArrayList<>();
      // Each later pass receives the symbols from the earlier factors through results.
      results.addAll(mergeResultsFromBytesWide(line, getScaledRawBytes(rawScanFile, 0.95f), symbologies, results, 1, horizontal, vertical, strict));
      results.addAll(mergeResultsFromBytesWide(line, getScaledRawBytes(rawScanFile, 1f), symbologies, results, 1, horizontal, vertical, strict));
      results.addAll(mergeResultsFromBytesWide(line, getScaledRawBytes(rawScanFile, 1.1f), symbologies, results, 1, horizontal, vertical, strict));
      return results;
    }
  }

  /**
   * Starts from getDefaultSizedBytes of the raw sampling, merges those bytes once directly, then
   * four more times as run lists in which short runs are merged under different settings.
   */
  public static class ShiftedBitsStrategy extends BarcodeScanTask {

    public ShiftedBitsStrategy() {

    }

    private ShiftedBitsStrategy(ByteBitmap bitmap, List<Segment> candidates,
        List<BarcodeDecoder> symbologies, boolean horizontal, boolean vertical, boolean strict, StopCheck cancellation) {
      super(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected BarcodeScanTask createTask(
        ByteBitmap bitmap, final List<Segment> candidates, final List<BarcodeDecoder> symbologies, boolean horizontal,
        boolean vertical, boolean strict,
        StopCheck cancellation) {
      return new ShiftedBitsStrategy(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected List<Symbol> matchBarcodes(List<BarcodeDecoder> symbologies, Segment line) {
      final ByteBitmap rawScanFile = LineRasterizer.sampleLine(bitmap, line.start.toPoint(), line.end.toPoint(), (byte) -1);
      List<Symbol> results = new ArrayList<>();
      // rawBytes is decoded as-is first and also supplies both the runs and the length given to
      // every mergeResults call.
      final byte[] rawBytes = getDefaultSizedBytes(rawScanFile);
      results.addAll(mergeResultsFromBytes(line, rawBytes, symbologies, results, 1, horizontal, vertical, strict));
      // Run-length encodes rawBytes once; the raw List type is kept as returned.
      final List runs = MatrixUtil.runLengthEncode(rawBytes);
      // Each pass gets its own copyRuns result, so runs itself is never handed to mergeShortRuns;
      // the four passes cover (byte) -1 and (byte) 0, each with 1 and then 2.
      results.addAll(mergeResults(line, MatrixUtil.mergeShortRuns(MatrixUtil.copyRuns(runs), (byte) -1, 1), rawBytes.length, symbologies, results, horizontal, vertical, strict));
      results.addAll(mergeResults(line, MatrixUtil.mergeShortRuns(MatrixUtil.copyRuns(runs), (byte) -1, 2), rawBytes.length, symbologies, results, horizontal, vertical, strict));
      results.addAll(mergeResults(line, MatrixUtil.mergeShortRuns(MatrixUtil.copyRuns(runs), (byte) 0, 1), rawBytes.length, symbologies, results, horizontal, vertical, strict));
      results.addAll(mergeResults(line, MatrixUtil.mergeShortRuns(MatrixUtil.copyRuns(runs), (byte) 0, 2), rawBytes.length, symbologies, results, horizontal, vertical, strict));
      return results;
    }
  }

  /**
   * Identical to ShiftedBitsStrategy except that its bytes come from getRawBytes instead of
   * getDefaultSizedBytes.
   */
  public static class ShiftedBitsBasicStrategy extends BarcodeScanTask {

    public ShiftedBitsBasicStrategy() {

    }

    private ShiftedBitsBasicStrategy(ByteBitmap bitmap, List<Segment> candidates,
        List<BarcodeDecoder> symbologies, boolean horizontal, boolean vertical, boolean strict, StopCheck cancellation) {
      super(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected BarcodeScanTask createTask(
        ByteBitmap bitmap, final List<Segment> candidates, final List<BarcodeDecoder> symbologies, boolean horizontal,
        boolean vertical, boolean strict,
        StopCheck cancellation) {
      return new ShiftedBitsBasicStrategy(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected List<Symbol> matchBarcodes(List<BarcodeDecoder> symbologies, Segment line) {
      final ByteBitmap rawScanFile = LineRasterizer.sampleLine(bitmap, line.start.toPoint(), line.end.toPoint(), (byte) -1);
      List<Symbol> results = new ArrayList<>();
      final byte[] rawBytes = getRawBytes(rawScanFile);
      results.addAll(mergeResultsFromBytes(line, rawBytes, symbologies, results, 1, horizontal, vertical, strict));
      // Encoded once and copied for each pass, as in ShiftedBitsStrategy.
      final List runs = MatrixUtil.runLengthEncode(rawBytes);
      results.addAll(mergeResults(line, MatrixUtil.mergeShortRuns(MatrixUtil.copyRuns(runs), (byte) -1, 1), rawBytes.length, symbologies, results, horizontal, vertical, strict));
      results.addAll(mergeResults(line, MatrixUtil.mergeShortRuns(MatrixUtil.copyRuns(runs), (byte) -1, 2), rawBytes.length, symbologies, results, horizontal, vertical, strict));
      results.addAll(mergeResults(line, MatrixUtil.mergeShortRuns(MatrixUtil.copyRuns(runs), (byte) 0, 1), rawBytes.length, symbologies, results, horizontal, vertical, strict));
      results.addAll(mergeResults(line, MatrixUtil.mergeShortRuns(MatrixUtil.copyRuns(runs), (byte) 0, 2), rawBytes.length, symbologies, results, horizontal, vertical, strict));
      return results;
    }
  }

  /**
   * Samples with Projector at 1 and runs three Wide passes: getScaledSlice with 2 and 0.9,
   * getScaledSlice with 3 and 1.0, and getBytesWithSize with 20.
   */
  public static class LevelScaleStrategy extends BarcodeScanTask {

    public LevelScaleStrategy() {

    }

    private LevelScaleStrategy(ByteBitmap bitmap, List<Segment> candidates,
        List<BarcodeDecoder> symbologies, boolean horizontal, boolean vertical, boolean strict, StopCheck cancellation) {
      super(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected BarcodeScanTask createTask(
        ByteBitmap bitmap, final List<Segment> candidates, final List<BarcodeDecoder> symbologies, boolean horizontal,
        boolean vertical, boolean strict,
        StopCheck cancellation) {
      return new LevelScaleStrategy(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected double getScale() {
      return 2;
    }

    @Override
    protected List<Symbol> matchBarcodes(List<BarcodeDecoder> symbologies, Segment line) {
      // Unlike most strategies here, this one samples only through Projector.sampleNearest rather
      // than LineRasterizer.sampleLine.
      final ByteBitmap firstProcessedBitmap = Projector.sampleNearest(bitmap, line.start.toPoint(), line.end.toPoint(), 1, (byte) -1);
      List<Symbol> results = new ArrayList<>();
      // All three passes give 0 as the int argument.
      results.addAll(mergeResultsFromBytesWide(line, getScaledSlice(firstProcessedBitmap, 2, 0.9f), symbologies, results, 0, horizontal, vertical, strict));
      results.addAll(mergeResultsFromBytesWide(line, getScaledSlice(firstProcessedBitmap, 3, 1.0f), symbologies, results, 0, horizontal, vertical, strict));
      results.addAll(mergeResultsFromBytesWide(line, getBytesWithSize(firstProcessedBitmap, 20), symbologies, results, 0, horizontal, vertical, strict));
      return results;
    }
  }

  /**
   * Same as LevelScaleStrategy, but the two slice passes use getSliceBytes, which takes no factor.
   */
  public static class LevelScaleAltStrategy extends BarcodeScanTask {

    public LevelScaleAltStrategy() {

    }

    private LevelScaleAltStrategy(ByteBitmap bitmap, List<Segment> candidates,
        List<BarcodeDecoder> symbologies, boolean horizontal, boolean vertical, boolean strict, StopCheck cancellation) {
      super(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected BarcodeScanTask createTask(
        ByteBitmap bitmap, final List<Segment> candidates, final List<BarcodeDecoder> symbologies, boolean horizontal,
        boolean vertical, boolean strict,
        StopCheck cancellation) {
      return new LevelScaleAltStrategy(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected double getScale() {
      return 2;
    }

    @Override
    protected List<Symbol> matchBarcodes(List<BarcodeDecoder> symbologies, Segment line) {
      final ByteBitmap firstProcessedBitmap = Projector.sampleNearest(bitmap, line.start.toPoint(), line.end.toPoint(), 1, (byte) -1);
      List<Symbol> results = new ArrayList<>();
      results.addAll(mergeResultsFromBytesWide(line, getSliceBytes(firstProcessedBitmap, 2), symbologies, results, 0, horizontal, vertical, strict));
      results.addAll(mergeResultsFromBytesWide(line, getSliceBytes(firstProcessedBitmap, 3), symbologies, results, 0, horizontal, vertical, strict));
      // The final pass with size 20 matches LevelScaleStrategy's.
      results.addAll(mergeResultsFromBytesWide(line, getBytesWithSize(firstProcessedBitmap, 20), symbologies, results, 0, horizontal, vertical, strict));
      return results;
    }
  }

  /**
   * Raw bytes first through mergeResultsFromBytes, then getScaledRawBytes at 0.9 and 1.1 through
   * the Wide merge; every pass uses 1.
   */
  public static class OffsetScaleStrategy extends BarcodeScanTask {

    public OffsetScaleStrategy() {

    }

    private OffsetScaleStrategy(ByteBitmap bitmap, List<Segment> candidates,
        List<BarcodeDecoder> symbologies, boolean horizontal, boolean vertical, boolean strict, StopCheck cancellation) {
      super(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected BarcodeScanTask createTask(
        ByteBitmap bitmap, final List<Segment> candidates, final List<BarcodeDecoder> symbologies, boolean horizontal,
        boolean vertical, boolean strict,
        StopCheck cancellation) {
      return new OffsetScaleStrategy(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected double getScale() {
      return 2;
    }

    @Override
    protected List<Symbol> matchBarcodes(List<BarcodeDecoder> symbologies, Segment line) {
      final ByteBitmap rawScanFile = LineRasterizer.sampleLine(bitmap, line.start.toPoint(), line.end.toPoint(), (byte) -1);
      List<Symbol> results = new ArrayList<>();
      results.addAll(mergeResultsFromBytes(line, getRawBytes(rawScanFile), symbologies, results, 1, horizontal, vertical, strict));
      results.addAll(mergeResultsFromBytesWide(line, getScaledRawBytes(rawScanFile, 0.9f), symbologies, results, 1, horizontal, vertical, strict));
      results.addAll(mergeResultsFromBytesWide(line, getScaledRawBytes(rawScanFile, 1.1f), symbologies, results, 1, horizontal, vertical, strict));
      return results;
    }
  }

  /**
   * One raw pass with 1, then one Wide pass from getBytesWithScale with 2, false and 0.95 that
   * uses 0; getScale is inherited.
   */
  public static class SingleOffsetStrategy extends BarcodeScanTask {

    public SingleOffsetStrategy() {

    }

    private SingleOffsetStrategy(ByteBitmap bitmap, List<Segment> candidates,
        List<BarcodeDecoder> symbologies, boolean horizontal, boolean vertical, boolean strict, StopCheck cancellation) {
      super(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected BarcodeScanTask createTask(
        ByteBitmap bitmap, final List<Segment> candidates, final List<BarcodeDecoder> symbologies, boolean horizontal,
        boolean vertical, boolean strict,
        StopCheck cancellation) {
      return new SingleOffsetStrategy(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected List<Symbol> matchBarcodes(List<BarcodeDecoder> symbologies, Segment line) {
      final ByteBitmap rawScanFile = LineRasterizer.sampleLine(bitmap, line.start.toPoint(), line.end.toPoint(), (byte) -1);
      List<Symbol> results = new ArrayList<>();
      results.addAll(mergeResultsFromBytes(line, getRawBytes(rawScanFile), symbologies, results, 1, horizontal, vertical, strict));
      results.addAll(mergeResultsFromBytesWide(line, getBytesWithScale(rawScanFile, 2, false, 0.95f), symbologies, results, 0, horizontal, vertical, strict));
      return results;
    }
  }

  /**
   * Like SingleOffsetStrategy but with factor 1 on both passes, and with getScaledRawBytes at 1
   * instead of getRawBytes for the first pass.
   */
  public static class ShiftedOffsetStrategy extends BarcodeScanTask {

    public ShiftedOffsetStrategy() {

    }

    private ShiftedOffsetStrategy(ByteBitmap bitmap, List<Segment> candidates,
        List<BarcodeDecoder> symbologies, boolean horizontal, boolean vertical, boolean strict, StopCheck cancellation) {
      super(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected BarcodeScanTask createTask(
        ByteBitmap bitmap, final List<Segment> candidates, final List<BarcodeDecoder> symbologies, boolean horizontal,
        boolean vertical, boolean strict,
        StopCheck cancellation) {
      return new ShiftedOffsetStrategy(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected List<Symbol> matchBarcodes(List<BarcodeDecoder> symbologies, Segment line) {
      final ByteBitmap rawScanFile = LineRasterizer.sampleLine(bitmap, line.start.toPoint(), line.end.toPoint(), (byte) -1);
      List<Symbol> results = new ArrayList<>();
      results.addAll(mergeResultsFromBytes(line, getScaledRawBytes(rawScanFile, 1f), symbologies, results, 1, horizontal, vertical, strict));
      results.addAll(mergeResultsFromBytesWide(line, getBytesWithScale(rawScanFile, 2, false, 1f), symbologies, results, 0, horizontal, vertical, strict));
      return results;
    }
  }

  /**
   * Reverses ShiftedOffsetStrategy's order and sets the getBytesWithScale flag to true: the Wide
   * pass runs first, so the scaled raw pass receives its symbols in results.
   */
  public static class InvertedOffsetStrategy extends BarcodeScanTask {

    public InvertedOffsetStrategy() {

    }

    private InvertedOffsetStrategy(ByteBitmap bitmap, List<Segment> candidates,
        List<BarcodeDecoder> symbologies, boolean horizontal, boolean vertical, boolean strict, StopCheck cancellation) {
      super(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected BarcodeScanTask createTask(
        ByteBitmap bitmap, final List<Segment> candidates, final List<BarcodeDecoder> symbologies, boolean horizontal,
        boolean vertical, boolean strict,
        StopCheck cancellation) {
      return new InvertedOffsetStrategy(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected List<Symbol> matchBarcodes(List<BarcodeDecoder> symbologies, Segment line) {
      final ByteBitmap rawScanFile = LineRasterizer.sampleLine(bitmap, line.start.toPoint(), line.end.toPoint(), (byte) -1);
      List<Symbol> results = new ArrayList<>();
      // Runs while results is still empty.
      results.addAll(mergeResultsFromBytesWide(line, getBytesWithScale(rawScanFile, 2, true, 1f), symbologies, results, 0, horizontal, vertical, strict));
      results.addAll(mergeResultsFromBytes(line, getScaledRawBytes(rawScanFile, 1f), symbologies, results, 1, horizontal, vertical, strict));
      return results;
    }
  }

  /**
   * Raw pass with 2 as the int argument, then two getInvertedBytesDefault passes with 3 and 2 and
   * one getRepeatedBytes pass, all through the Wide merge with 0.
   */
  public static class RepeatedScanStrategy extends BarcodeScanTask {

    public RepeatedScanStrategy() {

    }

    private RepeatedScanStrategy(ByteBitmap bitmap, List<Segment> candidates,
        List<BarcodeDecoder> symbologies, boolean horizontal, boolean vertical, boolean strict, StopCheck cancellation) {
      super(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected BarcodeScanTask createTask(
        ByteBitmap bitmap, final List<Segment> candidates, final List<BarcodeDecoder> symbologies, boolean horizontal,
        boolean vertical, boolean strict,
        StopCheck cancellation) {
      return new RepeatedScanStrategy(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected List<Symbol> matchBarcodes(List<BarcodeDecoder> symbologies, Segment line) {
      final ByteBitmap rawScanFile = LineRasterizer.sampleLine(bitmap, line.start.toPoint(), line.end.toPoint(), (byte) -1);
      List<Symbol> results = new ArrayList<>();
      // The only mergeResultsFromBytes call in this file that uses 2; WideBlockStrategy and
      // BlockStrategy use 2 only with the Wide merge.
      results.addAll(mergeResultsFromBytes(line, getRawBytes(rawScanFile), symbologies, results, 2, horizontal, vertical, strict));
      results.addAll(mergeResultsFromBytesWide(line, getInvertedBytesDefault(rawScanFile, 3, true), symbologies, results, 0, horizontal, vertical, strict));
      results.addAll(mergeResultsFromBytesWide(line, getInvertedBytesDefault(rawScanFile, 2, true), symbologies, results, 0, horizontal, vertical, strict));
      results.addAll(mergeResultsFromBytesWide(line, getRepeatedBytes(rawScanFile, 1, true, 1), symbologies, results, 0, horizontal, vertical, strict));
      return results;
    }
  }

  /**
   * Two Wide passes over getAlignedScaledBytes with 4, at factor 1.1 and then 0.95, both using 2
   * as the int argument.
   */
  public static class WideBlockStrategy extends BarcodeScanTask {

    public WideBlockStrategy() {

    }

    private WideBlockStrategy(ByteBitmap bitmap, List<Segment> candidates,
        List<BarcodeDecoder> symbologies, boolean horizontal, boolean vertical, boolean strict, StopCheck cancellation) {
      super(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected BarcodeScanTask createTask(
        ByteBitmap bitmap, final List<Segment> candidates, final List<BarcodeDecoder> symbologies, boolean horizontal,
        boolean vertical, boolean strict,
        StopCheck cancellation) {
      return new WideBlockStrategy(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected double getScale() {
      return 2;
    }

    @Override
    protected List<Symbol> matchBarcodes(List<BarcodeDecoder> symbologies, Segment line) {
      final ByteBitmap rawScanFile = LineRasterizer.sampleLine(bitmap, line.start.toPoint(), line.end.toPoint(), (byte) -1);
      List<Symbol> results = new ArrayList<>();
      results.addAll(mergeResultsFromBytesWide(line, getAlignedScaledBytes(rawScanFile, 4, 1.1f), symbologies, results, 2, horizontal, vertical, strict));
      // The 0.95 pass receives the symbols of the 1.1 pass through results.
      results.addAll(mergeResultsFromBytesWide(line, getAlignedScaledBytes(rawScanFile, 4, 0.95f), symbologies, results, 2, horizontal, vertical, strict));
      return results;
    }
  }

  /**
   * Package-private, unlike the other strategies here; runs two Wide passes with 4 and the int
   * argument 2, one from getDoubleSliceBytes and one from getAlignedBytes.
   */
  static class BlockStrategy extends BarcodeScanTask {

    public BlockStrategy() {

    }

    private BlockStrategy(ByteBitmap bitmap, List<Segment> candidates,
        List<BarcodeDecoder> symbologies, boolean horizontal, boolean vertical, boolean strict, StopCheck cancellation) {
      super(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected BarcodeScanTask createTask(
        ByteBitmap bitmap, final List<Segment> candidates, final List<BarcodeDecoder> symbologies, boolean horizontal,
        boolean vertical, boolean strict,
        StopCheck cancellation) {
      return new BlockStrategy(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected double getScale() {
      return 2;
    }

    @Override
    protected List<Symbol> matchBarcodes(List<BarcodeDecoder> symbologies, Segment line) {
      final ByteBitmap rawScanFile = LineRasterizer.sampleLine(bitmap, line.start.toPoint(), line.end.toPoint(), (byte) -1);
      List<Symbol> results = new ArrayList<>();
      // Passes null where every other strategy passes results, so the second call does not receive
      // the first call's symbols; results only collects and returns them.
      results.addAll(mergeResultsFromBytesWide(line, getDoubleSliceBytes(rawScanFile, 4), symbologies, null, 2, horizontal, vertical, strict));
      results.addAll(mergeResultsFromBytesWide(line, getAlignedBytes(rawScanFile, 4), symbologies, null, 2, horizontal, vertical, strict));
      return results;
    }
  }

  /**
   * getScaledBytes at factor 1 through mergeResultsFromBytes, then getAlignedScaledBytes with 2
   * and 1 through the Wide merge, both with 0.
   */
  public static class WeightedScaleStrategy extends BarcodeScanTask {

    public WeightedScaleStrategy() {

    }

    private WeightedScaleStrategy(ByteBitmap bitmap, List<Segment> candidates,
        List<BarcodeDecoder> symbologies, boolean horizontal, boolean vertical, boolean strict, StopCheck cancellation) {
      super(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected BarcodeScanTask createTask(
        ByteBitmap bitmap, final List<Segment> candidates, final List<BarcodeDecoder> symbologies, boolean horizontal,
        boolean vertical, boolean strict,
        StopCheck cancellation) {
      return new WeightedScaleStrategy(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected double getScale() {
      return 2;
    }

    @Override
    protected List<Symbol> matchBarcodes(List<BarcodeDecoder> symbologies, Segment line) {
      final ByteBitmap rawScanFile = LineRasterizer.sampleLine(bitmap, line.start.toPoint(), line.end.toPoint(), (byte) -1);
      List<Symbol> results = new ArrayList<>();
      results.addAll(mergeResultsFromBytes(line, getScaledBytes(rawScanFile, 1f), symbologies, results, 0, horizontal, vertical, strict));
      results.addAll(mergeResultsFromBytesWide(line, getAlignedScaledBytes(rawScanFile, 2, 1f), symbologies, results, 0, horizontal, vertical, strict));
      return results;
    }
  }

  /**
   * getProcessedBytes through mergeResultsFromBytes, then getAlignedBytes with 2 through the Wide
   * merge, both with 0.
   */
  public static class PairedScaleStrategy extends BarcodeScanTask {

    public PairedScaleStrategy() {

    }

    private PairedScaleStrategy(ByteBitmap bitmap, List<Segment> candidates,
        List<BarcodeDecoder> symbologies, boolean horizontal, boolean vertical, boolean strict, StopCheck cancellation) {
      super(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected BarcodeScanTask createTask(
        ByteBitmap bitmap, final List<Segment> candidates, final List<BarcodeDecoder> symbologies, boolean horizontal,
        boolean vertical, boolean strict,
        StopCheck cancellation) {
      return new PairedScaleStrategy(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected double getScale() {
      return 2;
    }

    @Override
    protected List<Symbol> matchBarcodes(List<BarcodeDecoder> symbologies, Segment line) {
      final ByteBitmap rawScanFile = LineRasterizer.sampleLine(bitmap, line.start.toPoint(), line.end.toPoint(), (byte) -1);
      List<Symbol> results = new ArrayList<>();
      results.addAll(mergeResultsFromBytes(line, getProcessedBytes(rawScanFile), symbologies, results, 0, horizontal, vertical, strict));
      results.addAll(mergeResultsFromBytesWide(line, getAlignedBytes(rawScanFile, 2), symbologies, results, 0, horizontal, vertical, strict));
      return results;
    }
  }

  /**
   * One pass that applies globalMeanThreshold with factor 1 straight to the sampled data and skips
   * the base-class byte helpers; getScale is inherited.
   */
  public static class SimpleStrategy extends BarcodeScanTask {

    public SimpleStrategy() {

    }

    private SimpleStrategy(ByteBitmap bitmap, List<Segment> candidates,
        List<BarcodeDecoder> symbologies, boolean horizontal, boolean vertical, boolean strict, StopCheck cancellation) {
      super(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected BarcodeScanTask createTask(
        ByteBitmap bitmap, final List<Segment> candidates, final List<BarcodeDecoder> symbologies, boolean horizontal,
        boolean vertical, boolean strict,
        StopCheck cancellation) {
      return new SimpleStrategy(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected List<Symbol> matchBarcodes(List<BarcodeDecoder> symbologies, Segment line) {
      final ByteBitmap rawScanFile = LineRasterizer.sampleLine(bitmap, line.start.toPoint(), line.end.toPoint(), (byte) -1);
      List<Symbol> results = new ArrayList<>();
      // rawScanFile.data goes to the threshold as it is, with no resizing or slicing step first.
      results.addAll(mergeResultsFromBytes(line, Thresholder.globalMeanThreshold(rawScanFile.data, 1), symbologies, results, 1, horizontal, vertical, strict));
      return results;
    }
  }

  /**
   * Smallest strategy: one mergeResultsFromBytes call with 1 on getRawBytes of the raw sampling.
   */
  public static class ArrayStrategy extends BarcodeScanTask {

    public ArrayStrategy() {

    }

    private ArrayStrategy(ByteBitmap bitmap, List<Segment> candidates,
        List<BarcodeDecoder> symbologies, boolean horizontal, boolean vertical, boolean strict, StopCheck cancellation) {
      super(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected BarcodeScanTask createTask(
        ByteBitmap bitmap, final List<Segment> candidates, final List<BarcodeDecoder> symbologies, boolean horizontal,
        boolean vertical, boolean strict,
        StopCheck cancellation) {
      return new ArrayStrategy(bitmap, candidates, symbologies, horizontal, vertical, strict, cancellation);
    }

    @Override
    protected List<Symbol> matchBarcodes(List<BarcodeDecoder> symbologies, Segment line) {
      final ByteBitmap rawScanFile = LineRasterizer.sampleLine(bitmap, line.start.toPoint(), line.end.toPoint(), (byte) -1);
      List<Symbol> results = new ArrayList<>();
      // Returns the list from the merge call instead of results, which stays empty and is only
      // passed in.
      return mergeResultsFromBytes(line, getRawBytes(rawScanFile), symbologies, results, 1, horizontal, vertical, strict);
    }
  }
}
