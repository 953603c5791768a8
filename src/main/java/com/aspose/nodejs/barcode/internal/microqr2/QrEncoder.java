package com.aspose.nodejs.barcode.internal.microqr2;

import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.barcode.generation.StructuredAppendInfo;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;

import java.util.List;

public class QrEncoder
{
	public static ByteBitmap encode(QREncodeMode mode, int eci, QRVersion version, QRErrorLevel errorLevel, StructuredAppendInfo structuredAppend, String text)
	{
		// splits the input text into segments
		List<Segment> segments = SegmentBuilder.buildSegments(mode, eci, text);

		// optional structured append header
		if (structuredAppend != null && structuredAppend.getTotalCount() > 1)
		{
			// Index 0 puts this header ahead of every data segment.
			segments.add(0, new Segment(structuredAppend));
		}

		// Builds the sizing options from the final segment list, so any header must already be in
		// place.
		EncodingParams.EncodingOptions encodingParams = new AbstractQrEncoder().encode(segments, version.getValue(), errorLevel);

		// creates data and ECC codewords sequences
		new EncodingParams().encodeCodewords(encodingParams);

		// Needs the codewords that encodeCodewords wrote into encodingParams.
		return new EncodingParams().selectBestMask(encodingParams, EncodeOptions.Default);
	}
}
