/*
 * One level of a nested scope chain. Each level holds variables, a set of names, a set of
 * extensions, and two boolean settings copied from the parent when the level is linked. Variable
 * lookups walk up through the parents, while the name and extension sets are checked only at this
 * level; NamespaceStack performs the upward walk for those.
 */
package com.aspose.nodejs.barcode.internal.xslt;

import com.aspose.nodejs.barcode.internal.collections.Hashtable2;
import com.aspose.nodejs.barcode.internal.xml.QualifiedName;

public class Scope extends ScopeBase {
    private Scope parent;
    private boolean inheritedFlag;
    private boolean inheritedOption;
    private Hashtable2 variables;
    private Hashtable2 names;
    private Hashtable2 extensions;

    public Scope(Scope parent) {
        this.setParent(parent);
    }

    public final Scope getParent() {
        return this.parent;
    }

    public final Hashtable2 getVariables() {
        return this.variables;
    }

    public final boolean isInheritedFlag() {
        return this.inheritedFlag;
    }

    public final void setInheritedFlag(boolean value) {
        this.inheritedFlag = value;
    }

    public final boolean isInheritedOption() {
        return this.inheritedOption;
    }

    public final void setInheritedOption(boolean value) {
        this.inheritedOption = value;
    }

    /**
     * Clears this scope's declarations and copies both flags from the new parent. With a null
     * parent the flags keep their current values, which are false for a newly built scope.
     */
    public final void setParent(Scope parent) {
        super.declarations = null;
        this.parent = parent;
        if (this.parent != null) {
            this.inheritedFlag = this.parent.inheritedFlag;
            this.inheritedOption = this.parent.inheritedOption;
        }

    }

    public final void addName(String name) {
        if (this.names == null) {
            this.names = new Hashtable2();
        }

        // The table serves as a set: the value is null and hasName tests only whether the key is
        // present.
        this.names.put(name, null);
    }

    public final boolean hasName(String name) {
        return this.names == null ? false : this.names.containsKey(name);
    }

    public final void addExtension(String extension) {
        if (this.extensions == null) {
            this.extensions = new Hashtable2();
        }

        this.extensions.put(extension, null);
    }

    public final boolean hasExtension(String extension) {
        return this.extensions == null ? false : this.extensions.containsKey(extension);
    }

    /**
     * Keyed by the variable's name; the table is created lazily, so scopes without variables hold
     * none.
     */
    public final void addVariable(Variable variable) {
        if (this.variables == null) {
            this.variables = new Hashtable2();
        }

        this.variables.put(variable.getName(), variable);
    }

    /**
     * Returns 0 when no variable was ever added, because the table is created only on the first
     * add.
     */
    public final int variableCount() {
        return this.variables == null ? 0 : this.variables.size();
    }

    /**
     * Checks this scope first and then each parent, so an inner variable hides an outer one with
     * the same name. Returns null when no scope matches.
     */
    public final Variable findVariable(QualifiedName name) {
        for (Scope scope = this; scope != null; scope = scope.getParent()) {
            Variable variable = null;
            if (scope.getVariables() != null) {
                variable = (Variable) scope.getVariables().get(name);
            }

            if (variable != null) {
                return variable;
            }
        }

        return null;
    }

    /**
     * Climbs to the outermost scope and searches only there, because that root has no parent for
     * findVariable to walk into. For example, a name declared in this scope but not in the root
     * yields null.
     */
    public final Variable findRootVariable(QualifiedName name) {
        Scope root = null;
        Scope scope = this;

        while (scope != null) {
            root = scope;
            scope = scope.getParent();
        }

        return root.findVariable(name);
    }
}
