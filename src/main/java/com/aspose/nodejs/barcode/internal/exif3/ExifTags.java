/*
 * Typed getters and setters over an inherited tag store keyed by numeric tag id. Most pairs pass
 * one fixed id to an inherited typed accessor (first rational, rational, string, undefined bytes,
 * byte array, int, long, int array, rational array) with index -1, the same index getEntries and
 * setEntries give to getValues and setValues. Three further groups sit at indices 0, 1 and 2. Many
 * 16-bit values are masked with 0xFFFF on both read and write. The maker note bytes are decoded
 * lazily through ImageDecoder behind a flag that setMakerNote raises, and the pixel dimensions use
 * local helpers that choose unsigned-short or long storage by magnitude.
 */
package com.aspose.nodejs.barcode.internal.exif3;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.probing.ImageDecoder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tiff4.IntRational;
import com.aspose.nodejs.barcode.internal.tiff4.LongRational;
import com.aspose.nodejs.barcode.internal.tiff4.TiffDataType;
import com.aspose.nodejs.barcode.internal.tiff6.ByteArrayValue2;
import com.aspose.nodejs.barcode.internal.tiff6.LongArrayValue;
import com.aspose.nodejs.barcode.internal.tiff6.TagValueBase;
import com.aspose.nodejs.barcode.internal.tiff6.UnsignedShortArrayValue;

public class ExifTags extends TagStore
{
	public ExifTags()
	{
	}

	/**
	 * Loads the given fields into the main group, the index -1 slot that getEntries reads back.
	 */
	public ExifTags(TiffDataType[] e)
	{
		setEntries(e);
	}

	/**
	 * Fills the three sub-field groups at indices 0, 1 and 2 in that order and does not touch the
	 * main group at -1.
	 */
	public ExifTags(TiffDataType[] f, TiffDataType[] s, TiffDataType[] t)
	{
		setFirstSubFields(f);
		setSecondSubFields(s);
		setThirdSubFields(t);
	}

	/**
	 * Only setModified writes this flag, and getFields passes it to the maker-note decoder.
	 */
	private boolean modified;

	public final boolean isModified()
	{
		return this.modified;
	}

	public final void setModified(boolean value)
	{
		this.modified = value;
	}

	public final LongRational getApertureValue()
	{
		// Reads the first element of tag 37378 as a LongRational; the fields typed IntRational go
		// through getRational instead.
		return getFirstRational(37378);
	}

	public final void setApertureValue(LongRational value)
	{
		// The trailing -1 is the index every typed setter here passes, the same one setEntries
		// uses for the main group.
		setFirstRational(37378, value, -1);
	}

	public final String getBodySerialNumber()
	{
		return getString(42033);
	}

	public final void setBodySerialNumber(String value)
	{
		setString(42033, value, -1);
	}

	public final IntRational getBrightnessValue()
	{
		return getRational(37379);
	}

	public final void setBrightnessValue(IntRational value)
	{
		setRational(37379, value, -1);
	}

	public final byte[] getCfaPattern()
	{
		return getUndefinedBytes(41730);
	}

	public final void setCfaPattern(byte[] value)
	{
		setUndefinedBytes(41730, value, -1);
	}

	public final String getCameraOwnerName()
	{
		return getString(42032);
	}

	public final void setCameraOwnerName(String value)
	{
		setString(42032, value, -1);
	}

	public final int getColorSpace()
	{
		// Passes 1 as the second argument where the other masked int getters pass 0, and masks to
		// 16 bits, so a stored -1 comes back as 65535.
		return getIntValue(40961, 1) & 0xFFFF;
	}

	public final void setColorSpace(int value)
	{
		// Masking before storing keeps only the low 16 bits: 70000 is written as 4464 and -1 as
		// 65535.
		setIntValue(40961, value & 0xFFFF, -1);
	}

	public final byte[] getComponentsConfiguration()
	{
		return getUndefinedBytes(37121);
	}

	public final void setComponentsConfiguration(byte[] value)
	{
		setUndefinedBytes(37121, value, -1);
	}

	public final LongRational getCompressedBitsPerPixel()
	{
		return getFirstRational(37122);
	}

	public final void setCompressedBitsPerPixel(LongRational value)
	{
		setFirstRational(37122, value, -1);
	}

	public final int getContrast()
	{
		return getIntValue(41992, 0) & 0xFFFF;
	}

	public final void setContrast(int value)
	{
		setIntValue(41992, value & 0xFFFF, -1);
	}

	public final int getCustomRendered()
	{
		return getIntValue(41985, 0) & 0xFFFF;
	}

	public final void setCustomRendered(int value)
	{
		setIntValue(41985, value & 0xFFFF, -1);
	}

	public final String getDateTimeDigitized()
	{
		return getString(36868);
	}

	public final void setDateTimeDigitized(String value)
	{
		setString(36868, value, -1);
	}

	public final String getDateTimeOriginal()
	{
		return getString(36867);
	}

	public final void setDateTimeOriginal(String value)
	{
		setString(36867, value, -1);
	}

	public final byte[] getDeviceSettingDescription()
	{
		return getUndefinedBytes(41995);
	}

	public final void setDeviceSettingDescription(byte[] value)
	{
		setUndefinedBytes(41995, value, -1);
	}

	public final LongRational getDigitalZoomRatio()
	{
		return getFirstRational(41988);
	}

	public final void setDigitalZoomRatio(LongRational value)
	{
		setFirstRational(41988, value, -1);
	}

	public final byte[] getExifVersion()
	{
		return getUndefinedBytes(36864);
	}

	public final void setExifVersion(byte[] value)
	{
		setUndefinedBytes(36864, value, -1);
	}

	public final IntRational getExposureBiasValue()
	{
		return getRational(37380);
	}

	public final void setExposureBiasValue(IntRational value)
	{
		setRational(37380, value, -1);
	}

	public final LongRational getExposureIndex()
	{
		return getFirstRational(41493);
	}

	public final void setExposureIndex(LongRational value)
	{
		setFirstRational(41493, value, -1);
	}

	public final int getExposureMode()
	{
		return getIntValue(41986, 0) & 0xFFFF;
	}

	public final void setExposureMode(int value)
	{
		setIntValue(41986, value & 0xFFFF, -1);
	}

	public final int getExposureProgram()
	{
		return getIntValue(34850, 0) & 0xFFFF;
	}

	public final void setExposureProgram(int value)
	{
		setIntValue(34850, value & 0xFFFF, -1);
	}

	public final LongRational getExposureTime()
	{
		return getFirstRational(33434);
	}

	public final void setExposureTime(LongRational value)
	{
		setFirstRational(33434, value, -1);
	}

	public final LongRational getFNumber()
	{
		return getFirstRational(33437);
	}

	public final void setFNumber(LongRational value)
	{
		setFirstRational(33437, value, -1);
	}

	public final byte getFileSource()
	{
		// Only byte 0 of the undefined bytes is used; an absent tag or an empty array gives 0.
		byte[] value = getUndefinedBytes(41728);
		int int32Value = 0;
		if (value != null && value.length > 0)
		{
			int32Value = (byte)value[0];
			int32Value &= 0xFF;
		}
		return (byte)int32Value;
	}

	public final void setFileSource(byte value)
	{
		// Wraps the single byte in a one-element array so it can be stored through the
		// undefined-bytes accessor.
		byte[] byteArray = new byte[1];
		byteArray[0] = value;
		setUndefinedBytes(41728, byteArray, -1);
	}

	public final int getFlash()
	{
		return getIntValue(37385, 0) & 0xFFFF;
	}

	public final void setFlash(int value)
	{
		setIntValue(37385, value & 0xFFFF, -1);
	}

	public final LongRational getFlashEnergy()
	{
		return getFirstRational(41483);
	}

	public final void setFlashEnergy(LongRational value)
	{
		setFirstRational(41483, value, -1);
	}

	public final byte[] getFlashpixVersion()
	{
		return getUndefinedBytes(40960);
	}

	public final void setFlashpixVersion(byte[] value)
	{
		setUndefinedBytes(40960, value, -1);
	}

	public final LongRational getFocalLength()
	{
		return getFirstRational(37386);
	}

	public final void setFocalLength(LongRational value)
	{
		setFirstRational(37386, value, -1);
	}

	public final int getFocalLengthIn35mmFilm()
	{
		// Unlike most short-valued getters here, this one and its setter do not mask to 16 bits,
		// so the int passes through unchanged both ways.
		return getIntValue(41989, 0);
	}

	public final void setFocalLengthIn35mmFilm(int value)
	{
		setIntValue(41989, value, -1);
	}

	public final int getFocalPlaneResolutionUnit()
	{
		return getIntValue(41488, 0) & 0xFFFF;
	}

	public final void setFocalPlaneResolutionUnit(int value)
	{
		setIntValue(41488, value & 0xFFFF, -1);
	}

	public final LongRational getFocalPlaneXResolution()
	{
		return getFirstRational(41486);
	}

	public final void setFocalPlaneXResolution(LongRational value)
	{
		setFirstRational(41486, value, -1);
	}

	public final LongRational getFocalPlaneYResolution()
	{
		return getFirstRational(41487);
	}

	public final void setFocalPlaneYResolution(LongRational value)
	{
		setFirstRational(41487, value, -1);
	}

	public final LongRational getGpsAltitude()
	{
		// GPS getters use small ids (0 to 30 in this class) through the same inherited accessors
		// and index as the Exif ones.
		return getFirstRational(6);
	}

	public final void setGpsAltitude(LongRational value)
	{
		setFirstRational(6, value, -1);
	}

	public final byte getGpsAltitudeRef()
	{
		// Reads through getByteArray, not getUndefinedBytes as getFileSource and getSceneType do;
		// the first byte is returned signed, so 0xFF gives -1, and an absent or empty array gives
		// 0.
		byte[] value = getByteArray(5);
		byte int32Value = 0;
		if (value != null && value.length > 0)
		{
			int32Value = (byte)value[0];
		}
		return int32Value;
	}

	public final void setGpsAltitudeRef(byte value)
	{
		byte[] byteArray = new byte[1];
		byteArray[0] = value;
		setByteArray(5, byteArray, -1);
	}

	public final byte[] getGpsAreaInformation()
	{
		return getUndefinedBytes(28);
	}

	public final void setGpsAreaInformation(byte[] value)
	{
		setUndefinedBytes(28, value, -1);
	}

	public final LongRational getGpsDop()
	{
		return getFirstRational(11);
	}

	public final void setGpsDop(LongRational value)
	{
		setFirstRational(11, value, -1);
	}

	public final LongRational getGpsDestBearing()
	{
		return getFirstRational(24);
	}

	public final void setGpsDestBearing(LongRational value)
	{
		setFirstRational(24, value, -1);
	}

	public final String getGpsDestBearingRef()
	{
		return getString(23);
	}

	public final void setGpsDestBearingRef(String value)
	{
		setString(23, value, -1);
	}

	public final LongRational getGpsDestDistance()
	{
		return getFirstRational(26);
	}

	public final void setGpsDestDistance(LongRational value)
	{
		setFirstRational(26, value, -1);
	}

	public final String getGpsDestDistanceRef()
	{
		return getString(25);
	}

	public final void setGpsDestDistanceRef(String value)
	{
		setString(25, value, -1);
	}

	public final LongRational[] getGpsDestLatitude()
	{
		// Returns the whole rational array rather than its first element, so every stored
		// component reaches the caller.
		return getRationalArray(20);
	}

	public final void setGpsDestLatitude(LongRational[] value)
	{
		setRationalArray(20, value, -1);
	}

	public final String getGpsDestLatitudeRef()
	{
		return getString(19);
	}

	public final void setGpsDestLatitudeRef(String value)
	{
		setString(19, value, -1);
	}

	public final LongRational[] getGpsDestLongitude()
	{
		return getRationalArray(22);
	}

	public final void setGpsDestLongitude(LongRational[] value)
	{
		setRationalArray(22, value, -1);
	}

	public final String getGpsDestLongitudeRef()
	{
		return getString(21);
	}

	public final void setGpsDestLongitudeRef(String value)
	{
		setString(21, value, -1);
	}

	public final int getGpsDifferential()
	{
		// Returned and stored without a 16-bit mask, like getFocalLengthIn35mmFilm.
		return getIntValue(30, 0);
	}

	public final void setGpsDifferential(int value)
	{
		setIntValue(30, value, -1);
	}

	public final LongRational getGpsImgDirection()
	{
		return getFirstRational(17);
	}

	public final void setGpsImgDirection(LongRational value)
	{
		setFirstRational(17, value, -1);
	}

	public final String getGpsImgDirectionRef()
	{
		return getString(16);
	}

	public final void setGpsImgDirectionRef(String value)
	{
		setString(16, value, -1);
	}

	public final String getGpsDateStamp()
	{
		return getString(29);
	}

	public final void setGpsDateStamp(String value)
	{
		setString(29, value, -1);
	}

	public final LongRational[] getGpsLatitude()
	{
		return getRationalArray(2);
	}

	public final void setGpsLatitude(LongRational[] value)
	{
		setRationalArray(2, value, -1);
	}

	public final String getGpsLatitudeRef()
	{
		return getString(1);
	}

	public final void setGpsLatitudeRef(String value)
	{
		setString(1, value, -1);
	}

	public final LongRational[] getGpsLongitude()
	{
		return getRationalArray(4);
	}

	public final void setGpsLongitude(LongRational[] value)
	{
		setRationalArray(4, value, -1);
	}

	public final String getGpsLongitudeRef()
	{
		return getString(3);
	}

	public final void setGpsLongitudeRef(String value)
	{
		setString(3, value, -1);
	}

	public final String getGpsMapDatum()
	{
		return getString(18);
	}

	public final void setGpsMapDatum(String value)
	{
		setString(18, value, -1);
	}

	public final String getGpsMeasureMode()
	{
		return getString(10);
	}

	public final void setGpsMeasureMode(String value)
	{
		setString(10, value, -1);
	}

	public final byte[] getGpsProcessingMethod()
	{
		return getUndefinedBytes(27);
	}

	public final void setGpsProcessingMethod(byte[] value)
	{
		setUndefinedBytes(27, value, -1);
	}

	public final String getGpsSatellites()
	{
		return getString(8);
	}

	public final void setGpsSatellites(String value)
	{
		setString(8, value, -1);
	}

	public final LongRational getGpsSpeed()
	{
		return getFirstRational(13);
	}

	public final void setGpsSpeed(LongRational value)
	{
		setFirstRational(13, value, -1);
	}

	public final String getGpsSpeedRef()
	{
		return getString(12);
	}

	public final void setGpsSpeedRef(String value)
	{
		setString(12, value, -1);
	}

	public final String getGpsStatus()
	{
		return getString(9);
	}

	public final void setGpsStatus(String value)
	{
		setString(9, value, -1);
	}

	public final LongRational[] getGpsTimeStamp()
	{
		return getRationalArray(7);
	}

	public final void setGpsTimeStamp(LongRational[] value)
	{
		setRationalArray(7, value, -1);
	}

	public final String getGpsTrack()
	{
		return getString(15);
	}

	public final void setGpsTrack(String value)
	{
		setString(15, value, -1);
	}

	public final String getGpsTrackRef()
	{
		return getString(14);
	}

	public final void setGpsTrackRef(String value)
	{
		setString(14, value, -1);
	}

	public final byte[] getGpsVersionId()
	{
		// Returns the stored byte array as is, through getByteArray rather than the
		// undefined-bytes accessor.
		return getByteArray(0);
	}

	public final void setGpsVersionId(byte[] value)
	{
		setByteArray(0, value, -1);
	}

	public final int getGainControl()
	{
		return getIntValue(41991, 0) & 0xFFFF;
	}

	public final void setGainControl(int value)
	{
		setIntValue(41991, value & 0xFFFF, -1);
	}

	public final LongRational getGamma()
	{
		return getFirstRational(42240);
	}

	public final void setGamma(LongRational value)
	{
		setFirstRational(42240, value, -1);
	}

	public final long getIsoSpeed()
	{
		return getLongValue(34867, 0L);
	}

	public final void setIsoSpeed(long value)
	{
		// The long is cut to its low 16 bits before storage: 70000 is stored as 4464 and 65535
		// stays 65535, while the getter reads through getLongValue with no mask of its own.
		setLongValue(34867, (int)((long)(value & 0xFFFF)) & 0xFFFF, -1);
	}

	public final long getIsoSpeedLatitudeYyy()
	{
		return getLongValue(34868, 0L);
	}

	public final void setIsoSpeedLatitudeYyy(long value)
	{
		setLongValue(34868, (int)((long)(value & 0xFFFF)) & 0xFFFF, -1);
	}

	public final long getIsoSpeedLatitudeZzz()
	{
		return getLongValue(34869, 0L);
	}

	public final void setIsoSpeedLatitudeZzz(long value)
	{
		setLongValue(34869, (int)((long)(value & 0xFFFF)) & 0xFFFF, -1);
	}

	public final long getIsoSpeedRatings()
	{
		return getLongValue(34855, 0L);
	}

	public final void setIsoSpeedRatings(long value)
	{
		setLongValue(34855, (int)((long)(value & 0xFFFF)) & 0xFFFF, -1);
	}

	public final String getImageUniqueId()
	{
		return getString(42016);
	}

	public final void setImageUniqueId(String value)
	{
		setString(42016, value, -1);
	}

	public final String getLensMake()
	{
		return getString(42035);
	}

	public final void setLensMake(String value)
	{
		setString(42035, value, -1);
	}

	public final String getLensModel()
	{
		return getString(42036);
	}

	public final void setLensModel(String value)
	{
		setString(42036, value, -1);
	}

	public final String getLensSerialNumber()
	{
		return getString(42037);
	}

	public final void setLensSerialNumber(String value)
	{
		setString(42037, value, -1);
	}

	public final LongRational[] getLensSpecification()
	{
		return getRationalArray(42034);
	}

	public final void setLensSpecification(LongRational[] value)
	{
		setRationalArray(42034, value, -1);
	}

	public final int getLightSource()
	{
		return getIntValue(37384, 0) & 0xFFFF;
	}

	public final void setLightSource(int value)
	{
		setIntValue(37384, value & 0xFFFF, -1);
	}

	private TiffDataType[] fields;
	private boolean needsParse = true;

	// Lazily decodes the maker note; re-decoded after the maker note changes.
	public final TiffDataType[] getFields()
	{
		// Decoding runs only while the flag is set and a maker note exists; with no maker note,
		// the cached array, null until a first decode, is returned and the flag stays set.
		if (needsParse && getMakerNote() != null)
		{
			// The modified flag is read at decode time, so changing it after a decode has no
			// effect on the cached fields until setMakerNote raises the flag again.
			fields = ImageDecoder.decode(getMakerNote(), isModified());
			// Clearing the flag makes later calls return the cached array without decoding again.
			needsParse = false;
		}

		return fields;
	}


	public final byte[] getMakerNote()
	{
		return getUndefinedBytes(37500);
	}

	public final void setMakerNote(byte[] e)
	{
		setUndefinedBytes(37500, e, -1);
		// Only this setter and the field initializer set needsParse, so a maker note written under
		// tag 37500 through another path is not decoded again by getFields.
		this.needsParse = true;
	}

	public final LongRational getMaxApertureValue()
	{
		return getFirstRational(37381);
	}

	public final void setMaxApertureValue(LongRational value)
	{
		setFirstRational(37381, value, -1);
	}

	public final int getMeteringMode()
	{
		return getIntValue(37383, 0) & 0xFFFF;
	}

	public final void setMeteringMode(int value)
	{
		setIntValue(37383, value & 0xFFFF, -1);
	}

	public final byte[] getOecf()
	{
		return getUndefinedBytes(34856);
	}

	public final void setOecf(byte[] value)
	{
		setUndefinedBytes(34856, value, -1);
	}

	public final long getPixelXDimension()
	{
		// Goes through readLongValue, which accepts an unsigned-short or a long holder, so the
		// dimension reads the same whichever width it was stored in.
		return (long)readLongValue(40962);
	}

	public final void setPixelXDimension(long value)
	{
		// writeLongValue picks the holder from the value: 640 is stored as an unsigned short,
		// 70000 as a long.
		writeLongValue(40962, (long)value, -1);
	}

	public final long getPixelYDimension()
	{
		return (long)readLongValue(40963);
	}

	public final void setPixelYDimension(long value)
	{
		writeLongValue(40963, (long)value, -1);
	}

	public final TiffDataType[] getEntries()
	{
		// Index -1 selects the main group, the same index that every typed setter in this class
		// passes.
		return getValues(-1);
	}

	public final void setEntries(TiffDataType[] value)
	{
		setValues(-1, value);
	}

	public final long getRecommendedExposureIndex()
	{
		return getLongValue(34866, 0L);
	}

	public final void setRecommendedExposureIndex(long value)
	{
		setLongValue(34866, (int)((long)(value & 0xFFFF)) & 0xFFFF, -1);
	}

	public final String getRelatedSoundFile()
	{
		return getString(40964);
	}

	public final void setRelatedSoundFile(String value)
	{
		setString(40964, value, -1);
	}

	public final int getSaturation()
	{
		return getIntValue(41993, 0) & 0xFFFF;
	}

	public final void setSaturation(int value)
	{
		setIntValue(41993, value & 0xFFFF, -1);
	}

	public final int getSceneCaptureType()
	{
		return getIntValue(41990, 0) & 0xFFFF;
	}

	public final void setSceneCaptureType(int value)
	{
		setIntValue(41990, value & 0xFFFF, -1);
	}

	public final byte getSceneType()
	{
		// Same shape as getFileSource but with no mask: the first byte is returned signed, and an
		// absent or empty array gives 0.
		byte[] value = getUndefinedBytes(41729);
		byte int32Value = 0;
		if (value != null && value.length > 0)
		{
			int32Value = (byte)value[0];
		}
		return int32Value;
	}

	public final void setSceneType(byte value)
	{
		byte[] byteArray = new byte[1];
		byteArray[0] = value;
		setUndefinedBytes(41729, byteArray, -1);
	}

	public final int getSensingMethod()
	{
		return getIntValue(41495, 0) & 0xFFFF;
	}

	public final void setSensingMethod(int value)
	{
		setIntValue(41495, value & 0xFFFF, -1);
	}

	public final int getSensitivityType()
	{
		// No 16-bit mask is applied here or in the setter, unlike the neighbouring short-valued
		// fields.
		return getIntValue(34864, 0);
	}

	public final void setSensitivityType(int value)
	{
		setIntValue(34864, value, -1);
	}

	public final int getSharpness()
	{
		return getIntValue(41994, 0);
	}

	public final void setSharpness(int value)
	{
		setIntValue(41994, value, -1);
	}

	public final IntRational getShutterSpeedValue()
	{
		return getRational(37377);
	}

	public final void setShutterSpeedValue(IntRational value)
	{
		setRational(37377, value, -1);
	}

	public final byte[] getSpatialFrequencyResponse()
	{
		return getUndefinedBytes(41484);
	}

	public final void setSpatialFrequencyResponse(byte[] value)
	{
		setUndefinedBytes(41484, value, -1);
	}

	public final String getSpectralSensitivity()
	{
		return getString(34852);
	}

	public final void setSpectralSensitivity(String value)
	{
		setString(34852, value, -1);
	}

	public final long getStandardOutputSensitivity()
	{
		return getLongValue(34865, 0L);
	}

	public final void setStandardOutputSensitivity(long value)
	{
		// Same 16-bit truncation as the other ISO-style setters: 65536 is stored as 0.
		setLongValue(34865, (int)((long)(value & 0xFFFF)) & 0xFFFF, -1);
	}

	public final int[] getSubjectArea()
	{
		// Returns the stored int array as is; setSubjectArea writes the whole array back at the
		// main index.
		return getIntArray(37396);
	}

	public final void setSubjectArea(int[] value)
	{
		setIntArray(37396, value, -1);
	}

	public final LongRational getSubjectDistance()
	{
		return getFirstRational(37382);
	}

	public final void setSubjectDistance(LongRational value)
	{
		setFirstRational(37382, value, -1);
	}

	public final int getSubjectDistanceRange()
	{
		return getIntValue(41996, 0) & 0xFFFF;
	}

	public final void setSubjectDistanceRange(int value)
	{
		setIntValue(41996, value & 0xFFFF, -1);
	}

	public final int[] getSubjectLocation()
	{
		return getIntArray(41492);
	}

	public final void setSubjectLocation(int[] value)
	{
		setIntArray(41492, value, -1);
	}

	public final String getSubsecTime()
	{
		return getString(37520);
	}

	public final void setSubsecTime(String value)
	{
		setString(37520, value, -1);
	}

	public final String getSubsecTimeOriginal()
	{
		return getString(37521);
	}

	public final void setSubsecTimeOriginal(String value)
	{
		setString(37521, value, -1);
	}

	public final String getSubsecTimeDigitized()
	{
		return getString(37522);
	}

	public final void setSubsecTimeDigitized(String value)
	{
		setString(37522, value, -1);
	}

	public final String getUserComment()
	{
		String string = null;
		// Returns null unless the stored value is a ByteArrayValue2; then every one of its bytes
		// is decoded as ASCII.
		TiffDataType value = getValue(37510);
		if (TypeUtil.isInstance(value, ByteArrayValue2.class))
		{
			byte[] bytes = ((ByteArrayValue2)((value instanceof ByteArrayValue2) ? value : null)).getValues();
			string = TextEncoding.getASCII().getString(bytes, 0, bytes.length);
		}

		return string;
	}

	public final void setUserComment(String e)
	{
		if (e == null)
		{
			// Null is rejected before any conversion, so the stored tag is left unchanged.
			throw new ArgumentNullException("value");
		}

		char[] chars = StringUtil.toCharArray(e);
		// Encodes e.length() chars as ASCII and stores the resulting bytes as undefined bytes
		// under the same tag that getUserComment reads.
		byte[] bytes = TextEncoding.getASCII().getBytes(chars, 0, e.length());
		setUndefinedBytes(37510, bytes, -1);
	}

	public final int getWhiteBalance()
	{
		return getIntValue(41987, 0) & 0xFFFF;
	}

	public final void setWhiteBalance(int value)
	{
		setIntValue(41987, value & 0xFFFF, -1);
	}

	public final LongRational[] getWhitePoint()
	{
		// The white point uses id 318 and reads back the whole rational array, like the GPS
		// coordinates.
		return getRationalArray(318);
	}

	public final void setWhitePoint(LongRational[] value)
	{
		setRationalArray(318, value, -1);
	}

	public final TiffDataType[] getFirstSubFields()
	{
		// Index 0 is the first sub-field group; the three-argument constructor fills indices 0 to
		// 2 through these setters.
		return getValues(0);
	}

	public final void setFirstSubFields(TiffDataType[] value)
	{
		setValues(0, value);
	}

	public final TiffDataType[] getSecondSubFields()
	{
		return getValues(1);
	}

	public final void setSecondSubFields(TiffDataType[] value)
	{
		setValues(1, value);
	}

	public final TiffDataType[] getThirdSubFields()
	{
		return getValues(2);
	}

	public final void setThirdSubFields(TiffDataType[] value)
	{
		setValues(2, value);
	}

	public final void setShortEntry(int tag)
	{
		// Removes the tag rather than storing a value; the id is masked to 16 bits first, so -1
		// removes tag 65535.
		removeTag(tag & 0xFFFF);
	}

	public final void setIntEntry(int tag)
	{
		// Removes the tag with the id unmasked, so -1 stays -1 here, unlike setShortEntry.
		removeTag(tag);
	}

	protected final long readLongValue(int id)
	{
		// Returns 0 when the tag is absent, is of another holder type, or holds an empty array.
		long result = 0;
		TiffDataType field = getValue(id);
		// The unsigned-short holder is checked first, and each branch checks that the array is
		// non-empty before reading element 0.
		if (TypeUtil.isInstance(field, UnsignedShortArrayValue.class) && TypeUtil.cast(field, UnsignedShortArrayValue.class).getValues().length > 0)
		{
			result = ((UnsignedShortArrayValue)((field instanceof UnsignedShortArrayValue) ? field : null)).getValues()[0];
			// The mask keeps the result in 0..65535 even if the stored int carries a sign or
			// higher bits.
			result &= 0xFFFF;
		}
		else if (TypeUtil.isInstance(field, LongArrayValue.class) && TypeUtil.cast(field, LongArrayValue.class).getLongs().length > 0)
		{
			result = ((LongArrayValue)((field instanceof LongArrayValue) ? field : null)).getLongs()[0];
		}
		return result;
	}

	// Stores the value as an unsigned short when it fits, otherwise as a long.
	protected final void writeLongValue(int id, long value, int index)
	{
		TagValueBase valueHolder;
		// Only the low 32 bits are compared: 65535 fits the short holder and 65536 does not; -1
		// masks to 4294967295 and goes to the long holder unchanged, while 4294967297 masks to 1
		// and is stored as the short 1.
		if ((value & 0xFFFFFFFFl) <= 0xFFFF)
		{
			UnsignedShortArrayValue shortValueHolder = new UnsignedShortArrayValue(id);
			shortValueHolder.setValues(new int[] { (int)(value & 0xFFFF) });
			valueHolder = shortValueHolder;
		}
		else
		{
			LongArrayValue longValueHolder = new LongArrayValue(id);
			longValueHolder.setLongs(new long[] { value });
			valueHolder = longValueHolder;
		}

		// The index passes straight through, so the pixel setters store at -1 like the other typed
		// setters.
		setValue(valueHolder, index);
	}
}
