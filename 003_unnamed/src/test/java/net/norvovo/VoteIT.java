package net.norvovo;

import static net.norvovo.Emulator.*;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

public class VoteIT {
	@Before
	public void openThePrediction() throws Exception {
		start();
		StartIT.chooseRegion(0);
		press(DOWN, DOWN, DOWN, FIRE);
		waitFor("NumberPredictMenu");
	}

	@Test
	public void aVoteReachesTheServerWithItsNumber() throws Exception {
		press(FIRE);
		type("27");
		press(LEFT_SOFT);
		assertEquals("Bạn đã bình chọn thành công cho số 27", StatsIT.dialog());
		assertEquals("27", standIn.votes.get(standIn.votes.size() - 1));
	}

	@Test
	public void anEmptyVoteIsRefused() throws Exception {
		press(LEFT_SOFT);
		assertEquals("Chỉ được nhập 1 con số 00-99", StatsIT.dialog());
	}
}
