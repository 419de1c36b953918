package net.norvovo;

import net.norvovo.controller.UiHelper;
import net.norvovo.controller.AppController;
import unnamed.SmsMessage;
import unnamed.Strings;

final class ConnectThread extends Thread
{
    private MainMenu parent;

    ConnectThread(
            MainMenu parent
            )
    {
        this.parent = parent;
    }

    public void run()
    {
        try
        {
            SmsMessage.send(AppConfig.primarySms, AppConfig.primaryNum, -1);
            AppController.instance.getNavigator().show(InfoScreen.getInstance());
        }
        catch (final Exception e)
        {
            MainMenu.setDialog(parent, UiHelper.createDialog(Strings.get("SHARE_FAIL"), MainMenu.getInstance(), "", "", Strings.get("COMMON_CLOSE"), "close"));
        }
    }
}
