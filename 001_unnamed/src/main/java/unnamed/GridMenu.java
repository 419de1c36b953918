/*
 * Lays out a horizontal row of GridItem entries as a single cell and tracks which one is selected.
 * setItems must be called before paint or handleKey, because both read the array. centerItems sets
 * x so the row is centered, using the same 22-pixel gap that paint places between icons. handleKey
 * moves the selection and wraps at both ends. Only the selected item is highlighted, and only when
 * the cell is focused.
 */
package unnamed;

import net.norvovo.controller.Controller;

public final class GridMenu extends Cell {

    private int selectedIndex = 0;
    private GridItem[] items;

    public final void measure() {
        this.height = GridItem.iconSize + GridItem.labelHeight + GridItem.labelGap + 10;
    }

    public final void setItems(GridItem[] items) {
        this.items = items;
    }

    /**
     * Only the upper bound is checked. Here it is called only with selectedIndex + 1.
     */
    public final boolean isValidIndex(int index) {
        if (index <= this.items.length - 1) {
            return true;
        }
        return false;
    }

    public final void paint(Graphics2 g, boolean focused) {
        for (int i = 0; i < this.items.length; i++) {
            this.items[i].paint(g, this.x + i * (GridItem.iconSize + 22), this.y, focused && i == this.selectedIndex);
        }
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final boolean handleKey(int k) {
        switch (k) {
            // This key is consumed without changing the selection.
            case -16:
                return true;

            case -8: {
                // move forward, wrapping to the first item
                if (!isValidIndex(this.selectedIndex + 1)) {
                    // For example, with 3 items and index 2, index 3 is invalid, so the selection
                    // wraps to 0.
                    this.selectedIndex = 0;

                } else {
                    this.selectedIndex++;
                }
                return true;
            }

            case -4: {
                // move back, wrapping to the last item
                this.selectedIndex--;
                if (this.selectedIndex < 0) {
                    this.selectedIndex = this.items.length - 1;
                }
                return true;
            }

            default:
                return false;
        }
    }

    public final void setSelectedIndex(int selectedIndex) {
        // No range check is done here. An out-of-range value makes getSelectedItem throw
        // ArrayIndexOutOfBoundsException.
        this.selectedIndex = selectedIndex;
    }

    public final GridItem getSelectedItem() {
        return this.items[this.selectedIndex];
    }

    public final void centerItems(int numItems) {
        // For example, on a 240-pixel screen with 3 icons of 40 pixels: 3*40 + 2*22 = 164, and
        // (240 - 164) / 2 = 38.
        this.x = (Controller.screenWidth - (numItems * GridItem.iconSize + (numItems - 1) * 22)) / 2;
    }
}
