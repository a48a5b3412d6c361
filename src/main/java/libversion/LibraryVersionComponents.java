package libversion;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

/**
 * Provides library versions.
 */
public abstract class LibraryVersionComponents {

  /** Extracts a library version; called with the application {@link Context}. */
  public interface VersionExtractor {
    /**
     * The argument is typed Object but receives the application Context.
     */
    String extract(Object versionConstantsObject);
  }

  /**
   * Adds a library version, extracted from the {@link Context}, to the set of library versions.
   */
  public static Component createWithContext(String libraryName, VersionExtractor extractor) {
    // The version is extracted each time the factory runs, using the container's Context.
    return Component.intoSetBuilder(LibraryVersion.class)
        .add(Dependency.required(Context.class))
        .factory(cc ->
            LibraryVersion.create(libraryName, extractor.extract(cc.get(Context.class)))
        ).build();
  }

  /**
   * Publishes the version directly.
   */
  public static Component createForVersion(String libraryName, String version) {
    // The version is created once, here, when the component is built, rather than by a factory.
    return Component.intoSet(LibraryVersion.create(libraryName, version), LibraryVersion.class);
  }
}
