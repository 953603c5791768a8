package com.aspose.barcode.generation;

import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Represents customer information settings.
 */
public class CustomerInformationSettings
{
    /**
     * Starts null with no default. toString and stateHash read it as it is.
     */
    private Measurement dimension;
    /**
     * Defaults to C_TABLE until changed.
     */
    private CustomerInformationInterpretingType interpretingType = CustomerInformationInterpretingType.C_TABLE;

    CustomerInformationSettings()
    {
    }

    /**
     * Gets the standard Dimension.
     *
     * @return the dimension
     */
    public Measurement getDimension()
    {
        return dimension;
    }
    /**
     * Sets the standard Dimension.
     *
     * @param dimension the dimension
     */
    public void setDimension(Measurement dimension)
    {
        this.dimension = dimension;
    }

    /**
     * Gets the standard for symbol generation.
     *
     * @return the symbol generation standard
     */
    public CustomerInformationInterpretingType getInterpretingType()
    {
        return interpretingType;
    }
    /**
     * Sets the standard for symbol generation.
     *
     * @param interpretingType the standard for symbol generation
     */
    public void setInterpretingType(CustomerInformationInterpretingType interpretingType)
    {
        this.interpretingType = interpretingType;
    }

    /**
     * Returns string representation of the object.
     *
     * @return string representation of the object
     */
	@Override
    public String toString()
    {
        return StringUtil.format("{0}; {1}", getDimension(), com.aspose.nodejs.barcode.internal.reflection.TypeUtil.boxEnum(getInterpretingType()));
    }

    int stateHash()
    {
        // getDimension() must be non-null here or hashCode throws. Both terms are chained by
        // multiplication, so their order is part of the hash value.
        int hash = -76234579;
        hash = hash * -1521134295 + getDimension().hashCode();
        hash = hash * -1521134295 + getInterpretingType().hashCode();
        return hash;
    }
}
