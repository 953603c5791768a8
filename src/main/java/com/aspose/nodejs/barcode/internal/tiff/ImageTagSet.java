package com.aspose.nodejs.barcode.internal.tiff;

import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.imagedecode.DecoderRegistry;
import com.aspose.nodejs.barcode.internal.tiff2.LongRational;
import com.aspose.nodejs.barcode.internal.tiff2.Rational;
import com.aspose.nodejs.barcode.internal.tiff2.TiffEntry;
import com.aspose.nodejs.barcode.internal.tagtypes.ArrayTag;
import com.aspose.nodejs.barcode.internal.tagtypes.TiffByteArrayValue;
import com.aspose.nodejs.barcode.internal.tagtypes.TiffShortArrayValue;
import com.aspose.nodejs.barcode.internal.tagtypes.UIntArrayTag;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Typed accessors that map each property to a fixed tag number in the base tag set. Scalar, string
 * and array setters all pass index -1, which is also the index getAllEntries and setAllEntries
 * use. The primary, secondary and tertiary entry lists use indexes 0, 1 and 2.
 */
public class ImageTagSet extends TagStore {
    
    public ImageTagSet() {
    }
    
    /**
     * Loads the entries through setAllEntries, so they go to index -1.
     */
    public ImageTagSet(TiffEntry[] entries) {
        this.setAllEntries(entries);
    }
    
    /**
     * Each array is written to its own index: primary to 0, secondary to 1, tertiary to 2.
     */
    public ImageTagSet(TiffEntry[] primaryEntries, TiffEntry[] secondaryEntries, TiffEntry[] tertiaryEntries) {
        this.setPrimaryEntries(primaryEntries);
        this.setSecondaryEntries(secondaryEntries);
        this.setTertiaryEntries(tertiaryEntries);
    }
    
    /**
     * Handed to the decoder in getEntries and read only at decode time, so changing it after a
     * decode has no effect on the cached entries.
     */
    private boolean enabled;
    
    public boolean isEnabled() {
        return enabled;
    }
    
    public void setEnabled(boolean value) {
        enabled = value;
    }
    
    public LongRational getAperture() {
        return readLongRational(37378);
    }
    
    public void setAperture(LongRational value) {
        writeTag(37378, value, -1);
    }
    
    public String getSerial() {
        return readString(42033);
    }
    
    public void setSerial(String value) {
        writeTag(42033, value, -1);
    }
    
    public Rational getShutter() {
        return readRational(37379);
    }
    
    public void setShutter(Rational value) {
        writeTag(37379, value, -1);
    }
    
    public byte[] getThumbnail() {
        return readBytes(41730);
    }
    
    public void setThumbnail(byte[] value) {
        writeBytes(41730, value, -1);
    }
    
    public String getLabel() {
        return readString(42032);
    }
    
    public void setLabel(String value) {
        writeTag(42032, value, -1);
    }
    
    /**
     * A missing tag reads as 1 here, while the other truncated int getters default to 0.
     */
    public int getFlashIndex() {
        return TypeUtil.truncateTo(this.readTagAsInt(40961, 1), 8);
    }
    
    public void setFlashIndex(int value) {
        writeTag(40961, value, -1);
    }
    
    public byte[] getPreview() {
        return readBytes(37121);
    }
    
    public void setPreview(byte[] value) {
        writeBytes(37121, value, -1);
    }
    
    public LongRational getGain() {
        return readLongRational(37122);
    }
    
    public void setGain(LongRational value) {
        writeTag(37122, value, -1);
    }
    
    public int getOrientation() {
        return TypeUtil.truncateTo(this.readTagAsInt(41992, 0), 8);
    }
    
    public void setOrientation(int value) {
        writeTag(41992, value, -1);
    }
    
    public int getWidth() {
        return TypeUtil.truncateTo(this.readTagAsInt(41985, 0), 8);
    }
    
    public void setWidth(int value) {
        writeTag(41985, value, -1);
    }
    
    public String getMake() {
        return readString(36868);
    }
    
    public void setMake(String value) {
        writeTag(36868, value, -1);
    }
    
    public String getModel() {
        return readString(36867);
    }
    
    public void setModel(String value) {
        writeTag(36867, value, -1);
    }
    
    public byte[] getHash() {
        return readBytes(41995);
    }
    
    public void setHash(byte[] value) {
        writeBytes(41995, value, -1);
    }
    
    public LongRational getOffset() {
        return readLongRational(41988);
    }
    
    public void setOffset(LongRational value) {
        writeTag(41988, value, -1);
    }
    
    public byte[] getRaw() {
        return readBytes(36864);
    }
    
    public void setRaw(byte[] value) {
        writeBytes(36864, value, -1);
    }
    
    public Rational getColorSpace() {
        return readRational(37380);
    }
    
    public void setColorSpace(Rational value) {
        writeTag(37380, value, -1);
    }
    
    public LongRational getBlackLevel() {
        return readLongRational(41493);
    }
    
    public void setBlackLevel(LongRational value) {
        writeTag(41493, value, -1);
    }
    
    public int getHeight() {
        return TypeUtil.truncateTo(this.readTagAsInt(41986, 0), 8);
    }
    
    public void setHeight(int value) {
        writeTag(41986, value, -1);
    }
    
    public int getBitDepth() {
        return TypeUtil.truncateTo(this.readTagAsInt(34850, 0), 8);
    }
    
    public void setBitDepth(int value) {
        writeTag(34850, value, -1);
    }
    
    public LongRational getRange() {
        return readLongRational(33434);
    }
    
    public void setRange(LongRational value) {
        writeTag(33434, value, -1);
    }
    
    public LongRational getBias() {
        return readLongRational(33437);
    }
    
    public void setBias(LongRational value) {
        writeTag(33437, value, -1);
    }
    
    /**
     * Only the first byte of the tag counts, and a missing or empty tag yields 0.
     */
    public byte getFileSource() {
        byte[] bytes = this.readBytes(41728);
        int value = 0;
        if (bytes != null && bytes.length > 0)
            value = TypeUtil.truncateTo(bytes[0],6);
        
        return (byte)(value);
    }

    
    /**
     * Stores a one-element array so getFileSource finds the value at index 0.
     */
    public void setFileSource(byte value) {
        this.writeBytes(41728, new byte[]  {value}, -1);
    }
    
    public int getPlanes() {
        return TypeUtil.truncateTo(this.readTagAsInt(37385, 0), 8);
    }
    
    public void setPlanes(int value) {
        writeTag(37385, value, -1);
    }
    
    public LongRational getResolution() {
        return readLongRational(41483);
    }
    
    public void setResolution(LongRational value) {
        writeTag(41483, value, -1);
    }
    
    public byte[] getProfile() {
        return readBytes(40960);
    }
    
    public void setProfile(byte[] value) {
        writeBytes(40960, value, -1);
    }
    
    public LongRational getContrast() {
        return readLongRational(37386);
    }
    
    public void setContrast(LongRational value) {
        writeTag(37386, value, -1);
    }
    
    /**
     * Returns the full int without truncation, unlike most int getters in this class.
     */
    public int getQuality() {
        return this.readTagAsInt(41989, 0);
    }
    
    public void setQuality(int value) {
        writeTag(41989, value, -1);
    }
    
    public int getSharpness() {
        return TypeUtil.truncateTo(this.readTagAsInt(41488, 0), 8);
    }
    
    public void setSharpness(int value) {
        writeTag(41488, value, -1);
    }
    
    public LongRational getSaturation() {
        return readLongRational(41486);
    }
    
    public void setSaturation(LongRational value) {
        writeTag(41486, value, -1);
    }
    
    public LongRational getExposure() {
        return readLongRational(41487);
    }
    
    public void setExposure(LongRational value) {
        writeTag(41487, value, -1);
    }
    
    public LongRational getMode() {
        return readLongRational(6);
    }
    
    public void setMode(LongRational value) {
        writeTag(6, value, -1);
    }
    
    /**
     * Reads through readRawBytes rather than readBytes. A missing or empty tag gives 0 before the
     * final cast.
     */
    public byte getMarker() {
        byte[] bytes = this.readRawBytes(5);
        byte value = 0;
        if (bytes != null && bytes.length > 0)
            value = bytes[0];
        
        return TypeUtil.castToByte(Byte.valueOf(value),6);
    }

    
    /**
     * Written through writeTag with a one-element array, so getMarker reads it back from index 0.
     */
    public void setMarker(byte value) {
        this.writeTag(5, new byte[]  {value}, -1);
    }
    
    public byte[] getPalette() {
        return readBytes(28);
    }
    
    public void setPalette(byte[] value) {
        writeBytes(28, value, -1);
    }
    
    public LongRational getGamma() {
        return readLongRational(11);
    }
    
    public void setGamma(LongRational value) {
        writeTag(11, value, -1);
    }
    
    public LongRational getLevel() {
        return readLongRational(24);
    }
    
    public void setLevel(LongRational value) {
        writeTag(24, value, -1);
    }
    
    public String getTitle() {
        return readString(23);
    }
    
    public void setTitle(String value) {
        writeTag(23, value, -1);
    }
    
    public LongRational getScale() {
        return readLongRational(26);
    }
    
    public void setScale(LongRational value) {
        writeTag(26, value, -1);
    }
    
    public String getAuthor() {
        return readString(25);
    }
    
    public void setAuthor(String value) {
        writeTag(25, value, -1);
    }
    
    public LongRational[] getBands() {
        return readLongRationalArray(20);
    }
    
    public void setBands(LongRational[] value) {
        writeTag(20, value, -1);
    }
    
    public String getCopyright() {
        return readString(19);
    }
    
    public void setCopyright(String value) {
        writeTag(19, value, -1);
    }
    
    public LongRational[] getTiles() {
        return readLongRationalArray(22);
    }
    
    public void setTiles(LongRational[] value) {
        writeTag(22, value, -1);
    }
    
    public String getComment() {
        return readString(21);
    }
    
    public void setComment(String value) {
        writeTag(21, value, -1);
    }
    
    /**
     * Returns the full int without truncation.
     */
    public int getStrips() {
        return this.readTagAsInt(30, 0);
    }
    
    public void setStrips(int value) {
        writeTag(30, value, -1);
    }
    
    public LongRational getLayout() {
        return readLongRational(17);
    }
    
    public void setLayout(LongRational value) {
        writeTag(17, value, -1);
    }
    
    public String getSubject() {
        return readString(16);
    }
    
    public void setSubject(String value) {
        writeTag(16, value, -1);
    }
    
    public String getKeywords() {
        return readString(29);
    }
    
    public void setKeywords(String value) {
        writeTag(29, value, -1);
    }
    
    public LongRational[] getPoints() {
        return readLongRationalArray(2);
    }
    
    public void setPoints(LongRational[] value) {
        writeTag(2, value, -1);
    }
    
    public String getSoftware() {
        return readString(1);
    }
    
    public void setSoftware(String value) {
        writeTag(1, value, -1);
    }
    
    public LongRational[] getSegments() {
        return readLongRationalArray(4);
    }
    
    public void setSegments(LongRational[] value) {
        writeTag(4, value, -1);
    }
    
    public String getHost() {
        return readString(3);
    }
    
    public void setHost(String value) {
        writeTag(3, value, -1);
    }
    
    public String getUrl() {
        return readString(18);
    }
    
    public void setUrl(String value) {
        writeTag(18, value, -1);
    }
    
    public String getVersion() {
        return readString(10);
    }
    
    public void setVersion(String value) {
        writeTag(10, value, -1);
    }
    
    public byte[] getChecksum() {
        return readBytes(27);
    }
    
    public void setChecksum(byte[] value) {
        writeBytes(27, value, -1);
    }
    
    public String getEncoding() {
        return readString(8);
    }
    
    public void setEncoding(String value) {
        writeTag(8, value, -1);
    }
    
    public LongRational getVendor() {
        return readLongRational(13);
    }
    
    public void setVendor(LongRational value) {
        writeTag(13, value, -1);
    }
    
    public String getDevice() {
        return readString(12);
    }
    
    public void setDevice(String value) {
        writeTag(12, value, -1);
    }
    
    public String getRegion() {
        return readString(9);
    }
    
    public void setRegion(String value) {
        writeTag(9, value, -1);
    }
    
    public LongRational[] getFrames() {
        return readLongRationalArray(7);
    }
    
    public void setFrames(LongRational[] value) {
        writeTag(7, value, -1);
    }
    
    public String getLocale() {
        return readString(15);
    }
    
    public void setLocale(String value) {
        writeTag(15, value, -1);
    }
    
    public String getZone() {
        return readString(14);
    }
    
    public void setZone(String value) {
        writeTag(14, value, -1);
    }
    
    /**
     * Tag 0 is read through readRawBytes and written through writeTag, unlike the other byte[]
     * properties, which use readBytes and writeBytes.
     */
    public byte[] getData() {
        return this.readRawBytes(0);
    }
    
    public void setData(byte[] value) {
        writeTag(0, value, -1);
    }
    
    public int getDepth() {
        return TypeUtil.truncateTo(this.readTagAsInt(41991, 0), 8);
    }
    
    public void setDepth(int value) {
        writeTag(41991, value, -1);
    }
    
    public LongRational getMatrix() {
        return readLongRational(42240);
    }
    
    public void setMatrix(LongRational value) {
        writeTag(42240, value, -1);
    }
    
    public long getMinValue() {
        return this.readTagAsLong(34867, 0L);
    }
    
    /**
     * The long is narrowed to an int before it is widened and written as bytes. getMinValue reads
     * it back through readTagAsLong and defaults to 0.
     */
    public void setMinValue(long value) {
        this.writeTag(34867, TypeUtil.extendTo(Integer.valueOf(TypeUtil.narrowTo(Long.valueOf(value),10)),8), -1);
    }
    
    public long getMaxValue() {
        return this.readTagAsLong(34868, 0L);
    }
    
    /**
     * Same narrow-then-widen write as setMinValue.
     */
    public void setMaxValue(long value) {
        this.writeTag(34868, TypeUtil.extendTo(Integer.valueOf(TypeUtil.narrowTo(Long.valueOf(value),10)),8), -1);
    }
    
    public long getMidValue() {
        return this.readTagAsLong(34869, 0L);
    }
    
    /**
     * Same narrow-then-widen write as setMinValue.
     */
    public void setMidValue(long value) {
        this.writeTag(34869, TypeUtil.extendTo(Integer.valueOf(TypeUtil.narrowTo(Long.valueOf(value),10)),8), -1);
    }
    
    public long getStep() {
        return this.readTagAsLong(34855, 0L);
    }
    
    /**
     * Same narrow-then-widen write as setMinValue.
     */
    public void setStep(long value) {
        this.writeTag(34855, TypeUtil.extendTo(Integer.valueOf(TypeUtil.narrowTo(Long.valueOf(value),10)),8), -1);
    }
    
    public String getNote() {
        return readString(42016);
    }
    
    public void setNote(String value) {
        writeTag(42016, value, -1);
    }
    
    public String getCaption() {
        return readString(42035);
    }
    
    public void setCaption(String value) {
        writeTag(42035, value, -1);
    }
    
    public String getDescription() {
        return readString(42036);
    }
    
    public void setDescription(String value) {
        writeTag(42036, value, -1);
    }
    
    public String getNotes() {
        return readString(42037);
    }
    
    public void setNotes(String value) {
        writeTag(42037, value, -1);
    }
    
    public LongRational[] getOverlays() {
        return readLongRationalArray(42034);
    }
    
    public void setOverlays(LongRational[] value) {
        writeTag(42034, value, -1);
    }
    
    public int getAlpha() {
        return TypeUtil.truncateTo(this.readTagAsInt(37384, 0), 8);
    }
    
    public void setAlpha(int value) {
        writeTag(37384, value, -1);
    }
    
    /**
     * Cache of the decoded form of the encoded-entries tag. It is null until a decode has
     * happened.
     */
    private TiffEntry[] entries;
    
    /**
     * Decodes only while stale and while encoded bytes exist. If the tag is missing, the previous
     * cache (initially null) is returned and stale stays set. Later changes to isEnabled are not
     * applied until setEncodedEntries is called again.
     */
    public TiffEntry[] getEntries() {
        // Decode lazily and cache until the encoded bytes are replaced
        if (stale && getEncodedEntries() != null) {
            entries = DecoderRegistry.decode(getEncodedEntries(), isEnabled());
            // Cleared only after decode returns, so if decode throws, the next call tries again.
            stale = false;
        }
        return entries;
    }
    
    /**
     * Starts true so the first getEntries call decodes. Only setEncodedEntries sets it again.
     */
    private boolean stale = true;
    
    public byte[] getEncodedEntries() {
        return readBytes(37500);
    }
    
    public void setEncodedEntries(byte[] value) {
        writeBytes(37500, value, -1);
        // Set after the write so the next getEntries decodes the new bytes, not the old cache.
        stale = true;
    }
    
    public LongRational getGrid() {
        return readLongRational(37381);
    }
    
    public void setGrid(LongRational value) {
        writeTag(37381, value, -1);
    }
    
    public int getDither() {
        return TypeUtil.truncateTo(this.readTagAsInt(37383, 0), 8);
    }
    
    public void setDither(int value) {
        writeTag(37383, value, -1);
    }
    
    public byte[] getPadding() {
        return readBytes(34856);
    }
    
    public void setPadding(byte[] value) {
        writeBytes(34856, value, -1);
    }
    
    /**
     * Read through readLongTag, so either a short or a uint array tag is accepted, with 0 when
     * missing.
     */
    public long getStart() {
        return this.readLongTag(40962);
    }
    
    /**
     * Values up to 65535 are stored as a short tag, larger values as a uint tag.
     */
    public void setStart(long value) {
        this.writeLongTag(40962, value, -1);
    }
    
    public long getEnd() {
        return this.readLongTag(40963);
    }
    
    public void setEnd(long value) {
        this.writeLongTag(40963, value, -1);
    }
    
    /**
     * Index -1 is the same index every single-tag setter in this class writes to.
     */
    public TiffEntry[] getAllEntries() {
        return readEntries(-1);
    }
    
    public void setAllEntries(TiffEntry[] value) {
        writeEntries(-1, value);
    }
    
    public long getCount() {
        return this.readTagAsLong(34866, 0L);
    }
    
    public void setCount(long value) {
        // Same narrow-then-widen write as setMinValue.
        this.writeTag(34866, TypeUtil.extendTo(Integer.valueOf(TypeUtil.narrowTo(Long.valueOf(value),10)),8), -1);
    }
    
    public String getFormat() {
        return readString(40964);
    }
    
    public void setFormat(String value) {
        writeTag(40964, value, -1);
    }
    
    public int getIndex() {
        return TypeUtil.truncateTo(this.readTagAsInt(41993, 0), 8);
    }
    
    public void setIndex(int value) {
        writeTag(41993, value, -1);
    }
    
    public int getLength() {
        return TypeUtil.truncateTo(this.readTagAsInt(41990, 0), 8);
    }
    
    public void setLength(int value) {
        writeTag(41990, value, -1);
    }
    
    /**
     * First byte only, and a missing or empty tag yields 0.
     */
    public byte getFlag() {
        byte[] bytes = this.readBytes(41729);
        byte value = 0;
        if (bytes != null && bytes.length > 0)
            value = bytes[0];
        
        return value;
    }
    
    public void setFlag(byte value) {
        // Stores a one-element array so getFlag finds the value at index 0.
        this.writeBytes(41729, new byte[]  {value}, -1);
    }
    
    public int getClip() {
        return TypeUtil.truncateTo(this.readTagAsInt(41495, 0), 8);
    }
    
    public void setClip(int value) {
        writeTag(41495, value, -1);
    }
    
    /**
     * Returns the full int without truncation.
     */
    public int getLimit() {
        return this.readTagAsInt(34864, 0);
    }
    
    public void setLimit(int value) {
        writeTag(34864, value, -1);
    }
    
    /**
     * Returns the full int without truncation.
     */
    public int getRepeat() {
        return this.readTagAsInt(41994, 0);
    }
    
    public void setRepeat(int value) {
        writeTag(41994, value, -1);
    }
    
    public Rational getTransform() {
        return readRational(37377);
    }
    
    public void setTransform(Rational value) {
        writeTag(37377, value, -1);
    }
    
    public byte[] getExtra() {
        return readBytes(41484);
    }
    
    public void setExtra(byte[] value) {
        writeBytes(41484, value, -1);
    }
    
    public String getProfileName() {
        return readString(34852);
    }
    
    public void setProfileName(String value) {
        writeTag(34852, value, -1);
    }
    
    public long getTimestamp() {
        return this.readTagAsLong(34865, 0L);
    }
    
    public void setTimestamp(long value) {
        // Same narrow-then-widen write as setMinValue.
        this.writeTag(34865, TypeUtil.extendTo(Integer.valueOf(TypeUtil.narrowTo(Long.valueOf(value),10)),8), -1);
    }
    
    public int[] getTable() {
        return readIntArray(37396);
    }
    
    public void setTable(int[] value) {
        writeTag(37396, value, -1);
    }
    
    public LongRational getRegionRect() {
        return readLongRational(37382);
    }
    
    public void setRegionRect(LongRational value) {
        writeTag(37382, value, -1);
    }
    
    public int getTileSize() {
        return TypeUtil.truncateTo(this.readTagAsInt(41996, 0), 8);
    }
    
    public void setTileSize(int value) {
        writeTag(41996, value, -1);
    }
    
    public int[] getOffsets() {
        return readIntArray(41492);
    }
    
    public void setOffsets(int[] value) {
        writeTag(41492, value, -1);
    }
    
    public String getHeader() {
        return readString(37520);
    }
    
    public void setHeader(String value) {
        writeTag(37520, value, -1);
    }
    
    public String getFooter() {
        return readString(37522);
    }
    
    public void setFooter(String value) {
        writeTag(37522, value, -1);
    }
    
    public String getTrailer() {
        return readString(37521);
    }
    
    public void setTrailer(String value) {
        writeTag(37521, value, -1);
    }
    
    /**
     * Only a TiffByteArrayValue entry produces text. Any other entry type, or a missing tag,
     * returns null. The whole byte array is decoded as ASCII.
     */
    public String getText() {
        TiffEntry entry = readEntry(37510);
        String text = null;
        if (TypeUtil.isInstance(entry, TiffByteArrayValue.class)) {
            byte[] bytes = ((TiffByteArrayValue)entry).getBytes();
            text = TextEncoding.getASCII().getString(bytes, 0, bytes.length);
        }
        return text;
    }
    
    public void setText(String value) {
        // Null is rejected before anything is written, so the existing tag stays untouched.
        if (value == null)
            throw new ArgumentNullException("value");
        
        // Stored as ASCII bytes covering exactly value.length() characters, with no terminator
        // appended here. getText decodes the same bytes back.
        writeBytes(37510, TextEncoding.getASCII().getBytes(StringUtil.toCharArray(value), 0, value.length()), -1);
    }
    
    public int getPriority() {
        return TypeUtil.truncateTo(this.readTagAsInt(41987, 0), 8);
    }
    
    public void setPriority(int value) {
        writeTag(41987, value, -1);
    }
    
    public LongRational[] getBlocks() {
        return readLongRationalArray(318);
    }
    
    public void setBlocks(LongRational[] value) {
        writeTag(318, value, -1);
    }
    
    public TiffEntry[] getPrimaryEntries() {
        return readEntries(0);
    }
    
    /**
     * Writes to index 0. The secondary and tertiary lists use 1 and 2.
     */
    public void setPrimaryEntries(TiffEntry[] value) {
        writeEntries(0, value);
    }
    
    public TiffEntry[] getSecondaryEntries() {
        return readEntries(1);
    }
    
    public void setSecondaryEntries(TiffEntry[] value) {
        writeEntries(1, value);
    }
    
    public TiffEntry[] getTertiaryEntries() {
        return readEntries(2);
    }
    
    public void setTertiaryEntries(TiffEntry[] value) {
        writeEntries(2, value);
    }
    
    /**
     * Removes by tag number.
     */
    public void removeEntry(int tag) {
        removeTag(tag);
    }
    
    /**
     * Despite the name, the argument is a tag number, not a position. It behaves exactly like
     * removeEntry.
     */
    public void removeEntryAt(int tag) {
        removeTag(tag);
    }
    
    // Reads the first value of a short or long array tag, 0 if absent
    protected long readLongTag(int tag) {
        TiffEntry entry = this.readEntry(tag);
        long value = 0;
        // An empty array or any other entry type also yields 0, so a stored 0 cannot be told apart
        // from a missing tag.
        if (TypeUtil.isInstance(entry, TiffShortArrayValue.class) && TypeUtil.castTo(entry, TiffShortArrayValue.class).getUshorts().length > 0)
            value = TypeUtil.extendTo(((TiffShortArrayValue)entry).getUshorts()[0], 8);
        else if (TypeUtil.isInstance(entry, UIntArrayTag.class) && TypeUtil.castTo(entry, UIntArrayTag.class).getData().length > 0)
            value = ((UIntArrayTag)entry).getData()[0];
        
        return value;
    }
    
    // Stores the value as a short tag when it fits in 16 bits, otherwise as a long tag
    protected void writeLongTag(int tag, long value, int index) {
        ArrayTag array;
        // The threshold is inclusive: 65535 is stored as a short array, and 65536 or 70000 as a
        // uint array holding the full long.
        if (TypeUtil.extendTo(value,10) <= TypeUtil.narrowTo(Integer.valueOf(65535),8)) {
            TiffShortArrayValue shortArray = new TiffShortArrayValue(tag);
            shortArray.setUshorts(new int[]  {TypeUtil.narrowTo(Long.valueOf(value),10)});
            array = shortArray;
        } else {
            UIntArrayTag uintArray = new UIntArrayTag(tag);
            uintArray.setData(new long[]  {value});
            array = uintArray;
        }
        
        // index is passed through to writeArray unchanged. getStart and getEnd read either form
        // back through readLongTag.
        writeArray(array, index);
    }
}
