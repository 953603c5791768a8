/*
 * An ImageIO writer that encodes a BufferedImage as PNG into a ColorProfile output, so setOutput
 * must be given one before write. write reads the bit count and pixel format from image
 * properties, falling back to the color model's pixel size and a default code. It sends 48- and
 * 64-bit images to DeepColorPngWriter unchanged. Other images may first be converted to 4-byte
 * ABGR, then get PNG options built from their color model and dpi properties, a pixel source
 * chosen by image type, and are written via BitmapImage.writeBitmap. The bitsPerPixel and
 * pixelFormat fields carry per-call state from write into needsConversion and encodeImage.
 */
package com.aspose.nodejs.barcode.internal.pngwriter;

import com.aspose.nodejs.barcode.internal.bitmap3.BitmapImage;
import com.aspose.nodejs.barcode.internal.encoderoptions.PngImageOptions;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.imaging3.PixelConverter;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IndexedPalette;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Resolution;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageWriterSpi;
import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageOutputStream;

public class PngImageWriter extends ImageWriter {
	/**
	 * Destination for every write; stays null until setOutput receives a ColorProfile.
	 */
	private ColorProfile output = null;

	private int pixelFormat;
	private int bitsPerPixel;

	public PngImageWriter(ImageWriterSpi originatingProvider) {
		super(originatingProvider);
	}

	/**
	 * A null argument is ignored and leaves any earlier output in place; any non-ColorProfile
	 * object throws.
	 */
	public void setOutput(Object output) {
		if(output instanceof ColorProfile)
			this.output = (ColorProfile)output;
		else if(output != null)
			throw new IllegalArgumentException("Illegal output type!");
	}

	public void dispose() {
		//no-op
	}

	// there is no supported parameters
	public IIOMetadata getDefaultStreamMetadata(ImageWriteParam param) {
		return null;
	}

	// there is no supported parameters
	public IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier imageType, ImageWriteParam param) {
		return null;
	}

	// there is no supported parameters
	public IIOMetadata convertStreamMetadata(IIOMetadata inData, ImageWriteParam param) {
		return null;
	}

	// there is no supported parameters
	public IIOMetadata convertImageMetadata(IIOMetadata inData, ImageTypeSpecifier imageType, ImageWriteParam param) {
		return null;
	}

	public void write(IIOMetadata streamMetadata, IIOImage image, ImageWriteParam param) throws IOException {
		if (this.output == null)
			throw new InvalidOperationException("output == null!");
		if (image == null)
			throw new IllegalArgumentException("image == null!");

		BufferedImage image2 = (BufferedImage) image.getRenderedImage();
		// A "bitspPixel" property, which must unbox as an Integer, overrides the color model;
		// without it TYPE_3BYTE_BGR yields 24.
		bitsPerPixel = (int) (image2.getProperty("bitspPixel").equals(BufferedImage.UndefinedProperty) ? image2.getColorModel().getPixelSize() : image2.getProperty("bitspPixel"));
		pixelFormat = (int) (image2.getProperty("pixelFormat").equals(BufferedImage.UndefinedProperty) ? 0x00022009 : image2.getProperty("pixelFormat"));

		// Only 16-bit-per-channel layouts (48 or 64 bits) skip conversion; a 24-bit BGR image, for
		// example, goes through encodeImage.
		if (bitsPerPixel != 48 && bitsPerPixel != 64){// if not 16 bits per channel, encode through the bitmap encoder
			this.encodeImage(toSupportedImage(image2), image.getMetadata());
		} else {
			this.writeUnconverted(streamMetadata, image, param);
		}
	}

	private void encodeImage(BufferedImage image, IIOMetadata metadata)
	{
		// Kept null until construction succeeds so the finally block only disposes a bitmap that
		// exists.
		BitmapImage bitmap = null;

		try
		{
			bitmap = new BitmapImage(image.getWidth(), image.getHeight());

			PngImageOptions imageOptions = createInfo(image, metadata);

			bitmap.setHeader(imageOptions.getHeader());

			bitmap.setHasAlpha(image.getColorModel().hasAlpha());

			// The checks run in order. ABGR and BGR are reordered in place, indexed images of at
			// least 8 bits pass their indices, and all other images are converted to ARGB and
			// copied in.
			if (image.getType() == BufferedImage.TYPE_4BYTE_ABGR)
			{
				bitmap.setPixelSource(new Abgr32PixelSource(image,imageOptions));
			}
			else if (image.getType() == BufferedImage.TYPE_3BYTE_BGR)
			{
				bitmap.setPixelSource(new Bgr24PixelSource(image,imageOptions));
			}
			else if ((image.getColorModel() instanceof IndexColorModel)
				&& (bitsPerPixel >= 8))
			{
				bitmap.setPixelSource(new IndexedPixelSource(image,imageOptions));
			}
			else
			{
				bitmap.setPixels(bitmap.getBounds(),
					PixelConverter.toArgb(image));
			}

			BitmapImage.writeBitmap(this.output, bitmap, imageOptions);
		}
		finally
		{
			// The bitmap is released even when writeBitmap throws.
			if (bitmap != null)
			{
				bitmap.dispose();
			}
		}
	}

	private PngImageOptions createInfo(BufferedImage image, IIOMetadata metadata)
	{
		PngImageOptions imageOptions = new PngImageOptions();
		imageOptions.setFilterType(1);

		if (image.getColorModel() instanceof IndexColorModel) // indexed//
		{
			// PNG color type 3 is palette; 2 and 6 below are truecolor without and with alpha.
			imageOptions.setColorType(3);
			// The bit depth is the color model's pixel size, e.g. 8 for a 256-entry indexed image.
			imageOptions.setBitDepth((byte) (image.getColorModel().getPixelSize()));
			IndexColorModel cm = (IndexColorModel) image.getColorModel();
			// The palette has exactly getMapSize entries copied from the color model.
			int[] rgbs = new int[cm.getMapSize()];
			cm.getRGBs(rgbs);
			imageOptions.setPalette(new IndexedPalette(rgbs));
		}
		else
		{
			if (!image.getColorModel().hasAlpha()) // rgb//
			{
				imageOptions.setColorType(2);
				// The depth comes from the first component's size, e.g. 8 for TYPE_4BYTE_ABGR.
				imageOptions
					.setBitDepth((byte) (image.getColorModel().getComponentSize(0)));
			}
			else // rgba//
			{
				imageOptions.setColorType(6);
				imageOptions
					.setBitDepth((byte) (image.getColorModel().getComponentSize(0)));
			}
		}

		Resolution resolution = new Resolution();
		Object dx = image.getProperty("dpiX");
		Object dy = image.getProperty("dpiY");
		// The dpi properties are compared by identity with the UndefinedProperty sentinel and must
		// be Number instances when present.
		if (dx != BufferedImage.UndefinedProperty)
		{
			resolution.setDpiX(((Number) dx).doubleValue());
		}
		if (dy != BufferedImage.UndefinedProperty)
		{
			resolution.setDpiY(((Number) dy).doubleValue());
		}
		// A resolution is attached only when at least one axis reads back as nonzero.
		if ((resolution.getDpiX() != 0) || (resolution.getDpiY() != 0))
		{
			imageOptions.setResolution(resolution);
		}

		return imageOptions;
	}

	private BufferedImage toSupportedImage(BufferedImage image) {
		if (needsConversion(image)) {
			return JavaImageHelper.convertTo4ByteAbgr(image);
		} else {
			return image;
		}
	}

	/**
	 * Three cases are converted to ABGR: 16-bit images such as TYPE_USHORT_565_RGB, 32-bit images
	 * with three color components and the default format code (e.g. TYPE_INT_ARGB with no
	 * properties), and the 0x0000200F format code.
	 */
	private boolean needsConversion(BufferedImage image) {
		if (bitsPerPixel == 16)
			return true;
		if (bitsPerPixel == 32)
			if (image.getColorModel().getNumColorComponents() == 3 && pixelFormat == 0x00022009)
				return true;
		if (pixelFormat == 0x0000200F)
			return true;
		return false;
	}

    private void writeUnconverted(IIOMetadata metadata, IIOImage image, ImageWriteParam param) throws IOException {
        // The cache stream buffers in memory over the profile's output stream and is not closed
        // here.
        ImageOutputStream out = new MemoryCacheImageOutputStream(output.getOutputStream());

        com.aspose.nodejs.barcode.internal.deeppng.DeepColorPngWriter pngImageWriter = new com.aspose.nodejs.barcode.internal.deeppng.DeepColorPngWriter(
        		this.originatingProvider
        );

        pngImageWriter.setOutputStream(out);

        pngImageWriter.writeImage(metadata, image, param);

		// Flushing pushes the cached bytes to the underlying output stream.
		out.flush();
    }
}
