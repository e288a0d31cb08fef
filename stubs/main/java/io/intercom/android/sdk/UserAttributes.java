// Stand-in for the support-chat SDK's user attributes (see Intercom.java).
package io.intercom.android.sdk;

/**
 * Holds only a name set through its builder, unlike the SDK's class, which also carries email,
 * phone and custom attributes.
 */
public final class UserAttributes {
    private final String name;

    private UserAttributes(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static final class Builder {
        private String name;

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public UserAttributes build() {
            return new UserAttributes(name);
        }
    }
}
