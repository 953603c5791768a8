/*
 * Decides a product's license status in two steps: a lookup in the shared name cache, then a call
 * to the usage sink, whose result 1 also grants Licensed. The status stays Evaluation when neither
 * step succeeds. The key given to the constructor is held only in scrambled form, and every check
 * hands out a newly built copy of it.
 */
package com.aspose.nodejs.barcode.internal.licensing;

import com.aspose.nodejs.barcode.internal.metering.UsageSink;
import com.aspose.nodejs.barcode.internal.tuples.Holder;

public class DefaultLicenseChecker implements LicenseChecker
{

    private Object cache;

    private Object licenseKey;

    public DefaultLicenseChecker(String licenseKey)
    {
        this.cache = NameCache.getInstance();
        this.licenseKey = new ScrambledText(licenseKey);

    }

    @Override
    public void checkLicense(Holder<String> productName,
            Holder<LicenseStatus> status)
    {
        // Passing a throwaway holder lets callers that do not need the key copy use the same
        // logic.
        this.checkLicense(productName, status, new Holder<ScrambledText>(null));
    }

    @Override
    public void checkLicense(Holder<String> productName,
            Holder<LicenseStatus> status,
            Holder<ScrambledText> scrambledKey)
    {
        Holder nameIncluded = new Holder(0);
        scrambledKey.value = new ScrambledText(((ScrambledText)this.licenseKey));
        status.value = LicenseStatus.Evaluation;
        ((NameCache)this.cache).computeStatus(productName, nameIncluded);
        if (((int) 0) != ((int)nameIncluded.value))
        {
            status.value = LicenseStatus.Licensed;
        }

        // The usage sink is consulted only when the cache lookup did not already yield Licensed,
        // so names found in the cache never reach it.
        if (LicenseStatus.Licensed != status.value && ((int) 1) == UsageSink.record(productName))
        {
            status.value = LicenseStatus.Licensed;
        }

    }

}
