package com.aspose.barcode.complexbarcode;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Defines HIBC positional alphanumeric (PAS) data types.
 */
public final class HIBCPASDataType extends EnumBase
{
   /**
    * Labeler identification code (LIC).
    */
    public static final int LABELER_IDENTIFICATION_CODE = 0;
    /**
    * Service identification code.
    */
    public static final int SERVICE_IDENTIFICATION = 1;
    /**
    * Patient identification code.
    */
    public static final int PATIENT_IDENTIFICATION = 2;
    /**
    * Specimen identification code.
    */
    public static final int SPECIMEN_IDENTIFICATION = 3;
    /**
    * Personnel identification code.
    */
    public static final int PERSONNEL_IDENTIFICATION = 4;
    /**
    * Identifies product for administration to a patient.
    */
    public static final int ADMINISTRABLE_PRODUCT_IDENTIFICATION = 5;
    /**
    * Information relating to an implantable product.
    */
    public static final int IMPLANTABLE_PRODUCT_INFORMATION = 6;
    /**
    * Identifies hospital items.
    */
    public static final int HOSPITAL_ITEM_IDENTIFICATION = 7;
    /**
    * Identifies the procedures performed on a patient or specimen.
    */
    public static final int MEDICAL_PROCEDURE_IDENTIFICATION = 8;
    /**
    * Reimbursement category.
    */
    public static final int REIMBURSEMENT_CATEGORY = 9;
    /**
    * Identifies blood products.
    */
    public static final int BLOOD_PRODUCT_IDENTIFICATION = 10;
    /**
    * Demographic data.
    */
    public static final int DEMOGRAPHIC_DATA = 11;
    /**
    * Identifies a date or time.
    */
    public static final int DATE_TIME = 12;
    /**
    * Identification of fixed assets.
    */
    public static final int ASSET_IDENTIFICATION = 13;
    /**
    * Purchase order number.
    */
    public static final int PURCHASE_ORDER_NUMBER = 14;
    /**
    * Identification code for dietary items.
    */
    public static final int DIETARY_ITEM_IDENTIFICATION = 15;
    /**
    * The manufacturer's serial number.
    */
    public static final int MANUFACTURER_SERIAL_NUMBER = 16;
    /**
    * Identification of library materials.
    */
    public static final int LIBRARY_MATERIALS_IDENTIFICATION = 17;
    /**
    * Business control number.
    */
    public static final int BUSINESS_CONTROL_NUMBER = 18;
    /**
    * Episode of care identifier.
    */
    public static final int EPISODE_OF_CARE_IDENTIFICATION = 19;
    /**
    * Health industry number.
    */
    public static final int HEALTH_INDUSTRY_NUMBER = 20;
    /**
    * Patient visit identifier.
    */
    public static final int PATIENT_VISIT_ID = 21;
    /**
    * XML document.
    */
    public static final int XML_DOCUMENT = 22;
    /**
    * User defined data.
    */
    public static final int USER_DEFINED = 25;

    /**
     * Registers every constant under its own name with EnumBase. A constant declared above but
     * left out of this list is not registered.
     */
    static
    {
        // The values are registered as Integer, so each one must stay an int constant of this
        // class.
        EnumBase.register(new EnumBase.SimpleEnumInfo(HIBCPASDataType.class, Integer.class)
        {
            {
                addValue("LABELER_IDENTIFICATION_CODE", LABELER_IDENTIFICATION_CODE);
                addValue("SERVICE_IDENTIFICATION", SERVICE_IDENTIFICATION);
                addValue("PATIENT_IDENTIFICATION", PATIENT_IDENTIFICATION);
                addValue("SPECIMEN_IDENTIFICATION", SPECIMEN_IDENTIFICATION);
                addValue("PERSONNEL_IDENTIFICATION", PERSONNEL_IDENTIFICATION);
                addValue("ADMINISTRABLE_PRODUCT_IDENTIFICATION", ADMINISTRABLE_PRODUCT_IDENTIFICATION);
                addValue("IMPLANTABLE_PRODUCT_INFORMATION", IMPLANTABLE_PRODUCT_INFORMATION);
                addValue("HOSPITAL_ITEM_IDENTIFICATION", HOSPITAL_ITEM_IDENTIFICATION);
                addValue("MEDICAL_PROCEDURE_IDENTIFICATION", MEDICAL_PROCEDURE_IDENTIFICATION);
                addValue("REIMBURSEMENT_CATEGORY", REIMBURSEMENT_CATEGORY);
                addValue("BLOOD_PRODUCT_IDENTIFICATION", BLOOD_PRODUCT_IDENTIFICATION);
                addValue("DEMOGRAPHIC_DATA", DEMOGRAPHIC_DATA);
                addValue("DATE_TIME", DATE_TIME);
                addValue("ASSET_IDENTIFICATION", ASSET_IDENTIFICATION);
                addValue("PURCHASE_ORDER_NUMBER", PURCHASE_ORDER_NUMBER);
                addValue("DIETARY_ITEM_IDENTIFICATION", DIETARY_ITEM_IDENTIFICATION);
                addValue("MANUFACTURER_SERIAL_NUMBER", MANUFACTURER_SERIAL_NUMBER);
                addValue("LIBRARY_MATERIALS_IDENTIFICATION", LIBRARY_MATERIALS_IDENTIFICATION);
                addValue("BUSINESS_CONTROL_NUMBER", BUSINESS_CONTROL_NUMBER);
                addValue("EPISODE_OF_CARE_IDENTIFICATION", EPISODE_OF_CARE_IDENTIFICATION);
                addValue("HEALTH_INDUSTRY_NUMBER", HEALTH_INDUSTRY_NUMBER);
                addValue("PATIENT_VISIT_ID", PATIENT_VISIT_ID);
                addValue("XML_DOCUMENT", XML_DOCUMENT);
                // USER_DEFINED is 25, not 23, so 23 and 24 have no name in this type.
                addValue("USER_DEFINED", USER_DEFINED);
            }
        });
    }

    /**
     * Private and empty: callers use the int constants, and no instance is ever created.
     */
    private HIBCPASDataType()
    {
    }
}
