/*
 * Selects EXIT with four downs from PLAY while music plays, then checks that the MIDlet is gone
 * and its music player is left stopped at PREFETCHED.
 */
package MyGame;

import static MyGame.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Job 6, in a phone of its own: EXIT ends the MIDlet. */
public class ExitTest {

	@Test
	public void job06ExitEndsTheMidletAndItsMusic() throws Exception {
		start();
		openMenu(MenuCanvas.stateMenu);
		midlet.sound.play(1);
		for (int i = 0; i < 4; i++) {
			midlet.menuCanvas.keyPressed(-2);
		}
		midlet.menuCanvas.keyReleased(-5);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
		assertEquals(Player.PREFETCHED, player("musicPlayer").getState());
	}
}
