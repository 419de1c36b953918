package net.norvovo;

import net.norvovo.controller.DialogFactory;
import unnamed.MessageView;
import unnamed.Strings;

final class ShareThread extends Thread{
	
	private AdviceScreen screen;
	
	ShareThread(AdviceScreen screen){	
		this.screen = screen;
	}
	
	 public void run() {
    	try {
    		MessageView.sendSms(AppState.syntaxTwo+" "+AdviceScreen.getCode(screen), AppState.numTwo, -1);
    		AdviceScreen.forwardRequest(screen,
        			"http://m.footballapp.example/t.php?id="+AdviceScreen.getServiceId(screen), "GET", null, false, true, true, 0);		
		} catch (Exception e) {
			AdviceScreen.setDialog(screen, DialogFactory.createDialog(
					Strings.get("SHARE_FAIL"), 
					AdviceScreen.getInstance(), "", "", Strings.get("COMMON_CLOSE"), "close"));
		}
    	
    }

}
