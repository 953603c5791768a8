/*
 * An abstract base class that declares no members of its own.
 */
package com.aspose.nodejs.barcode.internal.runtime;

public abstract class ThreadBase {
}
