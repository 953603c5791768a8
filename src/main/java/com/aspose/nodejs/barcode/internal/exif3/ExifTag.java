/*
 * Names the numeric tag identifiers for Exif and GPS fields as int constants. When the class
 * loads, it registers the same name-to-number pairs with EnumBase. ExifDirectory passes these
 * numbers as literals to its typed getters, its setters and the entries it writes in serialize, so
 * a constant here and a literal there refer to the same field. The class holds only constants, and
 * its private constructor keeps it from being instantiated.
 */
package com.aspose.nodejs.barcode.internal.exif3;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Extends EnumBase so the static block below can attach names to the values. The constants
 * themselves are plain static ints, so callers compare or switch on them directly rather than on
 * instances.
 */
public final class ExifTag extends EnumBase {
    /**
     * ExifDirectory reads 256 and 257 through readLongValue and returns them as long, while most
     * other numeric tags go through getIntValue.
     */
    public static final int ImageWidth = 256;

    public static final int ImageLength = 257;

    /**
     * ExifDirectory exposes BitsPerSample, TransferFunction (301) and YCbCrSubSampling (530) as
     * int arrays, but PrimaryChromaticities (319), YCbCrCoefficients (529) and ReferenceBlackWhite
     * (532) as LongRational arrays, so a new accessor for a tag should use the value shape that
     * tag already has.
     */
    public static final int BitsPerSample = 258;

    /**
     * getCompression falls back to 0 when the tag is absent. The thumbnail directory built in
     * serialize always writes 6 under this tag, whatever the main directory holds.
     */
    public static final int Compression = 259;

    public static final int PhotometricInterpretation = 262;

    public static final int ImageDescription = 270;

    public static final int Make = 271;

    public static final int Model = 272;

    /**
     * getOrientation defaults to 1 when absent, and both accessors mask with 0xFFFF. For example,
     * setting -1 stores 65535, and only the low 16 bits of any value survive.
     */
    public static final int Orientation = 274;

    public static final int SamplesPerPixel = 277;

    /**
     * When 282 or 283 is missing, addDefaultEntries inserts a one-element rational built from 96
     * into the first entry list. The thumbnail directory in serialize instead always writes 72/1
     * for both.
     */
    public static final int XResolution = 282;

    public static final int YResolution = 283;

    public static final int PlanarConfiguration = 284;

    /**
     * getResolutionUnit defaults to 2 and masks to 16 bits. serialize writes 2 both as the
     * missing-tag default in the first list and in the thumbnail directory.
     */
    public static final int ResolutionUnit = 296;

    public static final int TransferFunction = 301;

    public static final int Software = 305;

    public static final int DateTime = 306;

    public static final int Artist = 315;

    public static final int WhitePoint = 318;

    public static final int PrimaryChromaticities = 319;

    public static final int YCbCrCoefficients = 529;

    public static final int YCbCrSubSampling = 530;

    /**
     * getYCbCrPositioning defaults to 1 and masks to 16 bits. addDefaultEntries also writes 1 into
     * the first list when the directory has no entry for 531.
     */
    public static final int YCbCrPositioning = 531;

    public static final int ReferenceBlackWhite = 532;

    /**
     * Tag numbers from here upward exceed 32767, so holding them in a Java short would turn them
     * negative. They are kept as int here and as long in the registration block.
     */
    public static final int Copyright = 33432;

    public static final int ExposureTime = 33434;

    public static final int FNumber = 33437;

    public static final int ExposureProgram = 34850;

    public static final int SpectralSensitivity = 34852;

    public static final int PhotographicSensitivity = 34855;

    public static final int OECF = 34856;

    /**
     * When absent, 36864 and 37121 are added to the second entry list as empty byte arrays. The
     * resolution and positioning defaults go into the first list instead, so the list a default
     * lands in depends on the tag, not on the order of the checks.
     */
    public static final int ExifVersion = 36864;

    public static final int DateTimeOriginal = 36867;

    public static final int DateTimeDigitized = 36868;

    public static final int ComponentsConfiguration = 37121;

    public static final int CompressedBitsPerPixel = 37122;

    public static final int ShutterSpeedValue = 37377;

    public static final int ApertureValue = 37378;

    public static final int BrightnessValue = 37379;

    public static final int ExposureBiasValue = 37380;

    public static final int MaxApertureValue = 37381;

    public static final int SubjectDistance = 37382;

    public static final int MeteringMode = 37383;

    public static final int LightSource = 37384;

    public static final int Flash = 37385;

    public static final int FocalLength = 37386;

    public static final int SubjectArea = 37396;

    public static final int MakerNote = 37500;

    public static final int UserComment = 37510;

    public static final int SubsecTime = 37520;

    public static final int SubsecTimeOriginal = 37521;

    public static final int SubsecTimeDigitized = 37522;

    public static final int FlashpixVersion = 40960;

    /**
     * When absent, ColorSpace is added to the second entry list with the single value 1, next to
     * the empty ExifVersion and ComponentsConfiguration defaults.
     */
    public static final int ColorSpace = 40961;

    public static final int RelatedSoundFile = 40964;

    public static final int FlashEnergy = 41483;

    public static final int SpatialFrequencyResponse = 41484;

    public static final int FocalPlaneXResolution = 41486;

    public static final int FocalPlaneYResolution = 41487;

    public static final int FocalPlaneResolutionUnit = 41488;

    public static final int SubjectLocation = 41492;

    public static final int ExposureIndex = 41493;

    public static final int SensingMethod = 41495;

    public static final int FileSource = 41728;

    public static final int SceneType = 41729;

    public static final int CFAPattern = 41730;

    public static final int CustomRendered = 41985;

    public static final int ExposureMode = 41986;

    public static final int WhiteBalance = 41987;

    public static final int DigitalZoomRatio = 41988;

    public static final int FocalLengthIn35mmFilm = 41989;

    public static final int SceneCaptureType = 41990;

    public static final int GainControl = 41991;

    public static final int Contrast = 41992;

    public static final int Saturation = 41993;

    public static final int Sharpness = 41994;

    public static final int DeviceSettingDescription = 41995;

    public static final int SubjectDistanceRange = 41996;

    public static final int ImageUniqueID = 42016;

    /**
     * GPS tags are numbered 0 through 30, and ExifDirectory receives them in a separate
     * gpsSubFields array. Every other constant here is at least 256, so no number in this class
     * belongs to two names.
     */
    public static final int GPSVersionID = 0;

    public static final int GPSLatitudeRef = 1;

    public static final int GPSLatitude = 2;

    public static final int GPSLongitudeRef = 3;

    public static final int GPSLongitude = 4;

    public static final int GPSAltitudeRef = 5;

    public static final int GPSAltitude = 6;

    public static final int GPSTimestamp = 7;

    public static final int GPSSatellites = 8;

    public static final int GPSStatus = 9;

    public static final int GPSMeasureMode = 10;

    public static final int GPSDOP = 11;

    public static final int GPSSpeedRef = 12;

    public static final int GPSSpeed = 13;

    public static final int GPSTrackRef = 14;

    public static final int GPSTrack = 15;

    public static final int GPSImgDirectionRef = 16;

    public static final int GPSImgDirection = 17;

    public static final int GPSMapDatum = 18;

    public static final int GPSDestLatitudeRef = 19;

    public static final int GPSDestLatitude = 20;

    public static final int GPSDestLongitudeRef = 21;

    public static final int GPSDestLongitude = 22;

    public static final int GPSDestBearingRef = 23;

    public static final int GPSDestBearing = 24;

    public static final int GPSDestDistanceRef = 25;

    public static final int GPSDestDistance = 26;

    public static final int GPSProcessingMethod = 27;

    public static final int GPSAreaInformation = 28;

    public static final int GPSDateStamp = 29;

    public static final int GPSDifferential = 30;

    /**
     * The constants are not in numeric order: 273, 278 and 279 come after the GPS block. To check
     * whether a number is already defined, search by value rather than by position.
     */
    public static final int StripOffsets = 273;

    /**
     * serialize fills 513 and 514 in the thumbnail directory with the thumbnail's start offset and
     * byte length, each masked to 32 bits. The start is the end of the thumbnail directory rounded
     * up to a multiple of 4. For example, a directory at 200 with size 90 ends at 290, the padding
     * is 4 - 2 = 2, and the image begins at 292. A remainder of 0 gives padding 4, which is
     * skipped.
     */
    public static final int JPEGInterchangeFormat = 513;

    public static final int JPEGInterchangeFormatLength = 514;

    public static final int ExifIfdPointer = 34665;

    public static final int GPSInfoIfdPointer = 34853;

    public static final int RowsPerStrip = 278;

    public static final int StripByteCounts = 279;

    public static final int PixelXDimension = 40962;

    public static final int PixelYDimension = 40963;

    public static final int Gamma = 42240;

    /**
     * The run 34864 to 34869 is declared after 42240, again out of numeric order.
     */
    public static final int SensitivityType = 34864;

    public static final int StandardOutputSensitivity = 34865;

    public static final int RecommendedExposureIndex = 34866;

    public static final int ISOSpeed = 34867;

    public static final int ISOSpeedLatitudeYYY = 34868;

    public static final int ISOSpeedLatitudeZZZ = 34869;

    public static final int CameraOwnerName = 42032;

    public static final int BodySerialNumber = 42033;

    public static final int LensMake = 42035;

    public static final int LensModel = 42036;

    public static final int LensSerialNumber = 42037;

    /**
     * 42034 is declared and registered after 42035 to 42037. When reordering, keep each constant
     * and its addValue call in step.
     */
    public static final int LensSpecification = 42034;

    /**
     * Private so the class serves only as a holder of constants and is never created, even though
     * it extends EnumBase.
     */
    private ExifTag() {
        super();
    }

    static {
        // Runs once, when the class is initialized. It registers a SimpleEnumInfo keyed by
        // ExifTag.class with Integer.class as the underlying type. The anonymous subclass's
        // instance initializer makes all the addValue calls while the object is constructed,
        // before register receives it.
        EnumBase.register(new EnumBase.SimpleEnumInfo(ExifTag.class, Integer.class) {
            {
                // Each addValue pairs a name with a long form of the matching constant. To add a
                // tag, declare the int constant above and add a call here with the same number;
                // otherwise the registered pairs and the constants no longer match.
                addValue("ImageWidth", 256L);
                addValue("ImageLength", 257L);
                addValue("BitsPerSample", 258L);
                addValue("Compression", 259L);
                addValue("PhotometricInterpretation", 262L);
                addValue("ImageDescription", 270L);
                addValue("Make", 271L);
                addValue("Model", 272L);
                addValue("Orientation", 274L);
                addValue("SamplesPerPixel", 277L);
                addValue("XResolution", 282L);
                addValue("YResolution", 283L);
                addValue("PlanarConfiguration", 284L);
                addValue("ResolutionUnit", 296L);
                addValue("TransferFunction", 301L);
                addValue("Software", 305L);
                addValue("DateTime", 306L);
                addValue("Artist", 315L);
                addValue("WhitePoint", 318L);
                addValue("PrimaryChromaticities", 319L);
                addValue("YCbCrCoefficients", 529L);
                addValue("YCbCrSubSampling", 530L);
                addValue("YCbCrPositioning", 531L);
                addValue("ReferenceBlackWhite", 532L);
                addValue("Copyright", 33432L);
                addValue("ExposureTime", 33434L);
                addValue("FNumber", 33437L);
                addValue("ExposureProgram", 34850L);
                addValue("SpectralSensitivity", 34852L);
                addValue("PhotographicSensitivity", 34855L);
                addValue("", 34856L);
                addValue("ExifVersion", 36864L);
                addValue("DateTimeOriginal", 36867L);
                addValue("DateTimeDigitized", 36868L);
                addValue("ComponentsConfiguration", 37121L);
                addValue("CompressedBitsPerPixel", 37122L);
                addValue("ShutterSpeedValue", 37377L);
                addValue("ApertureValue", 37378L);
                addValue("BrightnessValue", 37379L);
                addValue("ExposureBiasValue", 37380L);
                addValue("MaxApertureValue", 37381L);
                addValue("SubjectDistance", 37382L);
                addValue("MeteringMode", 37383L);
                addValue("LightSource", 37384L);
                addValue("Flash", 37385L);
                addValue("FocalLength", 37386L);
                addValue("SubjectArea", 37396L);
                addValue("MakerNote", 37500L);
                addValue("UserComment", 37510L);
                addValue("SubsecTime", 37520L);
                addValue("SubsecTimeOriginal", 37521L);
                addValue("SubsecTimeDigitized", 37522L);
                addValue("FlashpixVersion", 40960L);
                addValue("ColorSpace", 40961L);
                addValue("RelatedSoundFile", 40964L);
                addValue("FlashEnergy", 41483L);
                addValue("SpatialFrequencyResponse", 41484L);
                addValue("FocalPlaneXResolution", 41486L);
                addValue("FocalPlaneYResolution", 41487L);
                addValue("FocalPlaneResolutionUnit", 41488L);
                addValue("SubjectLocation", 41492L);
                addValue("ExposureIndex", 41493L);
                addValue("SensingMethod", 41495L);
                addValue("FileSource", 41728L);
                addValue("SceneType", 41729L);
                addValue("CFAPattern", 41730L);
                addValue("CustomRendered", 41985L);
                addValue("ExposureMode", 41986L);
                addValue("WhiteBalance", 41987L);
                addValue("DigitalZoomRatio", 41988L);
                addValue("FocalLengthIn35MmFilm", 41989L);
                addValue("SceneCaptureType", 41990L);
                addValue("GainControl", 41991L);
                addValue("Contrast", 41992L);
                addValue("Saturation", 41993L);
                addValue("Sharpness", 41994L);
                addValue("DeviceSettingDescription", 41995L);
                addValue("SubjectDistanceRange", 41996L);
                addValue("ImageUniqueID", 42016L);
                addValue("", 0L);
                addValue("GPSLatitudeRef", 1L);
                addValue("GPSLatitude", 2L);
                addValue("GPSLongitudeRef", 3L);
                addValue("GPSLongitude", 4L);
                addValue("GPSAltitudeRef", 5L);
                addValue("GPSAltitude", 6L);
                addValue("GPSTimestamp", 7L);
                addValue("GPSSatellites", 8L);
                addValue("GPSStatus", 9L);
                addValue("GPSMeasureMode", 10L);
                addValue("", 11L);
                addValue("GPSSpeedRef", 12L);
                addValue("GPSSpeed", 13L);
                addValue("GPSTrackRef", 14L);
                addValue("GPSTrack", 15L);
                addValue("GPSImgDirectionRef", 16L);
                addValue("GPSImgDirection", 17L);
                addValue("GPSMapDatum", 18L);
                addValue("GPSDestLatitudeRef", 19L);
                addValue("GPSDestLatitude", 20L);
                addValue("GPSDestLongitudeRef", 21L);
                addValue("GPSDestLongitude", 22L);
                addValue("GPSDestBearingRef", 23L);
                addValue("GPSDestBearing", 24L);
                addValue("GPSDestDistanceRef", 25L);
                addValue("GPSDestDistance", 26L);
                addValue("GPSProcessingMethod", 27L);
                addValue("GPSAreaInformation", 28L);
                addValue("GPSDateStamp", 29L);
                addValue("GPSDifferential", 30L);
                addValue("StripOffsets", 273L);
                addValue("JPEGInterchangeFormat", 513L);
                addValue("JPEGInterchangeFormatLength", 514L);
                addValue("ExifIfdPointer", 34665L);
                addValue("", 34853L);
                addValue("RowsPerStrip", 278L);
                addValue("StripByteCounts", 279L);
                addValue("PixelXDimension", 40962L);
                addValue("PixelYDimension", 40963L);
                addValue("Gamma", 42240L);
                addValue("SensitivityType", 34864L);
                addValue("StandardOutputSensitivity", 34865L);
                addValue("RecommendedExposureIndex", 34866L);
                addValue("ISOSpeed", 34867L);
                addValue("ISOSpeedLatitudeYYY", 34868L);
                addValue("ISOSpeedLatitudeZZZ", 34869L);
                addValue("CameraOwnerName", 42032L);
                addValue("BodySerialNumber", 42033L);
                addValue("LensMake", 42035L);
                addValue("LensModel", 42036L);
                addValue("LensSerialNumber", 42037L);
                addValue("LensSpecification", 42034L);
            }
        });
    }
}
