/**
 * Base of everything that moves on the play screen: its box (x, y, width, height) and its
 * state, where 0 means not in play.
 */
public class Sprite
{
	int x,y,width,height;
	int state=0;

	/**
	 * True when the two boxes overlap; a sprite in state 0 never collides.
	 */
	public boolean checkCollision(Sprite s)
	{
		if(state==0 || s.state==0) return false;
		// Strict comparisons, so boxes that only share an edge miss: x 0 width 5 misses x 5.
		return x<s.x+s.width && s.x<x+width && y<s.y+s.height && s.y<y+height;
	}
}
