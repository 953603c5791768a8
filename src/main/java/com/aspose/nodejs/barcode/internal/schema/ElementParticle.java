package com.aspose.nodejs.barcode.internal.schema;

/**
 * Represents an element particle.
 */
public class ElementParticle extends ParticleBase {
    /**
     * Initializes a new instance of the ElementParticle class.
     */
    public ElementParticle() {
        // Fixed ordinal 1; GroupParticle uses 2 and SequenceParticle 3.
        setOrdinal(1);
    }
}
