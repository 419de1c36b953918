package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UTFDataFormatException;
import java.util.Hashtable;

public final class Strings {
    
    private static Hashtable table;

    static {
        new Strings();
    }

    private static boolean loadBundle(String language) {
        String name = language;
        Class loader = "".getClass();
        try {
            InputStream source = loader.getResourceAsStream(name);
            if (source == null) {
                return false;
            }
            table = new Hashtable();
            try {
                parse(source);
            } finally {
                source.close();
            }
        } catch (UTFDataFormatException ufe) {
            System.err.println
                    ("I18N Error : *.properties files need to be UTF-8 encoded");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (table != null) {
            return true;
        } else {
            return false;
        }
    }

    public static final String get(String key) {
        String string = null;

        if ((table == null) && (!loadBundle("/vn.dat"))) {
            return "???";
        }

        if ((string = (String) table.get(key)) == null) {
            return "???";
        } else {
            return string;
        }
    }

    private static synchronized void parse(InputStream source)
            throws IOException {

        InputStreamReader sourceReader = new InputStreamReader(source, "UTF-8");
        String line;
        String whiteSpaceChars = " \t\r\n\f";
        String keyValueSeperators = "=: \t\r\n\f";
        while ((line = readLine(sourceReader)) != null) {
            if (line.length() > 0) {
                int i = 0;
                int len = line.length();
                for (; i < len; i++) {
                    if (whiteSpaceChars.indexOf(line.charAt(i)) == -1) {
                        break;
                    }
                }

                if ((i != len)
                        && line.charAt(i) != '#'
                        && line.charAt(i) != '!') {
                    while (endsWithContinuation(line)) {
                        String nextLine = readLine(sourceReader);
                        if (nextLine == null) {
                            nextLine = "";
                        }
                        String loppedLine = line.substring(0, len - 1);

                        int startIndex = 0;
                        for (; startIndex < nextLine.length(); startIndex++) {
                            if (whiteSpaceChars.indexOf(nextLine.charAt(startIndex)) == -1) {
                                break;
                            }
                        }
                        nextLine = nextLine.substring(startIndex, nextLine.length());
                        line = new String(loppedLine + nextLine);
                        len = line.length();
                    }
                    int seperatorIndex = i;
                    for (; seperatorIndex < len; seperatorIndex++) {
                        char currentChar = line.charAt(seperatorIndex);
                        if (currentChar == '\\') {
                            seperatorIndex++;
                        } else if (keyValueSeperators.indexOf(currentChar) != -1) {
                            break;
                        }
                    }
                    int valueIndex = seperatorIndex;
                    for (; valueIndex < len; valueIndex++) {
                        if (whiteSpaceChars.indexOf(line.charAt(valueIndex)) == -1) {
                            break;
                        }
                    }
                    if (valueIndex < len) {
                        if (keyValueSeperators.indexOf(line.charAt(valueIndex)) != -1) {
                            valueIndex++;
                        }
                    }

                    for (; valueIndex < len; valueIndex++) {
                        if (whiteSpaceChars.indexOf(line.charAt(valueIndex)) == -1) {
                            break;
                        }
                    }
                    String key = line.substring(i, seperatorIndex);
                    String value = (seperatorIndex < len) ? line.substring(valueIndex, len) : "";

                    key = unescape(key);
                    value = unescape(value);

                    table.put(key, value);
                }
            }
        }
    }

    private static String readLine(InputStreamReader input)
            throws IOException {
        StringBuffer tmp = new StringBuffer("");
        int ch;

        while ((ch = input.read()) != -1) {
            if (((char) ch == '\r') || ((char) ch == '\n')) {
                return tmp.toString();
            } else {
                tmp.append((char) ch);
            }
        }

        if (tmp.length() > 0) {
            return tmp.toString();
        }

        return null;
    }

    private static boolean endsWithContinuation(String str) {
        int len = str.length();
        int backslashCount = 0;
        int i = len - 1;
        while (i >= 0 && str.charAt(i--) == '\\') {
            backslashCount++;
        }
        if (backslashCount % 2 == 1) {
            return true;
        }
        return false;
    }

    private static String unescape(String escapedString) {
        int len = escapedString.length();
        StringBuffer outBuffer = new StringBuffer(len);

        int i = 0;
        while (i < len) {
            char aChar = escapedString.charAt(i++);

            if (aChar == '\\') {
                aChar = escapedString.charAt(i++);
                if (aChar == 'u') {
                    int value = 0;
                    for (int j = 0; j < 4; j++) {
                        aChar = escapedString.charAt(i++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                return "???";
                        }
                    }
                    outBuffer.append((char) value);
                } else {
                    if (aChar == 't') {
                        aChar = '\t';
                    } else if (aChar == 'r') {
                        aChar = '\r';
                    } else if (aChar == 'n') {
                        aChar = '\n';
                    } else if (aChar == 'f') {
                        aChar = '\f';
                    }
                    outBuffer.append(aChar);
                }
            } else {
                outBuffer.append(aChar);
            }
        }
        return outBuffer.toString();
    }
}
