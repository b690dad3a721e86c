package tasks;

import app.tree.TreeNode;

/** A node where the search up the parents stops. */
public interface BoundaryTask extends TreeNode {
}
