/*
 * Base type for vertically stacked rows linked as Node objects. Each row is placed by its top and
 * height. Subclasses supply measure and paint. tick and reset are empty hooks for rows that
 * animate. drawFrame fills the row's band across the full screen width with a gradient.
 */
package unnamed;

import net.norvovo.controller.Controller;

public abstract class Item implements Node {

    private Item previous;
    private Item next;
    protected int top;
    protected int height;

    public abstract void measure();

    public final int getHeight() {
        return height;
    }

    public final void setHeight(final int height) {
        this.height = height;
    }

    public final void setTop(int top) {
        this.top = top;
    }

    public final int getTop() {
        return this.top;
    }

    public abstract void paint(Graphics2 g, boolean focused);

    public final void drawFrame(Graphics2 g) {
        g.setColor(4428249);
        Controller.drawGradient(g, this.top, Controller.screenWidth, this.height, 4428249, 3901905);
    }

    public final Node getNext() {
        return next;
    }

    public final Node getPrevious() {
        return previous;
    }

    public final void setNext(Node item) {
        // The cast means that passing a Node that is not an Item throws ClassCastException.
        next = (Item) item;
    }

    public final void setPrevious(Node item) {
        previous = (Item) item;
    }

    public void tick(int dt) {
    }

    public void reset() {
    }
}
