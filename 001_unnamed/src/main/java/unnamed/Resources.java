package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * The theme: the fortune menu's icons, the title image, and the layout measures.
 */
public final class Resources {
    public static Image birthImage;
    public static Image nameImage;
    public static Image namesImage;
    public static Image horoscopeImage;
    public static Image fortuneImage;
    public static Image heartImage;
    public static Image fireImage;
    public static Image fruitImage;
    public static Image soImage;
    public static Image sleepImage;
    public static Image backgroundImage;
    public static Image titleImage;

    public static int headerHeight = 20;
    public static int headerAndBarHeight = 40;
    public static int barHeight = 20;
    public static int rowHeight = 20;
    public static int spacing = 4;
    public static String separator = " ";
    public static Insets pagePadding = new Insets(3, 5, 3, 5);

    public static void loadImages() {
        try {
            birthImage = Image.createImage("/birth.png");
            nameImage = Image.createImage("/name.png");
            namesImage = Image.createImage("/names.png");
            horoscopeImage = Image.createImage("/horoscope.png");
            fortuneImage = Image.createImage("/fortune.png");
            heartImage = Image.createImage("/heart.png");
            fireImage = Image.createImage("/fire.png");
            fruitImage = Image.createImage("/fruit.png");
            soImage = Image.createImage("/so.png");
            sleepImage = Image.createImage("/sleep.png");
            backgroundImage = Image.createImage("/background.png");
            titleImage = Image.createImage("/title.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
