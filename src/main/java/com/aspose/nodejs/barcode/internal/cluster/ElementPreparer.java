/*
 * Gathers the left, central and right neighbor groups of every row candidate and computes a
 * sampled histogram index array for each distinct group, in parallel. collectElements flattens the
 * rows into one list and passes it to prepareElements. prepareElements collapses repeats through
 * an ActiveSet and then runs PrepareTask on the shared TaskScheduler. Each worker calls
 * prepareElement on a strided slice of the list, which writes into the group's indices field, so
 * results live on the groups themselves and nothing is returned. Cancellation is polled before
 * each stage and before each element.
 */
package com.aspose.nodejs.barcode.internal.cluster;

import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.imaging.Thresholder2;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.cluster2.RowCandidate;
import com.aspose.nodejs.barcode.internal.cluster2.RowSegmentGroup;
import com.aspose.nodejs.barcode.internal.parallel.ItemTask;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;

import java.util.ArrayList;
import java.util.List;

class ElementPreparer {
    /**
     * Null neighbors are skipped. A group shared by adjacent rows can be added more than once
     * here, because repeats are collapsed later in prepareElements.
     */
    public static void collectElements(List<RowCandidate> rows, ByteBitmap bitmap, StopCheck cancelToken) {
        cancelToken.check(true);
        List<RowSegmentGroup> elements = new ArrayList();

        for(int i = 0; i < rows.size(); ++i) {
            RowCandidate row = rows.get(i);
            if (null != row.leftNeighbor) {
                elements.add(row.leftNeighbor);
            }

            if (null != row.centralNeighbor) {
                elements.add(row.centralNeighbor);
            }

            if (null != row.rightNeighbor) {
                elements.add(row.rightNeighbor);
            }
        }

        prepareElements(elements, bitmap, cancelToken);
    }

    public static void prepareElements(List<RowSegmentGroup> elements, ByteBitmap bitmap, StopCheck cancelToken) {
        cancelToken.check(true);
        // Collapsing repeats first keeps a group reached from several rows from being prepared
        // more than once.
        List<RowSegmentGroup> uniqueItems = uniqueElements(elements);
        cancelToken.check(true);
        new com.aspose.nodejs.barcode.internal.cluster.ElementPreparer.PrepareTask(uniqueItems, bitmap, cancelToken).runParallel();
    }

    protected static void prepareElement(RowSegmentGroup elem, ByteBitmap bitmap, StopCheck cancelToken) {
        cancelToken.check(true);
        // A group without bounds keeps whatever indices it already had, and no histogram is built
        // for it.
        if (null == elem.bounds) {
            return;
        }

        // The sample size grows with the layout's row count but never drops below 20: 5 rows give
        // max(20, 15) = 20, and 10 rows give 30.
        int desiredSize = MathHelper.max(20, elem.layout.rows * 3);
        elem.indices = Thresholder2.buildHistogramSampled(bitmap, elem.bounds, desiredSize);
    }

    /**
     * Each group is stored as its own key, and a new ObjectList is built from the set's values.
     * The input list is left unchanged.
     */
    protected static List<RowSegmentGroup> uniqueElements(List<RowSegmentGroup> list) {
        ActiveSet<RowSegmentGroup, RowSegmentGroup> activeSet = new ActiveSet<RowSegmentGroup, RowSegmentGroup>();

        for(int i = 0; i < list.size(); ++i) {
            activeSet.add(list.get(i), list.get(i));
        }

        return new ObjectList(activeSet.values());
    }

    protected static class PrepareTask implements ItemTask {
        protected List<RowSegmentGroup> elements;
        protected ByteBitmap context;
        protected StopCheck cancelToken;

        PrepareTask(List<RowSegmentGroup> elements, ByteBitmap context, StopCheck cancelToken) {
            this.elements = elements;
            this.context = context;
            this.cancelToken = cancelToken;
        }

        void runParallel() {
            // runLimited receives the element count. Each WorkItem it hands to run carries the
            // worker's starting index and the stride count.
            TaskScheduler.instance.runLimited(elements.size(), this);
        }

        // Each worker handles every count-th element, starting at its own index
        @Override
        public void run(WorkItem info) {
            for(int index = info.index; index < elements.size(); index += info.count) {
                // check(false) is a polling form whose true result ends only this worker's loop.
                // Elements already prepared keep their indices.
                if (this.cancelToken.check(false)) {
                    return;
                }

                RowSegmentGroup elem = elements.get(index);
                // prepareElement also calls check(true) on entry.
                com.aspose.nodejs.barcode.internal.cluster.ElementPreparer.prepareElement(elem, context, cancelToken);
            }

        }
    }
}
