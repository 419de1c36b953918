// SMS stand-in: MicroEmulator opens sms:// through this class (JSR-120 is missing from MicroEmulator 2.0.4).
// A message to an ordinary number is delivered to the outbox, which tests read, and printed.
// A message to a premium number (a charge, registered by the server stand-in) is billing: it is refused
// as unpaid unless a test's own call has marked that number paid.
package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {
	/** Delivered messages, each as {number, text}. */
	public static final List<String[]> outbox = new ArrayList<String[]>();
	private static final Set<String> premium = new HashSet<String>();
	private static final Set<String> paid = new HashSet<String>();

	public static synchronized void addPremiumNumber(String number) {
		premium.add(number);
	}

	/** For tests only: the next messages to this premium number are paid. */
	public static synchronized void markPaid(String number) {
		paid.add(number);
	}

	public javax.microedition.io.Connection open(String name) {
		return this;
	}

	public Message newMessage(String type) {
		return new Text();
	}

	public void send(Message message) throws IOException {
		Text text = (Text) message;
		String number = text.address.substring("sms://".length()).split(":")[0];
		synchronized (Connection.class) {
			if (premium.contains(number) && !paid.contains(number))
				throw new IOException("SMS to " + number + " refused: unpaid");
			outbox.add(new String[] { number, text.payload });
		}
		System.out.println("SMS to " + number + ": " + text.payload);
	}

	public void close() {
	}

	private static final class Text implements TextMessage {
		String address;
		String payload;

		public void setAddress(String address) {
			this.address = address;
		}

		public void setPayloadText(String text) {
			payload = text;
		}
	}
}
