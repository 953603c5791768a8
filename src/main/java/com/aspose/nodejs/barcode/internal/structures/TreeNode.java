package com.aspose.nodejs.barcode.internal.structures;

import com.aspose.nodejs.barcode.internal.collections2.IList;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Represents a node in a Tree structure.
 *
 * @param <T> The type of value contained in the tree node.
 */
public class TreeNode<T> {
    /**
     * The value associated with the node.
     */
    private T value;


    /**
     * The parent of the node, or null if node is a root node.
     */
    private TreeNode<T> parent;

    /**
     * The parent is set only through the package-private setter, which ChildList calls on attach
     * and detach.
     */
    public TreeNode<T> getParent() {
        return parent;
    }

    void setParent(TreeNode<T> value) {
        parent = value;
    }

    /**
     * The children of the node.
     */
    private IList<TreeNode<T>> children;

    public IList<TreeNode<T>> getChildren() {
        return children;
    }

    /**
     * Specifies the value of the node.
     */
    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    /**
     * Initializes a new instance of the TreeNode class.
     */
    public TreeNode() {
        children = null;
        // The child list is bound to this node as owner, and its attach and detach calls set and
        // clear each child's parent.
        children = new ChildList<T>(this);
    }

    /**
     * Initializes a new instance of the TreeNode class.
     *
     * @param value The value associated with the node.
     */
    public TreeNode(T value) {
        this();
        setValue(value);
    }

    /**
     * Adds a new child node.
     *
     * @param value The value associated with the new node.
     * @return The newly-created node.
     */
    public TreeNode<T> addChild(T value) {
        // A freshly created node is added, so it has no parent yet and cannot belong to another
        // tree.
        TreeNode<T> node = new TreeNode<T>(value);
        getChildren().add3(node);
        return node;
    }

    @Override
    public String toString() {
        return StringUtil.format("<Node> ({0})", new Object[]{getValue()});
    }
}
