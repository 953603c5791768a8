/*
 * Holds a prefix and a name read from a cursor and remaps them through namespace bindings at
 * compile time. At evaluation it emits them and always reports true.
 */
package com.aspose.nodejs.barcode.internal.xslt;

public class ElementNameAction extends BooleanAction {
    private String prefix;
    private String localName;

    public ElementNameAction(NodeCursor cursor) {
        this.prefix = cursor.getValue();
        this.localName = cursor.getLocalName();
    }

    @Override
public void compile(CompileContext context) {
        // An empty prefix skips the lookup. When a binding is found, its prefix replaces the
        // stored one, and its URI, when non-null, replaces localName.
        if (this.prefix.length() != 0) {
            NamespaceBinding binding = context.lookupNamespace(this.prefix);
            if (binding != null) {
                this.prefix = binding.prefix;
                if (binding.uri != null) {
                    this.localName = binding.uri;
                }
            }
        }

    }

    @Override
public boolean evaluate(TransformContext context, ActionState state) {
        context.emit(3, null, this.localName, this.prefix, false);
        context.evaluate(3);
        return true;
    }
}
