package com.aspose.nodejs.barcode.internal.results;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import java.time.Instant;
import java.time.ZoneId;

/**
 * Represents metadata result
 */
public class MetadataResult extends PlainResult {
    /**
     * Indexes and numbers default to -1, and names and note default to empty strings.
     */
    public int pageNumber = -1;

    public String pageName = "";

    public int columnIndex = -1;

    public String columnName = "";

    public int rowIndex = -1;

    public String rowName = "";

    public String note = "";

    /**
     * Defaults to the Unix epoch, converted in UTC to a local date-time.
     */
    public java.time.LocalDateTime timestamp = Instant.EPOCH.atZone(ZoneId.of("UTC")).toLocalDateTime();

    public int sequence = -1;

    public boolean hidden = false;

    public boolean locked = false;

    public boolean readOnly = false;

    public boolean visible = false;

    public boolean enabledFlag = false;

    public int level = -1;

    /**
     * Create an empty MetadataResult
     */
    public MetadataResult() {
    }

    /**
     * Initialize results with type and value.
     * @param symbology the value of the symbology enum
     * @param text string value
     */
    public MetadataResult(SymbologyIdentifier symbology, String text) {
        super(symbology, text);

    }

    /**
     * Create result as copy
     * @param result the result of the barcode recognition.
     */
    public MetadataResult(MetadataResult result) {
        super(result);
        pageNumber = result.pageNumber;
        pageName = result.pageName;
        columnIndex = result.columnIndex;
        columnName = result.columnName;
        rowIndex = result.rowIndex;
        rowName = result.rowName;
        note = result.note;
        // LocalDateTime is immutable, so the copy and the source share the same instance.
        timestamp = result.timestamp;
        sequence = result.sequence;
        hidden = result.hidden;
        locked = result.locked;
        readOnly = result.readOnly;
        visible = result.visible;
        enabledFlag = result.enabledFlag;
        level = result.level;

    }

    @Override
    public BarcodeResult copy() {
        return new MetadataResult(this);

    }
}
