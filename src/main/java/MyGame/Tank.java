/*
 * Keeps the player's tank on the bottom edge and steps it sideways according to a movement state.
 * The sprite, position and state are static, so load must run before reset, draw or update.
 * onTouch and the setState calls only choose a direction, and update performs the step.
 */
package MyGame;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Tank {
	public Image image;
	public static Sprite sprite;
	private int frameRows = 1;
	private int frameColumns = 1;
	public static int x = 0;
	public static int y = 0;

	private static int stateLeft = 3;
	private static int stateRight = 1;
	private static int stateStop = 2;
	private static int state;

	public Tank(ShotController shotController) {

	}

	public final void load() {
		try {
			image = Image.createImage("/page3/play/tank.png");
			image = Assets.scaleImage(image,
					(int) (Assets.screenWidth * 0.20833333333333337),
					(int) (Assets.screenHeight * 0.15625));
			sprite = new Sprite(image, image.getWidth() / frameColumns,
					image.getHeight() / frameRows);
		} catch (Exception e) {
		}
	}

	public static void reset() {
		// Position sprite
		x = (Assets.screenWidth / 2) - (sprite.getWidth() / 2);
		// The tank starts centred across the screen with its bottom on the screen's bottom edge.
		y = Assets.screenHeight - (sprite.getHeight());
	}

	public static void draw(Graphics g) {
		sprite.setPosition(x, y);
		sprite.paint(g);
	}

	public static void setStateLeft() {
		state = stateLeft;
	}

	public static void setStateRight() {
		state = stateRight;
	}

	public static void setStateStop() {
		state = stateStop;
	}

	public final void onTouch(int pointerX) {
		if (pointerX > 0
				&& pointerX < ((Assets.screenWidth / 2) - ((int) (Assets.screenWidth * 0.2)))) {
			state = stateLeft;
		}
		if (pointerX > ((Assets.screenWidth / 2) + ((int) (Assets.screenWidth * 0.2)))
				&& pointerX < (Assets.screenWidth)) {
			state = stateRight;
		}
	}

	public static void update() {
		// The tank moves only on levels 0, 2, 3 and 4. Each call steps 5 pixels, and only when the
		// whole step fits on screen, so it can stop just short of an edge.
		if (LevelProgress.currentLevel == 0 || LevelProgress.currentLevel == 2
				|| LevelProgress.currentLevel == 3
				|| LevelProgress.currentLevel == 4) {
			if (state == stateLeft && (x - 5 >= 0)) {
				x = x - 5;
			}
			if (state == stateRight
					&& (x + 5 <= (Assets.screenWidth - sprite.getWidth()))) {
				x = x + 5;
			}
		}
	}

	public final void stop() {
		state = stateStop;
	}
}
