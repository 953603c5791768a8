package com.aspose.nodejs.barcode.internal.scanning2;

import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.results.ResultFilter;
import com.aspose.nodejs.barcode.internal.results.ResultMerger;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.parallel.ItemTask;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;
import com.aspose.nodejs.barcode.internal.pipeline.PageInfo;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends {@link BarcodeScanner} and can merge scan results.
 */
public abstract class ScanResultMerger extends BarcodeScanner {
    /**
     * Decodes barcodes at the specified row.
     * @param row the index of the row.
     * @return list of the barcode result.
     */
    protected abstract List<BarcodeResult> decodeRow(int row);

    /**
     * Returns a new list built from the given results after they pass through the row's
     * PageInfo.transformAll. The transform works on this copy, so the caller's list is never
     * handed to it.
     */
    protected final List<BarcodeResult> filterRow(List<BarcodeResult> results, int row) {
        PageInfo info = getImageSource().getPageInfo(row);
        List<BarcodeResult> source = new ArrayList<>();
        source.addAll(results);
        info.transformAll(source);
        return source;

    }

    /**
     * Uses the ResultFilter default distance of 1.5 and reduces each group with an OverlapMerger
     * bound to this scanner.
     */
    protected List<BarcodeResult> mergeOverlaps(List<BarcodeResult> results) {
        ResultMerger merger = new OverlapMerger(this);
        return ResultFilter.filter(results, merger, getStopCheck());

    }

    /**
     * Decodes every image source row across parallel work items. Item i takes rows i, i+count,
     * i+2*count and so on, so with count 4, item 1 decodes rows 1, 5, 9.
     */
    public static class ScanTask implements ItemTask {
        protected ScanResultMerger owner;

        public List<BarcodeResult> results = new ArrayList<>();

        public ScanTask(ScanResultMerger scanner) {
            owner = scanner;
        }

        /**
         * Cancellation is checked before scheduling, after all work items finish, and after
         * merging.
         */
        public List<BarcodeResult> collectResults() {
            // start collecting results
            owner.getStopCheck().check(true);
            // Reset on every call so that results from an earlier call are not carried over.
            results = new ArrayList<>();
            // With no pages, an empty list is returned and no work is scheduled.
            int pageCount = owner.getImageSource().getPageCount();
            if (owner.getImageSource().getPageCount() <= 0) {
                return results;

            }
            // run in parallel
            TaskScheduler.instance.runLimited(pageCount, this);
            // finish and merge overlapping
            owner.getStopCheck().check(true);
            // Overlap merging runs only once every work item has added its portion.
            results = owner.mergeOverlaps(results);
            // finish collecting
            owner.getStopCheck().check(true);
            return results;

        }

        /**
         * Decodes the rows assigned to the given work item.
         * @param data the WorkItem to execute.
         */
        @Override
        public void run(WorkItem data) {
            // decode the assigned rows, then add the results under the shared lock
            List<BarcodeResult> portion = new ArrayList<>();
            int pageCount = owner.getImageSource().getPageCount();
            // Cancellation is checked before each row, so a stopped scan ends between rows rather
            // than inside one.
            for (int row = data.index; row < pageCount && !owner.getStopCheck().check(false); row += data.count) {
                List<BarcodeResult> results = owner.decodeRow(row);
                portion.addAll(owner.filterRow(results, row));
            }
            // A work item that was stopped adds nothing, so a partial set of its rows never
            // reaches the shared list.
            if (owner.getStopCheck().check(false)) {
                return;

            }
            // Each item collects rows into its own list and takes the lock once. Additions are
            // serialized only among items that share the same state object.
            synchronized (data.state) {
                results.addAll(portion);

            }
        }
    }

    /**
     * Reduces one group of results. Overlapping non-reversed results collapse into the heaviest
     * one. Reversed results are then appended when the reader allows it and no result with the
     * same type and text is already present.
     */
    public static class OverlapMerger implements ResultMerger {
        protected ScanResultMerger owner;

        public OverlapMerger(ScanResultMerger scanner) {
            owner = scanner;
        }

        /**
         * Weight of a result: its area times its quality, the quality being at least 0.5.
         */
        protected double weight(BarcodeResult result) {
            double area = GeometryUtils.quadArea(result.points);
            double quality = result.quality;
            // Quality is floored at 0.5, so area 200 at quality 0.2 weighs 100, and at quality 0.8
            // it weighs 160.
            if (quality < 0.5) {
                quality = 0.5;

            }
            return area * quality;

        }

        /**
         * Returns null for an empty list. Only a strictly greater weight replaces the current
         * best, so on a tie the earliest item wins.
         */
        protected final BarcodeResult heaviest(List<BarcodeResult> items) {
            BarcodeResult best = null;
            if (0 < items.size()) {
                best = items.get(0);
                double bestValue = weight(best);
                for (int i = 0; i < items.size(); i++) {
                    BarcodeResult candidate = items.get(i);
                    double candidateValue = weight(candidate);
                    if (bestValue < candidateValue) {
                        best = candidate;
                        bestValue = candidateValue;

                    }
                }
            }
            return best;

        }

        /**
         * With equal weights, r1 is returned.
         */
        protected final BarcodeResult pickHeavier(BarcodeResult r1, BarcodeResult r2) {
            List<BarcodeResult> list = new ArrayList<>();
            list.add(r1);
            list.add(r2);
            return heaviest(list);

        }

        /**
         * Compares type and text only, not position. Cancellation is checked on every call.
         */
        protected final boolean containsEquivalent(BarcodeResult item, List<BarcodeResult> list) {
            owner.getStopCheck().check(true);
            for (int i = 0; i < list.size(); i++) {
                BarcodeResult element = list.get(i);
                // same type and same text
                if (element.type == item.type && StringUtil.equalsOrdinal(item.text, element.text)) {
                    return true;

                }
            }
            return false;

        }

        /**
         * Works on a copy, so the input list is not modified. Each slot in turn absorbs every
         * later result that overlaps it.
         */
        protected List<BarcodeResult> mergeOverlapping(List<BarcodeResult> primary) {
            List<BarcodeResult> merged = new ArrayList<>();
            merged.addAll(primary);
            for (int first = 0; first < merged.size(); first++) {
                owner.getStopCheck().check(true);
                for (int second = first + 1; second < merged.size(); ) {
                    BarcodeResult r1 = merged.get(first);
                    BarcodeResult r2 = merged.get(second);
                    // Uses an overlap tolerance of 1.5. The same instance listed twice is never
                    // merged with itself.
                    if (GeometryUtils.quadsIntersect(r1.points, r2.points, 1.5) && r1 != r2) {
                        merged.set(first, pickHeavier(r1, r2));
                        // The index is not advanced after a removal, because the next element
                        // shifts into that index.
                        merged.remove(second);
                    } else {
                        second++;

                    }
                }
            }
            return merged;

        }

        /**
         * Merges a specified list of barcode result
         * @param results the list of the barcode result.
         * @return the merged list of the barcode result.
         */
        @Override
        public final List<BarcodeResult> merge(List<BarcodeResult> results) {
            owner.getStopCheck().check(true);
            List<BarcodeResult> merged = new ArrayList<>();
            // A group of zero or one results is returned as a new copy, with no merging.
            if (results.size() <= 1) {
                merged.addAll(results);
                return merged;

            }
            // split by the reversed flag
            List<BarcodeResult> main = new ArrayList<>();
            List<BarcodeResult> reversed = new ArrayList<>();
            for (int i = 0; i < results.size(); i++) {
                BarcodeResult result = results.get(i);
                if (result.reversed) {
                    reversed.add(result);
                } else {
                    main.add(result);

                }
            }
            // Reversed results never take part in geometric merging.
            merged.addAll(mergeOverlapping(main));
            // reversed results are added only when the setting allows it
            if (owner.getRecognitionContext().settings.isSkipVerification()) {
                for (int i = 0; i < reversed.size(); i++) {
                    BarcodeResult item = reversed.get(i);
                    // check for duplicate
                    if (!containsEquivalent(item, merged)) {
                        merged.add(item);

                    }
                }
            }
            return merged;

        }
    }
}
