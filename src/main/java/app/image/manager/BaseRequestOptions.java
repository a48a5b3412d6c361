/*
 * Base for copyable option sets. clone makes a shallow field copy, so copies share one transition
 * factory, which starts as the no-op transition factory.
 */
package app.image.manager;

import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.TransitionFactory;

public abstract class BaseRequestOptions
    implements Cloneable {

  private TransitionFactory transitionOptions = NoTransition.getFactory();

  @Override
  protected final BaseRequestOptions clone() {
    try {
      return (BaseRequestOptions) super.clone();
     }
    catch (CloneNotSupportedException e) {
      throw new RuntimeException(e);
    }
  }

  final TransitionFactory getTransitionOptions() {
    return transitionOptions;
  }
}
