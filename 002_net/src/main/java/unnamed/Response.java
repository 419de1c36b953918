package unnamed;

public final class Response {

	private byte[] data = null;
	private String name = "";

	public Response(byte[] data, String name) {
		// the given data is not kept; it is set later through setData
		this.data = null;
		this.name = name;
	}

	public final byte[] getData() {
		return data;
	}

	public final String getName() {
		return this.name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setData(byte[] data) {
		this.data = data;
	}
}
