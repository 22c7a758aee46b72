import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts JetAttack once in this JVM through MicroEmulator's Headless host, as shared/JOBS.md
 * describes, and presses keys and soft-key commands as a player does.
 */
class Phone
{
	static GameCanvas canvas;

	static synchronized GameCanvas start()
	{
		// Started only once per JVM: every test class shares this host and canvas, so game state
		// carries over between tests.
		if(canvas==null)
		{
			// Record stores are kept in memory, so nothing is saved between runs.
			Thread host=new Thread(() -> Headless.main(new String[] {"--usesystemclassloader","--rms","memory","JetAttack"}));
			// Daemon, so the host thread does not keep the JVM alive after the tests.
			host.setDaemon(true);
			host.start();
			// Loading must end on the title screen before the canvas is read through gdm.
			waitFor(() -> GameCanvas.medialoaded && GameCanvas.gameState==0 && GameCanvas.gdm!=null);
			canvas=GameCanvas.gdm.owner;
			// lg is cleared once the loader has handed over, as StartTest checks.
			waitFor(() -> current()==canvas && canvas.parent.lg==null);
		}
		return canvas;
	}

	static Displayable current()
	{
		return canvas.parent.display.getCurrent();
	}

	/**
	 * A key press and its release, as the game ignores a press until the last key is up. They run
	 * on the host's event thread, between paints, as the phone delivers keys.
	 */
	static void press(int keyCode)
	{
		CountDownLatch done=new CountDownLatch(1);
		canvas.parent.display.callSerially(() -> {
			canvas.keyPressed(keyCode);
			canvas.keyReleased(keyCode);
			done.countDown();
		});
		// Gives up after ten seconds without failing, and an interrupt is ignored.
		try { done.await(10,TimeUnit.SECONDS); } catch(InterruptedException e) { }
	}

	/** Chooses the command with this label on the current screen, as its soft key does. */
	static void command(String label) throws Exception
	{
		Displayable d=current();
		// getCommands is not public, so it is reached by reflection.
		Method commands=Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		// Every command with this label fires; a label that is not found does nothing.
		for(Object c : (Vector) commands.invoke(d))
			if(((Command) c).getLabel().equals(label))
				MIDletBridge.getMIDletAccess(canvas.parent).getDisplayAccess().commandAction((Command) c,d);
	}

	/** Flies an enemy ship into the jet once the jet is in play. */
	static void crash()
	{
		PlayerShip jet=GameCanvas.pShip;
		// A jet in state 0 between lives can't collide, so the crash would be lost.
		waitFor(() -> jet.state!=0);
		// Placed on the jet, so the game's own collision check costs the life.
		canvas.eships.add(new EShip(canvas,1,null,jet.x,jet.y,0,0,0,0));
	}

	/** Waits up to ten seconds for the condition. */
	static boolean waitFor(BooleanSupplier condition)
	{
		long end=System.currentTimeMillis()+10000;
		while(!condition.getAsBoolean())
		{
			// Returns false rather than failing, so callers wrap it in assertTrue.
			if(System.currentTimeMillis()>end) return false;
			try { Thread.sleep(20); } catch(InterruptedException e) { return false; }
		}
		return true;
	}
}
