/*
 * Adapts asynchronous channel wrappers to the ProtocolSocket contract, and most methods report
 * failures by writing a number into a one-element errorCode array instead of throwing. A socket
 * starts with a client channel. listen closes that channel, opens a listener, and passes it the
 * old channel's local address and the backlog. close releases whichever of the two is present.
 * Asynchronous work comes in two styles: ListenerRequest methods report through
 * request.onCompleted, and begin/end pairs return an AsyncResultBase subclass that completion
 * handlers fill and the matching end method waits on. flattenBuffers and scatterBytes move bytes
 * between segment lists and one contiguous array.
 */
package com.aspose.nodejs.barcode.internal.socket2;

import com.aspose.nodejs.barcode.internal.async.AsyncTaskResult;
import com.aspose.nodejs.barcode.internal.collections2.IList;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.math.ArraySegment;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.Delegate;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.http.Binding;
import com.aspose.nodejs.barcode.internal.http.ControlMessage;
import com.aspose.nodejs.barcode.internal.net.Dns;
import com.aspose.nodejs.barcode.internal.http.IpEndpoint;
import com.aspose.nodejs.barcode.internal.http.UnsupportedValue;
import com.aspose.nodejs.barcode.internal.neterrors.SocketErrorException;
import com.aspose.nodejs.barcode.internal.socket.ListenerRequest;
import com.aspose.nodejs.barcode.internal.socket.SelectionKeyAttachment;
import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;
import com.aspose.nodejs.barcode.internal.threading.ManualResetEvent;
import com.aspose.nodejs.barcode.internal.threading.WaitHandle;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.channels.AlreadyConnectedException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.ConnectionPendingException;
import java.nio.channels.NotYetBoundException;
import java.nio.channels.NotYetConnectedException;
import java.nio.channels.Selector;
import java.nio.channels.UnresolvedAddressException;
import java.nio.channels.UnsupportedAddressTypeException;
import java.util.Iterator;

// Socket implementation over asynchronous channels; error codes are Winsock numbers.
public class AsyncSocket implements ProtocolSocket {
    /**
     * Client-side channel. It is set to null by close (when no listener exists) and by listen, and
     * attachChannel replaces it. Accept handlers of other instances read this field directly to
     * start reads on a newly attached channel.
     */
    AsyncSocketChannel channel;
    /**
     * Non-null only once listen has opened a listener. While it is set, close, getLocalAddress,
     * isConnected and attachChannel act on it in preference to channel.
     */
    private AsyncServerSocketChannel listener;

    /**
     * Opens the channel eagerly, so every socket built this way owns a channel before any call.
     * The checked IOException is rethrown unchecked, so callers do not have to declare it.
     */
    public AsyncSocket() {
        try {
            channel = AsyncSocketChannel.open();
        } catch (IOException ex) {
            throw new RuntimeException("Cannot open AsynchronousSocketChannel", ex);
        }
    }

    /**
     * Wraps an already accepted channel and leaves listener null. beginAccept uses this to build
     * the socket it hands back.
     */
    public AsyncSocket(AsyncSocketChannel channel) {
        this.channel = channel;
    }

    @Override
    public int available(int[] errorCode) {
        return 0;
    }

    @Override
    public void setBlocking(boolean blocking, int[] errorCode) {

    }

    @Override
    public UnsupportedValue getLocalAddress(int[] errorCode) {
        errorCode[0] = 0;
        InetSocketAddress addr = null;
        try {
            if (listener != null) {
                addr = listener.getLocalAddress();
            } else if (channel != null) {
                addr = channel.getLocalAddress();
            }
        } catch (java.nio.channels.ClosedChannelException c) {
            // ClosedChannelException is a subclass of IOException, so it must be caught first or
            // the compiler rejects the broader catch above it.
            errorCode[0] = 10057;
        } catch (IOException ex) {
            addr = null;
        }

        // A missing address or a port of zero or less returns null, keeping whatever code the
        // catch blocks above set: 0, or 10057 for a closed channel.
        if ((addr == null) || (addr.getAddress() == null) || (addr.getPort() <= 0)) {
            return null;
        }

        // Only the first entry of the resolved address list becomes the endpoint address. The port
        // is taken unchanged from the channel.
        Binding binding = Dns.getHostEntry(addr.getAddress().getHostAddress());
        return new IpEndpoint(binding.getAddressList()[0], addr.getPort());
    }

    /**
     * Unlike getLocalAddress, every path that produces no usable address ends with code 10057.
     * That covers a null channel, an I/O failure and a zero port, as well as a closed channel.
     */
    @Override
    public UnsupportedValue getRemoteAddress(int[] errorCode) {
        errorCode[0] = 0;
        InetSocketAddress addr = null;
        if (channel != null) {
            try {
                addr = channel.getRemoteAddress();
            } catch (java.nio.channels.ClosedChannelException c) {
                errorCode[0] = 10057;
            } catch (IOException ex) {
                addr = null;
            }
        }

        if ((addr == null) || (addr.getAddress() == null) || (addr.getPort() <= 0)) {
            errorCode[0] = 10057;
            return null;
        }

        Binding binding = Dns.getHostEntry(addr.getAddress().getHostAddress());
        return new IpEndpoint(binding.getAddressList()[0], addr.getPort());
    }

    /**
     * Blocks the calling thread on the future from listener.accept() until a peer arrives. A null
     * channel from the future gives 10035. Any exception is translated by toErrorCode. Calling
     * this before listen throws instead of setting a code.
     */
    @Override
    public ProtocolSocket accept(int[] errorCode) {
        errorCode[0] = 0;

        if (listener == null) {
            throw new InvalidOperationException("You must call Bind and Listen before calling Accept.");
        }

        try {
            AsyncSocketChannel socket = (AsyncSocketChannel) listener.accept().get();
            if (socket == null) {
                errorCode[0] = 10035;
                return null;
            }
            return new AsyncSocket(socket);
        } catch (Exception ex) {
            errorCode[0] = toErrorCode(ex);
        }

        return null;
    }

    /**
     * The endpoint type is checked before the channel, so a non-IpEndpoint argument gives 10044
     * even when the channel is already gone. A null channel gives 10022.
     */
    @Override
    public void connect(UnsupportedValue remote, int[] errorCode) {
        errorCode[0] = 0;

        IpEndpoint endpoint = TypeUtil.as(remote, IpEndpoint.class);
        if (endpoint == null) {
            errorCode[0] = 10044;
            return;
        }

        if (channel == null) {
            errorCode[0] = 10022;
            return;
        }

        try {
            // The endpoint address is turned into text and looked up again with
            // InetAddress.getByName. A name that cannot be resolved lands in the
            // UnknownHostException branch with 11001.
            channel.bind(new InetSocketAddress(InetAddress.getByName(endpoint.getAddress().toString()), endpoint.getPort()));
        } catch (ConnectionPendingException ex) {
            errorCode[0] = 10037;
        } catch (Nio2ChannelException ex) {
            errorCode[0] = 10022;
        } catch (UnsupportedAddressTypeException ex) {
            errorCode[0] = 10049;
        } catch (ClosedChannelException ex) {
            errorCode[0] = 10058;
        } catch (UnknownHostException ex) {
            errorCode[0] = 11001;
        } catch (IOException ex) {
            // This is the catch-all for the remaining I/O failures, so the more specific I/O
            // subclasses above it must stay earlier.
            errorCode[0] = 10048;
        }
    }

    /**
     * Closes only one resource. When a listener exists, the channel field is left alone, because
     * listen has already cleared it. Each field is set to null even when closing throws, so a
     * second call finds nothing to close and reports 0.
     */
    @Override
    public void close(int[] errorCode) {
        errorCode[0] = 0;

        if (listener != null) {
            try {
                listener.close();
            } catch (IOException ex) {
                errorCode[0] = 10022;
            }
            listener = null;
        } else if (channel != null) {
            try {
                channel.close();
            } catch (IOException ex) {
                errorCode[0] = 10022;
            }
            channel = null;
        }
    }

    @Override
    public void setRemoteAddress(UnsupportedValue value, int[] errorCode) {

    }

    @Override
    public void exchangeObjects(int code, int level, Object[] value, int[] errorCode) {

    }

    @Override
    public void exchangeBuffers(int code, int level, byte[][] value, int[] errorCode) {

    }

    @Override
    public int transact(int code, byte[] buffer, byte[] outBuffer, int[] errorCode) {
        return 0;
    }

    /**
     * Order matters: read the local address, close and drop the client channel, then open the
     * listener with that address. A failure to read the address is thrown unchecked rather than
     * reported through errorCode. Every later failure maps to the same codes that connect uses.
     */
    @Override
    public void listen(int backlog, int[] errorCode) {
        errorCode[0] = 0;

        if (channel == null) {
            errorCode[0] = 10022;
            return;
        }

        InetSocketAddress addr = null;
        try {
            addr = channel.getLocalAddress();
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }

        try {
            // The old channel is discarded whether or not it closes cleanly, so a close failure is
            // not reported.
            channel.close();
        } catch (IOException ex) {
            // ignored
        }

        channel = null;
        try {
            // listener is assigned as soon as open returns, so it stays set even if the following
            // call throws, and close will then release it.
            listener = AsyncServerSocketChannel.open();
            listener.connect(addr, backlog);
        } catch (ConnectionPendingException ex) {
            errorCode[0] = 10037;
        } catch (Nio2ChannelException ex) {
            errorCode[0] = 10022;
        } catch (UnsupportedAddressTypeException ex) {
            errorCode[0] = 10049;
        } catch (ClosedChannelException ex) {
            errorCode[0] = 10058;
        } catch (UnknownHostException ex) {
            errorCode[0] = 11001;
        } catch (IOException ex) {
            errorCode[0] = 10048;
        }
    }

    @Override
    public boolean pollEvent(int code, int level, SelectionKeyAttachment endpoint, int[] errorCode) {
        return false;
    }

    @Override
    public int receive(byte[] buffer, int offset, int size, int flags, int[] errorCode) {
        return 0;
    }

    @Override
    public int receiveWithControl(byte[] buffer, int offset, int size, int flags, ControlMessage[] outControl, int[] errorCode) {
        return 0;
    }

    @Override
    public int transmit(byte[] buffer, int offset, int size, int flags, int[] errorCode) {
        return 0;
    }

    @Override
    public int receiveFrom(byte[] buffer, int size, int offset, int flags, UnsupportedValue remote, int[] errorCode) {
        return 0;
    }

    @Override
    public void ioControl(int code, int level, Object ioValue, byte[] ioData, int ioLength, int[] errorCode) {

    }

    @Override
    public void setReceiveSize(int size, int[] errorCode) {

    }

    @Override
    public void registerSelector(Selector selector, int code, SelectionKeyAttachment endpoint, int[] errorCode) {

    }

    @Override
    public boolean isAcceptable() {
        return false;
    }

    @Override
    public ProtocolSocket copyFrom(UnsupportedValue remote) {
        return null;
    }

    /**
     * Returns true when either the channel or the listener reports a non-null local address. It
     * reflects a local binding, not a peer. An I/O error counts as false.
     */
    @Override
    public boolean isConnected() {
        if (channel != null) {
            try {
                return channel.getLocalAddress() != null;
            } catch (IOException ex) {
                return false;
            }
        }

        if (listener != null) {
            try {
                return listener.getLocalAddress() != null;
            } catch (IOException ex) {
                return false;
            }
        }

        return false;
    }

    /**
     * True only while a listener exists and reports a non-null local address.
     */
    @Override
    public boolean isListening() {
        if (listener != null) {
            try {
                return listener.getLocalAddress() != null;
            } catch (IOException ex) {
                return false;
            }
        }

        return false;
    }

    /**
     * The catch blocks cover only exceptions thrown while the accept is being started. A failure
     * during the accept itself arrives in the failed handler as code 10061 through
     * request.onCompleted. If listener is null, the resulting exception falls into the generic
     * branch and gives 10061.
     */
    @Override
    public void acceptAsync(int[] errorCode, ListenerRequest request) {
        errorCode[0] = 0;

        try {
            listener.acceptAsync(null, new CompletionHandler<AsyncSocketChannel, Object>() {
                @Override
                public void completed(AsyncSocketChannel result, Object id) {
                    // The accept socket held by the request must wrap an AsyncSocket for this cast
                    // to succeed. attachChannel first closes whatever that socket held and then
                    // adopts the accepted channel.
                    AsyncSocket asyncSocket = (AsyncSocket) request.getAcceptSocket().getProtocolSocket();
                    asyncSocket.attachChannel(result);

                    // The last 64 bytes of the request buffer are not filled with received data
                    if ((request.getBuffer() != null) && (request.getCount() > 64)) {
                        // For example, a request with a count of 100 reads at most 36 bytes,
                        // starting at the request's own offset. A count of 64 or less skips the
                        // read and completes immediately with 0 bytes recorded.
                        int count = request.getCount() - 64;
                        ByteBuffer buffer = ByteBuffer.wrap(request.getBuffer(), request.getOffset(), count);

                        asyncSocket.channel.read(buffer, null, new CompletionHandler<Integer, Object>() {

                            @Override
                            public void completed(Integer result, Object attachment) {
                                // The number of bytes actually read is recorded, which may be
                                // fewer than the space offered.
                                request.setBytesTransferred(result.intValue());
                                request.setSocketError(0);
                                request.onCompleted(request);
                            }

                            @Override
                            public void failed(Throwable exc, Object attachment) {
                                request.setBytesTransferred(0);
                                request.setSocketError(10061);
                                request.onCompleted(request);
                            }
                        });
                    } else {
                        request.setSocketError(0);
                        request.onCompleted(request);
                    }
                }

                @Override
                public void failed(Throwable ex, Object id) {
                    request.setSocketError(10061);
                    request.onCompleted(request);
                }
            });
        } catch (AsyncOperationException ex) {
            errorCode[0] = 10037;
        } catch (NotYetBoundException ex) {
            errorCode[0] = 10022;
        } catch (ConnectException ex) {
            errorCode[0] = 995;
        } catch (Exception ex) {
            errorCode[0] = 10061;
        }
    }

    /**
     * Returns an AcceptResult right away. On success the handler stores a new AsyncSocket, marks
     * the result complete and then calls the callback, so the socket is visible when the callback
     * runs. On failure the exception is stored and the result is marked complete without calling
     * the callback; endAccept rethrows it. Errors raised while starting give a code and a null
     * return.
     */
    @Override
    public AsyncHandle beginAccept(int[] errorCode, ResultAction callback, Object state) {
        errorCode[0] = 0;

        if (listener == null) {
            throw new InvalidOperationException("You must call Bind and Listen before calling Accept.");
        }

        try {
            final AcceptResult result = new AcceptResult(state);
            listener.acceptAsync(null, new CompletionHandler<AsyncSocketChannel, Object>() {
                @Override
                public void completed(AsyncSocketChannel socketChannel, Object attachment) {
                    result.setSocket(new AsyncSocket(socketChannel));
                    result.setCompleted(true);
                    callback.onComplete(result);
                }

                @Override
                public void failed(Throwable exc, Object attachment) {
                    result.fail(exc);
                }
            });
            return result;
        } catch (AsyncOperationException ex) {
            errorCode[0] = 10037;
        } catch (NotYetBoundException ex) {
            errorCode[0] = 10022;
        } catch (ConnectException ex) {
            errorCode[0] = 995;
        } catch (Exception ex) {
            errorCode[0] = 10061;
        }

        return null;
    }

    /**
     * This method has no errorCode parameter, so failures raised while starting are thrown as
     * SocketErrorException carrying the same numbers the other accept paths use.
     */
    @Override
    public AsyncHandle beginReceive(SelectionKeyAttachment endpoint, int count, ResultAction callback, Object state) {
        try {
            final SelectionKeyAttachment attachment = endpoint;
            final RecvFromResult result;
            result = new RecvFromResult(attachment, state);
            listener.acceptAsync(null, new CompletionHandler<AsyncSocketChannel, Object>() {
                @Override
                public void completed(AsyncSocketChannel channel, Object id) {
                    AsyncSocket asyncSocket = (AsyncSocket) attachment.getProtocolSocket();
                    asyncSocket.attachChannel(channel);

                    // A fresh array of exactly count bytes is allocated for each call. setData
                    // later stores the whole array, and setLength records how much of it was
                    // filled.
                    final byte[] tmpBuffer = new byte[count];
                    ByteBuffer buffer = ByteBuffer.wrap(tmpBuffer, 0, count);

                    asyncSocket.channel.read(buffer, null, new CompletionHandler<Integer, Object>() {
                        @Override
                        public void completed(Integer bytesRead, Object attachment) {
                            result.setData(tmpBuffer);
                            result.setLength(bytesRead.intValue());
                            result.setCompleted(true);
                            callback.onComplete(result);
                        }

                        @Override
                        public void failed(Throwable exc, Object attachment) {
                            result.fail(exc);
                        }
                    });
                }

                @Override
                public void failed(Throwable exc, Object id) {
                    result.fail(exc);
                }
            });

            return result;
        } catch (AsyncOperationException ex) {
            throw new SocketErrorException(10037);
        } catch (NotYetBoundException ex) {
            throw new SocketErrorException(10022);
        } catch (ConnectException ex) {
            throw new SocketErrorException(995);
        } catch (Exception ex) {
            throw new SocketErrorException(10061);
        }
    }

    /**
     * Accepts two result types. A RecvFromResult is finished through endReceiveFrom using
     * throwaway holders, and the socket comes from its endpoint. An AcceptResult is waited on, any
     * stored failure is rethrown, and its socket is returned. Any other handle is rejected.
     */
    @Override
    public ProtocolSocket endAccept(AsyncHandle result) {
        if (result == null) {
            throw new ArgumentNullException("result");
        }

        RecvFromResult recvResult = TypeUtil.as(result, RecvFromResult.class);
        if (recvResult != null) {
            // The one-element holders receive the data and length, which this path then discards.
            return endReceiveFrom(new byte[][]{new byte[0]}, new int[]{0}, recvResult).getProtocolSocket();
        }

        AcceptResult testResult = TypeUtil.as(result, AcceptResult.class);
        if (testResult == null) {
            throw new ArgumentException("Invalid IAsyncResult", "result");
        }

        if (!result.isCompleted()) {
            result.getCompletion().waitOne();
        }

        testResult.throwIfError();

        return testResult.getSocket();
    }

    /**
     * Blocks until the operation completes and rethrows any stored failure. Results come back
     * through out parameters: dst[0] gets the receive array, which can be longer than the data,
     * and intHolder[0] gets the byte count to use from it.
     */
    @Override
    public SelectionKeyAttachment endReceiveFrom(byte[][] dst, int[] intHolder, AsyncHandle result) {
        if (result == null) {
            throw new ArgumentNullException("result");
        }

        RecvFromResult testResult = TypeUtil.as(result, RecvFromResult.class);
        if (testResult == null) {
            throw new ArgumentException("Invalid IAsyncResult", "result");
        }

        if (!result.isCompleted()) {
            result.getCompletion().waitOne();
        }

        testResult.throwIfError();

        dst[0] = testResult.getData();
        intHolder[0] = testResult.getLength();
        return testResult.getEndpoint();
    }

    /**
     * Completion is reported through request.onCompleted with 0 or 10061. A remote endpoint that
     * is not an IpEndpoint, or a missing channel, raises a null dereference that falls into the
     * final generic branch and gives 10061.
     */
    @Override
    public void connectAsync(int[] errorCode, ListenerRequest request) {
        errorCode[0] = 0;
        try {
            IpEndpoint endpoint = TypeUtil.as(request.getRemoteEndPoint(), IpEndpoint.class);
            channel.connect(new InetSocketAddress(InetAddress.getByName(endpoint.getAddress().toString()), endpoint.getPort()), null, new CompletionHandler<Void, Object>() {
                @Override
                public void completed(Void result, Object attachment) {
                    request.setSocketError(0);
                    request.onCompleted(request);
                }

                @Override
                public void failed(Throwable exc, Object attachment) {
                    request.setSocketError(10061);
                    request.onCompleted(request);
                }
            });
        } catch (AlreadyConnectedException ex) {
            // The specific channel exceptions are listed before the generic catch so each keeps
            // its own code; the last branch catches everything else.
            errorCode[0] = 10056;
        } catch (ConnectionPendingException ex) {
            errorCode[0] = 10037;
        } catch (UnresolvedAddressException ex) {
            errorCode[0] = 10039;
        } catch (UnsupportedAddressTypeException ex) {
            errorCode[0] = 10041;
        } catch (ConnectException ex) {
            errorCode[0] = 995;
        } catch (SecurityException ex) {
            errorCode[0] = 10013;
        } catch (Exception ex) {
            errorCode[0] = 10061;
        }
    }

    /**
     * The result is a plain AsyncResultBase with no payload. Completion is only a flag plus a
     * stored failure, which endConnect rethrows. On a start-up error the code is set and null is
     * returned.
     */
    @Override
    public AsyncHandle beginConnect(UnsupportedValue remote, int[] errorCode, ResultAction callback, Object state) {
        errorCode[0] = 0;
        try {
            final AsyncResultBase result = new AsyncResultBase(state);
            IpEndpoint endpoint = TypeUtil.as(remote, IpEndpoint.class);
            channel.connect(new InetSocketAddress(InetAddress.getByName(endpoint.getAddress().toString()), endpoint.getPort()), null,
                    new CompletionHandler<Void, Object>() {

                        @Override
                        public void completed(Void value, Object attachment) {
                            result.setCompleted(true);
                            callback.onComplete(result);
                        }

                        @Override
                        public void failed(Throwable exc, Object attachment) {
                            result.fail(exc);
                        }
                    });

            return result;
        } catch (AlreadyConnectedException ex) {
            errorCode[0] = 10056;
        } catch (ConnectionPendingException ex) {
            errorCode[0] = 10037;
        } catch (UnresolvedAddressException ex) {
            errorCode[0] = 10039;
        } catch (UnsupportedAddressTypeException ex) {
            errorCode[0] = 10041;
        } catch (ConnectException ex) {
            errorCode[0] = 995;
        } catch (SecurityException ex) {
            errorCode[0] = 10013;
        } catch (Exception ex) {
            errorCode[0] = 10061;
        }

        return null;
    }

    /**
     * Blocks on the completion handle only if the flag is not yet set, then rethrows any failure
     * stored by the handler.
     */
    @Override
    public void endConnect(AsyncHandle result) {
        if (result == null) {
            throw new ArgumentNullException("result");
        }

        AsyncResultBase testResult = TypeUtil.as(result, AsyncResultBase.class);
        if (testResult == null) {
            throw new ArgumentException("Invalid IAsyncResult", "result");
        }

        if (!result.isCompleted()) {
            result.getCompletion().waitOne();
        }

        testResult.throwIfError();
    }

    /**
     * Runs close inside a task started by Tasks.begin. The caller's errorCode array is reset here
     * and written again by close when the task executes. The task receives the callback and state.
     */
    @Override
    public AsyncHandle beginDisconnect(int[] errorCode, boolean reuse, ResultAction callback, Object state) {
        errorCode[0] = 0;
        return Tasks.begin(new Task(callback, callback, state) {
            @Override
            protected void execute() {
                close(errorCode);
            }
        });
    }

    /**
     * Only handles produced by Tasks.begin are accepted. The wait and any result handling are left
     * to Tasks.end with the task's delegate.
     */
    @Override
    public void endDisconnect(AsyncHandle result) {
        AsyncTaskResult task = TypeUtil.as(result, AsyncTaskResult.class);
        if (task == null) {
            throw new ArgumentException("Invalid IAsyncResult", "result");
        }
        Tasks.end((Delegate) task.getDelegate(), result);
    }

    /**
     * A single request buffer is wrapped in place over its offset and count. Otherwise the segment
     * list is copied into one contiguous array, and on completion the transferred bytes are copied
     * back into the segments with scatterBytes.
     */
    @Override
    public void sendAsync(int[] errorCode, ListenerRequest request) {
        errorCode[0] = 0;
        try {
            ByteBuffer buffer;

            if (request.getBuffer() != null) {
                buffer = ByteBuffer.wrap(request.getBuffer(), request.getOffset(), request.getCount());
            } else {
                buffer = ByteBuffer.wrap(flattenBuffers(request.getBufferList()));
            }

            channel.read(buffer, null, new CompletionHandler<Integer, Object>() {
                @Override
                public void completed(Integer result, Object attachment) {
                    if (request.getBufferList() != null) {
                        // Only the first result bytes are copied back, in segment order. Segment
                        // positions past that count keep their old values.
                        scatterBytes(buffer.array(), result.intValue(), request.getBufferList());
                    }
                    request.setBytesTransferred(result.intValue());
                    request.setSocketError(0);
                    request.onCompleted(request);
                }

                @Override
                public void failed(Throwable exc, Object attachment) {
                    request.setBytesTransferred(0);
                    request.setSocketError(10061);
                    request.onCompleted(request);
                }
            });
        } catch (IllegalArgumentException ex) {
            errorCode[0] = 10022;
        } catch (ReadException ex) {
            errorCode[0] = 10037;
        } catch (NotYetConnectedException ex) {
            errorCode[0] = 10057;
        } catch (ConnectException ex) {
            errorCode[0] = 995;
        } catch (Exception ex) {
            errorCode[0] = 10061;
        }
    }

    /**
     * Shares sendAsync's buffer handling, completion reporting and error codes.
     */
    @Override
    public void writeAsync(int[] errorCode, ListenerRequest request) {
        sendAsync(errorCode, request);
    }

    /**
     * Wraps the caller's array without copying, so the bytes at the offset are shared with the
     * channel. The transferred count is stored in a SendResult for endSend.
     */
    @Override
    public AsyncHandle beginSend(byte[] buffer, int offset, int count, int flags, int[] errorCode, ResultAction callback, Object state) {
        try {
            ByteBuffer buf = ByteBuffer.wrap(buffer, offset, count);
            final SendResult result = new SendResult(state);

            channel.read(buf, null, new CompletionHandler<Integer, Object>() {

                @Override
                public void completed(Integer transferred, Object attachment) {
                    result.setSent(transferred.intValue());
                    result.setCompleted(true);
                    callback.onComplete(result);
                }

                @Override
                public void failed(Throwable exc, Object attachment) {
                    result.fail(exc);
                }
            });

            return result;
        } catch (IllegalArgumentException ex) {
            errorCode[0] = 10022;
        } catch (ReadException ex) {
            errorCode[0] = 10037;
        } catch (NotYetConnectedException ex) {
            errorCode[0] = 10057;
        } catch (ConnectException ex) {
            errorCode[0] = 995;
        } catch (Exception ex) {
            errorCode[0] = 10061;
        }
        return null;
    }

    /**
     * The segments are flattened into one array. The SendResult keeps both the list and the
     * ByteBuffer so that setSent can copy the transferred bytes back into the segments before
     * completion is signalled.
     */
    @Override
    public AsyncHandle beginSendBuffers(IList<ArraySegment<Byte>> buffers, int flags, int[] errorCode, ResultAction callback, Object state) {
        try {
            ByteBuffer buf = ByteBuffer.wrap(flattenBuffers(buffers));
            final SendResult result = new SendResult(state, buffers, buf);

            channel.read(buf, null, new CompletionHandler<Integer, Object>() {

                @Override
                public void completed(Integer transferred, Object attachment) {
                    result.setSent(transferred.intValue());
                    result.setCompleted(true);
                    callback.onComplete(result);
                }

                @Override
                public void failed(Throwable exc, Object attachment) {
                    result.fail(exc);
                }
            });

            return result;
        } catch (IllegalArgumentException ex) {
            errorCode[0] = 10022;
        } catch (ReadException ex) {
            errorCode[0] = 10037;
        } catch (NotYetConnectedException ex) {
            errorCode[0] = 10057;
        } catch (ConnectException ex) {
            errorCode[0] = 995;
        } catch (Exception ex) {
            errorCode[0] = 10061;
        }

        return null;
    }

    /**
     * Waits if needed, rethrows any stored failure, then reports the result's error code.
     * AsyncResultBase has no setter for that code, so after a successful wait the value is 0.
     */
    @Override
    public int endSend(AsyncHandle result, int[] errorCode) {
        if (result == null) {
            throw new ArgumentNullException("result");
        }

        SendResult testResult = TypeUtil.as(result, SendResult.class);
        if (testResult == null) {
            throw new ArgumentException("Invalid IAsyncResult", "result");
        }

        if (!result.isCompleted()) {
            result.getCompletion().waitOne();
        }

        testResult.throwIfError();
        errorCode[0] = testResult.getErrorCode();
        return testResult.getSent();
    }

    /**
     * Uses the same buffer preparation as sendAsync: the single request buffer is wrapped over its
     * offset and count, or else the segment list is flattened. No copy back to the segments
     * happens in this path.
     */
    @Override
    public void receiveAsync(int[] errorCode, ListenerRequest request) {
        errorCode[0] = 0;
        try {
            Object attachment = null;
            ByteBuffer buffer = null;
            if (request.getBuffer() != null) {
                buffer = ByteBuffer.wrap(request.getBuffer(), request.getOffset(), request.getCount());
            } else {
                byte[] bs = flattenBuffers(request.getBufferList());
                buffer = ByteBuffer.wrap(bs, 0, bs.length);
            }

            channel.write(buffer, null, new CompletionHandler<Integer, Object>() {

                @Override
                public void completed(Integer result, Object attachment) {
                    request.setBytesTransferred(result.intValue());
                    request.setSocketError(0);
                    request.onCompleted(request);
                }

                @Override
                public void failed(Throwable exc, Object attachment) {
                    request.setBytesTransferred(0);
                    request.setSocketError(10061);
                    request.onCompleted(request);
                }
            });
        } catch (WriteException ex) {
            errorCode[0] = 10037;
        } catch (NotYetConnectedException ex) {
            errorCode[0] = 10057;
        } catch (ConnectException ex) {
            errorCode[0] = 995;
        } catch (Exception ex) {
            errorCode[0] = 10061;
        }
    }

    /**
     * Shares receiveAsync's buffer handling, completion reporting and error codes.
     */
    @Override
    public void readAsync(int[] errorCode, ListenerRequest request) {
        receiveAsync(errorCode, request);
    }

    /**
     * Wraps the caller's array over the given offset and count. The transferred count is stored in
     * a ReceiveResult for endRead.
     */
    @Override
    public AsyncHandle beginRead(byte[] buffer, int offset, int count, int flags, int[] errorCode, ResultAction callback, Object state) {
        try {
            ByteBuffer buf = ByteBuffer.wrap(buffer, offset, count);
            final ReceiveResult result = new ReceiveResult(state);

            channel.write(buf, null, new CompletionHandler<Integer, Object>() {

                @Override
                public void completed(Integer transferred, Object attachment) {
                    result.setCount(transferred.intValue());
                    result.setCompleted(true);
                    callback.onComplete(result);
                }

                @Override
                public void failed(Throwable exc, Object attachment) {
                    result.fail(exc);
                }
            });

            return result;
        } catch (WriteException ex) {
            errorCode[0] = 10037;
        } catch (NotYetConnectedException ex) {
            errorCode[0] = 10057;
        } catch (ConnectException ex) {
            errorCode[0] = 995;
        } catch (Exception ex) {
            errorCode[0] = 10061;
        }

        return null;
    }

    /**
     * The segment list is flattened into a new array before the call. The ReceiveResult keeps only
     * the transferred count.
     */
    @Override
    public AsyncHandle beginReadBuffers(IList<ArraySegment<Byte>> buffers, int flags, int[] errorCode, ResultAction callback, Object state) {
        try {
            byte[] bs = flattenBuffers(buffers);
            ByteBuffer buf = ByteBuffer.wrap(bs, 0, bs.length);
            final ReceiveResult result = new ReceiveResult(state);

            channel.write(buf, null, new CompletionHandler<Integer, Object>() {

                @Override
                public void completed(Integer transferred, Object attachment) {
                    result.setCount(transferred.intValue());
                    result.setCompleted(true);
                    callback.onComplete(result);
                }

                @Override
                public void failed(Throwable exc, Object attachment) {
                    result.fail(exc);
                }
            });

            return result;
        } catch (WriteException ex) {
            errorCode[0] = 10037;
        } catch (NotYetConnectedException ex) {
            errorCode[0] = 10057;
        } catch (ConnectException ex) {
            errorCode[0] = 995;
        } catch (Exception ex) {
            errorCode[0] = 10061;
        }

        return null;
    }

    /**
     * Same wait-then-rethrow sequence as endSend. The returned count is the number recorded by the
     * completion handler.
     */
    @Override
    public int endRead(AsyncHandle result, int[] errorCode) {
        if (result == null) {
            throw new ArgumentNullException("result");
        }

        ReceiveResult testResult = TypeUtil.as(result, ReceiveResult.class);
        if (testResult == null) {
            throw new ArgumentException("Invalid IAsyncResult", "result");
        }

        if (!result.isCompleted()) {
            result.getCompletion().waitOne();
        }

        testResult.throwIfError();

        errorCode[0] = testResult.getErrorCode();
        return testResult.getCount();
    }

    /**
     * Translation table used by accept. For example, a NotYetBoundException from an accept on an
     * unbound listener gives 10022, and anything unlisted gives 10061.
     */
    private int toErrorCode(Exception ex) {
        if (ex instanceof AsyncOperationException) {
            return 10037;
        }

        if (ex instanceof NotYetBoundException) {
            return 10022;
        }

        return 10061;
    }

    /**
     * Same mapping as the catch blocks in connect and listen. Subclasses are tested before
     * IOException, so a ClosedChannelException gives 10058 rather than 10048.
     */
    private int mapException(Exception ex) {
        if (ex instanceof ConnectionPendingException) {
            return 10037;
        } else if (ex instanceof Nio2ChannelException) {
            return 10022;
        } else if (ex instanceof UnsupportedAddressTypeException) {
            return 10049;
        } else if (ex instanceof ClosedChannelException) {
            return 10058;
        } else if (ex instanceof UnknownHostException) {
            return 11001;
        } else if (ex instanceof IOException) {
            return 10048;
        } else {
            return 10061;
        }
    }

    /**
     * Closes whatever this socket held before adopting the new channel; the listener is closed in
     * preference to the channel. The close error code goes into a throwaway array and is lost.
     */
    private void attachChannel(AsyncSocketChannel channel) {
        close(new int[1]);
        this.channel = channel;
    }

    /**
     * Two passes over the list: first sum the segment counts, then copy each segment's window in
     * order. Null elements become 0. For example, a segment [a,b,c] with offset 1 and count 2
     * followed by [d] with offset 0 and count 1 gives [b,c,d]. An empty list gives a zero-length
     * array.
     */
    private static byte[] flattenBuffers(IList<ArraySegment<Byte>> buffers) {
        int count = 0;

        Iterator iterator = buffers.iterator();
        while (iterator.hasNext()) {
            count += ((ArraySegment<Byte>) iterator.next()).getCount();
        }

        byte[] result = new byte[count];

        count = 0;
        Iterator segments = buffers.iterator();
        while (segments.hasNext()) {
            ArraySegment<Byte> s = (ArraySegment<Byte>) segments.next();
            Byte[] bs = s.getArray();
            int start = s.getOffset();
            int end = start + s.getCount();
            for (int i = start; i < end; ++i) {
                result[count++] = (bs[i] == null) ? 0 : bs[i].byteValue();
            }
        }
        return result;
    }

    /**
     * Copies buffer bytes into the segment windows in list order and stops once length bytes have
     * been placed. For example, a length of 3 over two segments of count 2 fills the first segment
     * and one byte of the second. The check follows each copy, so a length of 0 still writes one
     * byte into the first non-empty segment.
     */
    private static void scatterBytes(byte[] buffer, int length, IList<ArraySegment<Byte>> buffers) {
        int count = 0;

        Iterator iterator = buffers.iterator();
        while (iterator.hasNext()) {
            ArraySegment<Byte> s = (ArraySegment<Byte>) iterator.next();
            Byte[] bs = s.getArray();
            int start = s.getOffset();
            int end = start + s.getCount();
            for (int i = start; i < end; ++i) {
                bs[i] = buffer[count++];
                if (count >= length) {
                    return;
                }
            }
        }
    }

    /**
     * Carries the received array, its valid length and the endpoint supplied when the operation
     * began, which endReceiveFrom and endAccept read back.
     */
    static class RecvFromResult extends AsyncResultBase {
        private byte[] data;
        private int length;
        private SelectionKeyAttachment endpoint;

        private RecvFromResult(SelectionKeyAttachment endpoint, Object state) {
            super(state);
            this.endpoint = endpoint;
        }

        public byte[] getData() {
            return data;
        }

        public void setData(byte[] data) {
            this.data = data;
        }

        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public SelectionKeyAttachment getEndpoint() {
            return endpoint;
        }
    }

    /**
     * Shared completion state for the begin/end pairs. Handlers store a payload or a failure and
     * then mark the result complete. The end methods wait on getCompletion and call throwIfError.
     * isCompletedSynchronously always reports false.
     */
    private static class AsyncResultBase implements AsyncHandle {
        private Object state;
        private WaitHandle completion;
        private boolean completed = false;
        private Throwable error;
        private int errorCode = 0;

        private AsyncResultBase(Object state) {
            this.state = state;
        }

        @Override
        public Object getState() {
            return state;
        }

        @Override
        public WaitHandle getCompletion() {
            // The event is created lazily under this object's lock, starting in the current
            // completed state. A handle requested after completion is therefore already signalled,
            // and one requested before is signalled by setCompleted.
            synchronized (this) {
                if (completion == null) {
                    completion = new ManualResetEvent(completed);
                }
            }

            return completion;
        }

        @Override
        public boolean isCompletedSynchronously() {
            return false;
        }

        @Override
        public boolean isCompleted() {
            return completed;
        }

        /**
         * The flag is written before the lock is taken, so isCompleted can turn true while the
         * event is still being set. Passing false leaves any existing event untouched.
         */
        public void setCompleted(boolean completed) {
            this.completed = completed;

            synchronized (this) {
                if ((completion != null) && completed) {
                    ManualResetEvent mre = (ManualResetEvent) completion;
                    mre.set();
                }
            }
        }

        /**
         * The error is stored before completion is signalled, so a waiter woken by the event sees
         * it in throwIfError.
         */
        public void fail(Throwable error) {
            this.error = error;
            setCompleted(true);
        }

        /**
         * Unchecked failures are rethrown as they are. Checked ones are wrapped in a
         * RuntimeException, with the original as the cause.
         */
        public void throwIfError() {
            if (error != null) {
                if (error instanceof RuntimeException) {
                    throw (RuntimeException) error;
                } else {
                    throw new RuntimeException(error);
                }
            }
        }

        public int getErrorCode() {
            return errorCode;
        }
    }

    /**
     * Holds only the transferred byte count, which endRead returns.
     */
    private static class ReceiveResult extends AsyncResultBase {
        private int count;

        private ReceiveResult(Object state) {
            super(state);
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

    }

    /**
     * The one-argument form holds just the count. The three-argument form also keeps the segment
     * list and the flattened buffer, so the sent bytes can be copied back into the segments.
     */
    private static class SendResult extends AsyncResultBase {
        private int sent;
        private IList<ArraySegment<Byte>> buffers;
        private ByteBuffer buffer;

        private SendResult(Object state) {
            super(state);
        }

        private SendResult(Object state, IList<ArraySegment<Byte>> buffers, ByteBuffer buffer) {
            super(state);
            this.buffers = buffers;
            this.buffer = buffer;
        }

        public int getSent() {
            return sent;
        }

        /**
         * Called by the completion handlers before setCompleted. The copy back into the segments
         * therefore finishes before any waiter in endSend is released.
         */
        public void setSent(int sent) {
            this.sent = sent;
            if (this.buffers != null) {
                scatterBytes(buffer.array(), sent, buffers);
            }
        }
    }

    /**
     * Holds the socket built by the accept handler, which endAccept returns after waiting.
     */
    private static class AcceptResult extends AsyncResultBase {
        private AsyncSocket socket;

        private AcceptResult(Object state) {
            super(state);
        }

        public void setSocket(AsyncSocket socket) {
            this.socket = socket;
        }

        public AsyncSocket getSocket() {
            return socket;
        }
    }

}
