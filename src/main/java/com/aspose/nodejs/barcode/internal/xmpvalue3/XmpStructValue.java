/*
 * Holds a required non-empty prefix and namespace URI together with a keyed collection of property
 * values. setProperty adds a new key or overwrites an existing one. toXmpString walks the entries
 * in the collection's iteration order, appends a formatted piece for each entry whose value is not
 * null, and disposes the iterator afterwards when it supports disposal.
 */
package com.aspose.nodejs.barcode.internal.xmpvalue3;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.ComparerBase2;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.KeyValuePair;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.xmpvalue.XmpValueBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;

public class XmpStructValue extends XmpValueBase
{
    private final String prefix;

    private final String namespaceUri;

    /**
     * Keys are matched with the comparer from ComparerBase2.getComparer(); the collection is
     * protected so that subclasses can read and fill it directly.
     */
    protected final ActiveSet<String, Object> properties;

    public XmpStructValue(String prefix, String namespaceUri)
    {
        if (StringUtil.isNullOrEmpty(prefix))
        {
            throw new ArgumentNullException("prefix");
        }

        if (StringUtil.isNullOrEmpty(namespaceUri))
        {
            throw new ArgumentNullException("namespaceUri");
        }

        this.prefix = prefix;
        this.namespaceUri = namespaceUri;
        this.properties = new ActiveSet<String, Object>(ComparerBase2.getComparer());
    }

    public final String getPrefix()
    {
        return this.prefix;
    }

    public final String getNamespaceUri()
    {
        return this.namespaceUri;
    }

    /**
     * The containsKey check picks addEntry for a new key and setItem for an existing one, so
     * setting the same key twice replaces the value and does not add a second entry.
     */
    public final void setProperty(String key, Object value)
    {
        if (!this.properties.containsKey(key))
        {
            this.properties.addEntry(key, value);
        }
        else
        {
            this.properties.setItem(key, value);
        }
    }

    @Override
    public  String toXmpString()
    {
        MutableStringBuilder builder = new MutableStringBuilder();
        {
            Iterator iterator = this.properties.entryIterator();
            try
            {
                while (iterator.hasNext())
                {
                    KeyValuePair pair = (KeyValuePair)iterator.next();
                    // Entries holding null are skipped, so setting a key to null removes it from
                    // the output but not from the collection.
                    if (pair.getValue() != null)
                    {
                        builder.appendFormat("", new Object[] { pair.getKey(), pair.getValue(), '\n' });
                    }
                }
            }
            finally
            {
                // Runs in finally so the iterator is disposed even if formatting an entry throws.
                if (TypeUtil.isInstanceOf(iterator, Disposable2.class))
                {
                    ((Disposable2)iterator).dispose();
                }
            }

        }

        return builder.toString();
    }
}
