/*
 * Node of a singly linked list of namespace declarations. Each node stores its prefix and URI plus
 * the default namespace in force before it, which NamespaceStack.popScope reads to restore the
 * default.
 */
package com.aspose.nodejs.barcode.internal.xslt;

public class NamespaceDecl {
    private String prefix;
    private String uri;
    private String previousDefault;
    private NamespaceDecl next;

    public NamespaceDecl(String prefix, String uri, String previousDefault, NamespaceDecl next) {
        this.set(prefix, uri, previousDefault, next);
    }

    public final String getPrefix() {
        return this.prefix;
    }

    public final String getUri() {
        return this.uri;
    }

    public final String getPreviousDefault() {
        return this.previousDefault;
    }

    public final NamespaceDecl getNext() {
        return this.next;
    }

    /**
     * Overwrites all four fields, so an existing node can be reused with new contents.
     */
    public final void set(String prefix, String uri, String previousDefault, NamespaceDecl next) {
        this.prefix = prefix;
        this.uri = uri;
        this.previousDefault = previousDefault;
        this.next = next;
    }
}
