package MyGame;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Saved values on the phone: one record store a key, its first record the
 * value.
 */
public final class Storage {

	public static void save(String key, String value) {
		try {
			RecordStore store = RecordStore.openRecordStore(key, true);
			byte[] data = value.getBytes();
			if (store.getNumRecords() == 0) {
				store.addRecord(data, 0, data.length);
			} else {
				store.setRecord(1, data, 0, data.length);
			}
			store.closeRecordStore();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the value saved under key, or "" when nothing is saved.
	 */
	public static String load(String key) {
		try {
			RecordStore store = RecordStore.openRecordStore(key, false);
			String value = "";
			if (store.getNumRecords() > 0) {
				value = new String(store.getRecord(1));
			}
			store.closeRecordStore();
			return value;
		} catch (RecordStoreException e) {
			return "";
		}
	}
}
