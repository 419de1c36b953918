package net.norvovo;

import net.norvovo.controller.AppManager;
import net.norvovo.controller.Controller;
import unnamed.ActionItem;
import unnamed.Strings;

/**
 * Sends the shared text by SMS off the event thread. Any failure shows a close dialog on
 * ZodiacScreen instead of navigating.
 */
final class ShareSendThread extends Thread {
    private ZodiacScreen caller;

    ShareSendThread(ZodiacScreen caller) {
        this.caller = caller;
    }

    public final void run() {
        try {
            ActionItem.sendSms(Settings.message, Settings.recipient, -1);
            AppManager.instance.getNavigator().show(ResultScreen.getInstance());
        } catch (Exception e) {
            ZodiacScreen.setDisplay(this.caller, Controller.createDialog(Strings.get("SHARE_FAIL"), ZodiacScreen.getInstance(), "", "", Strings.get("COMMON_CLOSE"), "close"));
        }

    }
}
