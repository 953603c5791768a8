package com.aspose.nodejs.barcode.internal.schema;

/**
 * Represents the occurrences information for group particle children elements.
 */
public class OccurrenceInfo implements com.aspose.nodejs.barcode.internal.schema.SchemaObject {

    private boolean required;
    private boolean ordered;
    private ElementDeclaration2 complexType;
    private ElementDeclaration element;
    private TypeDefinition particle;
    private Wildcard wildcard;
    private int minOccurs;
    private int maxOccurs;

    /**
     * Initializes a new instance of the OccurrenceInfo class.
     */
    public OccurrenceInfo() {
        // Defaults come from reset: minOccurs 0, maxOccurs 1, flags false, all references null.
        reset();
    }

    /**
     * Initializes a new instance of the OccurrenceInfo class.
     *
     * @param min the minimum occurrences
     */
    public OccurrenceInfo(int min) {
        this();

        // Only the minimum is overridden; maxOccurs stays at 1 from reset.
        minOccurs = min;
    }

    /**
     * Specifies the minimum occurrences.
     *
     * @return The minimum occurrences.
     */
    public final int getMinOccurs() {
        return minOccurs;
    }

    public final void setMinOccurs(int value) {
        minOccurs = value;
    }

    /**
     * Gets a value indicating whether this element is required.
     *
     * @return The required.
     */
    public final boolean isRequired() {
        return required;
    }

    public final void setRequired(boolean value) {
        required = value;
    }

    /**
     * Gets a value indicating whether this element is ordered.
     *
     * @return The ordered.
     */
    public final boolean isOrdered() {
        return ordered;
    }

    public final void setOrdered(boolean value) {
        ordered = value;
    }

    public final Wildcard getWildcard() {
        return wildcard;
    }

    public final void setWildcard(Wildcard value) {
        wildcard = value;
    }

    /**
     * Represents the particle; setting it also updates the maximum occurrences.
     */
    public final TypeDefinition getParticle() {
        return particle;
    }

    /**
     * Overwrites maxOccurs: it takes the particle's value, or 1 for null. Call setMaxOccurs after
     * this to keep a custom maximum.
     */
    public final void setParticle(TypeDefinition value) {
        particle = value;
        if (particle != null) {
            maxOccurs = particle.getMaxOccurs();
        } else {
            maxOccurs = 1;
        }
    }

    public final ElementDeclaration2 getComplexType() {
        return complexType;
    }

    /**
     * complexType and element exclude each other: a non-null value clears the other, while null
     * leaves the other untouched.
     */
    public final void setComplexType(ElementDeclaration2 value) {
        complexType = value;

        if (complexType != null) {
            element = null;
        }
    }

    /**
     * Represents the current element.
     */
    public final ElementDeclaration getElement() {
        return element;
    }

    /**
     * Mirror of setComplexType: a non-null element clears complexType.
     */
    public final void setElement(ElementDeclaration value) {
        element = value;
        if (element != null) {
            complexType = null;
        }
    }

    /**
     * Specifies the maximum occurrences.
     *
     * @return The maximum occurrences.
     */
    public final int getMaxOccurs() {
        return maxOccurs;
    }

    public final void setMaxOccurs(int value) {
        maxOccurs = value;
    }

    /**
     * Represents the effective particle: the wildcard when set, otherwise the particle.
     */
    public final TypeDefinition getEffectiveParticle() {
        // A set wildcard hides the particle here; getParticle still returns the particle.
        if (wildcard != null) {
            return wildcard;
        }
        return particle;
    }

    public final boolean hasComplexContent() {
        // False whenever no complex type is set.
        return (complexType != null) && (complexType.getParentSchema().copy() != null);
    }

    public final boolean isAllModel() {
        if ((particle != null) && (particle.getGroup() != null)) {
            // True only when the particle's group has compositor 2; false when the particle or its
            // group is missing.
            return particle.getGroup().getCompositor() == 2;
        }
        return false;
    }

    /**
     * Resets this instance.
     */
    public final void reset() {
        ordered = false;
        required = false;
        particle = null;
        complexType = null;
        element = null;
        wildcard = null;
        minOccurs = 0;
        // The upper bound resets to 1, not 0.
        maxOccurs = 1;
    }
}
