/*
 * Sends the share screen's message field text to the number in its phone field, reading both only
 * when the thread runs. The share screen then gets a close dialog saying SHARE_OK on success, or
 * SHARE_FAIL on any exception.
 */
package net.norvovo;

import net.norvovo.controller.UiHelper;

import unnamed.SmsMessage;
import unnamed.Strings;

final class ShareSmsThread extends Thread {
    private ShareScreen owner;

    ShareSmsThread(ShareScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            SmsMessage.send(ShareScreen.getMessageField(owner).getText(), ShareScreen.getPhoneField(owner).getText(), -1);
            ShareScreen.setDialog(owner, UiHelper.createDialog(Strings.get("SHARE_OK"), ShareScreen.getInstance(), "", "", Strings.get("COMMON_CLOSE"), "close"));
            return;
        } catch (Exception ex) {
            ShareScreen.setDialog(owner, UiHelper.createDialog(Strings.get("SHARE_FAIL"), ShareScreen.getInstance(), "", "", Strings.get("COMMON_CLOSE"), "close"));
            return;
        }
    }
}
