package app.tree;

/**
 * A node that can report the node it hangs under.
 */
public interface TreeNode
{
    /**
     * Gets the parent TreeNode
     */
    TreeNode getParent();
}
