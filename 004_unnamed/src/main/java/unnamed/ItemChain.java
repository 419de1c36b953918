/*
 * Keeps list items in a doubly linked chain in insertion order, storing the links in the items
 * themselves. Walking from head to tail follows getPrev, while getNext points back toward the
 * head. Append, remove, clear and every caller that walks the chain depend on this direction.
 */
package unnamed;

public final class ItemChain {
	private ListItem head;
	private ListItem tail;
	private int count;

	public final ListItem getHead() { return this.head;
	}

	public final void append(ListItem newItem) {
		if (newItem == null)
	  	return;
		if (head == null) {
			this.tail = newItem;
			head = newItem;
			newItem.setNext(null);
			this.count = 1;
		} else {
			// The new item links back to the old tail, and the old tail now points forward to it.
			newItem.setNext(this.tail);
			this.tail.setPrev(newItem);
			this.tail = newItem;

			this.count += 1;
		}
		newItem.setPrev((ListItem)null);
	}

	public final void remove(ListItem item)
	{
		ListItem cur = this.head;
		while (cur != null) {
			if (cur == item) {
				if (cur == this.head) {
					this.head = cur.getPrev();
				}
				if (cur == this.tail) {
					this.tail = cur.getNext();
				}
				if (cur.getNext() != null) {
					cur.getNext().setPrev(cur.getPrev());
				}
				if (cur.getPrev() != null) {
					cur.getPrev().setNext(cur.getNext());
					cur.setPrev((ListItem)null);
				}
				cur.setNext(null);
				this.count -= 1;
				return;
			}
			cur = (ListItem)cur.getPrev();
		}
	}

	public final void clear() {
		ListItem cur = this.head;
		while (cur != null) {
			cur.setNext(null);
			cur = (ListItem)cur.getPrev();
		}
		this.head = (this.tail = null);
		this.count = 0;
	}
}
