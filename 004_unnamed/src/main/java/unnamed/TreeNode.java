/*
 * A named tree node that holds a link to its parent and a list of string key/value pairs.
 * newElement defers to the parent while one is set and uses the inherited version only at a node
 * with no parent.
 */
package unnamed;

import java.util.Vector;

public final class TreeNode extends RichText {
    protected String name;
    private Vector entries;
    private RichText parent;

    public final TreeNode newElement(String name) {
        if (this.parent == null) {
            return super.newElement(name);
        }
        return this.parent.newElement(name);
    }

    /**
     * Linear search that returns null when there are no entries or the key is absent; once any
     * entry exists, a null key throws.
     */
    public final String getValue(String key) {
        for (int i = 0; i < (this.entries == null ? 0 : this.entries.size()); i++) {
            if (key.equals(((String[]) this.entries.elementAt(i))[0])) {
                return ((String[]) this.entries.elementAt(i))[1];
            }
        }
        return null;
    }

    public final String getName() {
        return this.name;
    }

    public final RichText getParent() {
        return this.parent;
    }

    /**
     * Replaces the value of an existing key, removes the pair when the value is null, and
     * otherwise appends a new pair, so each key appears at most once.
     */
    public final void putValue(String key, String value) {
        if (this.entries == null) {
            this.entries = new Vector();
        }
        for (int i = this.entries.size() - 1;; i--) {
            if (i < 0) {
                this.entries.addElement(new String[]{key, value});
                return;
            }
            String[] entry;
            if ((entry = (String[]) this.entries.elementAt(i))[0].equals(key)) {
                if (value == null) {
                    this.entries.removeElementAt(i);
                    return;
                } else {
                    entry[1] = value;
                    return;
                }
            }
        }
    }

    protected final void setParent(RichText parent) {
        this.parent = parent;
    }
}
