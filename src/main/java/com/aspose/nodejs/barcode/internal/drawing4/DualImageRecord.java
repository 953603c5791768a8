/*
 * Parses and serializes a record that has a fixed 120-byte body followed by two device-independent
 * bitmaps. readData reads the body field by field. It turns the two four-int location blocks into
 * absolute array positions by adding the record start, checks each range with checkRange, and
 * decodes each bitmap into a BmpImage. writeData emits the same layout and then appends both
 * bitmaps after the body. Offsets stored in the body count from the start of the record including
 * its 8-byte tag, so both methods place the body 8 bytes after that start. getDataLength must
 * agree with what writeData emits.
 */
package com.aspose.nodejs.barcode.internal.drawing4;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.io.IOException;

import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import com.aspose.nodejs.barcode.internal.bitmap2.BmpImage;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.blocks.Block;

public final class DualImageRecord extends Block {

	Rectangle bounds;
	Rectangle clipBounds;
	int colorKey;
	Point origin;
	AffineTransform matrix;
	Color fillColor;
	int imageFlag;
	BmpImage image;
	Point anchor;
	int extra;
	BmpImage secondaryImage;

	@Override
	public void readData(byte[] data, int offset, int size) throws RenderException,
			IOException {
		// Stored offsets count from the tag. For example, with the body at offset 8 of a record
		// that starts at 0, a stored header offset of 128 resolves to absolute position 128.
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
		// Four ints locate the first bitmap: header offset, header size, pixel-data offset and
		// pixel-data size. The offsets are relative to start.
		int dib1Offset = BinaryIO.readInt(data, offset);
		offset += 4;
		int dib1HeaderSize = BinaryIO.readInt(data, offset);
		offset += 4;
		int dib1Data = BinaryIO.readInt(data, offset);
		offset += 4;
		int dib1DataSize = BinaryIO.readInt(data, offset);
		offset += 4;
		anchor = BinaryIO.readPoint(data, offset); // anchor position
		offset += 8;
		extra = BinaryIO.readInt(data, offset);
		offset += 4;
		int dib2Offset = BinaryIO.readInt(data, offset);
		offset += 4;
		int dib2HeaderSize = BinaryIO.readInt(data, offset);
		offset += 4;
		int dib2Data = BinaryIO.readInt(data, offset);
		offset += 4;
		int dib2DataSize = BinaryIO.readInt(data, offset);
		offset += 4;

		// Both bitmaps are decoded unconditionally, and each range is validated before readDib
		// touches the array.
		dib1Offset += start;
		checkRange(data, dib1Offset, dib1HeaderSize);
		checkRange(data, start + dib1Data, dib1DataSize);
		image = new BmpImage();
		image.readDib(data, dib1Offset, dib1HeaderSize, start + dib1Data, dib1DataSize);

		dib2Offset += start;
		checkRange(data, dib2Offset, dib2HeaderSize);
		checkRange(data, start + dib2Data, dib2DataSize);
		secondaryImage = new BmpImage();
		secondaryImage.readDib(data, dib2Offset, dib2HeaderSize, start + dib2Data,
				dib2DataSize);
	}

	/**
	 * The long sum keeps a large pos plus length from wrapping negative. For example,
	 * 2,000,000,000 + 500,000,000 would overflow an int and pass the test.
	 */
	private static void checkRange(byte[] data, int pos, int length) throws IOException {
		if (pos < 0 || length < 0 || (long) pos + length > data.length) {
			throw new IOException("DIB range out of record bounds");
		}
	}

	@Override
	public int getType() {
		return 78;
	}

	@Override
	public int getDataLength() {
		// 120 is the fixed body that writeData emits before the bitmaps. Each present image adds
		// its full length, header plus pixel data.
		return 120 + ((image != null) ? image.getLength() : 0) +
				((secondaryImage != null) ? secondaryImage.getLength() : 0);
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

		int dib1Offset = 0;
		int dib1Size = 0;
		int dib1DataOffset = 0;
		int dib1DataSize = 0;

		if (image != null) {
			// 128 is the 8-byte tag plus the 120-byte body, so the first bitmap starts right after
			// the fixed part. The header size is derived as total length minus payload. For
			// example, length 1064 and payload 1024 give a header of 40 and pixel data at 168.
			dib1Offset = 128;
			dib1Size = image.getLength() - image.getPayloadSize();
			dib1DataOffset = dib1Offset + dib1Size;
			dib1DataSize = image.getPayloadSize();
		}

		int dib2Offset = 0;
		int dib2Size = 0;
		int dib2DataOffset = 0;
		int dib2DataSize = 0;

		if (secondaryImage != null) {
			// The second bitmap follows the first; in the example above it starts at 128 + 40 +
			// 1024 = 1192. When image is null, dib1Size and dib1DataSize stay zero, so the second
			// bitmap starts at 128.
			dib2Offset = 128 + dib1Size + dib1DataSize;
			dib2Size = secondaryImage.getLength() - secondaryImage.getPayloadSize();
			dib2DataOffset = dib2Offset + dib2Size;
			dib2DataSize = secondaryImage.getPayloadSize();
		}

		BinaryIO.writeInt(data, offset, dib1Offset);
		offset += 4;
		BinaryIO.writeInt(data, offset, dib1Size);
		offset += 4;
		BinaryIO.writeInt(data, offset, dib1DataOffset);
		offset += 4;
		BinaryIO.writeInt(data, offset, dib1DataSize);
		offset += 4;
		BinaryIO.writePoint(data, offset, anchor);
		offset += 8;
		BinaryIO.writeInt(data, offset, extra);
		offset += 4;
		BinaryIO.writeInt(data, offset, dib2Offset);
		offset += 4;
		BinaryIO.writeInt(data, offset, dib2Size);
		offset += 4;
		BinaryIO.writeInt(data, offset, dib2DataOffset);
		offset += 4;
		BinaryIO.writeInt(data, offset, dib2DataSize);
		offset += 4;

		// Bitmaps are copied in the same order their offsets were computed, and copyTo returns the
		// position just past the copied bytes.
		if (image != null) {
			offset = image.copyTo(data, offset);
		}
		if (secondaryImage != null) {
			offset = secondaryImage.copyTo(data, offset);
		}

		return offset;
	}

	public BmpImage getImage() {
		return this.image;
	}
}
