/*
 * Copies a video file into shared storage, registers it with the MediaStore, and reports the
 * resulting content Uri, or null, through a callback. saveVideoFile picks the path by API level.
 * From Android Q on, it derives a MediaStore collection and relative path from the output file's
 * ancestors and streams the bytes into a newly inserted row. Below Q, it copies to the output path
 * directly, inserts a row pointing at that path and asks the media scanner to index it. Copying
 * runs synchronously on the calling thread, while most callbacks are posted to Dispatchers.Main on
 * a new CoroutineScope.
 */
package app.media

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.util.AppLog

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * Utility object for saving video files to the device's storage.
 *
 * This object provides functionality to:
 * - Save video files to either the DCIM or MOVIES directory.
 * - Save video files in Android Q (API 29) and below.
 * - Handle video file extensions and formats.
 * - Scan the file to make it available in the gallery.
 * - Insert the file into the MediaStore content provider.
 */
object VideoSaver {
    private val TAG = VideoSaver::class.simpleName

    enum class AudioDirectory {
        ALARMS,
        RINGTONES,
        NOTIFICATIONS,
        PODCASTS,
        MUSIC,
    }

    enum class AudioFormat {
        MP3,
        OGG,
        WAV,
    }

    enum class ImageDirectory {
        DCIM,
        PICTURES,
    }

    enum class ImageFormat {
        PNG,
        JPEG,
        GIF,
    }

    /**
     * Each value selects both an Environment directory name and a MediaStore collection Uri in
     * insertVideoViaMediaStore, and resolveDirectory returns one of them from a path's ancestors.
     */
    enum class VideoDirectory {
        MOVIES,
        DCIM,
    }

    /**
     * Chosen from the lowercase output file extension and mapped to the MIME type stored with the
     * MediaStore row, for example MKV to video/x-matroska.
     */
    enum class VideoFormat {
        MP4,
        MOV,
        AVI,
        MKV,
    }

    /**
     * Dispatches on SDK_INT: API 29 and above goes through MediaStore relative paths, while older
     * versions write to the absolute output path. The callback may run after this returns, so
     * callers should not treat the return as completion.
     */
    fun saveVideoFile(
        context: Context,
        inputFile: File,
        outputFile: File,
        onCompleted: (Uri?) -> Unit
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveVideoFileAndroidQ(context, inputFile, outputFile, onCompleted)
        } else {
            saveVideoFileBelowQ(context, inputFile, outputFile, onCompleted)
        }
    }

    /**
     * The scanner invokes its listener off the main thread, so this reposts onCompleted to
     * Dispatchers.Main with the scanner's Uri, which is null if the scan failed; the path is
     * ignored.
     */
    private fun onScanCompleted(
        onCompleted: (Uri?) -> Unit,
        path: String?,
        uri: Uri?
    ) {
        CoroutineScope(Dispatchers.Main).launch { onCompleted(uri) }
    }

    /**
     * Pre-Q save: copies inputFile byte for byte to outputFile, creating missing parent
     * directories, then registers the absolute path through the DATA column and scans it. The Uri
     * given to onCompleted comes from the scanner, not from resolver.insert, whose result is
     * discarded.
     */
    fun writeVideoFile(
        context: Context,
        inputFile: File,
        outputFile: File,
        videoFormat: VideoFormat,
        onCompleted: (Uri?) -> Unit
    ) {
        if (!inputFile.exists()) {
            AppLog.logDebugTagged(TAG, "saveVideoFile: ${inputFile.absolutePath} not found")
            CoroutineScope(Dispatchers.Main).launch { onCompleted(null) }
            return
        }

        val mimeType = when (videoFormat) {
            VideoSaver.VideoFormat.MP4 -> "video/mp4"
            VideoSaver.VideoFormat.MOV -> "video/quicktime"
            VideoSaver.VideoFormat.MKV -> "video/x-matroska"
            VideoSaver.VideoFormat.AVI -> "video/x-msvideo"
        }

        // Everything before the last slash, so /storage/emulated/0/DCIM/Trips/clip.mp4 gives
        // /storage/emulated/0/DCIM/Trips; mkdirs then creates any missing levels.
        val directoryPath = outputFile.absolutePath.substring(
            0,
            outputFile.absolutePath.lastIndexOf("/")
        )
        val directory = File(directoryPath)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        val fileName = outputFile.name
        try {
            val outputStream = FileOutputStream(outputFile)
            val inputStream = FileInputStream(inputFile)

            // Copies in 1024-byte chunks until read returns -1, writing only bytesRead bytes of
            // the final partial chunk.
            val buffer = ByteArray(1024)
            var bytesRead: Int

            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
            }

            outputStream.flush()
            outputStream.close()
            inputStream.close()

        } catch (e: IOException) {
            // Only IOException is caught here; deleting the partial file makes the finally block
            // take the null branch.
            e.printStackTrace()
            outputFile.delete()
        } finally {
            // The MediaStore row is inserted and the scan started whenever the output file exists;
            // a copy that threw has already deleted the partly written file.
            if (outputFile.exists()) {
                val resolver = context.contentResolver
                val values = ContentValues().apply {
                    put(MediaStore.Video.Media.TITLE, fileName)
                    put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
                    put(MediaStore.Video.Media.MIME_TYPE, mimeType)
                    put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
                    put(MediaStore.Video.Media.DATA, outputFile.absolutePath)
                }
                resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)

                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(outputFile.absolutePath),
                    null
                ) { path, uri -> onScanCompleted(onCompleted, path, uri) }
            } else {
                // Unlike the other null results, this one is delivered directly on the calling
                // thread rather than posted to Main.
                onCompleted(null)
            }
        }
    }

    fun saveVideoFileBelowQ(
        context: Context,
        inputFile: File,
        outputFile: File,
        onCompleted: (Uri?) -> Unit
    ) {
        // An existing output file is never overwritten; the refusal is reported asynchronously on
        // Main.
        if (outputFile.exists()) {
            CoroutineScope(Dispatchers.Main).launch {
                AppLog.logDebugTagged(TAG, "saveVideoFileBelowQ: outputFile already exists")
                onCompleted(null)
            }
            return
        }

        val extension = outputFile.extension
        // Extension matching is case-sensitive, so clip.MP4 or a name without an extension falls
        // to the else branch and yields null.
        val videoFormat = when (extension) {
            "mp4" -> VideoSaver.VideoFormat.MP4
            "mkv" -> VideoSaver.VideoFormat.MKV
            "avi" -> VideoSaver.VideoFormat.AVI
            "mov" -> VideoSaver.VideoFormat.MOV
            else -> {
                CoroutineScope(Dispatchers.Main).launch {
                    AppLog.logDebugTagged(TAG, "saveVideoFileInAndroidQ: Invalid file extension")
                    onCompleted(null)
                }
                return
            }
        }
        writeVideoFile(context, inputFile, outputFile, videoFormat, onCompleted)
    }


    fun saveVideoFileAndroidQ(
        context: Context,
        inputFile: File,
        outputFile: File,
        onCompleted: (Uri?) -> Unit
    ) {
        if (outputFile.exists()) {
            CoroutineScope(Dispatchers.Main).launch {
                AppLog.logDebugTagged(TAG, "saveVideoFileInAndroidQ: outputFile already exists")
                onCompleted(null)
            }
            return
        }

        val extension = outputFile.extension

        val videoFormat = when (extension) {
            "mp4" -> VideoSaver.VideoFormat.MP4
            "mkv" -> VideoSaver.VideoFormat.MKV
            "avi" -> VideoSaver.VideoFormat.AVI
            "mov" -> VideoSaver.VideoFormat.MOV
            else -> {
                CoroutineScope(Dispatchers.Main).launch {
                    AppLog.logDebugTagged(TAG, "saveVideoFileInAndroidQ: Invalid file extension")
                    onCompleted(null)
                }
                return
            }
        }

        val fileName = outputFile.name
        // Fails unless some ancestor of outputFile is named exactly DCIM or Movies, the values of
        // the Environment constants.
        val videoDirectory = resolveDirectory(outputFile) ?: run {
            CoroutineScope(Dispatchers.Main).launch {
                AppLog.logDebugTagged(
                    TAG,
                    "saveVideoFileInAndroidQ: outputFile is invalid, you must provider video location in the form of DCIM or MOVIES"
                )
                onCompleted(null)
            }
            return
        }
        val rawParent = outputFile.parentFile?.name

        // Only the immediate parent becomes the sub-folder: .../DCIM/Camera/clip.mp4 gives
        // DCIM/Camera, .../DCIM/Trips/Day1/clip.mp4 gives DCIM/Day1, and .../Movies/clip.mp4 gives
        // just Movies.
        val relativeDir = if (
            rawParent == Environment.DIRECTORY_DCIM ||
            rawParent == Environment.DIRECTORY_MOVIES
        )
            "" // don't add a sub-folder inside DCIM or MOVIES
        else
            rawParent.orEmpty()       // keep custom folder name

        insertVideoViaMediaStore(
            context = context,
            inputFile = inputFile,
            fileName = fileName,
            relativeDir = relativeDir,
            videoFormat = videoFormat,
            videoDirectory = videoDirectory,
            onCompleted = onCompleted
        )
    }

    // This function inserts a video file into the MediaStore content provider.
    fun insertVideoViaMediaStore(
        context: Context,
        inputFile: File,
        fileName: String,
        relativeDir: String?,
        videoFormat: VideoFormat,
        videoDirectory: VideoDirectory,
        onCompleted: (Uri?) -> Unit
    ) {
        // Creates the MediaStore row first and then streams the file into the Uri the resolver
        // returns, so the bytes land at RELATIVE_PATH plus DISPLAY_NAME as placed by the provider.
        // A missing input file ends with null before any row is created.
        if (!inputFile.exists()) {
            AppLog.logDebugTagged(TAG, "saveVideoFileInAndroidQ: ${inputFile.absolutePath} not found")

            CoroutineScope(Dispatchers.Main).launch {
                onCompleted(null)
            }
            return
        }

        val mimeType = when (videoFormat) {
            VideoSaver.VideoFormat.MP4 -> "video/mp4"
            VideoSaver.VideoFormat.MOV -> "video/quicktime"
            VideoSaver.VideoFormat.MKV -> "video/x-matroska"
            VideoSaver.VideoFormat.AVI -> "video/x-msvideo"
        }

        // MOVIES uses the primary external volume collection and DCIM uses EXTERNAL_CONTENT_URI;
        // the folder itself comes from RELATIVE_PATH below.
        val videosUri = when (videoDirectory) {
            VideoSaver.VideoDirectory.MOVIES -> {
                MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            }

            VideoSaver.VideoDirectory.DCIM -> {
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }
        }

        val directory = when (videoDirectory) {
            VideoSaver.VideoDirectory.MOVIES -> {
                Environment.DIRECTORY_MOVIES
            }

            VideoSaver.VideoDirectory.DCIM -> Environment.DIRECTORY_DCIM
        }

        // A null or blank relativeDir keeps the file directly in the top directory; otherwise
        // Movies plus Clips gives Movies/Clips.
        val relativePath = if (!relativeDir.isNullOrBlank()) {
            directory + File.separator + relativeDir
        } else {
            directory
        }

        val values = ContentValues().apply {
            put(MediaStore.Video.Media.RELATIVE_PATH, relativePath)
            put(MediaStore.Video.Media.TITLE, fileName)
            put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Video.Media.MIME_TYPE, mimeType)
            put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
        }

        val resolver = context.contentResolver
        // insert returns null when the provider rejects the row, which is reported as null without
        // copying anything.
        val uri = resolver.insert(videosUri, values)

        if (uri != null) {
            var savedUri: Uri? = uri
            try {
                // If openOutputStream returns null rather than throwing, no bytes are copied and
                // savedUri keeps the inserted Uri.
                val outputStream = resolver.openOutputStream(uri)
                if (outputStream != null) {
                    val inputStream = FileInputStream(inputFile)

                    val buffer = ByteArray(1024)
                    var bytesRead: Int

                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                    outputStream.flush()
                    outputStream.close()
                    inputStream.close()
                }
            } catch (e: Exception) {
                // Catches any Exception, including failures while opening the stream, and deletes
                // the inserted row; clearing savedUri makes the finally block report null.
                e.printStackTrace()
                savedUri = null
                resolver.delete(uri, null, null)
            } finally {
                // Runs whether or not the copy succeeded; when the stream could not be opened or
                // the copy threw partway, the row is removed and the callback receives null.
                CoroutineScope(Dispatchers.Main).launch { onCompleted(savedUri) }
            }
        } else {
            CoroutineScope(Dispatchers.Main).launch { onCompleted(null) }
        }
    }

    /**
     * Walks up from the file's parent and returns the nearest ancestor named DCIM or Movies, so
     * .../Movies/DCIM/a.mp4 resolves to DCIM. The file's own name is not checked, and reaching the
     * root without a match gives null.
     */
    fun resolveDirectory(file: File): VideoDirectory? {
        var parent: File? = file.parentFile
        while (parent != null) {
            when (parent.name) {
                Environment.DIRECTORY_DCIM -> return VideoDirectory.DCIM
                Environment.DIRECTORY_MOVIES -> return VideoDirectory.MOVIES
            }
            parent = parent.parentFile
        }
        return null
    }

}
