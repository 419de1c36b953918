package net.norvovo;

import java.io.UnsupportedEncodingException;

import net.norvovo.controller.AppController;
import net.norvovo.controller.UiHelper;
import unnamed.RequestCodes;
import unnamed.Widget;
import unnamed.Dialog;
import unnamed.DownloadDialog;
import unnamed.ValueHolder;
import unnamed.Strings;
import unnamed.ScrollList;
import unnamed.GraphicsContext;
import unnamed.AnimatedLabel;
import unnamed.Screen;
import unnamed.CommandListener;
import unnamed.IdLabel;
import unnamed.TextBlock;
import unnamed.Style;
import unnamed.KeyListener;
import unnamed.FetchTask;

/**
 * Singleton that loads data on a counter advanced by keyEvent. It shows the response text,
 * sometimes behind a payment dialog.
 */
public final class UpdateScreen extends Screen implements CommandListener, KeyListener {
    private ScrollList menu;
    private static UpdateScreen instance;
    private TextBlock textPanel;
    private AnimatedLabel gauge;
    FetchTask updateTask;
    private boolean hasHeader = false;
	 private boolean showGauge = true;
	 private int progress;

    private UpdateScreen() {
        super.addListener(this);
        menu = new ScrollList(Style.headerHeight, UiHelper.screenHeight - Style.headerAndBarHeight, this);
        menu.disableAutoScroll(false);
        textPanel = new TextBlock();
        textPanel.setText("");
        gauge = new AnimatedLabel("đang cập nhật", Style.hourglassImage, 0);
        menu.addItem(textPanel);
        menu.addItem(gauge);
        menu.selectFirst();
        menu.layout();
        setRightCommand(new IdLabel(2, Strings.get("COMMON_BACK")));
    }

    /**
     * 15001 is just over the 15000 threshold, so the next keyEvent starts a load without waiting.
     */
    public final void resetProgress() {
        progress = 15001;
    }

    /**
     * Each call adds i to progress. Once the total passes 15000 and a task exists, a load thread
     * starts and progress restarts at 0.
     */
    public final void keyEvent(int i){
        if (menu != null){
            menu.applyScroll();
        }
        gauge.tick(i);
        progress += i;
        if ( progress > 15000 && updateTask != null ){
            new DataLoadThread(this).start();
            progress = 0;
        }
    }

    /**
     * A fresh task is created on each show. While updateTask is null, keyEvent starts no loads.
     */
    public final void onShow(){
        updateTask = new FetchTask(this);
    }

    /**
     * Restores the initial text-plus-gauge list and clears hasHeader, so the next visit starts
     * from an empty page.
     */
    public final void onHide(){
        updateTask.cancel();
        ScrollList menu;
        (menu = this.menu).items.clear();
        textPanel.setText("");
        this.menu.addItem(textPanel);
        this.menu.addItem(gauge);
        this.menu.selectFirst();
        this.menu.layout();
        hasHeader = false;
        updateTask = null;
    }

    public final void onCommand(ValueHolder event) {
        if ( event.getValue() instanceof IdLabel){
            switch ( ((IdLabel)event.getValue()).getId()){
                case 2:
                    AppController.instance.getNavigator().show(parent);
                    break;
            }
        }
    }

    public static void cancelAll(){
        RequestCodes.applyProvinceCode();
    }

    public final void paintContent(GraphicsContext g) {
        // When the last response had the marker and price is positive, the list is not painted.
        if ( hasHeader && AppConfig.price > 0 ) return;
        else menu.paint(g);
    }

    public final boolean handleKey(int keyCode) {
        if (super.handleKey(keyCode) ) return true;
        if (menu.handleKey(keyCode) ) return true;
        return false;
    }

    public static UpdateScreen getInstance() {
        if(instance == null)
            instance = new UpdateScreen();
        return instance;
    }

    public final void onCommand(String command, Object[] objs){
        if ( command.equals("download_completed") ){
            DownloadDialog done = (DownloadDialog)dialog;
            clearDialog();
            handleResponse(done.getBytes());
        }
        else if ( "closepay".equals(command) || "closefail".equals(command) ){
            clearDialog();
            AppController.instance.getNavigator().show(MainMenu.getInstance());
        }
        else if ( "okpay".equals(command) ){
            clearDialog();
            new SmsSendThread(this).start();
        }
    }

    public final void paintTitle(GraphicsContext g) {
        // vẽ nền
        g.setColor(0x222222);
        g.fillRect(0, 0, UiHelper.screenWidth, Style.headerHeight);
        // vẽ title
        if ( hasHeader )
            UiHelper.fillGradient(g,0,UiHelper.screenWidth,Style.headerHeight,0x72A2EB,0x5592EF);
        UiHelper.drawTitle(g);
    }

	 private static final int markerLength = ("@PHANG1").length();
    /**
     * A null response, or one shorter than the marker after trimming, is ignored and leaves the
     * screen unchanged.
     */
    private void handleResponse(byte[] data) {
        if (data == null) {
            return;
        }
        String text;
        try{
            text = new String(data,"UTF-8");
        }catch(UnsupportedEncodingException ex){
            ex.printStackTrace();
            // Falls back to the platform default charset if UTF-8 is not supported.
            text =  new String(data);
        }
        text = text.trim();
        int len = text.length();
        if ( len < markerLength ){
            return;
        }
        String marker = text.substring(0,markerLength);
        boolean hasMarker = false;
        if ( ("@PHANG1").equals(marker) ){
            hasMarker = true;
        }
        // The first markerLength characters are always dropped, even when they did not match the
        // marker.
        String s = text.substring(markerLength,len);

        if ( hasMarker ){
            // The payment dialog is offered only when price is positive.
            if ( AppConfig.price > 0 )
                dialog = UiHelper.createDialog(AppConfig.notify,this,Strings.get("SHARE_SEND"),"okpay",Strings.get("COMMON_CLOSE"),"closepay");
            // The first marked response rebuilds the list as text plus gauge. Later marked
            // responses only replace the text.
            if ( !hasHeader ){
                ScrollList menu;
                (menu = this.menu).items.clear();
                this.menu.addItem(textPanel);
                this.menu.addItem(this.gauge);
                textPanel.setText(s);
                this.menu.selectFirst();
                this.menu.layout();
            } else {
                textPanel.setText(s);
                this.menu.layout();
            }
        } else {
            // An unmarked response following a marked one rebuilds the list with a null item
            // before the text and no gauge.
            if ( hasHeader ) {
                {
                    ScrollList menu;
                    (menu = this.menu).items.clear();
                    this.menu.addItem((Widget)null);
                    this.menu.addItem(textPanel);
                    textPanel.setText(s);
                }

                this.menu.selectFirst();
                this.menu.layout();
            }
            else {
                if (showGauge){
                    // remove progress gauge before show data
                    {
                        this.menu.items.remove(this.gauge);
                    }
						  }
                textPanel.setText(s);
                this.menu.layout();
            }
        }
        // Records whether this response had the marker. The next response and paintContent both
        // depend on it.
        hasHeader = hasMarker;
    }

    public final void keyPressed(int dt) {
    }

    /**
     * Package entry point that hands bytes to the private handleResponse.
     */
    static void deliverBytes(UpdateScreen screen, byte[] bytes) {
        screen.handleResponse(bytes);
    }

    static void setNextScreen(UpdateScreen screen, Dialog dialog) {
        screen.dialog = dialog;
    }
}
