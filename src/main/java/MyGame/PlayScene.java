/*
 * Runs one round of play by building the score board, shot controller, tank, timer and
 * level-specific obstacles around one shared ShotController and ScoreBoard. Their images are
 * loaded and reset, then updated and drawn each tick. A ready banner animates first, and the play
 * pieces only move and react to touches once it is active. LevelProgress.currentLevel picks the
 * obstacles: levels 0 and 1 draw only the target board, 2 adds the target group, 3 the balloon,
 * and 4 the paddle and balloon. While GameCanvas2.ready is false, update counts idle ticks instead
 * and then moves the canvas to the end menu state.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class PlayScene {
	private ScoreBoard hud;
	private ShotController shotController;
	private FeedbackTargets board;
	public Tank tank;
	private Backdrop backdrop;
	public Timer timer;
	private Actor readyBanner;
	private GameOverScene gameOverScreen;
	private TargetGroup targetGroup;
	private Paddle paddle;
	private Balloon balloon;
	private Image pauseButton;
	private GameCanvas2 canvas;
	/**
	 * Counts update calls made while GameCanvas2.ready is false.
	 */
	private int idleTicks;

	public PlayScene(final GameCanvas2 parent) {
		canvas = parent;
		hud = new ScoreBoard(parent);
		shotController = new ShotController(parent);
		board = new FeedbackTargets(shotController, hud, parent);
		tank = new Tank(shotController);
		backdrop = new Backdrop();
		timer = new Timer(parent);
		readyBanner = new Actor();
		gameOverScreen = new GameOverScene(parent);
		targetGroup = new TargetGroup(shotController, hud, parent);
		balloon = new Balloon(shotController, parent);
		paddle = new Paddle(shotController, parent);
	}

	public final void loadImages() {
		try {
			ScoreBoard.loadImages();
			pauseButton = Assets.scaleImage(Image.createImage("/page3/play/pause.png"), Assets.margin, Assets.margin);
		} catch (final IOException e) {
			e.printStackTrace();
		}
		try {
			readyBanner.altImage = Assets.scaleImage(Image.createImage("/page2/fade.png"), Assets.screenWidth,
					Assets.screenHeight);
		} catch (final IOException e2) {
			e2.printStackTrace();
		}
		try {
			// speed and direction serve as the number of frame columns and rows. The sheet is
			// scaled so each frame is a quarter of the shorter screen side, and the Sprite below
			// cuts it back into frames of that size.
			if (Assets.screenHeight < Assets.screenWidth) {
				readyBanner.image = Assets.scaleImage(Image.createImage("/page3/play/ready.png"),
						(int) (0.25D * Assets.screenHeight) * readyBanner.speed,
						(int) (0.25D * Assets.screenHeight) * readyBanner.direction);
			} else {
				readyBanner.image = Assets.scaleImage(Image.createImage("/page3/play/ready.png"),
						(int) (0.25D * Assets.screenWidth) * readyBanner.speed,
						(int) (0.25D * Assets.screenWidth) * readyBanner.direction);
			}
		} catch (final IOException e3) {
			e3.printStackTrace();
		}
		readyBanner.sprite = new Sprite(readyBanner.image, readyBanner.image.getWidth() / readyBanner.speed,
				readyBanner.image.getHeight() / readyBanner.direction);
		board.load();
		tank.load();
		shotController.load();
		try {
			System.out.println("The Current backGround=" + LevelProgress.currentLevel);
			// The background depends on LevelProgress.currentLevel at the moment this runs, so a
			// later level change needs another load to show a different backdrop.
			backdrop.backdrop = Assets.scaleImage(Image.createImage("/page3/play/background" + LevelProgress.currentLevel + ".png"),
					Assets.screenWidth, Assets.screenHeight);
		} catch (final Exception ex) {
			System.out.println("BACKGROUND ERROR");
		}
		try {
			gameOverScreen.gameOverImage = Assets.scaleImage(Image.createImage("/page3/play/Game-Over.png"),
					Assets.screenWidth, Assets.screenHeight);
		} catch (final Exception e6) {
			System.out.println("Exception" + e6);
		}
		targetGroup.load();
		balloon.load();
		paddle.load();
	}

	public final void releaseImages() {
		readyBanner.image = null;
		readyBanner.sprite = null;
		readyBanner.altImage = null;
	}

	public final void reset() {
		idleTicks = 0;
		hud.loadHighScore();
		// The banner is centred on screen. width counts ticks within a frame, height is the frame
		// index, and active stays false until the animation reaches frame 3.
		readyBanner.x = Assets.screenWidth / 2
				- readyBanner.sprite.getWidth() / 2;
		readyBanner.y = Assets.screenHeight / 2
				- readyBanner.sprite.getHeight() / 2;
		readyBanner.width = 0;
		readyBanner.height = 0;
		readyBanner.active = false;
		board.reset();
		Tank.reset();
		ShotController.reload();
		Timer.reset();
		Balloon.reset();
		targetGroup.reset();
		paddle.reset();
		// On level 4 the balloon is moved to the right edge after Balloon.reset has run.
		if (LevelProgress.currentLevel == 4)
			Balloon.balloonX = Assets.screenWidth - Balloon.balloonSprite.getWidth();
		canvas.midlet.sound.play(1);
	}

	public final void draw(final Graphics graphics) {
		drawWorld(graphics);
		hud.drawScore(graphics);
		Timer.render(graphics);
	}

	private void drawWorld(final Graphics graphics) {
		graphics.drawImage(backdrop.backdrop, 0, 0, Graphics.LEFT | Graphics.TOP);
		if (LevelProgress.currentLevel == 0 || LevelProgress.currentLevel == 1)
			board.draw(graphics);
		if (LevelProgress.currentLevel == 2) {
			targetGroup.draw(graphics);
			board.draw(graphics);
		}
		if (LevelProgress.currentLevel == 3) {
			board.draw(graphics);
			balloon.draw(graphics);
		}
		if (LevelProgress.currentLevel == 4) {
			board.draw(graphics);
			paddle.draw(graphics);
			balloon.draw(graphics);
		}
		shotController.paint(graphics);
		Tank.draw(graphics);
		// Drawn after the shots and the tank, so the game over picture covers the play field.
		if (Timer.timeUp)
			graphics.drawImage(gameOverScreen.gameOverImage, 0, 0, Graphics.LEFT | Graphics.TOP);
		// The banner and a full-screen fade are drawn only for frame indices 0 to 3. setFrame
		// comes after paint, so each paint shows the frame chosen on the previous call.
		if (readyBanner.height < 4) {
			graphics.drawImage(readyBanner.altImage, 0, 0, Graphics.LEFT | Graphics.TOP);
			readyBanner.sprite.setPosition(readyBanner.x, readyBanner.y);
			readyBanner.sprite.paint(graphics);
			readyBanner.sprite.setFrame(readyBanner.height);
		}
		graphics.drawImage(pauseButton, 0, Assets.screenHeight, Graphics.LEFT | Graphics.BOTTOM);
	}

	public final void keyPressed(final int key) {
		if (GameCanvas2.ready)
			switch (key) {
			case -7:
				return;

			case -6:
				// The left soft key pauses on press and again on release.
				returnToMenu();
				return;

			case -5:
				shotController.fire();
				// Fire also leaves the game over screen once time is up.
				if (Timer.timeUp)
					gameOverScreen.dismiss();
				break;

			case -4:
				Tank.setStateRight();
				return;

			case -3:
				Tank.setStateLeft();
				return;

			case -2:
				return;

			case -1:
				return;
			}
	}

	public final void keyReleased(final int key) {
		if (GameCanvas2.ready)
			switch (key) {
			case -6:
				GameCanvas2.currentState = GameCanvas2.statePause;
				canvas.midlet.sound.stop(1);
				return;

			case -3:
				Tank.setStateStop();
				return;

			case -4:
				Tank.setStateStop();
				return;

			default:
				return;
			}
	}

	public final void pointerPressed(final int x, final int y) {
		if (GameCanvas2.ready) {
			// Touches are ignored while the ready banner is still running.
			if (readyBanner.active)
				shotController.onTouch(x);
			if (readyBanner.active)
				tank.onTouch(x);
		}
	}

	public final void pointerReleased(final int x, final int y) {
		if (GameCanvas2.ready) {
			// A release inside the pause button's square at the bottom left pauses. Any release
			// also leaves the game over screen when time is up, and always stops the tank.
			if (x < pauseButton.getWidth() && x < Assets.screenWidth && y > Assets.screenHeight - pauseButton.getHeight())
				returnToMenu();
			if (Timer.timeUp) {
				gameOverScreen.dismiss();
			}
			tank.stop();
		}
	}

	/**
	 * Called by the pause button and by GameCanvas2 on rotation. It sets the pause state and stops
	 * sound 1 before calling full on the midlet.
	 */
	public final void returnToMenu() {
		GameCanvas2.currentState = GameCanvas2.statePause;
		canvas.midlet.sound.stop(1);
		canvas.midlet.full();
	}

	public final void update() {
		if (GameCanvas2.ready) {
			// advance the ready banner animation; play starts once it reaches frame 3
			if (readyBanner.width > Assets.tickTime / 100) {
				readyBanner.height++;
				readyBanner.width = 0;
			}
			if (readyBanner.height == 3)
				readyBanner.active = true;
			readyBanner.width++;
			if (readyBanner.active) {
				timer.update();
				board.move();
				shotController.update();
				Tank.update();
				if (LevelProgress.currentLevel == 2)
					targetGroup.move();
				if (LevelProgress.currentLevel == 3)
					Balloon.move();
				if (LevelProgress.currentLevel == 4) {
					paddle.move();
					Balloon.move();
				}
			}
		} else {
			// after 3000 / tickTime ticks switch to the menu state
			final int limit = 3000 / Assets.tickTime;
			// With tickTime 80 the limit is 37, so the state changes on the 38th call counted from
			// idleTicks 0.
			if (idleTicks >= limit) {
				idleTicks = 0;
				GameCanvas2.currentState = GameCanvas2.stateEndMenu;
				canvas.midlet.full();
			} else {
				idleTicks++;
			}
		}
	}
}
