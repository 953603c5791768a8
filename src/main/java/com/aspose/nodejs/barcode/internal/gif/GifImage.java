/*
 * Holds a GIF image as an ordered list of blocks (frames and extensions) plus a header with the
 * logical screen size, packed fields, background index and aspect ratio. One frame is current:
 * pixel reads go through the FrameSource delegate to it, and pixel writes arrive through
 * storePixels. saveData writes the header, the global palette, each block in list order and an
 * optional trailer byte. Geometry edits act on the frames and then copy a size into the header.
 * Palette edits rewrite either a frame's local palette or the image palette, and palette changes
 * are mirrored into the header's global color table flag and size.
 */
package com.aspose.nodejs.barcode.internal.gif;

import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.codecs.BitmapWriter;
import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Canvas;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorIndexCache;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IndexedPalette;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PaletteFactory;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterCache;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.scanning3.ImageException;
import com.aspose.nodejs.barcode.internal.codec2.CodecException;
import com.aspose.nodejs.barcode.internal.gif2.GifFrame;
import com.aspose.nodejs.barcode.internal.gif2.GraphicControlExtension;
import com.aspose.nodejs.barcode.internal.gif2.PlainTextExtension;
import com.aspose.nodejs.barcode.internal.imagecache.ImageAdjustments;

import java.util.Iterator;

public final class GifImage extends RasterImage
{
	/**
	 * Shared header; saveData writes it first, palette hooks update its color table fields, and
	 * resize, crop and rotate methods overwrite its width and height.
	 */
	private final GifHeader descriptor;
	/**
	 * Ordered blocks written by saveData in this order; Canvas blocks in it have their parent set
	 * to this image when added through the constructors, insertBlock or addBlock.
	 */
	private final ObjectList<BlockWriter> blocks = new ObjectList<BlockWriter>();
	/**
	 * Target of storePixels and of the FrameSource delegate; becomes null after clearBlocks,
	 * releaseResources, removing it via removeBlock, or setActiveFrame(null).
	 */
	private GifFrame currentFrame;
	/**
	 * When true, saveData ends the output with the GIF trailer byte.
	 */
	private boolean trailer;

	/**
	 * Uses defaults: not sorted, zero bits, background index 0, aspect ratio 0, and a trailer
	 * written on save.
	 */
	public GifImage(GifFrame firstFrame, PaletteSource paletteSource)
	{
		this(firstFrame, paletteSource, false, (byte)0, (byte)0, (byte)0, true);
	}

	/**
	 * With no palette given, the main constructor takes the frame's own palette if it has one, or
	 * else creates a default global palette.
	 */
	public GifImage(GifFrame firstFrame)
	{
		this(firstFrame, (PaletteSource)null);
	}

	/**
	 * Requires a non-null frame with no parent. Exactly one of three cases picks the packed
	 * fields: an explicit global palette is packed with its count and flags; no global and no
	 * frame palette creates a default global palette; a frame palette alone gives a header without
	 * a global color table, and the image palette stays null. The header size comes from the frame
	 * size, and the frame becomes the only block and the current frame.
	 */
	public GifImage(GifFrame firstFrame, PaletteSource globalPalette, boolean sorted, byte bitsInScanline, byte backgroundColorIndex, byte pixelAspectRatio, boolean trailer)
	{
		if (firstFrame == null)
		{
			throw new ArgumentNullException("firstFrame");
		}

		if (firstFrame.getParent() != null)
		{
			throw new ArgumentException("The first frame already belongs to some other image. Check the Container " +
				"property.", "firstFrame");
		}

		final PaletteSource framePalette = firstFrame.getPalette();
		int paletteSize = 0;
		byte packedFields;

		// selecting proper packed field
		if (globalPalette != null)
		{
			paletteSize = globalPalette.getCount();
			packedFields = GifHeader.packFields(paletteSize, true, sorted, bitsInScanline);
		}
		else if (framePalette == null)
		{
			globalPalette = PaletteFactory.createDefaultPalette();
			paletteSize = globalPalette.getCount();
			packedFields = GifHeader.packFields(paletteSize, true, false, (byte)0);
		}
		else
		{
			packedFields = GifHeader.packFields(0, false, false, (byte)0);
		}

		// creating header
		GifHeader header = new GifHeader(
			TypeUtil.toUShort(Integer.valueOf(firstFrame.getWidth()), 9),
			TypeUtil.toUShort(Integer.valueOf(firstFrame.getHeight()), 9),
			packedFields,
			backgroundColorIndex,
			pixelAspectRatio
		);

		// The header reports back the table size it could store in its packed fields; if that
		// differs from the palette count, the count was not acceptable. A paletteSize of 0 (local
		// palette case) skips this check.
		if (header.getGlobalColorTableSize() != paletteSize && paletteSize > 0)
		{
			throw new ImageException("The palette specified should contain entries count equal to power of 2. Minimal " +
				"palette size is 2, maximal is 256.");
		}

		// setting up header, global palette and first frame
		this.descriptor = header;
		// Adding the frame, setting its parent and making it current keeps the ownership check in
		// setActiveFrame and removeBlock consistent for this first frame.
		this.blocks.add3(firstFrame);
		firstFrame.setParent(this);
		this.currentFrame = firstFrame;
		this.trailer = trailer;

		// initializing palette & image source
		setPalette(globalPalette);
		// The delegate reads currentFrame on every call, so later setActiveFrame calls redirect
		// pixel reads without replacing it.
		setDelegate(new FrameSource(this));
	}

	/**
	 * Builds an image from already parsed parts without the validation of the other constructor:
	 * the header, palette, trailer flag and active frame are taken as given.
	 */
	public GifImage(GifHeader header, BlockWriter[] blocks, PaletteSource palette, boolean trailer, GifFrame activeFrame)
	{
		super(palette);
		this.descriptor = header;
		// Each Canvas block is claimed by this image before the list is filled; other block types
		// have no parent to set.
		for (int i = 0; i < blocks.length; i++)
		{
			Canvas canvas = TypeUtil.as(blocks[i], Canvas.class);
			if (canvas != null)
			{
				canvas.setParent(this);
			}
		}

		this.blocks.addRange(SystemArray.asList(blocks));
		this.trailer = trailer;
		this.currentFrame = activeFrame;
		setDelegate(new FrameSource(this));
	}

	public boolean getTrailer()
	{
		return this.trailer;
	}

	public void setTrailer(boolean value)
	{
		this.trailer = value;
	}

	/**
	 * Reflects the header's global color table flag, which onPaletteChanged also sets whenever the
	 * palette is replaced.
	 */
	public boolean isGlobalPalette()
	{
		return this.descriptor.hasGlobalColorTable();
	}

	public void setGlobalPalette(boolean value)
	{
		this.descriptor.setGlobalColorTable(value);
	}

	/**
	 * Reads the header's color resolution field, not its background color index.
	 */
	public byte getBackgroundIndex()
	{
		return this.descriptor.getColorResolution();
	}

	public void setBackgroundIndex(byte value)
	{
		this.descriptor.setColorResolution(value);
	}

	/**
	 * Width comes from the header, so after frame edits it changes only when a method writes the
	 * header size.
	 */
	@Override
	public int getWidth()
	{
		return TypeUtil.toInt(this.descriptor.getWidth(), 8);
	}

	@Override
	public int getHeight()
	{
		return TypeUtil.toInt(this.descriptor.getHeight(), 8);
	}

	/**
	 * Returns 0 when there is no current frame instead of failing.
	 */
	@Override
	public int getPixelBitCount()
	{
		int pixelBitCount = 0;
		if (currentFrame != null)
		{
			pixelBitCount = currentFrame.getPixelBitCount();
		}

		return pixelBitCount;
	}

	/**
	 * Returns the blocks as an array in save order.
	 */
	public BlockWriter[] getBlocks()
	{
		return blocks.toArray(new BlockWriter[0]);
	}

	public GifFrame getActiveGifFrame()
	{
		return currentFrame;
	}

	/**
	 * Order is required by the GIF layout: header, then the global color table only when a palette
	 * is set, then each block in list order, then the trailer if enabled.
	 */
	@Override
	protected void saveData(ColorProfile file)
	{
		checkDisposed();
		// creating output stream
		OffsetStream output = new OffsetStream(file);
		try
		{
			// saving header
			this.descriptor.writeTo(output);

			// saving global palette
			if (this.getPalette() != null)
			{
				GifHelper.writePalette(output, this.getPalette());
			}

			// saving blocks
			Iterator iterator = this.blocks.getEnumerator();
			try
			{
				while (iterator.hasNext())
				{
					((BlockWriter) iterator.next()).write(output.getBaseStream());
				}
			}
			finally
			{
				// Disposing the iterator in finally releases it even when a block write throws.
				if (TypeUtil.isInstanceOf(iterator, Disposable2.class))
				{
					((Disposable2) iterator).dispose();
				}
			}

			// saving trailer
			if (trailer)
			{
				// 59 is the GIF trailer byte that marks the end of the data stream.
				output.writeByte((byte)59);
			}

			// updating underlying stream position
			output.setPosition(output.getPosition());
		}
		finally
		{
			if (output != null)
			{
				output.dispose();
			}
		}
	}

	/**
	 * Pixel writes from the base class land in the current frame; the area is copied before it is
	 * handed over.
	 */
	@Override
	protected void storePixels(ImageCodec area, int[] pixels)
	{
		if (this.currentFrame == null)
		{
			throw new ImageException("Cannot save pixels as no active GIF frame exists. Select an active frame first.");
		}

		this.currentFrame.setPixelRegion(area.copy(), pixels);
	}

	/**
	 * Null is accepted and clears the current frame; a non-null frame must already have this image
	 * as its parent, so a frame must be added before it can be selected.
	 */
	public void setActiveFrame(GifFrame value)
	{
		if (value != null && ((value.getParent() == null || value.getParent() != this)))
		{
			throw new ImageException("The frame does not belong to the current GIF image.");
		}

		this.currentFrame = value;
	}

	/**
	 * Null is allowed, meaning no global palette. Otherwise the count must be one of the eight
	 * powers of two from 2 to 256: 16 entries pass, 24 or 512 entries throw before the base class
	 * sees the change.
	 */
	@Override
	protected void onPaletteChanging(PaletteSource oldPalette, PaletteSource newPalette)
	{
		if (newPalette != null &&
			    newPalette.getCount() != 2 &&
			    newPalette.getCount() != 4 &&
			    newPalette.getCount() != 8 &&
			    newPalette.getCount() != 16 &&
			    newPalette.getCount() != 32 &&
			    newPalette.getCount() != 64 &&
			    newPalette.getCount() != 128 &&
			    newPalette.getCount() != 256
			)
		{
			throw new ImageException("The color palette cannot be changed as palette specified should contain entries " +
				"count equal to power of 2. Minimal palette size is 2, maximal is 256.");
		}

		super.onPaletteChanging(oldPalette, newPalette);
	}

	/**
	 * Keeps the header in step with the palette: the global table flag follows whether a palette
	 * exists, and the table size is updated only for a non-null palette.
	 */
	@Override
	protected void onPaletteChanged(PaletteSource oldPalette, PaletteSource newPalette)
	{
		this.descriptor.setGlobalColorTable(newPalette != null);
		if (newPalette != null)
		{
			this.descriptor.setGlobalColorTableSize(newPalette.getCount());
		}

		super.onPaletteChanged(oldPalette, newPalette);
	}

	/**
	 * Disposes each block that is disposable, then empties the list and drops the current frame
	 * before the base class releases its own resources.
	 */
	@Override
	protected void releaseResources()
	{
		Iterator iterator = this.blocks.getEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				Disposable2 disposable = TypeUtil.as((BlockWriter) iterator.next(), Disposable2.class);
				if (disposable != null)
				{
					disposable.dispose();
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstanceOf(iterator, Disposable2.class))
			{
				((Disposable2) iterator).dispose();
			}
		}
		this.blocks.clear();
		this.currentFrame = null;

		super.releaseResources();
	}

	/**
	 * Returns 0 when there is no palette or the header's background index is not below the palette
	 * count; e.g. a 4-entry palette with index 7 gives 0. Otherwise it returns the palette's
	 * getAlpha value at that index.
	 */
	@Override
	public int getBackgroundArgb()
	{
		int color = 0;
		if (this.getPalette() != null && TypeUtil.toInt(this.descriptor.getBackgroundColorIndex(), 6) < this.getPalette().getCount())
		{
			color = this.getPalette().getAlpha(TypeUtil.toInt(Byte.valueOf(this.descriptor.getBackgroundColorIndex()), 6));
		}

		return color;
	}

	/**
	 * Without a palette the call does nothing; otherwise the palette's getIndex result for the
	 * color is stored as the header's background index byte.
	 */
	@Override
	public void setBackgroundArgb(int value)
	{
		if (this.getPalette() != null)
		{
			this.descriptor.setBackgroundColorIndex(TypeUtil.toByte(Integer.valueOf(this.getPalette().getIndex(value)), 9));
		}
	}

	/**
	 * Reads and writes the header's background color index.
	 */
	public byte getPaletteBits()
	{
		return this.descriptor.getBackgroundColorIndex();
	}

	public void setPaletteBits(byte value)
	{
		this.descriptor.setBackgroundColorIndex(value);
	}

	public byte getAspectRatio()
	{
		return this.descriptor.getPixelAspectRatio();
	}

	public void setAspectRatio(byte value)
	{
		this.descriptor.setPixelAspectRatio(value);
	}

	/**
	 * True only when every RasterCache block is cached. With no such blocks the result stays true.
	 */
	@Override
	public final boolean isCached()
	{
		BlockWriter[] blocks = this.getBlocks();
		boolean result = true;
		for (int i = 0; i < blocks.length; i++)
		{
			if (TypeUtil.is(blocks[i], RasterCache.class))
			{
				// Returns at the first RasterCache block that is not cached; later blocks are not
				// checked.
				result = TypeUtil.as(blocks[i], RasterCache.class).isCached();
				if (!result)
				{
					return result;
				}
			}
		}

		return result;
	}

	/**
	 * Delegates to the current frame, so a current frame must be set.
	 */
	@Override
	public boolean isIndexed()
	{
		return this.currentFrame.isIndexed();
	}

	@Override
	public void setIndexed(boolean value)
	{
		this.currentFrame.setIndexed(value);
	}

	/**
	 * Unlike getPixelBitCount, this needs a current frame and does not fall back to 0.
	 */
	public int getBitsPerPixel()
	{
		return this.currentFrame.getColorDepth();
	}

	/**
	 * A background color whose value is 0 counts as no background color, the same as a missing
	 * palette or an out-of-range index.
	 */
	@Override
	public boolean hasBackgroundColor()
	{
		return this.getBackgroundArgb() != 0;
	}

	/**
	 * Forwards to every GifFrame block; extension blocks are skipped.
	 */
	@Override
	public void loadPixelsAt(int width, int height, PaletteSource palette)
	{
		BlockWriter[] blocks = this.getBlocks();
		for (int i = 0; i < blocks.length; i++)
		{
			GifFrame frame = TypeUtil.as(blocks[i], GifFrame.class);
			if (frame != null)
			{
				frame.loadPixelsAt(width, height, palette);
			}
		}
	}

	/**
	 * Calls clearPixels on each block that is a RasterCache; other blocks are left alone.
	 */
	public final void cacheData()
	{
		BlockWriter[] blocks = this.getBlocks();
		for (int i = 0; i < blocks.length; i++)
		{
			if (TypeUtil.is(blocks[i], RasterCache.class))
			{
				TypeUtil.as(blocks[i], RasterCache.class).clearPixels();
			}
		}
	}

	/**
	 * Calls rotateFlip with the given value on every frame, then copies the current frame's size
	 * into the header, so a current frame must be set.
	 */
	public void setTransparentColor(int value)
	{
		this.checkDisposed();
		Iterator iterator = this.blocks.getEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				BlockWriter block = (BlockWriter) iterator.next();
				if (TypeUtil.is(block, GifFrame.class))
				{
					TypeUtil.as(block, GifFrame.class).rotateFlip(value);
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstanceOf(iterator, Disposable2.class))
			{
				((Disposable2) iterator).dispose();
			}
		}

		this.descriptor.setWidth(TypeUtil.toUShort(Integer.valueOf(this.currentFrame.getWidth()), 9));
		this.descriptor.setHeight(TypeUtil.toUShort(Integer.valueOf(this.currentFrame.getHeight()), 9));
	}

	/**
	 * Scans for runs of graphic control extensions. At a control extension at i, later control
	 * extensions are collected until a frame or plain text extension is met; then the collected
	 * ones are marked for removal and the scan resumes after that frame. Other blocks between them
	 * are skipped, not collected. Example: [GCE0, GCE1, GCE2, Frame] marks indices 1 and 2 and
	 * leaves [GCE0, Frame]. If the list ends first, as in [GCE0, GCE1], nothing from that run is
	 * marked and scanning stops.
	 */
	public void removeOrphanExtensions()
	{
		checkDisposed();
		ObjectList<Integer> garbage = new ObjectList<Integer>();
		for (int i = 0; i < this.blocks.size(); i++)
		{
			if (TypeUtil.is(this.blocks.get2(i), GraphicControlExtension.class))
			{
				ObjectList<Integer> subGarbage = new ObjectList<Integer>();
				int k;
				for (k = i + 1; k < this.blocks.size(); k++)
				{
					BlockWriter item = this.blocks.get2(k);
					if (TypeUtil.is(item, GraphicControlExtension.class))
					{
						subGarbage.add3(Integer.valueOf(k));
					}
					else
					{
						if (TypeUtil.is(item, GifFrame.class) || TypeUtil.is(item, PlainTextExtension.class))
						{
							// swallow the previous graphic control extensions if any
							garbage.addRange(subGarbage);

							// jump to new item
							i = k;
							break;
						}
					}
				}

				// k equals the size only when the inner loop ran off the end without meeting a
				// frame or plain text extension.
				if (k == this.blocks.size())
				{
					// end of list. no new valid extension were found
					break;
				}
			}
		}

		// Marked indices are collected in ascending order, so removing from the last one back
		// keeps the remaining indices pointing at the right blocks; each removed Canvas also loses
		// its parent.
		for (int j = garbage.size() - 1; j >= 0; j--)
		{
			int index = (int) garbage.get2(j);
			Canvas owner = TypeUtil.as(this.blocks.get2(index), Canvas.class);
			if (owner != null)
			{
				owner.setParent(null);
			}

			this.blocks.removeAt(index);
		}
	}

	/**
	 * Empties the list without changing parents or disposing the blocks, and clears the current
	 * frame; a later save writes only the header, palette and trailer.
	 */
	public void clearBlocks()
	{
		checkDisposed();
		this.blocks.clear();
		this.currentFrame = null;
	}

	/**
	 * Rejects null and any Canvas owned by another image. A Canvas already owned by this image
	 * passes the check, so it can be inserted again at another position. The parent is set only
	 * after the insert succeeds.
	 */
	public void insertBlock(int index, BlockWriter block)
	{
		checkDisposed();
		if (block == null)
		{
			throw new ArgumentNullException("block");
		}

		// verifying whether block is root-less
		Canvas owner = TypeUtil.as(block, Canvas.class);
		if (owner != null && owner.getParent() != null && owner.getParent() != this)
		{
			throw new ArgumentOutOfRangeException("block", "The block belongs to other image and cannot be inserted " +
				"into this GIF image.");
		}

		this.blocks.insert(index, block);
		if (owner != null)
		{
			owner.setParent(this);
		}
	}

	/**
	 * Same rules as insertBlock, but appends to the end; the new block does not become the current
	 * frame.
	 */
	public void addBlock(BlockWriter block)
	{
		checkDisposed();
		if (block == null)
		{
			throw new ArgumentNullException("block");
		}

		// verifying whether block is root-less
		Canvas owner = TypeUtil.as(block, Canvas.class);
		if (owner != null && owner.getParent() != null && owner.getParent() != this)
		{
			throw new ArgumentOutOfRangeException("block", "The block belongs to other image and cannot be added to " +
				"this GIF image.");
		}

		this.blocks.add3(block);
		if (owner != null)
		{
			owner.setParent(this);
		}
	}

	/**
	 * Only Canvas blocks are checked for ownership. Removal is by object, and if the removed block
	 * is the current frame, the current frame is cleared so later reads and writes report that no
	 * frame is active.
	 */
	public void removeBlock(BlockWriter block)
	{
		checkDisposed();
		if (block == null)
		{
			throw new ArgumentNullException("block");
		}

		// verifying whether block belongs to image
		Canvas owner = TypeUtil.as(block, Canvas.class);
		if (owner != null && owner.getParent() != this)
		{
			throw new ArgumentOutOfRangeException("block", "The block does not belong to the current GIF image.");
		}

		this.blocks.remove2(block);
		if (owner != null)
		{
			owner.setParent(null);
		}

		if (this.currentFrame == block)
		{
			this.currentFrame = null;
		}
	}

	/**
	 * Only the current frame is rotated or flipped; the header then takes that frame's size, which
	 * may swap width and height.
	 */
	@Override
	public void rotateFlip(int backgroundColorIndex)
	{
		this.checkDisposed();
		this.currentFrame.rotateFlip(backgroundColorIndex);
		this.descriptor.setWidth(TypeUtil.toUShort(Integer.valueOf(this.currentFrame.getWidth()), 9));
		this.descriptor.setHeight(TypeUtil.toUShort(Integer.valueOf(this.currentFrame.getHeight()), 9));
	}

	/**
	 * Both sizes are validated before any frame changes. Every frame is then resized to exactly
	 * the new size, whatever its own size was, and the header gets the same size.
	 */
	@Override
	public void setPixel(int newWidth, int newHeight, int resizeMethod)
	{
		this.checkDisposed();
		if (newWidth <= 0)
		{
			throw new ArgumentOutOfRangeException("newWidth", "The new width should be positive number and at least 1.");
		}

		if (newHeight <= 0)
		{
			throw new ArgumentOutOfRangeException("newHeight", "The new height should be positive number and at least 1.");
		}

		Iterator iterator = this.blocks.getEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				GifFrame frame = TypeUtil.as((BlockWriter) iterator.next(), GifFrame.class);
				if (frame != null)
				{
					frame.resize(newWidth, newHeight, resizeMethod);
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstanceOf(iterator, Disposable2.class))
			{
				((Disposable2) iterator).dispose();
			}
		}

		// apply new values to header
		this.descriptor.setWidth(TypeUtil.toUShort(Integer.valueOf(newWidth), 9));
		this.descriptor.setHeight(TypeUtil.toUShort(Integer.valueOf(newHeight), 9));
	}

	/**
	 * Scales each frame by the ratio of the new size to the header size, adding 0.5 before the int
	 * conversion. Example: header width 200 and newWidth 100 give xcoef 0.5, so a frame 61 wide
	 * becomes 0.5 * 61 + 0.5 = 31.0, that is 31. The header then gets the exact new size.
	 */
	public void resizeSmooth(int newWidth, int newHeight, int resizeMethod)
	{
		this.checkDisposed();

		// getting width & height rescaling coefficients
		double xcoef = TypeUtil.toDouble(newWidth, 9) / this.getWidth();
		double ycoef = TypeUtil.toDouble(newHeight, 9) / this.getHeight();

		// performing to scale gif frames
		Iterator iterator = this.blocks.getEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				GifFrame frame = TypeUtil.as((BlockWriter) iterator.next(), GifFrame.class);
				if (frame != null)
				{
					frame.resize(TypeUtil.toInt(Double.valueOf(xcoef * frame.getWidth() + 0.5), 14), TypeUtil.toInt(Double.valueOf(ycoef * frame.getHeight() + 0.5), 14), resizeMethod);
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstanceOf(iterator, Disposable2.class))
			{
				((Disposable2) iterator).dispose();
			}
		}

		// apply new values to header
		this.descriptor.setWidth(TypeUtil.toUShort(Integer.valueOf(newWidth), 9));
		this.descriptor.setHeight(TypeUtil.toUShort(Integer.valueOf(newHeight), 9));
	}

	/**
	 * The rectangle must be non-empty, have no negative coordinate or size, and lie inside the
	 * image bounds. Each frame then gets its own copy, and the header takes the rectangle's width
	 * and height.
	 */
	@Override
	public void clearRegion(ImageCodec rectangle)
	{
		this.checkDisposed();

		// checking rectangle
		if (rectangle.isEmpty() || rectangle.getX() < 0 ||
			rectangle.getY() < 0 ||
			rectangle.getWidth() < 0 ||
			rectangle.getHeight() < 0)
		{
			throw new ArgumentException("Rectangle incorrect.", "rectangle");
		}

		if (!this.getBitmapData().contains(rectangle.copy()))
		{
			throw new ArgumentException("Rectangle must be contained in the image bounds.", "rectangle");
		}

		int index = 0;
		Iterator iterator = this.blocks.getEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				GifFrame frame = TypeUtil.as((BlockWriter) iterator.next(), GifFrame.class);
				if (frame == null)
				{
					continue;
				}

				try
				{
					frame.clearRegion(rectangle.copy());
					// Counts only frames that succeeded, so the error message carries the
					// zero-based index among frames; a failure on the first frame reports 0.
					index++;
				}
				catch (RuntimeException e)
				{
					throw new CodecException(StringUtil.concat(new String[]{"Can't crop image. Frame index: ", IntFormatter.format(index)}), e);
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstanceOf(iterator, Disposable2.class))
			{
				((Disposable2) iterator).dispose();
			}
		}

		this.descriptor.setWidth(TypeUtil.toUShort(Integer.valueOf(rectangle.getWidth()), 9));
		this.descriptor.setHeight(TypeUtil.toUShort(Integer.valueOf(rectangle.getHeight()), 9));
	}

	/**
	 * For each frame, the colors of its local palette, or of the image palette when it has none,
	 * are turned into gray using the Rec. 709 weights. The alpha byte is kept, and the result
	 * replaces the palette it came from. With neither palette present, the null dereference is a
	 * RuntimeException and is rethrown as a CodecException with the frame index.
	 */
	public void grayscale()
	{
		this.checkDisposed();

		int index = 0;
		Iterator iterator = this.blocks.getEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				GifFrame frame = TypeUtil.as((BlockWriter) iterator.next(), GifFrame.class);
				if (frame == null)
				{
					continue;
				}

				try
				{
					// extracting frame palette
					int[] palette;
					if (frame.getPalette() != null)
					{
						palette = frame.getPalette().getEntries();
					}
					else
					{
						palette = this.getPalette().getEntries();
					}

					// converting palette to grayscale
					for (int i = 0; i < palette.length; i++)
					{
						int entry = palette[i];

						// conversion to grayscale according to Rec. 709
						double grayscale = 0.2126 * ((entry >> 16) & 0xff) + 0.7152 * ((entry >> 8) & 0xff) + 0.0722 * ((entry) & 0xff);
						byte gray = TypeUtil.toByte(Double.valueOf(grayscale), 14);

						// combining new color with old alpha-value
						palette[i] = (entry & (255 << 24)) |
							(TypeUtil.toInt(gray, 6) << 16) |
							(TypeUtil.toInt(gray, 6) << 8) |
							(TypeUtil.toInt(gray, 6));
					}

					// applying new palette to frame and image
					if (frame.getPalette() != null)
					{
						frame.setPalette(new IndexedPalette(palette));
					}
					else
					{
						this.setPalette(new IndexedPalette(palette));
					}
				}
				catch (RuntimeException e)
				{
					throw new CodecException(StringUtil.concat(new String[]{"Can't make image grayscale. Frame index: ", IntFormatter.format(index)}), e);
				}

				index++;
			}
		}
		finally
		{
			if (TypeUtil.isInstanceOf(iterator, Disposable2.class))
			{
				((Disposable2) iterator).dispose();
			}
		}
	}

	/**
	 * Uses the same palette choice and luminance as grayscale, but each entry becomes a mask of -1
	 * when its gray value is strictly greater than the threshold and 0 otherwise. The mask is
	 * spread over the three color channels while the alpha byte is kept; a gray value equal to the
	 * threshold gives 0.
	 */
	public void binarize(byte threshold)
	{
		this.checkDisposed();

		int index = 0;
		Iterator iterator = this.blocks.getEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				GifFrame frame = TypeUtil.as((BlockWriter) iterator.next(), GifFrame.class);
				if (frame == null)
				{
					continue;
				}

				try
				{
					// extracting frame palette
					int[] palette;
					if (frame.getPalette() != null)
					{
						palette = frame.getPalette().getEntries();
					}
					else
					{
						palette = this.getPalette().getEntries();
					}

					// applying threshold
					for (int i = 0; i < palette.length; i++)
					{
						int entry = palette[i];

						// conversion to grayscale according to Rec. 709
						double grayscale = 0.2126 * ((entry >> 16) & 0xff) + 0.7152 * ((entry >> 8) & 0xff) + 0.0722 * ((entry) & 0xff);
						byte gray = TypeUtil.toByte(Double.valueOf(grayscale), 14);

						// compare with threshold
						byte mask = (TypeUtil.toInt(gray, 6) > TypeUtil.toInt(threshold, 6)) ? (byte)-1 : (byte)0;

						// combining new color with old alpha-value
						palette[i] = (entry & (255 << 24)) |
							(TypeUtil.toInt(mask, 6) << 16) |
							(TypeUtil.toInt(mask, 6) << 8) |
							(TypeUtil.toInt(mask, 6));
					}

					// applying new palette to frame and image
					if (frame.getPalette() != null)
					{
						frame.setPalette(new IndexedPalette(palette));
					}
					else
					{
						this.setPalette(new IndexedPalette(palette));
					}
				}
				catch (RuntimeException e)
				{
					throw new CodecException(StringUtil.concat(new String[]{"Can't make image grayscale. Frame index: ", IntFormatter.format(index)}), e);
				}

				index++;
			}
		}
		finally
		{
			if (TypeUtil.isInstanceOf(iterator, Disposable2.class))
			{
				((Disposable2) iterator).dispose();
			}
		}
	}

	/**
	 * Like binarize, but the threshold is computed per palette by ImageAdjustments.otsuThreshold
	 * from that palette's entries, so frames with different local palettes can get different
	 * thresholds.
	 */
	public void binarizeAuto()
	{
		this.checkDisposed();

		int index = 0;
		Iterator iterator = this.blocks.getEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				GifFrame frame = TypeUtil.as((BlockWriter) iterator.next(), GifFrame.class);
				if (frame == null)
				{
					continue;
				}

				try
				{
					// extracting frame palette
					int[] palette;
					if (frame.getPalette() != null)
					{
						palette = frame.getPalette().getEntries();
					}
					else
					{
						palette = this.getPalette().getEntries();
					}

					// determining threshold
					byte threshold = ImageAdjustments.otsuThreshold(palette);

					// applying threshold
					for (int i = 0; i < palette.length; i++)
					{
						int entry = palette[i];
						// Alpha is extracted as an unsigned byte and shifted back into the top
						// byte, which keeps it like the mask in the other methods.
						int alpha = ((entry >> 24) & 0xff);

						// conversion to grayscale according to Rec. 709
						double grayscale = 0.2126 * ((entry >> 16) & 0xff) + 0.7152 * ((entry >> 8) & 0xff) + 0.0722 * ((entry) & 0xff);
						byte gray = TypeUtil.toByte(Double.valueOf(grayscale), 14);

						// compare with threshold
						byte mask = (TypeUtil.toInt(gray, 6) > TypeUtil.toInt(threshold, 6)) ? (byte)-1 : (byte)0;

						// combining new color with old alpha-value
						palette[i] = (alpha << 24) |
							(TypeUtil.toInt(mask, 6) << 16) |
							(TypeUtil.toInt(mask, 6) << 8) |
							(TypeUtil.toInt(mask, 6));
					}

					// applying new palette to frame and image
					if (frame.getPalette() != null)
					{
						frame.setPalette(new IndexedPalette(palette));
					}
					else
					{
						this.setPalette(new IndexedPalette(palette));
					}
				}
				catch (RuntimeException e)
				{
					throw new CodecException(StringUtil.concat(new String[]{"Can't make image grayscale. Frame index: ", IntFormatter.format(index)}), e);
				}

				index++;
			}
		}
		finally
		{
			if (TypeUtil.isInstanceOf(iterator, Disposable2.class))
			{
				((Disposable2) iterator).dispose();
			}
		}
	}

	/**
	 * Adjusts brightness by changing only palette entries; pixel indices stay the same. Each local
	 * palette is replaced, but the image palette is replaced only for the first frame that uses
	 * it. Without that flag, each further frame would apply the adjustment again on top of the
	 * already changed palette.
	 */
	@Override
	public void setCompressionLevel(int brightness)
	{
		this.checkDisposed();

		int index = 0;
		boolean localPaletteModified = false;
		Iterator iterator = this.blocks.getEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				GifFrame frame = TypeUtil.as((BlockWriter) iterator.next(), GifFrame.class);
				if (frame == null)
				{
					continue;
				}

				try
				{
					// getting current palette of frame
					int[] palette;
					if (frame.getPalette() != null)
					{
						palette = frame.getPalette().getEntries();
					}
					else
					{
						palette = this.getPalette().getEntries();
					}

					// adjusting brightness of colors
					ImageAdjustments.adjustBrightness(palette, brightness);

					// applying new palette to frame and image
					if (frame.getPalette() != null)
					{
						frame.setPalette(new IndexedPalette(palette));
					}
					else if (!localPaletteModified)
					{
						this.setPalette(new IndexedPalette(palette));
						localPaletteModified = true;
					}
				}
				catch (RuntimeException e)
				{
					throw new CodecException(StringUtil.concat(new String[]{"Can't change brightness. Frame index: ", IntFormatter.format(index)}), e);
				}

				index++;
			}
		}
		finally
		{
			if (TypeUtil.isInstanceOf(iterator, Disposable2.class))
			{
				((Disposable2) iterator).dispose();
			}
		}
	}

	/**
	 * Adjusts contrast in the palette, then rewrites the pixels so that each pixel takes the
	 * adjusted color at the index of its old color. The image palette and image pixels are changed
	 * only once, for the first frame without a local palette.
	 */
	@Override
	public void setScale(float contrast)
	{
		this.checkDisposed();

		int index = 0;
		boolean localPaletteModified = false;
		Iterator iterator = this.blocks.getEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				GifFrame frame = TypeUtil.as((BlockWriter) iterator.next(), GifFrame.class);
				if (frame == null)
				{
					continue;
				}

				try
				{
					// The area is the header size, not the frame's own size, so the full logical
					// screen is read and written.
					ImageCodec area = new ImageCodec(0, 0, this.getWidth(), this.getHeight());

					// getting current frame indexed pixels and palette
					int[] pixels = frame.getPixelRegion(area.copy());
					PaletteSource framePalette;
					if (frame.getPalette() != null)
					{
						framePalette = frame.getPalette();
					}
					else
					{
						framePalette = this.getPalette();
					}

					// adjusting contrast of colors
					int[] palette = framePalette.getEntries();
					ImageAdjustments.adjustContrast(palette, contrast);
					IndexedPalette newPalette = new IndexedPalette(palette);

					// applying new palette to frame and image
					if (frame.getPalette() != null)
					{
						// applying new palette to current frame
						frame.setPalette(newPalette);

						// indexing with new palette
						pixels = mapToPalette(framePalette, newPalette, pixels);

						// changing pixels data
						frame.setPixelRegion(area.copy(), pixels);
					}
					else if (!localPaletteModified)
					{
						// changing palette
						this.setPalette(newPalette);

						// indexing with new palette
						pixels = mapToPalette(framePalette, newPalette, pixels);

						// changing pixels data
						this.setPixelRegion(area.copy(), pixels);
						localPaletteModified = true;
					}
				}
				catch (RuntimeException e)
				{
					throw new CodecException(StringUtil.concat(new String[]{"Can't change contrast. Frame index: ", IntFormatter.format(index)}), e);
				}

				index++;
			}
		}
		finally
		{
			if (TypeUtil.isInstanceOf(iterator, Disposable2.class))
			{
				((Disposable2) iterator).dispose();
			}
		}
	}

	/**
	 * Maps each pixel color to its index in the old palette through a ColorIndexCache, then
	 * returns the new palette's entry at that index. Because the new palette is the old one with
	 * each entry adjusted, a pixel equal to old entry 3 becomes adjusted entry 3. Indices are held
	 * as bytes, which fits the 256-entry limit; an empty input gives an empty result.
	 */
	private int[] mapToPalette(PaletteSource oldPalette, PaletteSource newPalette, int[] scanline)
	{
		// creating required structures
		byte[] indices = new byte[scanline.length];
		int[] pixels = new int[scanline.length];
		int index = -1;

		// indexing
		ColorIndexCache tree = new ColorIndexCache(oldPalette);
		for (int color : scanline)
		{
			index++;
			indices[index] = TypeUtil.toByte(Integer.valueOf(tree.getIndex(color)), 9);
		}

		// applying palette to scanline
		for (int k = 0; k < scanline.length; k++)
		{
			pixels[k] = newPalette.getEntries()[TypeUtil.toInt(indices[k], 6)];
		}

		return pixels;
	}

	/**
	 * Same flow as setScale, but each palette entry goes through ImageAdjustments.applyGamma with
	 * separate red, green and blue factors before the pixels are remapped.
	 */
	public void adjustGamma(float red, float green, float blue)
	{
		this.checkDisposed();

		int index = 0;
		boolean localPaletteModified = false;
		Iterator iterator = this.blocks.getEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				GifFrame frame = TypeUtil.as((BlockWriter) iterator.next(), GifFrame.class);
				if (frame == null)
				{
					continue;
				}

				try
				{
					ImageCodec area = new ImageCodec(0, 0, this.getWidth(), this.getHeight());

					// getting current frame indexed pixels and palette
					int[] pixels = frame.getPixelRegion(area.copy());
					PaletteSource framePalette;
					if (frame.getPalette() != null)
					{
						framePalette = frame.getPalette();
					}
					else
					{
						framePalette = this.getPalette();
					}

					// adjusting gamma of colors
					int[] palette = framePalette.getEntries();
					ImageAdjustments.applyGamma(palette, red, green, blue);
					IndexedPalette newPalette = new IndexedPalette(palette);

					// applying new palette to frame and image
					if (frame.getPalette() != null)
					{
						// applying new palette to current frame
						frame.setPalette(newPalette);

						// indexing with new palette
						pixels = mapToPalette(framePalette, newPalette, pixels);

						// changing pixels data
						frame.setPixelRegion(area.copy(), pixels);
					}
					else if (!localPaletteModified)
					{
						// changing palette
						this.setPalette(newPalette);

						// indexing with new palette
						pixels = mapToPalette(framePalette, newPalette, pixels);

						// changing pixels data
						this.setPixelRegion(area.copy(), pixels);
						localPaletteModified = true;
					}
				}
				catch (RuntimeException e)
				{
					throw new CodecException(StringUtil.concat(new String[]{"Can't change gamma. Frame index: ", IntFormatter.format(index)}), e);
				}

				index++;
			}
		}
		finally
		{
			if (TypeUtil.isInstanceOf(iterator, Disposable2.class))
			{
				((Disposable2) iterator).dispose();
			}
		}
	}

	/**
	 * Applies one gamma value to all three channels through adjustGamma.
	 */
	@Override
	public void setRotation(float gamma)
	{
		this.adjustGamma(gamma, gamma, gamma);
	}

	/**
	 * Returns the header field itself, so changes made through it show up in the accessors and in
	 * the next save.
	 */
	public GifHeader getHeader()
	{
		return this.descriptor;
	}

	/**
	 * Pixel-read delegate that forwards each call to the owner's currentFrame as it is at call
	 * time. Only write checks for a missing frame; the other methods need a current frame to be
	 * set.
	 */
	private static class FrameSource implements BitmapWriter
	{
		private final GifImage owner;

		public FrameSource(GifImage container)
		{
			owner = container;
		}

		@Override
		public boolean isSupported()
		{
			return owner.currentFrame.isSupported();
		}

		@Override
		public RawDataSettings getDefaults()
		{
			return owner.currentFrame.getDefaults();
		}

		@Override
		public void write(ImageCodec rectangle, ScanlineWriter destination)
		{
			if (owner.currentFrame == null)
			{
				throw new ImageException("Cannot load pixels as no active GIF frame exists. Select an active frame first.");
			}

			// A copy of the rectangle is passed, so the frame cannot change the caller's
			// rectangle.
			owner.currentFrame.write(rectangle.copy(), destination);
		}

		@Override
		public void process(ImageCodec rectangle, RawDataSettings settings, PixelRowProcessor processor)
		{
			owner.currentFrame.process(rectangle.copy(), settings, processor);
		}
	}
}
