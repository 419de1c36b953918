/*
 * Moves a cursor over a tree of MenuNode objects; the cursor is null until reset places it at the
 * root. enter creates a child of the current node, copies a table into it as strings and moves
 * into that child. back climbs to the parent, and setTitle adds to pending, the most recently
 * entered node.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

public class MenuNavigator {
  MenuNode current;
  
  MenuNode pending;
  
  private final MenuNode root;
  
  public void reset() {
    current = root;
  }
  
  public void enter(final String label, final Hashtable hashtable) {
    pending = current.createItem(label);
    pending.setParent(current);
    current.addItem(2, pending);
    copyValues: {
      if (hashtable != null) {
        Enumeration keys;
        if ((keys = hashtable.keys()) == null) {
          break copyValues;
        }
        while (keys.hasMoreElements()) {
          final Object nextElement = keys.nextElement();
          pending.setValue(nextElement.toString(), hashtable.get(nextElement).toString());
        }
      }
    }
    current = pending;
  }
  
  public void back() {
    // The parent must be a MenuNode, or this cast throws.
    current = (MenuNode) current.getParent();
  }
  
  public void setTitle(final String label) {
    pending.addItem(4, label);
  }
  
  MenuNavigator(final MenuNode root) {
    this.root = root;
  }
}
