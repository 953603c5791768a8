package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.math.IntFormatter;

/**
 * Builds an extended Han Xin codetext: segments "mode:text" joined by single backslashes, where
 * the mode is a mode name or a six-digit ECI number and each backslash of the text is doubled.
 */
public class HanXinExtCodetextBuilder
{
    private final StringBuilder codetext = new StringBuilder();

    private void add(String mode, String text)
    {
        if (codetext.length() > 0)
            codetext.append('\\');
        codetext.append(mode).append(':').append(text.replace("\\", "\\\\"));
    }

    /**
     * The encoding is one of the ECIEncodings values.
     */
    public void addECI(String text, int encoding)
    {
        add(IntFormatter.format(encoding, "D6"), text);
    }

    public void addAuto(String text)
    {
        add("auto", text);
    }

    public void addBinary(String text)
    {
        add("binary", text);
    }

    public void addURI(String text)
    {
        add("uri", text);
    }

    public void addText(String text)
    {
        add("text", text);
    }

    public void addNumeric(String text)
    {
        add("numeric", text);
    }

    public void addUnicode(String text)
    {
        add("unicode", text);
    }

    public void addCommonChineseRegionOne(String text)
    {
        add("region1", text);
    }

    public void addCommonChineseRegionTwo(String text)
    {
        add("region2", text);
    }

    public void addGB18030TwoByte(String text)
    {
        add("gb180302b", text);
    }

    public void addGB18030FourByte(String text)
    {
        add("gb180304b", text);
    }

    public void addGS1(String text)
    {
        add("gs1", text);
    }

    public String getExtendedCodetext()
    {
        return codetext.toString();
    }
}
