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

    static {
        Strings.get("TEXT_HELP");
        socketHost = "socket.stats.example";
    }
}
