/*
 * Finds one UPC-E block in a cluster of scan lines and turns it into an extended result. decode
 * traces row segments, keeps six, refines them into channel values and tries the decoders from
 * detectCandidates. If none matches, it combines the refined rows through PatternCombiner, keeps
 * only the combinations AddOnReader accepts, and takes the best one. Weak results then face extra
 * edge and size checks. The settings object, built in the constructor and shared by copies,
 * supplies the row, pass and sampling parameters.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;
import com.aspose.nodejs.barcode.internal.transform3.BarcodeScanTask;

import java.util.ArrayList;
import java.util.List;

class EanReader extends SequentialBarcodeReader {
    @Override
    protected ExtendedBarcodeResult decode(Cluster cluster, ByteBitmap bitmap, DecodeHint hint, DecodeOptions options, List<AlphabetDecoderBase> decoders, BarcodeScanTask task) {
        boolean scanEnabled = this.settings.scanEnabled;

        // rowSet is replaced on each decode call, overriding any pattern set earlier through
        // setMode.
        this.rowSet = this.settings.secondaryRowSetFactory();

        this.passCount = this.settings.passCount;
        // options.stopCheck is polled between each costly stage of decode.
        options.stopCheck.check(true);
        List segments = traceSegments(cluster, bitmap, this, task, scanEnabled, this.settings.attempts, this.settings.sampleStep, true, 6, 0.0F, -1.0D, options, options.stopCheck);

        if (segments.size() <= 0) {
            return null;
        } else {
            options.stopCheck.check(true);

            AlphabetDecoderBase.DecodeResult decoded;
            List<Cluster> rows;

            segments = takeRows(addEdge(segments, cluster, scanEnabled), 6, scanEnabled);
            options.stopCheck.check(true);

            rows = refineRows(segments, bitmap, task, true, options.stopCheck);
            Integer[] values = ScanGeometry.getChannels(rows);
            decoded = matchFromEnd(decoders, values, hint, options);
            List combined;
            if (null == decoded) {
                options.stopCheck.check(true);
                // This fallback runs only when direct matching fails. ValidatorAdapter rejects any
                // combination whose values AddOnReader would not accept, and bestBar picks among
                // the survivors.
                combined = matchAll(PatternCombiner.combineAll(rows, 64, null, new ValidatorAdapter(), false), decoders, hint, options);
                if (0 < combined.size()) {
                    decoded = PatternCombiner.bestBar(combined);
                }
            }

            if (null == decoded) {
                return null;
            } else {
                ExtendedBarcodeResult result = new ExtendedBarcodeResult(decoded);
                ScanGeometry.applyMetrics(result, rows);
                // For low-confidence results with both scales positive, the decoder's own scaleY
                // and scaleX replace result.quality and result.scale.
                if (decoded.confidence <= 1 && 0.0F < decoded.scaleY && 0.0F < decoded.scaleX) {
                    result.quality = decoded.scaleY;
                    result.scale = decoded.scaleX;
                }

                // Weak results must have valid edge rows and a sufficient size relative to the module width
                if (null != result && (result.count <= 1 || result.scale < 0.78D)) {
                    options.stopCheck.check(true);
                    // The first row is tested with rowCount and the last with minRows; both must
                    // pass.
                    boolean edgesValid = RegionFilter.isValidRow(rows.get(0), bitmap, false, this.settings.rowCount, 0);
                    edgesValid &= RegionFilter.isValidRow(rows.get(rows.size() - 1), bitmap, true, this.settings.minRows, 0);
                    if (!edgesValid) {
                        return null;
                    }

                    double averageSpan = (GeometryUtils.distance(result.points.topLeft, result.points.bottomLeft) + GeometryUtils.distance(result.points.topRight, result.points.bottomRight)) / 2.0;
                    if (averageSpan / result.scale < 6.0D) {
                        return null;
                    }
                }

                options.stopCheck.check(true);
                return result;
            }
        }
    }

    @Override
    public boolean canDecode(DecodeHint hint) {
        // Only the UPCE type is accepted; detectCandidates returns an empty list for any other
        // hint.
        return hint.matches(new DecodeHint[] { BarcodeTypes.UPCE });
    }

    @Override
    protected List<AlphabetDecoderBase> detectCandidates(DecodeHint hint) {
        List candidates = new ArrayList<>();
        if (hint.matches(new DecodeHint[] { BarcodeTypes.UPCE })) {
            candidates.add(new AddOnReader());
        }

        return candidates;
    }

    @Override
    public BarcodeDecoder copy() {
        return new EanReader(this);
    }

    @Override
    public void setMode(int mode) {
        this.rowSet = Rss14Reader3.getListPattern(mode);
    }

    public EanReader(DecodeOptions options) {
        super(options);
        this.settings = new Rss14Reader3(options);
    }

    /**
     * settings is shared by reference with the source reader, not duplicated.
     */
    public EanReader(EanReader other) {
        super(other);
        this.settings = other.settings;
    }

    /**
     * Each adapter owns one AddOnReader, whose acceptsValues checks the check digit regardless of
     * checksum options.
     */
    protected static class ValidatorAdapter implements PatternCombiner.CombinationValidator {
        @Override
        public boolean validate(Integer[] values) {
            return this.reader.acceptsValues(values);
        }

        public AddOnReader reader = new AddOnReader();
    }
}
