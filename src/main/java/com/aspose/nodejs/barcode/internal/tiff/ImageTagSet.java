/*
 * Gives typed get and set access to Exif-numbered TIFF tags kept in the inherited TagStore, with
 * each property pair mapped onto one ExifTags constant. Getters read through TagStore helpers such
 * as readString, readBytes, readRational, readLongRational, readTagAsInt, readTagAsLong and the
 * array readers. Setters write back through writeTag or writeBytes with index -1. Many
 * small-integer getters pass the stored value through TypeUtil.truncateTo, and the long setters
 * narrow and then widen before writing. MakerNote bytes are decoded on demand into a cached
 * TiffEntry array guarded by a stale flag, and whole entry groups are read and written by number
 * -1, 0, 1 or 2.
 */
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
 * Property names do not match the tags they touch (getWidth reads CustomRendered, getMake reads
 * DateTimeDigitized), so the ExifTags constant in each body is what decides which entry a property
 * reads or writes.
 */
public class ImageTagSet extends TagStore {
    
    /**
     * Leaves the store empty; the stale flag still starts true, so the first getEntries call
     * decodes once MakerNote bytes are set.
     */
    public ImageTagSet() {
    }
    
    public ImageTagSet(TiffEntry[] entries) {
        // Routes the array through setAllEntries, so it lands in group -1, the same group
        // getAllEntries reads back.
        this.setAllEntries(entries);
    }
    
    /**
     * Writes groups 0, 1 and 2 in that order through the three group setters, each calling
     * writeEntries with its own group number.
     */
    public ImageTagSet(TiffEntry[] primaryEntries, TiffEntry[] secondaryEntries, TiffEntry[] tertiaryEntries) {
        this.setPrimaryEntries(primaryEntries);
        this.setSecondaryEntries(secondaryEntries);
        this.setTertiaryEntries(tertiaryEntries);
    }
    
    /**
     * Read only by getEntries, which hands it to DecoderRegistry.decode; it defaults to false and
     * setting it does not mark the cache stale.
     */
    private boolean enabled;
    
    public boolean isEnabled() {
        return enabled;
    }
    
    public void setEnabled(boolean value) {
        enabled = value;
    }
    
    /**
     * Reads ApertureValue as a LongRational; setAperture writes the same tag, so the two
     * round-trip through one entry.
     */
    public LongRational getAperture() {
        return readLongRational(ExifTags.ApertureValue);
    }
    
    public void setAperture(LongRational value) {
        writeTag(ExifTags.ApertureValue, value, -1);
    }
    
    public String getSerial() {
        return readString(ExifTags.BodySerialNumber);
    }
    
    public void setSerial(String value) {
        writeTag(ExifTags.BodySerialNumber, value, -1);
    }
    
    /**
     * Uses readRational rather than readLongRational, so this pair stores BrightnessValue as a
     * Rational; setShutter writes that same Rational type back.
     */
    public Rational getShutter() {
        return readRational(ExifTags.BrightnessValue);
    }
    
    public void setShutter(Rational value) {
        writeTag(ExifTags.BrightnessValue, value, -1);
    }
    
    /**
     * Byte-array properties such as this one go through readBytes and writeBytes, unlike getData
     * and getMarker, which use readRawBytes and writeTag.
     */
    public byte[] getThumbnail() {
        return readBytes(ExifTags.CFAPattern);
    }
    
    public void setThumbnail(byte[] value) {
        writeBytes(ExifTags.CFAPattern, value, -1);
    }
    
    public String getLabel() {
        return readString(ExifTags.CameraOwnerName);
    }
    
    public void setLabel(String value) {
        writeTag(ExifTags.CameraOwnerName, value, -1);
    }
    
    public int getFlashIndex() {
        // The only int getter in the class that passes 1 rather than 0 as the second argument of
        // readTagAsInt; the result then goes through TypeUtil.truncateTo.
        return TypeUtil.truncateTo(this.readTagAsInt(ExifTags.ColorSpace, 1), 8);
    }
    
    public void setFlashIndex(int value) {
        writeTag(ExifTags.ColorSpace, value, -1);
    }
    
    public byte[] getPreview() {
        return readBytes(ExifTags.ComponentsConfiguration);
    }
    
    public void setPreview(byte[] value) {
        writeBytes(ExifTags.ComponentsConfiguration, value, -1);
    }
    
    public LongRational getGain() {
        return readLongRational(ExifTags.CompressedBitsPerPixel);
    }
    
    public void setGain(LongRational value) {
        writeTag(ExifTags.CompressedBitsPerPixel, value, -1);
    }
    
    public int getOrientation() {
        // As in most int getters here, the value from readTagAsInt goes through
        // TypeUtil.truncateTo before it is returned, while setOrientation writes the int it is
        // given unchanged.
        return TypeUtil.truncateTo(this.readTagAsInt(ExifTags.Contrast, 0), 8);
    }
    
    public void setOrientation(int value) {
        writeTag(ExifTags.Contrast, value, -1);
    }
    
    public int getWidth() {
        // getWidth reads CustomRendered and setWidth writes it; no width is computed from image
        // data.
        return TypeUtil.truncateTo(this.readTagAsInt(ExifTags.CustomRendered, 0), 8);
    }
    
    public void setWidth(int value) {
        writeTag(ExifTags.CustomRendered, value, -1);
    }
    
    public String getMake() {
        return readString(ExifTags.DateTimeDigitized);
    }
    
    public void setMake(String value) {
        writeTag(ExifTags.DateTimeDigitized, value, -1);
    }
    
    public String getModel() {
        return readString(ExifTags.DateTimeOriginal);
    }
    
    public void setModel(String value) {
        writeTag(ExifTags.DateTimeOriginal, value, -1);
    }
    
    public byte[] getHash() {
        return readBytes(ExifTags.DeviceSettingDescription);
    }
    
    public void setHash(byte[] value) {
        writeBytes(ExifTags.DeviceSettingDescription, value, -1);
    }
    
    public LongRational getOffset() {
        return readLongRational(ExifTags.DigitalZoomRatio);
    }
    
    public void setOffset(LongRational value) {
        writeTag(ExifTags.DigitalZoomRatio, value, -1);
    }
    
    public byte[] getRaw() {
        return readBytes(ExifTags.ExifVersion);
    }
    
    public void setRaw(byte[] value) {
        writeBytes(ExifTags.ExifVersion, value, -1);
    }
    
    /**
     * getColorSpace returns a Rational from ExposureBiasValue, not a colour-space code.
     */
    public Rational getColorSpace() {
        return readRational(ExifTags.ExposureBiasValue);
    }
    
    public void setColorSpace(Rational value) {
        writeTag(ExifTags.ExposureBiasValue, value, -1);
    }
    
    public LongRational getBlackLevel() {
        return readLongRational(ExifTags.ExposureIndex);
    }
    
    public void setBlackLevel(LongRational value) {
        writeTag(ExifTags.ExposureIndex, value, -1);
    }
    
    public int getHeight() {
        return TypeUtil.truncateTo(this.readTagAsInt(ExifTags.ExposureMode, 0), 8);
    }
    
    public void setHeight(int value) {
        writeTag(ExifTags.ExposureMode, value, -1);
    }
    
    public int getBitDepth() {
        return TypeUtil.truncateTo(this.readTagAsInt(ExifTags.ExposureProgram, 0), 8);
    }
    
    public void setBitDepth(int value) {
        writeTag(ExifTags.ExposureProgram, value, -1);
    }
    
    public LongRational getRange() {
        return readLongRational(ExifTags.ExposureTime);
    }
    
    public void setRange(LongRational value) {
        writeTag(ExifTags.ExposureTime, value, -1);
    }
    
    public LongRational getBias() {
        return readLongRational(ExifTags.FNumber);
    }
    
    public void setBias(LongRational value) {
        writeTag(ExifTags.FNumber, value, -1);
    }
    
    public byte getFileSource() {
        // Uses readBytes and keeps only the first byte.
        byte[] bytes = this.readBytes(ExifTags.FileSource);
        int value = 0;
        // With stored bytes {7, 9}, only the 7 is used and it goes through TypeUtil.truncateTo; a
        // null or empty array leaves value at 0, so 0 is returned.
        if (bytes != null && bytes.length > 0)
            value = TypeUtil.truncateTo(bytes[0],6);
        
        // The int left by truncateTo is cast back to byte, keeping only its low eight bits.
        return (byte)(value);
    }

    
    /**
     * Stores a one-element array so getFileSource finds the value at index 0.
     */
    public void setFileSource(byte value) {
        // Always writes a new one-element array, so any earlier multi-byte FileSource content is
        // replaced.
        this.writeBytes(ExifTags.FileSource, new byte[]  {value}, -1);
    }
    
    public int getPlanes() {
        return TypeUtil.truncateTo(this.readTagAsInt(ExifTags.Flash, 0), 8);
    }
    
    public void setPlanes(int value) {
        writeTag(ExifTags.Flash, value, -1);
    }
    
    public LongRational getResolution() {
        return readLongRational(ExifTags.FlashEnergy);
    }
    
    public void setResolution(LongRational value) {
        writeTag(ExifTags.FlashEnergy, value, -1);
    }
    
    public byte[] getProfile() {
        return readBytes(ExifTags.FlashpixVersion);
    }
    
    public void setProfile(byte[] value) {
        writeBytes(ExifTags.FlashpixVersion, value, -1);
    }
    
    public LongRational getContrast() {
        return readLongRational(ExifTags.FocalLength);
    }
    
    public void setContrast(LongRational value) {
        writeTag(ExifTags.FocalLength, value, -1);
    }
    
    /**
     * Returns readTagAsInt with no truncateTo step; getStrips, getLimit and getRepeat follow the
     * same pattern.
     */
    public int getQuality() {
        return this.readTagAsInt(ExifTags.FocalLengthIn35MmFilm, 0);
    }
    
    public void setQuality(int value) {
        writeTag(ExifTags.FocalLengthIn35MmFilm, value, -1);
    }
    
    public int getSharpness() {
        return TypeUtil.truncateTo(this.readTagAsInt(ExifTags.FocalPlaneResolutionUnit, 0), 8);
    }
    
    public void setSharpness(int value) {
        writeTag(ExifTags.FocalPlaneResolutionUnit, value, -1);
    }
    
    public LongRational getSaturation() {
        return readLongRational(ExifTags.FocalPlaneXResolution);
    }
    
    public void setSaturation(LongRational value) {
        writeTag(ExifTags.FocalPlaneXResolution, value, -1);
    }
    
    public LongRational getExposure() {
        return readLongRational(ExifTags.FocalPlaneYResolution);
    }
    
    public void setExposure(LongRational value) {
        writeTag(ExifTags.FocalPlaneYResolution, value, -1);
    }
    
    public LongRational getMode() {
        return readLongRational(ExifTags.GPSAltitude);
    }
    
    public void setMode(LongRational value) {
        writeTag(ExifTags.GPSAltitude, value, -1);
    }
    
    public byte getMarker() {
        // Unlike getFileSource, this reads with readRawBytes and converts through
        // TypeUtil.castToByte.
        byte[] bytes = this.readRawBytes(ExifTags.GPSAltitudeRef);
        byte value = 0;
        // Absent or empty data leaves value at 0 before the conversion.
        if (bytes != null && bytes.length > 0)
            value = bytes[0];
        
        return TypeUtil.castToByte(Byte.valueOf(value),6);
    }

    
    public void setMarker(byte value) {
        // Writes the one-element array through writeTag rather than writeBytes, matching the
        // readRawBytes call in getMarker.
        this.writeTag(ExifTags.GPSAltitudeRef, new byte[]  {value}, -1);
    }
    
    public byte[] getPalette() {
        return readBytes(ExifTags.GPSAreaInformation);
    }
    
    public void setPalette(byte[] value) {
        writeBytes(ExifTags.GPSAreaInformation, value, -1);
    }
    
    public LongRational getGamma() {
        return readLongRational(ExifTags.GPSDOP);
    }
    
    public void setGamma(LongRational value) {
        writeTag(ExifTags.GPSDOP, value, -1);
    }
    
    public LongRational getLevel() {
        return readLongRational(ExifTags.GPSDestBearing);
    }
    
    public void setLevel(LongRational value) {
        writeTag(ExifTags.GPSDestBearing, value, -1);
    }
    
    public String getTitle() {
        return readString(ExifTags.GPSDestBearingRef);
    }
    
    public void setTitle(String value) {
        writeTag(ExifTags.GPSDestBearingRef, value, -1);
    }
    
    public LongRational getScale() {
        return readLongRational(ExifTags.GPSDestDistance);
    }
    
    public void setScale(LongRational value) {
        writeTag(ExifTags.GPSDestDistance, value, -1);
    }
    
    public String getAuthor() {
        return readString(ExifTags.GPSDestDistanceRef);
    }
    
    public void setAuthor(String value) {
        writeTag(ExifTags.GPSDestDistanceRef, value, -1);
    }
    
    /**
     * Array-valued properties like this one read and write a whole LongRational array under a
     * single tag; getTiles, getPoints, getSegments, getFrames, getOverlays and getBlocks work the
     * same way on their own tags.
     */
    public LongRational[] getBands() {
        return readLongRationalArray(ExifTags.GPSDestLatitude);
    }
    
    public void setBands(LongRational[] value) {
        writeTag(ExifTags.GPSDestLatitude, value, -1);
    }
    
    public String getCopyright() {
        return readString(ExifTags.GPSDestLatitudeRef);
    }
    
    public void setCopyright(String value) {
        writeTag(ExifTags.GPSDestLatitudeRef, value, -1);
    }
    
    public LongRational[] getTiles() {
        return readLongRationalArray(ExifTags.GPSDestLongitude);
    }
    
    public void setTiles(LongRational[] value) {
        writeTag(ExifTags.GPSDestLongitude, value, -1);
    }
    
    public String getComment() {
        return readString(ExifTags.GPSDestLongitudeRef);
    }
    
    public void setComment(String value) {
        writeTag(ExifTags.GPSDestLongitudeRef, value, -1);
    }
    
    public int getStrips() {
        // Returns the raw readTagAsInt result with a default of 0 and no truncateTo step.
        return this.readTagAsInt(ExifTags.GPSDifferential, 0);
    }
    
    public void setStrips(int value) {
        writeTag(ExifTags.GPSDifferential, value, -1);
    }
    
    public LongRational getLayout() {
        return readLongRational(ExifTags.GPSImgDirection);
    }
    
    public void setLayout(LongRational value) {
        writeTag(ExifTags.GPSImgDirection, value, -1);
    }
    
    public String getSubject() {
        return readString(ExifTags.GPSImgDirectionRef);
    }
    
    public void setSubject(String value) {
        writeTag(ExifTags.GPSImgDirectionRef, value, -1);
    }
    
    public String getKeywords() {
        return readString(ExifTags.GPSDateStamp);
    }
    
    public void setKeywords(String value) {
        writeTag(ExifTags.GPSDateStamp, value, -1);
    }
    
    public LongRational[] getPoints() {
        return readLongRationalArray(ExifTags.GPSLatitude);
    }
    
    public void setPoints(LongRational[] value) {
        writeTag(ExifTags.GPSLatitude, value, -1);
    }
    
    public String getSoftware() {
        return readString(ExifTags.GPSLatitudeRef);
    }
    
    public void setSoftware(String value) {
        writeTag(ExifTags.GPSLatitudeRef, value, -1);
    }
    
    public LongRational[] getSegments() {
        return readLongRationalArray(ExifTags.GPSLongitude);
    }
    
    public void setSegments(LongRational[] value) {
        writeTag(ExifTags.GPSLongitude, value, -1);
    }
    
    public String getHost() {
        return readString(ExifTags.GPSLongitudeRef);
    }
    
    public void setHost(String value) {
        writeTag(ExifTags.GPSLongitudeRef, value, -1);
    }
    
    public String getUrl() {
        return readString(ExifTags.GPSMapDatum);
    }
    
    public void setUrl(String value) {
        writeTag(ExifTags.GPSMapDatum, value, -1);
    }
    
    public String getVersion() {
        return readString(ExifTags.GPSMeasureMode);
    }
    
    public void setVersion(String value) {
        writeTag(ExifTags.GPSMeasureMode, value, -1);
    }
    
    public byte[] getChecksum() {
        return readBytes(ExifTags.GPSProcessingMethod);
    }
    
    public void setChecksum(byte[] value) {
        writeBytes(ExifTags.GPSProcessingMethod, value, -1);
    }
    
    public String getEncoding() {
        return readString(ExifTags.GPSSatellites);
    }
    
    public void setEncoding(String value) {
        writeTag(ExifTags.GPSSatellites, value, -1);
    }
    
    public LongRational getVendor() {
        return readLongRational(ExifTags.GPSSpeed);
    }
    
    public void setVendor(LongRational value) {
        writeTag(ExifTags.GPSSpeed, value, -1);
    }
    
    public String getDevice() {
        return readString(ExifTags.GPSSpeedRef);
    }
    
    public void setDevice(String value) {
        writeTag(ExifTags.GPSSpeedRef, value, -1);
    }
    
    public String getRegion() {
        return readString(ExifTags.GPSStatus);
    }
    
    public void setRegion(String value) {
        writeTag(ExifTags.GPSStatus, value, -1);
    }
    
    public LongRational[] getFrames() {
        return readLongRationalArray(ExifTags.GPSTimestamp);
    }
    
    public void setFrames(LongRational[] value) {
        writeTag(ExifTags.GPSTimestamp, value, -1);
    }
    
    public String getLocale() {
        return readString(ExifTags.GPSTrack);
    }
    
    public void setLocale(String value) {
        writeTag(ExifTags.GPSTrack, value, -1);
    }
    
    public String getZone() {
        return readString(ExifTags.GPSTrackRef);
    }
    
    public void setZone(String value) {
        writeTag(ExifTags.GPSTrackRef, value, -1);
    }
    
    public byte[] getData() {
        // Pairs readRawBytes with writeTag in setData, the same raw route used by getMarker and
        // setMarker.
        return this.readRawBytes(ExifTags.GPSVersionID);
    }
    
    public void setData(byte[] value) {
        writeTag(ExifTags.GPSVersionID, value, -1);
    }
    
    public int getDepth() {
        return TypeUtil.truncateTo(this.readTagAsInt(ExifTags.GainControl, 0), 8);
    }
    
    public void setDepth(int value) {
        writeTag(ExifTags.GainControl, value, -1);
    }
    
    public LongRational getMatrix() {
        return readLongRational(ExifTags.Gamma);
    }
    
    public void setMatrix(LongRational value) {
        writeTag(ExifTags.Gamma, value, -1);
    }
    
    public long getMinValue() {
        // Reads ISOSpeed as a long with 0L as the second argument to readTagAsLong.
        return this.readTagAsLong(ExifTags.ISOSpeed, 0L);
    }
    
    public void setMinValue(long value) {
        // The long is not written directly: it passes through TypeUtil.narrowTo, is boxed as an
        // Integer and then goes through TypeUtil.extendTo, and that result is what writeTag
        // stores; setMaxValue, setMidValue, setStep, setCount and setTimestamp convert the same
        // way.
        this.writeTag(ExifTags.ISOSpeed, TypeUtil.extendTo(Integer.valueOf(TypeUtil.narrowTo(Long.valueOf(value),10)),8), -1);
    }
    
    public long getMaxValue() {
        return this.readTagAsLong(ExifTags.ISOSpeedLatitudeYYY, 0L);
    }
    
    public void setMaxValue(long value) {
        this.writeTag(ExifTags.ISOSpeedLatitudeYYY, TypeUtil.extendTo(Integer.valueOf(TypeUtil.narrowTo(Long.valueOf(value),10)),8), -1);
    }
    
    public long getMidValue() {
        return this.readTagAsLong(ExifTags.ISOSpeedLatitudeZZZ, 0L);
    }
    
    public void setMidValue(long value) {
        this.writeTag(ExifTags.ISOSpeedLatitudeZZZ, TypeUtil.extendTo(Integer.valueOf(TypeUtil.narrowTo(Long.valueOf(value),10)),8), -1);
    }
    
    public long getStep() {
        return this.readTagAsLong(ExifTags.PhotographicSensitivity, 0L);
    }
    
    public void setStep(long value) {
        this.writeTag(ExifTags.PhotographicSensitivity, TypeUtil.extendTo(Integer.valueOf(TypeUtil.narrowTo(Long.valueOf(value),10)),8), -1);
    }
    
    public String getNote() {
        return readString(ExifTags.ImageUniqueID);
    }
    
    public void setNote(String value) {
        writeTag(ExifTags.ImageUniqueID, value, -1);
    }
    
    public String getCaption() {
        return readString(ExifTags.LensMake);
    }
    
    public void setCaption(String value) {
        writeTag(ExifTags.LensMake, value, -1);
    }
    
    public String getDescription() {
        return readString(ExifTags.LensModel);
    }
    
    public void setDescription(String value) {
        writeTag(ExifTags.LensModel, value, -1);
    }
    
    public String getNotes() {
        return readString(ExifTags.LensSerialNumber);
    }
    
    public void setNotes(String value) {
        writeTag(ExifTags.LensSerialNumber, value, -1);
    }
    
    public LongRational[] getOverlays() {
        return readLongRationalArray(ExifTags.LensSpecification);
    }
    
    public void setOverlays(LongRational[] value) {
        writeTag(ExifTags.LensSpecification, value, -1);
    }
    
    public int getAlpha() {
        return TypeUtil.truncateTo(this.readTagAsInt(ExifTags.LightSource, 0), 8);
    }
    
    public void setAlpha(int value) {
        writeTag(ExifTags.LightSource, value, -1);
    }
    
    /**
     * Cache of the decoded MakerNote; it is filled only by getEntries and is separate from the
     * group entries handled by getAllEntries and setAllEntries.
     */
    private TiffEntry[] entries;
    
    /**
     * Returns the decoded MakerNote contents, not the stored tag set. While MakerNote is absent
     * the flag stays set and the previous cache is returned, which is null before the first
     * decode.
     */
    public TiffEntry[] getEntries() {
        // Decode lazily and cache until the encoded bytes are replaced
        if (stale && getEncodedEntries() != null) {
            // isEnabled is read at decode time, so setEnabled must be called before the decode it
            // should affect; a later change is ignored until setEncodedEntries marks the cache
            // stale again.
            entries = DecoderRegistry.decode(getEncodedEntries(), isEnabled());
            // Cleared only after the decoded array is assigned, so later calls return the same
            // array reference until the bytes are replaced.
            stale = false;
        }
        return entries;
    }
    
    /**
     * Starts true so the first getEntries call with MakerNote bytes present decodes them.
     */
    private boolean stale = true;
    
    public byte[] getEncodedEntries() {
        // Reads MakerNote through readBytes; getEntries calls this twice per refresh, once for the
        // null check and once for the decode.
        return readBytes(ExifTags.MakerNote);
    }
    
    public void setEncodedEntries(byte[] value) {
        writeBytes(ExifTags.MakerNote, value, -1);
        // Without this, getEntries would keep returning the decode of the old bytes. Only this
        // setter sets the flag; other writes that change MakerNote, such as removeEntry or
        // setAllEntries, leave it alone.
        stale = true;
    }
    
    public LongRational getGrid() {
        return readLongRational(ExifTags.MaxApertureValue);
    }
    
    public void setGrid(LongRational value) {
        writeTag(ExifTags.MaxApertureValue, value, -1);
    }
    
    public int getDither() {
        return TypeUtil.truncateTo(this.readTagAsInt(ExifTags.MeteringMode, 0), 8);
    }
    
    public void setDither(int value) {
        writeTag(ExifTags.MeteringMode, value, -1);
    }
    
    public byte[] getPadding() {
        return readBytes(ExifTags.Noise);
    }
    
    public void setPadding(byte[] value) {
        writeBytes(ExifTags.Noise, value, -1);
    }
    
    public long getStart() {
        // Goes through readLongTag, so the value may be stored as either a short or a long array;
        // getEnd does the same for PixelYDimension.
        return this.readLongTag(ExifTags.PixelXDimension);
    }
    
    public void setStart(long value) {
        // writeLongTag chooses between short and long storage from the value before writing at
        // index -1.
        this.writeLongTag(ExifTags.PixelXDimension, value, -1);
    }
    
    public long getEnd() {
        return this.readLongTag(ExifTags.PixelYDimension);
    }
    
    public void setEnd(long value) {
        this.writeLongTag(ExifTags.PixelYDimension, value, -1);
    }
    
    public TiffEntry[] getAllEntries() {
        // Group -1 is the same group that the single-array constructor and setAllEntries write.
        return readEntries(-1);
    }
    
    public void setAllEntries(TiffEntry[] value) {
        writeEntries(-1, value);
    }
    
    public long getCount() {
        return this.readTagAsLong(ExifTags.RecommendedExposureIndex, 0L);
    }
    
    public void setCount(long value) {
        this.writeTag(ExifTags.RecommendedExposureIndex, TypeUtil.extendTo(Integer.valueOf(TypeUtil.narrowTo(Long.valueOf(value),10)),8), -1);
    }
    
    public String getFormat() {
        return readString(ExifTags.RelatedSoundFile);
    }
    
    public void setFormat(String value) {
        writeTag(ExifTags.RelatedSoundFile, value, -1);
    }
    
    public int getIndex() {
        return TypeUtil.truncateTo(this.readTagAsInt(ExifTags.Saturation, 0), 8);
    }
    
    public void setIndex(int value) {
        writeTag(ExifTags.Saturation, value, -1);
    }
    
    public int getLength() {
        return TypeUtil.truncateTo(this.readTagAsInt(ExifTags.SceneCaptureType, 0), 8);
    }
    
    public void setLength(int value) {
        writeTag(ExifTags.SceneCaptureType, value, -1);
    }
    
    public byte getFlag() {
        // Returns the first stored byte as is, with no truncateTo or castToByte step, and 0 when
        // the data is absent or empty.
        byte[] bytes = this.readBytes(ExifTags.SceneType);
        byte value = 0;
        if (bytes != null && bytes.length > 0)
            value = bytes[0];
        
        return value;
    }
    
    public void setFlag(byte value) {
        // Replaces SceneType with exactly one byte, which getFlag reads back at index 0.
        this.writeBytes(ExifTags.SceneType, new byte[]  {value}, -1);
    }
    
    public int getClip() {
        return TypeUtil.truncateTo(this.readTagAsInt(ExifTags.SensingMethod, 0), 8);
    }
    
    public void setClip(int value) {
        writeTag(ExifTags.SensingMethod, value, -1);
    }
    
    public int getLimit() {
        return this.readTagAsInt(ExifTags.SensitivityType, 0);
    }
    
    public void setLimit(int value) {
        writeTag(ExifTags.SensitivityType, value, -1);
    }
    
    public int getRepeat() {
        return this.readTagAsInt(ExifTags.Sharpness, 0);
    }
    
    public void setRepeat(int value) {
        writeTag(ExifTags.Sharpness, value, -1);
    }
    
    public Rational getTransform() {
        // getTransform reads ShutterSpeedValue as a Rational and setTransform writes a Rational
        // back.
        return readRational(ExifTags.ShutterSpeedValue);
    }
    
    public void setTransform(Rational value) {
        writeTag(ExifTags.ShutterSpeedValue, value, -1);
    }
    
    public byte[] getExtra() {
        return readBytes(ExifTags.SpatialFrequencyResponse);
    }
    
    public void setExtra(byte[] value) {
        writeBytes(ExifTags.SpatialFrequencyResponse, value, -1);
    }
    
    public String getProfileName() {
        return readString(ExifTags.SpectralSensitivity);
    }
    
    public void setProfileName(String value) {
        writeTag(ExifTags.SpectralSensitivity, value, -1);
    }
    
    public long getTimestamp() {
        return this.readTagAsLong(ExifTags.StandardOutputSensitivity, 0L);
    }
    
    public void setTimestamp(long value) {
        this.writeTag(ExifTags.StandardOutputSensitivity, TypeUtil.extendTo(Integer.valueOf(TypeUtil.narrowTo(Long.valueOf(value),10)),8), -1);
    }
    
    public int[] getTable() {
        // Reads SubjectArea as an int array; setTable writes the given array to the same tag.
        return readIntArray(ExifTags.SubjectArea);
    }
    
    public void setTable(int[] value) {
        writeTag(ExifTags.SubjectArea, value, -1);
    }
    
    public LongRational getRegionRect() {
        return readLongRational(ExifTags.SubjectDistance);
    }
    
    public void setRegionRect(LongRational value) {
        writeTag(ExifTags.SubjectDistance, value, -1);
    }
    
    public int getTileSize() {
        return TypeUtil.truncateTo(this.readTagAsInt(ExifTags.SubjectDistanceRange, 0), 8);
    }
    
    public void setTileSize(int value) {
        writeTag(ExifTags.SubjectDistanceRange, value, -1);
    }
    
    public int[] getOffsets() {
        return readIntArray(ExifTags.SubjectLocation);
    }
    
    public void setOffsets(int[] value) {
        writeTag(ExifTags.SubjectLocation, value, -1);
    }
    
    public String getHeader() {
        return readString(ExifTags.SubsecTime);
    }
    
    public void setHeader(String value) {
        writeTag(ExifTags.SubsecTime, value, -1);
    }
    
    public String getFooter() {
        return readString(ExifTags.SubsecTimeDigitized);
    }
    
    public void setFooter(String value) {
        writeTag(ExifTags.SubsecTimeDigitized, value, -1);
    }
    
    public String getTrailer() {
        return readString(ExifTags.SubsecTimeOriginal);
    }
    
    public void setTrailer(String value) {
        writeTag(ExifTags.SubsecTimeOriginal, value, -1);
    }
    
    public String getText() {
        // Reads the raw UserComment entry rather than its bytes through readBytes, so the entry
        // type can be checked first.
        TiffEntry entry = readEntry(ExifTags.UserComment);
        String text = null;
        // Only a TiffByteArrayValue entry is decoded; any other entry type leaves text null.
        if (TypeUtil.isInstance(entry, TiffByteArrayValue.class)) {
            byte[] bytes = ((TiffByteArrayValue)entry).getBytes();
            // Decodes every stored byte as ASCII, from offset 0 to bytes.length, so a stored {72,
            // 105} comes back as "Hi".
            text = TextEncoding.getASCII().getString(bytes, 0, bytes.length);
        }
        return text;
    }
    
    public void setText(String value) {
        // A null value throws ArgumentNullException before the store is touched, so the tag keeps
        // its old content.
        if (value == null)
            throw new ArgumentNullException("value");
        
        // Encodes all value.length() chars of the string as ASCII and stores them through
        // writeBytes; "Hi" becomes two bytes, the same bytes getText decodes back.
        writeBytes(ExifTags.UserComment, TextEncoding.getASCII().getBytes(StringUtil.toCharArray(value), 0, value.length()), -1);
    }
    
    public int getPriority() {
        return TypeUtil.truncateTo(this.readTagAsInt(ExifTags.WhiteBalance, 0), 8);
    }
    
    public void setPriority(int value) {
        writeTag(ExifTags.WhiteBalance, value, -1);
    }
    
    public LongRational[] getBlocks() {
        return readLongRationalArray(ExifTags.WhitePoint);
    }
    
    public void setBlocks(LongRational[] value) {
        writeTag(ExifTags.WhitePoint, value, -1);
    }
    
    public TiffEntry[] getPrimaryEntries() {
        // Group 0 is written by the three-array constructor through setPrimaryEntries.
        return readEntries(0);
    }
    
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
    
    public void removeEntry(int tag) {
        // removeEntry and removeEntryAt both pass their argument to removeTag as a tag number, so
        // they behave the same.
        removeTag(tag);
    }
    
    public void removeEntryAt(int tag) {
        removeTag(tag);
    }
    
    // Reads the first value of a short or long array tag, 0 if absent
    protected long readLongTag(int tag) {
        // Takes the entry directly so its array type can be tested before reading a value.
        TiffEntry entry = this.readEntry(tag);
        long value = 0;
        // The short-array case is tested first; ushorts {300, 5} yields the first element, 300,
        // after TypeUtil.extendTo, and the 5 is ignored.
        if (TypeUtil.isInstance(entry, TiffShortArrayValue.class) && TypeUtil.castTo(entry, TiffShortArrayValue.class).getUshorts().length > 0)
            value = TypeUtil.extendTo(((TiffShortArrayValue)entry).getUshorts()[0], 8);
        else if (TypeUtil.isInstance(entry, UIntArrayTag.class) && TypeUtil.castTo(entry, UIntArrayTag.class).getData().length > 0)
            value = ((UIntArrayTag)entry).getData()[0];
        
        // An entry of another type, or an empty array, leaves the 0 set above.
        return value;
    }
    
    // Stores the value as a short tag when it fits in 16 bits, otherwise as a long tag
    protected void writeLongTag(int tag, long value, int index) {
        ArrayTag array;
        // The value and the limit 65535 both go through TypeUtil conversions before the comparison
        // that picks the short branch.
        if (TypeUtil.extendTo(value,10) <= TypeUtil.narrowTo(Integer.valueOf(65535),8)) {
            TiffShortArrayValue shortArray = new TiffShortArrayValue(tag);
            // The short branch stores the value after TypeUtil.narrowTo, as a one-element ushort
            // array.
            shortArray.setUshorts(new int[]  {TypeUtil.narrowTo(Long.valueOf(value),10)});
            array = shortArray;
        } else {
            UIntArrayTag uintArray = new UIntArrayTag(tag);
            // The long branch stores the original long unchanged in a one-element array.
            uintArray.setData(new long[]  {value});
            array = uintArray;
        }
        
        // Either kind is written through writeArray at the given index, so readLongTag must handle
        // both types when reading it back.
        writeArray(array, index);
    }
}
