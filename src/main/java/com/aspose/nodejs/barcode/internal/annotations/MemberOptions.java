package com.aspose.nodejs.barcode.internal.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Options of a member as the runtime reads them: flags and a level.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface MemberOptions {
    int flags();

    int level();
}
