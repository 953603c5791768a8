/*
 * Checks that XmpRightsSchema converts the text "True" for the marked property into a Boolean when
 * storing it.
 */
package com.aspose.nodejs.barcode.internal.xmprights;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class XmpRightsSchemaTest {
    @Test
    void markedGivenAsTextIsStoredAsABoolean() {
        XmpRightsSchema schema = new XmpRightsSchema();
        schema.setProperty(XmpRightsProperties.marked, "True");
        assertEquals(Boolean.TRUE, schema.getProperty(XmpRightsProperties.marked));
    }
}
