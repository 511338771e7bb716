/*
 * Stand-in for MicroEmulator 2.0.4's Sprite (stubs/, not packed into the game jar).
 * The emulator's pixel-level collidesWith finds a frame by the strip's rows instead
 * of its columns, so for the bullet's three-frame strip it reads outside the image
 * and throws IllegalArgumentException in the middle of paint. This Sprite, ahead of
 * the emulator jar on the class path, has the members the game calls: frames cut
 * from a strip or grid, painting the current frame, and collision of two sprites by
 * their bounds or by their opaque pixels.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Layer {
	private final Image image;
	private final int columns;
	private final int frameCount;
	private int[] sequence;
	private int frame;

	public Sprite(Image image, int frameWidth, int frameHeight) {
		super(0, 0, frameWidth, frameHeight, true);
		this.image = image;
		columns = image.getWidth() / frameWidth;
		frameCount = columns * (image.getHeight() / frameHeight);
	}

	public void setFrameSequence(int[] sequence) {
		this.sequence = sequence;
		frame = 0;
	}

	public void setFrame(int index) {
		frame = index;
	}

	public void nextFrame() {
		frame = (frame + 1) % (sequence == null ? frameCount : sequence.length);
	}

	public final void paint(Graphics g) {
		if (isVisible()) {
			g.drawRegion(image, frameX(), frameY(), getWidth(), getHeight(), 0, getX(), getY(),
					Graphics.TOP | Graphics.LEFT);
		}
	}

	public final boolean collidesWith(Sprite other, boolean pixelLevel) {
		if (!isVisible() || !other.isVisible()) {
			return false;
		}
		int left = Math.max(getX(), other.getX());
		int top = Math.max(getY(), other.getY());
		int width = Math.min(getX() + getWidth(), other.getX() + other.getWidth()) - left;
		int height = Math.min(getY() + getHeight(), other.getY() + other.getHeight()) - top;
		if (width <= 0 || height <= 0) {
			return false;
		}
		if (!pixelLevel) {
			return true;
		}
		int[] mine = pixels(left, top, width, height);
		int[] theirs = other.pixels(left, top, width, height);
		for (int i = 0; i < mine.length; i++) {
			if ((mine[i] >>> 24) == 0xff && (theirs[i] >>> 24) == 0xff) {
				return true;
			}
		}
		return false;
	}

	// the pixels of the current frame under a rectangle of the screen
	private int[] pixels(int left, int top, int width, int height) {
		int[] rgb = new int[width * height];
		image.getRGB(rgb, 0, width, frameX() + left - getX(), frameY() + top - getY(), width, height);
		return rgb;
	}

	private int frameX() {
		return getWidth() * (currentFrame() % columns);
	}

	private int frameY() {
		return getHeight() * (currentFrame() / columns);
	}

	private int currentFrame() {
		return sequence == null ? frame : sequence[frame];
	}
}
