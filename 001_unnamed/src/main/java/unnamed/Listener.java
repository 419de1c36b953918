package unnamed;

public final class Listener {
  private int id;
  private String label;
  
  public Listener(final int id, final String label) {
    super();
    this.id = id;
    this.label = label;
  }
  
  public final int getId() {
    return id;
  }
  
  public final String getLabel() {
    return label;
  }
}
