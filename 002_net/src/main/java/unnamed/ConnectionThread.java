/*
 * Runs one request to a url on its own thread through the shared SocketClient instance and reports
 * the outcome to a ProgressListener. Callers set the request with setRequest, start the thread,
 * and read the bytes with getData after the listener hears code 3. An IOException leads to one
 * retry after the shared client is closed; a failed retry, or any other exception, reports code 4.
 * Once cancel has been called, no outcome is reported.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

public final class ConnectionThread extends Thread
{
	/**
	 * Passed to SocketClient with every send; it is public so callers can change it before the
	 * thread starts.
	 */
	public boolean keepAlive = true;

	private String url;
	private String postData;
	private byte[] data;
	private Hashtable headers;
	private boolean followRedirects = true;

	private ProgressListener listener;
	/**
	 * Volatile because cancel is called from a thread other than the one in run. It only mutes
	 * listener callbacks and does not interrupt a send that is already running.
	 */
	private volatile boolean cancelled;

	public ConnectionThread(ProgressListener listener) {
		this.listener = listener;
		this.cancelled = false;
	}

        public final void cancel()
        {
                cancelled = true;
        }

        private void fetch() throws IOException
        {
            // If sendRequest throws, data keeps its previous value, which is null on first use.
            this.data = SocketClient.getInstance().sendRequest(this.url, this.postData, this.headers, this.keepAlive, this.listener, this.followRedirects);
            if(this.listener != null && cancelled == false)
                this.listener.onProgress(3, -1, -1);
        }

    public final void run()
    {

        try {
            fetch();
        }
        catch(IOException ex2)
        {
            // A cancelled request fails quietly, with no retry and no callback.
            if(cancelled)
                return;
            System.out.println("-------- Exception in connection---------");

            ex2.printStackTrace();
            try {
                // The shared client is closed before the single retry; a retry failure of any kind
                // ends in code 4.
                SocketClient.closeInstance();
                System.out.println("RETRY CONNECTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTT");
                //Vẫn fail thì mới bắt ngoại lệ
                fetch();
            }
            catch(Exception ex5)
            {
                if(this.listener != null && cancelled == false)
                this.listener.onProgress(4, -1, -1);
            }
        }
        catch(Exception e)
        {
            System.out.println("ROI VAO DAY-------------------------------");
            e.printStackTrace();
            if(this.listener != null && cancelled == false)
                this.listener.onProgress(4, -1, -1);
        }
    }

	/**
	 * Must be called before start, because run reads these fields without any synchronisation.
	 */
	public final void setRequest(String url, String postData, Hashtable headers)
	{
		this.url = url;
        this.postData = postData;
        this.headers = headers;
	}

	public final byte[] getData()
	{
		return data;
	}
}
