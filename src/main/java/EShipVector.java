/*
 * Holds the live enemy ships: move() updates each, draw() paints each, and checkBulletHits()
 * applies player bullets and then removes ships whose state reached 0.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

class EShipVector extends Vector
{
	GameCanvas parent;
	/**
	 * Static kill count, shared across instances and reset only by clear().
	 */
	static int DeadEShips=0;
	EShipVector(GameCanvas parent){
		this.parent=parent;	
	}
	public void checkBulletHits(Bullet[] bullets,int maxbullet){
		 for(int i=0;i<size();i++)
		 {			 
			 for(int j=0;j<maxbullet;j++)
			 {			
			    EShip current= (EShip)elementAt(i);
				 if(bullets[j].state==1)
				 if(current.checkCollision(bullets[j]))
				 {
					 // A hit on a ship at health 0 kills it for 100 points; otherwise it costs one
					 // health for 50, so health h needs h+1 hits.
					 if(current.health==0){
						 parent.Score+=100; 
						 current.state=0;	
						 DeadEShips++;
						 parent.playExpSnd();
					 }
					 else{
						 parent.Score+=50;
						 current.health-=1;
						 parent.playExpSnd();
					 } 	
					 bullets[j].hide();
					 System.gc();				
				 }
			 }
		 }

		 for(int i=0;i<size();i++)  {
			 EShip current= (EShip)elementAt(i);
			 // Removing at i shifts the next element into slot i, so i steps back to check it.
			 if(current.state==0){
				 removeElementAt(i--) ;
				 System.gc();
			 }
		 }
	}

	public void draw(Graphics g){
		for(int i=0;i<this.size();i++){		
			((EShip)elementAt(i)).Draw(g);
		}
	}

	public void add(EShip e){
		addElement(e);
	}

	public void clear(){	
		removeAllElements();
		DeadEShips=0;
	}

	public void delete(EShip e){
		removeElement(e);
		System.gc();
	}

	public void move(){
		for(int i=0;i<size();i++)
		((EShip)elementAt(i)).Update();
	}
}
