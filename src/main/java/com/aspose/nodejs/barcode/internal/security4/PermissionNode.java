/*
 * Permission tree node bound to an XmlElement, supporting copy, reset, merge, compatibility tests
 * and intersection.
 */
package com.aspose.nodejs.barcode.internal.security4;

public interface PermissionNode extends XmlHolder {
    PermissionNode copy();

    void reset();

    PermissionNode merge(PermissionNode rightNode);

    boolean isCompatible(PermissionNode rightNode);

    PermissionNode intersect(PermissionNode rightNode);
}
