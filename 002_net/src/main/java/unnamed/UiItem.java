/*
 * The base for entries in a doubly linked list of rows. Each item holds its links, its top
 * position, a height that subclasses compute, and any user object. setNext and setPrevious each
 * set only one direction, so the caller links both sides; onKey and onHide do nothing unless
 * overridden.
 */
package unnamed;

import net.norvovo.controller.DialogFactory;

public abstract class UiItem
{
    private UiItem next;
    private UiItem previous;
    private Object userData;
    protected int height;
    protected int top;

    public void setNext(UiItem item) {
        next = item;
    }

    public void setPrevious(UiItem item) {
        previous = item;
    }

    public UiItem getNext() {
        return next;
    }

    public abstract void computeHeight();

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getTop() {
        return top;
    }

    public abstract void paint(GraphicsContext gc, boolean selected);

    public void paintBackground(GraphicsContext gc) {
        gc.setColor(0x4391d9);
        DialogFactory.fillGradient(gc, top, DialogFactory.screenWidth, height, 4428249, 3901905);
    }

    public UiItem getPrevious() {
        return previous;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public Object getUserData() {
        return userData;
    }

    public void onKey(int keyCode)
    {
    }

    public void onHide()
    {
    }

}
