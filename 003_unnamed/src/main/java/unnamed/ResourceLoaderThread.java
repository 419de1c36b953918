/*
 * Carries a dialog, a URL, a name and an argument table, so that run, once the thread is started,
 * passes them to DownloadDialog.load on its own thread.
 */
package unnamed;

import java.util.Hashtable;

final class ResourceLoaderThread extends Thread {
  private DownloadDialog caller;
  
  private final String url;
  private final String name;
  private final Hashtable args;
  
  ResourceLoaderThread(DownloadDialog caller, String url, String name, Hashtable args) {
    this.caller = caller;
    this.url = url;
    this.name = name;
    this.args = args;
  }
  
  public final void run() {
    DownloadDialog.load(caller, url, name, args);
  }
}
