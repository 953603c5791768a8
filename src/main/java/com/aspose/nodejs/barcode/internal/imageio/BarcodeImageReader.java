/*
 * Reads GIF-structured data through ImageIO. setInput copies the whole input into memory, and
 * parsing runs lazily: the first query calls ensureParsed. ensureParsed loads the blocks,
 * optionally merges bare frames into one canvas frame and records the frames and their transparent
 * indices. It then builds a FrameTable for palettes and a BitmapFrameRenderer for pixels. Every
 * public query that needs parsed data calls ensureParsed first, and setInput resets the parse
 * state so the next query parses the new input.
 */
package com.aspose.nodejs.barcode.internal.imageio;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.gif.BlockWriter;
import com.aspose.nodejs.barcode.internal.gif.GifHeader;
import com.aspose.nodejs.barcode.internal.gif.GifImage;
import com.aspose.nodejs.barcode.internal.gif2.GifFrame;
import com.aspose.nodejs.barcode.internal.gif2.GraphicControlExtension;
import com.aspose.nodejs.barcode.internal.jpeg3.BlockImageReader;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;
import com.aspose.nodejs.barcode.internal.streams2.StreamUtil;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;

public class BarcodeImageReader extends ImageReader {
    private ByteStream stream = null;
    private byte[] data = null;
    private boolean initialized = false;
    private GifImage barcode = null;
    private GifHeader header = null;
    private ObjectList<GifFrame> frames = null;
    private int frameCount = 0;
    /**
     * True when there is more than one frame or a merge happened; it selects true-color output
     * over indexed output.
     */
    private boolean multiFrame = false;
    /**
     * Set only by the merge in ensureParsed; it reaches the metadata as isMultiFrame.
     */
    private boolean assembled = false;
    /**
     * Maps a frame index to an unsigned palette index from 0 to 255. A control extension is keyed
     * by the number of frames seen before it, so it applies to the frame that follows it.
     */
    private Map<Integer, Integer> transparentIndices = new HashMap<>();
    private FrameTable frameTable = null;
    private BitmapFrameRenderer renderer = null;

    public BarcodeImageReader(ImageReaderSpi originatingProvider) {
        super(originatingProvider);
    }

    /**
     * Accepts a ColorProfile, which is read completely, or an ImageInputStream, which is copied
     * into a memory stream. An IOException during the copy clears the stream so that the check
     * below throws.
     */
    @Override
    public void setInput(Object input) {
        if (input instanceof ColorProfile) {
            stream = StreamUtil.readAll((ColorProfile) input);
        } else if (input instanceof ImageInputStream) {
            try {
                stream = JavaImageHelper.imageInputStreamToMsMemoryStream((ImageInputStream) input);
            } catch (IOException e) {
                stream = null;
            }
        }
        if (this.stream == null) {
            throw new IllegalArgumentException("Incorrect input type!");
        }

        // The full bytes are kept so that metadata can hand them to the writer for a raw copy.
        data = this.stream.toArray();

        // A new input drops whatever was parsed from the previous one.
        initialized = false;
        // frameCount and transparentIndices must be reset because ensureParsed adds to them and
        // does not clear them.
        frameCount = 0;
        multiFrame = false;
        assembled = false;
        transparentIndices = new HashMap<>();
    }

    @Override
    public void dispose() {
        stream = null;
        data = null;

        barcode = null;
        header = null;
        frames = null;

        transparentIndices = null;
        frameTable = null;
        renderer = null;
    }

    /**
     * allowSearch has no effect; a merged input reports 1.
     */
    @Override
    public int getNumImages(boolean allowSearch) throws IOException {
        this.ensureParsed();
        return this.frameCount;
    }

    @Override
    public int getWidth(int imageIndex) throws IOException {
        // Only negative indices are rejected before parsing.
        this.checkIndex(imageIndex);
        this.ensureParsed();
        return this.frames.get2(imageIndex).getWidth();
    }

    @Override
    public int getHeight(int imageIndex) throws IOException {
        this.checkIndex(imageIndex);
        this.ensureParsed();
        return this.frames.get2(imageIndex).getHeight();
    }

    /**
     * Multi-frame images get a single ABGR specifier. Otherwise the frame's palette gives an
     * indexed specifier, with an alpha table when the frame has a transparent entry.
     */
    @Override
    public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex) throws IOException {
        this.checkIndex(imageIndex);
        this.ensureParsed();

        List list = new ArrayList(1);

        if (this.multiFrame) {
            list.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_4BYTE_ABGR));
        } else {
            FrameInfo info = this.frameTable.getFrameInfo(imageIndex);
            byte[] alpha = null;

            // Example: with size 4 and transparentIndex 2, alpha is {0xff, 0xff, 0, 0xff}. This
            // requires transparentIndex < size.
            if (info.transparentIndex >= 0) {
                alpha = new byte[info.size];
                Arrays.fill(alpha, (byte) 0xff);
                alpha[info.transparentIndex] = 0;
            }

            list.add(ImageTypeSpecifier.createIndexed(info.red, info.green, info.blue, alpha, info.bits, DataBuffer.TYPE_BYTE));
        }

        return list.iterator();
    }

    @Override
    public IIOMetadata getStreamMetadata() throws IOException {
        return null;
    }

    @Override
    public IIOMetadata getImageMetadata(int imageIndex) throws IOException {
        this.checkIndex(imageIndex);
        ensureParsed();
        GifFrame frame = this.frames.get2(imageIndex);
        // A frame with no transparency gets null from the map, and the metadata stores that as -1.
        return new BarcodeImageMetadata(barcode, header, frame, this.transparentIndices.get(imageIndex), data, this.assembled);
    }

    @Override
    public BufferedImage read(int imageIndex, ImageReadParam param) throws IOException {
        this.checkIndex(imageIndex);
        this.ensureParsed();

        if (param == null) {
            param = this.getDefaultReadParam();
        }

        BufferedImage dst;

        // An index past the last frame yields null rather than an exception.
        if(imageIndex >= this.frames.size())
            return null;

        // Frame 0 is rendered now. Later frames become a FrameImage built from the logical screen
        // size, the renderer's image type, the index and the renderer itself.
        if (imageIndex == 0) {
            dst = this.renderer.renderFrame(imageIndex);
        } else {
            dst = new FrameImage(this.header.getWidth(), this.header.getHeight(), this.renderer.getImageType(), imageIndex, this.renderer);
        }

        return dst;
    }

    /**
     * Synchronized so that concurrent first calls parse the input only once.
     */
    private synchronized void ensureParsed() {
        if (this.initialized) {
            return;
        }

        if (this.stream == null) {
            throw new IllegalArgumentException("input object was not set");
        }

        // The load result is cast to GifImage; its descriptor becomes the header used for the
        // logical screen size in read.
        OffsetStream input = new OffsetStream(this.stream);
        this.barcode = (GifImage) new BlockImageReader().load(input, null);
        this.header = this.barcode.getDescriptor();

        BlockWriter[] blocks = this.barcode.getBlocks();

        // several frames without any other block are merged into a single frame
        if (areAllFrames(blocks)
         && blocks.length > 1) {
            // The original blocks are replaced by a default control extension followed by one
            // image-sized frame.
            this.barcode.clearBlocks();
            this.barcode.addBlock(new GraphicControlExtension());
            this.barcode.addBlock(mergeFrames(this.barcode, blocks));
            this.assembled = true;
        }

        BlockWriter[] actualBlocks = this.barcode.getBlocks();
        this.frames = new ObjectList<>();

        // Example: blocks [control extension with transparent index 5, frame, frame] give
        // transparentIndices {0: 5} and frameCount 2.
        for (BlockWriter block : actualBlocks) {
            if (block instanceof GifFrame) {
                this.frames.add3((GifFrame) block);
                this.frameCount++;
            } else if (block instanceof GraphicControlExtension) {
                if (((GraphicControlExtension) block).hasTransparency()) {
                    // The & 0xFF turns a signed byte into 0 to 255, so (byte) -1 is stored as 255.
                    this.transparentIndices.put(this.frameCount, ((GraphicControlExtension) block).getTransparentIndex() & 0xFF);
                }
            }
        }

        if (this.frames.size() > 1
                || this.assembled) {
            this.multiFrame = true;
        }

        // Both collaborators read the finished frame list and index map, so they are built last.
        // initialized is set only after they exist, so a failure above lets the next call retry.
        this.frameTable = new FrameTable(this.barcode, this.frames, this.transparentIndices);
        this.renderer = new BitmapFrameRenderer(this.barcode, this.frames, this.multiFrame, this.frameTable);
        this.initialized = true;
    }

    private boolean areAllFrames(BlockWriter[] blocks) {
        for (BlockWriter block : blocks) {
            if (!(block instanceof GifFrame)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Paints the frames in block order onto a zeroed canvas the size of the image. Later frames
     * overwrite earlier ones where they overlap, and alpha is copied as is, so transparent pixels
     * of a later frame erase what lies beneath.
     */
    private GifFrame mergeFrames(GifImage source, BlockWriter[] blocks) {
        GifFrame frame = new GifFrame(source.getWidth(), source.getHeight());
        int[] newPixels = new int[source.getWidth() * source.getHeight()];

        for (BlockWriter block : blocks) {
            if (block instanceof GifFrame) {
                GifFrame currentFrame = (GifFrame) block;
                int[] currentPixels = currentFrame.loadPixels(currentFrame.getBounds());
    
                int top = currentFrame.getTop();
                int bottom = top + currentFrame.getHeight();
                int left = currentFrame.getLeft();
                int right = left + currentFrame.getWidth();
    
                int canvasWidth = frame.getWidth();
                int canvasHeight = frame.getHeight();
                int frameWidth = currentFrame.getWidth();

                // Clipping example: a canvas 100 wide and a frame with left -10 and width 30 give
                // startX 0, endX 20 and length 20. The copy takes frame columns 10 to 29.
                int startX = Math.max(left, 0);
                int endX = Math.min(right, canvasWidth);
                int startY = Math.max(top, 0);
                int endY = Math.min(bottom, canvasHeight);
                int length = endX - startX;
    
                // copy the frame row by row into its place on the full canvas
                if (length > 0) {
                    for (int y = startY; y < endY; y++) {
                        // Source row (y - top) starts at column (startX - left) of the frame; the
                        // destination is the same pixel on the canvas row y.
                        int offsetSource = (y - top) * frameWidth + (startX - left);
                        int offset = startX + y * canvasWidth;
                        System.arraycopy(currentPixels, offsetSource, newPixels, offset, length);
                    }
                }
            }
        }

        frame.saveArgbPixels(frame.getBounds(), newPixels);
        return frame;
    }

    private void checkIndex(int imageIndex) {
        if (imageIndex < 0) {
            throw new IndexOutOfBoundsException("imageIndex < 0!");
        }
    }
}
