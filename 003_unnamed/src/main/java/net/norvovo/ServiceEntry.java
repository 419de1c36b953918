/*
 * Pairs a service's display name with its SMS text.
 */
package net.norvovo;

public final class ServiceEntry {
    public String name = "";
    public String sms = "";

    public ServiceEntry(String name, String sms) {
        this.name = name;
        this.sms = sms;
    }
}
