/*
 * Draws a column of buttons that slide in over a faded copy of the play scene, and turns keys or
 * taps into a choice by index; EndMenu reuses it with other labels and its own choose. loadImages
 * must run before draw. reset must run before each showing so the buttons slide in again. scroll,
 * called once a frame, moves them to the centre.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The pause menu over the frozen play scene: RESUME plays on, MENU goes to
 * level select.
 */
public class PauseMenu {
	private static Image fadeOverlay;
	protected GameCanvas2 canvas;
	private String[] labels;
	private int selected, scrollX;

	public PauseMenu(final GameCanvas2 parent) {
		this(parent, new String[] { "RESUME", "MENU" });
	}

	protected PauseMenu(final GameCanvas2 parent, final String[] labels) {
		canvas = parent;
		this.labels = labels;
	}

	public final void loadImages() {
		try {
			fadeOverlay = Assets.scaleImage(Image.createImage("/reusable/fade.png"),
					Assets.screenWidth, Assets.screenHeight);
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	public final void releaseImages() {
		fadeOverlay = null;
	}

	public final void reset() {
		selected = 0;
		// Starts the column wholly off the right edge: with a 240-wide screen and a 120-wide
		// button, scrollX is 300.
		scrollX = Assets.screenWidth + Assets.buttonImage.getWidth() / 2;
	}

	/**
	 * Centres the column vertically: with height 320, button height 32 and margin 20 the step is
	 * 52, so two buttons top at 108 and 160.
	 */
	private int buttonY(final int index) {
		final int step = Assets.buttonImage.getHeight() + Assets.margin;
		return Assets.screenHeight / 2 - labels.length * step / 2 + index * step;
	}

	public final void draw(final Graphics g) {
		g.drawImage(fadeOverlay, 0, 0, Graphics.LEFT | Graphics.TOP);
		g.setFont(Assets.buttonFont);
		for (int i = 0; i < labels.length; i++) {
			g.drawImage(Assets.buttonImage, scrollX, buttonY(i), Graphics.HCENTER | Graphics.TOP);
			if (selected == i) {
				g.setColor(0xffffff);
				g.drawRect(scrollX - Assets.buttonImage.getWidth() / 2 - 2, buttonY(i) - 2,
						Assets.buttonImage.getWidth() + 3, Assets.buttonImage.getHeight() + 3);
			}
			g.setColor(0, 0, 0);
			g.drawString(labels[i], scrollX - Assets.buttonFont.stringWidth(labels[i]) / 2,
					buttonY(i) + Assets.buttonImage.getHeight() / 2 - Assets.buttonFont.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
		}
	}

	/**
	 * Up and down move the selection, fire takes it.
	 */
	public final void keyPressed(final int key) {
		switch (key) {
		case -1:
			// Adding length before subtracting keeps the result non-negative, so up from 0 wraps
			// to the last label.
			selected = (selected + labels.length - 1) % labels.length;
			break;

		case -2:
			selected = (selected + 1) % labels.length;
			break;

		case -5:
			choose(selected);
			break;
		}
	}

	public final void pointerReleased(final int x, final int y) {
		for (int i = 0; i < labels.length; i++) {
			// scrollX is the button centre and the bounds are strict, so a tap lands only once the
			// slide has brought the button under it.
			if (x > scrollX - Assets.buttonImage.getWidth() / 2
					&& x < scrollX + Assets.buttonImage.getWidth() / 2
					&& y > buttonY(i) && y < buttonY(i) + Assets.buttonImage.getHeight()) {
				choose(i);
			}
		}
	}

	/**
	 * Slides the buttons in from the right edge.
	 */
	public final void scroll() {
		// Steps 2% of the width, truncated: 4 px on a 240 screen, so from 300 it stops at exactly
		// 120 after 45 frames.
		if (scrollX > Assets.screenWidth / 2) {
			scrollX -= (int) (0.02D * Assets.screenWidth);
		}
	}

	/**
	 * Index 0 resets the slide for the next pause and restarts the music; any other index goes to
	 * the menu canvas on level select.
	 */
	protected void choose(final int index) {
		if (index == 0) {
			reset();
			GameCanvas2.currentState = GameCanvas2.statePlay;
			canvas.midlet.sound.play(1);
		} else {
			canvas.midlet.openScreen(0, MenuCanvas.statePlay);
		}
	}
}
