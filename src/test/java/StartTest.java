/*
 * Walks the game's first moments in order: the loader finishing on the title screen, the left soft
 * key opening the main menu, then menu wrapping and item choice. The tests share one emulator and
 * each starts where the previous one stopped. Name order is therefore fixed, and the names sort as
 * loader, menuOpens, menuWraps.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The start, the title screen and the main menu. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest
{
	static GameCanvas canvas;

	@BeforeClass
	public static void start()
	{
		canvas=Phone.start();
	}

	@Test
	public void loaderHandsOverToTitleScreen()
	{
		assertEquals(0,GameCanvas.gameState);
		assertSame(canvas,Phone.current());
		assertNull("the loader is dropped",canvas.parent.lg);
		assertEquals(GameCanvas.totalMedia,GameCanvas.loadedMedia);
		assertNotNull(canvas.bulletImg);
		assertNotNull(canvas.helpTextarr[0]);
		// A state of 0 means the title tune is playing.
		assertTrue("the title tune plays",Phone.waitFor(() -> SoundPlayer.bgSound.getState()==0));
	}

	@Test
	public void menuOpensFromTitleOnLeftSoftKey()
	{
		Phone.press(-6);
		assertEquals(1,GameCanvas.gameState);
		assertNull("title art is released",canvas.title);
	}

	@Test
	public void menuWrapsAndOpensChosenItem()
	{
		GameCanvas.selRectPos=0;
		Phone.press(-1);
		assertEquals("up from the first item wraps to Exit",6,GameCanvas.selRectPos);
		Phone.press(-2);
		assertEquals("down from Exit wraps to New game",0,GameCanvas.selRectPos);
		// From item 0, two downs reach item 2, and fire opens Game controls in state 3.
		Phone.press(-2);
		Phone.press(-2);
		Phone.press(-5);
		assertEquals("fire opens Game controls",3,GameCanvas.gameState);
		Phone.press(-5);
		assertEquals(1,GameCanvas.gameState);
		// Down moves to item 3, and the left soft key opens it just as fire would.
		Phone.press(-2);
		Phone.press(-6);
		assertEquals("the left soft key opens High score",5,GameCanvas.gameState);
	}
}
