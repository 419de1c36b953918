/*
 * Builds a TreeNode hierarchy with a cursor: pushNode adds a child carrying string copies of its
 * attributes and descends into it, and pop climbs back to the parent. reset must run first,
 * because current starts null.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

public class Navigator {
	TreeNode current;
	TreeNode pending;

	private final TreeNode root;

	public void reset() {
		current = root;
	}

	public void pushNode(String tag, Hashtable attrs) {
		pending = current.newElement(tag);
		pending.setParent(current);
		current.insert(2, pending);
		Enumeration keys;
		if ((attrs != null) && (keys = attrs.keys()) != null)
			while (keys.hasMoreElements()) {
                Object key;
                pending.putValue((key = keys.nextElement()).toString(), attrs.get(key).toString());
			}
		current = pending;
	}

	public void pop() {
		current = ((TreeNode) current.getParent());
	}

	/**
	 * Text goes to the node created last, which after a pop is no longer current.
	 */
	public void setPendingText(String text) {
		pending.insert(4, text);
	}

	Navigator(TreeNode root) {
		this.root = root;
	}
}
