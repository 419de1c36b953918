package unnamed;

// a JSON reply that does not hold what its reader asks for
public final class DataException extends Exception {
    public DataException(String message) {
        super(message);
    }
}
