/*
 * Plays real games on the shared emulator to check moving, firing, scoring, lives, power-ups and
 * level changes. Then it checks single rules by building sprites and calling game methods
 * directly. Every test first starts a new game in newGame. The rule tests set gameState back to 1
 * so that the running game stops moving their sprites. Statics such as Score, Lives and DeadEShips
 * carry over from test to test, so assertions compare against values read earlier or set just
 * before.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;

/** Play, power-ups and levels, then the rules they rest on. */
public class PlayTest
{
	/**
	 * Shared with the other test classes, because Phone starts the game only once per JVM.
	 */
	static GameCanvas canvas;
	static PlayerShip jet;

	@BeforeClass
	public static void start()
	{
		canvas=Phone.start();
		jet=GameCanvas.pShip;
		// Leaves the title screen once for the whole class; later tests begin from whatever state
		// the last one left.
		Phone.press(-6);
	}

	/** A new game from the main menu. */
	@Before
	public void newGame()
	{
		// Forcing the main menu first lets a new game start even when the previous test ended on
		// game over or another screen.
		GameCanvas.gameState=1;
		GameCanvas.selRectPos=0;
		Phone.press(-5);
		assertEquals(4,GameCanvas.gameState);
	}

	/** Aims the jet under the lowest enemy on screen and fires, until this many are down. */
	static void shootDown(int deadShips)
	{
		// Each poll picks the on-screen enemy with the largest y (y > 0) and centres the jet under
		// it. For an enemy at x 40, width 20 and a jet of width 16, jet.x becomes 40 + 10 - 8 =
		// 42. It then fires with 5 and sleeps so the bullet can travel.
		assertTrue(Phone.waitFor(() -> {
			EShip low=null;
			for(int i=0;i<canvas.eships.size();i++)
			{
				EShip e=(EShip) canvas.eships.elementAt(i);
				if(e.y>0 && (low==null || e.y>low.y)) low=e;
			}
			if(low!=null)
			{
				jet.x=low.x+low.width/2-jet.width/2;
				Phone.press(GameCanvas.KEY_NUM5);
			}
			try { Thread.sleep(150); } catch(InterruptedException e) { }
			// DeadEShips is a running total, so deadShips is a target count, not kills made in
			// this call. The loop gives up after waitFor's ten seconds.
			return EShipVector.DeadEShips>=deadShips;
		}));
	}

	@Test
	public void jetMovesFiresScoresAndLosesLives()
	{
		assertTrue("enemies deploy",Phone.waitFor(() -> canvas.eships.size()>0));
		// Captured before the key press so movement can be detected.
		int x=jet.x;
		Phone.press(GameCanvas.KEY_NUM4);
		assertTrue("4 moves the jet left",Phone.waitFor(() -> jet.x<x));
		Phone.press(-5);
		// State 1 marks a bullet in flight.
		assertTrue("fire puts a bullet in flight",Phone.waitFor(() -> jet.Bullets[0].state==1));

		shootDown(1);
		assertTrue(GameCanvas.Score>=100);

		// Emptying the enemy list keeps a stray collision from costing a life before the health
		// check.
		canvas.eships.clear();
		assertTrue(Phone.waitFor(() -> jet.state!=0));
		// Placed at the jet's centre and top so the shot overlaps it on the next tick. The
		// assertion expects health to fall from a full 10 to 9.
		canvas.eweapons.add(new EWeapon(canvas,0,jet.x+jet.width/2,jet.y,0));
		assertTrue("an enemy shot costs health",Phone.waitFor(() -> PlayerShip.health==9));

		int lives=PlayerShip.Lives;
		Phone.crash();
		assertTrue("a collision costs a life and refills health",
				Phone.waitFor(() -> PlayerShip.Lives==lives-1 && PlayerShip.health==10));

		// With one life left, the next crash must end the game and leave Lives at 0.
		PlayerShip.Lives=1;
		Phone.crash();
		assertTrue("the last life lost is game over",Phone.waitFor(() -> GameCanvas.gameover));
		assertEquals(0,PlayerShip.Lives);
	}

	@Test
	public void oneUpGivesLifeAndWeaponPowerUpUpgradesGun()
	{
		assertTrue("a one-up appears at distance 200",Phone.waitFor(() -> {
			// The game advances distance each tick, so any value outside 199..201 is pulled back
			// to 199. The jet keeps passing 200 until oneUP appears.
			if(GameCanvas.distance<199 || GameCanvas.distance>201) GameCanvas.distance=199;
			return canvas.oneUP!=null;
		}));
		PowerUp oneUP=canvas.oneUP;
		assertEquals(1,oneUP.ID);
		int lives=PlayerShip.Lives;
		// Centres the one-up on the jet: x = jet.x + (jet.width - oneUP.width) / 2.
		oneUP.x=jet.x+(jet.width-oneUP.width)/2;
		oneUP.y=jet.y;
		assertTrue(Phone.waitFor(() -> PlayerShip.Lives==lives+1));

		// Starting the count at 3 means one kill reaches 4, still below the threshold, and a
		// second reaches the fifth kill.
		EShipVector.DeadEShips=3;
		shootDown(4);
		assertNull("no weapon power-up before the fifth kill",canvas.PUP);
		shootDown(5);
		assertTrue(Phone.waitFor(() -> canvas.PUP!=null));
		PowerUp pup=canvas.PUP;
		assertEquals(0,pup.ID);
		pup.x=jet.x+(jet.width-pup.width)/2;
		pup.y=jet.y;
		assertTrue(Phone.waitFor(() -> PlayerShip.weaponPower==1));
	}

	@Test
	public void levelCompletedThenNextLevelWithItsTuning()
	{
		// Jumping to distance 300 ends level 1 without flying the whole level.
		GameCanvas.distance=300;
		assertTrue(Phone.waitFor(() -> GameCanvas.levelComplete));
		assertTrue("the jet flies off, then ENTERING LEVEL 2",
				Phone.waitFor(() -> GameCanvas.Level==2 && GameCanvas.EnterLevel));
		assertFalse(GameCanvas.levelComplete);
		// Level 2's tuning values, set when the level is entered.
		assertEquals(12,canvas.MaxEShipsOnScreen);
		assertEquals(3,GameCanvas.maxFormType);
		assertEquals(65,canvas.MaxDelayBetweenEShips);
	}

	// The rules below run on the main menu, where the game does not tick.

	@Test
	public void enemyShipTakesTheSizeOfItsOwnImage()
	{
		GameCanvas.gameState=1;
		for(int type=1;type<7;type++)
		{
			// Type indexes eshipimgs, so each of the types 1 to 6 is checked against its own
			// image.
			EShip ship=new EShip(canvas,type,null,0,0,0,0,0,0);
			assertEquals(canvas.eshipimgs[type].getWidth(),ship.width);
			assertEquals(canvas.eshipimgs[type].getHeight(),ship.height);
		}
	}

	@Test
	public void boxesCollideOnlyWhenTheyOverlapAndBothAreInPlay()
	{
		GameCanvas.gameState=1;
		// One pixel inside the jet's right edge, so the boxes overlap by a single column.
		EWeapon shot=new EWeapon(canvas,0,jet.x+jet.width-1,jet.y,0);
		assertTrue(shot.checkCollision(jet));
		// Now shot.x equals jet.x + jet.width, and the strict < in checkCollision fails.
		shot.x=jet.x+jet.width;
		assertFalse("touching edges do not overlap",shot.checkCollision(jet));
		shot.x=jet.x;
		jet.state=0;
		assertFalse("a ship out of play is never hit",shot.checkCollision(jet));
		// Puts the jet back in play and takes the shot out instead, checking the rule from the
		// other side.
		jet.state=1;
		shot.state=0;
		assertFalse(shot.checkCollision(jet));
	}

	@Test
	public void bulletsHitEveryEnemyShotIncludingTheNewest()
	{
		GameCanvas.gameState=1;
		// A fresh vector, so the game's own list of enemy shots is left alone.
		EWeaponVector shots=new EWeaponVector(canvas);
		EWeapon older=new EWeapon(canvas,0,40,40,0);
		EWeapon newest=new EWeapon(canvas,0,100,40,0);
		shots.add(older);
		shots.add(newest);
		Bullet[] bullets= {new Bullet(canvas),new Bullet(canvas)};
		// One pixel inside the last-added shot. Only that shot should go, and the bullet should
		// drop to state 0.
		bullets[0].fire(newest.x+1,newest.y+1,0,-1,0);
		shots.checkBulletHits(bullets,2);
		assertEquals(1,shots.size());
		assertSame(older,shots.elementAt(0));
		assertEquals("the bullet is spent",0,bullets[0].state);

		newest=new EWeapon(canvas,0,100,40,0);
		shots.add(newest);
		// Both bullets hit in one call, one of them on the newest element again, so the list must
		// end empty.
		bullets[0].fire(older.x+1,older.y+1,0,-1,0);
		bullets[1].fire(newest.x+1,newest.y+1,0,-1,0);
		shots.checkBulletHits(bullets,2);
		assertEquals(0,shots.size());
	}

	@Test
	public void armouredShipLosesHealthPerHitAndDiesAtZero()
	{
		GameCanvas.gameState=1;
		EShipVector ships=new EShipVector(canvas);
		EShip ship=new EShip(canvas,1,null,50,50,0,0,0,0);
		// With health 1, the first hit scores 50 and leaves the ship at 0 but still listed. The
		// second hit kills it for 100 more, so the score rises by 150 in total and DeadEShips by
		// 1.
		ship.health=1;
		ships.add(ship);
		Bullet[] bullets= {new Bullet(canvas)};
		int score=GameCanvas.Score, dead=EShipVector.DeadEShips;
		bullets[0].fire(60,55,0,-1,0);
		ships.checkBulletHits(bullets,1);
		assertEquals(score+50,GameCanvas.Score);
		assertEquals(0,ship.health);
		assertEquals(1,ships.size());
		bullets[0].fire(60,55,0,-1,0);
		ships.checkBulletHits(bullets,1);
		assertEquals(score+150,GameCanvas.Score);
		assertEquals(dead+1,EShipVector.DeadEShips);
		assertEquals(0,ships.size());
	}

	@Test
	public void gunFiresOneTwoOrThreeShotsByWeaponPower()
	{
		GameCanvas.gameState=1;
		for(int power=0;power<3;power++)
		{
			// Clears earlier bullets so the sum below counts only this Update's shots.
			canvas.removeAllBullets();
			PlayerShip.weaponPower=power;
			jet.shooting=true;
			jet.Update();
			int inFlight=0;
			for(int i=0;i<jet.MaxBullets;i++)
				inFlight+=jet.Bullets[i].state;
			// Adding up states works because an idle bullet is 0 and one in flight is 1. Power 0
			// fires 1 shot, power 1 fires 2, power 2 fires 3.
			assertEquals(power==0 ? 1 : power+1,inFlight);
		}
	}

	@Test
	public void weaponPowerUpUpgradesOnceThenSpeedsBulletsAndRefillsHealth()
	{
		GameCanvas.gameState=1;
		// ID 0 is the weapon power-up. It is placed rspeed to the left of the centred spot before
		// Move is called.
		PowerUp pup=new PowerUp(25,0,2,canvas);
		pup.state=1;
		pup.x=jet.x+(jet.width-pup.width)/2-pup.rspeed;
		pup.y=jet.y;
		pup.Move();
		assertEquals(1,PlayerShip.weaponPower);
		// Expects the pick-up to bring the score to exactly 50.
		assertEquals(50,GameCanvas.Score);

		PlayerShip.health=3;
		// Resets state and count so the same object can be collected a second time.
		pup.state=1;
		pup.count=0;
		pup.x=jet.x+(jet.width-pup.width)/2-pup.rspeed;
		pup.y=jet.y;
		pup.Move();
		// A second weapon power-up at power 1 leaves the gun alone. Instead it sets Bullet.speed
		// to 17 and refills health from 3 to 10.
		assertEquals("the gun stays upgraded",1,PlayerShip.weaponPower);
		assertEquals(17,Bullet.speed);
		assertEquals(10,PlayerShip.health);
	}

	@Test
	public void weaponPowerUpComesOncePerLevelAtTheFifthKill() throws Exception
	{
		GameCanvas.gameState=1;
		// DrawGame is private, so it is reached by reflection. It draws into an off-screen image,
		// which leaves the display untouched.
		Method drawGame=GameCanvas.class.getDeclaredMethod("DrawGame",Graphics.class);
		drawGame.setAccessible(true);
		Graphics g=Image.createImage(canvas.WIDTH,canvas.HEIGHT).getGraphics();
		EShipVector.DeadEShips=4;
		drawGame.invoke(canvas,g);
		assertNull(canvas.PUP);
		EShipVector.DeadEShips=5;
		drawGame.invoke(canvas,g);
		assertNotNull(canvas.PUP);
		// PUP is cleared but powerUpCreated is not, so reaching 10 kills must not create a second
		// power-up in the level.
		canvas.PUP=null;
		EShipVector.DeadEShips=10;
		drawGame.invoke(canvas,g);
		assertNull("not twice in a level",canvas.PUP);
		// InitLevel has to reset both the kill count and the flag for the next level.
		canvas.InitLevel();
		assertEquals(0,EShipVector.DeadEShips);
		assertFalse(canvas.powerUpCreated);
	}

	@Test
	public void healthBarIsYellowFromThreeToFive() throws Exception
	{
		GameCanvas.gameState=1;
		Method drawSB=GameCanvas.class.getDeclaredMethod("DrawSB",Graphics.class);
		drawSB.setAccessible(true);
		Image image=Image.createImage(canvas.WIDTH,canvas.HEIGHT);
		int[] pixel=new int[1];
		// Samples a pixel in the health bar, 3 pixels right of the life icon and 9 pixels above
		// the bottom edge.
		int x=5+canvas.life1Img.getWidth()+3, y=canvas.HEIGHT-9;
		PlayerShip.health=5;
		drawSB.invoke(canvas,image.getGraphics());
		image.getRGB(pixel,0,1,x,y,1,1);
		// Alpha is masked off. Health 5 must draw yellow and health 6 green.
		assertEquals(0xfffc00,pixel[0]&0xffffff);
		PlayerShip.health=6;
		drawSB.invoke(canvas,image.getGraphics());
		image.getRGB(pixel,0,1,x,y,1,1);
		assertEquals(0x00ff00,pixel[0]&0xffffff);
	}

	@Test
	public void loadingBarIsFullOnceAllMediaAreLoaded()
	{
		GameCanvas.gameState=1;
		// Painted after all media are loaded, so the sampled pixel near the bar's end must already
		// be red.
		LogoCanvas logo=new LogoCanvas(canvas.parent);
		Image image=Image.createImage(logo.width,logo.height);
		logo.paint(image.getGraphics());
		int[] pixel=new int[1];
		image.getRGB(pixel,0,1,109,112,1,1);
		assertEquals(0xff0000,pixel[0]&0xffffff);
	}

	@Test
	public void collisionVibratesWhenVibrationIsOn() throws Exception
	{
		GameCanvas.gameState=1;
		// Swaps DeviceFactory's static device for a proxy that counts vibrate calls and forwards
		// every call to the real device.
		Field deviceField=DeviceFactory.class.getDeclaredField("device");
		deviceField.setAccessible(true);
		Device device=DeviceFactory.getDevice();
		int[] vibrations= {0};
		deviceField.set(null,Proxy.newProxyInstance(Device.class.getClassLoader(),new Class[] {Device.class},
				(proxy,method,args) -> {
					if(method.getName().equals("vibrate")) vibrations[0]++;
					return method.invoke(device,args);
				}));
		try
		{
			GameCanvas.vibraEnable=true;
			canvas.vibraLong();
			assertEquals(1,vibrations[0]);
			GameCanvas.vibraEnable=false;
			canvas.vibraLong();
			assertEquals(1,vibrations[0]);
		}
		finally
		{
			deviceField.set(null,device);
			GameCanvas.vibraEnable=true;
		}
	}
}
