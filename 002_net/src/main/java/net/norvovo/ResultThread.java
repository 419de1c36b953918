/*
 * Sends the registration SMS from AppState's message and number on a background thread, then gives
 * the owning SuccessScreen a dialog with a close button. The dialog marks success, or shows
 * SHARE_FAIL if anything in the try block throws.
 */
package net.norvovo;

import net.norvovo.controller.DialogFactory;
import unnamed.MessageView;
import unnamed.Strings;

final class ResultThread extends Thread {
    private SuccessScreen owner;

    ResultThread(SuccessScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
        	MessageView.sendSms(AppState.registerMessage, AppState.registerNumber, -1);
            SuccessScreen.setDialog(owner, DialogFactory.createDialog(
                "Thành công",
                SuccessScreen.getInstance(),
                "", "",
                Strings.get("COMMON_CLOSE"),
                "success"
            ));
        } catch (Exception ex) {
            // Also reached if building the success dialog throws, so the failure dialog replaces
            // it.
            SuccessScreen.setDialog(owner, DialogFactory.createDialog(
                Strings.get("SHARE_FAIL"),
                SuccessScreen.getInstance(),
                "", "",
                Strings.get("COMMON_CLOSE"),
                "close"
            ));
        }
    }
}
