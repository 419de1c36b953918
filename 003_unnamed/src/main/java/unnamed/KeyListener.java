/*
 * Callback contract with a single method receiving an integer key code.
 */
package unnamed;

public interface KeyListener {
    public void keyPressed(int keyCode);
}
