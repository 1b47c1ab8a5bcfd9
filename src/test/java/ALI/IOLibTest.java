/*
 * Exercises IOLib printing, CSV reading in each title mode, CSV and DST round trips, loading a
 * supervised Dataset_int, and the Swing plot window. Files live under the TemporaryFolder rule and
 * are named without extension. Calls that must end in warning run in a child JVM started by
 * assertWarns, which requires exit status 1 and the expected message in the output.
 */
package ALI;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JFrame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Viewing, CSV and DST files, datasets and the plot window, and the warning paths. */
public class IOLibTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final IOLib io = new IOLib();

    /** writes lines to name + ".csv" in the temporary folder and gives name */
    private String csv(String name, String... lines) throws Exception {
        // The path handed back has no .csv, because these tests pass the bare name to the readers.
        File _file = new File(tmp.getRoot(), name);
        Files.write(new File(_file.getPath() + ".csv").toPath(), Arrays.asList(lines));
        return _file.getPath();
    }

    @Test
    public void viewRoundsToTheGivenFraction() {
        ByteArrayOutputStream _out = new ByteArrayOutputStream();
        PrintStream _old = System.out;
        // The swapped stream captures what view prints; the finally restores System.out even if
        // view throws, so later tests do not print into the buffer.
        System.setOut(new PrintStream(_out));
        try {
            io.view("x", new double[]{1.23456}, 2);
        } finally {
            System.setOut(_old);
        }
        String _text = _out.toString();
        // With 2 as the last argument, 1.23456 must show as 1.23 and never as 1.234.
        assertTrue(_text, _text.contains("x =") && _text.contains("1.23") && !_text.contains("1.234"));
    }

    @Test
    public void readCsvSkipsTitleLineAndTitleColumn() throws Exception {
        // "title:colrow" drops both the first line and the first column, leaving {{1, 2}, {3, 4}}.
        String _name = csv("m", ",a,b", "r1,1,2", "r2,3,4");
        assertArrayEquals(new int[][]{{1, 2}, {3, 4}}, io.readCSV_int(_name, "title:colrow"));
    }

    @Test
    public void readCsvTitleModes() throws Exception {
        // "title:col" drops only the first line and "title:row" only the first column, as the
        // three expected matrices show.
        String _col = csv("col", "a,b", "1.5,2", "3,4");
        assertArrayEquals(new double[][]{{1.5, 2}, {3, 4}}, io.readCSV_double(_col, "title:col"));
        String _row = csv("row", "r1,x,y", "r2,z,w");
        assertArrayEquals(new String[][]{{"x", "y"}, {"z", "w"}}, io.readCSV_String(_row, "title:row"));
        String _rowcol = csv("rowcol", ",a,b", "r1,5,6");
        assertArrayEquals(new int[][]{{5, 6}}, io.readCSV_int(_rowcol, "title:rowcol"));
    }

    @Test
    public void saveCsvThenReadGivesTheSameMatrix() {
        String _name = new File(tmp.getRoot(), "saved").getPath();
        int[][] _data = {{1, 2, 3}, {4, 5, 6}};
        // "title:no" reads every line as data, so the saved matrix must come back unchanged.
        io.saveCSV(_data, _name);
        assertArrayEquals(_data, io.readCSV_int(_name, "title:no"));
    }

    @Test
    public void convertCsvToDstKeepsTheNumbers() throws Exception {
        String _name = csv("conv", "a,b", "1.5,2", "-3,4.25");
        io.convertCSV_to_DST_double(_name, "title:col");
        assertArrayEquals(new double[][]{{1.5, 2}, {-3, 4.25}}, io.readDST_2D_double(_name));
    }

    @Test
    public void supervisedDatasetSplitsOffTheLastColumn() {
        String _name = new File(tmp.getRoot(), "ds").getPath();
        // The last column {0, 1, 1} must become _label with 2 distinct classes, leaving 2 columns
        // of data per row.
        io.saveDST(new int[][]{{1, 2, 0}, {3, 4, 1}, {5, 6, 1}}, _name);
        Dataset_int _ds = new Dataset_int(_name, "supervised");
        assertEquals(2, _ds._dimensi);
        assertEquals(3, _ds._nn);
        assertEquals(2, _ds._nclass);
        assertArrayEquals(new int[]{0, 1, 1}, _ds._label);
        assertArrayEquals(new int[][]{{1, 2}, {3, 4}, {5, 6}}, _ds._data);
    }

    @Test
    public void plotDrawsOneColourPerCluster() {
        // Recording the frames that already exist lets the loop below pick out the one frame that
        // setDraw opens.
        Set<Frame> _before = new HashSet<>(Arrays.asList(Frame.getFrames()));
        double[][] _data = {{1, 1}, {2, 1.5}, {1.5, 2}, {6, 6}, {7, 6.5}, {6.5, 7}};
        io.setDraw(_data, new int[]{0, 0, 0, 1, 1, 1});
        JFrame _frame = null;
        for (Frame f : Frame.getFrames())
            if (!_before.contains(f))
                _frame = (JFrame) f;
        PlotPanel _panel = (PlotPanel) _frame.getContentPane().getComponent(0);
        // Sizing the panel and painting it into an offscreen image makes the check independent of
        // the window being shown; the alpha byte is masked off so colours compare as plain RGB.
        _panel.setSize(400, 400);
        BufferedImage _img = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        _panel.paint(_img.getGraphics());
        _frame.dispose();
        Set<Integer> _colours = new HashSet<>();
        for (int x = 0; x < 400; x++)
            for (int y = 0; y < 400; y++)
                _colours.add(_img.getRGB(x, y) & 0xffffff);
        assertTrue(_colours.contains(Color.blue.getRGB() & 0xffffff));
        assertTrue(_colours.contains(Color.red.getRGB() & 0xffffff));
    }

    @Test
    public void plotAxesFitTheFirstTwoColumnsOfWiderData() {
        Set<Frame> _before = new HashSet<>(Arrays.asList(Frame.getFrames()));
        io.setDraw(new int[][]{{1, 2, 9}, {3, 4, 9}});
        // Every frame opened by setDraw is checked and disposed, so no window outlives the test.
        for (Frame f : Frame.getFrames())
            if (!_before.contains(f)) {
                // axes 0..3+3 and 0..4+3: the frame is 400 * 6 / 7 wide
                assertEquals(342, f.getWidth());
                f.dispose();
            }
    }

    /** what a child JVM runs: the call named by args[0], which must end in warning */
    public static void main(String[] args) {
        // Each case passes an argument the code rejects: the title "title:top", the mode "semi"
        // and the metric "manhattan".
        switch (args[0]) {
            case "csv":
                new IOLib().readCSV_String(args[1], "title:top");
                break;
            case "dataset":
                new Dataset_double(args[1], "semi");
                break;
            case "similarity":
                new ImageLib().SimilarityMeasurement("manhattan", new double[]{1}, new double[][]{{1}});
                break;
        }
    }

    private void assertWarns(String message, String... args) throws Exception {
        // Reusing this JVM's java binary and class path lets the child find IOLibTest and the
        // library classes.
        List<String> _cmd = new ArrayList<>(Arrays.asList(
                System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                IOLibTest.class.getName()));
        _cmd.addAll(Arrays.asList(args));
        // Merging stderr into stdout lets one read find the message on either stream, and reading
        // all output before waitFor keeps the child from blocking on a full pipe.
        Process _p = new ProcessBuilder(_cmd).redirectErrorStream(true).start();
        String _out = new String(_p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The captured output serves as the failure message, so a wrong status shows what the
        // child printed.
        assertEquals(_out, 1, _p.waitFor());
        assertTrue(_out, _out.contains(message));
    }

    @Test
    public void badArgumentsEndInWarning() throws Exception {
        String _name = csv("w", "1,2");
        assertWarns("Title format is unknown", "csv", _name);
        assertWarns("Mode is only supervised or unsupervised", "dataset", _name);
        assertWarns("Unknown distance metric!", "similarity");
    }
}
