package net.norvovo;

import static net.norvovo.Emulator.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.junit.Before;
import org.junit.Test;

public class CameraIT {
	@Before
	public void openTheFortunes() throws Exception {
		ActivationIT.activate();
	}

	@Test
	public void aPictureTakenThroughTheCameraGivesAFaceReading() throws Exception {
		ReadingIT.open(5, "CameraForm");
		press(LEFT_SOFT);
		assertEquals(null, field(screen(), "popup"));
		press(FIRE);
		Displayable viewfinder = display().getCurrent();
		assertEquals("VideoCanvas", viewfinder.getClass().getSimpleName());
		display().commandAction((Command) field(screen(), "captureCommand"), viewfinder);
		for (int i = 0; i < 50 && field(screen(), "snapshot") == null; i++)
			Thread.sleep(100);
		assertNotNull(field(field(screen(), "loadingView"), "avatar"));
		int id = (Integer) field(screen(), "fortuneId");
		press(LEFT_SOFT);
		String[] readings = { "Khuôn mặt bạn phúc hậu, hậu vận an nhàn sung túc.",
				"Ánh mắt bạn sáng, bạn thông minh và có chí tiến thủ.",
				"Khuôn mặt bạn cân đối, tình duyên và sự nghiệp đều hanh thông." };
		int digits = 0;
		for (char c : String.valueOf(id).toCharArray())
			digits += c - '0';
		assertEquals(readings[digits % 3], ReadingIT.reading());
	}

	@Test
	public void aDreamTopicShowsItsMeaning() throws Exception {
		ReadingIT.open(10, "CategoryScreen");
		press(DOWN, FIRE);
		waitFor("ResultScreen");
		assertEquals("Nước", title());
		assertEquals("Mơ thấy nước trong là điềm lành, công việc suôn sẻ.", field(field(screen(), "resultText"), "body"));
		press(RIGHT_SOFT);
		waitFor("CategoryScreen");
	}
}
