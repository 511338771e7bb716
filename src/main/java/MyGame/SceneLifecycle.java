package MyGame;

public final class SceneLifecycle {
	/**
	 * The controller is not kept. Entering and leaving both set MenuCanvas.screen to 0.
	 */
	public SceneLifecycle(final MenuCanvas controller) {
	}

	/**
	 * Switches the menu canvas back to its first screen.
	 */
	protected final void onEnter() {
		MenuCanvas.screen = 0;
	}

	/**
	 * Switches the menu canvas back to its first screen.
	 */
	public final void onExit() {
		MenuCanvas.screen = 0;
	}
}
