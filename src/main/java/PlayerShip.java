/*
 * Player's ship: it keeps a position, a movement direction, a life state and a fixed pool of five
 * bullets that it fires and draws. Update applies one step of the current move and any pending
 * shot, and Draw renders the ship and its bullets; both rely on move and shooting being set from
 * outside. Lives, health and weaponPower are static, so every instance shares them and power-ups
 * change them directly. State 1 draws normally, state 2 blinks for a while before returning to 1,
 * and state 0 draws nothing; Update turns 0 into 2 while lives remain.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PlayerShip extends Sprite {

        GameCanvas parent;
        int totalFrames = 2;
        Image shipImgs[];
        int currentFrame = 1, currentFFrame = 0;

        int speed;
        int move = 0;//0=stop 1=up,2=down,3=right,4=left
        boolean shooting = false;

        int MaxBullets, LastBullet;
        Bullet Bullets[];

        static int Lives = 3;
        static int health = 0;
        static int weaponPower = 0;

        boolean blinkOn = false;
        int count = 0;
        int blinkCounter = 0;

        PlayerShip(GameCanvas parent) {

                this.parent = parent;
                try {

                        this.speed = 10;
                        shipImgs = new Image[totalFrames];
                        shipImgs[0] = Image.createImage("/pship/jet0.png");
                        shipImgs[1] = Image.createImage("/pship/jet2.png");

                }// try 
                catch (Exception e) {
                        System.out.println("ERROR" + e);
                        System.out.println("ERROR LOADING PlayerSHIP Image");
                        e.printStackTrace();
                }// catch


                // Size is read from the first frame, so the images must have loaded by this point.
                width = shipImgs[0].getWidth();
                height = shipImgs[0].getHeight();

                MaxBullets = 5;
                Bullets = new Bullet[MaxBullets];
                for (int i = 0; i < MaxBullets; i++) {
                        // The pool is built once here; firing reuses these objects by index rather
                        // than creating new ones.
                        Bullets[i] = new Bullet(parent);
                }//for
                Reset();
        }//PlayerShip Constructor

        public void Reset() {
                Lives = 3;
                health = 10;
                weaponPower = 0;
                resetPos();
        }//Reset

        public void resetPos() {
                this.currentFrame = 1;
                this.currentFFrame = 0;
                this.move = 0;
                this.LastBullet = 0;
                this.shooting = false;
                this.x = parent.WIDTH / 2 - width / 2;
                // The ship starts centred horizontally with its bottom edge 20 pixels above the
                // screen bottom.
                this.y = parent.HEIGHT - 20 - this.shipImgs[0].getHeight();
                this.state = 1;
        }//resetPos

        public void Draw(Graphics g) {

                if (state == 1) {
                        g.drawImage(shipImgs[currentFrame], x, y, Graphics.TOP | Graphics.LEFT);
                        for (int i = 0; i < MaxBullets; i++) {
                                Bullets[i].handle(g);
                        }//for
                }//if

                else if (state == 2) {
                        for (int i = 0; i < MaxBullets; i++) {
                                Bullets[i].handle(g);
                        }//for
                        if (blinkOn) {
                                g.drawImage(shipImgs[currentFrame], x, y, Graphics.TOP | Graphics.LEFT);
                        }//if
                        // The ship shows only on every other draw; blinkCounter rises by one per
                        // draw, so after 21 draws the state returns to 1 and the counter restarts.
                        blinkOn = !blinkOn;
                        blinkCounter += 1;
                        if (blinkCounter > 20) {
                                this.state = 1;
                                this.blinkCounter = 0;
                        }//if
                }//else if
        }//Draw

        public void Update() {
                // Each moving update shifts the ship by speed/2, which is 5 pixels at the default
                // speed of 10; frame 1 is used for vertical motion and frame 0 for sideways.
                // Movement happens only while count is below 5, and reaching 5 resets both count
                // and the frame.
                if (move > 0 && count < 5) {

                        switch (move) {
                                case 1:
                                        currentFrame = 1;
                                        // Bounds are tested before the step, so from y = 3 an
                                        // upward move leaves y at -2; only the left edge is
                                        // clamped back to 0.
                                        if (y > 0) {
                                                y -= (speed / 2);
                                        }//if
                                        break;
                                case 2:
                                        currentFrame = 1;
                                        if (y < parent.HEIGHT - (height + 10)) {
                                                y += (speed / 2);
                                        }//if
                                        break;
                                case 3:
                                        currentFrame = 0;
                                        if (x < parent.WIDTH - width) {
                                                x += (speed / 2);
                                        }//if
                                        break;
                                case 4:
                                        currentFrame = 0;
                                        if (x > 0) {
                                                x -= (speed / 2);
                                        }//if
                                        if (x < 0) {
                                                x = 0;
                                        }//if
                                        break;
                        }//switch			
                }//if
                else if (count >= 5) {
                        count = 0;
                        currentFrame = 1;
                }
                if (shooting) {
                        // Firing cancels the current move, and shooting is cleared afterwards, so
                        // each request gives one volley.
                        move = 0;
                        if (LastBullet >= MaxBullets) {
                                LastBullet = 0;
                        }//if	

                        // Power 0 fires one centre bullet, and only into a free slot; power 1
                        // fires two wing bullets without that free-slot check; power 2 fires all
                        // three. Slots advance modulo five, so at power 2 with LastBullet 4 the
                        // shots use slots 4, 0 and 1 and leave LastBullet at 2.
                        if ((weaponPower == 0 || weaponPower == 2) && Bullets[LastBullet].state == 0) {
                                Bullets[LastBullet].fire(x + width / 2, y, 0, -1, 0);
                                LastBullet = (LastBullet + 1) % MaxBullets;
                        }//if

                        if (weaponPower == 1 || weaponPower == 2) {
                                Bullets[LastBullet].fire(x, y - 5, 0, -1, 0);
                                LastBullet = (LastBullet + 1) % MaxBullets;
                                Bullets[LastBullet].fire(x + width, y - 5, 0, -1, 0);
                                LastBullet = (LastBullet + 1) % MaxBullets;
                        }//if

                        shooting = false;

                }//if

                // A ship in state 0 with lives left is put back at its start position and set
                // blinking.
                if (this.state == 0 && Lives > 0) {
                        resetPos();
                        this.state = 2;
                }//if

        }//Update
}//PlayerShip Class
