package unnamed;

public interface StatusListener {
    public void onStatus(int status);
}
