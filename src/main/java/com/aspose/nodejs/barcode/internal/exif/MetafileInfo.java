package com.aspose.nodejs.barcode.internal.exif;

/**
 * The size, place, resolution and data layout that ImageInfo reports for an EMF.
 */
class MetafileInfo
{
	int x;
	int y;
	int width;
	int height;
	int kind;
	int size;
	float horizontalResolution;
	float verticalResolution;
	int flags;
	int headerFlags;
	int reserved;
	int version;
	int dataLength;
}
