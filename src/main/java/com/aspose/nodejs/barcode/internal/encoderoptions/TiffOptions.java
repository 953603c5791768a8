/*
 * Holds TIFF encoder settings as a set of TIFF tag entries and exposes them through typed
 * properties. Each getter reads a tag by its code and falls back to a default, and each setter
 * validates its input and writes a tag of the matching entry type. Every tag lives both in a
 * code-keyed index for lookup and in an ordered list for enumeration; addTag and removeTag keep
 * the two in step, and getOrCreateTag swaps out an entry whose stored type differs from the one
 * being written. checkPhotometric tests the photometric, bits-per-sample and compression
 * combination, either throwing or returning false. Set bits per sample before the color map or
 * background, because those setters size and check their arrays from it.
 */
package com.aspose.nodejs.barcode.internal.encoderoptions;

import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffCompressions;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffExtraSamples;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffFillOrders;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffNewSubFileTypes;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffOrientations;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffPhotometrics;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffPlanarConfigs;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffPredictors;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffResolutionUnits;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffT4Options;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffThresholds;
import com.aspose.nodejs.barcode.internal.scanning3.CodeException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.ObjectConverter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tagfactory.TagFactory;
import com.aspose.nodejs.barcode.internal.tagfactory.impl.AsciiTagFactory;
import com.aspose.nodejs.barcode.internal.tagfactory.impl.ByteTagFactory;
import com.aspose.nodejs.barcode.internal.tagfactory.impl.Tag5Factory;
import com.aspose.nodejs.barcode.internal.tagfactory.impl.Tag3Factory;
import com.aspose.nodejs.barcode.internal.tagfactory.impl.UIntArrayTagFactory;
import com.aspose.nodejs.barcode.internal.tagtypes.AsciiStringTag;
import com.aspose.nodejs.barcode.internal.tagtypes.ByteArrayTag;
import com.aspose.nodejs.barcode.internal.tagtypes.TiffByteArrayValue;
import com.aspose.nodejs.barcode.internal.tagtypes.TiffRationalArrayValue;
import com.aspose.nodejs.barcode.internal.tagtypes.TiffShortArrayValue;
import com.aspose.nodejs.barcode.internal.tagtypes.TiffUnknownValue;
import com.aspose.nodejs.barcode.internal.tagtypes.UIntArrayTag;
import com.aspose.nodejs.barcode.internal.tiff2.LongRational;
import com.aspose.nodejs.barcode.internal.tiff2.TiffEntry;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IndexedPalette;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ArgbColor;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageOptionsBase;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Padding;

/**
 * Extends ImageOptionsBase and overrides its background and padding properties so that they read
 * and write the color map and resolution tags; byte order and the palette indexed flag are plain
 * fields rather than tags.
 */
public class TiffOptions extends ImageOptionsBase {
    /**
     * Maps each entry's unsigned tag code to the entry; hasTag, getTag and removeTag consult only
     * this map.
     */
    private final ActiveSet<Integer, TiffEntry> tagIndex = new ActiveSet();
    /**
     * Holds the same entries as the index, one per code, in list order; getTags and getTagCount
     * read this list.
     */
    private final ObjectList<TiffEntry> tagList = new ObjectList();
    /**
     * Byte order used when no constructor argument overrides it; the single-argument constructor
     * passes this same value.
     */
    private int byteOrder = 18761;
    /**
     * Indexed flag handed to the palette rebuilt from the color map; only setBackground changes
     * it.
     */
    private boolean paletteFlag;

    /**
     * Seeds the tags for an image mode: each listed mode sets a compression and, for some modes, a
     * photometric value and per-sample bits, and each resulting combination meets the rules in
     * checkPhotometric.
     */
    public TiffOptions(int imageMode, int byteOrder) {
        // Photometric 0 is written first so that modes which do not set it, and any unlisted mode,
        // keep it; the setter also checks the value against TiffPhotometrics.
        setPhotometric(0);
        // A mode outside the listed cases, such as 11, writes no compression tag, so
        // getCompression reports its default of 1; that default with photometric 0 and the default
        // single 1-bit sample still passes validate.
        switch (imageMode) {
            case 1:
                setCompression(5);
                break;
            case 2:
                setCompression(5);
                setPhotometric(2);
                // setBitsPerSample also writes the samples-per-pixel tag, here 3, from the array
                // length.
                setBitsPerSample(new int[]{8, 8, 8});
                break;
            case 3:
                setCompression(5);
                setPhotometric(2);
                setBitsPerSample(new int[]{8, 8, 8, 8});
                // With four samples, the fourth is described by the extra-samples tag;
                // getBitsPerSample reads that tag's length when it pads a shorter bits array.
                setExtraSamples(2);
                break;
            case 4:
                setCompression(3);
                break;
            case 5:
                setCompression(4);
                break;
            case 6:
                setCompression(8);
                break;
            case 7:
                setCompression(8);
                setPhotometric(2);
                setBitsPerSample(new int[]{8, 8, 8});
                break;
            case 8:
                setCompression(2);
                break;
            case 9:
                setCompression(7);
                setPhotometric(2);
                setBitsPerSample(new int[]{8, 8, 8});
                break;
            case 10:
                setCompression(7);
                setPhotometric(6);
                setBitsPerSample(new int[]{8, 8, 8});
                break;
            case 12:
                setPhotometric(2);
                setBitsPerSample(new int[]{8, 8, 8});
                break;
            case 13:
                setPhotometric(2);
                setBitsPerSample(new int[]{8, 8, 8, 8});
                setExtraSamples(2);
                break;
        }
        // Assigned after the switch; none of the tag setters above read the byte order.
        this.byteOrder = byteOrder;
    }

    public TiffOptions(int imageMode) {
        this(imageMode, 18761);
    }

    /**
     * Copies only the tags; byte order and the palette indexed flag keep their field defaults
     * rather than taking the source's values.
     */
    public TiffOptions(TiffOptions source) {
        if (source == null) {
            throw new ArgumentNullException("options");
        }
        if (source.tagList != null) {
            // Tags go through deepCopy and then addTag in the source's list order, so the copy
            // keeps that order.
            addTagsFrom(source.tagList.toArray(new TiffEntry[0]));
        }
    }

    /**
     * Tags are deep-copied and added in array order; a code repeated in the array keeps only its
     * last entry, moved to the end of the list.
     */
    public TiffOptions(TiffEntry[] tags) {
        if (tags == null) {
            throw new ArgumentNullException("tags");
        }
        addTagsFrom(tags);
    }

    /**
     * Runs the same checks as validate but returns false at the first failed rule instead of
     * throwing.
     */
    public boolean isValid() {
        return checkPhotometric(true);
    }

    public String getArtist() {
        return getStringTag(315);
    }

    public void setArtist(String value) {
        setStringTag(315, value);
    }

    /**
     * The code is matched against the unsigned tag code each entry was indexed under.
     */
    public boolean hasTag(int tagCode) {
        return this.tagIndex.containsKey(Integer.valueOf(tagCode));
    }

    public int getByteOrder() {
        return this.byteOrder;
    }

    public void setByteOrder(int value) {
        this.byteOrder = value;
    }

    /**
     * With no bits tag, reports a single 1-bit sample, so getTotalBitsPerSample and the color map
     * checks see 1 bit rather than nothing.
     */
    public int[] getBitsPerSample() {
        int[] result = getIntTagValues(258);
        if (null == result) {
            result = new int[]{1};
        } else if (result.length < (getSamplesPerPixel() & 65535) && getPhotometric() == 2) {
            // Reached only for photometric 2 when the stored array is shorter than samples per
            // pixel: the array is widened to that count and the stored values are copied to the
            // front.
            int[] newResult = new int[(getSamplesPerPixel() & 65535)];
            System.arraycopy(result, 0, newResult, 0, result.length);
            TiffEntry extraSamplesTag = getTag(338);
            // len stays 0 when there is no extra-samples tag or it is not a short-array entry, and
            // then the added slots remain 0.
            int len = 0;
            if (TypeUtil.isInstance(extraSamplesTag, TiffShortArrayValue.class)) {
                TiffShortArrayValue e = TypeUtil.cast(extraSamplesTag, TiffShortArrayValue.class);
                if (!(e.getUshorts() == null)) {
                    len = e.getUshorts().length;
                }
            }
            // Extra samples default to 8 bits each
            for (int i = len; i > 0; i--) {
                // Example: stored {8,8,8}, samples per pixel 4 and an extra-samples tag holding
                // one value gives {8,8,8,8}.
                newResult[newResult.length - i] = 8;
            }
            result = newResult;
        }
        return result;
    }

    /**
     * Rejects null and empty arrays, then writes two tags so the samples-per-pixel count matches
     * the array length; for example, {8,8,8} stores samples per pixel 3.
     */
    public void setBitsPerSample(int[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (value.length == 0) {
            throw new ArgumentOutOfRangeException("value", "At least single array value must be specified.");
        }
        setIntTag(258, value);
        // Passing no enum type skips the defined-value check; the length is masked to 16 bits
        // before it is stored.
        setEnumTag(277, null, value.length & 65535);
    }

    /**
     * Reads the first value of the compression tag as an unsigned 16-bit number, defaulting to 1
     * when the tag is absent.
     */
    public int getCompression() {
        return (getIntTagOrDefault(259, 1) & 65535);
    }

    public void setCompression(int value) {
        // Throws ArgumentOutOfRangeException for a value not defined in TiffCompressions.
        setEnumTag(259, TypeUtil.typeOf(TiffCompressions.class), value);
    }

    public String getCopyright() {
        return getStringTag(33432);
    }

    public void setCopyright(String value) {
        setStringTag(33432, value);
    }

    /**
     * Returns the value array of the color map tag, or null when no map is set.
     */
    public int[] getColorMap() {
        return getIntTagValues(320);
    }

    /**
     * The color map holds three planes of 2 to the power of the total bits entries each and is
     * allowed only with one sample per pixel.
     */
    public void setColorMap(int[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (!((getSamplesPerPixel() & 65535) == 1)) {
            throw new InvalidOperationException("TiffImageException: The color map may be defined for samples per pixel equal to 1 only.");
        }
        // getTotalBitsPerSample falls back to 1 when there is no bits tag, so this throws only
        // when the stored bits array sums to 0.
        int bits = getTotalBitsPerSample();
        if (!(bits != 0)) {
            throw new InvalidOperationException("TiffImageException: The bits per sample are not defined.");
        }
        // Example: 4 bits gives 3 * 16 = 48 entries, and 8 bits gives 768.
        int maxVal = (int) (3.0d * MathHelper.pow(2.0d, (double) bits));
        if (value.length != maxVal) {
            throw new ArgumentOutOfRangeException("value", "The array length must correspond to the followign formula: 3 * (2**BitsPerSample).");
        }
        setIntTag(320, value);
    }

    @Override
    public PaletteSource getBackground() {
        // Rebuilt from the color map tag on every call, so it reflects the tag's current values
        // and is null when no map is set.
        return buildPalette();
    }

    /**
     * Converts an ARGB palette into a planar color map; a null or empty palette removes the color
     * map tag and leaves the indexed flag as it was.
     */
    @Override
    public void setBackground(PaletteSource value) {
        if (!(value == null || value.getCount() == 0)) {
            int[] entries = value.getEntries();
            int count = value.getCount();
            int bits = getTotalBitsPerSample();
            if (!(bits != 0)) {
                throw new InvalidOperationException("TiffImageException: The bits per sample are not defined. Please specify the BitsPerSample first.");
            }
            // The map always has 2 to the power of bits slots per channel, whatever the palette
            // size; with 1 bit, the array is laid out as r0, r1, g0, g1, b0, b1.
            int clrCount = (int) MathHelper.pow(2.0d, (double) bits);
            int[] result = new int[(3 * clrCount)];
            // Palette entries beyond the slot count are dropped, and slots beyond the palette
            // count stay 0.
            int minLen = MathHelper.min(count, clrCount);
            // Color map layout: all red values, then all green, then all blue
            for (int i = 0; i < minLen; i++) {
                int argb = entries[i];
                // Alpha is discarded, and each channel takes the 8-bit value from its byte of the
                // ARGB integer; for example, 0xFF336699 yields red 0x33, green 0x66 and blue 0x99.
                int red = argb >> 16 & 0xff;
                int green = argb >> 8 & 0xff;
                int blue = argb & 0xff;
                result[i] = (byte) red & 255;
                result[i + clrCount] = (byte) green & 255;
                result[i + (clrCount * 2)] = (byte) blue & 255;
            }
            // setColorMap runs its own checks, so a samples-per-pixel count other than 1 throws
            // here before the indexed flag changes.
            setColorMap(result);
            // Stored only after the color map is written successfully; buildPalette passes it to
            // the palette it creates.
            this.paletteFlag = value.isIndexed();
            return;
        }
        removeTag(320);
    }

    public String getDateTime() {
        return getStringTag(306);
    }

    public void setDateTime(String value) {
        setStringTag(306, value);
    }

    public String getDocumentName() {
        return getStringTag(269);
    }

    public void setDocumentName(String value) {
        setStringTag(269, value);
    }

    /**
     * Defaults to 0 when no extra-samples tag is set.
     */
    public int getExtraSamples() {
        return (getIntTagOrDefault(338, 0) & 65535);
    }

    public void setExtraSamples(int value) {
        setEnumTag(338, TypeUtil.typeOf(TiffExtraSamples.class), value);
    }

    /**
     * Defaults to 1 when no fill-order tag is set.
     */
    public int getFillOrder() {
        return (getIntTagOrDefault(266, 1) & 65535);
    }

    public void setFillOrder(int value) {
        setEnumTag(266, TypeUtil.typeOf(TiffFillOrders.class), value);
    }

    public int[] getHalftoneHints() {
        return getIntTagValues(321);
    }

    /**
     * Requires exactly two values and stores them as a short-array tag.
     */
    public void setHalftoneHints(int[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (value.length != 2) {
            throw new ArgumentOutOfRangeException("value", "Halftone hints array length must be equal to 2.");
        }
        setIntTag(321, value);
    }

    public String getImageDescription() {
        return getStringTag(270);
    }

    public void setImageDescription(String value) {
        setStringTag(270, value);
    }

    public String getInkNames() {
        return getStringTag(333);
    }

    public void setInkNames(String value) {
        setStringTag(333, value);
    }

    public String getMake() {
        return getStringTag(271);
    }

    public void setMake(String value) {
        setStringTag(271, value);
    }

    /**
     * With no stored tag, derives one maximum per bits-per-sample entry as 2 to the power of that
     * entry's bits minus one, so {8,8,8} yields {255,255,255} and the default single 1-bit sample
     * yields {1}.
     */
    public int[] getMaxSampleValue() {
        int[] result = getIntTagValues(281);
        if (result == null) {
            int[] bps = getBitsPerSample();
            result = new int[bps.length];
            for (int i = 0; i < bps.length; i++) {
                result[i] = TypeUtil.toUnsigned(Integer.valueOf(TypeUtil.toInt(Double.valueOf(MathHelper.pow(2.0d, TypeUtil.toBits(Integer.valueOf(bps[i]), 8))), 14) - 1), 9);
            }
        }
        return result;
    }

    /**
     * The length must match the samples-per-pixel tag after TypeUtil's unsigned conversion; that
     * count comes from its own tag, not from the bits array.
     */
    public void setMaxSampleValue(int[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (value.length != TypeUtil.toUnsigned(Integer.valueOf(getSamplesPerPixel()), 8)) {
            throw new ArgumentOutOfRangeException("value", "The array length must correspond to the samples per pixel count.");
        }
        setIntTag(281, value);
    }

    /**
     * With no stored tag, returns zeros, one per sample; samples per pixel itself defaults to 1.
     */
    public int[] getMinSampleValue() {
        int[] result = getIntTagValues(280);
        if (result == null) {
            result = new int[getSamplesPerPixel()];
        }
        return result;
    }

    public void setMinSampleValue(int[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (value.length != TypeUtil.toUnsigned(Integer.valueOf(getSamplesPerPixel()), 8)) {
            throw new ArgumentOutOfRangeException("value", "The array length must correspond to the samples per pixel count.");
        }
        setIntTag(280, value);
    }

    public String getModel() {
        return getStringTag(272);
    }

    public void setModel(String value) {
        setStringTag(272, value);
    }

    public int getOrientation() {
        // Defaults to 1 when no orientation tag is set.
        return TypeUtil.toUnsigned(Integer.valueOf(getIntTagOrDefault(274, 1)), 8);
    }

    public void setOrientation(int value) {
        setEnumTag(274, TypeUtil.typeOf(TiffOrientations.class), value);
    }

    public String getPageName() {
        return getStringTag(285);
    }

    public void setPageName(String value) {
        setStringTag(285, value);
    }

    /**
     * Holds the page number and the total page count as two values; getTotalPages reads the
     * second.
     */
    public int[] getPageNumber() {
        return getIntTagValues(297);
    }

    public void setPageNumber(int[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (value.length != 2) {
            throw new ArgumentOutOfRangeException("value", "Expected 2 values in the array: PageNumber[0] is the page number and PageNumber[1] is the total number of pages in the document.");
        }
        setIntTag(297, value);
    }

    /**
     * Defaults to 0, and unlike compression, the stored value is returned without a 16-bit mask.
     */
    public int getPhotometric() {
        return getIntTagOrDefault(262, 0);
    }

    public void setPhotometric(int value) {
        setEnumTag(262, TypeUtil.typeOf(TiffPhotometrics.class), value);
    }

    public int getPlanarConfiguration() {
        return TypeUtil.toUnsigned(Integer.valueOf(getIntTagOrDefault(284, 1)), 8);
    }

    public void setPlanarConfiguration(int value) {
        setEnumTag(284, TypeUtil.typeOf(TiffPlanarConfigs.class), value);
    }

    public int getResolutionUnit() {
        return TypeUtil.toUnsigned(Integer.valueOf(getIntTagOrDefault(296, 2)), 8);
    }

    public void setResolutionUnit(int value) {
        setEnumTag(296, TypeUtil.typeOf(TiffResolutionUnits.class), value);
    }

    /**
     * Returns the first value of the rows-per-strip tag, whatever its element width, as an
     * unsigned 32-bit number; the default 4294967295 is the largest unsigned 32-bit value.
     */
    public long getRowsPerStrip() {
        return getRationalTagOrDefault(278, 4294967295L);
    }

    public void setRowsPerStrip(long value) {
        // Bytes are not allowed here, so a value up to 65535 is stored as a short tag and anything
        // larger as a long tag.
        setLongTagValues(278, new long[]{value}, false);
    }

    /**
     * With no tag, returns 1 for each sample; otherwise, it builds a new array from the stored
     * values, so the caller never holds the tag's own array.
     */
    public int[] getSampleFormat() {
        int[] result = getIntTagValues(339);
        if (result == null) {
            result = new int[getSamplesPerPixel()];
            for (int i = 0; i < result.length; i++) {
                result[i] = 1;
            }
        } else {
            int[] tmp = new int[result.length];
            for (int i2 = 0; i2 < result.length; i2++) {
                tmp[i2] = TypeUtil.toInt(result[i2], 8);
            }
            result = tmp;
        }
        return result;
    }

    /**
     * The length must equal samples per pixel, and the values are copied into a new array before
     * storing, so later changes to the caller's array do not alter the tag.
     */
    public void setSampleFormat(int[] value) {
        checkArrayLength(SystemArray.wrap(value), TypeUtil.toInt(Integer.valueOf(getSamplesPerPixel()), 8), "samples per pixel.");
        int[] tmp = new int[value.length];
        for (int i = 0; i < value.length; i++) {
            tmp[i] = value[i];
        }
        setIntTag(339, tmp);
    }

    /**
     * Defaults to 1; setBitsPerSample keeps this tag in step with the bits array length.
     */
    public int getSamplesPerPixel() {
        return getIntTagOrDefault(277, 1);
    }

    public long[] getSMinSampleValue() {
        // With no tag, returns 4294967295 once per sample, while the maximum counterpart defaults
        // to 0 per sample.
        return getLongTagOrDefaults(341, 4294967295L, TypeUtil.toInt(Integer.valueOf(getSamplesPerPixel()), 8));
    }

    public void setSMinSampleValue(long[] value) {
        checkArrayLength(SystemArray.wrap(value), TypeUtil.toInt(Integer.valueOf(getSamplesPerPixel()), 8), "samples per pixel.");
        // Bytes are allowed here: {0, 200} is stored as a byte tag, while {0, 300} becomes a short
        // tag.
        setLongTagValues(341, value, true);
    }

    public long[] getSMaxSampleValue() {
        return getLongTagOrDefaults(340, 0L, TypeUtil.toInt(Integer.valueOf(getSamplesPerPixel()), 8));
    }

    public void setSMaxSampleValue(long[] value) {
        checkArrayLength(SystemArray.wrap(value), TypeUtil.toInt(Integer.valueOf(getSamplesPerPixel()), 8), "samples per pixel.");
        setLongTagValues(340, value, true);
    }

    public String getSoftware() {
        return getStringTag(305);
    }

    public void setSoftware(String value) {
        setStringTag(305, value);
    }

    /**
     * Returns null when the tag is absent; values of any stored width are widened through
     * ObjectConverter.toUInt32.
     */
    public long[] getStripByteCounts() {
        return getLongTagValues(279);
    }

    /**
     * Stored as shorts when every value fits in 65535 and as longs otherwise; bytes are never used
     * for strip data.
     */
    public void setStripByteCounts(long[] value) {
        setLongTagValues(279, value, false);
    }

    public long[] getStripOffsets() {
        return getLongTagValues(273);
    }

    public void setStripOffsets(long[] value) {
        setLongTagValues(273, value, false);
    }

    /**
     * Read only from an unsigned-int array entry, which is the type setSubfileType writes;
     * defaults to 0.
     */
    public long getSubfileType() {
        return TypeUtil.toLong(getLongTagOrDefault(254, 0L), 10);
    }

    public void setSubfileType(long value) {
        setEnumTag(254, TypeUtil.typeOf(TiffNewSubFileTypes.class), value);
    }

    public String getTargetPrinter() {
        return getStringTag(337);
    }

    public void setTargetPrinter(String value) {
        setStringTag(337, value);
    }

    public int getThreshholding() {
        return TypeUtil.toUnsigned(Integer.valueOf(getIntTagOrDefault(263, 1)), 8);
    }

    public void setThreshholding(int value) {
        setEnumTag(263, TypeUtil.typeOf(TiffThresholds.class), value);
    }

    public int getTotalPages() {
        int result = 0;
        // Returns the second page-number value, or 0 when the tag is absent, not a short array or
        // holds fewer than two values.
        TiffShortArrayValue e = TypeUtil.cast(getTag(297), TiffShortArrayValue.class);
        if (!(e == null || e.getUshorts() == null || e.getUshorts().length <= 1)) {
            result = e.getUshorts()[1];
        }
        return result;
    }

    public LongRational getXPosition() {
        return getRationalTag(286);
    }

    /**
     * No enum type is given, so any rational is stored without a defined-value check as a
     * one-element rational tag.
     */
    public void setXPosition(LongRational value) {
        setEnumTag(286, null, value);
    }

    @Override
    public Padding getPadding() {
        return super.getPadding();
    }

    /**
     * Also writes the X and Y resolution tags from the padding's X and Y, each as a whole-number
     * rational over 1; for example, an X of 300 becomes 300/1.
     */
    @Override
    public void setPadding(Padding value) {
        super.setPadding(value);
        if (value != null) {
            setXResolution(new LongRational(TypeUtil.toLong(Double.valueOf(value.getX()), 14), 1L));
            setYResolution(new LongRational(TypeUtil.toLong(Double.valueOf(value.getY()), 14), 1L));
            return;
        }
        // A null padding passes null to both resolution setters.
        setXResolution((LongRational) null);
        setYResolution((LongRational) null);
    }

    public LongRational getXResolution() {
        return getRationalTag(282);
    }

    public void setXResolution(LongRational value) {
        setEnumTag(282, null, value);
    }

    public LongRational getYPosition() {
        return getRationalTag(287);
    }

    public void setYPosition(LongRational value) {
        setEnumTag(287, null, value);
    }

    public LongRational getYResolution() {
        return getRationalTag(283);
    }

    public void setYResolution(LongRational value) {
        setEnumTag(283, null, value);
    }

    public long getT4Options() {
        // Read only from an unsigned-int array entry, as written by setT4Options; defaults to 0.
        return TypeUtil.toLong(getLongTagOrDefault(292, 0L), 10);
    }

    public void setT4Options(long value) {
        setEnumTag(292, TypeUtil.typeOf(TiffT4Options.class), value);
    }

    public int getPredictor() {
        return TypeUtil.toUnsigned(Integer.valueOf(getIntTagOrDefault(317, 1)), 8);
    }

    public void setPredictor(int value) {
        setEnumTag(317, TypeUtil.typeOf(TiffPredictors.class), value);
    }

    public long getImageLength() {
        return getRationalTagOrDefault(257, 0L);
    }

    /**
     * Same width choice as rows per strip: 1000 fits a short tag, while 70000 needs a long tag.
     */
    public void setImageLength(long value) {
        setLongTagValues(257, new long[]{value}, false);
    }

    public long getImageWidth() {
        return getRationalTagOrDefault(256, 0L);
    }

    public void setImageWidth(long value) {
        setLongTagValues(256, new long[]{value}, false);
    }

    public byte[] getIccProfile() {
        TiffEntry tag = getTag(34675);
        // Returns null unless the ICC-profile tag holds a byte-array value.
        if (tag == null || !(tag instanceof TiffByteArrayValue)) {
            return null;
        }
        return ((TiffByteArrayValue) tag).getBytes();
    }

    /**
     * Entries come in list order, which is insertion order with replaced codes moved to the end.
     */
    public TiffEntry[] getTags() {
        return this.tagList.toArray(new TiffEntry[0]);
    }

    /**
     * Clears both collections before adding, so a null array leaves no tags; each element goes
     * through addTag, so a null element throws ArgumentNullException and a repeated code keeps its
     * last entry.
     */
    public void setTags(TiffEntry[] value) {
        this.tagList.clear();
        this.tagIndex.clear();
        if (value != null) {
            for (int i = 0; i < value.length; i++) {
                addTag(value[i]);
            }
        }
    }

    /**
     * Counts only the entries that countTags accepts, so the result can be lower than the number
     * of tags held.
     */
    public int getTagCount() {
        return countTags(this.tagList.toArray(new TiffEntry[0]));
    }

    /**
     * Sums the bits of all samples, e.g. {8,8,8,8} gives 32; with no bits tag, the default single
     * sample gives 1.
     */
    public int getTotalBitsPerSample() {
        int[] bps = getBitsPerSample();
        int bitCount = 0;
        if (bps != null) {
            for (int i : bps) {
                bitCount += TypeUtil.toInt(i, 8);
            }
        }
        return bitCount;
    }

    /**
     * Removes the entry from both the index and the list and reports whether the code was present;
     * an absent code changes nothing.
     */
    public boolean removeTag(int tagCode) {
        boolean result = false;
        if (this.tagIndex.containsKey(Integer.valueOf(tagCode))) {
            TiffEntry tag = this.tagIndex.get(Integer.valueOf(tagCode));
            this.tagIndex.remove(Integer.valueOf(tagCode));
            this.tagList.removeItem(tag);
            result = true;
        }
        return result;
    }

    public void validate() {
        // Throws CodeException for the first rule that fails.
        checkPhotometric(false);
    }

    /**
     * Adds entries in array order; a code repeated within the array keeps only its last entry.
     */
    public void addTags(TiffEntry[] tagsToAdd) {
        if (tagsToAdd == null) {
            throw new ArgumentNullException("tagsToAdd");
        }
        for (int i = 0; i < tagsToAdd.length; i++) {
            addTag(tagsToAdd[i]);
        }
    }

    /**
     * A code not yet indexed appends tagToAdd to the list. An already indexed code replaces the
     * entry in both collections, and a different object for that code moves to the end of the
     * list, so the list holds one entry per code.
     */
    public void addTag(TiffEntry tagToAdd) {
        if (tagToAdd == null) {
            throw new ArgumentNullException("tagToAdd");
        }
        // The unsigned tag code is the key, so an unseen code is simply appended.
        if (!this.tagIndex.containsKey(Integer.valueOf(tagToAdd.getUnsignedTag()))) {
            this.tagList.addItem(tagToAdd);
        } else {
            TiffEntry existing = this.tagIndex.get(Integer.valueOf(tagToAdd.getUnsignedTag()));
            // Re-adding the same object leaves its list position unchanged.
            if (existing != tagToAdd) {
                this.tagList.removeItem(existing);
                this.tagList.addItem(tagToAdd);
            }
        }
        // The index is written in both branches, so lookups return the newest entry for the code.
        this.tagIndex.put(Integer.valueOf(tagToAdd.getUnsignedTag()), tagToAdd);
    }

    /**
     * Returns null when no entry has that code.
     */
    public TiffEntry getTag(int tagCode) {
        TiffEntry result = null;
        if (this.tagIndex.containsKey(Integer.valueOf(tagCode))) {
            result = this.tagIndex.get(Integer.valueOf(tagCode));
        }
        return result;
    }

    public static int countTags(TiffEntry[] tags) {
        int result = 0;
        if (tags != null) {
            for (TiffEntry t : tags) {
                // Counts entries that are non-null, are not TiffUnknownValue instances and report
                // true from isValueOffset; a null array counts 0.
                if (!(t == null) && !TypeUtil.isInstance(t, TiffUnknownValue.class) && t.isValueOffset()) {
                    result++;
                }
            }
        }
        return result;
    }

    /**
     * Returns null when there is no color map or it holds fewer than three entries.
     */
    private PaletteSource buildPalette() {
        IndexedPalette palette = null;
        int[] colorMap = getColorMap();
        if (colorMap != null) {
            int wideEntries = 0;
            // A single entry above 255 marks the whole map as 16-bit.
            for (int i = 0; i < colorMap.length; i++) {
                if (TypeUtil.toUnsigned(Integer.valueOf(colorMap[i]), 8) > 255) {
                    wideEntries = 1;
                    break;
                }
            }
            int[] entries;
            if (wideEntries != 0) {
                // 16-bit color map entries are reduced to their high byte
                int[] scaled = new int[colorMap.length];
                for (int i = 0; i < scaled.length; i++) {
                    // Each entry keeps only its high byte, e.g. 65535 becomes 255 and 32768
                    // becomes 128, so in this mode entries of 255 or less become 0.
                    scaled[i] = TypeUtil.toUnsigned(Integer.valueOf(TypeUtil.toUnsigned(Integer.valueOf(colorMap[i]),
                            8) >> 8 & 0xff), 9);
                }
                entries = scaled;
            } else {
                entries = colorMap;
            }
            // The map is read as three equal planes, and any remainder is ignored; for example, 7
            // entries yield two colors, with red from indices 0-1, green from 2-3 and blue from
            // 4-5.
            int colorCount = entries.length / 3;
            if (colorCount > 0) {
                int[] colors = new int[colorCount];
                for (int i = 0; i < colors.length; i++) {
                    colors[i] = ArgbColor.fromRgb(TypeUtil.toInt(Integer.valueOf(entries[i]), 8),
                            TypeUtil.toInt(Integer.valueOf(entries[i + colorCount]), 8),
                            TypeUtil.toInt(Integer.valueOf(entries[i + colorCount * 2]), 8));
                }
                // The indexed flag comes from the last successful setBackground call, not from the
                // tags.
                palette = new IndexedPalette(colors, this.paletteFlag);
            }
            return palette;
        }
        return palette;
    }

    /**
     * Throws ArgumentNullException for a null array, and ArgumentOutOfRangeException with the
     * description appended to the message when the length differs.
     */
    private void checkArrayLength(SystemArray array, int expectedLength, String description) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (array.getLength() != expectedLength) {
            throw new ArgumentOutOfRangeException("array", StringUtil.concat(new String[]{"The array length is not valid. Expected length equal to ", description}));
        }
    }

    /**
     * Returns null when the tag is absent or its value is not a Java array; otherwise, every
     * element is widened through ObjectConverter.toUInt32, so byte, short and long tags all read
     * back as longs.
     */
    private long[] getLongTagValues(int tagCode) {
        long[] result = null;
        TiffEntry tag = getTag(tagCode);
        if (tag != null && tag.getValue() != null && tag.getValue().getClass().isArray()) {
            SystemArray array = SystemArray.wrap(tag.getValue());
            result = new long[array.getLength()];
            for (int i = 0; i < array.getLength(); i++) {
                result[i] = ObjectConverter.toUInt32(array.getValue(i));
            }
        }
        return result;
    }

    /**
     * Fills count copies of the default only when no array value is found; a stored array is
     * returned at its own length, even if that differs from count.
     */
    private long[] getLongTagOrDefaults(int tagCode, long defaultValue, int count) {
        long[] result = getLongTagValues(tagCode);
        if (result == null) {
            result = new long[count];
            for (int i = 0; i < result.length; i++) {
                result[i] = defaultValue;
            }
        }
        return result;
    }

    // Stores the values with the smallest tag type (byte, short or long) that can hold the maximum
    private void setLongTagValues(int tagCode, long[] values, boolean allowBytes) {
        // The maximum starts at 0, so an empty array counts as maximum 0 and is stored as a byte
        // tag when bytes are allowed, otherwise as a short tag.
        long maxValue = 0L;
        for (int i = 0; i < values.length; i++) {
            if (TypeUtil.toLong(values[i], 10)
                    > TypeUtil.toLong(maxValue, 10)) {
                maxValue = values[i];
            }
        }
        // Example: {10, 300} with bytes allowed has maximum 300, fails this test and is stored as
        // two shorts, while {70000} falls through to the long tag.
        if (allowBytes && TypeUtil.toLong(maxValue, 10) <= 255L) {
            byte[] bytes = new byte[values.length];
            for (int i = 0; i < values.length; i++) {
                bytes[i] = TypeUtil.toByte(Long.valueOf(values[i]), 10);
            }
            // An existing entry of another type is removed first, so the new entry is appended at
            // the end of the list rather than kept in place.
            TiffEntry tag = getTag(tagCode);
            if (tag != null && tag.getType() != 1) {
                removeTag(tagCode);
            }
            setByteTag(tagCode, bytes);
        } else if (TypeUtil.toLong(maxValue, 10)
                <= TypeUtil.toUnsigned(Integer.valueOf(65535), 8)) {
            int[] shorts = new int[values.length];
            for (int i = 0; i < values.length; i++) {
                shorts[i] = TypeUtil.toUnsigned(Long.valueOf(values[i]), 10);
            }
            TiffEntry tag = getTag(tagCode);
            if (tag != null && tag.getType() != 3) {
                removeTag(tagCode);
            }
            setIntTag(tagCode, shorts);
        } else {
            TiffEntry tag = getTag(tagCode);
            if (tag != null && tag.getType() != 4) {
                removeTag(tagCode);
            }
            setLongTag(tagCode, values);
        }
    }

    // Adds copies of the given tags
    private void addTagsFrom(TiffEntry[] tags) {
        // Entries are deep-copied and added in array order.
        for (TiffEntry tag : tags) {
            addTag(tag.deepCopy());
        }
    }

    /**
     * Reuses an existing byte-array entry for the code when getOrCreateTag finds one, overwrites
     * its data and re-registers it; a reused entry keeps its list position.
     */
    private void setByteTag(int tagCode, byte[] value) {
        ByteArrayTag tag = (ByteArrayTag) getOrCreateTag(tagCode,
                new ByteTagFactory());
        tag.setData(value);
        addTag(tag);
    }

    private void setIntTag(int tagCode, int[] value) {
        // Same reuse pattern for short-array entries, which most integer properties and all enum
        // setters with an int value use.
        TiffShortArrayValue tag = (TiffShortArrayValue) getOrCreateTag(tagCode, new Tag3Factory());
        tag.setUshorts(value);
        addTag(tag);
    }

    private void setLongTag(int tagCode, long[] value) {
        // Same reuse pattern for unsigned-int array entries, used for values above 65535 and by
        // the long enum setters.
        UIntArrayTag tag = (UIntArrayTag) getOrCreateTag(tagCode,
                new UIntArrayTagFactory());
        tag.setData(value);
        addTag(tag);
    }

    private void setRationalTag(int tagCode, LongRational[] value) {
        // Same reuse pattern for rational array entries, used by the position and resolution
        // setters.
        TiffRationalArrayValue tag = (TiffRationalArrayValue) getOrCreateTag(tagCode,
                new Tag5Factory());
        tag.setValues(value);
        addTag(tag);
    }

    private void setEnumTag(int tagCode, TypeBase enumType, int value) {
        // Checks the value against the enum type when one is given, then stores it as a
        // one-element short tag.
        if (enumType != null && !EnumBase.isDefined(enumType, TypeUtil.box(value))) {
            throw new ArgumentOutOfRangeException("value", "The value is not defined.");
        }
        setIntTag(tagCode, new int[]{value});
    }

    private void setEnumTag(int tagCode, TypeBase enumType, long value) {
        // Long variant: stores a one-element unsigned-int tag, which is the entry type
        // getLongTagOrDefault reads back.
        if (enumType != null && !EnumBase.isDefined(enumType, TypeUtil.boxLong(value))) {
            throw new ArgumentOutOfRangeException("value", "The value is not defined.");
        }
        setLongTag(tagCode, new long[]{value});
    }

    private void setEnumTag(int tagCode, TypeBase enumType, LongRational value) {
        // Every caller in this class passes a null enum type, so the rational is stored without
        // the check.
        if (enumType != null && !EnumBase.isDefined(enumType, value)) {
            throw new ArgumentOutOfRangeException("value", "The value is not defined.");
        }
        setRationalTag(tagCode, new LongRational[]{value});
    }

    private int[] getIntTagValues(int tagCode) {
        int[] result = null;
        // Returns the array from getUshorts, or null when the code is absent or the entry has
        // another type.
        TiffShortArrayValue tag = TypeUtil.cast(getTag(tagCode), TiffShortArrayValue.class);
        if (tag != null) {
            result = tag.getUshorts();
        }
        return result;
    }

    private int getIntTagOrDefault(int tagCode, int defaultValue) {
        int result = defaultValue;
        // Returns the first stored value, or the default when the entry is absent, not a short
        // array or empty.
        TiffShortArrayValue tag = TypeUtil.cast(getTag(tagCode), TiffShortArrayValue.class);
        if (tag != null && tag.getUshorts() != null && tag.getUshorts().length > 0) {
            result = tag.getUshorts()[0];
        }
        return result;
    }

    private long getLongTagOrDefault(int tagCode, long defaultValue) {
        long result = defaultValue;
        // Only unsigned-int array entries count here; any other type yields the default.
        UIntArrayTag tag = TypeUtil.cast(getTag(tagCode),
                UIntArrayTag.class);
        if (tag != null && tag.getData() != null && tag.getData().length > 0) {
            result = tag.getData()[0];
        }
        return result;
    }

    private long getRationalTagOrDefault(int tagCode, long defaultValue) {
        long result = defaultValue;
        // Accepts any array-valued entry and widens its first element through
        // ObjectConverter.toUInt32; the image size and rows-per-strip getters rely on this, since
        // their setters may store short or long tags.
        TiffEntry tag = getTag(tagCode);
        if (tag != null && tag.getValue() != null && tag.getValue().getClass().isArray()
                && SystemArray.wrap(tag.getValue()).getLength() > 0) {
            result = ObjectConverter.toUInt32(SystemArray.wrap(tag.getValue()).getValue(0));
        }
        return result;
    }

    private void setStringTag(int tagCode, String value) {
        // The text is set on a reused or new ASCII entry, which is then registered with addTag.
        AsciiStringTag tag = (AsciiStringTag) getOrCreateTag(tagCode,
                new AsciiTagFactory());
        tag.setText(value);
        addTag(tag);
    }

    private LongRational getRationalTag(int tagCode) {
        LongRational result = null;
        // Returns the first rational, or null when the entry is absent, of another type or empty.
        TiffRationalArrayValue tag = TypeUtil.cast(getTag(tagCode),
                TiffRationalArrayValue.class);
        if (tag != null && tag.getValues() != null && tag.getValues().length > 0) {
            result = tag.getValues()[0];
        }
        return result;
    }

    private String getStringTag(int tagCode) {
        String result = null;
        // Returns null when the entry is absent or is not an ASCII string tag.
        AsciiStringTag tag = TypeUtil.cast(getTag(tagCode),
                AsciiStringTag.class);
        if (tag != null) {
            result = tag.getText();
        }
        return result;
    }

    // Reuses the existing tag when it has the same type as a freshly created one
    private TiffEntry getOrCreateTag(int tagCode, TagFactory factory) {
        // A tag is created on every call only to learn the factory's entry type, and it is
        // discarded when a matching entry already exists.
        TiffEntry created = factory.createTag(tagCode);
        TiffEntry result = null;
        if (this.tagIndex.containsKey(Integer.valueOf(tagCode))) {
            result = this.tagIndex.get(Integer.valueOf(tagCode));
            // A mismatched entry is removed from both collections, so addTag later appends the
            // replacement at the end of the list.
            if (result.getType() != created.getType()) {
                removeTag(tagCode);
                result = null;
            }
        }
        if (result == null) {
            result = created;
        }
        return result;
    }

    // Returns false instead of throwing when quiet is set
    private boolean checkPhotometric(boolean quiet) {
        // Photometric rules are checked first, and compression rules run only if they pass; in
        // quiet mode, each break leaves the switch with valid set to false.
        boolean valid = true;
        int[] bitsPerSample = getBitsPerSample();
        int photometric = getPhotometric();
        switch (photometric) {
            case 0:
            case 1:
                // Photometric 0 and 1 require exactly one sample.
                if (bitsPerSample.length != 1) {
                    if (quiet) {
                        valid = false;
                        break;
                    }
                    throw new CodeException("The MinIsWhite or MinIsBlack photometric for tiff images require samples per pixels to be equal 1. TiffOptionsError.PhotometricSppMismatch");
                }
                break;
            case 2:
                // Photometric 2 needs at least three samples, so a fourth sample, as set with
                // extra samples, is allowed.
                if (bitsPerSample.length < 3) {
                    if (quiet) {
                        valid = false;
                        break;
                    }
                    throw new CodeException("The samples per pixel are invalid. Samples per pixels should be at least 3 for RGB images. TiffOptionsError.PhotometricSppMismatch");
                }
                break;
            // Palette images need one sample and a color map of 3 times 2 to the power of that
            // sample's bits; for example, 8 bits needs 768 entries.
            case 3:
                {
                    if (bitsPerSample.length != 1) {
                        if (quiet) {
                            valid = false;
                            break;
                        }
                        throw new CodeException("The palette tiff images require samples per pixels to be equal 1.TiffOptionsError.PhotometricSppMismatch");
                    }
                    int[] colorMap = getColorMap();
                    if (colorMap == null) {
                        if (quiet) {
                            valid = false;
                            break;
                        }
                        throw new CodeException("The palette tiff images require ColorMap to be defined. Use ColorMap or Palette property to specify the ColorMap. TiffOptionsError.NoColorMap");
                    }
                    int expectedLength = TypeUtil.toInt(3.0
                            * MathHelper.pow(2.0, TypeUtil.toBits(Integer.valueOf(bitsPerSample[0]), 8)), 14);
                    if (colorMap.length != expectedLength) {
                        if (quiet) {
                            valid = false;
                            break;
                        }
                        throw new CodeException("The palette tiff images require ColorMap length corresponding to the followign formula: 3 * (2**BitsPerSample). TiffOptionsError.ColorMapLengthInvalid");
                    }
                    break;
                }
            case 6:
                // Photometric 6 needs exactly three samples and compression 7 or 6.
                if (bitsPerSample.length != 3) {
                    if (quiet) {
                        valid = false;
                        break;
                    }
                    throw new CodeException("The samples per pixel are invalid. Samples per pixels should be at least 3 for YCbCr images. TiffOptionsError.PhotometricSppMismatch");
                }
                if (getCompression() != 7 && getCompression() != 6) {
                    if (quiet) {
                        valid = false;
                        break;
                    }
                    throw new CodeException(StringUtil.concat(new String[]{"For  photometric ",
                            EnumBase.getName(TiffPhotometrics.class, photometric),
                            " compression must be Jpeg only. TiffOptionsError.PhotometricCompressionMismatch"}));
                }
                break;
            default:
                // Any other photometric value is rejected, and its enum name is put in the
                // message.
                if (quiet) {
                    valid = false;
                    break;
                }
                throw new CodeException(StringUtil.format("The Photometric={0} format is not supported at the moment.",
                        new Object[]{EnumBase.getName(TiffPhotometrics.class, photometric)}));
        }
        // Skipped once a photometric rule has failed, so quiet mode returns false without reading
        // the compression.
        if (valid) {
            int compression = getCompression();
            switch (compression) {
                // These compression codes add no further constraints.
                case 1:
                case 5:
                case 8:
                case 32773:
                case 32946:
                    break;
                // These codes need a single sample, photometric 0 or 1 and 1 bit per sample,
                // checked in that order and stopping at the first failure.
                case 2:
                case 3:
                case 4:
                case 32771:
                    if (bitsPerSample.length != 1) {
                        if (quiet) {
                            valid = false;
                            break;
                        }
                        throw new CodeException(StringUtil.concat(new String[]{"For compression ",
                                EnumBase.getName(TiffCompressions.class, compression),
                                " expected 1 sample per pixel. TiffOptionsError.CompressionSppMismatch"}));
                    }
                    if (photometric != 1 && photometric != 0) {
                        if (quiet) {
                            valid = false;
                            break;
                        }
                        throw new CodeException(StringUtil.concat(new String[]{"For compression ",
                                EnumBase.getName(TiffCompressions.class, compression),
                                " the photometric should be MinIsWhite or MinIsBlack only. TiffOptionsError.PhotometricCompressionMismatch"}));
                    }
                    if (TypeUtil.toUnsigned(Integer.valueOf(bitsPerSample[0]), 8) != 1) {
                        if (quiet) {
                            valid = false;
                            break;
                        }
                        throw new CodeException(StringUtil.concat(new String[]{"For compression ",
                                EnumBase.getName(TiffCompressions.class, compression),
                                " expected 1 bit per sample. TiffOptionsError.CompressionSppMismatch"}));
                    }
                    break;
                case 7:
                    // Compression 7 only restricts photometric to 1, 2 or 6.
                    if (photometric != 1 && photometric != 2 && photometric != 6) {
                        if (quiet) {
                            valid = false;
                            break;
                        }
                        throw new CodeException(StringUtil.concat(new String[]{"For compression ",
                                EnumBase.getName(TiffCompressions.class, compression),
                                " the photometric should be MinIsBlack or RGB or YCbCr only. TiffOptionsError.PhotometricCompressionMismatch"}));
                    }
                    break;
                default:
                    // Any compression code not listed above fails here, even when the photometric
                    // check passed.
                    if (quiet) {
                        valid = false;
                        break;
                    }
                    throw new CodeException(StringUtil.format("The compression {0} is not supported at the moment.",
                            new Object[]{TypeUtil.box(compression)}));
            }
        }
        // True only when every applicable rule passed; when quiet is false, a failure throws
        // before reaching here.
        return valid;
    }
}
