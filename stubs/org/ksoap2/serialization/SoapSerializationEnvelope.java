package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for ksoap2's SoapSerializationEnvelope (SOAP 1.1 only): writes the output SoapObject as
 * the body of the request and turns the reply body into SoapObjects (elements with child
 * elements, or none at all) and SoapPrimitives (elements with text). With dotNet the parameters
 * are written in the operation's namespace, as ASMX services read them.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

    public boolean dotNet;
    boolean floatsAllowed;
    private SoapObject request;
    private SoapObject bodyIn;

    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(SoapObject request) {
        this.request = request;
    }

    /** The first child of the reply's operation element, or null when it has none. */
    public Object getResponse() {
        return bodyIn == null || bodyIn.getPropertyCount() == 0 ? null : bodyIn.getProperty(0);
    }

    @Override
    public byte[] write() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
        String tag = dotNet ? request.name : "n0:" + request.name;
        xml.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(escape(request.namespace)).append("\">");
        for (int i = 0; i < request.getPropertyCount(); i++) {
            // Each parameter goes out as bare name and escaped text; ksoap2 also writes an
            // xsi:type attribute on each unless implicitTypes is set.
            xml.append('<').append(request.names.get(i)).append('>')
                    .append(escape(text(request.getProperty(i))))
                    .append("</").append(request.names.get(i)).append('>');
        }
        xml.append("</").append(tag).append("></soap:Body></soap:Envelope>");
        return xml.toString().getBytes(StandardCharsets.UTF_8);
    }

    private String text(Object value) {
        boolean isFloat = value instanceof Float || value instanceof Double || value instanceof BigDecimal;
        // Nested SoapObjects and nulls fail here with Cannot serialize; ksoap2 writes a nested
        // SoapObject as child elements and a null as a null-marked element.
        if (value instanceof String || value instanceof Integer || value instanceof Long
                || value instanceof Boolean || (isFloat && floatsAllowed)) {
            return value.toString();
        }
        throw new RuntimeException("Cannot serialize: " + value);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    @Override
    public void parse(InputStream in) throws IOException {
        Element body;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            body = firstChild(factory.newDocumentBuilder().parse(in).getDocumentElement());
            while (body != null && !"Body".equals(body.getLocalName())) {
                body = next(body);
            }
            body = body == null ? null : firstChild(body);
        } catch (Exception e) {
            throw new IOException("Bad SOAP reply: " + e, e);
        }
        if (body == null) {
            bodyIn = null;
        } else if ("Fault".equals(body.getLocalName())) {
            Element fault = firstChild(body);
            while (fault != null && !"faultstring".equals(fault.getLocalName())) {
                fault = next(fault);
            }
            // ksoap2 keeps a fault as a SoapFault in bodyIn and throws it from getResponse; here
            // parse throws, so HttpTransportSE.call itself fails with an IOException.
            throw new IOException("SOAP fault: " + (fault == null ? "" : fault.getTextContent()));
        } else {
            bodyIn = (SoapObject) read(body);
        }
    }

    private static Object read(Element element) {
        Element child = firstChild(element);
        if (child == null && !element.getTextContent().isEmpty()) {
            return new SoapPrimitive(element.getTextContent());
        }
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (; child != null; child = next(child)) {
            object.addProperty(child.getLocalName(), read(child));
        }
        return object;
    }

    private static Element firstChild(Element parent) {
        return element(parent.getFirstChild());
    }

    private static Element next(Element element) {
        return element(element.getNextSibling());
    }

    private static Element element(Node node) {
        while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
            node = node.getNextSibling();
        }
        return (Element) node;
    }
}
