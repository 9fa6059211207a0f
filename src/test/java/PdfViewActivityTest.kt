/*
 * Checks that the PDF screen downloads the document at its "url" extra only once, keeps it in the
 * app's private "pdf" directory, and lists one item per page. A local HTTP server serves a tiny
 * PDF whose page count the renderer shadow reads from its /Count entry. It also covers a saved
 * copy that is no PDF and an intent with no URL.
 */
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.draleza.project.activity.PdfViewActivity
import com.draleza.serversforminecraftpe.R
import com.liulishuo.filedownloader.services.FileDownloadService
import com.liulishuo.filedownloader.util.FileDownloadUtils
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class PdfViewActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val pdf = "%PDF-1.4\n1 0 obj << /Type /Pages /Count 2 >> endobj\n%%EOF\n"
    /**
     * The saved copy's name is the MD5 of the URL plus ".pdf", so each address maps to one file
     * that a test can inspect or plant.
     */
    private fun saved(url: String) = File(app.getDir("pdf", Context.MODE_PRIVATE), FileDownloadUtils.md5(url) + ".pdf")

    private fun start(url: String?): PdfViewActivity {
        val intent = Intent(app, PdfViewActivity::class.java).putExtra("url", url)
        return Robolectric.buildActivity(PdfViewActivity::class.java, intent).setup().get()
    }

    /**
     * The adapter is set only once loading is done, so this waits for it before the list is used.
     */
    private fun pages(activity: PdfViewActivity): RecyclerView {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { list.adapter != null }
        return list
    }

    @Test
    fun downloadsThePdfOnceAndShowsItsPages() {
        // The host's part: FileDownloader's service, bound as the system would bind it.
        val service = FileDownloadService.SeparateProcessService::class.java
        val binder = Robolectric.setupService(service).onBind(Intent(app, service))
        // Bind calls for that component now get the service's binder directly, since no separate
        // process runs under Robolectric.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, service), binder)
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        var requests = 0
        server.createContext("/") { exchange ->
            requests++
            val body = if (exchange.requestURI.path == "/long.pdf") pdf.replace("2", "4") else pdf
            // ISO-8859-1 writes one byte per character, so the string length is the exact content
            // length.
            exchange.sendResponseHeaders(200, body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray(Charsets.ISO_8859_1)) }
        }
        server.start()
        try {
            val url = "http://127.0.0.1:${server.address.port}/guide.pdf"
            val activity = start(url)
            assertEquals(2, pages(activity).adapter!!.itemCount)
            assertEquals(pdf, saved(url).readText(Charsets.ISO_8859_1))
            assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_bar).visibility)

            // Opening the same URL a second time must show the pages again without another
            // request, because the saved copy is read.
            val downloadRequests = requests
            assertEquals(2, pages(start(url)).adapter!!.itemCount)
            assertEquals(downloadRequests, requests)
            // Another address is downloaded too, and every page of the longer document is shown.
            assertEquals(4, pages(start(url.replace("guide", "long"))).adapter!!.itemCount)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun aFileThatIsNoPdfShowsTheSnackbarAndNoUrlLoadsNothing() {
        val url = "http://127.0.0.1:9/unused.pdf"
        // Planting a file under the URL's name makes the screen open it instead of downloading.
        // The renderer shadow then rejects it because it lacks the PDF header.
        saved(url).writeText("not a pdf")
        val activity = start(url)
        waitFor { snackbar(activity) != null }
        assertEquals("This file could not be opened", snackbar(activity)?.first)
        assertNull(activity.findViewById<RecyclerView>(R.id.recycler_view).adapter)
        // The unreadable copy is dropped, so the next opening downloads the document again.
        assertFalse(saved(url).exists())

        // With no URL nothing loads: the progress bar stays visible and no adapter is set.
        val idle = start(null)
        assertTrue(idle.findViewById<View>(R.id.progress_bar).visibility == View.VISIBLE)
        assertNull(idle.findViewById<RecyclerView>(R.id.recycler_view).adapter)
    }
}
