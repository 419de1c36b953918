package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import net.norvovo.controller.Controller;

/**
 * The popup dialog: a text above the soft-key bar, whose soft keys hand their actions to its screen.
 */
public class ActionItem {
    protected Screen listener;
    protected Vector lines;
    protected TextRenderer font = Controller.getBodyFont();
    private boolean painted;
    private int top;
    private int height;
    private final String leftLabel;
    private final String leftAction;
    private final String rightLabel;
    private final String rightAction;

    public ActionItem(String text, Screen listener, String leftLabel, String leftAction, String rightLabel,
            String rightAction) {
        this.listener = listener;
        this.leftLabel = leftLabel;
        this.leftAction = leftAction;
        this.rightLabel = rightLabel;
        this.rightAction = rightAction;
        setText(text);
    }

    public final void setText(String text) {
        lines = font.wrapText(text, Controller.screenWidth - (Resources.pagePadding.top + Resources.pagePadding.bottom));
        height = font.measureLines(lines, font.lineHeight()) + 2 * Resources.pagePadding.left;
        top = Controller.screenHeight - Resources.barHeight - height;
    }

    public final boolean isPainted() {
        return painted;
    }

    public void addProgress(int delta) {
    }

    public void paint(Graphics2 g) {
        painted = true;
        g.setColor(0xF0E6C8);
        g.fillRect(0, top, Controller.screenWidth, height);
        g.setColor(0x8C6E3C);
        g.drawLine(0, top, Controller.screenWidth, top);
        font.drawLines(g, lines, Resources.pagePadding.bottom, top + Resources.pagePadding.left, font.lineHeight());
        Controller.drawSoftKeys(g, leftLabel, rightLabel);
    }

    public void handleKey(int keyCode) {
        if (keyCode == -32 && leftAction != null && leftAction.length() > 0)
            listener.onAction(leftAction, null);
        else if (keyCode == -64 && rightAction != null)
            listener.onAction(rightAction, null);
    }

    // sends a text message to sms://number[:port]; a failed send throws
    public static void sendSms(String text, String number, int port) throws IOException {
        System.out.println("SMS: " + text + " To: " + number);
        if (number == null || "".equals(number.trim())) {
            throw new IllegalArgumentException("Phone number is invalid");
        }
        String address = "sms://" + number + (port != -1 ? ":" + port : "");
        MessageConnection connection = (MessageConnection) Connector.open(address);
        try {
            TextMessage message = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
            message.setAddress(address);
            message.setPayloadText(text);
            connection.send(message);
        } finally {
            connection.close();
        }
    }
}
