/*
 * A variant of the three nested targets that slides across the top of the screen, scores a strike
 * by target and shows a feedback image. It draws the images loaded by FeedbackTargets, so that
 * load must run first. Sprites, positions and direction are static, while the hit flags and
 * cooldown belong to each instance. draw tests the strike and zeroes cooldownTicks. move counts it
 * back up to clear the flags and reload the shot.
 */
package MyGame;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class TargetGroup {

	private Image greenImage;
	private Image lightImage;
	private Image purpleImage;

	private static Sprite greenSprite;
	private static Sprite lightSprite;
	private static Sprite purpleSprite;

	private int moveSpeed = 5;
	private int cooldownTicks;

	private static int greenX;
	private static int lightX;
	private static int purpleX;
	private static int greenY;
	private static int lightY;
	private static int purpleY;

	private static int dirLeft = 1;
	private static int dirRight = 2;
	private static int direction = 0;

	private ShotController shotController;
	private ScoreBoard scoreBoard;

	/**
	 * Index 0 is the inner purple target, 1 the light middle and 2 the green outer. At most one
	 * flag is set per strike.
	 */
	private boolean[] hit = { false, false, false };

	public TargetGroup(ShotController shotController, ScoreBoard scoreBoard,
			GameCanvas2 director) {
		this.shotController = shotController;
		this.scoreBoard = scoreBoard;
	}

	public final void load() {
		try {
			greenImage = Image.createImage("/page3/play/green.png");
			greenImage = Assets.scaleImage(greenImage,
					(int) (Assets.screenWidth * 0.25),
					(int) (Assets.screenHeight * 0.1875));
			// The sizes match FeedbackTargets: a quarter, five twenty-fourths and a twelfth of the
			// screen width, each as a single-frame sprite.
			greenSprite = new Sprite(greenImage, greenImage.getWidth(),
					greenImage.getHeight());

			lightImage = Image.createImage("/page3/play/light.png");
			lightImage = Assets.scaleImage(lightImage,
					(int) (Assets.screenWidth * 0.20833333333333334),
					(int) (Assets.screenHeight * 0.15625));
			lightSprite = new Sprite(lightImage, lightImage.getWidth(),
					lightImage.getHeight());

			purpleImage = Image.createImage("/page3/play/purple.png");
			purpleImage = Assets.scaleImage(purpleImage,
					(int) (Assets.screenWidth * 0.08333333333333331),
					(int) (Assets.screenHeight * 0.0625));
			purpleSprite = new Sprite(purpleImage, purpleImage.getWidth(),
					purpleImage.getHeight());

		} catch (Exception e) {
		}
	}

	public final void reset() {
		direction = dirRight;

		// Start greenSprite from top center + center light and purple on it
		greenX = (Assets.screenWidth / 2) - (greenSprite.getWidth() / 2);
		greenY = (greenSprite.getHeight() / 2);
		lightX = greenX + (greenSprite.getWidth() / 2)
				- (lightSprite.getWidth() / 2);
		lightY = greenY + (greenSprite.getHeight() / 2)
				- (lightSprite.getHeight() / 2);
		purpleX = greenX + (greenSprite.getWidth() / 2)
				- (purpleSprite.getWidth() / 2);
		purpleY = greenY + (greenSprite.getHeight() / 2)
				- (purpleSprite.getHeight() / 2);
		// Because the counter starts at its limit, move's first increment skips past it, and
		// nothing is cleared or reloaded before the first strike.
		cooldownTicks = 1000 / GameCanvas2.frameDelay;
	}

	public final void draw(Graphics g) {
		greenSprite.setPosition(greenX, greenY);
		greenSprite.paint(g);
		lightSprite.setPosition(lightX, lightY);
		lightSprite.paint(g);
		purpleSprite.setPosition(purpleX, purpleY);
		purpleSprite.paint(g);
		// The bullet's top-left corner must fall within green's horizontal span and purple's
		// vertical span before any target is checked.
		if (shotController.bulletSprite.getX() > greenSprite.getX()
				&& shotController.bulletSprite.getX() < greenSprite.getX()
						+ greenSprite.getWidth()
				&& shotController.bulletSprite.getY() > purpleSprite.getY()
				&& shotController.bulletSprite.getY() < purpleSprite.getY()
						+ purpleSprite.getHeight()) {
			if (!ShotController.readyToFire) {
				// The innermost target is tried first, so purple's 20 beats light's 10 and green's
				// 5 where they overlap. Only pixel overlap and a bullet in flight are required
				// here, with no centre test.
				if (purpleSprite.collidesWith(shotController.bulletSprite, true)
						&& ShotController.bulletInFlight) {
					hit[0] = true;
					scoreBoard.addScore(20);
				} else if (lightSprite.collidesWith(shotController.bulletSprite, true)
						&& ShotController.bulletInFlight) {
					hit[1] = true;
					scoreBoard.addScore(10);
				} else if (greenSprite.collidesWith(shotController.bulletSprite, true)
						&& ShotController.bulletInFlight) {
					hit[2] = true;
					scoreBoard.addScore(5);
				}
				// Whether or not a target was struck, a bullet in the band is marked spent and the
				// cooldown restarts from 0.
				ShotController.bulletInFlight = false;
				cooldownTicks = 0;
			}
		}
		// Each set flag draws its own image: purple shows sadImage, light happyImage and green
		// bestImage. Each is centred across the screen with its centre one image height below the
		// top.
		if (hit[0]) {
			g.drawImage(FeedbackTargets.sadImage, (Assets.screenWidth / 2),
					FeedbackTargets.sadImage.getHeight(), Graphics.HCENTER
							| Graphics.VCENTER);
		}
		if (hit[1]) {
			g.drawImage(FeedbackTargets.happyImage, (Assets.screenWidth / 2),
					FeedbackTargets.happyImage.getHeight(), Graphics.HCENTER
							| Graphics.VCENTER);
		}
		if (hit[2]) {
			g.drawImage(FeedbackTargets.bestImage, (Assets.screenWidth / 2),
					FeedbackTargets.bestImage.getHeight(),
					Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	public final void move() {
		// The group bounces between 0 and screen width minus green's width. Here dirRight
		// subtracts and so moves left, while dirLeft adds. The inner targets move by the same step
		// to stay centred.
		if (greenX > (Assets.screenWidth - greenSprite.getWidth())) {
			direction = dirRight;
		}
		if (greenX <= 0) {
			direction = dirLeft;
		}
		if (direction == dirRight) {
			greenX -= moveSpeed;
			purpleX -= moveSpeed;
			lightX -= moveSpeed;
		}
		if (direction == dirLeft) {
			greenX += moveSpeed;
			purpleX += moveSpeed;
			lightX += moveSpeed;
		}

		// Clearing and reloading happen once, when the count equals 1000 / frameDelay. For
		// example, frameDelay 40 gives the 25th move call after a strike.
		cooldownTicks++;
		if (cooldownTicks == 1000 / GameCanvas2.frameDelay) {
			for (int i = 0; i < 3; i++)
				hit[i] = false;
			ShotController.reload();
		}
	}

}
