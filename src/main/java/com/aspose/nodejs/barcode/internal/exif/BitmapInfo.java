package com.aspose.nodejs.barcode.internal.exif;

/**
 * The size, place, resolution and data layout that ImageInfo reports for a placeable WMF.
 */
class BitmapInfo
{
	int x;
	int y;
	int width;
	int height;
	int kind;
	int size;
	float horizontalResolution;
	float verticalResolution;
	int headerFlags;
	int reserved;
	int version;
	int dataLength;
	ImageHeader header;
}
