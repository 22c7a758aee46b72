import java.util.Vector;

import javax.microedition.lcdui.Graphics;

class EWeaponVector extends Vector
{
	GameCanvas parent;
	EWeaponVector(GameCanvas parent)	{
		this.parent=parent;	
	}

	public void checkBulletHits(Bullet[] bullets,int maxbullet){
		
		try
		{
			for(int i=0;i<size();i++)
			{
				for(int j=0;j<maxbullet;j++)
				{
					EWeapon current= (EWeapon)elementAt(i);
	
					if(bullets[j].state==1)
						if(current.checkCollision(bullets[j]))
						{
							bullets[j].hide();
							current.state=0;
							// The removed shot needs no more tests; i steps back to the shot that
							// moved into slot i.
							removeElementAt(i--);
							break;
						}
				}       
		 }
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}

	}
	public void draw(Graphics g)
	{
		for(int i=0;i<this.size();i++){
			EWeapon current= (EWeapon)elementAt(i);
			current.Draw(g);
		}
	}
	public void add(EWeapon e)		{
		addElement(e);
	}

	public void clear()		{	
		removeAllElements();
		System.gc();
	}

	public void delete(EWeapon e){
		removeElement(e);
	}

	public void move(){
		
		for(int i=0;i<size();i++){ 
			((EWeapon)elementAt(i)).move();
			// Checking right after move() drops spent shots in the same frame; i steps back so the
			// shot shifted into slot i still moves.
			if(((EWeapon)elementAt(i)).state==0)
				removeElementAt(i--);
		}
	}

	public void setZigZag(boolean b){
	}
}
