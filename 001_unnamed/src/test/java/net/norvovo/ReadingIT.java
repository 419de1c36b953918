package net.norvovo;

import static net.norvovo.Emulator.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Displayable;

import org.junit.Before;
import org.junit.Test;
import org.microemu.cldc.sms.Connection;

public class ReadingIT {
	@Before
	public void openTheFortunes() throws Exception {
		ActivationIT.activate();
	}

	// the reading that the result screen shows, once it shows
	static String reading() throws Exception {
		waitFor("ResultScreen");
		return (String) field(field(screen(), "resultText"), "body");
	}

	// opens the fortune menu's item, counted from the top
	static void open(int item, String screen) throws Exception {
		for (int i = 1; i < item; i++)
			press(DOWN);
		press(FIRE);
		waitFor(screen);
	}

	@Test
	public void aNameGivesItsReadingAndAnEmptyNameIsNotSent() throws Exception {
		open(2, "FriendNameScreen");
		press(LEFT_SOFT);
		assertNull(field(screen(), "popup"));
		press(FIRE);
		type("Lan");
		press(LEFT_SOFT);
		assertEquals("Tên của bạn mang nét hiền hòa, bạn được nhiều người quý mến và tin cậy.", reading());
		press(RIGHT_SOFT);
		waitFor("FriendNameScreen");
		press(FIRE);
		type("Minh");
		press(LEFT_SOFT);
		assertEquals("Tên của bạn mang nhiều may mắn về tiền bạc trong năm nay.", reading());
	}

	@Test
	public void aReadingsSmsIsSentBeforeItComesBackAndAnUnpaidOneFails() throws Exception {
		open(2, "FriendNameScreen");
		press(FIRE);
		type("Lan");
		press(LEFT_SOFT);
		reading();
		press(LEFT_SOFT);
		waitFor("FriendNameScreen");
		assertEquals("Gửi tin nhắn không thành công", popup());
		press(RIGHT_SOFT);
		assertNull(field(screen(), "popup"));
	}

	@Test
	public void aTicketsDigitsGiveItsReading() throws Exception {
		open(9, "TicketForm");
		press(FIRE);
		type("12345");
		press(LEFT_SOFT);
		assertEquals("Vé của bạn mang số đẹp: hôm nay bạn sẽ gặp may trên đường.", reading());
	}

	@Test
	public void aBirthdayPickedInTheDateFormGivesItsReading() throws Exception {
		open(1, "BirthdayScreen");
		press(FIRE);
		Displayable form = display().getCurrent();
		Calendar date = Calendar.getInstance();
		date.set(2000, Calendar.MARCH, 21);
		((DateField) field(form, "dateField")).setDate(date.getTime());
		display().commandAction((Command) field(form, "viewCommand"), form);
		Thread.sleep(300);
		assertEquals("21/03", field(field(screen(), "dateField"), "body"));
		press(LEFT_SOFT);
		assertEquals("Người sinh ngày này thông minh, nhanh nhẹn và nhiều tham vọng.", reading());
	}

	@Test
	public void aSignPickedInTheGridGivesItsReading() throws Exception {
		open(4, "ZodiacScreen");
		press(-4, FIRE);
		assertEquals("Tuần này tình cảm thăng hoa, có tin vui từ người thân.", reading());
		assertEquals("Kim Ngưu", title());
		// its "Nhận SMS" sends the config's message to its number, then shows the reading again
		int sent = Connection.outbox.size();
		press(LEFT_SOFT);
		for (int i = 0; i < 50 && Connection.outbox.size() == sent; i++)
			Thread.sleep(100);
		assertArrayEquals(new String[] { "8977", "XEM KH" }, Connection.outbox.get(sent));
		waitFor("ResultScreen");
	}

	@Test
	public void shareSendsTheReadingsLinkAndFailsWithNoNumber() throws Exception {
		open(7, "FlowerFortuneScreen");
		press(FIRE);
		type("Hoa hồng");
		press(LEFT_SOFT);
		reading();
		press(DOWN, FIRE);
		waitFor("ShareForm");
		press(LEFT_SOFT);
		assertEquals("Gửi tin nhắn không thành công", popup());
		press(RIGHT_SOFT, FIRE);
		type("0912345678");
		press(LEFT_SOFT);
		assertEquals("Gửi tin nhắn thành công", popup());
		assertArrayEquals(new String[] { "0912345678", "http://service.example/index.php?action=boihoa&value=Hoa+h%e1%bb%93ng" },
				Connection.outbox.get(Connection.outbox.size() - 1));
	}
}
