package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The statics that every screen shares: the screen, the game speed, the shown
 * canvas, the sound switch and the fonts and images drawn on every page.
 */
public final class Assets {
	/**
	 * tickTime is the length of one frame in ms; Timer counts it, so 100 gives ten frames a
	 * second.
	 */
	public static int screenWidth, screenHeight, tickTime = 100, margin;

	// currentScreen: 0 the menu canvas, screenGame the game canvas, screenLoading the loading canvas
	public static int currentScreen = 0, screenGame = 1, screenLoading = 2;

	// false while the phone is held in the wrong orientation
	public static boolean rotationOk = true, soundEnabled = true;

	public static Font buttonFont, rotateFont, smallFont;
	public static Image buttonImage, fadeImage, backImage, adImage;
	public static Sprite digitSprite;

	public static void toggleSound() {
		soundEnabled = !soundEnabled;
	}

	/**
	 * Loads the shared fonts and images, sized for the screen; called once the
	 * screen size is known.
	 */
	public static void load() {
		// With a 320 high screen, margin is 20, which makes the back button 40 x 40 and the ad
		// banner 30 high.
		margin = screenHeight / 16;
		buttonFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
		rotateFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
		smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		try {
			buttonImage = scaleImage(Image.createImage("/reusable/button.png"), screenWidth / 2, screenHeight / 10);
			fadeImage = scaleImage(Image.createImage("/reusable/fade.png"), screenWidth, screenHeight);
			backImage = scaleImage(Image.createImage("/reusable/back.png"), 2 * margin, 2 * margin);
			adImage = scaleImage(Image.createImage("/reusable/ad.png"), screenWidth * 3 / 4, margin * 3 / 2);
		} catch (IOException e) {
			// If one image fails, it and every later image in this block stay unassigned.
			e.printStackTrace();
		}

		// the digits 0-9 in one strip, one frame a digit, on a transparent ground
		int w = buttonFont.stringWidth("0"), h = buttonFont.getHeight();
		Image strip = Image.createImage(10 * w, h);
		Graphics g = strip.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, 10 * w, h);
		g.setColor(0xffff00);
		g.setFont(buttonFont);
		for (int i = 0; i < 10; i++) {
			g.drawString("" + i, i * w, 0, Graphics.LEFT | Graphics.TOP);
		}
		// The mutable strip is opaque, so its black ground is keyed out: pure black becomes fully
		// transparent and every other pixel, glyph edges included, becomes fully opaque.
		int[] rgb = new int[10 * w * h];
		strip.getRGB(rgb, 0, 10 * w, 0, 0, 10 * w, h);
		for (int i = 0; i < rgb.length; i++) {
			rgb[i] = (rgb[i] & 0xffffff) == 0 ? 0 : rgb[i] | 0xff000000;
		}
		// Frames are w wide and in digit order, so frame n shows the digit n.
		digitSprite = new Sprite(Image.createRGBImage(rgb, 10 * w, h, true), w, h);
	}

	/**
	 * Scales an image to w x h, nearest neighbour, keeping its alpha.
	 */
	public static Image scaleImage(Image source, int w, int h) {
		int sw = source.getWidth(), sh = source.getHeight();
		int[] in = new int[sw * sh];
		source.getRGB(in, 0, sw, 0, 0, sw, sh);
		int[] out = new int[w * h];
		for (int y = 0; y < h; y++) {
			// This is the source row for output row y; sh 40 into h 20 samples rows 0, 2, 4 and so
			// on.
			int row = (y * sh / h) * sw;
			for (int x = 0; x < w; x++) {
				out[y * w + x] = in[row + x * sw / w];
			}
		}
		return Image.createRGBImage(out, w, h, true);
	}

	/**
	 * Draws a number with a digitSprite frame for each digit, from x, y.
	 */
	public static void drawNumber(String number, Graphics g, int x, int y) {
		for (int i = 0; i < number.length(); i++) {
			// number must hold only the characters 0-9; any other character gives a frame outside
			// 0-9, which setFrame rejects with IndexOutOfBoundsException.
			digitSprite.setFrame(number.charAt(i) - '0');
			digitSprite.setPosition(x + i * digitSprite.getWidth(), y);
			digitSprite.paint(g);
		}
	}
}
