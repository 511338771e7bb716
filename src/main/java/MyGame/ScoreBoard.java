/*
 * Keeps the current and best scores as statics and persists the best through Storage. addScore
 * also moves the game to its level-up state. loadImages must run before drawScore, which places
 * the score badge image in both top corners.
 */
package MyGame;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScoreBoard {

	private GameCanvas2 director;

	private static int score = 0; 
	private static int highScore = 0; 

	public static Image shootImage;

	public ScoreBoard(GameCanvas2 director) {
		this.director = director;
	}

	public static void loadImages() {
		try {
			// Load shoot images
			shootImage = Image.createImage("/page3/play/shoot.png");
			// The badge is as wide as "DDDDDD" plus two single "D" characters and two lines high,
			// measured in the button font.
			shootImage = Assets.scaleImage(shootImage,
					Assets.buttonFont.stringWidth("DDDDDD")
							+ (2 * Assets.buttonFont.stringWidth("D")),
					(2 * Assets.buttonFont.getHeight()));

		} catch (Exception e) {
		}
	}

	public final void loadHighScore() {

		// Each load starts with a zero score, and the stored best is parsed as a decimal int.
		score = 0;

		String savedHighScore = Storage.load("highScore").trim();

		if (savedHighScore == null || savedHighScore.equals("")) {
			highScore = 0;
		} else {
			highScore = Integer.parseInt(savedHighScore);
		}
	}

	public final void drawScore(Graphics gf) {
		// Draw the score in the top right corner
		gf.setColor(255, 0, 255);
		gf.setFont(Assets.rotateFont);
		String scoreText = Integer.toString(score);
		int scoreWidth = Assets.buttonFont.stringWidth(scoreText);
		gf.drawImage(shootImage, Assets.screenWidth - (shootImage.getWidth() / 2),
				(shootImage.getHeight() / 2), Graphics.HCENTER | Graphics.VCENTER);
		// Digits start one button-font text width left of the right badge's centre and are centred
		// vertically inside the badge.
		Assets.drawNumber(score + "", gf, Assets.screenWidth - (shootImage.getWidth() / 2)
				- scoreWidth, (shootImage.getHeight() - Assets.digitSprite.getHeight()) / 2);
				gf.drawImage(shootImage, (shootImage.getWidth() / 2),
				(shootImage.getHeight() / 2), Graphics.HCENTER | Graphics.VCENTER);
	}

	public final void addScore(int value) {
		score = (score + value);
		if (score > highScore) {
			highScore = score;
			Storage.save("highScore", highScore + "");
		}

		// unlock the next level
		if (score >= (100 * (LevelProgress.currentLevel + 1))) {

			LevelProgress.unlockNext(LevelProgress.currentLevel);

			System.out.println("Level up");
			GameCanvas2.currentState = GameCanvas2.stateLevelUp;
			director.midlet.sound.stop(1);
		}
	}

}
