/*
 * Keeps a fixed ring of 15 SmsMessage objects built once in the static initializer. nextMessage
 * hands them out in rotation, so a caller reuses the oldest slot rather than allocating. findData
 * scans every slot for a matching key.
 */
package unnamed;

public final class MessagePool {
    
    private SmsMessage [] buffers;
    private int index;
    public static MessagePool instance;
    
    static {
        instance = new MessagePool();
    }
    
    private MessagePool() {
        buffers = new SmsMessage [15];
        index = 0;
        for (int i = 0; i < 15; i++) {
            SmsMessage packet = new SmsMessage(this, null, "");
            buffers[i] = packet;
        }         
    }

    public final byte[] findData(String id) {
        for (int i = 0; i < 15; i++) {
            // A null id throws here, since equals is called on it.
            if (id.equals(buffers[i].getKey())) {
                return buffers[i].getData();
            }
        }
        return null;
    }
 
    public final SmsMessage nextMessage() {
        // The index advances before the read, so successive calls return slots 1 to 14, then 0,
        // then 1 again.
        index++;
        if (index >= 15) {
            index = 0;
        }
        SmsMessage as = buffers[index];
        return as;
    }
}
