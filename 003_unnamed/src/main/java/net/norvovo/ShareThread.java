package net.norvovo;

import net.norvovo.controller.Ui;
import net.norvovo.controller.navigation.Navigator;
import unnamed.SmsMessage;
import unnamed.Strings;

final class ShareThread extends Thread
{
    private MainMenu parent;

    ShareThread(
            MainMenu parent
            )
    {
        this.parent = parent;
    }

    public void run()
    {
        try
        {
            SmsMessage.send(AppConfig.secondarySms, AppConfig.secondaryNum, -1);
            Navigator.getDisplay().setCurrent(StatsScreen.getInstance());
        }
        catch (final Exception e)
        {
            MainMenu.setCommand(parent, Ui.createDialog(Strings.get("SHARE_FAIL"), MainMenu.getInstance(), "", "", Strings.get("COMMON_CLOSE"), "close"));
        }
    }
}
