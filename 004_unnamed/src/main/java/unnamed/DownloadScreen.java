/*
 * Popup dialog that fetches data over the network, animates a loading indicator meanwhile, then
 * shows an error or reports success. startDownload either serves bytes from Cache or starts a
 * DownloadThread, whose runDownload builds the URL and starts a ResourceLoader created with this
 * screen as its listener. On success the response is optionally parsed as XML with a code/message
 * header and cached under the key, and callers read getData or getResult. Outcomes go out as
 * EventDispatcher events: download_completed, download_error or download_canceled.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

import net.norvovo.controller.Controller;

public final class DownloadScreen extends PopupDialog implements StatusListener {
	/**
	 * True until setStatusText is first called; while true, paint shows the animated indicator and
	 * the word "Loading" instead of text.
	 */
	private boolean loading = true;
	private ResourceLoader fetcher;
	private boolean cancelled;
	private byte[] data = null;
	private TreeNode result = null;
	private boolean cacheResult = false;
	private String key;
	private Image icon;
	private int frame = 0;
	private int frameTick = 0;
	private boolean parseResult = true;
	/**
	 * When true, the key is appended to a fixed service base URL; otherwise the key is used as the
	 * full URL.
	 */
	private boolean useServerPrefix = true;
	/**
	 * When set, key input, animation and painting all stop.
	 */
	private boolean stopped;

	public DownloadScreen(String status, ActionHandler parent) {
		super(status, parent, "", null, null, "Cancel", "cancel", null);
	}

	public final byte[] getData() {
		return this.data;
	}

	/**
	 * Events 0 to 2 are ignored, 3 is success, 4 and 6 are failures, and 5 is a cancel.
	 */
	public final void onStatus(int event) {
		switch (event) {
			case 0:
				return;
			case 1:
				return;
			case 2:
				return;
			case 3:
				this.data = this.fetcher.getData();
				if (this.parseResult) {
					// code starts at 1, so a parse failure or missing element is treated as an
					// error and keeps the "Unknow Error!" message.
					int code = 1;
					String message = "Unknow Error!";
					try {
						this.result = XmlParser.parse(new ByteArrayInputStream(this.data), "UTF-8");
						RichText response;
						// The expected shape is root, then response, with response child 0
						// carrying the code and message values and response child 1 becoming the
						// result.
						TreeNode entry = (response = this.result.elementAt(0)).elementAt(0);
						this.result = response.elementAt(1);
						code = Integer.parseInt(entry.getValue("code"));
						message = entry.getValue("message");

						System.out.println("-----------RESULT " + code + " message " + message);
					} catch (Exception error) {
						error.printStackTrace();
					}
					// A non-zero code returns before caching, so a rejected response is never
					// stored.
					if (code != 0) {
						showErrorWithIcon(message, Theme.errorIcon);
						EventDispatcher.dispatch("download_error", null);
						return;
					}
				}
				if (this.cacheResult) {
                    Record record;
                    (record = Cache.instance.newRecord()).setData(this.data);
                    record.save(this.key);
				}
				EventDispatcher.dispatch("download_completed", null);
				return;
			case 6:
			case 4:
				this.data = this.fetcher.getData();
				if (this.data != null) {
					System.out.println("DOWNLOAD ERROR PAGE --------- " + new String(this.data));
				}
				showErrorWithIcon(Strings.get("NETWORK_ERROR"), Theme.errorIcon);
				EventDispatcher.dispatch("download_error", null);
				return;
			case 5:
				cancelDownload();
				return;
		}
	}

	private void cancelDownload() {
		System.out.println("Cancel download in download screen!");
		this.cancelled = true;
		EventDispatcher.dispatch("download_canceled", null);
	}

	/**
	 * Only key code -64 cancels, and only while neither cancelled nor stopped.
	 */
	public final void onKeyPressed(int keyCode) {
		if ((this.cancelled) || (this.stopped))
			return;
		if (keyCode == -64) {
			// fetcher is only assigned inside runDownload on the background thread, so it can
			// still be null right after startDownload.
			if (this.fetcher != null) {
				this.fetcher.cancel();
			}
			cancelDownload();
			System.out.println("Cancel download!");
		}
	}

	/**
	 * Steps through eight indicator frames, 0 to 7, advancing once more than 100 ms have passed.
	 */
	public final void advanceProgress(int deltaMs) {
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

	public final void paint(GfxContext gfx) {
		if (this.stopped) {
			return;
		}

		int tileW = Theme.backgroundTile.getWidth();
		int tileH = Theme.backgroundTile.getHeight();
		int fullRows = Controller.screenHeight / tileH;
		int remainingH = Controller.screenHeight % tileH;
		int y = 0;
		// Tiles the background across the screen. For example, a 240-wide screen with 100-wide
		// tiles gives fullCols 2 and remainingW 40, so tiles go at x 0 and 100 plus a partial one
		// at 200. Extra columns are drawn only when the screen is wider than one tile.
		boolean drawRight = Controller.screenWidth > tileW;
		int fullCols = Controller.screenWidth / tileW;
		int remainingW = Controller.screenWidth - fullCols * tileW;
		for (int row = 0; row < fullRows; row++) {
			gfx.drawImage(Theme.backgroundTile, 0, y, 20);
			if (drawRight) {
				int col = 1;
				for (; col < fullCols; col++) {
					gfx.drawImage(Theme.backgroundTile, tileW * col, y, 20);
				}
				if (remainingW > 0) {
					gfx.drawImage(Theme.backgroundTile, tileW * col, y, 20);
				}
			}
			y += tileH;
		}

		if (remainingH > 0) {
			gfx.drawImage(Theme.backgroundTile, 0, y, 20);
			if (drawRight) {
				int col = 1;
				for (; col < fullCols; col++) {
					gfx.drawImage(Theme.backgroundTile, tileW * col, y, 20);
				}
				if (remainingW > 0) {
					gfx.drawImage(Theme.backgroundTile, tileW * col, y, 20);
				}
			}
		}
		if (!this.painted) {
			this.painted = true;
		}
		gfx.setColor(0);
		gfx.fillRect(this.x, this.y, this.width, this.height);
		gfx.drawLine(this.x + 2, this.y - 2, this.x + this.width - 3, this.y - 2);
		gfx.drawLine(this.x + 1, this.y - 1, this.x + this.width - 2, this.y - 1);
		gfx.drawLine(this.x + 2, this.y + this.height + 1, this.x + this.width - 3, this.y + this.height + 1);
		gfx.drawLine(this.x + 1, this.y + this.height, this.x + this.width - 2, this.y + this.height);
		gfx.setColor(15724527);
		gfx.drawRect(this.x, this.y, this.width, this.height);
		// After the translate, dialog contents use coordinates relative to the dialog's top-left
		// corner.
		gfx.translate(this.x, this.y);
		gfx.setColor(0);
		// The 20 px in textX leaves a column for the 16 px indicator or icon to the left of the
		// text.
		int textX = Theme.dialogPadding.left + 20;
		int textY = Theme.dialogPadding.top;
		if (this.loading) {
			int iconH = 16;
			int iconX = Theme.dialogPadding.left;
			int iconY = (this.height - iconH) / 2;
			gfx.setClip(iconX, iconY, iconH, iconH);
			// The frames sit side by side, 16 px wide, so shifting the strip left by frame times
			// 16 inside a 16x16 clip shows one frame. Frame 3, for example, shifts it by 48.
			gfx.drawImage(Theme.loadingFrames, iconX - (this.frame << 4), iconY, 0);
			// Resets the clip to the whole screen, given in translated coordinates.
			gfx.setClip(-this.x, -this.y, Controller.screenWidth, Controller.screenHeight);
			this.renderer.drawStringSpaced(gfx, "Loading", textX, textY, 0);
		} else {
			if (this.icon != null) {
				gfx.drawImage(this.icon, Theme.dialogPadding.left, textY, 0);
			}
			this.renderer.drawLines(gfx, this.text, textX, textY, this.renderer.getHeight());
		}
		// The translation is undone so paintCommands draws in screen coordinates.
		gfx.translate(-this.x, -this.y);
		paintCommands(gfx);
	}

	/**
	 * Leaves loading mode for good, then wraps the text to the screen width minus the 20 px icon
	 * column, padding and margins, and lays the dialog out again.
	 */
	public final void setStatusText(String status) {
		this.loading = false;

		int availableWidth = Controller.screenWidth - (20 + Theme.dialogPadding.left + Theme.dialogPadding.right
				+ Theme.dialogMargin.left + Theme.dialogMargin.right);

		this.text = this.renderer.wrapText(status, availableWidth);
		layout();
	}

	private void showErrorWithIcon(String status, Image errorIcon) {
		this.icon = errorIcon;
		setStatusText(status);
	}

	public final void setParseResult(boolean parseResult) {
		this.parseResult = parseResult;
	}

	/**
	 * With cacheResult set, a cache hit dispatches download_completed at once and starts no
	 * thread. That path takes child 1 of the response as the result without checking the code
	 * header.
	 */
	public final void startDownload(String key, String method, String body, boolean post, boolean encode, Hashtable params,
			boolean cacheResult) {
		if (cacheResult) {
			this.data = Cache.instance.load(key);
			if (this.data != null) {
				if (this.parseResult) {
					try {
						this.result = XmlParser.parse(new ByteArrayInputStream(this.data), "UTF-8");
						this.result = this.result.elementAt(0).elementAt(1);
					} catch (IOException error) {
						error.printStackTrace();
					}
				}
				EventDispatcher.dispatch("download_completed", null);
				return;
			}
		}
		// Clears the previous outcome before the thread starts, so getData and getResult return
		// null until the new response arrives.
		this.result = null;

		this.cacheResult = cacheResult;
		this.data = null;
		this.key = key;
		this.cancelled = false;
		new DownloadThread(this, method, body, params).start();
	}

	public final TreeNode getResult() {
		return this.result;
	}

	public final void setStopped(boolean stopped) {
		this.stopped = stopped;
	}

	/**
	 * Runs on a DownloadThread. It creates a fresh ResourceLoader each time and then issues the
	 * request; any exception is only printed.
	 */
	static void runDownload(DownloadScreen owner, String method, String body, Hashtable params) {
		String url;
		if (owner.useServerPrefix) {
			url = "http://data.example/service1/data/" + owner.key;
		} else {
			url = owner.key;
		}
		owner.fetcher = new ResourceLoader(owner);
		try {
			owner.fetcher.reset();
			owner.fetcher.enabled = true;

			owner.fetcher.request(url, method, params);
			owner.fetcher.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
