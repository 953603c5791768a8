/*
 * Client channel API that pairs the package's CompletionHandler with connect, read and write, and
 * names the package's ConnectException, ReadException and WriteException in its throws clauses.
 * Every declared method, including open, throws NotImplementedException, so no channel is opened
 * and no handler is ever called.
 */
package com.aspose.nodejs.barcode.internal.socket2;

import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;

public class AsyncSocketChannel {
    public static AsyncSocketChannel open() throws IOException {
        throw new NotImplementedException();
    }

    public InetSocketAddress getLocalAddress()
            throws ClosedChannelException, IOException {
        throw new NotImplementedException();
    }

    public InetSocketAddress getRemoteAddress()
            throws ClosedChannelException, IOException {
        throw new NotImplementedException();
    }

    public void bind(InetSocketAddress endpoint) throws IOException {
        throw new NotImplementedException();
    }
    public void close() throws IOException {
        throw new NotImplementedException();
    }

    /**
     * ConnectException, ReadException and WriteException extend IllegalStateException, so these
     * throws clauses do not force callers to catch anything. Only IOException is checked.
     */
    public void connect(InetSocketAddress remote, Object param, CompletionHandler<Void, Object> callbackProc) throws ConnectException, IOException {
        throw new NotImplementedException();
    }

    public void read(ByteBuffer dst, Object param, CompletionHandler<Integer, Object> callbackProc) throws ReadException {
        throw new NotImplementedException();

    }

    public void write(ByteBuffer buffer, Object param, CompletionHandler<Integer, Object> callbackProc) throws WriteException {
        throw new NotImplementedException();
    }
}
