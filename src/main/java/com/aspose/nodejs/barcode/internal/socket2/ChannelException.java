/*
 * Unchecked IllegalStateException subtype that declares no members of its own.
 */
package com.aspose.nodejs.barcode.internal.socket2;

public class ChannelException extends IllegalStateException {
}
