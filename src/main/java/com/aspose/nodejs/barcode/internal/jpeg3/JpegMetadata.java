package com.aspose.nodejs.barcode.internal.jpeg3;

import com.aspose.nodejs.barcode.internal.jpeg.IccProfile;
import com.aspose.nodejs.barcode.internal.exif.ExifData;
import com.aspose.nodejs.barcode.internal.jpeg.JfifSegment;
import com.aspose.nodejs.barcode.internal.jpeg.JpegFrameHeader;
import com.aspose.nodejs.barcode.internal.jpeg.JpegScan;

public class JpegMetadata {
    private int height;
    private int width;
    private int colorSpace;
    private JpegScan scan;
    private IccProfile embeddedProfile;
    private IccProfile rgbProfile;
    private JfifSegment jfif;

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

    public JpegScan getScan() {
        return scan;
    }

    public void setScan(JpegScan value) {
        scan = value;
    }

    public IccProfile getEmbeddedProfile() {
        return embeddedProfile;
    }

    public void setEmbeddedProfile(IccProfile value) {
        embeddedProfile = value;
    }

    public IccProfile getRgbProfile() {
        return rgbProfile;
    }

    public void setRgbProfile(IccProfile value) {
        rgbProfile = value;
    }

    public JfifSegment getJfif() {
        return jfif;
    }

    public void setJfif(JfifSegment value) {
        jfif = value;
    }

    public ExifData getExif() {
        return exif;
    }

    public void setExif(ExifData value) {
        exif = value;
    }

    private ExifData exif;

    public String getComment() {
        return comment;
    }

    public void setComment(String value) {
        comment = value;
    }

    private String comment;

    public JpegFrameHeader getFrameHeader() {
        return frameHeader;
    }

    public void setFrameHeader(JpegFrameHeader value) {
        frameHeader = value;
    }

    private JpegFrameHeader frameHeader;
}
