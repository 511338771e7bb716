package MyGame;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.AdManager;

/**
 * The MIDlet that the phone starts: it builds the canvases, starts the game
 * loop and switches between screens through the loading canvas.
 */
public final class midMain extends MIDlet {
	public SoundManager sound;
	public MenuCanvas menuCanvas;
	public GameCanvas2 gameCanvas;
	private GameCanvas loadingCanvas;

	protected final void startApp() {
		// startApp runs again after every pauseApp, so everything is built on the first call only.
		if (menuCanvas == null) {
			// the menu canvas sets the screen size that everything after it is sized for
			menuCanvas = new MenuCanvas(this);
			Assets.load();
			gameCanvas = new GameCanvas2(this);
			loadingCanvas = new GameCanvas();
			sound = new SoundManager(this);
			new GameLoop(menuCanvas, gameCanvas, loadingCanvas);
			// Screen -1 of the menu canvas is the splash shown at start.
			openScreen(0, -1);
		}
	}

	protected final void pauseApp() {
		// Only the music, sound 1, stops when the phone pauses the MIDlet.
		sound.stop(1);
	}

	protected final void destroyApp(final boolean unconditional) {
		sound.stop(1);
	}

	/**
	 * Opens a screen through the loading canvas: screenId 0 the menu canvas on
	 * its screen param, Assets.screenGame the game canvas.
	 */
	public final void openScreen(final int screenId, final int param) {
		loadingCanvas.screenId = screenId;
		loadingCanvas.param = param;
		// Each switch starts the bar over, and currentScreen says loading until the target screen
		// opens.
		loadingCanvas.scrollX = 10;
		Assets.currentScreen = Assets.screenLoading;
		Display.getDisplay(this).setCurrent(loadingCanvas);
	}

	public final void full() {
		AdManager.showFullScreenAd(this);
	}

	/**
	 * Opens the page with more games.
	 */
	public final void Advertisement() {
		try {
			platformRequest("https://games.example/more");
		} catch (final ConnectionNotFoundException e) {
			e.printStackTrace();
		}
	}

	public final void exitApp() {
		// notifyDestroyed doesn't call destroyApp, so it is called here to stop the music first.
		destroyApp(true);
		notifyDestroyed();
	}
}
