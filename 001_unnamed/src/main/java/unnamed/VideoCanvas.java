package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.MediaException;
import javax.microedition.media.control.VideoControl;

import net.norvovo.CameraForm;

/**
 * The camera's viewfinder: the video shows directly on this canvas; its commands are the form's.
 */
public final class VideoCanvas extends Canvas {
	public VideoCanvas(CameraForm owner, VideoControl control) {
		control.initDisplayMode(VideoControl.USE_DIRECT_VIDEO, this);
		try {
			control.setDisplayFullScreen(true);
		} catch (MediaException e) {
			e.printStackTrace();
		}
		control.setVisible(true);
	}

	protected final void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
	}
}
