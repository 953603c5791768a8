/*
 * Abstract Facet subtype extended by the element, group, sequence and wildcard particles.
 */
package com.aspose.nodejs.barcode.internal.schema;

public abstract class ParticleBase extends Facet {
}
