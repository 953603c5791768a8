package com.aspose.nodejs.barcode.internal.exif;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.metafile2.EmfMetafile;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.metafile2.WmfDocument;
import com.aspose.nodejs.barcode.internal.headerrecords.EmfHeaderRecord;

/**
 * The constructor sets exactly one of bitmapInfo or metafileInfo, chosen by isPlaceable. The
 * getters throw ArgumentException when both are null.
 */
public final class ImageInfo
{
	public ImageInfo(Metafile metafile)
	{
		if (metafile.isPlaceable())
		{
			WmfDocument wmfDocument = (WmfDocument)metafile;
			this.bitmapInfo = new BitmapInfo();
			this.bitmapInfo.height = wmfDocument.getHeight();
			this.bitmapInfo.width = wmfDocument.getWidth();
			this.bitmapInfo.x = (int)wmfDocument.getX();
			this.bitmapInfo.y = (int)wmfDocument.getY();
			this.bitmapInfo.kind = metafile.getType();
			// The size and end offset from the parsed header are doubled. For example, a value of
			// 9 gives 18.
			this.bitmapInfo.stride = wmfDocument.ensureParsed().getSize() * 2;
			this.bitmapInfo.horizontalResolution = wmfDocument.getDpiX();
			this.bitmapInfo.verticalResolution = wmfDocument.getDpiY();
			this.bitmapInfo.headerFlags = 0;
			this.bitmapInfo.reserved = 0;
			this.bitmapInfo.format = wmfDocument.ensureParsed().getVersion();
			this.bitmapInfo.dataLength = wmfDocument.ensureParsed().getEndOffset() * 2;
			this.bitmapInfo.header = new ImageHeader(wmfDocument.ensureParsed());
		}
		else
		{
			this.metafileInfo = new MetafileInfo();
			EmfMetafile emfMetafile = (EmfMetafile)metafile;
			EmfHeaderRecord record = emfMetafile.ensureParsed();
			// EMF coordinates are rounded by adding 0.5 before truncating: 10.5 gives 11 and 10.4
			// gives 10. Negative values truncate toward zero, so -0.7 gives 0.
			this.metafileInfo.x = (int)(emfMetafile.getX() + 0.5);
			this.metafileInfo.y = (int)(emfMetafile.getY() + 0.5);
			this.metafileInfo.width = (int)(emfMetafile.getFrameWidth() + 0.5);
			this.metafileInfo.height = (int)(emfMetafile.getFrameHeight() + 0.5);
			this.metafileInfo.horizontalResolution = emfMetafile.getDpiX();
			this.metafileInfo.verticalResolution = emfMetafile.getDpiY();
			this.metafileInfo.kind = metafile.getType();
			this.metafileInfo.format = emfMetafile.getVersion();
			this.metafileInfo.stride = record.bytes;
			// flags is fixed at 1, so hasDualFlag is true whenever the kind is 4 or more.
			this.metafileInfo.flags = 1;
			// The data length is the header record's byte count plus 80. For example, 1000 gives
			// 1080.
			this.metafileInfo.dataLength = record.bytes + 80;
			this.metafileInfo.headerFlags = 0;
			this.metafileInfo.reserved = 0;
		}
	}

	/**
	 * Kinds 1 and 2 mark a bitmap. isBitmap is true only when bitmapInfo exists with one of these
	 * kinds.
	 */
	static final int kindBitmap = 1;
	static final int kindCompressed = 2;
	BitmapInfo bitmapInfo;
	MetafileInfo metafileInfo;

	public int getKind()
	{
		return !isBitmap() ? this.metafileInfo.kind : this.bitmapInfo.kind;
	}

	public int getStride()
	{
		return !isBitmap() ? this.metafileInfo.stride : this.bitmapInfo.stride;
	}

	public int getFormat()
	{
		return !isBitmap() ? this.metafileInfo.format : this.bitmapInfo.format;
	}

	public float getHorizontalResolution()
	{
		return !isBitmap() ? this.metafileInfo.horizontalResolution : this.bitmapInfo.horizontalResolution;
	}

	public float getVerticalResolution()
	{
		return !isBitmap() ? this.metafileInfo.verticalResolution : this.bitmapInfo.verticalResolution;
	}

	public Rect getBounds()
	{
		return !isBitmap() ? new Rect(this.metafileInfo.x, this.metafileInfo.y, this.metafileInfo.width, this.metafileInfo.height) : new Rect(this.bitmapInfo.x, this.bitmapInfo.y, this.bitmapInfo.width, this.bitmapInfo.height);
	}

	public boolean isBitmap()
	{
		if (this.bitmapInfo == null && this.metafileInfo == null)
		{
			throw new ArgumentException("Invalid state");
		}
		return this.bitmapInfo != null && (this.bitmapInfo.kind == kindBitmap || this.bitmapInfo.kind == kindCompressed);
	}

	public boolean isCompressed()
	{
		if (this.bitmapInfo == null && this.metafileInfo == null)
		{
			throw new ArgumentException("Invalid state");
		}
		return this.bitmapInfo != null && this.bitmapInfo.kind == kindCompressed;
	}

	public boolean isWmfOnly()
	{
		if (this.bitmapInfo == null && this.metafileInfo == null)
		{
			throw new ArgumentException("Invalid state");
		}
		// Metafile kinds compared here are 3, 4 and 5. The >= checks count every higher kind as
		// later.
		return this.metafileInfo != null && this.metafileInfo.kind == 3;
	}

	public boolean isEmfOrLater()
	{
		if (this.bitmapInfo == null && this.metafileInfo == null)
		{
			throw new ArgumentException("Invalid state");
		}
		return this.metafileInfo != null && this.metafileInfo.kind >= 3;
	}

	public boolean isEmfPlusOrLater()
	{
		if (this.bitmapInfo == null && this.metafileInfo == null)
		{
			throw new ArgumentException("Invalid state");
		}
		return this.metafileInfo != null && this.metafileInfo.kind >= 4;
	}

	public boolean isEmfPlusDual()
	{
		if (this.bitmapInfo == null && this.metafileInfo == null)
		{
			throw new ArgumentException("Invalid state");
		}
		return this.metafileInfo != null && this.metafileInfo.kind == 5;
	}

	public boolean isEmfPlus()
	{
		if (this.bitmapInfo == null && this.metafileInfo == null)
		{
			throw new ArgumentException("Invalid state");
		}
		return this.metafileInfo != null && this.metafileInfo.kind == 4;
	}

	public boolean hasDualFlag()
	{
		// The kind check runs first, so metafileInfo.flags is read only when metafileInfo is set.
		return this.isEmfPlusOrLater() && (this.metafileInfo.flags & 1) != 0;
	}

	public ImageHeader getHeader()
	{
		// Only a placeable source has a header. Any other source throws ArgumentException.
		if (this.bitmapInfo == null)
		{
			throw new ArgumentException("Invalid state");
		}
		return this.bitmapInfo.header;
	}

	public int getDataLength()
	{
		if (this.bitmapInfo == null && this.metafileInfo == null)
		{
			throw new ArgumentException("Invalid state");
		}
		return !isBitmap() ? this.metafileInfo.dataLength : this.bitmapInfo.dataLength;
	}

	public int getHeaderFlags()
	{
		if (this.bitmapInfo == null && this.metafileInfo == null)
		{
			throw new ArgumentException("Invalid state");
		}
		return !isBitmap() ? this.metafileInfo.headerFlags : this.bitmapInfo.headerFlags;
	}

	public int getReserved()
	{
		if (this.bitmapInfo == null && this.metafileInfo == null)
		{
			throw new ArgumentException("Invalid state");
		}
		return !isBitmap() ? this.metafileInfo.reserved : this.bitmapInfo.reserved;
	}
}
