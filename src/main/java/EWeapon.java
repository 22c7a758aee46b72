/*
 * Enemy shot that falls straight down by its speed on each move() and damages the player ship on
 * contact; fire() places it and takes its size from the first weapon1Imgs frame.
 */
import javax.microedition.lcdui.Graphics;

public class EWeapon extends Sprite{
	int type=0;
	int fcounter=0;
	int speed;
	GameCanvas parent;
	/**
	 * This constructor builds an idle shot: fire() sets state 1, so state is reset to 0
	 * afterwards.
	 */
	EWeapon(GameCanvas parent){
		this.parent=parent;
		type=0;
		fire(0,0,0);
		speed=0;
		state=0;
	}
	EWeapon(GameCanvas parent,int type,int x,int y,int speed){ 
		this.parent=parent;
		this.speed=speed;
		fire(x,y,type);
	}

	public void fire(int x,int y,int type){
		this.x=x;
		this.y=y;
		state=1;
		this.type=type;
		width=parent.weapon1Imgs[0].getWidth();
		height=parent.weapon1Imgs[0].getHeight();	
		fcounter=0;
		return;	
	}

	void Draw(Graphics g){
		if(state==0) return;
		if(type==0)		    g.drawImage(parent.weapon1Imgs[fcounter],x-3,y,Graphics.LEFT |Graphics.TOP); 
		else if(type==1)	g.drawImage(parent.weapon2Imgs[fcounter],x-3,y,Graphics.LEFT |Graphics.TOP); 
	}	

	public void move(){
		if(state==1){
			//If this EWeapon touches the pShip it damages the player
			if(checkCollision(parent.pShip))
			{
				// Each hit takes one health; at zero or below, the player loses a life and weapon
				// power, and at zero lives the game ends.
				PlayerShip.health--;
				if(PlayerShip.health<=0)
				{
					parent.removeAllBullets();
					parent.pShip.state=0;
					PlayerShip.Lives--;
					PlayerShip.weaponPower=0;
					parent.playExpSnd();
					if(PlayerShip.Lives==0)	parent.gameover=true;				
					else   PlayerShip.health=10;	
				}
				parent.playExpSnd();
				state=0;
			}
			if(y<parent.HEIGHT) {
				 y+=speed; 
			}else state=0;
		}
	}
}
