package com.aspose.nodejs.barcode.internal.decoding4;

import com.aspose.nodejs.barcode.internal.results.MetadataResult;

/**
 * A decoded PDF417 symbol. flagM marks a result read with the row layout taken from the
 * detection instead of the indicator codewords; inverted marks one read without the right row
 * indicator (a Compact PDF417). The Macro PDF417 control block goes into the other fields: startX
 * the segment index, rawText the file id, lastSegment the terminator, endX the segment count,
 * label the file name, checksumText the sender, symbolName the addressee, colIndex the checksum,
 * and the inherited rowIndex and timestamp the file size and time stamp.
 */
public class SymbolInfo extends MetadataResult {
    public boolean flagM = false;

    public boolean inverted = false;

    public int startX = -1;
    public String rawText = "";
    public boolean lastSegment = false;
    public int endX = -1;
    public String label = "";
    public String checksumText = "";
    public String symbolName = "";
    public int colIndex = -1;
    public boolean readerInitialisation = false;
    public boolean linked = false;
    public boolean gs1Composite = false;
}
