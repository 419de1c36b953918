package unnamed;

import java.util.Hashtable;

import net.norvovo.controller.AppNavigator;

/**
 * The loading popup: fetches one URL through the socket tunnel (ConnectionThread), reads the reply as
 * a JSON array and tells its owner "download_completed", "download_error" or, on Cancel, "download_canceled".
 */
public final class LoadingDialog extends MessageView implements ProgressListener {
    private ConnectionThread fetcher;
    private Event result;
    private int type;
    private boolean loading = true;
    private boolean cancelable = true;
    private boolean enabled = true;
    private boolean visible = true;

    public LoadingDialog(String text, Screen owner) {
        super(text, owner, "", null, null, Strings.get("COMMON_CANCEL"), "cancel", null);
    }

    /* URLs, relative or absolute, go to the tunnel as they are; gzip asks for a gzipped reply */
    public final void load(String url, String method, String cookie, boolean absoluteUrl, boolean gzip,
            Hashtable headers, boolean cancelable) {
        this.cancelable = cancelable;
        fetcher = new ConnectionThread(this);
        fetcher.keepAlive = gzip;
        fetcher.setRequest(url, method, headers);
        fetcher.start();
    }

    // the events of ConnectionThread and SocketClient: 2 progress, 3 done, 4 failure
    public final void onProgress(int progress, int current, int total) {
        if (progress == 3) {
            try {
                result = new Event(new String(fetcher.getData(), "UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
                fail();
                return;
            }
            tell("download_completed");
        } else if (progress == 4) {
            fail();
        }
    }

    private void fail() {
        loading = false;
        setIcon(Resources.alertIcon);
        setText(Strings.get("NETWORK_ERROR"));
        tell("download_error");
    }

    // the owner hears the result on the screen manager's lock, as it hears its keys
    private void tell(String event) {
        synchronized (AppNavigator.instance.getScreenManager()) {
            listener.onCommand(event, null);
        }
    }

    public final void handleKey(int keyCode) {
        if (!loading) {
            super.handleKey(keyCode);
        } else if (keyCode == -64 && cancelable && enabled) {
            fetcher.cancel();
            listener.onCommand("download_canceled", null);
        }
    }

    public final void paint(GraphicsContext g) {
        if (visible)
            super.paint(g);
    }

    public final Event getResult() {
        return result;
    }

    public final void setReadMode(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }
}
