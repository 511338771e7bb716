/*
 * Runs a single balloon that slides back and forth across the top of the screen and ends the round
 * when the bullet touches it. Its sprite, position and direction are static. load must build the
 * sprite before reset, move or draw run. draw both paints the balloon and tests for the hit.
 */
package MyGame;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Balloon {

	private Image balloonImage;
	public static Sprite balloonSprite;
	public static int balloonX;

	private static int balloonY;
	private static int dirLeft = 1;
	private static int dirRight = 2;
	private static int direction = 0;

	private static int speed = 5;
	private int frameRows = 1;
	private int frameColumns = 1;

	private GameCanvas2 director;
	private ShotController shotController;

	public Balloon(ShotController shotController, GameCanvas2 director) {
		this.director = director;
		this.shotController = shotController;
	}

	public final void load() {
		try {
			// Load balloon image
			balloonImage = Image.createImage("/page3/play/balloon.png");
			// The image is scaled to a quarter of the screen width and three sixteenths of its
			// height. Any exception is swallowed, so the sprite stays unset if loading fails.
			balloonImage = Assets.scaleImage(balloonImage,
					(int) (Assets.screenWidth * 0.25),
					(int) (Assets.screenHeight * 0.1875));
			// Frame size is the image size divided by columns and rows
			balloonSprite = new Sprite(balloonImage,
					(balloonImage.getWidth() / frameColumns),
					(balloonImage.getHeight() / frameRows));

		} catch (Exception e) {
		}
	}

	public static void reset() {
		direction = dirRight;
		// Position sprites
		balloonX = (Assets.screenWidth / 2);
		// x is half the screen width and is not offset by the sprite width. y places the top edge
		// half a sprite height below the top of the screen.
		balloonY = (balloonSprite.getHeight() / 2);
		Timer.timeUp = false;
	}

	public final void draw(Graphics g) {
		balloonSprite.setPosition(balloonX, balloonY);
		balloonSprite.paint(g);
		if (shotController.bulletSprite.collidesWith(balloonSprite, true)
				&& !ShotController.readyToFire) {
			// Balloon hit: stop the timer, play sounds and stop the music
			Timer.timeUp = true;
			// The sound ids follow SoundManager: 2 is the goodie clip, 5 is game over and 1 is the
			// looping music.
			director.midlet.sound.play(2);
			director.midlet.sound.play(5);
			director.midlet.sound.stop(1);
			
			ShotController.reload();

		}

	}

	/**
	 * The balloon bounces between the edges. Past screen width minus sprite width it switches to
	 * dirRight, which subtracts speed and so moves left. At 0 or below it switches to dirLeft,
	 * which adds speed. For example, with a 240 screen and a 60 sprite, x 185 turns it and the
	 * next x is 180.
	 */
	public static void move() {
		// move balloon
		if (balloonX > Assets.screenWidth - balloonSprite.getWidth()) {
			direction = dirRight;
		}
		if (balloonX <= 0) {
			direction = dirLeft;
		}
		if (direction == dirRight) {
			balloonX -= speed ;
		}
		if (direction == dirLeft) {
			balloonX += speed ;
		}
	}
}
