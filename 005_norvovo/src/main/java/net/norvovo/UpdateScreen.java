package net.norvovo;

import java.io.UnsupportedEncodingException;

import net.norvovo.controller.AppController;
import net.norvovo.controller.UiHelper;
import unnamed.Assets;
import unnamed.Component;
import unnamed.DownloadDialog;
import unnamed.Event;
import unnamed.Lang;
import unnamed.ListPanel;
import unnamed.Painter;
import unnamed.ProgressBar;
import unnamed.Screen;
import unnamed.ScreenListener;
import unnamed.SoftKey;
import unnamed.TextArea;
import unnamed.Theme;
import unnamed.TickListener;
import unnamed.Ticker;

public final class UpdateScreen extends Screen implements ScreenListener, TickListener {
    private ListPanel menu;
    private static UpdateScreen instance;
    private TextArea textPanel;
    private ProgressBar gauge;
    Ticker task;
    private boolean hasHeader = false;
	 private boolean showGauge = true;
	 private int progress;

    private UpdateScreen() {
        super.setCommandListener(this);
        menu = new ListPanel(Theme.headerHeight, UiHelper.screenHeight - Theme.footerHeight, this);
        menu.setSelectable(false);
        textPanel = new TextArea();
        textPanel.setText("");
        gauge = new ProgressBar("đang cập nhật", Theme.gaugeStyle, 0);
        menu.addItem(textPanel);
        menu.addItem((Component) gauge);
        menu.layoutItems();
        menu.invalidate();
        setRightCommand(new SoftKey(2, Lang.get("COMMON_BACK")));
    }

    public final void reset() {
        progress = 15001;
    }

    public final void refresh(int i){
        if (menu != null){
            menu.update();
        }
        gauge.advance(i);
        progress += i;
        if ( progress > 15000 && task != null ){
            new RefreshThread(this).start();
            progress = 0;
        }
    }

    public final void onShow(){
        task = new Ticker(this);
    }

    public final void restart(){
        task.cancel();
        ListPanel menu;
        (menu = this.menu).items.removeAll();
        textPanel.setText("");
        this.menu.addItem((Component) textPanel);
        this.menu.addItem((Component) gauge);
        this.menu.layoutItems();
        this.menu.invalidate();
        hasHeader = false;
        task = null;
    }

    public final void onEvent(Event event) {
        if ( event.getSource() instanceof SoftKey){
            switch ( ((SoftKey)event.getSource()).getId()){
                case 2:
                    AppController.instance.getNavigator().show(previousScreen);
                    break;
            }
        }
    }

    public static void initResources(){
        Assets.load();
    }

    public final void drawMenu(Painter g,boolean active) {
        if ( hasHeader && AppState.payMode > 0 ) return;
        else menu.paint(g);
    }

    public final boolean handleKey(int keyCode) {
        if (super.handleKey(keyCode) ) return true;
        if (menu.keyPressed(keyCode) ) return true;
        return false;
    }

    public static UpdateScreen getInstance() {
        if(instance == null)
            instance = new UpdateScreen();
        return instance;
    }

    public final void onCommand(String command, Object[] objs){
        if ( command.equals("download_completed") ){
            handleResponse(((DownloadDialog)dialog).getData());
            closeDialog();
        }
        else if ( "closepay".equals(command) || "closefail".equals(command) ){
            closeDialog();
            AppController.instance.getNavigator().show(PhangMenu.getInstance());
        }
        else if ( "okpay".equals(command) ){
            closeDialog();
            new PayThread(this).start();
        }
    }

    public final void drawScreen(Painter g) {
        // vẽ nền
        g.setColor(0x222222);
        g.fillRect(0, 0, UiHelper.screenWidth, Theme.headerHeight);
        // vẽ title
        if ( hasHeader )
            UiHelper.drawGradient(g,0,UiHelper.screenWidth,Theme.headerHeight,0x72A2EB,0x5592EF);
        UiHelper.drawCommandBar(g);
    }

	 private static final int markerLength = ("@PHANG1").length();
    private void handleResponse(byte[] data) {
        if (data == null) {
            return;
        }
        String text;
        try{
            text = new String(data,"UTF-8");
        }catch(UnsupportedEncodingException ex){
            ex.printStackTrace();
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
        String s = text.substring(markerLength,len);

        if ( hasMarker ){
            if ( AppState.payMode > 0 )
                dialog = UiHelper.showDialog(AppState.payMessage,this,Lang.get("SHARE_SEND"),"okpay",Lang.get("COMMON_CLOSE"),"closepay");
            if ( !hasHeader ){
                ListPanel menu;
                (menu = this.menu).items.removeAll();
                this.menu.addItem((Component) textPanel);
                this.menu.addItem((Component) this.gauge);
                textPanel.setText(s);
                this.menu.layoutItems();
                this.menu.invalidate();
            } else {
                textPanel.setText(s);
                this.menu.invalidate();
            }
        } else {
            if ( hasHeader ) {
                {
                    ListPanel menu;
                    (menu = this.menu).items.removeAll();
                    this.menu.addItem((Component)null);
                    this.menu.addItem((Component) textPanel);
                }

                this.menu.layoutItems();
                this.menu.invalidate();
            }
            else {
                if (showGauge){
                    // remove progress gauge before show data
                    {
                        ListPanel menu = this.menu;
                        Component gauge = this.gauge;
                        ListPanel panel = menu ;
                        menu.items.remove(gauge);
                    }
						  }
                textPanel.setText(s);
                this.menu.invalidate();
            }
        }
        hasHeader = hasMarker;
    }

    public final void onTick(int dt) {
    }
}
