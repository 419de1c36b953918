package net.norvovo;

import unnamed.ActionItem;
import unnamed.Strings;
import net.norvovo.controller.Controller;
import net.norvovo.controller.AppManager;

final class NameMatchShareThread extends Thread
{
  private NameMatchScreen screen;

  NameMatchShareThread(NameMatchScreen instance)
  {
    this.screen = instance;
  }

  public void run()
  {
    try
    {
      ActionItem.sendSms(Settings.smsText, Settings.smsNumber, -1);
      AppManager.instance.getNavigator().show(ResultScreen.getInstance());
    }
    catch (Exception ex)
    {
      NameMatchScreen.setDialog(screen, Controller.createDialog(
      Strings.get("SHARE_FAIL"), 
        NameMatchScreen.getInstance(), "", "", Strings.get("COMMON_CLOSE"), 
        "close"));
    }
  }
}
