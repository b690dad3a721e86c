package tasks;

import app.tree.TreeNode;

/** The ancestor the search up the parents looks for. */
public interface MarkedTask extends TreeNode {
}
