package teldetec.microedition.lcdui;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public abstract class MIDhack extends MIDlet {
    public static MIDlet m;
    public static Display d;

    public MIDhack() {
        m = this;
        d = Display.getDisplay(this);
        new Thread(new Logo()).start();
    }
}
