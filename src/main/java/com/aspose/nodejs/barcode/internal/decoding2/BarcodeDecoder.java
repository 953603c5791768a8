/*
 * Abstract base for decoders that work on the runs of one scan row. A subclass finds segments or
 * patterns in the runs, decodes them against the bitmap into extended results, and reports its
 * symbology and scale factors. createDecoders builds the full candidate list from six factories,
 * and copyAll duplicates decoders through each one's copy. Options are copied into a decoder when
 * it is constructed.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BarcodeDecoder
{
    protected DecodeOptions options;

	/**
	 * Stores a copy of the options, so later edits to the caller's object do not affect this
	 * decoder; a null argument leaves options null.
	 */
	public BarcodeDecoder(DecodeOptions options)
	{
        if (null != options)
            this.options = new DecodeOptions(options);
	}


    /**
     * Copy constructor that gives the new decoder its own copy of the other decoder's options, or
     * null if that decoder has none.
     */
    public BarcodeDecoder(BarcodeDecoder other)
    {
        if (null != other.options)
            this.options = new DecodeOptions(other.options);
    }

	public abstract List<Symbol> extractSegments(List<MatrixUtil.Run> row);

	public abstract List<Symbol> extractPatterns(List<MatrixUtil.Run> row);

	public abstract List<ExtendedBarcodeResult> decodeSegments(List<Symbol> segments, ByteBitmap bmp, DecodeHint
        hints, DecodeOptions options);

	/**
	 * Default scale factors of 1.0 on both axes; subclasses override them when their symbology
	 * needs scaling.
	 */
	public double getXScale()
	{
		return 1.0;
	}

	public double getYScale()
	{
		return 1.0;
	}

	public abstract boolean canDecode( DecodeHint hints);

	/**
	 * Each call goes through createSymbology, so the identifier comes from the subclass at call
	 * time.
	 */
	public SymbologyIdentifier getSymbologyType()
	{
		return this.createSymbology();
	}

	protected abstract SymbologyIdentifier createSymbology();

    public abstract BarcodeDecoder copy();


	/**
	 * The list follows the order of the addAll calls: linear readers first, row pattern decoders
	 * last. Each factory receives the same hints and options.
	 */
	public static List<BarcodeDecoder> createDecoders(DecodeHint hints, DecodeOptions options)
	{
        List<BarcodeDecoder> list = new ArrayList();


        list.addAll(LinearBarcodeReader.createCandidateFinders(hints, options));

        list.addAll(BaseRecognizer.buildStrategies(hints, options));

        list.addAll(BarcodeRecognizer.createDetectors(hints, options));

        list.addAll(SequentialBarcodeReader.createCandidateFinders(hints, options));

        list.addAll(ZebraSegmentProcessor.createProcessors(hints, options));

        list.addAll( RowPatternDecoder.createDecoders(hints, options));
		return list;
	}

	public static List<BarcodeDecoder>copyAll(List<BarcodeDecoder> decoders)
	{
		// Both overloads produce one copy per decoder, in the same order.
		List<BarcodeDecoder> list = new ArrayList(decoders.size());
		for (int ii=0; ii < decoders.size(); ii++)
		{
			list.add(decoders.get(ii).copy());
		}
		return list;
	}

	public static BarcodeDecoder[] copyAll(BarcodeDecoder[] decoders)
	{
        BarcodeDecoder[] array = new BarcodeDecoder[decoders.length];
		for (int ii=0; ii < decoders.length; ii++)
		{
            array[ii] = decoders[ii].copy();
		}
		return array;
	}

	public abstract void setMode(int value);

}
