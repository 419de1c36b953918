package net.norvovo;

import net.norvovo.controller.UiHelper;
import net.norvovo.controller.AppController;
import unnamed.CommandListener;
import unnamed.Dialog;
import unnamed.GraphicsContext;
import unnamed.IdLabel;
import unnamed.TextBlock2;
import unnamed.Screen;
import unnamed.ScrollList;
import unnamed.Strings;
import unnamed.Style;
import unnamed.ValueHolder;

public final class ShareScreen extends Screen implements CommandListener
{
    private ScrollList shareMenu;
    private TextBlock2 phoneField;
    private TextBlock2 messageField;
    private static Screen instance;

    private ShareScreen()
    {
        this.setTitle(Strings.get("MMENU_SHARE"));
        this.setLeftCommand(new IdLabel(1, Strings.get("SHARE_SEND")));
        this.setRightCommand(new IdLabel(0, Strings.get("COMMON_BACK")));
        super.addListener(this);
        this.shareMenu = new ScrollList(Style.headerHeight, UiHelper.screenHeight - Style.headerAndBarHeight,this);
        String hint = Strings.get("SHARE_PHONE");
        this.phoneField = new TextBlock2(hint, "");
        hint = Strings.get("SHARE_DEMO");
        this.messageField = new TextBlock2(Strings.get("SHARE_TEXT"),hint);
        this.shareMenu.addItem(this.phoneField);
        this.shareMenu.addItem(this.messageField);
        this.shareMenu.selectFirst();
        this.shareMenu.layout();
    }



    public void keyEvent(int key)
    {
        super.keyEvent(key);
        if(shareMenu!=null)
            shareMenu.applyScroll();
    }


    

    public void onCommand(ValueHolder command)
    {
        if (command.getValue() instanceof IdLabel)
        {
            switch (((IdLabel)command.getValue()).getId())
            {
                case 1:
                    new ShareSmsThread(this).start();
                    return;
                case 0:
                    AppController.instance.getNavigator().show(MainMenu.getInstance());
                    break;
                default: break;
            }
        }
    }

    public void paintContent(GraphicsContext g)
    {
        this.shareMenu.paint(g);
    }

    public boolean handleKey(int key)
    {
        if(super.handleKey(key))
        {
            return true;
        }
        if(this.shareMenu.handleKey(key))
        {
            return true;
        }
        return false;
    }

    public static Screen getInstance()
    {
        if (instance == null)
        {
            instance = new ShareScreen();
        }
        return instance;
    }

    public void onCommand(String action, Object[] param)
    {
        if(action.equals("select"))
        {
            if(param[0] instanceof TextBlock2)
            {
                TextBlock2 field = (TextBlock2)param[0];
                if(field == this.phoneField)
                {
                     AppController.instance.getCanvas().showTextBox("So dien thoai","", "share_phone", 3);
                }
                else if(field == this.messageField)
                {
                    AppController.instance.getCanvas().showTextBox("Loi gioi thieu",this.messageField.getText(), "share_message", 0);
                }
            }
        }
        else if ("onTextBox".equals(action))
        {
            String field = (String)param[0];
            if("share_phone".equals(field))
            {
                 if ("Ok".equals(param[1]))
                 {
                    this.phoneField.setText((String)param[2]);
                    this.shareMenu.layout();
                 }
            }
            else if("share_message".equals(field))
            {
                if("Ok".equals(param[1]))
                {
                    this.messageField.setText((String)param[2]);
                    this.shareMenu.layout();
                }
            }
        }
        else if (action.equals("close"))
        {
            this.clearDialog();
        }
    }

    // Accessors used by the send thread.
    static TextBlock2 getMessageField(ShareScreen screen)
    {
        return screen.messageField;
    }

    static TextBlock2 getPhoneField(ShareScreen screen)
    {
        return screen.phoneField;
    }

    static void setDialog(ShareScreen screen, Dialog newDialog)
    {
        screen.dialog = newDialog;
    }
}
