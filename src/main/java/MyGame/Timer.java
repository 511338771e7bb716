package MyGame;

import javax.microedition.lcdui.Graphics;

/**
 * The round's countdown: 60 seconds a round, shown in the top left box.
 */
public final class Timer {
	public static boolean timeUp = false;
	static int secondsLeft;
	private static int elapsed;

	private GameCanvas2 director;

	public Timer(GameCanvas2 director) {
		this.director = director;
	}

	public static void reset() {
		secondsLeft = 60;
		elapsed = 0;
		timeUp = false;
	}

	/**
	 * Counts one frame of Assets.tickTime ms; at zero the round is over.
	 */
	public final void update() {
		// elapsed keeps what passes 1000, so a tickTime that doesn't divide 1000 still counts
		// true: 300 gives 300, 600, 900, then 1200 less 1000 is 200.
		if (!timeUp) {
			elapsed += Assets.tickTime;
			if (elapsed >= 1000) {
				elapsed -= 1000;
				secondsLeft--;
			}
			// <= also ends a count set to zero or below from outside; after this nothing changes
			// until reset.
			if (secondsLeft <= 0) {
				timeUp = true;
				GameCanvas2.ready = false;
				director.midlet.sound.stop(1);
				director.midlet.sound.play(5);
			}
		}
	}

	public static void render(Graphics g) {
		String seconds = secondsLeft + "";
		// Centres the digits in shootImage's box: x is half the box width less half the width of
		// the digits.
		Assets.drawNumber(seconds, g, ScoreBoard.shootImage.getWidth() / 2
				- seconds.length() * Assets.digitSprite.getWidth() / 2,
				(ScoreBoard.shootImage.getHeight() - Assets.digitSprite.getHeight()) / 2);
	}
}
