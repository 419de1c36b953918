package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class SmsMessage {

    private byte [ ] data = null;
    private String key = "";

    public SmsMessage(MessagePool receiver, byte [] data, String add) {
        this.data = data;
        key = add;
    }

    public final byte[] getData() {
        return data;
    }

    public final String getKey() {
        return key;
    }

    public final void setKey(String key2) {
        key = key2;
    }

    public final void setData(byte[] data2) {
        data = data2;
    }
    
    public SmsMessage() {
    }

    // a failed send throws
    public static void send(String message, String to, int txKind) throws IOException {
        System.out.println("Send " + message + " TO " + to);
        // A null or blank number is rejected with IllegalArgumentException before any connection
        // is opened.
        if (to == null || "".equals(to.trim())) {
            throw new IllegalArgumentException("Phone number is invalid");
        }
        String address = "sms://" + to;
        MessageConnection conn = null;
        try {
            conn = (MessageConnection) Connector.open(address);
            TextMessage msg = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);
            msg.setAddress(address);
            msg.setPayloadText(message);
            conn.send(msg);
        } finally {
            // Errors while closing are ignored, so an exception from open or send is the one that
            // reaches the caller.
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
            }
        }
    }
}
