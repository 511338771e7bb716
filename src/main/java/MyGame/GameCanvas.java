package MyGame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The loading screen between two screens: its bar runs from 10 up to a
 * quarter of the screen, where GameLoop loads screenId and opens it on param.
 */
public final class GameCanvas extends Canvas {
	public int scrollX = 10, screenId, param;

	public GameCanvas() {
		setFullScreenMode(true);
	}

	protected final void paint(final Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0xffffff);
		g.setFont(Assets.buttonFont);
		g.drawString("LOADING", Assets.screenWidth / 2, Assets.screenHeight / 2 - Assets.margin, Graphics.HCENTER | Graphics.BOTTOM);
		// The bar grows 2 px a paint up to a quarter of the width; on a 240 wide screen it goes
		// from 10 to 60 in 25 paints.
		g.fillRect(0, Assets.screenHeight / 2, scrollX, Assets.margin / 2);
		if (scrollX < Assets.screenWidth / 4) {
			scrollX = Math.min(scrollX + 2, Assets.screenWidth / 4);
			// Painting stops asking for more once the bar is full.
			repaint();
		}
	}
}
