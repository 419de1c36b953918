package net.norvovo.controller;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

import unnamed.GraphicsContext;
import unnamed.Resources;
import unnamed.Screen;

/**
 * The canvas and its game loop: shows one screen at a time, ticks and paints it
 * every frame, hands it the keys, and opens the text box for it.
 */
public final class ScreenManager extends Canvas implements Runnable, CommandListener {
	private final Display display;
	private final GraphicsContext gfx = new GraphicsContext();
	private Image frame;
	private Screen current;
	private Thread loop;
	private boolean initialized;
	private TextBox textBox;
	private String textBoxId;

	public ScreenManager(MIDlet midlet, Display display) {
		setFullScreenMode(true);
		this.display = display;
		DialogFactory.init(getWidth(), getHeight());
		Resources.loadImages();
		new AppNavigator(midlet, this);
	}

	public final void start(Screen screen) {
		initialized = true;
		navigate(screen);
		resume();
	}

	public final boolean isInitialized() {
		return initialized;
	}

	public final synchronized void navigate(Screen screen) {
		if (current != null)
			current.onExit();
		current = screen;
		screen.onEnter();
	}

	public final Screen getCurrent() {
		return current;
	}

	public final void resume() {
		display.setCurrent(this);
		loop = new Thread(this);
		loop.start();
	}

	public final void pause() {
		loop = null;
	}

	public final void destroy() {
		loop = null;
	}

	/* the frame loop: Screen.tick gets the milliseconds since the last frame */
	public final void run() {
		if (frame == null) {
			frame = Image.createImage(getWidth(), getHeight());
			gfx.setGraphics(frame.getGraphics());
		}
		long last = System.currentTimeMillis();
		while (loop == Thread.currentThread()) {
			long now = System.currentTimeMillis();
			synchronized (this) {
				current.tick((int) (now - last));
				current.paint(gfx, true);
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
		current.handleKey(mapKey(keyCode));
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

	/* the result comes back to the screen as onCommand("onTextBox", {id, "Ok" or "Cancel", text}) */
	public final void open(String title, String id, int constraints) {
		textBox = new TextBox(title, "", 160, constraints);
		textBoxId = id;
		textBox.addCommand(new Command("Ok", Command.OK, 1));
		textBox.addCommand(new Command("Cancel", Command.BACK, 1));
		textBox.setCommandListener(this);
		display.setCurrent(textBox);
	}

	public final void commandAction(Command c, Displayable d) {
		display.setCurrent(this);
		synchronized (this) {
			current.onCommand("onTextBox", new Object[] { textBoxId, c.getLabel(), textBox.getString() });
		}
	}
}
