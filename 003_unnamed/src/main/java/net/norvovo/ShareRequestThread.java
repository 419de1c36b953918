/*
 * Sends the text passed in as url, not AppConfig.primarySms, to the primary number on its own
 * thread. Success moves the navigator to the info screen; any exception sets a SHARE_FAIL close
 * dialog on the owning order screen.
 */
package net.norvovo;

import net.norvovo.controller.AppController;
import net.norvovo.controller.UiHelper;

import unnamed.SmsMessage;
import unnamed.Strings;

final class ShareRequestThread extends Thread {
    private OrderScreen owner;
    private final String url;

    ShareRequestThread(OrderScreen owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    public final void run() {
        try {
            SmsMessage.send(url, AppConfig.primaryNum, -1);
            AppController.instance.getNavigator().show(InfoScreen.getInstance());
            return;
        } catch (Exception ex) {
            OrderScreen.setDialog(owner, UiHelper.createDialog(Strings.get("SHARE_FAIL"), OrderScreen.getInstance(), "", "", Strings.get("COMMON_CLOSE"), "close"));
            return;
        }
    }
}
