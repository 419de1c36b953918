package unnamed;

import java.util.Hashtable;

final class DownloadThread extends Thread {
	private DownloadScreen owner;
	private final String name;
	private final String parameters;
	private final Hashtable headers;
	
	DownloadThread(DownloadScreen owner,String name,String parameters,Hashtable headers) {
		this.owner=owner;
		this.name=name;
		this.parameters=parameters;
		this.headers=headers;
	}
	
	public final void run() {
		DownloadScreen.runDownload(owner,name,parameters,headers);
	}
}
