/*
 * Stand-in for the ad network's SDK (stubs/, not packed into the game jar).
 * There is no ad network here: no banner is ever delivered, so adBanner stays null and
 * the screens show the house ad (Assets.adImage); a full-screen ad shows nothing and
 * only says that it was asked for.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class AdManager {

	public static Image adBanner;

	public static void showFullScreenAd(MIDlet midlet) {
		System.out.println("AdManager: full-screen ad requested by " + midlet.getClass().getName());
	}
}
