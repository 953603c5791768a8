/*
 * Reads, writes and replays a record that holds a 92-byte fixed body and at most one bitmap.
 * readData decodes the body and loads the bitmap only when the stored header offset is non-zero.
 * writeData emits the matching layout; when no image is held it writes a zeroed location block, so
 * the next read again sees no image. processRecord either draws the bitmap into the clip rectangle
 * or, with no bitmap, picks a fill operation from colorKey. Offsets in the body count from the
 * record start including its 8-byte tag.
 */
package com.aspose.nodejs.barcode.internal.drawing4;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Arrays;

import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import com.aspose.nodejs.barcode.internal.bitmap2.BmpImage;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emf.RenderContext2;

public final class ImageRecord extends Block {

	Rectangle bounds;
	Rectangle clipBounds;
	int colorKey;
	Point origin;
	AffineTransform matrix;
	Color fillColor;
	int imageFlag;
	BmpImage image;

	@Override
	public void readData(byte[] data, int offset, int size) throws RenderException, IOException {
		int start = offset - 8; // total record start (including the tag)
		bounds = BinaryIO.readRectangle(data, offset);
		offset += 16;
		Point clipOrigin = BinaryIO.readPoint(data, offset);
		offset += 8;
		Dimension clipSize = BinaryIO.readDimension(data, offset);
		offset += 8;
		clipBounds = new Rectangle(clipOrigin, clipSize);
		colorKey = BinaryIO.readInt(data, offset);
		offset += 4;
		origin = BinaryIO.readPoint(data, offset);
		offset += 8;
		matrix = BinaryIO.readTransform(data, offset);
		offset += 24;
		fillColor = BinaryIO.readColor(data, offset);
		offset += 4;
		imageFlag = BinaryIO.readInt(data, offset);
		offset += 4;
		int dibOffset = BinaryIO.readInt(data, offset); // relative offset of DIB header
		offset += 4;
		int dibHeaderSize = BinaryIO.readInt(data, offset);
		offset += 4;
		int dibDataOffset = BinaryIO.readInt(data, offset); // relative offset of DIB data
		offset += 4;
		int dibDataSize = BinaryIO.readInt(data, offset);
		offset += 4;

		// A zero header offset marks an absent bitmap. In that case image stays null and
		// getDataLength counts only the 92-byte body.
		if (dibOffset != 0) {
			checkRange(data, start + dibOffset, dibHeaderSize);
			checkRange(data, start + dibDataOffset, dibDataSize);
			image = new BmpImage();
			image.readDib(data, start + dibOffset, dibHeaderSize, start + dibDataOffset, dibDataSize);
		}
	}

	/**
	 * Widening to long stops a large pos plus length from wrapping to a negative int and passing
	 * the bound test.
	 */
	private static void checkRange(byte[] data, int pos, int length) throws IOException {
		if (pos < 0 || length < 0 || (long) pos + length > data.length) {
			throw new IOException("DIB range out of record bounds");
		}
	}

	@Override
	public int getType() {
		return 76;
	}

	@Override
	public int getDataLength() {
		return 92 + ((image != null) ? image.getLength() : 0);
	}

	@Override
	public int writeData(byte[] data, int offset) {
		int start = offset;

		start -= 8; // reset to total record start (including the tag)

		BinaryIO.writeRectangle(data, offset, bounds);
		offset += 16;
		BinaryIO.writePoint(data, offset, clipBounds.getLocation());
		offset += 8;
		BinaryIO.writeDimension(data, offset, clipBounds.getSize());
		offset += 8;
		BinaryIO.writeInt(data, offset, colorKey);
		offset += 4;
		BinaryIO.writePoint(data, offset, origin);
		offset += 8;
		BinaryIO.writeTransform(data, offset, matrix);
		offset += 24;
		BinaryIO.writeColor(data, offset, fillColor);
		offset += 4;
		BinaryIO.writeInt(data, offset, imageFlag);
		offset += 4;

		if (image == null) {
			// Sixteen zero bytes give a zero DIB offset, which readData reads as "no image".
			Arrays.fill(data, offset, offset + 16, (byte)0);
			offset += 4 * 4;
		}
		else {
			// 100 is the 8-byte tag plus the 92-byte body. Pixel data follows the header
			// immediately, so a 40-byte header puts the data at 140.
			int dibOffset = 100;
			int dibHeaderSize = image.getHeaderSize();
			int dibDataOffset = dibOffset + dibHeaderSize;
			int dibDataSize = image.getPayloadSize();

			BinaryIO.writeInt(data, offset, dibOffset);
			offset += 4;
			BinaryIO.writeInt(data, offset, dibHeaderSize);
			offset += 4;
			BinaryIO.writeInt(data, offset, dibDataOffset);
			offset += 4;
			BinaryIO.writeInt(data, offset, dibDataSize);
			offset += 4;

			// copyTo places the header and pixel data right after the body, at the offsets just
			// written, and returns the end position.
			offset = image.copyTo(data, offset);
		}

		return offset;
	}

	@Override
	public void processRecord(EmfRecorder recorder, Metafile metafile, int offset) throws RenderException {
		// A bitmap takes precedence over colorKey. With no bitmap, any colorKey other than the
		// four listed draws nothing.
		if (image != null) {
			BufferedImage clippedImage = image.getImage();
			// The bitmap is drawn into the clip rectangle turned to non-negative size, while the
			// fills below receive the raw clip bounds.
			Rectangle bounds = normalizeRect(clipBounds);
			recorder.drawBitmap(colorKey, clippedImage, bounds, null);
		}
		else if (colorKey == 0xF00021) {
			recorder.fillShape(clipBounds);
		}
		else if (colorKey == 0x5a0049) {
			recorder.fillWithComposite(RenderContext2.XOR_COMPOSITE, clipBounds);
		}
		else if (colorKey == 0xA000C9) {
			recorder.fillWithComposite(RenderContext2.AND_COMPOSITE, clipBounds);
		}
		else if (colorKey == 0xAA0029) {
			recorder.fillWithComposite(RenderContext2.NOP_COMPOSITE, clipBounds);
		}
	}

	/**
	 * Returns the same object when both sizes are non-negative. Otherwise it mirrors each negative
	 * side. For example, (50,50,-20,-10) becomes (30,40,20,10).
	 */
	private Rectangle normalizeRect(Rectangle rect) {
		int height = rect.height;
		int width = rect.width;
		if (height >= 0 && width >= 0) {
			return rect;
		}
		int x = rect.x;
		int y = rect.y;
		if(height < 0) {
			height = -height;
			y -= height;
		}
		if(width < 0) {
			width = -width;
			x -= width;
		}
		return new Rectangle(x, y, width, height);
	}


	public BmpImage getImage() {
		return this.image;
	}
}
