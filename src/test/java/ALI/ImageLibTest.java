/*
 * Checks ImageLib against a 2-by-4 PNG written before each test from a fixed pixel array. It
 * covers reading size and pixels back, colour histogram features, grey and black-and-white
 * conversion both in memory and through files, and quantised image files. It also covers
 * conversions between images and data matrices, and ranking rows by similarity.
 */
package ALI;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Pixels and features, image files, image and data, similarity. */
public class ImageLibTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final ImageLib il = new ImageLib();
    // 2 rows, 4 columns: red, green, blue, white / black, black, gray 100, light gray 200
    private final int[][][] pixels = {
        {{255, 0, 0}, {0, 255, 0}, {0, 0, 255}, {255, 255, 255}},
        {{0, 0, 0}, {0, 0, 0}, {100, 100, 100}, {200, 200, 200}}};
    private String png;

    @Before
    public void writeImage() {
        png = new File(tmp.getRoot(), "in.png").getPath();
        // PNG is lossless, so getRGB must return exactly the pixels written here.
        il.saveImage(pixels, png, "png");
    }

    @Test
    public void pixelsAndFeatures() {
        assertArrayEquals(new int[]{2, 4}, il.getSize(png));
        int[][][] _rgb = il.getRGB(png);
        assertArrayEquals(pixels, _rgb);

        double[] _cvq = il.ColorFeatureExtraction(_rgb);
        double _sum = 0;
        for (double v : _cvq)
            _sum += v;
        // Each feature is a fraction of the 8 pixels, so together they sum to 1.
        assertEquals(1.0, _sum, 1e-9);
        // bin = r*25 + g*5 + b with each channel rounded from 0..255 to 0..4
        assertEquals(2 / 8.0, _cvq[0], 1e-9);
        // Red lands in bin 4*25 + 0 + 0 = 100, and bin 0 above holds the two black pixels, hence
        // 2/8.
        assertEquals(1 / 8.0, _cvq[100], 1e-9);
        // Gray 100 rounds to level 2 (100*4/255 is about 1.57), giving bin 2*25 + 2*5 + 2 = 62;
        // white gives 4*25 + 4*5 + 4 = 124.
        assertEquals(1 / 8.0, _cvq[62], 1e-9);
        assertEquals(1 / 8.0, _cvq[124], 1e-9);

        // Only pixels whose channel mean is above half of 255 become 1: white and gray 200. Red,
        // green and blue average 85, and gray 100 stays 0.
        assertArrayEquals(new int[][]{{0, 0, 0, 1}, {0, 0, 0, 1}}, il.RGB_to_BW_Color(_rgb, 0.5));
        // Gray is the channel mean, for example red gives (255 + 0 + 0) / 3 = 85.
        assertArrayEquals(new int[][]{{85, 85, 85, 255}, {0, 0, 100, 200}}, il.RGB_to_Gray_Color(_rgb));
    }

    @Test
    public void grayAndBlackWhiteFiles() {
        String _gray = new File(tmp.getRoot(), "gray.png").getPath();
        String _bw = new File(tmp.getRoot(), "bw.png").getPath();
        il.RGB_to_Gray_Image(png, _gray, "png");
        il.RGB_to_BW_Image(png, _bw, "png", 0.5);
        int[][][] _g = il.getRGB(_gray);
        int[][][] _b = il.getRGB(_bw);
        int[][] _mean = {{85, 85, 85, 255}, {0, 0, 100, 200}};
        for (int r = 0; r < 2; r++)
            for (int c = 0; c < 4; c++) {
                assertArrayEquals(new int[]{_mean[r][c], _mean[r][c], _mean[r][c]}, _g[r][c]);
                // In the file version, means below 128 are written as black and the rest as white.
                int _v = _mean[r][c] < 128 ? 0 : 255;
                assertArrayEquals(new int[]{_v, _v, _v}, _b[r][c]);
            }
    }

    @Test
    public void cvqFileHasFiveLevelsPerChannel() {
        String _cvq = new File(tmp.getRoot(), "cvq.png").getPath();
        il.RGB_to_CVQ_Image(png, _cvq, "png");
        // 125 bins: levels 0, 63, 126, 189, 252 in each channel
        int[][][] _c = il.getRGB(_cvq);
        // Each channel maps to a level from 0 to 4 times 63: red 255 gives 252, gray 100 gives
        // level 2 = 126, and gray 200 gives level 3 = 189.
        assertArrayEquals(new int[]{252, 0, 0}, _c[0][0]);
        assertArrayEquals(new int[]{126, 126, 126}, _c[1][2]);
        assertArrayEquals(new int[]{189, 189, 189}, _c[1][3]);
    }

    @Test
    public void imageToDataAndBack() {
        assertArrayEquals(pixels, il.Data_to_Image(il.Image_to_Data(pixels), 2, 4));
        // Labels are laid out row by row, so {0, 1, 0, 1} in a 2-by-2 grid gives each column one
        // label: colours match down a column and differ across columns.
        int[][][] _clustered = il.Data_to_RGBImage(new int[]{0, 1, 0, 1}, 2, 2);
        assertArrayEquals(_clustered[0][0], _clustered[1][0]);
        assertArrayEquals(_clustered[0][1], _clustered[1][1]);
        assertFalse(java.util.Arrays.equals(_clustered[0][0], _clustered[0][1]));
    }

    @Test
    public void similarityRanksTheMostSimilarFirst() {
        // Distances from (1, 1) are about 5.66, 1 and 2.83, so row 1 orders the indices nearest
        // first as {1, 2, 0}, and row 0 starts with the distance 1.
        double[][] _euclid = il.SimilarityMeasurement("euclidean", new int[]{1, 1}, new int[][]{{5, 5}, {1, 2}, {3, 3}});
        assertArrayEquals(new double[]{1, 2, 0}, _euclid[1], 0);
        assertEquals(1.0, _euclid[0][0], 1e-9);
        // Matrix and vector are swapped here. Cosines with (1, 0) are 0, 0.707 and 1, so the most
        // similar row, index 2, comes first.
        double[][] _cosine = il.SimilarityMeasurement("cosine", new double[][]{{0, 1}, {1, 1}, {2, 0}}, new double[]{1, 0});
        assertArrayEquals(new double[]{2, 1, 0}, _cosine[1], 0);
        // Inner products are 3, 6 and 3, sorted largest first; the tie keeps index 0 before index
        // 2.
        double[][] _inner = il.SimilarityMeasurement("inner", new double[]{1, 2}, new double[][]{{3, 0}, {0, 3}, {1, 1}});
        assertArrayEquals(new double[]{6, 3, 3}, _inner[0], 0);
        assertArrayEquals(new double[]{1, 0, 2}, _inner[1], 0);
    }
}
