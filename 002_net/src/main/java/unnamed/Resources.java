/*
 * Holds shared layout constants and icons for the UI. Painting code such as MessageView and Screen
 * reads the padding Insets and sizes directly. loadImages fills the icon fields from PNG resources
 * and then adjusts sizes for small screens. It has to run after DialogFactory knows the screen
 * size and before any icon is used.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

import net.norvovo.controller.DialogFactory;

public final class Resources
{

    public final static Insets listPadding = new Insets(6,4,8,4);
    public final static Insets borderPadding = new Insets(1,2,2,2);
    public final static Insets itemPadding = new Insets(3,4,5,4);
    public static Insets entryPadding = new Insets(3,5,3,5);

    public static int smallGap = 4;
    public static int headerHeight = 20;
    public static String separator = " ";
    public static int rowHeight = 20;
    public static int barHeight = 20;

    public static int subtitleOffset = 10;
    /**
     * Computed once at class initialisation from the starting values, so later changes to
     * headerHeight or barHeight do not update it.
     */
    public static int headerAndBarHeight = headerHeight + barHeight;
    public static int cancelButtonX;

    public static int sidebarWidth;

    public static int spacingUnused;
    private static int[] colorStrip = {
	0x519600,
	0x4F9200,
	0x4D8E00,
	0x4A8900,
	0x488500,
	0x468100,
	0x437D00,
	0x417800,
	0x3F7400,
	0x3C7000,
	0x3A6C00
    };

    public static Image infoIcon;
    public static Image newIcon;
    public static Image alertIcon;

    public static Image shareIcon;

    public static Image redCard;
    public static Image yellowCard;

    public static Image starIcon;
    public static Image standingsIcon;
    public static Image lightIcon;

    public static Image ballIcon;

    public static Image groupIcon;
    public static Image tvIcon;
    public static Image chartIcon;
    public static Image dateIcon;
    public static Image clockIcon;

    public static Image coinsIcon;

    public static Image upIcon;
    public static Image downIcon;

    public static Image lightOffIcon;

    /**
     * An IOException from any image stops the method at that point. The remaining icons stay null,
     * and the small-screen adjustments and cancelButtonX are skipped as well.
     */
    public static void loadImages()
    {
		try
		{
			lightOffIcon = Image.createImage("/light_off.png");
			coinsIcon = Image.createImage("/coins.png");

			upIcon = Image.createImage("/up.png");
			downIcon = Image.createImage("/down.png");

			chartIcon = Image.createImage("/chart_bar.png");
			groupIcon = Image.createImage("/group.png");
			clockIcon = Image.createImage("/clock.png");
			dateIcon = Image.createImage("/date.png");
			tvIcon = Image.createImage("/television.png");

			redCard = Image.createImage("/rcard.png");
			yellowCard = Image.createImage("/ycard.png");
			ballIcon =  Image.createImage("/ball.png");

			Image.createImage("/key.png");
            starIcon =  Image.createImage("/star.png");
			lightIcon =  Image.createImage("/light.png");


			Image.createImage("/help.png");
			infoIcon = Image.createImage("/information.png");
			shareIcon = Image.createImage("/tell_friend.png");


			alertIcon = Image.createImage("/exclamation.png");
			newIcon = Image.createImage("/new.png");
			standingsIcon = Image.createImage("/standings.png");

			// Changes for small screens
			if(DialogFactory.smallScreen)
			{
				// entryPadding is replaced with a new object, so code that read rowHeight or took
				// the old Insets before this call keeps the larger values.
				rowHeight = 16;
				entryPadding =  new Insets(2,4,2,4);
			}

            // Places the cancel label flush right with a 24-pixel margin. For example, on a
            // 240-pixel screen with a 60-pixel label, x is 240 - 60 - 24 = 156.
            cancelButtonX = DialogFactory.screenWidth - DialogFactory.getTitleFont().measureWidth(Strings.get("COMMON_CANCEL")) - 24;
		}
		catch (IOException ioex)
		{
			ioex.printStackTrace();
		}
}
}
