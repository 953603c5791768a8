/*
 * Registers the TIFF directory entry tags with EnumBase, mapping each name to its numeric tag code
 * with Integer as the underlying type. The static block runs once when the class is initialized,
 * and the private constructor keeps the class from being instantiated. Other enumerations in this
 * package hold the values allowed for single tags listed here, such as Predictor, ResolutionUnit,
 * T4Options and Threshholding.
 */
package com.aspose.nodejs.barcode.internal.tiffenums;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Tag numbers of TIFF directory entries.
 */
public final class TiffTags extends EnumBase
{
	static
	{
		EnumBase.register(new EnumBase.SimpleEnumInfo(TiffTags.class, Integer.class)
		{
			{
				// Baseline and extension tags come first, in ascending numeric order from 254 up
				// to 532.
				addValue("NewSubfileType", 254L);
				addValue("SubfileType", 255L);
				addValue("ImageWidth", 256L);
				addValue("ImageLength", 257L);
				addValue("BitsPerSample", 258L);
				addValue("Compression", 259L);
				addValue("PhotometricInterpretation", 262L);
				addValue("Threshholding", 263L);
				addValue("CellWidth", 264L);
				addValue("CellLength", 265L);
				addValue("FillOrder", 266L);
				addValue("DocumentName", 269L);
				addValue("ImageDescription", 270L);
				addValue("Make", 271L);
				addValue("Model", 272L);
				// StripOffsets and StripByteCounts (279) go together in a TIFF directory, giving
				// one offset and one byte length per strip.
				addValue("StripOffsets", 273L);
				addValue("Orientation", 274L);
				addValue("SamplesPerPixel", 277L);
				addValue("RowsPerStrip", 278L);
				addValue("StripByteCounts", 279L);
				addValue("MinSampleValue", 280L);
				addValue("MaxSampleValue", 281L);
				addValue("XResolution", 282L);
				addValue("YResolution", 283L);
				addValue("PlanarConfiguration", 284L);
				addValue("PageName", 285L);
				addValue("XPosition", 286L);
				addValue("YPosition", 287L);
				addValue("FreeOffsets", 288L);
				addValue("FreeByteCounts", 289L);
				addValue("GrayResponseUnit", 290L);
				addValue("GrayResponseCurve", 291L);
				addValue("T4Options", 292L);
				addValue("T6Options", 293L);
				addValue("ResolutionUnit", 296L);
				addValue("PageNumber", 297L);
				addValue("TransferFunction", 301L);
				addValue("Software", 305L);
				addValue("DateTime", 306L);
				addValue("Artist", 315L);
				addValue("HostComputer", 316L);
				addValue("Predictor", 317L);
				addValue("WhitePoint", 318L);
				addValue("PrimaryChromaticities", 319L);
				addValue("ColorMap", 320L);
				addValue("HalftoneHints", 321L);
				// The tile tags 322 to 325 describe tiled images in place of the strip tags.
				addValue("TileWidth", 322L);
				addValue("TileLength", 323L);
				addValue("TileOffsets", 324L);
				addValue("TileByteCounts", 325L);
				addValue("InkSet", 332L);
				addValue("InkNames", 333L);
				addValue("NumberOfInks", 334L);
				addValue("DotRange", 336L);
				addValue("TargetPrinter", 337L);
				addValue("ExtraSamples", 338L);
				addValue("SampleFormat", 339L);
				addValue("SMinSampleValue", 340L);
				addValue("SMaxSampleValue", 341L);
				addValue("TransferRange", 342L);
				addValue("JpegTables", 347L);
				// Tags 512 to 521 are the TIFF 6.0 JPEG compression fields.
				addValue("JpegProc", 512L);
				addValue("JpegInterchangeFormat", 513L);
				addValue("JpegInterchangeFormatLength", 514L);
				addValue("JpegRestartInterval", 515L);
				addValue("JpegLosslessPredictors", 517L);
				addValue("JpegPointTransforms", 518L);
				addValue("JpegQTables", 519L);
				addValue("JpegDcTables", 520L);
				addValue("JpegAcTables", 521L);
				addValue("YCbCrCoefficients", 529L);
				addValue("YCbCrSubsampling", 530L);
				addValue("YCbCrPositioning", 531L);
				addValue("ReferenceBlackWhite", 532L);
				// From 700 up the tags lie outside the baseline range; ExifIfd and GpsIfd point to
				// further directories rather than holding the data themselves.
				addValue("Xmp", 700L);
				addValue("Copyright", 33432L);
				addValue("IptcNaa", 33723L);
				addValue("Photoshop", 34377L);
				addValue("ExifIfd", 34665L);
				addValue("IccProfile", 34675L);
				addValue("GpsIfd", 34853L);
			}
		});
	}

	private TiffTags()
	{
	}
}
