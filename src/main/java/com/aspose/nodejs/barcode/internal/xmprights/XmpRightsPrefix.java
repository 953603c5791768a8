/*
 * Holds the prefix from which the rights property keys are built.
 */
package com.aspose.nodejs.barcode.internal.xmprights;

class XmpRightsPrefix
{
    /**
        Rights prefix
    */
    public static final String prefix = "xmpRights";
}
