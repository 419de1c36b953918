/*
 * Lays out a centred title with a row of five ball images below it, and moves the highlight along
 * the row as time is fed in. The constructor fixes every position once from the screen size. paint
 * draws from those positions, and advance changes the index that paint highlights, so callers pair
 * advance calls with repaints.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

import net.norvovo.controller.DialogFactory;

public final class BallSelector {

    private int startX;   // Initial X position
    private int ballY;    // Y position of ball
    private int labelX;    // Initial X position for drawing LABEL
    private int labelY;    // Initial Y position for drawing LABEL
    private int ballCount = 5;    // Total number of balls
    private int selectedIndex = 0;     // Current selected index
    private String label;
    private final int fontHeight = DialogFactory.getPrimaryFont().getHeight();
    private Image selectedBall;
    private Image ball;
    private int tickCounter = 0;

    public BallSelector(int screenWidth, int screenHeight, String title) {
        try {
            ball = Image.createImage("/ball_low.png");
            selectedBall = Image.createImage("/ball.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        label = title;

        // The label's top sits 10 pixels below the vertical centre; a 240x320 screen gives y =
        // 170.
        int y = (screenHeight / 2) - (20 / 2);
        y += 20;

        labelX = (screenWidth - DialogFactory.getPrimaryFont().measureWidth(label)) / 2;
        labelY = y;

        // Centres a row of 16-pixel balls with 10-pixel gaps: five balls span 120 pixels, so a
        // 240-wide screen gives startX 60.
        startX = (screenWidth - (ballCount * 16 + (ballCount - 1) * 10)) / 2;
        ballY = labelY + fontHeight + 10;
    }

    public final void paint(GraphicsContext gc) {
        if (label != null) {
            gc.setColor(0x000000);
            DialogFactory.getPrimaryFont().drawString(gc, label, labelX, labelY);
        }

        int x = startX;

        for (int i = 0; i < ballCount; i++) {
            if (i == selectedIndex) {
                gc.drawImage(selectedBall, x, ballY, 0);
            } else {
                gc.drawImage(ball, x, ballY, 0);
            }
            x += 16 + 10;
        }
    }

    /**
     * Adds delta to the counter and moves the highlight one ball once the total reaches 200,
     * wrapping from the last ball back to index 0; the counter resets to zero, so any excess over
     * 200 is dropped.
     */
    public final void advance(int delta) {
        tickCounter += delta;
        if (tickCounter >= 200) {
            tickCounter = 0;
            // chuyển đổi trạng thái
            selectedIndex++;
            if (selectedIndex >= ballCount) {
                selectedIndex = 0;
            }
        }
    }
}
