package com.aspose.nodejs.barcode.internal.exif;

import com.aspose.nodejs.barcode.internal.wmf.headers.WmfHeader;

/**
 * Holds header fields as plain values. When built from a WmfHeader, the fields are filled from
 * that header's members as assigned in the constructor. The setters can overwrite any field later.
 */
public final class ImageHeader
{
    /** 
        Type 
        
    */
    private short type;

    /** 
        Header size 
        
    */
    private short headerSize;

    /** 
        Version 
        
    */
    private short version;

    /** 
        Size 
        
    */
    private int size;

    /** 
        Object count 
        
    */
    private short objectCount;

    /** 
        Max record size 
        
    */
    private int maxRecordSize;

    /** 
        Member count 
        
    */
    private short memberCount;

    /**
     * Initializes a new instance of the {@link ImageHeader} class.
     * @param sourceHeader The source header.
     */
    public ImageHeader(WmfHeader sourceHeader) 
    {
        this.type = sourceHeader.getType();
        this.version = sourceHeader.getVersion();
        this.size = sourceHeader.getSize();
        this.headerSize = sourceHeader.getHeaderSize();
        this.maxRecordSize = sourceHeader.getMaxRecordSize();
        this.objectCount = sourceHeader.getObjectCount();
        this.memberCount = sourceHeader.getMemberCount();
    }

    /**
     * Type 
     * @return int16 type;
     */
    public short getType()
    {
        return this.type;
    }
    
    
    /**
     * Type 
     * @param value int16 type;
     */    
    public void setType(short value)
    {
    	this.type = value;
    }

    /**
     * Header size 
     * @return int16 header size;
     */     
    public short getHeaderSize()
    {
        return this.headerSize;
    }
    /**
     * Header size 
     * @param value int16 header size;
     */     
    public void setHeaderSize(short value)
    {
    	this.headerSize = value;
    }

    /**
        Version 
        
    */
    public short getVersion()
    {
        return this.version;
    }
    public void setVersion(short value)
    {
    	this.version = value;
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
        Object count 
        
    */
    public short getObjectCount()
    {
        return this.objectCount;
    }
    public void setObjectCount(short value)
    {
    	this.objectCount = value;
    }
    
    /**
        Max record size 
        
    */
    public int getMaxRecordSize()
    {
        return this.maxRecordSize;
    }
    public void setMaxRecordSize(int value)
    {
    	this.maxRecordSize = value;
    }
    
    /**
        Member count 
        
    */
    public short getMemberCount()
    {
        return this.memberCount;
    }
    public void setMemberCount(short value)
    {
    	this.memberCount = value;
    }

}
