package MyGame;

import static org.junit.Assert.fail;

import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.IntPredicate;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/**
 * Starts the game in MicroEmulator's Headless host, sharing the game's
 * classes, and waits on its game loop.
 */
final class Phone {
	static midMain midlet;
	/** what the MIDlet asked the phone to open, and what the host said */
	static final List<String> messages = new Vector<String>();
	private static final StringBuffer console = new StringBuffer();

	static midMain start() {
		final PrintStream out = System.out;
		// Echoes System.out and keeps a copy, so ads() can count the lines the ad stub prints.
		System.setOut(new PrintStream(new OutputStream() {
			public void write(int b) {
				out.write(b);
				// Each byte is kept as one char, which holds for the ASCII text counted here.
				console.append((char) b);
			}
		}, true));
		// Host messages land in messages, including the links that platformRequest asks to open.
		Message.addListener((level, title, text, thrown) -> messages.add(text));
		// --usesystemclassloader loads the MIDlet with the tests' classes, so statics such as
		// MenuCanvas.screen are the ones the tests read; the tests' pixel positions assume the 240
		// x 320 screen.
		Headless.main(new String[] { "--usesystemclassloader", "--rms", "memory",
				"--resizableDevice", "240", "320", "MyGame.midMain" });
		midlet = (midMain) MIDletBridge.getCurrentMIDlet();
		return midlet;
	}

	static void await(String what, BooleanSupplier condition) {
		// Polls every 10 ms for up to 20 s; a condition that is already true returns at once.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	static Displayable shown() {
		return Display.getDisplay(midlet).getCurrent();
	}

	/** how many full-screen ads the game has asked the ad network for */
	static int ads() {
		// console covers the whole run, so callers compare the count before and after.
		String text = console.toString();
		int count = 0;
		for (int i = text.indexOf("full-screen ad"); i >= 0; i = text.indexOf("full-screen ad", i + 1)) {
			count++;
		}
		return count;
	}

	static void openMenu(int screen) {
		midlet.openScreen(0, screen);
		// currentScreen 0 means the loading canvas has handed over, not just that the menu canvas
		// was shown.
		await("menu screen " + screen, () -> shown() == midlet.menuCanvas
				&& Assets.currentScreen == 0 && MenuCanvas.screen == screen);
	}

	/** paints a canvas into a screen-sized image and returns its pixels */
	static int[] render(Consumer<Graphics> paint) {
		Image image = Image.createImage(Assets.screenWidth, Assets.screenHeight);
		paint.accept(image.getGraphics());
		int[] rgb = new int[Assets.screenWidth * Assets.screenHeight];
		image.getRGB(rgb, 0, Assets.screenWidth, 0, 0, Assets.screenWidth, Assets.screenHeight);
		return rgb;
	}

	static int pixel(int[] screen, int x, int y) {
		// Pixels are row-major, and alpha is dropped.
		return screen[y * Assets.screenWidth + x] & 0xffffff;
	}

	/**
	 * BRIGHT needs every channel at 0xc0 or more. YELLOW needs red and green at 0xc0 or more and
	 * blue below 0x80, so 0xffff00 passes and 0xffffff fails.
	 */
	static final IntPredicate BRIGHT = rgb -> (rgb & 0xc0c0c0) == 0xc0c0c0;
	static final IntPredicate YELLOW = rgb -> (rgb & 0xc0c000) == 0xc0c000 && (rgb & 0x80) == 0;

	/** how many pixels of the rectangle from left, top to right, bottom are of a kind */
	static int count(int[] screen, int left, int top, int right, int bottom, IntPredicate kind) {
		// right and bottom are exclusive, so 0, 0, 240, 320 is the whole screen.
		int count = 0;
		for (int y = top; y < bottom; y++) {
			for (int x = left; x < right; x++) {
				if (kind.test(pixel(screen, x, y))) {
					count++;
				}
			}
		}
		return count;
	}

	static boolean contains(int[] screen, int color) {
		for (int i = 0; i < screen.length; i++) {
			if ((screen[i] & 0xffffff) == color) {
				return true;
			}
		}
		return false;
	}

	/** the first x of a colour along the row y, or -1 */
	static int find(int[] screen, int color, int y) {
		for (int x = 0; x < Assets.screenWidth; x++) {
			if (pixel(screen, x, y) == color) {
				return x;
			}
		}
		return -1;
	}

	static Player player(String name) throws Exception {
		// The name must match a private Player field of SoundManager.
		Field field = SoundManager.class.getDeclaredField(name);
		field.setAccessible(true);
		return (Player) field.get(midlet.sound);
	}
}
