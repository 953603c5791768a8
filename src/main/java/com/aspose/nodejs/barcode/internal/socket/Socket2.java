/*
 * Wraps a SelectionKeyAttachment handle as a socket object with option properties, a NetworkStream
 * built on first use, and disposal. Each option setter writes straight to the handle when it
 * reports connected. Otherwise the setter stores the value in a field and sets that option's bit
 * in pendingOptions, and the getter returns the stored value while the bit is set. connect walks a
 * list of addresses and builds a fresh handle for each attempt; once one succeeds, it replays the
 * stored options onto that handle. dispose and finalize share releaseResources, whose disposed
 * flag lets only the first call act, and after that bind, connect and getStream throw
 * ObjectDisposedException.
 */
package com.aspose.nodejs.barcode.internal.socket;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.exception.ObjectDisposedException;
import com.aspose.nodejs.barcode.internal.errors.SocketException;
import com.aspose.nodejs.barcode.internal.http.BindingTable;
import com.aspose.nodejs.barcode.internal.http.Endpoint;
import com.aspose.nodejs.barcode.internal.http.IpEndpoint;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.MemoryHelper;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class Socket2 implements Disposable2 {

    /**
     * Closes any existing handle before replacing it and clears bound, so a rebuilt handle never
     * carries the old bound state; the constructors and every connect attempt go through here.
     */
    private void createHandle(int family) {
        this.bound = false;
        if (handle != null) {
            handle.close();
            handle = null;
        }
        handle = new SelectionKeyAttachment(family, 1, 6);
    }

    /**
     * Same result as Socket2(2): a family 2 handle bound to Endpoint.Any with port 0.
     */
    public Socket2() {
        this.createHandle(2);
        handle.bind(new IpEndpoint(Endpoint.Any, 0));
    }

    /**
     * Adopts an already created handle, such as one accepted by TcpListener, without binding it or
     * touching bound.
     */
    Socket2(SelectionKeyAttachment handle) {
        this.handle = handle;
    }

    /**
     * Only 2 and 23 pass, as the message states; any other family throws before a handle exists.
     */
    public Socket2(int family) {
        if (family != 2 && family != 23)
            throw new ArgumentException("Family must be InterNetwork or InterNetworkV6", "family");

        this.createHandle(family);
        Endpoint anyAddress = Endpoint.Any;
        // Family 23 binds to the IPv6 wildcard and family 2 keeps Endpoint.Any; port 0 in both
        // cases.
        if (family == 23)
            anyAddress = Endpoint.IPv6Any;
        handle.bind(new IpEndpoint(anyAddress, 0));
    }

    public Socket2(IpEndpoint localEP) {
        // The handle's family is taken from localEP, so the bind below uses an endpoint of the
        // same family.
        this.createHandle(localEP.getAddressFamily());
        handle.bind(localEP);
    }

    public Socket2(String host, int port) {
        // No handle is built here; bind(String, int) goes through connect, which creates one for
        // each resolved address it tries.
        this.bind(host, port);
    }

    protected boolean isBound() {
        return bound;
    }

    protected void setBound(boolean bound) {
        this.bound = bound;
    }

    public SelectionKeyAttachment getHandle() {
        return handle;
    }

    public void setHandle(SelectionKeyAttachment handle) {
        // Dropping the cached stream makes the next getStream build one over the new handle
        // instead of returning the stream tied to the previous handle.
        this.handle = handle;
        networkStream = null;
    }

    public int getAddressFamily() {
        return handle.getAddressFamily();
    }

    public boolean isConnected() {
        return handle.isConnected();
    }

    public boolean getExclusiveAddressUse() {
        return handle.getExclusiveAddressUse();
    }

    public void setExclusiveAddressUse(boolean exclusiveAddressUse) {
        handle.setExclusiveAddressUse(exclusiveAddressUse);
    }

    public LingerOption getLingerState() {
        // While a linger value is stored but not yet applied, it is returned instead of querying
        // the handle, so a get right after a pre-connect set sees that value.
        if ((pendingOptions & SocketLongOption.LingerState) != 0)
            return lingerState;
        return (LingerOption)handle.getSocketOption(SocketOptionLevel.Socket, SocketOptionName.Linger);
    }

    public void setLingerState(LingerOption lingerState) {
        // Before the handle is connected the value is only stored and flagged for
        // applyPendingOptions; once connected it goes straight to the handle.
        if (!handle.isConnected()) {
            this.lingerState = lingerState;
            pendingOptions |= SocketLongOption.LingerState;
            return;
        }
        handle.setSocketOption(SocketOptionLevel.Socket, SocketOptionName.Linger, lingerState);
    }

    public boolean getNoDelay() {
        if ((pendingOptions & SocketLongOption.NoDelay) != 0)
            return noDelay;
        return (Boolean)handle.getSocketOption(SocketOptionLevel.Tcp, SocketOptionName.NoDelay);
    }

    public void setNoDelay(boolean noDelay) {
        if (!handle.isConnected()) {
            this.noDelay = noDelay;
            pendingOptions |= SocketLongOption.NoDelay;
            return;
        }
        // On a connected handle true is sent as 1 and false as 0.
        handle.setSocketOptionInt(SocketOptionLevel.Tcp, SocketOptionName.NoDelay, (noDelay ? 1 : 0));
    }

    public int getReceiveBufferSize() {
        if ((pendingOptions & SocketLongOption.ReceiveBufferSize) != 0)
            return receiveBufferSize;
        // The handle's Object result is cast to Integer; any other result type throws
        // ClassCastException.
        return (Integer)handle.getSocketOption(SocketOptionLevel.Socket, SocketOptionName.ReceiveBuffer);
    }

    public void setReceiveBufferSize(int receiveBufferSize) {
        if (!handle.isConnected()){
            this.receiveBufferSize = receiveBufferSize;
            pendingOptions |= SocketLongOption.ReceiveBufferSize;
            return;
        }
        handle.setSocketOptionInt(SocketOptionLevel.Socket, SocketOptionName.ReceiveBuffer, receiveBufferSize);
    }

    public int getReceiveTimeout() {
        if ((pendingOptions & SocketLongOption.ReceiveTimeout) != 0)
            return receiveTimeout;
        return (Integer)handle.getSocketOption(SocketOptionLevel.Socket, SocketOptionName.ReceiveTimeout);
    }

    public void setReceiveTimeout(int receiveTimeout) {
        if (!handle.isConnected()) {
            this.receiveTimeout = receiveTimeout;
            pendingOptions |= SocketLongOption.ReceiveTimeout;
            return;
        }
        handle.setSocketOptionInt(SocketOptionLevel.Socket, SocketOptionName.ReceiveTimeout, receiveTimeout);
    }

    public int getSendBufferSize() {
        if ((pendingOptions & SocketLongOption.SendBufferSize) != 0)
            return sendBufferSize;
        return (Integer)handle.getSocketOption(SocketOptionLevel.Socket, SocketOptionName.SendBuffer);
    }

    public void setSendBufferSize(int sendBufferSize) {
        if (!handle.isConnected()) {
            this.sendBufferSize = sendBufferSize;
            pendingOptions |= SocketLongOption.SendBufferSize;
            return;
        }
        handle.setSocketOptionInt(SocketOptionLevel.Socket, SocketOptionName.SendBuffer, sendBufferSize);
    }

    public int getSendTimeout() {
        if ((pendingOptions & SocketLongOption.SendTimeout) != 0)
            return sendTimeout;
        return (Integer)handle.getSocketOption(SocketOptionLevel.Socket, SocketOptionName.SendTimeout);
    }

    public void setSendTimeout(int sendTimeout) {
        if (!handle.isConnected()) {
            this.sendTimeout = sendTimeout;
            pendingOptions |= SocketLongOption.SendTimeout;
            return;
        }
        handle.setSocketOptionInt(SocketOptionLevel.Socket, SocketOptionName.SendTimeout, sendTimeout);
    }

    public void close() {
        dispose();
    }

    public void bind(IpEndpoint localEP) {
       // Calls connect on the handle with the given endpoint and sets bound only if that returns
       // normally. The disposal check sits in finally, so on a disposed socket its
       // ObjectDisposedException replaces whatever the try block threw.
       try {
            handle.connect(localEP);
            bound = true;
       }
       finally {
           throwIfDisposed();
        }
    }

    public void bind(Endpoint address, int port) {
        this.bind(new IpEndpoint(address, port));
    }

    private void applyPendingOptions() {
        // pendingOptions is cleared before the setters run, so each setter, seeing a connected
        // handle, writes through instead of flagging again; the local copy keeps the bits to
        // replay. If the handle still reports not connected, each setter just stores and flags its
        // value again.
        long pendingOptions = this.pendingOptions;
        this.pendingOptions = 0;
        if ((pendingOptions & SocketLongOption.LingerState) != 0)
            this.setLingerState(lingerState);
        if ((pendingOptions & SocketLongOption.NoDelay) != 0)
            this.setNoDelay(noDelay);
        if ((pendingOptions & SocketLongOption.ReceiveBufferSize) != 0)
            this.setReceiveBufferSize(receiveBufferSize);
        if ((pendingOptions & SocketLongOption.ReceiveTimeout) != 0)
            this.setReceiveTimeout(receiveTimeout);
        if ((pendingOptions & SocketLongOption.SendBufferSize) != 0)
            this.setSendBufferSize(sendBufferSize);
        if ((pendingOptions & SocketLongOption.SendTimeout) != 0)
            this.setSendTimeout(sendTimeout);
    }

    public void bind(String host, int port) {
        // Resolves host with BindingTable.getHostAddresses and passes every returned address to
        // connect, which tries them in order.
        this.connect(BindingTable.getHostAddresses(host), port);
    }

    public void connect(Endpoint[] ipAddresses, int port) {
        // A disposed socket or a null array throws before any handle is touched. An empty array
        // makes the loop end at once without error, leaving the current handle as it is.
        this.throwIfDisposed();

        if (ipAddresses == null)
            throw new ArgumentNullException("ipAddresses");
        // Tries each address in turn; only the failure of the last one is rethrown
        for (int index = 0; index < SystemArray.wrap((Object)(ipAddresses)).getLength(); ++index) {
            try {
                Endpoint address = ipAddresses[index];
                // Wildcard addresses are rejected with AddressNotAvailable, which counts as a
                // failed attempt and moves on to the next address.
                if (address.equals(Endpoint.Any) || address.equals(Endpoint.IPv6Any))
                   throw new SocketException(SocketError.AddressNotAvailable);

                // Each attempt starts from a fresh handle of the address's family, bound to the
                // matching wildcard on port 0; a family other than 2 or 23 throws
                // NotSupportedException and is treated like any other failed attempt.
                this.createHandle(address.getAddressFamily());
                if (address.getAddressFamily() == 2)
                    this.handle.bind(new IpEndpoint(Endpoint.Any, 0));
                else if (address.getAddressFamily() == 23)
                    this.handle.bind(new IpEndpoint(Endpoint.IPv6Any, 0));
                else
                    throw new NotSupportedException("This method is only valid for sockets in the InterNetwork and InterNetworkV6 families");
                // bind(IpEndpoint) performs the handle's connect and sets bound.
                this.bind(new IpEndpoint(address, port));
                // Stored options are replayed only after a successful connect, and break then
                // stops the loop so no later address is tried.
                if (this.pendingOptions != 0)
                    this.applyPendingOptions();
                break;
            }
            catch (RuntimeException ex) {
                // After any RuntimeException the handle is rebuilt as family 2, leaving a fresh
                // unbound handle; on the last index the exception then propagates. Example: with
                // three addresses where the first two throw and the third succeeds, two such
                // rebuilds happen and the third attempt's handle is kept.
                this.createHandle(2);
                if (index == SystemArray.wrap((Object)(ipAddresses)).getLength() - 1)
                    throw ex;
            }
        }
    }

    public void endConnect(AsyncHandle asyncResult) {
        this.handle.endConnect(asyncResult);
    }

    /**
     * The asynchronous connects go straight to the handle and skip the wildcard check, the bound
     * flag and the option replay that connect performs; endConnect expects the AsyncHandle
     * returned by one of them.
     */
    public AsyncHandle beginConnect(Endpoint address, int port, ResultAction callback, Object state) {
        return this.handle.beginConnect(address, port, callback, state);
    }

    public AsyncHandle beginConnectAddresses(Endpoint[] ipAddresses, int port, ResultAction callback, Object state) {
        return this.handle.beginConnect(ipAddresses, port, callback, state);
    }

    public AsyncHandle beginConnectHost(String host, int port, ResultAction callback, Object state) {
        return this.handle.beginConnect(host, port, callback, state);
    }

    @Override
    public void dispose() {
        // MemoryHelper.release runs on every dispose call, even a repeated one, while
        // releaseResources acts only the first time.
        this.releaseResources(true);
        MemoryHelper.release(this);
    }

    protected void releaseResources(boolean disposing) {
        // disposed is set before anything else, so a second call, or the finalizer after dispose,
        // returns at once. With disposing false (the finalizer path) only the flag is set and
        // nothing is closed.
        if (disposed)
            return;
        disposed = true;
        if (!disposing)
            return;
        NetworkStream networkStream = this.networkStream;
        this.networkStream = null;
        // When a stream exists only the stream is closed; the handle is closed directly only when
        // no stream was ever created.
        if (networkStream != null) {
            networkStream.close();
            bound = false;
            Object asyncResult = null;
        }
        else if (handle != null) {
            handle.close();
            handle = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        this.releaseResources(false);
        super.finalize();
    }

    public NetworkStream getStream() {
        // Builds the stream once and reuses it until setHandle or releaseResources clears it. The
        // disposal check in finally makes a disposed socket throw ObjectDisposedException instead
        // of returning.
        try {
            if (networkStream == null)
                networkStream = new NetworkStream(handle, true);
            return networkStream;
        }
        finally {
            this.throwIfDisposed();
        }
    }

    private void throwIfDisposed() {
        if (disposed)
            throw new ObjectDisposedException(TypeUtils.getTypeOf(this).getFullName());
    }

    private NetworkStream networkStream;
    /**
     * True after bind(IpEndpoint) returns normally; cleared by createHandle and when
     * releaseResources closes a stream.
     */
    private boolean bound;
    private SelectionKeyAttachment handle;
    private boolean disposed;
    /**
     * Bits from SocketLongOption marking options whose field below holds a value not yet written
     * to the handle; applyPendingOptions clears it.
     */
    private long pendingOptions;
    private int receiveTimeout;
    private int sendTimeout;
    private int receiveBufferSize;
    private int sendBufferSize;
    private LingerOption lingerState;
    private boolean noDelay;

    /**
     * Bit values for pendingOptions, one per option that can be stored before connecting; the
     * first arguments 1 to 32 are distinct powers of two, one per option.
     */
    private static final class SocketLongOption extends EnumBase {
        private SocketLongOption() {
        }

        public static final long LingerState = TypeUtil.castToLong(1, 9);
        public static final long NoDelay = TypeUtil.castToLong(2, 9);
        public static final long ReceiveBufferSize = TypeUtil.castToLong(4, 9);
        public static final long ReceiveTimeout = TypeUtil.castToLong(8, 9);
        public static final long SendBufferSize = TypeUtil.castToLong(16, 9);
        public static final long SendTimeout = TypeUtil.castToLong(32, 9);

         static {
            EnumBase.register(new EnumBase.SimpleEnumInfo(SocketLongOption.class, Long.class) {
                {
                    addValue("LingerState",  LingerState);
                    addValue("NoDelay",  NoDelay);
                    addValue("ReceiveBufferSize",  ReceiveBufferSize);
                    addValue("ReceiveTimeout",  ReceiveTimeout);
                    addValue("SendBufferSize",  SendBufferSize);
                    addValue("SendTimeout",  SendTimeout);
                }
            });
        }
    }
}
