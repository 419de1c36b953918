package net.norvovo;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;

import net.norvovo.controller.AppManager;

/**
 * Takes the snapshot off the event thread, since getSnapshot can block while the camera captures.
 */
final class CaptureThread extends Thread {
    private CameraForm owner;

    CaptureThread(CameraForm owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            // A null type asks for the device's default snapshot encoding.
            this.owner.imageData = CameraForm.getVideoControl(this.owner).getSnapshot(null);
            CameraForm.setSnapshot(this.owner, Image.createImage(this.owner.imageData, 0, this.owner.imageData.length));
            Image scaled = CameraForm.scaleImage(this.owner, CameraForm.getSnapshot(this.owner));
            CameraForm.getLoadingView(this.owner).setAvatar(scaled, CameraForm.getSnapshot(this.owner).getWidth(), CameraForm.getSnapshot(this.owner).getHeight());
            CameraForm.getMenu(this.owner).layout();
            CameraForm.refreshViews(this.owner);
            AppManager.instance.showCanvas();
            Random random = new Random();
            // Reading id sent to the server, derived from a random value and the snapshot size
            this.owner.fortuneId = random.nextInt() / 2 + CameraForm.getSnapshot(this.owner).getHeight() / 2 + CameraForm.getSnapshot(this.owner).getWidth() / 2;
            if (this.owner.fortuneId < 0) {
                // x -= 2x leaves -x, so -7 becomes 7 and the id is never negative.
                this.owner.fortuneId -= this.owner.fortuneId + this.owner.fortuneId;
            }

            // If any earlier step throws MediaException, the player stays open.
            CameraForm.getPlayer(this.owner).close();
            CameraForm.clearPlayer(this.owner, (Player) null);
            CameraForm.clearVideoControl(this.owner, (VideoControl) null);
        } catch (MediaException e) {
            e.printStackTrace();
        }

    }
}
