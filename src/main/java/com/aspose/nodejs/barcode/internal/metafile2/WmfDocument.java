/*
 * Reads a WMF metafile (its optional placeable header, its header and its records) into a
 * RecordSequence, then sizes it, renders it and writes it back out. The constructors fill the
 * sequence and selectBackend picks a strategy: DelegatingBackend forwards every size and render
 * call to the EmfMetafile that the sequence holds as its current object when only that header is
 * present, and RenderingBackend otherwise plays the records itself through a GdiRecorder. Bounds
 * are computed lazily by computeBounds from the placeable header, else from the mapping-mode
 * transform, else by measuring what the records draw. Record-by-record playback must run
 * openRecords, then renderRecord calls, then closeRecords, because those calls share the recorder
 * and iterator fields.
 */
package com.aspose.nodejs.barcode.internal.metafile2;

import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import com.aspose.nodejs.barcode.internal.extended.BoundedRecord;
import com.aspose.nodejs.barcode.internal.extended.ClipRecord;
import com.aspose.nodejs.barcode.internal.extended.ExtendedRecord;
import com.aspose.nodejs.barcode.internal.extended.FlaggedRecord;
import com.aspose.nodejs.barcode.internal.extended.ShortCodeRecord;
import com.aspose.nodejs.barcode.internal.extended.StretchDibRecord;
import com.aspose.nodejs.barcode.internal.config.MetafileSettings;
import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.geometry.DimensionRecord;
import com.aspose.nodejs.barcode.internal.escape.EscapeRecord;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.awtconvert.AwtMapper;
import com.aspose.nodejs.barcode.internal.emf.GdiRecorder;
import com.aspose.nodejs.barcode.internal.graphics.GraphicsHelper;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.bitmap2.BmpImage;
import com.aspose.nodejs.barcode.internal.bitmap2.ByteSource;
import com.aspose.nodejs.barcode.internal.bitmap2.EncodedImage;
import com.aspose.nodejs.barcode.internal.bitmap2.RenderedImageWrapper;
import com.aspose.nodejs.barcode.internal.objects2.BaseRecord;
import com.aspose.nodejs.barcode.internal.wmf.WmfReader;
import com.aspose.nodejs.barcode.internal.layout4.CharsetLayout;
import com.aspose.nodejs.barcode.internal.layout4.DefaultSource;
import com.aspose.nodejs.barcode.internal.records3.Record;
import com.aspose.nodejs.barcode.internal.records3.ShortRecord;
import com.aspose.nodejs.barcode.internal.emfplus.RecordEnumerator;
import com.aspose.nodejs.barcode.internal.emfplus.RecordSequence;
import com.aspose.nodejs.barcode.internal.emfplus.RecordSequenceIterator;
import com.aspose.nodejs.barcode.internal.records4.BkModeRecord;
import com.aspose.nodejs.barcode.internal.records4.PointSlotRecord;
import com.aspose.nodejs.barcode.internal.records4.ViewportExtentRecord;
import com.aspose.nodejs.barcode.internal.wmf.headers.WmfHeader;
import com.aspose.nodejs.barcode.internal.wmf.headers.WmfNullRecord;
import com.aspose.nodejs.barcode.internal.wmf.headers.WmfPlaceableHeader;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderContext;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class WmfDocument extends Metafile
{
    /**
     * Bytes of the bundled template metafile, shared by all instances and filled by the first
     * successful loadTemplate call.
     */
    private static byte[] templateBytes;
    /**
     * Headers and records of this document; bounds computation, rendering, saving and the entry
     * scans all read from this one sequence.
     */
    private RecordSequence records;
    /**
     * Bounds in logical units; null means stale, and ensureBounds then rebuilds both this and the
     * pixel bounds.
     */
    private Rectangle logicalBounds;
    /**
     * Cache of the area the records actually draw, filled by RenderingBackend.getImageBounds and
     * cleared again in computeRecordBounds.
     */
    private Rectangle measuredBounds = null;
    /**
     * Logical units per inch chosen by computeBounds; logical coordinates are divided by it and
     * multiplied by dpi to get pixels.
     */
    private float unitsPerInch;
    /**
     * Horizontal dots per inch used for x and width conversion; defaults to 96 and is overwritten
     * by a placeable header's units per inch in the header constructor.
     */
    private float dpi;
    /**
     * Dots per inch used for y and height conversion, separate so setVerticalDpi can give
     * non-square pixels.
     */
    private float verticalDpi;
    /**
     * Device surface area; comes from the default surface, setDeviceSize or the placeable bounds,
     * and computeRecordBounds may move its origin.
     */
    private Rectangle deviceBounds;
    /**
     * Recorder held only between openRecords and closeRecords so renderRecord can reuse it across
     * calls.
     */
    private GdiRecorder recorder;
    /**
     * Iterator handed out by openRecords and passed to each renderRecord call; null outside an
     * open session.
     */
    private RecordSequenceIterator recordIterator;
    /**
     * When non-null, closeRecords restores this transform onto the graphics.
     */
    private AffineTransform savedTransform;
    /**
     * Strategy chosen by selectBackend; the public size, bounds and render methods all forward to
     * it.
     */
    private Backend backend;

    /**
     * Shared start for the stream and file constructors: sets 96 dpi and the default device size
     * before any records are read.
     */
    private WmfDocument()
    {
        this.initDefaults();
    }

    public WmfDocument(InputStream input) throws RenderException {
        this();
        this.readAll(input);
    }

    /**
     * Opens the named file, reads it and always closes it; a FileNotFoundException is rethrown
     * unchanged, while any other IOException, such as one from close, is wrapped in a
     * RenderException.
     */
    public WmfDocument(String fileName) throws RenderException, FileNotFoundException {
        this();
        FileInputStream input = null;
        try {
            try {
                input = new FileInputStream(fileName);
                this.readAll(input);
            }
            finally {
                if (input != null) {
                    input.close();
                }
            }
        }
        catch (IOException ex) {
            if (ex instanceof FileNotFoundException) {
                throw (FileNotFoundException)ex;
            }
            throw new RenderException("IO error occured during metafile reading", ex);
        }
    }

    /**
     * Builds a document from headers and records that already exist, as create does. The placeable
     * header must not be null, since its units per inch become both dpi values, and the bounds are
     * computed at once rather than lazily.
     */
    public WmfDocument(WmfPlaceableHeader placeable, WmfHeader header, Record[] records) {
        this.records = new RecordSequence(records, header, placeable);
        this.dpi = this.verticalDpi = placeable.unitsPerInch;
        this.selectBackend();
        this.computeBounds();
    }

    /**
     * Reads the header through WmfReader and then appends records until the reader returns null or
     * a record of type 0 has been added; that type-0 record is kept as the last one. A missing
     * meta header aborts with a RenderException.
     */
    private void readAll(final InputStream input) throws RenderException {
        final WmfReader loader = new WmfReader();
        loader.open(input);
        if (loader.getMetaHeader() == null) {
            throw new RenderException("Not WMF metafile");
        }
        this.records = new RecordSequence(loader.getMetaHeader(), loader.getHeader());
        Record record = null;
        do {
            record = loader.nextRecord();
            if (record != null) {
                this.records.add(record);
            }
        } while (record != null && record.getType() != 0);
        // Must run before selectBackend, because isHeaderOnly decides the backend from the current
        // object this call sets.
        this.records.updateCurrentObject();
        this.selectBackend();
    }

    /**
     * A document with a header but no placeable header is served entirely by the header's
     * EmfMetafile; every other case plays its own records.
     */
    private void selectBackend() {
        if (this.isHeaderOnly()) {
            this.backend = new DelegatingBackend(this.records.getCurrentObject());
        }
        else {
            this.backend = new RenderingBackend();
        }
    }

    /**
     * Lazy entry point for the bounds; reset, setFrame and the constructors leave a bounds field
     * null so the next size query recomputes.
     */
    private void ensureBounds() {
        if (this.logicalBounds == null || this.bounds == null) {
            this.computeBounds();
        }
    }

    /**
     * Fills logicalBounds, unitsPerInch and the pixel bounds. A placeable header wins, then the
     * mapping-mode transform, then measured drawing. For example, a placeable width of 1440 with
     * 1440 units per inch at 96 dpi yields a pixel width of 96.
     */
    private void computeBounds() {
        // Starting from dpi means that when no source sets a unit scale, logical units and pixels
        // map one to one.
        this.unitsPerInch = this.dpi;
        this.logicalBounds = null;
        this.bounds = null;
        if (this.hasPlaceableHeader()) {
            this.logicalBounds = this.getPlaceableHeader().bounds;
            this.unitsPerInch = this.getPlaceableHeader().unitsPerInch;
            // With a placeable header the device area is the very same Rectangle object as the
            // logical bounds.
            this.deviceBounds = this.logicalBounds;
        }
        else if (this.records.getTransform() != null) {
            // logical units per inch of the mapping mode
            switch (this.records.getTransform().getVersion()) {
                case 2: {
                    this.unitsPerInch = 254.0f;
                    break;
                }
                case 3:
                case 7:
                case 8: {
                    this.unitsPerInch = 2540.0f;
                    break;
                }
                case 4: {
                    this.unitsPerInch = 100.0f;
                    break;
                }
                case 5: {
                    this.unitsPerInch = 1000.0f;
                    break;
                }
                case 6: {
                    this.unitsPerInch = 1440.0f;
                    break;
                }
                default: {
                    this.unitsPerInch = this.dpi;
                    break;
                }
            }
            // Takes the transform's count and size as width and height; Math.abs keeps them
            // non-negative when the stored extents are negative.
            this.logicalBounds = new Rectangle(0, 0, Math.abs(this.records.getTransform().getCount()), Math.abs(this.records.getTransform().getSize()));
        }
        // Neither header gave a size, so the extent is derived from the records themselves.
        if (this.logicalBounds == null) {
            this.computeRecordBounds();
        }
        // Still null when the measured area had zero width or height. The pixel bounds then come
        // straight from the image codec and are converted back to logical units; with 1440 units
        // per inch at 96 dpi, a 96-pixel width becomes 1440.
        if (this.logicalBounds == null) {
            final Rectangle imageRect = new Rectangle(this.getImageCodec().getX(), this.getImageCodec().getY(), this.getImageCodec().getWidth(), this.getImageCodec().getHeight());
            this.bounds = new Rectangle2D.Float(imageRect.x, imageRect.y, imageRect.width, imageRect.height);
            this.logicalBounds = new Rectangle(Math.round(this.bounds.x / this.dpi * this.unitsPerInch), Math.round(this.bounds.y / this.dpi * this.unitsPerInch), Math.round(this.bounds.width / this.dpi * this.unitsPerInch), Math.round(this.bounds.height / this.dpi * this.unitsPerInch));
        }
        else {
            // Converts logical units to pixels, using dpi for x and width and verticalDpi for y
            // and height; for example, a logical height of 2540 at 2540 units per inch and 120
            // vertical dpi gives 120.
            this.bounds = new Rectangle2D.Float(this.logicalBounds.x / this.unitsPerInch * this.dpi, this.logicalBounds.y / this.unitsPerInch * this.verticalDpi, this.logicalBounds.width / this.unitsPerInch * this.dpi, this.logicalBounds.height / this.unitsPerInch * this.verticalDpi);
        }
    }

    // Takes the drawn image bounds and fits them into the device area unless a window extent record exceeds it.
    private void computeRecordBounds() {
        // Goes through the backend, so for RenderingBackend this plays the records onto a
        // measuring surface; the cache cleared on the next lines forces a fresh measurement the
        // next time.
        final ImageCodec ib = this.getImageCodec();
        // With no codec result, a 1-by-1 rectangle stands in so the fitting below has numbers to
        // work with.
        this.logicalBounds = ((ib == null) ? new Rectangle(0, 0, 1, 1) : new Rectangle(ib.getX(), ib.getY(), ib.getWidth(), ib.getHeight()));
        this.measuredBounds = null;
        Dimension windowSize = null;
        // Scans every record, and the last one of type 524 or type 9 decides the window size, read
        // as size4 or size3 respectively.
        final Iterator<EmfRecord> iterator = this.iterator();
        while (iterator.hasNext()) {
            final EmfRecord record = iterator.next();
            if (record.getType() == 524) {
                final ViewportExtentRecord re = (ViewportExtentRecord)record;
                windowSize = re.getSize4();
            }
            else {
                if (record.getType() != 9) {
                    continue;
                }
                final DimensionRecord extentRecord = (DimensionRecord)record;
                windowSize = extentRecord.getSize3();
            }
        }
        // Fitting only happens when no window size was found or it fits inside the device area; a
        // larger window leaves the measured bounds as they are.
        if (windowSize == null || (windowSize.width <= this.deviceBounds.width && windowSize.height <= this.deviceBounds.height)) {
            if (this.logicalBounds.width > this.deviceBounds.width) {
                final Rectangle device = this.deviceBounds;
                // Sets the device origin to minus half the overflow, which centres the drawing on
                // the device area. For example, a logical width of 1200 on a 1000-wide device
                // sets device.x to -100. This changes deviceBounds in place.
                device.x = (int)(-(this.logicalBounds.width - this.deviceBounds.width) / 2.0f);
                this.logicalBounds.width = this.deviceBounds.width;
            }
            if (this.logicalBounds.height > this.deviceBounds.height) {
                final Rectangle device = this.deviceBounds;
                // Same centring for height: a logical height of 900 on a 700-high device moves
                // device.y to -100 and clamps the height to 700.
                device.y = (int)(-(this.logicalBounds.height - this.deviceBounds.height) / 2.0f);
                this.logicalBounds.height = this.deviceBounds.height;
            }
        }
        // A zero width or height yields null, which tells computeBounds to fall back to the image
        // codec.
        if (this.logicalBounds.width == 0 || this.logicalBounds.height == 0) {
            this.logicalBounds = null;
        }
    }

    /**
     * Resets both dpi values to 96 and replaces deviceBounds with the default surface size at
     * origin 0,0, which also discards an earlier setDeviceSize.
     */
    private void initDefaults() {
        this.verticalDpi = 96.0f;
        this.dpi = 96.0f;
        final Size sz = GraphicsHelper.getDefaultSurface();
        this.deviceBounds = new Rectangle(sz.getWidth(), sz.getHeight());
    }

    /**
     * Returns the header held by the record sequence and reads no input; it is null when the
     * document has no header, which writeRecords checks for.
     */
    public WmfHeader ensureParsed() {
        return this.records.getState();
    }

    /**
     * The placeable header is stored as the sequence's clip; null means the document has none.
     */
    private WmfPlaceableHeader getPlaceableHeader() {
        return this.records.getClip();
    }

    public boolean hasPlaceableHeader() {
        return this.getPlaceableHeader() != null;
    }

    public boolean hasHeader() {
        return this.records.getCurrentObject() != null;
    }

    /**
     * True exactly when calls are forwarded to the header's EmfMetafile.
     */
    public boolean isExternal() {
        return this.backend instanceof DelegatingBackend;
    }

    public boolean hasNoHeaders() {
        return !this.hasPlaceableHeader() && !this.hasHeader();
    }

    /**
     * The condition selectBackend uses to choose DelegatingBackend.
     */
    public boolean isHeaderOnly() {
        return !this.hasPlaceableHeader() && this.hasHeader();
    }

    public boolean hasPlaceableOnly() {
        return this.hasPlaceableHeader() && !this.hasHeader();
    }

    private boolean hasBothHeaders() {
        return this.hasPlaceableHeader() && this.hasHeader();
    }

    /**
     * Returns true for every document whether or not a placeable header exists; hasPlaceableHeader
     * reports the actual state.
     */
    @Override
    public boolean isPlaceable() {
        return true;
    }

    @Override
    public int getType() {
        // 2 with a placeable header and 1 without.
        return this.hasPlaceableHeader() ? 2 : 1;
    }

    /**
     * These getters report the delegated metafile's values for header-only documents and the
     * lazily computed bounds otherwise.
     */
    @Override
    public float getDpiX() {
        return this.backend.getDpiX();
    }

    @Override
    public float getDpiY() {
        return this.backend.getDpiY();
    }

    @Override
    public float getX() {
        return this.backend.getOffsetX();
    }

    @Override
    public float getY() {
        return this.backend.getOffsetY();
    }

    @Override
    public int getWidth() {
        return this.backend.getPixelWidth();
    }

    @Override
    public int getHeight() {
        return this.backend.getPixelHeight();
    }

    @Override
    public ImageCodec getImageCodec() {
        return this.backend.getImageBounds();
    }

    @Override
    public Rectangle2D.Float getBounds() {
        return this.backend.getFloatBounds();
    }

    @Override
    public Iterator<EmfRecord> openRecords(final GraphicsRenderer graphics) {
        return this.backend.openRecords(graphics);
    }

    @Override
    public void closeRecords(final GraphicsRenderer graphics) {
        this.backend.closeRecords(graphics);
    }

    @Override
    public void renderRecord(final int id, final EmfRecord record, final GraphicsRenderer graphics) {
        this.backend.renderRecord(id, record, graphics);
    }

    @Override
    public void renderAll(final GraphicsRenderer graphics) throws RenderException {
        // Plays the whole metafile with no extra transform.
        this.render(graphics, null);
    }

    @Override
    public void render(final GraphicsRenderer graphics, final AffineTransform transform) throws RenderException {
        this.backend.renderTo(graphics, transform);
    }

    @Override
    public Iterator<EmfRecord> iterator() {
        return this.records.iterator();
    }

    @Override
    public void addRecord(final EmfRecord record) {
        this.records.insertBeforeLast(record);
    }

    public Rectangle getBoundsCopy() {
        // Hands out a copy, so callers cannot alter the cached logical bounds.
        return (Rectangle)this.currentBounds().clone();
    }

    private Rectangle currentBounds() {
        this.ensureBounds();
        // Returns the live cached rectangle; internal callers read it but must not modify it.
        return this.logicalBounds;
    }

    private Rectangle2D.Float currentFloatBounds() {
        this.ensureBounds();
        return this.bounds;
    }

    /**
     * Gives the horizontal dpi as stored, without triggering a bounds computation.
     */
    public float getReferenceDpi() {
        return this.dpi;
    }

    public float getUnitScale() {
        // The bounds must be current first, because computeBounds is what sets unitsPerInch.
        this.ensureBounds();
        return this.unitsPerInch;
    }

    /**
     * Builds a blank placeable document of width by height at 96 units per inch, holding a
     * BkModeRecord, a zero origin, an extent of the same size and a closing WmfNullRecord. Because
     * units per inch and dpi are both 96, create(200, 100) reports pixel bounds of 200 by 100.
     */
    public static WmfDocument create(final int width, final int height) {
        final WmfPlaceableHeader pl = new WmfPlaceableHeader();
        pl.bounds = new Rectangle(0, 0, width, height);
        pl.unitsPerInch = 96;
        final WmfHeader header = new WmfHeader();
        header.setType((short)1);
        header.setVersion((short)768);
        final BkModeRecord bkrec = new BkModeRecord((short)8);
        final PointSlotRecord winorg = new PointSlotRecord(0, 0);
        final ViewportExtentRecord winext = new ViewportExtentRecord(width, height);
        final WmfNullRecord end = new WmfNullRecord();
        return new WmfDocument(pl, header, new Record[] { bkrec, winorg, winext, end });
    }

    /**
     * Writes to the caller's stream and only flushes it; closing stays with the caller.
     */
    public void save(final OutputStream outputStream) throws IOException {
        this.writeRecords(outputStream);
    }

    /**
     * Writes to the output stream the profile supplies.
     */
    public void save(final ColorProfile profile) throws IOException {
        this.writeRecords(profile.getOutputStream());
    }

    /**
     * Opens the file, writes and always closes the stream, even when writing fails.
     */
    public void save(final File file) throws IOException {
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            this.writeRecords(stream);
        }
        finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    public void save(final String fileName) throws IOException {
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(fileName);
            this.writeRecords(stream);
        }
        finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    /**
     * Works in two passes: the first sums sizes to update the header fields and find the largest
     * header or record, and the second serialises everything through one shared buffer of that
     * size.
     */
    private void writeRecords(OutputStream stream) throws IOException {
        int maxHdr = 0;
        int maxRec = 0;
        int fullSize = 0;
        int ph_size = 0;
        if (this.hasPlaceableHeader()) {
            final int sz = this.getPlaceableHeader().getByteLength();
            fullSize += sz;
            maxHdr = ((sz <= maxHdr) ? maxHdr : sz);
            // Tracked separately because the header's size field counts the bytes after the
            // placeable header only.
            ph_size += sz;
        }
        if (this.ensureParsed() != null) {
            final int sz = this.ensureParsed().getByteLength();
            fullSize += sz;
            maxHdr = ((sz <= maxHdr) ? maxHdr : sz);
        }
        int maxId = 0;
        for (final EmfRecord emfRec : this.records.getRecords()) {
            // Records of type 301 or 496 carry a short value, and the object count becomes the
            // largest value plus one; values 0 and 3 give 4.
            if (emfRec.getType() == 301 || emfRec.getType() == 496) {
                final ShortRecord winmsg = (ShortRecord)emfRec;
                maxId = ((winmsg.getValue() + 1 > maxId) ? (winmsg.getValue() + 1) : maxId);
            }
            // Uses the same align2 size that the write pass writes, so the header totals match the
            // bytes actually emitted.
            final int rsize = BinaryIO.align2(emfRec.getSize());
            fullSize += rsize;
            maxRec = ((rsize <= maxRec) ? maxRec : rsize);
        }
        // header sizes are counted in 16-bit words
        if (this.ensureParsed() != null) {
            this.records.getState().setObjectCount((short)maxId);
            // Subtracts the placeable header and rounds up to whole words; 101 bytes gives 51.
            this.records.getState().setSize((fullSize - ph_size + 1) / 2);
            this.records.getState().setMaxRecordSize(maxRec / 2);
        }
        int ps = 0;
        // Any other stream is wrapped for buffering; the wrapper is only flushed and never closed,
        // so the caller's stream stays open.
        if (!(stream instanceof FileOutputStream) && !(stream instanceof ByteArrayOutputStream) && !(stream instanceof BufferedOutputStream)) {
            stream = new BufferedOutputStream(stream);
        }
        try {
            // One buffer for every header and record; the first pass guarantees each fits.
            final byte[] buf = new byte[Math.max(maxHdr, maxRec)];
            if (this.hasPlaceableHeader()) {
                final int lengthOfPlaceableHdr = this.getPlaceableHeader().getByteLength();
                ps = this.getPlaceableHeader().write(buf, 0);
                // The declared length and the written length must agree, otherwise an
                // AssertionError is thrown.
                if (lengthOfPlaceableHdr != ps) {
                    throw new AssertionError("Internal error writing WmfPlaceableHeader");
                }
                stream.write(buf, 0, ps);
            }
            if (this.ensureParsed() != null) {
                final int sz2 = this.ensureParsed().getByteLength();
                ps = this.ensureParsed().write(buf, 0);
                if (sz2 != ps) {
                    throw new AssertionError("Internal error writing WmfHeader");
                }
                stream.write(buf, 0, ps);
            }
            for (final EmfRecord record : this.records.getRecords()) {
                final int startsize = record.getSize();
                final short rec_no = (short)record.getType();
                // Each record starts with its size in 16-bit words, rounded up, at offset 0 and
                // its type at offset 4, with the data following from offset 6; a size of 13 is
                // written as 7.
                BinaryIO.writeInt(buf, 0, (startsize + 1) / 2);
                BinaryIO.writeShort(buf, 4, rec_no);
                ps = record.writeData(buf, 6);
                // The length writeData reports must equal the record's declared size, otherwise an
                // AssertionError is thrown.
                if (startsize != ps) {
                    throw new AssertionError("Internal error writing WMF record (" + record.getType() + ")");
                }
                // The aligned length is what gets written to the stream.
                ps = BinaryIO.align2(ps);
                stream.write(buf, 0, ps);
            }
        }
        finally {
            // Flushing in finally pushes out buffered bytes even when a write fails.
            stream.flush();
        }
    }

    /**
     * Rejects null and non-positive sizes. With a placeable header the call is ignored, since that
     * header defines the device area; otherwise the bounds are recomputed at once.
     */
    public void setDeviceSize(final Dimension size) {
        if (size == null) {
            throw new IllegalArgumentException("Null isn't allowed");
        }
        if (size.width <= 0 || size.height <= 0) {
            throw new IllegalArgumentException("Device extents must be positive");
        }
        if (!this.hasPlaceableHeader()) {
            this.deviceBounds = new Rectangle(0, 0, size.width, size.height);
            this.computeBounds();
        }
    }

    /**
     * Rejects zero, negative, NaN and infinite values, sets both dpi values and recomputes;
     * ignored when a placeable header is present.
     */
    public void setDpi(final float dpi) {
        if (dpi <= 0.0f || Float.isNaN(dpi) || Float.isInfinite(dpi)) {
            throw new IllegalArgumentException("dpi must be positive value");
        }
        if (!this.hasPlaceableHeader()) {
            this.verticalDpi = dpi;
            this.dpi = dpi;
            this.computeBounds();
        }
    }

    /**
     * Changes only the vertical dpi, with the same checks and the same placeable-header exception
     * as setDpi.
     */
    public void setVerticalDpi(final float dpi) {
        if (dpi <= 0.0f || Float.isNaN(dpi) || Float.isInfinite(dpi)) {
            throw new IllegalArgumentException("dpi must be positive value");
        }
        if (!this.hasPlaceableHeader()) {
            this.verticalDpi = dpi;
            this.computeBounds();
        }
    }

    /**
     * Drops the placeable header and restores the default dpi and device size; clearing the pixel
     * bounds makes the next size query recompute through ensureBounds. The backend chosen earlier
     * stays in place.
     */
    public void reset() {
        this.records.clearClip();
        this.initDefaults();
        this.bounds = null;
    }

    /**
     * Installs a placeable header with the given frame and units per inch after restoring
     * defaults; the bounds are rebuilt lazily on the next query.
     */
    public void setFrame(final Rectangle frame, final short inch) {
        this.initDefaults();
        this.records.setClip(frame, inch);
        this.bounds = null;
    }

    /**
     * Renders into a new bitmap covering the document bounds, or their image under the context
     * transform. The returned wrapper offsets the image by minus the region origin, and a
     * RenderException yields null instead of an image.
     */
    public RenderedImage renderToImage(final RenderContext context) {
        AffineTransform baseTransform = context.getTransform();
        Shape area = null;
        Rectangle roi;
        if (baseTransform == null) {
            if (area != null) {
                roi = area.getBounds();
            }
            else {
                roi = this.getBounds().getBounds();
            }
        }
        else {
            if (area == null) {
                area = this.getBounds();
            }
            roi = baseTransform.createTransformedShape(area).getBounds();
        }
        final Bitmap bitmap = new Bitmap(roi.width, roi.height, 2498570);
        final GraphicsRenderer g = GraphicsRenderer.fromImage(bitmap);
        final Graphics2D graphics = g.getGraphics2();
        // Merges the document's own hints first and the context hints second, so a context hint
        // replaces a document hint with the same key.
        final RenderingHints otherHints = new RenderingHints(new HashMap());
        if (this.renderingHints != null) {
            otherHints.add(this.renderingHints);
        }
        final RenderingHints contextHints = context.getRenderingHints();
        if (contextHints != null) {
            otherHints.add(contextHints);
        }
        graphics.addRenderingHints(otherHints);
        // Created before rendering because it wraps the bitmap's buffer, which the rendering below
        // then fills.
        final RenderedImageWrapper result = new RenderedImageWrapper(bitmap.getBufferedImage(), -roi.x, -roi.y, contextHints);
        try {
            // Adds a translation by the region origin to the transform, or uses it alone when the
            // context gave none.
            if (baseTransform == null) {
                baseTransform = AffineTransform.getTranslateInstance(roi.x, roi.y);
            }
            else {
                baseTransform.preConcatenate(AffineTransform.getTranslateInstance(roi.x, roi.y));
            }
            final Color bg = this.background;
            // Paints the background only when a colour is set and it is not fully transparent.
            if (bg != null && bg.getAlpha() > 0) {
                graphics.setPaint(bg);
                graphics.fill(this.bounds);
            }
            this.render(g, baseTransform);
            return result;
        }
        catch (RenderException ex) {
            return null;
        }
        finally {
            // The graphics are disposed whether rendering succeeded or not.
            graphics.dispose();
        }
    }

    /**
     * Wraps the image as a BmpImage and draws all of it, using its full rectangle as both source
     * and destination, through the template with code 3907.
     */
    public static WmfDocument fromImage(final BufferedImage image) throws RenderException {
        final int[] unused = new int[1];
        final BmpImage bmp = new BmpImage(image, false, unused);
        final Rectangle src = new Rectangle(image.getMinX(), image.getMinY(), image.getWidth(), image.getHeight());
        return fromTemplate(bmp, src, src, 3907);
    }

    /**
     * Same as fromImage, but decodes the image from bytes first and takes the rectangle from the
     * decoded image.
     */
    public static WmfDocument fromBytes(final byte[] bytes) throws RenderException {
        final int[] unused = new int[1];
        final BmpImage bmp = new BmpImage(bytes, unused);
        final Rectangle src = new Rectangle(bmp.getImage().getMinX(), bmp.getImage().getMinY(), bmp.getImage().getWidth(), bmp.getImage().getHeight());
        return fromTemplate(bmp, src, src, 3907);
    }

    /**
     * Loads the template document and gives it a placeable header of the image size at 96 units
     * per inch, so a 640-by-480 image reports 640-by-480 pixel bounds. It then appends a
     * StretchDibRecord and a closing WmfNullRecord and recomputes the bounds. Any other draw code,
     * or a failure reading the template, throws AssertionError.
     */
    private static WmfDocument fromTemplate(final BmpImage bmp, final Rectangle srcRect, final Rectangle dstRect, final int drawCode) {
        try {
            final WmfDocument imgWmf = new WmfDocument(new ByteArrayInputStream(loadTemplate()));
            final ArrayList<EmfRecord> wmfRecs = new ArrayList<EmfRecord>();
            final WmfPlaceableHeader pl = new WmfPlaceableHeader();
            pl.bounds = new Rectangle(0, 0, bmp.getImage().getWidth(), bmp.getImage().getHeight());
            pl.unitsPerInch = 96;
            imgWmf.records.setClip(pl.bounds, pl.unitsPerInch);
            imgWmf.bounds = new Rectangle2D.Float(pl.bounds.x, pl.bounds.y, pl.bounds.width, pl.bounds.height);
            int index = 0;
            switch (drawCode) {
                case 3907: {
                    wmfRecs.add(new StretchDibRecord(bmp, srcRect, dstRect));
                    wmfRecs.add(new WmfNullRecord());
                    imgWmf.records.addAll(wmfRecs);
                    imgWmf.computeBounds();
                    return imgWmf;
                }
                default: {
                    throw new AssertionError("com.example.metafiles internal error.");
                }
            }
        }
        catch (RenderException ex) {
            throw new AssertionError("Error reading template EMF");
        }
    }

    /**
     * Reads the template resource fully into memory on first use and caches it; a failed read
     * leaves the cache empty, so the next call tries again.
     */
    private static byte[] loadTemplate() {
        if (WmfDocument.templateBytes == null) {
            try {
                final ByteArrayOutputStream output = new ByteArrayOutputStream();
                final InputStream input = EmfMetafile.class.getResourceAsStream("/com/aspose/imaging/internal/template.wmf");
                try {
                    final byte[] buffer = new byte[4096];
                    int count = 0;
                    while ((count = input.read(buffer, 0, buffer.length)) >= 0) {
                        output.write(buffer, 0, count);
                    }
                }
                finally {
                    if (input != null) {
                        input.close();
                    }
                }
                WmfDocument.templateBytes = output.toByteArray();
            }
            catch (IOException ex) {}
        }
        return WmfDocument.templateBytes;
    }

    /**
     * Collects, in record order, every EscapeRecord whose escape code is 15, each wrapped in a
     * ByteSource.
     */
    @Override
    public ByteSource[] getObjects() {
        final ArrayList<ByteSource> res = new ArrayList<ByteSource>();
        int i = 0;
        for (final EmfRecord r : this.records.getRecords()) {
            if (r instanceof EscapeRecord && ((EscapeRecord)r).getEscapeCode() == 15) {
                res.add(new ByteSource((EscapeRecord)r));
            }
        }
        final ByteSource[] resArr = new ByteSource[res.size()];
        res.toArray(resArr);
        return resArr;
    }

    /**
     * Gathers the payload of each image-bearing record in record order and stores them in entries.
     * The first matching type decides which payload is taken, a StretchDibRecord contributes its
     * DIB, and all other records are skipped.
     */
    @Override
    protected void computeEntries() {
        final ArrayList<EncodedImage> res = new ArrayList<EncodedImage>();
        for (final EmfRecord r : this.records.getRecords()) {
            if (r instanceof ShortCodeRecord) {
                this.addEntry(res, ((ShortCodeRecord)r).getPayload());
            }
            else if (r instanceof BaseRecord) {
                this.addEntry(res, ((BaseRecord)r).getPayload());
            }
            else if (r instanceof ExtendedRecord) {
                this.addEntry(res, ((ExtendedRecord)r).getPayload());
            }
            else if (r instanceof BoundedRecord) {
                this.addEntry(res, ((BoundedRecord)r).getPayload());
            }
            else if (r instanceof FlaggedRecord) {
                this.addEntry(res, ((FlaggedRecord)r).getPayload());
            }
            else if (r instanceof ClipRecord) {
                this.addEntry(res, ((ClipRecord)r).getPayload());
            }
            else {
                if (!(r instanceof StretchDibRecord)) {
                    continue;
                }
                this.addEntry(res, ((StretchDibRecord)r).getDib());
            }
        }
        final EncodedImage[] entries = new EncodedImage[res.size()];
        res.toArray(entries);
        this.entries = entries;
    }

    public static CharsetLayout createHeader(Rectangle frame, int referenceSize) {
        return createHeader(frame, referenceSize, null, null);
    }

    /**
     * Accepts reference sizes from 1 to 65535 and throws IllegalArgumentException outside that
     * range; the two-argument overload passes null for the charset and the font-name mapper.
     */
    public static CharsetLayout createHeader(Rectangle frame, int referenceSize, Charset comments, AwtMapper fontNameMapper) {
        if (referenceSize <= 0 || referenceSize >= 65536) {
            throw new IllegalArgumentException("Dpi must be greater than 0 and less than 65536");
        }
        return new CharsetLayout(frame, (short)referenceSize, comments, fontNameMapper);
    }

    /**
     * The two strategies behind the public metafile calls: one forwards to an EmfMetafile, the
     * other plays this document's records.
     */
    private interface Backend
    {
        float getDpiX();

        float getDpiY();

        int getPixelWidth();

        int getPixelHeight();

        float getOffsetX();

        float getOffsetY();

        ImageCodec getImageBounds();

        Rectangle2D.Float getFloatBounds();

        Iterator<EmfRecord> openRecords(final GraphicsRenderer graphics);

        void closeRecords(final GraphicsRenderer graphics);

        void renderRecord(final int id, final EmfRecord record, final GraphicsRenderer graphics);

        void renderTo(final GraphicsRenderer graphics, final AffineTransform transform) throws RenderException;
    }

    /**
     * Forwards each call unchanged to the EmfMetafile taken from the record sequence when the
     * backend was chosen.
     */
    private class DelegatingBackend implements Backend
    {
        private EmfMetafile metafile;

        public DelegatingBackend(final EmfMetafile metafile) {
            this.metafile = metafile;
        }

        @Override
        public float getDpiX() {
            return this.metafile.getDpiX();
        }

        @Override
        public float getDpiY() {
            return this.metafile.getDpiY();
        }

        @Override
        public int getPixelWidth() {
            return this.metafile.getWidth();
        }

        @Override
        public int getPixelHeight() {
            return this.metafile.getHeight();
        }

        @Override
        public float getOffsetX() {
            return this.metafile.getX();
        }

        @Override
        public float getOffsetY() {
            return this.metafile.getY();
        }

        @Override
        public ImageCodec getImageBounds() {
            return this.metafile.getImageCodec();
        }

        @Override
        public Rectangle2D.Float getFloatBounds() {
            return this.metafile.getBounds();
        }

        @Override
        public Iterator<EmfRecord> openRecords(final GraphicsRenderer graphics) {
            return this.metafile.openRecords(graphics);
        }

        @Override
        public void closeRecords(final GraphicsRenderer graphics) {
            this.metafile.closeRecords(graphics);
        }

        @Override
        public void renderRecord(final int id, final EmfRecord record, final GraphicsRenderer graphics) {
            this.metafile.renderRecord(id, record, graphics);
        }

        @Override
        public void renderTo(final GraphicsRenderer graphics, final AffineTransform sourceTrans) throws RenderException {
            this.metafile.render(graphics, sourceTrans);
        }
    }

    private class RenderingBackend implements Backend
    {
        @Override
        public float getDpiX() {
            // Reports a fixed 72 when the settings flag is on and the document has neither header;
            // otherwise it reports the logical units per inch, so a placeable header at 1440 gives
            // 1440.
            return (MetafileSettings.fixedDpiForHeaderless && WmfDocument.this.hasNoHeaders()) ? 72.0f : WmfDocument.this.getUnitScale();
        }

        @Override
        public float getDpiY() {
            return (MetafileSettings.fixedDpiForHeaderless && WmfDocument.this.hasNoHeaders()) ? 72.0f : WmfDocument.this.getUnitScale();
        }

        @Override
        public int getPixelWidth() {
            // Returns the width of the logical bounds, truncated to int, rather than the pixel
            // bounds.
            return (int)WmfDocument.this.currentBounds().getWidth();
        }

        @Override
        public int getPixelHeight() {
            return (int)WmfDocument.this.currentBounds().getHeight();
        }

        @Override
        public float getOffsetX() {
            // The minimum x of the logical bounds, truncated to an int before being returned as a
            // float.
            return (int)WmfDocument.this.currentBounds().getMinX();
        }

        @Override
        public float getOffsetY() {
            return (int)WmfDocument.this.currentBounds().getMinY();
        }

        @Override
        public ImageCodec getImageBounds() {
            try {
                // Measures once and caches the result. Each coordinate is rounded by adding 0.5
                // and truncating, so 2.6 becomes 3; nothing drawn gives a 1-by-1 area, and a
                // RenderException gives null.
                if (WmfDocument.this.measuredBounds == null) {
                    // play the records onto a measuring surface once and cache the drawn area
                    final DefaultSource renderer = new DefaultSource();
                    this.renderTo(GraphicsRenderer.wrap(renderer), null);
                    Rectangle2D r = renderer.getBounds();
                    if (r == null) {
                        r = new Rectangle2D.Float(0.0f, 0.0f, 1.0f, 1.0f);
                    }
                    WmfDocument.this.measuredBounds = new Rectangle((int)(r.getX() + 0.5), (int)(r.getY() + 0.5), (int)(r.getWidth() + 0.5), (int)(r.getHeight() + 0.5));
                }
                // Each call gets a new codec built from the shared cached rectangle.
                return new ImageCodec(WmfDocument.this.measuredBounds.x, WmfDocument.this.measuredBounds.y, WmfDocument.this.measuredBounds.width, WmfDocument.this.measuredBounds.height);
            }
            catch (RenderException ex) {
                return null;
            }
        }

        @Override
        public Rectangle2D.Float getFloatBounds() {
            return WmfDocument.this.currentFloatBounds();
        }

        @Override
        public Iterator<EmfRecord> openRecords(final GraphicsRenderer graphics) {
            // openRecords stores the recorder and iterator on the document. renderRecord uses
            // them, so renderRecord is only valid between openRecords and closeRecords.
            WmfDocument.this.recorder = this.createRenderer(graphics, null);
            // Takes a fresh iterator over the records, which renderRecord passes along to
            // playRecord.
            WmfDocument.this.recordIterator = (RecordSequenceIterator)WmfDocument.this.records.iterator();
            return WmfDocument.this.recordIterator;
        }

        @Override
        public void closeRecords(final GraphicsRenderer graphics) {
            // Resets the recorder's drawing state and clears both fields, so a new openRecords is
            // needed before more records can be inserted.
            WmfDocument.this.recorder.resetState();
            WmfDocument.this.recorder = null;
            WmfDocument.this.recordIterator = null;
            if (WmfDocument.this.savedTransform != null) {
                // Puts back the saved transform only when one is stored.
                graphics.setTransform(Matrix.fromAffineTransform(WmfDocument.this.savedTransform));
            }
        }

        @Override
        public void renderRecord(final int id, final EmfRecord record, final GraphicsRenderer graphics) {
            // Plays one record with the recorder and iterator stored by openRecords; the index is
            // always 0 here.
            WmfDocument.this.playRecord(record, WmfDocument.this.recorder, WmfDocument.this.recordIterator, 0);
        }

        @Override
        public void renderTo(final GraphicsRenderer graphics, final AffineTransform transform) throws RenderException {
            // Plays every record in order through a fresh recorder, after giving it the full
            // record list as font sources. The counter is incremented as each call starts, so a
            // failure on the first record is reported as record number 1.
            final GdiRecorder sink = this.createRenderer(graphics, Matrix.fromAffineTransform(transform));
            final RecordEnumerator e = WmfDocument.this.records.iterator();
            sink.setFontSources(WmfDocument.this.records.getRecords());
            int i = 0;
            try {
                while (e.hasNext()) {
                    final EmfRecord rec = e.next();
                    WmfDocument.this.playRecord(rec, sink, e, i++);
                }
            }
            catch (RenderException ex) {
                throw new RenderException("Error playing metafile", new RenderException("Error rendering record number " + i, ex));
            }
            finally {
                // The recorder's state is reset even when a record fails.
                sink.resetState();
            }
        }

        /**
         * Configures a recorder for the device area: map mode 8, with viewport and window as
         * copies of deviceBounds so recorder changes cannot move the device. Page bounds are the
         * device size times 25 divided by dpi, so 960 pixels at 96 dpi gives 250 and a unit scale
         * of 3.84. Stroke scale is units per inch over dpi, so 1440 over 96 gives 15.
         */
        private GdiRecorder createRenderer(final GraphicsRenderer graphics, final Matrix matrix) {
            final GdiRecorder recorder = new GdiRecorder(graphics, matrix);
            // Skipping this on a measuring surface is needed, because computeBounds measures
            // through getImageBounds, which renders through here, and calling ensureBounds again
            // would recurse.
            if (!(graphics.getGraphics2() instanceof DefaultSource)) {
                WmfDocument.this.ensureBounds();
            }
            recorder.getState().mapMode = 8;
            recorder.getState().viewport = (Rectangle)WmfDocument.this.deviceBounds.clone();
            recorder.getState().window = (Rectangle)WmfDocument.this.deviceBounds.clone();
            recorder.setReverseText(true);
            recorder.setPageSize(WmfDocument.this.deviceBounds.getSize());
            recorder.setPageBounds(new Dimension((int)Math.round(WmfDocument.this.deviceBounds.getWidth() * 25.0 / WmfDocument.this.dpi), (int)Math.round(WmfDocument.this.deviceBounds.getHeight() * 25.0 / WmfDocument.this.verticalDpi)));
            recorder.setUnitScaleX(recorder.getPageSize().getWidth() / recorder.getPageBounds().getWidth());
            recorder.setUnitScaleY(recorder.getPageSize().getHeight() / recorder.getPageBounds().getHeight());
            recorder.setStrokeScale(WmfDocument.this.unitsPerInch / WmfDocument.this.dpi);
            return recorder;
        }
    }
}
