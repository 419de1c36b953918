// Camera stand-in: the phone's camera is a device that MicroEmulator 2.0.4 lacks (its Manager.createPlayer(String)
// answers null). Placed before MicroEmulator on 001's class path, this Manager answers "capture://image" and
// "capture://video" with a capture player whose VideoControl takes pictures that it makes.
package javax.microedition.media;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class Manager {
	public static Player createPlayer(String locator) throws MediaException {
		if (!locator.equals("capture://image") && !locator.equals("capture://video"))
			throw new MediaException("no player for " + locator);
		final CaptureControl video = new CaptureControl();
		// realize, start and close have nothing to do; the player hands out its VideoControl
		InvocationHandler player = (proxy, method, args) -> method.getName().equals("getControl")
				&& "VideoControl".equals(args[0]) ? video : null;
		return (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class[] { Player.class }, player);
	}
}
