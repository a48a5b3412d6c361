package app.image.manager;

import app.image.transition.Options;
import app.image.transition.OptionsFactory;

public abstract class BaseRequestOptions
    implements Cloneable {

  private Options transitionOptions = OptionsFactory.empty();

  /**
   * Object.clone is shallow, so the copy shares transitionOptions with the original.
   */
  @Override
  protected final BaseRequestOptions clone() {
    try {
      return (BaseRequestOptions) super.clone();
     }
    catch (CloneNotSupportedException e) {
      // Cannot happen while the class implements Cloneable. The wrap spares callers a checked
      // exception.
      throw new RuntimeException(e);
    }
  }

  final Options getTransitionOptions() {
    return transitionOptions;
  }
}
