/*
 * Builds a user-agent string of space-separated name/version pairs. The pairs from the injected
 * library versions are formatted once at construction, and each call appends whatever versions the
 * global registrar holds at that moment.
 */
package libversion;

import java.util.Iterator;
import java.util.Set;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

/**
 * Builds a user agent string from the registered library versions.
 */
public class LibraryVersionPublisher implements UserAgentPublisher {
  private final String userAgent;
  private final GlobalLibraryVersionRegistrar versionRegistrar;

  LibraryVersionPublisher(Set<LibraryVersion> libraryVersions,
      GlobalLibraryVersionRegistrar versionRegistrar) {
    this.userAgent = formatLibraries(libraryVersions);
    this.versionRegistrar = versionRegistrar;
  }

  /**
   * Returns the component that provides publishers for library versions.
   */
  public static Component createComponent() {
    // Depends on the set of all LibraryVersion components, so every entry added through intoSet
    // reaches the constructor.
    return Component.builder(UserAgentPublisher.class)
        .add(Dependency.setOf(LibraryVersion.class))
        .factory(cc -> create(cc)).build();
  }

  private static UserAgentPublisher create(ComponentContainer componentContainer) {
    return new LibraryVersionPublisher(
        componentContainer.setOf(LibraryVersion.class),
        GlobalLibraryVersionRegistrar.getInstance());
  }

  /**
   * Example: a set holding a 1.0 and b 2.1 gives "a/1.0 b/2.1". A space is added only between
   * entries, and an empty set gives an empty string. The order follows the set's iterator.
   */
  private static String formatLibraries(Set<LibraryVersion> libraryVersions) {
    StringBuilder userAgent = new StringBuilder();
    Iterator<LibraryVersion> libs = libraryVersions.iterator();
    while (libs.hasNext()) {
      LibraryVersion libraryVersion = libs.next();
      userAgent.append(libraryVersion.getLibraryName())
          .append('/')
          .append(libraryVersion.getVersion());
      if (libs.hasNext()) {
        userAgent.append(' ');
      }
    }
    return userAgent.toString();
  }

  @Override
  public String getUserAgent() {
    // The two parts are joined with one space; if the injected set was empty, the result starts
    // with a space.
    if (versionRegistrar.getRegisteredVersions().isEmpty()) {
      return userAgent;
    } else {
      return userAgent + " " + formatLibraries(versionRegistrar.getRegisteredVersions());
    }
  }
}
