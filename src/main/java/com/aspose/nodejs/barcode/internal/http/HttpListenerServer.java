/*
 * Serves one bound address and port: it accepts connections asynchronously and routes request URLs
 * to listeners by prefix. The constructor binds, listens and starts the first accept. Each accept
 * completion goes through handleRequest, which re-arms the accept with the same request object,
 * wraps the socket in a ConnectionContext, records it in pendingRequests until removePending or
 * close, and starts reading. Prefixes sit in three collections held in AtomicReferences: exact
 * hosts in a table, and "*" and "+" hosts in lists. register and unregister replace them through
 * compareAndSet retry loops, so findListener reads whichever collection is current without a lock.
 * When the last prefix goes, cleanup has ListenerRegistry drop and close the server.
 */
package com.aspose.nodejs.barcode.internal.http;

import com.aspose.nodejs.barcode.internal.flags2.Certificate;
import com.aspose.nodejs.barcode.internal.collections.Hashtable2;
import com.aspose.nodejs.barcode.internal.collections.ListStorage;
import com.aspose.nodejs.barcode.internal.collections.ObjectCollection;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.cryptography.PrivateKey;
import com.aspose.nodejs.barcode.internal.exception.SystemException2;
import com.aspose.nodejs.barcode.internal.exceptions.MessageCodeException;
import com.aspose.nodejs.barcode.internal.file.FileOperations;
import com.aspose.nodejs.barcode.internal.file.Path;
import com.aspose.nodejs.barcode.internal.math.AsyncAction2;
import com.aspose.nodejs.barcode.internal.math.Environment;
import com.aspose.nodejs.barcode.internal.math.Sentinel2;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.Uri;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.security.Keys;
import com.aspose.nodejs.barcode.internal.socket.ListenerRequest;
import com.aspose.nodejs.barcode.internal.socket.SelectionKeyAttachment;
import com.aspose.nodejs.barcode.internal.web.Urls;

import java.util.concurrent.atomic.AtomicReference;

final class HttpListenerServer 
{
    /**
     * Also the key that cleanup passes to ListenerRegistry.unregisterServer to find this server's
     * entry.
     */
    private IpEndpoint registration;
    private SelectionKeyAttachment server;
    private AtomicReference<Hashtable2> prefixes; // Dictionary<ListenerPrefix, Listener>
    private AtomicReference<ListStorage> wildcardPrefixes; // List<ListenerPrefix>
    private AtomicReference<ListStorage> plusPrefixes; // List<ListenerPrefix>
    
    private Certificate certificate;
    private PrivateKey privateKey;
    /**
     * Set only when the constructor receives secure=true; in that case handleRequest closes every
     * connection while the certificate or key is missing.
     */
    private boolean secure;
    /**
     * Connections that are accepted but not yet removed, keyed by themselves; every access
     * synchronizes on the set itself.
     */
    private ActiveSet<ConnectionContext, ConnectionContext> pendingRequests;

    public HttpListenerServer(Endpoint binding, int port, boolean secure)
    {
        if (secure) 
        {
            this.secure = secure;
            // Runs before binding. If the files are absent, the server still binds and listens,
            // but handleRequest drops each connection it accepts.
            this.loadCertificate(binding, port);
        }
            
        this.registration = new IpEndpoint(binding, port);
        this.server = new SelectionKeyAttachment(binding.getAddressFamily(), 1, 6);
        this.server.bind(this.registration);
        this.server.listen(500);
        
        // Queue the accept for the client.
        ListenerRequest request = new ListenerRequest();
        // The user token lets the static handleRequest recover this server from the completed
        // request.
        request.setUserToken(this);
        request.completed.add(new AsyncAction2<ListenerRequest>()
        {
            @Override
            public void execute(Object s, ListenerRequest args)
            {
                handleRequest(s, args);
            }
        });
        this.server.acceptAsync(request);
        this.prefixes = new AtomicReference(new Hashtable2());
        // The wildcard and plus lists start null; register builds a list on first use, and
        // findInList, addPrefix and removeEntry treat null as empty.
        this.wildcardPrefixes = new AtomicReference<ListStorage>();
        this.plusPrefixes = new AtomicReference<ListStorage>();
        this.pendingRequests = new ActiveSet<ConnectionContext, ConnectionContext>();
    }



    /**
     * Looks for "<port>.cer" and "<port>.pvk" in a fixed subfolder under a special folder; for
     * port 8443 that gives 8443.cer and 8443.pvk. Both files must exist, otherwise it returns with
     * both fields left null.
     */
    private void loadCertificate(Endpoint addr, int port) 
    {
        try 
        {
            String programData = Environment.getSpecialFolder(26);
            String appData = Path.combine(programData, ".mono");
            appData = Path.combine(appData, "httplistener");

            String cert = Path.combine(appData, StringUtil.format("{0}.cer", new Object[] { TypeUtil.box(port) }));
            if (!FileOperations.fileExists(cert)) return;

            String pvk = Path.combine(appData, StringUtil.format("{0}.pvk", new Object[] { TypeUtil.box(port) }));
            if (!FileOperations.fileExists(pvk)) return;

            this.certificate = new Certificate(cert);
            this.privateKey = Keys.createFromFile(pvk).getKey();
        } 
        catch (RuntimeException e) 
        {
            // ignore errors
        }
    }
    
    /**
     * Runs on each accept completion. It takes the new socket only if the socket error is 0, then
     * starts the next accept before it deals with the current connection.
     */
    static void handleRequest(Object s, Sentinel2 args)
    {
        ListenerRequest request = (ListenerRequest)args;
        HttpListenerServer rl = (HttpListenerServer)request.getUserToken();

        SelectionKeyAttachment conn = null;
        
        if (request.getSocketError() == 0)
        {
            conn = request.getAcceptSocket();
            // Clearing the accepted socket lets the same request object be reused for the next
            // acceptAsync.
            request.setAcceptSocket((SelectionKeyAttachment)null);
        }
        
        try 
        {
            // Re-arming first keeps the server accepting other clients while this one is set up;
            // if re-arming throws, the socket just accepted is closed and dropped.
            if (rl.server != null)
                rl.server.acceptAsync(request);
        }
        catch (SystemException2 e)
        {
            if (conn != null)
            {
                try {  conn.close(); } catch (RuntimeException f) {}
                conn = null;
            }
        }

        if (conn == null)
            return;

        if (rl.secure && (rl.certificate == null || rl.privateKey == null)) 
        {
            conn.close();
            return;
        }
        
        // The connection gets the server's secure flag, certificate and key; it calls
        // removePending on this server with itself.
        ConnectionContext c = new ConnectionContext(conn, rl, rl.secure, rl.certificate, rl.privateKey);
        
        synchronized (rl.pendingRequests) 
        {
            // The connection is recorded before reading starts, so close can reach it even while
            // its first read is still pending.
            rl.pendingRequests.add(c, c);
        }
        
        c.beginReadRequest();
    }
    
    void removePending(ConnectionContext ctx)
    {
        synchronized (this.pendingRequests) 
        {
            this.pendingRequests.removeKey(ctx);
        }
    }

    /**
     * Returns false and leaves the context untouched when no prefix matches; otherwise it stores
     * the listener on the context and the matched prefix on its connection.
     */
    public boolean tryRoute(HttpContext context) 
    {
        HttpRequest request = context.getRequest();
        // A one-element array serves as an out parameter that findListener fills with the matched
        // prefix.
        ListenerPrefix[] pp = new ListenerPrefix[] { null };
        Listener ctx = findListener(request.getUrl(), pp);
        
        ListenerPrefix prefix = pp[0];
            
        if (ctx == null)
            return false;
        
        context.listener = ctx;
        context.getConnection().setPrefix(prefix);
        
        return true;
    }
  
    /**
     * Expects tryRoute to have set context.listener earlier; contexts that are null or have no
     * request are ignored.
     */
    public void dispatch(HttpContext context) 
    {
        if (context == null || context.getRequest() == null)
            return;
        
        context.listener.unregisterContext(context);
    }

    //
    // Finds the listener whose prefix is the longest match for the URI.
    //

    private Listener findListener(Uri uri, ListenerPrefix[] prefix)
    {
        // Cleared first so the caller sees null when nothing matches.
        prefix[0] = null;
        
        if (uri == null)
            return null;
        
        String host = uri.getHost();
        int port = uri.getPort();
        String path = Urls.urlDecode(uri.getAbsolutePath());
        // Lets a prefix ending in a slash match a request without one: "/app" gives "/app/", while
        // "/app/" stays unchanged.
        String path_slash = path.charAt(path.length() - 1) == '/' ? path : StringUtil.concatAll(new String[] { path, "/" });

        Listener bestListener = null;
        int bestLength = -1;

        // The exact-host table is searched only for a non-empty host; an entry matches on ordinal
        // host equality and the same port.
        if (host != null && !"".equals(host)) 
        {
            Hashtable2 p = this.prefixes.get();
            
            for (ListenerPrefix prefixEntry : (ObjectCollection<ListenerPrefix>)p.getKeys())
            {
                String ppath = prefixEntry.getPath();
                
                // Shorter paths are skipped, but an equal length still replaces the best. With "/"
                // and "/api/" and request "/api/x", "/api/" (length 5) wins over "/" (length 1).
                if (ppath.length() < bestLength) 
                    continue;
                
                if (StringUtil.equalsOrdinal(prefixEntry.getHost(), host) && prefixEntry.getPort() == port)
                {
                    if (StringUtil.startsWith(path, ppath) || StringUtil.startsWith(path_slash, ppath)) 
                    {
                        bestLength = ppath.length();
                        bestListener = (Listener)p.getValue(prefixEntry);
                        prefix[0] = prefixEntry;
                    }
                }
            }
            
            // Any exact-host match is returned without consulting the "*" or "+" lists.
            if (bestLength != -1) 
                return bestListener;
        }
        
        // "*" entries are tried before "+" entries, each first with the raw path and then with the
        // slash-terminated path.
        ListStorage list = this.wildcardPrefixes.get();
        bestListener = findInList(host, path, list, prefix);
        
        if (!StringUtil.equalsOrdinal(path, path_slash) && bestListener == null)
            bestListener = findInList(host, path_slash, list, prefix);
        if (bestListener != null)
            return bestListener;
        
        list = this.plusPrefixes.get();
        bestListener = findInList(host, path, list, prefix);
        
        if (!StringUtil.equalsOrdinal(path, path_slash) && bestListener == null)
            bestListener = findInList(host, path_slash, list, prefix);
        if (bestListener != null)
            return bestListener;

        return null;
    }

    /**
     * Matches on path prefix alone; the host argument plays no part in the comparison. Longest
     * path wins, and ties go to the later entry.
     */
    private Listener findInList(String host, String path, ListStorage list, ListenerPrefix[] prefix)
    {
        prefix[0] = null;
        
        if (list == null) return null;

        Listener bestListener = null;
        int bestLength = -1;

        for (ListenerPrefix prefixEntry : (Iterable<ListenerPrefix>)list) 
        {
            String ppath = prefixEntry.getPath();
            
            if (ppath.length() < bestLength) 
                continue;
            
            if (StringUtil.startsWith(path, ppath)) 
            {
                bestLength = ppath.length();
                bestListener = prefixEntry.listener;
                prefix[0] = prefixEntry;
            }
        }
        
        return bestListener;
    }

    /**
     * Paths are compared ordinally, and a duplicate path throws a 400 MessageCodeException before
     * anything is added.
     */
    private void addPrefix(ListStorage list, ListenerPrefix prefix) 
    {
        if (list == null) return;
        
        for (ListenerPrefix prefixEntry : (Iterable<ListenerPrefix>)list) 
        {
            String ppath = prefixEntry.getPath();
            
            if (StringUtil.equalsOrdinal(ppath, prefix.getPath())) 
                throw new MessageCodeException(400, "Prefix already in use.");
        }
        
        list.addItem(prefix);
    }

    /**
     * Removes the first entry whose path equals the prefix's path and reports whether one was
     * found.
     */
    private boolean removeEntry(ListStorage list, ListenerPrefix prefix) 
    {
        if (list == null)
            return false;
        
        int c = list.size();
        
        for (int i = 0; i < c; i++) 
        {
            ListenerPrefix prefixEntry = (ListenerPrefix)list.getAt(i);
            String ppath = prefixEntry.getPath();
            
            if (StringUtil.equalsOrdinal(ppath, prefix.getPath())) 
            {
                list.removeAt(i);
                return true;
            }
        }
        
        return false;
    }

    /**
     * Only when all three collections are empty does it unregister the server, and
     * ListenerRegistry.unregisterServer also closes it.
     */
    private void cleanup()
    {
        if (this.prefixes.get().size() > 0) 
            return;
        
        ListStorage list = this.wildcardPrefixes.get();
        
        if (list != null && list.size() > 0)
            return;

        list = this.plusPrefixes.get();

        if (list != null && list.size() > 0)
            return;

        ListenerRegistry.unregisterServer(this, this.registration);
    }
    
    public void close() 
    {
        this.server.close();
        
        synchronized (this.pendingRequests) 
        {
            // Iterates over an ObjectList built from the keys rather than over the live set, then
            // clears the set.
            for (ConnectionContext c : new ObjectList<ConnectionContext>(this.pendingRequests.getKeys()))
                c.close(true);
            
            this.pendingRequests.clear();
        }
    }

    /**
     * Chooses the collection by host: "*" goes to the wildcard list, "+" goes to the plus list,
     * and any other host goes to the table keyed by the prefix.
     */
    public void register (ListenerPrefix prefix, Listener l) 
    {
        if ("*".equals(prefix.getHost())) 
        {
            for (;;) 
            {
                ListStorage list = this.wildcardPrefixes.get();
                // Builds the update from the collection just read; if compareAndSet fails because
                // another thread replaced it meanwhile, the loop reads it again and retries.
                ListStorage entries = (list != null) ? (ListStorage)list.copy() : new ListStorage();
                
                // List lookups read the listener from the prefix itself, so it has to be attached
                // before the prefix is added.
                prefix.listener = l;
                
                addPrefix(entries, prefix);
                
                if (this.wildcardPrefixes.compareAndSet(list, entries))
                    return;
            }
        } 
        else if( "+".equals(prefix.getHost())) 
        {
            for (;;)
            {
                ListStorage list = this.plusPrefixes.get();
                ListStorage entries = (list != null) ? (ListStorage)list.copy() : new ListStorage();

                prefix.listener = l;

                addPrefix(entries, prefix);
                
                if (this.plusPrefixes.compareAndSet(list, entries))
                    return;
            }
        } 
        else
        { 
            for (;;)
            {
                Hashtable2 list = this.prefixes.get();
                Hashtable2 entries = null;

                // In the table, registering the same listener again is a no-op, while a different
                // listener for the prefix throws 400.
                if (list.containsKey(prefix)) 
                {
                    Listener other = (Listener)list.getValue(prefix);
                    if (other != l) 
                    {
                      throw new MessageCodeException(400, "There's another listener for " + prefix);
                    } 
                    else 
                    {
                      return; // Already there, ignore
                    }
                }
                
                entries = (Hashtable2)list.deepClone();
                entries.setValue(prefix, l);
                
                if (this.prefixes.compareAndSet(list, entries))
                    return;
            }
        }
    }

    /**
     * Each loop stops when the entry is absent, leaving the collection unchanged, or when the swap
     * succeeds. The listener argument is not consulted, and every branch ends with cleanup.
     */
    public void unregister (ListenerPrefix prefix, Listener l) 
    {
        if ("*".equals(prefix.getHost())) 
        {
            for (;;)
            {
                ListStorage list = this.wildcardPrefixes.get();
                ListStorage entries = (list != null) ? (ListStorage)list.copy() : new ListStorage();

                if (!removeEntry(entries, prefix)) 
                    break;
                
                if (this.wildcardPrefixes.compareAndSet(list, entries))
                    break;
            }

            cleanup();
        }
        else if ("+".equals(prefix.getHost())) 
        {
            for (;;)
            {
                ListStorage list = this.plusPrefixes.get();
                ListStorage entries = (list != null) ? (ListStorage)list.copy() : new ListStorage();

                if (!removeEntry(entries, prefix)) 
                    break;

                if (this.plusPrefixes.compareAndSet(list, entries))
                    break;
            }

            cleanup();
        } 
        else
        {
            for (;;)
            {
                Hashtable2 old = this.prefixes.get();

                if (!old.containsKey(prefix)) 
                    break;

                Hashtable2 entries = (Hashtable2)old.deepClone();

                entries.removeKey(prefix);
                
                if (this.prefixes.compareAndSet(old, entries))
                    break;
            }

            cleanup();
        }
    }
}
