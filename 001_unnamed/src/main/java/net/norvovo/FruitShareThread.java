package net.norvovo;

import unnamed.ActionItem;
import unnamed.Strings;
import net.norvovo.controller.Controller;
import net.norvovo.controller.app.Application;

final class FruitShareThread extends Thread
{
  private FruitFortuneScreen screen;

  FruitShareThread(FruitFortuneScreen instance)
  {
    this.screen = instance;
  }

  public void run()
  {
    try
    {
      ActionItem.sendSms(Settings.smsNumber, Settings.smsText, -1);
      Application.getNavigator().show(ResultScreen.getInstance());
    }
    catch (Exception ex)
    {
      FruitFortuneScreen.setDialog(screen, Controller.createDialog(
      Strings.get("SHARE_FAIL"), 
        FortuneMenu.getInstance(), "", "", Strings.get("COMMON_CLOSE"), 
        "close"));
    }
  }
}
