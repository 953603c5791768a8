package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.Imaging;

import com.aspose.nodejs.barcode.internal.exception.IOException2;
import com.aspose.nodejs.barcode.internal.exif.DefaultHints;
import com.aspose.nodejs.barcode.internal.exif.ImageCodecInfo;
import com.aspose.nodejs.barcode.internal.exif.ImageData;
import com.aspose.nodejs.barcode.internal.exif.ImageFormat;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataFormatImpl;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.UUID;

/**
 * Reads and writes one image file format through the Java image I/O readers and writers: the
 * frames of a stream are read one after another, and frames are written one at a time or as a
 * sequence.
 */
public final class ImageCodec
{
	private static final float DEFAULT_DPI = 96f;

	private static final ImageCodecInfo[] CODECS = {
			new ImageCodecInfo(UUID.fromString("557cf400-1a04-11d3-9a73-0000f81ef32e"), ImageFormat.getBmp(), "Built-in BMP Codec", "BMP"),
			new ImageCodecInfo(UUID.fromString("557cf401-1a04-11d3-9a73-0000f81ef32e"), ImageFormat.getJpeg(), "Built-in JPEG Codec", "JPEG"),
			new ImageCodecInfo(UUID.fromString("557cf402-1a04-11d3-9a73-0000f81ef32e"), ImageFormat.getGif(), "Built-in GIF Codec", "GIF"),
			new ImageCodecInfo(UUID.fromString("557cf405-1a04-11d3-9a73-0000f81ef32e"), ImageFormat.getTiff(), "Built-in TIFF Codec", "TIFF"),
			new ImageCodecInfo(UUID.fromString("557cf406-1a04-11d3-9a73-0000f81ef32e"), ImageFormat.getPng(), "Built-in PNG Codec", "PNG"),
	};

	private final ImageFormat format;
	private final String formatName;
	private ImageReader reader;
	private ImageWriter writer;
	private ImageOutputStream output;
	private ImageOutputStream fileOutput;
	private int frameIndex;
	private boolean keepOpen;
	private boolean sequenceOpen;

	private ImageCodec(ImageFormat format, String formatName)
	{
		this.format = format;
		this.formatName = formatName;
	}

	/**
	 * The image I/O format name for a format; an image made in memory is written as PNG.
	 */
	private static String formatNameOf(ImageFormat format)
	{
		if (format.equals(ImageFormat.getBmp()))
			return "bmp";
		if (format.equals(ImageFormat.getJpeg()))
			return "jpeg";
		if (format.equals(ImageFormat.getGif()))
			return "gif";
		if (format.equals(ImageFormat.getTiff()))
			return "tiff";
		if (format.equals(ImageFormat.getPng()) || format.equals(ImageFormat.getMemoryBmp()))
			return "png";
		return null;
	}

	private static ImageFormat formatOf(String formatName)
	{
		String name = formatName.toLowerCase();
		if (name.equals("bmp") || name.equals("wbmp"))
			return ImageFormat.getBmp();
		if (name.equals("jpeg") || name.equals("jpg"))
			return ImageFormat.getJpeg();
		if (name.equals("gif"))
			return ImageFormat.getGif();
		if (name.equals("tiff") || name.equals("tif"))
			return ImageFormat.getTiff();
		if (name.equals("png"))
			return ImageFormat.getPng();
		return null;
	}

	/**
	 * The codec for the format of the image in the stream, or null when no reader knows it. The
	 * stream's position is kept.
	 */
	public static ImageCodec forStream(ImageInputStream stream)
	{
		Iterator<ImageReader> readers = ImageIO.getImageReaders(stream);
		while (readers.hasNext())
		{
			ImageReader reader = readers.next();
			try
			{
				ImageFormat format = formatOf(reader.getFormatName());
				if (format != null)
				{
					return new ImageCodec(format, formatNameOf(format));
				}
			}
			catch (IOException e)
			{
				throw new IOException2(e.getMessage(), e);
			}
			finally
			{
				reader.dispose();
			}
		}
		return null;
	}

	/**
	 * The codec for a format, or null when the format has none.
	 */
	public static ImageCodec forFormat(ImageFormat format)
	{
		String name = formatNameOf(format);
		return name == null ? null : new ImageCodec(format, name);
	}

	/**
	 * The codec for the format with that id, or null.
	 */
	public static ImageCodec fromGuid(UUID formatId)
	{
		return forFormat(new ImageFormat(formatId));
	}

	/**
	 * The description of the codec with that class id, or null.
	 */
	public static ImageCodecInfo codecFor(UUID codecId)
	{
		for (ImageCodecInfo info : CODECS)
		{
			if (info.getCodecId().equals(codecId))
				return info;
		}
		return null;
	}

	/**
	 * The class id of the codec that writes a format; an image made in memory is written by the
	 * PNG codec. Null when no codec writes the format.
	 */
	public static UUID guidOf(ImageFormat format)
	{
		String name = formatNameOf(format);
		if (name == null)
			return null;
		for (ImageCodecInfo info : CODECS)
		{
			if (name.equals(formatNameOf(info.getFormat())))
				return info.getCodecId();
		}
		return null;
	}

	public ImageFormat getFormat()
	{
		return format;
	}

	/**
	 * The image I/O writer of the format, made on first use.
	 */
	public ImageWriter getWriter()
	{
		if (writer == null)
		{
			Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName(formatName);
			if (!writers.hasNext())
			{
				throw new IOException2("No image writer for " + formatName);
			}
			writer = writers.next();
		}
		return writer;
	}

	/**
	 * Sets where frames are read from (an ImageInputStream) or written to (an ImageOutputStream).
	 */
	public void setStream(Object stream)
	{
		if (stream instanceof ImageInputStream && !(stream instanceof ImageOutputStream))
		{
			Iterator<ImageReader> readers = ImageIO.getImageReadersByFormatName(formatName);
			if (!readers.hasNext())
			{
				throw new IOException2("No image reader for " + formatName);
			}
			reader = readers.next();
			reader.setInput(stream, false, false);
			frameIndex = 0;
		}
		else
		{
			output = (ImageOutputStream) stream;
			getWriter().setOutput(output);
		}
	}

	/**
	 * Writes frames to the stream.
	 */
	public void setFileStream(final ColorProfile file)
	{
		try
		{
			output = ImageIO.createImageOutputStream(new OutputStream()
			{
				@Override
				public void write(int b)
				{
					file.writeByte((byte) b);
				}

				@Override
				public void write(byte[] b, int off, int len)
				{
					file.write(b, off, len);
				}
			});
		}
		catch (IOException e)
		{
			throw new IOException2(e.getMessage(), e);
		}
		fileOutput = output;
		getWriter().setOutput(output);
	}

	/**
	 * Whether a save keeps the writer open so that later frames join the same sequence.
	 */
	public void setFlag(boolean keepOpen)
	{
		this.keepOpen = keepOpen;
	}

	public ImageData readFirstFrame()
	{
		frameIndex = 0;
		return readNextFrame();
	}

	/**
	 * The next frame, or null after the last.
	 */
	public ImageData readNextFrame()
	{
		try
		{
			if (frameIndex >= reader.getNumImages(true))
			{
				return null;
			}
			BufferedImage image = reader.read(frameIndex);
			IIOMetadata metadata = reader.getImageMetadata(frameIndex);
			frameIndex++;
			float[] dpi = resolutionOf(metadata);
			ImageData frame = new ImageData(image, null, format, dpi[0], dpi[1], DefaultHints.getDefault());
			frame.setMetadata(metadata);
			return frame;
		}
		catch (IndexOutOfBoundsException e)
		{
			return null;
		}
		catch (IOException e)
		{
			throw new IOException2(e.getMessage(), e);
		}
	}

	/**
	 * Horizontal and vertical dots per inch from the standard metadata's pixel sizes in
	 * millimetres, 96 where they are absent.
	 */
	private static float[] resolutionOf(IIOMetadata metadata)
	{
		float[] dpi = {DEFAULT_DPI, DEFAULT_DPI};
		if (metadata == null || !metadata.isStandardMetadataFormatSupported())
		{
			return dpi;
		}
		Node root = metadata.getAsTree(IIOMetadataFormatImpl.standardMetadataFormatName);
		for (Node group = root.getFirstChild(); group != null; group = group.getNextSibling())
		{
			if (!"Dimension".equals(group.getNodeName()))
				continue;
			for (Node item = group.getFirstChild(); item != null; item = item.getNextSibling())
			{
				int axis = "HorizontalPixelSize".equals(item.getNodeName()) ? 0
						: "VerticalPixelSize".equals(item.getNodeName()) ? 1 : -1;
				NamedNodeMap attributes = item.getAttributes();
				Node value = attributes == null ? null : attributes.getNamedItem("value");
				if (axis >= 0 && value != null)
				{
					float millimetres = Float.parseFloat(value.getNodeValue());
					if (millimetres > 0)
						dpi[axis] = 25.4f / millimetres;
				}
			}
		}
		return dpi;
	}

	private static RenderedImage renderedImageOf(Image image)
	{
		if (image instanceof RenderedImage)
		{
			return (RenderedImage) image;
		}
		BufferedImage copy = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = copy.createGraphics();
		try
		{
			g.drawImage(image, 0, 0, null);
		}
		finally
		{
			g.dispose();
		}
		return copy;
	}

	/**
	 * BMP and JPEG store no alpha, and a writer may not take an image as it is: such an image is
	 * written from an RGB copy with the alpha dropped and the colours kept.
	 */
	private IIOImage iioImageOf(ImageData frame)
	{
		RenderedImage image = renderedImageOf(frame.getImage());
		boolean storesNoAlpha = "bmp".equals(formatName) || "jpeg".equals(formatName);
		if (storesNoAlpha && image.getColorModel().hasAlpha() || !getWriter().getOriginatingProvider().canEncodeImage(image))
		{
			BufferedImage source = image instanceof BufferedImage ? (BufferedImage) image
					: new BufferedImage(image.getColorModel(), image.copyData(null), image.getColorModel().isAlphaPremultiplied(), null);
			int width = source.getWidth();
			int height = source.getHeight();
			BufferedImage copy = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			copy.setRGB(0, 0, width, height, source.getRGB(0, 0, width, height, null, 0, width), 0, width);
			image = copy;
		}
		return new IIOImage(image, null, resolutionMetadataOf(image, frame));
	}

	/**
	 * The writer's default metadata carrying the frame's dots per inch: PNG as pHYs pixels per
	 * metre and JPEG as JFIF dots per inch (the JDK merges the standard Dimension node wrongly for
	 * both), other formats as the standard Dimension pixel sizes in millimetres. Null where the
	 * writer takes no resolution: BMP's metadata is read-only and GIF has none.
	 */
	private IIOMetadata resolutionMetadataOf(RenderedImage image, ImageData frame)
	{
		float dpiX = frame.getHorizontalResolution();
		float dpiY = frame.getVerticalResolution();
		ImageWriter imageWriter = getWriter();
		IIOMetadata metadata = imageWriter.getDefaultImageMetadata(new ImageTypeSpecifier(image), imageWriter.getDefaultWriteParam());
		if (dpiX <= 0 || dpiY <= 0 || metadata == null || metadata.isReadOnly() || "gif".equals(formatName))
		{
			return null;
		}
		try
		{
			String nativeName = metadata.getNativeMetadataFormatName();
			if ("png".equals(formatName))
			{
				IIOMetadataNode physical = new IIOMetadataNode("pHYs");
				physical.setAttribute("pixelsPerUnitXAxis", Integer.toString(Math.round(dpiX / 0.0254f)));
				physical.setAttribute("pixelsPerUnitYAxis", Integer.toString(Math.round(dpiY / 0.0254f)));
				physical.setAttribute("unitSpecifier", "meter");
				IIOMetadataNode root = new IIOMetadataNode(nativeName);
				root.appendChild(physical);
				metadata.mergeTree(nativeName, root);
			}
			else if ("jpeg".equals(formatName))
			{
				Node root = metadata.getAsTree(nativeName);
				NodeList jfif = ((IIOMetadataNode) root).getElementsByTagName("app0JFIF");
				if (jfif.getLength() == 0)
				{
					return null;
				}
				IIOMetadataNode density = (IIOMetadataNode) jfif.item(0);
				density.setAttribute("resUnits", "1");
				density.setAttribute("Xdensity", Integer.toString(Math.round(dpiX)));
				density.setAttribute("Ydensity", Integer.toString(Math.round(dpiY)));
				metadata.setFromTree(nativeName, root);
			}
			else if (metadata.isStandardMetadataFormatSupported())
			{
				IIOMetadataNode dimension = new IIOMetadataNode("Dimension");
				dimension.appendChild(pixelSizeNode("HorizontalPixelSize", dpiX));
				dimension.appendChild(pixelSizeNode("VerticalPixelSize", dpiY));
				IIOMetadataNode root = new IIOMetadataNode(IIOMetadataFormatImpl.standardMetadataFormatName);
				root.appendChild(dimension);
				metadata.mergeTree(IIOMetadataFormatImpl.standardMetadataFormatName, root);
			}
		}
		catch (IIOInvalidTreeException e)
		{
			return null;
		}
		return metadata;
	}

	private static IIOMetadataNode pixelSizeNode(String name, float dpi)
	{
		IIOMetadataNode node = new IIOMetadataNode(name);
		node.setAttribute("value", Float.toString(25.4f / dpi));
		return node;
	}

	/**
	 * Writes one frame as the whole image.
	 */
	public void writeImage(ImageData frame)
	{
		try
		{
			getWriter().write(null, iioImageOf(frame), null);
			flush();
		}
		catch (IOException e)
		{
			throw new IOException2(e.getMessage(), e);
		}
	}

	/**
	 * Starts a sequence of frames, where the writer can write one.
	 */
	public void prepareSequence()
	{
		try
		{
			if (!sequenceOpen && getWriter().canWriteSequence())
			{
				getWriter().prepareWriteSequence(null);
				sequenceOpen = true;
			}
		}
		catch (IOException e)
		{
			throw new IOException2(e.getMessage(), e);
		}
	}

	/**
	 * Adds a frame to the sequence, or writes it alone where no sequence is open.
	 */
	public void writeFrame(ImageData frame)
	{
		if (!sequenceOpen)
		{
			writeImage(frame);
			return;
		}
		try
		{
			getWriter().writeToSequence(iioImageOf(frame), null);
			if (!"tiff".equals(formatName))
				flush();
		}
		catch (IOException e)
		{
			throw new IOException2(e.getMessage(), e);
		}
	}

	public void write(ImageData frame)
	{
		writeFrame(frame);
	}

	/**
	 * Writes the frames as one sequence where the writer can, otherwise the first frame alone.
	 * The sequence stays open while the codec is kept open for later frames.
	 */
	public void writeAllFrames(Iterable<ImageData> frames)
	{
		Iterator<ImageData> iterator = frames.iterator();
		if (!iterator.hasNext())
		{
			return;
		}
		ImageData first = iterator.next();
		if (!iterator.hasNext() && !keepOpen && !sequenceOpen || !getWriter().canWriteSequence())
		{
			writeImage(first);
			return;
		}
		prepareSequence();
		writeFrame(first);
		while (iterator.hasNext())
		{
			writeFrame(iterator.next());
		}
		if (!keepOpen)
		{
			reset();
		}
	}

	/**
	 * Ends an open sequence.
	 */
	public void reset()
	{
		try
		{
			if (sequenceOpen)
			{
				sequenceOpen = false;
				getWriter().endWriteSequence();
				flush();
			}
		}
		catch (IOException e)
		{
			throw new IOException2(e.getMessage(), e);
		}
	}

	private void flush() throws IOException
	{
		if (output != null)
		{
			output.flush();
		}
	}

	/**
	 * Releases the reader.
	 */
	public void close()
	{
		if (reader != null)
		{
			reader.dispose();
			reader = null;
		}
	}

	/**
	 * Releases the reader and the writer; a writer kept open for later frames stays.
	 */
	public void dispose()
	{
		close();
		if (writer != null && !keepOpen)
		{
			reset();
			writer.dispose();
			writer = null;
			if (fileOutput != null)
			{
				try
				{
					fileOutput.close();
				}
				catch (IOException e)
				{
					throw new IOException2(e.getMessage(), e);
				}
				finally
				{
					if (output == fileOutput)
						output = null;
					fileOutput = null;
				}
			}
		}
	}
}
