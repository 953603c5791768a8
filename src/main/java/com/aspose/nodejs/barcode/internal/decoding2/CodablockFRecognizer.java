/*
 * Recognizer that answers only CODABAR hints, takes its scan thresholds from CodablockFParams, and
 * swaps in a per-start-character pattern table as its detector when setMode is called.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

class CodablockFRecognizer extends BaseRecognizer
{
	protected ObjectList<AlphabetDecoderBase> createResultList(DecodeHint hint)
	{
		// Empty when the hint does not match, so detectCandidates then offers no result parser.
		ObjectList list = new ObjectList();
		if (hint.matches(new DecodeHint[] { com.aspose.barcode.barcoderecognition.BarcodeTypes.CODABAR }))
		{
			list.addItem(new CodablockFResultParser());
		}
		return list;
	}
	@Override
	public boolean canDecode(DecodeHint hint)
	{
		return hint.matches(new DecodeHint[] { com.aspose.barcode.barcoderecognition.BarcodeTypes.CODABAR });
	}

	@Override
	public void setMode(int rowCount)
	{
		// The argument is used as a character code: 65 to 68 select the tables for 'A' to 'D'; see
		// getTable for other values.
		this.detector = CodablockFParams.getTable(rowCount);
	}


	@Override
	public BarcodeDecoder copy()
	{
		return new CodablockFRecognizer(this);
	}

	public CodablockFRecognizer(DecodeOptions options)
	{
		super(options);
		this.settings = new CodablockFParams(options);
	}

	public CodablockFRecognizer(CodablockFRecognizer source)
	{
		super(source);
		// Copies the reference, so the copy and the source share one settings object.
		this.settings = source.settings;
	}

	@Override
	protected java.util.List detectCandidates(DecodeHint hint)
	{
		return createResultList(hint);
	}
}
