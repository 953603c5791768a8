package com.aspose.nodejs.barcode.internal.scan3;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar/space width patterns of one symbology, packed for run matching. Every pattern has the same
 * number of elements (length) and the same number of modules (height); values holds the value of
 * each pattern in input order.
 */
public class ZebraTable {
    /** The widths of all patterns, one after another. */
    public static class PatternData {
        public byte[] bytes;
        public int patternLength;
        public int patternCount;
    }

    public SymbologyIdentifier format;
    public int length;
    public int height;
    public PatternData data = new PatternData();
    public List<Integer> values = new ArrayList<Integer>();

    public ZebraTable(List<ChecksumBuffer> patterns, SymbologyIdentifier format) {
        this.format = format;
        this.length = patterns.isEmpty() ? 0 : patterns.get(0).data.length;
        this.height = patterns.isEmpty() ? 0 : patterns.get(0).checksum;
        data.patternLength = length;
        data.patternCount = patterns.size();
        data.bytes = new byte[length * patterns.size()];
        for (int i = 0; i < patterns.size(); i++) {
            System.arraycopy(patterns.get(i).data, 0, data.bytes, i * length, length);
            values.add(patterns.get(i).mode);
        }
    }
}
