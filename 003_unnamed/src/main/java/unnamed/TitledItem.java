package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Item co tieu de va icon, hien thi trong danh sach
 */
public final class TitledItem extends Widget
{
    private String title;
    private Image icon;
    private Vector lines;

    private TextRenderer textRenderer;
    private int index;
    private boolean focused;
    private boolean expandable = true;

    /**
     * Method cua lop TiltedItem
     * Khoi tao item, ngat dong tieu de va chon icon cua Item
     * @param title Tao gia tri cho bien title
     * @param icon Tao dinh dang hinh anh cho bien icon
     * @param index Tao gia tri hien thi cho bien index
     */
    public TitledItem(final String title, final Image icon, final int index)
    {
        this.focused = false;
        this.textRenderer = net.norvovo.controller.UiHelper.getFont();  //Lay bo ve chu
        this.title = title;
        if (net.norvovo.controller.UiHelper.useBulletIcons)
        {
            // With bullet icons turned on, the shared bullet image replaces the icon passed in.
            this.icon = Style.bulletImage;
        }
        else
        {
            this.icon = icon;
        }

        // The separator is placed before the title ahead of wrapping, so it counts toward the
        // first line's width.
        lines = this.textRenderer.wrapText(new StringBuffer(String.valueOf(Style.separator)).append(this.title).toString(), net.norvovo.controller.UiHelper.screenWidth - (Style.listStyle.right + Style.listStyle.left));
        this.index = index;
    }

    /**
     * Method cua lop TitledItem
     * Tinh chieu cao cua item theo so dong tieu de
     */
    public final void update()
    {
        // One font line per wrapped line, plus Style.lineSpacing above and below, since the left
        // shift by 1 doubles it.
        height = lines.size() * this.textRenderer.getHeight() + (Style.lineSpacing << 1);
    }

    /**
     * Method cua lop TitledItem
     * Ham thuc hien ve item
     * @param g Doi tuong GraphicsContext de ve
     * @param highlight Ve nen highlight khi item duoc chon
     */
    public final void paint(final GraphicsContext g, final boolean highlight)
    {
        // The highlight background is drawn only when the item is both selected and expandable.
        // The text is drawn in black in both cases.
        if (highlight && expandable)
        {
            drawBackground(g);
            g.setColor(0);
            textRenderer.drawLines(g, lines, Style.listStyle.left, y + Style.listStyle.top, textRenderer.getHeight());
        }
        else
        {
            g.setColor(0);
            textRenderer.drawLines(g, lines, Style.listStyle.left, y + Style.listStyle.top, textRenderer.getHeight());
        }

        if (icon != null)
        {
            g.drawImage(this.icon, 4 + Style.itemWidth / 2, y + Style.lineSpacing, 17);
        }
        
        g.setColor(0xa19e9e);
        // Divider on the item's bottom edge, inset 2 px from each side of the screen.
        g.drawLine(2, y + height, net.norvovo.controller.UiHelper.screenWidth - 2, y + height);
    }
    
    //-----Accessor methods-----
    public final int getIndex()
    {
        return this.index;
    }

    public final String getTitle()
    {
        return this.title;
    }
}
