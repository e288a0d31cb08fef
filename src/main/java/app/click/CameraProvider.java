package app.click;

/**
 * A capture screen that hands its camera to the shared ClickDispatcher (kind 0, the screen's close
 * button, which posts an empty result).
 */
public interface CameraProvider {
    Object getCameraImpl();
}
