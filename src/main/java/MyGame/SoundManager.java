/*
 * Loads four clips once, the looping music and three effects, and plays or stops them by an
 * integer id: 1 music, 2 goodie, 3 enemy hit, 5 game over. Other ids do nothing. Load and media
 * errors are swallowed, and a clip that fails to start or stop simply returns.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class SoundManager {

	private Player musicPlayer;
	private Player goodPlayer;
	private Player enemyPlayer;
	private Player gameOverPlayer;

	public SoundManager(midMain midlet) {
		try {

			// music
			musicPlayer = Manager.createPlayer(
					this.getClass().getResourceAsStream("/music.mid"),
					"audio/x-midi");
			// goodies
			goodPlayer = Manager.createPlayer(
					this.getClass().getResourceAsStream("/goodie.wav"),
					"audio/wav");
			// enemy hit
			enemyPlayer = Manager.createPlayer(
					this.getClass().getResourceAsStream("/enemyhit.wav"),
					"audio/wav");
			//gameover
			gameOverPlayer = Manager.createPlayer(
					this.getClass().getResourceAsStream("/gameover.wav"),
					"audio/wav");

		} catch (IOException e) {
		} catch (MediaException e) {
		}

		try {
			// prefetching just acquires the data sources for real time
			// reading so they are ready to be started the next time
			// start() is called
			musicPlayer.prefetch();
			enemyPlayer.prefetch();
			goodPlayer.prefetch();
			gameOverPlayer.prefetch();
		} catch (MediaException e) {
		}

		// Set loop count of music to -1, so it loops forever
		musicPlayer.setLoopCount(-1);

	}

	public final void play(int sound) {

		// Only starting checks soundEnabled. stop runs regardless, so music can still be silenced
		// after sound is turned off.
		if (Assets.soundEnabled == true) {

			// Calling start on a Player that is already playing returns without restarting it, so
			// repeated calls do not layer one clip over itself.
			if (sound == 1) {
				try {
					musicPlayer.start();
				} catch (MediaException e) {
					return;
				}
			}
			else if (sound == 3) {

				try {
					enemyPlayer.start();
				} catch (MediaException e) {
					return;
				}
			}
			else if (sound == 2) {
				try {
					goodPlayer.start();
				} catch (MediaException e) {
					return;
				}
			}else if(sound ==5){
				try{
					gameOverPlayer.start();
				}
				catch(MediaException e){
					return;
				}
			}
		}
	}

	public final void stop(int sound) {

		// Stopping a Player pauses it at its current media time, so a later play(1) resumes the
		// music where it stopped rather than from the start.
		if (sound == 1) {
			try {
				musicPlayer.stop();
			} catch (MediaException e) {
				return;
			}
		}
		else if (sound == 3) {
			try {
				enemyPlayer.stop();
			} catch (MediaException e) {
				return;
			}
		}
		else if (sound == 2) {
			try {
				goodPlayer.stop();
			} catch (MediaException e) {
				return;
			}
		}else if(sound == 5){
			try{
				gameOverPlayer.stop();
			}catch(MediaException e){
				return;
			}
		}
		
	}

}
