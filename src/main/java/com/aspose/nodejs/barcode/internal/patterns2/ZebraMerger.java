package com.aspose.nodejs.barcode.internal.patterns2;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;

import java.util.ArrayList;
import java.util.List;

/**
 * Table of patterns built by merging three adjacent runs into one. Each new merged pattern gets a
 * fresh ID, and segmentsByPattern records the positions at which it was seen.
 */
public class ZebraMerger extends ZebraBase {
    public ActiveSet<Integer, List<Integer>> segmentsByPattern = new ActiveSet<Integer, List<Integer>>();
    protected int nextId = 0;
    protected int threshold = Integer.MAX_VALUE;

    public ZebraMerger(List<ZebraSegment> noisy_input, SymbologyIdentifier recognitionType, int nextId, int maxDifference) {
        // A merged pattern is two elements shorter than its input. The width does not change,
        // because a merge sums the three runs.
        super(noisy_input.get(0).values.length - 2, noisy_input.get(0).sum, recognitionType);
        // At least four runs are needed so that a merged pattern keeps at least two elements.
        if (noisy_input.get(0).values.length < 4) {
            throw new ArgumentException("Must be at least four segments in zebra.");
        }

        this.nextId = nextId;
        this.threshold = maxDifference;
        for (int i = 0; i < noisy_input.size(); i++) {
            this.mergeSegment(noisy_input.get(i));
        }
    }

    public boolean containsPattern(int pattern) {
        return this.segmentsByPattern.containsKey((pattern));
    }

    /**
    Merges a segment into the pattern.
    
    @param pattern A pattern to merge
    */
    public void mergeSegment(ZebraSegment pattern) {
        if (this.width != pattern.sum) {
            throw new ArgumentException("Zebra width must be the same.");
        }

        if (this.length != pattern.values.length - 2) {
            throw new ArgumentException("Zebra count must be the same.");
        }

        // Only interior runs are used as centres, so each one has a run on both sides. For
        // example, six runs try positions 1 to 4.
        for (int index = 1; index < pattern.values.length - 1; ++index) {
            byte[] values = ZebraMerger.mergeTriple(pattern.values, index, this.threshold);
            // A null result means the centre run exceeded the threshold, so nothing is recorded
            // for that position.
            if (null != (values)) {
                int key = computeKey(values);
                Integer[] value = new Integer[] {-1};
                boolean notinlined = !this.patternIndexes.tryGetValue((key), value) ? true : false;
                int id = notinlined ? -1 : value[0];
                if (notinlined) {
                    // IDs are incremented before use, so the first new pattern gets the
                    // constructor's nextId plus one.
                    this.nextId++;
                    id = this.nextId;
                    this.patternIndexes.put(key, id);
                    this.updateBounds(values);
                }

                // A position is recorded for both new and already known patterns.
                this.addPosition(id, pattern.position);
            }

        }

    }

    /**
    Adds the position of the pattern found.
    
    @param id The zebra pattern ID.
    @param position The position of the pattern found.
    */
    protected void addPosition(int id, int position) {
        List[] value = new List[] {null};
        boolean notinlined = !this.segmentsByPattern.tryGetValue((id), value) ? true : false;
        List<Integer> positions = value[0];
        if (notinlined) {
            positions = new ArrayList<Integer>();
            this.segmentsByPattern.put(id, positions);
            positions.add(position);
        }
        else {
            // Each ID lists a position only once. The indexOf check makes each add linear in the
            // number of positions.
            if (positions.indexOf((position)) < 0) {
                positions.add(position);
            }

        }

    }

    /**
    Merges three segments into one.
    
    @param values A sequence of symbol elements.
    @param position The position of the symbol triplet merged. Runs on the sides are ignored.
    @param maxDifference Only triplets whose center segment does not exceed this value will be merged.
    @return A transformed sequence of symbol elements.
    The length will be reduced by two.
    */
    protected static byte[] mergeTriple(byte[] values, int position, int maxDifference) {
        if ((position < 1) || (values.length <= position)) {
            return null;
        }

        // Only the centre run is limited by maxDifference. The outer runs may be any size.
        if (maxDifference < (values[position] & 255)) {
            return null;
        }

        byte[] result = new byte[values.length - 2];
        for (int index = 0; index < position - 1; ++index) {
            result[index] = values[index];
        }

        // Example: [3,1,2,4] merged at position 1 gives [6,4].
        result[position - 1] = (byte)((values[position - 1] & 255) + (values[position] & 255) + (values[position + 1] & 255));
        for (int index = position + 2; index < values.length; ++index) {
            result[index - 2] = values[index];
        }

        return result;
    }
}
