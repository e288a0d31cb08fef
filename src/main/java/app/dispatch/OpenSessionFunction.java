/*
 * Continues an async chain once the list of surfaces is ready, deciding under the session lock
 * whether a capture session may be opened now. When the state's ordinal is 2, the work goes to a
 * kind-0 SessionTask wrapped in a future. Ordinals 0, 1 and 4 give an IllegalStateException
 * failure, and ordinal 3 or any other value gives a CancellationException failure.
 */
package app.dispatch;

import android.hardware.camera2.CameraDevice;

import app.async.ChainFunction;
import app.async.ImmediateFutures;
import app.concurrent.FutureAdapter;
import app.futures.CameraConfig;
import app.tasks.TaskFuture;

import java.util.List;
import java.util.concurrent.CancellationException;

public final class OpenSessionFunction implements ChainFunction {
   /**
    * Captured at construction so that apply, run later, needs only the chained result.
    */
   public final CaptureSession session;
   public final CameraDevice device;
   public final CameraConfig config;

   public OpenSessionFunction(CaptureSession session, CameraConfig config, CameraDevice device) {
      this.session = session;
      this.config = config;
      this.device = device;
   }

   @Override
   public TaskFuture apply(Object result) {
      CaptureSession session = this.session;
      CameraConfig config = this.config;
      CameraDevice device = this.device;
      List surfaces = (List)result;
      Object lock = session.lock;
      // The state is read and acted on while holding the lock, so the check and the choice of
      // future happen as one step.
      synchronized(lock){
         int state = ReloadKey.ordinal(session.state);
         switch(state) {
         case 0:
         case 1:
            break;
         case 2:
            SessionTask task = new SessionTask(session, surfaces, config, device, 0);
            return FutureAdapter.getFuture(task);
         case 3:
         default:
            CancellationException cancelled = new CancellationException("openCaptureSession() not execute in state: " + androidx.appcompat.widget.d_2.g(session.state));
            return new ImmediateFutures.Failed<>(cancelled);
         // Although it follows default, this case still matches only ordinal 4, and it breaks out
         // to the IllegalStateException path like 0 and 1.
         case 4:
            break;
         }

         IllegalStateException illegal = new IllegalStateException("openCaptureSession() should not be possible in state: " + androidx.appcompat.widget.d_2.g(session.state));
         return new ImmediateFutures.Failed<>(illegal);
      }
   }
}
