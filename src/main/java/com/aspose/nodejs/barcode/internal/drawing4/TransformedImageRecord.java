/*
 * Reads, writes and replays a record that draws one bitmap, scaling a source rectangle onto a
 * transformed bounding box through a blending composite. A record is filled either by the
 * four-argument constructor or by readData. readData decodes a 100-byte body, loads the bitmap and
 * then calls prepareImage, which replaces an image lacking alpha with an ARGB copy when alphaMode
 * is MODE_FULL. writeData emits the same layout, with the bounding box split into its location
 * before the transform and its size after the bitmap locations. processRecord builds the
 * source-to-destination scale once, draws through a ColorBlendComposite built from this record,
 * and then restores source-over compositing.
 */
package com.aspose.nodejs.barcode.internal.drawing4;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.IOException;

import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import com.aspose.nodejs.barcode.internal.bitmap2.BmpImage;
import com.aspose.nodejs.barcode.internal.composite.ColorBlendComposite;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;

public final class TransformedImageRecord extends Block {
	public static final int MODE_NONE = 0;
	/**
	 * This alphaMode value makes prepareImage add an alpha channel; the four-argument constructor
	 * sets it.
	 */
	public static final int MODE_FULL = 1;

	BmpImage image;
	Rectangle frame;
	Rectangle sourceRect;
	byte flagA, flagB, flagC, alphaMode;

	Rectangle boundingBox;
	AffineTransform transform;
	Color background;
	int opacity;

	/**
	 * Built by the first processRecord call and reused by every later call.
	 */
	private AffineTransform scaleTransform;

	/**
	 * Leaves all fields unset; readData must fill the record before writeData or processRecord is
	 * used.
	 */
	public TransformedImageRecord() { return; }

	/**
	 * Sets flagA and flagB to zero, alphaMode to MODE_FULL, an identity transform and a white
	 * background. opacity stays 0, and prepareImage is not applied to the given image.
	 */
	public TransformedImageRecord(BmpImage image, Rectangle boundingBox, Rectangle sourceRect, byte flagC) {
		super();
		this.flagA = this.flagB = 0;
		this.alphaMode = MODE_FULL;
		this.boundingBox = boundingBox;
		this.sourceRect = sourceRect;
		// frame and sourceRect share one Rectangle object until readData replaces them.
		this.frame = sourceRect;
		this.flagC = flagC;
		this.image = image;
		this.transform = new AffineTransform();
		this.background = Color.WHITE;
	}

	@Override
	public int getType() {
		return 114;
	}

	@Override
	public int getDataLength() {
		// 100 covers the fixed body, and the bitmap's full length is added when an image is
		// present.
		return 100 + ((image != null) ? image.getLength() : 0);
	}

	@Override
	public void readData(byte[] data, int offset, int size)
			throws RenderException, IOException {
		// Here start is the body start, so the stored offsets, which count from the tag, are
		// reduced by 8 below. For example, a stored 108 becomes 100, which lands right after the
		// 100-byte body.
		int start = offset;
		frame = BinaryIO.readRectangle(data, offset);
		offset += 16;
		sourceRect = new Rectangle(BinaryIO.readPoint(data, offset), BinaryIO.readDimension(data, offset + 8));
		offset += 16;
		flagA = data[offset++];
		flagB = data[offset++];
		flagC = data[offset++];
		alphaMode = data[offset++];
		// Only the bounding box location is read here; its size comes after the bitmap fields, and
		// the two are combined below.
		Point boundsOffset = BinaryIO.readPoint(data, offset);
		offset += 8;
		transform = BinaryIO.readTransform(data, offset);
		offset += 24;
		background = BinaryIO.readColor(data, offset);
		offset += 4;
		opacity = BinaryIO.readInt(data, offset);
		offset += 4;
		int dibOffset = BinaryIO.readInt(data, offset) - 8;
		offset += 4;
		int dibHeaderSize = BinaryIO.readInt(data, offset);
		offset += 4;
		int dibDataOffset = BinaryIO.readInt(data, offset) - 8;
		offset += 4;
		int dibDataSize = BinaryIO.readInt(data, offset);
		offset += 4;
		Dimension boundsSize = BinaryIO.readDimension(data, offset);
		offset += 8;
		boundingBox = new Rectangle(boundsOffset, boundsSize);
		dibOffset += start;
		// Both ranges are validated before readDib reads from the array.
		checkRange(data, dibOffset, dibHeaderSize);
		checkRange(data, start + dibDataOffset, dibDataSize);
		image = new BmpImage();
		image.readDib(data, dibOffset, dibHeaderSize, start + dibDataOffset, dibDataSize);
		// Must run after readDib, because it inspects the decoded image.
		prepareImage();
	}

	private static void checkRange(byte[] data, int pos, int length) throws IOException {
		if (pos < 0 || length < 0 || (long) pos + length > data.length) {
			throw new IOException("DIB range out of record bounds");
		}
	}

	@Override
	public int writeData(byte[] data, int offset) {
		int start = offset;

		start -= 8; // reset to total record start (including the tag)

		BinaryIO.writeRectangle(data, offset, frame);
		offset += 16;
		BinaryIO.writePoint(data, offset, sourceRect.getLocation());
		offset += 8;
		BinaryIO.writeDimension(data, offset, sourceRect.getSize());
		offset += 8;
		data[offset++] = flagA;
		data[offset++] = flagB;
		data[offset++] = flagC;
		data[offset++] = alphaMode;
		BinaryIO.writePoint(data, offset, boundingBox.getLocation());
		offset += 8;
		BinaryIO.writeTransform(data, offset, transform);
		offset += 24;
		BinaryIO.writeColor(data, offset, background);
		offset += 4;
		BinaryIO.writeInt(data, offset, opacity);
		offset += 4;

		int dibOffset = 0;
		int dibHeaderSize = 0;
		int dibDataOffset = 0;
		int dibDataSize = 0;

		if (image != null) {
			// 108 is the 8-byte tag plus the 100-byte body. With a 40-byte header, the pixel data
			// starts at 148.
			dibOffset = 108;
			dibHeaderSize = image.getHeaderSize();
			dibDataOffset = dibOffset + dibHeaderSize;
			dibDataSize = image.getPayloadSize();
		}

		BinaryIO.writeInt(data, offset, dibOffset);
		offset += 4;
		BinaryIO.writeInt(data, offset, dibHeaderSize);
		offset += 4;
		BinaryIO.writeInt(data, offset, dibDataOffset);
		offset += 4;
		BinaryIO.writeInt(data, offset, dibDataSize);
		offset += 4;
		// The bounding box size closes the fixed body, mirroring the order readData expects.
		BinaryIO.writeDimension(data, offset, boundingBox.getSize());
		offset += 8;

		if (image != null)
			offset = image.copyTo(data, offset);

		return offset;
	}

	@Override
	public void processRecord(EmfRecorder recorder, Metafile metafile, int offset)
			throws RenderException {
		// Computed once and cached; later field changes are ignored. Example: a 200x100 source at
		// (0,0) over bounds of 100x50 at (10,20) gives scale 0.5 and translation (10,20).
		if (scaleTransform == null) {
			Rectangle rect = new Rectangle(boundingBox);
			rect = transform.createTransformedShape(rect).getBounds();
			// The integer bounds of the transformed box are divided by the source size. A zero
			// source width or height gives an infinite or NaN factor.
			double sx = rect.width / sourceRect.getWidth();
			double sy = rect.height / sourceRect.getHeight();
			// The translation maps the source corner onto the box corner. For example, a 200x100
			// source at (40,20) onto a 100x50 box at (10,20) gives scale 0.5 and translation
			// (-10,10).
			scaleTransform = new AffineTransform(
					sx, 0, 0,
					sy,
					rect.x - sourceRect.x * sx, rect.y - sourceRect.y * sy);
		}

		// The composite is set before drawImage and reset afterwards; otherwise later drawing
		// would keep blending through this record.
		recorder.setComposite(new ColorBlendComposite(this));
		recorder.drawImage(image.getImage(), scaleTransform);
		recorder.setComposite(EmfRecorder.COMPOSITE_SRC_OVER);
	}

	private void prepareImage() {
		// Only images without an alpha channel are replaced; an image that already has alpha is
		// kept as decoded.
		if (!image.getImage().getColorModel().hasAlpha() && alphaMode == MODE_FULL) {
			// copy the pixels into an image that has an alpha channel
			image.setImage(copyImage(image.getImage()));
		}
	}

	private boolean isGrayscale(BufferedImage image) {
		int[] data = ((DataBufferInt) image.getRaster().getDataBuffer()).getData();
		for (int pixel : data) {
			int r = (pixel >> 24) & 0xff;
			int g = (pixel >> 16) & 0xff;
			int b = (pixel >> 8) & 0xff;
			int a = pixel & 0xff;
			if (r != g || r != b || r != a)
				return false;
		}
		return true;
	}

	private void makeOpaque(BufferedImage image) {
		int[] data = ((DataBufferInt) image.getRaster().getDataBuffer()).getData();
		for (int i = 0; i < data.length; i++) {
			int pixel = data[i];
			int alpha = (pixel >> 24) & 0xff;
			if (alpha > 0) {
				data[i] = pixel | 0xff << 24;
			}
		}
	}

	/**
	 * Copies the raw int pixels unchanged into a new ARGB image of the same size. Both rasters
	 * must be int-backed, or the casts throw ClassCastException.
	 */
	private BufferedImage copyImage(BufferedImage source) {
		BufferedImage target = new BufferedImage(
				source.getWidth(), source.getHeight(), BufferedImage.TYPE_INT_ARGB);
		DataBufferInt targetBuffer = (DataBufferInt) target.getRaster().getDataBuffer();
		DataBufferInt sourceBuffer = (DataBufferInt) source.getRaster().getDataBuffer();

		int[] targetData = targetBuffer.getData();
		int[] sourceData = sourceBuffer.getData();

		System.arraycopy(sourceData, 0, targetData, 0, sourceData.length);
		return target;
	}

	public byte getFlagC() {
		return flagC;
	}

	public byte getAlphaMode() {
		return alphaMode;
	}

	public BmpImage getImage() {
		return this.image;
	}
}
