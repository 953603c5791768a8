/*
 * Reader that accepts only the IATA_2_OF_5 hint. canDecode and detectCandidates both test the hint
 * against that single type. On a match, the candidate list holds one Rss14Decoder2; otherwise it
 * is empty. Each constructor sets pipeline.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

import java.util.List;

class Iata25Reader extends Rss14Reader2 {

    protected ObjectList<AlphabetDecoderBase> buildDecoders(DecodeHint hint) {
        ObjectList<AlphabetDecoderBase> decoders = new ObjectList<AlphabetDecoderBase>();
        // With any other hint the list stays empty, so detectCandidates offers no decoder.
        if (hint.matches(new DecodeHint[]{BarcodeTypes.IATA_2_OF_5}))
            decoders.add(new Rss14Decoder2());
        return decoders;
    }

    @Override
    public boolean canDecode(DecodeHint hint) {
        return hint.matches(new DecodeHint[]{BarcodeTypes.IATA_2_OF_5});
    }

    @Override
    public BarcodeDecoder copy() {
        return new Iata25Reader(this);
    }

    /// <summary>
    /// Constructor
    /// </summary>
    /// <param name="opt">Recognition options</param>
    public Iata25Reader(DecodeOptions opt)
    {
        super(opt);
        pipeline = new Rss14Tables(opt);
    }

    /// <summary>
    /// Constructor
    /// </summary>
    /// <param name="src">Source for copy</param>
    public Iata25Reader(Iata25Reader src)
    {
        super(src);
        // The copy shares the source's pipeline object instead of building a new Rss14Tables from
        // options.
        pipeline = src.pipeline;
    }

    /// <summary>
    /// Detect possible decoders
    /// </summary>
    /// <param name="hint">Decoder hint</param>
    /// <returns>Candidates</returns>
    @Override
    protected List detectCandidates(DecodeHint hint)
    {
        return buildDecoders(hint);
    }
}
