package com.normera.framework.model12;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.normera.framework.R;
import com.normera.framework.app.BaseActivity;
import com.normera.framework.uiview.CommonTitleBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows a report PDF: the file at the "mItem" URL is downloaded into the cache folder, and each
 * page is drawn into an ImageView under the "title" extra. Both extras are Strings.
 */
public class Model12DetailsPdfActivity extends BaseActivity {
    /**
     * The downloaded copy. It is written before the renderer opens it.
     */
    File pdfFile;
    private String url;
    private String title;
    private LinearLayout ll_pages;

    @Override
    protected int getLayoutView() {
        return R.layout.model12_details_pdf_activity;
    }

    @Override
    protected void setAcitivityParam(Intent intent) {
        url = intent.getStringExtra("mItem");
        title = intent.getStringExtra("title");
    }

    @Override
    protected void initLayoutView() {
        CommonTitleBar titleBar = findViewById(R.id.common_title_bar);
        titleBar.setAppTitle(title);
        ll_pages = findViewById(R.id.ll_pages);
    }

    /**
     * OkHttp fetches on its own thread; the pages are drawn back on the main thread.
     */
    @Override
    protected void initViewData() {
        showLoading();
        pdfFile = new File(getCacheDir(), "model12_report.pdf");
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    hideLoading();
                    showToast("研报下载失败");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                try (FileOutputStream out = new FileOutputStream(pdfFile)) {
                    out.write(response.body().bytes());
                }
                runOnUiThread(() -> {
                    hideLoading();
                    showPages();
                });
            }
        });
    }

    /**
     * Draws every page at the screen width on a white background. A file the renderer cannot
     * open shows a message instead.
     */
    private void showPages() {
        try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY))) {
            int width = getResources().getDisplayMetrics().widthPixels;
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView imageView = new ImageView(this);
                    imageView.setAdjustViewBounds(true);
                    imageView.setImageBitmap(bitmap);
                    ll_pages.addView(imageView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("研报无法打开");
        }
    }
}
