/*
 * Ties image requests to a lifecycle by registering itself and a connectivity monitor as
 * listeners. It pauses and resumes its request tracker on stop and start, restarts requests when
 * connectivity returns, and clears everything on destroy. Builders created by as, asBitmap,
 * asDrawable and load share this manager, which records each started request with its target
 * through trackRequest. Clearing a target goes through track, which moves to the main thread and
 * lets the shared glide object clear any request this manager does not hold.
 */
package app.image.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import app.image.gif.GifDrawable;

import app.image.lifecycle.ConnectivityMonitor;
import app.image.lifecycle.ConnectivityMonitorFactory;
import app.image.lifecycle.Lifecycle;
import app.image.lifecycle.LifecycleListener;
import app.image.lifecycle.RequestTracker;
import app.image.lifecycle.TargetTracker;
import app.image.lifecycle.TreeNode;

import app.image.request.Request;
import app.image.request.RequestOptions;

import app.image.target.Target;

import app.image.util.Util;

import app.image.engine.DiskCacheStrategy;

import java.util.List;

public class RequestManager implements LifecycleListener {

  private static final RequestOptions bitmapRequestOptions =
      RequestOptions.decodeTypeOf(Bitmap.class).autoClone();

  private static final RequestOptions gifRequestOptions =
      RequestOptions.decodeTypeOf(GifDrawable.class).autoClone();

  private static final RequestOptions defaultRequestOptions =
      RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DEFAULT)
          .priority(Priority.LOW)
          .skipMemoryCache(true);

  protected final Glide glide;
  protected final Context context;
  final Lifecycle lifecycle;
  private final RequestTracker requestTracker;
  private final TreeNode treeNode;
  private final TargetTracker targetTracker = new TargetTracker();
  /**
   * Posted when the constructor runs off the main thread, so the lifecycle listener is added
   * there. onDestroy removes it in case it has not run yet.
   */
  private final Runnable addSelfToLifecycle =
      new Runnable() {
        @Override
        public void run() {
          lifecycle.addListener(RequestManager.this);
        }
      };
  private final Handler mainHandler =  new Handler(Looper.getMainLooper());
  private final ConnectivityMonitor connectivityMonitor;
  private RequestOptions requestOptions;


  public RequestManager(
      Glide glide,
      Lifecycle lifecycle,
      TreeNode treeNode,
      Context context) {
    this(
        glide,
        lifecycle,
        treeNode,
        new RequestTracker(),
        glide.getConnectivityMonitorFactory(),
        context);
  }

  RequestManager(
      Glide glide,
      Lifecycle lifecycle,
      TreeNode treeNode,
      RequestTracker requestTracker,
      ConnectivityMonitorFactory factory,
      Context context) {
    this.glide = glide;
    this.lifecycle = lifecycle;
    this.treeNode = treeNode;
    this.requestTracker = requestTracker;
    this.context = context;

    // Built on the application context; its listener only restarts requests through the shared
    // tracker.
    connectivityMonitor = factory.build(context.getApplicationContext(),
        new ConnectivityListener(requestTracker));

    if (Util.isOnBackgroundThread()) {
      mainHandler.post(addSelfToLifecycle);
    } else {
      lifecycle.addListener(this);
    }
    lifecycle.addListener(connectivityMonitor);

    // Keeps a cloned and locked copy of the registry defaults rather than the shared object.
    setRequestOptions(glide.getRegistry().getDefaultRequestOptions());
    glide.registerRequestManager(this);
  }

  /**
   * Clears the request here when this manager's tracker holds it; otherwise the glide object
   * clears the target.
   */
  private void processRequest(Target target) {
      if (!tryClearRequest(target)) {
          glide.clear(target);
      }
  }

  @Override
  public void onStart() {
      resumeRequests();
      targetTracker.onStart();
  }

  @Override
  public void onStop() {
      pauseRequests();
      targetTracker.onStop();
  }

  public RequestBuilder as(Class resourceClass) {
    return new RequestBuilder(glide, this, resourceClass, context);
  }

    public RequestBuilder asBitmap() {
        return as(Bitmap.class).apply(bitmapRequestOptions);
    }

    public RequestBuilder asDrawable() {
        return as(Drawable.class);
    }

    RequestOptions getRequestOptions() {
        return requestOptions;
    }

  /**
   * Records the target for lifecycle callbacks before the tracker runs the request.
   */
  void trackRequest(Target target, Request request) {
    targetTracker.track(target);
    requestTracker.runRequest(request);
  }

  BaseRequestOptions getDefaultTransitionOptions(Class clazz) {
    return glide.getRegistry().findTransitionOptions(clazz);
  }

  /**
   * Returns true when the target has no request, or when the tracker removed it; in that case the
   * target is untracked and its request reset to null. False means this tracker did not hold the
   * request.
   */
  boolean tryClearRequest(Target target) {
    Request request = target.getRequest();
    if (request == null) {
        return true;
    }

    if (requestTracker.removeRequest(request)) {
      targetTracker.untrack(target);
      target.setRequest(null);
      return true;
    }

    return false;
  }


  @Override
  public void onDestroy() {
    // Targets are notified first. Then each still-tracked target is handed to track to clear its
    // request, and only after that is the list emptied.
    targetTracker.onDestroy();

    for (Target target : (List<Target>) targetTracker.getAll()) {
        track(target);
    }
    targetTracker.clear();

    // After requests are cleared, both listeners and any pending self-registration are removed so
    // no lifecycle event reaches a destroyed manager.
    requestTracker.clearRequests();
    lifecycle.removeListener(this);
    lifecycle.removeListener(connectivityMonitor);
    mainHandler.removeCallbacks(addSelfToLifecycle);
    glide.unregisterRequestManager(this);
  }

  /**
   * Null is ignored. Off the main thread the call reposts itself, so the clear happens later
   * rather than before this returns.
   */
  public void track(Target target) {
    if (target == null) {
      return;
    }
    if (Util.isOnMainThread()) {
        processRequest(target);
    } else {
      mainHandler.post(
          new Runnable() {
            @Override
            public void run() {
              track(target);
            }
          });
    }
  }

  /**
   * Both pause and resume must be called on the main thread.
   */
  public void pauseRequests() {
    Util.assertMainThread();
    requestTracker.pauseRequests();
  }

  public void resumeRequests() {
    Util.assertMainThread();
    requestTracker.resumeRequests();
  }

  protected void setRequestOptions(RequestOptions requestOptions) {
    this.requestOptions = requestOptions.clone().lock();
  }

  public RequestBuilder load(Object model) {
      return asDrawable().load(model);
  }

  @Override
  public String toString() {
    return super.toString() + "{tracker=" + requestTracker + ", treeNode=" + treeNode + "}";
  }

  private static class ConnectivityListener implements ConnectivityMonitor.Listener {
    private final RequestTracker requestTracker;

    public ConnectivityListener(RequestTracker requestTracker) {
      this.requestTracker = requestTracker;
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
      // Losing connectivity does nothing; only a reconnect restarts requests.
      if (isConnected) {
        requestTracker.restartRequests();
      }
    }
  }
}
