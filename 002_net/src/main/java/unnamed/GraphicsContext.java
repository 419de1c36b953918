/*
 * Wraps a javax.microedition.lcdui Graphics and forwards drawing, clipping, colour and translation
 * calls to it, so font, list and menu code all draw through one shared object. The Graphics must
 * be installed with setGraphics before any drawing or clip call, because every forwarding method
 * uses it directly. The paint cycle can swap in a new Graphics without rebuilding the wrapper.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GraphicsContext
{
    private Graphics graphics;

    public Graphics getGraphics()
    {
        return graphics;
    }

    public void setGraphics(Graphics graphics)
    {
        this.graphics = graphics;
    }

    /**
     * Intersects the current clip with this rectangle, so the clip can only shrink; callers save
     * the clip first and restore it with setClip.
     */
    public final void clipRect(int x, int y, int w, int h)
    {
        graphics.clipRect(x, y, w, h);
    }

    public final void drawImage(Image img, int x, int y, int anchor)
    {
        graphics.drawImage(img, x, y, anchor);
    }

    public final void drawLine(int x1, int y1, int x2, int y2)
    {
        graphics.drawLine(x1, y1, x2, y2);
    }

    public final void drawRect(int x, int y, int w, int h)
    {
        graphics.drawRect(x, y, w, h);
    }

    public final void drawRoundRect(int x, int y, int w, int h, int topArcWidth, int topArcHeight)
    {
        graphics.drawRoundRect(x, y, w, h, 10, 10);
    }

    public final void fillRect(int x, int y, int w, int h)
    {
        graphics.fillRect(x, y, w, h);
    }

    public final void fillRoundRect(int x, int y, int w, int h, int leftArcWidth, int rightArcWidth)
    {
        graphics.fillRoundRect(x, y, w, h, 10, 10);
    }

    public final int getClipHeight()
    {
        return graphics.getClipHeight();
    }

    public final int getClipWidth()
    {
        return graphics.getClipWidth();
    }

    public final int getClipX()
    {
        return graphics.getClipX();
    }

    public final int getClipY()
    {
        return graphics.getClipY();
    }

    public final void setClip(int x, int y, int w, int h)
    {
        graphics.setClip(x, y, w, h);
    }

    /**
     * Passes the three 0-255 components straight to setColor, so this sets the colour for all
     * later drawing.
     */
    public final void setShadowColor(int red, int green, int blue)
    {
        graphics.setColor(red, green, blue);
    }

    public final void setColor(int rgb)
    {
        graphics.setColor(rgb);
    }

    /**
     * Shifts the origin for all later calls, and clip values read back through getClipX and
     * getClipY are relative to the shifted origin.
     */
    public final void translate(int x, int y)
    {
        graphics.translate(x, y);
    }
}
