/*
 * Player shot parked off-screen with state 0 until fire() sets its position and step factors; each
 * handle() call then moves and draws it until it passes the left, right or top edge.
 */
import javax.microedition.lcdui.Graphics;

class Bullet extends Sprite
{
     GameCanvas parent;
     static int speed=0;
     int mDirection=3;
     int mSin,mCos;

     public static void reset(){
		 speed=15;
	}
     Bullet(GameCanvas parent)
	 {
		 this.parent=parent;
		 //state=0 means not in use
		 // 1 means in Use
		 speed=15;
		 hide();
	 }
	void draw(Graphics g)	
	{
		g.drawImage(parent.bulletImg,x,y,Graphics.TOP |Graphics.LEFT);
	}

public void hide(){
	     x=-999;
		 y=-999;
		 state=0;
	}

	void handle(Graphics g){
		if(state==0) return;
		move();
		draw(g);
	}

	public void fire(int ix,int iy,int icos,int isin,int dir){
		 mDirection=dir; 
		 x=ix; y=iy; mSin=isin; mCos=icos;
		 state=1;	
	}
	void move(){
		// Speed 15 with factors 0 and -1 moves the shot 15 pixels up per call.
		x+=speed*mCos; 
		y+=speed*mSin;
		if(x<0||x>176||y<0) hide();
	}
}
