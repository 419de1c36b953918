/*
 * Singleton form for picking a date and returning it to the calling screen. show records the
 * screen to answer, then puts the form on the display. commandAction formats the chosen date as
 * year-month-day and passes it to that screen as an "okdate" command. Every command, cancel
 * included, then switches the display back to the controller's canvas.
 */
package net.norvovo;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import net.norvovo.controller.AppController;
import unnamed.Screen;

public final class DatePickerForm extends Form implements CommandListener {

	private static DatePickerForm instance;
	private Command viewCommand = new Command("Xem", Command.OK, 2);
	private Command cancelCommand = new Command("Huy", Command.CANCEL, 1);
	private Screen returnScreen;
	private DateField dateField;
    /**
     * The date field is set to the current time only when the single instance is built, so later
     * calls keep the last chosen date.
     */
    public static DatePickerForm getInstance() {
        if (instance == null) {
            instance = new DatePickerForm("Ngay can tra");
        }
        return instance;
    }
    private DatePickerForm(String title) {
		super(title);
		dateField = new DateField("Bam phim giua de thay doi", DateField.DATE);
		dateField.setDate(Calendar.getInstance().getTime());
		append(dateField);
		addCommand(viewCommand);
		addCommand(cancelCommand);
		setCommandListener(this);
	}
    
    /**
     * Must run before any command arrives; commandAction uses returnScreen and would find it null
     * otherwise.
     */
    public final void show(Screen s) {
		returnScreen = s;
		Display.getDisplay(AppController.instance.getMidlet()).setCurrent(this);
	}
	
	public final void commandAction(Command c, Displayable d) {
		// Any command other than cancel counts as confirming the date.
		if(c != cancelCommand) {
			Date date = dateField.getDate();
			
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			int year = cal.get(Calendar.YEAR);
			// Calendar months count from zero, so one is added to give 1 to 12.
			int month = cal.get(Calendar.MONTH) + 1;
			int day = cal.get(Calendar.DATE);
			
			StringBuffer buff = new StringBuffer();
			// Month and day get a leading zero below 10, so month 3 and day 7 become "03" and
			// "07".
			buff.append(year < 10 ? "0" : "").append(year).append("-").append(month < 10 ? "0" : "").append(month).append("-").append(day < 10 ? "0" : "").append(day);
			
			returnScreen.onCommand("okdate", new Object[] {buff.toString()});
		}
		
		Display.getDisplay(AppController.instance.getMidlet()).setCurrent(AppController.instance.getCanvas());
	}
   
}
