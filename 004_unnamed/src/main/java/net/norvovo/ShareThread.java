package net.norvovo;

import net.norvovo.controller.Gui;

import unnamed.SmsSender;
import unnamed.Strings;

final class ShareThread extends Thread {
        private ShareScreen owner;
        
        ShareThread(ShareScreen owner) {
                this.owner = owner;
        }

        public final void run() {
                try {
                        SmsSender.send(ShareScreen.messageFieldOf(owner).getText(), ShareScreen.phoneFieldOf(owner).getText(), -1);
                        
                        ShareScreen.showDialog(owner, Gui.createMessageBox(Strings.get("SHARE_OK"), ShareScreen.getInstance(), "", "", Strings.get("COMMON_CLOSE"), "close"));
                }
                catch (Exception e) {
                        ShareScreen.showDialog(owner, Gui.createMessageBox(Strings.get("SHARE_FAIL"), ShareScreen.getInstance(), "", "", Strings.get("COMMON_CLOSE"), "close"));
                }
        }

}
