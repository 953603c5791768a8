package com.aspose.nodejs.barcode.internal.metafile2;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.bitmap2.BmpImage;
import com.aspose.nodejs.barcode.internal.bitmap2.ByteSource;
import com.aspose.nodejs.barcode.internal.bitmap2.EncodedImage;
import com.aspose.nodejs.barcode.internal.bitmap2.PositionedText;
import com.aspose.nodejs.barcode.internal.emfplus.RecordEnumerator;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import com.aspose.nodejs.barcode.internal.awtconvert.RenderingHintKey;
import com.aspose.nodejs.barcode.internal.layout4.DefaultSource;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

public abstract class Metafile implements Cloneable {
    public static RenderingHints.Key RenderingKey = new RenderingHintKey(3, "");
    protected RenderingHints renderingHints = null;
    protected Rectangle2D.Float bounds;
    protected PositionedText[] records = null;
    protected int position;
    protected int limit;
    protected Color background;
    protected EncodedImage[] entries = null;
    /**
     * The default color type equals the opaque pixel type chosen in renderImage.
     */
    protected int colorType = 139273;
    /**
     * Length of the file header.
     */
    private static final int HEADER_LENGTH = 64;

    /**
     * Initializes a new instance of the <code>Metafile</code> class.
     */
    protected Metafile() {
        position = 0;
        // The default limit is 10,000,000 until setLimit or setPosition changes it.
        limit = 10000000;
    }

    /**
     * Loads a metafile from the file.
     *
     * @param path the file path.
     * @return a loaded metafile.
     * @throws RenderException          if an error occurs.
     * @throws FileNotFoundException if the file cannot be found.
     */
    public static Metafile load(String path) throws RenderException, FileNotFoundException {
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(path);
            // The stream opened here is always closed in finally, even when create throws. Errors
            // from close are ignored so they cannot hide the create result or its exception.
            return Metafile.create(stream);
        } finally {
            if (stream != null) {
                try {stream.close(); } catch ( IOException e) {}
            }
        }
    }

    /**
     * Loads a metafile from a file.
     *
     * @param file the file.
     * @return a loaded metafile.
     * @throws RenderException          if an error occurs.
     * @throws FileNotFoundException if the file cannot be found.
     */
    public static Metafile load(File file) throws RenderException, FileNotFoundException {
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(file);
            return Metafile.create(stream);
        } finally {
            if (stream != null) {
                try {stream.close(); } catch ( IOException e) {}
            }
        }
    }

    /**
     * Loads a metafile from the input stream.
     *
     * @param stream a stream containing the metafile.
     * @return a loaded metafile.
     * @throws RenderException if an error occurs.
     */
    public static Metafile create(InputStream stream) throws RenderException {
        // The buffer holds 68 bytes, more than the 64-byte mark limit, so reset() can rewind to
        // the start after the header has been peeked. The chosen reader then sees the stream from
        // its first byte.
        InputStream buffered = new BufferedInputStream(stream, 68);
        buffered.mark(Metafile.HEADER_LENGTH);
        byte[] header = new byte[Metafile.HEADER_LENGTH];
        try {
            readFully(buffered, header);
            buffered.reset();
        } catch (Exception e) {
            throw new RenderException("Internal error.", e);
        }

        // EMF is detected by two header integers, at offset 0 and offset 40. This is tried before
        // WMF because the WMF test only looks at the first 16-bit word.
        if (BinaryIO.readInt(header, 0) == 1 && BinaryIO.readInt(header, 40) == 1179469088) {
            try {
                return new EmfMetafile(buffered);
            } catch (Exception e) {
                throw new RenderException("Error reading EMF metafile.", e);
            }
        }

        short firstWord = BinaryIO.readShort(header, 0);
        // WMF is accepted when the first word is 1 to 8 or equals the second magic value. Anything
        // else falls through to "Unknown format."
        if (firstWord > 0 && firstWord <= 8 || firstWord == -12841) {
            try {
                return new WmfDocument(buffered);
            } catch (Exception e) {
                throw new RenderException("Error reading WMF metafile.", e);
            }
        }

        throw new RenderException("Unknown format.");
    }

    private static int readFully(InputStream stream, byte[] buffer) throws IOException {
        return readBytes(stream, buffer, 0, buffer.length);
    }

    private static int readBytes(InputStream stream, byte[] buffer, int offset,
                              int count) throws IOException {
        int total = 0;
        int read = 1;
        // The loop stops when the count is satisfied or when read returns 0 or end of stream. On a
        // short stream it returns fewer bytes than requested, and the rest of the buffer is left
        // untouched.
        for (; count > 0 && read > 0; count -= read) {
            read = stream.read(buffer, offset, count);
            if (read < 0) {
                read = 0;
            }
            total += read;
            offset += read;
        }
        return total;
    }

    /**
     * Checks whether the metafile is a placeable.
     *
     * @return true if the metafile would be placeable.
     */
    public abstract boolean isPlaceable();

    public abstract int getType();

    public abstract float getDpiX();

    public abstract float getDpiY();

    public float getX() {
        return bounds.x;
    }

    public float getY() {
        return bounds.y;
    }

    public int getWidth() {
        return (int) bounds.width;
    }

    public int getHeight() {
        return (int) bounds.height;
    }

    public abstract ImageCodec getImageCodec();

    public Rectangle2D.Float getBounds() {
        return bounds;
    }

    public abstract Iterator<EmfRecord> openRecords(GraphicsRenderer owner);

    public abstract void closeRecords(GraphicsRenderer target);

    public abstract void renderRecord(int position, EmfRecord record, GraphicsRenderer handler);

    public abstract void renderAll(GraphicsRenderer handler) throws RenderException;

    public abstract void render(GraphicsRenderer target, AffineTransform srcToDest) throws RenderException;

    public abstract Iterator<EmfRecord> iterator();

    public abstract void addRecord(EmfRecord record);

    /**
     * A RenderException aborts playback: the context is refreshed and the error is rethrown
     * wrapped, naming the record type rather than pos. Any other exception only goes to the
     * enumerator's onError, and this method returns normally.
     */
    protected void playRecord(final EmfRecord record, final RenderContext2 context,
                            final RecordEnumerator enumerator, final int pos) {
        try {
            record.play(context, this, pos);
        } catch (RenderException ex) {
            context.resetState();
            throw new InvalidOperationException("Error playing metafile",
                    new RenderException("Error rendering record number " + record.getType(), ex));
        } catch (Exception e) {
            enumerator.onError(e);
        }
    }

    /**
     * Render this metafile to a bitmap.
     *
     * @return a <code>BufferedImage</code> containing the rendered metafile.
     */
    public RenderedImage toImage() {
        final Rectangle2D.Float frame = getBounds();
        final RectangleF rect = new RectangleF(getX(), getY(), getWidth(), getHeight());
        // The three points map the bounds' top-left, top-right and bottom-left corners to (0,0),
        // (w,0) and (0,h). This moves the drawing to the origin at its natural size.
        final PointF[] points = {new PointF(0.0F, 0.0F), new PointF((float) frame.getWidth(), 0.0F), new PointF(0.0F, (float) frame.getHeight())};
        final Matrix matrix = new Matrix(rect, points);

        return renderImage(Math.round(frame.width), Math.round(frame.height), null, matrix.getTransform());
    }

    /**
     * Render this metafile to a bitmap.
     *
     * @param width     the width of the bitmap.
     * @param height    the height of the bitmap.
     * @param hints     Appropriate rendering hints.
     * @param transform the transformation matrix of the bitmap.
     * @return a <code>RenderedImage</code> containing the rendered metafile.
     */
    private RenderedImage renderImage( int width,  int height, RenderingHints hints, AffineTransform transform) {
        // Hints are merged in order: the instance hints first, then the per-call hints, which
        // replace equal keys. Interpolation and text antialiasing are set afterwards, so they
        // override both.
        final RenderingHints hints1 = new RenderingHints(new HashMap());
        if (null != renderingHints) hints1.add(renderingHints);
        if (null != hints) hints1.add(hints);

        final Color g = background;

        // A missing or translucent background selects the second pixel type. An opaque background
        // selects the same type as the colorType default.
        final int pixelType = (null == g || g.getAlpha() < 255) ? 2498570 : 139273;

        final Bitmap bitmap = new Bitmap(width, height, pixelType);

        final int type = getType();
        // Types 4 and 5 are assumed to be EmfMetafile here; any other subclass reporting them
        // would fail the cast.
        if (type == 4 || type == 5) {
            EmfMetafile emf = (EmfMetafile) this;
            bitmap.setResolution(emf.getFrameWidth(), emf.getFrameHeight());
        }
        BufferedImage image = bitmap.getBufferedImage();

        GraphicsRenderer renderer = GraphicsRenderer.fromImage(bitmap);
        Graphics2D g2d = renderer.getGraphics2();
        g2d.addRenderingHints(hints1);
        g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);
        try {
        	Composite copy = g2d.getComposite();
        	// The whole bitmap is cleared first, one pixel past each edge, so no prior pixel
        	// content survives. The background is painted only when it is at least partly visible.
        	g2d.setComposite(AlphaComposite.Clear);
        	g2d.fillRect(-1,-1, width+2, height+2);
        	if (null != g && g.getAlpha() > 0)
        	{
	            g2d.setComposite(AlphaComposite.SrcOver);
	            g2d.setPaint(g);
	            g2d.fillRect(-1,-1, width+2, height+2);
        	}
        	// The original composite is restored so record playback starts from the renderer's
        	// default compositing, not from Clear or SrcOver.
        	g2d.setComposite(copy);
            render(renderer, transform);
        } catch (RenderException ex) {
            // A render failure yields null instead of an exception; callers of toImage and
            // renderScaled must handle null.
            return null;
        } finally {
            g2d.dispose();
        }
        return attachProperties(image, pixelType);
    }

    private BufferedImage attachProperties(BufferedImage image, int pixelType) {
        Hashtable properties = new Hashtable<>();
        properties.put("pixelFormat", pixelType);
        properties.put("bitspPixel", image.getColorModel().getPixelSize());

        properties.put("dpiX", getDpiX());
        properties.put("dpiY", getDpiY());
        // The new image wraps the same raster and color model, so only the property table differs
        // from the rendered image.
        BufferedImage scaled = new BufferedImage( image.getColorModel(), image.getRaster(),
                image.isAlphaPremultiplied(), properties);
        return scaled;
    }

    public static int getPixelFormat( BufferedImage image) {
        Object object = image.getProperty("pixelFormat");
        // Images not produced by attachProperties have no such property and give -1.
        if (object != Image.UndefinedProperty) {
            return (Integer) object;
        }
        return -1;
    }

    /**
     * Render this metafile scaled to a bitmap.
     *
     * @param width  the width of the bitmap, or 0 to compute by keeping aspect.
     * @param height the height of the bitmap, or 0 to compute by keeping aspect.
     * @param hints  Appropriate rendering hints.
     * @return a <code>RenderedImage</code> containing the rendered metafile.
     */
    public RenderedImage renderScaled( int width,  int height, RenderingHints hints) {
        if (width == 0 && height == 0) {
            throw new IllegalArgumentException("width and height cannot be zero both");
        }

        // A zero side is derived from the other one, keeping the aspect ratio. With bounds 300x150
        // and height 200, width = round(200 * 2.0) = 400.
        if (width==0) {
                        width = Math.round(height * ((float) getWidth() / getHeight()));
                } else if (height==0) {
                        height = Math.round(width * ((float) getHeight() / getWidth()));
                }

        // The translate is concatenated after the scale, so points are first shifted by (-x, -y)
        // and then scaled. With the example above, the scale factors are 400/300 and 200/150.
        AffineTransform transform = AffineTransform.getScaleInstance((double) width / getWidth(), (double) height / getHeight());
        transform.translate(-getX(), -getY());

        return renderImage(width, height, hints, transform);
    }

    public void setRenderingHints( RenderingHints hints) {
        this.renderingHints = hints;
    }

    public RenderingHints getRenderingHints() {
        return renderingHints;
    }

    /**
     * Returns the records present in this metafile.
     *
     * @return a copy of the records of this metafile.
     * @throws RenderException if an error occurs.
     */
    public PositionedText[] getRecords() throws RenderException {
        ensureParsed();
        // A copy of the array is returned; the PositionedText elements themselves are shared.
        return records.clone();
    }

    /**
     * Returns the names of the records present in this metafile.
     *
     * @return the names of the records of this metafile.
     * @throws RenderException if an error occurs.
     */
    public String[] getRecordNames() throws RenderException {
        ensureParsed();
        String[] names = new String[records.length];
        for (int i = 0; i < records.length; i++) {
            names[i] = records[i].getText();
        }

        return names;
    }

    /**
     * Make sure the records are parsed.
     *
     * @throws RenderException if an error occurs.
     */
    private void ensureParsed() throws RenderException {
        // Parsing happens once; renderAll is expected to fill records, which the callers then
        // dereference.
        if (null != records) {
            return;
        }
        GraphicsRenderer gr = GraphicsRenderer.wrap(new DefaultSource());
        renderAll(gr);
    }

    /**
     * Returns the position in this metafile.
     *
     * @return the position.
     */
    public int getPosition() {
        return position;
    }

    /**
     * Set the position of the metafile.
     *
     * @param position the new position.
     */
    public void setPosition( int position) {
        // Negative positions are clamped to 0. Moving past the limit raises the limit, so 0 <=
        // position <= limit always holds after this call.
        if (position < 0) {
            position = 0;
        }
        this.position = position;
        if (position > limit) {
            limit = position;
        }
    }

    /**
     * Returns the limit of the metafile.
     *
     * @return the limit.
     */
    public int getLimit() {
        return limit;
    }

    /**
     * Sets the limit of this metafile.
     *
     * @param limit the new limit.
     */
    public void setLimit( int limit) {
        // The limit is at least 1, and the position is pulled down to it, keeping position <=
        // limit.
        if (limit < 1) {
            limit = 1;
        }
        this.limit = limit;
        if (limit < position) {
            position = limit;
        }
    }

    /**
     * Returns the background of the metafile.
     *
     * @return the background of the metafile.
     */
    public Color getBackground() {
        return background;
    }

    /**
     * Sets the background of the metafile.
     *
     * @param background the new background of the metafile.
     */
    public void setBackground(final Color background) {
        this.background = background;
    }

    /**
     * Sets the color type of the metafile.
     *
     * @param colorType the new color type of the metafile.
     */
    public void setColorType( int colorType) {
        this.colorType = colorType;
    }

    /**
     * Returns the color type of the metafile.
     *
     * @return the color type of the metafile.
     */
    public int getColorType() {
        return colorType;
    }

    /**
     * Returns the objects present in the metafile.
     *
     * @return the byte sources for the objects present in the metafile.
     */
    public abstract ByteSource[] getObjects();

    /**
     * Returns a copy of the entries of the metafile, computing them on first use.
     *
     * @return the entries of the metafile.
     */
    public EncodedImage[] getEntries() {
        // The lazy computation runs under the instance lock, so concurrent first callers compute
        // the entries only once. computeEntries must assign entries.
        synchronized (this) {
            if (null == entries) {
                computeEntries();
            }
        }
        // A copy of the array is returned, so callers cannot replace entries in the cached array.
        return entries.clone();
    }

    protected abstract void computeEntries();

    /**
     * Add the content to the list.
     *
     * @param result a list to add the content to.
     * @param entry  the bmp image to add
     */
    protected void addEntry( ArrayList result, BmpImage entry) {
        // Entries with no image or no data are skipped, so the result holds only images with
        // bytes.
        if (null != entry && null != entry.getData()) {
            result.add(new EncodedImage(entry.getData(), entry.getImage()));
        }
    }

    @Override
    public Object clone() {
        Metafile copy = null;
        try {
            // The copy is shallow: bounds, background, records and entries are shared with the
            // original. Only the rendering hints are cloned, so changing hints on one does not
            // affect the other.
            copy = (Metafile) super.clone();
        } catch (CloneNotSupportedException impossible) {
        }
        if (null != renderingHints) {
            copy.renderingHints = (RenderingHints) copy.renderingHints.clone();
        }
        return copy;
    }

    private static byte[] readAll( InputStream stream) throws IOException {
        int sizeSuggestion = 8192;
        ByteArrayOutputStream s = new ByteArrayOutputStream(sizeSuggestion);

        // Data stream should be put to a byte array
        byte[] buffer = new byte[sizeSuggestion];
        // Reads in 8 KB chunks until end of stream; the output grows as needed, so any length that
        // fits in a byte array is accepted.
        for (int read1; -1 != (read1 = stream.read(buffer)); ) {
            s.write(buffer, 0, read1);
        }
        return s.toByteArray();
    }

    private static byte[] mapFile(FileInputStream stream) throws IOException {
        FileChannel fc = stream.getChannel();
        int i = (int) fc.size();
        MappedByteBuffer bytes = fc.map(FileChannel.MapMode.READ_ONLY, 0L, i);
        byte[] data = new byte[i];
        while (bytes.hasRemaining()) bytes.get(data, 0, Math.min(bytes.remaining(), i));
        return data;
    }

    private static byte[] readChannel(FileInputStream stream) throws IOException {
        FileChannel fc = stream.getChannel();
        int len = (int) fc.size();
        ByteBuffer dst = ByteBuffer.allocateDirect(len);
        byte[] data = new byte[(int) fc.size()];
        int read1;
        while ((read1 = fc.read(dst)) != -1) {
            if (read1 == 0) {
                continue;
            }
            dst.position(0);
            dst.limit(read1);
            while (dst.hasRemaining()) {
                dst.get(data, 0, Math.min(dst.remaining(), len));
            }
            dst.clear();
        }
        return data;
    }

    private static byte[] sumBytes(FileInputStream stream) throws IOException {
        FileChannel fc = stream.getChannel();
        byte[] bytes = new byte[(int) fc.size()];
        ByteBuffer dst = ByteBuffer.wrap(bytes);
        long sum = 0L;
        int read1;
        while ((read1 = fc.read(dst)) != -1) {
            for (int j = 0; j < read1; j++) {
                sum += (long) bytes[j];
            }
            dst.clear();
        }
        return bytes;
    }
}
