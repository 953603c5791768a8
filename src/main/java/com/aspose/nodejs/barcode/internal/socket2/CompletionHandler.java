/*
 * Callback pair: completed receives the result, failed receives the throwable, and both receive
 * the caller's attachment.
 */
package com.aspose.nodejs.barcode.internal.socket2;

public interface CompletionHandler<V, A> {
    void completed(V result, A attachment);

    void failed(Throwable exc, A attachment);
}
