package com.aspose.nodejs.barcode.internal.schema;

/**
 * Represents a sequence particle.
 */
public class SequenceParticle extends ParticleBase {
    /**
     * Initializes a new instance of the SequenceParticle class.
     */
    public SequenceParticle() {
        // Fixed ordinal 3; ElementParticle uses 1 and GroupParticle 2.
        setOrdinal(3);
    }
}
