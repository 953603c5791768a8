/*
 * Adapts Java NIO socket channels to a status-code socket interface: most operations report their
 * outcome by writing a numeric code into the single-element errNo array (0 on success) rather than
 * throwing. An instance starts as a client SocketChannel. bind records a resolved local endpoint,
 * and listen then discards the client channel and reopens a ServerSocketChannel on that endpoint.
 * So either the client pair (socket, channel) or the server pair (serverSocket, serverChannel) is
 * in use, and most methods branch on which one is non-null. Non-blocking connects are completed
 * later by poll, finishPendingConnect, receive or send. startTls builds a TLS socket factory from
 * the JVM keystore properties and wraps the upgraded socket in a TcpSocketAdapter.
 */
package com.aspose.nodejs.barcode.internal.socket2;

import com.aspose.nodejs.barcode.internal.collections2.IList;
import com.aspose.nodejs.barcode.internal.exception.ApplicationException2;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.ArraySegment;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.http.Binding;
import com.aspose.nodejs.barcode.internal.http.BindingTable;
import com.aspose.nodejs.barcode.internal.http.ControlMessage;
import com.aspose.nodejs.barcode.internal.http.IpEndpoint;
import com.aspose.nodejs.barcode.internal.http.UnsupportedValue;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.socket.LingerOption;
import com.aspose.nodejs.barcode.internal.socket.SelectionKeyAttachment;
import com.aspose.nodejs.barcode.internal.tl.ByteIdentity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.channels.AlreadyConnectedException;
import java.nio.channels.AsynchronousCloseException;
import java.nio.channels.Channels;
import java.nio.channels.ConnectionPendingException;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.channels.UnresolvedAddressException;
import java.nio.channels.UnsupportedAddressTypeException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

class NetSocket implements ProtocolSocket {
    /**
     * Set only by listen, together with serverChannel; while they are non-null, socket and channel
     * are null, and the methods below test serverSocket first to pick the listening path.
     */
    private ServerSocket serverSocket;
    private Socket socket;
    private ServerSocketChannel serverChannel;
    private SocketChannel channel;
    /**
     * Address resolved by bind through a temporary socket; listen binds the server channel to it,
     * and getLocalEndpoint prefers it over asking the live socket.
     */
    private InetSocketAddress localEndpoint;

    /**
     * Opens a fresh SocketChannel, which Java creates in blocking mode, and keeps its socket
     * adaptor; an IOException from open is rethrown unchecked because the constructor cannot
     * report through errNo.
     */
    public NetSocket() {
        try {
            this.channel = SocketChannel.open();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        this.socket = channel.socket();
    }

    /**
     * Wraps a channel that accept has already obtained from the server channel.
     */
    public NetSocket(SocketChannel sc) {
        this.channel = sc;
        this.socket = channel.socket();
    }

    @Override
    public int hashCode() {
        if (socket == null && serverSocket == null) {
            return -1;
        }
        if (serverSocket != null)
        {
            return serverSocket.toString().hashCode();
        }
        return socket.toString().hashCode();
    }
    /**
     * Returns 0 with errNo 0 when there is no connected socket, so a caller cannot tell "not
     * connected" from "no data" by the result alone.
     */
    public int available(int [] errNo) {
        errNo[0] = 0;
        int available = 0;
        if ( socket == null || (socket.isConnected() == false) )
        {
            return available;
        }
        try {
            InputStream is = socket.getInputStream();
            available = is.available();
        }
        catch (Exception e) {
            // Any failure reading the stream's available count is reported as 10054 with a result
            // of 0.
            errNo[0] = 10054;
            available = 0;
        }

        return available;
    }


    @Override
    public void setBlocking( boolean isBlocking, int[] errNo) {
        errNo[0] = 0;
        if ( socket == null && serverSocket == null)
        {
            errNo[0] = 10022;
            return;
        }

        try
        {
            if (serverSocket != null)
                serverChannel.configureBlocking(isBlocking);
            else
                channel.configureBlocking(isBlocking);
        }
        catch (Exception e) {
            errNo[0] = 10022;
        }

    }

    @Override
    public UnsupportedValue getLocalEndpoint(int [] errNo) {
        errNo[0] = 0;
        InetSocketAddress localAddress = null;
        try {
            if ( localEndpoint != null ) {
                localAddress = localEndpoint;
            } else if (serverSocket != null) {
                localAddress = (InetSocketAddress)serverSocket.getLocalSocketAddress();
            } else {
                localAddress = (InetSocketAddress)socket.getLocalSocketAddress();
            }
        }
        catch( Exception e ) {
            // Ignore.
        }
        if ( localAddress == null || localAddress.getAddress() == null || localAddress.getPort() < 0)
        {
            return null;
        }
        // The host address string is mapped through BindingTable and only the first address of the
        // resulting binding is used, paired with the socket's actual port.
        Binding binding = BindingTable.lookup(localAddress.getAddress().getHostAddress());
        return new IpEndpoint( binding.getAddresses()[0], localAddress.getPort());
    }

    @Override
    public UnsupportedValue getRemoteEndpoint(int [] errNo) {
        errNo[0] = 0;
        InetSocketAddress remoteAddress = null;
        if (socket == null || (socket.isBound() == false)) {
            return null;
        }
        try
        {
            remoteAddress = (InetSocketAddress)socket.getRemoteSocketAddress();
        }
        catch (Exception e) {
            // Ignore.
        }
        if ( remoteAddress == null || remoteAddress.getAddress() == null || remoteAddress.getPort() <= 0)
        {
            errNo[0] = 10057;
            return null;
        }
        Binding binding = BindingTable.lookup(remoteAddress.getAddress().getHostAddress());
        return new IpEndpoint( binding.getAddresses()[0], remoteAddress.getPort());
    }

    @Override
    public ProtocolSocket accept(int [] errNo) {
        errNo[0] = 0;
        if (serverSocket == null)
        {
            throw new InvalidOperationException("You must call Bind and Listen before calling Accept.");
        }
        try{
            // In non-blocking mode accept returns null when no connection is queued, which is
            // reported as 10035; in blocking mode it waits.
            SocketChannel newChannel = serverChannel.accept();
            if ( newChannel == null)
            {
                // wouldblock
                errNo[0] = 10035;
                return null;
            }
            // The accepted channel keeps whatever blocking mode Java gives it, independent of this
            // listener's mode.
            NetSocket result = new NetSocket(newChannel);
            return result;
        } catch (AsynchronousCloseException e) {
            errNo[0] = 10004;
        }
        catch(Exception e)
         {
             errNo[0] = 10061;
         }
        return null;
    }

    @Override
    public void bind(UnsupportedValue addr, int [] errNo) {
        errNo[0] = 0;
        IpEndpoint localAddress = TypeUtil.tryCast(addr, IpEndpoint.class);
        if (localAddress == null)
        {
            errNo[0] = 10044;
            return;
        }
        if (socket == null || socket.isBound() || socket.isConnected() || channel.isConnectionPending())
        {
            errNo[0] = 10022;
            return;
        }
        try{
            // The requested address is first bound on a throwaway socket so that localEndpoint
            // holds the concrete address, for example port 0 resolved to the ephemeral port the
            // system picked, which listen later reuses.
            Socket s = new Socket();
            try {
                SocketAddress sa = new InetSocketAddress(InetAddress.getByName(localAddress.getAddress().toString()), localAddress.getPort());
                s.bind(sa);
                // localEndpoint is assigned before the real bind, so it keeps the resolved value
                // even if the bind below fails.
                localEndpoint = (InetSocketAddress)s.getLocalSocketAddress();
            } finally {
                s.close();
            }
            // bind this socket with new end point.
            socket.bind(localEndpoint);
        } catch (Exception e)  {
            errNo[0] = 10048;
        }
    }

    /**
     * Closes whichever pair is active; both closes are attempted even if the first fails, and
     * nulling the fields makes later calls report 10022 or 10057. localEndpoint is left as it was.
     */
    public void close(int [] errNo) {
        errNo[0]=0;
        if ( serverSocket != null)
        {
            try
            {
                serverSocket.close();
            }
            catch (Exception e) {
                errNo[0] = 10022;
            }
            try
            {
                serverChannel.close();
            }
            catch (Exception e) {
                errNo[0] = 10022;
            }
            serverSocket = null;
            serverChannel = null;
        }
        else if ( socket != null)
        {
            try
            {
                socket.close();
            }
            catch (Exception e) {
                errNo[0] = 10022;
            }
            try
            {
                channel.close();
            }
            catch (Exception e) {
                errNo[0] = 10022;
            }
            socket = null;
            channel = null;
        }
    }

    @Override
    public void connect(UnsupportedValue addr, int [] errNo) {
        errNo[0] = 0;
        IpEndpoint remoteAddress = TypeUtil.tryCast(addr, IpEndpoint.class);
        if (remoteAddress == null)
        {
            errNo[0] = 10044;
            return;
        }
        if ( socket == null )
        {
            errNo[0] = 10022;
            return;
        }
        if ( socket.isConnected() || channel.isConnectionPending() == true ) {
            errNo[0] = 10056;
            return;
        }
        try {
            SocketAddress sa = new InetSocketAddress(InetAddress.getByName(remoteAddress.getAddress().toString()), remoteAddress.getPort());
            // A non-blocking channel returns false while the handshake is still in progress; this
            // is reported as 10035 and is completed later by poll, finishPendingConnect, receive
            // or send.
            if ( channel.connect(sa) == false )
            {
                errNo[0] = 10035;
            }
        }
        catch (AlreadyConnectedException e) {
            errNo[0] = 10056;
        }
        catch (ConnectionPendingException e) {
            errNo[0] = 10036;
        }
        catch (UnresolvedAddressException e) {
            errNo[0] = 10039;
        }
        catch (UnsupportedAddressTypeException e) {
            errNo[0] = 10041;
        }
        catch (AsynchronousCloseException e) {
            errNo[0] = 10004;
        }
        catch (Exception e) {
            errNo[0] = 10061;
        }

    }

    @Override
    public void listen(int backlog, int [] errNo) {
        errNo[0] = 0;
        if ( socket == null || socket.isBound() == false )
        {
            errNo[0] = 10022;
            return;
        }
        if ( socket.isConnected() || channel.isConnectionPending() == true ) {
            errNo[0] = 10056;
            return;
        }
        // Reopen as a server socket channel, keeping the blocking mode
        // and the reuse-address setting of the client socket.

        boolean isBlocking = channel.isBlocking();
        boolean reuseAddress = false;

        try {
            reuseAddress = socket.getReuseAddress();
        }
        catch(SocketException e) {
            //  Ignore.
        }

        try{
            // The client socket and channel are closed and nulled before the server channel is
            // opened, so if opening or binding fails the instance has neither pair and later calls
            // report 10022.
            socket.close();
        } catch(Exception e){
            //  Ignore.
        }
        try{
            channel.close();
        } catch(Exception e){
            // Ignore.
        }
        socket = null;
        channel = null;
        try {
            serverChannel = ServerSocketChannel.open();
            serverSocket = serverChannel.socket();

            serverSocket.setReuseAddress(reuseAddress);
            // The backlog is passed straight to ServerSocket.bind, which applies its own default
            // when the value is 0 or negative.
            serverSocket.bind(this.localEndpoint, backlog);
            serverChannel.configureBlocking(isBlocking);
        } catch (Exception e)
        {
            errNo[0] = 10048;
        }
   }

    @Override
    public boolean poll(int mode, int timeoutMicroseconds, SelectionKeyAttachment att, int [] errNo) {
        errNo[0] = 0;
        // For mode 2 without a pending connect there is nothing to report, so the method returns
        // false without opening a selector.
        if ( mode == 2 && (channel == null || channel.isConnectionPending() == false))
        {
            return false;
        }
        Selector selector = null;
        try {
            selector = Selector.open();
        } catch (IOException e) {
            errNo[0]=0;
        }
        // Mode 0 maps to event 0 (read or accept), and every other mode maps to event 1 (connect
        // or write); see register for how that event is chosen.
        register(selector, (mode == 0) ? 0 : 1, att, errNo);
        if (errNo[0] != 0)
        {
            errNo[0] = 0;
            SelectorHelper.close(selector);

            // If registration fails, only mode 2 answers true, and the registration error code is
            // cleared rather than passed back.
            return ( mode == 2 );
        }
        boolean r = false;
        // selector timeout in milliseconds
        long waitTime = TypeUtil.castToLong(1, 9);

        // Timeouts under 1000 microseconds use the default value; larger ones are truncated to
        // whole milliseconds, so 2500 becomes 2.
        if (timeoutMicroseconds < 0)
        {
           waitTime = TypeUtil.castToLong(0, 9);
        }
        else if (timeoutMicroseconds > 999)
        {
           waitTime = TypeUtil.castToLong(timeoutMicroseconds / 1000, 9);
        }

        int result = 0;
        try{
            result = selector.select(waitTime);
        } catch(Exception e) {
            errNo[0] = 10022;
        }

        // With no ready key, whether from a timeout or a select error, r stays false.
        if (result > 0)
        {
            // When the key fired for a pending connect, finishConnect decides the answer: success
            // makes modes 0 and 1 true, and failure or an exception makes only mode 2 true.
            if ( socket != null && channel.isConnectionPending())
            {
                boolean isConnected = false;
                try
                {
                    isConnected = channel.finishConnect();
                }
                catch (Exception e) {
                    // Ignore.
                }
                if (isConnected == true)
                {
                    r = !(mode == 2);
                }
                else
                {
                    r = (mode == 2);
                }
            }
            else
                r = true;
        }

        SelectorHelper.close(selector);

        return r;
    }

    @Override
    public void register(Selector selector, int associatedEvent, SelectionKeyAttachment att, int [] errNo) {
        errNo[0] = 0;
        if (serverSocket != null) {
            if (associatedEvent != 0) {
                return;
            }
            try {
                // NIO only allows non-blocking channels to be registered with a Selector, so the
                // mode is switched here and is not restored afterwards.
                if (serverChannel.isBlocking()) {
                    serverChannel.configureBlocking(false);
                }
                serverChannel.register(selector, SelectionKey.OP_ACCEPT, att);
            } catch (Exception e) {
                errNo[0] = 10022;
            }
        } else {
            int operation = SelectionKey.OP_READ;
            if (associatedEvent > 0) {
                if (channel.isConnectionPending()) {
                    operation = SelectionKey.OP_CONNECT;
                } else {
                    operation = SelectionKey.OP_WRITE;
                }
            }
            try {
                if (channel.isBlocking()) {
                    channel.configureBlocking(false);
                }

                channel.register(selector, operation, att);
            } catch (Exception e) {
                errNo[0] = 10022;
            }
        }
    }

    @Override
    public boolean finishPendingConnect() {
        boolean r = true;
        if ( socket != null && channel.isConnectionPending())
        {
            try {
                r = channel.finishConnect();
            } catch (Exception e) {
                r = false;
            }
        }
        return r;
    }

    @Override
    public int receive( byte[] data, int offset, int size, int socketFlags, int [] errNo) {
        errNo[0] = 0;
        int result = 0;
        if ( socket == null)
        {
            errNo[0] = 10057;
            return result;
        }
        try {

            if ( channel.isConnectionPending() == true )
            {

                if ( channel.finishConnect() == false) {
                    errNo[0] = 10022;
                    return 0;
                }
            }
            else if ( channel.isConnected() == false) {
                errNo[0] = 10057;
                return result;
            }
            byte[] input2 = ByteIdentity.identity(data);
            ByteBuffer byteBuf = ByteBuffer.wrap(input2, offset, size);
            // Socket.setSoTimeout governs reads through the socket's input stream, so blocking
            // reads go through a stream-backed channel, while non-blocking reads use the channel
            // directly.
            ReadableByteChannel readableChannel = channel.isBlocking() ? Channels.newChannel(channel.socket().getInputStream()) : channel;

            result = readableChannel.read(byteBuf);
            if ( result < 0 )
            {
                // end of stream is reported as zero bytes
                result = 0;
            }
        } catch (Exception e) {

            errNo[0] = 10054;
            result = 0;
        }
        // In non-blocking mode a zero result is always reported as 10035, whether it came from no
        // data, end of stream or a caught exception, and this overrides 10054.
        if ( result == 0 && channel.isBlocking() == false )
        {
            errNo[0] = 10035;
        }
        return result;
    }

    @Override
    public int receive(byte[] buffer, int offset, int count, int flags, ControlMessage[] controlMessages, int [] errNo) {
        // ControlMessage is not required
        return this.receive(buffer, offset, count, flags, errNo );
    }

    @Override
    public int send( byte[] data, int offset, int size, int socketFlags, int [] errNo) {
        errNo[0] = 0;
        int result = 0;
        if ( socket == null)
        {
            errNo[0] = 10057;
            return result;
        }
        try {

            if ( channel.isConnectionPending() == true )
            {

                if ( channel.finishConnect() == false) {
                    errNo[0] = 10022;
                    return 0;
                }
            }
            else if ( channel.isConnected() == false) {
                errNo[0] = 10057;
                return result;
            }
            byte[] input2 = ByteIdentity.identity(data);
            ByteBuffer byteBuf = ByteBuffer.wrap(input2, offset, size);
            result = channel.write(byteBuf);

            if ( result < 0 ){
               result = 0;
            }
        } catch (Exception e) {

            errNo[0] = 10054;
            result = 0;
        }
        if ( result == 0 && channel.isBlocking() == false )
        {
            errNo[0] = 10035;
        }
        return result;
    }

    @Override
    public int send(byte[] data, int offset, int size, int socketFlags, UnsupportedValue addr, int [] errNo) {
        // the destination address is not used
        return this.send(data, offset, size, socketFlags, errNo );
    }

    @Override
    public void setOption( int optionLevel, int optionName, Object optionBooleanOrValue, byte[] optionBytes, int defaultBooleanOrValue, int [] errNo) {
        errNo[0] = 0;
        if (optionBytes != null) {
            errNo[0] = -1;
            throw new NotImplementedException();
        }

        if (socket == null && serverSocket == null) {
            errNo[0] = 10022;
            return;
        }
        // Level filter: level 0 accepts only name 1 (otherwise 10042), level 6 accepts only name 1
        // (otherwise 10022), levels 17 and 41 are always rejected, and unlisted levels reach the
        // name switch unchanged.
        switch (optionLevel)
        {
            case 0:
                if (optionName != 1) {
                    errNo[0] = 10042;
                    return;
                }
                break;
            case 6:
                if (optionName != 1) {
                    errNo[0] = 10022;
                    return;
                }
                break;
            case 17:
                if (optionName == 1) {
                    errNo[0] = 10042;
                }
                else {
                    errNo[0] = 10022;
                }
                return;
            case 41:
                errNo[0] = 10042;
                return;
        }


        try {
            boolean enable = false;
            int i = 0;
            int length = 0;
            i = length;
            if (i == 0) {
                // Options are dispatched by name alone, so name 1 at level 0 or at level 6 both
                // end up in setTcpNoDelay. Names that touch only socket fail after listen, because
                // socket is then null, and the resulting exception is caught as 10022.
                switch (optionName)
                {
                    case 128:
                        // Name 128 needs a LingerOption value; anything else, including null,
                        // gives 10022 without changing the socket.
                        LingerOption loption = TypeUtil.tryCast(optionBooleanOrValue, LingerOption.class);
                        if (loption != null)
                        {
                            this.socket.setSoLinger(loption.isEnabled(), loption.getLingerTime());
                        }
                        else {
                            errNo[0] = 10022;
                        }
                        return;
                    case 256:
                        enable = defaultBooleanOrValue != 0;
                        if (optionBooleanOrValue != null)
                        {
                            enable = TypeUtil.unbox(optionBooleanOrValue, int.class).intValue() != 0;
                        }
                        this.socket.setOOBInline(enable);
                        return;
                    case 4:
                        enable = defaultBooleanOrValue != 0;
                        if (optionBooleanOrValue != null)
                        {
                            enable = TypeUtil.unbox(optionBooleanOrValue, int.class).intValue() != 0;
                        }
                        // The reuse-address flag goes to the server socket after listen; before
                        // listen it is set on the client socket, from where listen copies it into
                        // the new server socket.
                        if (this.serverSocket != null)
                        {
                            this.serverSocket.setReuseAddress(enable);
                        }
                        else
                        {
                            this.socket.setReuseAddress(enable);
                        }
                        return;
                    case 8:
                        enable = defaultBooleanOrValue != 0;
                        if (optionBooleanOrValue != null)
                        {
                            enable = TypeUtil.unbox(optionBooleanOrValue, int.class).intValue() != 0;
                        }
                        this.socket.setKeepAlive(enable);
                        return;
                    case -129:
                        // Name -129 ignores both value arguments and turns lingering off.
                        socket.setSoLinger(false, 0);
                        return;
                    case 4102:
                        int timeout = defaultBooleanOrValue;
                        if (optionBooleanOrValue != null)
                        {
                            timeout = TypeUtil.unbox(optionBooleanOrValue, int.class).intValue();
                        }
                        if ( serverSocket != null )
                        {
                            this.serverSocket.setSoTimeout(timeout);
                        }
                        else
                        {
                            this.socket.setSoTimeout(timeout);
                        }
                        return;
                    case 4097:
                        int size = defaultBooleanOrValue;
                        if (optionBooleanOrValue != null)
                        {
                            size = TypeUtil.unbox(optionBooleanOrValue, int.class).intValue();
                        }
                        this.socket.setSendBufferSize(size);
                        return;
                    case 4098:
                        size = defaultBooleanOrValue;
                        if (optionBooleanOrValue != null)
                        {
                            size = TypeUtil.unbox(optionBooleanOrValue, int.class).intValue();
                        }
                        if ( serverSocket != null )
                        {
                            this.serverSocket.setReceiveBufferSize(size);
                        }
                        else
                        {
                            this.socket.setReceiveBufferSize(size);
                        }
                        return;
                    case 1:
                        enable = defaultBooleanOrValue != 0;
                        if (optionBooleanOrValue != null)
                        {
                            enable = TypeUtil.unbox(optionBooleanOrValue, int.class).intValue() != 0;
                        }
                        this.socket.setTcpNoDelay(enable);
                        return;
                }
                // Names that match no case fall through to 10022.
                errNo[0] = 10022;
                return;
            }
        } catch (Exception e) {
            errNo[0] = 10022;
            optionBooleanOrValue = null;
            return;
        }
    }

    @Override
    public void getOption(int optionLevel, int optionName, Object[] optionValue, int [] errNo) {
        optionValue[0] = null;
        errNo[0] = 0;
        if (socket == null && serverSocket == null) {
            errNo[0] = 10022;
            return;
        }
        switch (optionLevel) {
            case 0:
                if (optionName != 1) {
                    errNo[0] = 10042;
                    return;
                }
                break;
            case 6:
                if (optionName != 1) {
                    errNo[0] = 10022;
                    return;
                }
                break;
            case 17:
                if (optionName == 1) {
                    errNo[0] = 10042;
                } else {
                    errNo[0] = 10022;
                }
                return;
            case 41:
                errNo[0] = 10042;
                return;
        }

        try {
            boolean enable = false;
            int i = 0;
            int length = 0;
            i = length;
            if (i == 0) {
                switch (optionName) {
                    case 128:
                        // getSoLinger returns -1 when lingering is disabled, which is reported as
                        // a disabled LingerOption with time 0.
                        int linger = socket.getSoLinger();
                        if (linger == -1) { // disabled
                            linger = 0;
                        }
                        optionValue[0] = new LingerOption(linger != 0, linger);
                        return;
                    case 256:
                        optionValue[0] = TypeUtil.box( (socket.getOOBInline() ) ? 1 : 0 );
                        return;
                    case 4:
                        boolean reuse = false;
                        if (serverSocket != null)
                        {
                            reuse = serverSocket.getReuseAddress();
                        } else {
                            reuse = socket.getReuseAddress();
                        }
                        optionValue[0] = TypeUtil.box( (reuse) ? 1 : 0);
                        return;
                    case 8:
                        optionValue[0] = TypeUtil.box( (socket.getKeepAlive()) ? 1 : 0);
                        return;
                    case -129:
                        // Inverse view of name 128: the value is 1 exactly when lingering is
                        // disabled.
                        int soLinger = socket.getSoLinger();
                        if (soLinger == -1) {
                            optionValue[0] = TypeUtil.box(1);
                        }
                        else {
                            optionValue[0] = TypeUtil.box(0);
                        }
                        return;
                    case 4102:
                        if ( serverSocket != null )
                            optionValue[0] = TypeUtil.box(serverSocket.getSoTimeout());
                        else
                            optionValue[0] = TypeUtil.box(socket.getSoTimeout());
                        return;
                    case 4097:
                        optionValue[0] = TypeUtil.box( socket.getSendBufferSize() );
                        return;
                    case 4098:
                        if ( serverSocket != null )
                            optionValue[0] = TypeUtil.box( serverSocket.getReceiveBufferSize() );
                        else
                            optionValue[0] = TypeUtil.box( socket.getReceiveBufferSize() );

                        return;
                    case 1:
                        optionValue[0] = TypeUtil.box( (socket.getTcpNoDelay()) ? 1 : 0 );
                        return;

                }
                errNo[0] = 10022;
                return;
            }
         } catch (Exception e) {
            errNo[0] = 10022;
        }
        // Reached only after an exception, so a half-read value is never returned.
        optionValue[0] = null;
    }

    @Override
    public void control(int controlCode,  int commandLevel,  byte[][] inputOutput, int [] errNo) {
        // Sets errNo to -1 and then throws, so callers that catch the exception still see the
        // error code.
        errNo[0] = -1;
        throw new NotImplementedException();
    }

    @Override
    public int controlRaw(int controlCode, byte[] input,  byte[] output, int [] errNo) {
        errNo[0] = -1;
        throw new NotImplementedException();
    }

    @Override
    public void shutdown(int how, int [] errNo) {
        errNo[0] = 0;
        if (serverSocket != null || socket == null) {
            errNo[0] = 10057;
            return;
        }

        if (!socket.isConnected()) {
            errNo[0] = 10057;
            return;
        }

        try {
            switch (how) {
                case 0:
                    socket.shutdownInput();
                    break;
                case 1:
                    socket.shutdownOutput();
                    break;
                case 2:
                    socket.shutdownInput();
                    socket.shutdownOutput();
                    break;
            }
        } catch (Exception e) {
            errNo[0] = 10022;
        }
    }

    /**
     * Opens the JVM's bundled cacerts file under java.home, returning null when the property or
     * the file is missing or opening fails; the caller owns and closes the stream.
     */
    private FileInputStream openDefaultKeyStream() {
        try {

            String javaRoot = System.getProperty("java.home");
            if ( javaRoot == null) {
                return null;
            }
            String defaultKeyStorePath = StringUtil.concat(new String[]{javaRoot, "/lib/security/cacerts"});
            File ksf = new File(defaultKeyStorePath);
            if (ksf.exists() == false) {
                return null;
            }
            FileInputStream fis = new FileInputStream(ksf);
            return fis;
        }
        catch(Exception e) {
            // Ignore.
        }
        return null;

    }
    /**
     * Loads one JKS KeyStore, from the javax.net.ssl.keyStore file if it exists or else from the
     * default cacerts, and uses it for both key and trust managers. The password comes from
     * javax.net.ssl.keyStorePassword, or a fixed default if that is unset.
     */
    private SSLSocketFactory createSslSocketFactory() {

        SSLContext ctx = null;
        KeyManagerFactory kmf = null;
        TrustManagerFactory tmf = null;

        KeyStore ks = null;
        FileInputStream fis = null;
        javax.net.ssl.SSLSocketFactory factory = null;

        try {
            String keyStore = System.getProperty("javax.net.ssl.keyStore");
            if ( keyStore != null)
            {

                File ksf = new File(keyStore);
                if (ksf.exists()) {
                    fis = new FileInputStream(ksf);
                }
                else {
                    fis = openDefaultKeyStream();
                }

            } else {
                fis = openDefaultKeyStream();
            }
            String keystorePasswordProperty = System.getProperty("javax.net.ssl.keyStorePassword");
            if (keystorePasswordProperty == null) {
                keystorePasswordProperty = "changeit";
            }
            char [] ksp = StringUtil.toCharArray(keystorePasswordProperty);
            ctx = SSLContext.getInstance("TLS");
            kmf = KeyManagerFactory.getInstance( KeyManagerFactory.getDefaultAlgorithm());
            tmf = TrustManagerFactory.getInstance( TrustManagerFactory.getDefaultAlgorithm());
            ks = KeyStore.getInstance("JKS");

            if ( fis != null) {
                ks.load(fis, ksp);
            } else {
                // With no stream, an empty keystore is created, so the managers are built but hold
                // no keys or trusted certificates.
                ks.load(null, null);
            }
            kmf.init(ks, ksp);
            tmf.init(ks);
            ctx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

            factory = ctx.getSocketFactory();
        } catch (Exception e) {
            // Ignore.
            factory = null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    // Ignore.
                }
            }
        }
        return factory;
    }

    @Override
    public ProtocolSocket startTls(UnsupportedValue destinationHostNameAddr)
    {
        if ( socket == null ) {
            throw new InvalidOperationException("The underlying socket is null" );
        }
        if ( channel.isBlocking() == false )
        {
            throw new NotImplementedException("The SSL Socket for non-blocking mode is not supported");
        }
        javax.net.ssl.SSLSocketFactory factory = createSslSocketFactory();
        if (factory == null)
        {
            throw new ApplicationException2("Can't get SSL Socket Factory");
        }
        Socket sslSocket = null;
        IpEndpoint remoteAddress = null;
        IpEndpoint localAddress = null;
        remoteAddress = TypeUtil.tryCast(destinationHostNameAddr, IpEndpoint.class);
        if (remoteAddress == null) {
            int [] errNo = new int[] {0};
            remoteAddress = (IpEndpoint)getRemoteEndpoint(errNo);
            if (errNo[0] != 0)
            {
                remoteAddress = null;
            }
        }
        try {
            if (remoteAddress != null)
            {
                if (localAddress != null)
                {
                    sslSocket = factory.createSocket(InetAddress.getByName(remoteAddress.getAddress().toString()), remoteAddress.getPort(), InetAddress.getByName(localAddress.getAddress().toString()), localAddress.getPort());
                }
                else
                {
                    // Layers TLS over the existing connected socket; the false argument leaves the
                    // underlying socket open when the TLS socket is closed.
                    sslSocket = factory.createSocket(socket, remoteAddress.getAddress().toString(), remoteAddress.getPort(),  false);
                }
                if (sslSocket != null)
                {
                    String[] suites = {"TLSv1", "SSLv3"};
                    ((SSLSocket)sslSocket).setUseClientMode(true);
                    SSLParameters sslParams = ((SSLSocket)sslSocket).getSSLParameters();
                    // Setting the HTTPS endpoint-identification algorithm makes the handshake
                    // check the peer certificate against the host name given when the TLS socket
                    // was created, and a mismatch throws, so null is returned.
                    sslParams.setEndpointIdentificationAlgorithm("HTTPS");
                    ((SSLSocket)sslSocket).setSSLParameters(sslParams);
                    ((SSLSocket)sslSocket).startHandshake();
                }
            }
            else
            {
                // Without a known peer, an unconnected TLS socket is created and no handshake is
                // attempted.
                sslSocket = factory.createSocket();
            }
        } catch (Exception e) {
            // Ignore.
            sslSocket = null;
        }
        if (sslSocket == null)
        {
            return null;
        }
        // The caller gets a new ProtocolSocket wrapping the TLS socket, while this instance still
        // holds the plain socket underneath it.
        return new TcpSocketAdapter(sslSocket);
    }

    @Override
    public boolean supportsDatagrams()
    {
        // Reports that this class sends and receives only over connection-oriented streams, so
        // datagram operations are unavailable.
        return false;
    }

    @Override
    public boolean supportsMulticast()
    {
        // Reports that multicast is unavailable for this socket type.
        return false;
    }

    @Override
    public AsyncHandle beginAsync(SelectionKeyAttachment sa, int timeoutMicroseconds, ResultAction callback, Object state)
    {
        return null;
    }

    @Override
    public SelectionKeyAttachment endAsync(byte[][] buffer, int[] errorCode, AsyncHandle handle)
    {
        return null;
    }

    @Override
    public AsyncHandle beginAsyncReceive(byte[] receiveBuffer, int bufferOffset, int size, int socketFlags, int[] errorCode, ResultAction callback, Object state)
    {
        return null;
    }

    @Override
    public AsyncHandle beginAsyncReceiveBuffers(IList<ArraySegment<Byte>> buffers, int socketFlags,
                                                int[] errorCode, ResultAction callback, Object state)
    {
        return null;
    }

    @Override
    public int endAsyncReceive(AsyncHandle handle, int[] errorCode)
    {
        return 0;
    }

    @Override
    public AsyncHandle beginAsyncSend(byte[] sendBuffer, int bufferOffset, int size, int socketFlags, int[] errorCode, ResultAction callback, Object state)
    {
        return null;
    }

    @Override
    public AsyncHandle beginAsyncSendBuffers(IList<ArraySegment<Byte>> buffers, int socketFlags, int[] errorCode, ResultAction callback, Object state)
    {
        return null;
    }

    @Override
    public int endAsyncSend(AsyncHandle handle, int[] errorCode)
    {
        return 0;
    }
}
