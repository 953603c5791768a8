/*
 * Defines an abstract raster image whose reads go through a replaceable BitmapWriter delegate.
 * Reads made through getPixel, getRow, the region getters, write and process first check disposal.
 * They then clip the rectangle with clipToBounds and hand it to the delegate, through
 * AreaSplitter.processWhole or directly. The default DefaultRasterSource sends the request back to
 * readPixels or readRawData. Those build a filled int buffer or a sized byte buffer and pass it to
 * the caller's ScanlineWriter or PixelRowProcessor. Writes skip the delegate and go straight to
 * the subclass's storePixels, and the image disposes its delegate when it is replaced or released.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException;
import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.codecs.ScanlineReader;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public abstract class RasterImage extends Canvas implements
		com.aspose.nodejs.barcode.internal.codecs.BitmapWriter {
	/**
	 * Together with colorSpace and pixelDepth, this value is stored without checks and is only
	 * copied into the settings that getDefaults returns.
	 */
	private com.aspose.nodejs.barcode.internal.codecs.RowFilter palette2;

	public com.aspose.nodejs.barcode.internal.codecs.RowFilter getPalette2() {
		return palette2;
	}

	public void setPalette2(com.aspose.nodejs.barcode.internal.codecs.RowFilter value) {
		palette2 = value;
	}

	private com.aspose.nodejs.barcode.internal.codecs.PixelTransformer colorSpace;

	public com.aspose.nodejs.barcode.internal.codecs.PixelTransformer getColorSpace() {
		return colorSpace;
	}

	public void setColorSpace(com.aspose.nodejs.barcode.internal.codecs.PixelTransformer value) {
		colorSpace = value;
	}

	private int pixelDepth;

	public int getPixelDepth() {
		return pixelDepth;
	}

	public void setPixelDepth(int value) {
		pixelDepth = value;
	}

	@Override
	public RawDataSettings getDefaults() {
		// Starts from the delegate's settings, which for DefaultRasterSource are a new bgr32
		// instance with rowSize width*4. It then overlays this image's palette2, pixelDepth and
		// colorSpace on them.
		RawDataSettings settings = this.delegate.getDefaults();
		settings.setPalette(this.palette2);
		settings.setPixelDepth(this.pixelDepth);
		settings.setColorSpace(this.colorSpace);
		return settings;
	}

	/**
	 * Fixed in this class: the format is rgbIndexed1 and the padding is zero, whatever the
	 * delegate or the raw settings describe.
	 */
	public PixelFormat getPixelFormat() {
		return PixelFormat.rgbIndexed1();
	}

	public int getPaddingSize() {
		return 0;
	}

	/**
	 * Owned by the image: setDelegate and releaseResources dispose the old value when it
	 * implements Disposable2. Every read routed through readPixelsDelegated or readRawIntoBuffer
	 * ends here, and releaseResources leaves the field null.
	 */
	private com.aspose.nodejs.barcode.internal.codecs.BitmapWriter delegate;

	@Override
	public boolean isSupported() {
		// checkDisposed runs first because releaseResources sets delegate to null.
		checkDisposed();
		return this.delegate.isSupported();
	}

	/**
	 * Both constructors install a DefaultRasterSource bound to this instance. A new image
	 * therefore reads back through its own readPixels and readRawData until setDelegate replaces
	 * the delegate.
	 */
	protected RasterImage() {
		this.delegate = new DefaultRasterSource(this);
	}

	protected RasterImage(com.aspose.nodejs.barcode.internal.codecs.PaletteSource palette) {
		super(palette);
		this.delegate = new DefaultRasterSource(this);
	}

	/**
	 * Resolution is fixed at 96 in both directions here; the matching setters, like setResolution,
	 * discard their argument.
	 */
	public double getHorizontalResolution() {
		return 96.0;
	}

	public void setHorizontalResolution(double value) {
	}

	public double getVerticalResolution() {
		return 96.0;
	}

	public void setVerticalResolution(double value) {
	}

	/**
	 * The base image has no transparent color, and the setters below are ignored; formats that
	 * store one override them.
	 */
	public boolean hasTransparentColor() {
		return false;
	}

	public void setHasTransparentColor(boolean value) {
	}

	public int getTransparentColor() {
		return 0;
	}

	public void setTransparentColor(int value) {
	}

	public boolean hasBackgroundColor() {
		return false;
	}

	public void setHasBackgroundColor(boolean value) {
	}

	public boolean isIndexed() {
		return false;
	}

	public void setIndexed(boolean value) {
	}

	public int getActiveFrame() {
		return 0;
	}

	public void setActiveFrame(int value) {
	}

	public com.aspose.nodejs.barcode.internal.codecs.BitmapWriter getDelegate() {
		return this.delegate;
	}

	/**
	 * Rejects null so the delegate is never null while the image is live. Passing the current
	 * delegate again does nothing; without that check the delegate would be disposed and then kept
	 * in use.
	 */
	public void setDelegate(com.aspose.nodejs.barcode.internal.codecs.BitmapWriter value) {
		if ((value == null)) {
			throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("value");
		}
		if ((value != this.delegate)) {
			com.aspose.nodejs.barcode.internal.math.Disposable2 disposable = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.safeCast(this.delegate, com.aspose.nodejs.barcode.internal.math.Disposable2.class);
			if ((disposable != null)) {
				disposable.dispose();
			}
			this.delegate = value;
		}
	}

	/**
	 * Writes the image to the stream in its own format.
	 */
	public void save(com.aspose.nodejs.barcode.internal.file.ColorProfile stream) {
		// Refuses a disposed image, then leaves the encoding to the subclass's saveData.
		checkDisposed();
		saveData(stream);
	}

	protected abstract void saveData(com.aspose.nodejs.barcode.internal.file.ColorProfile stream);

	/**
	 * Convenience form that loads with a null palette.
	 */
	public void loadPixels(int x, int y) {
		loadPixelsAt(x, y, null);
	}

	public abstract void loadPixelsAt(int x, int y, com.aspose.nodejs.barcode.internal.codecs.PaletteSource palette);

	/**
	 * Fills buffers rather than reading stored pixels: the PixelReadAction, run through
	 * AreaSplitter.processWhole, gives pixelsLoader a buffer from createPixelBuffer already filled
	 * with the background value. No checkDisposed or clipping happens here;
	 * DefaultRasterSource.write calls this after readPixelsInternal has done both.
	 */
	public void readPixels(ImageCodec rectangle,
			com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter pixelsLoader) {
		PixelReadAction processAction =
				new PixelReadAction(this, pixelsLoader);
		AreaSplitter.processWhole(rectangle.copy(), processAction);
	}

	/**
	 * Raw counterpart of readPixels: the RawDataReadAction sizes a zeroed byte array with
	 * createRawBuffer. It passes that array to rawDataHandler along with the rectangle's top-left
	 * and right-bottom corners.
	 */
	public void readRawData(ImageCodec rectangle,
			PixelRowProcessor rawDataHandler, RawDataSettings rawDataSettings) {
		RawDataReadAction processAction =
				new RawDataReadAction(this, rawDataHandler, rawDataSettings);
		AreaSplitter.processWhole(rectangle.copy(), processAction);
	}

	/**
	 * Allocates width*height ints, multiplied in long before the cast, and fills them with the
	 * palette's getAlpha(0), or with 0 when there is no palette. Example: a 3x2 area gives six
	 * copies of that value.
	 */
	public int[] createPixelBuffer(ImageCodec area) {
		int backColor = 0;
		if ((getPalette() != null)) {
			backColor = getPalette().getAlpha(0);
		}
		int[] pixels;
		try {
			pixels = new int[(int) ((long) area.getWidth()
					* area.getHeight())];
			for (int i = 0; i < pixels.length; i++) {
				pixels[i] = backColor;
			}
		} catch (com.aspose.nodejs.barcode.internal.exception.OverflowException ex) {
			throw new OutOfMemoryException();
		}
		return pixels;
	}

	/**
	 * The bytes per row depend on whether the area spans the full image width. If it does, the
	 * settings' rowSize is used, so any padding in rowSize is included; otherwise the stride
	 * covers just the bytes the pixel span touches. Example with 1 bit per pixel, left 3 and right
	 * 10: 3/8 = 0 and (10+7)/8 = 2, so the stride is 2 and a 5-row area needs 10 bytes.
	 */
	public byte[] createRawBuffer(ImageCodec area, RawDataSettings rawDataSettings) {
		if ((rawDataSettings == null)) {
			throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("rawDataSettings");
		}
		long stride;
		if ((area.getLeft() == 0)
				&& (area.getRight() == this
						.getWidth())) {
			stride = rawDataSettings.getRowSize();
		} else {
			int bpp = rawDataSettings.getPixelFormat()
					.getBitsPerPixel();
			int byteRight = ((bpp * area.getLeft()
					/ 8));
			int byteLeft = ((bpp * area.getRight() + 7)
					/ 8);
			stride = byteLeft - byteRight;
		}
		// Computed in long as stride times height, then narrowed to int for the allocation.
		long requiredLength = (stride * area.getHeight());
		try {
			return new byte[(int) requiredLength];
		} catch (com.aspose.nodejs.barcode.internal.exception.OverflowException ex) {
			throw new OutOfMemoryException();
		}
	}

	/**
	 * Reads a 1x1 rectangle through the normal read path and returns the first collected value.
	 * When the collector ends up with no array or an empty one, a BarcodeException is thrown
	 * instead.
	 */
	public int getPixel(int x, int y) {
		checkDisposed();
		ImageCodec pixelRect = new ImageCodec(x, y, 1, 1);
		com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage.PixelBufferCollector collector =
				new PixelBufferCollector(pixelRect.copy());
		readPixelsInternal(pixelRect.copy(), true, collector);
		if ((collector.getPixels() != null)
				&& (collector.getPixels().length != 0)) {
			return collector.getPixels()[0];
		}

		throw new com.aspose.nodejs.barcode.internal.codec2.BarcodeException(
				"Cannot get pixel in evaluation mode. Please set license first.");
	}

	public int getPixelAt(int x, int y) {
		return getPixel(x, y);
	}

	/**
	 * Writes a one-element array over a 1x1 rectangle through storePixels; the write path applies
	 * no clipping.
	 */
	public void setPixel2(int x, int y, int pixel) {
		checkDisposed();
		writePixelsInternal(new ImageCodec(x, y, 1, 1),
				new int[] { pixel }, true);
	}

	public void setPixelAt(int x, int y, int value) {
		setPixel2(x, y, value);
	}

	/**
	 * Reads a full-width, one-row rectangle. The result is whatever the collector gathered, which
	 * is null if nothing was written to it.
	 */
	public int[] getRow(int y) {
		checkDisposed();
		ImageCodec rect = new ImageCodec(0, y, getWidth(), 1);
		com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage.PixelBufferCollector collector =
				new PixelBufferCollector(rect.copy());
		readPixelsInternal(rect.copy(), true, collector);
		return collector.getPixels();
	}

	public void setRow(int y, int[] pixelRow) {
		checkDisposed();
		writePixelsInternal(new ImageCodec(0, y, getWidth(), 1),
				pixelRow, true);
	}

	/**
	 * BitmapWriter entry point: clips the rectangle, reads through the delegate and passes the
	 * blocks straight to pixelsLoader.
	 */
	@Override
	public void write(ImageCodec rectangle,
			com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter pixelsLoader) {
		checkDisposed();
		readPixelsInternal(rectangle.copy(), true, pixelsLoader);
	}

	/**
	 * Wraps the ScanlineReader so that the read path, which expects a ScanlineWriter, ends in
	 * pixelsSaver.read.
	 */
	public void readPixelsWith(ImageCodec rectangle,
			ScanlineReader pixelsSaver) {
		checkDisposed();
		readPixelsInternal(rectangle.copy(), true,
				new PixelSinkAdapter(pixelsSaver));
	}

	/**
	 * Collects the clipped read into an array shaped like the requested rectangle; see
	 * PixelBufferCollector for how partial blocks are placed.
	 */
	public int[] getPixelRegion(ImageCodec rectangle) {
		checkDisposed();
		com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage.PixelBufferCollector pixelBuffer =
				new PixelBufferCollector(rectangle.copy());
		readPixelsInternal(rectangle.copy(), true, pixelBuffer);
		return pixelBuffer.getPixels();
	}

	public int[] getRegionPixels(ImageCodec rectangle) {
		return getPixelRegion(rectangle.copy());
	}

	/**
	 * Returns null when no pixels were collected; otherwise returns the collected ints converted
	 * by ColorConverter.argbArrayToCmykArray.
	 */
	public com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.CmykColor[] getColorRegion(ImageCodec rect) {
		checkDisposed();
		com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage.PixelBufferCollector pixelBuffer =
				new PixelBufferCollector(rect.copy());
		readPixelsInternal(rect.copy(), true, pixelBuffer);
		int[] pixels = pixelBuffer.getPixels();
		com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.CmykColor[] retval = null;
		if ((pixels != null)) {
			retval = ColorConverter.argbArrayToCmykArray(pixels);
		}
		return retval;
	}

	/**
	 * Raw-byte entry point of BitmapWriter: clipped like the pixel readers, then handed to the
	 * delegate's process.
	 */
	@Override
	public void process(ImageCodec rectangle,
			RawDataSettings rawDataSettings, PixelRowProcessor rawDataHandler) {
		checkDisposed();
		readRawInternal(rectangle.copy(), true,
				rawDataSettings, rawDataHandler);
	}

	public void writeRawData(byte[] rawData, int reserved,
			ImageCodec rectangle, RawDataSettings rawDataSettings) {
		throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
	}

	/**
	 * No argument checks happen here; the rectangle and the array go unclipped to storePixels.
	 */
	public void setPixelRegion(ImageCodec rectangle, int[] pixels) {
		checkDisposed();
		writePixelsInternal(rectangle.copy(), pixels, true);
	}

	public void writePixels(ImageCodec rect, int[] pixels) {
		setPixelRegion(rect.copy(), pixels);
	}

	public void setColorRegion(ImageCodec rect,
			com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.CmykColor[] cmyk) {
		// Conversion happens before setPixelRegion, so the CMYK array is turned into ints even
		// when the image is already disposed.
		int[] pixels = ColorConverter.cmykArrayToArgbArray(cmyk);
		setPixelRegion(rect.copy(), pixels);
	}

	public void setResolution(double x, double y) {
	}

	/**
	 * With applyForRaster, the whole bitmap area is read before setPalette and written back after
	 * it, so storePixels receives the same values under the new palette. Swapping the order would
	 * read with the new palette already set. Without the flag only the palette changes.
	 */
	@Override
	public void applyPalette(com.aspose.nodejs.barcode.internal.codecs.PaletteSource palette, boolean applyForRaster) {
		if (applyForRaster) {
			ImageCodec area = getBitmapData().copy();
			int[] pixels = getPixelRegion(area.copy());
			setPalette(palette);
			setPixelRegion(area.copy(), pixels);
		} else {
			setPalette(palette);
		}
	}

	@Override
	public void setPixel(int x, int y, int value) {
		throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
	}

	public void clearRegion(ImageCodec rectangle) {
		throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
	}

	@Override
	public void setFillValue(int value) {
		throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
	}

	public void beginEdit() {
		throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
	}

	public void endEdit() {
		throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
	}

	public void setCompressionLevel(int level) {
		throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
	}

	public void setScale(float value) {
		throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
	}

	public void setTransform(float value1, float value2, float value3) {
		throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
	}

	public void setRotation(float angle) {
		throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
	}

	/**
	 * Delegates to clearRegion, which throws NotImplementedException in this class.
	 */
	public void crop(int top, int right, int bottom, int left) {
		clearRegion(new ImageCodec(top, bottom, getWidth()
				- top - right, getHeight() - bottom - left));
	}

	public void applyEffect(float strength, boolean g, int h) {
		throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
	}

	/**
	 * Forwards to applyEffect, which throws NotImplementedException here.
	 */
	public void rotate(float angle) {
		applyEffect(angle, true, 0);
	}

	public abstract boolean isCached();

	public void clearPixels() {
		throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
	}

	public void rotateFlip(int rotateFlipType) {
		throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
	}

	/**
	 * Runs AreaSplitter.processWhole with a DelegatingReadAction, so the delegate's write is
	 * called for each rectangle the splitter gives the action.
	 */
	protected void readPixelsDelegated(ImageCodec rectangle,
			com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter pixelsLoader) {
		DelegatingReadAction processAction =
				new DelegatingReadAction(this.delegate, pixelsLoader);
		AreaSplitter.processWhole(rectangle.copy(), processAction);
	}

	/**
	 * The only store the write methods here use; it receives the rectangle and the pixel array
	 * unclipped and unvalidated.
	 */
	protected abstract void storePixels(ImageCodec rectangle, int[] pixels);

	/**
	 * Dispose of the image.
	 */
	@Override
	protected void releaseResources() {
		// Disposes the owned delegate and clears it first, then lets Canvas release its own state.
		com.aspose.nodejs.barcode.internal.math.Disposable2 disposable = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.safeCast(this.delegate, com.aspose.nodejs.barcode.internal.math.Disposable2.class);
		if ((disposable != null)) {
			disposable.dispose();
		}
		this.delegate = null;
		super.releaseResources();
	}

	/**
	 * Accepts only whole-rectangle blocks. The start must equal the rectangle's location and the
	 * end its right-bottom corner. The array must hold at least width*height values, e.g. 12 for a
	 * 4x3 rectangle; a longer array passes.
	 */
	private static void validatePixelRegion(ImageCodec rect, int[] pixels, IntPoint start, IntPoint end) {
		if ((pixels == null)) {
			throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("pixels");
		}
		if (IntPoint.coordsDiffer(start, rect.getLocation())) {
			throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("start", "Start point should correspond to rectangle location. Other values currently not supported.");
		}
		if (IntPoint.coordsDiffer(end,
				new IntPoint(rect.getRight(), rect.getBottom()))) {
			throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("end", "End point should correspond to rectangle right bottom point. Other values currently not supported.");
		}
		int rectPixelsCount = (rect.getWidth() * rect.getHeight());
		if ((pixels.length < rectPixelsCount)) {
			throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("pixels", StringUtil.concatAll(new String[] { "The pixels array cannot have less values than specified rectangle. Expected at least ", IntFormatter.format(rectPixelsCount), " integer values." }));
		}
	}

	/**
	 * Applies the same corner rules as validatePixelRegion, plus non-null data and settings,
	 * before checking byte sizes against the settings.
	 */
	private static void validateRawData(ImageCodec r, byte[] rawData, IntPoint start,
			IntPoint end, RawDataSettings rawDataSettings) {
		if ((rawData == null)) {
			throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("data");
		}
		if ((rawDataSettings == null)) {
			throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("rawDataSettings");
		}
		if (IntPoint.coordsDiffer(start, r.getLocation())) {
			throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("start", "Start point should correspond to rectangle location. Other values currently not supported.");
		}
		if (IntPoint.coordsDiffer(end,
				new IntPoint(r.getRight(), r.getBottom()))) {
			throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("end", "End point should correspond to rectangle right bottom point. Other values currently not supported.");
		}
		// h1w is the index of the byte holding the first pixel, and byteWidth counts bytes through
		// the one holding the last pixel. Example at 8 bits per pixel, left 3 and right 10: h1w is
		// 3 and byteWidth is 79/8 - 3 + 1 = 7, so rowSize must be at least 7.
		int h1w = (r.getLeft()
				* rawDataSettings.getPixelFormat().getBitsPerPixel() / 8);
		int byteWidth = (((r.getRight()
				* rawDataSettings.getPixelFormat().getBitsPerPixel() - 1) / 8)
				- h1w + 1);
		if ((rawDataSettings.getRowSize() < byteWidth)) {
			throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("rawDataSettings", StringUtil.concatAll(new String[] { "The line size for raw data settings is incorrect. Expected ", IntFormatter.format(byteWidth), " bytes at least." }));
		}
		int rawDataRequiredLength = (rawDataSettings.getRowSize() * r.getHeight());
		// A single row needs only byteWidth bytes rather than a full rowSize. Taller blocks need
		// rowSize*height, e.g. 10 for rowSize 5 over 2 rows.
		if ((r.getHeight() == 1)) {
			rawDataRequiredLength = byteWidth;
		}
		if ((rawData.length < rawDataRequiredLength)) {
			throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException(
					"data",
					StringUtil.concatAll(new String[] {
							"The raw data array cannot have less values than specified rectangle. Expected at least ",
							IntFormatter.format(rawDataRequiredLength), " raw data values." }));
		}
	}

	/**
	 * The clipped bounds are copied back into the rectangle argument, which every caller passes as
	 * a copy, so the caller's rectangle stays as given. A PixelBufferCollector built from the
	 * unclipped rectangle may then receive a smaller block and take its intersection path.
	 */
	private int[] readPixelsInternal(ImageCodec rectangle,
			boolean wantMethodEvaluation,
			com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter pixelsLoader) {
		checkDisposed();
		ImageCodec bounds = clipToBounds(rectangle.copy());
		bounds.copyTo(rectangle);
		int[] pixels = new int[1];
		// The callers here ignore the returned array and get their data through the ScanlineWriter
		// instead.
		return readPixelsIntoBuffer(rectangle.copy(), pixels,
				wantMethodEvaluation, pixelsLoader);
	}

	/**
	 * Stores only when wantMethodEvaluation is true, which every caller here passes.
	 */
	private void writePixelsInternal(ImageCodec rectangle, int[] pixels,
			boolean wantMethodEvaluation) {
		checkDisposed();
		if (wantMethodEvaluation) {
			storePixels(rectangle.copy(), pixels);
		}
	}

	private int[] readPixelsIntoBuffer(ImageCodec rectangle, int[] pixels,
			boolean wantMethodEvaluation,
			com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter pixelsLoader) {
		int[] result = null;
		readPixelsDelegated(rectangle.copy(), pixelsLoader);
		return result;
	}

	/**
	 * Clips the rectangle in place, as readPixelsInternal does, then forwards it to the delegate.
	 * The handler receives the data; process ignores the returned array.
	 */
	private byte[] readRawInternal(ImageCodec rectangle,
			boolean wantMethodEvaluation, RawDataSettings rawDataSettings,
			PixelRowProcessor readingHandler) {
		checkDisposed();
		ImageCodec bounds = clipToBounds(rectangle.copy());
		bounds.copyTo(rectangle);
		byte[] rawData = new byte[4];
		byte[] pixelData = new byte[8];
		readRawIntoBuffer(rectangle.copy(), rawData,
				wantMethodEvaluation, rawDataSettings, readingHandler);
		return rawData;
	}

	private byte[] readRawIntoBuffer(ImageCodec rectangle, byte[] rawData,
			boolean wantMethodEvaluation, RawDataSettings rawDataSettings,
			PixelRowProcessor readingHandler) {
		byte[] result = null;
		this.delegate.process(rectangle.copy(), rawDataSettings, readingHandler);
		return result;
	}

	/**
	 * Default delegate: reports support and describes 32-bit bgr rows. It routes both kinds of
	 * read back to the owning image's readPixels and readRawData, which rely on the caller's
	 * earlier clipping and disposal check.
	 */
	private static class DefaultRasterSource implements com.aspose.nodejs.barcode.internal.codecs.BitmapWriter {
		private final RasterImage image;

		public DefaultRasterSource(RasterImage image) {
			this.image = image;
		}

		@Override
		public boolean isSupported() {
			return true;
		}

		@Override
		public RawDataSettings getDefaults() {
			RawDataSettings settings = new RawDataSettings();
			settings.setPixelFormat(PixelFormat
					.bgr32());
			// Four bytes per bgr32 pixel with nothing added, e.g. width 100 gives rowSize 400.
			settings.setRowSize(this.image.getWidth() * 4);
			return settings;
		}

		@Override
		public void write(ImageCodec rectangle,
				com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter pixelsLoader) {
			this.image.readPixels(rectangle.copy(), pixelsLoader);
		}

		@Override
		public void process(ImageCodec rectangle, RawDataSettings rawDataSettings,
				PixelRowProcessor readingHandler) {
			this.image.readRawData(rectangle.copy(), readingHandler,
					rawDataSettings);
		}
	}

	/**
	 * Bridges ScanlineWriter.write to ScanlineReader.read with the same rectangle, pixels and
	 * corners.
	 */
	private static class PixelSinkAdapter implements com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter {
		private final ScanlineReader saveAction;

		public PixelSinkAdapter(
				ScanlineReader saveAction) {
			this.saveAction = saveAction;
		}

		@Override
		public void write(ImageCodec rectangle, int[] pixels,
				IntPoint start, IntPoint end) {
			this.saveAction.read(rectangle.copy(), pixels, start.copy(),
					end.copy());
		}
	}

	/**
	 * Keeps the source and the loader fixed for a whole processWhole run; each initialize forwards
	 * its rectangle to source.write.
	 */
	private static class DelegatingReadAction implements com.aspose.nodejs.barcode.internal.codecs.RowInitializer {
		private final com.aspose.nodejs.barcode.internal.codecs.BitmapWriter source;
		private final com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter pixelsLoader;

		public DelegatingReadAction(com.aspose.nodejs.barcode.internal.codecs.BitmapWriter source,
				com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter pixelsLoader) {
			this.source = source;
			this.pixelsLoader = pixelsLoader;
		}

		@Override
		public void initialize(ImageCodec rectangle) {
			this.source.write(rectangle.copy(), this.pixelsLoader);
		}
	}

	/**
	 * For each rectangle passed to initialize, it allocates a zeroed buffer with createRawBuffer.
	 * It hands that buffer to the handler with the top-left and right-bottom corners, which is the
	 * corner shape validateRawData requires.
	 */
	private static class RawDataReadAction implements com.aspose.nodejs.barcode.internal.codecs.RowInitializer {
		private final PixelRowProcessor handler;
		private final RasterImage image;
		private final RawDataSettings settings;

		public RawDataReadAction(RasterImage reader,
				PixelRowProcessor rawDataHandler, RawDataSettings rawDataSettings) {
			this.image = reader;
			this.handler = rawDataHandler;
			this.settings = rawDataSettings;
		}

		@Override
		public void initialize(ImageCodec rectangle) {
			byte[] rawData = this.image.createRawBuffer(rectangle.copy(),
					this.settings);
			this.handler.process(rectangle.copy(), rawData, rectangle.getLocation()
					.copy(), new IntPoint(rectangle.getRight(), rectangle
					.getBottom()));
		}
	}

	/**
	 * Checks each block with validatePixelRegion before passing it on, so a null or short array or
	 * mismatched corners raise an argument exception instead of reaching loader.
	 */
	private static class ValidatingPixelLoader implements com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter {
		private final com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter loader;
		private final RasterImage image;

		public ValidatingPixelLoader(RasterImage reader, com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter pixelsLoader) {
			this.loader = pixelsLoader;
			this.image = reader;
		}

		@Override
		public void write(ImageCodec rectangle, int[] pixels,
				IntPoint start, IntPoint end) {
			RasterImage.validatePixelRegion(rectangle.copy(), pixels,
					start.copy(), end.copy());
			this.loader.write(rectangle.copy(), pixels, start.copy(), end
					.copy());
		}
	}

	/**
	 * Raw counterpart of ValidatingPixelLoader: validateRawData runs with the stored settings
	 * before the wrapped handler sees the block.
	 */
	private static class RawDataValidatingHandler implements PixelRowProcessor {
		private final PixelRowProcessor handler;
		private final RasterImage image;
		private final RawDataSettings settings;

		public RawDataValidatingHandler(RasterImage reader,
				RawDataSettings rawDataSettings, PixelRowProcessor rawDataHandler) {
			this.handler = rawDataHandler;
			this.image = reader;
			this.settings = rawDataSettings;
		}

		@Override
		public void process(ImageCodec rectangle, byte[] rawData,
				IntPoint start, IntPoint end) {
			RasterImage.validateRawData(rectangle.copy(), rawData, start.copy(),
					end.copy(), this.settings);
			this.handler.process(rectangle.copy(), rawData, start.copy(),
					end.copy());
		}

		/**
		 * The context-taking form is not supported and throws NotImplementedException.
		 */
		@Override
		public void processWithContext(ImageCodec area, byte[] samples, IntPoint start, IntPoint stop, ColorOptions context) {
			throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
		}
	}

	/**
	 * Assembles pixel blocks into one row-major array shaped like area. A block equal to area is
	 * kept as given. Other blocks are copied into a width*height array, allocated when first
	 * needed, at their offsets; blocks that do not overlap area are ignored.
	 */
	private static class PixelBufferCollector implements com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter {
		private int[] collected;
		private ImageCodec area = new ImageCodec();

		public PixelBufferCollector(ImageCodec rectangle) {
			rectangle.copyTo(this.area);
		}

		public int[] getPixels() {
			return this.collected;
		}

		@Override
		public void write(ImageCodec rectangle, int[] pixels,
				IntPoint start, IntPoint end) {
			// Compared against the boxed area; on a match the incoming array reference itself is
			// kept, with no copy.
			if (rectangle
					.equals(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.box(this.area))) {
				this.collected = pixels;
			} else {
				ImageCodec r1 = ImageCodec
						.intersect(this.area.copy(), rectangle.copy());
				ImageCodec intersectionRect = r1.copy();
				if ((intersectionRect.getWidth() > 0)
						&& (intersectionRect.getHeight() > 0)) {
					// Allocated on the first overlapping partial block, and later blocks write
					// into the same array. A failed or overflowing allocation surfaces as a
					// BarcodeException.
					if ((this.collected == null)) {
						try {
							this.collected = new int[(int) ((long) this.area
									.getWidth() * this.area.getHeight())];
						} catch (OutOfMemoryError ex) {
							throw new com.aspose.nodejs.barcode.internal.codec2.BarcodeException(
									"Cannot allocate so many bytes. Use LoadPartialPixels instead.");
						} catch (com.aspose.nodejs.barcode.internal.exception.OverflowException ex) {
							throw new com.aspose.nodejs.barcode.internal.codec2.BarcodeException(
									"Cannot allocate so many bytes. Use LoadPartialPixels instead.");
						}
					}
					// Both rows have the same width here, so the overlap is one contiguous run.
					// Example: area top 10, width 4; block top 8, height 4: destIndex (8-10)*4 =
					// -8 becomes srcIndex 8 and destIndex 0, and 2 rows x 4 = 8 values are copied.
					if ((rectangle.getLeft() == this.area.getLeft())
							&& (rectangle.getRight() == this.area.getRight())) {
						int srcIndex = 0;
						int destIndex = ((rectangle.getTop() - this.area
								.getTop()) * this.area.getWidth());
						if (destIndex < 0) {
							srcIndex = -1 * destIndex;
							destIndex = 0;
						}
						int copyCount = (intersectionRect.getWidth()
								* intersectionRect.getHeight());
						System.arraycopy(pixels, srcIndex, this.collected,
								destIndex, copyCount);
					} else {
						// Otherwise copies row by row: destIndex starts as a row number in area,
						// and srcIndex skips the block's rows above area (times its width) and its
						// columns left of area. Example: area x 2, width 3; block x 0, width 6,
						// same top: leftDiff -2 makes srcIndex 2, row 0 copies 3 values from 2 to
						// 0, and row 1 copies from 8 to 3.
						int srcIndex = 0;
						int destIndex = ((rectangle.getTop() - this.area
								.getTop() + 0));
						if (destIndex < 0) {
							srcIndex = ((this.area.getTop() - rectangle
									.getTop()) * rectangle.getWidth());
							destIndex = 0;
						}
						int leftDiff = (rectangle.getLeft() - this.area
								.getLeft());
						if (leftDiff < 0) {
							srcIndex += -1 * leftDiff;
							leftDiff = 0;
						}
						for (int row = 0; row < intersectionRect
								.getHeight(); ++row) {
							int srcPos = (srcIndex
									+ (row * rectangle.getWidth()) + 0);
							int destPos =
									((destIndex++ * this.area.getWidth()) + leftDiff);
							System.arraycopy(pixels, srcPos, this.collected,
									destPos,
									intersectionRect.getWidth());
						}
					}
				}
			}
		}
	}

	/**
	 * Pairs createPixelBuffer with the loader: each rectangle gets a new background-filled buffer
	 * plus its top-left and right-bottom corners.
	 */
	private static class PixelReadAction implements com.aspose.nodejs.barcode.internal.codecs.RowInitializer {
		private final com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter loader;
		private final RasterImage image;

		public PixelReadAction(RasterImage reader, com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter pixelsLoader) {
			this.image = reader;
			this.loader = pixelsLoader;
		}

		@Override
		public void initialize(ImageCodec rectangle) {
			int[] pixels = this.image.createPixelBuffer(rectangle.copy());
			this.loader.write(rectangle.copy(), pixels, rectangle.getLocation()
					.copy(), new IntPoint(rectangle.getRight(), rectangle
					.getBottom()));
		}
	}

}
