/*
 * Draws a message popup over the bottom of a Screen, with wrapped text, an icon and two softkey
 * labels, and routes softkey presses back to that Screen's onCommand. setText wraps the text to
 * the screen width and places the box just above the bottom bar. Screen forwards ticks to
 * addProgress and keys to handleKey only once paint has set painted. sendSms is a separate static
 * helper that sends a text message.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import javax.microedition.io.Connector;
import net.norvovo.controller.DialogFactory;
import net.norvovo.controller.AppNavigator;

public class MessageView
{
    private int left;
    private int top;
    private int height;
    private int width;
    /**
     * Set by the first paint. Screen passes keys and ticks only to a popup that has been painted,
     * so a popup cannot react before it is shown.
     */
    protected boolean painted;
    protected Screen listener; //Bien luu lai man hinh chinh

    //progres khi load man hinh
    private int limit = -1;
    private int progress = 0;

    /**
     * Wrapped lines produced by textLayout.wrapText and drawn one per line height.
     */
    private Vector lines;

    private String leftLabel;
    private Object[] leftArgs;
    protected String rightLabel;
    private Object[] rightArgs;
    //Ở dưỡi có 2 nút:
    private String rightSoftkey = "";
    private String leftSoftkey = "";

    /**
     * Field initialisers run at construction, so Resources.loadImages must have run before any
     * MessageView is created, or icon is null.
     */
    private TextFont textLayout = DialogFactory.getTextFont();
    private Image icon = Resources.infoIcon;
    
    public final boolean hasLimit()
    {
        if(limit != -1 )
        return true;
        
        return false;
    }

    public MessageView(String title, Screen root, String leftSoftkey, String leftLabel, Object[] leftArgs, String rightSoftkey, String rightLabel, Object[] rightArgs) {
        // The constructor calls setText first and then overrides its height and top with
        // listPadding and barHeight values. A popup built here therefore sits directly on the bar,
        // while a later setText call moves it up by borderPadding.right and resizes it using
        // itemPadding.
        int hBorder = Resources.borderPadding.bottom + Resources.borderPadding.top;
        width = DialogFactory.screenWidth - (hBorder + 1);
        setText(title);
        height = textLayout.measureLines(lines, textLayout.getHeight()) + Resources.listPadding.left + Resources.listPadding.right;
        top = DialogFactory.screenHeight - (Resources.barHeight + height);
        left = Resources.borderPadding.bottom;
        limit = -1;
        painted = false;

        listener = root;
        // the argument lists passed in are not kept
        this.leftSoftkey = leftSoftkey;
        this.leftArgs = null;
        this.leftLabel = leftLabel;
        setFooter(rightSoftkey, rightLabel, null);

    }

    public final boolean isPainted() {
        return painted;
    }

    public void paint(GraphicsContext gc) {
        if (!painted) {
            painted = true;
        }

        // Framed layout: a box at left and top, with text offset by itemPadding. The translate is
        // undone before the footer is drawn so that the softkeys use screen coordinates.
        if (hasLimit()) {

            gc.setColor(0x222222);
            gc.fillRect(left, top, width, height);

            gc.setColor(0x6BC200);
            gc.drawRect(left, top, width, height);

            //tinh toan lai toa do
            gc.translate(left, top);

            gc.setColor(0);
            int x1 = Resources.itemPadding.bottom;
            int y1 = Resources.itemPadding.left;
            textLayout.drawLines(gc, lines, x1, y1, textLayout.getHeight());
            //Xong thym lai
            gc.translate(-left, -top);
        } else {

            // The banner layout spans the full screen width. The 7-pixel accent strip starts 5
            // pixels above top, so it overlaps the text area by 2 pixels, and the icon is drawn 20
            // pixels from the right edge.
            int widthHalf = DialogFactory.screenWidth;
            gc.setColor(0x222222);
            gc.fillRect(0, top, widthHalf, height);

            gc.translate(0, top);

            gc.setColor(0);
            int x1 = Resources.listPadding.bottom;
            int y1 = Resources.listPadding.left;
            textLayout.drawLines(gc, lines, x1, y1, textLayout.getHeight());

            gc.translate(0, -top);

            gc.setColor(0x6BC200);
            gc.fillRect(0, (top - 5), widthHalf, 7);

            gc.setColor(0xDFECCE);
            gc.drawLine(0, (top - 4), widthHalf, (top - 4));
            gc.drawImage(icon, DialogFactory.screenWidth - 20, top - 1, 6);
        }
        paintFooter(gc);
    }

    //set icon
    public final void setIcon(Image img) {
        icon = img;
    }

    public void setText(String text) {
        int hPadding = Resources.listPadding.bottom + Resources.listPadding.top;
        int hBorder = Resources.borderPadding.bottom + Resources.borderPadding.top;
        // Text wraps to the screen width less both paddings, and height follows the wrapped line
        // count, so top moves up as more lines are added.
        int textWidth = (DialogFactory.screenWidth) - (hPadding + hBorder);
        lines = textLayout.wrapText(text, textWidth);
        height = textLayout.measureLines(lines, textLayout.getHeight()) + Resources.itemPadding.left + Resources.itemPadding.right;
        int paddingScreen = Resources.barHeight + Resources.borderPadding.right;
        top = DialogFactory.screenHeight - (paddingScreen + height);
    }

    /**
     * Accumulates elapsed time from Screen.tick and closes the popup through AppNavigator on the
     * first call that makes progress exceed limit; reaching the limit exactly is not enough. With
     * a limit of 100 and ticks of 50, the totals run 50, 100, 150, and the popup closes at 150.
     */
    public void addProgress(int rate )
    {
       if(limit == -1)
       return;

       this.progress += rate;
       if(this.progress > limit)
       {
           // time limit reached: close the popup
           AppNavigator.getInstance().closePopup();
       }
    }

    public final void paintFooter(GraphicsContext g) {
        DialogFactory.drawSoftKeys(g, leftSoftkey, rightSoftkey);
    }

    /**
     * This class treats -32 as the left softkey and -64 as the right. A null label disables that
     * softkey, and with no screen every key is ignored.
     */
    public void handleKey(int keyCode) {
        if (listener == null) {
            return;
        }
        // left command
        if (keyCode == -32 && leftLabel != null) {
            this.listener.onCommand(leftLabel, leftArgs);
            return;
        }
        // right command
        else if (keyCode == -64 && rightLabel != null) {
            this.listener.onCommand(rightLabel, rightArgs);
        }
    }

    /**
     * Replaces the right softkey's text, command name and arguments together. A null command makes
     * that softkey do nothing when pressed.
     */
    public final void setFooter(String right, String command, Object[] args) {
        rightSoftkey = right;
        this.rightArgs = args;
        rightLabel = command;
    }

    /**
     * Leaves lines null and all sizes at zero until setText is called.
     */
    public  MessageView() {

    }

    public static void sendSms(String msg, String number, int port) throws IOException {
        System.out.println("SMS: " + msg + " To: " + number);
        if (number == null || "".equals(number.trim())) {
            throw new IllegalArgumentException("Phone number is invalid");
        }
        String destination;
        if (port != -1) {
            destination = "sms://" + number + ":" + port;
        } else {
            destination = "sms://" + number;
        }
        MessageConnection smsconn = (MessageConnection) Connector.open(destination);
        try {
        TextMessage txtmessage = (TextMessage) smsconn.newMessage(MessageConnection.TEXT_MESSAGE);
        txtmessage.setAddress(destination);
        txtmessage.setPayloadText(msg);
        smsconn.send(txtmessage);
        } finally {
        try {
            smsconn.close();
        } catch (Exception ex) {
        }
        }
    }
}
