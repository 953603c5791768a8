/*
 * Holds an ordered list of TIFF frames and one active frame, to which size, alpha, resolution,
 * metadata and pixel access are delegated. Frames are owned through their parent link: adding,
 * inserting or replacing sets it to this image, removing or being replaced clears it, and a frame
 * owned by another image is rejected. Saving writes the header through TiffDirectory.writeHeader,
 * then each frame in list order with the last one flagged, using a writer chosen by byteOrder.
 * ImageDelegate is installed as the native image so that row drawing and rendering also go to the
 * active frame.
 */
package com.aspose.nodejs.barcode.internal.tiff4;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.RowRenderer;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exceptions3.CodedException;
import com.aspose.nodejs.barcode.internal.exif3.ExifTags;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage2;
import com.aspose.nodejs.barcode.internal.imaging2.RawDataSettings;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.ObjectConverter;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.streams.StreamWriter;
import com.aspose.nodejs.barcode.internal.streams.StreamWriterFactory;
import com.aspose.nodejs.barcode.internal.xmp.XmpMetadata;

import java.util.Iterator;

public final class TiffImage extends RasterImage2 {
    private final ObjectList<TiffFrame> frames = new ObjectList<>();
    /**
     * The default equals 18761, the value writeHeader uses for little-endian. The constructors
     * replace it with the first frame's releaseCache().getDataSize() when they are given a frame.
     */
    private int byteOrder = 0x4949;
    private TiffFrame activeFrame;

    /**
     * addFrame must run before setActiveFrame, because setActiveFrame rejects a frame whose parent
     * is not this image.
     */
    public TiffImage(TiffFrame frame) {
        super();
        if (frame == null) {
            throw new ArgumentNullException("frame");
        }
        addFrame(frame);
        byteOrder = frame.releaseCache().getDataSize();
        setActiveFrame(frame);
        setNativeImage(new ImageDelegate(this));
    }

    /**
     * An empty array leaves no active frame and the default byteOrder. Later calls that go through
     * getActiveFrame then throw CodedException until a frame is added and made active.
     */
    public TiffImage(TiffFrame[] frames) {
        super();
        if (frames == null) {
            throw new ArgumentNullException("frames");
        }
        if (frames.length > 0) {
            addFrames(frames);
            setActiveFrame(frames[0]);
            byteOrder = getActiveFrame().releaseCache().getDataSize();
        }
        setNativeImage(new ImageDelegate(this));
    }

    @Override
    public boolean hasAlpha() {
        return getActiveFrame().hasAlpha();
    }

    @Override
    public boolean isPremultiplied() {
        return getActiveFrame().isPremultiplied();
    }

    @Override
    public void setPremultiplied(boolean value) {
    }

    @Override
    public long getDataSize() {
        return 32L;
    }

    @Override
    public boolean getFiltered() {
        return getActiveFrame().releaseCache().getFiltered();
    }

    @Override
    public void setFiltered(boolean value) {
        getActiveFrame().releaseCache().setFiltered(value);
        getActiveFrame().updateParentFrame();
    }

    public final int getByteOrder() {
        checkDisposed();
        return byteOrder;
    }

    public final void setByteOrder(int value) {
        checkDisposed();
        byteOrder = value;
        setInitialized(true);
    }

    @Override
    public double getHorizontalResolution() {
        // Falls back to the base resolution when the active frame has no X resolution; otherwise
        // the stored fraction is read through floatValue.
        if (getActiveFrame().releaseCache().getXResolution() == null) {
            return super.getHorizontalResolution();
        }
        return getActiveFrame().releaseCache().getXResolution().floatValue();
    }

    @Override
    public void setHorizontalResolution(double value) {
        // Keeps the current vertical value, taken from the frame if present and from the base
        // class otherwise, since setResolution always rewrites both axes.
        if (getActiveFrame().releaseCache().getYResolution() == null) {
            setResolution(value, super.getVerticalResolution());
        } else {
            setResolution(value, getActiveFrame().releaseCache().getYResolution().floatValue());
        }
        setInitialized(true);
    }

    @Override
    public double getVerticalResolution() {
        if (getActiveFrame().releaseCache().getYResolution() == null) {
            return super.getVerticalResolution();
        }
        return getActiveFrame().releaseCache().getYResolution().floatValue();
    }

    @Override
    public void setVerticalResolution(double value) {
        if (getActiveFrame().releaseCache().getXResolution() == null) {
            setResolution(super.getHorizontalResolution(), value);
        } else {
            setResolution(getActiveFrame().releaseCache().getXResolution().floatValue(), value);
        }
        setInitialized(true);
    }

    @Override
    public Color2 getTransparentColor() {
        return getActiveFrame().getTransparentColor();
    }

    @Override
    public void setTransparentColor(Color2 value) {
        getActiveFrame().setTransparentColor(value.copy());
    }

    @Override
    public int getFrameCount() {
        checkDisposed();
        // Reports the active frame's own count, not the size of the frames list.
        return getActiveFrame().getFrameCount();
    }

    public final TiffFrame getActiveFrame() {
        checkDisposed();
        if (activeFrame == null) {
            throw new CodedException("There is no active frame selected.");
        }
        return activeFrame;
    }

    /**
     * Null is accepted and clears the selection; a non-null frame must already have this image as
     * its parent.
     */
    public final void setActiveFrame(TiffFrame value) {
        checkDisposed();
        if (value != null && value.getParent() != this) {
            throw new CodedException("The active frame cannot be set as it belongs to another image.");
        }
        activeFrame = value;
    }

    public final TiffFrame[] getFrames() {
        checkDisposed();
        // Returns a copy, so changing the array does not change the image's frame list.
        TiffFrame[] tiffFrames = new TiffFrame[frames.size()];
        frames.copyTo(tiffFrames, 0);
        return tiffFrames;
    }

    @Override
    public int getHeight() {
        checkDisposed();
        return getActiveFrame().getHeight();
    }

    @Override
    public int getWidth() {
        checkDisposed();
        return getActiveFrame().getWidth();
    }

    @Override
    public final boolean isValid() {
        // Stays true for an empty list and stops at the first invalid frame.
        boolean z = true;
        TiffFrame[] frames_local = getFrames();
        for (int i = 0; i < frames_local.length; i++) {
            TiffFrame frame = frames_local[i];
            z = frame.isValid();
            if (!z) {
                break;
            }
        }
        return z;
    }

    public final ExifTags getExifTags() {
        return activeFrame.clearCache();
    }

    public final void setExifTags(ExifTags value) {
        activeFrame.setExifTags(value);
    }

    @Override
    public XmpMetadata getMetadata() {
        return activeFrame.getMetadata();
    }

    @Override
    public void setMetadata(XmpMetadata value) {
        activeFrame.setMetadata(value);
    }

    @Override
    public boolean isInitialized() {
        // Returns true as soon as any frame reports itself initialized; the base class state is
        // used only when none does.
        int i = 0;
        int length = getFrames().length;
        while (true) {
            if (i >= length) {
                break;
            } else if (getFrames()[i].isInitialized()) {
                return true;
            } else {
                i++;
            }
        }
        return super.isInitialized();
    }

    @Override
    public void setResolution(double horizontalResolution, double verticalResolution) {
        // Each value becomes a LongRational with denominator 1 after conversion by
        // ObjectConverter.toUInt32, so 300.0 is stored as 300/1.
        getActiveFrame().releaseCache().setXResolution(new LongRational(ObjectConverter.toUInt32(Double.valueOf(horizontalResolution))));
        getActiveFrame().releaseCache().setYResolution(new LongRational(ObjectConverter.toUInt32(Double.valueOf(verticalResolution))));
    }

    @Override
    public final void flush() {
        // Frames are flushed under syncRoot between beginOperation and endOperation, and
        // endOperation runs even if a frame's flush throws.
        synchronized (syncRoot) {
            try {
                beginOperation();
                for (TiffFrame frame : getFrames()) {
                    frame.flush();
                }
            } finally {
                endOperation();
            }
        }
    }

    public final void addFrame(TiffFrame tiffFrame) {
        checkDisposed();
        // A frame already owned by this image passes the check and is appended again.
        if (tiffFrame.getParent() != null && tiffFrame.getParent() != this) {
            throw new CodedException("Frame belongs to other image");
        }
        tiffFrame.setParent((RasterImage) this);
        frames.addItem(tiffFrame);
    }

    public final void addFrames(TiffFrame[] tiffFrames) {
        checkDisposed();
        if (tiffFrames == null) {
            throw new CodedException("Frames parameter is null");
        }
        // Every frame is checked before any is changed, so one null or foreign frame rejects the
        // whole array and leaves the list untouched.
        for (int i = 0; i < tiffFrames.length; i++) {
            TiffFrame tiffFrame = tiffFrames[i];
            if (tiffFrame == null) {
                throw new CodedException("Frame is null or not TiffFrame type");
            } else if (tiffFrames[i].getParent() != this && tiffFrames[i].getParent() != null) {
                throw new CodedException("Frame belongs to other image");
            }
        }
        for (TiffFrame tiffFrame2 : tiffFrames) {
            tiffFrame2.setParent((RasterImage) this);
        }
        frames.addRange(SystemArray.asList(tiffFrames));
    }

    public final void insertFrame(int index, TiffFrame frame) {
        checkDisposed();
        if (frame == null) {
            throw new CodedException("Frame Is NULL");
        }
        if (frame.getParent() != this && frame.getParent() != null) {
            throw new CodedException("Frame belongs to other image");
        }
        // Only indexes 0 through size-1 are accepted, so inserting at the end is rejected (with 3
        // frames, index 3 throws); addFrame appends instead.
        if (frames.size() <= index || index < 0) {
            throw new CodedException("Invalid index or Frame is null");
        }
        frames.insert(index, frame);
        frame.setParent((RasterImage) this);
    }

    public final TiffFrame replaceFrame(int i, TiffFrame frame) {
        checkDisposed();
        if (frame == null) {
            throw new CodedException("Frame Is NULL");
        }
        if (frame.getParent() != this && frame.getParent() != null) {
            throw new CodedException("Frame belongs to other image");
        }
        if (frames.size() <= i || i < 0) {
            throw new CodedException("Invalid index");
        }
        // The new frame takes the old one's slot. If the old one was active, the selection moves
        // to index 0, which is the new frame when i is 0. The old frame is then unparented and
        // returned.
        frame.setParent((RasterImage) this);
        TiffFrame tiffFrame = frames.getItem(i);
        frames.removeAt(i);
        frames.insert(i, frame);
        if (getActiveFrame() == tiffFrame) {
            setActiveFrame(frames.getItem(0));
        }
        tiffFrame.setParent((RasterImage) null);
        return tiffFrame;
    }

    public final TiffFrame removeFrameAt(int index) {
        checkDisposed();
        if (index < 0 || index >= frames.size()) {
            throw new CodedException("Invalid index");
        }
        TiffFrame tiffFrame = frames.getItem(index);
        // Neither the active frame nor the only remaining frame can be removed; the active-frame
        // check comes first.
        if (getActiveFrame() == tiffFrame) {
            throw new CodedException("Unable to remove current frame");
        } else if (frames.size() <= 1) {
            throw new CodedException("Unable to remove last frame");
        } else {
            frames.removeAt(index);
            tiffFrame.setParent((RasterImage) null);
            return tiffFrame;
        }
    }

    /**
     * Unlike removeFrameAt, the frame is found by identity and must have this image as its parent,
     * otherwise ArgumentOutOfRangeException is thrown.
     */
    public final void removeFrame(TiffFrame tiffFrame) {
        checkDisposed();
        if (tiffFrame == null) {
            throw new ArgumentNullException("frame");
        } else if (tiffFrame.getParent() != this) {
            throw new ArgumentOutOfRangeException("frame", "The frame does not belong to the current TIFF image.");
        } else if (getActiveFrame() == tiffFrame) {
            throw new CodedException("Unable to remove current frame");
        } else if (frames.size() <= 1) {
            throw new CodedException("Unable to remove last frame");
        } else {
            frames.removeItem(tiffFrame);
            tiffFrame.setParent((RasterImage) null);
        }
    }

    @Override
    protected void writeTo(ColorProfile stream) {
        checkDisposed();
        // refreshMetadata runs before any bytes are written, and the StreamContainer wrapping the
        // output is disposed even when writing fails.
        refreshMetadata();
        StreamContainer streamContainer = new StreamContainer(stream);
        try {
            writeFrames(StreamWriterFactory.create(streamContainer, byteOrder));
        } finally {
            if (streamContainer != null) {
                streamContainer.dispose();
            }
        }
    }

    @Override
    protected void releaseResources() {
        checkDisposed();
        // Disposes each frame, then the iterator itself if it is Disposable2, before clearing the
        // list and active frame and letting the base class release its own resources.
        Iterator it = frames.getEnumerator();
        try {
            while (it.hasNext()) {
                ((TiffFrame) it.next()).dispose();
            }
        } finally {
            if (TypeUtil.isInstance(it, Disposable2.class)) {
                ((Disposable2) it).dispose();
            }
        }
        frames.clear();
        activeFrame = null;
        super.releaseResources();
    }

    @Override
    protected void storePixels(Rect rect, int[] pixels) {
        checkDisposed();
        // rect is copied before it is handed over, so the frame gets its own Rect.
        getActiveFrame().savePixels(rect.copy(), pixels);
    }

    private void writeFrames(StreamWriter writer) {
        checkDisposed();
        // Starting at position 0 makes writeHeader's first-directory offset come out as
        // HEADER_SIZE.
        writer.seek(0L);
        TiffDirectory.writeHeader(writer);
        for (int i = 0; i < frames.size(); i++) {
            TiffFrame tiffFrame = frames.getItem(i);
            // Only the final index passes true for the last-frame flag. Each frame's releaseCache,
            // clearCache, metadata and a copy of its bounds go along with it.
            TiffFrame.writeFrame(tiffFrame, writer, i == frames.size() - 1, tiffFrame.releaseCache(), tiffFrame.clearCache(), tiffFrame.getMetadata(), tiffFrame.getBounds().copy());
        }
    }

    /**
     * Installed as the native image in both constructors; each call goes to whichever frame is
     * active at that moment.
     */
    private static class ImageDelegate implements RowRenderer {
        private final TiffImage image;

        public ImageDelegate(TiffImage image) {
            this.image = image;
        }

        @Override
        public final boolean isReady() {
            // isReady and getFormat read the field without the disposal check that drawRow and
            // render perform first.
            return image.activeFrame.isReady();
        }

        @Override
        public final RawDataSettings getFormat() {
            return image.activeFrame.getFormat();
        }

        @Override
        public final void drawRow(Rect rect, LineRenderer drawRow) {
            image.checkDisposed();
            image.getActiveFrame().drawRow(rect.copy(), drawRow);
        }

        @Override
        public final void render(Rect rect, RawDataSettings rawDataSettings, BufferRenderer render) {
            image.checkDisposed();
            image.activeFrame.render(rect.copy(), rawDataSettings, render);
        }
    }
}
