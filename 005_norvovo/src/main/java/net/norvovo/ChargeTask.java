package net.norvovo;

import net.norvovo.controller.UiHelper;
import unnamed.SmsMessage;
import unnamed.Strings;

final class ChargeTask extends Thread {
    private MainMenu owner;

    ChargeTask(MainMenu owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            SmsMessage.send(AppConfig.chargeSyntax, AppConfig.chargeNumber, -1);
            MainMenu.setDialog(owner, UiHelper.createDialog("Thành công", MainMenu.getInstance(), "", "", Strings.get("COMMON_CLOSE"), "charge"));
        } catch (Exception e) {
            MainMenu.setDialog(owner, UiHelper.createDialog(Strings.get("SHARE_FAIL"), MainMenu.getInstance(), "", "", Strings.get("COMMON_CLOSE"), "close"));
        }
    }
}
