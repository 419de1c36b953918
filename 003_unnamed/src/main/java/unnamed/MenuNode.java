/*
 * A list node with a parent link and a table of string key/value pairs. createItem passes the call
 * to the parent's createItem, so through MenuNode parents it climbs to the topmost node, which
 * uses ItemList's version.
 */
package unnamed;

import java.util.Vector;

public final class MenuNode extends ItemList {
  protected String label;
  
  private Vector entries;
  
  private ItemList parent;
  
  public final MenuNode createItem(final String label) {
    MenuNode node;
    if (parent == null) {
      node = super.createItem(label);
    } else {
      node = parent.createItem(label);
    }
    return node;
  }
  
  public final String getRaw(final int index) {
    return ((String[])entries.elementAt(index))[1];
  }
  
  public final String getValueForKey(final String key) {
    // Works on a node that has no table and returns the first matching key's value, or null.
    for (int i = 0; i < ((entries == null) ? 0 : entries.size()); ++i) {
      if (key.equals(((String[])entries.elementAt(i))[0])) {
        return this.getRaw(i);
      }
    }
    return null;
  }
  
  public final String getLabel() {
    return label;
  }
  
  public final ItemList getParent() {
    return parent;
  }
  
  /**
   * Pairs are stored as two-element arrays in a Vector created on the first write. An existing key
   * is overwritten, or removed if value is null; a new key is appended, even with a null value.
   */
  public final void setValue(final String key, final String value) {
    if (entries == null) {
      entries = new Vector();
    }
    for (int i = entries.size() - 1; i >= 0; --i) {
      final String[] array;
      if ((array = (String[])entries.elementAt(i))[0].equals(key)) {
        if (value == null) {
          entries.removeElementAt(i);
        } else {
          array[1] = value;
        }
        return;
      }
    }
    entries.addElement(new String[] { key, value });
  }
  
  protected final void setParent(final ItemList parent) {
    this.parent = parent;
  }
}
