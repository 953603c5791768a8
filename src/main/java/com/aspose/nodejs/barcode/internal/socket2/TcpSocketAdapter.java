/*
 * Wraps a blocking java.net.Socket behind the ProtocolSocket interface, turning each call into a
 * direct socket operation and reporting most outcomes through a one-element int array rather than
 * exceptions. The single socket field is the only state: close clears it, and most methods then
 * take their null branch and report 10022 or 10057. Calls have to follow the socket's lifecycle,
 * with bind only before connecting and send, receive and shutdown only after connect succeeds.
 * Listening, accepting, polling, selector registration, raw option values and the begin/end
 * asynchronous pairs are not carried out on the wrapped socket. Each of these either reports an
 * error code, throws, or returns null or zero.
 */
package com.aspose.nodejs.barcode.internal.socket2;

import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.math.ArraySegment;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.collections2.IList;
import com.aspose.nodejs.barcode.internal.http.UnsupportedValue;
import com.aspose.nodejs.barcode.internal.http.IpEndpoint;
import com.aspose.nodejs.barcode.internal.http.Binding;
import com.aspose.nodejs.barcode.internal.http.BindingTable;
import com.aspose.nodejs.barcode.internal.http.ControlMessage;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.socket.LingerOption;
import com.aspose.nodejs.barcode.internal.socket.SelectionKeyAttachment;
import com.aspose.nodejs.barcode.internal.tl.ByteIdentity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.channels.Selector;

// Error codes written to the out array are Winsock values
// (10022 invalid argument, 10054 connection reset, 10057 not connected, ...).
class TcpSocketAdapter implements ProtocolSocket {
    /**
     * The wrapped socket, set by the constructor and cleared only by a successful close; most
     * methods check it for null before use.
     */
    private Socket socket;

    public TcpSocketAdapter(Socket socket) {
        this.socket = socket;
    }

    @Override
    public int hashCode() {
        if (this.socket == null) {
            return -1;
        }

        return this.socket.toString().hashCode();
    }

    /**
     * Returns the number of bytes readable without blocking. A null or unconnected socket yields 0
     * with the code left at 0, unlike receive, which reports 10057 in that case. A stream failure
     * yields 0 and 10054.
     */
    public int available3(int[] errorCode) {
        int count = 0;
        errorCode[0] = 0;
        if (!(this.socket == null) && this.socket.isConnected()) {
            try {
                count = this.socket.getInputStream().available();
            } catch (Exception e) {
                errorCode[0] = 10054;
            }
        }

        return count;
    }

    /**
     * Clears the code first, then signals an unsupported case by throwing NotSupportedException
     * instead of writing to the array.
     */
    public void ensureSupported(boolean supported, int[] errorCode) {
        errorCode[0] = 0;
        if (!supported) {
            throw new NotSupportedException();
        }
    }

    /**
     * Any exception while reading the local address is swallowed and leads to a null result. Port
     * 0 is accepted here, unlike remoteEndpoint, which requires a positive port.
     */
    public UnsupportedValue localEndpoint(int[] errorCode) {
        errorCode[0] = 0;
        UnsupportedValue endpoint = null;
        InetSocketAddress address = null;
        try {
            address = ((InetSocketAddress) this.socket.getLocalSocketAddress());
        } catch (Exception e) {
        }
        if (address != null && address.getAddress() != null && address.getPort() >= 0) {
            Binding entry = BindingTable.resolve(address.getAddress().getHostAddress());
            return new IpEndpoint(entry.getAddresses()[0], address.getPort());
        } else {
            return null;
        }
    }

    /**
     * Returns null with code 0 when the socket is closed or unbound. A bound socket with no usable
     * peer address, for example one that never connected, reports 10057.
     */
    public UnsupportedValue remoteEndpoint(int[] errorCode) {
        errorCode[0] = 0;
        UnsupportedValue endpoint = null;
        InetSocketAddress address = null;
        if (!(this.socket == null) && this.socket.isBound()) {
            try {
                address = ((InetSocketAddress) this.socket.getRemoteSocketAddress());
            } catch (Exception e) {
            }
            if (address != null && address.getAddress() != null && address.getPort() > 0) {
                Binding entry = BindingTable.resolve(address.getAddress().getHostAddress());
                return new IpEndpoint(entry.getAddresses()[0], address.getPort());
            } else {
                errorCode[0] = 10057;
            }
        }

        return null;
    }

    /**
     * A java.net.Socket is a connection endpoint, not a listener, so accept reports 10022 and
     * returns null.
     */
    public ProtocolSocket accept(int[] errorCode) {
        errorCode[0] = 10022;
        return null;
    }

    /**
     * The endpoint must be an IpEndpoint, otherwise 10044 is reported. Binding is allowed only on
     * an open socket that is neither bound nor connected, otherwise 10022. Any failure while
     * resolving or binding reports 10048.
     */
    public void bind(UnsupportedValue endpoint, int[] errorCode) {
        errorCode[0] = 0;
        IpEndpoint ipEndpoint = ((IpEndpoint) TypeUtil.castOrNull(endpoint, IpEndpoint.class));
        if (ipEndpoint == null) {
            errorCode[0] = 10044;
            return;
        }

        if (!(this.socket == null) && !this.socket.isBound() && !this.socket.isConnected()) {
            try {
                this.socket.bind(new InetSocketAddress(InetAddress.getByName(ipEndpoint.getAddress().toString()), ipEndpoint.getPort()));
            } catch (Exception e) {
                errorCode[0] = 10048;
            }
        } else {
            errorCode[0] = 10022;
        }
    }

    /**
     * Closing an already closed adapter succeeds with code 0. If Socket.close throws, the field is
     * not cleared and 10022 is reported.
     */
    public void close(int[] errorCode) {
        errorCode[0] = 0;
        try {
            if (!(this.socket == null)) {
                this.socket.close();
                // Cleared only after close returns, so later calls see the null branch only when
                // the socket really closed.
                this.socket = null;
            }
        } catch (Exception e) {
            errorCode[0] = 10022;
        }
    }

    /**
     * Checks run in order: a non-IpEndpoint gives 10044, a closed adapter 10022, an existing
     * connection 10056. Any exception from resolving or connecting becomes 10061.
     */
    public void connect(UnsupportedValue endpoint, int[] errorCode) {
        errorCode[0] = 0;
        IpEndpoint ipEndpoint = ((IpEndpoint) TypeUtil.castOrNull(endpoint, IpEndpoint.class));
        if (ipEndpoint == null) {
            errorCode[0] = 10044;
            return;
        }

        if (this.socket == null) {
            errorCode[0] = 10022;
        } else {
            if (this.socket.isConnected()) {
                errorCode[0] = 10056;
                return;
            }

            try {
                // No timeout is passed to Socket.connect, so the call blocks until the connection
                // succeeds or the operating system reports failure.
                this.socket.connect(new InetSocketAddress(InetAddress.getByName(ipEndpoint.getAddress().toString()),
                        ipEndpoint.getPort()));
            } catch (Exception e) {
                errorCode[0] = 10061;
            }
        }
    }

    /**
     * Listening is not carried out on this socket type; every call reports 10022.
     */
    public void listen(int backlog, int[] errorCode) {
        errorCode[0] = 10022;
    }

    /**
     * Writes 0 to the code and then throws NotImplementedException, so callers must not rely on
     * the code value here.
     */
    public boolean poll(int microSeconds, int mode, SelectionKeyAttachment attachment, int[] errorCode) {
        errorCode[0] = 0;
        throw new NotImplementedException();
    }

    /**
     * Requires a connected socket, otherwise 10057 with a count of 0. A read failure reports
     * 10054.
     */
    public int receive(byte[] buffer, int offset, int size, int flags, int[] errorCode) {
        errorCode[0] = 0;
        int count = 0;
        if (!(this.socket == null) && this.socket.isConnected()) {
            try {
                // Blocks until data arrives, the stream ends, or the timeout set through option
                // 4102 expires. A timeout surfaces as an exception and is reported as 10054.
                count = this.socket.getInputStream().read(ByteIdentity.convert(buffer), offset, size);
                // End of stream comes back as -1 from read and is returned as 0, so a closed peer
                // looks like an empty read.
                if (count < 0) {
                    count = 0;
                }
            } catch (Exception e) {
                errorCode[0] = 10054;
            }
        } else {
            errorCode[0] = 10057;
        }

        return count;
    }

    /**
     * The control message array is left untouched; only the plain receive runs.
     */
    public int receive(byte[] buffer, int offset, int size, int flags, ControlMessage[] messages, int[] errorCode) {
        return receive(buffer, offset, size, flags, errorCode);
    }

    /**
     * OutputStream.write either writes the whole range or throws. A success therefore reports
     * exactly size bytes, and a failure reports 0 with 10054.
     */
    public int send(byte[] buffer, int offset, int size, int flags, int[] errorCode) {
        errorCode[0] = 0;
        int count = 0;
        if (!(this.socket == null) && this.socket.isConnected()) {
            try {
                this.socket.getOutputStream().write(ByteIdentity.convert(buffer), offset, size);
                count = size;
            } catch (Exception e) {
                errorCode[0] = 10054;
            }
        } else {
            errorCode[0] = 10057;
        }

        return count;
    }

    /**
     * The remote endpoint is not consulted; data goes over the existing connection.
     */
    public int send(byte[] buffer, int offset, int size, int flags, UnsupportedValue remote, int[] errorCode) {
        return send(buffer, offset, size, flags, errorCode);
    }

    /**
     * A non-null rawValue sets -1 and throws. Otherwise the level is filtered first and the name
     * then chooses the socket setter. Levels other than 0, 6, 17 and 41 fall straight through to
     * the name switch.
     */
    public void setOption(int level, int name, Object value, byte[] rawValue, int intValue, int[] errorCode) {
        errorCode[0] = 0;
        if (!(rawValue == null)) {
            errorCode[0] = -1;
            throw new NotImplementedException();
        }

        if (this.socket == null) {
            errorCode[0] = 10022;
        } else {
            // option levels: 0 = IP, 6 = TCP, 17 = UDP, 41 = IPv6
            switch (level) {
                // Level 0 lets only name 1 through, and that reaches the same name case as level
                // 6. So level 0, name 1 also toggles TCP no-delay.
                case 0:
                    if (name != 1) {
                        errorCode[0] = 10042;
                        return;
                    }
                    break;

                case 6:
                    if (name != 1) {
                        errorCode[0] = 10022;
                        return;
                    }
                    break;

                case 41:
                    errorCode[0] = 10042;
                    return;

                // Level 17 never reaches a setter: name 1 gives 10042 and any other name 10022.
                case 17:
                    if (name == 1) {
                        errorCode[0] = 10042;
                    } else {
                        errorCode[0] = 10022;
                    }
                    return;
            }
            try {
                boolean flag = false;
                int number = 0;
                // Boolean options take value when it is non-null, unboxed as an int, and intValue
                // otherwise; any nonzero number means true. For example, a null value with
                // intValue 5 enables the option.
                switch (name) {
                    case 1:
                        flag = (value != null ? TypeUtil.unbox(value, int.class)
                                : intValue) != 0;
                        this.socket.setTcpNoDelay(flag);
                        break;

                    case 4:
                        flag = (value != null ? TypeUtil.unbox(value, int.class)
                                : intValue) != 0;
                        this.socket.setReuseAddress(flag);
                        break;

                    case 8:
                        flag = (value != null ? TypeUtil.unbox(value, int.class)
                                : intValue) != 0;
                        this.socket.setKeepAlive(flag);
                        break;

                    case 256:
                        flag = (value != null ? TypeUtil.unbox(value, int.class)
                                : intValue) != 0;
                        this.socket.setOOBInline(flag);
                        break;

                    // Sizes and the timeout are passed through unchanged. The Socket setters
                    // reject non-positive buffer sizes or a negative timeout with an exception,
                    // and that exception is reported as 10022.
                    case 4097:
                        number = value != null ? TypeUtil.unbox(value, int.class)
                                : intValue;
                        this.socket.setSendBufferSize(number);
                        break;

                    case 4098:
                        number = value != null ? TypeUtil.unbox(value, int.class)
                                : intValue;
                        this.socket.setReceiveBufferSize(number);
                        break;

                    case 4102:
                        number = value != null ? TypeUtil.unbox(value, int.class)
                                : intValue;
                        this.socket.setSoTimeout(number);
                        break;

                    // Linger needs a LingerOption in value; intValue is ignored, and any other
                    // object gives 10022.
                    case 128:
                        LingerOption linger = (LingerOption) TypeUtil.castOrNull(value, LingerOption.class);
                        if (!(linger == null)) {
                            this.socket.setSoLinger(linger.isEnabled(), linger.getLingerTime());
                        } else {
                            errorCode[0] = 10022;
                        }
                        break;

                    // Name -129 turns linger off whatever value and intValue hold.
                    case -129:
                        this.socket.setSoLinger(false, 0);
                        break;

                    default:
                        errorCode[0] = 10022;
                        break;
                }

            } catch (Exception e) {
                errorCode[0] = 10022;
                value = null;
            }
        }
    }

    /**
     * Uses the same level filter as setOption. The result slot is cleared first, so every error
     * path leaves it null.
     */
    public void getOption(int level, int name, Object[] result, int[] errorCode) {
        result[0] = null;
        errorCode[0] = 0;
        if (this.socket == null) {
            errorCode[0] = 10022;
        } else {

            switch (level) {
                case 0:
                    if (name != 1) {
                        errorCode[0] = 10042;
                        return;
                    }
                    break;

                case 6:
                    if (name != 1) {
                        errorCode[0] = 10022;
                        return;
                    }
                    break;

                case 41:
                    errorCode[0] = 10042;
                    return;

                case 17:
                    if (name == 1) {
                        errorCode[0] = 10042;
                    } else {
                        errorCode[0] = 10022;
                    }
                    return;
            }
            try {
                boolean flag = false;
                int number = 0;
                switch (name) {
                    case 1:
                        // Boolean options come back as boxed 1 or 0 rather than as Boolean.
                        result[0] = TypeUtil.box(this.socket.getTcpNoDelay() ? 1 : 0);

                        break;

                    case 4:
                        result[0] = TypeUtil.box(
                                (this.socket.getReuseAddress() ? 1 : 0));
                        break;

                    case 8:
                        result[0] = TypeUtil.box(this.socket.getKeepAlive() ? 1 : 0);
                        break;

                    case 256:
                        result[0] = TypeUtil.box(this.socket.getOOBInline() ? 1 : 0);
                        break;

                    case 4097:
                        result[0] = TypeUtil.box(this.socket.getSendBufferSize());
                        break;

                    case 4098:
                        result[0] = TypeUtil.box(this.socket.getReceiveBufferSize());
                        break;

                    case 4102:
                        result[0] = TypeUtil.box(this.socket.getSoTimeout());
                        break;

                    case 128:
                        // getSoLinger returns -1 when linger is off, which is mapped to
                        // LingerOption(false, 0). A linger of 5 seconds gives LingerOption(true,
                        // 5).
                        number = this.socket.getSoLinger();

                        if (number == -1) {
                            number = 0;
                        }

                        result[0] = new LingerOption(number != 0, number);
                        break;

                    // The reverse of option 128: it reports boxed 1 when linger is disabled and 0
                    // when it is enabled.
                    case -129:
                        if (this.socket.getSoLinger() == -1) {
                            result[0] = TypeUtil.box(1);
                        } else {
                            result[0] = TypeUtil.box(0);
                        }
                        break;

                    default:
                        errorCode[0] = 10022;
                        break;
                }
            } catch (Exception e) {
                errorCode[0] = 10022;
                result[0] = null;
            }
        }
    }

    /**
     * Sets -1 and throws NotImplementedException, as does transact below.
     */
    public void controlIo(int code, int option, byte[][] output, int[] errorCode) {
        errorCode[0] = -1;
        throw new NotImplementedException();
    }

    public int transact(int code, byte[] input, byte[] output, int[] errorCode) {
        errorCode[0] = -1;
        throw new NotImplementedException();
    }

    /**
     * A how value of 0 shuts input, 1 output and 2 both; any other value does nothing and leaves
     * the code at 0. A closed or unconnected socket gives 10057. An exception, for example from
     * shutting a side that is already shut, gives 10022.
     */
    public void shutdown(int how, int[] errorCode) {
        errorCode[0] = 0;
        if (!(this.socket == null) && this.socket.isConnected()) {
            try {
                switch (how) {
                    case 0:
                        this.socket.shutdownInput();
                        break;

                    case 1:
                        this.socket.shutdownOutput();
                        break;

                    case 2:
                        this.socket.shutdownInput();
                        this.socket.shutdownOutput();
                        break;
                }
            } catch (Exception e) {
                errorCode[0] = 10022;
            }
        } else {
            errorCode[0] = 10057;
        }
    }

    /**
     * Throws InvalidOperationException rather than writing an error code, and so does isReadable.
     */
    public void register(Selector selector, int ops, SelectionKeyAttachment attachment, int[] errorCode) {
        throw new InvalidOperationException();
    }

    public boolean isReadable() {
        throw new InvalidOperationException();
    }

    /**
     * Ignores the endpoint and returns this same adapter.
     */
    public ProtocolSocket useAddress(UnsupportedValue endpoint) {
        return this;
    }

    /**
     * Reports blocking, non-secure operation; isSecure below likewise returns false.
     */
    public boolean isAsync() {
        return false;
    }

    public boolean isSecure() {
        return false;
    }

    /**
     * Each begin method returns null without starting any work, invoking the callback or writing
     * an error code, and each end method returns null or 0.
     */
    public AsyncHandle beginAccept(SelectionKeyAttachment attachment, int size, ResultAction callback, Object state) {
        return null;
    }

    public SelectionKeyAttachment endAccept(byte[][] buffer, int[] bytesTransferred, AsyncHandle result) {
        return null;
    }

    public AsyncHandle beginReceive(byte[] buffer, int offset, int size, int flags, int[] errorCode, ResultAction callback, Object state) {
        return null;
    }

    public AsyncHandle beginReceive(IList<ArraySegment<Byte>> buffers, int flags, int[] errorCode,
                                    ResultAction callback, Object state) {
        return null;
    }

    public int endReceive(AsyncHandle result, int[] errorCode) {
        return 0;
    }

    public AsyncHandle beginSend(byte[] buffer, int offset, int size, int flags, int[] errorCode, ResultAction callback, Object state) {
        return null;
    }

    public AsyncHandle beginSend(IList<ArraySegment<Byte>> buffers, int flags, int[] errorCode,
                                 ResultAction callback, Object state) {
        return null;
    }

    public int endSend(AsyncHandle result, int[] errorCode) {
        return 0;
    }
}
