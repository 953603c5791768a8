/*
 * Turns a rectangle into an ordered work list of smaller rectangles and hands each one to a
 * RowInitializer, splitting further when memory runs short. processArea queues full-width single
 * rows in eight-row interlace order, and processWhole queues the area as one rectangle. Both go
 * through processPartial, which validates the area and picks processTiles for a ScanlineEncoder,
 * whose size queries allow splitting before allocation, or processDirect for any other processor.
 * The processing loops take the head of the list and put split pieces back at the head. Split
 * flags are passed to splitRegion and splitFallback as one-element arrays so those methods can
 * update them.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.codecs.RowInitializer;
import com.aspose.nodejs.barcode.internal.codecs.ScanlineEncoder;
import com.aspose.nodejs.barcode.internal.collections2.IList;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemConsole;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class AreaSplitter
{
	/**
	 * Only the right and bottom edges are checked against writeStride and height here;
	 * processPartial checks the sizes and the signs of left and top.
	 */
	public static void processArea(ImageCodec area, int writeStride, int height, RowInitializer partialProcessor)
	{
		if (area.getBottom() > height)
		{
			throw new ArgumentOutOfRangeException("fullHeight", "The rectangle bottom is more than full height.");
		}

		if (area.getRight() > writeStride)
		{
			throw new ArgumentOutOfRangeException("fullWidth", "The rectangle right is more than full width.");
		}

		AreaSplitter.processPartial(area.copy(), partialProcessor, InterlaceMode.INTERLACED8, writeStride, height);
	}

	/**
	 * No interlacing here, so the stride and height are passed as 0; the default mode never reads
	 * them.
	 */
	public static void processWhole(ImageCodec area, RowInitializer partialProcessor)
	{
		AreaSplitter.processPartial(area.copy(), partialProcessor, InterlaceMode.DEFAULT, 0, 0);
	}

	/**
	 * Rejects a null processor, a zero or negative width or height, and a negative left or top
	 * before any work is built.
	 */
	private static void processPartial(ImageCodec areaToProcess, RowInitializer partialProcessor, int mode, int writeStride, int height)
	{

		if (partialProcessor == null)
		{
			throw new ArgumentNullException("partialProcessor");
		}

		if (areaToProcess.getWidth() <= 0)
		{
			throw new ArgumentOutOfRangeException("areaToProcess", "The processing area widht must be positive and more than 0.");
		}

		if (areaToProcess.getHeight() <= 0)
		{
			throw new ArgumentOutOfRangeException("areaToProcess", "The processing area height must be positive and more than 0.");
		}

		if (areaToProcess.getLeft() < 0)
		{
			throw new ArgumentOutOfRangeException("areaToProcess", "The processing area left must be positive.");
		}

		if (areaToProcess.getTop() < 0)
		{
			throw new ArgumentOutOfRangeException("areaToProcess", "The processing area top must be positive.");
		}

		ObjectList<ImageCodec> areas2Read = new ObjectList<ImageCodec>();
		if (mode == InterlaceMode.INTERLACED8)
		{
			// passes ends up as the deepest interlace pass that touches a row of the area: 1 for
			// y%8==0, 2 for y%8==4, 3 for y%4==2 and 4 for odd rows. Every earlier pass is then
			// emitted as well.
			int passes = 0;
			int w = areaToProcess.getBottom();
			// An area of eight or more rows always contains an odd row, so only shorter areas need
			// scanning.
			if (areaToProcess.getHeight() < 8)
			{
				for (int y = areaToProcess.getTop(); y < w; y++)
				{
					if (y % 2 == 1)
					{
						// An odd row needs the last pass, so no later row can raise the result.
						passes = 4;
						break;
					}
					else if (y % 4 == 2)
					{
						// Plain assignment is enough here because passes is below 4 while the loop
						// is still running.
						passes = 3;
						continue;
					}
					else
					{
						switch (y % 8)
						{
							case 4:
								passes = MathHelper.max(passes, 2);
								break;
							case 0:
								passes = MathHelper.max(passes, 1);
								break;
								//in other cases - skip to next
						}
					}
				}
			}
			else
			{
				passes = 4;
			}

			// Each pass adds full-width, one-row rectangles starting at x 0, whatever the area's
			// left is. Example: top 4, height 1 and a full height of 16 give passes 2. Row 4 is
			// queued up to bottom 5, then rows 0 and 8 are put ahead of it, giving [0, 8, 4].
			if (passes == 4)
			{
				for (int y = 1; y < w; y = y + 2)
				{
					{
						areas2Read.add3(new ImageCodec(0, y, writeStride, 1));
					}

				}
				// The deepest pass stops at the area's bottom, but every earlier pass then covers
				// the full height.
				w = height;
			}

			// Inserting at index n places this pass's rows in ascending order ahead of the deeper
			// passes already queued, so the final order is pass 1, 2, 3, then 4.
			if (passes >= 3)
			{
				for (int n = 0, y2 = 2; y2 < w; n++, y2 = y2 + 4)
				{
					{
						areas2Read.insert(n, new ImageCodec(0, y2, writeStride, 1));
					}

				}
				w = height;
			}

			if (passes >= 2)
			{
				for (int n = 0, y2 = 4; y2 < w; n++, y2 = y2 + 8)
				{
					{
						areas2Read.insert(n, new ImageCodec(0, y2, writeStride, 1));
					}

				}
				w = height;
			}
			if (passes >= 1)
			{
				for (int n = 0, y2 = 0; y2 < w; n++, y2 = y2 + 8)
				{
					{
						areas2Read.insert(n, new ImageCodec(0, y2, writeStride, 1));
					}

				}
			}

		}
		else
		{
			// In the default mode the whole area is a single work item.
			areas2Read.add3(areaToProcess.copy());
		}

		// A ScanlineEncoder can report sizes, so processTiles can split a tile before allocating;
		// other processors can only be split after an OutOfMemoryError.
		ScanlineEncoder limitedRowsIniter = TypeUtil.tryCast(partialProcessor, ScanlineEncoder.class);

		if (!TypeUtils.areSame(limitedRowsIniter, null))
		{
			AreaSplitter.processTiles(limitedRowsIniter, areas2Read);
		}
		else
		{
			AreaSplitter.processDirect(partialProcessor, areas2Read);
		}
	}

	private static void processRegions(ImageCodec tile, RowInitializer partialProcessor, ObjectList<ImageCodec> areas2Read)
	{
		boolean firstOverflow = false;
		while (areas2Read.size() > 0)
		{
			try
			{
				areas2Read.get2(0).copyTo(tile);
				areas2Read.removeAt(0);
				partialProcessor.initialize(tile.copy());
			}
			catch (OutOfMemoryError error)
			{
				int tileWidth = tile.getWidth();
				int tileHeight = tile.getHeight();
				if (tileHeight > 1)
				{
					tileHeight = tileHeight / 2;
				}
				else if (tileWidth == 1)
				{
					throw error;
				}
				else
				{
					tileWidth = (tileWidth / 2);
				}

				ImageCodec tile1 = new ImageCodec(tile.getLeft(), tile.getTop(), tileWidth, tileHeight);
				ImageCodec tile2 = new ImageCodec();
				if (tile.getHeight() != tileHeight)
				{
					tile2 = new ImageCodec(tile.getLeft(), tile.getTop() + tileHeight, tileWidth, tile.getHeight() - tileHeight);
				}
				else
				{
					tile2 = new ImageCodec(tile.getLeft() + tileWidth, tile.getTop(), tile.getWidth() - tileWidth, tileHeight);
				}

				areas2Read.insert(0, tile1.copy());
				areas2Read.insert(1, tile2.copy());
				if (!firstOverflow)
				{
					firstOverflow = true;
					String message = StringUtil.format("Splitting area width={0}, height={1} into two new areas: [width={2}, height={3}] and [width={4}, height={5}]. Split can continue without other messages",
							new Object[] { TypeUtil.box(tile.getWidth()), TypeUtil.box(tile.getHeight()), TypeUtil.box(tileWidth), TypeUtil.box(tileHeight), TypeUtil.box(tile2.getWidth()), TypeUtil.box(tile2.getHeight()) });
					SystemConsole.getOut().writeLine(message);
				}
			}
		}
	}

	/**
	 * The flags persist across tiles. heightSplittingInProgress sends later oversized tiles
	 * straight to splitFallback, widthSplittingCalled records that the queue was already cut into
	 * single rows, and widthSplittingInProgress means no narrower split is left, so the next
	 * failure throws.
	 */
	private static void processTiles(ScanlineEncoder limitedRowsInitializer, IList<ImageCodec> areas2Read)
	{
		boolean widthSplittingInProgress = false;
		boolean heightSplittingInProgress = false;
		boolean widthSplittingCalled = false;
		while (areas2Read.size() > 0)
		{
			ImageCodec tile = areas2Read.get2(0).copy();
			areas2Read.removeAt(0);
			try
			{
				// A tile is initialized only when MemoryUtils.canAllocate accepts its encoded
				// size; otherwise it is split and requeued.
				long requiredLength = limitedRowsInitializer.getEncodedSize(tile.copy());
				if (MemoryUtils.canAllocate(requiredLength))
				{
					limitedRowsInitializer.initialize(tile.copy());
				}
				else
				{
					// split region
					{
						// split region into 2 areas in row or in column direction.
						IList[] areas2Read_ref = new IList[] { areas2Read };
						boolean[] heightSplittingInProgress_ref = new boolean[] { heightSplittingInProgress };
						boolean[] widthSplittingInProgress_ref = new boolean[] { widthSplittingInProgress };
						boolean[] widthSplittingCalled_ref = new boolean[] { widthSplittingCalled };
						AreaSplitter.splitRegion(limitedRowsInitializer, tile.copy(), areas2Read_ref, heightSplittingInProgress_ref, widthSplittingInProgress_ref, widthSplittingCalled_ref);
						// The updated list and flags are copied back because splitRegion may
						// replace the list and change the flags.
						areas2Read = areas2Read_ref[0];
						heightSplittingInProgress = heightSplittingInProgress_ref[0];
						widthSplittingInProgress = widthSplittingInProgress_ref[0];
						widthSplittingCalled = widthSplittingCalled_ref[0];
					}
				}
			}
			catch (OutOfMemoryError e1)
			{
				// split to smaller pieces branch
				{
					// split process, when can not allocate memory
					IList[] areas2Read_ref = new IList[] { areas2Read };
					boolean[] widthSplittingInProgress_ref = new boolean[] { widthSplittingInProgress };
					boolean[] widthSplittingCalled_ref = new boolean[] { widthSplittingCalled };
					// An OutOfMemoryError splits the failed tile without consulting sizes;
					// splitFallback throws OutOfMemoryException once the width can no longer be
					// halved.
					AreaSplitter.splitFallback(tile.copy(), areas2Read_ref, widthSplittingInProgress_ref, widthSplittingCalled_ref);
					areas2Read = areas2Read_ref[0];
					widthSplittingInProgress = widthSplittingInProgress_ref[0];
					widthSplittingCalled = widthSplittingCalled_ref[0];
				}
			}
		}
	}

	/**
	 * Requeues the tile at the head and then resizes the entire queue, not only this tile. On the
	 * first call the row count is halved until the tile's decoded size times the row count can be
	 * allocated; for example, 10 rows tries 5, then 2, then 1. At one row the queue is cut into
	 * single rows once, and then the width is halved until the buffer size times the width fits.
	 * Later calls defer to splitFallback.
	 */
	private static void splitRegion(ScanlineEncoder limitedRowsInitializer, ImageCodec tile, IList[] areas2Read, boolean[] heightSplittingInProgress, boolean[] widthSplittingInProgress, boolean[] widthSplittingCalled)
	{
		if (!heightSplittingInProgress[0])
		{
			// split row direction try
			long pixelSize = limitedRowsInitializer.getDecodedSize(tile.copy());
			long requiredSize = limitedRowsInitializer.getBufferSize();
			int numberOfRowsToRead = tile.getHeight();
			int numberOfPixelsToRead = tile.getWidth();
			areas2Read[0].insert(0, tile.copy());
			do
			{
				if (numberOfRowsToRead > 1)
				{
					// try to split to 2 tiles
					numberOfRowsToRead = numberOfRowsToRead / 2;
					// Integer halving turns 5 into 2, so some row counts in between are never
					// tried.
					if (MemoryUtils.canAllocate(pixelSize * numberOfRowsToRead))
					{
						areas2Read[0] = AreaSplitter.splitRowsAll(areas2Read[0], numberOfRowsToRead);
						break;
					}
				}
				else
				{
					// The queue is cut into single rows at most once across all calls, tracked by
					// the shared flag.
					if (!widthSplittingCalled[0])
					{
						// split before column copying
						areas2Read[0] = AreaSplitter.splitRowsAll(areas2Read[0], 1);
						// one time use
						widthSplittingCalled[0] = true;
					}

					// A tile one pixel wide cannot be narrowed, so the flag is set and the next
					// failure for it ends in OutOfMemoryException.
					if (numberOfPixelsToRead <= 1)
					{
						// columns cannot be split further
						widthSplittingInProgress[0] = true;
						break;
					}

					// row counter is 1, need to split by column
					numberOfPixelsToRead = numberOfPixelsToRead / 2;
					if (numberOfPixelsToRead < 1)
					{
						widthSplittingInProgress[0] = true;
						break;
					}

					if (MemoryUtils.canAllocate(requiredSize * numberOfPixelsToRead))
					{
						areas2Read[0] = AreaSplitter.splitColumnsAll(areas2Read[0], numberOfPixelsToRead);
						break;
					}
				}

			}
			while (numberOfRowsToRead > 1 || numberOfPixelsToRead > 1);
			// This is set even when no size fitted. The tile stays at the head, and if it still
			// does not fit, the next call goes to splitFallback.
			heightSplittingInProgress[0] = true;
			// go to init
		}
		else
		{
			// row splitting was already tried: fall back to splitting the tile further
			AreaSplitter.splitFallback(tile.copy(), areas2Read, widthSplittingInProgress, widthSplittingCalled);
		}
	}

	/**
	 * Each call requeues the tile at the head and splits the whole queue. The first call cuts
	 * every queued area into single rows. Later calls cut every area wider than one pixel into
	 * columns half this tile's width; for example, width 9 gives 4, 4 and 1. A tile one pixel wide
	 * sets the stop flag, and the call after that throws OutOfMemoryException.
	 */
	private static void splitFallback(ImageCodec tile, IList[] areas2Read, boolean[] widthSplittingInProgress, boolean[] widthSplittingCalled)
	{
		if (widthSplittingInProgress[0])
		{
			// the tile cannot be split any further
			throw new OutOfMemoryException();
		}

		if (!widthSplittingCalled[0])
		{
			// split before column copying
			widthSplittingCalled[0] = true;
			areas2Read[0].insert(0, tile.copy());
			areas2Read[0] = AreaSplitter.splitRowsAll(areas2Read[0], 1);
		}
		else
		{
			areas2Read[0].insert(0, tile.copy());
			// split vertically - try divide by 2
			if (tile.getWidth() / 2 >= 1)
			{
				// divide by 2 may be less than 1 - use it is as sign that pixels cannot be divided.
				areas2Read[0] = AreaSplitter.splitColumnsAll(areas2Read[0], tile.getWidth() / 2);
			}
			else
			{
				// can not split to 1 + tail empty.
				widthSplittingInProgress[0] = true;
			}

		}
	}

	/**
	 * Each queued area is tried directly, and splitFallback runs after an OutOfMemoryError.
	 * firstOverflow serves as splitFallback's stop flag, so after a one-pixel-wide tile has
	 * failed, the next failure throws.
	 */
	private static void processDirect(RowInitializer partialProcessor, IList<ImageCodec> areas2Read)
	{
		boolean widthSplittingCalled;
		boolean firstOverflow = widthSplittingCalled = false;
		while (areas2Read.size() > 0)
		{
			ImageCodec tile = areas2Read.get2(0).copy();
			areas2Read.removeAt(0);
			try
			{
				partialProcessor.initialize(tile.copy());
			}
			catch (OutOfMemoryError error)
			{
				IList[] areas2Read_ref = new IList[] { areas2Read };
				boolean[] firstOverflow_ref = new boolean[] { firstOverflow };
				boolean[] widthSplittingCalled_ref = new boolean[] { widthSplittingCalled };
				AreaSplitter.splitFallback(tile.copy(), areas2Read_ref, firstOverflow_ref, widthSplittingCalled_ref);
				areas2Read = areas2Read_ref[0];
				firstOverflow = firstOverflow_ref[0];
				widthSplittingCalled = widthSplittingCalled_ref[0];
			}

		}
	}

	/**
	 * Areas one pixel wide are kept whole, and fragments with zero width or height are dropped.
	 * widthTileSize must be at least 1, which both callers check before calling.
	 */
	private static IList<ImageCodec> splitColumnsAll(IList<ImageCodec> areas2Read, int widthTileSize)
	{
		IList<ImageCodec> tiles = new ObjectList<ImageCodec>(areas2Read.size() * 2);
		for (ImageCodec area2Read : areas2Read)
		{
			if (area2Read.getWidth() > 1)
			{
				IList<ImageCodec> _splittedAreas = AreaSplitter.splitColumns(area2Read.copy(), widthTileSize);
				for (ImageCodec areaFragment : _splittedAreas)
				{
					if (areaFragment.getWidth() > 0 && areaFragment.getHeight() > 0)
					{
						tiles.add3(areaFragment.copy());
					}

				}
			}
			else
			{
				tiles.add3(area2Read.copy());
			}

		}
		return tiles;
	}

	/**
	 * Cuts the area into columns of widthTileSize from its left edge, with a narrower last column
	 * for the remainder; width 10 and size 4 give widths 4, 4 and 2.
	 */
	private static IList<ImageCodec> splitColumns(ImageCodec area2Read, int widthTileSize)
	{
		IList<ImageCodec> tiles = new ObjectList<ImageCodec>(area2Read.getWidth() / widthTileSize);
		for (int x = area2Read.getLeft(); x < area2Read.getRight(); x += widthTileSize)
		{
			// The last column is clipped to the area's right edge.
			int tileWidth = x + widthTileSize < area2Read.getRight() ? widthTileSize : area2Read.getRight() - x;
			ImageCodec tileRect = new ImageCodec(x, area2Read.getTop(), tileWidth, area2Read.getHeight());
			tiles.add3(tileRect.copy());
		}
		return tiles;
	}

	/**
	 * Areas one row high are kept whole; other areas are cut by splitRows, and empty fragments are
	 * dropped.
	 */
	private static IList<ImageCodec> splitRowsAll(IList<ImageCodec> areas2Read, int tileHeight)
	{
		IList<ImageCodec> tiles = new ObjectList<ImageCodec>();
		for (ImageCodec area2Read : areas2Read)
		{
			if (area2Read.getHeight() > 1)
			{
				IList<ImageCodec> _splittedAreas = AreaSplitter.splitRows(area2Read.copy(), tileHeight);
				for (ImageCodec areaFragment : _splittedAreas)
				{
					if (areaFragment.getWidth() > 0 && areaFragment.getHeight() > 0)
					{
						tiles.add3(areaFragment.copy());
					}

				}
			}
			else
			{
				tiles.add3(area2Read.copy());
			}

		}
		return tiles;
	}

	/**
	 * Returns the area unchanged when tileHeight is not below its height. Otherwise it emits full
	 * tiles from the top and then one remainder tile; height 10 with tileHeight 4 gives tiles at
	 * top and top+4 of height 4, then top+8 of height 2.
	 */
	private static IList<ImageCodec> splitRows(ImageCodec area2Read, int tileHeight)
	{
		IList<ImageCodec> tiles = new ObjectList<ImageCodec>(area2Read.getHeight() / tileHeight);
		if (tileHeight >= area2Read.getHeight())
		{
			tiles.add3(area2Read.copy());
			return tiles;
		}

		int remainHeight = area2Read.getHeight() % tileHeight;
		int bottomLimit = area2Read.getBottom();
		if (remainHeight > 0)
		{
			// bottomLimit stops the loop before the partial tile, so that tile is never emitted at
			// the full tileHeight.
			bottomLimit = area2Read.getTop() + (area2Read.getHeight() / tileHeight * tileHeight);
			// skip not fitting
		}

		for (int y = area2Read.getTop(); y < bottomLimit; y += tileHeight)
		{
			ImageCodec tileRect = new ImageCodec(area2Read.getLeft(), y, area2Read.getWidth(), tileHeight);
			tiles.add3(tileRect.copy());
		}
		if (remainHeight > 0)
		{
			ImageCodec tileRect = new ImageCodec(area2Read.getLeft(), bottomLimit, area2Read.getWidth(), remainHeight);
			tiles.add3(tileRect.copy());
		}
		return tiles;
	}

	/**
	 * These are the modes processArea and processWhole pass to processPartial; registering them
	 * with EnumBase gives each value a name.
	 */
	public static final class InterlaceMode extends EnumBase
	{
		public static final int DEFAULT = 0;
		public static final int INTERLACED8 = 1;
		static
		{
			EnumBase.register(new SimpleEnumInfo(InterlaceMode.class, Integer.class) { { addValue("Default", 0L); addValue("Interlaced8", 1L); } });
		}

		private InterlaceMode()
		{}
	}

}
