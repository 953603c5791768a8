package com.aspose.nodejs.barcode.internal.patterns2;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.ArrayList;
import java.util.List;

/**
* Represents a collection of fragments.
*/
public class ZebraCollection {
    /**
    The list of segments.
    */
    public List<ZebraSegment> segments = new ArrayList<ZebraSegment>();
    /**
     * Both lists are null until groupByLength or groupByLengthAndWidth runs, and clear sets them
     * back to null.
     */
    public List<SearchTable> groupsByLength = null;
    public List<ReferencePattern> groupsByLengthAndWidth = null;

    /**
    Groups the segments by length.
    */
    public void groupByLength(SymbologyIdentifier recognitionType) {
        this.groupsByLength = new ArrayList<SearchTable>();
        // Tables keep first-seen order. Each segment joins the first table with the same length,
        // found by a linear search.
        for (int i = 0; i < this.segments.size(); i++) {
            ZebraSegment segment = this.segments.get(i);
            int notinlined = 0;
            for (int j = 0; j < this.groupsByLength.size(); j++) {
                if (segment.values.length == this.groupsByLength.get(j).length) {
                    this.groupsByLength.get(j).segments.add3(segment);
                    notinlined = 1;
                    break;
                }

            }

            if (0 == notinlined) {
                SearchTable table = new SearchTable(segment, recognitionType);
                this.groupsByLength.add(table);
            }

        }

        for (int i = 0; i < this.groupsByLength.size(); ++i) {
            SearchTable table = this.groupsByLength.get(i);
            double average = 0;
            for (int j = 0; j < table.segments.size(); ++j) {
                average = average + table.segments.get(j).sum;
            }

            table.width = (int) MathHelper.roundToEven(average / table.segments.size());
        }

        for (int i = 0; i < this.groupsByLength.size(); ++i) {
            SearchTable table = this.groupsByLength.get(i);
            // widths[j] holds the midpoint mask of table.segments[j].
            table.widths = new int[table.segments.size()];
            // The bounds start at the extremes so that the first segment's count sets both.
            table.lowerBound = Integer.MAX_VALUE;
            table.upperBound = 0;
            for (int j = 0; j < table.segments.size(); ++j) {
                ZebraSegment segment = table.segments.get(j);
                int value = ZebraCollection.computeMidpointMask(segment.values);
                table.widths[j] = value;
                // valueMap keeps the index of the first segment that produced each mask.
                if (!table.valueMap.containsKey((value))) {
                    table.valueMap.put(value, j);
                }

                int range = ZebraCollection.countAboveMidpoint(segment.values);
                table.lowerBound = MathHelper.min(table.lowerBound, range);
                table.upperBound = MathHelper.max(table.upperBound, range);
            }

            // With no segments the extreme starting values would remain, so both bounds are reset
            // to 0.
            if (table.segments.size() <= 0) {
                table.lowerBound = 0;
                table.upperBound = 0;
            }

        }

    }

    /**
    Groups the segments by length and width.
    */
    public void groupByLengthAndWidth(SymbologyIdentifier recognitionType) {
        this.groupsByLengthAndWidth = new ArrayList<ReferencePattern>();
        for (int i = 0; i < this.segments.size(); i++) {
            ZebraSegment segment = this.segments.get(i);
            int notinlined = 0;
            for (int j = 0; j < this.groupsByLengthAndWidth.size(); j++) {
                // A segment joins a group only when both its run count and its sum match.
                if ((segment.values.length == this.groupsByLengthAndWidth.get(j).length) && (segment.sum == this.groupsByLengthAndWidth.get(j).width)) {
                    this.groupsByLengthAndWidth.get(j).segments.add3(segment);
                    notinlined = 1;
                    break;
                }

            }

            if (0 == notinlined) {
                ReferencePattern group = new ReferencePattern(segment, recognitionType);
                this.groupsByLengthAndWidth.add(group);
            }

        }

        for (int i = 0; i < this.groupsByLengthAndWidth.size(); i++) {
            ReferencePattern group = this.groupsByLengthAndWidth.get(i);
            // The table has one row per segment and group.length bytes per row, so row j starts at
            // j * length. Grouping by length guarantees every segment fills its row exactly.
            group.table = new ByteBitmap(group.length, group.segments.size());
            int minValue = Integer.MAX_VALUE;
            int maxValue = 0;
            byte[] data = group.table.data;
            for (int j = 0; j < group.segments.size(); ++j) {
                ZebraSegment segment = group.segments.get2(j);
                for (int k = 0; k < group.length; ++k) {
                    data[(j * group.length) + k] = segment.values[k];
                    // The bounds cover every element of every segment in the group, read as
                    // unsigned.
                    if (minValue > (segment.values[k] & 255)) {
                        minValue = segment.values[k] & 255;
                    }

                    if (maxValue < (segment.values[k] & 255)) {
                        maxValue = segment.values[k] & 255;
                    }

                }

                int key = RssReader.bitsToValue(segment.values, group.width);
                // Only the position of the first segment with each key is kept.
                if (!group.valueMap.containsKey((key))) {
                    group.valueMap.put(key, segment.position);
                }

            }

            group.lowerBound = minValue;
            group.upperBound = maxValue;
        }

    }

    /**
    Groups the segments by length, then by length and width.
    */
    public void analyze(SymbologyIdentifier recognitionType) {
        // Each step rebuilds its own list from segments, so calling this again after adding
        // segments regroups everything.
        this.groupByLength(recognitionType);
        this.groupByLengthAndWidth(recognitionType);
    }

    /**
    Clears any segments.
    */
    public void clear() {
        // A new list is assigned rather than clearing the old one, so a list obtained earlier
        // keeps its contents.
        this.segments = new ArrayList<ZebraSegment>();
        this.groupsByLength = null;
        this.groupsByLengthAndWidth = null;
    }

    /**
    Add segments to the table.
    
    @param segments The segments to add.
    */
    public void addSegments(List<ZebraSegment> segments) {
        for (int index = 0; index < segments.size(); ++index) {
            // Segments are added by reference, not copied.
            this.segments.add(segments.get(index));
        }

    }

    /**
    Add a segment to the table.
    
    @param values The segment to add.
    */
    public void addSegment(ZebraSegment values) {
        this.segments.add(values);
    }

    /**
    Add a segment to the table.
    
    @param values The values of a segment.
    @param position The x-coordinate of the segment scanline.
    */
    public void addSegment(int[] values, char position) {
        this.segments.add(new ZebraSegment(values, position));
    }

    /**
    Add a segment to the table.
    
    @param values The values of a segment.
    @param position The x-coordinate of the segment scanline.
    */
    public void addSegment(int[] values, int position) {
        this.segments.add(new ZebraSegment(values, position));
    }

    /**
    Count the number of symbol elements above the midpoint.
    
    @param values A sequence of symbol elements.
    @return The number of symbol elements above the midpoint.
    */
    protected static int countAboveMidpoint(byte[] values) {
        // An empty sequence counts as zero.
        if (values.length <= 0) {
            return 0;
        }

        int minValue = values[0] & 255;
        int maxValue = values[0] & 255;
        for (int i = 0; i < values.length; i++) {
            int value = values[i] & 255;
            if (value < minValue) {
                minValue = value;
            }

            if (maxValue < value) {
                maxValue = value;
            }

        }

        // Example: for [1,3,2,5] the minimum is 1, the maximum is 5 and the midpoint is 3.0, so 3
        // and 5 count and the result is 2.
        float midpoint = minValue + (0.5F * (maxValue - minValue));
        int total = 0;
        for (int i = 0; i < values.length; i++) {
            // A value equal to the midpoint counts as above it. If all values are equal, every
            // element counts.
            if (midpoint <= (values[i] & 255)) {
                total = total + 1;
            }

        }

        return total;
    }

    /**
    Computes a pattern ID from a list of symbol elements.
    
    @param values A sequence of symbol elements.
    @return The ID of symbol elements where the bit is set for each element whose value
    is below the midpoint of the widest and narrowest symbol elements.
    */
    protected static int computeMidpointMask(byte[] values) {
        if (values.length <= 0) {
            return 0;
        }

        int minValue = values[0] & 255;
        int maxValue = values[0] & 255;
        for (int i = 0; i < values.length; i++) {
            int value = values[i] & 255;
            if (value < minValue) {
                minValue = value;
            }

            if (maxValue < value) {
                maxValue = value;
            }

        }

        float midpoint = minValue + (0.5F * (maxValue - minValue));
        int segmentPattern = 0;
        int bitsumPattern = 1;
        for (int i = 0; i < values.length; i++) {
            // Bit i is set when element i is strictly below the midpoint. For [1,3,2,5] the
            // midpoint is 3, so bits 0 and 2 are set and the result is 5. If all values are equal,
            // the result is 0, the same as for an empty sequence. Only the first 32 elements can
            // set bits, and element 31 sets the sign bit.
            segmentPattern = segmentPattern + (bitsumPattern * (((values[i] & 255) < midpoint) ? 1 : 0));
            bitsumPattern <<= 1;
        }

        return segmentPattern;
    }
}
