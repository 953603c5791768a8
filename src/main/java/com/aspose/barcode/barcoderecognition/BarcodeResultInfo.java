/*
 * Holds the barcode ID, barcode count, file ID and reader-initialization flag taken from a
 * CodewordResult, exposed read-only. After copying those four values, the constructor sets the
 * inherited enabled flag to true when all of them are at their defaults, so enabled marks an empty
 * record here. equals, hashCode and toString all check that flag first. Empty records compare
 * equal to each other, hash to 13 and print as an empty string, while populated records are
 * compared and hashed field by field.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.BooleanHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.results.CodewordResult;

public final class BarcodeResultInfo extends ReaderOptionsBase {
    private int barcodesCount = 0;
    private int barcodeId = 0;

    public int getBarcodesCount() {
        return this.barcodesCount;
    }

    private String fileId = StringUtil.EMPTY;

    public String getFileId() {
        return this.fileId;
    }

    private boolean readerInitialization = false;

    public boolean isReaderInitialization() {
        return this.readerInitialization;
    }

    public int getBarcodeId() {
        return this.barcodeId;
    }

    @Override
    public boolean equals(Object obj) {
        // A non-BarcodeResultInfo argument becomes null, and sameAs with a non-null first and a
        // null second returns false.
        return sameAs(this, obj instanceof BarcodeResultInfo ? (BarcodeResultInfo) obj : null);
    }

    @Override
    public int hashCode() {
        // Every empty record hashes to 13, which matches sameAs treating any two empty records as
        // equal whatever their fields hold.
        if (this.enabled) {
            return 13;
        } else {
            return 13 ^ IntFormatter.hash(this.barcodeId) ^ IntFormatter.hash(this.barcodesCount) ^ (this.fileId == null ? 0 : this.fileId.hashCode()) ^ BooleanHelper.toInt(this.readerInitialization);
        }
    }

    @Override
    public String toString() {
        if (this.enabled) {
            return StringUtil.EMPTY;
        } else {
            return StringUtil.format("BarcodeID ={0}, BarcodesCount = {1}, FileId = {2}, IsReaderInitialization = {3}", new Object[]{TypeUtil.boxInt(this.barcodeId), TypeUtil.boxInt(this.barcodesCount), this.fileId, TypeUtil.boxing(this.readerInitialization)});
        }
    }

    BarcodeResultInfo(BarcodeResult result) {
        // For any other result type this constructor assigns nothing to enabled, and the four
        // fields keep their initializers: zero, zero, the empty string and false.
        if (TypeUtil.isInstanceOf(result, CodewordResult.class)) {
            this.enabled = false;
            CodewordResult codewordResult = (CodewordResult) result;
            this.barcodeId = codewordResult.barcodeId;
            this.barcodesCount = codewordResult.barcodesCount;
            this.fileId = codewordResult.fileId;
            this.readerInitialization = codewordResult.readerInitialization;
            // For example, barcodeId 0, barcodesCount 0, an empty fileId and readerInitialization
            // false mark the info as empty. Any non-default value keeps it populated.
            if (this.barcodeId == 0 && this.barcodesCount == 0 && StringUtil.isNullOrEmpty(this.fileId) && !this.readerInitialization) {
                this.enabled = true;
            }
        }
    }

    BarcodeResultInfo(BarcodeResultInfo src) {
        // The base constructor receives src, and then the four field values are copied over, with
        // fileId sharing the same String reference.
        super(src);
        this.barcodeId = src.barcodeId;
        this.barcodesCount = src.barcodesCount;
        this.fileId = src.fileId;
        this.readerInitialization = src.readerInitialization;
    }

    private static boolean sameAs(BarcodeResultInfo first, BarcodeResultInfo second) {
        if (first == null && second == null) {
            return true;
        } else if (first != null && second != null) {
            if (first.enabled != second.enabled) {
                return false;
            } else if (first.enabled) {
                return true;
            } else {
                return first.barcodeId == second.barcodeId && first.barcodesCount == second.barcodesCount && StringUtil.equalsOrdinal(first.fileId, second.fileId) && first.readerInitialization == second.readerInitialization;
            }
        } else {
            return false;
        }
    }
}
