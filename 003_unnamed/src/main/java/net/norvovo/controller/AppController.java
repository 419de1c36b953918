package net.norvovo.controller;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;

import unnamed.GraphicsContext;
import unnamed.Screen;

/**
 * The application controller and its canvas: shows one screen at a time, ticks and paints it
 * every frame, hands it the keys, and opens the text box for it.
 */
public final class AppController extends Canvas implements Runnable, CommandListener {
	public static AppController instance;

	private final IMainMIDlet midlet;
	private final Display display;
	private final GraphicsContext gfx = new GraphicsContext();
	private Image frame;
	private Screen current;
	private boolean running;
	private TextBox textBox;
	private String textBoxId;

	AppController(IMainMIDlet midlet) {
		setFullScreenMode(true);
		this.midlet = midlet;
		display = Display.getDisplay(midlet);
		instance = this;
	}

	public final AppController getNavigator() {
		return this;
	}

	public final AppController getCanvas() {
		return this;
	}

	public final IMainMIDlet getMidlet() {
		return midlet;
	}

	public final void exit() {
		midlet.exit();
	}

	public final Screen getCurrent() {
		return current;
	}

	public final synchronized void show(Screen screen) {
		if (current != null)
			current.onHide();
		current = screen;
		screen.onShow();
	}

	public final synchronized void hideDialog() {
		current.clearDialog();
	}

	final void start() {
		running = true;
		new Thread(this).start();
	}

	final void stop() {
		running = false;
	}

	/* the frame loop: Screen.keyEvent gets the milliseconds since the last frame */
	public final void run() {
		frame = Image.createImage(getWidth(), getHeight());
		gfx.setGraphics(frame.getGraphics());
		long last = System.currentTimeMillis();
		while (running) {
			long now = System.currentTimeMillis();
			synchronized (this) {
				current.keyEvent((int) (now - last));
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

	public final void showTextBox(String title, String text, String id, int constraints) {
		showTextBox(title, text, id, constraints, 160);
	}

	/* the result comes back to the screen as onCommand("onTextBox", {id, "Ok" or "Cancel", text}) */
	public final void showTextBox(String title, String text, String id, int constraints, int maxSize) {
		textBox = new TextBox(title, text, maxSize, constraints);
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
