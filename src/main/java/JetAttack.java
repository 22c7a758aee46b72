import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * The main MIDLet.
 */
public class JetAttack extends MIDlet implements CommandListener,DialogListener
{
    /** The MIDlet Display */
    public Display display;

    /** The MIDlet Canvas */
    public GameCanvas canvas;

    /** The MIDlet Logo */
    public LogoCanvas lg=null;

	/** The MIDlet High Score Form	 */
	private Form nameEntry_FORM;

	TextField highScoreName_TF;
	private Command cmdSave;

	private ConfirmationDialog confirm;

    /** The Default Constructor */
    public JetAttack()
    {
        display = Display.getDisplay(this);
        lg=new LogoCanvas(this);
    
		// Create Name entry form
		nameEntry_FORM=new Form("    High Score    ");
		nameEntry_FORM.append("Please Enter Name");
		// The name is limited to 10 characters, with no input constraint.
		highScoreName_TF=new TextField("", "",10,TextField.ANY);
		nameEntry_FORM.append(highScoreName_TF);
		// Save is a BACK command, so commandAction tells save from cancel by gameState instead of
		// by command.
		cmdSave = new Command("Save", Command.BACK,1);
		nameEntry_FORM.addCommand(cmdSave);
		nameEntry_FORM.setCommandListener(this);
    }

	public void ShowForm()
	{  
		display.setCurrent(nameEntry_FORM);
	}
	public void commandAction(Command c,Displayable d)
	{ 

		if(c.getCommandType()==Command.BACK)
		{
			// In gameState 5 this command only returns to the menu; in any other state it saves
			// the entered name with rscore and then switches to state 5.
			if(GameCanvas.gameState==5)
			{
				GameCanvas.selRectPos=0;
			    GameCanvas.gameState=1;
			 	canvas.keyboardmode=false;
			}
			else
			{  
				GameCanvas.gdm.nameStr=highScoreName_TF.getString();
				// Save first and then reload, so rname and rscore show what was actually stored.
				GameCanvas.gdm.saveRecords();
			    GameCanvas.gdm.GetRecords();
	    		GameCanvas.gameState=5;
				canvas.ingame=false;
				canvas.keyboardmode=false;
				GameCanvas.selRectPos=0;
			}

		} 
		display.setCurrent(canvas);
		System.gc();
	 }

	/**
	*	Method Inherited From DialogListener Interface 
	*/
	public void dialogDismissed(Dialog d,int buttonPressed)
	{
		// Dialog for exit.
		if(d==confirm)
		{
			// Button 0 confirms exit; any other button returns to the game canvas.
			if(buttonPressed==0)
			{
				destroyApp(true);
				notifyDestroyed();
			}
			else
			{
				display.setCurrent(canvas);
			}
		}
	}

    /**
     * Called by the MIDP implementation to start the
     * MIDlet.
     */
    protected void startApp()
    {  
     display.setCurrent(lg);
    }

    /**
     * Creates the GameCanvas object if it does not exist yet.
     */
    public void CreateGameCanvas()
    {
        if (canvas == null)
        {
            canvas = new GameCanvas(this);
        }
    }

    /**
     * Called by the MIDP implementation to pause the
     * MIDlet.
     */
    protected void pauseApp() { }

    /**
     * Called by the MIDP implementation to destroy the
     * MIDlet.
     */
	protected void destroyApp(boolean unconditional)
	{  
		System.gc();
		display.setCurrent(null);
	 }

	public  void exitMIDlet()
	{
		confirm=new ConfirmationDialog(display,"Do you want to exit?");
		confirm.setDialogListener(this); 
		confirm.display();
	 }
}
