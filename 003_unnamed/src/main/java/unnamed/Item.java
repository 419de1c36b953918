/*
 * Holds a menu entry's id, label, selected flag and target Menu. The public constructor chains
 * through two private ones that store only the id and label, so action stays null and target stays
 * null until setTarget; toString gives the label.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Item {
  private int id;
  private String label;
  private Menu action;
  private boolean selected;
  private Menu target;
  
  public Item(int id, String label) {
    this(id, label, null);
  }
  
  private Item(int id, String label, Image image) {
    this(id, label, null, null);
  }
  
  private Item(int id, String label, Image image, Menu target) {
    selected = false;
    
    this.id = id;
    this.label = label;
    
    action = null;
  }
  
  public final int getId() {
    return id;
  }
  
  public final String getLabel() {
    return label;
  }
  
  public final Menu getAction() {
    return action;
  }
  
  public final boolean isSelected() {
    return selected;
  }
  
  public final void setSelected(boolean selected) {
    this.selected = selected;
  }
  
  public final String toString() {
    return label;
  }
  
  public final Menu getTarget() {
    return target;
  }
  
  public final void setTarget(Menu target) {
    this.target = target;
  }
}
