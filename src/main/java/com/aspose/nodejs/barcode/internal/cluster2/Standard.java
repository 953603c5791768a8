/*
 * The two standards whose cluster tables can be used, each with a fixed integer code.
 */
package com.aspose.nodejs.barcode.internal.cluster2;

public enum Standard
{
    ISO_24728_Main (0),
    ISO_24723_Composite (1);
    
    /**
     * Returns a fresh array, so a caller can change it without affecting the enum.
     */
    public static Standard[] copyValues()
    {
        return values().clone();
    }
    
    public static Standard fromName(String name)
    {
        // An unknown name throws IllegalArgumentException, as Enum.valueOf does.
        return Enum.valueOf(Standard.class, name);
    }
    
    private final int  code;
    
    public int getCode()
    {
        return this.code;
    }
    
    Standard(int code)
    {
        this.code = code;
    }
}
