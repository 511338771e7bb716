/*
 * Stand-in for the phone's sound device (stubs/, not packed into the game jar).
 * MicroEmulator's Manager has no player for "audio/x-midi" or "audio/wav", and these
 * machines have no audio device, so this Manager, ahead of the emulator jar on the
 * class path, hands out silent players that go through the player states and play nothing.
 */
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

public final class Manager {

	public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
		return new SilentPlayer(type);
	}

	private static final class SilentPlayer implements Player {
		private final String type;
		private int state = UNREALIZED;

		SilentPlayer(String type) {
			this.type = type;
		}

		public void realize() throws MediaException {
			checkOpen();
			if (state == UNREALIZED)
				state = REALIZED;
		}

		public void prefetch() throws MediaException {
			realize();
			if (state == REALIZED)
				state = PREFETCHED;
		}

		public void start() throws MediaException {
			prefetch();
			state = STARTED;
		}

		public void stop() throws MediaException {
			checkOpen();
			if (state == STARTED)
				state = PREFETCHED;
		}

		public void deallocate() {
			if (state == PREFETCHED || state == STARTED)
				state = REALIZED;
		}

		public void close() {
			state = CLOSED;
		}

		public long setMediaTime(long now) throws MediaException {
			checkOpen();
			return 0;
		}

		public long getMediaTime() {
			return 0;
		}

		public int getState() {
			return state;
		}

		public long getDuration() {
			return 0;
		}

		public String getContentType() {
			return type;
		}

		public void setLoopCount(int count) {
			// silent: there is nothing to loop
		}

		public void addPlayerListener(PlayerListener listener) {
		}

		public void removePlayerListener(PlayerListener listener) {
		}

		public Control[] getControls() {
			return new Control[0];
		}

		public Control getControl(String controlType) {
			return null;
		}

		private void checkOpen() {
			if (state == CLOSED)
				throw new IllegalStateException("player closed");
		}
	}
}
