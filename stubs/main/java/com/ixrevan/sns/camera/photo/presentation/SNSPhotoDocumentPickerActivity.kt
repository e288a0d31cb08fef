// Stand-in for the identity-verification SDK's document photo picker (the SDK is a third-party
// verification service that no package registry serves; its camera is a device, not here): the
// photo comes from the device's pictures (ACTION_GET_CONTENT). It is copied into the app's cache and
// handed back under DOCUMENT_RESULT with the document type and side the picker was opened for; no
// pick ends the picker with no result.
package com.ixrevan.sns.camera.photo.presentation

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.identity2.DocumentInfo
import app.identity2.IdentitySide
import java.io.File

open class SNSPhotoDocumentPickerActivity : AppCompatActivity() {

    private val pick = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            val file = File(cacheDir, "document_${System.currentTimeMillis()}.jpg")
            contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
            val side = intent.getStringExtra("EXTRA_DOCUMENT_SIDE")?.let { value -> IdentitySide.values().find { it.value == value } }
            val info = DocumentInfo(file, file, null, intent.getStringExtra("EXTRA_DOCUMENT_TYPE"), side)
            setResult(RESULT_OK, Intent().putExtra("DOCUMENT_RESULT", info))
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) pick.launch("image/*")
    }
}
