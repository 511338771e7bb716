/*
 * Plays levels in the game canvas of a single MIDlet started for the class, moving the tank,
 * firing from set points and reading the painted play scene by colour. Aimed shots are taken while
 * paused, so the scene stands still. hit finds the outer ring's left edge as the first white pixel
 * on row 60 and fires at a fixed offset from it. Results are checked through the stored high score
 * and level locks, the timer, the state of GameCanvas2 and the sound players.
 */
package MyGame;

import static MyGame.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 10-18: the game canvas, through the levels. */
public class PlayTest {
	private static final int WHITE = 0xffffff, GAME_OVER = 0x600000;

	@BeforeClass
	public static void startPhone() {
		start();
		await("main menu", () -> MenuCanvas.screen == MenuCanvas.stateMenu);
	}

	/** starts a level as level select does and waits for play after the ready banner */
	private static void play(int level) {
		GameCanvas2.currentState = 0; // so the wait sees this start's reset
		LevelProgress.setCurrentLevel(level);
		midlet.openScreen(Assets.screenGame, GameCanvas2.statePlay);
		// secondsLeft below 60 means the timer has ticked, so the ready banner is over and play
		// takes input.
		await("level " + (level + 1), () -> shown() == midlet.gameCanvas
				&& GameCanvas2.currentState == GameCanvas2.statePlay && Timer.secondsLeft < 60);
	}

	/** pauses with the left soft key; the scene stands still for aiming */
	private static void pause() {
		midlet.gameCanvas.keyPressed(-6);
		assertEquals(GameCanvas2.statePause, GameCanvas2.currentState);
		FeedbackTargets.hit[0] = FeedbackTargets.hit[1] = FeedbackTargets.hit[2] = false;
	}

	private static int[] scene() {
		return render(midlet.gameCanvas.playScene::draw);
	}

	/** fires from a tank put so that the bullet's middle is at x and its top at y */
	private static void shoot(int x, int y) {
		ShotController.reload();
		Tank.x = x - Tank.sprite.getWidth() / 2;
		Tank.y = y;
		midlet.gameCanvas.playScene.keyPressed(-5);
	}

	/** fires at the targets' row, offset from the outer ring's left edge, and waits for the hit */
	private static void hit(int offset, int ring) {
		FeedbackTargets.hit[0] = FeedbackTargets.hit[1] = FeedbackTargets.hit[2] = false;
		shoot(find(scene(), WHITE, 60) + offset, 60);
		// Waiting until the bullet is also gone keeps the next shot from meeting a flight that is
		// still running.
		await("ring " + ring, () -> FeedbackTargets.hit[ring] && !ShotController.bulletInFlight);
	}

	private static void awaitLevelSelect() {
		await("level select", () -> shown() == midlet.menuCanvas && MenuCanvas.screen == MenuCanvas.statePlay);
	}

	@Test
	public void job10RotationShowsTheNoticeAndPausesTheGame() {
		play(0);
		// A landscape size turns rotationOk off and pauses the game. The notice paints black with
		// bright text, and the portrait size turns rotationOk back on.
		midlet.gameCanvas.sizeChanged(320, 240);
		assertFalse(Assets.rotationOk);
		assertEquals(GameCanvas2.statePause, GameCanvas2.currentState);
		int[] screen = render(midlet.gameCanvas::paint);
		assertEquals(0, pixel(screen, 0, 0));
		assertTrue(count(screen, 0, 0, 240, 320, BRIGHT) > 100);
		midlet.gameCanvas.sizeChanged(240, 320);
		assertTrue(Assets.rotationOk);

		openMenu(MenuCanvas.stateMenu);
		midlet.menuCanvas.sizeChanged(320, 240);
		assertFalse(Assets.rotationOk);
		screen = render(midlet.menuCanvas::paint);
		assertEquals(0, pixel(screen, 0, 0));
		assertTrue(count(screen, 0, 0, 240, 320, BRIGHT) > 100);
		midlet.menuCanvas.sizeChanged(240, 320);
		assertTrue(Assets.rotationOk);
	}

	@Test
	public void job11TheTankMovesAndShoots() {
		play(0);
		int start = Tank.x;
		midlet.gameCanvas.keyPressed(-4);
		await("tank right", () -> Tank.x > start);
		midlet.gameCanvas.keyReleased(-4);
		// A tap at the left edge moves the tank left; a tap in the middle fires.
		midlet.gameCanvas.pointerPressed(5, 200);
		await("tank left", () -> Tank.x < start);
		midlet.gameCanvas.pointerReleased(5, 200);

		midlet.gameCanvas.pointerPressed(120, 200);
		assertTrue(ShotController.bulletInFlight);
		await("bullet flies up", () -> find(scene(), 0xffd000, Tank.y - 40) >= 0);

		// a second game plays only after its ready banner
		pause();
		PlayScene scene = midlet.gameCanvas.playScene;
		scene.reset();
		scene.keyPressed(-4);
		int still = Tank.x;
		scene.update();
		scene.keyReleased(-4);
		// After reset, a held right key and one update leave the tank where it was.
		assertEquals(still, Tank.x);
	}

	@Test
	public void ringsScoreTwentyTenFiveAndShowTheirImage() {
		Storage.save("highScore", "0");
		play(0);
		pause();
		// Each row holds the offset, the ring, its points and the centre colour. From a zero high
		// score the saved score runs 20, 30, 35, and each ring's image shows at 120, 120.
		int[][] shots = { { 30, 0, 20, 0xffa000 }, { 48, 1, 10, 0xffe040 }, { 57, 2, 5, 0x4060a0 } };
		int score = 0;
		for (int[] shot : shots) {
			hit(shot[0], shot[1]);
			score += shot[2];
			assertEquals("" + score, Storage.load("highScore"));
			assertEquals(shot[3], pixel(scene(), 120, 120));
		}
	}

	@Test
	public void eachLevelHasItsParts() {
		for (int level = 0; level < 5; level++) {
			play(level);
			int tank = Tank.x;
			midlet.gameCanvas.keyPressed(-3);
			int second = Timer.secondsLeft;
			await("a second of play", () -> Timer.secondsLeft < second);
			midlet.gameCanvas.keyReleased(-3);
			// The left key is held for one timer second. Only level 2, index 1, keeps the tank
			// still; the colours mark the target group, the balloon and the paddle.
			assertEquals("tank stays on level 2", level == 1, Tank.x == tank);
			pause();
			int[] screen = scene();
			assertEquals("target group", level == 2, contains(screen, 0x20c020));
			assertEquals("balloon", level >= 3, contains(screen, 0xe02040));
			assertEquals("paddle", level == 4, contains(screen, 0x8b4513));
		}
	}

	@Test
	public void job12ScoreShowsAndTheHighScoreIsKept() {
		Storage.save("highScore", "30");
		play(0);
		pause();
		// A 20-point hit against a saved 30 leaves 30; the second hit makes 40 and replaces it,
		// and yellow score digits show at the top right.
		hit(30, 0);
		assertEquals("30", Storage.load("highScore"));
		hit(30, 0);
		assertEquals("40", Storage.load("highScore"));
		assertTrue(count(scene(), 160, 0, 240, 30, YELLOW) > 10);
	}

	@Test
	public void job13HundredPointsUnlockTheNextLevel() {
		play(0);
		pause();
		// Five 20-point hits make 100, which enters stateLevelUp, saves level_lock1 as 1 and
		// paints the green banner at the centre.
		for (int i = 0; i < 5; i++) {
			hit(30, 0);
		}
		assertEquals(GameCanvas2.stateLevelUp, GameCanvas2.currentState);
		assertEquals("1", Storage.load("level_lock1"));
		assertEquals(0x20a060, pixel(render(midlet.gameCanvas::paint), 120, 160));
		midlet.gameCanvas.keyPressed(-5);
		awaitLevelSelect();
		assertEquals(1, LevelProgress.levelUnlocked[1]);
	}

	@Test
	public void job14TheBalloonEndsTheGame() throws Exception {
		play(3);
		pause();
		// Puts the balloon on the side away from the targets, so the shot at its x plus 30 meets
		// only the balloon.
		Balloon.balloonX = find(scene(), WHITE, 60) > 120 ? 0 : 180;
		shoot(Balloon.balloonX + 30, 80);
		await("balloon hit", () -> Timer.timeUp);
		assertEquals(Player.STARTED, player("gameOverPlayer").getState());
		assertEquals(GAME_OVER, pixel(scene(), 120, 200));
		midlet.gameCanvas.keyPressed(-5); // RESUME
		midlet.gameCanvas.keyPressed(-5);
		// After the two fire presses the time-up flag is cleared and the game-over player is
		// stopped.
		awaitLevelSelect();
		assertFalse(Timer.timeUp);
		assertEquals(Player.PREFETCHED, player("gameOverPlayer").getState());
	}

	@Test
	public void job15ThePaddleTakesTheBullet() {
		Storage.save("highScore", "0");
		play(4);
		pause();
		// Fires into the brown bar on row 160: the bullet is lost, fire is ready again and the
		// score stays 0.
		shoot(find(scene(), 0x8b4513, 160) + 30, 150);
		await("bullet lost", () -> ShotController.readyToFire && !ShotController.bulletInFlight);
		assertEquals("0", Storage.load("highScore"));
	}

	@Test
	public void job16TheRoundEndsOnTimeWithRetryAndMenu() throws Exception {
		play(0);
		assertTrue(count(scene(), 0, 0, 80, 30, YELLOW) > 10);
		// With one second left the round ends within a second of play: the music stops, the
		// game-over sound starts and the dark red banner shows.
		Timer.secondsLeft = 1;
		await("time up", () -> Timer.timeUp && !GameCanvas2.ready);
		assertEquals(Player.STARTED, player("gameOverPlayer").getState());
		assertEquals(Player.PREFETCHED, player("musicPlayer").getState());
		assertEquals(GAME_OVER, pixel(scene(), 120, 200));
		await("end menu", () -> GameCanvas2.currentState == GameCanvas2.stateEndMenu);
		// Fire on the first item reloads level 0 and stops the game-over sound; later, down and
		// then fire take MENU to level select.
		midlet.gameCanvas.keyPressed(-5); // RETRY
		await("the level again", () -> GameCanvas2.currentState == GameCanvas2.statePlay && !Timer.timeUp);
		assertEquals(0, LevelProgress.currentLevel);
		assertEquals(Player.PREFETCHED, player("gameOverPlayer").getState());

		Timer.secondsLeft = 1;
		await("end menu", () -> GameCanvas2.currentState == GameCanvas2.stateEndMenu);
		midlet.gameCanvas.keyPressed(-2);
		midlet.gameCanvas.keyPressed(-5); // MENU
		awaitLevelSelect();
	}

	@Test
	public void job17PauseResumesOrLeaves() throws Exception {
		play(0);
		midlet.gameCanvas.keyPressed(-6);
		assertEquals(GameCanvas2.statePause, GameCanvas2.currentState);
		assertEquals(Player.PREFETCHED, player("musicPlayer").getState());
		midlet.gameCanvas.keyPressed(-5); // RESUME
		assertEquals(GameCanvas2.statePlay, GameCanvas2.currentState);
		assertEquals(Player.STARTED, player("musicPlayer").getState());

		midlet.gameCanvas.pointerReleased(5, 315); // pause button
		assertEquals(GameCanvas2.statePause, GameCanvas2.currentState);
		// Taps are retried because the buttons slide in. With a 120-wide button, x 120 lands only
		// once scrollX is below 180, and y 124 falls within RESUME's span from 108 to 140.
		await("tap on RESUME", () -> {
			midlet.gameCanvas.pointerReleased(120, 124);
			return GameCanvas2.currentState == GameCanvas2.statePlay;
		});

		// Losing the screen pauses the game too; down and fire then pick MENU.
		midlet.gameCanvas.hideNotify();
		assertEquals(GameCanvas2.statePause, GameCanvas2.currentState);
		midlet.gameCanvas.keyPressed(-2);
		midlet.gameCanvas.keyPressed(-5); // MENU
		awaitLevelSelect();
	}

	@Test
	public void job18FullScreenAdsAtControlsAboutPauseAndRoundEnd() {
		// ads counts ad requests in the console, so each step is checked against the count taken
		// at the start. CONTROLS, ABOUT (reached by four ups wrapping from PLAY), the pause and
		// the round's end each add one.
		int ads = ads();
		openMenu(MenuCanvas.stateMenu);
		midlet.menuCanvas.keyPressed(-2);
		midlet.menuCanvas.keyReleased(-5); // CONTROLS
		assertEquals(ads + 1, ads());
		openMenu(MenuCanvas.stateMenu);
		midlet.menuCanvas.keyPressed(-1);
		midlet.menuCanvas.keyPressed(-1);
		midlet.menuCanvas.keyPressed(-1);
		midlet.menuCanvas.keyPressed(-1);
		midlet.menuCanvas.keyReleased(-5); // ABOUT
		assertEquals(ads + 2, ads());
		play(0);
		midlet.gameCanvas.keyPressed(-6);
		assertEquals(ads + 3, ads());
		midlet.gameCanvas.keyPressed(-5);
		Timer.secondsLeft = 1;
		await("end menu", () -> GameCanvas2.currentState == GameCanvas2.stateEndMenu);
		assertEquals(ads + 4, ads());
	}
}
