package net.norvovo;

import net.norvovo.controller.Controller;

import unnamed.SmsSender;
import unnamed.Strings;

final class SmsSendThread extends Thread {
        private UpdateScreen owner;
        
        SmsSendThread(UpdateScreen owner) {
                this.owner = owner;
        }
        
        public final void run() {
                try {
                        SmsSender.send(SmsState.syntax, SmsState.phone, -1);
                        SmsState.price = 0;
                        owner.closeDialog();
                        
                        System.out.println("SMS " + SmsState.syntax + " " + SmsState.phone);
                }
                catch (Exception e) {
                        UpdateScreen.setDialog(owner, Controller.createMessageBox(Strings.get("SHARE_FAIL"), UpdateScreen.getInstance(), "", "", Strings.get("COMMON_CLOSE"), "closefail"));
                        e.printStackTrace();
                }
        }
}
