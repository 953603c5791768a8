package com.aspose.nodejs.barcode.internal.microqr2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.barcode.generation.StructuredAppendInfo;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.encoding2.BitUtils;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.ObjectConverter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;

import java.util.Iterator;
import java.util.List;

class AbstractQrEncoder {
    // <editor-fold desc="Public methods">

    public EncodingParams.EncodingOptions encode(List<Segment> segments, int versionMode, QRErrorLevel errorLevel) {
        prepare(versionMode, errorLevel);
        ObjectList<Segment> initialSegments = new ObjectList<>(segments);
        int version = versionMode;
        // Optimize and find best version for selected encoders.
        ObjectList<Segment> optimalSegments;

        if (versionMode == QRVersion.AUTO.getValue()) {
            // Only the starting version is taken from initialSegments. Every pass of the loop
            // below rebuilds its list from the caller's `segments`.
            version = getInitialVersion(initialSegments, errorLevel);
            // Candidate for optinal version.
            while (true) {
                // Optimize encoders for current version.
                optimalSegments = new ObjectList<>(segments);
                optimizeSegments(optimalSegments, version);
                // Get current capacity for selected QrVersion version and ErrorLevel
                int maxTotalSize = getCapacity(version, errorLevel);
                // Summary length of all encoders in selected QrVersion
                int totalSize = getTotalSize(optimalSegments, version);
                if (totalSize <= maxTotalSize) {
                    break;
                }
                version = nextVersion(version);
            }
        } else {
            optimalSegments = new ObjectList<>(segments);
            optimizeSegments(optimalSegments, version);
        }

        // Encode segments in selected version.
        ObjectList<Byte> encodeResult = encodeSegments(optimalSegments, version);
        // Generate resulted encoding options.
        EncodingParams.EncodingOptions options = buildOptions(version, versionMode == QRVersion.AUTO.getValue(), errorLevel, encodeResult.size());
        // This compares the number of encoded bits, one list element per bit, with the data
        // capacity of the chosen options. For a fixed version this is the only size check.
        if (options.spec.getDataCapacity() < encodeResult.size()) {
            throw new BarCodeException("Codetext is too big for selected barcode version.");
        }
        options.codewords = encodeResult;
        return options;
    }

    // </editor-fold>

    // <editor-fold desc="Version selection">

    /// <summary>
    /// Method will be executed before version selection
    /// </summary>
    /// <param name="version">Selected QR version</param>
    /// <param name="errorLevel">Error correcting level</param>
    protected void prepare(int version, QRErrorLevel errorLevel) {
    }

    /// <summary>
    /// Get capacity for selected version with additional protection
    /// </summary>
    /// <param name="version">QR version for capacity loaded</param>
    /// <param name="errorLevel">Error correction level for capacity loaded</param>
    /// <returns>Data capacity for selected configuration</returns>
    protected int getCapacity(int version, QRErrorLevel errorLevel) {
        return EncodeOptions.CapacityTable.getInstance().getCapacity(BarcodeType.QR, version, errorLevel).getDataCapacity();
    }


    /// <summary>
    /// Defines next QR code version if current fails.
    /// Derived classes may have specific code version strategy.
    /// </summary>
    /// <param name="current">Current version</param>
    /// <returns>Next QrVersion value</returns>
    protected int nextVersion(int current) {
        //	Argument is incorrect
        if (current == QRVersion.VERSION_40.getValue()) {
            throw new BarCodeException("Data lenght is too big for QR code barcode.");
        }

        return current + 1;
    }

    /// <summary>
    /// Gets mode indicator bits count depends on current version
    /// </summary>
    /// <param name="version">The version.</param>
    /// <returns>Mode indicator length in bits</returns>
    protected int getModeIndicatorBits(int version) {
        // The same width is used in both the size estimates and encodeHeader, so any override
        // changes both together.
        return 4;
    }

    /// <summary>
    /// Build representative result object
    /// </summary>
    /// <param name="version">QR version of generated QR code</param>
    /// <param name="setAuto">Set auto flag</param>
    /// <param name="errorLevel">QR code error correction level</param>
    /// <param name="codeWordsLength">The code words length.</param>
    protected EncodingParams.EncodingOptions buildOptions(int version, boolean setAuto, QRErrorLevel errorLevel, int codeWordsLength) {
        final int CODE_VERSION_POOL_SMALL = 9;
        final int CODE_VERSION_POOL_MEDIUM = 26;
        final int CODE_VERSION_POOL_LARGE = 40;

        int optVersion = version;
        // The version found by the search fixes the encoded bit stream, so the symbol can shrink
        // within the same group of versions. Groups 1-9, 10-26 and 27-40 share one CHAR_COUNT_BITS
        // row, so the stream length does not change inside a group.
        if (setAuto) {
            // Lets select suitable version for LCD code with less size
            if (version <= QRVersion.VERSION_09.getValue()) {
                optVersion = findVersion(CODE_VERSION_POOL_SMALL, 1, errorLevel, codeWordsLength);
            } else if (version <= QRVersion.VERSION_26.getValue()) {
                optVersion = findVersion(CODE_VERSION_POOL_MEDIUM, 10, errorLevel, codeWordsLength);
            } else {
                optVersion = findVersion(CODE_VERSION_POOL_LARGE, 27, errorLevel, codeWordsLength);
            }
        }

        return new EncodingParams.EncodingOptions(
                BarcodeType.QR,
                optVersion,
                errorLevel);
    }

    /// <summary>
    /// Find first suitable qr code version for selected error correction
    /// level and data
    /// </summary>
    /// <param name="from">Biggest possible version</param>
    /// <param name="to">Lowest possible version</param>
    /// <param name="errorLevel">Target error correction level</param>
    /// <param name="wordsLength">Words length should be included into code structure</param>
    /// <returns>Smallest suitable version or -1 if none fits</returns>
    private int findVersion(int from, int to, QRErrorLevel errorLevel, int wordsLength) {
        int res = -1;
        // Scans from the largest version downward and keeps the last one that fits. It stops at
        // the first version that does not fit, so it relies on capacity never growing as the
        // version drops. It returns -1 if even `from` cannot hold wordsLength.
        for (int ver = from; to <= ver; --ver) {
            int capacity = EncodeOptions.CapacityTable.getInstance().getCapacity(BarcodeType.QR, ver, errorLevel).getDataCapacity();
            if (capacity >= wordsLength) {
                res = ver;
            } else {
                break;
            }
        }

        return res;
    }

    // <editor-fold desc="Stub predicates">

    /// <summary>
    /// Stub for specified initial QR version selection
    /// </summary>
    /// <param name="segments">Code segments</param>
    /// <param name="errorLevel">Error correction level</param>
    /// <returns>Initial version for optimal code structure selection</returns>
    protected int getInitialVersion(ObjectList<Segment> segments, QRErrorLevel errorLevel) {
        // The automatic search starts from version 1 and grows one step at a time through
        // nextVersion.
        return QRVersion.VERSION_01.getValue();
    }

    // </editor-fold>

    // </editor-fold>

    // <editor-fold desc="Optimization for specific version">

    /// <summary>
    /// Enumerate all encoders and makes items joining when it is profitably
    /// </summary>
    /// <param name="segments">Items for optimize</param>
    /// <param name="version">QR version for selected optimization</param>
    protected void optimizeSegments(ObjectList<Segment> segments, int version) {
        // FNC1 symbol is a one of the most specific format for barcode and
        // often should be optimized in specific way.
        // Typically it is a leading element (if exists) for main data.
        boolean isFnc1Inside = containsFnc1(segments);

        // Main optimization (items joining)
        for (int i = 0; i < segments.size() - 1; ) {
            Segment item1 = segments.get(i);
            Segment item2 = segments.get(i + 1);

            // Adjacent segments are joined only when both modes may be joined and the encoders
            // match. The join is kept when it costs no more bits than the pair, so a tie also
            // joins.
            if (isOptimizableMode(item1.getLevel(), isFnc1Inside) &&
                    isOptimizableMode(item2.getLevel(), isFnc1Inside) &&
                    item1.isSameEncoder(item2)) {
                // Result size of non-optimized encoding
                int originSize = getSegmentsSize(segments, version, i, 2);
                // Result size with join items
                int joinSize = getCombinedSize(
                        segments,
                        version,
                        getCombinedMode(segments, i, 2),
                        i,
                        2);
                // Join and reread current collection if it becomes profitably (smaller).
                if (joinSize <= originSize) {
                    joinSegments(segments, i, 2);
                    // Stays on the same index so that the merged segment can be joined again with
                    // the segment that now follows it.
                    continue;
                }
            } else if (item1.getType() == SegmentType.EciTerminator &&
                    item2.getType() == SegmentType.EciHeader) {
                segments.remove(i);
            }

            ++i;
        }

        //  The size is 20 bytes a switch for byte to numeric or alphanumeric
        //  encoder will not be cheaper than bigger 20 bytes data.
        //  Because of this here is real not join but merging items
        //  with leading FNC1 and ECI.
        //  If original valued in range 10..99 it is contains leading FNC1 symbol.
        //  It is important don't switch to any other coders till end of merging.
        mergeSegments(segments, version);
    }

    protected static EncodeMode getCombinedMode(ObjectList<Segment> segments, int index, int count) {
        EncodeMode mode = segments.get(index).getLevel();
        for (int j = 1; j < count; j++) {
            Segment currItem = segments.get(index + j);
            // The joined mode is the one with the largest getValue() in the run. The order of
            // EncodeMode values therefore decides which mode a join falls back to.
            mode = EncodeMode.fromValue(MathHelper.max(mode.getValue(), currItem.getLevel().getValue()));
        }
        return mode;
    }

    /// <summary>
    /// Account summary size in bits for selected count of data encoders and
    /// selected QR code version.
    /// </summary>
    /// <param name="segments">Collection of some items</param>
    /// <param name="version">QrVersion for size detecting</param>
    /// <param name="startIndex">Start item index</param>
    /// <param name="count">Count of items for size accounting</param>
    /// <returns>Summary size of all selected data encoders in bits</returns>
    protected int getSegmentsSize(
            ObjectList<Segment> segments,
            int version,
            int startIndex,
            int count) {
        int resultSize = 0;
        for (int i = 0; i < count; i++) {
            Segment item = segments.get(startIndex + i);
            resultSize += getItemSize(
                    version,
                    item.getLevel(),
                    item.encodeBytes().size());
        }
        return resultSize;
    }

    /// <summary>
    /// Account summary size in bits for merging some amount of data
    /// </summary>
    /// <param name="segments">The data amount.</param>
    /// <param name="version">QrVersion for size detecting</param>
    /// <param name="mode">Resulted mode</param>
    /// <param name="startIndex">Start index in the collection</param>
    /// <param name="count">Count of items for getting size</param>
    /// <returns>Size in bits for "theoretically combined" item</returns>
    protected int getCombinedSize(
            ObjectList<Segment> segments,
            int version,
            EncodeMode mode,
            int startIndex,
            int count) {
        // Data length
        int dataLen = 0;
        for (int i = 0; i < count; i++) {
            dataLen += segments.get(startIndex + i).encodeBytes().size();
        }
        // Size of data header and bits
        return getItemSize(version, mode, dataLen);
    }

    /// <summary>
    /// Join selected amount of encoders into one
    /// </summary>
    /// <param name="segments">Collectio of items</param>
    /// <param name="startIndex">Start position for joining</param>
    /// <param name="count">Count of encoders</param>
    protected static void joinSegments(ObjectList<Segment> segments, int startIndex, int count) {
        Segment result = segments.get(startIndex);
        for (int i = 1; i < count; i++) {
            result = result.concat(segments.get(startIndex + i));
        }

        // The joined segment is built first, and then the originals are removed one by one from
        // the same index before it is inserted there.
        for (int i = 0; i < count; i++) {
            segments.remove(startIndex);
        }

        // Insert joined data encoder into selected position
        segments.add(startIndex, result);
    }

    /// <summary>
    /// An additional optimization will be executed here
    /// </summary>
    /// <param name="optimalSegments">Collection of encoders for merging</param>
    /// <param name="version">Version for selection size</param>
    protected void mergeSegments(ObjectList<Segment> optimalSegments, int version) {
        final int maxLength = 20;

        // This is checked again on the list as it stands after the pairwise joins.
        boolean isFnc1Inside = containsFnc1(optimalSegments);

        // For each optimizable segment i, this looks ahead along a run of matching segments. The
        // run ends at the first index j where joining i..j costs no more bits than keeping them
        // separate.
        for (int i = 0; i < optimalSegments.size() - 1; ) {
            Segment item1 = optimalSegments.get(i);
            int joinableCount = -1;

            int dataItemsLength = 0;
            if (isOptimizableMode(item1.getLevel(), isFnc1Inside)) {
                for (int j = i + 1; j < optimalSegments.size(); ++j) {
                    Segment currItem = optimalSegments.get(j);
                    int currCount = j - i + 1;

                    if (isOptimizableMode(currItem.getLevel(), isFnc1Inside) &&
                            item1.isSameEncoder(currItem)) {
                        // Length of all data encoders without join
                        int measured = getSegmentsSize(
                                optimalSegments,
                                version,
                                i,
                                currCount);
                        // Size of joined data encoder
                        int joined = getCombinedSize(
                                optimalSegments,
                                version,
                                getCombinedMode(optimalSegments, i, currCount),
                                i,
                                currCount);
                        // If joined item will consume less amount of barcode data it
                        // have sense for additional checks and using this item as merging
                        // candidate
                        if (joined <= measured) {
                            // Holds the end index j of the run rather than a count. Since j >= i +
                            // 1 >= 1, the check `0 < joinableCount` below is true whenever a run
                            // was found.
                            joinableCount = j;
                            break;
                        }
                        // If any item in data runthrow has critical long data
                        // merging should be stopped immediately.
                        dataItemsLength += currItem.encodeBytes().size();
                        if (maxLength < dataItemsLength) {
                            break;
                        }
                    } else {
                        // A non-joinable item ends the run
                        break;
                    }
                }
            }

            if (0 < joinableCount) {
                // Amount for easy through segments which wille be joined
                int count = joinableCount - i + 1;
                // Joins data
                joinSegments(optimalSegments, i, count);
                // Recheck from the same position after joining
                continue;
            }

            ++i;
        }
    }

    /// <summary>
    /// Predicate for encoder mode detection
    /// </summary>
    /// <param name="encodeMode">Encode mode definition</param>
    /// <param name="isFnc1Inside">Flag indicates exist of the FNC1 symbol inside items collection</param>
    /// <returns>True if selected encode mode is optimizable, otherwise — False</returns>
    protected static boolean isOptimizableMode(EncodeMode encodeMode, boolean isFnc1Inside) {
        boolean isDataEncoderType = EncodeMode.Numeric == encodeMode ||
                EncodeMode.AlphaNumeric == encodeMode ||
                EncodeMode.Bytes == encodeMode;

        // Count prefixes repeat logic (FNC1 and ECI)
        // here is an additional check if
        // byte encoder used for it prefixes
        if (EncodeMode.Bytes == encodeMode && isFnc1Inside) {
            isDataEncoderType = false;
        }

        return isDataEncoderType;
    }

    /// <summary>
    /// Gets item size in bits
    /// </summary>
    /// <param name="version">QR version for size detection</param>
    /// <param name="encodeMode">Mode of the source.</param>
    /// <param name="count">The count bytes.</param>
    /// <exception cref="BarCodeException">Size of appended items cannot be detected</exception>
    /// <returns>Item size in bits</returns>
    protected int getItemSize(int version, EncodeMode encodeMode, int count) {
        // The cost is the mode indicator plus the char count field plus the data bits. For
        // example, 5 numeric digits cost 4 + CHAR_COUNT_BITS + 17.
        int size = 0;
        size += getModeIndicatorBits(version);
        size += getCharCountBits(version, encodeMode);

        switch (encodeMode) {
            case Numeric:
                size += getNumericDataBits(count);
                break;
            case AlphaNumeric:
                size += getAlphanumericDataBits(count);
                break;
            case Bytes:
                size += getByteDataBits(count);
                break;
            default:
                // Only Numeric, AlphaNumeric and Bytes can be sized here, which are the same modes
                // isOptimizableMode lets through.
                throw new BarCodeException("Size of appended items cannot be detected");
        }

        return size;
    }

    /// <summary>
    /// Get bits count was used for item encoding.
    /// </summary>
    /// <param name="items">Barcode items collection for length calculation</param>
    /// <param name="version">Version for current QR code encoding</param>
    /// <returns>Current amount of symbols bits which was used for items encoding</returns>
    protected int getTotalSize(ObjectList<Segment> items, int version) {
        // Accumulator of bits count with
        // header additional
        int totalSize = 0;

        // Calculating total streams size in features
        // coded symbol set (UTF-8)
        // Encoder stream size depends on encoded data
        // and encoding mode. And total streams size
        // will be minimal when if use numeric and alpha
        // numeric encodde when allows.
        for (int i = 0; i < items.size(); i++) {
            Segment item = items.get(i);
            totalSize += getSegmentSize(version, item);
        }

        return totalSize;
    }

    /// <summary>
    /// Encodes all segments into bits for the selected version
    /// </summary>
    /// <param name="segments">Segments to encode</param>
    /// <param name="version">QR code version</param>
    /// <returns>Encoded bits</returns>
    protected ObjectList<Byte> encodeSegments(ObjectList<Segment> segments, int version) {
        ObjectList<Byte> res = new ObjectList<Byte>();

        // Calclulating total streams size in features
        // coded symbol set (UTF-8)
        // Encoder stream size depends from encoded data
        // and encoding mode. And total streams size
        // will be minimal when if use numeric and alpha
        // numeric encodde when allows.
        for (int i = 0; i < segments.size(); i++) {
            Segment item = segments.get(i);
            res.addRange(encodeSegment(version, item));
        }

        return res;
    }

    /// <summary>
    /// Gets size of item
    /// </summary>
    /// <param name="version">QR code version</param>
    /// <param name="segment">Desired item</param>
    /// <exception cref="BarCodeException">
    /// Impossible to get item size
    /// </exception>
    /// <returns>Item size in bits</returns>
    protected int getSegmentSize(int version, Segment segment) {
        int itemSize = 0;


        // Detect version and length of the header
        switch (segment.getType()) {
            case EciHeader:
                itemSize += getEciHeaderSize(segment.getEci());
                break;
            case EciTerminator:
                // The terminator is sized as ECI 0, which is 4 + 8 = 12 bits.
                itemSize += getEciHeaderSize(0);
                break;
            case FNC1_FirstPos:
                itemSize += getFnc1FirstSize();
                break;
            // 12 bits is the 4-bit indicator plus the 8-bit application value from encodeFnc1Data.
            case FNC1_SecondPos:
                itemSize += getFnc1SecondSize();
                break;
            // This header adds no bits here, and encodeSegment emits nothing for it.
            case UtfWithBomHeader:
                break;
            case StructuredAppendHeader:
                // 20 bits is 4 + 4 + 4 + 8, which matches the fields written by
                // encodeStructuredAppend.
                itemSize += 20;
                break;
            case Data:
                itemSize += getModeIndicatorBits(version);
                itemSize += getCharCountBits(version, segment.getLevel());
                switch (segment.getLevel()) {
                    case Numeric:
                        itemSize += getNumericDataBits(segment.encodeBytes().size());
                        break;
                    case AlphaNumeric:
                        itemSize += getAlphanumericDataBits(segment.encodeBytes().size());
                        break;
                    case Bytes:
                        itemSize += getByteDataBits(segment.encodeBytes().size());
                        break;
                    case Kanji:
                        itemSize += getKanjiDataBits(segment.getData().length());
                        break;
                }

                break;
            default:
                throw new BarCodeException("Imposible to get item size");
        }

        return itemSize;
    }

    /// <summary>
    /// Gets encoded item
    /// </summary>
    /// <param name="version">The versions.</param>
    /// <param name="segment">Encoding segment.</param>
    /// <returns>Encoded bits of the segment</returns>
    protected ObjectList<Byte> encodeSegment(int version, Segment segment) {
        ObjectList<Byte> res = new ObjectList<Byte>();
        switch (segment.getType()) {
            case EciHeader:
                res = encodeEciSegment(segment.getEci());
                break;
            case EciTerminator:
                res = encodeEciSegment(0);
                break;
            case FNC1_FirstPos:
                res = encodeFnc1First();
                break;
            case FNC1_SecondPos:
                res = encodeFnc1Second();
                res.addRange(encodeFnc1Data(segment.encodeBytes()));
                break;
            case StructuredAppendHeader:
                res = encodeStructuredAppend(segment.getStructuredAppend());
                break;
            case Data:
                switch (segment.getLevel()) {
                    case Numeric:
                        res = encodeHeader(version, segment.getLevel(), segment.encodeBytes().size());
                        res.addRange(encodeNumeric(segment.encodeBytes()));
                        break;
                    case AlphaNumeric:
                        res = encodeHeader(version, segment.getLevel(), segment.encodeBytes().size());
                        res.addRange(encodeAlphanumeric(segment.encodeBytes()));
                        break;
                    case Bytes:
                        res = encodeHeader(version, segment.getLevel(), segment.encodeBytes().size());
                        res.addRange(encodeBytes(segment.encodeBytes()));
                        break;
                    case Kanji:
                        // The char count for Kanji is the number of two-byte pairs, not the number
                        // of bytes.
                        res = encodeHeader(version, segment.getLevel(), segment.encodeBytes().size() / 2);
                        res.addRange(encodeKanji(segment.encodeBytes()));
                        break;
                }
                break;
            // Any other type yields an empty list, so it adds no bits.
            default:
                break;
        }

        return res;
    }

    protected int getCharCountBits(int version, EncodeMode mode) {
        // Row 0 of CHAR_COUNT_BITS is never used here. Versions outside 1..40 throw.
        if (version >= 1 && version <= 9) {
            return EncodeOptions.CHAR_COUNT_BITS[1][mode.getValue()];
        } else if (version >= 10 && version <= 26) {
            return EncodeOptions.CHAR_COUNT_BITS[2][mode.getValue()];
        } if (version >= 27 && version <= 40) {
            return EncodeOptions.CHAR_COUNT_BITS[3][mode.getValue()];
        }
        throw new BarCodeException("Unsupported QR version");
    }

    // </editor-fold>

    // <editor-fold desc="Items processing">

    /// <summary>
    /// Is FNC1 in the items.
    /// </summary>
    /// <param name="items">The items.</param>
    /// <returns>
    /// True is there is FNC1 symbol inside data, otherwise — False.
    /// </returns>
    protected static boolean containsFnc1(ObjectList<Segment> items) {
        Iterator<Segment> iterator = items.getIterator();
        while (iterator.hasNext()) {
            Segment item = iterator.next();
            if (item.getType() == SegmentType.FNC1_FirstPos ||
                    item.getType() == SegmentType.FNC1_SecondPos) {
                return true;
            }
        }

        return false;
    }

    // </editor-fold>

    // <editor-fold desc="ECI Segment Encoding">

    /// <summary>
    /// Gets bytes count for ECI header code
    /// </summary>
    /// <param name="eciIndex">ECI index</param>
    /// <exception cref="BarCodeException">Impossible ECI ID:eciID</exception>
    /// <returns>Count of bytes needed for the ECI index</returns>
    protected static int getEciByteCount(int eciIndex) {
        // Accepted ECI indexes are 0 through 999999. Any other value throws here, before any size
        // or bits are produced.
        if (eciIndex < 0) {
            throw new BarCodeException(StringUtil.concatAll(new String[]{"Impossible ECI ID:", IntFormatter.toText(eciIndex)}));
        }
        if (1000000 <= eciIndex) {
            throw new BarCodeException(StringUtil.concatAll(new String[]{"Impossible ECI ID:", IntFormatter.toText(eciIndex)}));
        }

        // The limits 128 and 16384 are the largest values that fit in the 7 and 14 value bits left
        // by the one- and two-byte prefixes in encodeEci.
        if (eciIndex < 128) {
            return 1;
        } else if (eciIndex < 16384) {
            return 2;
        } else {
            return 3;
        }
    }

    // </editor-fold>

    // <editor-fold desc="Numeric data processing">

    /// <summary>
    /// Non truncated count of bits which was used for data encoding.
    /// </summary>
    /// <param name="count">Count of symbols items</param>
    /// <returns>Bits for selected symbols encoding</returns>
    protected static int getNumericDataBits(int count) {
        // Three digits pack into 10 bits, and a trailing pair or single digit into 7 or 4 bits.
        // For example, "12345" takes 10 + 7 = 17 bits.
        int fullTrips = count / 3;
        int rem = count % 3;

        int size = 0;
        size += 10 * fullTrips;
        if (rem == 1) {
            size += 4;
        }
        if (rem == 2) {
            size += 7;
        }

        return size;
    }

    protected ObjectList<Byte> encodeHeader(int version, EncodeMode mode, int count) {
        ObjectList<Byte> bits = new ObjectList<Byte>();
        // Mode indicator
        bits.addEnumerable(SystemArray.toEnumerable(SystemArray.box(BitUtils.toBitArray(EncodeOptions.MODE_INDICATORS[mode.getValue()], getModeIndicatorBits(version)))));
        // Symbol count
        bits.addEnumerable(SystemArray.toEnumerable(SystemArray.box(BitUtils.toBitArray(count, getCharCountBits(version, mode)))));

        return bits;
    }

    /// <summary>
    /// Encodes incoming data into numeric format for QR
    /// </summary>
    /// <param name="data">Array will be encoded</param>
    /// <returns>Encoded data</returns>
    protected static ObjectList<Byte> encodeNumeric(List<Byte> data) {
        ObjectList<Byte> bits = new ObjectList<Byte>();
        int fullTrips = data.size() / 3;
        int rem = data.size() % 3;
        for (int i = 0; i < fullTrips; i++) {
            // Subtracting 48 turns the ASCII digits '0'..'9' into 0..9, so "123" is packed as the
            // value 123 in 10 bits.
            bits.addEnumerable(SystemArray.toEnumerable(SystemArray.box(BitUtils.toBitArray(((data.get(i * 3) & 0xff) - 48) * 100 + ((data.get(i * 3 + 1) & 0xff) - 48) * 10 + (data.get(i * 3 + 2) & 0xff) - 48, 10))));
        }

        if (rem == 2) {
            bits.addEnumerable(SystemArray.toEnumerable(SystemArray.box(BitUtils.toBitArray(((data.get(fullTrips * 3) & 0xff) - 48) * 10 + (data.get(fullTrips * 3 + 1) & 0xff) - 48, 7))));
        }
        if (rem == 1) {
            bits.addEnumerable(SystemArray.toEnumerable(SystemArray.box(BitUtils.toBitArray((data.get(fullTrips * 3) & 0xff) - 48, 4))));
        }

        return bits;
    }

    // </editor-fold>

    // <editor-fold desc="Alphanumeric data processing">

    /// <summary>
    /// Count of bits which was used for alphanumeric data encoding.
    /// </summary>
    /// <param name="count">
    /// Usefull data bytes size.
    /// </param>
    /// <returns>
    /// Bits for alphanumeric encoding
    /// </returns>
    protected static int getAlphanumericDataBits(int count) {
        // For example, 5 symbols take 2 * 11 + 6 = 28 bits.
        int fullDoubles = count / 2;
        int rem = count % 2;

        int size = 0;
        size += 11 * fullDoubles;
        if (rem == 1) {
            size += 6;
        }

        return size;
    }

    /// <summary>
    /// Encodes symbols in alphanumeric mode: 11 bits per pair, 6 bits for a last single symbol
    /// </summary>
    protected static ObjectList<Byte> encodeAlphanumeric(List<Byte> symbols) {
        ObjectList<Byte> bits = new ObjectList<Byte>();
        int fullDoubles = symbols.size() / 2;
        int rem = symbols.size() % 2;
        for (int i = 0; i < fullDoubles; i++) {
            // Each symbol is mapped through ALPHANUMERIC_VALUES, and a pair is written as first *
            // 45 + second in 11 bits.
            bits.addEnumerable(SystemArray.toEnumerable(SystemArray.box(BitUtils.toBitArray(EncodeOptions.ALPHANUMERIC_VALUES[symbols.get(i * 2) & 0xff] * 45 + EncodeOptions.ALPHANUMERIC_VALUES[symbols.get(i * 2 + 1) & 0xff], 11))));
        }

        if (rem == 1) {
            bits.addEnumerable(SystemArray.toEnumerable(SystemArray.box(BitUtils.toBitArray(EncodeOptions.ALPHANUMERIC_VALUES[symbols.get(fullDoubles * 2) & 0xff], 6))));
        }

        return bits;
    }

    // </editor-fold>

    // <editor-fold desc="Byte data processing">

    /// <summary>
    /// Count of bits which will be needed for byte data encoding
    /// </summary>
    /// <param name="count">Usefull data bytes size</param>
    /// <returns>Bits for byte encoding</returns>
    protected static int getByteDataBits(int count) {
        return 8 * count;
    }

    protected static ObjectList<Byte> encodeBytes(List<Byte> data) {
        ObjectList<Byte> res = new ObjectList<Byte>(data.size() * 8);

        for (int i = 0; i < data.size(); i++) {
            // Masking with 0xff turns the signed byte into 0..255 before it is written as 8 bits.
            res.addEnumerable(SystemArray.toEnumerable(SystemArray.box(BitUtils.toBitArray(data.get(i) & 0xff, 8))));
        }

        return res;
    }

    protected static ObjectList<Byte> toByteList(String data) {
        ObjectList<Byte> symbols = new ObjectList<Byte>(data.length());

        for (int i = 0; i < data.length(); i++) {
            // The cast keeps only the low 8 bits of each char, so chars above 0xFF lose their high
            // bits.
            symbols.addItem((byte) data.charAt(i));
        }

        // Manual solution
        // It is possible to use string convertation and standart bytes buffer for it
        return symbols;
    }

    // </editor-fold>

    // <editor-fold desc="KANJI data processing">

    /// <summary>
    /// Returns count of bits needed to store number of Kanji chars
    /// </summary>
    /// <param name="count">Count of Kanji char</param>
    /// <returns>Bits needed to store</returns>
    protected static int getKanjiDataBits(int count) {
        return count * 13;
    }

    /// <summary>
    /// Encodes input kanji char in 13 bits
    /// </summary>
    /// <param name="data">Input string of Kanji chars packed by 2 bytes</param>
    /// <returns>
    /// kanji encoded chars
    /// </returns>
    /// <exception cref="BarCodeException">NonKanjiCharacter</exception>
    protected static ObjectList<Byte> encodeKanji(List<Byte> data) {
        int kanjiCount = data.size() / 2;
        ObjectList<Byte> bits = new ObjectList<Byte>(kanjiCount * 13);

        for (int i = 0; i < data.size(); i += 2) {
            // Each Kanji is two bytes read as one 16-bit value, high byte first. Worked example:
            // 0x935F is in the first range, so subtracting 0x8140 gives 0x121F, and 0x12 * 0xC0 +
            // 0x1F = 3487, which is written in 13 bits.
            int kanjiIndex = ((data.get(i) & 0xff) << 8) + (data.get(i + 1) & 0xff);

            // A value outside both KANJI_RANGE pairs throws, so a Kanji segment must hold only
            // byte pairs from those ranges. An odd byte count makes data.get(i + 1) go past the
            // end of the list.
            if (!(EncodeOptions.KANJI_RANGE_1[0] <= kanjiIndex && kanjiIndex <= EncodeOptions.KANJI_RANGE_1[1])
                    && !(EncodeOptions.KANJI_RANGE_2[0] <= kanjiIndex && kanjiIndex <= EncodeOptions.KANJI_RANGE_2[1])) {
                throw new BarCodeException("Non Kanji Character");
            }

            if (EncodeOptions.KANJI_RANGE_1[0] <= kanjiIndex && kanjiIndex <= EncodeOptions.KANJI_RANGE_1[1]) {
                kanjiIndex -= 0x8140;
            } else {
                kanjiIndex -= 0xc140;
            }

            int msByte = (kanjiIndex & 0xff00) >> 8;
            int lsByte = kanjiIndex & 0x00ff;
            kanjiIndex = msByte * 0xc0 + lsByte;
            bits.addEnumerable(SystemArray.toEnumerable(SystemArray.box(BitUtils.toBitArray(kanjiIndex, 13))));
        }

        return bits;
    }

    // </editor-fold>

    // <editor-fold desc="ECI Segment Encoding">

    /// <summary>
    /// Gets header size for ECI mode.
    /// </summary>
    /// <param name="eciIndex">ECI index</param>
    /// <returns>
    /// Header length in bits
    /// </returns>
    protected int getEciHeaderSize(int eciIndex) {
        // For example, ECI 26 takes 4 + 8 = 12 bits and ECI 1000 takes 4 + 16 = 20 bits.
        return getEciModeBits() + getEciByteCount(eciIndex) * 8;
    }

    /// <summary>
    /// Encode ECI segment data
    /// </summary>
    /// <param name="eciIndex">ECI index</param>
    /// <exception cref="BarCodeException">Unknown ECI Size</exception>
    /// <returns>Encoded ECI bits</returns>
    protected ObjectList<Byte> encodeEci(int eciIndex) {
        ObjectList<Byte> result = new ObjectList<Byte>();
        // Mode indicator is required
        // with BitsConverter instead of supportive
        // standart BitsBuffer
        result.addEnumerable(SystemArray.toEnumerable(SystemArray.box(BitUtils.toBitArray(7, getEciModeBits()))));

        int byteCount  = getEciByteCount(eciIndex);
        int value = eciIndex;
        // The leading bits of the value mark its length. One byte keeps 7 bits. Two bytes are
        // prefixed with binary 10 and keep 14 bits, so 1000 becomes 0x83E8. Three bytes are
        // prefixed with binary 110 and keep 21 bits.
        switch (byteCount) {
            case 1:
                value &= 0x7f;
                break;
            case 2:
                value &= 0x3fff;
                value |= 0x8000;
                break;
            case 3:
                value &= 0x1fffff;
                value |= 0xc00000;
                break;
            default:
                throw new BarCodeException("Unknown ECI Size");
        }

        result.addEnumerable(SystemArray.toEnumerable(SystemArray.box(BitUtils.toBitArray(value, byteCount * 8))));
        return result;
    }

    /// <summary>
    /// Gets length in bits of ECI indicator
    /// </summary>
    /// <returns>Length in bits</returns>
    protected int getEciModeBits() {
        return 4;
    }

    /// <summary>
    /// Populates header to result stream
    /// </summary>
    /// <param name="eciIndex">ECI index</param>
    /// <returns>Encoded ECI segment bits</returns>
    protected ObjectList<Byte> encodeEciSegment(int eciIndex) {
        ObjectList<Byte> result = new ObjectList<Byte>();
        result.addRange(encodeEci(eciIndex));
        return result;
    }

    // </editor-fold>

    // <editor-fold desc="FNC1 Segment Encoding">

    /// <summary>
    /// FNC1 first position header length in bits
    /// </summary>
    /// <returns>
    /// Value in bits.
    /// </returns>
    protected int getFnc1FirstSize() {
        return 4;
    }

    /// <summary>
    /// Populates header to result stream
    /// </summary>
    /// <returns>Populated bits array</returns>
    protected ObjectList<Byte> encodeFnc1First() {
        ObjectList<Byte> result = new ObjectList<Byte>();
        result.addEnumerable(SystemArray.toEnumerable(SystemArray.box(BitUtils.toBitArray(5, getFnc1FirstSize()))));
        return result;
    }

    /// <summary>
    /// FNC1 second position header length in bits
    /// </summary>
    /// <returns>
    /// Value in bits
    /// </returns>
    protected int getFnc1SecondSize() {
        return 12;
    }

    /// <summary>
    /// Encodes header of FNC1 'Second Header' mode
    /// </summary>
    /// <returns>Populated bits array</returns>
    protected ObjectList<Byte> encodeFnc1Second() {
        ObjectList<Byte> result = new ObjectList<Byte>();
        result.addEnumerable(SystemArray.toEnumerable(SystemArray.box(BitUtils.toBitArray(9, 4))));
        return result;
    }

    /// <summary>
    /// Encode FNC1 data
    /// </summary>
    /// <param name="data">Data bytes</param>
    /// <exception cref="BarCodeException">FNC1 data must be at least one symbol;
    /// or
    /// FNC1 number must be at less then 100;
    /// </exception>
    private ObjectList<Byte> encodeFnc1Data(List<Byte> data) {
        ObjectList<Byte> bits = new ObjectList<Byte>();
        // Empty FNC1 data throws.
        if (data.size() < 1) {
            throw new BarCodeException("FNC1 data must be at least one symbol.");
        }

        int application = 0;

        // A single ASCII letter is written as 100 plus its code, so 'a' becomes 197 and the
        // largest, 'z', becomes 222, which fits in 8 bits. Anything else must parse as an integer
        // of 99 or less, so "01" becomes 1.
        if ((((data.get(0) & 0xff) >= 97) && ((data.get(0) & 0xff) <= 122) || ((data.get(0) & 0xff) >= 65) && ((data.get(0) & 0xff) <= 90)) && (data.size() == 1))
        {
            // Char mode
            application = 100 + (data.get(0) & 0xff);
        } else {
            application = ObjectConverter.toInt32(bytesToString(data));
            if (99 < application) {
                throw new BarCodeException("FNC1 numbers must be at less then 100.");
            }
        }
        bits.addEnumerable(SystemArray.toEnumerable(SystemArray.box(BitUtils.toBitArray(application, 8))));
        return bits;
    }

    // </editor-fold>

    // <editor-fold desc="Structured append encoding">

    /// <summary>
    /// Encodes byte data into structured append mode
    /// </summary>
    /// <param name="structuredAppend">structured append data</param>
    /// <returns>Encoded data</returns>
    protected ObjectList<Byte> encodeStructuredAppend(StructuredAppendInfo structuredAppend) {
        ObjectList<Byte> bits = new ObjectList<Byte>();
        bits.addEnumerable(SystemArray.toEnumerable(SystemArray.box(BitUtils.toBitArray(3, 4))));
        bits.addEnumerable(SystemArray.toEnumerable(SystemArray.box(BitUtils.toBitArray(structuredAppend.getSequenceIndicator(), 4))));
        // The count is written minus one, so a count of 16 is written as 15 and fits in 4 bits.
        bits.addEnumerable(SystemArray.toEnumerable(SystemArray.box(BitUtils.toBitArray(structuredAppend.getTotalCount() - 1, 4))));
        bits.addEnumerable(SystemArray.toEnumerable(SystemArray.box(BitUtils.toBitArray(structuredAppend.getType() & 0xff, 8))));
        return bits;
    }

    // </editor-fold>

    protected static String bytesToString(List<Byte> buffer) {
        // Returns null, not an empty string, for a null or empty buffer.
        if (buffer == null || buffer.size() == 0) {
            return null;
        }

        String sb = "";
        for (int i = 0; i < buffer.size(); ++i) {
            // Bytes are widened as signed values, so only values 0..127 map to the same char code.
            sb += (char) buffer.get(i).byteValue();
        }

        return sb;
    }
}
