package MyGame;

/**
 * Utilitar pentru resetarea contorului de ecran.
 */
public final class ResetHandler {

	MenuCanvas controller;

	public ResetHandler(MenuCanvas controller) {
		this.controller = controller;
	}

	public final void resetCounter() {
        MenuCanvas.screen = 0;
    }

	public final void clearCounter() {
        MenuCanvas.screen = 0;
    }
}
