/*
 * Holds the program's settings as public static fields that other classes read and assign
 * directly, with no accessors. The fields cover the stats, vote and soiloc addresses, where the
 * "id=" forms take an id appended to the query; the primary and secondary SMS text and number
 * pairs that the order threads send; region values; the two service tables and group id arrays;
 * and the charge and activation strings.
 */
package net.norvovo;

import java.util.Hashtable;

import unnamed.Strings;

public final class AppConfig {
    public static String statsUrl = "http://stats.example/ThongKeXacSuat/thongke.php?id=";
    public static String voteUrl = "http://stats.example/ThongKeXacSuat/Vote.php";
    public static String soiLocUrl = "http://stats.example/ThongKeXacSuat/soiloc.php?id=";
    public static String number;
    public static int price = 0;
    public static String notify;
    public static Hashtable firstServices;
    public static Hashtable secondServices;
    /**
     * These start as empty strings rather than null. ShareRequestThread sends to primaryNum, and
     * NorthSmsThread sends secondarySms to secondaryNum.
     */
    public static String primarySms = "";
    public static String primaryNum = "";
    public static String primaryMess = "";
    public static int[] firstGroupIds;
    public static int[] secondGroupIds;
    public static String secondarySms = "";
    public static String secondaryNum = "";
    public static String secondaryMess = "";
    public static int regionCode = 255;
    public static String syntaxText;
    public static int regionId = 2;
    public static String regionName;
    public static String supportText = "";
    public static final String infoLabel = Strings.get("TEXT_INFO");
    public static String socketHost;
    // 005's config, on the service host: its flags S1 (activation) and S2 (charge window), their SMS, the server date
    public static String configUrl = "getconfig";
    public static String chargeNumber;
    public static String serverDate;
    public static String chargePopup;
    public static String activeSyntax;
    public static String day;
    public static String zday;
    public static String activeNumber;
    public static String activePopup;
    public static String activeFlag;
    public static String chargeFlag;
    public static String chargeSyntax;
    // 005's licence store: the stored charge date ("" when none) and activation state
    public static String chargeDate = "";
    public static String activeState = "";

    static {
        Strings.get("TEXT_HELP");
        // Static initialisers run in source order, so infoLabel has already been looked up through
        // Strings before this block sets socketHost.
        socketHost = "socket.stats.example";
    }
}
