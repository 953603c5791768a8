/*
 * Checks NodejsLicense on license text passed as the caller's byte-string array. A made-up
 * signature and malformed files are refused, with messages carried by the cause of the thrown
 * exception. The library stays unlicensed after a refusal or a reset.
 */
package com.aspose.nodejs.barcode.license;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class NodejsLicenseTest {

    /** The caller's form: a leading entry it skips, then each byte as a number. */
    private static String[] asCallerBytes(String text) {
        // Java bytes are signed, so any UTF-8 byte above 127 becomes a negative number string.
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        String[] values = new String[bytes.length + 1];
        values[0] = "";
        for (int i = 0; i < bytes.length; i++)
            values[i + 1] = Integer.toString(bytes[i]);
        return values;
    }

    @Test
    void madeUpLicenceIsRefusedAndTheLibraryStaysUnlicensed() throws Exception {
        NodejsLicense license = new NodejsLicense();
        Exception refused = assertThrows(Exception.class, () -> license.setLicense(asCallerBytes(
                "<License><Data><LicensedTo>Someone</LicensedTo></Data><Signature>c2lnbmF0dXJl</Signature></License>")));
        // setLicense wraps the failure, so the message is read from the cause.
        assertEquals("The license signature is invalid. Please contact Examplesoft to obtain a new license.",
                refused.getCause().getMessage());
        // isLicensed reports its state as the text "false", not as a boolean.
        assertEquals("false", license.isLicensed());
    }

    @Test
    void malformedLicenceFilesFailWithTheDetails() {
        NodejsLicense license = new NodejsLicense();
        // One input is not XML, and the other is XML with an empty Data element and no signature;
        // both must fail with the details prefix.
        for (String text : new String[] { "not xml at all", "<License><Data/></License>" }) {
            Exception failed = assertThrows(Exception.class, () -> license.setLicense(asCallerBytes(text)));
            assertTrue(failed.getCause().getMessage().startsWith("Failed to set license. Details: "), text);
        }
    }

    @Test
    void resetTakesAnEmptyPathAndLeavesTheLibraryUnlicensed() throws Exception {
        NodejsLicense license = new NodejsLicense();
        license.resetLicense();
        assertEquals("false", license.isLicensed());
    }
}
