package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for ksoap2's SOAP envelope: the SOAP 1.1 envelope that a transport writes as the
 * request and fills from the reply.
 */
public abstract class SoapEnvelope {

    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** The request as an XML document. */
    public abstract byte[] write();

    /** Reads the reply document; a SOAP fault is thrown as an IOException with its fault string. */
    public abstract void parse(InputStream in) throws IOException;
}
