package com.aspose.nodejs.barcode.internal.microqr2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.RectMicroQRVersion;
import com.aspose.barcode.generation.StructuredAppendInfo;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.encoding2.BitUtils;
import com.aspose.nodejs.barcode.internal.math.SystemArray;

/// <summary>
/// Encoder for RectMicroQR barcode
/// </summary>
class RectMicroQrEncoder extends AbstractQrEncoder {

    /// <summary>
    /// Checks that the error correction level is supported
    /// </summary>
    /// <param name="version">The version.</param>
    /// <param name="level">The error correction level.</param>
    @Override
    protected void prepare(int version, QRErrorLevel level)
    {
        // Levels L and Q are refused for RectMicroQR.
        if (level == QRErrorLevel.LEVEL_L)
        {
            throw new BarCodeException("Unsupported Error Level L for RectMicroQR barcode.");
        }
        if (level == QRErrorLevel.LEVEL_Q)
        {
            throw new BarCodeException("Unsupported Error Level Q for RectMicroQR barcode.");
        }
    }

    /// <summary>
    /// Selects QR version.
    /// </summary>
    /// <param name="segments">CharSegments Segments</param>
    /// <param name="ecl">Error Correction Level</param>
    /// <returns><see cref="RectMicroQrEncoder"/> version.</returns>
    @Override
    protected int getInitialVersion(ObjectList<Segment> segments, QRErrorLevel ecl) {
        // Ignores the segments and the level and always returns R7x43.
        return RectMicroQRVersion.R7x43.getValue();
    }

        /// <summary>
    /// Gets the maximum possible length of Data Codewords to fit the QRCode barcode
    /// </summary>
    /// <param name="version">The version.</param>
    /// <param name="ecl">Error Correction Level</param>
    /// <returns>The maximum possible length of Data Codewords.</returns>    
    @Override
    protected int getCapacity(int version, QRErrorLevel ecl) {
        return EncodeOptions.CapacityTable.getInstance().getCapacity(BarcodeType.RECT_MICRO_QR, version, ecl).getDataCapacity();
    }

    /// <summary>
    /// Creates the spec.
    /// </summary>
    /// <param name="version">The version.</param>
    /// <param name="autoVersion">if set to <c>true</c> [automatic version].</param>
    /// <param name="errorLevel">The error Correction Level.</param>
    /// <param name="dataBits">The data bits.</param>
    /// <returns>Encoding options.</returns>
    @Override
    protected EncodingParams.EncodingOptions buildOptions(int version, boolean autoVersion, QRErrorLevel errorLevel, int dataBits) {
        return new EncodingParams.EncodingOptions(BarcodeType.RECT_MICRO_QR, version, errorLevel);
    }
    /// <summary>
    /// Encodes the segment bits
    /// </summary>
    /// <param name="version">The version.</param>
    /// <param name="mode">Segment encode mode</param>
    /// <param name="length">The length.</param>
    /// <returns>Encoded bits data</returns>
    @Override
    protected ObjectList<Byte> encodeHeader(int version, EncodeMode mode, int length) {
        ObjectList<Byte> result = new ObjectList<Byte>();
        // The first field is the CHAR_COUNT_BITS entry for the mode in getLengthBits (3) bits. The
        // second is the length in a width set by version and mode; for example, length 5 in 4 bits
        // is 0101.
        result.addEnumerable(SystemArray.toEnumerable(SystemArray.box(BitUtils.toBitArray(RectMicroQrOptions.CHAR_COUNT_BITS[mode.getValue()], getModeIndicatorBits(version)))));
        result.addEnumerable(SystemArray.toEnumerable(SystemArray.box(BitUtils.toBitArray(length, getCharCountBits(version, mode)))));

        return result;
    }

    /// <summary>
    /// Adjusts the length according to the version
    /// </summary>
    /// <param name="version">The version.</param>
    /// <returns>Adjusted length int value</returns>
    @Override
    protected int nextVersion(int version){
        // Moves to the next version value. R17x139 is the limit, so asking to grow past it throws.
        if (version == RectMicroQRVersion.R17x139.getValue()){
            throw new BarCodeException("Data lenght is too big for RectMicodeQR barcode.");
        }
        return version +1;
    }

    /// <summary>
    /// Returns length in bits
    /// </summary>
    /// <param name="version">The version.</param>
    /// <returns>Length in bits.</returns>        
    @Override
    protected int getModeIndicatorBits(int version) {
        return 3;
    }

    /// <summary>
    /// Returns bit count of the version mode
    /// </summary>
    /// <param name="version">The version.</param>
    /// <param name="mode">Encode mode</param>
    /// <returns>Number of bits.</returns>
    @Override
    protected int getCharCountBits(int version, EncodeMode mode) {
        // BIT_COUNTS is indexed first by version, then by mode value.
        return RectMicroQrOptions.BIT_COUNTS[version][mode.getValue()];
    }

    /// <summary>
    /// Returns separator bit count
    /// </summary>
    /// <returns>Bit count for separator.</returns>
    @Override
    protected int getEciModeBits(){
        return 3;
    }

    /// <summary>
    /// Gets the mode indicator bits
    /// </summary>
    /// <returns>Bit count for mode indicator.</returns>
    @Override
    protected int getFnc1FirstSize(){
        return 3;
    }

    /// <summary>
    /// Returns padding bit count
    /// </summary>
    /// <returns>Bit count for padding at the end of the data.</returns>
    @Override
    protected int getFnc1SecondSize(){
        return 11;
    }

    /// <summary>
    /// Encodes End Marker bits
    /// </summary>
    /// <returns>Encoded bits data</returns>
    @Override
    protected ObjectList<Byte> encodeFnc1Second(){
        ObjectList<Byte> result = new ObjectList<Byte>();
        // Writes the value 6 in 3 bits, which is 110.
        result.addEnumerable(SystemArray.toEnumerable(SystemArray.box(BitUtils.toBitArray(6, 3))));
        
        return result;
    }

    /// <summary>
    /// Encodes Structured Append bits
    /// </summary>
    /// <param name="strucureAppendInfo">Structured append parameters</param>
    /// <returns>Encoded bits data</returns>
    @Override
    protected ObjectList<Byte> encodeStructuredAppend(StructuredAppendInfo strucureAppendInfo){
        // Structured append is never possible here, so this always throws.
        throw new BarCodeException("Impossible to encode RectMicroQR with structured append mode.");
    }
}
