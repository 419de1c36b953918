/*
 * Runs the owner's load on its own thread and marks the owner as loaded once load returns.
 */
package unnamed;

final class LoaderThread extends Thread
{
  private ResourceLoader owner;
  
  LoaderThread(ResourceLoader owner)
  {
    this.owner = owner;
  }
  
  public final void run()
  {
    this.owner.load();
    ResourceLoader.setLoaded(this.owner, true);
  }
}
