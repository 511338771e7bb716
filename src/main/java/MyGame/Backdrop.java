/*
 * Plain holder for a single public Image field, which starts null and has no behavior of its own.
 */
package MyGame;

import javax.microedition.lcdui.Image;

public final class Backdrop
{
	public Image backdrop;
	
	public Backdrop()
	{
	}
}
