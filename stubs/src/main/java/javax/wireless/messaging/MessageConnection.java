// Stand-in for JSR-120 (Wireless Messaging API), which MicroEmulator 2.0.4 lacks: only the members the apps call.
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {
	String TEXT_MESSAGE = "text";

	Message newMessage(String type);

	void send(Message message) throws IOException;
}
