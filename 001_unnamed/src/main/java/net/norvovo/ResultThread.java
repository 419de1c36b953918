package net.norvovo;

import net.norvovo.controller.Controller;
import unnamed.ActionItem;
import unnamed.Strings;

final class ResultThread extends Thread {
    private GenderScreen owner;

    ResultThread(GenderScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            ActionItem.sendSms(Settings.message, Settings.recipient, -1);
            GenderScreen.setDialog(this.owner, Controller.createDialog("Thành công", GenderScreen.getInstance(), "", "", Strings.get("COMMON_CLOSE"), "success"));
        } catch (Exception e) {
            GenderScreen.setDialog(this.owner, Controller.createDialog(Strings.get("SHARE_FAIL"), GenderScreen.getInstance(), "", "", Strings.get("COMMON_CLOSE"), "cancel"));
        }

    }
}
