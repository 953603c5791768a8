/*
 * Copies a parsed metafile's position, size, resolution, kind and header values into a holder so
 * that callers can query them without the metafile. A placeable source fills wmfInfo from the
 * WmfDocument and its parsed header, and any other source fills emfInfo from the EmfMetafile and
 * its header record. The value getters choose a holder through isWmf. The kind predicates compare
 * the holder's kind to 1 and 2 for WMF and to 3 through 5 for EMF variants.
 */
package com.aspose.nodejs.barcode.internal.exif;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.metafile2.EmfMetafile;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.metafile2.WmfDocument;
import com.aspose.nodejs.barcode.internal.headerrecords.EmfHeaderRecord;

/**
 * The constructor sets exactly one of wmfInfo or emfInfo, chosen by isPlaceable. The
 * getters throw ArgumentException when both are null.
 */
public final class ImageInfo
{
	public ImageInfo(Metafile metafile)
	{
		if (metafile.isPlaceable())
		{
			WmfDocument wmfDocument = (WmfDocument)metafile;
			this.wmfInfo = new BitmapInfo();
			this.wmfInfo.height = wmfDocument.getHeight();
			this.wmfInfo.width = wmfDocument.getWidth();
			this.wmfInfo.x = (int)wmfDocument.getX();
			this.wmfInfo.y = (int)wmfDocument.getY();
			this.wmfInfo.kind = metafile.getType();
			// The header's size is doubled, since the WMF header counts 16-bit words: a size of
			// 100 is stored as 200. The end offset at dataLength is doubled the same way.
			this.wmfInfo.size = wmfDocument.ensureParsed().getSize() * 2;
			this.wmfInfo.horizontalResolution = wmfDocument.getDpiX();
			this.wmfInfo.verticalResolution = wmfDocument.getDpiY();
			// headerFlags and reserved are fixed at 0 on both branches.
			this.wmfInfo.headerFlags = 0;
			this.wmfInfo.reserved = 0;
			this.wmfInfo.version = wmfDocument.ensureParsed().getVersion();
			this.wmfInfo.dataLength = wmfDocument.ensureParsed().getEndOffset() * 2;
			// ImageHeader copies the parsed header's primitive fields, so later changes to the
			// document do not reach it.
			this.wmfInfo.header = new ImageHeader(wmfDocument.ensureParsed());
		}
		else
		{
			this.emfInfo = new MetafileInfo();
			EmfMetafile emfMetafile = (EmfMetafile)metafile;
			EmfHeaderRecord record = emfMetafile.ensureParsed();
			// Position and frame size are rounded by adding 0.5 before the int cast, so a frame
			// width of 10.6 becomes 11 and 10.4 becomes 10.
			this.emfInfo.x = (int)(emfMetafile.getX() + 0.5);
			this.emfInfo.y = (int)(emfMetafile.getY() + 0.5);
			this.emfInfo.width = (int)(emfMetafile.getFrameWidth() + 0.5);
			this.emfInfo.height = (int)(emfMetafile.getFrameHeight() + 0.5);
			this.emfInfo.horizontalResolution = emfMetafile.getDpiX();
			this.emfInfo.verticalResolution = emfMetafile.getDpiY();
			this.emfInfo.kind = metafile.getType();
			this.emfInfo.version = emfMetafile.getVersion();
			this.emfInfo.size = record.bytes;
			this.emfInfo.flags = 1;
			// size is the header record's byte count, and dataLength adds 80 to it, so 108 gives
			// 188. flags is always 1, so for EMF hasDualFlag depends only on the kind check.
			this.emfInfo.dataLength = record.bytes + 80;
			this.emfInfo.headerFlags = 0;
			this.emfInfo.reserved = 0;
		}
	}

	/**
	 * Kinds 1 and 2 mark a WMF. isWmf is true only when wmfInfo exists with one of these
	 * kinds.
	 */
	static final int kindWmf = 1;
	static final int kindWmfPlaceable = 2;
	BitmapInfo wmfInfo;
	MetafileInfo emfInfo;

	public int getKind()
	{
		// isWmf picks the holder and throws ArgumentException when neither holder is set.
		return !isWmf() ? this.emfInfo.kind : this.wmfInfo.kind;
	}

	public int getSize()
	{
		return !isWmf() ? this.emfInfo.size : this.wmfInfo.size;
	}

	public int getVersion()
	{
		return !isWmf() ? this.emfInfo.version : this.wmfInfo.version;
	}

	public float getHorizontalResolution()
	{
		return !isWmf() ? this.emfInfo.horizontalResolution : this.wmfInfo.horizontalResolution;
	}

	public float getVerticalResolution()
	{
		return !isWmf() ? this.emfInfo.verticalResolution : this.wmfInfo.verticalResolution;
	}

	public Rect getBounds()
	{
		return !isWmf() ? new Rect(this.emfInfo.x, this.emfInfo.y, this.emfInfo.width, this.emfInfo.height) : new Rect(this.wmfInfo.x, this.wmfInfo.y, this.wmfInfo.width, this.wmfInfo.height);
	}

	public boolean isWmf()
	{
		if (this.wmfInfo == null && this.emfInfo == null)
		{
			throw new ArgumentException("Invalid state");
		}
		return this.wmfInfo != null && (this.wmfInfo.kind == kindWmf || this.wmfInfo.kind == kindWmfPlaceable);
	}

	public boolean isWmfPlaceable()
	{
		if (this.wmfInfo == null && this.emfInfo == null)
		{
			throw new ArgumentException("Invalid state");
		}
		return this.wmfInfo != null && this.wmfInfo.kind == kindWmfPlaceable;
	}

	public boolean isEmf()
	{
		if (this.wmfInfo == null && this.emfInfo == null)
		{
			throw new ArgumentException("Invalid state");
		}
		// Kind 3 alone is plain EMF. isEmfOrLater accepts 3 and above, isEmfPlusOrLater accepts 4
		// and above, and 4 and 5 are the only-plus and dual cases.
		return this.emfInfo != null && this.emfInfo.kind == 3;
	}

	public boolean isEmfOrLater()
	{
		if (this.wmfInfo == null && this.emfInfo == null)
		{
			throw new ArgumentException("Invalid state");
		}
		return this.emfInfo != null && this.emfInfo.kind >= 3;
	}

	public boolean isEmfPlusOrLater()
	{
		if (this.wmfInfo == null && this.emfInfo == null)
		{
			throw new ArgumentException("Invalid state");
		}
		return this.emfInfo != null && this.emfInfo.kind >= 4;
	}

	public boolean isEmfPlusDual()
	{
		if (this.wmfInfo == null && this.emfInfo == null)
		{
			throw new ArgumentException("Invalid state");
		}
		return this.emfInfo != null && this.emfInfo.kind == 5;
	}

	public boolean isEmfPlusOnly()
	{
		if (this.wmfInfo == null && this.emfInfo == null)
		{
			throw new ArgumentException("Invalid state");
		}
		return this.emfInfo != null && this.emfInfo.kind == 4;
	}

	public boolean hasDualFlag()
	{
		// The kind check runs first, so emfInfo.flags is read only when emfInfo is set.
		return this.isEmfPlusOrLater() && (this.emfInfo.flags & 1) != 0;
	}

	public ImageHeader getHeader()
	{
		// Only the WMF holder carries a header, so info built from an EMF throws here.
		if (this.wmfInfo == null)
		{
			throw new ArgumentException("Invalid state");
		}
		return this.wmfInfo.header;
	}

	public int getDataLength()
	{
		if (this.wmfInfo == null && this.emfInfo == null)
		{
			throw new ArgumentException("Invalid state");
		}
		// The null check above repeats the one that isWmf performs, so the exception is raised
		// before the holder is chosen.
		return !isWmf() ? this.emfInfo.dataLength : this.wmfInfo.dataLength;
	}

	public int getHeaderFlags()
	{
		if (this.wmfInfo == null && this.emfInfo == null)
		{
			throw new ArgumentException("Invalid state");
		}
		return !isWmf() ? this.emfInfo.headerFlags : this.wmfInfo.headerFlags;
	}

	public int getReserved()
	{
		if (this.wmfInfo == null && this.emfInfo == null)
		{
			throw new ArgumentException("Invalid state");
		}
		return !isWmf() ? this.emfInfo.reserved : this.wmfInfo.reserved;
	}
}
