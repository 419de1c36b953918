package net.norvovo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import net.norvovo.stubs.ServerStandIn;

import static org.junit.Assert.assertEquals;

/**
 * Starts Xem from its jar in MicroEmulator's headless runner, presses its keys, and reads what its
 * current screen shows. The app's classes live in the emulator's class loader, so they are read by reflection.
 */
final class Emulator {
	static final int UP = -1, DOWN = -2, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

	static ServerStandIn standIn;

	// the server stand-in runs once for the whole JVM; the app reaches it through the SOCKS proxy settings
	static void start() throws Exception {
		if (standIn == null) {
			standIn = new ServerStandIn(0);
			standIn.useAsProxy();
		}
		Headless.main(new String[] { "--quiet", "--rms", "memory", System.getProperty("app.jar") });
		waitFor("GenderScreen");
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static void press(int... keys) throws InterruptedException {
		for (int key : keys) {
			display().keyPressed(key);
			Thread.sleep(150);
		}
	}

	// types the text into the open text box and accepts it with its "Ok" command
	static void type(String text) throws Exception {
		TextBox box = (TextBox) display().getCurrent();
		box.setString(text);
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		for (Object command : (Vector<?>) commands.invoke(box))
			if (((Command) command).getLabel().equals("Ok"))
				display().commandAction((Command) command, box);
		Thread.sleep(150);
	}

	static Class<?> appClass(String name) throws Exception {
		return MIDletBridge.getCurrentMIDlet().getClass().getClassLoader().loadClass(name);
	}

	static Object screen() throws Exception {
		Class<?> app = appClass("net.norvovo.controller.AppManager");
		return app.getMethod("getCurrent").invoke(app.getField("instance").get(null));
	}

	static Object field(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass();; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				if (c.getSuperclass() == null)
					throw e;
			}
		}
	}

	// the wrapped lines of a text item or dialog, joined by spaces
	static String text(Object holder, String field) throws Exception {
		StringBuilder s = new StringBuilder();
		for (Object line : (Vector<?>) field(holder, field))
			s.append(s.length() > 0 ? " " : "").append(line);
		return s.toString().replaceAll("\\s+", " ");
	}

	// the popup on the current screen, once it shows
	static String popup() throws Exception {
		for (int i = 0; i < 50 && (field(screen(), "popup") == null || !(Boolean) field(field(screen(), "popup"), "painted")); i++)
			Thread.sleep(100);
		return text(field(screen(), "popup"), "lines");
	}

	static String title() throws Exception {
		return (String) field(screen(), "title");
	}

	static void waitFor(String screenName) throws Exception {
		for (int i = 0; i < 100 && !screen().getClass().getSimpleName().equals(screenName); i++)
			Thread.sleep(100);
		assertEquals(screenName, screen().getClass().getSimpleName());
	}
}
