/*
 * Supplies the MicroQR answers to the hooks of AbstractQrEncoder: which level and version pairs
 * are allowed, the smallest version that the level and segment types permit, each version's data
 * capacity and header bits, and the one-step move to the next version. M4 is the last version, so
 * nextVersion throws there instead of growing further. ECI, FNC1 and structured append are
 * rejected twice: getInitialVersion throws when it meets their segments, and their dedicated hooks
 * throw whenever they are called.
 */
package com.aspose.nodejs.barcode.internal.microqr2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.MicroQRVersion;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.barcode.generation.StructuredAppendInfo;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.encoding2.BitUtils;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.SystemArray;

/**
 * MicroQR encoding spec implementation.
 */
class MicroQrSpec extends AbstractQrEncoder
{

    @Override
    protected void prepare(int version, QRErrorLevel level)
    {
        // Level H is rejected for every version. Level Q passes only with M4 or AUTO, and M1
        // passes only with level L, so, for example, M2 with Q throws.
        if (level == QRErrorLevel.LEVEL_H)
            throw new BarCodeException("MicroQR barcode does not support error correction Level H.");
        if ((version != MicroQRVersion.M4.getValue()) && (version != MicroQRVersion.AUTO.getValue())
                && (level == QRErrorLevel.LEVEL_Q))
            throw new BarCodeException(
                    "Error correction Level Q for MicroQR barcodes can be used only with version M4.");
        if (version == MicroQRVersion.M1.getValue() && level != QRErrorLevel.LEVEL_L)
            throw new BarCodeException("MicroQR barcode with version M1 supports only error correction Level L.");
    }

    @Override
    protected int getInitialVersion(ObjectList<Segment> segments, QRErrorLevel level)
    {
        // The result starts at M1 and can only be raised with max. Level M lifts it to at least M2
        // and level Q to at least M4.
        int version = MicroQRVersion.M1.getValue();
        switch (level)
        {
            case LEVEL_L:
                break;
            case LEVEL_M:
                version = Math.max(version, MicroQRVersion.M2.getValue());
                break;
            case LEVEL_Q:
                version = Math.max(version, MicroQRVersion.M4.getValue());
                break;
            case LEVEL_H:
                // Level H throws here as well, whether or not prepare ran first.
                throw new BarCodeException("Unsupported Error Level H for MicroQR barcode.");
        }

        Segment segment = null;

        // Each segment can only raise the version or throw. Numeric data and segment types not
        // listed leave it unchanged. Example: level M with one Bytes data segment starts at M2,
        // and max(M2, M3) gives M3.
        for (int s = 0; s < segments.size(); s++)
        {
            segment = segments.get(s);
            switch (segment.getType())
            {
                case EciHeader:
                    throw new BarCodeException("Impossible to Encode MicroQR as ECI designator.");
                case FNC1_FirstPos:
                    throw new BarCodeException("Impossible to Encode MicroQR as FNC1  first position.");
                case FNC1_SecondPos:
                    throw new BarCodeException("Impossible to Encode MicroQR as FNC1  second position.");
                case UtfWithBomHeader:
                    version = MathHelper.max(version, MicroQRVersion.M3.getValue());
                    break;
                case StructuredAppendHeader:
                    throw new BarCodeException("Impossible to Encode MicroQR with structured append mode.");
                case Data:
                    switch (segment.getLevel())
                    {
                        case AlphaNumeric:
                            version = MathHelper.max(version, MicroQRVersion.M2.getValue());
                            break;
                        case Bytes:
                            version = MathHelper.max(version, MicroQRVersion.M3.getValue());
                            break;
                        case Kanji:
                            version = MathHelper.max(version, MicroQRVersion.M3.getValue());
                            break;
                    }
                    break;
            }
        }
        return version;
    }

    @Override
    protected int getCapacity(int version, QRErrorLevel level)
    {
        // Reads the shared CapacityTable instance for MICRO_QR and returns only its data capacity.
        return EncodeOptions.CapacityTable.getInstance().getCapacity(BarcodeType.MICRO_QR, version, level).getDataCapacity();
    }

    @Override
    protected EncodingParams.EncodingOptions buildOptions(int version, boolean gs1Data, QRErrorLevel level, int mask)
    {
        // gs1Data and mask are ignored; only type, version and level go into the options.
        return new EncodingParams.EncodingOptions(BarcodeType.MICRO_QR, version, level);
    }

    /**
     * M1 takes only numeric data and M2 only numeric or alphanumeric. Versions other than M1 get a
     * prefix of getModeIndicatorBits(version) bits. symbolsCount then takes
     * getCharCountBits(version, mode) bits.
     */
    @Override
    protected ObjectList<Byte> encodeHeader(int version, EncodeMode mode, int symbolsCount)
    {
        ObjectList<Byte> result = new ObjectList<Byte>();
        if (version == MicroQRVersion.M1.getValue() && mode != EncodeMode.Numeric)
            throw new BarCodeException("MicroQR with version M1 supports only numeric data.");
        if (version == MicroQRVersion.M2.getValue() && mode != EncodeMode.Numeric && mode != EncodeMode.AlphaNumeric)
            throw new BarCodeException("MicroQR with version M2 supports only numeric and alphanumeric data.");
        // M1 gets no mode indicator. For other versions the indicator value is the entry of
        // MicroQrOptions.CHAR_COUNT_BITS at the mode's value.
        if (version != MicroQRVersion.M1.getValue())
            result.addEnumerable(SystemArray.toEnumerable(SystemArray.box(
                    BitUtils.toBitArray(MicroQrOptions.CHAR_COUNT_BITS[mode.getValue()], getModeIndicatorBits(version)))));
        result.addEnumerable(SystemArray.toEnumerable(SystemArray.box(
                BitUtils.toBitArray(symbolsCount, getCharCountBits(version, mode)))));
        return result;
    }

    @Override
    protected int nextVersion(int version)
    {
        // Versions are stepped by adding 1, so a caller that keeps calling this stops with an
        // exception once M4 is reached.
        if (version == MicroQRVersion.M4.getValue())
            throw new BarCodeException("Data lenght is too big for MicodeQR barcode.");
        return version + 1;
    }

    @Override
    protected int getModeIndicatorBits(int version)
    {
        // The version value is used directly as an index into DATA_BITS.
        return MicroQrOptions.DATA_BITS[version];
    }

    @Override
    protected int getCharCountBits(int version, EncodeMode encodeMode)
    {
        // A negative entry in COMPACTION marks a mode that the version cannot hold. Any other
        // entry is the width of the character count field in bits.
        int compactionMode = MicroQrOptions.COMPACTION[version][encodeMode.getValue()];
        if (compactionMode < 0)
        {
            throw new BarCodeException("Unsupported compaction type with selected version for MicroQR barcode.");
        }
        return compactionMode;
    }

    @Override
    protected int getEciModeBits()
    {
        // This hook and the four below only throw, which matches the segment types that
        // getInitialVersion rejects.
        throw new BarCodeException("Impossible to Encode MicroQR as ECI designator.");
    }

    @Override
    protected int getFnc1FirstSize()
    {
        throw new BarCodeException("Impossible to Encode MicroQR as FNC1  first position.");
    }

    @Override
    protected int getFnc1SecondSize()
    {
        throw new BarCodeException("Impossible to Encode MicroQR as FNC1 second position.");
    }

    @Override
    protected ObjectList<Byte> encodeFnc1Second()
    {
        throw new BarCodeException("Impossible to Encode MicroQR as FNC1 second position.");
    }

    @Override
    protected ObjectList<Byte> encodeStructuredAppend(StructuredAppendInfo info)
    {
        throw new BarCodeException("Impossible to Encode MicroQR with structured append mode.");
    }

}
