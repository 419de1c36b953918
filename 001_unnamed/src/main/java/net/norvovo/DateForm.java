package net.norvovo;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import net.norvovo.controller.AppManager;
import unnamed.Screen;

public final class DateForm extends Form implements CommandListener {
    private DateField dateField;
    private Command viewCommand;
    private Command cancelCommand;
    private Screen listener;
    private static DateForm instance = null;

    public static DateForm getInstance() {
        if (instance == null) {
            instance = new DateForm("Ngay can tra");
        }

        return instance;
    }

    private DateForm(String title) {
        super(title);
        this.viewCommand = new Command("Xem", 4, 2);
        this.cancelCommand = new Command("Huy", 3, 1);
        this.dateField = new DateField("Bam phim giua de thay doi", 1);
        this.dateField.setDate(Calendar.getInstance().getTime());
        this.append(this.dateField);
        this.addCommand(this.viewCommand);
        this.addCommand(this.cancelCommand);
        this.setCommandListener(this);
    }

    public final void showFrom(Screen listener) {
        this.listener = listener;
        Display.getDisplay(AppManager.instance.getMidlet()).setCurrent(this);
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command != this.cancelCommand) {
            Screen target = this.listener;
            Object[] args = new Object[1];
            Date date = this.dateField.getDate();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.get(1);
            int month = calendar.get(2);
            int day = calendar.get(5);
            StringBuffer buffer;
            buffer = new StringBuffer();

            // Formats the date as dd/MM
            buffer.append(day < 10 ? "0" : "").append(day).append("/").append(month + 1 < 10 ? "0" : "").append(month + 1);
            args[0] = buffer.toString();
            target.onAction("okdate", args);
        }

        Display.getDisplay(AppManager.instance.getMidlet()).setCurrent(AppManager.instance.getCanvas());
    }
}
