package com.aspose.barcode.barcoderecognition;

import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.results.MetadataResult;
import com.aspose.nodejs.barcode.internal.math.BooleanHelper;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Objects;

/**
 * Class that contains information about PDF417
 */
public final class PdfSegmentInfo extends ReaderOptionsBase {
    /**
     * Defaults are an empty file id, ids of -1 and cleared flags. The constructor tests these same
     * values to decide enabled.
     */
    private String fileId = StringUtil.EMPTY;
    private int segmentId = -1;
    private int segmentCount = -1;
    private boolean extensionFlag = false;
    private boolean hasCrc = false;
    private boolean hasEncryption = false;
    private String sender;
    private int recordCount;
    private String addressee;
    private String checksum;
    /**
     * The default timestamp is the Unix epoch read as UTC local time, so an unset timestamp still
     * compares and hashes without null.
     */
    private LocalDateTime timestamp = Instant.EPOCH.atZone(ZoneId.of("UTC")).toLocalDateTime();
    private boolean lastSegment;
    private int fileSize;

    /**
     * Returns the PDF417 file Id
     */
    public String getFileId() {
        return fileId;
    }

    /**
     * Returns a code that represents PDF417 segment id
     */
    public int getSegmentId() {
        return segmentId;
    }

    /**
     * Returns a code that PDF417 segment count
     */
    public int getSegmentCount() {
        return segmentCount;
    }

    /**
     * Returns the name of the sender
     */
    public String getSender() {
        return sender;
    }

    private void setSender(String value) {
        sender = value;
    }

    /**
     * Returns a code that PDF417 record count
     */
    public int getRecordCount() {
        return recordCount;
    }

    private void setRecordCount(int value) {
        recordCount = value;
    }

    /**
     * Returns the name of the addressee
     */
    public String getAddressee() {
        return addressee;
    }

    private void setAddressee(String value) {
        addressee = value;
    }

    /**
     * Returns checksum
     */
    public String getChecksum() {
        return checksum;
    }

    private void setChecksum(String value) {
        checksum = value;
    }

    /**
     * Returns date and time of the moment when PDF417 was scanned
     */
    public LocalDateTime getTimestamp() {
        return timestamp;
    }

    private void setTimestamp(LocalDateTime value) {
        timestamp = value;
    }

    /**
     * Returns PDF417 file size in bytes
     */
    public int getFileSize() {
        return fileSize;
    }

    /**
     * Returns the value indicating whether the recognized PDF417 is the last in segment
     */
    public boolean isLastSegment() {
        return lastSegment;
    }

    void setLastSegment(boolean value) {
        lastSegment = value;
    }

    private void setFileSize(int value) {
        fileSize = value;
    }

    /**
     * Returns the value indicating whether PDF417 has extension.
     */
    public boolean hasExtension() {
        return extensionFlag;
    }

    /**
     * Returns the value indicating whether PDF417 has checksum.
     */
    public boolean hasChecksumFlag() {
        return hasCrc;
    }

    /**
     * Returns the value indicating whether PDF417 has encryption
     */
    public boolean hasEncryptionFlag() {
        return hasEncryption;
    }

    /**
     * Returns if the specified object is equal by value to the current instance.
     *
     * @param obj The object to compare with the current instance.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PdfSegmentInfo))
            return false;

        final PdfSegmentInfo recognitionResult = (PdfSegmentInfo) obj;
        if (enabled != recognitionResult.enabled) {
            return false;
        }
        if (enabled) {
            return true;
        }
        // Non-enabled instances compare every field, including those the enabled check ignores.
        return fileId.equals(recognitionResult.fileId) &&
                segmentId == (recognitionResult.segmentId) &&
                segmentCount == (recognitionResult.segmentCount) &&
                Objects.equals(getSender(), recognitionResult.getSender()) &&
                getRecordCount() == (recognitionResult.getRecordCount()) &&
                Objects.equals(getAddressee(), recognitionResult.getAddressee()) &&
                Objects.equals(getChecksum(), recognitionResult.getChecksum()) &&
                Objects.equals(getTimestamp(), recognitionResult.getTimestamp()) &&
                getFileSize() == (recognitionResult.getFileSize()) &&
                isLastSegment() == (recognitionResult.isLastSegment()) &&
                extensionFlag == (recognitionResult.extensionFlag) &&
                hasCrc == (recognitionResult.hasCrc) &&
                hasEncryption == (recognitionResult.hasEncryption);
    }

    /**
     * Gets the hash value of current instance.
     *
     * @return The current instance's hash.
     */
    @Override
    public int hashCode() {
        // Enabled instances share hash 71, matching equals, which treats all enabled instances as
        // equal.
        if (enabled) {
            return 71;
        }
        return 71 ^
                fileId.hashCode() ^
                IntFormatter.hash(segmentId) ^
                IntFormatter.hash(segmentCount) ^
                Objects.hashCode(getSender()) ^
                IntFormatter.hash(getRecordCount()) ^
                Objects.hashCode(getAddressee()) ^
                Objects.hashCode(getChecksum()) ^
                Objects.hashCode(getTimestamp()) ^
                IntFormatter.hash(getFileSize()) ^
                BooleanHelper.toInt(isLastSegment()) ^
                BooleanHelper.toInt(extensionFlag) ^
                BooleanHelper.toInt(hasCrc) ^
                BooleanHelper.toInt(hasEncryption);
    }

    /**
     * Returns a string that represents the current instance.
     *
     * @return A string equal to the current instance.
     */
    @Override
    public String toString() {
        if (enabled) {
            return StringUtil.EMPTY;
        }
        // Only the file id and the segment id and count are printed; the other fields are left
        // out.
        return StringUtil.format("FileId =\"{0}\", SegmentId = {1}, SegmentCount = {2}", new Object[]{fileId, TypeUtil.box(segmentId), TypeUtil.box(segmentCount)});
    }

    /**
     * Initializes a new instance.
     */
    PdfSegmentInfo(BarcodeResult result) {
        // Only a MetadataResult fills the fields. Any other result keeps the defaults and the base
        // enabled value.
        if (TypeUtil.isInstanceOf(result,  MetadataResult.class)) {
            this.enabled = false;
            MetadataResult metadataResult = (MetadataResult) result;
            // The PDF417 fields are read from MetadataResult fields with other names. For example,
            // segmentCount comes from columnIndex and fileSize from sequence.
            fileId = metadataResult.pageName;
            segmentId = metadataResult.pageNumber;
            segmentCount = metadataResult.columnIndex;
            setSender(metadataResult.columnName);
            setRecordCount(metadataResult.rowIndex);
            setAddressee(metadataResult.rowName);
            setChecksum(metadataResult.note);
            setTimestamp(metadataResult.timestamp);
            setFileSize(metadataResult.sequence);
            setLastSegment(metadataResult.hidden);
            extensionFlag = metadataResult.locked;
            // The checksum flag is set when either readOnly or visible is true.
            hasCrc = (metadataResult.readOnly | metadataResult.visible);
            hasEncryption = metadataResult.enabledFlag;
            // Sender, record count, addressee, checksum, timestamp, size and the last-segment flag
            // play no part here. A result that differs only in those fields is still marked
            // enabled.
            if (StringUtil.isNullOrEmpty(fileId) && segmentId < 0 && segmentCount < 0 && !extensionFlag &&
                    !hasCrc && !hasEncryption) {
                this.enabled = true;
            }
        }
    }

    /**
     * Copies properties of the specified object to the current one.
     *
     * @param recognitionResult Object to duplicate.
     */
    PdfSegmentInfo(PdfSegmentInfo recognitionResult) {
        super(recognitionResult);
        fileId = recognitionResult.fileId;
        segmentId = recognitionResult.segmentId;
        segmentCount = recognitionResult.segmentCount;
        setSender(recognitionResult.getSender());
        setRecordCount(recognitionResult.getRecordCount());
        setAddressee(recognitionResult.getAddressee());
        setChecksum(recognitionResult.getChecksum());
        setTimestamp(recognitionResult.getTimestamp());
        setFileSize(recognitionResult.getFileSize());
        setLastSegment(recognitionResult.isLastSegment());
        extensionFlag = recognitionResult.extensionFlag;
        hasCrc = recognitionResult.hasCrc;
        hasEncryption = recognitionResult.hasEncryption;
    }
}
