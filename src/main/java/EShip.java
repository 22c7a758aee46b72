/*
 * Enemy ship steered by its formation number. After the constructor stores position, speed and
 * weapon, SetFormVars turns formationType into movement flags, a firing switch and a fire delay.
 * Update runs on each EShipVector.move pass; it moves the ship by those flags, calls Fire and
 * tests contact with the player ship. Fire adds EWeapon shots to the canvas's shared eweapons
 * list.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class EShip extends Sprite
{
	 GameCanvas parent;
	 int totalFrames=1;
	 int shipType ;
	 int currentFrame=0;
	 int currentFFrame=0;
	 int speed=0;
	 int weapon=0;
	 int wspeed=0;


	 int formationType;

	 boolean zigzag=false;
	 boolean repos=false;
	 boolean xrebounce=false;
	 boolean yrebounce=false;
	 boolean fireEnable=false;
	 boolean disperse=false;
	 boolean finalShip=false;
	 int health=0;
	 int bulletHitCount=0;
	 int formMemNo=0;
	 int reverseCounter=0;
	 boolean blinkOn=false;
	 int dx=1,dy=1;
	 int burstCounter=0;
	 int holdfire=0;
	 int DelayBetweenFires=0;
	 int MaxDelayBetweenFires=5;
	 EShip(GameCanvas parent,int shipType,Image[] images,int x,int y,int speed,int weapon,int formationType,int formMemNo){
		 this.parent=parent;
		 this.x=x;
		 this.y=y;
		 this.speed=speed;	
		 this.weapon=weapon;
		 this.formMemNo=formMemNo;
		 width=parent.eshipimgs[shipType].getWidth();
		 height=parent.eshipimgs[shipType].getHeight();
		 // Shot speed grows with level, so level 3 gives 10. SetFormVars runs afterwards and may
		 // overwrite it with 5.
		 wspeed=7+parent.Level;
		 state=1;
		 MaxDelayBetweenFires=10;
		 this.formationType=formationType;
		 this.shipType=shipType;
		 SetFormVars();
	 }

	 public void SetFormVars(){
		 
		 switch(formationType){
		 // The if covers only the fireEnable line, so the fire delay is set at every level.
		 case  0: if(parent.Level>2)
			 fireEnable=true;
			       MaxDelayBetweenFires=5;
				break;
	     case  1: if(parent.Level>1)
			         fireEnable=true;
			       MaxDelayBetweenFires=5;
				      break;			
		 case 2 : if(parent.Level>1)
			         fireEnable=true;
			             MaxDelayBetweenFires=5;
				      break;			
		 case 3 : MaxDelayBetweenFires=5;
				      break;			
		 case 4 : fireEnable=true;
			           MaxDelayBetweenFires=5;
					  break;
		 case 5 : zigzag=true;
			           fireEnable=true;
					   bulletHitCount=0;
			           MaxDelayBetweenFires=6;
					   wspeed=5;
				      break;			
		 case 6 : disperse=true;	
			      MaxDelayBetweenFires=5;
				  wspeed=5;
				  break;
		 case 7 : fireEnable=true;
			      yrebounce=true;
			       MaxDelayBetweenFires=5;
				  break;
		 case 8 : yrebounce=true;
			  MaxDelayBetweenFires=5;
			  break;
		 case 9 : MaxDelayBetweenFires=5;
			  xrebounce=true;
			  break;
		 case 10: fireEnable=true;
			MaxDelayBetweenFires=3;
			  break;
		 case 11: MaxDelayBetweenFires=3;
			xrebounce=true;
			reverseCounter=0;
			  break;
		 case 12: finalShip=true;
		           // EShipVector subtracts one health per hit and kills only a ship already at 0,
		           // so health 10 takes 11 hits.
		           health=10;
					bulletHitCount=0;
		           MaxDelayBetweenFires=0;
				   wspeed=5;				  
				  break;
		 default: break;
		 }
	 }

	public void Draw(Graphics g){
		try
		{
			if(state==1){
				// Health 5 toggles visibility on each draw, so the ship blinks; in the shown code
				// only formation 12 starts with health above 0.
				if(health==5 ){
					blinkOn=!blinkOn;
					if(blinkOn)
						g.drawImage(parent.eshipimgs[shipType],x,y,Graphics.TOP |Graphics.LEFT );
				}
				else
					g.drawImage(parent.eshipimgs[shipType],x,y,Graphics.TOP |Graphics.LEFT );
				g.setColor(0xfffc00);
			} 
		}
		catch(Exception e)
		{
			System.out.println("SYsysy"+shipType);
			e.printStackTrace();
		}
	}

	public void Update(){
		if(state==1){
			if(formationType==12){//if final ship
				if(y< 10) y+=speed;
				else{
					// Once at y 10 the ship fires in bursts. After a reset, call k gives holdfire
					// 30-k, so Fire runs only for k 31 to 35: five calls in every 36.
					burstCounter++;
					holdfire--;
					if(burstCounter>35){
						holdfire=30; burstCounter=0;
					}
					if(holdfire<0) Fire();
				}
				return;
			}

			if(y< parent.HEIGHT)
				if(formationType==4)
					y+=speed;
				else
					y+=dy*speed;
			else
			{
				if(repos)
				{
					// A repositioned ship restarts above the screen, further up at higher levels:
					// height 20, Level 2 and HEIGHT 208 give y -228.
					y=-height- parent.Level*parent.HEIGHT/2;
					x=(parent.random.nextInt()>>>1)% parent.WIDTH;
				}
				else
					state=0;
			}

			// Below about a third of the screen, members 0 to 3 each slide to their own column and
			// start firing once clamped there. With WIDTH 176 those columns are x 117, 59, 147 and
			// 29.
			if(disperse && y>parent.HEIGHT/3-15)
				switch(formMemNo)
				{
					case 0:
							if(x<parent.WIDTH/2+parent.WIDTH/6)
								x+=speed/2;
							else
							{
								x=parent.WIDTH/2+parent.WIDTH/6;
								fireEnable=true;
							}
							break;
						case 1: 
							if(x>parent.WIDTH/2-parent.WIDTH/6)
								x-=speed/2;
							else
							{
								x=parent.WIDTH/2-parent.WIDTH/6;
								fireEnable=true;
							}
							break;
						case 2: 
							if(x<parent.WIDTH-parent.WIDTH/6)
							{
								x+=3*speed;
								y+=speed;
							}
							else
							{
								x=parent.WIDTH-parent.WIDTH/6;
								fireEnable=true;
							}
							break;
						case 3: 
							if(x>parent.WIDTH/6)
							{
								x-=3*speed;
								y+=speed+speed/2;
							}
							else
							{
								x=parent.WIDTH/6;
								fireEnable=true;
						}
						break;
				} 
		
		 if(zigzag){
			 x+=speed*dx;			
			 if(x>=parent.WIDTH-width || x<=0) 
				 dx*=-1;			
			 if(y>=parent.HEIGHT-height) dy*=-1;
			 if(y<=0 &&  dy<0) dy*=-1;	
	   	 }


		if(xrebounce){
			x+=speed*dx;
			// Formation 11 ignores the edges. reverseCounter climbs to 5, and the sixth call
			// resets it and flips dx, so the ship sways back and forth.
			if(formationType==11) {
				if(reverseCounter>4) {
					reverseCounter=0;	dx*=-1;			
				}else reverseCounter++;
			}else{
			if(x>=parent.WIDTH-width || x<=0) 
				dx*=-1;					 
			}
		}

		if(yrebounce){
			if(y>=parent.HEIGHT-height) dy=-1;
			if(y<0 &&  dy<0) dy=1;
		}

		if(y>0 && fireEnable) {
			Fire();
		}
		//If this ship touches the pShip the player loses a life
		if(checkCollision( parent.pShip))
		{
			// Contact costs a life and the weapon power and clears player bullets. The game ends
			// at zero lives; otherwise health goes back to 10. This ship is removed either way.
			parent.playExpSnd();
			parent.removeAllBullets();
			parent.pShip.state=0;
			 PlayerShip.Lives--;
			parent.vibraLong();
			 PlayerShip.weaponPower=0;
			  if(PlayerShip.Lives==0)
			   {
				 System.gc();
				 parent.gameover=true;
			   }
			   else{
				 PlayerShip.health=10;
				}
			 
			state=0;
		}
		}
	}


	 private void Fire(){
		 DelayBetweenFires++;
		 // A shot is made only when the counter exceeds the limit and the shared list is under
		 // MaxEWeaponsOnScreen; with limit 5 that is every sixth call.
		 if(DelayBetweenFires>MaxDelayBetweenFires && parent.eweapons.size() <parent.MaxEWeaponsOnScreen){
			 DelayBetweenFires=0;
			 if(weapon==0){
				 parent.eweapons.add(new EWeapon(parent,weapon,x+width/2,y+height-5,wspeed));		
			 }else if(weapon==1){		
				 parent.eweapons.add(new EWeapon(parent,weapon,x+width/2,y+height-5,wspeed));			
			 }		 
		 }
	 }
}
