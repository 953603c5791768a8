/*
 * Picks one result out of a list of recognized candidates. select hands ResultFilter to
 * BarcodeFilters.filterBarcodes together with options.stopCheck. apply first tries a shortcut for
 * lists made only of 2 of 5 results. Otherwise it narrows the list by type flags, keeps the best
 * scored result per type, and compares the rest with the overall best by area, scale and quality.
 * It then filters by the decoders for the best result's type, by symbol length and by count, and
 * returns the best scored survivor.
 */
package com.aspose.nodejs.barcode.internal.filter2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.decoding2.BarcodeDecoder;
import com.aspose.nodejs.barcode.internal.decoding2.DecodeOptions;
import com.aspose.nodejs.barcode.internal.decoding2.BarcodeFilters;
import com.aspose.nodejs.barcode.internal.decoding2.PatternCombiner;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;

import java.util.ArrayList;
import java.util.List;

class ResultSelector {
    /**
     * All selection rules live in ResultFilter.apply; this method only passes it, with the stop
     * check, to BarcodeFilters.filterBarcodes.
     */
    public static List<ExtendedBarcodeResult> select(List<ExtendedBarcodeResult> array, DecodeOptions options) {
        List<ExtendedBarcodeResult> result;

        result = BarcodeFilters.filterBarcodes(array, new ResultFilter(), options.stopCheck);

        return result;
    }

    protected static class ResultFilter implements BarcodeFilters.Filter {
        @Override
        public List<ExtendedBarcodeResult> apply(List<ExtendedBarcodeResult> array) {
            List<ExtendedBarcodeResult> result = new ArrayList<ExtendedBarcodeResult>();

            // Empty input is the only case in which apply returns no result; every other path adds
            // exactly one.
            if(array.size() <= 0) {
                return result;
            }

            // a list made only of BarcodeTypes.STANDARD_2_OF_5 or BarcodeTypes.IATA_2_OF_5 results, each with count 2 or more, is settled by
            // largest quad area alone
            ExtendedBarcodeResult s = findSingle(array);
            if(null != s) {
                result.add(s);
                return result;
            }

            // These are the limits passed to filterCandidates: a rival may have up to 10% less
            // quad area, and scale and quality up to 0.07 below the best.
            final float discard = 0.10f;
            final float quality = 0.07f;
            final float scale = 0.07f;

            // filterByFlags runs before any scoring, so a pharmacode or patch code result can
            // never be chosen while a result of another type is present.
            array = filterByFlags(array);
            array = keepBestPerType(array);

            // best is chosen with the unweighted scoreOf, while keepBestPerType ranked within each
            // type by weightedScore.
            ExtendedBarcodeResult best = bestByScore(array);

            array = filterCandidates(best, array, false, discard, quality, scale);
            array = filterByHint(array, best.type);
            array = PatternCombiner.filterLongestSymbols(array);
            array = filterMaxCount(array);

            // The later filters can empty the list; in that case the best found before
            // filterCandidates is returned.
            if(0 < array.size()) {
                best = bestByScore(array);
            }
            result.add(best);

            return result;
        }

        // keeps the best scored result of each type, merged with the values of results with the same text
        private List<ExtendedBarcodeResult> keepBestPerType(List<ExtendedBarcodeResult> array) {
            ArrayList<ExtendedBarcodeResult> result = new ArrayList<ExtendedBarcodeResult>();
            List<List<ExtendedBarcodeResult>> groups = groupByType(array);

            for(int g1 = 0; g1 < groups.size(); ++g1) {
                // Starting from element 0 with its own score means ties keep the earliest result
                // of the group.
                ExtendedBarcodeResult max = groups.get(g1).get(0);
                double score = weightedScore(max);

                for(int g2 = 0; g2 < groups.get(g1).size(); ++g2) {
                    ExtendedBarcodeResult r = groups.get(g1).get(g2);
                    double s = weightedScore(r);

                    if(score < s) {
                        score = s;
                        max = r;
                    }
                }

                // The merge writes into max itself, so result objects from the caller's list are
                // changed. Entries with the same text give max the larger quality, scale, offsetX
                // and count and the smaller flags; max compared with itself changes nothing.
                for(int g2 = 0; g2 < groups.get(g1).size(); ++g2) {
                    if(max.text.equals(groups.get(g1).get(g2).text)) {
                        max.quality = Math.max(max.quality, groups.get(g1).get(g2).quality);
                        max.scale = Math.max(max.scale, groups.get(g1).get(g2).scale);
                        max.offsetX = Math.max(max.offsetX, groups.get(g1).get(g2).offsetX);
                        max.count = Math.max(max.count, groups.get(g1).get(g2).count);
                        max.flags = Math.min(max.flags, groups.get(g1).get(g2).flags);
                    }
                }
                result.add(max);
            }

            return result;
        }

        private List<List<ExtendedBarcodeResult>> groupByType(List<ExtendedBarcodeResult> array) {
            ArrayList<List<ExtendedBarcodeResult>> result = new ArrayList<List<ExtendedBarcodeResult>>();

            for(int r1 = 0; r1 < array.size(); ++r1) {
                boolean match = true;
                for(int g = 0; g < result.size(); ++g) {
                    // Types are compared with ==, so grouping depends on the identity of the type
                    // objects. match stays true only when no existing group took the result, which
                    // then starts a new group; groups keep first-seen order.
                    if(result.get(g).get(0).type == array.get(r1).type) {
                        result.get(g).add(array.get(r1));
                        match = false;
                    }
                }

                if(match) {
                    ArrayList<ExtendedBarcodeResult> list = new ArrayList<ExtendedBarcodeResult>();
                    list.add(array.get(r1));
                    result.add(list);
                }
            }
            return result;
        }

        protected static ExtendedBarcodeResult findSingle(List<ExtendedBarcodeResult> array) {
            if(array.size() <= 0) {
                return null;
            }

            // the loop also checks element 0, so it must match BarcodeTypes.STANDARD_2_OF_5 or BarcodeTypes.IATA_2_OF_5 and have count 2 or more
            // as well; ties in area keep the earlier result
            ExtendedBarcodeResult result = array.get(0);
            double max_a = GeometryUtils.quadArea(array.get(0).points);

            for(int r = 0; r < array.size(); ++r) {
                ExtendedBarcodeResult n = array.get(r);
                if(n.type.matches(BarcodeTypes.STANDARD_2_OF_5, BarcodeTypes.IATA_2_OF_5)) {
                    // A single 2 of 5 result with count below 2 rules out the shortcut for the
                    // whole list.
                    if(n.count < 2) {
                        return null;
                    }
                    double a = GeometryUtils.quadArea(array.get(r).points);

                    if(max_a < a) {
                        max_a = a;
                        result = n;
                    }
                } else {
                    return null;
                }
            }

            return result;
        }

        /**
         * Keeps the rivals of r whose flags are not above r.flags and that pass isCandidate, then
         * keeps only those with the lowest flags. If no rival passes, a copy of the whole array
         * comes back. For example, passing rivals with flags 3, 1 and 1 leave the two with 1.
         */
        protected static List<ExtendedBarcodeResult> filterCandidates(ExtendedBarcodeResult r, List<ExtendedBarcodeResult> array, final boolean onlySameOrMoreLength, final float discardThreshold, final float topQualityScaleDelta, final float topQualityVarianceDelta) {
            ExtendedBarcodeResult candidate = null;
            List<ExtendedBarcodeResult> result = new ArrayList<ExtendedBarcodeResult>();
            List<ExtendedBarcodeResult> list = new ArrayList<ExtendedBarcodeResult>();

            for(int i = 0; i < array.size(); ++i) {
                candidate = array.get(i);
                if(r.flags < candidate.flags) {
                    continue;
                }
                if(isCandidate(r, candidate, onlySameOrMoreLength, discardThreshold, topQualityScaleDelta, topQualityVarianceDelta)) {
                    list.add(candidate);
                }
            }

            if(list.size() <= 0) {
                for(int i = 0; i < array.size(); ++i) {
                    result.add(array.get(i));
                }
                return result;
            }

            int bestFlags = list.get(0).flags;
            for(int i = 0; i < list.size(); ++i) {
                bestFlags = MathHelper.min(bestFlags, list.get(i).flags);
            }

            List<ExtendedBarcodeResult> filtered = new ArrayList<ExtendedBarcodeResult>();
            for(int i = 0; i < list.size(); ++i) {
                if(list.get(i).flags == bestFlags) {
                    filtered.add(list.get(i));
                }
            }

            return filtered;
        }

        /**
         * The deltas are taken as absolute values. With r of area 1000, scale 0.80 and quality
         * 0.90, and the values apply passes, c needs an area of at least 900, a scale of at least
         * 0.73 and a quality of at least 0.83. onlySameOrMoreLength also rejects a c with fewer
         * values than r.
         */
        protected static boolean isCandidate(ExtendedBarcodeResult r, ExtendedBarcodeResult c, boolean onlySameOrMoreLength, float discardThreshold, float topQualityScaleDelta, float topQualityVarianceDelta) {
            if(onlySameOrMoreLength) {
                if(c.values.length < r.values.length) {
                    return false;
                }
            }

            double rq = GeometryUtils.quadArea(r.points);
            double cq = GeometryUtils.quadArea(c.points);
            if(cq < rq * (1.0 - MathHelper.abs(discardThreshold))) {
                return false;
            }

            float topScale = r.scale - MathHelper.abs(topQualityScaleDelta);
            if(c.scale < topScale) {
                return false;
            }

            float topQuality = r.quality - MathHelper.abs(topQualityVarianceDelta);
            if(c.quality < topQuality) {
                return false;
            }

            return true;
        }

        /**
         * Keeps every result sharing the largest count. max_count starts at 0, so when every count
         * is negative nothing is kept; an empty list stays empty.
         */
        protected static List<ExtendedBarcodeResult> filterMaxCount(List<ExtendedBarcodeResult> array) {
            List<ExtendedBarcodeResult> result = new ArrayList<ExtendedBarcodeResult>();
            int max_count = 0;

            for(int i = 0; i < array.size(); ++i) {
                if(max_count < array.get(i).count) {
                    max_count = array.get(i).count;
                }
            }

            for(int i = 0; i < array.size(); ++i) {
                if(array.get(i).count == max_count) {
                    result.add(array.get(i));
                }
            }

            return result;
        }

        // keeps the results that one of the decoders for the given type can decode
        protected static List<ExtendedBarcodeResult> filterByHint(List<ExtendedBarcodeResult> array,
                DecodeHint dt) {
            List<ExtendedBarcodeResult> result = new ArrayList<ExtendedBarcodeResult>();
            List<BarcodeDecoder> decoders = BarcodeDecoder.createDecoders(dt, null);

            for(int i = 0; i < array.size(); ++i) {
                ExtendedBarcodeResult barResult = array.get(i);
                // The break adds each result at most once, even when several decoders accept its
                // type.
                for(int dec = 0; dec < decoders.size(); ++dec) {
                    if(decoders.get(dec).canDecode(barResult.type)) {
                        result.add(barResult);
                        break;
                    }
                }
            }

            return result;
        }

        /**
         * Returns the highest scoreOf, keeping the earliest on ties; the list must be non-empty
         * because array.get(0) is read first.
         */
        protected static ExtendedBarcodeResult bestByScore(List<ExtendedBarcodeResult> array) {
            ExtendedBarcodeResult result = array.get(0);
            double resultScore = scoreOf(result);

            for(int i = 0; i < array.size(); ++i) {
                ExtendedBarcodeResult n = array.get(i);
                double nScore = scoreOf(n);
                if(resultScore < nScore) {
                    resultScore = nScore;
                    result = n;
                }
            }

            return result;
        }

        /**
         * Maps types the same way as RecognitionFilters.flagsOf: 1 for pharmacode, 2 for patch
         * code (2 wins if both match), and 4 for any other type.
         */
        protected static int flagsOf(ExtendedBarcodeResult res) {
            int flags = 0;
            int pharmacodeFlag = 1;
            int patchCodeFlag = 2;
            int otherFlag = 4;

            if(res.type.matches(BarcodeTypes.PHARMACODE)) {
                flags = MathHelper.max(flags, pharmacodeFlag);
            }
            if(res.type.matches(BarcodeTypes.PATCH_CODE)) {
                flags = MathHelper.max(flags, patchCodeFlag);
            }
            if(0 == flags) {
                flags = otherFlag;
            }

            return flags;
        }

        /**
         * keeps only results whose flag equals the highest in the list, so one result of another
         * type removes every BarcodeTypes.PHARMACODE and BarcodeTypes.PATCH_CODE result
         */
        protected static List<ExtendedBarcodeResult> filterByFlags(List<ExtendedBarcodeResult> source) {
            List<ExtendedBarcodeResult> list = new ArrayList<ExtendedBarcodeResult>();
            int flags = 0;

            for(int i = 0; i < source.size(); ++i) {
                ExtendedBarcodeResult r = source.get(i);
                int f = flagsOf(r);
                flags = MathHelper.max(flags, f);
            }
            for(int i = 0; i < source.size(); ++i) {
                // Because no flag exceeds the maximum, only results at the maximum pass.
                if(flags <= flagsOf(source.get(i))) {
                    list.add(source.get(i));
                }
            }

            return list;
        }

        /**
         * Quality and scale are measured from 0.6. For example, offsetX 10, quality 0.9 and scale
         * 0.8 give 10 × 0.3 × 0.2 = 0.6. When both are below 0.6, the two negative factors give a
         * positive score.
         */
        protected static double scoreOf(ExtendedBarcodeResult res) {
            double v = 0.6d;
            double score = res.offsetX * (res.quality - v) * (res.scale - v);

            return score;
        }

        // score weighted by the count of the result
        protected static double weightedScore(ExtendedBarcodeResult res) {
            // Counts 0 to 3 map to weights 0.10 to 0.25 in steps of 0.05. Any other count keeps
            // the 0.10 default, so a count of 5 weighs the same as 0. For example, offsetX 10,
            // quality 0.9, scale 0.8 and count 2 give 0.6 × 0.20 = 0.12.
            double weight = 0.1d;
            switch(res.count) {
                case 0:
                    weight = 0.10d;
                    break;
                case 1:
                    weight = 0.15d;
                    break;
                case 2:
                    weight = 0.20d;
                    break;
                case 3:
                    weight = 0.25d;
                    break;
            }

            double v = 0.6d;
            double score = res.offsetX * (res.quality - v) * (res.scale - v) * weight;

            return score;
        }
    }
}
