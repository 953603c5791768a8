/*
 * Mutable holder for the values that JpegReader.readMetadata gathers from a JPEG's header
 * segments; JpegReader.readJpeg reads them back to build a JpegImage. Each property is a plain
 * field behind a getter and setter, with no checks.
 */
package com.aspose.nodejs.barcode.internal.jpeg3;

import com.aspose.nodejs.barcode.internal.jpeg.FrameHeader;
import com.aspose.nodejs.barcode.internal.jpeg.JfifHeader;
import com.aspose.nodejs.barcode.internal.jpeg.JpegEncoder;
import com.aspose.nodejs.barcode.internal.stream.StreamSource;
import com.aspose.nodejs.barcode.internal.tiff.TiffDirectory;

public class JpegMetadata {
    private int height;
    private int width;
    /**
     * readMetadata stores this after folding code 2 into 1, so it holds 0, 1, 3, 4 or 5 from the
     * color space codes listed there.
     */
    private int colorSpace;
    /**
     * Wraps the decoder that readMetadata configured for the scan data; readJpeg links it back to
     * the image it builds.
     */
    private JpegEncoder scan;
    /**
     * readMetadata sets this together with rgbProfile, and only when ICC profile bytes were
     * collected before the frame header.
     */
    private StreamSource embeddedProfile;
    private StreamSource rgbProfile;
    /**
     * Stays null when no APP0 segment was read.
     */
    private JfifHeader jfif;

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public int getColorSpace() {
        return colorSpace;
    }

    public void setColorSpace(int value) {
        colorSpace = value;
    }

    public JpegEncoder getScan() {
        return scan;
    }

    public void setScan(JpegEncoder value) {
        scan = value;
    }

    public StreamSource getEmbeddedProfile() {
        return embeddedProfile;
    }

    public void setEmbeddedProfile(StreamSource value) {
        embeddedProfile = value;
    }

    public StreamSource getRgbProfile() {
        return rgbProfile;
    }

    public void setRgbProfile(StreamSource value) {
        rgbProfile = value;
    }

    public JfifHeader getJfif() {
        return jfif;
    }

    public void setJfif(JfifHeader value) {
        jfif = value;
    }

    public TiffDirectory getExif() {
        return exif;
    }

    public void setExif(TiffDirectory value) {
        exif = value;
    }

    /**
     * Stays null when there was no Exif segment or none of them parsed.
     */
    private TiffDirectory exif;

    public String getComment() {
        return comment;
    }

    public void setComment(String value) {
        comment = value;
    }

    /**
     * Stays null when no comment segment was present; otherwise it holds the UTF-8 text of the
     * last such segment.
     */
    private String comment;

    public FrameHeader getFrameHeader() {
        return frameHeader;
    }

    public void setFrameHeader(FrameHeader value) {
        frameHeader = value;
    }

    private FrameHeader frameHeader;
}
