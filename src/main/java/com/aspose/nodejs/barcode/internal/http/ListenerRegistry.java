/*
 * Keeps a static two-level map from address to port to HttpListenerServer, so listeners that name
 * the same address and port share one server. The public entry points hold the registry lock while
 * they parse prefixes and look up or create servers; getServer and the unchecked helpers take no
 * lock themselves. registerAll is all-or-nothing: when a prefix fails, the prefixes added so far
 * are unregistered and the exception is rethrown.
 */
package com.aspose.nodejs.barcode.internal.http;

import com.aspose.nodejs.barcode.internal.collections.Hashtable2;
import com.aspose.nodejs.barcode.internal.collections.ListStorage;
import com.aspose.nodejs.barcode.internal.exceptions.MessageCodeException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;

final class ListenerRegistry 
{
    /**
     * Maps an address to a Hashtable2 of boxed port to server; all access synchronizes on this
     * object.
     */
    static Hashtable2 registry = new Hashtable2(); // <Endpoint, Dictionary<int, HttpListenerServer>>
    
    private ListenerRegistry() {}

    public static void registerAll(Listener listener) 
    {
        // Holds only the prefixes that registered successfully, so the rollback undoes exactly
        // those.
        ListStorage added = new ListStorage();
        
        try
        {
            synchronized (registry)
            {
                for (Iterator i = listener.getPrefixes().iterator(); i.hasNext();)
                {
                    String prefix = (String)i.next();
                    registerUnchecked(prefix, listener);
                    added.addItem(prefix);
                }
            }
        }
        catch (RuntimeException e)
        {
            // The rollback runs after the lock is released; unregisterPrefix takes the lock again
            // for each prefix.
            for (Iterator i = added.iterator(); i.hasNext();)
            {
                String prefix = (String)i.next();
                unregisterPrefix(prefix, listener);
            }
            
            throw e;
        }
    }
    
    public static void registerPrefix(String uriPrefix, Listener listener) 
    {
        synchronized (registry)
        {
            registerUnchecked(uriPrefix, listener);
        }
    }
    
    /**
     * Rejects paths that contain '%' or "//" with a 400 before any server is looked up or created;
     * the caller must hold the registry lock.
     */
    static void registerUnchecked(String uriPrefix, Listener listener) 
    {
        ListenerPrefix prefix = new ListenerPrefix(uriPrefix);
        
        if (StringUtil.indexOfChar(prefix.getPath(), '%') != -1) 
            throw new MessageCodeException(400, "Invalid path.");

        if (StringUtil.indexOfMode(prefix.getPath(), "//", (short) 4) != -1)
            throw new MessageCodeException(400, "Invalid path.");

        HttpListenerServer server = getServer(prefix.getHost(), prefix.getPort(), listener, prefix.isSecure());

        server.register(prefix, listener);
    }

    /**
     * A literal address is parsed, "*" maps to Endpoint.any, and any other name is resolved to its
     * first address, falling back to any when the lookup fails or returns null. The secure flag
     * only matters when the server is created, since an existing server for that port is reused as
     * it is.
     */
    static HttpListenerServer getServer(String hostname, int port, Listener l, boolean secure)
    {
        Endpoint address;
        
        if ("*".equals(hostname)) 
        {
            address = Endpoint.any;
        } 
        else 
        {
            boolean noResult;
            Endpoint[] result = new Endpoint[] { null };

            noResult = !Endpoint.tryParse(hostname, result);
            
            address = result[0];
            
            if (noResult) 
            {
                try 
                {
                    Binding binding = BindingTable.resolve(hostname);
                    address = (binding != null) ? binding.getAddresses()[0] : Endpoint.any;
                } 
                catch (RuntimeException ex)
                {
                    address = Endpoint.any;
                }
            }
        }
        
        Hashtable2 p = null;
        
        if (registry.containsKey(address))
            p = (Hashtable2)registry.getValue(address);
        else 
        {
            p = new Hashtable2();
            registry.setValue(address, p);
        }
        
        HttpListenerServer server = null;
        
        if (p.containsKey(TypeUtil.box(port)))
            server = (HttpListenerServer)p.getValue(TypeUtil.box(port));
        else 
        {
            server = new HttpListenerServer(address, port, secure);
            p.setValue(TypeUtil.box(port), server);
        }
        
        return server;
    }
    
    /**
     * Removes the port entry, drops the address entry once its table is empty, and then closes the
     * server, all under the registry lock.
     */
    public static void unregisterServer(HttpListenerServer server, IpEndpoint ep)     
    {
        synchronized (registry)
        {
            Hashtable2 p = null;
            p = (Hashtable2)registry.getValue(ep.getAddress());
            
            p.removeKey(TypeUtil.box(ep.getPort()));
            
            if (p.size() == 0)
                registry.removeKey(ep.getAddress());
            
            server.close();
        }
    }

    public static void unregisterAll(Listener listener)
    {
        synchronized (registry)
        {
            for (Iterator i = listener.getPrefixes().iterator(); i.hasNext();)
            {
                String prefix = (String)i.next();
                unregisterOne(prefix, listener);
            }
        }
    }
      
    public static void unregisterPrefix(String uriPrefix, Listener listener) 
    {
        synchronized (registry)
        {
            unregisterOne(uriPrefix, listener);
        }
    }
    
    /**
     * Paths that registration would reject are skipped silently here instead of throwing.
     */
    static void unregisterOne(String uriPrefix, Listener listener) 
    {
        ListenerPrefix prefix = new ListenerPrefix(uriPrefix);
        
        if (StringUtil.indexOfChar(prefix.getPath(), '%') != -1) 
            return;
        
        if (StringUtil.indexOfMode(prefix.getPath(), "//", (short) 4) != -1)
            return;
        
        HttpListenerServer server = getServer(prefix.getHost(), prefix.getPort(), listener, prefix.isSecure());
        
        server.unregister(prefix, listener);
    }
}
