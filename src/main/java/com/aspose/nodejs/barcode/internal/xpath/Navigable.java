/*
 * Types implementing this hand out a Navigator through one factory method.
 */
package com.aspose.nodejs.barcode.internal.xpath;

public interface Navigable {
    Navigator createNavigator();
}
