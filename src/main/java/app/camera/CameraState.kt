package app.camera

/**
 * The camera's state on a capture screen (CameraViewModel.cameraState). Nothing posts one: the
 * camera is a device, and the capture screens' pickers take their pictures from the device's
 * pictures.
 */
sealed class CameraState
