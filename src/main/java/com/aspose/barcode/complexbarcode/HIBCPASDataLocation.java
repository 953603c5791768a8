package com.aspose.barcode.complexbarcode;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Where the data of a HIBC PAS codetext has been placed; the codetext writes it as a letter, 0 as
 * 'A'.
 */
public final class HIBCPASDataLocation extends EnumBase
{
    /**
     * Patient.
     */
    public static final int PATIENT = 0;
    /**
     * Patient care record.
     */
    public static final int PATIENT_CARE_RECORD = 1;
    /**
     * Specimen container.
     */
    public static final int SPECIMEN_CONTAINER = 2;
    /**
     * Direct patient image item.
     */
    public static final int DIRECT_PATIENT_IMAGE_ITEM = 3;
    /**
     * Business record.
     */
    public static final int BUSINESS_RECORD = 4;
    /**
     * Medical administration record.
     */
    public static final int MEDICAL_ADMINISTRATION_RECORD = 5;
    /**
     * Library reference material.
     */
    public static final int LIBRARY_REFERENCE_MATERIAL = 6;
    /**
     * Devices and materials.
     */
    public static final int DEVICES_AND_MATERIALS = 7;
    /**
     * Identification card.
     */
    public static final int IDENTIFICATION_CARD = 8;
    /**
     * Product container.
     */
    public static final int PRODUCT_CONTAINER = 9;
    /**
     * Asset data type.
     */
    public static final int ASSET = 10;

    static
    {
        EnumBase.register(new EnumBase.SimpleEnumInfo(HIBCPASDataLocation.class, Integer.class)
        {
            {
                addValue("PATIENT", PATIENT);
                addValue("PATIENT_CARE_RECORD", PATIENT_CARE_RECORD);
                addValue("SPECIMEN_CONTAINER", SPECIMEN_CONTAINER);
                addValue("DIRECT_PATIENT_IMAGE_ITEM", DIRECT_PATIENT_IMAGE_ITEM);
                addValue("BUSINESS_RECORD", BUSINESS_RECORD);
                addValue("MEDICAL_ADMINISTRATION_RECORD", MEDICAL_ADMINISTRATION_RECORD);
                addValue("LIBRARY_REFERENCE_MATERIAL", LIBRARY_REFERENCE_MATERIAL);
                addValue("DEVICES_AND_MATERIALS", DEVICES_AND_MATERIALS);
                addValue("IDENTIFICATION_CARD", IDENTIFICATION_CARD);
                addValue("PRODUCT_CONTAINER", PRODUCT_CONTAINER);
                addValue("ASSET", ASSET);
            }
        });
    }

    private HIBCPASDataLocation()
    {
    }
}
