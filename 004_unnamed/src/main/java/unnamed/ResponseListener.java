/*
 * Callback interface whose one method is handed an ObjectHolder.
 */
package unnamed;

public interface ResponseListener {
	void onResponse(ObjectHolder holder);
}
