/*
 * Builds the qualified names of XMP Dynamic Media properties by joining the "xmpDM" prefix and a
 * local name with StringUtil.concatAll; for example, "xmpDM" and ":album" give "xmpDM:album".
 * XmpDmSchema passes these names as property keys in its setters, and ScaledTime and Timecode use
 * four of them as XML element names. The prefix is a compile-time constant string, so every
 * initializer here sees it no matter which class loads first.
 */
package com.aspose.nodejs.barcode.internal.xmpdm;

import com.aspose.nodejs.barcode.internal.math.StringUtil;

class XmpDmProperties {
    public static final String ABS_PEAK_AUDIO_FILE_PATH =
            StringUtil.concatAll(XmpDmPrefix.prefix, ":absPeakAudioFilePath");

    public static final String ALBUM = StringUtil.concatAll(XmpDmPrefix.prefix, ":album");

    public static final String ALT_TAPE_NAME = StringUtil.concatAll(XmpDmPrefix.prefix, ":altTapeName");

    public static final String ALT_TIMECODE = StringUtil.concatAll(XmpDmPrefix.prefix, ":altTimecode");

    public static final String ARTIST = StringUtil.concatAll(XmpDmPrefix.prefix, ":artist");

    /**
     * XmpDmSchema fills this with the toString text of an AudioChannelType; AUDIO_SAMPLE_TYPE
     * likewise takes an AudioSampleType label.
     */
    public static final String AUDIO_CHANNEL_TYPE = StringUtil.concatAll(XmpDmPrefix.prefix, ":audioChannelType");

    public static final String AUDIO_COMPRESSOR = StringUtil.concatAll(XmpDmPrefix.prefix, ":audioCompressor");

    /**
     * Sits at index 0 of XmpDmSchema's keyLookup, the index its setProperty maps to
     * setAlternativeProperty; GOOD sits at index 1, which maps to setLanguageAlternativeProperty.
     */
    public static final String AUDIO_SAMPLE_RATE = StringUtil.concatAll(XmpDmPrefix.prefix, ":audioSampleRate");

    public static final String AUDIO_SAMPLE_TYPE = StringUtil.concatAll(XmpDmPrefix.prefix, ":audioSampleType");

    @Deprecated
    public static final String AUDIO_MOD_DATE = StringUtil.concatAll(XmpDmPrefix.prefix, ":audioModDate");

    public static final String BEAT_SPLICE_PARAMS = StringUtil.concatAll(XmpDmPrefix.prefix, ":beatSpliceParams");

    public static final String CAMERA_ANGLE = StringUtil.concatAll(XmpDmPrefix.prefix, ":cameraAngle");

    public static final String CAMERA_LABEL = StringUtil.concatAll(XmpDmPrefix.prefix, ":cameraLabel");

    public static final String CAMERA_MOVE = StringUtil.concatAll(XmpDmPrefix.prefix, ":cameraMove");

    public static final String CLIENT = StringUtil.concatAll(XmpDmPrefix.prefix, ":client");

    public static final String COMMENT = StringUtil.concatAll(XmpDmPrefix.prefix, ":comment");

    public static final String COMPOSER = StringUtil.concatAll(XmpDmPrefix.prefix, ":composer");

    public static final String CONTRIBUTED_MEDIA = StringUtil.concatAll(XmpDmPrefix.prefix, ":contributedMedia");

    @Deprecated
    public static final String COPYRIGHT = StringUtil.concatAll(XmpDmPrefix.prefix, ":copyright");

    public static final String DIRECTOR = StringUtil.concatAll(XmpDmPrefix.prefix, ":director");

    public static final String DIRECTOR_PHOTOGRAPHY = StringUtil.concatAll(XmpDmPrefix.prefix, ":directorPhotography");

    /**
     * Takes a ScaledTime value object directly, as INTRO_TIME does, while ALT_TIMECODE takes a
     * Timecode and FILE_DATA_RATE takes a Ratio.
     */
    public static final String DURATION = StringUtil.concatAll(XmpDmPrefix.prefix, ":duration");

    public static final String ENGINEER = StringUtil.concatAll(XmpDmPrefix.prefix, ":engineer");

    public static final String FILE_DATA_RATE = StringUtil.concatAll(XmpDmPrefix.prefix, ":fileDataRate");

    public static final String GENRE = StringUtil.concatAll(XmpDmPrefix.prefix, ":genre");

    public static final String GOOD = StringUtil.concatAll(XmpDmPrefix.prefix, ":good");

    public static final String INSTRUMENT = StringUtil.concatAll(XmpDmPrefix.prefix, ":instrument");

    public static final String INTRO_TIME = StringUtil.concatAll(XmpDmPrefix.prefix, ":introTime");

    /**
     * Names the musical key property that setKey writes, not a lookup key.
     */
    public static final String KEY = StringUtil.concatAll(XmpDmPrefix.prefix, ":key");

    public static final String LOG_COMMENT = StringUtil.concatAll(XmpDmPrefix.prefix, ":logComment");

    public static final String LOOP = StringUtil.concatAll(XmpDmPrefix.prefix, ":loop");

    public static final String NUMBER_OF_BEATS = StringUtil.concatAll(XmpDmPrefix.prefix, ":numberOfBeats");

    public static final String MARKERS = StringUtil.concatAll(XmpDmPrefix.prefix, ":markers");

    public static final String OUT_CUE = StringUtil.concatAll(XmpDmPrefix.prefix, ":outCue");

    public static final String PROJECT_NAME = StringUtil.concatAll(XmpDmPrefix.prefix, ":projectName");

    public static final String PROJECT_REF = StringUtil.concatAll(XmpDmPrefix.prefix, ":projectRef");

    /**
     * TIME_FORMAT and VALUE name the two elements a Timecode writes.
     */
    public static final String TIME_FORMAT = StringUtil.concatAll(XmpDmPrefix.prefix, ":timeFormat");

    /**
     * TIME_VALUE and SCALE name the two elements a ScaledTime writes, in the order scale first,
     * then time value.
     */
    public static final String TIME_VALUE = StringUtil.concatAll(XmpDmPrefix.prefix, ":timeValue");

    public static final String SCALE = StringUtil.concatAll(XmpDmPrefix.prefix, ":scale");

    public static final String VALUE = StringUtil.concatAll(XmpDmPrefix.prefix, ":value");
}
