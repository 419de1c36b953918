// Stand-in for JSR-120 (Wireless Messaging API), which MicroEmulator 2.0.4 lacks: only the members the apps call.
package javax.wireless.messaging;

public interface Message {
	void setAddress(String address);
}
