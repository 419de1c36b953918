/*
 * Base type for layout cells kept in a doubly linked chain of Node objects. Subclasses compute
 * their own height in measure and draw themselves at x and y. By default handleKey declines every
 * key.
 */
package unnamed;

public abstract class Cell implements Node {

    private Cell previous;
    private Cell next;
    protected int height;
    protected int x;
    protected int y;

    public abstract void measure();

    public final int getHeight() {
        return height;
    }

    public final void setY(final int y) {
        this.y = y;
    }

    public final int getY() {
        return y;
    }

    public abstract void paint(Graphics2 g, boolean horizontally);

    public final Node getNext() {
        return next;
    }

    public final Node getPrevious() {
        return previous;
    }

    /**
     * The cast means that passing a Node that is not a Cell throws ClassCastException. Null is
     * accepted and ends the chain.
     */
    public final void setNext(Node cell) {
        next = (Cell) cell;
    }

    public final void setPrevious(Node cell) {
        previous = (Cell) cell;
    }

    public boolean handleKey(int keyCode) {
        return false;
    }
}
