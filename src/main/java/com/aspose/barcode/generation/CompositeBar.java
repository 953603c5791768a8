package com.aspose.barcode.generation;

/**
 * Settings of a GS1 composite barcode: the linear component's type, the 2D component's type and
 * whether only GS1 data is accepted.
 */
public class CompositeBar
{
    private EncodeType linearComponentType = BarcodeType.GS1_CODE128;
    private TwoDComponentType twoDComponentType = TwoDComponentType.AUTO;
    private boolean allowOnlyGs1Encoding = true;

    CompositeBar()
    {
    }

    public EncodeType getLinearComponentType()
    {
        return linearComponentType;
    }

    public void setLinearComponentType(EncodeType value)
    {
        linearComponentType = value;
    }

    public TwoDComponentType getTwoDComponentType()
    {
        return twoDComponentType;
    }

    public void setTwoDComponentType(TwoDComponentType value)
    {
        twoDComponentType = value;
    }

    public boolean isAllowOnlyGs1Encoding()
    {
        return allowOnlyGs1Encoding;
    }

    public void setAllowOnlyGs1Encoding(boolean value)
    {
        allowOnlyGs1Encoding = value;
    }
}
