/*
 * Reads the text stored in record 1 of the "dore_charge" record store into the shared chargeStatus
 * setting and logs it. getInstance lazily creates a single instance, but loadExpirationDate is
 * static and needs none.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class ExpirationStore {

    private static ExpirationStore instance;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static ExpirationStore getInstance() {
        if (instance == null) {
            instance = new ExpirationStore();
        }
        return instance;
    }

    private ExpirationStore() {
        new Vector();
    }

    public static void loadExpirationDate() {
        RecordStore recordStore = null;
        try {
            // Passing false means the store is not created here, so a missing store goes to the
            // not-found branch and leaves chargeStatus unchanged.
            recordStore = RecordStore.openRecordStore("dore_charge", false);
            // MIDP record IDs start at 1, so this reads the first record added. The bytes are
            // decoded with the platform default charset.
            byte[] data = recordStore.getRecord(1);
            net.norvovo.Settings.chargeStatus = new String(data);
            System.out.println("expiration date: " + net.norvovo.Settings.chargeStatus);

        } catch (RecordStoreNotFoundException e) {
            System.out.println("--- Load expiration date. Not found rms:dore_charge");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // recordStore stays null if openRecordStore threw, so closing is attempted only after
            // a successful open.
            if (recordStore != null) {
                try {
                    recordStore.closeRecordStore();
                } catch (RecordStoreNotOpenException e2) {
                    e2.printStackTrace();
                } catch (RecordStoreException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
