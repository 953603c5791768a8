package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.math.BooleanHelper;
import com.aspose.nodejs.barcode.internal.math.FloatComparer;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Represents settings for Datamatrix barcode.
 */
public class DataMatrixSettings
{
    //size & layout
    private DataMatrixVersion version;
    //ecc
    private DataMatrixEccType eccType;
    //encode
    private DataMatrixEncodeMode encodeMode;
    /**
     * The structured append id, count and file id are plain ints, stored without range checks.
     * toString labels them StructuredAppend.
     */
    private int barcodeId;
    private int barcodesCount;
    private int fileId;
    private boolean readerProgramming;
    private MacroCharacter macroCharacters;
    private int column;
    private int row;
    /**
     * Stays 0 until set, even though the setter never accepts zero.
     */
    private float aspectRatio;
    private int eciEncoding;

    /**
     * Version gets no default and stays null until setVersion is called. The other enum settings
     * get their defaults here.
     */
    DataMatrixSettings()
    {
        eccType = DataMatrixEccType.ECC_AUTO;
        encodeMode = DataMatrixEncodeMode.AUTO;
        macroCharacters = MacroCharacter.NONE;
    }

    /**
     * Gets the standard version.
     *
     * @return the version
     */
    public DataMatrixVersion getVersion()
    {
        return version;
    }
    /**
     * Sets the standard version.
     *
     * @param version the version
     */
    public void setVersion(DataMatrixVersion version)
    {
        this.version = version;
    }

    /**
     * Gets type of error correction (ECC).
     *
     * @return the type of error correction (ECC)
     */
    public DataMatrixEccType getEccType()
    {
        return eccType;
    }
    /**
     * Sets type of error correction (ECC).
     *
     * @param eccType type of error correction (ECC)
     */
    public void setEccType(DataMatrixEccType eccType)
    {
        this.eccType = eccType;
    }

    /**
     * Gets type of data encoding.
     *
     * @return the type of data encoding
     */
    public DataMatrixEncodeMode getEncodeMode()
    {
        return encodeMode;
    }
    /**
     * Sets type of data encoding.
     *
     * @param encodeMode type of data encoding
     */
    public void setEncodeMode(DataMatrixEncodeMode encodeMode)
    {
        this.encodeMode = encodeMode;
    }

    /**
     * Gets the barcode id.
     *
     * @return the barcode id
     */
    public int getBarcodeId()
    {
        return barcodeId;
    }
    /**
     * Sets the barcode id.
     *
     * @param barcodeId the barcode id
     */
    public void setBarcodeId(int barcodeId)
    {
        this.barcodeId = barcodeId;
    }

    /**
     * Gets count of barcodes.
     *
     * @return the barcodes count
     */
    public int getBarcodesCount()
    {
        return barcodesCount;
    }
    /**
     * Sets count of barcodes.
     *
     * @param barcodesCount the barcodes count
     */
    public void setBarcodesCount(int barcodesCount)
    {
        this.barcodesCount = barcodesCount;
    }

    /**
     * Gets the file id.
     *
     * @return the file id
     */
    public int getFileId()
    {
        return fileId;
    }

    /**
     * Sets the file id.
     *
     * @param fileId the file id
     */
    public void setFileId(int fileId)
    {
        this.fileId = fileId;
    }

    /**
     * Gets whether generate reader programming element.
     *
     * @return the reader programming setting
     */
    public boolean isReaderProgramming()
    {
        return readerProgramming;
    }

    /**
     * Sets whether generate reader programming element.
     *
     * @param readerProgramming the reader programming setting
     */
    public void setReaderProgramming(boolean readerProgramming)
    {
        this.readerProgramming = readerProgramming;
    }

    /**
     * Gets the macro characters.
     *
     * @return the macro character
     */
    public MacroCharacter getMacroCharacters()
    {
        return macroCharacters;
    }
    /**
     * Sets the macro characters.
     *
     * @param macroCharacters the macro character
     */
    public void setMacroCharacters(MacroCharacter macroCharacters)
    {
        this.macroCharacters = macroCharacters;
    }

    /**
	 * Gets a value indicating the number of column in grid.
     * 
     * @deprecated DataMatrix Column deprecated.
     * 
     * @return an int value.
	 */  
    @Deprecated
    public int getColumn()
    {
        // Deprecated, but still part of toString and stateHash, so changing it still changes the
        // state hash.
        return column;
    }
    /**
     * Sets a value indicating the number of column in grid.
     * 
     * @deprecated DataMatrix Column deprecated.
     * 
     */  
    @Deprecated
    public void setColumn(int column)
    {
        this.column = column;
    }

    /**
	 * Gets a value indicating the number of rows in grid.
     * 
     * @deprecated DataMatrix Row deprecated.
     * 
     * @return an int value.
	 */  
    @Deprecated
    public int getRow()
    {
        return row;
    }
    /**
     * Sets a value indicating the number of rows in grid.
     * 
     * @deprecated DataMatrix Row deprecated.
     * 
     */  
    @Deprecated
    public void setRow(int row)
    {
        this.row = row;
    }

    /**
     * Gets a Finder pattern aspect ratio.
     * Finder pattern aspect ratio refers to size ration of square data element to
     * rectangular finder pattern element ("L") .
     *
     * @return the aspect ratio
     */
    public float getAspectRatio()
    {
        return aspectRatio;
    }
    /**
     * Sets a Finder pattern aspect ratio. Must be greater than zero.
     * Finder pattern aspect ratio refers to size ration of square data element to
     * rectangular finder pattern element ("L").
     *
     * @param aspectRatio the aspect ratio
     */
    public void setAspectRatio(float aspectRatio)
    {
        // Zero and negative values throw IllegalArgumentException, and the previous ratio stays in
        // place.
        if (aspectRatio <= 0f)
            throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
        this.aspectRatio = aspectRatio;
    }

    /**
     * Gets ECI encoding.
     *
     * @return the ECI encoding
     */
    public int getEciEncoding()
    {
        return eciEncoding;
    }
    /**
     * Sets ECI encoding.
     *
     * @param eciEncoding the ECI encoding
     */
    public void setEciEncoding(int eciEncoding)
    {
        // Stored as given, without checking it against any list of encodings.
        this.eciEncoding = eciEncoding;
    }

    /**
     * Returns string representation of the object.
     *
     * @return string representation of the object
     */
	@Override
    public String toString()
    {
        // Lists every setting, including the deprecated column and row. Placeholder indexes {0} to
        // {11} must stay in step with the argument order.
        return StringUtil.format(
            "Col: {0}; Row: {1}; Aspect Ratio: {2}; ECC type: {3}; Version: {4}; Encode mode: {5}; Macro characters: {6}; StructuredAppendBarcodeId {7}; StructuredAppendBarcodesCount {8}; StructuredAppendFileId {9}; ECIEncoding: {10}; Reader programming: {11}",
            com.aspose.nodejs.barcode.internal.reflection.TypeUtil.boxInt(getColumn()), com.aspose.nodejs.barcode.internal.reflection.TypeUtil.boxInt(getRow()), com.aspose.nodejs.barcode.internal.reflection.TypeUtil.boxFloat(getAspectRatio()),
            com.aspose.nodejs.barcode.internal.reflection.TypeUtil.boxEnum(getEccType()), com.aspose.nodejs.barcode.internal.reflection.TypeUtil.boxEnum(getVersion()), com.aspose.nodejs.barcode.internal.reflection.TypeUtil.boxEnum(getEncodeMode()),
            com.aspose.nodejs.barcode.internal.reflection.TypeUtil.boxEnum(getMacroCharacters()), com.aspose.nodejs.barcode.internal.reflection.TypeUtil.boxInt(getBarcodeId()), com.aspose.nodejs.barcode.internal.reflection.TypeUtil.boxInt(getBarcodesCount()),
            com.aspose.nodejs.barcode.internal.reflection.TypeUtil.boxInt(getFileId()), com.aspose.nodejs.barcode.internal.reflection.TypeUtil.boxInt(getEciEncoding()), com.aspose.nodejs.barcode.internal.reflection.TypeUtil.boxBoolean(isReaderProgramming()));
    }

    int stateHash()
    {
        // The enum getters other than getVersion() must be non-null here or hashCode throws. A
        // version that has not been set contributes 0.
        int hash = 858439964;
        // Every field contributes exactly once. Each step multiplies the running value, so
        // reordering terms changes the result, and a field left out would not affect the state
        // hash.
        hash = hash * -1521134295 + getEccType().hashCode();
        hash = hash * -1521134295 + (getVersion() == null ? 0 : getVersion().hashCode());
        hash = hash * -1521134295 + getEncodeMode().hashCode();
        hash = hash * -1521134295 + getMacroCharacters().hashCode();
        hash = hash * -1521134295 + IntFormatter.hash(getColumn());
        hash = hash * -1521134295 + IntFormatter.hash(getRow());
        hash = hash * -1521134295 + FloatComparer.hash(getAspectRatio());
        hash = hash * -1521134295 + IntFormatter.hash(getBarcodeId());
        hash = hash * -1521134295 + IntFormatter.hash(getBarcodesCount());
        hash = hash * -1521134295 + IntFormatter.hash(getFileId());
        hash = hash * -1521134295 + IntFormatter.hash(getEciEncoding());
        hash = hash * -1521134295 + BooleanHelper.toInt(isReaderProgramming());

        return hash;
    }
}
