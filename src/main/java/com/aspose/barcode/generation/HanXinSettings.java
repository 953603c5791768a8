/*
 * Holds the Han Xin options with defaults: automatic version, error level L1, automatic encode
 * mode and ECI encoding 0. The constructor is package-private, and computeHash folds all four
 * fields into one int.
 */
package com.aspose.barcode.generation;

/**
 * Settings of a Han Xin barcode.
 */
public class HanXinSettings
{
    private HanXinVersion version = HanXinVersion.AUTO;
    private HanXinErrorLevel errorLevel = HanXinErrorLevel.L1;
    private HanXinEncodeMode encodeMode = HanXinEncodeMode.AUTO;
    private int eciEncoding;

    HanXinSettings()
    {
    }

    public HanXinVersion getVersion()
    {
        return version;
    }

    public void setVersion(HanXinVersion value)
    {
        version = value;
    }

    public HanXinErrorLevel getErrorLevel()
    {
        return errorLevel;
    }

    public void setErrorLevel(HanXinErrorLevel value)
    {
        errorLevel = value;
    }

    public HanXinEncodeMode getEncodeMode()
    {
        return encodeMode;
    }

    public void setEncodeMode(HanXinEncodeMode value)
    {
        encodeMode = value;
    }

    /**
     * One of the ECIEncodings values.
     */
    public int getEciEncoding()
    {
        return eciEncoding;
    }

    public void setEciEncoding(int value)
    {
        eciEncoding = value;
    }

    /**
     * Multiplies the running value by one constant before adding each field in a fixed order, so
     * reordering the steps changes the result; int overflow wraps silently.
     */
    int computeHash()
    {
        int hash = 1725085467;
        // Enum hashCode is the identity hash, so the result can differ between runs; a null
        // version throws NullPointerException.
        hash = hash * -1521134295 + version.hashCode();
        hash = hash * -1521134295 + errorLevel.hashCode();
        hash = hash * -1521134295 + encodeMode.hashCode();
        return hash * -1521134295 + eciEncoding;
    }
}
