package net.norvovo;

import unnamed.ActionItem;
import unnamed.Strings;
import net.norvovo.controller.Controller;
import net.norvovo.controller.AppManager;

final class FriendNameShareThread extends Thread
{
  private FriendNameScreen screen;

  FriendNameShareThread(FriendNameScreen instance)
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
      FriendNameScreen.setDialog(screen, Controller.createDialog(
      Strings.get("SHARE_FAIL"), 
        FriendNameScreen.getInstance(), "", "", Strings.get("COMMON_CLOSE"), 
        "close"));
    }
  }
}
