package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.PdfSegmentInfo;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

import java.time.ZoneId;

/**
 * Provides extended parameter to PDF417 barcode
 */
public class MwPdf417ExtendedParameters extends MwJavaWrapper<PdfSegmentInfo> {
    /**
     * Every getter reads through to the wrapped native object on each call. Nothing is cached in
     * this wrapper.
     */
    public MwPdf417ExtendedParameters(PdfSegmentInfo pdf417ExtendedParameters)
            throws MwBarcodeException {
        super(pdf417ExtendedParameters);
    }

    /**
     * @ignore
     */

    @Override
    protected void init() throws MwBarcodeException {
    }

    /**
     * Gets a macro - block PDF417 barcode MacroPdf417FileID property.
     * 
     * @return returns String
     */
    public String getMacroPdf417FileID() {
        return getNativeObject().getFileId();
    }

    /**
     * Gets the number that helps to arrange several macro blocks.
     * 
     * @return returns int
     */
    public int getMacroPdf417SegmentID() {
        return getNativeObject().getSegmentId();
    }

    /**
     * Gets the quantity of Macro PDF417 barcodes.
     * 
     * @return returns int
     */
    public int getMacroPdf417SegmentsCount() {
        return getNativeObject().getSegmentCount();
    }

    /**
     * Gets the file name included to the final file where all macro blocks were
     * collected.
     * 
     * @return returns String
     */
    public String getMacroPdf417FileName() {
        return getNativeObject().getSender();
    }

    /**
     * Gets the size of the final file to be constructed from all macro
     * blocks.
     * 
     * @return returns int
     */
    public int getMacroPdf417FileSize() {
        return getNativeObject().getRecordCount();
    }

    /**
     * Gets the entity that sent the file.
     * 
     * @return returns String
     */
    public String getMacroPdf417Sender() {
        return getNativeObject().getAddressee();
    }

    /**
     * Gets the entity that received the file.
     * 
     * @return returns String
     */
    public String getMacroPdf417Addressee() {
        return getNativeObject().getChecksum();
    }

    /**
     * Gets the time the file was sent, as seconds since the epoch in UTC.
     * 
     * @return returns String
     */
    public String getMacroPdf417TimeStamp() {
        // The native time is read as a UTC wall-clock time and turned into epoch milliseconds.
        // Integer division then drops the millisecond part, rounding toward zero: 1700000000999 ms
        // gives 1700000000, and -1500 ms gives -1.
        long ticksToSeconds = getNativeObject().getTimestamp().atZone(ZoneId.of("UTC")).toInstant().toEpochMilli() / 1000;
        // this value stands for an unset timestamp
        if (ticksToSeconds == -62135776799L) {
            // In this case callers receive "0".
            ticksToSeconds = 0;
        }
        // Returned as a decimal string, for example "1700000000". Times before the epoch get a
        // leading minus sign.
        return String.valueOf(ticksToSeconds);
    }

    /**
     * Gets the checksum for entire file.
     * 
     * @return returns int
     */
    public int getMacroPdf417Checksum() {
        return getNativeObject().getFileSize();
    }

    /**
     * Gets the value indicating whether this macro - block is a last one.
     * 
     * @return returns boolean
     */
    public boolean getMacroPdf417Terminator() {
        return getNativeObject().isLastSegment();
    }

    /**
     * Indicates special reader and recognizer settings initialization barcode.
     * 
     * @return Returns is reader initialization identifier
     */
    public boolean isReaderInitialization() {
        return getNativeObject().hasExtension();
    }

    /**
     * Indicates GS1 composite barcode
     * 
     * @return Returns GS1 composite barcode
     */
    public boolean isLinked() {
        return getNativeObject().hasChecksumFlag();
    }

    /**
     * Indicates Code128 emulation in GS1 composite barcode
     * 
     * @return Returns Is Code128 emulation property
     */
    public boolean isCode128Emulation() {
        return getNativeObject().hasEncryptionFlag();
    }

    /**
     * @ignore
     */

    public boolean equals(MwPdf417ExtendedParameters obj) {
        return getNativeObject().equals(obj.getNativeObject());
    }

    /**
     * @ignore
     */

    public static boolean op_Equality(MwPdf417ExtendedParameters a, MwPdf417ExtendedParameters b) {
        // Compares the native objects directly, matching the typed equals overload. A null a or b
        // throws NullPointerException.
        return a.getNativeObject().equals(b.getNativeObject());
    }

    /**
     * @ignore
     */

    public static boolean op_Inequality(MwPdf417ExtendedParameters a, MwPdf417ExtendedParameters b) {
        // Always the negation of op_Equality for the same arguments.
        return !a.getNativeObject().equals(b.getNativeObject());
    }

    /**
     * @ignore
     */

    @Override
    public int hashCode() {
        return getNativeObject().hashCode();
    }

    /**
     * @ignore
     */

    @Override
    public String toString() {
        return getNativeObject().toString();
    }

}
