package unnamed;

public final class Cache {
    
    private Record [] buffers;
    private int index;
    public static Cache instance;
    
    static {
        instance = new Cache();
    }
    
    private Cache() {
        buffers = new Record [15];
        index = 0;
        for (int i = 0; i < 15; i++) {
            buffers[i] = new Record();
        }         
    }

    public final byte[] load(String id) {
        for (int i = 0; i < 15; i++) {
            if (id.equals(buffers[i].getKey())) {
                return buffers[i].getData();
            }
        }
        return null;
    }
 
    public final Record newRecord() {
        index++;
        if (index >= 15) {
            index = 0;
        }
        return buffers[index];
    }
}
