/*
 * Thread that just calls DownloadScreen.runDownload with the given screen, method and parameters,
 * so the request is issued off the caller's thread.
 */
package unnamed;

import java.util.Hashtable;

final class DownloadThread extends Thread {
	private DownloadScreen owner;
	private final String method;
	private final String body;
	private final Hashtable params;
	
	DownloadThread(DownloadScreen owner,String method,String body,Hashtable params) {
		this.owner=owner;
		this.method=method;
		this.body=body;
		this.params=params;
	}
	
	public final void run() {
		DownloadScreen.runDownload(owner,method,body,params);
	}
}
