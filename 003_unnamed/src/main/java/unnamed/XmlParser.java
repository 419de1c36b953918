package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads an XML document with kXML2 into a tree of MenuNodes; text made only of whitespace is left out.
 */
public final class XmlParser {
    public static MenuNode parse(InputStream in, String encoding) throws IOException {
        MenuNode document = new MenuNode();
        MenuNavigator builder = new MenuNavigator(document);
        builder.reset();
        KXmlParser parser = new KXmlParser();
        try {
            parser.setInput(in, encoding);
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    Hashtable attrs = new Hashtable();
                    for (int i = 0; i < parser.getAttributeCount(); i++)
                        attrs.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    builder.enter(parser.getName(), attrs);
                } else if (event == XmlPullParser.END_TAG) {
                    builder.back();
                } else if (event == XmlPullParser.TEXT && !parser.isWhitespace()) {
                    builder.setTitle(parser.getText());
                }
            }
        } catch (XmlPullParserException e) {
            throw new IOException(e.getMessage());
        }
        return document;
    }
}
