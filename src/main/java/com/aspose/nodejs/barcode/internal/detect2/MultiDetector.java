/*
 * Finds and decodes every matrix symbol in a bitmap. detectAll binarizes the image once and asks
 * RegionLocator for candidate regions. For each candidate it tries detectCandidate, and if that
 * fails it asks PointLocator for alternative corner quads and retries with each one.
 * detectCandidate matches a sampling region for the quad and passes each of its variants to
 * tryRegion, which samples the grid and tries three filtered versions through decodeMatrix. Every
 * stage returns null on failure and the first non-null result is kept, so the order of attempts
 * decides which reading is reported.
 */
package com.aspose.nodejs.barcode.internal.detect2;

import com.aspose.nodejs.barcode.internal.decoding.MatrixDecoder;
import com.aspose.nodejs.barcode.internal.bitmap.AttributeBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.results.MatrixResult;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.decode.MatrixValidator;
import com.aspose.nodejs.barcode.internal.decode.ScanSettings;
import com.aspose.nodejs.barcode.internal.decode.Sampling;
import com.aspose.nodejs.barcode.internal.detection3.PatternMatcher;
import com.aspose.nodejs.barcode.internal.grid2.Filters;
import com.aspose.nodejs.barcode.internal.grid2.SampleRegion;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.imaging.FloatQuad;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.sampling2.GridSampler;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class MultiDetector {

    
    public static ObjectList<MatrixResult> detectAll(ByteBitmap image, ScanSettings settings, StopCheck stopCheck) {
        ObjectList<MatrixResult> results = new ObjectList<MatrixResult>();
        // Sauvola binarization runs once, and the same binary bitmap feeds the candidate search,
        // line-pair matching and the corner retries.
        ByteBitmap binary = Binarizer2.sauvolaBinarize(image);
        java.util.List<DetectionCandidate> candidates = RegionLocator.findCandidates(image, binary, settings, stopCheck);
        for (int i = 0; i < candidates.size(); i++) {
            MatrixResult result = detectCandidate(image, binary, candidates.get(i), settings, stopCheck);
            if (result != null) {
                results.add3(result);
            } else {
                // retry with refined corner estimates
                java.util.List<IntQuad> quads = PointLocator.collectLocations(binary, candidates.get(i));
                // collectLocations gives three quads in a fixed order. Null entries are skipped,
                // and the loop stops at the first quad that decodes, so each candidate adds at
                // most one result.
                for (int j = 0; j < quads.size(); j++) {
                    if (quads.get(j) != null) {
                        // Only the location is swapped; the samples, module size and outline of
                        // the failed candidate are kept.
                        MatrixResult retryResult = detectCandidate(image, binary, new DetectionCandidate(quads.get(j), candidates.get(i).getSamples(), candidates.get(i).getModuleSize(), candidates.get(i).getOutline()), settings, stopCheck);
                        if (retryResult != null) {
                            results.add3(retryResult);
                            break;
                        }
                    }
                }
            }
        }
        return results;
    }

    private static MatrixResult detectCandidate(ByteBitmap image, ByteBitmap binary, DetectionCandidate candidate, ScanSettings settings, StopCheck stopCheck) {
        if (candidate == null || candidate.getLocation() == null) {
            return null;
        }
        // The module size is passed for both size arguments. A null region means no line pair
        // matched, so nothing is sampled.
        SampleRegion region = PatternMatcher.matchLinePair(binary, candidate.getLocation(), candidate.getModuleSize(), candidate.getModuleSize(), settings, 3);
        if (region == null) {
            return null;
        }
        for (SampleRegion variant : Sampling.candidateSamples(candidate.getLocation(), region)) {
            MatrixResult result = tryRegion(image, candidate, variant, stopCheck);
            if (null != result) {
                return result;
            }
        }
        return null;
    }

    private static MatrixResult tryRegion(ByteBitmap image, DetectionCandidate candidate, SampleRegion region, StopCheck stopCheck) {
        // The grid is sampled once, and the same sampled bitmap is reused by all three filter
        // passes below.
        AttributeBitmap sampled = GridSampler.sampleGridFromSize(new FloatQuad(candidate.getLocation()), region.width, region.height, 5.0d, 0.0d, 0.0d);
        ByteBitmap base = Filters.filterImage(sampled, image, stopCheck);
        MatrixResult result = decodeMatrix(candidate.getLocation(), base);
        if (result != null) {
            return result;
        }
        // The blur radius is half the module size passed through MathHelper.roundToEven; for
        // example, a module size of 6 gives a radius of 3.
        ByteBitmap base2 = Filters.averageBlur(sampled, image, (int)MathHelper.roundToEven(candidate.getModuleSize() / 2.0d), stopCheck);
        MatrixResult blurredResult = decodeMatrix(candidate.getLocation(), base2);
        if (blurredResult != null) {
            return blurredResult;
        }
        ByteBitmap base3 = Filters.filterImageInverse(sampled, image, stopCheck);
        MatrixResult invertedResult = decodeMatrix(candidate.getLocation(), base3);
        return invertedResult;
    }

    private static MatrixResult decodeMatrix(IntQuad location, ByteBitmap image) {
        if (!MatrixValidator.validateMatrix(image)) {
            return null;
        }
        MatrixResult result = new MatrixDecoder().decode(MatrixValidator.toGridBits(image), false);
        if (result == null) {
            return null;
        }
        // The reported points are the candidate's quad, not the sampled region, so a retry reports
        // the replacement quad that decoded.
        result.points = location;
        return result;
    }
}
