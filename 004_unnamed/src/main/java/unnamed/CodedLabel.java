/*
 * Holds an integer code paired with a text label, both fixed by the constructor and read only
 * through getters.
 */
package unnamed;

public final class CodedLabel {
    private int code;
    private String label;

    public CodedLabel(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getLabel() {
        return this.label;
    }
}
