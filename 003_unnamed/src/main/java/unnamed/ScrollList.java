/*
 * Shows a vertically stacked list of Widgets inside a window of viewHeight pixels starting at
 * screen row top, with a scrollbar when content overflows. layout must run after items change, to
 * assign y positions, total height and scroll limits. handleKey moves the selection and queues
 * scroll distance in pendingScroll, and applyScroll drains that queue 10 pixels per call. paint
 * draws only items near the visible window, offset by scrollOffset.
 */
package unnamed;

import net.norvovo.controller.UiHelper;

public final class ScrollList {

    public NodeList items;
    public Widget selected;
    private Screen owner;
    private int top;
    private int thumbTop;
    private int thumbHeight;
    private int viewHeight;
    private int contentHeight;
    private boolean scrollable;
    /**
     * Pixel distance from the content's top to the window's top, kept within 0..maxScroll by
     * applyScroll.
     */
    private int scrollOffset;
    private boolean autoScroll;
    /**
     * Signed scroll distance still to animate: positive scrolls down, negative scrolls up.
     */
    private int pendingScroll;
    private int maxScroll;
    /**
     * Largest scroll queued by one key press; it defaults to a third of the screen height.
     */
    private int pageStep;

    public ScrollList(int offset, int height, Screen s) {
        scrollOffset = 0;
        autoScroll = true;
        pendingScroll = 0;
        System.out.println("offset = " + offset
                + " height = " + height);
        top = offset;
        owner = s;
        viewHeight = height;
        items = new NodeList();
        pageStep = UiHelper.screenHeight / 3;
    }

    public final void setPageStep(int step) {
        pageStep = step;
    }

    public final void disableAutoScroll(boolean force) {
        autoScroll = false;
    }

    public final void selectFirst() {
        selected = (Widget) items.getHead();
    }

    /**
     * The first widget added becomes the selection, so handleKey has something to move from.
     */
    public final void addItem(Widget widget) {
        if (selected == null) {
            selected = widget;
        }
        items.append(widget);
    }

    public final void paint(GraphicsContext g) {
        // Translating by top minus scrollOffset maps content y values to screen rows. The reverse
        // translate below restores g for the scrollbar drawing.
        int offset = top - scrollOffset;
        g.translate(0, offset);
        Widget node = items.getHead();
        while (node != null) {
            Widget item = (Widget) node;
            // Skips items that end above the window. The break relies on layout having placed
            // items in ascending y order.
            if (item.getY() + item.getHeight() >= scrollOffset) {
                if (item.getY() > scrollOffset + top + viewHeight) {
                    break;
                }
                item.paint(g, item == selected);
            }
            node = node.getNext();
        }
        g.translate(0, -offset);
        if (scrollable) {
            g.setColor(0xB7B7B7);
            // A 4-pixel track on the right screen edge, with the thumb drawn over it at thumbTop.
            g.fillRect(UiHelper.screenWidth - 4, top, 4, viewHeight);
            g.setColor(0x757575);
            g.fillRect(UiHelper.screenWidth - 4, top + thumbTop, 4, thumbHeight);
        }
    }

    private void updateThumb() {
        int clampedHeight = 0;
        // Returning early avoids dividing by a zero content height.
        if (contentHeight == 0) {
            return;
        }
        // Works in FixedMath units in which scale stands for one. For example, with view 100,
        // content 400 and offset 150, the fraction is 0.5 and the ratio 0.25, so the thumb is 25
        // high and about 37 down.
        clampedHeight = FixedMath.divide(scrollOffset, contentHeight - viewHeight);
        int itemRatio = FixedMath.divide(viewHeight, contentHeight);
        thumbTop = FixedMath.multiply(clampedHeight, FixedMath.multiply(viewHeight, FixedMath.scale - itemRatio));
        thumbHeight = FixedMath.multiply(viewHeight, itemRatio);
    }

    public final void layout() {
        int totalHeight = 0;
        Widget node = items.getHead();
        while (node != null) {
            Widget item = (Widget) node;
            // Items are stacked with a 1-pixel gap: heights 20 and 30 give y values 0 and 21, and
            // a total of 52. update runs before getHeight so the new height is counted.
            item.setY(totalHeight);
            item.update();
            totalHeight += item.getHeight() + 1;
            node = node.getNext();
        }
        contentHeight = totalHeight;
        if (selected != null && autoScroll) {
            int bottom = selected.getY() + selected.getHeight();
            // Shifts the offset just enough to bring the selected widget fully into view, bottom
            // edge first.
            if (selected.getY() + selected.getHeight() > scrollOffset + viewHeight) {
                scrollOffset = bottom - viewHeight;
            } else if (selected.getY() < scrollOffset) {
                scrollOffset = selected.getY();
            }
        }
        if (contentHeight > viewHeight) {
            scrollable = true;
            updateThumb();
        } else {
            scrollable = false;
            scrollOffset = 0;
        }
        maxScroll = contentHeight - viewHeight;
    }

    public final boolean handleKey(int keyCode) {
        // With nothing selected, every key is reported as handled.
        if (selected == null) {
            return true;
        }
        if (keyCode == -2) {
            // The selection advances only once the current widget is fully visible. Otherwise the
            // press just scrolls further toward its bottom.
            if (selected.getY() + selected.getHeight() <= scrollOffset + viewHeight && selected.getNext() != null) {
                selected = (Widget) selected.getNext();
            }
            int by = selected.getY() + selected.getHeight();
            if (by > scrollOffset + viewHeight) {
                int offset = by - (viewHeight + scrollOffset);
                // For example, with pageStep 80 and the selection's bottom 200 pixels past the
                // window, one press queues 80 pixels.
                if (offset > pageStep) {
                    pendingScroll += pageStep;
                } else {
                    pendingScroll += offset;
                }
            }
            return true;
        }
        if (keyCode == -1) {
            if (selected.getY() >= scrollOffset && selected.getPrevious() != null) {
                selected = (Widget) selected.getPrevious();
            }
            if (selected.getY() < scrollOffset) {
                int offset = scrollOffset - selected.getY();
                if (offset > pageStep) {
                    pendingScroll -= pageStep;
                } else {
                    pendingScroll -= offset;
                }
            }
            return true;
        }
        if (keyCode == -16) {
            owner.onCommand("select", new Object[]{selected});
            return true;
        }
        // Keys other than -2, -1 and -16 return false, so the caller can handle them.
        return false;
    }

    public final void applyScroll() {
        if (pendingScroll != 0) {
            int pendingDirection = 1;
            int pendingAmount = pendingScroll;
            if (pendingScroll < 0) {
                pendingDirection = -1;
                pendingAmount = -pendingScroll;
            }
            int increment;
            // Moves at most 10 pixels per call. For example, a pending value of -25 takes three
            // calls: 10, 10, then 5.
            int next = pendingAmount - 10;
            if (next > 0) {
                increment = 10;
            } else {
                increment = pendingAmount;
            }
            scrollOffset += pendingDirection * increment;
            pendingScroll = pendingDirection * (pendingAmount - increment);
            // Clamping leaves pendingScroll unchanged, so later calls keep draining it against the
            // limit.
            if (scrollOffset < 0) {
                scrollOffset = 0;
            } else if (scrollOffset > maxScroll) {
                scrollOffset = maxScroll;
            }
            updateThumb();
        }
    }
}
