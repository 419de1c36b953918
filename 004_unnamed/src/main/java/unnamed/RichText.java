/*
 * Holds an ordered list of entries, each a TreeNode or a String, with a one-character type tag
 * kept at the same position in a parallel buffer. insert appends an entry and its tag together so
 * both stay the same length, and the readers look entries up by position and tag.
 */
package unnamed;

import java.util.Vector;

public class RichText
{
	/**
	 * Created on the first insert together with tags; until then both are null and size reports 0.
	 */
	private Vector elements;
	private StringBuffer tags;

	public final void insert(int typeTag, Object element)
	{
		// The index is always the current size, so every insert appends at the end.
		int index = size();
		if (element == null) {
			throw new NullPointerException();
		}

		if (this.elements == null) {
			this.elements = new Vector();
			this.tags = new StringBuffer();
		}

		// Tag 2 requires a TreeNode, which is reparented to this object; every other tag requires
		// a String.
		if (typeTag == '\002') {
			if (!(element instanceof TreeNode)) {
				throw new RuntimeException("Element obj expected)");
			}
			((TreeNode)element).setParent(this);
		} else {
			if (!(element instanceof String)) {
				throw new RuntimeException("String expected");
			}

		}

		this.elements.insertElementAt(element, index);
		this.tags.insert(index, (char)typeTag);
	}

	public TreeNode newElement(String nodeName) {
		TreeNode newEl = new TreeNode();
		newEl.name = nodeName;
		return newEl;
	}

	private Object objectAt(int i) {
		return this.elements.elementAt(i);
	}

	public final int size() {
		if (this.elements == null) return 0;
		return this.elements.size();
	}
	/**
	 * Returns null when the entry at idx is a String rather than a TreeNode.
	 */
	public final TreeNode elementAt(int idx) {
		TreeNode node = null;
		Object v = objectAt(idx);
		if ((v instanceof TreeNode))
			node = (TreeNode)v;
		return node;
	}
	/**
	 * Finds the first element whose name equals the key.
	 * @param key element name to look for
	 * @return the element, or null if none matches
	 */
	public final TreeNode findElement(String key) {
		int idx = -1;
		for (int i = 0; i < size(); i++) {
			TreeNode node = elementAt(i);
			if ((node != null) && (key.equals(node.getName()))) {
				idx = i;
				break;
			}
		}
		if (idx == -1) {
			return null;
		}
		return elementAt(idx);
	}

	public final String getText() {
		StringBuffer buf = new StringBuffer("");
		for (int i = 0; i < size(); i++) {
			int tag = this.tags.charAt(i);
			// Only String entries tagged 4, 7 or 5 are joined, in order; node entries and other
			// tags are skipped.
			if ((tag == '\004') || (tag == '\007') || (tag == '\005')) {
				buf.append((String)objectAt(i));
			}
		}

		return buf.toString();
	}
}
