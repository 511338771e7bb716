/*
 * Moves a bar back and forth across the middle of the screen and drops any bullet in flight that
 * overlaps it. load must run before reset, draw or move, since they all read paddleSprite's size;
 * draw places the sprite before testing, so the pixel collision checks the bar's current spot.
 */
package MyGame;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The bar between the tank and the targets on level 5: a bullet that hits it
 * is lost.
 */
public final class Paddle {

	private Sprite paddleSprite;
	private int paddleX;
	private int paddleY;

	private static int dirLeft = 1;
	private static int dirRight = 2;
	private int direction = 0;
	private int speed = 5;

	private ShotController shotController;

	public Paddle(ShotController shotController, GameCanvas2 director) {
		this.shotController = shotController;
	}

	public final void load() {
		try {
			Image paddleImage = Assets.scaleImage(Image.createImage("/page3/play/paddle.png"),
					Assets.screenWidth / 4, Assets.screenHeight / 32);
			paddleSprite = new Sprite(paddleImage, paddleImage.getWidth(), paddleImage.getHeight());
		} catch (Exception e) {
		}
	}

	/**
	 * Centres the bar on both axes and starts it moving right; on a 240 x 320 screen the 60 x 10
	 * bar sits at 90, 155.
	 */
	public final void reset() {
		direction = dirRight;
		paddleX = (Assets.screenWidth - paddleSprite.getWidth()) / 2;
		paddleY = (Assets.screenHeight - paddleSprite.getHeight()) / 2;
	}

	public final void draw(Graphics g) {
		paddleSprite.setPosition(paddleX, paddleY);
		paddleSprite.paint(g);
		// reload ends the bullet's flight, so a bullet that meets the bar is taken out of play
		// here.
		if (ShotController.bulletInFlight
				&& shotController.bulletSprite.collidesWith(paddleSprite, true)) {
			ShotController.reload();
		}
	}

	/**
	 * Flips direction at either edge before stepping speed pixels; with a 240-wide screen and a
	 * 60-wide bar it turns at 180 and at 0.
	 */
	public final void move() {
		if (paddleX >= Assets.screenWidth - paddleSprite.getWidth()) {
			direction = dirLeft;
		}
		if (paddleX <= 0) {
			direction = dirRight;
		}
		if (direction == dirRight) {
			paddleX += speed;
		}
		if (direction == dirLeft) {
			paddleX -= speed;
		}
	}
}
