package MyGame;

/**
 * The menu at the end of a round, over the play scene: RETRY plays the same
 * level again, MENU goes to level select.
 */
public final class EndMenu extends PauseMenu {

	public EndMenu(final GameCanvas2 parent) {
		super(parent, new String[] { "RETRY", "MENU" });
	}

	public final void animate() {
		scroll();
	}

	protected final void choose(final int index) {
		// Both choices stop sound 5, the game-over sound that Timer starts at time up.
		canvas.midlet.sound.stop(5);
		if (index == 0) {
			// RETRY reloads the game canvas in play, on the same level.
			canvas.midlet.openScreen(Assets.screenGame, GameCanvas2.statePlay);
		} else {
			super.choose(index);
		}
	}
}
