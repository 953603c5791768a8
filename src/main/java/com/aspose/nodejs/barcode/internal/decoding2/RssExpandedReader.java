/*
 * Stacked reader for SUPPLEMENT symbols that runs on RssExpandedTables settings. extractPatterns
 * finds start patterns with the primary row set. It then keeps only the hits that have a quiet
 * zone and a secondary pattern match further on. decode traces the cluster into row clusters and
 * tries to decode five rows. If that fails, it tries two rows under stricter geometric conditions.
 * The stop check runs between stages so that a long scan can be interrupted.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.patterns2.RssReader;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;
import com.aspose.nodejs.barcode.internal.transform3.BarcodeScanTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Stacked linear reader built on the RssExpandedTables pattern tables.
 */
class RssExpandedReader
        extends SequentialBarcodeReader {

    @Override
    public List<Symbol> extractPatterns(List<MatrixUtil.Run> rows) {
        // The last two arguments are fixed at 0.0F and 0 for this symbology.
        List<Symbol> found = RssReader.findAllPatterns(rows,
                settings.primaryRowSetFactory().groupsByLengthAndWidth,
                settings.minPasses, settings.threshold, settings.minXDimension,
                0.0F, 0);
        return this.filterRows(found, rows);
    }

    protected List<Symbol> filterRows(List<Symbol> found, List<MatrixUtil.Run> rows) {
        // An empty input is returned as the same list instance.
        if (found.size() <= 0) return found;
        List<Symbol> results = new ArrayList<Symbol>();

        for (int i = 0; i < found.size(); i++) {
            Symbol sym = found.get(i);
            // A hit survives when it passes the quiet-zone test with minRows and confidence, and a
            // secondary-pattern search from offset sym.row + sym.segments finds at least one
            // match.
            if (RegionFilter.hasQuietZone(sym, rows, false,
                    settings.minRows, settings.confidence)
                    && RssReader.findBestPattern(rows,
                    sym.row + sym.segments,
                    settings.secondaryRowSetFactory().groupsByLengthAndWidth,
                    settings.passCount, settings.threshold, settings.minXDimension,
                    0.0F, 0).size() > 0)
                results.add(sym);
        }
        return results;
    }

    @Override
    protected ExtendedBarcodeResult decode(Cluster cluster, ByteBitmap bitmap, DecodeHint hint, DecodeOptions params, List<AlphabetDecoderBase> decoders, BarcodeScanTask task) {
        // rowSet and passCount are switched to the secondary settings before traceSegments runs,
        // because that call receives this reader.
        boolean scan = settings.scanEnabled;
        rowSet = settings.secondaryRowSetFactory();
        passCount = settings.passCount;

        params.stopCheck.check(true);
        List<Cluster> clusters = traceSegments(cluster, bitmap, this,
                task, scan, settings.attempts, settings.sampleStep,
                true, 6, 0.0F, -1.0D, params, params.stopCheck);
        // No traced clusters means nothing to decode, so null is returned.
        if (clusters.size() <= 0) return null;

        List<Cluster> columns = this.addEdge(clusters, cluster, scan);
        ExtendedBarcodeResult result = null;

        params.stopCheck.check(true);
        // Only an exact count of five rows goes to the first decode attempt.
        List<Cluster> candidates = this.takeRows(columns, 5, scan);
        if (candidates.size() == 5)
            result = this.decodeSequence(candidates, decoders, hint, params);

        if (null == result) {
            params.stopCheck.check(true);
            // Fallback with two rows. It decodes when the last row is valid or the average width
            // exceeds 0.9, and in either case fewer than four columns exist. Example: width 1.2
            // with 3 columns decodes even when the row check fails, but 4 columns never do.
            candidates = this.takeRows(columns, 2, scan);

            if (candidates.size() == 2) {
                float width = ScanGeometry.averageWidth(candidates);
                Cluster last = candidates.get(candidates.size() - 1);
                boolean ok = RegionFilter.isValidRow(last, bitmap,
                        settings.scanEnabled, settings.rowCount, 0);

                if ((ok || 0.9D < (double) width) && columns.size() < 4)
                    result = this.decodeSequence(candidates, decoders, hint, params);
            }
        }

        // A result whose scale is below 0.82 has its count forced to 1; a scale of 0.82 or more
        // keeps the decoder's count.
        if (null != result && result.scale < 0.82D)
            result.count = 1;

        params.stopCheck.check(true);
        return result;
    }

    @Override
    public boolean canDecode(DecodeHint hint) {
        return hint.matches(new DecodeHint[]{BarcodeTypes.SUPPLEMENT});
    }

    @Override
    protected List<AlphabetDecoderBase> detectCandidates(DecodeHint hint) {
        List<AlphabetDecoderBase> list = new ArrayList<AlphabetDecoderBase>();
        if (hint.matches(new DecodeHint[]{BarcodeTypes.SUPPLEMENT}))
            list.add(new EanSupplementReader());
        return list;
    }

    @Override
    public void setMode(int mode) {
        // The mode is taken modulo 100 to choose a group collection: mode 11 selects the
        // lead-plus-entry-11 collection.
        rowSet = RssExpandedTables.getGroupPattern(mode);
    }

    // ── accessors ──

    @Override
    public BarcodeDecoder copy() {
        // The copy keeps the source's settings reference, so the tables and tuning are shared.
        return new RssExpandedReader(this);
    }

    // ── constructors ──

    public RssExpandedReader(DecodeOptions opt) {
        super(opt);
        this.settings = new RssExpandedTables(opt);
    }

    public RssExpandedReader(RssExpandedReader src) {
        super(src);
        this.settings = src.settings;
    }
}
