/*
 * Abstract name-and-version pair that `UserAgent` joins into `name/version` tokens.
 */
package app.versioning;

public abstract class LibraryVersionInfo {
    public abstract String getLibraryName();

    public abstract String getVersion();
}
