package com.aspose.nodejs.barcode.internal.schema;

/**
 * Represents a wildcard particle.
 */
public class WildcardParticle extends ParticleBase {
    /**
     * Initializes a new instance of the WildcardParticle class.
     */
    public WildcardParticle() {
        // Fixed ordinal 12; the other shown subclasses use values 1 to 10.
        setOrdinal(12);
    }
}
