package MyGame;

import javax.microedition.lcdui.Image;

public final class LevelUpScene {
	private GameCanvas2 canvas;
	public Image levelUpImage;

	public LevelUpScene(final GameCanvas2 parent) {
		canvas = parent;
	}

	/**
	 * Leaves the level up screen and clears the target hits.
	 */
	public final void dismiss() {
		canvas.midlet.openScreen(0, MenuCanvas.statePlay);
		// Clears three target hits, so FeedbackTargets.hit needs at least three entries.
		for (int i = 0; i < 3; i++)
			FeedbackTargets.hit[i] = false;
	}
}
