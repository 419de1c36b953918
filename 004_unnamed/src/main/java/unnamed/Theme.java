package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class Theme {

    public static final Rect dialogPadding = new Rect(6, 4, 8, 4);
    public static final Rect dialogMargin = new Rect(2, 2, 2, 2);
    public static Insets padding = new Insets(3, 5, 3, 5);
    public static Rect itemPadding = new Rect(5, 3, 5, 3);
    public static int itemMargin = 4;
    public static int headerHeight = 20;
    public static int headerAndBarHeight = 40;
    public static int iconWidth = 20;
    public static String itemPrefix = " ";
    public static Image chartIcon;
    public static Image bulletIcon;
    public static Image timeIcon;
    public static Image statsIcon;
    public static Image infoIcon;
    public static Image shareIcon;
    public static Image loadingIcon;
    public static Image errorIcon;
    public static Image defaultIcon;
    public static Image backgroundTile;
    public static Image loadingFrames;

    static {
        padding.size = 4;
    }

    public static void loadImages() {
        try {
            chartIcon = Image.createImage("/chart_bar.png");
            statsIcon = chartIcon;
            bulletIcon = Image.createImage("/star.png");
            timeIcon = bulletIcon;
            defaultIcon = Image.createImage("/bullet.png");
            infoIcon = Image.createImage("/information.png");
            shareIcon = Image.createImage("/share.png");
            loadingIcon = Image.createImage("/hourglass.png");
            errorIcon = Image.createImage("/exclamation.png");
            loadingFrames = Image.createImage("/loading.png");
            backgroundTile = Image.createImage("/shadow.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
