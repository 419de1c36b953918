package net.norvovo;

import static net.norvovo.Emulator.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.app.Headless;

import net.norvovo.stubs.ServerStandIn;

public class NetworkErrorIT {
	@Test
	public void withNoServerTheSplashShowsTheNetworkError() throws Exception {
		standIn = new ServerStandIn(0);
		standIn.useAsProxy();
		standIn.close();
		Headless.main(new String[] { "--quiet", "--rms", "memory", System.getProperty("app.jar") });
		waitFor("SplashScreen");
		Object loader = field(screen(), "loader");
		for (int i = 0; i < 100 && field(loader, "loading").equals(true); i++)
			Thread.sleep(100);
		assertEquals("Lỗi kết nối mạng, vui lòng thử lại", text(field(screen(), "popup"), "lines"));
		assertEquals("Thoát", field(field(screen(), "popup"), "rightSoftkey"));
	}
}
