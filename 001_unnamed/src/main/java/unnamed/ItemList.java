/*
 * Doubly linked list of Node objects with head, tail and a size count. append links a node at the
 * tail, and clear unlinks the chain.
 */
package unnamed;

public final class ItemList {

    private Node head;
    private Node tail;
    private int size;

    public final Node getHead() {
        return head;
    }

    public final Node getTail() {
        return tail;
    }

    public final void append(Node elem) {
        if (elem != null) {
            // On an empty list, elem becomes both head and tail and size is reset to 1. A null
            // elem is ignored.
            if (head == null) {
                tail = elem;
                head = tail;
                tail.setPrevious(null);
                size = 1;
            } else {
                elem.setPrevious(tail);
                this.tail.setNext(elem);
                tail = elem;
                size++;
            }
            elem.setNext(null);
        }
    }

    public final void clear() {
        // Only previous links are cleared, so getNext still advances the loop.
        for (Node node = this.head; node != null; node = node.getNext()) {
            node.setPrevious(null);
        }
        head = null;
        tail = null;
        size = 0;
    }
}
