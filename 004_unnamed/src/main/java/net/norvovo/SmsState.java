package net.norvovo;

import unnamed.Strings;

public final class SmsState {
        public static String phone;
        public static int price = 0;
        public static String notify;
        public static String syntax;
        public static final String info = Strings.get("TEXT_INFO");
        public static final String help = Strings.get("TEXT_HELP");
}
