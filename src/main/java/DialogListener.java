/**
 * Told which button closed a Dialog.
 */
public interface DialogListener
{
	/**
	 * buttonPressed is the dialog's button index, such as 0 for Yes and 1 for No.
	 */
	void dialogDismissed(Dialog d,int buttonPressed);
}
