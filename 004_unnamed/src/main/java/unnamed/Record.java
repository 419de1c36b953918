package unnamed;

public class Record {

    private byte [ ] data = null;
    private String key = "";

    public final byte[] getData() {
        return data;
    }

    public final String getKey() {
        return key;
    }

    public final void save(String key2) {
        key = key2;
    }

    public final void setData(byte[] data2) {
        data = data2;
    }
}
