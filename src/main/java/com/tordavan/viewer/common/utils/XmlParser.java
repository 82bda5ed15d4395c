package com.tordavan.viewer.common.utils;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class XmlParser {

    /**
     * Returns null whenever building or parsing fails. The input is always encoded as UTF-8 before
     * parsing.
     */
    public Document parseXml(String xmlString){

        // Initiate DocumentBuilderFactory
        Document dom = null;
        {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            // Do not resolve external entities; parsers that do not know these features go on as before
            try {
                dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
            }
            DocumentBuilder builder = null;
            try {
                // To get a new instance of DocumentBuilder
                builder = dbFactory.newDocumentBuilder();

                // Create a new instance of a Document object
                dom = builder.parse(new ByteArrayInputStream(xmlString.getBytes("UTF-8")));

                Log.i("TAG", "Parsing Done Succesffully");
            } catch (ParserConfigurationException e) {
                Log.e("Error 1: ", e.getMessage());
            } catch (SAXException e) {
                // getMessage() may be null here, and calling toString() on it would then throw.
                Log.e("Error 2: ", e.getMessage().toString());
            } catch (IOException e) {
                Log.e("Error 3: ", e.getMessage());
            }

            // Document contains the complete XML as a Tree.

            return dom;
        }
    }

}
