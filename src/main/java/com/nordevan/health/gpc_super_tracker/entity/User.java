/*
 * Read-only account record: login name, display name, contact details and last login IP, filled
 * from JSON by field name. Being Serializable, a User can travel in an Intent or Bundle, and the
 * fixed serialVersionUID keeps that form stable.
 */
package com.nordevan.health.gpc_super_tracker.entity;

/** An account of the server. */
public class User implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private String LoginName;
    private String Username;
    private String ContactPerson;
    private String Phone;
    private String Email;
    private String Address;
    private String LastLoginIp;

    public String getLoginName() {
        return LoginName;
    }

    public String getUsername() {
        return Username;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public String getPhone() {
        return Phone;
    }

    public String getEmail() {
        return Email;
    }

    public String getAddress() {
        return Address;
    }

    public String getLastLoginIp() {
        return LastLoginIp;
    }
}
