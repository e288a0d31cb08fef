// Stand-in for the support-chat SDK's user registration (see ../Intercom.java).
package io.intercom.android.sdk.identity;

public final class Registration {
    private String email;

    public static Registration create() {
        return new Registration();
    }

    public Registration withEmail(String email) {
        this.email = email;
        return this;
    }

    public String getEmail() {
        return email;
    }
}
