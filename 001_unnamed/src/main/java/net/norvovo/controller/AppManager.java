package net.norvovo.controller;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;

import unnamed.Graphics2;
import unnamed.Resources;
import unnamed.Screen;

/**
 * The application manager and its canvas: shows one screen at a time, ticks and paints it every frame,
 * hands it the keys, opens the text box for it, and shows the other displayables (camera, date form).
 */
public final class AppManager extends Canvas implements Runnable, CommandListener {
	public static AppManager instance;

	private final IMainMIDlet midlet;
	private final Display display;
	private final Graphics2 gfx = new Graphics2();
	private Image frame;
	private Screen current;
	private Thread loop;
	private TextBox textBox;
	private String textBoxKey;

	AppManager(IMainMIDlet midlet, Display display) {
		setFullScreenMode(true);
		this.midlet = midlet;
		this.display = display;
		instance = this;
		Controller.init(getWidth(), getHeight());
		Resources.loadImages();
	}

	public final AppManager getNavigator() {
		return this;
	}

	public final AppManager getCanvas() {
		return this;
	}

	public final IMainMIDlet getMidlet() {
		return midlet;
	}

	public final Screen getCurrent() {
		return current;
	}

	public final void start(Screen screen) {
		show(screen);
		showCanvas();
	}

	final boolean isStarted() {
		return current != null;
	}

	public final synchronized void show(Screen screen) {
		current = screen;
		screen.onEnter();
	}

	public final void showCanvas() {
		display.setCurrent(this);
		if (loop == null) {
			loop = new Thread(this);
			loop.start();
		}
	}

	public final void setCurrent(Displayable displayable) {
		display.setCurrent(displayable);
	}

	final void stop() {
		loop = null;
	}

	public final void exit() {
		midlet.exit();
	}

	/* the frame loop: Screen.tick gets the milliseconds since the last frame */
	public final void run() {
		frame = Image.createImage(getWidth(), getHeight());
		gfx.setGraphics(frame.getGraphics());
		long last = System.currentTimeMillis();
		while (loop == Thread.currentThread()) {
			long now = System.currentTimeMillis();
			synchronized (this) {
				current.tick((int) (now - last));
				current.paint(gfx);
			}
			last = now;
			repaint();
			try {
				Thread.sleep(40);
			} catch (InterruptedException e) {
			}
		}
	}

	protected final void paint(Graphics g) {
		if (frame != null)
			g.drawImage(frame, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	protected final synchronized void keyPressed(int keyCode) {
		current.onKey(mapKey(keyCode));
	}

	// the device's key codes as the framework's: -1 up, -2 down, -4 left, -8 right, -16 fire, -32/-64 soft keys
	private int mapKey(int keyCode) {
		if (keyCode == -6)
			return -32;
		if (keyCode == -7)
			return -64;
		try {
			switch (getGameAction(keyCode)) {
				case UP: return -1;
				case DOWN: return -2;
				case LEFT: return -4;
				case RIGHT: return -8;
				case FIRE: return -16;
			}
		} catch (IllegalArgumentException e) {
		}
		return keyCode;
	}

	/* the result comes back to the screen as onAction("onTextBox", {key, "Ok" or "Cancel", text}) */
	public final void showTextBox(String title, String key, int constraints) {
		textBox = new TextBox(title, "", 160, constraints);
		textBoxKey = key;
		textBox.addCommand(new Command("Ok", Command.OK, 1));
		textBox.addCommand(new Command("Cancel", Command.BACK, 1));
		textBox.setCommandListener(this);
		display.setCurrent(textBox);
	}

	public final void commandAction(Command c, Displayable d) {
		display.setCurrent(this);
		synchronized (this) {
			current.onAction("onTextBox", new Object[] { textBoxKey, c.getLabel(), textBox.getString() });
		}
	}
}
