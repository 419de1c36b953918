package unnamed;

import net.norvovo.controller.AppManager;

/**
 * The loading popup: fetches one URL through the socket tunnel (ConnectionThread), reads the reply as
 * a JSON array and tells its screen "download_completed", "download_error" or, on Cancel, "download_canceled".
 */
public final class LoadingScreen extends ActionItem implements ProgressListener {
    private ConnectionThread fetcher;
    private Reply result;
    private boolean loading = true;
    private boolean cancelable;

    public LoadingScreen(String text, Screen owner) {
        super(text, owner, "", null, Strings.get("COMMON_CANCEL"), "download_canceled");
    }

    public final void load(String url, String method, boolean cancelable) {
        this.cancelable = cancelable;
        fetcher = new ConnectionThread(this);
        fetcher.setRequest(url, method, null);
        fetcher.start();
    }

    // the events of ConnectionThread and ConnectionManager: 2 progress, 3 done, 4 failure
    public final void onProgress(int progress, int total, int current) {
        if (progress == 3) {
            try {
                result = new Reply(new String(fetcher.getData(), "UTF-8"));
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
        setText(Strings.get("NETWORK_ERROR"));
        tell("download_error");
    }

    // the screen hears the result on the canvas's lock, as it hears its keys
    private void tell(String event) {
        synchronized (AppManager.instance) {
            listener.onAction(event, null);
        }
    }

    public final void handleKey(int keyCode) {
        if (keyCode == -64 && (cancelable || !loading)) {
            fetcher.cancel();
            super.handleKey(keyCode);
        }
    }

    public final Reply getResult() {
        return result;
    }
}
