package unnamed;

import javax.microedition.rms.RecordStore;

import net.norvovo.AppConfig;

/**
 * The licence store in RMS: the activation state ("ACTIVE", written by MainMenu into "PHANG_ACTIVE") and the
 * charge date, loaded into AppConfig.activeState and AppConfig.chargeDate ("" when none is stored).
 */
public final class Storage {
    private static Storage instance;

    public static Storage getInstance() {
        if (instance == null) {
            instance = new Storage();
        }
        return instance;
    }

    public static void loadActiveState() {
        AppConfig.activeState = read("PHANG_ACTIVE");
    }

    public static void loadChargeDate() {
        AppConfig.chargeDate = read("PHANG_CHARGE");
    }

    public static void saveChargeDate(SimpleDate date) {
        try {
            RecordStore store = RecordStore.openRecordStore("PHANG_CHARGE", true);
            try {
                byte[] data = date.toString().getBytes();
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

    private static String read(String name) {
        try {
            RecordStore store = RecordStore.openRecordStore(name, true);
            try {
                return store.getNumRecords() > 0 ? new String(store.getRecord(1)) : "";
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
