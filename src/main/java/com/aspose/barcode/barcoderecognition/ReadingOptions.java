/*
 * Holds reading settings: the checksum validation mode, the fast-scan and rotation flags, and a
 * nested ExtendedOptions group. The no-argument constructor sets defaults. The copy constructor
 * copies the simple values and builds a new ExtendedOptions from the source's.
 */
package com.aspose.barcode.barcoderecognition;

public class ReadingOptions {


    private ChecksumValidation checksumValidation;
    public ChecksumValidation getChecksumValidation() {
        return checksumValidation;
    }

    public void setChecksumValidation(ChecksumValidation value) {
        checksumValidation = value;
    }

    private boolean fastScan;
    public boolean isFastScan() {
        return fastScan;
    }

    public void setFastScan(boolean value) {
        fastScan = value;
    }

    private boolean tryRotations;

    /** 
 Specifies whether the decoding algorithm should try to rotate barcodes in order to recognize barcode.
 Default value is <c>true</c>
*/
public boolean isTryRotations() {
        return tryRotations;
    }

    public void setTryRotations(boolean value) {
        tryRotations = value;
    }

    /**
     * Defaults: checksum validation DEFAULT, fast scan off, rotations on.
     */
    ReadingOptions() {

        checksumValidation = ChecksumValidation.DEFAULT;
        fastScan = false;
        tryRotations = true;
        extendedOptions = new ExtendedOptions();
    }

    ReadingOptions(ReadingOptions options) {

        checksumValidation = options.checksumValidation;
        fastScan = options.fastScan;
        tryRotations = options.tryRotations;
        // A new ExtendedOptions is built from the source's, so the copy does not share that object
        // reference with the source.
        extendedOptions = new ExtendedOptions(options.getExtendedOptions());
    }

    private ExtendedOptions extendedOptions;

    /** 
 Contains extended options for Barcode Recognition
 
*/
public ExtendedOptions getExtendedOptions()
    {
        return extendedOptions;
    }
}
