package com.aspose.nodejs.barcode.internal.exif;

import com.aspose.nodejs.barcode.internal.wmf.headers.WmfHeader;

/**
 * Holds header fields as plain values. When built from a WmfHeader, the fields are filled from
 * that header's members as assigned in the constructor. The setters can overwrite any field later.
 */
public final class ImageHeader
{
    /** 
        Width 
        
    */
    private short width;

    /** 
        Height 
        
    */
    private short height;

    /** 
        bit depth 
        
    */
    private short bitDepth;

    /** 
        Flags 
        
    */
    private int flags;

    /** 
        Planes 
        
    */
    private short planes;

    /** 
        Size 
        
    */
    private int size;

    /** 
        Color entries 
        
    */
    private short colorCount;

    /**
     * Initializes a new instance of the {@link ImageHeader} class.
     * @param sourceHeader The source header.
     */
    public ImageHeader(WmfHeader sourceHeader) 
    {
        // Fields are taken by position, not by name. width gets the type, bitDepth the version,
        // flags the size, height the header size, size the max record size, planes the object
        // count and colorCount the member count. A caller of getWidth therefore receives the
        // header's type value.
        this.width = sourceHeader.getType();
        this.bitDepth = sourceHeader.getVersion();
        this.flags = sourceHeader.getSize();
        this.height = sourceHeader.getHeaderSize();
        this.size = sourceHeader.getMaxRecordSize();
        this.planes = sourceHeader.getObjectCount();
        this.colorCount = sourceHeader.getMemberCount();
    }

    /**
     * Width 
     * @return int16 width;
     */
    public short getWidth()
    {
        return this.width;
    }
    
    
    /**
     * Width 
     * @param value int16 width;
     */    
    public void setWidth(short value)
    {
    	this.width = value;
    }

    /**
     * Height 
     * @return int16 height;
     */     
    public short getHeight()
    {
        return this.height;
    }
    /**
     * Height 
     * @param value int16 height;
     */     
    public void setHeight(short value)
    {
    	this.height = value;
    }

    /**
        bit depth 
        
    */
    public short getBitDepth()
    {
        return this.bitDepth;
    }
    public void setBitDepth(short value)
    {
    	this.bitDepth = value;
    }
    
    /**
        Flags 
        
    */
    public int getFlags()
    {
        return this.flags;
    }
    public void setFlags(int value)
    {
    	this.flags = value;
    }

    
    /**
        Planes 
        
    */
    public short getPlanes()
    {
        return this.planes;
    }
    public void setPlanes(short value)
    {
    	this.planes = value;
    }
    
    /**
        Size 
        
    */
    public int getSize()
    {
        return this.size;
    }
    public void setSize(int value)
    {
    	this.size = value;
    }
    
    /**
        Color entries 
        
    */
    public short getColorCount()
    {
        return this.colorCount;
    }
    public void setColorCount(short value)
    {
    	this.colorCount = value;
    }

}
