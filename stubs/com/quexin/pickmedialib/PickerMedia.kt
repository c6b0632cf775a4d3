// Stand-in for pickmedialib (not served by any reachable registry): asks the system for one
// picture and turns the returned Uri into a file path.
package com.quexin.pickmedialib

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import java.io.File

class PickerMediaParameter {
    var type = "*/*"
        private set

    fun picture() = apply { type = "image/*" }
}

class PickerMediaResutl(val isPicker: Boolean, val resultData: List<Media>) {
    class Media(val path: String)
}

class PickerMediaContract : ActivityResultContract<PickerMediaParameter, PickerMediaResutl>() {
    private lateinit var context: Context

    override fun createIntent(context: Context, input: PickerMediaParameter): Intent {
        this.context = context.applicationContext
        return Intent(Intent.ACTION_GET_CONTENT).setType(input.type)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): PickerMediaResutl {
        val uri = intent?.data
        if (resultCode != Activity.RESULT_OK || uri == null) return PickerMediaResutl(false, emptyList())
        return PickerMediaResutl(true, listOf(PickerMediaResutl.Media(pathOf(uri))))
    }

    /** A content Uri has no file of its own, so its bytes are copied into the cache. */
    private fun pathOf(uri: Uri): String {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path!!
        val file = File(context.cacheDir, "picked_" + System.currentTimeMillis())
        context.contentResolver.openInputStream(uri)!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file.absolutePath
    }
}
