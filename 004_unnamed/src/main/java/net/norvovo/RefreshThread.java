package net.norvovo;

final class RefreshThread extends Thread {
        private UpdateScreen owner;
        
        RefreshThread(UpdateScreen owner) {
                this.owner = owner;
        }

        public final void run() {
                try {
                        owner.downloader.receive();
                        UpdateScreen.handleResponse(owner, owner.downloader.getResponse());
                }
                catch (Exception e) {
                        e.printStackTrace();
                        try {
                                owner.downloader.connect();
                                owner.downloader.receive();
                                UpdateScreen.handleResponse(owner, owner.downloader.getResponse());
                        }
                        catch (Exception e2) {
                                e2.printStackTrace();
                        }
                }
        }
}
