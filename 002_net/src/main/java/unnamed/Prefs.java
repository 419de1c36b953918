package unnamed;

import javax.microedition.rms.RecordStore;

import net.norvovo.AppState;

/**
 * The licence store in RMS: the activation state ("ACTIVE") and the expiry date of the last charge,
 * loaded into AppState.status and AppState.expiryDate.
 */
public final class Prefs {
    private static Prefs instance;

    public static Prefs open() {
        if (instance == null) {
            instance = new Prefs();
        }
        return instance;
    }

    // loads the activation state
    public static void close() {
        AppState.status = read("dore_active");
    }

    // stores the activation
    public static void clear() {
        write("dore_active", "ACTIVE");
    }

    public static void setExpiry(DayDate date) {
        write("dore_charge", date.toString());
    }

    // loads the stored expiry date
    public static void commit() {
        AppState.expiryDate = read("dore_charge");
    }

    private static String read(String name) {
        try {
            RecordStore store = RecordStore.openRecordStore(name, true);
            try {
                return store.getNumRecords() > 0 ? new String(store.getRecord(1), "UTF-8") : "";
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static void write(String name, String value) {
        try {
            RecordStore store = RecordStore.openRecordStore(name, true);
            try {
                byte[] data = value.getBytes("UTF-8");
                if (store.getNumRecords() > 0)
                    store.setRecord(1, data, 0, data.length);
                else
                    store.addRecord(data, 0, data.length);
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
