/*
 * Shows a question on a Form with Yes and No commands and reports the choice through the inherited
 * dismiss to the Dialog's listener. setDialogListener must be called before either command can
 * fire, since dismiss calls the listener directly.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * A Yes/No question; Yes is button 0 and No is button 1.
 */
public class ConfirmationDialog extends Dialog implements CommandListener
{
	private Form question_FORM;
	private Command cmdYes;

	public ConfirmationDialog(Display display,String question)
	{
		super(display);
		question_FORM=new Form("");
		question_FORM.append(question);
		cmdYes=new Command("Yes",Command.OK,1);
		question_FORM.addCommand(cmdYes);
		question_FORM.addCommand(new Command("No",Command.BACK,1));
		question_FORM.setCommandListener(this);
	}

	public void display()
	{
		display.setCurrent(question_FORM);
	}

	public void commandAction(Command c,Displayable d)
	{
		// Any command other than cmdYes, including No, reports button 1.
		dismiss(c==cmdYes?0:1);
	}
}
