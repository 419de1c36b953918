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

    public final void save(String key) {
        this.key = key;
    }

    public final void setData(byte[] data) {
        this.data = data;
    }
}
