package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class SmsSender {

    // sends a text message to sms://number[:port]; a failed send throws
    public static void send(String message, String to, int port) throws IOException {
        System.out.println("Send " + message + " TO " + to);
        if (to == null || "".equals(to.trim())) {
            throw new IllegalArgumentException("Phone number is invalid");
        }
        String address = "sms://" + to + (port > 0 ? ":" + port : "");
        MessageConnection conn = (MessageConnection) Connector.open(address);
        try {
            TextMessage msg = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);
            msg.setAddress(address);
            msg.setPayloadText(message);
            conn.send(msg);
        } finally {
            conn.close();
        }
    }
}
