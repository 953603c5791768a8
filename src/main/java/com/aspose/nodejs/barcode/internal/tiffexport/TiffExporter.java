/*
 * Writes a raster image to a stream as TIFF. drawIn requires a non-null image, stream and options,
 * a RasterImage2 image and TiffOptions. It then writes the file header and hands each frame to
 * TiffFrame.saveFrame through one TiffStreamWriter that uses the options' byte order. The stream
 * is wrapped in a StreamContainer, which is disposed whether writing ends normally or fails.
 */
package com.aspose.nodejs.barcode.internal.tiffexport;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.Drawer;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;
import com.aspose.nodejs.barcode.internal.imaging2.ImageOptionsBase;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage2;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tiff4.TiffFrame;
import com.aspose.nodejs.barcode.internal.tiff4.TiffImage;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamWriter;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamWriterFactory;

class TiffExporter implements Drawer {
	@Override
	public final void draw(RasterImage image, ColorProfile stream, ImageOptionsBase optionsBase) {
		// draw is drawIn with Rect.EMPTY as the clip.
		drawIn(image, stream, optionsBase, Rect.EMPTY.copy());
	}

	@Override
	public final void drawIn(RasterImage image, ColorProfile stream, ImageOptionsBase optionsBase, Rect clipRect) {
		if (image == null) {
			throw new ArgumentNullException("image");
		}

		if (stream == null) {
			throw new ArgumentNullException("stream");
		}

		if (optionsBase == null) {
			throw new ArgumentNullException("optionsBase");
		}

		RasterImage2 rasterImage = TypeUtil.as(image, RasterImage2.class);

		if (rasterImage == null) {
			throw new ArgumentException("Cannot export non raster images.", "image");
		}

		TiffOptions tiffOptions = TypeUtil.as(optionsBase, TiffOptions.class);

		if (tiffOptions == null) {
			throw new ArgumentException("Expected TiffOptions.", "optionsBase");
		}

		StreamContainer streamContainer = new StreamContainer(stream);

		try {
			TiffStreamWriter tiffWriter = TiffStreamWriterFactory.create(streamContainer, tiffOptions.getByteOrder());
			// The 8-byte TIFF header: the byte-order word from the options, the magic number 42
			// (0x2A), then offset 8, where the first image directory starts right after the
			// header.
			tiffWriter.writeShorts(new short[] { (short) tiffOptions.getByteOrder(), 0x2A });
			tiffWriter.writeUInt32(8);

			// A TiffImage saves each of its frames with the frame's own options and metadata, and
			// only the last frame is flagged as final. Any other raster is saved as one final
			// frame with no frame options or metadata.
			if (TypeUtil.is(image, TiffImage.class)) {
				TiffFrame[] frames = ((TiffImage) image).getFrames();
				for (int i = 0; i < frames.length; i++) {
					TiffFrame frame = frames[i];
					TiffFrame.saveFrame(frame, tiffWriter, i == (frames.length - 1), tiffOptions,
							frame.getFrameOptions(), frame.getMetadata(), clipRect.copy());
				}
			} else {
				TiffFrame.saveFrame(rasterImage, tiffWriter, true, tiffOptions, null, null, clipRect.copy());
			}
		} finally {
			if (streamContainer != null) {
				streamContainer.dispose();
			}
		}
	}

}
