// Camera stand-in: the capture player's VideoControl. Each snapshot is a PNG picture it draws: a face-coloured
// oval on a background whose colour changes from one picture to the next.
package javax.microedition.media;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.microedition.media.control.VideoControl;

final class CaptureControl implements VideoControl {
	private static int shots;
	private boolean visible;

	public Object initDisplayMode(int mode, Object canvas) {
		return null;
	}

	public void setDisplayFullScreen(boolean fullScreen) {
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public byte[] getSnapshot(String imageType) throws MediaException {
		if (!visible)
			throw new MediaException("the viewfinder is not shown");
		BufferedImage picture = new BufferedImage(96, 120, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = picture.createGraphics();
		g.setColor(Color.getHSBColor(++shots * 0.17f, 0.5f, 0.9f));
		g.fillRect(0, 0, 96, 120);
		g.setColor(new Color(0xE8B896));
		g.fillOval(18, 20, 60, 80);
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		try {
			ImageIO.write(picture, "png", png);
		} catch (IOException e) {
			throw new MediaException(e.getMessage());
		}
		return png.toByteArray();
	}
}
