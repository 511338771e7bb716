/*
 * Drives the menu canvas of a single MIDlet, started once for the class, by key codes and by taps
 * at fixed points of a 240 x 320 screen. It then checks the state, stored values, sound players
 * and painted pixels that follow. The tests share that MIDlet, so they run in name order, and
 * job01 sees the splash straight after start.
 */
package MyGame;

import static MyGame.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 1-5 and 7-9: the menu canvas, from the start of the MIDlet. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {
	// MenuCanvas's private screen ids
	private static final int ABOUT = 1, CONTROLS = 2;

	@BeforeClass
	public static void startPhone() {
		start();
	}

	/** opens the main menu item that is downs below PLAY */
	private static void open(int downs) {
		openMenu(MenuCanvas.stateMenu);
		for (int i = 0; i < downs; i++) {
			midlet.menuCanvas.keyPressed(-2);
		}
		midlet.menuCanvas.keyReleased(-5);
	}

	@Test
	public void job01StartShowsSplashThenMainMenu() {
		assertNotNull(midlet);
		await("splash", () -> shown() == midlet.menuCanvas && MenuCanvas.screen == -1);
		long splash = System.currentTimeMillis();
		// The splash must last between 2 and 6 seconds, counted from when it is first seen.
		await("main menu", () -> MenuCanvas.screen == MenuCanvas.stateMenu);
		long shown = System.currentTimeMillis() - splash;
		assertTrue("splash for " + shown + " ms", shown > 2000 && shown < 6000);
	}

	@Test
	public void job02MainMenuMovesByKeysAndTaps() {
		openMenu(MenuCanvas.stateMenu);
		midlet.menuCanvas.keyPressed(-2);
		midlet.menuCanvas.keyPressed(-2);
		midlet.menuCanvas.keyPressed(-1);
		midlet.menuCanvas.keyReleased(-5);
		assertEquals(CONTROLS, MenuCanvas.screen);

		openMenu(MenuCanvas.stateMenu);
		// The first tap only selects ABOUT in the icon column; the tap on the large icon is
		// retried until it opens the screen.
		midlet.menuCanvas.pointerReleased(20, 190); // ABOUT in the icon column
		await("tap on the large icon", () -> {
			midlet.menuCanvas.pointerReleased(140, 130);
			return MenuCanvas.screen == ABOUT;
		});
	}

	@Test
	public void job03SoundTogglesTheIconAndTheSound() throws Exception {
		// Sound starts on, so the first fire turns it off: the icon goes grey at 20, 140, and play
		// leaves the music only prefetched.
		open(2);
		assertFalse(Assets.soundEnabled);
		assertEquals(0x707070, pixel(render(midlet.menuCanvas::paint), 20, 140));
		midlet.sound.play(1);
		assertEquals(Player.PREFETCHED, player("musicPlayer").getState());

		midlet.menuCanvas.keyReleased(-5);
		assertTrue(Assets.soundEnabled);
		assertEquals(0x20b0c0, pixel(render(midlet.menuCanvas::paint), 20, 140));
		midlet.sound.play(1);
		assertEquals(Player.STARTED, player("musicPlayer").getState());
		midlet.sound.stop(1);
	}

	/** opens an item that shows text, checks the text is drawn, and leaves it by a key, then by a tap */
	private static int[] showsTextUntilKeyOrTap(int downs, int screen, int key) {
		open(downs);
		assertEquals(screen, MenuCanvas.screen);
		int[] shown = render(midlet.menuCanvas::paint);
		// More than 100 bright pixels in the band from y 20 to 120 means the text was drawn.
		assertTrue(count(shown, 0, 20, 240, 120, BRIGHT) > 100);
		midlet.menuCanvas.keyReleased(key);
		assertEquals(MenuCanvas.stateMenu, MenuCanvas.screen);

		open(downs);
		midlet.menuCanvas.pointerReleased(120, 200);
		assertEquals(MenuCanvas.stateMenu, MenuCanvas.screen);
		return shown;
	}

	@Test
	public void job04ControlsShowTheirTextUntilAKeyOrTap() {
		showsTextUntilKeyOrTap(1, CONTROLS, -1);
	}

	@Test
	public void job05AboutShowsItsTextUntilAKeyOrTap() {
		// About adds a yellow title in the top 20 rows and is left by the key -4.
		assertTrue(count(showsTextUntilKeyOrTap(3, ABOUT, -4), 0, 0, 240, 20, YELLOW) > 10);
	}

	@Test
	public void job07FacebookOpensTheStudioPage() {
		open(5);
		await("the studio's page", () -> messages.toString().contains("https://social.example/pages/studio"));
	}

	@Test
	public void job08MoreFunAndTheAdBannersOpenMoreGames() {
		openMenu(MenuCanvas.stateMenu);
		midlet.menuCanvas.keyPressed(-1); // up from PLAY: MORE FUN
		midlet.menuCanvas.keyReleased(-5);
		openMenu(MenuCanvas.stateMenu);
		midlet.menuCanvas.pointerReleased(120, 10);
		openMenu(MenuCanvas.statePlay);
		midlet.menuCanvas.pointerReleased(120, 10);
		// Splitting with limit -1 gives one more piece than there are matches, so 4 pieces means
		// the page was asked for three times: by the menu item and by both banners.
		await("three more-games pages", () -> messages.toString().split("games.example/more", -1).length == 4);
	}

	@Test
	public void job09LevelSelectStartsOnlyUnlockedLevels() {
		// Saving lock 2 unlocks the third level, index 2. 0x404040 is painted only while a locked
		// level is selected, and fire on a locked level keeps the menu canvas shown.
		Storage.save("level_lock2", "1");
		openMenu(MenuCanvas.statePlay);
		assertArrayEquals(new int[] { 1, 0, 1, 0, 0 }, LevelProgress.levelUnlocked);
		assertFalse(contains(render(midlet.menuCanvas::paint), 0x404040));

		midlet.menuCanvas.keyPressed(-2); // LEVEL 2, locked
		assertTrue(contains(render(midlet.menuCanvas::paint), 0x404040));
		midlet.menuCanvas.keyReleased(-5);
		assertEquals(0, Assets.currentScreen);

		midlet.menuCanvas.keyReleased(-7); // back
		assertEquals(MenuCanvas.stateMenu, MenuCanvas.screen);
		openMenu(MenuCanvas.statePlay);
		midlet.menuCanvas.pointerReleased(235, 315); // back button
		assertEquals(MenuCanvas.stateMenu, MenuCanvas.screen);

		openMenu(MenuCanvas.statePlay);
		midlet.menuCanvas.pointerReleased(20, 160); // LEVEL 3 in the column
		await("tap on the preview", () -> {
			midlet.menuCanvas.pointerReleased(144, 150);
			return Assets.currentScreen == Assets.screenLoading;
		});
		await("level 3", () -> shown() == midlet.gameCanvas && GameCanvas2.currentState == GameCanvas2.statePlay);
		// Levels count from 0, so LEVEL 3 is currentLevel 2.
		assertEquals(2, LevelProgress.currentLevel);
	}
}
