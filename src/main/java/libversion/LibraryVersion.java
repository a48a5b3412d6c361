package libversion;

/**
 * A library's name and version, as published into the set of library versions.
 */
public abstract class LibraryVersion {

  public static LibraryVersion create(String libraryName, String version) {
    return new LibraryVersionValue(libraryName, version);
  }

  public abstract String getLibraryName();

  public abstract String getVersion();
}
