/*
 * Record of type 95. Its payloadSize comes from the first argument, and its StyledArrayRecord is
 * built from a copy of the color, optionally with an int and a DashStyle. Both filled constructors
 * set the body before computing recordSize, because the size is read from it.
 */
package com.aspose.nodejs.barcode.internal.records2;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.records.StyledArrayRecord;
import com.aspose.nodejs.barcode.internal.render.DashStyle;

public class TableRecord extends BaseRecord {
    private static final int HEADER_SIZE = 28;
    public long tableOffsetA = 0;
    public long tableOffsetB = 0;
    public long tableOffsetC = 0;
    public long tableOffsetD = 0;
    public StyledArrayRecord tableBody = new StyledArrayRecord();
    public byte[] tableData = new byte[0];

    public TableRecord() {
        super(95L, 0, 0);
    }

    public TableRecord(int i, Color2 color2) {
        this();
        this.payloadSize = i;
        this.tableBody = new StyledArrayRecord(color2.copy());
        this.recordSize = contentSize();
    }

    public TableRecord(int i, Color2 color2, int i2, DashStyle dashStyle) {
        this();
        this.payloadSize = i;
        this.tableBody = new StyledArrayRecord(color2.copy(), i2, dashStyle);
        this.recordSize = contentSize();
    }

    /**
     * 28 plus the body's size plus the length of tableData. tableData is still empty when the
     * constructors call this, so it adds 0 there.
     */
    protected int contentSize() {
        return HEADER_SIZE + this.tableBody.size() + this.tableData.length;
    }
}
