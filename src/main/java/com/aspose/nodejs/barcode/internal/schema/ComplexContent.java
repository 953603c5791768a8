/*
 * Holds a complex-content model: a mixed flag and a derivation that is either a restriction or an
 * extension, as the annotations on the derivation accessors declare. setMixed also records that
 * the flag was assigned, so isMixedSpecified can tell a default false from an explicitly set one.
 */
package com.aspose.nodejs.barcode.internal.schema;

import com.aspose.nodejs.barcode.internal.attributes2.Attribute;
import com.aspose.nodejs.barcode.internal.attributes2.FooterInfo;
import com.aspose.nodejs.barcode.internal.attributes2.Marker;

/**
 * Complex Content
 */

public class ComplexContent extends ContentModel {

    private boolean mixed;
    /**
     * Set to true only by setMixed and never cleared; stays false while mixed keeps its default.
     */
    private boolean mixedSpecified;

    /**
     * Mixed
     */
    @FooterInfo(name = "mixed")
    public final boolean isMixed() {
        return mixed;
    }

    /**
     * Gets or sets a value indicating whether the mixed.
     */
    @FooterInfo(name = "mixed")
    public final void setMixed(boolean value) {
        mixed = value;
        mixedSpecified = true;
    }


    private ContentDerivation derivation;

    /**
     * The content model of the complex type.
     */

    @Override
    @Attribute.Items(
            {@Attribute(name = "restriction", type = ComplexContentRestriction.class),
                    @Attribute(name = "extension", type = ComplexContentExtension.class)})
    public ContentDerivation getDerivation() {
        return derivation;
    }

    @Override
    @Attribute.Items(
            {@Attribute(name = "restriction", type = ComplexContentRestriction.class),
                    @Attribute(name = "extension", type = ComplexContentExtension.class)})
    public void setDerivation(ContentDerivation value) {
        derivation = value;
    }

    /**
     * True once setMixed has been called, even if it was called with false.
     */
    @Marker
    public final boolean isMixedSpecified() {
        return mixedSpecified;
    }

}
