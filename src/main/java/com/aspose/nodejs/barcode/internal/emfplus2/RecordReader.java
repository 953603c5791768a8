/*
 * Splits a byte range of the stream into records. For each record it reads the header, lets the
 * registry's parser read the body, and then skips any bytes the parser left unread within the
 * record's size. Kept records are added both to the owning RenderState's layers and to the
 * returned array, in stream order. A record whose payload is the very same object as the
 * previously kept record's payload is dropped.
 */
package com.aspose.nodejs.barcode.internal.emfplus2;

import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.errors.BarcodeException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.registers.ExtendedStyleRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;
import com.aspose.nodejs.barcode.internal.state.RenderState;

/**
 * Reads a sequence of Emf+ records from a stream.
 */
public class RecordReader {
    /**
     * Passed to every RecordBase created here, and it receives each kept record through getLayers.
     */
    private final RenderState owner;
    private final ColorProfile stream;

    public RecordReader(RenderState RenderState,ColorProfile stream) {
        this.owner = RenderState;
        this.stream = stream;
    }

    public final RecordBase[] readRecords(int length) {
        RecordBase currRecord;

        // Fewer than 12 bytes cannot hold even one header as read by readRecord, so null is
        // returned rather than an empty array.
        if (length < 12) {
            return null;
        }
        
        ObjectList<RecordBase> records = new ObjectList<RecordBase>();
        int index = 0;
        int leftLength = length;
        RecordBase preRecord = null;
        do {
            currRecord = new RecordBase(this.owner);
            long streamCurPos = stream.getPosition();
            RecordParser.readRecord(currRecord,stream);
            // An unregistered type gets the registry's default parser.
            RecordParser handler = RecordParserRegistry.getHandler(currRecord.getType2());
            RecordBase[] recordR = new RecordBase[1];
            recordR[0] = currRecord;
            boolean parsed = handler.parseRecords(recordR, stream);
            currRecord = recordR[0];
            if (parsed) {
                boolean isOverlap = false;
                // Payloads are compared by reference, so two equal but distinct objects are both
                // kept.
                if (preRecord instanceof ExtendedStyleRecord  && currRecord instanceof ExtendedStyleRecord ) {
                    ExtendedStyleRecord preRecord1 = (ExtendedStyleRecord ) preRecord;
                    ExtendedStyleRecord currRecord1 = (ExtendedStyleRecord ) currRecord;
                    if (preRecord1.getPayload() == currRecord1.getPayload()) {
                        isOverlap = true;
                    }
                }

                if (!isOverlap) {
                    owner.getLayers().add3(currRecord);
                    records.add3(currRecord);
                    preRecord = currRecord;
                }
            }

            long streamCurNewPos = stream.getPosition();
            int length2 = (int) (streamCurNewPos - streamCurPos);
            // Example: a record whose getSize is 28 with 20 bytes consumed leaves 8, which are
            // skipped and, being more than 4, also logged; consuming 30 bytes throws instead.
            int leftBytesLen = currRecord.getSize() - length2;
            if (leftBytesLen > 0) {
                stream.seek(leftBytesLen, 1);

                TraceLog.writeNoteIf(leftBytesLen > 4, StringUtil.format(StringUtil.concatAll(new String[]{TypeUtils.getTypeOf(this).getName(), " Too much left bytes. LeftBytes = {0}, Emf+ type = {1}, StreamPosition = {2}, RecordIndex = {3}"}),
                                new Object[]{leftBytesLen, currRecord.getType2(), stream.getPosition(), index}));
            } else if (leftBytesLen < 0) {
                throw new BarcodeException("Readed more bytes than the record size.");
            }

            index++;

            // Dropped records still count against length. The loop stops once fewer than 12 bytes
            // remain: with a length of 40 and records of 28 and 12 bytes, the second pass leaves
            // 0.
            leftLength -= currRecord.getSize();
        } while (leftLength >= 12);

        RecordBase[] retValue = records.toArray(new RecordBase[0]);
        return retValue;
    }
}
