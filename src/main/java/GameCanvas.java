/*
 * Runs a vertically scrolling shooter on a full-screen canvas. A background thread ticks every 150
 * ms: in the play state it advances the game through UpdateGame, and then it requests a repaint.
 * paint then dispatches on the static gameState to draw the title, a menu, a text screen or the
 * play field. keyPressed is the other driver: it changes gameState, steers the player ship and
 * starts games or levels. The constructor must run LoadMedia before InitGameVariable, and the
 * timer swaps the loading screen for this canvas only once medialoaded is true and gameState is
 * -1.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Acts as both screen and game model: it owns the enemy and weapon lists, the power-ups, the
 * per-level parameters and every loaded image, and the nested GameTimer thread drives it.
 */
class GameCanvas extends FullCanvas {
	/**
	 * Screen selector read by paint, keyPressed and GameTimer: -1 loading, 0 title, 1 main menu, 2
	 * help, 3 controls, 4 play, 5 high score, 25 pause, 88 about, 1001 settings.
	 */
	public static int gameState = 0;

	/**
	 * The constructor sets leftKey to downKey as fixed codes; only fireKey comes from the canvas's
	 * game-action mapping.
	 */
	protected int fireKey, leftKey, rightKey, upKey, downKey;
	public int WIDTH, HEIGHT;
	/**
	 * Top edge of the first of two stacked background copies; it rises from -HEIGHT towards 0 in
	 * steps of 5, so the pair always covers the screen.
	 */
	int bgY;
	/**
	 * Back buffer, created in LoadMedia only when the platform does not double-buffer; paint draws
	 * into it whenever it is non-null.
	 */
	Image offscreen;

	// game thread
	GameTimer timer;

	// midlet reference
	public JetAttack parent;

	static final int TOTAL_MENU_ITEM = 6;
	/**
	 * Highlighted row, shared by the main menu (0..6), the pause menu (0..7) and the settings menu
	 * (0..2); each screen sets it before handing back, so the cursor lands on the item that opened
	 * that screen.
	 */
	public static int selRectPos = 0;
	static int Level = 0, Wave = 0, Score = 0;
	boolean ingame = false;

	static Random random = null;
	static PlayerShip pShip = null;
	public EShipVector eships = null;
	/**
	 * DelayBetweenEShips counts ticks since the last formation; DeployEShips compares it with
	 * MaxDelayBetweenEShips and compares the live ship count with MaxEShipsOnScreen before adding
	 * another formation.
	 */
	public int MaxEShipsOnScreen,
			MaxEShipsOnThisLevel,
			NumEShipsKilled,
			NumEShipsToBeDeployedAtATime,
			DelayBetweenEShips,
			MaxDelayBetweenEShips;
	/**
	 * Added to every formation's xAdd, so raising it speeds up all enemies of the level.
	 */
	public int eShipYSpeed = 0;
	// EWeapon
	public EWeaponVector eweapons;
	public int MaxEWeaponsOnScreen = 50;

	// powerup
	public PowerUp PUP = null;
	public PowerUp oneUP = null; // powerup for one up
	/**
	 * Exclusive upper bound of the random formation number drawn in DeployEShips; InitLevel sets
	 * it per level.
	 */
	public static int maxFormType = 0;

	// explosions
	public int MaxExplosions, LastExplosion;

	// sound
	SoundPlayer gamesnds;

	public static boolean sndEnable = true, vibraEnable = true;
	static GameDataManager gdm = null;
	/**
	 * rname and rscore hold the stored high score; keyPressed treats an rscore of 0 as having no
	 * record.
	 */
	static String rname = new String();
	static int rscore = 0;
	/**
	 * Set after a new high score; while it is true, DrawGame calls parent.ShowForm on every frame.
	 */
	boolean keyboardmode = false;
	boolean first = false;
	/**
	 * Limits the one-up to one per level; InitLevel and newGame clear it.
	 */
	static boolean LevelOneUpCreated = false;
	int lastKeyCode = 0;
	public static boolean gameover = false, EnterLevel = false,
			levelComplete = false;
	boolean sPP = false, powerUpCreated = false, bannerBlink, gameOverBlink;
	int elcounter = 0;
	/**
	 * Ticks of play since newGame; it is not reset between levels, so level n ends once it passes
	 * n*300.
	 */
	static int distance = 0;
	boolean finalShip = true;
	/**
	 * Formation used last, so DeployEShips does not pick the same one twice in a row.
	 */
	static int LastFormation = 0;
	int fortype = 0, adrst = 0;
	/**
	 * Holds 1 from a handled press until keyReleased, so each press acts once and a held key does
	 * not repeat.
	 */
	static int keyHeld = 0;

	int aboutPage = 0;
	int helppage = 0;

	String[] abtTextarr;
	String[] helpTextarr;

	/**
	 * loadedMedia counts loading steps for the loading screen (parent.lg); LoadMedia finally sets
	 * it to totalMedia.
	 */
	public static int totalMedia = 30;
	public static int loadedMedia = 0;
	public static boolean medialoaded = false;
	public Image bgImg;
	public Image gameBgImg; // game play back ground
	public Image title, gameOverImg, indiagames;
	public Image leftBar, rightBar, baseBar;
	public Image[] expImgsType1;
	public Image[] expImgsType2;
	public Image[] expImgsType3;
	public Image[] expImgsType4;
	public Image[] eshipimgs;
	public Image[] weapon1Imgs;
	public Image[] weapon2Imgs;
	public Image bulletImg;
	public Image lifeImg, life1Img;
	public Image[] powerImgs;
	public Image[] lifeImgs;

	/**
	 * Stops whatever is playing first, so only the explosion sound is heard.
	 */
	public void playExpSnd() {
		if (sndEnable) {
			gamesnds.stopSounds();
			gamesnds.playExpo();
		}
	}

	/**
	 * Starts the timer before loading; until medialoaded is set, the timer only spins while the
	 * loading screen stays current.
	 */
	public GameCanvas(JetAttack parent) {
		this.parent = parent;
		timer = new GameTimer(this, this);
		timer.start();
		random = new Random();
		WIDTH = this.getWidth();
		HEIGHT = this.getHeight();
		fireKey = getKeyCode(FIRE);
		leftKey = -3;
		rightKey = -4;
		upKey = -1;
		downKey = -2;
		abtTextarr = new String[15];
		helpTextarr = new String[20];
		LoadMedia();
		InitGameVariable();
		// -1 together with medialoaded tells GameTimer that loading is done; medialoaded is set
		// last, so the switch to the title happens only after every field is ready.
		gameState = -1;
		medialoaded = true;
	}

	/**
	 * Reads the stored records and settings (rname, rscore, sndEnable) before the sound player and
	 * the ship and weapon lists are built.
	 */
	public void InitGameVariable() {
		gdm = new GameDataManager(this);
		gdm.GetRecords();
		gdm.getSettings();
		gamesnds = new SoundPlayer(parent);
		eships = new EShipVector(this);
		pShip = new PlayerShip(this);
		eweapons = new EWeaponVector(this);
		MaxExplosions = 10;

	}

	/**
	 * Resets score and progress for a fresh run; InitLevel then raises Level from 0 to 1, and
	 * EnterLevel holds movement back while the level banner shows.
	 */
	public void newGame() {
		Level = 0;
		distance = 0;
		Wave = 0;
		Score = 0;
		LevelOneUpCreated = false;
		gameover = false;
		levelComplete = false;
		// Puts the background scroll back at its start position.
		bgY = -HEIGHT;
		pShip.Reset();
		Bullet.reset();
		removeAllBullets();

		PUP = null;
		oneUP = null;
		InitLevel();
		EnterLevel = true;
	}

	/**
	 * Moves to the next level and loads its parameters from the table below. Level 10 and beyond
	 * all use the default row. It also empties the enemy and weapon lists, so the new level starts
	 * with none.
	 */
	public void InitLevel() {
		Level++;
		LastFormation = 0;

		LevelOneUpCreated = false;
		sPP = false;
		powerUpCreated = false;
		switch (Level) {
		case 1:
			eShipYSpeed = 0;
			MaxEShipsOnScreen = 8;
			maxFormType = 2;
			MaxDelayBetweenEShips = 60;
			break;
		case 2:
			eShipYSpeed = 1;
			MaxEShipsOnScreen = 12;
			maxFormType = 3;
			MaxDelayBetweenEShips = 65;
			break;
		case 3:
			eShipYSpeed = 0;
			MaxEShipsOnScreen = 16;
			maxFormType = 4;
			MaxDelayBetweenEShips = 60;
			break;
		case 4:
			eShipYSpeed = 0;
			MaxEShipsOnScreen = 16;
			maxFormType = 5;
			MaxDelayBetweenEShips = 50;
			break;
		case 5:
			eShipYSpeed = 0;
			MaxEShipsOnScreen = 20;
			maxFormType = 5;
			MaxDelayBetweenEShips = 50;
			break;
		case 6:
			eShipYSpeed = 0;
			MaxEShipsOnScreen = 20;
			maxFormType = 5;
			MaxDelayBetweenEShips = 60;
			break;
		case 7:
			eShipYSpeed = 0;
			MaxEShipsOnScreen = 20;
			maxFormType = 5;
			MaxDelayBetweenEShips = 55;
			break;
		case 8:
			eShipYSpeed = 0;
			MaxEShipsOnScreen = 20;
			maxFormType = 5;
			MaxDelayBetweenEShips = 55;
			break;
		case 9:
			eShipYSpeed = 0;
			MaxEShipsOnScreen = 20;
			maxFormType = 5;
			MaxDelayBetweenEShips = 50;
			break;
		case 10:
			eShipYSpeed = 0;
			MaxEShipsOnScreen = 20;
			maxFormType = 5;
			MaxDelayBetweenEShips = 50;
			break;
		default:
			eShipYSpeed = 0;
			MaxEShipsOnScreen = 20;
			maxFormType = 5;
			MaxDelayBetweenEShips = 50;
			break;
		}
		// Keeps the spawn delay at 20 ticks or more and the added speed at 10 or less, whatever
		// the table holds.
		if (MaxDelayBetweenEShips < 20)
			MaxDelayBetweenEShips = 20;
		DelayBetweenEShips = MaxDelayBetweenEShips;
		NumEShipsKilled = 0;

		if (eShipYSpeed > 10)
			eShipYSpeed = 10;

		eships.clear();
		eweapons.clear();
		LastExplosion = 0;
		System.gc();
	}

	/**
	 * Called when the canvas leaves the screen: during play or pause it goes to the pause menu,
	 * and any other screen falls back to the main menu.
	 */
	protected void hideNotify() {
		if (gameState != 4 && gameState != 25) {
			gameState = 1;
		} else
			gameState = 25;
		repaint();
		serviceRepaints();
	}

	/**
	 * Draws into the back buffer when one exists and copies it to the real Graphics at the end;
	 * otherwise it draws directly.
	 */
	public void paint(Graphics g) {

		Graphics g1 = g;
		if (offscreen != null)
			g = offscreen.getGraphics();
		g.setClip(0, 0, WIDTH, HEIGHT);
		switch (gameState) {
		case 0:
			if (sndEnable)
				gamesnds.playBg();
			DrawTitle(g);
			break;
		case 1:
			drawMenu(g);
			break;
		case 2:
			DrawHelp(g);
			break;
		case 3:
			DrawControls(g);
			break;
		case 4:
			DrawGame(g);
			break;
		case 5:
			DrawHighScore(g);
			break;
		case 25:
			DrawPauseMenu(g);
			break;
		case 88:
			DrawCredits(g);
			break;
		case 1001:
			DrawSettingsMenu(g);
			break;
		}
		g.setColor(255, 255, 255);
		if (g != g1) {
			g1.drawImage(offscreen, 0, 0, Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * Draws one frame of play: scrolling background, power-ups, player, banners, enemies and their
	 * shots, then the status bar. It also spawns power-ups and finishes a level, so it changes
	 * state as well as drawing.
	 */
	private void DrawGame(Graphics g) {
		g.setColor(140, 16, 25);
		g.fillRect(0, 0, WIDTH, HEIGHT);
		// LoadMedia leaves gameBgImg null, so the background is loaded on the first frame of play.
		if (gameBgImg == null) {
			try {
				gameBgImg = Image.createImage("/back.png");
			} catch (Exception e) {
				System.out.println(e);
				e.printStackTrace();
			}
		}
		g.drawImage(gameBgImg, 0, bgY, Graphics.TOP | Graphics.LEFT);
		g.drawImage(gameBgImg, 0, bgY + HEIGHT, Graphics.TOP | Graphics.LEFT);
		// Example with HEIGHT 128: bgY goes -128, -123, … -3, then 2, which resets it to -128, so
		// the two copies scroll down without a gap.
		bgY += 5;
		if (bgY >= 0)
			bgY = -HEIGHT;

		// A power-up whose state is no longer 1 is dropped here; a live one is drawn, then moved.
		if (oneUP != null) {
			if (oneUP.state == 1) {
				oneUP.Draw(g);
				oneUP.Move();
			} else
				oneUP = null;
			System.gc();
		}
		if (PUP != null) {
			if (PUP.state == 1) {
				PUP.Draw(g);
				PUP.Move();
			} else
				PUP = null;
			System.gc();
		}
		pShip.Draw(g);
		if (EnterLevel) {
			g.setColor(255, 255, 255);
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
			if (bannerBlink)
				g.drawString("ENTERING LEVEL " + Level, WIDTH / 2, HEIGHT / 2,
						Graphics.TOP | Graphics.HCENTER);
			bannerBlink = !bannerBlink;
			// The banner blinks with bannerBlink each frame and hides after about 12 frames.
			if (elcounter++ > 10) {
				EnterLevel = false;
				elcounter = 0;
			}
		}
		eships.draw(g); // EShip
		eweapons.draw(g); // EWeapon or bullet

		// distance is 0 on the first frame after newGame, so a one-up appears at once; on later
		// levels it comes at the next multiple of 200, e.g. 400 once level 2 starts past 300.
		if (distance % 200 == 0 && oneUP == null && LevelOneUpCreated == false) {
			oneUP = new PowerUp(25, 0, 2, this);
			oneUP.state = 1;
			oneUP.ID = 1;
			LevelOneUpCreated = true;
		}
		// The weapon power-up appears once per level, when the fifth ship of the level is shot
		// down.
		if (EShipVector.DeadEShips >= 5 && PUP == null && powerUpCreated == false) {
			PUP = new PowerUp(25, 0, 2, this);
			PUP.state = 1;
			PUP.ID = 0;
			powerUpCreated = true;
		}
		// The ship keeps rising by its speed each frame until y reaches -50 or above it. Then the
		// next level is set up and the ship is put back in its start position.
		if (levelComplete) {
			g.setColor(255, 255, 255);
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
			g.drawString("LEVEL COMPLETED", WIDTH / 2, HEIGHT / 2, Graphics.TOP
					| Graphics.HCENTER);
			if (pShip.y > -50) {
				pShip.y -= pShip.speed;
			} else {
				levelComplete = false;
				InitLevel();
				EnterLevel = true;
				pShip.resetPos();
				elcounter = 0;
			}
			System.gc();
		}
		// Game over shows the image with a prompt that blinks on every other frame; keyPressed
		// handles the key that leaves this state.
		if (gameover) {
			g.drawImage(gameOverImg, (WIDTH / 2) - (gameOverImg.getWidth() / 2),
					(HEIGHT / 2) - (gameOverImg.getHeight() / 2), Graphics.TOP | Graphics.LEFT);
			g.setColor(255, 255, 255);
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

			if (gameOverBlink) {
				g.drawString("Press Key 5", WIDTH / 2, HEIGHT / 2 + 30, Graphics.TOP
						| Graphics.HCENTER);
			}

			gameOverBlink = !gameOverBlink;

		}

		if (keyboardmode == true) {
			first = false;

			parent.ShowForm();
		}
		DrawSB(g);
	}

	/**
	 * Moves the player, the enemies and their shots, and tests hits, except while the level banner
	 * or the level-end fly-out is showing.
	 */
	private void UpdateGame() {
		System.gc();
		if (!EnterLevel && !levelComplete) {
			pShip.Update();
			DeployEShips(); // Deploying new ship and formation
			eships.move(); // Move ememy ships
			eweapons.move(); // Move enemy weapons
			eships.checkBulletHits(pShip.Bullets, pShip.MaxBullets);
			eweapons.checkBulletHits(pShip.Bullets, pShip.MaxBullets);
		}
		// distance keeps counting during the banner and the fly-out as well.
		distance++;

		// This fires on every tick until DrawGame's InitLevel raises Level; e.g. level 1 ends past
		// 300, and the new threshold becomes 600.
		if (distance > (Level * 300) && PlayerShip.Lives > 0) {
			levelComplete = true;
			removeAllBullets();
			eships.clear();
			eweapons.clear();
		}
	}

	/**
	 * Adds a formation when none are alive, or when more than MaxDelayBetweenEShips ticks have
	 * passed and fewer than MaxEShipsOnScreen ships exist; with a maximum of 60 that is tick 61.
	 */
	private void DeployEShips() {
		int x;

		DelayBetweenEShips++;
		if ((eships.size() == 0)
				|| ((DelayBetweenEShips > MaxDelayBetweenEShips) && (eships
						.size() < MaxEShipsOnScreen))) {
			DelayBetweenEShips = 0;

			// The unsigned shift makes the value non-negative, so x is in 0..maxFormType-1;
			// matching LastFormation bumps it by one. E.g. maxFormType 2, last 1, draw 1 gives
			// formation 2.
			x = ((random.nextInt() >>> 1) % maxFormType);

			if (x < 0)
				x *= -1;

			if (x == LastFormation) {
				x++;
			}
			if (x > maxFormType)
				x = 0;

			LastFormation = x;
			CreateFormation(x);
		}
	}

	/**
	 * Adds the ships of formation n to eships at start positions above the screen (negative y).
	 * Each ship also gets its speed xAdd, a weapon type, n and its index i.
	 */
	private void CreateFormation(int n) {
		int j = 0, newX = 0, newY = 0, xAdd = 0, tempy = 0;
		int Disp = 0;

		switch (n) {
		// Four ships in a row at y -40, 40 pixels apart from x 15.
		case 0:
		case 7: {
			j = 4;
			xAdd = 3 + eShipYSpeed;
			Disp = 15;
			newX = Disp;
			newY = -40;

			for (int i = 0; i < j; i++) {
				eships.add(new EShip(this, 1, null, newX, newY, xAdd, 0, n, i));
				newX += 40;
			}

			break;
		}
		// Three ships on a diagonal, each 40 right and 40 higher than the last: (15,-40),
		// (55,-80), (95,-120).
		case 1: {
			j = 3;
			xAdd = 4 + eShipYSpeed;
			Disp = 15;
			newX = Disp;
			newY = -40;

			for (int i = 0; i < j; i++) {
				eships.add(new EShip(this, 2, null,

				newX, newY, xAdd,
				/* Weapon type */(Level > 4) ? 1 : 0, n, i));

				newX += 40;
				newY -= 40;
			}

			break;
		}
		// Three ships on the opposite diagonal: y -160, -120, -80.
		case 2: {
			j = 3;
			xAdd = 4 + eShipYSpeed;
			Disp = 15;
			newX = Disp;
			newY = -160;

			for (int i = 0; i < j; i++) {
				eships.add(new EShip(this, 3, null,

				newX, newY, xAdd, 0, n, i));
				newX += 40;
				newY += 40;
			}

			break;
		}
		// A column of four at a random x; e.g. an image 20 wide and WIDTH 128 give x from 10 to
		// 117, with ships spaced by image height plus 10.
		case 3:
		case 8: {
			j = 4;
			xAdd = 7 + eShipYSpeed;
			Disp = eshipimgs[4].getWidth() / 2
					+ (random.nextInt() >>> 1)
					% (WIDTH - eshipimgs[4].getWidth());
			newX = Disp;
			newY = -30;
			for (int i = 0; i < j; i++) {
				eships.add(new EShip(this, 4, null,

				newX, newY, xAdd, 0, n, i));

				newY -= 10 + eshipimgs[4].getHeight();

			}

			break;
		}
		// Three ships in a V: y -60, -30, -60 at x 15, 50, 85, so the middle ship leads.
		case 4: {
			j = 3;
			xAdd = 3 + eShipYSpeed;
			Disp = 15;// front ship x
			newX = Disp;
			newY = -60;
			for (int i = 0; i < j; i++) {
				eships.add(new EShip(this, 5, null,

				newX, newY, xAdd,
				/* Weapon type */(Level > 4) ? 1 : 0, n, i));

				if (i < 1) {
					newY += 30;

				} else {
					newY -= 30;

				}
				newX += 35;

			}
			break;
		}
		// Four ships in a row like formation 0, armed with weapon 1 after level 4.
		case 5: {
			j = 4;
			xAdd = 4 + eShipYSpeed;
			Disp = 15;
			newX = Disp;
			newY = -40;

			for (int i = 0; i < j; i++) {
				eships.add(new EShip(this, 6, null,

				newX, newY, xAdd, (Level > 4) ? 1 : 0, n, i));

				newX += 40;
			}
			break;
		}
		// A column of four at screen centre, 30 apart upwards from y -20.
		case 6: {
			j = 4;
			xAdd = 3 + eShipYSpeed;
			Disp = 0;
			newX = WIDTH / 2;
			newY = -20;

			for (int i = 0; i < j; i++) {
				eships.add(new EShip(this, 7, null,

				newX, newY, xAdd, (Level > 4) ? 1 : 0, n, i));

				newY -= 30;
			}
			break;
		}
		// A diagonal of four stepping 30 left and 30 up, starting no further left than mid-screen.
		case 9: {
			j = 4;
			xAdd = 3 + eShipYSpeed;
			Disp = 0;
			newX = ((random.nextInt() >>> 1) % WIDTH) - 40;
			if (newX < (WIDTH / 2))
				newX = (WIDTH / 2);
			newY = -20;

			for (int i = 0; i < j; i++) {
				eships.add(new EShip(this, 5, null,

				newX, newY, xAdd, 0, n, i));

				newY -= 30;
				newX -= 30;
			}
			break;
		}
		// The inverted V of formation 4: y -60, -90, -60.
		case 10: {
			j = 3;
			xAdd = 3 + eShipYSpeed;
			Disp = 15;// front ship x
			newX = Disp;
			newY = -60;
			for (int i = 0; i < j; i++) {
				eships.add(new EShip(this, 8, null,

				newX, newY, xAdd,
				/* Weapon type */0, n, i));

				if (i < 1) {
					newY -= 30;

				} else {
					newY += 30;

				}
				newX += 35;

			}
			break;
		}
		// Three ships zigzagging upwards: x 15, 35, 15 at y -30, -45, -60.
		case 11: {
			j = 3;
			xAdd = 3 + eShipYSpeed;
			Disp = 0;
			newX = 15;
			tempy = -30;

			for (int i = 0; i < j; i++) {
				eships.add(new EShip(this, 1, null,

				newX, tempy, xAdd, 0, n, i));

				tempy -= 15;
				if (i == 0 || i == 2 || i == 4)
					newX += 20;
				else
					newX -= 20;

			}
			break;
		}
		// A single ship 20 left of centre at y -52.
		case 12: {
			j = 1;
			xAdd = 3 + eShipYSpeed;
			Disp = 0;
			newX = (WIDTH / 2) - 20;
			newY = -52;

			for (int i = 0; i < j; i++) {
				eships.add(new EShip(this, 0, null,

				newX, newY, xAdd, 0, n, i));

				newY -= 15;
				if (i == 0 || i == 2 || i == 4)
					newX += 20;
				else
					newX -= 20;

			}
			break;
		}

		} // end Switch

	}// end Function CreateFormation

	/**
	 * Vibrates for 1000 ms, and only when vibration is enabled.
	 */
	public void vibraLong() {
		if (vibraEnable)
			parent.display.vibrate(1000);

	}

	/**
	 * Draws the status bar: lives and health at the bottom, score at the top left. The health
	 * bar's colour follows the thresholds below.
	 */
	private void DrawSB(Graphics g) {

		g.setColor(253, 233, 0);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		// Draw Life
		// Draw health
		g.drawImage(lifeImgs[1], WIDTH - 40, HEIGHT - 16, Graphics.TOP | Graphics.LEFT);
		g.drawImage(life1Img, 3, HEIGHT - 12, Graphics.TOP | Graphics.LEFT);
		if (PlayerShip.Lives > 0) {
			g.drawString("  X " + PlayerShip.Lives, WIDTH - 30, HEIGHT - 14,
					Graphics.TOP | Graphics.LEFT);
			// Health bar colour: above 5 is green, 3 to 5 is yellow, and at most 2 is red.
			if (PlayerShip.health > 5)
				g.setColor(0, 255, 0);
			else if ((PlayerShip.health <= 5) && (PlayerShip.health > 2))
				g.setColor(255, 252, 0);
			else
				g.setColor(255, 0, 0);

			// Pips are 2 pixels wide, 4 apart; e.g. health 7 draws 7 green pips spanning 26
			// pixels.
			int x = 5 + life1Img.getWidth() + 3, y = HEIGHT - 10, width = 2, height = 4;
			for (int i = 0; i < PlayerShip.health; i++) {
				g.fillRect(x, y, width, height);
				x += width + 2;
			}
		} else {
			g.setColor(253, 233, 0);
			g.drawString("  X 0", WIDTH - 27, HEIGHT - 14, Graphics.TOP | Graphics.LEFT);
		}

		// Draw Score
		g.setColor(253, 233, 0);
		g.drawImage(lifeImg, 0, 2, Graphics.TOP | Graphics.LEFT);
		g.drawString("" + Score, 2 + lifeImg.getWidth() + 5, 5, Graphics.TOP | Graphics.LEFT);

		g.setColor(255, 255, 255);
	}

	/**
	 * Handles one press per screen. In play it steers or fires; in menus it moves the cursor with
	 * wrap-around and opens the chosen item. Leaving a text screen returns to the main menu, or to
	 * pause when a game is running (ingame).
	 */
	protected void keyPressed(int keyCode) {
		lastKeyCode = keyCode;
		// KeyBoard
		if (keyHeld == 0) {
			keyHeld = 1;
			// Steering is ignored while the ship state is 0; the move codes are 1 up, 2 down, 4
			// left, 3 right, and 0 when firing.
			if (gameState == 4) {
				if (keyboardmode == false && gameover == false) {
					if (pShip.state != 0) {
						if (keyCode == upKey || keyCode == KEY_NUM2) {
							pShip.move = 1;

						} else if (keyCode == downKey || keyCode == KEY_NUM8) {
							pShip.move = 2;

						} else if (keyCode == KEY_NUM1 || keyCode == leftKey
								|| keyCode == KEY_NUM4) {
							pShip.move = 4;

						} else if (keyCode == KEY_NUM3 || keyCode == rightKey
								|| keyCode == KEY_NUM6) {
							pShip.move = 3;

						}
						else if (keyCode == -6 || keyCode == KEY_NUM5
								|| keyCode == fireKey) {
							pShip.move = 0;

							pShip.shooting = true;
							if (sndEnable)
								gamesnds.playShoot();
						}
					}
					if (keyCode == -22 || keyCode == -7) {
						gameState = 25;
					}
				} else if (gameover && (keyCode == -6 || keyCode == KEY_NUM5
						|| keyCode == fireKey)) {

					// With no stored record (rscore 0), any score, even 0, leads to name entry;
					// otherwise the score must beat rscore.
					if (rscore == 0 || (Score > rscore && Score > 0)) {
						rscore = Score;
						if (gdm != null) {
							if (sndEnable)
								gamesnds.playHighScore();
							gameover = false;
							keyboardmode = true;
							first = true;

						}
					} else {
						// newGame already sets Level to 1; resetting it to 0 and calling InitLevel
						// again leaves it at 1.
						newGame();
						Level = 0;
						InitLevel();
						ingame = false;
						gameState = 1;
					}

				}
			} else if (gameState == 0) {
				// Leaving the title drops three title images to free memory; only DrawTitle draws
				// them, and nothing here sets gameState back to 0.
				if (keyCode == -6 || keyCode == fireKey) {
					title = null;
					baseBar = null;
					indiagames = null;
					System.gc();
					gameState = 1;
				}
			} // Help Text
			else if (gameState == 2) {

				if (keyCode == -6 || keyCode == -21 || keyCode == KEY_NUM5
						|| keyCode == fireKey) {
					// The first confirm shows help page 1; the second returns to the menu.
					if (helppage == 0)
						helppage = 1;
					else {
						helppage = 0;
						if (ingame == false) {
							gameState = 1;
							selRectPos = 1;
						} else {
							selRectPos = 2;
							gameState = 25;
						}
					}
				} else if (keyCode == -7) {
					// This key leaves only from the first page.
					if (helppage == 0) {
						if (ingame == false) {
							gameState = 1;
							selRectPos = 1;
						} else {
							selRectPos = 2;
							gameState = 25;
						}
					}

				}
			} // End Help Text
				// ----------About Screen------------------------
			else if (gameState == 88) {
				if (keyCode == -6 || keyCode == -21 || keyCode == KEY_NUM5
						|| keyCode == fireKey) {
					if (aboutPage == 0)
						aboutPage++;
					else {
						aboutPage = 0;
						if (ingame == false) {
							gameState = 1;
							selRectPos = 5;
						} else {
							selRectPos = 6;
							gameState = 25;
						}
					}
				}
				if (keyCode == -7) {
					if (aboutPage == 0) {
						if (ingame == false) {
							gameState = 1;
							selRectPos = 5;
						} else {
							selRectPos = 6;
							gameState = 25;
						}
					}

				}
			}// -------------------End about screen handler -----------------------
			else if (gameState == 3) {
				if (keyCode == -6 || keyCode == -21 || keyCode == KEY_NUM5
						|| keyCode == fireKey) {
					if (ingame == false) {
						gameState = 1;
						selRectPos = 2;
					} else {
						selRectPos = 3;
						gameState = 25;
					}
				}
			} else if (gameState == 5) {
				if (keyCode == -6 || keyCode == -21 || keyCode == KEY_NUM5
						|| keyCode == fireKey) {
					if (ingame == false) {
						gameState = 1;
						selRectPos = 3;
					} else {
						selRectPos = 4;
						gameState = 25;
					}

				}
			} else if (gameState == 1) {// Handle main menu operation here
				// The main menu has TOTAL_MENU_ITEM+1 rows, so the index wraps between 0 and 6.
				if (keyCode == -10 || keyCode == -1 || keyCode == upKey) {
					if (selRectPos > 0)
						selRectPos--;
					else
						selRectPos = TOTAL_MENU_ITEM;
				} else if (keyCode == -11 || keyCode == -2 || keyCode == downKey) {
					if (selRectPos < TOTAL_MENU_ITEM)
						selRectPos++;
					else
						selRectPos = 0;
				} else if (keyCode == -6 || keyCode == -21 || keyCode == KEY_NUM5
						|| keyCode == fireKey) {
					// Row order matches drawMenu; the pause menu uses the same items shifted down
					// by one for Continue.
					switch (selRectPos) {
					case 0: {
						newGame(); // Initiialize New Game
						ingame = true;
						System.gc();
						gameState = 4;
						break;
					}
					case 1: {
						helppage = 0;
						gameState = 2;
						break; // help
					}
					case 2:
						gameState = 3;
						break; // controls
					case 3: {// highscores
						if (sndEnable) {
							gamesnds.playHall();
						}
						gdm.GetRecords();
						gameState = 5;
						break;
					}
					case 4: {// settings
						selRectPos = 0;
						gameState = 1001;
						break;
					}
					case 5:
						gameState = 88;
						break; // about
					case 6:
						parent.exitMIDlet();
						break;
					}
				}

			} else if (gameState == 25) {// Handle pause menu operation here
				if (keyCode == -10 || keyCode == -1 || keyCode == upKey) {
					if (selRectPos > 0)
						selRectPos--;
					else
						selRectPos = 7;
				} else if (keyCode == -11 || keyCode == -2 || keyCode == downKey) {
					if (selRectPos < 7)
						selRectPos++;
					else
						selRectPos = 0;
				} else if (keyCode == -6 || keyCode == -21 || keyCode == KEY_NUM5
						|| keyCode == fireKey) {
					switch (selRectPos) {
					case 0:
						gameState = 4;
						break; // continue
					case 1: {
						newGame(); // Initiialize New Game
						System.gc();
						gameState = 4;
						ingame = true;
						break;
					} // new game
					case 2: {
						helppage = 0;
						gameState = 2;
						break; // help
					}

					case 3:
						gameState = 3;
						break; // controls
					case 4: {// high score
						if (sndEnable)
							gamesnds.playHall();
						gdm.GetRecords();
						gameState = 5;
						break; // highscores
					}
					case 5: {
						selRectPos = 0;
						gameState = 1001;
						break; // settings
					}
					case 6:
						gameState = 88;
						break; // about
					case 7:
						parent.exitMIDlet();
						break;
					}
				}
			} else if (gameState == 1001) {
				// The settings menu has three rows, indexes 0..2.
				if (keyCode == -10 || keyCode == -1 || keyCode == upKey) {
					if (selRectPos > 0)
						selRectPos--;
					else
						selRectPos = 2;
				} else if (keyCode == -11 || keyCode == -2 || keyCode == downKey) {
					if (selRectPos < 2)
						selRectPos++;
					else
						selRectPos = 0;
				} else if (keyCode == -6 || keyCode == -21 || keyCode == KEY_NUM5
						|| keyCode == fireKey) {
					switch (selRectPos) {

					case 0: // sound
						// The new sound setting is saved at once through gdm, as a value of 1 or
						// 0.
						sndEnable = !sndEnable;

						gdm.saveSettings(0, sndEnable ? 1 : 0);
						break;
					case 1:// clear Hs
						gdm.clearHighScore();
						gameState = 5;
						break;
					case 2: {
						if (ingame == false) {
							gameState = 1;
							selRectPos = 4;
						} else {
							selRectPos = 5;
							gameState = 25;
						}
					}

					}
				}

			}
		}
	}

	/**
	 * Releasing any key clears keyHeld so the next press is handled.
	 */
	protected void keyReleased(int keyCode) {
		if (keyHeld == 1) {
			keyHeld = 0;
		}
	}

	/**
	 * Puts the player back in its start position and empties bullets, enemies and enemy weapons.
	 */
	void startAfterExploding() {
		pShip.resetPos();
		removeAllBullets();
		removeAllBombs();
		eships.removeAllElements();
		eweapons.removeAllElements();
	}

	/**
	 * Bullets live in a fixed array of MaxBullets slots; hiding each one frees it without removing
	 * it.
	 */
	public void removeAllBullets() {
		for (int i = 0; i < pShip.MaxBullets; i++) {
			pShip.Bullets[i].hide();
		}
	}

	public void removeAllBombs() {
	}

	/**
	 * Draws the title screen over the common background, which DrawBGS fills.
	 */
	private void DrawTitle(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, WIDTH, HEIGHT);
		DrawBGS(g);
		g.drawImage(title, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage(leftBar, 0, 6, Graphics.TOP | Graphics.LEFT);
		g.drawImage(rightBar, WIDTH - rightBar.getWidth(), 6, Graphics.TOP | Graphics.LEFT);
		g.drawImage(baseBar, 0, HEIGHT - baseBar.getHeight(), Graphics.TOP | Graphics.LEFT);
		g.drawImage(indiagames, 66, 15, Graphics.TOP | Graphics.LEFT);
		g.setColor(255, 255, 255);
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		// paint the menu prompts on the LCD
		g.drawString("Menu", 3, HEIGHT - 9, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Common backdrop for every non-play screen: fill colour plus the two side bars.
	 */
	public void DrawBGS(Graphics g) {
		g.setColor(140, 16, 25);
		g.fillRect(0, 0, WIDTH, HEIGHT);
		g.drawImage(leftBar, 0, 6, Graphics.TOP | Graphics.LEFT);
		g.drawImage(rightBar, WIDTH - rightBar.getWidth(), 6, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Page 0 shows up to six about entries, stopping at the first null; page 1 shows every
	 * non-null entry from index 6.
	 */
	private void DrawCredits(Graphics g) {
		DrawBGS(g);
		g.setColor(253, 233, 0);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		int textX = 10, textY = 12, x = 3, y;
		g.drawString("About", 50, 7, Graphics.TOP | Graphics.LEFT);
		if (aboutPage == 0) {
			y = textX + textY;
			for (int i = 0; i < 6 && abtTextarr[i] != null; i++) {

				g.drawString("" + abtTextarr[i], x, y, Graphics.TOP | Graphics.LEFT);
				y += textY;
			}

			g.setColor(255, 255, 255);
			g.drawString("More", 3, HEIGHT - 9, Graphics.TOP | Graphics.LEFT);
			g.drawString("Menu", WIDTH - 3, HEIGHT - 9, Graphics.TOP | Graphics.RIGHT);
		} else {
			y = textX + textY;
			for (int i = 6; i < abtTextarr.length; i++) {
				if (abtTextarr[i] != null) {
					g.drawString("" + abtTextarr[i], x, y, Graphics.TOP | Graphics.LEFT);
					y += textY;
				}

			}

			g.setColor(255, 255, 255);
			g.drawString("Menu", 3, HEIGHT - 9, Graphics.TOP | Graphics.LEFT);
		}

	}

	/**
	 * A null rname shows "No records"; otherwise the stored name and score are shown.
	 */
	private void DrawHighScore(Graphics g) {
		DrawBGS(g);
		g.setColor(253, 233, 0);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.drawString("High score", 40, 7, Graphics.TOP | Graphics.LEFT);
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		if (rname == null) {
			g.drawString("No records", 20, 40, Graphics.TOP | Graphics.LEFT);
		} else {
			g.drawString("Name  : " + rname, 20, 40, Graphics.TOP | Graphics.LEFT);
			g.drawString("Score : " + rscore, 20, 60, Graphics.TOP | Graphics.LEFT);
		}
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

		g.setColor(255, 255, 255);
		g.drawString("Menu", 3, HEIGHT - 9, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Stops sounds on every repaint, then draws eight rows 14 pixels apart. The highlight bar sits
	 * behind the selected row, which is drawn again in white.
	 */
	public void DrawPauseMenu(Graphics g) { // For pause Menu
		gamesnds.stopSounds();
		DrawBGS(g);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.setColor(253, 233, 0);

		int textY = 14, x = 10, y = 8;
		g.drawString("  Continue", x, y + (textY * 0), Graphics.TOP | Graphics.LEFT);
		g.drawString("  New game", x, y + (textY * 1), Graphics.TOP | Graphics.LEFT);
		g.drawString("  Help", x, y + (textY * 2), Graphics.TOP | Graphics.LEFT);
		g.drawString("  Game controls", x, y + (textY * 3), Graphics.TOP | Graphics.LEFT);
		g.drawString("  High score", x, y + (textY * 4), Graphics.TOP | Graphics.LEFT);
		g.drawString("  Settings", x, y + (textY * 5), Graphics.TOP | Graphics.LEFT);
		g.drawString("  About", x, y + (textY * 6), Graphics.TOP | Graphics.LEFT);
		g.drawString("  Exit", x, y + (textY * 7), Graphics.TOP | Graphics.LEFT);
		g.fillRoundRect(x, (y + (textY * selRectPos)) - 2, 100, 13, 5, 5);
		g.setColor(255, 255, 255);
		switch (selRectPos) {
		case 0:
			g.drawString("  Continue", x, y + (textY * 0), Graphics.TOP | Graphics.LEFT);
			break;
		case 1:
			g.drawString("  New game", x, y + (textY * 1), Graphics.TOP | Graphics.LEFT);
			break;
		case 2:
			g.drawString("  Help", x, y + (textY * 2), Graphics.TOP | Graphics.LEFT);
			break;
		case 3:
			g.drawString("  Game controls", x, y + (textY * 3), Graphics.TOP
					| Graphics.LEFT);
			break;
		case 4:
			g.drawString("  High score", x, y + (textY * 4), Graphics.TOP | Graphics.LEFT);
			break;
		case 5:
			g.drawString("  Settings", x, y + (textY * 5), Graphics.TOP | Graphics.LEFT);
			break;
		case 6:
			g.drawString("  About", x, y + (textY * 6), Graphics.TOP | Graphics.LEFT);
			break;
		case 7:
			g.drawString("  Exit", x, y + (textY * 7), Graphics.TOP | Graphics.LEFT);
			break;
		}
		g.setColor(255, 255, 255);
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		// paint the menu prompts on the LCD
		g.drawString("Select", 3, HEIGHT - 9, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Three rows 15 pixels apart from y 35; the first row shows the current sound setting.
	 */
	public void DrawSettingsMenu(Graphics g) { // For settings Menu

		DrawBGS(g);

		g.setColor(253, 233, 0);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

		g.drawString("Settings", 40, 7, Graphics.TOP | Graphics.LEFT);

		int textY = 15, x = 10, y = 35;
		if (sndEnable) {
			g.drawString("  Sound On", x, y + (textY * 0), Graphics.TOP | Graphics.LEFT);
		} else {
			g.drawString("  Sound Off", x, y + (textY * 0), Graphics.TOP | Graphics.LEFT);
		}

		g.drawString("  Reset High score", x, y + (textY * 1), Graphics.TOP
				| Graphics.LEFT);
		g.drawString("  Menu", x, y + (textY * 2), Graphics.TOP | Graphics.LEFT);

		g.fillRoundRect(x - 2, (y + (textY * selRectPos)) - 2, 100, 13,
				5, 5);
		g.setColor(255, 255, 255);
		switch (selRectPos) {
		case 0:
			if (sndEnable)
				g.drawString("  Sound On", x, y + (textY * 0), Graphics.TOP | Graphics.LEFT);
			else
				g.drawString("  Sound Off", x, y + (textY * 0), Graphics.TOP
						| Graphics.LEFT);
			break;
		case 1:
			g.drawString("  Reset High score", x, y + (textY * 1), Graphics.TOP
					| Graphics.LEFT);
			break;
		case 2:
			g.drawString("  Menu", x, y + (textY * 2), Graphics.TOP | Graphics.LEFT);
			break;
		}

		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		// paint the menu prompts on the LCD
		g.drawString("Select", 3, HEIGHT - 9, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Page 0 shows up to nine help entries; page 1 shows the entries from index 9 up to the first
	 * null.
	 */
	public void DrawHelp(Graphics g) {
		DrawBGS(g);
		int textX = 10, textY = 10, x = textX, y = textY;
		g.setColor(253, 233, 0);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.drawString("Help", 50, 7, Graphics.TOP | Graphics.LEFT);
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		if (helppage == 0) {
			y = textY + textY;
			for (int i = 0; i < 9 && helpTextarr[i] != null; i++) {
				g.drawString(helpTextarr[i], x, y, Graphics.TOP | Graphics.LEFT);
				y += textY;
			}
			g.setColor(255, 255, 255);
			g.drawString("More", 3, HEIGHT - 9, Graphics.TOP | Graphics.LEFT);
			g.drawString("Menu", WIDTH - 3, HEIGHT - 9, Graphics.TOP | Graphics.RIGHT);
		} else {
			y = textY + textY;
			for (int i = 9; i < helpTextarr.length && helpTextarr[i] != null; i++) {
				g.drawString(helpTextarr[i], x, y, Graphics.TOP | Graphics.LEFT);
				y += textY;
			}
			g.setColor(255, 255, 255);
			g.drawString("Menu", 3, HEIGHT - 9, Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * Fixed controls text; the heading lands at y 5 and the column header at y 20 (65 and 80 minus
	 * textX).
	 */
	private void DrawControls(Graphics g) {
		DrawBGS(g);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.setColor(253, 233, 0);
		int textX = 60, textY = 12, x = 20, y = 42;

		g.drawString("Game controls", 25, 65 - textX, Graphics.TOP | Graphics.LEFT);
		g.drawString("  Key     Action", 25 - x, 80 - textX, Graphics.TOP | Graphics.LEFT);
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.drawString("   2       : Move jet up", 25 - x, y - 5, Graphics.TOP
				| Graphics.LEFT);
		y += textY;
		g.drawString("   6       : Move jet right", 25 - x, y - 5, Graphics.TOP
				| Graphics.LEFT);
		y += textY;
		g.drawString("   8       : Move jet down", 25 - x, y - 5, Graphics.TOP
				| Graphics.LEFT);
		y += textY;
		g.drawString("   4       : Move jet left", 25 - x, y - 5, Graphics.TOP
				| Graphics.LEFT);
		y += textY;
		g.drawString("   5       : Shoot", 25 - x, y - 5, Graphics.TOP | Graphics.LEFT);
		y += textY;
		g.drawString("   Right  : Pause", 25 - x, y + 1, Graphics.TOP | Graphics.LEFT);

		g.setColor(255, 255, 255);
		// paint the menu prompts on the LCD
		g.drawString("Menu", 3, HEIGHT - 9, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Same highlight scheme as the pause menu, with seven rows 15 pixels apart from y 10.
	 */
	public void drawMenu(Graphics g) {// For MainMenu
		gamesnds.stopSounds();
		DrawBGS(g);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.setColor(253, 233, 0);

		int textY = 15, x = 10, y = 10;
		g.drawString("  New game", x, y + (textY * 0), Graphics.TOP | Graphics.LEFT);
		g.drawString("  Help", x, y + (textY * 1), Graphics.TOP | Graphics.LEFT);
		g.drawString("  Game controls", x, y + (textY * 2), Graphics.TOP | Graphics.LEFT);
		g.drawString("  High score", x, y + (textY * 3), Graphics.TOP | Graphics.LEFT);
		g.drawString("  Settings", x, y + (textY * 4), Graphics.TOP | Graphics.LEFT);
		g.drawString("  About", x, y + (textY * 5), Graphics.TOP | Graphics.LEFT);
		g.drawString("  Exit", x, y + (textY * 6), Graphics.TOP | Graphics.LEFT);

		g.fillRoundRect(x, (y + (textY * selRectPos)) - 2, 100, 13, 5, 5);
		g.setColor(255, 255, 255);
		switch (selRectPos) {
		case 0:
			g.drawString("  New game", x, y + (textY * 0), Graphics.TOP | Graphics.LEFT);
			break;
		case 1:
			g.drawString("  Help", x, y + (textY * 1), Graphics.TOP | Graphics.LEFT);
			break;
		case 2:
			g.drawString("  Game controls", x, y + (textY * 2), Graphics.TOP
					| Graphics.LEFT);
			break;
		case 3:
			g.drawString("  High score", x, y + (textY * 3), Graphics.TOP | Graphics.LEFT);
			break;
		case 4:
			g.drawString("  Settings", x, y + (textY * 4), Graphics.TOP | Graphics.LEFT);
			break;
		case 5:
			g.drawString("  About", x, y + (textY * 5), Graphics.TOP | Graphics.LEFT);
			break;
		case 6:
			g.drawString("  Exit", x, y + (textY * 6), Graphics.TOP | Graphics.LEFT);
			break;
		}
		g.setColor(255, 255, 255);
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		// paint the menu prompts on the LCD
		g.drawString("Select", 3, HEIGHT - 9, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Loads images in order, raising loadedMedia and repainting the loading screen after each
	 * step. Seven ship images take the count from 5 to 12, and it ends near 18. A failure stops
	 * loading at that step, but the count still jumps to totalMedia so loading finishes.
	 */
	private void LoadMedia() {

		try {
			loadedMedia = 1;
			parent.lg.repaint();
			gameOverImg = Image.createImage("/gameover.png");
			loadedMedia = 2;
			parent.lg.repaint();
			indiagames = Image.createImage("/indiagames.png");
			title = Image.createImage("/title1.png");
			loadedMedia = 3;
			parent.lg.repaint();
			gameBgImg = null;
			leftBar = Image.createImage("/titlesideL.png");
			rightBar = Image.createImage("/titlesideR.png");
			baseBar = Image.createImage("/titledown.png");
			loadedMedia = 4;
			parent.lg.repaint();
			readAbout();
			readHelp();
			loadedMedia = 5;
			parent.lg.repaint();
			// -----------Enemy ship Images ---------------------
			eshipimgs = new Image[7];
			// File dr1..dr7 goes to index 0..6; CreateFormation sizes formation 3 from index 4.
			for (int i = 1; i < 8; i++) {
				eshipimgs[i - 1] = Image.createImage("/eship/dr" + i + ".png");
				loadedMedia++;
				parent.lg.repaint();
			}

			weapon1Imgs = new Image[1];
			weapon1Imgs[0] = Image.createImage("/weapon1.png");
			loadedMedia++;
			parent.lg.repaint();
			weapon2Imgs = new Image[1];
			weapon2Imgs[0] = Image.createImage("/d1.png");
			loadedMedia++;
			parent.lg.repaint();
			lifeImg = Image.createImage("/life.png");
			life1Img = Image.createImage("/health.png");
			loadedMedia++;
			parent.lg.repaint();
			loadedMedia++;
			parent.lg.repaint();
			lifeImgs = new Image[2];
			lifeImgs[0] = Image.createImage("/powers/life1.png");
			lifeImgs[1] = Image.createImage("/powers/life2.png");

			// -----------Load Bullet Image---------------------
			bulletImg = Image.createImage("/missile0.png");
			loadedMedia++;
			parent.lg.repaint();
			// Create Double Buffer
			if (!isDoubleBuffered()) {
				offscreen = Image.createImage(WIDTH, HEIGHT);
			}
			loadedMedia++;
			parent.lg.repaint();
		} catch (Exception e) {
			System.out.println("ERROR LOADING IMAGES" + e + " " + loadedMedia);
		}
		loadedMedia = totalMedia;
		parent.lg.repaint();
	}

	/**
	 * Fills abtTextarr with '~'-terminated entries from about.txt; text after the last '~' is not
	 * stored, and at most 15 entries fit.
	 */
	public void readAbout() {

		InputStream instream;
		int i = 0;
		try {

			instream = this.getClass().getResourceAsStream("/about.txt");
			// entries are separated by '~', read one byte at a time
			byte[] buffer = new byte[1];
			String instring = "";
			// Each byte becomes its own String, so an entry is built one character at a time.
			while (instream.read(buffer) != -1) {
				String p = new String(buffer);
				if (p.equals("~")) {
					abtTextarr[i] = instring;
					instring = "";
					i++;
				} else {
					instring = instring + new String(buffer);

				}

			}
			instream.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same format as readAbout, from help.txt into helpTextarr, which holds at most 20 entries.
	 */
	public void readHelp() {

		InputStream instream;
		int i = 0;
		try {
			instream = this.getClass().getResourceAsStream("/help.txt");
			// entries are separated by '~', read one byte at a time
			byte[] buffer = new byte[1];
			String instring = "";
			while (instream.read(buffer) != -1) {
				String p = new String(buffer);
				if (p.equals("~")) {
					helpTextarr[i] = instring;
					instring = "";
					i++;
				} else {
					instring = instring + new String(buffer);

				}

			}
			instream.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Game loop thread: it sleeps 150 ms per tick, about 6.7 ticks a second, and ends only if the
	 * sleep throws.
	 */
	static class GameTimer extends Thread {
		private GameCanvas game;

		public GameTimer(GameCanvas q, GameCanvas g) {
			super();
			game = g;
		}

		public final void run() {

			while (true) {
				try {
					Thread.sleep(150);
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}
				// While the loading screen exists, the thread neither updates nor repaints; once
				// loading is done it shows the title, makes this canvas current and drops the
				// loading screen.
				if (game.parent.lg != null) {
					if (medialoaded && gameState == -1) {
						gameState = 0;// Draw Title
						game.parent.display.setCurrent(game);
						game.parent.lg.destroy();
						game.parent.lg = null;
					}
					continue;

				}
				// Exceptions from UpdateGame are caught so the loop keeps running; the repaint
				// follows every update.
				if (gameState == 4) {
					try {
						game.UpdateGame();
					} catch (Exception e) {
						e.printStackTrace();
					}// Update game play data
				}
				game.repaint(); // Draw Game play after update data.
			}

		}
	}

}// end Class GameCanvas
