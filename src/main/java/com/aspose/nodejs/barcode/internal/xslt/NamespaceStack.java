/*
 * Tracks in-scope namespace declarations as a chain of Scope objects plus a current default
 * namespace. pushScope and popScope must be called in pairs around each nesting level. declare
 * records into the current scope and remembers the old default so popScope can restore it. Lookups
 * walk from the current scope up through its parents, and the xml and xmlns prefixes are answered
 * with their reserved URIs without a search.
 */
package com.aspose.nodejs.barcode.internal.xslt;

import com.aspose.nodejs.barcode.internal.dom.NameTable;
import com.aspose.nodejs.barcode.internal.xslt2.XsltException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class NamespaceStack {
    private Scope scope;
    private String defaultNamespace = StringUtil.EMPTY;
    private NameTable nameTable;

    public NamespaceStack(NameTable nameTable, Scope scope) {
        this.nameTable = nameTable;
        this.scope = scope;
    }

    public final Scope getScope() {
        return this.scope;
    }

    public final Scope getParentScope() {
        return this.scope.getParent();
    }

    public final NamespaceStack copy() {
        // The copy points at the same Scope object, so declarations made into that scope are seen
        // by both stacks, while pushes and pops on one stack move only its own pointer.
        NamespaceStack copy = new NamespaceStack(this.nameTable, null);
        copy.scope = this.scope;
        copy.defaultNamespace = this.defaultNamespace;
        return copy;
    }

    public final NameTable getNameTable() {
        return this.nameTable;
    }

    public final Scope pushScope() {
        this.scope = new Scope(this.scope);
        return this.scope;
    }

    public final void popScope() {
        // With no current scope this is a no-op rather than an error.
        if (this.scope != null) {
            // Each node in turn overwrites the default, so the value stored in the last node
            // reached is the one kept.
            for (NamespaceDecl decl = this.scope.getDeclarations(); decl != null; decl = decl.getNext()) {
                this.defaultNamespace = decl.getPreviousDefault();
            }

            this.scope = this.scope.getParent();
        }
    }

    public final void declare(String prefix, String uri) {
        this.scope.declare(prefix, uri, this.defaultNamespace);
        // Only a null or empty prefix changes the default; for example, declare("", u) makes u the
        // default until this scope is popped.
        if (prefix == null || prefix.length() == 0) {
            this.defaultNamespace = uri;
        }

    }

    public final String getDefaultNamespace() {
        return this.defaultNamespace;
    }

    private String resolvePrefix(String prefix) {
        if ("xml".equals(prefix)) {
            return "http://www.w3.org/XML/1998/namespace";
        } else if ("xmlns".equals(prefix)) {
            return "http://www.w3.org/2000/xmlns/";
        } else {
            // The nearest scope wins, so a prefix redeclared in an inner scope shadows the outer
            // binding.
            for (Scope scope = this.scope; scope != null; scope = scope.getParent()) {
                String uri = scope.resolve(prefix);
                if (uri != null) {
                    return uri;
                }
            }

            // Thrown when no scope in the chain resolves the prefix.
            throw XsltException.createFormatted("Prefix '{0}' is not defined.", prefix);
        }
    }

    public final String lookupNamespace(String prefix) {
        // An empty prefix returns the current default namespace without searching; a null prefix
        // throws NullPointerException from length().
        return prefix.length() == 0 ? this.defaultNamespace : this.resolvePrefix(prefix);
    }

    public final String resolveNonDefault(String prefix) {
        // Unlike lookupNamespace, an empty prefix yields the empty string here and ignores any
        // declared default.
        return prefix.length() == 0 ? StringUtil.EMPTY : this.resolvePrefix(prefix);
    }

    public final void addNames(String[] names) {
        for (int i = 0; i < names.length; ++i) {
            // Names go only into the current scope, yet hasName still finds them from any scope
            // pushed later, until this scope is popped.
            this.scope.addName(names[i]);
        }

    }

    public final boolean hasName(String name) {
        for (Scope scope = this.scope; scope != null; scope = scope.getParent()) {
            if (scope.hasName(name)) {
                return true;
            }
        }

        return false;
    }

    public final void addExtensions(String[] extensions) {
        for (int i = 0; i < extensions.length; ++i) {
            this.scope.addExtension(extensions[i]);
        }

    }

    public final boolean hasExtension(String extension) {
        for (Scope scope = this.scope; scope != null; scope = scope.getParent()) {
            if (scope.hasExtension(extension)) {
                return true;
            }
        }

        return false;
    }
}
