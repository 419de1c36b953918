/*
 * A thread whose constructor ignores its argument and whose run returns at once.
 */
package unnamed;

final class IdleThread extends Thread {
  IdleThread(FetchThread thread) {}
  
  public final void run() {}
}
