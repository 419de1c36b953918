/*
 * Singleton ring of three reusable Response objects. acquire hands them out in turn, so a fourth
 * call returns the same object as the first; getCachedData searches all three by name.
 */
package unnamed;

public final class ResponsePool {

	private Response[] slots = new Response[3];
	private int nextIndex = 0;
	public static ResponsePool INSTANCE = new ResponsePool();

	private ResponsePool() {
		for (int i = 0; i < 3; i++) {
			Response res = new Response(null, "");
			this.slots[i] = res;
		}
	}

	public final byte[] getCachedData(String name) {
		for (int i = 0; i < 3; i++) {
			if (name.equals(this.slots[i].getName())) {
				return this.slots[i].getData();
			}
		}

		return null;
	}

	public final Response acquire() {
		// The index moves before the read, so the first acquire returns slot 1.
		this.nextIndex++;
		if (this.nextIndex >= 3) {
			this.nextIndex = 0;
		}
		return this.slots[this.nextIndex];
	}

}
