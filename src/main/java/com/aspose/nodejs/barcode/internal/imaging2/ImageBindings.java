/*
 * Keeps a shared registry that binds each RendererHolder to a DirectRenderer built over its
 * document and the given row-renderer content. It also tracks, per holder, the content objects
 * that are Disposable2. setBinding attaches when content is non-null; with null it drops the
 * holder from both maps, clears its renderer and disposes its document. Map changes run under one
 * lock, and the tracked content collected on release is disposed only after that lock is left.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.encoding4.RowRenderer;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;

class ImageBindings {

    private static final ActiveSet<Object, Object> ownerMap
            = new
            ActiveSet<Object, Object>();
    /**
     * Per-holder list of disposable content; attach adds each object once, so repeated attaches of
     * the same content never queue it twice.
     */
    private static final ActiveSet<Object, ObjectList<Object>> listenerMap
            = new
            ActiveSet<Object, ObjectList<Object>>();

    private static final Object lock = new Object();

    static void setBinding(RendererHolder owner, Object content) {
        ObjectList<Object> toBeDeleted = new ObjectList<Object>();
        synchronized (lock) {
            if (content == null) {
                // Release the binding.
                if (listenerMap.containsKey(owner)) {
                    // The whole list is queued as one item, which is why the loop below walks
                    // lists first and then their entries.
                    toBeDeleted.addItem(listenerMap.get(owner));
                    listenerMap.remove(owner);
                }
                ownerMap.remove(owner);
                owner.setRenderer(null);
                owner.getDocument().dispose();
            } else {
                attach(owner, content);
            }
        }

        Iterator iterator = toBeDeleted.getIterator();
        try {
            while (iterator.hasNext()) {
                Iterator inner = ((ObjectList) iterator.next()).getIterator();
                try {
                    while (inner.hasNext()) {
                        ((Disposable2) inner.next()).dispose();
                    }
                } finally {
                    if (TypeUtil.isInstance(inner, Disposable2.class)) {
                        ((Disposable2) inner).dispose();
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, Disposable2.class)) {
                ((Disposable2) iterator).dispose();
            }
        }
    }

    /**
     * Does the actual attachment of content to an object.
     */
    private static void attach(RendererHolder owner, Object data) {
        RasterImage2 d = owner.getDocument();
        // Content that is not a RowRenderer fails this cast before any map or holder is changed.
        DirectRenderer binding = new DirectRenderer(d,
                (RowRenderer) data);
        ownerMap.put(owner, owner);
        owner.setRenderer(binding);
        Disposable2 disposable = TypeUtil.tryCast(data,
                Disposable2.class);
        if (disposable != null) {
            ObjectList<Object> list;
            if (listenerMap.containsKey(owner)) {
                list = listenerMap.get(owner);
            } else {
                list = new ObjectList<Object>();
                listenerMap.put(owner, list);
            }
            if (!list.containsItem(disposable)) {
                list.addItem(disposable);
            }
        }
    }
}
