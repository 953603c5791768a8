/*
 * Reads an EMF record stream into a header-backed record list, derives pixel bounds from the
 * header's frame and device-to-millimeter ratio, and then plays, lists or re-serializes those
 * records. Parsing happens in readStream or in the Block[] constructor, which also plays every
 * record into a bounds-collecting source. After that, ensureParsed exposes the shared header that
 * the DPI, size and codec getters read. Playback runs either whole in render, or stepwise through
 * openRecords, renderRecord and closeRecords, which share drawingState and recordIterator and must
 * be called in that order. fromImage and fromBytes splice one image record into a classpath
 * template and rebuild through the Block[] constructor.
 */
package com.aspose.nodejs.barcode.internal.metafile2;

import com.aspose.nodejs.barcode.internal.awtconvert.AwtMapper;
import com.aspose.nodejs.barcode.internal.bitmap2.BmpImage;
import com.aspose.nodejs.barcode.internal.bitmap2.ByteSource;
import com.aspose.nodejs.barcode.internal.bitmap2.EncodedImage;
import com.aspose.nodejs.barcode.internal.bitmap2.RenderedImageWrapper;
import com.aspose.nodejs.barcode.internal.bitmap2.TextRecord;
import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.drawing4.BitBltRecord;
import com.aspose.nodejs.barcode.internal.drawing4.DualImageRecord;
import com.aspose.nodejs.barcode.internal.drawing4.DualImageRecord2;
import com.aspose.nodejs.barcode.internal.drawing4.ImageRecord;
import com.aspose.nodejs.barcode.internal.drawing4.ImageRecord2;
import com.aspose.nodejs.barcode.internal.drawing4.StretchBltRecord;
import com.aspose.nodejs.barcode.internal.drawing4.TransformedImageRecord;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.emfplus.EmfPlusHeaderList;
import com.aspose.nodejs.barcode.internal.emfplus.RecordEnumerator;
import com.aspose.nodejs.barcode.internal.emfplus.RecordIterator;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.geometry.PointRecord;
import com.aspose.nodejs.barcode.internal.geometry.SingleRecord;
import com.aspose.nodejs.barcode.internal.geometry.SizeRecord;
import com.aspose.nodejs.barcode.internal.graphics.GraphicsHelper;
import com.aspose.nodejs.barcode.internal.layout4.AreaLayout;
import com.aspose.nodejs.barcode.internal.layout4.DefaultSource;
import com.aspose.nodejs.barcode.internal.hm.EmfReader;
import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.headerrecords.EmfHeaderRecord;
import com.aspose.nodejs.barcode.internal.headerrecords.PaletteRecord;
import com.aspose.nodejs.barcode.internal.commentrecords.GdiCommentRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;
import com.aspose.nodejs.barcode.internal.registers.ShapeRecord;
import com.aspose.nodejs.barcode.internal.objects.ClipRecord;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderContext;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The EMF vector image data.
 */
public final class EmfMetafile extends Metafile
{
    /**
     * Chained by the public constructors; it leaves records2 and bounds unset until readStream or
     * the Block[] constructor fills them.
     */
    private EmfMetafile()
    {
    }

    public EmfMetafile(InputStream stream) throws RenderException {
        this();

        // readStream fills records2 and bounds; a stream without a readable header fails here with
        // RenderException.
        readStream(stream);
    }

    public EmfMetafile(String path) throws RenderException, FileNotFoundException {
        this();
        // The file stream is closed in the finally block whether or not parsing throws, and a
        // failure while closing is swallowed.
        FileInputStream fis = new FileInputStream(path);
        try {
            readStream(fis);
        } finally {
            try {
                fis.close();
            } catch (IOException exc) {
                // ignore
            }
        }
    }

    public EmfMetafile(Block[] records) {

        // Wraps already-built blocks; from here on ensureParsed returns the header held by this
        // list, which every following line reads.
        records2 = new EmfPlusHeaderList(records);

        // This ratio is pixels per millimeter rather than per inch, e.g. 1280 px over 333 mm gives
        // about 3.844.
        double dpiX = ensureParsed().deviceSize.getWidth()/ensureParsed().millimeterSize.getWidth();
        double dpiY = ensureParsed().deviceSize.getHeight()/ensureParsed().millimeterSize.getHeight();

        // The frame is in hundredths of a millimeter, so dividing by 100 gives millimeters and
        // multiplying by pixels per millimeter gives pixels; a frame width of 2602 gives about 100
        // px.
        bounds = new Rectangle2D.Float((float) (ensureParsed().frame.getX() / 100.0 * dpiX), (float) (ensureParsed().frame.getY() / 100.0 * dpiY), (float) (ensureParsed().frame.getWidth() / 100.0 * dpiX), (float) (ensureParsed().frame.getHeight() / 100.0 * dpiY));

        // Plays every record into a source that only collects drawn extents, so the final bounds
        // reflect what the records actually draw.
        DefaultSource source = new DefaultSource();

        try {
            // Render errors are ignored, so whatever extent was collected before the failure is
            // still used.
            this.renderAll(GraphicsRenderer.wrap(source));
        } catch (RenderException exc) {
            // ignore
        }

        Rectangle2D box = source.getBounds();
        // When nothing was drawn, the bounds collapse to an empty rectangle at the frame origin.
        if (box == null) {
            box = new Rectangle2D.Float(ensureParsed().frame.x, ensureParsed().frame.y, 0, 0);
        }

        // round bounds to full pixels
        int left   = (int) Math.floor(box.getX());
        // Floor on the start and ceil on the end make the rectangle cover every partly touched
        // pixel, e.g. x 1.3 with width 2.4 gives left 1, right ceil(3.7) = 4, width 3.
        int top    = (int) Math.floor(box.getY());
        int right  = (int) Math.ceil(box.getX() + box.getWidth());
        int bottom = (int) Math.ceil(box.getY() + box.getHeight());

        // Stored on the header, where getImageCodec reads it.
        ensureParsed().bounds = new Rectangle(left, top, right - left, bottom - top);
    }

    private void readStream(InputStream stream) throws RenderException {
        EmfReader reader = new EmfReader();
        reader.setStream(stream);

        EmfHeaderRecord header;

        try {
            // The first record must be the header; a null result, a wrong record type or a read
            // error all end in the same RenderException.
            header = (EmfHeaderRecord) reader.readRecord();
            // A positive total byte count from the header caps record sizes; otherwise the reader
            // falls back to the fixed limit.
            if (header.bytes > 0)
                reader.setMaxRecordSize(header.bytes);
            else
                reader.setMaxRecordSize(0x1000000); // default limit
        } catch (Exception exc) {
            throw new RenderException("EMF header not found.");
        }

        records2 = new EmfPlusHeaderList(header);

        Block record;

        // Reads until the reader returns null; a PaletteRecord is added and then ends reading, so
        // nothing after it is kept.
        while (null != (record = reader.readRecord())) {
            records2.add(record);

            if (record instanceof PaletteRecord)
                break;
        }

        // Called once, after the last record is added.
        records2.finishRecords();

        double dpiX = header.deviceSize.getWidth() / header.millimeterSize.getWidth();
        double dpiY = header.deviceSize.getHeight() / header.millimeterSize.getHeight();
        // Width and height use the absolute frame extent, so a negative frame still gives a
        // positive size, and adding 0.5 before ceil rounds up, e.g. 99.98 px becomes ceil(100.48)
        // = 101.
        bounds = new Rectangle2D.Float(
                (float) (header.frame.getX() / 100.0 * dpiX),
                (float) (header.frame.getY() / 100.0 * dpiY),
                (float) Math.ceil(Math.abs(header.frame.getWidth()) / 100.0 * dpiX + 0.5),
                (float) Math.ceil(Math.abs(header.frame.getHeight()) / 100.0 * dpiY + 0.5));
    }

    public EmfHeaderRecord ensureParsed() {
        // Returns the header kept in records2; nothing is parsed here.
        return records2.getHeader();
    }

    /**
     * Returns the version, taken from the first EMF+ comment if present,
     * otherwise from the EMF header.
     *
     * @return The version.
     */
    public int getVersion()
    {
        // Only the first GdiCommentRecord is examined; the loop breaks after it whatever it holds,
        // and the header version is used when no EMF+ shape record leads it.
        for (EmfRecord rec : records2.getRecords())
        {
            if (!(rec instanceof GdiCommentRecord))
                continue;

            GdiCommentRecord comment = (GdiCommentRecord) rec;
            java.util.List<RecordBase> emfPlusRecords = comment.isEmfPlus()
                    ? com.aspose.nodejs.barcode.internal.emfplus.RecordReader.readRecords(comment) : null;
            if (emfPlusRecords != null && !emfPlusRecords.isEmpty())
            {
                RecordBase first = emfPlusRecords.get(0);
                if (first instanceof ShapeRecord)
                {
                    ShapeRecord payload = (ShapeRecord) first;
                    // Packs magic above the low 12 bits, e.g. magic 1 and version 2 give 4096 + 2
                    // = 4098.
                    return (payload.getShape().getMagic() << 12) + payload.getShape().getVersion();
                }
            }
            break;
        }
        return ensureParsed().version;
    }

    /**
     * Returns the width of the frame.
     *
     * @return The width of the frame.
     */
    public float getFrameWidth()
    {
        // The payload image's width takes precedence; without one, the pixel bounds width from
        // parsing is used.
        final ShapeRecord payloadImage = records2.getPayloadImage();
        return payloadImage != null ? payloadImage.getWidth() : (float) bounds.getWidth();
    }

    /**
     * Returns the height of the frame.
     *
     * @return The height of the frame.
     */
    public float getFrameHeight()
    {
        final ShapeRecord payloadImage = records2.getPayloadImage();
        return payloadImage != null ? payloadImage.getHeight() : (float) bounds.getHeight();
    }

    @Override
    public boolean isPlaceable()
    {
        return false;
    }

    @Override
    public int getType()
    {
        final ShapeRecord payloadImage = records2.getPayloadImage();
        // Returns 5 for an enabled payload image, 4 for a payload image that is not enabled, and 3
        // when there is none.
        return payloadImage != null
                ? payloadImage.isEnabled()
                ? 5
                : 4
                : 3;
    }

    @Override
    public float getDpiX()
    {
        // Pixels per millimeter times 25.4 gives dots per inch, e.g. 1280 / 333 × 25.4 ≈ 97.6.
        return (float) (ensureParsed().deviceSize.getWidth() / ensureParsed().millimeterSize.getWidth() * 25.4f);
    }

    @Override
    public float getDpiY()
    {
        return (float) (ensureParsed().deviceSize.getHeight()/ ensureParsed().millimeterSize.getHeight() * 25.4f);
    }

    @Override
    public ImageCodec getImageCodec()
    {
        // Uses header.bounds, the pixel-rounded drawn area computed by the Block[] constructor.
        return new ImageCodec(
                ensureParsed().bounds.x,
                ensureParsed().bounds.y,
                ensureParsed().bounds.width,
                ensureParsed().bounds.height);
    }

    private AffineTransform getNormalizeTransform()
    {
        // scale to the output size for plain EMF or when the DPI is below the reference DPI
        final boolean normalizeUp = getType() == 3 || (getDpiY() < GraphicsHelper.getDpiX() && getDpiX() < GraphicsHelper.getDpiY());
        // For type 3 or low-DPI data, the result scales the frame's pixel size to this metafile's
        // getWidth and getHeight; otherwise it is the identity.
        if (normalizeUp)
        {
            EmfHeaderRecord header = ensureParsed();

            double dpiX = header.deviceSize.getWidth() / header.millimeterSize.getWidth();
            double dpiY = header.deviceSize.getHeight() / header.millimeterSize.getHeight();

            float width = (float) (header.frame.getWidth() / 100.0 * dpiX);
            float height = (float) (header.frame.getHeight() / 100.0 * dpiY);

            // E.g. a frame 100 px wide with getWidth 200 gives an x scale of 2.
            return AffineTransform.getScaleInstance(getWidth() / width, getHeight() / height);
        }
        else
        {
            return new AffineTransform();
        }
    }

    private EmfRecorder createContext(GraphicsRenderer target, AffineTransform transform)
    {
        AffineTransform innerTransform = getNormalizeTransform();

        // With no caller transform, only normalization applies. Otherwise preConcatenate mutates
        // the caller's transform so that normalization runs after it.
        if (transform == null)
            transform = innerTransform;
        else
            transform.preConcatenate(innerTransform);

        return new EmfRecorder(target, Matrix.fromAffineTransform(transform));
    }

    private EmfRecorder drawingState;
    private RecordIterator recordIterator;

    @Override
    public Iterator<EmfRecord> openRecords(GraphicsRenderer target)
    {
        // openRecords must run before renderRecord or closeRecords, because both use drawingState and
        // recordIterator set here.
        this.drawingState = createContext(target, null);
        // The cast relies on records2.iterator returning a RecordIterator at runtime.
        this.recordIterator = (RecordIterator) records2.iterator();
        return this.recordIterator;
    }

    @Override
    public void closeRecords(GraphicsRenderer target)
    {
        // Resets the drawing state of the output, then clears the shared state. Another openRecords call is needed
        // before records can be played again.
        this.drawingState.resetState();
        this.drawingState = null;
        this.recordIterator = null;
    }

    @Override
    public void renderRecord(int position, EmfRecord record, GraphicsRenderer target)
    {
        // Plays one record with the recorder and iterator stored by openRecords, so openRecords
        // must already have run.
        playRecord(record, drawingState, recordIterator, 0);
    }

    @Override
    public void renderAll(GraphicsRenderer target) throws RenderException
    {
        render(target, null);
    }

    @Override
    public void render(GraphicsRenderer target, AffineTransform transform) throws RenderException
    {
        // Unlike openRecords, this path uses the caller's transform as given, with no
        // normalization step.
        RenderContext2 ctx = new EmfRecorder(target, Matrix.fromAffineTransform(transform));
        RecordEnumerator enumerator = records2.iterator();
        int index = 0;

        try
        {
            while (enumerator.hasNext())
                playRecord(enumerator.next(), ctx, enumerator, index++);

        }
        catch (RenderException exc)
        {
            throw new RenderException("Error playing metafile",
                    new RenderException("Error rendering record number " + index, exc));

        }
        finally
        {
            // The state reset runs whether playback finished or failed.
            ctx.resetState();
        }

        // After playback, the text collected by the recorder is copied into the inherited records
        // array; when nothing was collected, the array is left as it was.
        if (ctx.textRecords != null)
        {
            records = new com.aspose.nodejs.barcode.internal.bitmap2.PositionedText[ctx.textRecords.size()];

            for (int i = 0; i < records.length; i++)
                records[i] = ctx.textRecords.get(i);

        }
    }

    @Override
    public Iterator<EmfRecord> iterator()
    {
        return records2.iterator();
    }

    @Override
    public void addRecord(EmfRecord record)
    {
        // Records cannot be appended to a parsed EMF; this always throws.
        throw new NotImplementedException();
    }

    /**
     * Saves the data into the output stream.
     *
     * @param outputStream
     *          The output stream.
     */
    public void save(OutputStream outputStream) throws IOException
    {
        writeRecords(outputStream);
    }

    /**
     * Saves the data with the same format as was read from.
     *
     * @param outputStream
     *          the output stream
     */
    public void save(ColorProfile outputStream) throws IOException
    {
        // Writes to the stream held by the given object, which this method does not close.
        writeRecords(outputStream.getOutputStream());
    }

    public void save(File outputFile) throws IOException
    {
        // The stream is closed in finally even when writing throws, and a close failure then
        // propagates.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(outputFile);
            writeRecords(fos);
        } finally {
            if (fos != null)
                fos.close();
        }
    }

    /**
     * Saves the data into a file with the same format as was read from.
     *
     * @param outputFile
     *          the output file path
     */
    public void save(String outputFile) throws IOException
    {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(outputFile);
            writeRecords(fos);
        } finally {
            if (fos != null)
                fos.close();
        }
    }

    protected void writeRecords(OutputStream outputStream) throws IOException
    {
        // calculate data length and buffers
        int maxRecordSize = 0;
        int totalRecordSize = 0;
        int numberOfRecords = 0;

        for (EmfRecord record : records2.getRecords())
        {
            // Each record is counted at its size rounded up to a multiple of 4, e.g. 13 becomes
            // 16.
            int len = BinaryIO.align4(record.getSize());
            if (len > maxRecordSize)
                maxRecordSize = len;

            totalRecordSize += len;
            numberOfRecords++;
        }

        // Updates the header in place so it carries the recomputed byte total and record count.
        records2.getHeader().bytes = totalRecordSize;
        records2.getHeader().records = numberOfRecords;

        // One buffer, sized for the largest aligned record plus 4 spare bytes, is reused for every
        // record.
        byte[] buffer = new byte[maxRecordSize + 4];

        // write records
        for (EmfRecord record : records2.getRecords())
        {
            int recordSize = record.getSize();
            int alignedSize = BinaryIO.align4(recordSize);

            // write record header
            BinaryIO.writeInt(buffer, 0, record.getType());
            BinaryIO.writeInt(buffer, 4, alignedSize);

            // fill align gap
            if (recordSize < alignedSize)
            {
                Arrays.fill(buffer, recordSize, recordSize + 4, (byte) 0);
            }

            // write record data
            if (record.writeData(buffer, 8) != recordSize)
                throw new AssertionError(
                        "Internal error: EMF record size does not match actual number of bytes written.");

            // write to output
            outputStream.write(buffer, 0, alignedSize);
        }
    }

    /**
     * Renders the shape using the specified render context.
     *
     * @param context
     *          the context
     * @return the rendered shape
     */
    public RenderedImage render(RenderContext context)
    {
        // A context transform sizes the bitmap to the transformed pixel bounds; without one, the
        // bounds are used directly.
        AffineTransform transform = context.getTransform();
        Shape shape = null;

        final Rectangle rectBounds;

        if (transform == null)
        {
            if (shape != null)
                rectBounds = shape.getBounds();
            else
                rectBounds = bounds.getBounds();

        }
        else
        {
            if (shape == null)
                shape = bounds;

            Shape transformedShape = transform.createTransformedShape(shape);
            rectBounds = transformedShape.getBounds();
        }

        // The bitmap matches the integer bounding box of the area to draw.
        Bitmap bitmap = new Bitmap(rectBounds.width, rectBounds.height, 2498570);
        GraphicsRenderer r = GraphicsRenderer.fromImage(bitmap);
        Graphics2D graphics2D = r.getGraphics2();
        // Instance hints go in first and context hints second, so for a shared key the context's
        // value wins.
        RenderingHints renderingHints2 = new RenderingHints(new HashMap());
        if (renderingHints != null)
            renderingHints2.add(renderingHints);

        final RenderingHints hints = context.getRenderingHints();
        if (hints != null)
            renderingHints2.add(hints);

        graphics2D.addRenderingHints(renderingHints2);

        // The wrapper keeps the bounding box's x and y, so the image keeps its position although
        // the bitmap starts at 0,0.
        RenderedImageWrapper image = new RenderedImageWrapper(bitmap.getBufferedImage(), rectBounds.x, rectBounds.y, hints);

        try
        {
            if (transform == null)
            {
                // Shifts drawing so the bounding box's top-left lands at the bitmap origin, e.g.
                // bounds at (10,20) draw starting at (0,0); with a context transform, the shift is
                // applied after it.
                transform = AffineTransform.getTranslateInstance(-rectBounds.x, -rectBounds.y);
            }
            else
            {
                transform
                        .preConcatenate(AffineTransform.getTranslateInstance(-rectBounds.x, -rectBounds.y));
            }

            final Color bgColor = background;

            {
                // The background is painted only when it is set and not fully transparent.
                if (null != bgColor && bgColor.getAlpha() > 0)
                {
                    graphics2D.setPaint(bgColor);
                    graphics2D.fill(bounds);
                }
            }

            render(r, transform);
        }
        catch (RenderException exc)
        {
            // A playback failure yields null rather than a partial image.
            return null;
        }
        finally
        {
            // The graphics are disposed on every path, including the failure path.
            graphics2D.dispose();
        }

        return image;
    }

    public static EmfMetafile fromImage(BufferedImage image) throws RenderException
    {
        // One-element array that the BmpImage constructor can use to report a bit depth; it is not
        // read here.
        int[] bitDepth = new int[1];
        BmpImage bmpImage = new BmpImage(image, false, bitDepth);

        Rectangle imageBounds = new Rectangle(image.getMinX(), image.getMinY(), image.getWidth(), image.getHeight());
        // Images with an alpha channel get type 114 and others 81, the only two values
        // createFromTemplate accepts.
        int recordType = bmpImage.getImage().getColorModel().hasAlpha() ? 114
                : 81;

        // Source and destination are both the full image rectangle, so the image is copied 1:1.
        return createFromTemplate(bmpImage, imageBounds, imageBounds, recordType);
    }

    public static EmfMetafile fromBytes(byte[] raw) throws RenderException
    {
        int[] bitDepth = new int[1];
        BmpImage bmpImage = new BmpImage(raw, bitDepth);

        Rectangle imageBounds = new Rectangle(bmpImage.getImage().getMinX(), bmpImage.getImage().getMinY(), bmpImage.getImage().getWidth(), bmpImage.getImage().getHeight());
        int recordType = bmpImage.getImage().getColorModel().hasAlpha() ? 114
                : 81;

        return createFromTemplate(bmpImage, imageBounds, imageBounds, recordType);
    }

    private static EmfMetafile createFromTemplate(BmpImage bmpImage, Rectangle srcBounds, Rectangle destBounds, int recordType)
    {
        try
        {
            // Parses the cached template bytes with the stream constructor.
            EmfMetafile nmf = new EmfMetafile(new ByteArrayInputStream(loadTemplate()));

            ArrayList list2 = new ArrayList<>();

            int recordCount = 0;
            EmfHeaderRecord header = nmf.ensureParsed();
            // A fixed 1280×1024 px device on 333×266 mm gives about 3.844 px/mm horizontally and
            // 3.850 vertically.
            header.deviceSize = new Dimension(1280, 1024);
            header.millimeterSize = new Dimension(333, 266);
            double dpiX = header.deviceSize.getWidth() / header.millimeterSize.getWidth();
            double dpiY = header.deviceSize.getHeight() / header.millimeterSize.getHeight();
            // Converts the image size to hundredths of a millimeter, e.g. 100 px gives round(10000
            // / 3.844) = 2602.
            header.frame = new Rectangle(0, 0, (int) Math.round((bmpImage.getImage().getWidth() * 100) / dpiX),(int) Math.round((bmpImage.getImage().getHeight() * 100) / dpiY));
            nmf.bounds = new Rectangle2D.Float(
                    (float) (header.frame.getX() / 100.0 * dpiX),
                    (float) (header.frame.getY() / 100.0 * dpiY),
                    (float) (header.frame.getWidth() / 100.0 * dpiX),
                    (float) (header.frame.getHeight() / 100.0 * dpiY));

            // Copies the template records that precede its first GdiCommentRecord, counting them
            // so the second pass can skip them.
            for (EmfRecord rec : nmf.records2.getRecords())
            {
                if (rec instanceof GdiCommentRecord)
                    break;

                list2.add(rec);
                recordCount++;
            }

            // A SingleRecord and then the image record are inserted where the template's comment
            // record began.
            list2.add(new SingleRecord());

            switch (recordType)
            {
                case 114:
                    list2.add(new TransformedImageRecord(bmpImage, srcBounds, destBounds, (byte) 255));
                    break;
                case 81:
                    list2.add(new StretchBltRecord(bmpImage, srcBounds, destBounds));
                    break;
                default:
                    throw new AssertionError("com.aspose.metafiles internal error.");
            }

            for (EmfRecord rec : nmf.records2.getRecords())
            {
                // Skips the prefix already copied, so the comment record and all later records
                // follow the image record.
                if (recordCount-- > 0)
                    continue;

                if (rec instanceof PointRecord)
                {
                    PointRecord pr = ((PointRecord) rec);
                    // Point records are reset to the origin and size records take the image size,
                    // so later template records match the new image.
                    pr.setOrigin(new Point(0, 0));
                }
                else if (rec instanceof SizeRecord)
                {
                    ((SizeRecord) rec).setSize(new Dimension(bmpImage.getImage().getWidth(), bmpImage.getImage().getHeight()));
                }

                list2.add(rec);
            }

            // The Block[] constructor recomputes the header bounds by playing the new list.
            return new EmfMetafile((Block[]) list2.toArray(new Block[list2.size()]));
        }
        catch (RenderException ex)
        {
            // A failure to parse the template becomes an AssertionError instead of a
            // RenderException.
            throw new AssertionError("Error reading template EMF");
        }
    }

    /**
     * Creates the placement.
     *
     * @param bounds_100th_mm
     *            the bounds
     * @param bounds_px
     *            the bounds
     * @param dpiX
     *            the dpi X
     * @param dpiY
     *            the dpi Y
     * @return the placement
     */
    public static AreaLayout createPlacement(Rectangle bounds_100th_mm, Dimension bounds_px, float dpiX,
                                               float dpiY)
    {
        // Passes a null mapping to the full overload.
        return createPlacement(bounds_100th_mm, bounds_px, dpiX, dpiY, null);
    }

    /**
     * Creates the placement.
     *
     * @param bounds_100th_mm
     *            the bounds in 0.01 mm
     * @param bounds_px
     *            the bounds in px
     * @param dpiX
     *            the dpi X
     * @param dpiY
     *            the dpi Y
     * @param mapping
     *            the mapping
     * @return the placement
     */
    public static AreaLayout createPlacement(Rectangle bounds_100th_mm, Dimension bounds_px, float dpiX,
                                               float dpiY, AwtMapper mapping)
    {
        // Zero or negative DPI is rejected, so the divisions below never divide by zero.
        if (dpiX <= 0 || dpiY <= 0)
            throw new IllegalArgumentException("Both dpiX and dpiY must be greater than 0");

        // 2540 divided by DPI is hundredths of a millimeter per pixel, e.g. about 26.46 at 96 DPI;
        // each bounds field is multiplied by it and rounded.
        float factorX = 2540.0F / dpiX;
        float factorY = 2540.0F / dpiY;

        // The third argument is the pixel size in whole millimeters, e.g. 96 px at 96 DPI gives
        // round(25.4) = 25.
        return new AreaLayout(new Rectangle(Math.round(bounds_100th_mm.x * factorX),
                Math.round(bounds_100th_mm.y * factorY), Math.round(bounds_100th_mm.width * factorX), Math
                .round(bounds_100th_mm.height * factorY)), bounds_px,
                new Dimension((int) Math.round((bounds_px.width / dpiX) * 25.4), (int) Math
                        .round((bounds_px.height / dpiY) * 25.4)), mapping);
    }

    @Override
    public ByteSource[] getObjects()
    {
        ArrayList<ByteSource> entries = new ArrayList<ByteSource>();
        // Wraps every GdiCommentRecord in record order; the result is an empty array when there
        // are none.
        for (EmfRecord rec : records2.getRecords())
        {
            if (rec instanceof GdiCommentRecord)
            {
                GdiCommentRecord comments = (GdiCommentRecord) rec;
                entries.add(new ByteSource(comments));
            }
        }
        ByteSource[] array = new ByteSource[entries.size()];
        entries.toArray(array);
        return array;
    }

    @Override
    protected void computeEntries()
    {
        ArrayList<EncodedImage> modifiedEntries = new ArrayList<EncodedImage>();
        // Each record adds at most one value through addEntry, taken from the first instanceof
        // branch it matches, so branch order decides the outcome for a class that fits several
        // branches.
        for (EmfRecord rec : records2.getRecords())
        {
            if (rec instanceof BitBltRecord)
            {
                addEntry(modifiedEntries, ((BitBltRecord) rec).getBitmap());
            }
            else if (rec instanceof StretchBltRecord)
            {
                addEntry(modifiedEntries, ((StretchBltRecord) rec).getBitmap());
            }
            else if (rec instanceof com.aspose.nodejs.barcode.internal.objects.ShapeRecord)
            {
                com.aspose.nodejs.barcode.internal.objects.ShapeRecord sr = ((com.aspose.nodejs.barcode.internal.objects.ShapeRecord) rec);
                addEntry(modifiedEntries, sr.getShape());
            }
            else if (rec instanceof ImageRecord)
            {
                ImageRecord sr = ((ImageRecord) rec);
                addEntry(modifiedEntries, sr.getImage());
            }
            else if (rec instanceof ClipRecord)
            {
                ClipRecord cl = ((ClipRecord) rec);
                addEntry(modifiedEntries, cl.getClip());
            }
            else if ((rec instanceof DualImageRecord))
            {
                DualImageRecord dualImg = ((DualImageRecord) rec);
                addEntry(modifiedEntries, dualImg.getImage());
            }
            else if ((rec instanceof DualImageRecord2))
            {
                DualImageRecord2 dualImg = ((DualImageRecord2) rec);
                // Only the first image of this record type is added.
                addEntry(modifiedEntries, dualImg.getFirst());
            }
            else if ((rec instanceof ImageRecord2))
            {
                ImageRecord2 dualImg = ((ImageRecord2) rec);
                addEntry(modifiedEntries, dualImg.getImage());
            }
            else if ((rec instanceof TransformedImageRecord))
            {
                TransformedImageRecord dualImg = ((TransformedImageRecord) rec);
                addEntry(modifiedEntries, dualImg.getImage());
            }
        }
        // Replaces entries with a new array in record order.
        this.entries = new EncodedImage[modifiedEntries.size()];
        modifiedEntries.toArray(this.entries);
    }

    /**
     * Holds the header and every record; all getters, playback and writing go through it.
     */
    private EmfPlusHeaderList records2;
    /**
     * Template bytes, loaded lazily by loadTemplate and shared by every instance.
     */
    private static byte[] templateBytes = null;

    private static byte[] loadTemplate()
    {
        // Loaded on first use only; if loading fails, the field stays null and the next call tries
        // again.
        if (templateBytes == null)
        {
            try 
            {	            
                // Read from the classpath, so the template must be packaged with the classes.
                InputStream stream = EmfMetafile.class.getResourceAsStream("/com/aspose/imaging/internal/template.emf");
                try
                {
                    ByteArrayOutputStream bitmapStream = new ByteArrayOutputStream();
                    byte[] b = new byte[4096];
                    int n;
                    // Copies in 4 KB chunks until read returns -1.
                    while ((n = stream.read(b, 0, b.length)) >= 0) 
                    {                	
                    	bitmapStream.write(b, 0, n);
                    }

                    templateBytes = bitmapStream.toByteArray();
                }
                finally
                {
                    // The resource stream is closed even when copying fails.
                    stream.close();
                }
            }
            catch (IOException exc)
            {
            }
        }

        return templateBytes;
    }

}
