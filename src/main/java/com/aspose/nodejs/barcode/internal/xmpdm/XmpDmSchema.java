package com.aspose.nodejs.barcode.internal.xmpdm;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.xmp.XmpSchema;
import com.aspose.nodejs.barcode.internal.xmptypes.Ratio;
import com.aspose.nodejs.barcode.internal.xmpvalue2.XmpBooleanValue;
import com.aspose.nodejs.barcode.internal.xmpvalue2.XmpLongValue;
import com.aspose.nodejs.barcode.internal.xmpvalue2.XmpTextValue;

/**
 * XMP Dynamic Media schema.
 */
public final class XmpDmSchema extends XmpSchema {

    /**
     * The position of each entry is its case number in setProperty's switch, so keep the two in
     * step.
     */
    private static final StringIndex keyLookup = new StringIndex(XmpDmProperties.AUDIO_SAMPLE_RATE, // 0
            XmpDmProperties.GOOD // 1
    );

    public XmpDmSchema() {
        super(XmpDmPrefix.prefix, "http://ns.adobe.com/xmp/1.0/DynamicMedia/");
    }

    /**
     * Routes string values by key. Only the two keys in the lookup get special storage, and every
     * other key falls back to the base schema.
     */
    @Override
    public void setProperty(final String key, final String value) {
        // Null and empty keys are both rejected before the lookup runs.
        if (StringUtil.isNullOrEmpty((key))) {
            throw new ArgumentNullException("key", "DynamicMedia property could not be null");
        }
        // The lookup uses the lower-cased key, while the caller's original key is what gets
        // stored.
        switch (keyLookup.indexOf(StringUtil.toLowerInvariant(key))) {
            case 0: // XmpDmProperties.AUDIO_SAMPLE_RATE:
                // A string sample rate is stored as an alternative property, while
                // setAudioSampleRate stores a long value instead.
                this.setAlternativeProperty(key, value);
                break;
            case 1: // XmpDmProperties.GOOD:
                // A string "good" value is stored as a language alternative. setGood passes a
                // boolean value object, so it never reaches this switch.
                this.setLanguageAlternativeProperty(key, value);
                break;
            default:
                super.setProperty(key, value);
        }
    }

    /**
     * Sets the absolute peak audio file path.
     *
     * @param absPeakAudioFilePath The file path.
     */
    public final void setAbsPeakAudioFilePath(final String absPeakAudioFilePath) {
        this.setProperty(XmpDmProperties.ABS_PEAK_AUDIO_FILE_PATH, new XmpTextValue(absPeakAudioFilePath));
    }

    /**
     * Sets the album.
     *
     * @param album The text expression of the album.
     */
    public final void setAlbum(final String album) {
        this.setProperty(XmpDmProperties.ALBUM, new XmpTextValue(album));
    }

    /**
     * Sets the alternative tape name.
     *
     * @param altTapeName The alternative tape name.
     */
    public final void setAltTapeName(final String altTapeName) {
        this.setProperty(XmpDmProperties.ALT_TAPE_NAME, new XmpTextValue(altTapeName));
    }

    /**
     * Sets the alternative timecode.
     *
     * @param altTimecode The alternative timecode.
     */
    public final void setAltTimecode(final Timecode altTimecode) {
        // The Timecode is stored directly as the value, and its toXmpString writes the format and
        // value elements.
        this.setProperty(XmpDmProperties.ALT_TIMECODE, altTimecode);
    }

    public final void setArtist(final String artist) {
        this.setProperty(XmpDmProperties.ARTIST, new XmpTextValue(artist));
    }

    /**
     * Sets the audio channel type.
     *
     * @param audioChannelType The type of audio channels in the audio.
     */
    public final void setAudioChannelType(final AudioChannelType audioChannelType) {
        // A null channel type throws on toString() before anything is stored.
        this.setProperty(XmpDmProperties.AUDIO_CHANNEL_TYPE, new XmpTextValue(audioChannelType.toString()));
    }

    /**
     * Sampling rate of the audio.
     *
     * @param audioSampleRate The sampling rate.
     */
    public final void setAudioSampleRate(final int audioSampleRate) {
        // The int is stored as a long value and bypasses the string routing in setProperty.
        this.setProperty(XmpDmProperties.AUDIO_SAMPLE_RATE, new XmpLongValue(audioSampleRate));
    }

    /**
     * Notional data type of the audio samples.
     *
     * @param audioSampleType The sample type.
     */
    public final void setAudioSampleType(final AudioSampleType audioSampleType) {
        // A null sample type throws on toString() before anything is stored.
        this.setProperty(XmpDmProperties.AUDIO_SAMPLE_TYPE, new XmpTextValue(audioSampleType.toString()));
    }

    /**
     * Not supported.
     */
    final void unwrapValue(Object o) {
        // Always throws NotImplementedException.
        throw new NotImplementedException();
    }

    /**
     * Sets the camera angle.
     *
     * @param cameraAngle A text description of the camera angle.
     */
    public final void setCameraAngle(final String cameraAngle) {
        this.setProperty(XmpDmProperties.CAMERA_ANGLE, new XmpTextValue(cameraAngle));
    }

    /**
     * Sets the camera label.
     *
     * @param cameraLabel The camera label is a short text description of the camera.
     */
    public final void setCameraLabel(final String cameraLabel) {
        this.setProperty(XmpDmProperties.CAMERA_LABEL, new XmpTextValue(cameraLabel));
    }

    /**
     * Sets the camera move.
     *
     * @param cameraMove A text description of how the camera moved.
     */
    public final void setCameraMove(final String cameraMove) {
        this.setProperty(XmpDmProperties.CAMERA_MOVE, new XmpTextValue(cameraMove));
    }

    /**
     * Sets the client.
     *
     * @param client Name of the client.
     */
    public final void setClient(final String client) {
        this.setProperty(XmpDmProperties.CLIENT, new XmpTextValue(client));
    }

    /**
     * Sets the comment.
     *
     * @param comment A free form comment.
     */
    public final void setComment(final String comment) {
        this.setProperty(XmpDmProperties.COMMENT, new XmpTextValue(comment));
    }

    public final void setComposer(final String composer) {
        this.setProperty(XmpDmProperties.COMPOSER, new XmpTextValue(composer));
    }

    /**
     * Setting the copyright is not supported.
     */
    final void setCopyrightUnsupported(Object o) {
        throw new NotImplementedException();
    }

    public final void setDirector(final String director) {
        this.setProperty(XmpDmProperties.DIRECTOR, new XmpTextValue(director));
    }

    public final void setDirectorOfPhotography(final String directorOfPhotography) {
        this.setProperty(XmpDmProperties.DIRECTOR_PHOTOGRAPHY, new XmpTextValue(directorOfPhotography));
    }

    public final void setDuration(final ScaledTime duration) {
        // The ScaledTime is stored directly and is written as scale and timeValue elements.
        this.setProperty(XmpDmProperties.DURATION, duration);
    }

    /**
     * Sets the engineer.
     *
     * @param engineer The name of the engineer who worked on this file.
     */
    public final void setEngineer(final String engineer) {
        this.setProperty(XmpDmProperties.ENGINEER, new XmpTextValue(engineer));
    }

    /**
     * Sets the file data rate.
     *
     * @param fileDataRate The file data rate.
     */
    public final void setFileDataRate(final Ratio fileDataRate) {
        // The Ratio is stored directly as the value object.
        this.setProperty(XmpDmProperties.FILE_DATA_RATE, fileDataRate);
    }

    /**
     * Sets the genre.
     *
     * @param genre The genre of the audio.
     */
    public final void setGenre(final String genre) {
        this.setProperty(XmpDmProperties.GENRE, new XmpTextValue(genre));
    }

    /**
     * Sets good.
     *
     * @param good a boolean value indicates a <b>take</b> is good.
     */
    public final void setGood(final boolean good) {
        // Because the value is a boolean object rather than a String, this call goes to the other
        // setProperty overload and skips the language alternative routing.
        this.setProperty(XmpDmProperties.GOOD, new XmpBooleanValue(good));
    }

    /**
     * Sets the instrument.
     *
     * @param instrument A free form description of which musical instruments are featured in an audio file.
     */
    public final void setInstrument(final String instrument) {
        this.setProperty(XmpDmProperties.INSTRUMENT, new XmpTextValue(instrument));
    }

    /**
     * Sets the intro time.
     *
     * @param introTime Duration of any intro before musical content begins.
     */
    public final void setIntroTime(final ScaledTime introTime) {
        this.setProperty(XmpDmProperties.INTRO_TIME, introTime);
    }

    /**
     * Sets the key.
     *
     * @param key Musical key.
     */
    public final void setKey(final String key) {
        this.setProperty(XmpDmProperties.KEY, new XmpTextValue(key));
    }

    /**
     * Free form comment complementing auto-populated information.
     *
     * @param logComment Some freeform log comment.
     */
    public final void setLogComment(final String logComment) {
        this.setProperty(XmpDmProperties.LOG_COMMENT, new XmpTextValue(logComment));
    }
}
