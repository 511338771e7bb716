/*
 * Drives three nested targets, a large outer one with two smaller ones centred on it, that slide
 * together across the top of the screen. It scores the bullet by which target it strikes and shows
 * a matching feedback image. load must run before reset, and both must run before draw and move.
 * Positions, direction and hit flags are static, and TargetGroup draws the feedback images from
 * here. draw detects a strike and zeroes hitTimer. move counts it back up and, after one interval,
 * clears the flags and reloads the shot.
 */
package MyGame;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

//Class for feedback giving
public final class FeedbackTargets {
	private Image firstImage;
	private Image secondImage;
	private Image thirdImage;

	/**
	 * These images are static so TargetGroup can draw them too. All three are scaled to 5/12 of
	 * the screen width by 5/16 of its height.
	 */
	public static Image happyImage;
	public static Image sadImage;
	public static Image bestImage;

	private Sprite firstSprite;
	private Sprite secondSprite;
	private Sprite thirdSprite;

	private static int firstX;
	private static int firstY;
	private static int dirLeft = 1;
	private static int dirRight = 2;
	private static int direction = 0;
	private static int secondX;
	private static int secondY;
	private static int thirdX;
	private static int thirdY;

	private int speed = 5;
	/**
	 * Counts move calls since the last strike. The feedback clears when it climbs back to 1000 /
	 * frameDelay.
	 */
	private int hitTimer;
	/**
	 * Index 0 is the innermost target, 1 the middle and 2 the outer. draw sets at most one flag
	 * per strike, and move clears all three.
	 */
	public static boolean[] hit = { false, false, false };

	private ShotController shotController;
	private ScoreBoard scoreBoard;

	public FeedbackTargets(ShotController shotController, ScoreBoard scoreBoard,
			GameCanvas2 director) {
		this.shotController = shotController;
		this.scoreBoard = scoreBoard;
	}

	public final void load() {
		// Load target and feedback images
		try {
			firstImage = Image.createImage("/page3/play/first.png");
			firstImage = Assets.scaleImage(firstImage,
					(int) (Assets.screenWidth * 0.25),
					(int) (Assets.screenHeight * 0.1875));
			// Each target sprite is one frame spanning the whole scaled image. Widths shrink from
			// a quarter to five twenty-fourths to a twelfth of the screen width.
			firstSprite = new Sprite(firstImage, firstImage.getWidth(),
					firstImage.getHeight());

			secondImage = Image.createImage("/page3/play/second.png");
			secondImage = Assets.scaleImage(secondImage,
					(int) (Assets.screenWidth * 0.20833333333333334),
					(int) (Assets.screenHeight * 0.15625));
			secondSprite = new Sprite(secondImage, secondImage.getWidth(),
					secondImage.getHeight());

			thirdImage = Image.createImage("/page3/play/third.png");
			thirdImage = Assets.scaleImage(thirdImage,
					(int) (Assets.screenWidth * 0.08333333333333331),
					(int) (Assets.screenHeight * 0.0625));
			thirdSprite = new Sprite(thirdImage, thirdImage.getWidth(),
					thirdImage.getHeight());

			happyImage = Image.createImage("/page3/play/happy.png");
			happyImage = Assets.scaleImage(happyImage,
					(int) (Assets.screenWidth * 0.4166666666666667),
					(int) (Assets.screenHeight * 0.3125));
			sadImage = Image.createImage("/page3/play/sad.png");
			sadImage = Assets.scaleImage(sadImage,
					(int) (Assets.screenWidth * 0.4166666666666667),
					(int) (Assets.screenHeight * 0.3125));
			bestImage = Image.createImage("/page3/play/best.png");
			bestImage = Assets.scaleImage(bestImage,
					(int) (Assets.screenWidth * 0.4166666666666667),
					(int) (Assets.screenHeight * 0.3125));
		} catch (Exception e) {
		}

	}

	public final void reset() {
		// Start firstSprite from top center + center second and third on it
		firstX = (Assets.screenWidth / 2) - (firstSprite.getWidth() / 2);
		firstY = (firstSprite.getHeight() / 2);
		direction = dirRight;

		// The middle and inner targets are placed so their centres sit on the outer target's
		// centre. move then shifts all three by the same step, so they stay concentric.
		secondX = firstX + (firstSprite.getWidth() / 2)
				- (secondSprite.getWidth() / 2);
		secondY = firstY + (firstSprite.getHeight() / 2)
				- (secondSprite.getHeight() / 2);
		thirdX = firstX + (firstSprite.getWidth() / 2)
				- (thirdSprite.getWidth() / 2);
		thirdY = firstY + (firstSprite.getHeight() / 2)
				- (thirdSprite.getHeight() / 2);

		// Starting at the limit means move's first increment steps past it, so no reload fires
		// until a strike resets the counter to 0.
		hitTimer = 1000 / GameCanvas2.frameDelay;
	}

	public final void draw(Graphics g) {
		firstSprite.setPosition(firstX, firstY);
		firstSprite.paint(g);
		secondSprite.setPosition(secondX, secondY);
		secondSprite.paint(g);
		thirdSprite.setPosition(thirdX, thirdY);
		thirdSprite.paint(g);

		// This is a coarse band test on the bullet's top-left corner. The corner must lie inside
		// the outer target's horizontal span and the inner target's vertical span.
		if (shotController.bulletSprite.getX() > firstSprite.getX()
				&& shotController.bulletSprite.getX() < firstSprite.getX()
						+ firstSprite.getWidth()
				&& shotController.bulletSprite.getY() > thirdSprite.getY()
				&& shotController.bulletSprite.getY() < thirdSprite.getY()
						+ thirdSprite.getHeight()) {
			if (!ShotController.readyToFire) {
				// The inner target is checked first, so 20 beats 10 and 5 where targets overlap.
				// Each check also needs pixel overlap, a bullet in flight, and the bullet's
				// horizontal centre inside that target's span.
				if (thirdSprite.collidesWith(shotController.bulletSprite, true)
						&& ShotController.bulletInFlight
						&& shotController.bulletSprite.getX() + shotController.bulletSprite.getWidth()
							/ 2 > thirdX
						&& shotController.bulletSprite.getX()
								+ shotController.bulletSprite.getWidth() / 2 < thirdX
								+ (thirdSprite.getWidth())) {
					hit[0] = true;
					scoreBoard.addScore(20);
				} else if (secondSprite.collidesWith(shotController.bulletSprite, true)
						&& ShotController.bulletInFlight
						&& shotController.bulletSprite.getX() + shotController.bulletSprite.getWidth()
							/ 2 > secondX
						&& shotController.bulletSprite.getX()
								+ shotController.bulletSprite.getWidth() / 2 < secondX
								+ (secondSprite.getWidth())) {
					hit[1] = true;
					scoreBoard.addScore(10);
				} else if (firstSprite.collidesWith(shotController.bulletSprite, true)
						&& ShotController.bulletInFlight
						&& shotController.bulletSprite.getX() + shotController.bulletSprite.getWidth()
							/ 2 > firstX
						&& shotController.bulletSprite.getX()
								+ shotController.bulletSprite.getWidth() / 2 < firstX
								+ (firstSprite.getWidth())) {
					hit[2] = true;
					scoreBoard.addScore(5);
				}
				// Any bullet inside the band is marked spent here even when no target was struck.
				// Zeroing hitTimer starts the countdown that move uses to reload.
				ShotController.bulletInFlight = false;
				hitTimer = 0;
			}

		}
		// Only the first set flag is drawn: inner shows bestImage, middle happyImage, outer
		// sadImage. Each is centred across the screen, with its centre one image height below the
		// top.
		if (hit[0]) {
			g.drawImage(bestImage, (Assets.screenWidth / 2),
					bestImage.getHeight(),
					Graphics.HCENTER | Graphics.VCENTER);
		} else if (hit[1]) {
			g.drawImage(happyImage, (Assets.screenWidth / 2),
					happyImage.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
		} else if (hit[2]) {
			g.drawImage(sadImage, (Assets.screenWidth / 2),
					sadImage.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
		}

	}

	public final void move() {
		// The outer target bounces between x 0 and screen width minus its width, and the inner two
		// shift by the same step. Here dirRight adds speed and dirLeft subtracts.
		if (firstX > (Assets.screenWidth - firstSprite.getWidth())) {
			direction = dirLeft;
		}
		if (firstX < 0) {
			direction = dirRight;
		}
		if (direction == dirRight) {
			firstX += speed;
			secondX += speed;
			thirdX += speed;
		}
		if (direction == dirLeft) {
			firstX -= speed;
			secondX -= speed;
			thirdX -= speed;
		}
		// hitTimer keeps counting past the limit, so the equality test clears and reloads only
		// once per strike. With frameDelay 50, that happens on the 20th move call after the
		// strike.
		hitTimer++;
		if (hitTimer == 1000 / GameCanvas2.frameDelay) {
			for (int i = 0; i < 3; i++)
				hit[i] = false;
			ShotController.reload();
		}
	}
}
