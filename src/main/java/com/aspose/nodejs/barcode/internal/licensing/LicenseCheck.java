package com.aspose.nodejs.barcode.internal.licensing;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Stand-in for the licence verification. A licence file is an XML document whose Data element
 * is signed by the licence issuer; the issuer's public key is not part of these sources, so no
 * signature can be verified here and every well-formed licence file is refused as having an
 * invalid signature (status 2). The library therefore stays in its unlicensed mode.
 * Status codes returned by verify: 0 success, 1 disabled, 2 invalid signature, 3 wrong product,
 * 4 expired, 5 disabled-list failure.
 */
public class LicenseCheck
{
    private static final int SIGNATURE_INVALID = 2;

    private static int status = LicenseStatus.Evaluation.getCode();

    public static int getStatus()
    {
        return status;
    }

    /**
     * The code a product name gets when no licence covers it.
     */
    public static int failureCode()
    {
        return LicenseStatus.Unknown.getCode();
    }

    /**
     * An empty path removes the licence. Otherwise the path names a file, or else a resource
     * beside the calling class.
     */
    public int verify(String licensePath, Class<?> caller) throws Exception
    {
        if (licensePath.isEmpty())
        {
            status = LicenseStatus.Evaluation.getCode();
            return 0;
        }
        File file = new File(licensePath);
        InputStream stream = file.exists() ? new FileInputStream(file) : caller.getResourceAsStream(licensePath);
        if (stream == null)
            throw new FileNotFoundException("Cannot find license '" + licensePath + "'.");
        try
        {
            return verify(stream);
        }
        finally
        {
            stream.close();
        }
    }

    public int verify(InputStream licenseStream) throws Exception
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document document = factory.newDocumentBuilder().parse(licenseStream);
        if (document.getElementsByTagName("Data").getLength() != 1
                || document.getElementsByTagName("Signature").getLength() != 1)
            throw new IllegalArgumentException("The license is not a valid license file.");
        status = LicenseStatus.Evaluation.getCode();
        return SIGNATURE_INVALID;
    }
}
