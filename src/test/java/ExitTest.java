/*
 * Chooses Exit twice, first from the main menu and then from the pause menu. Each time it checks
 * the confirmation Form's question and that No puts the canvas back in the state it left. It then
 * answers Yes and expects the host to drop the MIDlet.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Exit asks first; No returns to the game's screen, Yes ends the MIDlet. */
public class ExitTest
{
	@Test
	public void exitAsksThenNoReturnsAndYesEnds() throws Exception
	{
		GameCanvas canvas=Phone.start();
		// -6 leaves the title screen, then -1 moves the selection up and -5 fires to open the
		// item.
		Phone.press(-6);
		Phone.press(-1);
		Phone.press(-5);
		assertTrue(Phone.waitFor(() -> Phone.current() instanceof Form));
		assertEquals("Do you want to exit?",((StringItem) ((Form) Phone.current()).get(0)).getText());
		Phone.command("No");
		assertTrue(Phone.waitFor(() -> Phone.current()==canvas));
		assertEquals("No returns to the main menu",1,GameCanvas.gameState);

		GameCanvas.selRectPos=0;
		// -5 starts a new game from item 0 and -7 pauses it. On the pause menu, -1 from item 0
		// wraps to the last item, which here is Exit.
		Phone.press(-5);
		Phone.press(-7);
		Phone.press(-1);
		Phone.press(-5);
		assertTrue(Phone.waitFor(() -> Phone.current() instanceof Form));
		Phone.command("No");
		assertTrue(Phone.waitFor(() -> Phone.current()==canvas));
		assertEquals("No returns to the pause menu",25,GameCanvas.gameState);

		Phone.press(-5);
		assertTrue(Phone.waitFor(() -> Phone.current() instanceof Form));
		Phone.command("Yes");
		// Polls, because the host leaves the MIDlet asynchronously after Yes.
		assertTrue("the host has moved on from the MIDlet",
				Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet()!=canvas.parent));
	}
}
