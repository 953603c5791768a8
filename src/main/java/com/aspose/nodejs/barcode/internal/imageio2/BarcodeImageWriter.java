/*
 * Encodes a BufferedImage into a JPEG stream through the javax.imageio ImageWriter interface. The
 * write method first checks that an output was set. It then has prepareData build an EncodedBitmap
 * from the image's options, pixels and dpi properties, and has readEncoderParams copy a quality
 * setting from the image's properties. Finally PageDrawer writes everything into a JpegWriter2
 * opened on that output. The only state kept between calls is the output stored by setOutput, so
 * setOutput must be called before write.
 */
package com.aspose.nodejs.barcode.internal.imageio2;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.imaging3.PixelConverter;
import com.aspose.nodejs.barcode.internal.jpeg4.JfifHeader;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegImage;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegWriter2;
import com.aspose.nodejs.barcode.internal.imagebytes.ColorConverterFactory;
import com.aspose.nodejs.barcode.internal.imagebytes.ImageBytesConverter;
import com.aspose.nodejs.barcode.internal.options.ImageOptions;
import com.aspose.nodejs.barcode.internal.imageutils.StreamDisposer;
import com.aspose.nodejs.barcode.internal.jpegcodec2.EncodedBitmap;
import com.aspose.nodejs.barcode.internal.jpegcodec2.PageDrawer;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.awt.image.RenderedImage;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageWriterSpi;

public class BarcodeImageWriter extends ImageWriter {

    /**
     * Key compared against the first element of each entry in the "encoderParameters" image
     * property; only an entry with this key sets the quality.
     */
    private final String encoderParamUuid = "1d5be4b5-fa4a-452d-9cdd-5db35105e7eb";
    /**
     * Target of every write; it stays null until setOutput receives a ColorProfile, and write
     * refuses to run while it is null.
     */
    private ColorProfile output;

    public BarcodeImageWriter(ImageWriterSpi originatingProvider)
    {
        super(originatingProvider);
    }
    @Override
    public void setOutput(Object output)
    {
        // A ColorProfile replaces the current output. Any other argument, null included, is
        // silently ignored while no output is set, and raises IllegalArgumentException once one
        // has been set.
        if(output instanceof ColorProfile)
            this.output = (ColorProfile) output;
        else if (this.output != null)
            throw new IllegalArgumentException("Illegal output type!");
    }
    /**
     * Nothing is held between calls; each write releases the JpegWriter2 and image data it created
     * itself.
     */
    @Override
    public void dispose()
    {
    }
    @Override
    public IIOMetadata getDefaultStreamMetadata(ImageWriteParam param)
    {
        // No stream metadata is offered; convertStreamMetadata and convertImageMetadata likewise
        // return null.
        return null;
    }
    @Override
    public IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier imageType, ImageWriteParam param)
    {
        // Wraps fresh default options; passing this object back as the IIOImage metadata makes
        // createEncoderData use its options instead of deriving a step from the pixel type.
        return new JpegMetadata(new ImageOptions());
    }
    @Override
    public IIOMetadata convertStreamMetadata(IIOMetadata inData, ImageWriteParam param)
    {
        return null;
    }
    @Override
    public IIOMetadata convertImageMetadata(IIOMetadata inData, ImageTypeSpecifier imageType, ImageWriteParam param)
    {
        return null;
    }
    @Override
    public void write(IIOMetadata streamMetadata, IIOImage image, ImageWriteParam param) throws IOException {

        if (output == null)
            throw new InvalidOperationException("output == null!");
        if (image == null)
            throw new IllegalArgumentException("image == null!");

        // Both start null so that the finally block releases only what was created before a
        // failure.
        JpegImage encoderData = null;
        JpegWriter2 writer = null;
        try
        {
            encoderData = prepareData(image);
            // Runs before the writer is opened and before PageDrawer is called, so drawing happens
            // only after the quality from the image properties has been set.
            readEncoderParams(image.getRenderedImage(), encoderData.releaseCache());
            // The output is opened only after pixel preparation has succeeded, so a failure in
            // conversion leaves the output untouched by this writer.
            writer = new JpegWriter2(output);
            writer.begin();

            PageDrawer.draw(
                    encoderData,
                    writer.getInnerStream(),
                    encoderData.getJfif(),
                    encoderData.getExif(),
                    encoderData.getMetadata(),
                    encoderData.releaseCache(),
                    encoderData.getIccProfile());

        }
        finally
        {
            // The writer is released before the image data, on success and on failure alike.
            if (writer != null)
                StreamDisposer.dispose(writer);
            if (encoderData != null)
                encoderData.dispose();

        }
        return;
    }
    private JpegImage prepareData(IIOImage image)
    {
        RenderedImage renderedImage = image.getRenderedImage();
        IIOMetadata metadata = image.getMetadata();
        // The rendered image must be a BufferedImage; these casts throw ClassCastException
        // otherwise. The order is options and size first, then pixels, then the JFIF header with
        // dpi applied.
        EncodedBitmap result = createEncoderData((BufferedImage) renderedImage, metadata);
        fillPixels((BufferedImage) renderedImage, result);
        result.setJfif(applyResolution(result, renderedImage));
        return  result;


    }
    private EncodedBitmap createEncoderData(BufferedImage renderedImage, IIOMetadata metadata)
    {
        int width = renderedImage.getWidth();
        int height = renderedImage.getHeight();

        EncodedBitmap result = null;
        // Metadata of any other type, or none at all, falls back to default options whose step
        // comes from mapColorType.
        if (metadata != null && metadata instanceof JpegMetadata)
        {
            ImageOptions options = ((JpegMetadata) metadata).getDelegate();
            result = new EncodedBitmap(options, width, height);
        }
        else
        {
            ImageOptions options = new ImageOptions();
            options.setStep(mapColorType(renderedImage));
            result = new EncodedBitmap(options, width, height);
        }
        return result;
    }
    private int mapColorType(BufferedImage renderedImage)
    {
        // Both gray types give 0 and every other type, listed or not, gives 1; for example
        // TYPE_BYTE_BINARY reaches the default and gives 1.
        switch (renderedImage.getType())
        {
            case BufferedImage.TYPE_INT_RGB:
            case BufferedImage.TYPE_INT_ARGB:
            case BufferedImage.TYPE_INT_ARGB_PRE:
            case BufferedImage.TYPE_INT_BGR:
            case BufferedImage.TYPE_3BYTE_BGR:
            case BufferedImage.TYPE_4BYTE_ABGR:
            case BufferedImage.TYPE_4BYTE_ABGR_PRE:
            case BufferedImage.TYPE_USHORT_565_RGB:
            case BufferedImage.TYPE_USHORT_555_RGB:
                return 1;
            case BufferedImage.TYPE_BYTE_GRAY:
            case BufferedImage.TYPE_USHORT_GRAY:
                return 0;
            default:
                return 1;
        }
    }
    private void fillPixels(BufferedImage inputBitmap, EncodedBitmap encoderData)
    {
        int width = inputBitmap.getWidth();
        int height = inputBitmap.getHeight();

        // When a converter fits the image type and options, its bytes are encoded directly.
        // Otherwise the pixels go in as ARGB ints covering the full rectangle, for example 0, 0,
        // 640, 480 for a 640 by 480 image.
        byte[] bytes = convertPixels(inputBitmap, encoderData.releaseCache());
        if (bytes != null)
        {
            encoderData.encode(bytes);
        }
        else
        {
            int[] pixels = PixelConverter.toArgb(inputBitmap);
            encoderData.setPixels(new Rect(0, 0, width, height), pixels);
        }
    }
    private byte[] convertPixels(BufferedImage inputBitmap, ImageOptions encoderParams)
    {
        ImageBytesConverter converter = ColorConverterFactory.createConverter(inputBitmap, encoderParams);
        // A null converter from the factory yields null here, which sends fillPixels to the ARGB
        // path.
        return converter != null ? converter.toBytes(inputBitmap) : null;
    }
    private void readEncoderParams(RenderedImage renderedImage, ImageOptions encoderParams) {
        // Expected shape is an Object[] of entries, each an Object[] whose element 0 is compared
        // by toString with encoderParamUuid and whose element 1 is an Integer quality. Other
        // shapes fail the casts with ClassCastException.
        Object result = renderedImage.getProperty("encoderParameters");
        // UndefinedProperty marks a missing property; the options are then left unchanged.
        if (!result.equals(BufferedImage.UndefinedProperty))
        {
            Object[] encoderParameters = (Object[]) result;

            for (Object enc : (Object[]) encoderParameters)
            {
                Object[] encoderParameter = (Object[]) enc;
                String fullUuid = encoderParameter[0].toString();
                // With several matching entries the last one wins, since each match overwrites the
                // quality.
                if (fullUuid.equals(encoderParamUuid))
                {
                    encoderParams.setQuality((int)encoderParameter[1]);
                }
            }
        }
    }
    private JfifHeader applyResolution(JpegImage imageData, RenderedImage processedResult)
    {
        // Reuses the header already held by the image data when there is one, so its other fields
        // carry over; otherwise a new header is started.
        JfifHeader imageHeader = imageData.getJfif();
        if (imageHeader == null)
        {
            imageHeader = new JfifHeader();
        }
        // Each property must be a Float; the casts unbox it and truncate to short, so a dpiX of
        // 96.7f gives an X density of 96.
        Object dpiX = processedResult.getProperty("dpiX");
        Object dpiY = processedResult.getProperty("dpiY");
        if (dpiX != BufferedImage.UndefinedProperty)
            imageHeader.setXDensity((short)((float)dpiX));
        if (dpiY != BufferedImage.UndefinedProperty)
            imageHeader.setYDensity((short)(float)dpiY);
        // Units become 1 when at least one axis was given, while an axis not given keeps its old
        // density. For example, only dpiY 300 sets the Y density to 300 and units to 1, and leaves
        // the X density as it was.
        if (dpiX != BufferedImage.UndefinedProperty || dpiY != BufferedImage.UndefinedProperty)
            imageHeader.setDensityUnits((byte)1);
        return imageHeader;
    }
    private int[] toArgbPixels(BufferedImage bitmap, ImageOptions encoderData)
    {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int[] intRgb = null;
        int index = 0;
        int index2 = 0;
        if (PageDrawer.usesCmykTypeTwo(encoderData))
        {
            intRgb = new int[width * height];
            index2 = 0;
            byte[] data = ((DataBufferByte)bitmap.getRaster().getDataBuffer()).getData();
            for (int y = 0; y < height; y++)
            {

                for (int x = 0; x < width; x++)
                {

                    int a = 255 - (data[index2++] & 0xFF);
                    int c = 255 - (data[index2++] & 0xFF);
                    int m = 255 - (data[index2++] & 0xFF);
                    int y1 = 255 - (data[index2++] & 0xFF);

                    intRgb[index++] = a << 24 | c << 16 | m << 8 | y1;
                }

            }
            return intRgb;
        }
        if (PageDrawer.usesCmykTypeThree(encoderData))
        {
            intRgb = new int[width * height];
            index2 = 0;
            byte[] data = ((DataBufferByte)bitmap.getRaster().getDataBuffer()).getData();
            for (int y = 0; y < height; y++)
            {

                for (int x = 0; x < width; x++)
                {

                    int a = 255 - (data[index2++] & 0xFF);
                    int c = 255 - (data[index2++] & 0xFF);
                    int m = 255 - (data[index2++] & 0xFF);
                    int y1 = 255 - (data[index2++] & 0xFF);

                    intRgb[index++] = a << 24 | c << 16 | m << 8 | y1;
                }

            }
            return intRgb;
        }
        return PixelConverter.toArgb(bitmap);
    }
}
