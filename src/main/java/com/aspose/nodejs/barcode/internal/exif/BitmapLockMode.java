package com.aspose.nodejs.barcode.internal.exif;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Specifies how image data of a Bitmap is accessed.
 */
public final class BitmapLockMode extends EnumBase {
    /**
     * Read-only access to pixel data.
     */
    public final static int ReadOnly = 1;

    /**
     * Write-only access to pixel data.
     */
    public final static int WriteOnly = 2;

    /**
     * Read and write access to pixel data.
     */
    public final static int ReadWrite = ReadOnly | WriteOnly;

    /**
     * Access to pixel data held in a user-supplied buffer.
     */
    public final static int UserInputBuffer = 1 << 2;

    /**
     * Registers each name with its value in EnumBase. ReadWrite is ReadOnly | WriteOnly, so 1 | 2
     * = 3. UserInputBuffer is 1 << 2 = 4 and shares no bit with the other values.
     */
    static 
   	{
       EnumBase.register(new EnumBase.SimpleEnumInfo(BitmapLockMode.class, Integer.class) 
       {
           { 
               addValue("ReadOnly", ReadOnly);
               addValue("ReadWrite", ReadWrite);
               addValue("UserInputBuffer", UserInputBuffer);
               addValue("WriteOnly", WriteOnly);
           }
       });   		
   	}	 
}
