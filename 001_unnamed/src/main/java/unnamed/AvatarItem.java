package unnamed;

import javax.microedition.lcdui.Image;

import net.norvovo.controller.Controller;

/**
 * The face-reading form's picture: a placeholder frame until a snapshot is taken, then the snapshot.
 */
public final class AvatarItem extends Item {
	private Image avatar;
	private int avatarHeight = Controller.screenWidth / 2;

	// the snapshot, scaled to half the screen's width
	public final void setAvatar(Image scaled, int originalWidth, int originalHeight) {
		avatar = scaled;
		avatarHeight = Controller.screenWidth / 2 * originalHeight / originalWidth;
	}

	public final void measure() {
		this.height = avatarHeight + 2 * Resources.spacing;
	}

	public final void paint(Graphics2 g, boolean focused) {
		int left = Controller.screenWidth / 4;
		if (focused)
			drawFrame(g);
		if (avatar != null) {
			g.drawImage(avatar, left, this.top + Resources.spacing, 20);
		} else {
			g.setColor(0x808080);
			g.drawRect(left, this.top + Resources.spacing, Controller.screenWidth / 2, Controller.screenWidth / 2);
			Controller.getBodyFont().drawStringAligned(g, "Chụp ảnh", Controller.screenWidth / 2,
					this.top + Resources.spacing + Controller.screenWidth / 4, 1 | 2);
		}
	}
}
