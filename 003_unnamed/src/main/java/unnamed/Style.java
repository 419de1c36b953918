/*
 * Holds the layout constants and shared icons read by the drawing code. loadImages has to run
 * before they are used: until then every Image field is null and headerAndBarHeight is 0. On a
 * small screen it first shrinks itemWidth, listStyle, lineSpacing, barHeight and columnCount, and
 * only then derives headerAndBarHeight. With the default values that gives 20 + 18 = 38 on a small
 * screen and 20 + 26 = 46 otherwise.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

import net.norvovo.controller.UiHelper;

public final class Style {

    public static final Rect padding = new Rect(6, 4, 8, 4);
    public static final Rect smallPadding = new Rect(2, 2, 2, 2);
    public static final Rect barStyle = new Rect(3, 4, 5, 4);
    public static Rect listStyle = new Rect(3, 5, 3, 5);
    public static int lineSpacing = 4;
    public static int headerHeight = 20;
    public static int headerAndBarHeight;
    public static Image coinsImage;
    public static Image shareImage;
    public static Image shadowImage;
    public static Image loadingImage;
    public static Image hourglassImage;
    public static Image informationImage;
    public static Image exclamationImage;
    public static Image findImage;
    public static Image starImage;
    public static Image percentImage;
    public static Image voteImage;
    public static Image bulletImage;
    public static String separator = " ";
    public static Image chartBarImage;
    public static int itemWidth = 20;
    public static int itemGap = 16;
    public static int barHeight = 26;
    public static int columnCount = 3;
    private static final int[] COLORS = new int[]{5346816, 5214720,
        5082624, 4884736, 4752640, 4620544, 4422912, 4290560, 4158464, 3960832, 3828736};

    public static void loadImages() {
        try {
            // The reductions must come before headerAndBarHeight is summed, since the sum reads
            // the reduced barHeight.
            if (UiHelper.smallScreen) {
                itemWidth = 10;
                listStyle = new Rect(2, 4, 2, 4);
                lineSpacing = 2;
                barHeight = 18;
                columnCount = 1;
            }
            // the lists stop above the soft-key bar: the header and the bar are left out
            headerAndBarHeight = headerHeight + barHeight;
            // All images load inside one try, so an IOException from one image leaves every later
            // image null while the earlier ones stay set.
            chartBarImage = Image.createImage("/chart_bar.png");
            starImage = Image.createImage("/star.png");
            findImage = Image.createImage("/find.png");
            shareImage = Image.createImage("/share.png");
            loadingImage = Image.createImage("/loading.png");
            shadowImage = Image.createImage("/shadow.png");
            hourglassImage = Image.createImage("/hourglass.png");
            informationImage = Image.createImage("/information.png");
            exclamationImage = Image.createImage("/exclamation.png");
            bulletImage = Image.createImage("/bullet.png");
            coinsImage = Image.createImage("/coins.png");
            percentImage = Image.createImage("/percent.png");
            voteImage = Image.createImage("/vote.png");
            System.out.println("LSStyle initialized");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
