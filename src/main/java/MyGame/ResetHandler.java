/*
 * Draws the menu's about text and offers two calls that both set MenuCanvas.screen back to 0.
 */
package MyGame;

import javax.microedition.lcdui.Graphics;

/**
 * Utilitar pentru resetarea contorului de ecran.
 */
public final class ResetHandler {

	MenuCanvas controller;

	private static String[] aboutLines = {"About", "Tank Shooter", "Shoot the moving targets", "to unlock the five levels.", "Mind the balloon!", "Version 1.0"};

	public ResetHandler(MenuCanvas controller) {
		this.controller = controller;
	}

	/**
	 * Draws the about text the way the menu draws its controls page.
	 */
	public final void paint(Graphics g) {
		g.setFont(Assets.smallFont);
		int y = 0;
		for (int i = 0; i < aboutLines.length; i++) {
			// The title line is yellow and the rest white. Each line is centred by its button-font
			// width and placed one button-font height below the previous, starting at the top.
			g.setColor(i == 0 ? 0xffff00 : 0xffffff);
			g.drawString(aboutLines[i], (Assets.screenWidth - Assets.buttonFont.stringWidth(aboutLines[i])) / 2, y, Graphics.LEFT | Graphics.TOP);
			y += Assets.buttonFont.getHeight();
		}
	}

	public final void resetCounter() {
        MenuCanvas.screen = 0;
    }

	public final void clearCounter() {
        MenuCanvas.screen = 0;
    }
}
