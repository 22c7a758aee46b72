/*
 * Checks game over, high scores, the pause menu, the info screens, settings and sounds on the
 * shared emulator. Each test starts from the main menu with sound on, opens items by setting
 * selRectPos and pressing fire, and reads gameState after each key. The sound assertions rely on
 * getState answering 0 while a tune plays and 1 otherwise.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Form;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Game over, high scores, the pause menu, the screens, settings and sounds. */
public class ScreensTest
{
	static GameCanvas canvas;

	@BeforeClass
	public static void start()
	{
		canvas=Phone.start();
		// Leaves the title screen once; mainMenu then resets the state before every test.
		Phone.press(-6);
	}

	@Before
	public void mainMenu()
	{
		GameCanvas.gameState=1;
		// Marks no game as running, so screens opened from here return to the main menu rather
		// than the pause menu.
		canvas.ingame=false;
		GameCanvas.sndEnable=true;
	}

	/** Opens an item of the menu on screen. */
	static void open(int item)
	{
		GameCanvas.selRectPos=item;
		Phone.press(-5);
	}

	/** Plays a game from the main menu to game over with this score, then presses 5. */
	static void gameOverWith(int score)
	{
		GameCanvas.gameState=1;
		open(0);
		// Setting the score after the game starts keeps the new game from resetting it.
		GameCanvas.Score=score;
		PlayerShip.Lives=1;
		Phone.crash();
		assertTrue(Phone.waitFor(() -> GameCanvas.gameover));
		// Pressing 5 on game over moves on, either to name entry or back to the menu.
		Phone.press(GameCanvas.KEY_NUM5);
	}

	@Test
	public void highScoreGoesToNameEntryAndIsSaved() throws Exception
	{
		gameOverWith(300);
		assertEquals("the high-score fanfare",0,SoundPlayer.highscoreSound.getState());
		assertTrue(Phone.waitFor(() -> Phone.current() instanceof Form));
		canvas.parent.highScoreName_TF.setString("ACE");
		Phone.command("Save");
		assertTrue(Phone.waitFor(() -> Phone.current()==canvas && GameCanvas.gameState==5));
		// Cleared so that only the record read back from the store can refill it.
		GameCanvas.rname=null;
		GameCanvas.gdm.GetRecords();
		assertEquals("ACE",GameCanvas.rname);
		assertEquals(300,GameCanvas.rscore);
		Phone.press(-5);
		assertEquals(1,GameCanvas.gameState);

		// 200 is below the stored 300, so it is not a high score and the saved record must stay
		// 300.
		gameOverWith(200);
		assertEquals("not a high score: back to the main menu",1,GameCanvas.gameState);
		assertSame(canvas,Phone.current());
		assertEquals(300,GameCanvas.rscore);
		// Help after a finished game goes back to the main menu, not the pause menu.
		open(1);
		Phone.press(-7);
		assertEquals("the game is over, so Help goes back to the main menu",1,GameCanvas.gameState);
	}

	@Test
	public void highScoreScreenShowsNoRecordsOnEmptyStore() throws Exception
	{
		// Deleting a store that does not exist throws, which is ignored so the test can start
		// empty either way.
		try { RecordStore.deleteRecordStore(GameDataManager.RSNAME); } catch(Exception nothingStored) { }
		open(3);
		assertEquals(5,GameCanvas.gameState);
		assertNull("No records",GameCanvas.rname);
		assertEquals("the high score screen tune",0,SoundPlayer.hallSound.getState());
	}

	@Test
	public void pauseMenuContinuesAndHiddenCanvasComesBackOnIt()
	{
		open(0);
		Phone.press(-7);
		assertEquals(25,GameCanvas.gameState);
		open(0);
		assertEquals("Continue",4,GameCanvas.gameState);
		// Showing another screen over the canvas must pause the game. Showing the canvas again
		// must leave it paused, not resumed.
		canvas.parent.display.setCurrent(new Form("call"));
		assertTrue(Phone.waitFor(() -> GameCanvas.gameState==25));
		canvas.parent.display.setCurrent(canvas);
		assertTrue(Phone.waitFor(() -> Phone.current()==canvas));
		assertEquals(25,GameCanvas.gameState);
	}

	@Test
	public void helpShowsTwoPagesThenReturns()
	{
		open(1);
		assertEquals(2,GameCanvas.gameState);
		// Element 8 is set on the first help page and element 9 only after More.
		assertNotNull(canvas.helpTextarr[8]);
		Phone.press(-6);
		assertEquals("More",1,canvas.helppage);
		assertNotNull(canvas.helpTextarr[9]);
		Phone.press(-6);
		assertEquals(1,GameCanvas.gameState);
		assertEquals(1,GameCanvas.selRectPos);
	}

	@Test
	public void gameControlsReturns()
	{
		open(2);
		assertEquals(3,GameCanvas.gameState);
		Phone.press(-5);
		assertEquals(1,GameCanvas.gameState);
		assertEquals(2,GameCanvas.selRectPos);
	}

	@Test
	public void aboutShowsTwoPagesThenReturns()
	{
		open(5);
		assertEquals(88,GameCanvas.gameState);
		assertNotNull(canvas.abtTextarr[5]);
		Phone.press(-6);
		assertEquals("More",1,canvas.aboutPage);
		assertNotNull(canvas.abtTextarr[6]);
		Phone.press(-6);
		assertEquals(1,GameCanvas.gameState);
		assertEquals(5,GameCanvas.selRectPos);
	}

	@Test
	public void settingsSaveSoundAndResetHighScore()
	{
		open(4);
		assertEquals(1001,GameCanvas.gameState);
		Phone.press(-5);
		assertFalse("Sound Off",GameCanvas.sndEnable);
		GameCanvas.sndEnable=true;
		// A new manager reads the settings back from the record store, proving the Sound Off
		// choice was saved.
		new GameDataManager(canvas).getSettings();
		assertFalse("read back from the record store",GameCanvas.sndEnable);

		GameCanvas.rscore=100;
		GameCanvas.gdm.nameStr="ACE";
		GameCanvas.gdm.saveRecords();
		// Item 1 on the settings menu resets the high score and then shows the high-score screen
		// with no records.
		open(1);
		assertEquals(5,GameCanvas.gameState);
		assertNull("No records",GameCanvas.rname);
		GameCanvas.gdm.GetRecords();
		assertNull(GameCanvas.rname);

		GameCanvas.gameState=1;
		open(0);
		// Stops every tune first, so any state of 0 afterwards could only come from the shot or
		// the crash.
		canvas.gamesnds.stopSounds();
		Phone.press(GameCanvas.KEY_NUM5);
		int lives=PlayerShip.Lives;
		Phone.crash();
		assertTrue(Phone.waitFor(() -> PlayerShip.Lives==lives-1));
		assertNotEquals("no shot tune",0,SoundPlayer.shootSound.getState());
		assertNotEquals("no explosion",0,SoundPlayer.bombSound.getState());
	}

	@Test
	public void shotStartsItsTuneAndStopsTheOthers()
	{
		open(0);
		// Two other tunes play first; firing must start the shot tune and stop both of them.
		canvas.gamesnds.playBg();
		canvas.gamesnds.play(SoundPlayer.hallSound);
		Phone.press(GameCanvas.KEY_NUM5);
		assertEquals(0,SoundPlayer.shootSound.getState());
		assertNotEquals(0,SoundPlayer.bgSound.getState());
		assertNotEquals(0,SoundPlayer.hallSound.getState());
		Phone.crash();
		assertTrue("the explosion",Phone.waitFor(() -> SoundPlayer.bombSound.getState()==0));
		assertNotEquals(0,SoundPlayer.shootSound.getState());
	}

	@Test
	public void pauseAndSettingsMenusWrap()
	{
		open(0);
		Phone.press(-7);
		// The pause menu has eight items, so going up from 0 wraps to 7.
		GameCanvas.selRectPos=0;
		Phone.press(-1);
		assertEquals(7,GameCanvas.selRectPos);
		Phone.press(-2);
		assertEquals(0,GameCanvas.selRectPos);
		// Item 5 on the pause menu opens settings, whose three items wrap from 0 to 2.
		open(5);
		assertEquals(1001,GameCanvas.gameState);
		Phone.press(-1);
		assertEquals(2,GameCanvas.selRectPos);
		Phone.press(-2);
		assertEquals(0,GameCanvas.selRectPos);
	}

	@Test
	public void screensOpenedInAGameReturnToThePauseMenu()
	{
		open(0);
		Phone.press(-7);
		// Each row is a pause-menu item followed by the keys that leave its screen. For example,
		// {5,-2,-2,-5} opens settings, moves down twice and fires on the last entry.
		int[][] itemKeysBack= {{2,-5,-5},{3,-5},{4,-5},{5,-2,-2,-5},{6,-5,-5}};
		for(int[] item : itemKeysBack)
		{
			open(item[0]);
			for(int k=1;k<item.length;k++) Phone.press(item[k]);
			assertEquals(25,GameCanvas.gameState);
			assertEquals(item[0],GameCanvas.selRectPos);
		}
		open(2);
		Phone.press(-7);
		assertEquals("the right soft key leaves Help from its first page",25,GameCanvas.gameState);
		open(6);
		Phone.press(-7);
		assertEquals("and About",25,GameCanvas.gameState);
	}

	@Test
	public void newGameFromThePauseMenuDuringLevelCompletedStartsAtLevelOne()
	{
		open(0);
		// Distance 300 completes the level, and -7 pauses while the level-completed sequence is
		// still running.
		GameCanvas.distance=300;
		assertTrue(Phone.waitFor(() -> GameCanvas.levelComplete));
		Phone.press(-7);
		open(1);
		assertFalse(GameCanvas.levelComplete);
		assertEquals(1,GameCanvas.Level);
	}
}
