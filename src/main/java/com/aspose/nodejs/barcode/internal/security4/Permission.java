/*
 * Permission set with no state: the constructors ignore their arguments, pick returns its input,
 * isUnrestricted reports true and union yields a new empty instance.
 */
package com.aspose.nodejs.barcode.internal.security4;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;

@ApiAnnotation
public class Permission {


    public Permission() {
        super();
    }


    public Permission(int state) {
    }


    public Permission(Permission other) {
        super();
    }


    public PermissionNode pick(PermissionNode node) {
        return node;
    }

    public boolean isUnrestricted() {
        return true;
    }

    public Permission union(Permission other) {
        return new Permission();
    }
}
