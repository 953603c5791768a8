package com.aspose.nodejs.barcode.internal.schema;

/**
 * Represents a group particle.
 */
public class GroupParticle extends ParticleBase {
    /**
     * Initializes a new instance of the GroupParticle class.
     */
    public GroupParticle() {
        // Fixed ordinal 2, between ElementParticle (1) and SequenceParticle (3).
        setOrdinal(2);
    }
}
