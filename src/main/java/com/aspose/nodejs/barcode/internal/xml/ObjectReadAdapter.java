/*
 * Resolves external entity URIs for XML reading by handing them to an EntityLoader together with
 * the session, router and cache policy set on this adapter. Those three values are read at each
 * getEntity call, so the setters must run first for them to take effect. All instances share one
 * EntityLoader, created on first use and kept in a static reference.
 */
package com.aspose.nodejs.barcode.internal.xml;

import com.aspose.nodejs.barcode.internal.cache.CachePolicy;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.math.Uri;
import com.aspose.nodejs.barcode.internal.http.Router;
import com.aspose.nodejs.barcode.internal.http.Session;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.concurrent.atomic.AtomicReference;

public class ObjectReadAdapter extends TextToken {
    private Session session;
    private Router router;
    private CachePolicy cachePolicy;


    private static EntityLoader getHelper() {
        // Lazily creates the shared loader the first time any instance needs it; later calls
        // return the stored one.
        if (sharedLoader.get() == null) {
            EntityLoader helper = new EntityLoader();
            sharedLoader.set(helper);
        }
        return (EntityLoader) sharedLoader.get();
    }

    @Override
    public void setSession(Session session) {
        this.session = session;
    }

    public final void setRouter(Router router) {
        this.router = router;
    }

    public final void setCachePolicy(CachePolicy cachePolicy) {
        this.cachePolicy = cachePolicy;
    }

    /**
     Loads the entity at the given URI. Only a stream or a plain object
     may be requested as the result type.
     */
    @Override
    public Object getEntity(Uri uri, String role, TypeBase resultType) {
        // A null result type is accepted, as are ColorProfile and Object; any other requested type
        // raises an XmlException.
        if (resultType == null || resultType == TypeUtil.typeOf(ColorProfile.class) || resultType == TypeUtil.typeOf(Object.class)) {
            return getHelper().load(uri, session, router, cachePolicy);
        }
        throw new XmlException("Object type is not supported.", StringUtil.Empty);
    }

    @Override
    public Uri resolveUri(Uri baseUri, String relativeUri) {
        return super.resolveUri(baseUri, relativeUri);
    }
    /**
     * Held as Object, which is why getHelper casts the stored value back to EntityLoader.
     */
    private static AtomicReference<Object> sharedLoader = new AtomicReference<Object>();
}
