/*
 * Power-up item that falls down the screen in a looping zigzag and, when it overlaps the player's
 * ship, raises a player stat and the score. It starts in state 0 and is drawn and collectable only
 * in state 1, which nothing here sets, so a caller must activate it. Falling below the screen or
 * being collected puts it back in state 0, and collection also moves it back to the top. Its two
 * images come from the parent's lifeImgs and alternate on every draw.
 */
import javax.microedition.lcdui.Graphics;

public class PowerUp extends Sprite {

        int dx = 1, dy = 1;
        int speed, rspeed;

        GameCanvas parent;
        int currentFrame = 0;
        int count = 0;

        //0=weaponPower (health when already upgraded)
        //1=life
        int ID = 0;

        PowerUp(int x, int y, int speed, GameCanvas parent) {
                this.x = x;
                this.y = y;
                this.parent = parent;
                this.speed = speed;
                this.width = this.parent.lifeImgs[0].getWidth();
                this.height = this.parent.lifeImgs[0].getHeight();
                // dx is chosen from the passed x before resetpos replaces both x and y.
                if (this.x > this.parent.WIDTH / 2) {
                        this.dx = 1;
                }//if
                else {
                        this.dx = -1;
                }//else
                this.dy = 1;
                this.state = 0;
                this.rspeed = 2;

                resetpos();
        }//PowerUp Constructor

        public void resetpos() {
                // x is a random value in 0..WIDTH-1 less the item's width, raised to 2*width if it
                // lands at or below width; with WIDTH 128 and width 10 it ends up between 20 and
                // 117.
                x = (GameCanvas.random.nextInt() >>> 1) % (this.parent.WIDTH) - this.width;
                if (x <= this.width) {
                        x = 2 * this.width;
                }//if
                y = 20;
        }//resetpos

        public void Draw(Graphics g) {
                if (state == 1) {
                        currentFrame = currentFrame == 0 ? 1 : 0;
                        g.drawImage(parent.lifeImgs[currentFrame], x, y, Graphics.TOP | Graphics.LEFT);
                }//if
        }//Draw

        public void Move() {
                
                // The cycle runs 60 ticks in four runs of 15: down-right, down-left, then up-left
                // and up-right at half vertical rate; at rspeed 2 that nets x 0 and y +30. On the
                // 61st tick count resets and the item drops speed+1 pixels instead of moving
                // diagonally.
                if(count < 15){
                         x += this.rspeed;
                         y += this.rspeed;
                         count++;
                }
                else if(count >= 15 && count < 30){
                         x -= this.rspeed;
                         y += this.rspeed;
                         count++;
                }
                else if(count >= 30 && count < 45){
                         x -= this.rspeed;
                         y -= this.rspeed/2;
                         count++;
                }
                else if(count >= 45 && count < 60){
                         x += this.rspeed;
                         y -= this.rspeed/2;
                         count++;
                }
                else if(count >= 60){
                        count = 0;
                        y += this.speed + 1;
                        if (y > parent.HEIGHT) {
                                 this.state = 0;
                         }//if
                }
                 
                if (checkCollision(GameCanvas.pShip)) {
                        
                        state = 0;

                        // A weapon item first raises weaponPower from 0 to 1; after that it speeds
                        // up every bullet by 2 through the static Bullet.speed and refills health
                        // to 10. Both score bonuses scale with the level.
                        if (ID == 0) {
                                if (PlayerShip.weaponPower < 1) {
                                        PlayerShip.weaponPower += 1;
                                }//if
                                else {
                                        Bullet.speed += 2;
                                        PlayerShip.health = 10;
                                }//else
                                GameCanvas.Score += 50 * GameCanvas.Level;
                        }//if
                        if (ID == 1) {
                                PlayerShip.Lives += 1;
                                GameCanvas.Score += 100 * GameCanvas.Level;
                        }//if
                        resetpos();
                }//if				
        }//Move

        boolean checkCollision(PlayerShip ps) {

                if (ps.state == 0 || this.state == 0) {
                        return false;
                }//if

                // The item counts as caught only when it lies strictly inside the ship
                // horizontally and overlaps it vertically.
                if (this.x > ps.x
                        && this.x + this.width < ps.x + ps.width
                        && this.y + this.height > ps.y
                        && this.y < ps.y + ps.height) {
                        return true;
                }//if				
                return false;
        }//checkCollision(PlayerShip ps)	
}//PowerUp Class
