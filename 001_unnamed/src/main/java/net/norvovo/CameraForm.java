package net.norvovo;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;

import unnamed.AvatarItem;
import unnamed.Graphics2;
import unnamed.Listener;
import unnamed.LoadingScreen;
import unnamed.MessageEvent;
import unnamed.Reply;
import unnamed.Resources;
import unnamed.Screen;
import unnamed.ScrollList;
import unnamed.Task;
import unnamed.TextItem;
import unnamed.VideoCanvas;

import net.norvovo.controller.AppManager;
import net.norvovo.controller.Controller;

/**
 * Singleton screen that opens the camera, takes one snapshot on a worker thread and then requests
 * a reading for it. The player and video control exist only while the camera canvas is shown.
 */
public final class CameraForm extends Screen implements Task, CommandListener {
    private static CameraForm instance;
    private Command cancelCommand;
    private Player player;
    private Command captureCommand;
    private VideoControl videoControl;
    private AvatarItem loadingView;
    private ScrollList menu;
    private TextItem hintText;
    /**
     * Starts empty rather than null. CaptureThread replaces it with the snapshot bytes.
     */
    byte[] imageData = new byte[0];
    private Image snapshot = null;
    protected int fortuneId;

    private CameraForm() {
        // Type 2 is Command.BACK and type 1 is Command.SCREEN. commandAction tells the two apart
        // by type alone.
        this.cancelCommand = new Command("Cancel", 2, 0);
        this.captureCommand = new Command("Capture", 1, 0);
        super.addListener(this);
        this.menu = new ScrollList(10, Controller.screenHeight - (10 + Resources.barHeight), this);
        this.loadingView = new AvatarItem();
        this.hintText = new TextItem();
        this.hintText.setText("Hãy chụp một tấm ảnh và xem vận may của mình");
        this.setupViews();
        this.setLeftCommand(new Listener(1, "Xem"));
        this.setRightCommand(new Listener(0, "Trở lại"));
    }

    public final void commandAction(Command command, Displayable displayable) {
        System.out.println(command.getCommandType());
        // Any command whose type is not SCREEN is treated as cancel. Cancel closes the player and
        // drops the video control.
        if (command.getCommandType() == this.captureCommand.getCommandType()) {
            (new CaptureThread(this)).start();
        } else {
            AppManager.instance.showCanvas();
            this.player.close();
            this.player = null;
            this.videoControl = null;
        }

    }

    public final void paintContent(Graphics2 graphics) {
        this.menu.paint(graphics);
    }

    public final boolean onKey(int key) {
        if (super.onKey(key)) {
            return true;
        } else if (key == -2) {
            return false;
        } else {
            return this.menu.onKey(key) ? true : false;
        }
    }

    public static CameraForm getInstance() {
        if (instance == null) {
            instance = new CameraForm();
        }

        return instance;
    }

    private void setupViews() {
        this.menu.add(this.loadingView);
        this.menu.add(this.hintText);
        this.menu.selectFirst();
        this.menu.layout();
    }

    public final void onEvent(MessageEvent event) {
        if (event.getValue() instanceof Listener) {
            switch (((Listener) event.getValue()).getId()) {
                // Id 0 is the right command, which returns to the fortune menu.
                case 0:
                    AppManager.instance.getNavigator().show(FortuneMenu.getInstance());
                    break;
                case 1:
                    // Viewing does nothing until a snapshot exists. The share URL is set before
                    // the request, so it carries the same id as the reading.
                    if (this.snapshot != null) {
                        Settings.shareUrl = Settings.serviceUrl + "?action=boixemmat&value=" + this.fortuneId;
                        this.showLoading("http://api.fortune.example/boixemmat/" + this.fortuneId, "GET", true);
                    }
            }
        }

    }

    public final void onAction(String action, Object[] args) {
        if (action.equals("select")) {
            CameraForm form = this;

            // Prefers an image capture player and falls back to video capture
            try {
                form.player = Manager.createPlayer("capture://image");
            } catch (Exception imageError) {
                System.out.println("-- Error create image player. Try create video player");

                try {
                    form.player = Manager.createPlayer("capture://video");
                } catch (Exception videoError) {
                    videoError.printStackTrace();
                }
            }

            // Reached only when both capture locators failed.
            if (form.player == null) {
                form.popup = Controller.createDialog("Can not take picture with your phone!", form, "", "", "close", "close");
            } else {
                try {
                    // The player must be realized before getControl can return its VideoControl.
                    form.player.realize();
                    form.videoControl = (VideoControl) form.player.getControl("VideoControl");
                    VideoCanvas canvas = new VideoCanvas(form, form.videoControl);
                    canvas.addCommand(form.cancelCommand);
                    canvas.addCommand(form.captureCommand);
                    canvas.setCommandListener(form);
                    AppManager.instance.setCurrent(canvas);
                    // Started only after the canvas is current, so the preview has somewhere to
                    // draw.
                    form.player.start();
                } catch (MediaException e) {
                    System.out.println("MediaException while showing camera");
                    // On failure the player is closed and both fields are cleared, so the next
                    // select starts from scratch.
                    form.player.close();
                    form.player = null;
                    form.videoControl = null;
                    return;
                }
            }
        } else if (action.equals("download_completed")) {
            LoadingScreen loading;
            // The result is read from the loading popup before closePopup discards it.
            Reply response = (loading = (LoadingScreen) this.popup).getResult();
            ResultScreen.getInstance().setParent(this);
            // Kind 1 is what this screen passes and TicketForm passes 2. The parent lets
            // ResultScreen return here.
            ResultScreen.getInstance().loadResults(response, 1);
            this.closePopup();
            AppManager.instance.getNavigator().show(ResultScreen.getInstance());
        } else if (action.equals("close") || action.equals("cancel")) {
            this.closePopup();
        } else if (action.equals("OK")) {
            this.closePopup();
        } else if (action.equals("download_canceled")) {
            this.closePopup();
        }

    }

    /**
     * Static accessors let CaptureThread reach private state.
     */
    static VideoControl getVideoControl(CameraForm form) {
        return form.videoControl;
    }

    static void setSnapshot(CameraForm form, Image snapshot) {
        form.snapshot = snapshot;
    }

    static Image getSnapshot(CameraForm form) {
        return form.snapshot;
    }

    // Scales the image to half the screen width, copying one pixel at a time
    static Image scaleImage(CameraForm form, Image image) {
        Image source = image;
        int width = image.getWidth();
        int height = source.getHeight();
        int scaledWidth = Controller.screenWidth / 2;
        // Height keeps the aspect ratio. For example, a 240-pixel-wide screen gives width 120, and
        // a 640x480 snapshot then gives 120*480/640 = 90.
        int scaledHeight = scaledWidth * height / width;
        image = Image.createImage(scaledWidth, scaledHeight);
        Graphics graphics = image.getGraphics();

        for (int y = 0; y < scaledHeight; ++y) {
            for (int x = 0; x < scaledWidth; ++x) {
                // Each 1x1 clip with a shifted draw copies source pixel (x*width/scaledWidth,
                // y*height/scaledHeight) to (x, y), which is a nearest-neighbour scale. Anchor 20
                // is TOP|LEFT.
                graphics.setClip(x, y, 1, 1);
                graphics.drawImage(source, x - x * width / scaledWidth, y - y * height / scaledHeight, 20);
            }
        }

        // Returns an immutable copy of the mutable drawing buffer.
        return Image.createImage(image);
    }

    static AvatarItem getLoadingView(CameraForm form) {
        return form.loadingView;
    }

    static ScrollList getMenu(CameraForm form) {
        return form.menu;
    }

    static void refreshViews(CameraForm form) {
        form.setupViews();
    }

    static Player getPlayer(CameraForm form) {
        return form.player;
    }

    /**
     * The player argument is ignored, and the field is always set to null.
     */
    static void clearPlayer(CameraForm form, Player player) {
        form.player = null;
    }

    static void clearVideoControl(CameraForm form, VideoControl control) {
        form.videoControl = null;
    }
}
