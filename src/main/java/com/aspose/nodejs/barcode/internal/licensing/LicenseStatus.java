package com.aspose.nodejs.barcode.internal.licensing;

/**
 * Licence states. A code of 0 means no licence at all, so a non-zero code from a name lookup
 * means the name is licensed.
 */
public enum LicenseStatus
{
    Unknown(0),
    Evaluation(1),
    Licensed(2);

    private final int code;

    private LicenseStatus(int code)
    {
        this.code = code;
    }

    public int getCode()
    {
        return this.code;
    }
}
