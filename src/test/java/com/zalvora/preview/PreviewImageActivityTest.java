/*
 * Exercises PreviewImageActivity through IntentDataHelper.startPreView, replaying the intent the
 * host records into a Robolectric controller. One test uploads two PNGs and opens them at index 1.
 * It checks the "2/2" indicator, that page 1 shows the bytes of the second file, and that back
 * finishes the screen. Other tests cover an empty list and recreation with a small and a large
 * list. The public static png helper is also used by the media test.
 */
package com.zalvora.preview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.talvalix.R;
import com.talvalix.testsupport.AppTest;
import com.zalvora.bean.UploadFile;
import com.zalvora.comm.vm.UploadFileOCRViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

public class PreviewImageActivityTest extends AppTest {

    /**
     * ImageIO writes a size-by-size RGB image with every pixel zero; different sizes give files
     * with different bytes.
     */
    public static File png(File dir, String name, int size) throws Exception {
        File f = new File(dir, name);
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    @Test
    public void twoServerImagesArePagedWithTheirIndicatorAndBackCloses() throws Exception {
        login(DRIVER);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File a = png(host.getCacheDir(), "a.png", 8), b = png(host.getCacheDir(), "b.png", 16);
        UploadFileOCRViewModel upload = new UploadFileOCRViewModel();
        upload.uploadAndOCR(new ArrayList<>(Arrays.asList(a.getPath(), b.getPath())), false, "");
        waitUntil(() -> upload.getUploadFileAndOCRResult().getValue() != null);
        ArrayList<UrlImage> images = new ArrayList<>();
        // Preview entries use the server URLs rather than local paths, so the screen has to load
        // the images over the network.
        for (UploadFile f : upload.getUploadFileAndOCRResult().getValue().urlList) images.add(new UrlImage(f.url));

        // Index 1 is zero-based, so the indicator reads "2/2" for the second of two images.
        IntentDataHelper.startPreView(host, 1, images);
        PreviewImageActivity preview = Robolectric.buildActivity(PreviewImageActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.indicator_tv)).getText().toString());
        // ViewPager2 holds its pages in a RecyclerView that is its first child.
        RecyclerView pages = (RecyclerView) ((ViewPager2) preview.findViewById(R.id.viewpager)).getChildAt(0);
        // Polls until page 1 is bound and its long-image view carries a tag_path, read here as the
        // path of the loaded file.
        waitUntil(() -> pages.findViewHolderForAdapterPosition(1) != null
                && ((PreviewImageViewHolder) pages.findViewHolderForAdapterPosition(1)).longImg.getTag(R.id.tag_path) != null);
        String shown = (String) ((PreviewImageViewHolder) pages.findViewHolderForAdapterPosition(1)).longImg.getTag(R.id.tag_path);
        // The shown file must hold the same bytes as b, the 16-pixel image, so index 1 maps to the
        // second upload.
        assertArrayEquals(Files.readAllBytes(b.toPath()), Files.readAllBytes(new File(shown).toPath()));

        preview.findViewById(R.id.btn_back).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void anEmptyListClosesAtOnce() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty list at index 0 must make the activity finish during setup.
        IntentDataHelper.startPreView(host, 0, new ArrayList<UrlImage>());
        PreviewImageActivity preview = Robolectric.buildActivity(PreviewImageActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void aRecreatedScreenKeepsItsSmallOrLargeList() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String path = png(host.getCacheDir(), "c.png", 8).getPath();
        ArrayList<UrlImage> small = new ArrayList<>(), large = new ArrayList<>();
        // The large list holds 21 copies of one path; the small list takes its first two.
        for (int i = 0; i < 21; i++) large.add(new UrlImage(path));
        small.addAll(large.subList(0, 2));
        for (ArrayList<UrlImage> list : Arrays.asList(small, large)) {
            IntentDataHelper.startPreView(host, 1, list);
            ActivityController<PreviewImageActivity> preview = Robolectric.buildActivity(PreviewImageActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup().recreate();
            assertFalse(preview.get().isFinishing());
            assertEquals("2/" + list.size(), ((TextView) preview.get().findViewById(R.id.indicator_tv)).getText().toString());
        }
        // Cleared so that the lists from this test do not stay in the static field for later
        // tests.
        IntentDataHelper.imageList = null;
    }
}
