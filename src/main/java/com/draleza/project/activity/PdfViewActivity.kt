/*
 * Shows a PDF named by the "url" intent extra. onCreate passes the url to loadPdf, which either
 * reuses a copy already in the app's private "pdf" directory or downloads it there with
 * FileDownloader. Either way setUpFile renders every page to a bitmap on a background coroutine,
 * then hands the list to setUpPages on the main thread. PageAdapter shows one bitmap per row in a
 * zoomable image view. The activity owns the coroutine scope and cancels it in onDestroy.
 */
package com.draleza.project.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.util.FileDownloadUtils
import com.draleza.project.manager.NetworkManager
import com.draleza.project.util.SnackbarHelper
import com.draleza.serversforminecraftpe.R
import com.google.android.material.snackbar.Snackbar
import com.otaliastudios.zoom.ZoomImageView
import databinding.ActivityPdfViewBinding
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PdfViewActivity : AppCompatActivity() {

    /**
     * Runs on the IO dispatcher, so any view work inside it must switch to Dispatchers.Main first.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private lateinit var binding: ActivityPdfViewBinding


    private fun loadPdf(url: String) {
        // The file is named after the url, so an existing copy of the same document is reused
        // and the download is skipped.
        val destinationFile = "${getPdfDirectory()}/${FileDownloadUtils.md5(url)}.pdf"
        val file = File(destinationFile)
        if (file.exists()){
            setUpFile(destinationFile)
        }else{
            // FileDownloader must be set up with a context before getImpl is used, so setup runs
            // before every download.
            FileDownloader.setup(this)
            FileDownloader.getImpl().create(url).setPath(destinationFile).setListener(object : FileDownloadListener() {
                override fun warn(task: BaseDownloadTask) {}
                // Completion passes the same path to setUpFile that the cached branch uses.
                override fun completed(task: BaseDownloadTask) { setUpFile(destinationFile) }
                override fun error(task: BaseDownloadTask, e: Throwable?) {
                    e?.printStackTrace()
                    binding.progressBar.visibility = View.GONE
                    SnackbarHelper.show(binding.root, R.string.exit_from_app, Snackbar.LENGTH_SHORT, false)
                }
                override fun blockComplete(task: BaseDownloadTask) {
                    super.blockComplete(task)
                }
                // Paused, pending and progress events are ignored, so the download shows only the
                // progress spinner.
                override fun paused(task: BaseDownloadTask, soFar: Int, total: Int) {}
                override fun pending(task: BaseDownloadTask, soFar: Int, total: Int) {}
                override fun progress(
                    task: BaseDownloadTask,
                    soFar: Int,
                    total: Int
                ) {}
            }).start()
        }
    }

    private fun getPdfDirectory(): String {
        // getDir creates the private directory if it does not exist yet, so the path returned is
        // always usable.
        val directory = applicationContext.getDir("pdf", Context.MODE_PRIVATE)
        return directory.absolutePath
    }

    private fun setUpFile(path: String) {
        val file = File(path)
        val fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        // The spinner is hidden before rendering starts, so the screen stays blank until every
        // page has been rendered.
        binding.progressBar.visibility = View.GONE

        scope.launch {

            // Each page is rendered into a fixed-size bitmap of its own
            val listOfBitmap = arrayListOf<Bitmap>()

            // An unreadable or non-PDF file throws IOException; it is deleted so that the next
            // opening downloads it again, and the snackbar is shown on Main because it touches views.
            val pdfRenderer = try { PdfRenderer(fileDescriptor) }
            catch (e: IOException) {
                fileDescriptor.close()
                file.delete()
                withContext(Dispatchers.Main){
                    SnackbarHelper.show(binding.root, R.string.exit_from_app, Snackbar.LENGTH_SHORT, false) }
                return@launch
            }

            // Each pass adds exactly one bitmap, so page index it is also its index in the list.
            // PdfRenderer allows only one page open at a time, which is why each page is closed
            // before the next one is opened.
            repeat(pdfRenderer.pageCount){
                val page = pdfRenderer.openPage(it)
                // Every page gets the same size whatever its own dimensions. At 4 bytes per pixel,
                // 1072 × 1516 × 4 ≈ 6.5 MB per page, so a 10-page file holds about 65 MB of
                // bitmaps.
                listOfBitmap.add(Bitmap.createBitmap(1072, 1516, Bitmap.Config.ARGB_8888))
                page.render(listOfBitmap[it], null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                page.close()
            }
            // Closing the renderer also closes the file descriptor it was given.
            pdfRenderer.close()

            // setUpPages touches the RecyclerView, so it must run on the main thread.
            withContext(Dispatchers.Main) {
                setUpPages(listOfBitmap)
            }
        }
    }

    private fun setUpPages(list: List<Bitmap>) {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The page list never changes after it is set, so the adapter never resizes the view.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = PageAdapter(list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPdfViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val url = intent.extras?.getString("url")
        // Without the extra, no download or rendering happens.
        if (url != null) {
            loadPdf(url)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, even when the PDF is already cached and needs no network.
        if (!NetworkManager.isNetworkConnected(this)) NetworkManager.showNoNetworkDialog(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    /**
     * All pages are rendered up front and kept in memory. Binding only assigns an existing bitmap,
     * so scrolling never renders.
     */
    class PageAdapter(private val bitmapList: List<Bitmap>): RecyclerView.Adapter<PageAdapter.PageViewHolder>(){

        class PageViewHolder(view: View): RecyclerView.ViewHolder(view){
            val pageView: ZoomImageView = view.findViewById(R.id.page)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.pdf_page_item, parent, false)
            return PageViewHolder(view)
        }

        override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
            holder.pageView.setImageBitmap(bitmapList[position])
        }

        override fun getItemCount(): Int {
            return bitmapList.size
        }
    }
}
