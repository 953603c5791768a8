/*
 * Base class for loaders that copy pixels tile by tile. copyPixels wraps the image region in a
 * RasterCursor and the incoming bytes in the ByteCursor from createPixelBuffer. It then lets a
 * TileIterator over the same region hand each cursor pair to the visitor that a subclass supplies.
 */
package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;
import com.aspose.nodejs.barcode.internal.scan2.ByteCursor;
import com.aspose.nodejs.barcode.internal.scan2.RasterCursor;
import com.aspose.nodejs.barcode.internal.scan2.TileIterator;

public abstract class ChunkedLoader extends PixelEncoder
{
	/**
	 * Initializes a new instance of the <see cref="ChunkedLoader"/> class.
	 */
	protected ChunkedLoader(Bitmap image, LockRegion lockedRegion)
	{
		super(image, lockedRegion);
	}

	@Override
	protected void copyPixels(byte[] pixels)
	{
		RasterCursor target = new RasterCursor(startX, startY, width, height, getImage());
		ByteCursor source = createPixelBuffer(pixels);
		TileIterator scanner = new TileIterator(startX, startY, width, height, target, source);
		// A new visitor is created for each copyPixels call, and both cursors share the region
		// bounds passed to the iterator.
		scanner.visitTiles(createTileVisitor());
	}

	/**
	 * The returned visitor decides how many source bytes each tile consumes and which samples it
	 * writes.
	 */
	protected abstract TileIterator.TileVisitor createTileVisitor();
}
