package net.norvovo;

import net.norvovo.controller.Controller;

import unnamed.SmsSender;
import unnamed.Strings;

final class ShareThread extends Thread {
        private ShareScreen owner;
        
        ShareThread(ShareScreen owner) {
                this.owner = owner;
        }

        public final void run() {
                try {
                        SmsSender.send(ShareScreen.getMessageInput(owner).getText(), ShareScreen.getPhoneInput(owner).getText(), -1);
                        
                        ShareScreen.setDialog(owner, Controller.createMessageBox(Strings.get("SHARE_OK"), ShareScreen.getInstance(), "", "", Strings.get("COMMON_CLOSE"), "close"));
                }
                catch (Exception e) {
                        ShareScreen.setDialog(owner, Controller.createMessageBox(Strings.get("SHARE_FAIL"), ShareScreen.getInstance(), "", "", Strings.get("COMMON_CLOSE"), "close"));
                }
        }

}
