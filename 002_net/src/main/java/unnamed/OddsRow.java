package unnamed;

import net.norvovo.controller.DialogFactory;

// a row of the odds tables: three centred columns ("Chủ | Tỷ Lệ | Khách"); textColor fills the row
public final class OddsRow extends UiItem {
    public int textColor = 0x111111;
    private final String[] cells;
    private final TextFont font = DialogFactory.getTextFont();

    public OddsRow(String left, String middle, String right) {
        cells = new String[] { left, middle, right };
    }

    public final void computeHeight() {
        height = font.getHeight() + (Resources.smallGap << 1);
    }

    public final void paint(GraphicsContext g, boolean selected) {
        g.setColor(textColor);
        g.fillRect(0, top, DialogFactory.screenWidth, height);
        for (int i = 0; i < 3; i++)
            font.drawAligned(g, cells[i], DialogFactory.screenWidth * (2 * i + 1) / 6, top + Resources.smallGap, 17);
        g.setColor(0x2f2f2f);
        g.drawLine(0, top + height, DialogFactory.screenWidth, top + height);
    }
}
