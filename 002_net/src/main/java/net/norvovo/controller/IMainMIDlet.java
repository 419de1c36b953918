package net.norvovo.controller;

import javax.microedition.lcdui.Display;

import teldetec.microedition.lcdui.MIDhack;

public abstract class IMainMIDlet extends MIDhack {
    protected ScreenManager manager;
    private Display display;

    /* Hàm khởi tạo ứng dụng J2ME - khởi tạo Display + ScreenManager */
    public IMainMIDlet() {
        System.out.println("Hello. Create GameMidlet");
        display = Display.getDisplay(this);
        manager = new ScreenManager(this, display);
    }

    // gọi khi MIDlet bị phá hủy
    protected void destroyApp(boolean force) {
        manager.destroy();
    }

    // gọi khi MIDlet bị tạm dừng
    protected void pauseApp() {
        manager.pause();
    }

    /* gọi khi MIDlet bắt đầu/tiếp tục --> khởi tạo game nếu lần đầu, tiếp tục nếu ứng dụng đã được khởi tạo */
    protected void startApp() {
        if (!manager.isInitialized()) {
            System.out.println("Hello. Game applicaiton is starting");
            initGame();
        } else {
            manager.resume();
        }
    }

    // thoát ứng dụng --> gọi destroyApp(true) rồi notifyDestroyed()
    public final void exit() {
        destroyApp(true);
        this.notifyDestroyed();
    }

    // abstract method --> khởi tạo game
    protected abstract void initGame();
}
