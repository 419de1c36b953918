package net.norvovo;

import unnamed.ActionItem;
import unnamed.Strings;
import net.norvovo.controller.Controller;
import net.norvovo.controller.AppManager;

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
      ActionItem.sendSms(Settings.smsText, Settings.smsNumber, -1);
      AppManager.instance.getNavigator().show(ResultScreen.getInstance());
    }
    catch (Exception ex)
    {
      FruitFortuneScreen.setDialog(screen, Controller.createDialog(
      Strings.get("SHARE_FAIL"), 
        FruitFortuneScreen.getInstance(), "", "", Strings.get("COMMON_CLOSE"), 
        "close"));
    }
  }
}
