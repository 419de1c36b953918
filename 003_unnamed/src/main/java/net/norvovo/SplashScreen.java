/*
 * Splash screen that draws a centred logo on black, then moves to the region selection screen.
 * Painting starts the timer, and keyEvent advances it by its argument until more than 2500 is
 * reached.
 */
package net.norvovo;

import javax.microedition.lcdui.Image;

import net.norvovo.controller.AppController;
import net.norvovo.controller.UiHelper;
import unnamed.GraphicsContext;
import unnamed.Screen;

public final class SplashScreen extends Screen {

    private static Screen instance;

    public final void keyEvent(int i) {
        if (ready) {
            // elapsedMs stays at -1 until the first paint, so calls before then advance nothing.
            if (elapsedMs != -1L) {
                elapsedMs += i;
                // Adding 1000 three times reaches 3000, which passes 2500 and triggers the switch.
                if (elapsedMs > 2500L) {
                	AppController.instance.getNavigator().show(RegionSelectScreen.getInstance());
                }
            }
        } else {
            super.keyEvent(i);
        }
    }

    public final void paint(GraphicsContext graphicscontext, boolean flag) {
        graphicscontext.setColor(0);
        graphicscontext.fillRect(0, 0, UiHelper.screenWidth, UiHelper.screenHeight);
        paintContent(graphicscontext);
    }

    public final void paintContent(GraphicsContext g) {
        if (ready) {
            // The first paint of a ready screen moves elapsedMs from -1 to 0, starting the count.
            if (elapsedMs == -1L) {
                elapsedMs = 0;
            }
            // An anchor of 3 centres the image on the given point.
            g.drawImage(logo, UiHelper.screenWidth / 2, UiHelper.screenHeight / 2, 3);

        }
    }

    public static Screen getInstance() {
        if (instance == null) {
            instance = new SplashScreen();
        }
        return instance;
    }

    public SplashScreen() {
    	elapsedMs = -1L;
        try {
            logo = Image.createImage("/logo.png");
        } catch (Exception exception) {
        }
        // ready is set even when the logo fails to load, because the load exception is ignored.
        ready = true;
    }

    private Image logo;
    private long elapsedMs;
    private boolean ready;
}
