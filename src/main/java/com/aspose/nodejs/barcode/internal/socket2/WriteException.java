/*
 * Unchecked type named in AsyncSocketChannel.write's throws clause; it adds no members.
 */
package com.aspose.nodejs.barcode.internal.socket2;

public class WriteException extends IllegalStateException {
}
