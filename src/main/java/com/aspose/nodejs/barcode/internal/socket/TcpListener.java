/*
 * Listens for incoming connections on a local endpoint through a SelectionKeyAttachment handle.
 * The constructors only create an unbound handle and store the endpoint, and start binds and
 * listens. Only after start do the synchronous accepts and isPending work, and only then does
 * getLocalEndPoint read from the handle. Accepted handles come back either as they are or wrapped
 * in Socket2. stop closes a started handle and then builds a fresh one from the stored family and
 * endpoint, so the listener can be started again.
 */
package com.aspose.nodejs.barcode.internal.socket;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exception.ObjectDisposedException;
import com.aspose.nodejs.barcode.internal.http.Endpoint;
import com.aspose.nodejs.barcode.internal.http.IpEndpoint;
import com.aspose.nodejs.barcode.internal.http.UnsupportedValue;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;

public class TcpListener {
    @Deprecated
    public TcpListener(int port) {
        // A port outside 0 to 65535 throws; for example 70000 fails while 0 is accepted.
        if (port < 0 || port > 65535)
            throw new ArgumentOutOfRangeException("port");
        this.initialize(2, new IpEndpoint(Endpoint.Any, port));
    }

    private void initialize(int family, UnsupportedValue localEndPoint) {
        // Creates a new unbound handle for the given family and stores the endpoint for start;
        // clearing started makes the next start bind and listen again.
        started = false;
        addressFamily = family;
        handle = new SelectionKeyAttachment(family, 1, 6);
        this.localEndPoint = localEndPoint;
    }

    public TcpListener(IpEndpoint localEP) {
        // A null endpoint throws; otherwise the family comes from the endpoint itself.
        if (localEP == null)
            throw new ArgumentNullException("localEP");
        this.initialize(localEP.getAddressFamily(), localEP);
    }

    public TcpListener(Endpoint localaddr, int port) {
        if (localaddr == null)
            throw new ArgumentNullException("localaddr");
        // Same port range check as the port-only constructor; the family comes from localaddr.
        if (port < 0 || port > 65535)
            throw new ArgumentOutOfRangeException("port");
        this.initialize(localaddr.getAddressFamily(), new IpEndpoint(localaddr, port));
    }

    protected boolean isStarted() {
        return started;
    }

    public UnsupportedValue getLocalEndPoint() {
        // After start the value is read from the handle; before start it is the endpoint stored at
        // construction.
        if (started)
            return handle.getLocalEndPoint();
        return localEndPoint;
    }

    public SelectionKeyAttachment getHandle() {
        return handle;
    }

    public boolean getExclusiveAddressUse() {
        // Exclusive address use can only be read or changed before start; a null handle is
        // reported as disposed.
        if (this.handle == null)
            throw new ObjectDisposedException(TypeUtils.getTypeOf(this).toString());
        if (this.started)
            throw new InvalidOperationException("The TcpListener has been started");
        return handle.getExclusiveAddressUse();
    }

    public void setExclusiveAddressUse(boolean exclusiveAddressUse) {
        if (this.handle == null)
            throw new ObjectDisposedException(TypeUtils.getTypeOf(this).toString());
        if (this.started)
            throw new InvalidOperationException("The TcpListener has been started");
        handle.setExclusiveAddressUse(exclusiveAddressUse);
    }

    public SelectionKeyAttachment acceptHandle() {
        // Returns the accepted handle without wrapping; acceptSocket does the same accept and
        // wraps the result in Socket2.
        if (!started)
            throw new InvalidOperationException("Socket is not listening");
        return handle.accept();
    }

    public Socket2 acceptSocket() {
        if (!started)
            throw new InvalidOperationException("Socket is not listening");
        SelectionKeyAttachment acceptedHandle = handle.accept();
        return new Socket2(acceptedHandle);
    }

    @Override
    protected void finalize() throws Throwable {
        // Stops a listener that is still started when it is collected.
        if (started)
            this.stop();
        super.finalize();
    }

    public boolean isPending() {
        // Only valid after start; the answer comes from polling the handle.
        if (!started)
            throw new InvalidOperationException("Socket is not listening");
        return handle.poll(0, 0);
    }

    public void start() {
        // Uses a backlog of 5.
        this.start(5);
    }

    public void start(int backlog) {
        // A second start does nothing, so a different backlog needs stop first. bind runs before
        // listen, and if either throws, started stays false so start can be tried again.
        if (this.started)
            return;
        if (this.handle == null)
            throw new InvalidOperationException("Invalid server socket");
        handle.bind(localEndPoint);
        handle.listen(backlog);
        started = true;
    }

    public AsyncHandle beginAcceptHandle(ResultAction callback, Object state) {
        // Both begin methods issue the same handle call; the difference shows only at the end
        // step, where endAcceptSocket wraps the handle in Socket2. Unlike the synchronous accepts,
        // these check for a null handle but not for started.
        if (this.handle == null)
            throw new ObjectDisposedException(TypeUtils.getTypeOf(this).toString());
        return handle.beginAccept(callback, state);
    }

    public AsyncHandle beginAcceptSocket(ResultAction callback, Object state) {
        if (this.handle == null)
            throw new ObjectDisposedException(TypeUtils.getTypeOf(this).toString());
        return handle.beginAccept(callback, state);
    }

    public SelectionKeyAttachment endAcceptHandle(AsyncHandle asyncResult) {
        return handle.endAccept(asyncResult);
    }

    public Socket2 endAcceptSocket(AsyncHandle asyncResult) {
        // Wraps the handle from endAccept through the package-private Socket2 constructor, which
        // neither binds it nor marks it bound.
        SelectionKeyAttachment acceptedHandle = handle.endAccept(asyncResult);
        return new Socket2(acceptedHandle);
    }

    /**
     * Closes the handle only if started. In every case it ends with a fresh handle built with
     * the stored address family, keeping the stored localEndPoint for the next start.
     */
    public void stop() {
        if (started) {
            handle.close();
            handle = null;
        }
        initialize(addressFamily, localEndPoint);
    }

    private boolean started;
    /**
     * Kept so stop can rebuild a handle of the same family.
     */
    private int addressFamily;
    private SelectionKeyAttachment handle;
    /**
     * Endpoint bound by start; stop keeps it for the next start.
     */
    private UnsupportedValue localEndPoint;
}
