package net.norvovo;

import net.norvovo.controller.DialogFactory;
import unnamed.MessageView;
import unnamed.Strings;

final class ResultThread extends Thread {
    private LeagueScreen owner;

    ResultThread(LeagueScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
        	MessageView.sendSms(AppState.registerMessage, AppState.registerNumber, -1);
            LeagueScreen.setDialog(owner, DialogFactory.createDialog(
                "Thành công",
                LeagueScreen.getInstance(),
                "", "",
                Strings.get("COMMON_CLOSE"),
                "success"
            ));
        } catch (Exception ex) {
            LeagueScreen.setDialog(owner, DialogFactory.createDialog(
                Strings.get("SHARE_FAIL"),
                LeagueScreen.getInstance(),
                "", "",
                Strings.get("COMMON_CLOSE"),
                "close"
            ));
        }
    }
}
