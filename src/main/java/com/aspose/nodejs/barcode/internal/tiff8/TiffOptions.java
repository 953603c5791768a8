/*
 * Holds TIFF write settings as a set of tags keyed by numeric id, plus a few plain fields: byte
 * order, alpha flags, memory limit and image depth. Typed getters and setters read and write those
 * tags, and getters fall back to fixed defaults when a tag is missing. Tags live in an id map for
 * lookup and a list that keeps first-insertion order, and both are changed only under locks.
 * Setters obtain a tag object through resolveTag, which replaces a stored tag of a different data
 * type, then register it with addTag; each addTag clears the cache that getLongValues fills
 * lazily. createCodec picks a codec from image depth, compression and photometric, and
 * isCodecReady and resetCodec run that codec's prepare step.
 */
package com.aspose.nodejs.barcode.internal.tiff8;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.encoding4.PatternSource;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exceptions3.CodedException;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.imaging2.ImageOptionsBase;
import com.aspose.nodejs.barcode.internal.imaging2.IndexedPalette;
import com.aspose.nodejs.barcode.internal.imaging2.PointD;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.ObjectConverter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tagfactories.Kind13Factory;
import com.aspose.nodejs.barcode.internal.tagfactories.Kind1Factory;
import com.aspose.nodejs.barcode.internal.tagfactories.Kind2Factory;
import com.aspose.nodejs.barcode.internal.tagfactories.Kind3Factory;
import com.aspose.nodejs.barcode.internal.tagfactories.Kind4Factory;
import com.aspose.nodejs.barcode.internal.tagfactories.Kind5Factory;
import com.aspose.nodejs.barcode.internal.tagfactory2.Factory;
import com.aspose.nodejs.barcode.internal.tiff4.ExifIfdPointer;
import com.aspose.nodejs.barcode.internal.tiff4.LongRational;
import com.aspose.nodejs.barcode.internal.tiff4.TiffDataType;
import com.aspose.nodejs.barcode.internal.tiff6.AsciiStringValue;
import com.aspose.nodejs.barcode.internal.tiff6.ByteArrayValue;
import com.aspose.nodejs.barcode.internal.tiff6.IfdArrayValue;
import com.aspose.nodejs.barcode.internal.tiff6.LongArrayValue;
import com.aspose.nodejs.barcode.internal.tiff6.RationalArrayValue;
import com.aspose.nodejs.barcode.internal.tiff6.UndefinedValue;
import com.aspose.nodejs.barcode.internal.tiff6.UnsignedShortArrayValue;
import com.aspose.nodejs.barcode.internal.tiffcodecs.TiffCodec;
import com.aspose.nodejs.barcode.internal.tiffcodecs.TiffJpegGrayscaleCodec;
import com.aspose.nodejs.barcode.internal.tiffcodecs.TiffJpegRgbCodec;
import com.aspose.nodejs.barcode.internal.tiffcodecs.TiffJpegYCbCrCodec;
import com.aspose.nodejs.barcode.internal.tiffcodecs.TiffStandardCodec;
import com.aspose.nodejs.barcode.internal.tiffcodecs.TiffZeroDepthCodec;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffCompressions;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffExtraSamples;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffFillOrders;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffNewSubFileTypes;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffOrientations;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffPhotometrics;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffPlanarConfigs;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffPredictors;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffResolutionUnits;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffThresholds;
import com.aspose.nodejs.barcode.internal.xmp.XmpMetadata;

public class TiffOptions extends ImageOptionsBase {
    /**
     * Maps each tag id to its current tag object and holds one entry per id. Every read and write
     * of it is synchronized; when the list is also touched, the list lock is taken first.
     */
    private final ActiveSet<Integer, TiffDataType> tagsById = new ActiveSet<>();
    /**
     * Ids in the order they were first added. getTags and getTagCount work on snapshots of this
     * list, and removeTag drops the entry for the object the id map pointed to.
     */
    private final ObjectList<TiffDataType> tagList = new ObjectList<>();
    /**
     * Memoizes readLongValues results per tag id, including null results for absent tags. Entries
     * count only while longCacheValid is true, and each addTag empties the cache.
     */
    private final ActiveSet<Integer, long[]> longValueCache = new ActiveSet<>();
    // 18761 is 0x4949 ("II"), the little-endian marker
    private int byteOrder = 18761;
    /**
     * Passed to IndexedPalette when getCanvas builds a palette; setCanvas sets it from the
     * palette's isEmpty flag after the color map is stored.
     */
    private boolean useAlpha;
    private boolean associatedAlpha = false;
    /**
     * A private copy of the default settings. applyDataSettings copies into this object rather
     * than replacing it, so getDataSettings returns the same instance for the life of these
     * options.
     */
    private Color2 dataSettings = Color2.getDefault().copy();
    /**
     * Default limit; setMemoryLimit keeps the current value when given zero or a negative number.
     */
    private int memoryLimit = 104857600;
    /**
     * A depth of 0 makes createCodec choose the zero-depth codec whatever the compression.
     */
    private int imageDepth = 1;
    /**
     * False after clearLongCache; set to true by the first cache fill in getLongValues.
     */
    private boolean longCacheValid = false;

    /**
     * Applies a numbered preset of compression, photometric, bits per sample and extra sample.
     * Presets not handled in the switch, such as 0 or 13, leave only photometric 0 set.
     * setBitsPerSample also writes tag 277 with the array length, so preset 3 ends with four
     * samples per pixel and one extra-sample value of 2.
     */
    public TiffOptions(int preset, int byteOrder) {
        // Set first so every preset has tag 262. Presets that need another photometric overwrite
        // it, and setIntTag reuses the same tag object because its type does not change.
        setPhotometric(0);
        switch (preset) {
            case 1:
                setCompression(5);
                break;
            case 2:
                setCompression(5);
                setPhotometric(2);
                setBitsPerSample(new int[] { 8, 8, 8 });
                break;
            case 3:
                setCompression(5);
                setPhotometric(2);
                setBitsPerSample(new int[] { 8, 8, 8, 8 });
                setExtraSample(2);
                break;
            case 4:
                setCompression(5);
                setPhotometric(5);
                setBitsPerSample(new int[] { 8, 8, 8, 8 });
                break;
            case 5:
                setCompression(3);
                break;
            case 6:
                setCompression(4);
                break;
            case 7:
                setCompression(8);
                break;
            case 8:
                setCompression(8);
                setPhotometric(2);
                setBitsPerSample(new int[] { 8, 8, 8 });
                break;
            case 9:
                setPhotometric(2);
                setBitsPerSample(new int[] { 8, 8, 8, 8 });
                setExtraSample(2);
                break;
            case 10:
                setCompression(2);
                break;
            case 11:
                setCompression(7);
                setPhotometric(2);
                setBitsPerSample(new int[] { 8, 8, 8 });
                break;
            case 12:
                setCompression(7);
                setPhotometric(6);
                setBitsPerSample(new int[] { 8, 8, 8 });
                break;
            case 14:
                setPhotometric(2);
                setBitsPerSample(new int[] { 8, 8, 8 });
                break;
            case 15:
                setPhotometric(2);
                setBitsPerSample(new int[] { 8, 8, 8, 8 });
                setExtraSample(2);
                break;
        }
        // Assigned after the switch; none of the setters called above read the byte order.
        this.byteOrder = byteOrder;
    }

    public TiffOptions(int preset) {
        this(preset, 18761);
    }

    /**
     * Copies another instance deeply: each tag is duplicated with copy(), so later edits to one
     * instance's tag objects do not reach the other. The data settings are copied into this
     * instance's own object. Encoding, text options, resolution and margins go through the setters
     * only when non-null.
     */
    public TiffOptions(TiffOptions options) {
        super(options);
        if (options == null) {
            throw new ArgumentNullException("options");
        }
        if (options.tagList != null) {
            // copyTags goes through addTag for each copy, which keys the copies by id and clears
            // the long-value cache.
            copyTags(options.tagList.toArray(new TiffDataType[0]));
        }
        this.byteOrder = options.byteOrder;
        this.useAlpha = options.useAlpha;
        this.associatedAlpha = options.isAssociatedAlpha();
        options.dataSettings.copyTo(this.dataSettings);
        this.memoryLimit = options.memoryLimit;
        this.imageDepth = options.imageDepth;
        if (options.getEncoding() != null) {
            setEncoding(options.getEncoding());
        }
        // setTextOptions is overridden here and also rewrites tags 282 and 283 from the point with
        // a denominator of 1. A non-null point therefore replaces the copied resolution tags.
        if (options.getTextOptions() != null) {
            setTextOptions(options.getTextOptions());
        }
        if (options.getResolution() != null) {
            setResolution(options.getResolution());
        }
        if (options.getMargins() != null) {
            setMargins(options.getMargins());
        }
        this.pageSize = options.pageSize;
    }

    /**
     * Builds options from a tag array, copying each element; plain fields keep their defaults, and
     * a null element fails when copy() is called on it.
     */
    public TiffOptions(TiffDataType[] tags) {
        if (tags == null) {
            throw new ArgumentNullException("tags");
        }
        copyTags(tags);
    }

    public final int getImageDepth() {
        return this.imageDepth;
    }

    public final void setImageDepth(int value) {
        this.imageDepth = value;
    }

    public final int getMemoryLimit() {
        return this.memoryLimit;
    }

    public final void setMemoryLimit(int value) {
        this.memoryLimit = value > 0 ? value : this.memoryLimit;
    }

    public final boolean isAssociatedAlpha() {
        return this.associatedAlpha;
    }

    public final void setAssociatedAlpha(boolean value) {
        this.associatedAlpha = value;
    }

    public final Color2 getDataSettings() {
        return this.dataSettings;
    }

    /**
     * Copies field values into the held object instead of keeping a reference to value.
     */
    public final void applyDataSettings(Color2 value) {
        value.copyTo(this.dataSettings);
    }

    @Override
    public XmpMetadata getPageSize() {
        return this.pageSize;
    }

    @Override
    public void setPageSize(XmpMetadata value) {
        this.pageSize = value;
    }

    /**
     * Creates a fresh codec for the current settings and returns what its prepare reports in
     * check-only mode; no codec is kept between calls.
     */
    public final boolean isCodecReady() {
        return initCodec(true);
    }

    /**
     * Reads tag 530 and falls back to {2, 2}. Both entries, masked to 16 bits, must be 1, 2 or 4,
     * and the second must not exceed the first. For example, {4, 2} passes, {2, 4} fails the
     * ordering check, {3, 1} fails the value check, and a one-element array fails the length
     * check.
     */
    public final int[] getYCbCrSubsampling() {
        int[] tagValue = getIntArrayTag(530);
        if (tagValue == null) {
            tagValue = new int[] { 2, 2 };
        }
        if (tagValue.length != 2) {
            throw new CodedException("Invalid field length. YCbCrSubsampling field must consist of two values.");
        }
        if (((tagValue[0] & 65535) != 1 && (tagValue[0] & 65535) != 2 && (tagValue[0] & 65535) != 4) || ((tagValue[1] & 65535) != 1 && (tagValue[1] & 65535) != 2 && (tagValue[1] & 65535) != 4)) {
            throw new CodedException(StringUtil.format("Invalid YCbCrSubsampling value [{0},{1}]", new Object[] { Integer.valueOf(tagValue[0]), Integer.valueOf(tagValue[1]) }));
        }
        if ((tagValue[1] & 65535) > (tagValue[0] & 65535)) {
            throw new CodedException(StringUtil.format("YCbCrSubsampleVert={0} shall always be less than or equal to YCbCrSubsampleHoriz={1}", new Object[] { Integer.valueOf(tagValue[1]), Integer.valueOf(tagValue[0]) }));
        }
        return tagValue;
    }

    /**
     * Stores without range checks; invalid pairs surface only when getYCbCrSubsampling reads them
     * back.
     */
    public final void setYCbCrSubsampling(int[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        setIntTag(530, value);
    }

    /**
     * Returns coefficients only when photometric is 6 and returns null for any other photometric,
     * even if tag 529 is stored. When the tag is missing, the default is 299/1000, 587/1000 and
     * 114/1000; a stored array of any length other than 3 throws.
     */
    public final LongRational[] getYCbCrCoefficients() {
        if (getPhotometric() == 6) {
            LongRational[] tagValue = getRationalArrayTag(529);
            if (tagValue != null) {
                if (tagValue.length != 3) {
                    throw new CodedException("Invalid count of rational coefficient values. Must be equal to 3.");
                }
                return tagValue;
            }
            return new LongRational[] { new LongRational(299L, 1000L), new LongRational(587L, 1000L), new LongRational(114L, 1000L) };
        }
        return null;
    }

    public final void setYCbCrCoefficients(LongRational[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        // Applies the same three-value rule that getYCbCrCoefficients enforces on read.
        if (value.length != 3) {
            throw new CodedException("Invalid count of rational coefficient values. Must be equal to 3.");
        }
        setRationalArrayTag(529, value);
    }

    /**
     * True only when tags 324, 325, 322 and 323 are all present and the values of 322 and 323 cast
     * to non-empty int arrays. Any other value type for those two tags gives false.
     */
    public final boolean isTiled() {
        if (hasTag(324) && hasTag(325) && hasTag(322) && hasTag(323)) {
            int[] tileWidth = TypeUtil.as(getTag(322).getValue(), int[].class);
            if (tileWidth == null || tileWidth.length == 0) {
                return false;
            }
            int[] tileLength = TypeUtil.as(getTag(323).getValue(), int[].class);
            if (tileLength == null || tileLength.length == 0) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final String getArtist() {
        return getStringTag(315);
    }

    public final void setArtist(String value) {
        setStringTag(315, value);
    }

    /**
     * Takes only the id-map lock, which is enough for a presence check.
     */
    public final boolean hasTag(int tagId) {
        boolean e;
        synchronized (this.tagsById) {
            e = this.tagsById.hasKey(Integer.valueOf(tagId));
        }
        return e;
    }

    public final int getByteOrder() {
        return this.byteOrder;
    }

    public final void setByteOrder(int value) {
        this.byteOrder = value;
    }

    public final byte[] getIccProfileBytes() {
        ByteStream profile = getIccProfile();
        return profile != null ? profile.toArray() : null;
    }

    /**
     * Wraps the bytes of tag 34675 in a new stream; returns null when the tag is absent or its
     * value is not an array.
     */
    public ByteStream getIccProfile() {
        ByteStream profile = null;
        byte[] values = readByteValues(34675);
        if (values != null) {
            profile = new ByteStream(values);
        }
        return profile;
    }

    public final void setIccProfile(byte[] value) {
        setIccProfile(new ByteStream(value));
    }

    /**
     * A null stream leaves any stored profile in place rather than removing it.
     */
    void setIccProfile(ByteStream value) {
        if (value != null) {
            setByteTag(34675, value.toArray());
        }
    }

    /**
     * Falls back to {1} when tag 258 is missing. Padding applies only for photometric 2 or 6.
     * Example: bits {8, 8, 8}, four samples per pixel and one extra-sample value give {8, 8, 8,
     * 0}, then the last slot is set to give {8, 8, 8, 8}. Slots beyond the extra-sample count stay
     * 0.
     */
    public final int[] getBitsPerSample() {
        int[] bitsPerSample = getIntArrayTag(258);
        if (bitsPerSample == null) {
            bitsPerSample = new int[] { 1 };
        } else if (bitsPerSample.length < (getSamplesPerPixel() & 65535) && (getPhotometric() == 2 || getPhotometric() == 6)) {
            // Pad the missing trailing entries (one per extra sample) with 8 bits
            int[] tmp = new int[getSamplesPerPixel() & 65535];
            SystemArray.copy(bitsPerSample, tmp, bitsPerSample.length);
            int count = 0;
            TiffDataType tag = getTag(338);
            // The extra-sample count is taken only from a tag stored as unsigned shorts; otherwise
            // count stays 0 and no slot is filled.
            if (TypeUtil.is(tag, UnsignedShortArrayValue.class)) {
                UnsignedShortArrayValue value = TypeUtil.as(tag, UnsignedShortArrayValue.class);
                if (value.getValues() != null) {
                    count = value.getValues().length;
                }
            }
            for (int i = count; i > 0; i--) {
                tmp[tmp.length - i] = 8;
            }
            bitsPerSample = tmp;
        }
        return bitsPerSample;
    }

    /**
     * Rejects null and empty arrays. It also writes tag 277, samples per pixel, as the array
     * length with no enum check, so setColorMap, setMaxSampleValue and the other length-checked
     * setters must run after this call.
     */
    public final void setBitsPerSample(int[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        } else if (value.length == 0) {
            throw new ArgumentOutOfRangeException("value", "At least single array value must be specified.");
        } else {
            setIntTag(258, value);
            setEnumTag(277, null, value.length & 65535);
        }
    }

    /**
     * Returns tag 338 after checking that its length fits within both the stored bits-per-sample
     * entries and the samples-per-pixel count. For example, two extra values with three samples
     * pass, while four with three samples throw.
     */
    final int[] getExtraSamples() {
        int[] extraSamples = getIntArrayTag(338);
        if (extraSamples != null) {
            int[] bitsPerSamples = getIntArrayTag(258);
            int count = extraSamples.length;
            if ((bitsPerSamples != null && bitsPerSamples.length < count) || count > (getSamplesPerPixel() & 65535)) {
                throw new CodedException(StringUtil.format("Invalid length of extra components. ExtraSamples.Length = {0}", new Object[] { Integer.valueOf(count) }));
            }
        }
        return extraSamples;
    }

    /**
     * Null removes tag 338; an empty array is rejected instead of storing nothing.
     */
    final void setExtraSamples(int[] value) {
        if (value == null) {
            removeTag(338);
        } else if (value.length == 0) {
            throw new ArgumentOutOfRangeException("value", "At least single array value must be specified.");
        } else {
            setIntTag(338, value);
        }
    }

    /**
     * Defaults to 1 when tag 259 is absent.
     */
    public final int getCompression() {
        return getIntTag(259, 1) & 65535;
    }

    /**
     * Masks the value to 16 bits, then rejects any value not defined in TiffCompressions with
     * ArgumentOutOfRangeException.
     */
    public final void setCompression(int value) {
        setEnumTag(259, TypeUtil.typeOf(TiffCompressions.class), value & 65535);
    }

    public final String getCopyright() {
        return getStringTag(33432);
    }

    public final void setCopyright(String value) {
        setStringTag(33432, value);
    }

    public final int[] getColorMap() {
        return getIntArrayTag(320);
    }

    /**
     * Requires exactly one sample per pixel and a nonzero bit sum. The array length must be 3 *
     * 2^bits: with bits {4}, the map needs 48 values, 16 per color plane.
     */
    public final void setColorMap(int[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        } else if ((getSamplesPerPixel() & 65535) != 1) {
            throw new CodedException("The color map may be defined for samples per pixel equal to 1 only.");
        } else {
            int maxBpp = getBitsPerPixel();
            // getBitsPerPixel returns 0 only when the stored bits-per-sample entries sum to zero
            // in their low 16 bits, since a missing tag counts as 1.
            if (maxBpp == 0) {
                throw new CodedException("The bits per sample are not defined.");
            }
            int count = TypeUtil.castToInt(3.0 * MathHelper.pow(2.0d, maxBpp), 14);
            if (value.length != count) {
                throw new ArgumentOutOfRangeException("value", "The array length must correspond to the followign formula: 3 * (2**BitsPerSample).");
            }
            setIntTag(320, value);
        }
    }

    /**
     * Rebuilds a palette from tag 320 on each call; returns null when there is no color map or it
     * has fewer than three values.
     */
    @Override
    public PatternSource getCanvas() {
        return createColorMap();
    }

    /**
     * Null or empty removes tag 320. Otherwise each packed RGB int is split into three planes:
     * reds at [0, size), greens at [size, 2*size) and blues at [2*size, 3*size). Colors past the
     * palette size are dropped and missing ones stay 0. setColorMap still enforces one sample per
     * pixel.
     */
    @Override
    public void setCanvas(PatternSource value) {
        if (value == null || value.size() == 0) {
            removeTag(320);
            return;
        }
        int[] colorMap = value.toArray();
        int count = value.size();
        int maxBpp = getBitsPerPixel();
        if (maxBpp != 0) {
            // Palette size is 2 raised to the total bits per pixel. For example, bits {8} give 256
            // entries and a 768-value tag.
            int colorMapSize = TypeUtil.castToInt(MathHelper.pow(2.0d, maxBpp), 14);
            int[] tagColorMap = new int[colorMapSize * 3];
            int copyCount = MathHelper.min(count, colorMapSize);
            for (int i = 0; i < copyCount; i++) {
                // Example with bits {2}, so size 4: color 0xFF8040 at index 1 writes 255 to [1],
                // 128 to [5] and 64 to [9]. Values stay in 0..255, so createColorMap later reads
                // them back as 8-bit.
                int rgb = colorMap[i];
                int r = (rgb >> 16) & 255;
                int g = (rgb >> 8) & 255;
                int b = rgb & 255;
                tagColorMap[i] = r & 255;
                tagColorMap[i + colorMapSize] = g & 255;
                tagColorMap[i + (colorMapSize * 2)] = b & 255;
            }
            setColorMap(tagColorMap);
            // Reached only after setColorMap succeeds, so a rejected map leaves useAlpha
            // unchanged.
            this.useAlpha = value.isEmpty();
            return;
        }
        throw new CodedException("The bits per sample are not defined. Please specify the BitsPerSample first.");
    }

    public final String getDateTime() {
        return getStringTag(306);
    }

    public final void setDateTime(String value) {
        setStringTag(306, value);
    }

    public final String getDocumentName() {
        return getStringTag(269);
    }

    public final void setDocumentName(String value) {
        setStringTag(269, value);
    }

    /**
     * Returns the first value of tag 338, or 0 when the tag is missing.
     */
    public final int getExtraSample() {
        return getIntTag(338, 0) & 65535;
    }

    public final void setExtraSample(int value) {
        setEnumTag(338, TypeUtil.typeOf(TiffExtraSamples.class), value & 65535);
    }

    /**
     * Uses 65535 as the missing-tag default, so a stored first value of 65535 also reads as no
     * extra sample.
     */
    public final boolean hasExtraSample() {
        return 65535 != (getIntTag(338, 65535) & 65535);
    }

    public final int getFillOrder() {
        return getIntTag(266, 1) & 65535;
    }

    public final void setFillOrder(int value) {
        setEnumTag(266, TypeUtil.typeOf(TiffFillOrders.class), value & 65535);
    }

    public final int[] getHalftoneHints() {
        return getIntArrayTag(321);
    }

    /**
     * Accepts exactly two values, with no range check on them.
     */
    public final void setHalftoneHints(int[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        } else if (value.length != 2) {
            throw new ArgumentOutOfRangeException("value", "Halftone hints array length must be equal to 2.");
        } else {
            setIntTag(321, value);
        }
    }

    public final String getImageDescription() {
        return getStringTag(270);
    }

    public final void setImageDescription(String value) {
        setStringTag(270, value);
    }

    public final String getInkNames() {
        return getStringTag(333);
    }

    public final void setInkNames(String value) {
        setStringTag(333, value);
    }

    public final String getMake() {
        return getStringTag(271);
    }

    public final void setMake(String value) {
        setStringTag(271, value);
    }

    /**
     * When tag 281 is missing, derives 2^bits - 1 for each bits-per-sample entry, masked to 16
     * bits. For example, {8, 8, 8} gives {255, 255, 255} and {16} gives {65535}.
     */
    public final int[] getMaxSampleValue() {
        int[] value = getIntArrayTag(281);
        if (value == null) {
            int[] bps = getBitsPerSample();
            value = new int[bps.length];
            for (int i = 0; i < bps.length; i++) {
                value[i] = (TypeUtil.castToInt(MathHelper.pow(2.0d, bps[i] & 65535), 14) - 1) & 65535;
            }
        }
        return value;
    }

    public final void setMaxSampleValue(int[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        } else if (value.length != (getSamplesPerPixel() & 65535)) {
            throw new ArgumentOutOfRangeException("value", "The array length must correspond to the samples per pixel count.");
        } else {
            setIntTag(281, value);
        }
    }

    /**
     * The missing-tag default is an array of zeros, one per sample per pixel.
     */
    public final int[] getMinSampleValue() {
        int[] value = getIntArrayTag(280);
        if (value == null) {
            value = new int[getSamplesPerPixel()];
        }
        return value;
    }

    /**
     * The length must equal samples per pixel, so call setBitsPerSample first when the sample
     * count changes.
     */
    public final void setMinSampleValue(int[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        } else if (value.length != (getSamplesPerPixel() & 65535)) {
            throw new ArgumentOutOfRangeException("value", "The array length must correspond to the samples per pixel count.");
        } else {
            setIntTag(280, value);
        }
    }

    public final String getModel() {
        return getStringTag(272);
    }

    public final void setModel(String value) {
        setStringTag(272, value);
    }

    public final int getOrientation() {
        return getIntTag(274, 1) & 65535;
    }

    public final void setOrientation(int value) {
        setEnumTag(274, TypeUtil.typeOf(TiffOrientations.class), value & 65535);
    }

    public final String getPageName() {
        return getStringTag(285);
    }

    public final void setPageName(String value) {
        setStringTag(285, value);
    }

    public final int[] getPageNumber() {
        return getIntArrayTag(297);
    }

    public final void setPageNumber(int[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (value.length != 2) {
            throw new ArgumentOutOfRangeException("value", "Expected 2 values in the array: PageNumber[0] is the page number and PageNumber[1] is the total number of pages in the document.");
        }
        setIntTag(297, value);
    }

    /**
     * Unlike most enum getters, this value is not masked to 16 bits; the default is 0.
     */
    public final int getPhotometric() {
        return getIntTag(262, 0);
    }

    public final void setPhotometric(int value) {
        setEnumTag(262, TypeUtil.typeOf(TiffPhotometrics.class), value);
    }

    public final int getPlanarConfiguration() {
        return getIntTag(284, 1) & 65535;
    }

    public final void setPlanarConfiguration(int value) {
        setEnumTag(284, TypeUtil.typeOf(TiffPlanarConfigs.class), value & 65535);
    }

    public final int getResolutionUnit() {
        return getIntTag(296, 2) & 65535;
    }

    public final void setResolutionUnit(int value) {
        setEnumTag(296, TypeUtil.typeOf(TiffResolutionUnits.class), value & 65535);
    }

    /**
     * Uses 4294967295 when tag 278 is absent. getLongValue reads the first element whether the tag
     * was stored as byte, short or long.
     */
    public final long getRowsPerStrip() {
        return getLongValue(278, 4294967295L);
    }

    /**
     * Passes canUseByte as false, so values up to 65535 are stored as shorts and larger ones as
     * longs.
     */
    public final void setRowsPerStrip(long value) {
        setLongTag(278, new long[] { value }, false);
    }

    public final long getTileWidth() {
        return getLongValue(322, 4294967295L);
    }

    public final void setTileWidth(long value) {
        setLongTag(322, new long[] { value }, false);
    }

    public final long getTileLength() {
        return getLongValue(323, 4294967295L);
    }

    public final void setTileLength(long value) {
        setLongTag(323, new long[] { value }, false);
    }

    /**
     * Returns a new array in either case: 1 for every sample when tag 339 is missing, otherwise
     * the stored values masked to 16 bits.
     */
    public final int[] getSampleFormat() {
        int[] voidFormats;
        int[] tagValue = getIntArrayTag(339);
        if (tagValue == null) {
            voidFormats = new int[getSamplesPerPixel()];
            for (int i = 0; i < voidFormats.length; i++) {
                voidFormats[i] = 1;
            }
        } else {
            voidFormats = new int[(tagValue.length)];
            for (int i2 = 0; i2 < tagValue.length; i2++) {
                voidFormats[i2] = tagValue[i2] & 65535;
            }
        }
        return voidFormats;
    }

    /**
     * The length must match samples per pixel. Values are masked to 16 bits before storing, with
     * no enum check.
     */
    public final void setSampleFormat(int[] value) {
        checkArrayLength(SystemArray.wrap(value), (int) (getSamplesPerPixel() & 65535), "samples per pixel.");
        int[] formats = new int[value.length];
        for (int i = 0; i < value.length; i++) {
            formats[i] = value[i] & 65535;
        }
        setIntTag(339, formats);
    }

    public final int getSamplesPerPixel() {
        return getIntTag(277, 1);
    }

    /**
     * Defaults to 4294967295 for each sample when tag 341 is missing.
     */
    public final long[] getSMaxSampleValue() {
        return getLongOrDefault(341, 4294967295L, getSamplesPerPixel() & 65535);
    }

    /**
     * Passes canUseByte as true, so small values may be stored as bytes.
     */
    public final void setSMaxSampleValue(long[] value) {
        checkArrayLength(SystemArray.wrap(value), (int) (getSamplesPerPixel() & 65535), "samples per pixel.");
        setLongTag(341, value, true);
    }

    public final long[] getSMinSampleValue() {
        return getLongOrDefault(340, 0L, getSamplesPerPixel() & 65535);
    }

    public final void setSMinSampleValue(long[] value) {
        checkArrayLength(SystemArray.wrap(value), (int) (getSamplesPerPixel() & 65535), "samples per pixel.");
        setLongTag(340, value, true);
    }

    public final String getSoftware() {
        return getStringTag(305);
    }

    public final void setSoftware(String value) {
        setStringTag(305, value);
    }

    /**
     * Reads the tag directly on each call, bypassing the long-value cache, and returns null when
     * tag 279 is absent.
     */
    public final long[] getStripByteCounts() {
        return readLongValues(279);
    }

    public final void setStripByteCounts(long[] value) {
        setLongTag(279, value, false);
    }

    public final long[] getStripOffsets() {
        return readLongValues(273);
    }

    public final void setStripOffsets(long[] value) {
        setLongTag(273, value, false);
    }

    public final long[] getTileByteCounts() {
        return readLongValues(325);
    }

    public final void setTileByteCounts(long[] value) {
        setLongTag(325, value, false);
    }

    public final long[] getTileOffsets() {
        return readLongValues(324);
    }

    public final void setTileOffsets(long[] value) {
        setLongTag(324, value, false);
    }

    /**
     * Reads tag 254 only when it is stored as a long array, which setSubfileType produces through
     * the long overload of setEnumTag.
     */
    public final long getSubfileType() {
        return getLongTag(254, 0L) & 4294967295L;
    }

    public final void setSubfileType(long value) {
        setEnumTag(254, TypeUtil.typeOf(TiffNewSubFileTypes.class), value & 4294967295L);
    }

    public final String getTargetPrinter() {
        return getStringTag(337);
    }

    public final void setTargetPrinter(String value) {
        setStringTag(337, value);
    }

    public final int getThresholding() {
        return getIntTag(263, 1) & 65535;
    }

    public final void setThresholding(int value) {
        setEnumTag(263, TypeUtil.typeOf(TiffThresholds.class), value & 65535);
    }

    /**
     * Returns the second value of tag 297 when the tag holds at least two shorts, otherwise 0.
     */
    public final int getTotalPages() {
        int result = 0;
        UnsignedShortArrayValue pageNumber = TypeUtil.as(getTag(297), UnsignedShortArrayValue.class);
        if (pageNumber != null && pageNumber.getValues() != null && pageNumber.getValues().length > 1) {
            result = pageNumber.getValues()[1];
        }
        return result;
    }

    public final LongRational getXPosition() {
        return getRationalTag(286);
    }

    /**
     * Passes a null enum type, so nothing is validated. A null value stores a one-element array
     * holding null, which the getter returns as null, rather than removing the tag.
     */
    public final void setXPosition(LongRational value) {
        setEnumTag(286, null, value);
    }

    @Override
    public PointD getTextOptions() {
        return super.getTextOptions();
    }

    /**
     * Stores the point in the base class, then mirrors X and Y into tags 282 and 283 as rationals
     * over 1. For example, (300, 300) becomes 300/1 for both. A null point writes null rationals
     * to both tags.
     */
    @Override
    public void setTextOptions(PointD value) {
        super.setTextOptions(value);
        if (value != null) {
            setXResolution(new LongRational(TypeUtil.castToLong(Double.valueOf(value.getX()), 14), 1L));
            setYResolution(new LongRational(TypeUtil.castToLong(Double.valueOf(value.getY()), 14), 1L));
            return;
        }
        setXResolution((LongRational) null);
        setYResolution((LongRational) null);
    }

    public final LongRational getXResolution() {
        return getRationalTag(282);
    }

    public final void setXResolution(LongRational value) {
        setEnumTag(282, null, value);
    }

    public final LongRational getYPosition() {
        return getRationalTag(287);
    }

    public final void setYPosition(LongRational value) {
        setEnumTag(287, null, value);
    }

    public final LongRational getYResolution() {
        return getRationalTag(283);
    }

    public final void setYResolution(LongRational value) {
        setEnumTag(283, null, value);
    }

    /**
     * Reads tag 292 only when it is stored as a long array, which setT4Options always produces.
     */
    public final long getT4Options() {
        return getLongTag(292, 0L) & 4294967295L;
    }

    /**
     * Always stored as a long array, even for small values, after masking to 32 bits.
     */
    public final void setT4Options(long value) {
        setLongArrayTag(292, new long[] { value & 4294967295L });
    }

    public final int getPredictor() {
        return getIntTag(317, 1) & 65535;
    }

    public final void setPredictor(int value) {
        setEnumTag(317, TypeUtil.typeOf(TiffPredictors.class), value & 65535);
    }

    /**
     * A missing or empty tag 257 gives 0.
     */
    public final long getImageLength() {
        return getLongValue(257, 0L);
    }

    public final void setImageLength(long value) {
        setLongTag(257, new long[] { value }, false);
    }

    public final long getImageWidth() {
        return getLongValue(256, 0L);
    }

    public final void setImageWidth(long value) {
        setLongTag(256, new long[] { value }, false);
    }

    /**
     * A missing tag reads as 4294967295, which yields the no-argument pointer; any other value
     * becomes a pointer at that offset, for example 8.
     */
    public final ExifIfdPointer getExifIfd() {
        long value = getLongValue(34665, 4294967295L);
        return 4294967295L != (4294967295L & value) ? new ExifIfdPointer(value) : new ExifIfdPointer();
    }

    /**
     * Ignores null or invalid pointers and keeps any stored tag 34665. A valid pointer is written
     * as a one-element IFD array through setRationalTags.
     */
    final void setExifIfd(ExifIfdPointer value) {
        ExifIfdPointer pointer = value;
        if (value == null || !value.isValid()) {
            return;
        }
        setRationalTag(34665, pointer);
    }

    /**
     * Returns a snapshot array: changing the array does not affect the list, but its elements are
     * the live tag objects.
     */
    public final TiffDataType[] getTags() {
        TiffDataType[] array = null;
        synchronized (this.tagList) {
            array = this.tagList.toArray(new TiffDataType[0]);
        }
        return array;
    }

    /**
     * Locks the list and then the id map, the same order as removeTag and addTag, so the nested
     * addTag calls re-enter locks already held. Each added tag clears the long-value cache.
     */
    public final void setTags(TiffDataType[] value) {
        synchronized (this.tagList) {
            synchronized (this.tagsById) {
                this.tagList.clear();
                this.tagsById.clear();
                if (value != null) {
                    for (int i = 0; i < value.length; i++) {
                        addTag(value[i]);
                    }
                }
            }
        }
    }

    /**
     * Counts on a snapshot, so the list lock is not held while tags are inspected.
     */
    public final int getTagCount() {
        TiffDataType[] array = null;
        synchronized (this.tagList) {
            array = this.tagList.toArray(new TiffDataType[0]);
        }
        return countTags(array);
    }

    /**
     * Sums every entry masked to 16 bits instead of taking the largest. For example, {8, 8, 8, 8}
     * gives 32, and the default {1} gives 1.
     */
    public final int getBitsPerPixel() {
        int[] bits = getBitsPerSample();
        int maxBpp = 0;
        if (bits != null) {
            for (int i = 0; i < bits.length; i++) {
                maxBpp += bits[i] & 65535;
            }
        }
        return maxBpp;
    }

    /**
     * Skips null entries, UndefinedValue tags and tags whose hasCount is false.
     */
    public static int countTags(TiffDataType[] tags) {
        int count = 0;
        if (tags != null) {
            for (TiffDataType t : tags) {
                if (!(t == null || TypeUtil.is(t, UndefinedValue.class) || !t.hasCount())) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Returns true only when the id was present. The list entry removed is the object the id map
     * held, and both collections change under the same pair of locks.
     */
    public final boolean removeTag(int tagId) {
        boolean result = false;
        synchronized (this.tagList) {
            synchronized (this.tagsById) {
                if (this.tagsById.hasKey(Integer.valueOf(tagId))) {
                    TiffDataType tag = this.tagsById.getValue(Integer.valueOf(tagId));
                    this.tagsById.removeKey(Integer.valueOf(tagId));
                    this.tagList.removeItem(tag);
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Runs the codec's prepare step in full mode and ignores the returned flag.
     */
    public final void resetCodec() {
        initCodec(false);
    }

    /**
     * Adds tags in array order; a later tag with the same id replaces an earlier one in the map. A
     * null element throws after the elements before it are already added.
     */
    public final void addTags(TiffDataType[] tagsToAdd) {
        if (tagsToAdd == null) {
            throw new ArgumentNullException("tagsToAdd");
        }
        for (int i = 0; i < tagsToAdd.length; i++) {
            addTag(tagsToAdd[i]);
        }
    }

    /**
     * Clears the cache before and after the insert. The second clear drops any value that another
     * thread cached from the old tag between the first clear and the insert.
     */
    public final void addTag(TiffDataType tagToAdd) {
        clearLongCache();
        if (tagToAdd == null) {
            throw new ArgumentNullException("tagToAdd");
        }
        synchronized (this.tagList) {
            synchronized (this.tagsById) {
                // A new id is appended to the list. An existing id keeps its list position while
                // the map moves to the new object.
                if (!this.tagsById.hasKey(Integer.valueOf(tagToAdd.getTagId()))) {
                    this.tagList.addItem(tagToAdd);
                }
                this.tagsById.setValue(Integer.valueOf(tagToAdd.getTagId()), tagToAdd);
            }
        }
        clearLongCache();
    }

    /**
     * Returns null for an unknown id; takes only the id-map lock.
     */
    public final TiffDataType getTag(int tagId) {
        TiffDataType result = null;
        synchronized (this.tagsById) {
            if (this.tagsById.hasKey(Integer.valueOf(tagId))) {
                result = this.tagsById.getValue(Integer.valueOf(tagId));
            }
        }
        return result;
    }

    /**
     * A cache hit needs both the valid flag and a key for this id. Otherwise the tag is read, the
     * result is cached even when null, and the flag is set, so the same value returns until the
     * next addTag.
     */
    public final long[] getLongValues(int tagId) {
        long[] result;
        synchronized (this.longValueCache) {
            result = null;
            long[] res = null;
            if (this.longCacheValid && this.longValueCache.hasKey(Integer.valueOf(tagId))) {
                res = this.longValueCache.getValue(Integer.valueOf(tagId));
            } else {
                res = readLongValues(tagId);
                this.longCacheValid = true;
                this.longValueCache.setValue(Integer.valueOf(tagId), res);
            }
            result = res;
        }
        return result;
    }

    /**
     * Locks the cache so that clearing cannot interleave with a fill in getLongValues.
     */
    private void clearLongCache() {
        synchronized (this.longValueCache) {
            this.longCacheValid = false;
            this.longValueCache.clear();
        }
    }

    /**
     * Splits tag 320 into equal red, green and blue planes, count = length / 3. A map with fewer
     * than three values yields null.
     */
    private PatternSource createColorMap() {
        IndexedPalette p = null;
        int[] cmap = getColorMap();
        if (cmap != null) {
            int[] cmap4;
            boolean is16Bit = false;
            int i = 0;
            // Any value above 255 marks the whole map as 16-bit, so every entry is reduced to its
            // high byte. For example, 65535 becomes 255 and 32768 becomes 128.
            while (true) {
                if (i >= cmap.length) {
                    break;
                } else if ((cmap[i] & 65535) > 255) {
                    is16Bit = true;
                    break;
                } else {
                    i++;
                }
            }
            if (is16Bit) {
                cmap4 = new int[cmap.length];
                for (int i2 = 0; i2 < cmap4.length; i2++) {
                    cmap4[i2] = ((cmap[i2] & 65535) >> 8) & 255 & 65535;
                }
            } else {
                cmap4 = cmap;
            }
            int count = cmap4.length / 3;
            if (count > 0) {
                int[] entries = new int[count];
                for (int i3 = 0; i3 < entries.length; i3++) {
                    // Packs each entry as opaque ARGB with 0xFF in the top byte. For example, red
                    // 255, green 128 and blue 0 give 0xFFFF8000.
                    entries[i3] = -16777216 | ((cmap4[i3] & 255) << 16) | ((cmap4[i3 + count] & 255) << 8) | (cmap4[i3 + (count << 1)] & 255);
                }
                p = new IndexedPalette(entries, this.useAlpha);
            }
        }
        return p;
    }

    /**
     * Throws when the array is null or its length differs from size; message completes the error
     * text.
     */
    private void checkArrayLength(SystemArray array, int size, String message) {
        if (array == null) {
            throw new ArgumentNullException("array");
        } else if (array.getLength() != size) {
            throw new ArgumentOutOfRangeException("array", StringUtil.concatAll(new String[] { "The array length is not valid. Expected length equal to ", message }));
        }
    }

    /**
     * Converts every element with toUInt32 whatever its stored width. Returns null when the tag is
     * absent or its value is not an array.
     */
    private long[] readLongValues(int tagId) {
        long[] result = null;
        TiffDataType tag = getTag(tagId);
        if (tag != null) {
            if (TypeUtil.is(tag.getValue(), SystemArray.class)) {
                SystemArray array = TypeUtil.as(tag.getValue(), SystemArray.class);
                result = new long[(array.getLength())];
                for (int i = 0; i < array.getLength(); i++) {
                    result[i] = ObjectConverter.toUInt32(array.getValueAt(i));
                }
            }
        }
        return result;
    }

    /**
     * Converts each element to a signed byte; returns null when the tag is absent or its value is
     * not an array.
     */
    private byte[] readByteValues(int tagId) {
        byte[] res = null;
        TiffDataType tag = getTag(tagId);
        if (tag != null) {
            if (TypeUtil.is(tag.getValue(), SystemArray.class)) {
                SystemArray array = TypeUtil.as(tag.getValue(), SystemArray.class);
                res = new byte[(array.getLength())];
                for (int i = 0; i < array.getLength(); i++) {
                    res[i] = ObjectConverter.toSByte(array.getValueAt(i));
                }
            }
        }
        return res;
    }

    /**
     * Fills samplesPerPixel copies of defaultValue when the tag cannot be read as an array.
     */
    private long[] getLongOrDefault(int tagId, long defaultValue, int samplesPerPixel) {
        long[] array = readLongValues(tagId);
        if (array == null) {
            array = new long[samplesPerPixel];
            for (int i = 0; i < array.length; i++) {
                array[i] = defaultValue;
            }
        }
        return array;
    }

    // Stores the values as BYTE, SHORT or LONG, whichever is the smallest type that fits
    private void setLongTag(int tag, long[] value, boolean canUseByte) {
        // The maximum is compared as unsigned 32-bit. Examples: {200} with canUseByte true goes to
        // bytes, and with canUseByte false to shorts; {10, 300} goes to shorts; {70000} goes to
        // longs.
        long maxValue = 0;
        for (int i = 0; i < value.length; i++) {
            if ((value[i] & 4294967295L) > (maxValue & 4294967295L)) {
                maxValue = value[i];
            }
        }
        if (!canUseByte || (maxValue & 4294967295L) > 255) {
            int[] shortData;
            if ((maxValue & 4294967295L) > 65535) {
                TiffDataType prevTag = getTag(tag);
                // A stored tag of another type code is removed first, so the following set call
                // creates a fresh tag of the chosen width.
                if (!(prevTag == null || prevTag.getType() == 4)) {
                    removeTag(tag);
                }
                setLongArrayTag(tag, value);
            } else {
                shortData = new int[(value.length)];
                for (int i2 = 0; i2 < value.length; i2++) {
                    // Every value is at most 65535 on this path, so the 16-bit mask keeps each
                    // value whole.
                    shortData[i2] = (int) (value[i2] & 65535);
                }
                TiffDataType prevTag2 = getTag(tag);
                if (!(prevTag2 == null || prevTag2.getType() == 3)) {
                    removeTag(tag);
                }
                setIntTag(tag, shortData);
            }
        } else {
            byte[] byteData = new byte[value.length];
            for (int i3 = 0; i3 < value.length; i3++) {
                // Every value is at most 255 on this path; the cast keeps the low eight bits.
                byteData[i3] = (byte) ((int) value[i3]);
            }
            TiffDataType prevTag3 = getTag(tag);
            if (!(prevTag3 == null || prevTag3.getType() == 1)) {
                removeTag(tag);
            }
            setByteTag(tag, byteData);
        }
    }

    /**
     * Adds a copy of each tag, so these options never share tag objects with the source array.
     */
    private void copyTags(TiffDataType[] tags2) {
        for (TiffDataType t : tags2) {
            addTag(t.copy());
        }
    }

    /**
     * resolveTag returns either the stored tag of the same type or a fresh one. addTag then
     * registers it, and for an id already present the list position does not change.
     */
    private void setByteTag(int tag, byte[] value) {
        ByteArrayValue tagValue = (ByteArrayValue) resolveTag(tag, new Kind1Factory());
        tagValue.setBytes(value);
        addTag(tagValue);
    }

    private void setIntTag(int tag, int[] value) {
        UnsignedShortArrayValue tagValue = (UnsignedShortArrayValue) resolveTag(tag, new Kind3Factory());
        tagValue.setValues(value);
        addTag(tagValue);
    }

    private void setLongArrayTag(int tag, long[] value) {
        LongArrayValue tagValue = (LongArrayValue) resolveTag(tag, new Kind4Factory());
        tagValue.setLongs(value);
        addTag(tagValue);
    }

    /**
     * Writes only valid pointers. When none are valid, nothing is written and any stored tag
     * stays.
     */
    private void setRationalTags(int tag, ExifIfdPointer[] pointers) {
        ObjectList<Long> offsets = new ObjectList<>();
        if (pointers == null) {
            return;
        }
        for (ExifIfdPointer p : pointers) {
            if (p.isValid()) {
                offsets.addItem(Long.valueOf(p.getOffset()));
            }
        }
        if (offsets.size() > 0) {
            IfdArrayValue ptrTag = (IfdArrayValue) resolveTag(tag, new Kind13Factory());
            long[] values = new long[offsets.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = offsets.get(i).longValue();
            }
            ptrTag.setLongs(values);
            addTag(ptrTag);
        }
    }

    private void setRationalArrayTag(int tag, LongRational[] value) {
        RationalArrayValue tagValue = (RationalArrayValue) resolveTag(tag, new Kind5Factory());
        tagValue.setRationals(value);
        addTag(tagValue);
    }

    /**
     * A null enum type skips validation; otherwise the value must be defined in that enum before
     * it is stored as a one-element short array.
     */
    private void setEnumTag(int tag, TypeBase enumType, int value) {
        if (enumType != null && !EnumBase.isDefined(enumType, value)) {
            throw new ArgumentOutOfRangeException("value", "The value is not defined.");
        }
        setIntTag(tag, new int[] { value });
    }

    /**
     * Same check as the int overload, but stores a one-element long array.
     */
    private void setEnumTag(int tag, TypeBase enumType, long value) {
        if (enumType != null && !EnumBase.isDefined(enumType, value)) {
            throw new ArgumentOutOfRangeException("value", "The value is not defined.");
        }
        setLongArrayTag(tag, new long[] { value });
    }

    private void setRationalTag(int tag, ExifIfdPointer value) {
        setRationalTags(tag, new ExifIfdPointer[] { value });
    }

    private void setEnumTag(int tag, TypeBase enumType, LongRational value) {
        if (enumType != null && !EnumBase.isDefined(enumType, value)) {
            throw new ArgumentOutOfRangeException("value", "The value is not defined.");
        }
        setRationalArrayTag(tag, new LongRational[] { value });
    }

    /**
     * Returns null when the tag is absent or stored with another value class. For example, a value
     * that setLongTag wrote as bytes or longs is not seen here.
     */
    private int[] getIntArrayTag(int tag) {
        int[] res = null;
        UnsignedShortArrayValue tagValue = TypeUtil.as(getTag(tag), UnsignedShortArrayValue.class);
        if (tagValue != null) {
            res = tagValue.getValues();
        }
        return res;
    }

    /**
     * Returns the first element unmasked; the public getters apply their own masks.
     */
    private int getIntTag(int tag, int defaultValue) {
        int res = defaultValue;
        UnsignedShortArrayValue tagValue = TypeUtil.as(getTag(tag), UnsignedShortArrayValue.class);
        if (!(tagValue == null || tagValue.getValues() == null || tagValue.getValues().length <= 0)) {
            res = tagValue.getValues()[0];
        }
        return res;
    }

    /**
     * Sees only tags stored as long arrays; other storage falls back to defaultValue.
     */
    private long getLongTag(int tag, long defaultValue) {
        long res = defaultValue;
        LongArrayValue tagValue = TypeUtil.as(getTag(tag), LongArrayValue.class);
        if (!(tagValue == null || tagValue.getLongs() == null || tagValue.getLongs().length <= 0)) {
            res = tagValue.getLongs()[0];
        }
        return res;
    }

    /**
     * Accepts any array-backed tag and converts its first element with toUInt32, so it reads
     * values that setLongTag stored as bytes, shorts or longs.
     */
    private long getLongValue(int tagId, long defaultValue) {
        long res = defaultValue;
        TiffDataType tag = getTag(tagId);
        if (!(tag == null || tag.getValue() == null || !TypeUtil.is(tag.getValue(), SystemArray.class) || TypeUtil.as(tag.getValue(), SystemArray.class).getLength() <= 0)) {
            res = ObjectConverter.toUInt32((Object) TypeUtil.as(tag.getValue(), SystemArray.class).getValueAt(0));
        }
        return res;
    }

    private void setStringTag(int tag, String value) {
        AsciiStringValue tagValue = (AsciiStringValue) resolveTag(tag, new Kind2Factory());
        tagValue.setText(value);
        addTag(tagValue);
    }

    private LongRational getRationalTag(int tag) {
        LongRational res = null;
        RationalArrayValue tagValue = TypeUtil.as(getTag(tag), RationalArrayValue.class);
        if (!(tagValue == null || tagValue.getRationals() == null || tagValue.getRationals().length <= 0)) {
            res = tagValue.getRationals()[0];
        }
        return res;
    }

    /**
     * Returns a new array holding the stored rationals, or null when the tag is missing or empty.
     */
    private LongRational[] getRationalArrayTag(int tag) {
        LongRational[] res = null;
        RationalArrayValue tagValue = TypeUtil.as(getTag(tag), RationalArrayValue.class);
        if (!(tagValue == null || tagValue.getRationals() == null || tagValue.getRationals().length <= 0)) {
            res = new LongRational[(tagValue.getRationals().length)];
            SystemArray.copy(tagValue.getRationals(), res, tagValue.getRationals().length);
        }
        return res;
    }

    private String getStringTag(int tag) {
        String res = null;
        AsciiStringValue tagValue = TypeUtil.as(getTag(tag), AsciiStringValue.class);
        if (tagValue != null) {
            res = tagValue.getText();
        }
        return res;
    }

    // Reuses the stored tag if it has the factory's data type, else drops it and takes a new one
    private TiffDataType resolveTag(int tag, Factory tagFactory) {
        // The factory builds a candidate tag on every call, even when the stored one is reused.
        // Callers must pass the result to addTag, because a fresh tag is not registered here.
        TiffDataType defaultTag = tagFactory.create(tag & 65535);
        TiffDataType tiffDataType = null;
        boolean typeChanged = false;
        synchronized (this.tagsById) {
            if (this.tagsById.hasKey(Integer.valueOf(tag))) {
                tiffDataType = this.tagsById.getValue(Integer.valueOf(tag));
                if (tiffDataType.getType() != defaultTag.getType()) {
                    typeChanged = true;
                    tiffDataType = null;
                }
            }
        }
        // Removal happens outside the id-map lock, because removeTag takes the list lock first and
        // then the id map.
        if (typeChanged) {
            removeTag(tag);
        }
        if (tiffDataType == null) {
            tiffDataType = defaultTag;
        }
        return tiffDataType;
    }

    /**
     * Depth 0 is checked first and overrides the compression. Compression 7 with photometric 1, 2
     * or 6 picks a JPEG codec. Every other combination, including compression 7 with another
     * photometric, uses the standard codec.
     */
    static TiffCodec createCodec(TiffOptions options) {
        if (options.getImageDepth() == 0) {
            return new TiffZeroDepthCodec(options);
        }
        if (options.getCompression() == 7) {
            switch (options.getPhotometric()) {
                case 1:
                    return new TiffJpegGrayscaleCodec(options);
                case 2:
                    return new TiffJpegRgbCodec(options);
                case 6:
                    return new TiffJpegYCbCrCodec(options);
            }
        }
        return new TiffStandardCodec(options);
    }

    /**
     * Builds a new codec from the current settings on each call; nothing is cached between calls.
     */
    private boolean initCodec(boolean justCheck) {
        return createCodec(this).prepare(justCheck);
    }
}
