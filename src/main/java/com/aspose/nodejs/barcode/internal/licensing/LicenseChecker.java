/*
 * Contract for license lookups that report results through holders; the three-argument form also
 * returns a copy of the scrambled key.
 */
package com.aspose.nodejs.barcode.internal.licensing;

import com.aspose.nodejs.barcode.internal.tuples.Holder;

public interface LicenseChecker
{

    public void checkLicense(Holder<String> productName,
            Holder<LicenseStatus> status);

    public void checkLicense(Holder<String> productName,
            Holder<LicenseStatus> status,
            Holder<ScrambledText> scrambledKey);

}
