package net.norvovo;

import static net.norvovo.Emulator.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NetworkErrorIT {
	@Test
	public void withNoServerTheConfigFetchShowsTheNetworkErrorAndCancelClosesIt() throws Exception {
		start();
		standIn.close();
		press(FIRE);
		for (int i = 0; i < 100 && field(field(screen(), "dialog"), "loading").equals(true); i++)
			Thread.sleep(100);
		assertEquals("Lỗi kết nối mạng, vui lòng thử lại", text(field(screen(), "dialog"), "lines"));
		press(RIGHT_SOFT);
		assertEquals(null, field(screen(), "dialog"));
		assertEquals("RegionSelectScreen", screen().getClass().getSimpleName());
	}
}
