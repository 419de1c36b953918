/*
 * Wraps one request: fetch passes its listener and itself to the shared ServerConnection instance
 * to read a response, while cancel only sets a flag that isCancelled reports.
 */
package unnamed;

import java.io.IOException;

public final class FetchTask {

    private KeyListener loader;
    private boolean cancelled;
    
    public FetchTask(KeyListener loader) {
        cancelled = false;
        this.loader = loader;
        cancelled = false;
    }

    public final byte[] fetch() throws IOException {
        return ServerConnection.getInstance().readResponse(loader, this);
    }

    public final void cancel() {
        cancelled = true;
    }

    public final boolean isCancelled() {
        return cancelled;
    }
}
