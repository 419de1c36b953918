package unnamed;

import net.norvovo.controller.DialogFactory;

// a row of the standings: position, team and points; textColor fills the row
public final class StandingRow extends UiItem {
    public int textColor = 0x111111;
    private final String position;
    private final String team;
    private final String points;
    private final TextFont font = DialogFactory.getTextFont();

    public StandingRow(String position, String team, String points) {
        this.position = position;
        this.team = team;
        this.points = points;
    }

    public final void computeHeight() {
        height = font.getHeight() + (Resources.smallGap << 1);
    }

    public final void paint(GraphicsContext g, boolean selected) {
        g.setColor(textColor);
        g.fillRect(0, top, DialogFactory.screenWidth, height);
        font.drawString(g, position, 4, top + Resources.smallGap);
        font.drawString(g, team, 28, top + Resources.smallGap);
        font.drawAligned(g, points, DialogFactory.screenWidth - 4, top + Resources.smallGap, 24);
        g.setColor(0x2f2f2f);
        g.drawLine(0, top + height, DialogFactory.screenWidth, top + height);
    }
}
