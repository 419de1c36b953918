package net.norvovo;

import net.norvovo.controller.Ui;
import net.norvovo.controller.navigation.Navigator;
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
            Navigator.getDisplay().setCurrent(InfoScreen.getInstance());
        }
        catch (final Exception e)
        {
            MainMenu.setCommand(parent, Ui.createDialog(Strings.get("SHARE_FAIL"), MainMenu.getInstance(), "", "", Strings.get("COMMON_CLOSE"), "close"));
        }
    }
}
