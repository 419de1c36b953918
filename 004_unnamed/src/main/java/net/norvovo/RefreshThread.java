package net.norvovo;

final class RefreshThread extends Thread {
        private UpdateScreen owner;
        
        RefreshThread(UpdateScreen owner) {
                this.owner = owner;
        }

        public final void run() {
                try {
                        owner.downloader.load();
                        UpdateScreen.onDataLoaded(owner, owner.downloader.getData());
                }
                catch (Exception e) {
                        e.printStackTrace();
                        try {
                                owner.downloader.reset();
                                owner.downloader.load();
                                UpdateScreen.onDataLoaded(owner, owner.downloader.getData());
                        }
                        catch (Exception e2) {
                                e2.printStackTrace();
                        }
                }
        }
}
