package MyGame;

import javax.microedition.lcdui.Image;

public final class GameOverScene {
	public Image gameOverImage;
	private GameCanvas2 canvas;

	public GameOverScene(final GameCanvas2 parent) {
		canvas = parent;
	}

	/**
	 * Leaves the game over screen and stops its sound.
	 */
	public final void dismiss() {
		// Clearing timeUp stops the game-over overlay and the timeUp checks in PlayScene.
		canvas.midlet.openScreen(0, MenuCanvas.statePlay);
		Timer.timeUp = false;
		canvas.midlet.sound.stop(5);
	}
}
