/*
 * Callback that produces an object for a given descriptor scope.
 */
package com.aspose.nodejs.barcode.internal.serialization;

public interface InstanceCreator {
    Object create(ObjectDescriptor scope);
}
