/*
 * Holds one sprite's images, position, size, speed, direction and active flag as open fields, with
 * no behaviour.
 */
package MyGame;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * - generic sprite directed by speed and direction
 */
public final class Actor {

	public Image image;
	public Image altImage;
	public Sprite sprite;

	public int speed = 4;
	public int direction = 1;
	public int x;
	public int y;
	public int width;
	public int height;

	boolean active = false;

}
