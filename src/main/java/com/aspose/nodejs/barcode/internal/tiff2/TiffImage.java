package com.aspose.nodejs.barcode.internal.tiff2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.ObjectConverter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.codecs.BitmapWriter;
import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tiff.ImageTagSet;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamWriter;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamWriterFactory;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Canvas;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

import java.util.Iterator;

/**
 * Holds an ordered list of frames. The active frame supplies width, height, pixel format and
 * resolution, and saving writes every frame in list order.
 */
public final class TiffImage extends RasterImage {
	private final ObjectList<TiffFrame> frames = new ObjectList<TiffFrame>();
	// 0x4949 ("II"), the little-endian byte order marker
	private int byteOrder = 18761;

	private TiffFrame activeFrame;


	/**
	 * Initializes a new instance of the {@link TiffImage} class.
	 * 
	 * @param frame
	 *            The first image frame
	 */
	public TiffImage(TiffFrame frame) {
		if (frame == null) {
			throw new ArgumentNullException("frame");
		}
		// addFrame must run before setActiveFrame, because setActiveFrame rejects a frame whose
		// container is not this image.
		addFrame(frame);
		// The first frame's byte order replaces the little-endian default.
		byteOrder = frame.getOptions().getByteOrder();
		setActiveFrame(frame);
		// The adapter reads the active frame on every call, so later calls to setActiveFrame
		// redirect pixel access without replacing it.
		setDelegate(new ActiveFrameAdapter(this));
	}

	/**
	 * Initializes a new instance of the {@link TiffImage} class.
	 * 
	 * @param frames
	 *            The image frames
	 */
	public TiffImage(TiffFrame[] frames) {
		if (frames == null) {
			throw new ArgumentNullException("frames");
		}
		// With an empty array no frame is active and byteOrder keeps its default. Members that go
		// through getActiveTiffFrame throw until a frame is added and made active.
		if (frames.length > 0) {
			addFrames(frames);
			setActiveFrame(frames[0]);
			byteOrder = getActiveTiffFrame().getOptions().getByteOrder();
		}
		setDelegate(new ActiveFrameAdapter(this));
	}

	/**
	 * Gets or sets the byte order used by the image.
	 * 
	 * @return The byte order used by the image
	 */
	public int getByteOrder() {
		checkDisposed();
		return byteOrder;
	}

	public void setByteOrder(int value) {
		checkDisposed();
		byteOrder = value;
	}

	/**
	 * Gets the horizontal resolution of the active frame, or the base value
	 * when the frame has none.
	 * 
	 * @return The horizontal resolution, in pixels per unit.
	 */
	@Override
	public double getHorizontalResolution() {
		// A null option on the active frame means the image falls back to the base class value.
		if (getActiveTiffFrame().getOptions().getXResolution() == null) {
			return super.getHorizontalResolution();
		}
		return getActiveTiffFrame().getOptions().getXResolution().toFloat();
	}

	@Override
	public void setHorizontalResolution(double value) {
		if (getActiveTiffFrame().getOptions().getYResolution() == null) {
			setResolution(value, super.getVerticalResolution());
		} else {
			setResolution(value, getActiveTiffFrame().getOptions().getYResolution().toFloat());
		}
	}

	/**
	 * Gets the vertical resolution of the active frame, or the base value
	 * when the frame has none.
	 * 
	 * @return The vertical resolution, in pixels per unit.
	 */
	@Override
	public double getVerticalResolution() {
		if (getActiveTiffFrame().getOptions().getYResolution() == null) {
			return super.getVerticalResolution();
		}
		return getActiveTiffFrame().getOptions().getYResolution().toFloat();
	}

	@Override
	public void setVerticalResolution(double value) {
		if (getActiveTiffFrame().getOptions().getXResolution() == null) {
			setResolution(super.getHorizontalResolution(), value);
		} else {
			setResolution(getActiveTiffFrame().getOptions().getXResolution().toFloat(), value);
		}
	}

	/**
	 * Gets the pixel format.
	 * 
	 * @return The pixel format.
	 */
	@Override
	public PixelFormat getPixelFormat() {
		checkDisposed();
		return getActiveTiffFrame().getPixelFormat();
	}

	/**
	 * Gets the active image frame.
	 * 
	 * @return The active image frame
	 */
	public TiffFrame getActiveTiffFrame() {
		checkDisposed();

		// Throws instead of returning null, so callers never need a null check on the result.
		if (activeFrame == null) {
			throw new InvalidOperationException("TiffImageException: There is no active frame selected.");
		}

		return activeFrame;
	}

	/**
	 * Sets the active frame.
	 * 
	 * @param value
	 *            The active frame.
	 */
	public void setActiveFrame(TiffFrame value) {
		checkDisposed();
		// Null is accepted and clears the active frame. A non-null frame must already be owned by
		// this image.
		if (value != null && value.getParent() != this) {
			throw new InvalidOperationException(
					"TiffImageException: The active frame cannot be set as it belongs to another image.");
		}
		activeFrame = value;
	}

	/**
	 * Returns the array of all image frames.
	 * 
	 * @return The array of image frames.
	 */

	public TiffFrame[] getFrames() {
		checkDisposed();
		// Returns a new array, so changing it does not change the frame list.
		TiffFrame[] res = new TiffFrame[frames.size()];
		frames.copyTo(res, 0);
		return res;
	}

	/**
	 * Gets the height of the active frame.
	 * 
	 * @return The image height.
	 */

	@Override
	public int getHeight() {
		checkDisposed();
		return getActiveTiffFrame().getHeight();
	}

	/**
	 * Gets the width of the active frame.
	 * 
	 * @return The image width.
	 */

	@Override
	public int getWidth() {
		checkDisposed();
		return getActiveTiffFrame().getWidth();
	}

	/**
	 * Gets a value indicating whether all frames are cached.
	 * 
	 * @return <c>true</c> if cached; otherwise, <c>false</c>.
	 */

	@Override
	public final boolean isCached() {
		// An empty list counts as cached. The loop stops at the first frame that is not cached.
		TiffFrame[] arFrames = getFrames();
		boolean cached = true;
		for (int i = 0; i < arFrames.length; i++) {
			cached = (arFrames[i].isCached());
			if (!cached) {
				break;
			}
		}
		return cached;
	}

	public ImageTagSet getActiveFrameData() {
		// Reads the field directly, so there is no disposed check and no InvalidOperationException
		// when no frame is active.
		return activeFrame.getDirectory();
	}

	public void setActiveFrameData(ImageTagSet value) {
		activeFrame.setDirectory(value);
	}

	@Override
	public int getPixelBitCount() {
		return getActiveTiffFrame().getPixelBitCount();
	}

	@Override
	public void loadPixelsAt(int x, int y, PaletteSource palette) {
		Iterator iterator = frames.getEnumerator();
		try {
			while (iterator.hasNext()) {
				((TiffFrame) iterator.next()).loadPixelsAt(x, y, palette);
			}
		} finally {
			// The iterator is disposed only when it implements Disposable2.
			if (TypeUtil.is(iterator, Disposable2.class)) {
				((Disposable2) iterator).dispose();
			}
		}
	}

	/**
	 * Sets the resolution for the current instance.
	 * 
	 * @param x
	 *            The horizontal resolution, in pixels per unit.
	 * @param y
	 *            The vertical resolution, in pixels per unit.
	 */

	@Override
	public void setResolution(double x, double y) {
		// Each value is stored as a LongRational with denominator 1, so it keeps only what
		// ObjectConverter.toUInt32 yields.
		getActiveTiffFrame().getOptions().setXResolution(new LongRational(ObjectConverter.toUInt32(x)));
		getActiveTiffFrame().getOptions().setYResolution(new LongRational(ObjectConverter.toUInt32(y)));
	}

	/**
	 * Caches data and information related to all frames.
	 */

	public final void cacheData() {
		TiffFrame[] arFrames = getFrames();
		for (int i = 0; i < arFrames.length; i++) {
			arFrames[i].clearPixels();
		}
	}

	/**
	 * Rotates and/or flips the active frame.
	 *
	 * @param rotateTypeFlip The rotate/flip type
	 */

	@Override
	public void rotateFlip(int rotateTypeFlip) {
		getActiveTiffFrame().rotateFlip(rotateTypeFlip);
	}

	/**
	 * Rotates and/or flips every frame.
	 *
	 * @param rotateTypeFlip The rotate/flip type
	 */
	public void applyToFrames(int rotateTypeFlip) {
		TiffFrame[] arFrames = getFrames();
		for (TiffFrame f : arFrames) {
			f.rotateFlip(rotateTypeFlip);
		}
	}

	/**
	 * Apply the effect to all frames.
	 *
	 * @param radius     The radius.
	 * @param expandCrop true to expand crop; otherwise, false.
	 * @param guassKind  The gauss kind.
	 */

	@Override
	public void applyEffect(float radius, boolean expandCrop, int guassKind) {
		TiffFrame[] arFrames = getFrames();
		for (TiffFrame f : arFrames) {
			f.applyEffect(radius, expandCrop, guassKind);
		}
	}

	/**
	 * Adds an image frame.
	 * 
	 * @param newFrame
	 *            The new image frame
	 */

	public void addFrame(TiffFrame newFrame) {
		checkDisposed();
		// A frame already owned by this image passes this check, so the same frame can enter the
		// list more than once.
		if (newFrame.getParent() != null && newFrame.getParent() != this) {
			throw new InvalidOperationException("TiffImageException: Frame belongs to other image");
		}

		newFrame.setParent((Canvas) this);

		frames.add3(newFrame);
	}

	public void setPalette(TiffImage image) {
		// The length is read once, so passing this image appends copies of the existing frames
		// only and does not revisit the new ones.
		for (int i = 0, length = image.frames.size(); i < length; i++) {
			TiffFrame frame = image.frames.get2(i);
			if (frame != null)
				addFrame(TiffFrame.copy(frame));
		}
	}

	/**
	 * Adds series of image frames.
	 * 
	 * @param newFrames
	 *            The new image frames
	 */

	public void addFrames(TiffFrame[] newFrames) {
		checkDisposed();
		if (newFrames == null) {
			throw new ArgumentNullException("TiffImageException: Frames parameter is null");
		}

		// Every entry is validated before any container is set. A null or foreign frame therefore
		// leaves all frames unchanged.
		for (int i = 0; i < newFrames.length; i++) {
			if (newFrames[i] == null) {
				throw new ArgumentNullException("TiffImageException: Frame is null or not TiffFrame type");
			}

			if ((newFrames[i]).getParent() != this && (newFrames[i]).getParent() != null) {
				throw new ArgumentException("TiffImageException: Frame belongs to other image");
			}
		}

		for (TiffFrame frame : newFrames) {
			frame.setParent((Canvas) this);
		}

		frames.addRange(SystemArray.asList(newFrames));
	}

	/**
	 * Inserts an image frame.
	 * 
	 * @param index
	 *            The 0-based index
	 * @param newFrame
	 *            The new image frame
	 */

	public void insertFrame(int index, TiffFrame newFrame) {
		checkDisposed();
		if (newFrame == null) {
			throw new ArgumentNullException("TiffImageException: Frame Is NULL");
		}

		if ((newFrame).getParent() != this && (newFrame).getParent() != null) {
			throw new ArgumentException("TiffImageException: Frame belongs to other image");
		}

		// The index must name an existing position. Inserting at size() is rejected, so appending
		// goes through addFrame.
		if (frames.size() <= index || index < 0) {
			throw new ArgumentException("TiffImageException: Invalid index or Frame is null");
		}

		newFrame.setParent((Canvas) this);

		frames.insert(index, newFrame);
	}

	/**
	 * Retrieves, then removes the image frame.
	 * 
	 * @param index
	 *            The 0-based index
	 * @return The image frame.
	 */

	public TiffFrame removeFrameAt(int index) {
		checkDisposed();
		if (index < 0 || index >= frames.size()) {
			throw new ArgumentException("TiffImageException: Invalid index");
		}

		TiffFrame frame = frames.get2(index);

		// The active frame cannot be removed; another frame must be made active first.
		if (getActiveTiffFrame() == frame) {
			throw new InvalidOperationException("TiffImageException: Unable to remove current frame");
		}

		// At least one frame must always remain.
		if (frames.size() > 1) {
			frames.removeAt(index);
			return frame;
		} else {
			throw new InvalidOperationException("TiffImageException: Unable to remove last frame");
		}
	}

	/**
	 * Removes the image frame.
	 * 
	 * @param frame
	 *            The image frame
	 */

	public void removeFrame(TiffFrame frame) {
		checkDisposed();
		if (frame == null) {
			throw new ArgumentNullException("frame");
		}

		// Only frames owned by this image can be removed. This check throws
		// ArgumentOutOfRangeException, where removeFrameAt throws ArgumentException.
		if (frame.getParent() != this) {
			throw new ArgumentOutOfRangeException("frame",
					"The frame does not belong to the current TIFF image.");
		}

		if (getActiveTiffFrame() == frame) {
			throw new InvalidOperationException("TiffImageException: Unable to remove current frame");
		}

		if (frames.size() > 1) {
			frames.remove2(frame);
		} else {
			throw new InvalidOperationException("TiffImageException: Unable to remove last frame");
		}
	}

	/**
	 * Passes the values on to every frame.
	 * 
	 * @param x
	 *            The first value
	 * @param y
	 *            The second value
	 * @param argb
	 *            The third value
	 */

	@Override
	public void setPixel(int x, int y, int argb) {
		checkDisposed();
		for (TiffFrame frame : frames) {
			frame.resize(x, y, argb);
		}
	}

	/**
	 * Has no effect on the frames.
	 * 
	 * @param x
	 *            X coordinate
	 * @param y
	 *            Y coordinate
	 */

	public void setCropTopLeft(int x, int y) {
		checkDisposed();

		for (TiffFrame frame : frames) {
		}
	}

	/**
	 * Has no effect on the frames.
	 * 
	 * @param x
	 *            X coordinate
	 * @param y
	 *            Y coordinate
	 */

	public void setCropBottomRight(int x, int y) {
		checkDisposed();
		for (TiffFrame frame : frames) {
        }
	}

	/**
	 * Changes dimensions of an image with adjusting data according new width
	 * and height
	 * 
	 * @param newWidth
	 *            New width
	 * @param newHeight
	 *            New height
	 * @param interpolationMode
	 *            The interpolation mode.
	 */

	public void scaleFrames(int newWidth, int newHeight, int interpolationMode) {
		// The ratios come from the active frame and are applied to every frame, so frames of other
		// sizes keep their proportions. Example: active 200x100 scaled to 400x150 gives ratios 2
		// and 1.5. A 50x30 frame then gets 100 and 45 before the 0.5 offset and int conversion.
		double scaleX = TypeUtil.toDouble(newWidth, 9) / getWidth();
		double scaleY = TypeUtil.toDouble(newHeight, 9) / getHeight();

		for (TiffFrame frame : frames) {
			frame.resize(
					TypeUtil.toInt(Double.valueOf((scaleX * frame.getWidth()) + 0.5), 14),
					TypeUtil.toInt(Double.valueOf((scaleY * frame.getHeight()) + 0.5), 14),
					interpolationMode);
		}
	}

	/**
	 * Crops every frame to the given rectangle.
	 */
	@Override
	public void clearRegion(ImageCodec rectangle) {
		checkDisposed();
		// The rectangle must be non-empty, with a non-negative origin and size.
		if (rectangle.isEmpty() || rectangle.getX() < 0 || rectangle.getY() < 0 || rectangle.getWidth() < 0
				|| rectangle.getHeight() < 0) {
			throw new ArgumentException("Rectangle incorrect.", "rectangle");
		}


		for (int i = 0; i < frames.size(); i++) {
			try {
				// A failure is rethrown with the frame index. Frames before it have already been
				// cropped.
				frames.get2(i).clearRegion(rectangle.copy());
			} catch (RuntimeException e) {
				throw new InvalidOperationException(
						StringUtil.concat(new String[]{"ImageException: Can't crop image. Frame index: ",
								IntFormatter.format(i)}), e);
			}
		}
	}

	/**
	 * Crops every frame using left-upper point and size.
	 *
	 * @param x      X coordinate
	 * @param y      Y coordinate
	 * @param width  Width
	 * @param height Height
	 */

	@Override
	public void crop(int x, int y, int width, int height) {
		checkDisposed();
		// There is no argument check here; invalid values surface as a per-frame failure carrying
		// the frame index. Earlier frames stay cropped.
		for (int i = 0; i < frames.size(); i++) {
			try {
				frames.get2(i).clearRegion(new ImageCodec(x, y, width, height));
			} catch (RuntimeException e) {
				throw new InvalidOperationException(
						StringUtil.concat(new String[]{"ImageException: Can't crop image. Frame index: ",
								IntFormatter.format(i)}), e);
			}
		}
	}

	@Override
	protected void saveData(ColorProfile colorProfile) {
		checkDisposed();
		// The byte order chosen here governs how the whole file is written.
		writeFrames(TiffStreamWriterFactory.create(colorProfile, byteOrder));
	}

	@Override
	protected void releaseResources() {
		checkDisposed();
		// Disposes every frame, then empties the list and clears the active frame, so
		// getActiveTiffFrame fails afterwards.
		for (TiffFrame frame : frames) {
			frame.dispose();
		}
		frames.clear();
		activeFrame = null;
		super.releaseResources();
	}

	@Override
	protected void storePixels(ImageCodec rectangle, int[] pixels) {
		checkDisposed();
		getActiveTiffFrame().setPixelRegion(rectangle.copy(), pixels);
	}

	private void writeFrames(TiffStreamWriter stream) {
		checkDisposed();
		// Rewinding puts the header at the start of the stream even if the stream was written
		// before.
		stream.getStream().seek(0L, 0);

		ExifIfd.writeHeader(stream);

		// The last-frame flag is true only for the final frame in list order.
		for (int i = 0; i < frames.size(); i++) {
			TiffFrame frame = frames.get2(i);
			TiffFrame.writeFrame(frame, stream, i == frames.size() - 1, frame.getOptions(),
					frame.getDirectory());
		}
	}

	/**
	 * Raw-data members use the active frame field directly without a disposed check. write goes
	 * through getActiveTiffFrame instead.
	 */
	private static class ActiveFrameAdapter implements BitmapWriter {
		private final TiffImage image;

		public ActiveFrameAdapter(TiffImage image) {
			this.image = image;
		}

		@Override
		public boolean isSupported() {
			return image.activeFrame.isSupported();
		}

		@Override
		public RawDataSettings getDefaults() {
			return image.activeFrame.getDefaults();
		}

		@Override
		public void write(ImageCodec rectangle, ScanlineWriter scanlineWriter) {
			image.checkDisposed();
			image.getActiveTiffFrame().write(rectangle.copy(), scanlineWriter);
		}

		@Override
		public void process(ImageCodec rectangle, RawDataSettings dataSettings,
				PixelRowProcessor pixelRowProcessor) {
			image.checkDisposed();
			image.activeFrame.process(rectangle.copy(), dataSettings, pixelRowProcessor);
		}
	}
}
