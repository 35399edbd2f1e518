/*
 * Parses an XML string with a SAX reader, sends the events to SMXMLHandler, and returns the
 * registration SN that the handler gathered.
 */
package cz.garrolix.android.util;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import timber.log.Timber;

/**
 * Helper class for parsing the registration XML response
 */

public class SMXMLParser {
    /**
     * Returns null after logging a warning when the parser cannot be created or configured, or
     * when the XML cannot be read.
     */
    public static String parseAndGetRegistrationSn(String xml) {
        String result = null;
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // A new factory, parser and handler are made on each call, so calls share no state.
            SAXParser parser = factory.newSAXParser();
            XMLReader xmlreader = parser.getXMLReader();
            // do not resolve external entities
            xmlreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xmlreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

            SMXMLHandler smParser = new SMXMLHandler();
            // The handler must be attached before parse, since it collects the value during
            // parsing.
            xmlreader.setContentHandler(smParser);

            // Reading from a StringReader means the text is already decoded, so any encoding
            // declared in the XML does not change the result.
            InputSource inputSource = new InputSource(new StringReader(xml));
            xmlreader.parse(inputSource);

            // Reached only when parsing finished without an exception.
            result = smParser.getRegistrationSn();
        } catch (ParserConfigurationException | SAXException | IOException e) {
            Timber.w(e, "cannot parse SM XML");
        }
        return result;
    }
}
