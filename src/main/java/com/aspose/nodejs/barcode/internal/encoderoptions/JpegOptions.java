/*
 * Holds JPEG encoding settings on top of the base image options: quality, restart interval, color
 * profiles, color type, comment, metadata and JFIF header. Quality is the only setting that is
 * validated. Setting it also recomputes a derived quality scale, which keeps the two values in
 * step. The default constructor sets quality to 75, which gives a scale of 50.
 */
package com.aspose.nodejs.barcode.internal.encoderoptions;

import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.jpeg.JfifHeader;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageOptionsBase;
import com.aspose.nodejs.barcode.internal.stream.StreamSource;
import com.aspose.nodejs.barcode.internal.tiff.TiffDirectory;

@SuppressWarnings("serial")
public class JpegOptions  extends ImageOptionsBase {

    /**
     * Derived from quality by qualityToScale. There is no setter, so it changes only through
     * setQuality or the copy constructor.
     */
    private int qualityScale;
    private int quality;
    private int restartInterval = 0;
    private StreamSource rgbProfile;
    private StreamSource cmykProfile;
    private int colorType = 1;
    private String comment;
    private TiffDirectory metadata;
    private JfifHeader jfif;


    public JpegOptions() {
        setQuality(75);
    }


    /**
     * Object fields such as rgbProfile, metadata and jfif are shared with the copied-from
     * instance, not duplicated.
     */
    public JpegOptions(JpegOptions options) {
        super(options);

        // Both fields are assigned directly rather than through setQuality, so the quality and
        // scale pair is copied as it is, without revalidation.
        quality = options.quality;
        qualityScale = options.qualityScale;
        restartInterval = options.restartInterval;
        rgbProfile = options.rgbProfile;
        cmykProfile = options.cmykProfile;
        colorType = options.colorType;
        comment = options.comment;
        metadata = options.metadata;
        jfif = options.jfif;
    }

    public JfifHeader getJfif() {
        return jfif;
    }

    public void setJfif(JfifHeader value) {
        jfif = value;
    }


    public String getComment() {
        return comment;
    }

    public void setComment(String value) {
        comment = value;
    }




    public TiffDirectory getMetadata() {
        return metadata;
    }

    public void setMetadata(TiffDirectory value) {
        metadata = value;
    }




    public int getRestartInterval() {
        return restartInterval;
    }

    public void setRestartInterval(int value) {
        restartInterval = value;
    }




    public int getColorType() {
        return colorType;
    }

    public void setColorType(int value) {
        colorType = value;
    }




    public int getQuality() {
        return quality;
    }

    public void setQuality(int value) {
        // The accepted range is 1 to 100 inclusive. Any other value throws and leaves both quality
        // and scale unchanged.
        if ((value <= 100) && (value >= 1)) {
            quality = value;
            qualityScale = qualityToScale(value);
        } else
            throw new ArgumentOutOfRangeException("Quality must be between 1 and 100.");
    }







    public int getQualityScale()
    {
        return qualityScale;
    }




    public StreamSource getRgbProfile() {
        return rgbProfile;
    }

    public void setRgbProfile(StreamSource value) {
        rgbProfile = value;
    }




    public StreamSource getCmykProfile() {
        return cmykProfile;
    }

    public void setCmykProfile(StreamSource value) {
        cmykProfile = value;
    }




    // Maps a quality of 1..100 to a percentage scale for the quantization tables.
    private static int qualityToScale(int quality) {
        // Clamping into 1 to 100 keeps the division below away from zero.
        if (quality <= 0) quality = 1;

        if (quality > 100) quality = 100;

        // Below 50 the scale falls as 5000 divided by quality: quality 10 gives 500, and 49 gives
        // 102 by integer division. From 50 upward it falls in a straight line: 50 gives 100, 75
        // gives 50 and 100 gives 0.
        return (quality < 50) ? 5000 / quality : 200 - quality * 2;
    }


}
