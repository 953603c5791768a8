package com.aspose.nodejs.barcode.internal.attributes2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a member that collects the attributes that nothing else maps.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface SettingsInfo {
}
