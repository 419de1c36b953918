package unnamed;

import net.norvovo.controller.DialogFactory;

// a row of a match list: the match on the left, its score on the right; it keeps the match's URL
public final class ScoreItem extends UiItem {
    private final String title;
    private final String score;
    private final String url;
    private final TextFont font = DialogFactory.getTextFont();

    public ScoreItem(String title, String score, String url) {
        this.title = title;
        this.score = score;
        this.url = url;
    }

    public final String getUrl() {
        return url;
    }

    public final void computeHeight() {
        height = font.getHeight() + (Resources.smallGap << 1);
    }

    public final void paint(GraphicsContext g, boolean selected) {
        if (selected)
            paintBackground(g);
        font.drawString(g, title, 4, top + Resources.smallGap);
        font.drawAligned(g, score, DialogFactory.screenWidth - 4, top + Resources.smallGap, 24);
        g.setColor(0x2f2f2f);
        g.drawLine(0, top + height, DialogFactory.screenWidth, top + height);
    }
}
