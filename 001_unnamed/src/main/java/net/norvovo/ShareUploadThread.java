package net.norvovo;

import net.norvovo.controller.AppManager;
import net.norvovo.controller.Controller;
import unnamed.ActionItem;
import unnamed.Strings;

final class ShareUploadThread extends Thread {
    private FortuneMenu caller;

    ShareUploadThread(FortuneMenu caller) {
        this.caller = caller;
    }

    public final void run() {
        try {
            ActionItem.sendSms(Settings.message, Settings.recipient, -1);
            AppManager.instance.getNavigator().show(ResultScreen.getInstance());
        } catch (Exception e) {
            FortuneMenu.setResultHandler(this.caller, Controller.createDialog(Strings.get("SHARE_FAIL"), FortuneMenu.getInstance(), "", "", Strings.get("COMMON_CLOSE"), "close"));
        }

    }
}
