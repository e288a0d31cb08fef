/*
 * Resolves a future either by opening a capture session or by scheduling image analysis, depending
 * on kind. The four Object slots get their types only from use: kind 0 reads them as session,
 * surfaces, config and device, and any other kind reads them as other types. The string each path
 * returns only labels the future and is not its value.
 */
package app.dispatch;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;

import app.concurrent.FutureAdapter;
import app.futures.CameraConfig;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class SessionTask implements FutureAdapter.Resolver {
   /**
    * 0 selects the session path; any other value selects the analysis path.
    */
   public final int kind;
   public final Object device;
   public final Object session;
   public final Object config;
   public final Object surfaces;

   public SessionTask(Object session, Object surfaces, Object config, Object device, int kind) {
      this.kind = kind;
      this.session = session;
      this.surfaces = surfaces;
      this.config = config;
      this.device = device;
   }

   @Override
   public Object attachCompleter(FutureAdapter.Completer completer) throws CameraAccessException {
      switch (this.kind) {
      case 0: {
         // The completer is passed on while the session lock is held, so finishing the future is
         // left to openCaptureSession.
         CaptureSession session = (CaptureSession)this.session;
         List surfaces = (List)this.surfaces;
         CameraConfig config = (CameraConfig)this.config;
         CameraDevice device = (CameraDevice)this.device;
         synchronized(session.lock){session.openCaptureSession(completer,surfaces,config,device);return "openCaptureSession[session=" + session + "]";}
      }
      default: {
         // the same slots carry the analysis use case, its executor, the image and the analyzer
         androidx.camera.core.a0_2 analysis = (androidx.camera.core.a0_2)this.session;
         Executor executor = (Executor)this.surfaces;
         androidx.camera.core.n0_2 image = (androidx.camera.core.n0_2)this.config;
         androidx.camera.core.z_2.a_2 analyzer = (androidx.camera.core.z_2.a_2)this.device;
         // Only the analysis object is null-checked. The queued task receives the completer, so
         // the future is finished from work run by the executor, and the label is returned once
         // execute returns.
         Objects.requireNonNull(analysis);
         executor.execute(new androidx.camera.core.n_2(analysis, image, analyzer, completer, 1));
         return "analyzeImage";
      }
      }
   }
}
