package MyGame;

public final class GameLoop implements Runnable {

	private MenuCanvas menuCanvas;
	private GameCanvas2 director;
	private GameCanvas gameCanvas;

	private int elapsedTicks = 0;

	public GameLoop(MenuCanvas menuCanvas, GameCanvas2 gameCanvas, GameCanvas gc) {
		this.menuCanvas = menuCanvas;
		this.director = gameCanvas;
		this.gameCanvas = gc;
		// Set default game speed
		Assets.tickTime = 100;
		elapsedTicks = 0;
		Thread thread = new Thread(this);
		thread.start();
	}

	public final void run() {

		while (true) {

			if (Assets.currentScreen == 0) {

				menuCanvas.tick();

			} else if (Assets.currentScreen == Assets.screenGame) {

				director.update();

			} else if (Assets.currentScreen == Assets.screenLoading) {
				GameCanvas c = this.gameCanvas;

				if (Assets.rotationOk == true) {
					// Change screen when we're in the middle
					if (c.scrollX == Assets.screenWidth / 4) {
						c.scrollX = Assets.screenWidth / 2;
						if (c.screenId == 0) {
							c.app.menuCanvas.loadAssets();
						} else if (c.screenId == Assets.screenGame) {
							c.app.gameCanvas.loadImages();
						}

						c.scrollX = Assets.screenWidth - 20;
					}

					// Do pressButton code when we're at the end
					if (c.scrollX == Assets.screenWidth - 20) {
						if (c.screenId == 0) {
							c.app.menuCanvas.showScreen(c.param); // Change screen
						} else if (c.screenId == Assets.screenGame) {
							c.app.gameCanvas.reset();
						}
						c.scrollX = 10;
					}
				}
			}

			int inactivityLimit = (1000 * 120 / Assets.tickTime);

			if (elapsedTicks >= inactivityLimit) {
				elapsedTicks = 0;
				if (GameCanvas2.currentState == GameCanvas2.statePlay) {
					GameCanvas2.currentState = GameCanvas2.stateLevelSelect;
					director.midlet.sound.stop(1);
				}

				director.midlet.full();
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
