package com.aspose.nodejs.barcode.internal.xml;

/**
 * Resolves namespace prefixes in the scope of the current node.
 */
public interface OutputState {
    /**
     * @return the namespace bound to the prefix, or null when it is not declared.
     */
    String lookupNamespace(String prefix);
}
