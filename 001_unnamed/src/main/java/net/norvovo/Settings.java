package net.norvovo;

/**
 * The app's config, fetched by the splash, and the stored activation state.
 */
public final class Settings {
	// shown once on the gender screen
	public static String noticeMessage = "";
	// "ACTIVE" once the activation SMS is paid (from the store)
	public static String chargeStatus = "";
	public static String chargeMessage = "";
	// the activation SMS: its text and its number
	public static String message = "";
	public static String recipient = "";
	// the SMS that sends a reading: its text and its number
	public static String smsText = "";
	public static String smsNumber = "";
	// the link to a reading that the share form sends
	public static String serviceUrl = "http://service.example/index.php";
	public static String shareUrl = "";
}
