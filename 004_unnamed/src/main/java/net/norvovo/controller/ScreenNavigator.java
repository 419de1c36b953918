package net.norvovo.controller;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;

import unnamed.ActionHandler;
import unnamed.GfxContext;

/**
 * The canvas and its game loop: shows one screen at a time, ticks and paints it
 * every frame, hands it the keys, and opens the text box for it.
 */
public final class ScreenNavigator extends Canvas implements Runnable, CommandListener {
	private final Display display;
	private final GfxContext gfx = new GfxContext();
	private Image frame;
	private ActionHandler current;
	private volatile boolean running;
	private TextBox textBox;
	private String textBoxContext;

	ScreenNavigator(IMainMIDlet midlet) {
		setFullScreenMode(true);
		display = Display.getDisplay(midlet);
	}

	public final void show(ActionHandler screen) {
		current = screen;
		screen.onShow();
	}

	public final ActionHandler getCurrent() {
		return current;
	}

	final void start() {
		running = true;
		new Thread(this).start();
	}

	final void stop() {
		running = false;
	}

	public final void run() {
		frame = Image.createImage(getWidth(), getHeight());
		gfx.setGraphics(frame.getGraphics());
		long last = System.currentTimeMillis();
		while (running) {
			long now = System.currentTimeMillis();
			synchronized (this) {
				current.update((int) (now - last));
				current.paintBackground(gfx, true);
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

	public final void open(String title, String text, String context, int constraints) {
		open(title, text, context, constraints, 160);
	}

	/* the result comes back to the screen's event hook as ("onTextBox", {context, "Ok" or "Cancel", text}) */
	public final void open(String title, String text, String context, int constraints, int maxSize) {
		textBox = new TextBox(title, text, maxSize, constraints);
		textBoxContext = context;
		textBox.addCommand(new Command("Ok", Command.OK, 1));
		textBox.addCommand(new Command("Cancel", Command.BACK, 1));
		textBox.setCommandListener(this);
		display.setCurrent(textBox);
	}

	public final void commandAction(Command c, Displayable d) {
		display.setCurrent(this);
		synchronized (this) {
			current.onEvent("onTextBox", new Object[] { textBoxContext, c.getLabel(), textBox.getString() });
		}
	}
}
