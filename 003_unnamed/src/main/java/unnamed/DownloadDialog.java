package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

import net.norvovo.controller.AppController;
import net.norvovo.controller.UiHelper;

/**
 * The loading dialog: fetches one page through the socket tunnel (FetchThread), parses its XML
 * envelope and tells its screen "download_completed" or "download_error", and on Cancel its right key's
 * action ("download_canceled" unless setCommand set another).
 */
public final class DownloadDialog extends Dialog implements KeyListener {
	private boolean loading = true;
	private FetchThread fetcher;
	private boolean cancelled;
	private boolean cancelable = true;
	private boolean modal = true;
	private boolean stopped;
	private byte[] data = null;
	private MenuNode result = null;
	private boolean cacheResult = false;
	private String key;
	private Image icon;
	private int frame = 0;
	private int frameTick = 0;
	private boolean useServerPrefix = true;
	private boolean compress = true;

	public DownloadDialog(String status, Screen parent) {
		super(status, parent, "", null, null, "Cancel", "download_canceled", null);
	}

	public final byte[] getBytes() {
		return this.data;
	}

	// the events of FetchThread and ServerConnection: 2 progress, 3 done, 4 failure
	public final void keyPressed(int event) {
		switch (event) {
			case 3:
				this.data = this.fetcher.getResult();
				int code = 1;
				String message = "Unknow Error!";
				try {
					this.result = XmlParser.parse(new ByteArrayInputStream(this.data), "UTF-8");
					MenuNode response;
					MenuNode entry = (response = this.result.getItem(0)).getItem(0);
					this.result = response.getItem(1);
					code = Integer.parseInt(entry.getValueForKey("code"));
					message = entry.getValueForKey("message");

					System.out.println("-----------RESULT " + code + " message " + message);
				} catch (Exception error) {
					error.printStackTrace();
				}
				if (code != 0) {
					showErrorWithIcon(message, Style.exclamationImage);
					tell("download_error");
					return;
				}
				if (this.cacheResult) {
					SmsMessage record;
					(record = MessagePool.instance.nextMessage()).setData(this.data);
					record.setKey(this.key);
				}
				tell("download_completed");
				return;
			case 4:
				showErrorWithIcon(Strings.get("NETWORK_ERROR"), Style.exclamationImage);
				tell("download_error");
				return;
		}
	}

	private void tell(String event) {
		synchronized (AppController.instance) {
			this.listener.onCommand(event, null);
		}
	}

	public final void handleKey(int keyCode) {
		if (this.cancelled || this.stopped)
			return;
		// a load that may not be cancelled can still be closed once it has failed
		if (keyCode == -64 && (this.cancelable || !this.loading)) {
			if (this.fetcher != null) {
				this.fetcher.cancel();
			}
			this.cancelled = true;
			super.handleKey(keyCode);
		}
	}

	public final void tick(int deltaMs) {
		if (this.stopped)
			return;
		if (this.loading) {
			this.frameTick += deltaMs;
			if (this.frameTick > 100) {
				this.frame += 1;
				if (this.frame > 7) {
					this.frame = 0;
				}
				this.frameTick = 0;
			}
		}
	}

	public final void paint(GraphicsContext g) {
		if (this.stopped) {
			return;
		}
		// a modal load shades the whole screen
		if (this.modal && Style.shadowImage != null) {
			int tileW = Style.shadowImage.getWidth();
			int tileH = Style.shadowImage.getHeight();
			for (int y = 0; y < UiHelper.screenHeight; y += tileH)
				for (int x = 0; x < UiHelper.screenWidth; x += tileW)
					g.drawImage(Style.shadowImage, x, y, 20);
		}
		if (!this.painted) {
			this.painted = true;
		}
		g.setColor(0);
		g.fillRect(this.left, this.top, this.width, this.height);
		g.setColor(15724527);
		g.drawRect(this.left, this.top, this.width, this.height);
		g.translate(this.left, this.top);
		int textX = Style.padding.left + 20;
		int textY = Style.padding.top;
		if (this.loading) {
			int iconH = 16;
			int iconX = Style.padding.left;
			int iconY = (this.height - iconH) / 2;
			g.setClip(iconX, iconY, iconH, iconH);
			g.drawImage(Style.loadingImage, iconX - (this.frame << 4), iconY, 0);
			g.setClip(-this.left, -this.top, UiHelper.screenWidth, UiHelper.screenHeight);
			this.renderer.drawString(g, "Loading", textX, textY);
		} else {
			if (this.icon != null) {
				g.drawImage(this.icon, Style.padding.left, textY, 0);
			}
			this.renderer.drawLines(g, this.lines, textX, textY, this.renderer.getHeight());
		}
		g.translate(-this.left, -this.top);
		paintSoftKeys(g);
	}

	private void showErrorWithIcon(String status, Image errorIcon) {
		this.icon = errorIcon;
		this.loading = false;
		this.lines = this.renderer.wrapText(status, UiHelper.screenWidth
				- (20 + Style.padding.left + Style.padding.right + Style.smallPadding.left + Style.smallPadding.right));
		layout();
	}

	public final void setModal(boolean modal) {
		this.modal = modal;
	}

	public final void setVisible(boolean visible) {
		this.stopped = !visible;
	}

	public final void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}

	/* useServerPrefix: the key is relative to the data service; compress: the reply may come gzipped */
	public final void load(String key, String method, String cookie, boolean useServerPrefix, boolean compress,
			Hashtable params, boolean cacheResult) {
		this.useServerPrefix = useServerPrefix;
		this.compress = compress;
		if (cacheResult) {
			this.data = MessagePool.instance.findData(key);
			if (this.data != null) {
				try {
					this.result = XmlParser.parse(new ByteArrayInputStream(this.data), "UTF-8");
					this.result = this.result.getItem(0).getItem(1);
				} catch (IOException error) {
					error.printStackTrace();
				}
				this.listener.onCommand("download_completed", null);
				return;
			}
		}
		this.result = null;

		this.cacheResult = cacheResult;
		this.data = null;
		this.key = key;
		this.cancelled = false;
		new ResourceLoaderThread(this, key, method, params).start();
	}

	public final MenuNode getResult() {
		return this.result;
	}

	static void load(DownloadDialog owner, String key, String method, Hashtable params) {
		String url;
		if (owner.useServerPrefix) {
			url = "http://data.example/service1/data/" + key;
		} else {
			url = key;
		}
		owner.fetcher = new FetchThread(owner);
		owner.fetcher.compress = owner.compress;
		owner.fetcher.setRequest(url, method, params);
		owner.fetcher.start();
	}
}
