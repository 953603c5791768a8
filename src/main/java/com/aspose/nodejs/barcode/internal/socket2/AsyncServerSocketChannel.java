/*
 * Server-side channel API whose declared methods all throw NotImplementedException, including the
 * static open factory. No call reaches a socket or returns a value: accept's Future,
 * getLocalAddress's address and acceptAsync's callback are never produced. Callers that reach any
 * of these methods get the exception, so nothing can depend on an order of calls.
 */
package com.aspose.nodejs.barcode.internal.socket2;

import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.UnknownHostException;
import java.nio.channels.ClosedChannelException;
import java.util.concurrent.Future;

public class AsyncServerSocketChannel {
    public static AsyncServerSocketChannel open() throws IOException {
        throw new NotImplementedException();
    }


    public InetSocketAddress getLocalAddress() throws IOException {
        throw new NotImplementedException();
    }


    public Future<AsyncSocketChannel> accept() {
        throw new NotImplementedException();
    }


    public void close() throws IOException {
        throw new NotImplementedException();
    }

    public void connect(SocketAddress remote, int milliseconds) throws ClosedChannelException, UnknownHostException, IOException {
        throw new NotImplementedException();

    }

    /**
     * The handler is typed for an AsyncSocketChannel result and an Object attachment, but the call
     * throws before either handler method could be invoked.
     */
    public void acceptAsync(Object param, CompletionHandler<AsyncSocketChannel, Object> callbackProc){
        throw new NotImplementedException();
    }

}
