/*
 * Holds one source bitmap with a list of rectangular regions, each region serving as one page, and
 * renders any region into its own raw pixel buffer. Constructors first take the bitmap, recording
 * its size, DPI and an orientation code from its frame segments, then clip the requested regions
 * to it. regionAt turns an index into a region, with -1 meaning the whole image. The lock keeps
 * drawing from the shared bitmap apart from dispose, which releases the bitmap.
 */
package com.aspose.nodejs.barcode.internal.pipeline;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.drawing2.SizeF;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.exif.Segment;
import com.aspose.nodejs.barcode.internal.interop.MemoryHelper;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.render.SizedBarcode;

public class PageBitmapReader implements Disposable2
{
	/**
	 * Guards the bitmap while it is being drawn from or disposed.
	 */
	protected Object lock = new Object();
	protected Bitmap bitmap;
	protected ObjectList<Rect> regions;
	protected Size size = new Size();
	/**
	 * Defaults to 300 by 300 until setBitmap replaces it with the bitmap's DPI.
	 */
	protected SizeF resolution = new SizeF(300.0F,300.0F);
	/**
	 * Stays 0 unless a frame segment supplies one of the mapped values.
	 */
	protected int orientation = 0;
	
	/**
	 * Clamps a rectangle into the bitmap and, for a non-empty bitmap, never returns less than 1 by
	 * 1. On a 100 by 50 bitmap, x -10, y 20, right 190, bottom 30 gives Rect(0, 20, 100, 10). A
	 * rectangle starting at x 150 collapses to a strip one pixel wide at x 99.
	 */
	public final Rect clipRegion(Rect rect)
	{
		int y = rect.getY();
		int x = rect.getX();
		if (y < 0) y = 0;
		if (x < 0) x = 0;
		if (bitmap.getHeight2() <= y) y = bitmap.getHeight2()-1;
		if (bitmap.getWidth2() <= x) x = bitmap.getWidth2()-1;
		int right = rect.getRight();
		int bottom = rect.getBottom();
		// Keeps at least one row and one column when the rectangle was empty or lay outside the
		// bitmap.
		if (bottom <= y) bottom = y+1;
		if (right <= x) right = x+1;
		if (bitmap.getWidth2() < right) right = bitmap.getWidth2();
		if (bitmap.getHeight2() < bottom) bottom = bitmap.getHeight2();
		return new Rect(x, y, right-x, bottom-y);
	}
	
	/**
	 * Replaces the region list with clipped copies of the input and skips empty results. When
	 * nothing is left, for example from an empty list, the whole bitmap becomes the only region,
	 * so the list is never empty. The bitmap must already be set.
	 */
	protected final void setRegions(ObjectList<Rect> list)
	{
		regions = new ObjectList<Rect>();
		for (int i = 0; i < list.size(); i++)
		{
			Rect rect = clipRegion(list.get2(i));
			if (0 < rect.getWidth() && 0 < rect.getHeight()) regions.add3(rect.copy());
		}
		if (regions.size() <= 0) regions.add3(new Rect(0, 0, bitmap.getWidth2(), bitmap.getHeight2()));
	}
	
	protected final void setRegion(Rect rect)
	{
		ObjectList<Rect> list = new ObjectList<Rect>();
		list.add3(rect.copy());
		setRegions(list);
	}
	
	/**
	 * Must run before any region setter, because clipping reads the bitmap's dimensions.
	 */
	protected final void setBitmap(Bitmap image)
	{
		if (null == image) throw new com.aspose.barcode.BarCodeException("Bitmap cannot be null");
		bitmap = image;
		orientation = readOrientation(image);
		size = new Size(bitmap.getWidth2(), bitmap.getHeight2());
		resolution = new SizeF(bitmap.getDpiX(), bitmap.getDpiY());
	}
	
	// Maps the value of property 274 to the internal orientation code
	private int readOrientation(Bitmap image)
	{
		// Every frame is scanned, so a later matching segment overrides an earlier one. A first
		// byte outside 2 to 8 keeps the current result, which starts at 0.
		int result = 0;
		for (Segment segment : image.getFrames())
		{
			if (segment != null && segment.getLeft() == 274)
			{
				switch (segment.getBytes()[0])
				{
					case 2:
						result = 6;
						break;
					case 3:
						result = 2;
						break;
					case 4:
						result = 4;
						break;
					case 5:
						result = 7;
						break;
					case 6:
						result = 1;
						break;
					case 7:
						result = 5;
						break;
					case 8:
						result = 3;
						break;
						
					default:
						break;
				}
			}
		}
		return result;
	}
	
	// Index -1 stands for the whole image
	protected final Rect regionAt(int index)
	{
		// Built from the size captured in setBitmap, not from the region list.
		if (-1 == index) return new Rect(0, 0, size.getWidth(), size.getHeight());
		return regions.get2(index);
	}
	
	public PageBitmapReader(Bitmap image)
	{
		setBitmap(image);
		setRegion(new Rect(0, 0, image.getWidth2(), image.getHeight2()));
	}
	
	public PageBitmapReader(Bitmap image, Rect rect)
	{
		setBitmap(image);
		setRegion(rect.copy());
	}
	
	public PageBitmapReader(Bitmap image, ObjectList<Rect> list)
	{
		setBitmap(image);
		setRegions(list);
	}
	
	public PageBitmapReader(Bitmap image, Rect[] rects)
	{
		setBitmap(image);
		ObjectList<Rect> list = new ObjectList<Rect>();
		list.addRange(SystemArray.asList(rects));
		setRegions(list);
	}
	
	public final int getRegionCount()
	{
		return regions.size();
	}
	
	public final Size getSize()
	{
		return size;
	}
	
	public final SizeF getResolution()
	{
		return resolution;
	}
	
	public final Rect getRegion(int index)
	{
		return regionAt(index);
	}
	
	public int getOrientation()
	{
		return orientation;
	}
	
	/**
	 * Uses pageIndex as a region index, so -1 yields the whole image, and pageCount is the number
	 * of regions. The values are copied into the new PageInfo's own objects.
	 */
	public final PageInfo getPageInfo(int pageIndex)
	{
		PageInfo info = new PageInfo();
		getSize().copyTo(info.size);
		getResolution().copyTo(info.resolution);
		regionAt(pageIndex).copyTo(info.region);
		info.pageIndex = pageIndex;
		info.pageCount = regions.size();
		return info;
	}
	
	/**
	 * Creates a canvas the size of the selected region and fills it with the fill colour. Under
	 * the lock it then draws that source rectangle of the bitmap onto the canvas origin, and it
	 * copies the canvas pixels out before disposing the canvas.
	 */
	public PageImage renderPage(int pageIndex)
	{
		PageImage pageImage = new PageImage();
		pageImage.pageIndex = pageIndex;
		Rect rect = regionAt(pageIndex).copy();
		pageImage.size = new Size(rect.getWidth(), rect.getHeight());
		Bitmap canvas = new Bitmap(rect.getWidth(), rect.getHeight(), 925707);
		SizedBarcode surface = new SizedBarcode(canvas);
		try {
			surface.setColor(Color2.getFillColor());
		}
		finally {
			if (surface != null) {
				surface.dispose();
			}
		}
		// Only the shared bitmap is read inside the lock; filling the private canvas needs no
		// lock.
		synchronized(lock) {
			canvas.setResolution(bitmap.getDpiX(), bitmap.getDpiY());
			surface = new SizedBarcode(canvas);
			try {
				surface.drawImage(bitmap, new Rect(0, 0, rect.getWidth(), rect.getHeight()), rect.copy());
			} finally {
				if (surface != null) {
					surface.dispose();
				}
			}
		}
		pageImage.format = canvas.getPixelFormat();
		BitmapData data = canvas.lockBits(new Rect(0, 0, rect.getWidth(), rect.getHeight()), 1, canvas.getPixelFormat());
		try {
			pageImage.stride = data.getStride();
			// Stride may be negative, so its absolute value times the row count gives the byte
			// length: stride -400 with 50 rows gives 20000 bytes. The signed stride is kept in
			// pageImage.
			int length = MathHelper.abs(data.getStride()) * canvas.getHeight2();
			pageImage.pixels = new byte[length];
			MemoryHelper.copyPointerToBytes(data.getScan0(), pageImage.pixels, 0, length);
		} finally {
			// Unlocks before disposing; only the copied array outlives the canvas.
			canvas.unlockBits(data);
			canvas.dispose();
		}
		return pageImage;
	}
	
	/**
	 * Follows the same steps as renderPage, but takes the rectangle from the spec as given,
	 * without clipping it to the bitmap, and records no stride.
	 */
	public RegionImage renderRegion(RegionSpec spec)
	{
		RegionImage regionImage = new RegionImage();
		regionImage.pageIndex = spec.pageIndex;
		spec.region.copyTo(regionImage.region);
		Bitmap canvas = new Bitmap(regionImage.region.getWidth(), regionImage.region.getHeight(), 925707);
		SizedBarcode surface = new SizedBarcode(canvas);
		try {
			surface.setColor(Color2.getFillColor());
		}
		finally {
			if (surface != null) {
				surface.dispose();
			}
		}
		synchronized(lock) {
			canvas.setResolution(bitmap.getDpiX(), bitmap.getDpiY());
			surface = new SizedBarcode(canvas);
			try {
				surface.drawImage(bitmap, new Rect(0, 0, regionImage.region.getWidth(), regionImage.region.getHeight()), regionImage.region.copy());
			} finally {
				if (surface != null) {
					surface.dispose();
				}
			}
		}
		regionImage.format = canvas.getPixelFormat();
		BitmapData data = canvas.lockBits(new Rect(0, 0, regionImage.region.getWidth(), regionImage.region.getHeight()), 1, canvas.getPixelFormat());
		try {
			int length = MathHelper.abs(data.getStride()) * canvas.getHeight2();
			regionImage.pixels = new byte[length];
			MemoryHelper.copyPointerToBytes(data.getScan0(), regionImage.pixels, 0, length);
		} finally {
			canvas.unlockBits(data);
			canvas.dispose();
		}
		return regionImage;
	}
	
	@Override
	public void dispose()
	{
		// Once bitmap is null, further calls do nothing.
		synchronized(lock) {
			if (bitmap != null) {
				bitmap.dispose();
				bitmap = null;
			}
		}
	}
}
