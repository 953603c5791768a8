/*
 * Record of type 1 with a fixed size of 108. It groups a HeaderData, a TripleLongRecord and a
 * PositionRecord, each made by its default constructor. No constructor fills them from arguments.
 */
package com.aspose.nodejs.barcode.internal.records2;

import com.aspose.nodejs.barcode.internal.recorddata.HeaderData;
import com.aspose.nodejs.barcode.internal.records.PositionRecord;
import com.aspose.nodejs.barcode.internal.records.TripleLongRecord;

public class GroupRecord extends Record {
    public HeaderData groupHeader = new HeaderData();
    public TripleLongRecord groupBody = new TripleLongRecord();
    public PositionRecord groupFooter = new PositionRecord();

    public GroupRecord() {
        super(1L, 108);
    }
}
