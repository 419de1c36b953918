/*
 * Background thread: fetches the owner's update task and hands the bytes to
 * UpdateScreen.deliverBytes, only printing failures.
 */
package net.norvovo;

final class DataLoadThread extends Thread {

	
	private UpdateScreen owner;
	
	DataLoadThread(UpdateScreen o) {
		this.owner = o;
	}
	
	public final void run() {
		try {
			UpdateScreen.deliverBytes(owner, owner.updateTask.fetch());
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

}
