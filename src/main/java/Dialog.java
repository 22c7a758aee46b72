import javax.microedition.lcdui.Display;

/**
 * A question shown on the MIDlet's Display; the button that closes it goes to its
 * DialogListener.
 */
public abstract class Dialog
{
	protected Display display;
	private DialogListener listener;

	protected Dialog(Display display)
	{
		this.display=display;
	}

	public void setDialogListener(DialogListener listener)
	{
		this.listener=listener;
	}

	public abstract void display();

	protected void dismiss(int buttonPressed)
	{
		// Throws NullPointerException if setDialogListener was not called before the dialog is
		// answered.
		listener.dialogDismissed(this,buttonPressed);
	}
}
