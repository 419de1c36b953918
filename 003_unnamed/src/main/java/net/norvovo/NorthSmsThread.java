/*
 * Sends the secondary service's SMS text to its number on its own thread. On success it switches
 * the navigator to the stats screen; on any exception it sets a close dialog saying SHARE_FAIL on
 * the owning order screen.
 */
package net.norvovo;

import net.norvovo.controller.AppController;
import net.norvovo.controller.UiHelper;

import unnamed.SmsMessage;
import unnamed.Strings;

final class NorthSmsThread extends Thread {
    private OrderScreen owner;

    NorthSmsThread(OrderScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            SmsMessage.send(AppConfig.secondarySms, AppConfig.secondaryNum, -1);
            AppController.instance.getNavigator().show(StatsScreen.getInstance());
            return;
        } catch (Exception ex) {
            OrderScreen.setDialog(owner, UiHelper.createDialog(Strings.get("SHARE_FAIL"), OrderScreen.getInstance(), "", "", Strings.get("COMMON_CLOSE"), "close"));
            return;
        }
    }
}
