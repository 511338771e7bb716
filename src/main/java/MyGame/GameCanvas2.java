package MyGame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 
 * The implementation of canvas class GameCanvas2 supports for Key pressed,
 * released actions on canvas.
 * 
 */
public final class GameCanvas2 extends Canvas {
	public PauseMenu pauseMenu;
	public PlayScene playScene;
	private EndMenu endMenu;
	private LevelUpScene levelUpScene;
	/**
	 * <code>midlet</code> object of the <code>midMain</code> class to start
	 */
	public midMain midlet;
	/**
	 * currentState starts at 0, which matches no state, so paint only clears the screen and input
	 * is ignored until reset() sets statePlay. All of these are mutable statics shared by every
	 * canvas.
	 */
	public static int statePlay = 1, statePause = 2, stateEndMenu = 3,
			stateLevelUp = 4, frameDelay = 120, currentState;
	/**
	 * While false, PlayScene ignores input and counts idle updates toward the end menu instead of
	 * running the game.
	 */
	public static boolean ready = true;

	/**
	 * The constructor GameCanvas2(midMain parent) initialise the member of
	 * GameCanvas2 class.
	 * 
	 * 
	 */
	public GameCanvas2(final midMain parent) {
		midlet = parent;
		setFullScreenMode(true);
		playScene = new PlayScene(this);
		pauseMenu = new PauseMenu(this);
		endMenu = new EndMenu(this);
		levelUpScene = new LevelUpScene(this);
		// Read after setFullScreenMode so the stored size is the full-screen one. reset() reads it
		// again.
		Assets.screenWidth = getWidth();
		Assets.screenHeight = getHeight();
	}

	/**
	 * Called when the canvas is resized. When both sides change, the rotation
	 * notice is shown and a running game is left for the pause state.
	 */
	protected final void sizeChanged(final int w, final int h) {
		// Both sides must differ from the stored size, so a change in only one side keeps play
		// going. The stored size is not updated here. For example, stored 240x320 then resized to
		// 320x240 shows the notice, and going back to 240x320 clears it.
		if (w != Assets.screenWidth && h != Assets.screenHeight) {
			Assets.rotationOk = false;
			if (currentState == statePlay) {
				playScene.returnToMenu();
			}
		} else {
			Assets.rotationOk = true;
		}
	}

	/**
	 * The method loadImages() used for loads images from resource.
	 * 
	 * 
	 */
	public final void loadImages() {
		// A failure in the outer loads skips everything after it. The level-up image has its own
		// catch, so if it fails only levelUpImage stays null.
		try {
			playScene.loadImages();
			pauseMenu.loadImages();
			try {
				levelUpScene.levelUpImage = Assets.scaleImage(Image
						.createImage("/page3/play/levelup.png"),
						Assets.screenWidth, Assets.screenHeight);
			} catch (Exception e) {
				System.out.println("The Image Exception");
			}
		} catch (final Exception e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * The method releaseImages() used for released images.
	 * 
	 * 
	 */
	public final void releaseImages() {
		playScene.releaseImages();
		pauseMenu.releaseImages();
	}

	/**
	 * The method reset() used for initial resets.
	 * 
	 * 
	 */
	public final void reset() {
		// Sizes are reread before the scene resets because PlayScene.reset() centres the ready
		// banner from them. setCurrent comes last, so the canvas shows with its state already set.
		Assets.currentScreen = Assets.screenGame;
		Assets.screenHeight = getHeight();
		Assets.screenWidth = getWidth();

		ready = true;
		playScene.reset();
		pauseMenu.reset();
		endMenu.reset();
		currentState = statePlay;
		// With 80, PlayScene advances the ready banner on every update after the first (80 / 100
		// == 0) and waits 3000 / 80 = 37 idle ticks.
		Assets.tickTime = 80;
		Display.getDisplay(midlet).setCurrent(this);
	}

	/**
	 * The method paint(Graphics g) used for Redering on canvas.
	 * 
	 * 
	 */
	protected final void paint(final Graphics g) {
		if (Assets.rotationOk) {
			g.setColor(0xffffff);
			g.fillRect(0, 0, Assets.screenWidth, Assets.screenHeight);
			if (currentState == statePlay) {
				playScene.draw(g);
			} else if (currentState == statePause) {
				playScene.draw(g);
				pauseMenu.draw(g);
			} else if (currentState == stateEndMenu) {
				playScene.draw(g);
				endMenu.draw(g);
			} else if (currentState == stateLevelUp) {
				// The level-up image is drawn alone, with no play scene behind it.
				g.drawImage(levelUpScene.levelUpImage, 0, 0, 0);
			}
		} else {
			// The notice fills using the live canvas size. It centres with stored height and width
			// swapped, because the stored size is from the other orientation.
			g.setColor(0);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(0xffffff);
			g.setFont(Assets.rotateFont);
			g.drawString("PLEASE CHANGE ROTATION", (Assets.screenHeight - Assets.rotateFont.stringWidth("PLEASE CHANGE ROTATION")) / 2, (Assets.screenWidth - Assets.rotateFont.getHeight()) / 2, 0);
		}
	}

	/**
	 * The method keyPressed(int keyCode) used for Key pressed Action.
	 * 
	 * 
	 */
	protected final void keyPressed(final int keyCode) {
		// All input is ignored while the rotation notice is shown.
		if (Assets.rotationOk) {
			if (currentState == statePlay) {
				playScene.keyPressed(keyCode);
			} else if (currentState == statePause) {
				pauseMenu.keyPressed(keyCode);
			} else if (currentState == stateEndMenu) {
				endMenu.keyPressed(keyCode);
			} else if (currentState == stateLevelUp) {
				// Any key leaves the level-up screen.
				levelUpScene.dismiss();
			}
		}
	}

	/**
	 * The method keyReleased(int keyCode) used for Key Released Action.
	 * 
	 * 
	 */
	protected final void keyReleased(final int keyCode) {
		if (Assets.rotationOk) {
			if (currentState == statePlay) {
				playScene.keyReleased(keyCode);
			}
		}

	}

	/**
	 * The method pointerPressed(int x, int y) used for Pointer Pressed Action.
	 * 
	 * 
	 */
	protected final void pointerPressed(final int x, final int y) {
		if (Assets.rotationOk) {
			if (currentState == statePlay) {
				playScene.pointerPressed(x, y);
			} else if (currentState == statePause) {
			} else if (currentState == stateEndMenu) {
			} else if (currentState == stateLevelUp) {
				levelUpScene.dismiss();
			}
		}
	}

	/**
	 * The method pointerDragged(int x, int y) is not used.
	 * 
	 * 
	 */
	public final void pointerDragged(final int x, final int y) {
	}

	/**
	 * The method pointerReleased(int x, int y) used for Pointer Released Action.
	 * 
	 * 
	 */
	protected final void pointerReleased(final int x, final int y) {
		if (Assets.rotationOk) {
			if (currentState == statePlay) {
				playScene.pointerReleased(x, y);
			} else if (currentState == statePause) {
				pauseMenu.pointerReleased(x, y);
			} else if (currentState == stateEndMenu) {
				endMenu.pointerReleased(x, y);
			}
		}
	}

	/**
	 * The method hideNotify() that corresponds to a hidden of the canvas.
	 * 
	 * 
	 */
	protected final void hideNotify() {
		// Only a running game is moved to pause, and its sound 1 is stopped. Other states stay as
		// they are.
		super.hideNotify();
		if (currentState == statePlay) {
			currentState = statePause;
			midlet.sound.stop(1);
		}
	}

	/**
	 * The method showNotify() that corresponds to a show event.
	 * 
	 * 
	 */
	protected final void showNotify() {
		super.showNotify();
	}

	/**
	 * Advances the current state by one frame and repaints the canvas.
	 */
	public final void update() {
		if (Assets.rotationOk) {
			if (currentState == statePlay) {
				playScene.update();
			} else if (currentState == statePause) {
				pauseMenu.scroll();
			} else if (currentState == stateEndMenu) {
				endMenu.animate();
			}
		}
		// Repaint runs even when the rotation notice is up so the notice gets drawn.
		// serviceRepaints blocks until paint has finished, so each update ends with a painted
		// frame.
		repaint();
		serviceRepaints();
	}
}
