package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.math.BooleanHelper;
import com.aspose.nodejs.barcode.internal.math.FloatComparer;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Represents settings for DotCode barcode.
 */
public class DotCodeSettings
{
    // Encode settings.
    private float aspectRatio;
    /**
     * Stays null until set. stateHash calls hashCode on it, so it must be set before hashing.
     */
    private DotCodeEncodeMode encodeMode;
    private boolean readerInitialization;
    private int barcodeId;
    private int barcodesCount;
    private int eciEncoding;

    // Size and layout settings.
    private int rows;
    /**
     * Rows and columns start at 0, a value the setters never accept. Only -1, or 5 and more, can
     * be set.
     */
    private int columns;

    DotCodeSettings()
    {
    }

    /**
     * Gets a width/height ratio for the data element.
     * Aspect ratio specifies a preference for width / height relation of each dot.
     *
     * @return the width/height ratio for the data element.
     */
    public float getAspectRatio()
    {
        return this.aspectRatio;
    }
    /**
     * Sets a width/height ratio for the data element.
     * Aspect ratio specifies a preference for width / height relation of each dot.
     * Values less than or equal to zero cause an exception.
     *
     * @param value the width/height ratio for the data element.
     */
    public void setAspectRatio(float value)
    {
        // Zero and negatives throw the internal ArgumentException, where DataMatrixSettings throws
        // IllegalArgumentException. The old value is kept.
        if (value <= 0f)
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException("AspectRatio could not be less or equal to zero.");
        this.aspectRatio = value;
    }

    /**
     * Gets a type of encoding for data.
     *
     * @return the encode mode.
     */
    public DotCodeEncodeMode getEncodeMode()
    {
        return this.encodeMode;
    }
    /**
     * Sets a type of encoding for data.
     *
     * @param value the encode mode.
     */
    public void setEncodeMode(DotCodeEncodeMode value)
    {
        this.encodeMode = value;
    }

    /**
     * Gets whether to add a reader initialisation field as first element of barcode.
     *
     * @return true if adds;
     *         false - otherwise.
     */
    public boolean isReaderInitialization()
    {
        return this.readerInitialization;
    }
    /**
     * Sets whether to add a reader initialisation field as first element of barcode.
     *
     * @param value true if adds;
     *         false - otherwise.
     */
    public void setReaderInitialization(boolean value)
    {
        this.readerInitialization = value;
    }

    /**
     * Gets the barcode identifier in a series of structured barcodes.
     *
     * @return the barcode identifier in a series.
     */
    public int getBarcodeId()
    {
        return this.barcodeId;
    }
    /**
     * Sets the barcode identifier in a series of structured barcodes.
     *
     * @param value the barcode identifier in a series.
     */
    public void setBarcodeId(int value)
    {
        // Stored without a range check.
        this.barcodeId = value;
    }

    /**
     * Gets the barcodes count in a series of structured barcodes.
     *
     * @return the barcodes count in a series.
     */
    public int getBarcodesCount()
    {
        return this.barcodesCount;
    }
    /**
     * Sets the barcodes count in a series of structured barcodes.
     *
     * @param value the barcodes count in a series.
     */
    public void setBarcodesCount(int value)
    {
        // Stored without a range check.
        this.barcodesCount = value;
    }

    /**
     * Gets the specifies the ECI encoding.
     *
     * @return the ECI encoding.
     */
    public int getEciEncoding()
    {
        return this.eciEncoding;
    }
    /**
     * Sets the specifies the ECI encoding.
     * The ECI value specifies the character set used to encode message.
     * @param value the ECI encoding.
     */
    public void setEciEncoding(int value)
    {
        // Stored as given, with no check against the ECIEncodings values.
        this.eciEncoding = value;
    }

    /**
     * Gets exact number of rows for barcode matrix, including possible adjust rows.
     *
     * @return the number of rows.
     */
    public int getRows()
    {
        return this.rows;
    }
    /**
     * Sets exact number of rows for barcode matrix, including possible adjust rows.
     * Values less than 5, other than -1, cause an exception.
     *
     * @param value the number of rows.
     */
    public void setRows(int value)
    {
        // -1 is the only value below 5 that passes. Values such as 4 or 0 throw, leaving the old
        // value.
        if (value < 5 && value != -1)
        {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException("Number of rows must be at least 5.");
        }
        this.rows = value;
    }

    /**
     * Gets exact number of columns for barcode matrix, including possible adjust columns.
     *
     * @return the number of columns.
     */
    public int getColumns()
    {
        return this.columns;
    }
    /**
     * Sets exact number of columns for barcode matrix, including possible adjust columns.
     * Values less than 5, other than -1, cause an exception.
     *
     * @param value the number of columns.
     */
    public void setColumns(int value)
    {
        // Same rule as rows: -1 passes, anything else under 5 throws.
        if (value < 5 && value != -1)
        {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException("Number of columns must be at least 5.");
        }
        this.columns = value;
    }

    /**
     * Returns string representation of the object.
     *
     * @return string representation of the object.
     */
	@Override
    public String toString()
    {
        // Placeholder indexes {0} to {7} must stay in step with the argument order below.
        return StringUtil.format(
            "Encode mode: {0}; ECI encoding: {1}; Barcode ID: {2}; Barcodes count: {3}; Rows: " +
            "{4}; Columns: {5} ratio: {6}; Reader initialization: {7}",
            com.aspose.nodejs.barcode.internal.reflection.TypeUtil.boxEnum(this.getEncodeMode()),
            com.aspose.nodejs.barcode.internal.reflection.TypeUtil.boxInt(this.getEciEncoding()),
            com.aspose.nodejs.barcode.internal.reflection.TypeUtil.boxInt(this.getBarcodeId()),
            com.aspose.nodejs.barcode.internal.reflection.TypeUtil.boxInt(this.getBarcodesCount()),
            com.aspose.nodejs.barcode.internal.reflection.TypeUtil.boxInt(this.getRows()),
            com.aspose.nodejs.barcode.internal.reflection.TypeUtil.boxInt(this.getColumns()),
            com.aspose.nodejs.barcode.internal.reflection.TypeUtil.boxFloat(this.getAspectRatio()),
            com.aspose.nodejs.barcode.internal.reflection.TypeUtil.boxBoolean(this.isReaderInitialization()));
    }

    int stateHash()
    {
        // Every setting contributes exactly once. Each step multiplies the running value, so term
        // order is part of the result, and encodeMode must be non-null.
        int hash = -1635835719;

        hash = hash * -1521134295 + FloatComparer.hash(this.getAspectRatio());
        hash = hash * -1521134295 + this.getEncodeMode().hashCode();
        hash = hash * -1521134295 + IntFormatter.hash(this.getEciEncoding());
        hash = hash * -1521134295 + IntFormatter.hash(this.getBarcodeId());
        hash = hash * -1521134295 + IntFormatter.hash(this.getBarcodesCount());
        hash = hash * -1521134295 + IntFormatter.hash(this.getRows());
        hash = hash * -1521134295 + IntFormatter.hash(this.getColumns());
        hash = hash * -1521134295 + BooleanHelper.toInt(this.isReaderInitialization());
        return hash;
    }
}
