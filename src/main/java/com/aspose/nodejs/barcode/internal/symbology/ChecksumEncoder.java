package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.nodejs.barcode.internal.databar.DataBarEncoder;
import com.aspose.nodejs.barcode.internal.databar.PatternEncoder;
import com.aspose.nodejs.barcode.internal.lists.SegmentList;
import com.aspose.nodejs.barcode.internal.settings.CodablockSettings;

/**
 * GS1 DataBar Expanded: the codetext becomes the ISO/IEC 24724 bit string, its 12-bit groups
 * data characters with the check character and finder patterns, and those one row of modules.
 */
public class ChecksumEncoder extends BaseSymbology
{
    protected final boolean linked;
    protected final boolean strictValidation;

    public ChecksumEncoder(CodablockSettings settings)
    {
        super(settings);
        linked = settings.isLinked();
        strictValidation = settings.isStrictValidation();
    }

    // The check character, then each finder with the data characters beside it.
    protected SegmentList buildSegments(String codeText)
    {
        setCodeText(codeText);
        return PatternEncoder.encodeBinary(DataBarEncoder.encode(codeText, linked, strictValidation));
    }

    @Override
    public String encode(String codeText)
    {
        return PatternEncoder.encodeSequence(buildSegments(codeText));
    }
}
