package org.ksoap2.serialization;

/**
 * Stand-in for ksoap2's MarshalFloat: once registered, the envelope may send Float, Double and
 * BigDecimal parameter values.
 */
public class MarshalFloat {

    public void register(SoapSerializationEnvelope envelope) {
        envelope.floatsAllowed = true;
    }
}
