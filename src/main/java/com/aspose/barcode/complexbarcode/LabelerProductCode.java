package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.db.DataTranscoder;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Represents Labeler Product code representation.
 */
public class LabelerProductCode
{
    private String labelerCode;

    /**
     * Gets the Labeler Identification Code.
     *
     * @return Labeler Identification Code
     */
    public String getLabelerCode()
    {
        return labelerCode;
    }

    /**
     * Sets the Labeler Identification Code: 4 alphanumeric characters, the first of them
     * an uppercase letter.
     *
     * @throws BarCodeException labeler code is null or empty.
     * @throws BarCodeException labeler code is not 4 characters long.
     * @throws BarCodeException labeler code doesn't start with an uppercase character.
     * @throws BarCodeException labeler code is not alphanumeric.
     */
    public void setLabelerCode(String value)
    {
        if (StringUtil.isNullOrEmpty(value))
        {
            throw new BarCodeException("Labeler identification code cannot be null or empty.");
        }

        if (value.length() != 4)
        {
            throw new BarCodeException("Labeler identification code's length must be equal to 4.");
        }

        if (!CharUtils.isUpperCase(value.charAt(0)))
        {
            throw new BarCodeException("First character of labeler identification code must be uppercase letter.");
        }

        if (!DataTranscoder.isAlphanumeric(value, true))
        {
            throw new BarCodeException("Labeler identification code must be alphanumeric string.");
        }

        labelerCode = value;
    }

    private String productCode;

    /**
     * Gets the Product or catalog number.
     *
     * @return Product or catalog number.
     */
    public String getProductCode()
    {
        return productCode;
    }

    /**
     * Sets the Product or catalog number.
     *
     * @throws BarCodeException Product or catalog number is null or empty.
     * @throws BarCodeException Product or catalog number is not alphanumeric.
     * @throws BarCodeException Product or catalog number is longer than 18 symbols.
     */
    public void setProductCode(String value)
    {
        if (StringUtil.isNullOrEmpty(value))
        {
            throw new BarCodeException("Product or catalog number cannot be null or empty.");
        }

        if (!DataTranscoder.isAlphanumeric(value, true))
        {
            throw new BarCodeException("Product or catalog number must be alphanumeric string.");
        }

        if (value.length() > 18)
        {
            throw new BarCodeException("Product or catalog number's length must be up to 18 symbols.");
        }

        productCode = value;
    }

    /**
     * -1 marks the unit as unset. toString throws until a value 0..9 is set.
     */
    private int unitOfMeasure = -1;

    /**
     * Gets the unit of measure ID.
     *
     * @return Unit of measure ID.
     */
    public int getUnitOfMeasure()
    {
        return unitOfMeasure;
    }

    /**
     * Sets the unit of measure ID.
     *
     * @throws BarCodeException Unit of measure ID is not between 0 and 9.
     */
    public void setUnitOfMeasure(int value)
    {
        if (value < 0 || value > 9)
        {
            throw new BarCodeException("Unit of measure ID must be an integer value between 0 and 9.");
        }

        unitOfMeasure = value;
    }

    @Override
    public String toString()
    {
        if (StringUtil.isNullOrEmpty(getLabelerCode()))
        {
            throw new BarCodeException("Labeler identification code cannot be null or empty.");
        }

        if (StringUtil.isNullOrEmpty(getProductCode()))
        {
            throw new BarCodeException("Product or catalog number cannot be null or empty.");
        }

        if (getUnitOfMeasure() < 0)
        {
            throw new BarCodeException("Unit of measure must be an integer value between 0 and 9.");
        }

        // E.g. "A123", "PROD1" and 0 give "A123PROD10".
        return StringUtil.concatAll(new String[]{getLabelerCode(), getProductCode(), IntFormatter.format(getUnitOfMeasure())});
    }

    public void parseCodetext(String value)
    {
        // Layout is 4 labeler characters, the product code, then one unit digit. A minimum of 6
        // leaves at least one product character.
        if (value.length() < 6)
        {
            throw new BarCodeException("Primary data codetext is too short.");
        }

        // Fields are assigned one by one. If a later check throws, the earlier fields keep their
        // new values.
        setLabelerCode(StringUtil.substring(value, 0, 4));
        setProductCode(StringUtil.substring(value, 4, value.length() - 5));

        // The array carries tryParse's output. The value is assigned directly, bypassing
        // setUnitOfMeasure's range check, and is stored even when parsing fails.
        int[] result = new int[] { unitOfMeasure };
        boolean parsed = IntFormatter.tryParse(StringUtil.substring(value, value.length() - 1, 1), result);
        unitOfMeasure = result[0];
        if (!parsed)
        {
            throw new BarCodeException("Incorrectly encoded unit of measure ID");
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }

        if (!TypeUtil.isInstanceOf(obj, LabelerProductCode.class))
        {
            return false;
        }

        LabelerProductCode o = (LabelerProductCode) obj;
        // A null code and an empty code compare equal.
        return getUnitOfMeasure() == o.getUnitOfMeasure() &&
                (StringUtil.equalsOrdinal(getLabelerCode(), o.getLabelerCode()) ||
                        (StringUtil.isNullOrEmpty(getLabelerCode()) && StringUtil.isNullOrEmpty(o.getLabelerCode()))) &&
                (StringUtil.equalsOrdinal(getProductCode(), o.getProductCode()) ||
                        (StringUtil.isNullOrEmpty(getProductCode()) && StringUtil.isNullOrEmpty(o.getProductCode())));
    }

    @Override
    public int hashCode()
    {
        final int prime = -1521134295;

        int hash = -402159212;
        // Null and "" both add 0, consistent with equals.
        hash = hash * prime + (labelerCode != null ? labelerCode.hashCode() : 0);
        hash = hash * prime + (productCode != null ? productCode.hashCode() : 0);
        hash = hash * prime + IntFormatter.hash(unitOfMeasure);

        return hash;
    }
}
