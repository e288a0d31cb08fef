// Stand-in for the identity-verification SDK's selfie-with-document picker (the SDK is a third-party
// verification service that no package registry serves; its camera is a device, not here): as the
// document photo picker, the picture comes from the device's pictures (it is opened with no side).
package com.ixrevan.camera.selfie.with.document.presentation

import com.ixrevan.sns.camera.photo.presentation.SNSPhotoDocumentPickerActivity

class SNSSelfieWithDocumentPickerActivity : SNSPhotoDocumentPickerActivity()
