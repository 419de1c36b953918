package teldetec.microedition.lcdui;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class Logo implements Runnable {

    public void run() {
        Player p = null;
        try {
        	p = Manager.createPlayer(this.getClass().getResourceAsStream("/chen/d"), "audio/midi");

        	p.realize();
        	p.prefetch();
        	
        	VolumeControl vc = (VolumeControl) p.getControl("VolumeControl");
        	if (vc != null) vc.setLevel(80);
        	
        	p.start();
        } catch (Throwable t) {}
        try {
        	Thread.sleep(10000);
        } catch (Throwable t2) {}
        if (p != null) p.close();
    }
}
