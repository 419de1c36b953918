package unnamed;

import net.norvovo.controller.Controller;

public abstract class Item implements Node {

    private Item previous;
    private Item next;
    protected int x;
    protected int y;

    public abstract void measure();

    public final int getY() {
        return y;
    }

    public final void setY(final int y) {
        this.y = y;
    }

    public final void setX(int x) {
        this.x = x;
    }

    public final int getX() {
        return this.x;
    }

    public abstract void paint(GraphicsContext g, boolean focused);

    public final void drawFrame(GraphicsContext g) {
        g.setColor(4428249);
        Controller.drawGradient(g, this.x, Controller.screenWidth, this.y, 4428249, 3901905);
    }

    public final Node getNext() {
        return next;
    }

    public final Node getPrevious() {
        return previous;
    }

    public final void setNext(Node item) {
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
