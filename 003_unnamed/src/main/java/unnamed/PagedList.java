/*
 * Shows an array of PercentEntry records as a paged two-column table, each row holding the number,
 * zero-padded below 10, and the percent on alternating gray backgrounds. setPages derives rows per
 * page, the last page index and the thumb size; handleKey moves pageIndex between 0 and lastPage
 * and calls updateThumb; paint draws the current page and the scroll bar.
 */
package unnamed;

public final class PagedList
{
    private static Rect separatorStyle;
    public static int firstColumnX;
    public static int secondColumnX;
    
    private PercentEntry[] pages;

    //State variables
    private int count;
    private int cursor = 0;
    private int viewHeight;

    // Paging variables
    private int rowHeight;
    private int pageIndex = 0;
    private int rowsPerPage = 0;
    private int lastPage;

    //Scrolling
    private int scrollRange;
    private int thumbHeight;
    private int thumbTop;
    private int top;
    private boolean scrollable = false;

    private TextRenderer textHelper;

    /**
     * Column centres are fixed once at class load from the screen width, so a width of 240 gives
     * 60 and 180.
     */
    static
    {
        separatorStyle = new Rect(1, 3, 1, 3);
        firstColumnX = net.norvovo.controller.UiHelper.screenWidth / 4;
        secondColumnX = net.norvovo.controller.UiHelper.screenWidth * 3 / 4;
    }

    public PagedList(final int startY, final int height)
    {
        this.textHelper = net.norvovo.controller.UiHelper.getFont();
        this.top = startY;
        this.viewHeight = height;
        // Each row is the font height plus 3 pixels, and rowsPerPage counts whole rows only, so a
        // height of 100 with 15-pixel rows gives 6.
        this.rowHeight = this.textHelper.getHeight() + 3;
        this.rowsPerPage = this.viewHeight / this.rowHeight;
    }

    public final void setPages(final PercentEntry[] pages)
    {
        if (pages == null) return;
        // count is set before the empty check, so an empty array leaves count at zero and paint
        // draws nothing, while the previous array is kept.
        this.count = pages.length;
        if (this.count <= 0) return;
        this.pages = pages;
        
        scrollable = true;
        rowsPerPage = this.viewHeight / this.rowHeight;
        // When every record fits, the page shrinks to count rows, the scroll bar is hidden and
        // lastPage ends at zero.
        if (rowsPerPage > this.count)
        {
            rowsPerPage = this.count;
            scrollable = false;
        }

        // Thumb height is the visible share of the track: 6 rows of 20 records over 100 pixels
        // gives 30, leaving a 70-pixel range.
        thumbHeight = this.rowsPerPage * this.viewHeight / this.count;
        scrollRange = this.viewHeight - this.thumbHeight;
        
        // lastPage is the zero-based index of the last page, rounded up for a partial page: 20
        // records at 6 per page gives 3 full pages plus 2 left over, so 4 pages and index 3.
        lastPage = this.count / this.rowsPerPage;
        final int rest = this.count % this.rowsPerPage;
        if (rest != 0)
        {
            ++lastPage;
        }
        --lastPage;
        System.out.println("total " + lastPage);
        cursor = 0;
        pageIndex = 0;
        updateThumb();
    }

    public final void setCursor(final int cursor)
    {
        if (this.cursor == cursor) return;
        this.cursor = cursor;
    }
    
    public final void paint(final GraphicsContext g)
    {
        boolean clean = true;
        int posY = top;
        final int startRecord = pageIndex * rowsPerPage;
        // Up to one row past the page is drawn while records remain.
        for (int i = 0; i < rowsPerPage + 1 && startRecord + i < this.count; ++i)
        {
            if (clean)
            {
                g.setColor(0x555555);
            }
            else
            {
                g.setColor(0x999999);
            }
            clean = !clean;
            g.fillRect(0, posY, net.norvovo.controller.UiHelper.screenWidth, rowHeight);
            String prefix = "";
            if (pages[startRecord + i].number < 10)
            {
                prefix = "0";
            }
            textHelper.drawStringAligned(g, prefix + pages[startRecord + i].number, firstColumnX, posY, 17);
            textHelper.drawStringAligned(g, pages[startRecord + i].percent + " %", secondColumnX, posY, 17);
            posY += rowHeight;
        }

        //Draw scroll bar
        if (scrollable)
        {
            g.setColor(0xb7b7b7);
            g.fillRect(net.norvovo.controller.UiHelper.screenWidth - 4, top, 4, viewHeight);
            g.setColor(0x757575);
            g.fillRect(net.norvovo.controller.UiHelper.screenWidth - 4, thumbTop, 4, thumbHeight);
        }
    }

    public final boolean handleKey(final int action)
    {
        if (action == -2)
        {
            ++pageIndex;
            if (pageIndex > lastPage)
            {
                pageIndex = lastPage;
            }
            updateThumb();
            return true;
        }
        else if (action == -1)
        {
            --pageIndex;
            if (pageIndex < 0)
            {
                pageIndex = 0;
            }
            updateThumb();
            return true;
        }
        return false;
    }

    //Update position of thumb (based on page index)
    private void updateThumb()
    {
        if (this.count > 0)
        {
            // This branch also covers lastPage zero, since pageIndex is clamped to it, so the
            // division below never sees zero; page 1 of the example above puts the thumb at top +
            // 23.
            if (pageIndex == lastPage)
            {
                thumbTop = top + scrollRange;
            }
            else
            {
                thumbTop = top + (pageIndex * scrollRange / lastPage);
            }
        }
    }
}
