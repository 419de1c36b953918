package unnamed;

public final class Command {
  private int id;
  private String label;
  
  public Command(final int id, final String label) {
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
