package standin.shadows;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stands in for android.graphics.pdf.PdfRenderer, which Robolectric does not implement:
 * Ghostscript (gs) reads the PDF for its page count and MediaBox sizes (in points) and draws a
 * page over the target bitmap's pixels, scaled to fill it.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    @RealObject
    PdfRenderer realRenderer;
    File pdf;
    final List<int[]> pageSizes = new ArrayList<>();

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        pdf = File.createTempFile("pdfRenderer", ".pdf");
        FileChannel in = new FileInputStream(input.getFileDescriptor()).getChannel();
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            in.transferTo(0, in.size(), out.getChannel());
        }
        String boxes = gs("-dNODISPLAY", "-dNOSAFER", "-sF=" + pdf,
                "-c", "F (r) file runpdfbegin 1 1 pdfpagecount { pdfgetpage /MediaBox pget pop == } for");
        Matcher m = Pattern.compile("\\[([-\\d.]+) ([-\\d.]+) ([-\\d.]+) ([-\\d.]+)\\]").matcher(boxes);
        while (m.find()) {
            pageSizes.add(new int[]{
                    (int) Math.round(Double.parseDouble(m.group(3)) - Double.parseDouble(m.group(1))),
                    (int) Math.round(Double.parseDouble(m.group(4)) - Double.parseDouble(m.group(2)))});
        }
        if (pageSizes.isEmpty()) {
            pdf.delete();
            throw new IOException("file not in PDF format or corrupted");
        }
    }

    @Implementation
    protected int getPageCount() {
        return pageSizes.size();
    }

    /**
     * Android throws for an index outside the page count or while another page is open; this stub
     * checks neither, so a bad index fails only later, in getWidth or getHeight.
     */
    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
    }

    /**
     * Only the temporary copy is deleted; Android's close also closes the file descriptor passed
     * to the constructor.
     */
    @Implementation
    protected void close() {
        pdf.delete();
    }

    static String gs(String... args) throws IOException {
        List<String> cmd = new ArrayList<>(List.of("gs", "-q", "-dBATCH", "-dNOPAUSE"));
        cmd.addAll(List.of(args));
        Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        // waits without giving way to interrupts: a native render is not interruptible either
        if (process.onExit().join().exitValue() != 0) {
            throw new IOException("gs failed: " + output);
        }
        return output;
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        ShadowPdfRenderer document;
        int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            this.document = Shadow.extract(renderer);
            this.index = index;
        }

        @Implementation
        protected int getWidth() {
            return document.pageSizes.get(index)[0];
        }

        @Implementation
        protected int getHeight() {
            return document.pageSizes.get(index)[1];
        }

        /**
         * This stub ignores destClip, transform and renderMode and always scales the page to the
         * whole bitmap; Android renders into the clip and applies the transform.
         */
        @Implementation
        protected void render(Bitmap bitmap, Rect destClip, Matrix transform, int renderMode) throws IOException {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            File png = File.createTempFile("pdfPage", ".png");
            try {
                gs("-dSAFER", "-sDEVICE=pngalpha",
                        "-r" + 72.0 * w / getWidth() + "x" + 72.0 * h / getHeight(),
                        "-dFirstPage=" + (index + 1), "-dLastPage=" + (index + 1),
                        "-o", png.getPath(), document.pdf.getPath());
                BufferedImage image = ImageIO.read(png);
                w = Math.min(w, image.getWidth());
                h = Math.min(h, image.getHeight());
                int[] src = image.getRGB(0, 0, w, h, null, 0, w);
                int[] dst = new int[w * h];
                bitmap.getPixels(dst, 0, w, 0, 0, w, h);
                for (int i = 0; i < dst.length; i++) {
                    dst[i] = over(src[i], dst[i]);
                }
                bitmap.setPixels(dst, 0, w, 0, 0, w, h);
            } finally {
                png.delete();
            }
        }

        /**
         * Android's close lets another page be opened; here it does nothing.
         */
        @Implementation
        protected void close() {
        }

        /** Source-over of two non-premultiplied ARGB colours, as the page is drawn on top. */
        static int over(int s, int d) {
            int sa = s >>> 24;
            int da = (d >>> 24) * (255 - sa) / 255;
            int a = sa + da;
            if (a == 0) {
                return 0;
            }
            int c = a << 24;
            for (int shift = 0; shift < 24; shift += 8) {
                c |= ((((s >> shift) & 255) * sa + ((d >> shift) & 255) * da) / a) << shift;
            }
            return c;
        }
    }
}
