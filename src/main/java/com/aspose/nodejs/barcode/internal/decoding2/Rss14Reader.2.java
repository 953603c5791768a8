package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.collections.ObjectList;

import java.util.List;

class Rss14Reader extends Rss14Reader2 {

    protected ObjectList<AlphabetDecoderBase> buildDecoders(DecodeHint hint) {
        ObjectList<AlphabetDecoderBase> decoders = new ObjectList<AlphabetDecoderBase>();
        if (hint.a(new DecodeHint[]{BarcodeTypes.IATA_2_OF_5}))
            decoders.add(new Rss14Decoder2());
        return decoders;
    }

    @Override
    public boolean canDecode(DecodeHint hint) {
        return hint.a(new DecodeHint[]{BarcodeTypes.IATA_2_OF_5});
    }

    @Override
    public BarcodeDecoder copy() {
        return new Rss14Reader(this);
    }

    /// <summary>
    /// Constructor
    /// </summary>
    /// <param name="opt">Recognition options</param>
    public Rss14Reader(DecodeOptions opt)
    {
        super(opt);
        tables =new Rss14Tables(opt);
    }

    /// <summary>
    /// Constructor
    /// </summary>
    /// <param name="src">Source for copy</param>
    public Rss14Reader(Rss14Reader src)
    {
        super(src);
        tables = src.tables;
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
