// Stand-in for the native PDF renderer com.vallenix.pdfrender.PDFCore (libpdf-render-jni.so, which is not part of the sources).
package com.vallenix.pdfrender;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

/**
 * It opens the PDF file at the given path with the platform's android.graphics.pdf.PdfRenderer.
 */
public class PDFCore {
    private final PdfRenderer renderer;

    public class Cookie {
    }

    public PDFCore(Context context, String path) throws IOException {
        renderer = new PdfRenderer(ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY));
        if (renderer.getPageCount() <= 0) {
            renderer.close();
            throw new IOException("no pages in " + path);
        }
    }

    public synchronized int countPages() {
        return renderer.getPageCount();
    }

    public synchronized PointF getPageSize(int pageIndex) {
        PdfRenderer.Page page = renderer.openPage(pageIndex);
        try {
            return new PointF(page.getWidth(), page.getHeight());
        } finally {
            page.close();
        }
    }

    /** Draws the patch (patchX, patchY, patchW, patchH) of the page scaled to pageW x pageH into the bitmap. */
    public synchronized void drawPage(Bitmap bitmap, int pageIndex, int pageW, int pageH, int patchX, int patchY,
            int patchW, int patchH, Cookie cookie) {
        PdfRenderer.Page page = renderer.openPage(pageIndex);
        try {
            Matrix matrix = new Matrix();
            matrix.setScale((float) pageW / Math.max(1, page.getWidth()), (float) pageH / Math.max(1, page.getHeight()));
            matrix.postTranslate(-patchX, -patchY);
            page.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        } finally {
            page.close();
        }
    }
}
