/*
 * Runs one background thread that advances whichever screen Assets.currentScreen names every
 * tickTime milliseconds: it ticks the menu, updates the game, or drives the loading transition. It
 * also counts ticks. Each time the count reaches 120 seconds' worth, it pauses a running game,
 * stops the music and calls midlet.full().
 */
package MyGame;

public final class GameLoop implements Runnable {

	private MenuCanvas menuCanvas;
	private GameCanvas2 gameCanvas;
	private GameCanvas loadingCanvas;

	private int elapsedTicks = 0;

	public GameLoop(MenuCanvas menuCanvas, GameCanvas2 gameCanvas, GameCanvas loadingCanvas) {
		this.menuCanvas = menuCanvas;
		this.gameCanvas = gameCanvas;
		this.loadingCanvas = loadingCanvas;
		// Set default game speed
		Assets.tickTime = 100;
		elapsedTicks = 0;
		// The thread starts inside the constructor, so all three canvases must already be usable
		// when a GameLoop is built.
		Thread thread = new Thread(this);
		thread.start();
	}

	public final void run() {

		while (true) {

			if (Assets.currentScreen == 0) {

				menuCanvas.tick();

			} else if (Assets.currentScreen == Assets.screenGame) {

				gameCanvas.update();

			} else if (Assets.currentScreen == Assets.screenLoading) {
				if (Assets.rotationOk == true) {
					// Change screen when we're in the middle
					if (loadingCanvas.scrollX == Assets.screenWidth / 4) {
						loadingCanvas.scrollX = Assets.screenWidth / 2;
						if (loadingCanvas.screenId == 0) {
							menuCanvas.loadAssets();
						} else if (loadingCanvas.screenId == Assets.screenGame) {
							gameCanvas.loadImages();
						}

						loadingCanvas.scrollX = Assets.screenWidth - 20;
					}

					// Do pressButton code when we're at the end
					if (loadingCanvas.scrollX == Assets.screenWidth - 20) {
						if (loadingCanvas.screenId == 0) {
							menuCanvas.showScreen(loadingCanvas.param); // Change screen
						} else if (loadingCanvas.screenId == Assets.screenGame) {
							gameCanvas.reset();
						}
						loadingCanvas.scrollX = 10;
					}
				}
			}

			// The limit is recomputed each tick, so a changed tickTime applies at once; at 100 ms
			// it is 1200 ticks. Only this check resets elapsedTicks.
			int inactivityLimit = (1000 * 120 / Assets.tickTime);

			if (elapsedTicks >= inactivityLimit) {
				elapsedTicks = 0;
				if (GameCanvas2.currentState == GameCanvas2.statePlay) {
					GameCanvas2.currentState = GameCanvas2.statePause;
					gameCanvas.midlet.sound.stop(1);
				}

				gameCanvas.midlet.full();
			} else {
				elapsedTicks++;
			}

			try {
				Thread.sleep(Assets.tickTime);
			} catch (Exception e) {
			}
		}
	}

}
