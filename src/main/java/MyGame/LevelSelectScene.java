/*
 * Shows the level picker. A column of level thumbnails sits at the left edge, and a larger preview
 * with a label button slides in from the right. Locked levels get lock markers and a points
 * figure, and the screen also has a back button and an advertisement area. loadImages must run
 * before reset, draw or the pointer handler, since they all size things from the first scaled
 * thumbnail. Key and touch handlers change selectedIndex and restart scrollX, scroll moves the
 * preview one step per call, and selectLevel either opens the game for an unlocked level or opens
 * the advertisement for the extra entry past the last level.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.AdManager;

public final class LevelSelectScene {
	/**
	 * Ranges from 0 to LevelProgress.levelCount inclusive. The value levelCount stands for the
	 * extra entry after the real levels, which has no thumbnail or preview.
	 */
	private int selectedIndex = 0;
	/**
	 * Horizontal centre of the preview and the label button. It starts off screen to the right and
	 * scroll pulls it left.
	 */
	private int scrollX;
	private Image[] squareIcons;
	private Image fadeOverlay;
	private Image[] squareIconsLarge;
	private static Sprite lockSprite;
	private midMain app;
	private static String[] levelNames = { "LEVEL 1", "LEVEL 2", "LEVEL 3",
			"LEVEL 4", "LEVEL 5", "MORE FUN" };

	public LevelSelectScene(final MenuCanvas parent) {
		squareIcons = new Image[LevelProgress.levelCount];
		squareIconsLarge = new Image[LevelProgress.levelCount];
		app = parent.midlet;
	}

	public final void loadImages() {
		try {
			int size;
			// size is the shorter screen side, so thumbnails are size / levelCount square and the
			// preview is half of size. For a 240 by 320 screen with five levels that gives 48
			// pixel thumbnails and a 120 pixel preview.
			if (Assets.screenHeight > Assets.screenWidth) {
				size = Assets.screenWidth;
			} else {
				size = Assets.screenHeight;
			}
			for (int i = 0; i < LevelProgress.levelCount; i++) {
				squareIcons[i] = Assets.scaleImage(Image
						.createImage("/page3/level/square" + i + ".png"), size
						/ LevelProgress.levelCount, size
						/ LevelProgress.levelCount);
				squareIconsLarge[i] = Assets.scaleImage(
						Image.createImage("/page3/level/square" + i + ".png"),
						(int) (size * 0.5D), (int) (size * 0.5D));
			}
			fadeOverlay = Assets.scaleImage(Image
					.createImage("/reusable/fade.png"), size
					/ LevelProgress.levelCount, size
					/ LevelProgress.levelCount);
			// The lock is a square as tall as the shared button image, so it fits at either end of
			// the label button.
			final Image lockImage = Assets.scaleImage(Image
					.createImage("/reusable/lock.png"), Assets.buttonImage
					.getHeight(), Assets.buttonImage.getHeight());
			lockSprite = new Sprite(lockImage, lockImage.getWidth(), lockImage
					.getHeight());
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	public final void releaseImages() {
		for (int i = 0; i < LevelProgress.levelCount; i++) {
			squareIcons[i] = null;
			squareIconsLarge[i] = null;
		}
		fadeOverlay = null;
		lockSprite = null;
	}

	public final void reset() {
		selectedIndex = 0;
		// Places the preview half its width past the right edge so it enters from off screen. This
		// needs loadImages to have filled squareIconsLarge.
		scrollX = Assets.screenWidth + squareIconsLarge[0].getWidth() / 2;
		LevelProgress.loadUnlocks();
	}

	/**
	 * Draws the level list, the preview of the selected level and its lock
	 * state.
	 */
	protected final void draw(final Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, Assets.screenWidth, Assets.screenHeight);
		g.drawImage(app.menuCanvas.background, Assets.screenWidth / 2,
				Assets.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(Assets.fadeImage, Assets.screenWidth / 2,
				Assets.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
		g.setColor(0xffffff);
		// The column is levelCount thumbnails tall and is centred vertically. With five 48 pixel
		// icons, offsetY is 2*48+24 = 120, so on a 320 pixel high screen the column runs from 40
		// to 280.
		int offsetY = (LevelProgress.levelCount / 2) * squareIcons[0].getHeight();
		if (LevelProgress.levelCount % 2 != 0) {
			offsetY += squareIcons[0].getHeight() / 2;
		}
		int startY = Assets.screenHeight / 2 - offsetY;
		for (int index = 0; index < LevelProgress.levelCount; index++) {
			g.drawImage(squareIcons[index], 0, startY, Graphics.LEFT | Graphics.TOP);
			// Every thumbnail except the selected one gets the fade overlay, which is what marks
			// the selection.
			if (selectedIndex != index) {
				g.drawImage(fadeOverlay, 0, startY, Graphics.LEFT | Graphics.TOP);
			}
			startY += squareIcons[0].getHeight();
		}
		if (selectedIndex < LevelProgress.levelCount) {
			g.drawImage(squareIconsLarge[selectedIndex], scrollX,
					Assets.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
		}
		g.drawImage(Assets.buttonImage, scrollX, 2 * Assets.margin, Graphics.HCENTER | Graphics.TOP);
		g.setColor(0, 0, 0);
		g.setFont(Assets.buttonFont);
		if (selectedIndex == LevelProgress.levelCount) {
			g.drawString(levelNames[levelNames.length - 1], scrollX
					- Assets.buttonFont.stringWidth(levelNames[selectedIndex])
					/ 2, 2 * Assets.margin + Assets.buttonImage.getHeight() / 2
					- Assets.buttonFont.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
		}
		if (selectedIndex < LevelProgress.levelCount) {
			// A levelUnlocked value of 0 means locked, and then the lock is drawn at both ends of
			// the button.
			if (LevelProgress.levelUnlocked[selectedIndex] == 0) {
				lockSprite.setFrame(0);
				lockSprite.setPosition(scrollX - Assets.buttonImage.getWidth()
						/ 2 - lockSprite.getWidth() / 2, 2 * Assets.margin);
				lockSprite.paint(g);
				lockSprite.setPosition(scrollX + Assets.buttonImage.getWidth()
						/ 2 - lockSprite.getWidth() / 2, 2 * Assets.margin);
				lockSprite.paint(g);
			}
			// Locked levels show selectedIndex * 50 on the button, for example 150 for the fourth
			// level; unlocked ones show UNLOCKED instead.
			final int points = selectedIndex * 50;
			g.setColor(0, 0, 0);
			if (LevelProgress.levelUnlocked[selectedIndex] == 0) {
				g.drawString("" + points, scrollX
						- Assets.buttonFont.stringWidth("" + points) / 2, 2
						* Assets.margin + Assets.buttonImage.getHeight() / 2
						- Assets.buttonFont.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
			} else {
				g.drawString("UNLOCKED", scrollX
						- Assets.buttonFont.stringWidth("UNLOCKED") / 2, 2
						* Assets.margin + Assets.buttonImage.getHeight() / 2
						- Assets.buttonFont.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
			}
		}
		g.drawImage(Assets.backImage, Assets.screenWidth, Assets.screenHeight,
				Graphics.RIGHT | Graphics.BOTTOM);
		// The ad sits right of the column: at the top while a level is selected, and vertically
		// centred when the extra entry is selected and no preview fills the middle. Assets.adImage
		// takes the banner's place when there is no banner.
		if (AdManager.adBanner != null) {
			if (selectedIndex != LevelProgress.levelCount) {
				g
						.drawImage(AdManager.adBanner, squareIcons[0]
								.getWidth(), 0, Graphics.LEFT | Graphics.TOP);
			} else {
				g.drawImage(AdManager.adBanner, squareIcons[0].getWidth(),
						Assets.screenHeight / 2, Graphics.LEFT | Graphics.VCENTER);
			}
		} else if (selectedIndex != LevelProgress.levelCount) {
			g.drawImage(Assets.adImage, squareIcons[0].getWidth(), 0, Graphics.LEFT | Graphics.TOP);
		} else {
			g.drawImage(Assets.adImage, squareIcons[0].getWidth(),
					Assets.screenHeight / 2, Graphics.LEFT | Graphics.VCENTER);
		}
	}

	/**
	 * Handles key presses: up and down move the selection.
	 */
	public final void handleKeyPressed(final int key) {
		switch (key) {
		case -7:
			return;

		case -6:
			return;

		case -2:
			// Code -2 steps forward and -1 steps back. Both wrap across the levelCount + 1
			// entries, so stepping forward from the extra entry returns to level 0.
			moveSelection(LevelProgress.levelCount, 0, 1);
			break;

		case -1:
			moveSelection(0, LevelProgress.levelCount, -1);
			return;

		default:
			return;
		}
	}

	/**
	 * Handles key releases: the right soft key goes back, fire selects the
	 * level.
	 */
	public final void handleKeyReleased(final int key) {
		switch (key) {
		case -7:
			// Setting the static screen to 0 is how this scene hands control back to the menu
			// canvas.
			MenuCanvas.screen = 0;
			return;

		case -6:
			break;

		case -5:
			selectLevel();
			break;

		case -4:
			return;

		case -3:
			return;

		case -2:
			return;

		case -1:
			return;
		}
	}

	private void selectLevel() {
		if (selectedIndex < LevelProgress.levelCount) {
			// Locked levels do nothing here. Only a levelUnlocked value of 1 sets the current
			// level and opens the game screen in the play state.
			if (LevelProgress.levelUnlocked[selectedIndex] == 1) {
				LevelProgress.setCurrentLevel(selectedIndex);
				app.openScreen(Assets.screenGame, GameCanvas2.statePlay);
			}
		} else {
			app.Advertisement();
		}
	}

	/**
	 * Handles a touch on the level list, the back button, the preview or the
	 * advertisement.
	 */
	protected final void handlePointerPressed(final int x, final int y) {
		// Rebuilds the same column layout as draw, so a touch inside a thumbnail's band selects
		// that level and restarts the slide.
		int offsetY = (LevelProgress.levelCount / 2) * squareIcons[0].getHeight();
		if (LevelProgress.levelCount % 2 != 0) {
			offsetY += squareIcons[0].getHeight() / 2;
		}
		int startY = Assets.screenHeight / 2 - offsetY;
		for (int index = 0; index < LevelProgress.levelCount; index++) {
			if (x < squareIcons[0].getWidth() && startY < y) {
				if (startY + squareIcons[0].getHeight() > y) {
					selectedIndex = index;
					scrollX = (Assets.screenWidth + squareIconsLarge[0]
							.getWidth() / 2);
				}
			}
			startY += squareIcons[0].getHeight();
		}
		// The checks are exclusive and tried in order: first the back button, then the area below
		// the label button as wide as the preview, then the ad strip right of the column.
		if (x > Assets.screenWidth - Assets.backImage.getWidth()
				&& y > Assets.screenHeight - Assets.backImage.getHeight()) {
			MenuCanvas.screen = 0;
		} else if (x > scrollX - squareIconsLarge[0].getWidth() / 2
				&& x < scrollX + squareIconsLarge[0].getWidth() / 2
				&& y > 2 * Assets.margin + Assets.buttonImage.getHeight()
				&& y < 2 * Assets.margin + Assets.buttonImage.getHeight()
						+ squareIconsLarge[0].getHeight()) {
			selectLevel();
		} else if (AdManager.adBanner != null) {
			if (x > squareIcons[0].getWidth()
					&& y < AdManager.adBanner.getHeight()) {
				app.Advertisement();
			}
		} else if (x > squareIcons[0].getWidth()
				&& y < Assets.adImage.getHeight()) {
			app.Advertisement();
		}
	}

	/**
	 * Moves the selection by direction, jumping to wrapTo when it is at end, and
	 * restarts the preview scroll.
	 */
	private void moveSelection(final int end, final int wrapTo,
			final int direction) {
		// With five levels, end 5 and wrapTo 0 turn a forward step from 5 into 0, while end 0 and
		// wrapTo 5 turn a backward step from 0 into 5.
		if (selectedIndex == end) {
			selectedIndex = wrapTo;
		} else {
			selectedIndex += direction;
		}
		scrollX = Assets.screenWidth + squareIconsLarge[0].getWidth() / 2;
	}

	/**
	 * Slides the preview of the selected level in from the right edge.
	 */
	public final void scroll() {
		// The stop point is the middle of the space right of the column. With a 240 pixel wide
		// screen and 48 pixel thumbnails that is 144, and each call moves 4 pixels (2 percent of
		// 240, truncated), so scrollX goes from 300 down to 144 in 39 calls.
		if (scrollX > squareIcons[0].getWidth() + (Assets.screenWidth - squareIcons[0].getWidth()) / 2) {
			scrollX -= (int) (0.02D * Assets.screenWidth);
		}
	}
}
