package net.norvovo;

final class DataLoadThread extends Thread {

	
	private UpdateScreen owner;
	
	DataLoadThread(UpdateScreen o) {
		this.owner = o;
	}
	
	public final void run() {
		try {
			UpdateScreen.setNextScreen(owner, owner.update.load());
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

}
