/*
 * Wraps a parsed metafile as an ImageBase, built from a stream, from a file name, or as a blank
 * width-by-height WmfDocument that getSupportedFormats later saves to a held stream. Size, DPI,
 * bounds, format and raster data are all read through the one imageSource field. A source is
 * handled as a WmfDocument when isPlaceable is true and as EMF otherwise. Raster data comes from
 * toImage and is cached in cachedImageData until appendRecord or addRecord changes the records.
 * Records are read through two nested enumerators, and each needs hasNext before nextRecord; the
 * static helpers parse a metafile only to build an ImageInfo summary.
 */
package com.aspose.nodejs.barcode.internal.exif;

import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing2.ImageBase;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.drawing2.SizeF;
import com.aspose.nodejs.barcode.internal.collections.ObjectEnumerator;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ExternalException;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exception.IOException2;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.exception.NullReferenceException;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.FileStream;
import com.aspose.nodejs.barcode.internal.metafile2.EmfMetafile;
import com.aspose.nodejs.barcode.internal.metafile2.EmfRecord;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.metafile2.WmfDocument;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.Imaging.ImageCodec;

import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public final class BarcodeImage extends ImageBase
{

	/**
	 * Used only by deepClone, to wrap a metafile that is already cloned without parsing it again.
	 */
	private BarcodeImage(Metafile file)
	{
		this.imageSource = file;
	}

	public BarcodeImage(ColorProfile stream)
	{
		if (stream == null)
		{
			throw new ArgumentException("stream");
		}

		// An empty stream is rejected with ExternalException before parsing, while a null stream
		// gets ArgumentException; a RenderException from parsing becomes ArgumentException and
		// keeps the cause.
		if (stream.getLength() == 0L)
		{
			throw new ExternalException("stream");
		}

		try
		{
			this.imageSource = Metafile.create(stream.toInputStream());
		}
		catch (RenderException e)
		{
			throw new ArgumentException(e.getMessage(), e);
		}
	}

	public BarcodeImage(String fileName)
	{
		if (fileName == null)
		{
			throw new ArgumentException("filename");
		}

		try
		{
			// Every failure from Metafile.load, including a missing file, is rethrown as
			// ExternalException with the original as cause.
			this.imageSource = Metafile.load(fileName);
		}
		catch (Throwable e1)
		{
			throw new ExternalException(e1.getMessage(), e1);
		}
	}

	public BarcodeImage(int width, int height, boolean memoryMF, String fileName)
	{
		// Only the two size-based constructors set inMemory, which is the flag getSupportedFormats
		// checks before saving.
		this.inMemory = true;
		this.stream = new FileStream(fileName, 2, 2);

		if (memoryMF)
		{
			this.imageSource = WmfDocument.create(width, height);
		}
		else
		{
			// The file stream was opened before the flag was tested, so it is closed here before
			// NotImplementedException is thrown.
			this.stream.close();
			throw new NotImplementedException();
		}
	}

	public BarcodeImage(int width, int height, boolean memoryMF, ColorProfile stream)
	{
		this.inMemory = true;
		// The caller's stream becomes the save target; on the NotImplementedException path it is
		// not closed.
		this.stream = stream;

		if (memoryMF)
		{
			this.imageSource = WmfDocument.create(width, height);
		}
		else
		{
			throw new NotImplementedException();
		}
	}

	boolean inMemory;

	private ImageData cachedImageData;

	/**
	 * Save target for getSupportedFormats; images built from a stream or a file name leave it
	 * null.
	 */
	private ColorProfile stream;

	/** 
	 Gets the image data of the metafile, creating it on first use.
	 
	*/
	@Override
	public ImageData getCurrentFrame()
	{
		// Built on the first call and then reused until appendRecord or addRecord clears it.
		if (this.cachedImageData == null)
		{
			DefaultHints colorSpace = DefaultHints.getDefault();
			ImageFormat format = this.imageSource.isPlaceable() ? ImageFormat.getWmf() : ImageFormat.getEmf();
			// For a placeable source both resolutions come from the document's reference DPI;
			// otherwise they come from getDpiX and getDpiY. No frame array is passed.
			this.cachedImageData = new ImageData((Image)this.imageSource.toImage(), null, format, this.imageSource.isPlaceable() ? ((WmfDocument)this.imageSource).getReferenceDpi() : getDpiX(), this.imageSource.isPlaceable() ? ((WmfDocument)this.imageSource).getReferenceDpi() : getDpiY(), colorSpace);
		}

		return this.cachedImageData;
	}

	/**
	 * No code here assigns it after construction, and every size, DPI, bounds and format query
	 * delegates to it.
	 */
	private Metafile imageSource;

	@Override
	public int getHeight2()
	{
		return this.imageSource.getHeight();
	}

	@Override
	public int getWidth2()
	{
		return this.imageSource.getWidth();
	}

	@Override
	public RectangleF getBounds(int[] bounds)
	{
		// The bounds argument is ignored; the origin comes from the metafile and the extent from
		// getWidth2 and getHeight2.
		return new RectangleF(this.imageSource.getX(), this.imageSource.getY(), getWidth2(), getHeight2());
	}

	@Override
	public float getDpiX()
	{
		return this.imageSource.getDpiX();
	}

	@Override
	public float getDpiY()
	{
		return this.imageSource.getDpiY();
	}

	@Override
	public SizeF getSize()
	{
		// Only a WmfDocument that lacks a header or a placeable header is sized here. Pixels
		// divided by DPI give inches, and 2540 per inch gives hundredths of a millimetre: 960 px
		// at 96 DPI is 10 inches, which gives 25400. Every other case uses the base class size.
		if (this.imageSource.isPlaceable() && this.imageSource instanceof WmfDocument && (!((WmfDocument)this.imageSource).hasHeader() || !((WmfDocument)this.imageSource).hasPlaceableHeader()))
		{
			float scaleFact = 2540;
			return new SizeF(getWidth2() / getDpiX() * scaleFact, getHeight2() / getDpiY() * scaleFact);
		}
		return super.getSize();
	}

	public ImageInfo getImageInfo()
	{
		return new ImageInfo(this.imageSource);
	}

	/**
	 * readImageInfo method 
	 * @param stream ColorProfile
	 * @return ImageInfo
	 */
	public static ImageInfo readImageInfo(ColorProfile stream)
	{
		if (stream == null)
		{
			// A null stream throws NullReferenceException here, where the constructor throws
			// ArgumentException; a RenderException becomes ArgumentException carrying only the
			// message.
			throw new NullReferenceException();
		}

		try
		{
			Metafile file = Metafile.create(stream.toInputStream());
			return new ImageInfo(file);
		}
		catch (RenderException e)
		{
			throw new ArgumentException(e.getMessage());
		}
	}

	/**
	 * loadImageInfo method 
	 * @param fileName String
	 * @return ImageInfo
	 */
	public static ImageInfo loadImageInfo(String fileName)
	{
		if (fileName == null)
		{
			throw new ArgumentNullException();
		}

		try
		{
			Metafile file;

			// The whole file is parsed only to build the summary; a parse error and a missing file
			// both become ArgumentException with just the message.
			file = Metafile.load(fileName);
			return new ImageInfo(file);
		}
		catch (RenderException e)
		{
			throw new ArgumentException(e.getMessage());
		}
		catch (FileNotFoundException e1)
		{
			throw new ArgumentException(e1.getMessage());
		}
	}

	public ObjectEnumerator<EmfRecord> enumerateRecords(GraphicsRenderer renderer)
	{
		Iterator<EmfRecord> iterator = this.imageSource.openRecords(renderer);
		// The wrapper cannot reset, because the iterator comes from openRecords and cannot be
		// rebuilt here.
		return new RecordIterator(iterator);
	}

	public void writeRecords(GraphicsRenderer renderer)
	{
		// Delegates to closeRecords and, unlike addRecord, leaves cachedImageData in place.
		this.imageSource.closeRecords(renderer);
	}

	public void addRecord(int position, EmfRecord record, GraphicsRenderer renderer)
	{
		// position must equal the record's own type code. After rendering, the cached frame is
		// dropped, so the next getCurrentFrame rebuilds it.
		if (position != record.getType())
		{
			throw new ArgumentException("wrong record type");
		}

		this.imageSource.renderRecord(position, record, renderer);
		this.cachedImageData = null;
	}

	public void renderTo(GraphicsRenderer renderer, AffineTransform transform)
	{
		try
		{
			this.imageSource.render(renderer, transform);
		}
		catch (RenderException e)
		{
			throw new ArgumentException(e.getMessage());
		}
	}

	@Override
	public Object deepClone()
	{
		// The copy has inMemory false and no stream, so getSupportedFormats refuses it, and its
		// frame cache starts empty.
		return new BarcodeImage((Metafile)this.imageSource.clone());
	}

	public static ImageBase fromStream(ColorProfile stream)
	{
		return new BarcodeImage(stream);
	}

	/**
		Writes the metafile image through the image writer of the encoder.
	*/
	@Override //ImageBase
	protected void writeFrames(ImageOutputStream imageOutput, ColorProfile outputStream, ImageCodec encoder, ExifValueArray encoderParams)
	{
                if (encoder.getFormat().isUnsupported() == true)
                {
                    throw new NotImplementedException();
                }

                try 
                {
                    RenderedImage image = imageSource.toImage();
                    ImageWriter writer = encoder.getWriter();

                    // Writers for TIFF, GIF, JPEG and PNG get outputStream, and every other format
                    // is written to imageOutput; IOException from the writer becomes IOException2.
                    if (encoder.getFormat().equals(ImageFormat.getTiff()) || encoder.getFormat().equals(ImageFormat.getGif()) || encoder.getFormat().equals(ImageFormat.getJpeg()) || encoder.getFormat().equals(ImageFormat.getPng())) {
                        writer.setOutput(outputStream);
                    }
                    else {
                        writer.setOutput(imageOutput);
                    }

                    writer.write(image);                                                                      
                } catch (IOException ex) {
                    throw new IOException2(ex.getMessage(), ex);
                }
        }

	/**
		Gets the raw ImageFormat of the image

        @returns ImageFormat ImageFormat of the raw image
	*/
	@Override //ImageBase
	public ImageFormat getImageType()
	{
		// Starts from WMF. A non-placeable source, or a WmfDocument without a placeable header,
		// reports EMF. A placeable source that is not a WmfDocument stays WMF. The result is a new
		// ImageFormat built from the chosen GUID.
		ImageFormat imageFormat = ImageFormat.getWmf();

                if(imageSource.isPlaceable())
                {
                    if(imageSource instanceof WmfDocument)
                    {
                        if(!((WmfDocument)imageSource).hasPlaceableHeader())
                        {
                            imageFormat = ImageFormat.getEmf();
                        }
                    } 
                }
                else
                {
                    imageFormat = ImageFormat.getEmf();
                }
                return new ImageFormat(imageFormat.getGuid());             
	}

	/**
		Saves the in-memory metafile to its target stream.
	*/
	public void getSupportedFormats()
	{
                // Saves only images built by the size-based constructors; any other image throws
                // ArgumentException. The WMF branch closes the stream after the save, whether or not it succeeds. The
                // EMF branch closes it only when the save fails.
                if (inMemory)
                {
                	if (imageSource.isPlaceable())
                	{
                    	WmfDocument metaFile = (WmfDocument)imageSource;
                    	try 
                    	{
                    		metaFile.save(stream);
							stream.close();
                    	} catch (IOException ex) {
							stream.close();
                    		throw new IOException2(ex.getMessage(), ex);
                    	}
                    } 
                	else 
                	{
                    	EmfMetafile metaFile = (EmfMetafile)imageSource;
                    	try {
                    		metaFile.save(stream);
                    	} catch (IOException ex) {
							stream.close();
                    		throw new IOException2(ex.getMessage(), ex);
                    	}
                    }
                }
                else
                {
                    throw new ArgumentException("Unable to save memory metafile.");
                }
	}

        @Override  //ImageBase
        protected java.awt.Image[] resizeFrames(java.awt.Image[] frames)
        {
            if (frames == null)
            {
                return null;
            }

            // Each frame must be a BufferedImage. It is copied with its color model and a copied
            // raster, so pixel changes in the result do not reach the input. The first other frame
            // throws ArgumentNullException naming src.
            java.awt.Image[] tempframes = new java.awt.Image[frames.length];

            for (int i = 0; i < tempframes.length; i++)
            {
	            BufferedImage bPrevious = (frames[i] instanceof BufferedImage) ? (BufferedImage)frames[i] : null;
	
	            if (bPrevious != null)
	            {
	                tempframes[i] = new BufferedImage(bPrevious.getColorModel(), bPrevious.copyData(null), bPrevious.isAlphaPremultiplied(), null);
	            }
	            else
	            {
	                throw new ArgumentNullException("src", StringUtil.format("Unsupported image type '{0}'", new Object[]{frames[i].toString()}));
	            }
            }

            return tempframes;            
        }

        @Override  //ImageBase
        protected int getRawFormat()
        {
            return imageSource.getColorType();
        }

	/**
	 Gets a collection of metadata records this metafile contains.
	 
	*/
	public ObjectEnumerator<EmfRecord> iterateRecords()
	{
		// Each call builds a new enumerator over the metafile's own iterator. Unlike
		// enumerateRecords, it needs no renderer and supports reset.
		return new ResettableRecordIterator(this.imageSource);
	}

	/**
	 Appends the specified metafile record to the collection.
	 @param record Metafile record.
	*/

	public void appendRecord(EmfRecord record)
	{
		this.imageSource.addRecord(record);
		// The cached frame would otherwise keep showing the records from before this one was
		// added.
		this.cachedImageData = null;
	}

	public Metafile getImageSource()
	{
		return imageSource;
	}

	@Override
	public Palette getPalette()
	{
		// Any request for a palette fails for this image.
		throw new ExternalException();
	}

	/**
	 * hasNext is the only call that sets started, so nextRecord throws InvalidOperationException
	 * until hasNext has been called at least once. Reading past the end also becomes
	 * InvalidOperationException instead of NoSuchElementException.
	 */
	private static class ResettableRecordIterator implements ObjectEnumerator
	{
		private Metafile source;
		private Iterator<EmfRecord> iterator;
		private boolean started = false;

		public ResettableRecordIterator(Metafile source)
		{
			this.source = source;
			// reset is the one place the iterator is built and started is cleared, so the
			// constructor routes through it; after a reset, hasNext must be called again.
			this.reset();
		}

		public EmfRecord nextRecord()
		{
			if (!this.started)
			{
				throw new InvalidOperationException("Enumeration has not started.");
			}

			try
			{
				return this.iterator.next();
			}
			catch (NoSuchElementException ex)
			{
				throw new InvalidOperationException("Enumeration has already ended");
			}
		}

		@Override
		public boolean hasNext()
		{
			this.started = true;
			return this.iterator.hasNext();
		}

		@Override
		public void reset()
		{
			this.iterator = this.source.iterator();
			this.started = false;
		}

		@Override
		public void remove() 
		{
			throw new NotSupportedException("");
		}

		@Override
		public Object next() 
		{
			return nextRecord();
		}
	}

	/**
	 * Follows the same hasNext-before-nextRecord rule over an iterator supplied by the caller;
	 * reset throws NotSupportedException because that iterator cannot be recreated here.
	 */
	private static class RecordIterator implements ObjectEnumerator
	{
		private Iterator<EmfRecord> iterator;
		private boolean started = false;

		public RecordIterator(Iterator<EmfRecord> it)
		{
			this.iterator = it;
		}

		public EmfRecord nextRecord()
		{
			if (!this.started)
			{
				throw new InvalidOperationException("Enumeration has not started.");
			}

			try
			{
				return this.iterator.next();
			}
			catch (NoSuchElementException ex)
			{
				throw new InvalidOperationException("Enumeration has already ended");
			}
		}

		@Override
		public boolean hasNext()
		{
			this.started = true;
			return this.iterator.hasNext();
		}

		@Override
		public void reset()
		{
			throw new NotSupportedException("reset");
		}

		@Override
		public void remove() 
		{
			throw new NotSupportedException("");
		}

		@Override
		public Object next() 
		{
			return nextRecord();
		}
	}

}
