package net.norvovo;

import unnamed.ActionItem;
import unnamed.Strings;
import net.norvovo.controller.Controller;
import net.norvovo.controller.AppManager;

final class ShareTaskThread extends Thread
{
  private TicketForm screen;

  ShareTaskThread(TicketForm instance)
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
      TicketForm.setResultHandler(screen, Controller.createDialog(
      Strings.get("SHARE_FAIL"), 
        TicketForm.getInstance(), "", "", Strings.get("COMMON_CLOSE"), 
        "close"));
    }
  }
}
