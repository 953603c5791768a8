/*
 * Turns detected scan regions into decoded barcode results. decodeAll builds decoders from the
 * hints, has BarcodeGroupUtil turn the regions into symbols, filters them and passes them to
 * groupAndDecode. groupAndDecode splits the symbols into groups with Grouper and pairs each group
 * with the decoder for its symbology. DecodeWorker then decodes the groups across work items run
 * by TaskScheduler. stopCheck is consulted between the steps.
 */
package com.aspose.nodejs.barcode.internal.decoding3;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.nodejs.barcode.internal.binarization.ScanParams;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.decoding2.BarcodeDecoder;
import com.aspose.nodejs.barcode.internal.decoding2.DecodeOptions;
import com.aspose.nodejs.barcode.internal.decoding2.Grouper;
import com.aspose.nodejs.barcode.internal.decoding2.RegionFilter;
import com.aspose.nodejs.barcode.internal.decoding2.Symbol;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.parallel.ItemTask;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;

import java.util.ArrayList;
import java.util.List;

class ResultMerger {
    static List<ExtendedBarcodeResult> decodeAll(List<ScanParams> params, ByteBitmap image, DecodeHint settings,
            DecodeOptions context) {
        List<BarcodeDecoder> decoders = BarcodeDecoder.createDecoders(settings, context);
        // With no decoder there is nothing to match symbols against, so an empty list comes back
        // before any region is decoded.
        if (decoders.size() <= 0) {
            return new ArrayList<ExtendedBarcodeResult>();
        }

        context.stopCheck.check(true);
        List<Symbol> symbols = BarcodeGroupUtil.decodeAll(params, image, decoders, context);
        context.stopCheck.check(true);

        // Filtering happens before grouping, so symbols dropped here never reach a decoder.
        symbols = RegionFilter.filterByRatioAndDistance(symbols, 0.96f, 0.9f);

        context.stopCheck.check(true);
        List<ExtendedBarcodeResult> results = ResultMerger.groupAndDecode(symbols, decoders, image, settings, context);

        return results;
    }

    static List<ExtendedBarcodeResult> groupAndDecode(List<Symbol> symbols, List<BarcodeDecoder> decoders,
            ByteBitmap image, DecodeHint settings, DecodeOptions context) {
        List<ExtendedBarcodeResult> results = new ArrayList<ExtendedBarcodeResult>();

        context.stopCheck.check(true);
        List<List<Symbol>> groups = Grouper.groupByType(symbols);

        {
            // Indexes decoders by symbology so each group finds its decoder in one lookup.
            ActiveSet<SymbologyIdentifier, BarcodeDecoder> index = new ActiveSet<SymbologyIdentifier, BarcodeDecoder>();
            for (int i = 0; i < decoders.size(); ++i) {
                index.put(decoders.get(i).getSymbologyType(), decoders.get(i));
            }

            List<DecodeGroup> items = new ArrayList<DecodeGroup>();
            context.stopCheck.check(true);
            for (int i = 0; i < groups.size(); ++i) {
                List<Symbol> group = groups.get(i);
                // The first symbol's format stands for the whole group, so every group from
                // groupByType must be non-empty.
                SymbologyIdentifier type = group.get(0).format;
                BarcodeDecoder[] matchingDecoder = new BarcodeDecoder[1];
                matchingDecoder[0] = null;
                // tryGet reports through its return value and fills the one-slot array. Groups
                // whose symbology has no decoder are skipped, so their symbols give no result.
                boolean hasDecoder = index.tryGet(type, matchingDecoder);
                if (hasDecoder) {
                    items.add(new DecodeGroup(matchingDecoder[0].copy(), group));
                }
            }
            context.stopCheck.check(true);
            ResultMerger.DecodeWorker task = new ResultMerger.DecodeWorker(items, image, settings, context);
            results = task.execute();

        }
        context.stopCheck.check(true);
        return results;
    }

    /**
     * Decodes a list of groups across several work items. Each item walks a strided slice of the
     * groups and appends its output under a lock on the item's state.
     */
    protected static class DecodeWorker implements ItemTask {
        protected List<DecodeGroup> groups;
        protected ByteBitmap image;
        protected DecodeHint settings;
        protected DecodeOptions context;
        public List<ExtendedBarcodeResult> results;

        public DecodeWorker(List<DecodeGroup> groups, ByteBitmap image, DecodeHint settings, DecodeOptions context) {
            this.results = new ArrayList<ExtendedBarcodeResult>();
            this.groups = groups;
            this.image = image;
            this.settings = settings;
            this.context = new DecodeOptions(context);
        }

        /**
         * Asks for one worker per group and at least one; for example, 3 groups ask for 3 workers.
         */
        protected int workerCount() {
            return MathHelper.max(groups.size(), 1);
        }

        public List<ExtendedBarcodeResult> execute() {
            context.stopCheck.check(true);
            results = new ArrayList<ExtendedBarcodeResult>();
            // An empty group list returns at once without scheduling any work.
            if (groups.size() <= 0) {
                return results;
            }
            int maxWorkers = workerCount();

            // The list returned below is the one that run appends to, not a value handed back by
            // runLimited.
            TaskScheduler.instance.runLimited(maxWorkers, this);

            context.stopCheck.check(true);
            return results;
        }

        @Override
        public void run(WorkItem item) {
            List<ExtendedBarcodeResult> items = new ArrayList<ExtendedBarcodeResult>();
            // Strides through the groups: with item.count 2 and five groups, index 0 handles
            // groups 0, 2 and 4, and index 1 handles groups 1 and 3.
            for (int i = item.index; i < groups.size(); i += item.count) {
                // On a stop signal the worker returns before the merge below, so anything it has
                // decoded so far is dropped.
                if (context.stopCheck.check(false)) {
                    return;
                }
                DecodeGroup group = groups.get(i);
                items.addAll(group.pattern.decodeSegments(group.items, image, settings, context));
            }

            // Results are gathered locally first, so the shared list is locked once per worker
            // rather than once per group.
            synchronized (item.state) {
                results.addAll(items);
            }
        }
    }

    protected static class DecodeGroup {
        public BarcodeDecoder pattern;
        public List<Symbol> items;

        public DecodeGroup(BarcodeDecoder pattern, List<Symbol> items) {
            this.pattern = pattern;
            this.items = items;
        }
    }
}
