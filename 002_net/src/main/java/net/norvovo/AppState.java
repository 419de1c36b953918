package net.norvovo;

/**
 * What the app keeps while it runs: the server's config (from the splash), the licence state
 * loaded from the store, and the current selections.
 */
public final class AppState {
    // config node 1: the tips (confirm text, SMS syntax and number, the "nothing there" popup)
    public static String msgOne;
    public static String syntaxOne;
    public static String numOne;
    public static String popupOne;
    // config node 2
    public static String msgTwo;
    public static String syntaxTwo;
    public static String numTwo;
    // config node 4: the charge (server date, SMS, popup, flag, trial days)
    public static String dateText;
    public static String numThree;
    public static String syntaxThree;
    public static String popupThree;
    public static String statusThree = "true";
    public static String dayThree;
    // config node 5: the activation (SMS, popup, flag, days a charge adds)
    public static String numFour;
    public static String syntaxFour;
    public static String popupFour;
    public static String statusFour = "true";
    public static String dayFour;
    // the licence store: "ACTIVE" once activated, and the expiry date of the charge
    public static String status = "";
    public static String expiryDate = "";
    public static String username;
    public static String password;
    public static String purchaseKeyword;
    public static String registerMessage;
    public static String registerNumber;
    // the match being looked at
    public static boolean isLive;
    public static String eventsUrl;
    public static String betsUrl;
    public static ItemInfo selectedMatch;
}
