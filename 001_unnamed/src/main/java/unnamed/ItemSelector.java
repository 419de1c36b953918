/*
 * Holds a Vector of Token items, a clamped selection index and the Token at that index. The public
 * constructor delegates to the private one, which starts a new Vector and scans its items to grow
 * maxWidth.
 */
package unnamed;

import java.util.Vector;

import net.norvovo.controller.Controller;

public final class ItemSelector {

    private int index = 0;
    private Token selected = null;
    private Vector items;
    private int maxWidth = 100;
    private Token token = null;

    public ItemSelector() {
        this(null);
    }

    /**
     * maxWidth starts at 100 and only grows. It is raised to the regular font's measured width
     * plus 6 whenever that sum is larger.
     */
    private ItemSelector(Vector items) {
        this.items = new Vector();
        for (int i = 0; i < this.items.size(); i++) {
            TextRenderer font = Controller.getRegularFont();
            Token item = (Token) this.items.elementAt(i);
            if (maxWidth < font.stringWidth(null) + 6) {
                TextRenderer widthFont = Controller.getRegularFont();
                Token widthItem = (Token) this.items.elementAt(i);
                maxWidth = widthFont.stringWidth(null) + 6;
            }
        }
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int index) {
        // Out-of-range values are clamped: with 3 items, -2 becomes 0 and 5 becomes 2. With no
        // items the clamp yields -1.
        if (index < 0) {
            index = 0;
        } else if (index >= items.size()) {
            index = items.size() - 1;
        }
        this.index = index;

        // selected is recomputed on each call, so getSelected reflects the most recent setIndex.
        selected = (Token) items.elementAt(this.index);
    }

    public final Token getSelected() {
        return selected;
    }

    public final Vector getItems() {
        return items;
    }
}
